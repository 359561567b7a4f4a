/*
 * Holds the product image, its rounded container and the root layout. It also holds three
 * protected variables, product, position and productSummary, that subclasses fill; it has no
 * inflate method or setters of its own.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.widget.NykaaImageView;
import com.fsn.nykaa.widget.RoundedCornerLayout;

public abstract class ProductImageBinding3 extends ViewDataBinding {

    @NonNull
    public final RoundedCornerLayout imageContainer;

    @NonNull
    public final RelativeLayout imageRoot;

    @NonNull
    public final NykaaImageView productImage;

    protected Product product;

    protected Integer position;

    protected ProductActions productSummary;

    /**
     * The image view comes first in the parameters although it is declared last, so subclasses
     * must pass the views in this order.
     */
    protected ProductImageBinding3(Object _bindingComponent, View _root, int _localFieldCount, NykaaImageView productImage, RoundedCornerLayout imageContainer, RelativeLayout imageRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.imageRoot = imageRoot;
        this.productImage = productImage;
    }

}
