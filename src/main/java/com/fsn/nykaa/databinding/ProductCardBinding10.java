/*
 * Abstract binding for a product card layout that holds the product image, its rounded container
 * and an info layout, plus protected product, product-actions and position variables for
 * subclasses to fill.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.widget.DynamicConstraintLayout;
import com.fsn.nykaa.widget.NykaaImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ProductCardBinding10 extends ViewDataBinding {
    /**
     * No setters or getters are declared here; these stay null until a subclass assigns them.
     */
    protected Product mProduct;
    protected ProductActions mProductState;
    protected Integer mPosition;

    @NonNull
    public final NykaaImageView productImage;
    public final com.fsn.nykaa.widget.RoundedCornerLayout imageContainer;
    public final DynamicConstraintLayout infoLayout;

    protected ProductCardBinding10(Object _bindingComponent, View _root, int _localFieldCount
            , NykaaImageView productImage, RoundedCornerLayout imageContainer, DynamicConstraintLayout infoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.imageContainer = imageContainer;
        this.infoLayout = infoLayout;
    }

}
