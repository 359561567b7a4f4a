package com.fsn.nykaa.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel;
import com.fsn.nykaa.superstore.R;

/**
 * Base binding for the fragment_loyalty_info layout; a subclass implements setActiveOffer.
 */
public abstract class LoyaltyInfoBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    /**
     * This holds the binding of a nested layout rather than a view, and progressLayout is the same
     * kind.
     */
    public final TitleSubtitleBinding headerBinding;

    public final FrameLayout frameLayout;

    public final ImageView leftIcon;

    public final ImageView rightIcon;
    public final ListContentBinding progressLayout;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView footerText;
    public final WebView webView;

    /**
     * The only variable; it is set through setActiveOffer and may be null.
     */
    protected LoyaltyModel.ActiveOffer mActiveOffer;
    @NonNull
    public final ConstraintLayout rootLayout;


    protected LoyaltyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ConstraintLayout contentLayout
            , TitleSubtitleBinding headerBinding, FrameLayout frameLayout
            , ImageView leftIcon, ImageView rightIcon, ListContentBinding progressLayout
            , NestedScrollView scrollView, ProgressBar progressBar, TextView titleText
            , TextView subtitleText, TextView descriptionText, TextView footerText
            , WebView webView) {

        // Every field is final, so the constructor must assign each one, and views cannot be
        // swapped later.
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.frameLayout = frameLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressLayout = progressLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.webView = webView;
    }

    public abstract void setActiveOffer(@Nullable LoyaltyModel.ActiveOffer ActiveOffer);


    public static LoyaltyInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @androidx.annotation.NonNull
    public static LoyaltyInfoBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflateInternal(inflater, R.layout.fragment_loyalty_info, root, attachToRoot, component);
    }

}
