/*
 * Abstract binding for a product screen's internet-error state. Its views are a retry button,
 * error and no-product text views, an error image, and a WebView, together with their
 * RelativeLayout parent. It also has one variable that holds a ProductFragment. The view fields
 * are final and are set once through the constructor. productModel is written only through the
 * abstract setProductModel, whose body belongs to a concrete subclass.
 */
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

public abstract class ProductDetailWebBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final Button btInternetErrorRetry;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView errorLabel;
    @NonNull
    public final TextView headerDescNoproduct;
    @NonNull
    public final TextView headerTextNoproduct;
    @NonNull
    public final ImageView imgInternetError;
    @NonNull
    public final RelativeLayout rlInternetErrorParentLayout;
    @NonNull
    public final WebView webviewInternetError;
    // variables
    protected ProductFragment productModel;
    
    public abstract void setProductModel(ProductFragment productModel);

    /**
     * Arguments must follow this order; errorLabel, headerDescNoproduct and headerTextNoproduct share a type, so a
     * swap is not caught at compile time.
     */
    protected ProductDetailWebBinding(Object _bindingComponent, View _root, int _localFieldCount
         , Button btInternetErrorRetry
         , View divider2
         , TextView errorLabel
         , TextView headerDescNoproduct
         , TextView headerTextNoproduct
         , ImageView imgInternetError
         , RelativeLayout rlInternetErrorParentLayout
         , WebView webviewInternetError
            ) {
        // _localFieldCount sizes the slots ViewDataBinding uses to observe fields, and
        // _bindingComponent passes through unchanged. The final view fields are assigned only
        // after the superclass has been built.
        super(_bindingComponent, _root, _localFieldCount);
        this.btInternetErrorRetry = btInternetErrorRetry;
        this.divider2 = divider2;
        this.errorLabel = errorLabel;
        this.headerDescNoproduct = headerDescNoproduct;
        this.headerTextNoproduct = headerTextNoproduct;
        this.imgInternetError = imgInternetError;
        this.rlInternetErrorParentLayout = rlInternetErrorParentLayout;
        this.webviewInternetError = webviewInternetError;
    }

}
