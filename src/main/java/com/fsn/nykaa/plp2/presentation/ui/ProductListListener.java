package com.fsn.nykaa.plp2.presentation.ui;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.pdp.models.Product;

/**
 * Callbacks from the product list to its host. onLoadMore carries no page number, so the host must
 * track paging itself.
 */
public abstract interface ProductListListener {
    
    /**
     * 处理商品选择事件
     *
     * @param position 选中的位置
     */
    public abstract void onPositionSelected(int position);
    
    /**
     * 加载更多数据
     */
    public abstract void onLoadMore();
    
    /**
     * 处理商品筛选事件
     *
     * @param product     商品数据
     * @param filterQuery 筛选条件
     */
    public abstract void onProductFilterApplied(Product product, FilterQuery filterQuery);
    
    /**
     * A size (child option) of the product was picked.
     *
     * @param product the product whose size was picked
     */
    public abstract void onSizeClicked(Product product);
}
