/*
 * Declares the image, rounded image container and clickable area of a product item layout. It also
 * declares three bindable variables: a product, a ProductActions listener and a quantity.
 * ProductItemBindingImpl reads them to bind the image and to handle taps. The variables are
 * protected so that subclass can read them at click time.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.widget.NykaaImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ProductItemBinding6 extends ViewDataBinding {

    public final NykaaImageView productImage;

    public final RoundedCornerLayout imageContainer;

    public final RelativeLayout clickableArea;

    @Bindable
    protected Product mProduct;

    @Bindable
    protected ProductActions mProductListener;

    /**
     * An Integer rather than an int, so it stays null until a quantity is set.
     */
    @Bindable
    protected Integer mQuantity;

    protected ProductItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
        NykaaImageView productImage, RoundedCornerLayout imageContainer, RelativeLayout clickableArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.imageContainer = imageContainer;
        this.clickableArea = clickableArea;
    }
}
