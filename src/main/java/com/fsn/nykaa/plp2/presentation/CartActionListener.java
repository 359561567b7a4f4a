package com.fsn.nykaa.plp2.presentation;

import com.fsn.nykaa.model.objects.Cart;

/**
 * Id types differ: int for the cart callbacks, long for onWishlisted, and a boxed Integer, which
 * may be null, for onWishlistToggled.
 */
public abstract interface CartActionListener {
    
    /**
     * 处理购物车变更
     */
    public abstract void onQuantityChanged(int productId, int quantity, boolean isIncrease);
    
    /**
     * 处理购物车更新
     */
    public abstract void onCartUpdated(int productId, int quantity, Cart cart);
    
    /**
     * 处理收藏商品
     */
    public abstract void onWishlisted(long productId);
    
    /**
     * 处理收藏状态切换
     */
    public abstract void onWishlistToggled(Integer productId);
}
