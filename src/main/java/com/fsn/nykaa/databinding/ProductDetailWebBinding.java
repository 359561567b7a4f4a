package com.fsn.nykaa.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.nykaabase.product.ProductFragment;

/**
 * Eight views, including a WebView for the description, and one variable, productModel, which
 * holds a ProductFragment rather than a view model.
 */
public abstract class ProductDetailWebBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final Button actionButton;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final WebView descriptionWeb;
    // variables
    protected ProductFragment productModel;
    
    public abstract void setProductModel(ProductFragment productModel);

    /**
     * Arguments must follow this order; titleText, subtitleText and priceText share a type, so a
     * swap is not caught at compile time.
     */
    protected ProductDetailWebBinding(Object _bindingComponent, View _root, int _localFieldCount
         , Button actionButton
         , View overlay
         , TextView titleText
         , TextView subtitleText
         , TextView priceText
         , ImageView productImage
         , RelativeLayout contentLayout
         , WebView descriptionWeb
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.productImage = productImage;
        this.contentLayout = contentLayout;
        this.descriptionWeb = descriptionWeb;
    }

}
