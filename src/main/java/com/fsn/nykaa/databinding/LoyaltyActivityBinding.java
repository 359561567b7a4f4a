/*
 * Holds the views and two included bindings of the loyalty activity layout and inflates
 * activity_loyalty. Inflation always happens without a parent, so the returned root is detached
 * and the caller must install it, for example as an activity's content view. The one-argument
 * inflate supplies DataBindingUtil's default component and defers to the two-argument one. Every
 * field is set once in the constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.superstore.R;

public abstract class LoyaltyActivityBinding extends ViewDataBinding {
    @NonNull
    public final BaseContentBinding contentHost;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FragmentContainerView bottomFragment;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout loyaltyContainer;

    @NonNull
    public final FragmentLoyaltyBannerBinding topFragment;

    /**
     * Parameters are taken by position, with the two included bindings first, in an order unlike
     * the field declarations. Several names also differ from the fields they fill: bottomTitle
     * becomes bottomFragment and loyaltyArrow becomes titleText.
     */
    protected LoyaltyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   BaseContentBinding contentHost,
                                   FragmentLoyaltyBannerBinding topFragment,
                                   ConstraintLayout rootLayout,
                                   LinearLayout loyaltyContainer,
                                   FragmentContainerView bottomTitle,
                                   FragmentContainerView fragmentContainer,
                                   Toolbar toolbar,
                                   AppCompatTextView loyaltyArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHost = contentHost;
        this.rootLayout = rootLayout;
        this.bottomFragment = bottomTitle;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.titleText = loyaltyArrow;
        this.loyaltyContainer = loyaltyContainer;
        this.topFragment = topFragment;
    }

    @NonNull
    public static LoyaltyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<LoyaltyActivityBinding>inflateInternal(inflater,
                R.layout.activity_loyalty,
                null, false,
                _bindingComponent);
    }
}
