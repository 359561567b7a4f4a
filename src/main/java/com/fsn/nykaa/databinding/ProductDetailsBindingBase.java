/*
 * Declares the shade row binding of the best price sheet: thirteen final view references plus
 * static entry points, with no bindable variables. The four inflate overloads and the two bind
 * overloads all end in the data binding library with item_plp_best_price_shades. The returned
 * object is therefore the generated subclass for that layout, built from views found in the tree,
 * and the row is filled by writing to these fields.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base for the item_plp_best_price_shades binding: one shade row of the best price sheet (shade image and name,
 * prices and profit, best price, offer marquee, pack tag, stock alert and the row's quantity view).
 */
public abstract class ProductDetailsBindingBase extends ViewDataBinding {

    /**
     * A CartRangeAddViewV2, the app's own quantity view, held here for the row's add-to-cart
     * control.
     */
    @NonNull
    public final com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2 addToCartView;

    @NonNull
    public final android.widget.LinearLayout bestPriceLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStockAlert;

    @NonNull
    public final android.widget.ImageView ivShade;

    /**
     * A FrameLayout that acts as a container, so any info content is added to it as children.
     */
    @NonNull
    public final android.widget.FrameLayout stockAlertInfoView;

    @NonNull
    public final android.widget.TextView tvBestPrice;

    @NonNull
    public final android.widget.TextView tvBestPriceProfit;

    @NonNull
    public final android.widget.TextView tvBulkQtyTag;

    @NonNull
    public final android.widget.TextView tvFinalPrice;

    @NonNull
    public final android.widget.TextView tvMrp;

    @NonNull
    public final android.widget.TextView tvOfferMarquee;

    @NonNull
    public final android.widget.TextView tvProfit;

    @NonNull
    public final android.widget.TextView tvShadeName;

    /**
     * The views arrive in subclass slot order. Seven TextViews in a row, from tvBestPrice to
     * tvShadeName, would still compile if reordered, so a swap only shows on screen.
     */
    protected ProductDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2 addToCartView
        , android.widget.LinearLayout bestPriceLayout
        , androidx.constraintlayout.widget.ConstraintLayout clStockAlert
        , android.widget.ImageView ivShade
        , android.widget.FrameLayout stockAlertInfoView
        , android.widget.TextView tvBestPrice
        , android.widget.TextView tvBestPriceProfit
        , android.widget.TextView tvBulkQtyTag
        , android.widget.TextView tvFinalPrice
        , android.widget.TextView tvMrp
        , android.widget.TextView tvOfferMarquee
        , android.widget.TextView tvProfit
        , android.widget.TextView tvShadeName) {
        // The local field count sizes the library's observed-field table for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCartView = addToCartView;
        this.bestPriceLayout = bestPriceLayout;
        this.clStockAlert = clStockAlert;
        this.ivShade = ivShade;
        this.stockAlertInfoView = stockAlertInfoView;
        this.tvBestPrice = tvBestPrice;
        this.tvBestPriceProfit = tvBestPriceProfit;
        this.tvBulkQtyTag = tvBulkQtyTag;
        this.tvFinalPrice = tvFinalPrice;
        this.tvMrp = tvMrp;
        this.tvOfferMarquee = tvOfferMarquee;
        this.tvProfit = tvProfit;
        this.tvShadeName = tvShadeName;
    }

    @NonNull
    public static ProductDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the row is added to root. Otherwise root only supplies layout
        // params.
        return ViewDataBinding.<ProductDetailsBindingBase>inflateInternal(inflater, R.layout.item_plp_best_price_shades, root, attachToRoot, component);
    }

    @NonNull
    public static ProductDetailsBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductDetailsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the row stands alone until a caller adds
        // it to a container.
        return ViewDataBinding.<ProductDetailsBindingBase>inflateInternal(inflater, R.layout.item_plp_best_price_shades, null, false, component);
    }

    public static ProductDetailsBindingBase bind(@NonNull View view) {
        // For an already inflated row view. It uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProductDetailsBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated item_plp_best_price_shades layout. The layout
        // id tells the library which binding class to build before the cast to this base type.
        return (ProductDetailsBindingBase) bind(component, view, R.layout.item_plp_best_price_shades);
    }
}
