/*
 * Abstract binding for a product card layout, holding nine views: a rounded image container with a
 * DynamicImageView, info and action ConstraintLayouts, brand, product name, price and discount
 * text, and a CartRangeAddView. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding, then stores each view. It declares no variables and no inflate
 * methods, so a concrete subclass must map and supply the views.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView;
import com.fsn.nykaa.widget.DynamicImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ProductCardBinding8 extends ViewDataBinding {

    @NonNull
    public final RoundedCornerLayout imageContainer;
    @NonNull
    public final DynamicImageView productImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final TextView brandName;
    @NonNull
    public final AppCompatTextView productName;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final CartRangeAddView cartRange;
    @NonNull
    public final TextView discountText;

    /**
     * The nine view parameters are matched to fields by position, so subclass arguments must
     * follow this order exactly.
     */
    protected ProductCardBinding8(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedCornerLayout imageContainer, DynamicImageView productImage, ConstraintLayout infoLayout, ConstraintLayout actionLayout, TextView brandName, AppCompatTextView productName, TextView priceText, CartRangeAddView cartRange, TextView discountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.productImage = productImage;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.brandName = brandName;
        this.productName = productName;
        this.priceText = priceText;
        this.cartRange = cartRange;
        this.discountText = discountText;
    }
}
