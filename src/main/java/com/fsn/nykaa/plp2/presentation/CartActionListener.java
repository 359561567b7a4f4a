package com.fsn.nykaa.plp2.presentation;

import com.fsn.nykaa.model.objects.Cart;

/**
 * The listing's cart and item-to-item callbacks, as the listing rows and widgets call them.
 */
public abstract interface CartActionListener {

    /** A product's cart quantity changed from the listing row at positionInPlp. */
    public abstract void onQuantityChanged(int positionInPlp, int position, boolean isIncrease);

    /** The cart was updated from the listing row at positionInPlp. */
    public abstract void onCartUpdated(int positionInPlp, int position, Cart cart);

    /** A row's page (of a paged widget) was selected; null when no page applies. */
    public abstract void onPageSelected(Integer position);

    /** A wishlist toggle is animating for the given duration in milliseconds. */
    public abstract void onWishlistToggled(long duration);
}
