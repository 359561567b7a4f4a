/*
 * Screen-side contract for product recommendations: it hides progress, sets wishlist state per
 * position, shows the cart tagged with a widget type, and shows dialogs.
 */
package com.fsn.nykaa.recommendation.product.presentation;

import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType;

public interface ProductRecommendationView {
    void hideProgress();

    void setWishlistState(int position, boolean isSelected);

    void showCart(boolean isFromTopCart, Cart cart, boolean isFromButton, RecommendationWidgetType widgetType);

    void showDialog(String title, String message, String buttonTitle);
}
