/*
 * Abstract data-binding base for the try-it-on layout: a web view with its progress bar, an option
 * picker list, price, discount and shade texts, several containers and three included
 * sub-bindings. The constructor stores every view under a layout-based field and then most of them
 * a second time under the name screens read, so each pair refers to the same object. The included
 * error binding is also wrapped in an ErrorLayout, built only when it is present. The inflate
 * overloads pass fragment_tryiton_layout to inflateInternal, which builds the concrete subclass
 * that supplies all these views.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of fragment_tryiton_layout: the views its implementation binds, under the names the implementation
 * and its screens read.
 */
public abstract class TryItOnLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CardView bottomLayout;
    @NonNull
    public final android.widget.FrameLayout flTryitonLayout;
    /**
     * Included binding of type InternetErrorBinding; it is also the source of every view in
     * errorLayout.
     */
    @NonNull
    public final InternetErrorBinding includedFooter;
    @NonNull
    public final CustomButtonRowBinding includedHeader;
    @NonNull
    public final AddToWishBinding includedContent;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final ProgressBar pbWebviewTryiton;
    @NonNull
    public final android.widget.RelativeLayout priceLayout;
    @NonNull
    public final android.widget.FrameLayout frameOverlay;
    @NonNull
    public final android.widget.TextView productPriceText;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutOne;
    @NonNull
    public final android.widget.RelativeLayout rlProductLayout;
    @NonNull
    public final android.widget.RelativeLayout rlWebview;
    @NonNull
    public final RecyclerView rvOptionPicker;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvShadename;
    @NonNull
    public final WebView wvTryiton;

    /**
     * The names the screen reads these views by.
     */
    public final CustomButtonRowBinding addToBagLayout;
    public final AddToWishBinding wishlistLayout;
    public final ProgressBar progressLayout;
    public final android.widget.RelativeLayout discountLayout;
    public final android.widget.RelativeLayout productInfoLayout;
    public final android.widget.TextView priceText;
    public final android.widget.TextView discountText;
    public final android.widget.TextView optionNameText;
    public final RecyclerView shadesRecyclerView;
    public final WebView tryItOnWebView;
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Null when includedFooter was null at construction; otherwise it holds the same view objects
     * that binding held then.
     */
    public final ErrorLayout errorLayout;

    /**
     * The included error section's views under the names the screen reads them by: the section
     * itself, its retry button, the web error page and the image shown when no page loads.
     */
    public static final class ErrorLayout {
        public final android.widget.RelativeLayout errorContainer;
        public final android.widget.Button retryButton;
        public final WebView errorWebView;
        public final View errorContent;

        /**
         * Copies references only, so each field is the included binding's own view; a null
         * argument would throw here, which the binding constructor prevents with its null check.
         */
        ErrorLayout(InternetErrorBinding error) {
            this.errorContainer = error.rootLayout;
            this.retryButton = error.retryHome;
            this.errorWebView = error.webViewInternerLayout;
            // Held as a plain View, so callers reach only View methods through errorContent
            // without a cast.
            this.errorContent = error.internetIV;
        }
    }

    protected TryItOnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView bottomLayout, android.widget.FrameLayout flTryitonLayout, InternetErrorBinding includedFooter, CustomButtonRowBinding includedHeader, AddToWishBinding includedContent, android.widget.LinearLayout linearContainer, ProgressBar pbWebviewTryiton, android.widget.RelativeLayout priceLayout, android.widget.FrameLayout frameOverlay, android.widget.TextView productPriceText, android.widget.RelativeLayout relativeLayoutOne, android.widget.RelativeLayout rlProductLayout, android.widget.RelativeLayout rlWebview, RecyclerView rvOptionPicker, android.widget.TextView tvDiscount, android.widget.TextView tvShadename, WebView wvTryiton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.flTryitonLayout = flTryitonLayout;
        this.includedFooter = includedFooter;
        this.includedHeader = includedHeader;
        this.includedContent = includedContent;
        this.linearContainer = linearContainer;
        this.pbWebviewTryiton = pbWebviewTryiton;
        this.priceLayout = priceLayout;
        this.frameOverlay = frameOverlay;
        this.productPriceText = productPriceText;
        this.relativeLayoutOne = relativeLayoutOne;
        this.rlProductLayout = rlProductLayout;
        this.rlWebview = rlWebview;
        this.rvOptionPicker = rvOptionPicker;
        this.tvDiscount = tvDiscount;
        this.tvShadename = tvShadename;
        this.wvTryiton = wvTryiton;
        // From here each field is a second name for an object already stored above, e.g.
        // addToBagLayout and includedHeader are one CustomButtonRowBinding, so changes through
        // either name reach the same views.
        this.addToBagLayout = includedHeader;
        this.wishlistLayout = includedContent;
        this.progressLayout = pbWebviewTryiton;
        this.discountLayout = priceLayout;
        this.productInfoLayout = rlProductLayout;
        this.priceText = productPriceText;
        this.discountText = tvDiscount;
        this.optionNameText = tvShadename;
        this.shadesRecyclerView = rvOptionPicker;
        this.tryItOnWebView = wvTryiton;
        this.rootLayout = relativeLayoutOne;
        // Guarded so a binding built without the error section gets a null errorLayout rather than
        // failing inside the ErrorLayout constructor.
        this.errorLayout = includedFooter != null ? new ErrorLayout(includedFooter) : null;
    }

    @NonNull
    public static TryItOnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TryItOnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<TryItOnLayoutBinding>inflateInternal(inflater, R.layout.fragment_tryiton_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TryItOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component; the caller must attach getRoot() to a
        // container itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
