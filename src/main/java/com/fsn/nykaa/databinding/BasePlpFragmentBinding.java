/*
 * Holds typed references to fragment_nykaa_d_plp's views and included-layout bindings, plus four
 * nullable variables. The setters of those variables are abstract, so a concrete subclass owns how
 * a new value reaches the layout, while the getters here return the protected fields. Instances
 * come from inflate, whose component-less forms pass DataBindingUtil's default component on and
 * which ends in inflateInternal with the fixed layout id, or from bind, which wraps a view tree
 * already inflated from that layout.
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
 * Base for the fragment_nykaa_d_plp binding (the listing screen): the app bar with the listing header and top
 * banner, the product and filter-chip lists, the error page, the sort and filter bar, the cart bar and the
 * nudge containers. Its variables are the screen itself, whether filters or tabs show, and whether the cart
 * bar shows.
 */
public abstract class BasePlpFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * cartBottomBar, filterBar, internetErrorLayout, listHeader and topBannerLayout are bindings
     * of included layouts rather than views: reach their views through their own fields and their
     * root through getRoot().
     */
    @NonNull
    public final com.fsn.nykaa.databinding.CartBottomBarBinding cartBottomBar;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clPlp;

    @NonNull
    public final com.fsn.nykaa.databinding.SortFilterBarBinding2 filterBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filterRecycler;

    @NonNull
    public final android.widget.FrameLayout fragmentLoyaltyNudge;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentOfferNudges;

    /**
     * Typed as ProductDetailWebBinding, so the views reachable through it are whatever that
     * binding declares.
     */
    @NonNull
    public final com.fsn.nykaa.databinding.ProductDetailWebBinding internetErrorLayout;

    @NonNull
    public final android.view.View layoutCategoryOverlay;

    @NonNull
    public final com.fsn.nykaa.databinding.PlpListHeaderV2Binding listHeader;

    @NonNull
    public final android.widget.ProgressBar pbIncenter;

    @NonNull
    public final android.widget.RelativeLayout rlProductParentLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGuidedSearchList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvProductList;

    @NonNull
    public final android.widget.LinearLayout scrollToTopLayout;

    @NonNull
    public final android.widget.RelativeLayout snackbarContainer;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final com.fsn.nykaa.databinding.LayoutPlpListHeaderBinding topBannerLayout;

    @NonNull
    public final android.widget.TextView tvLoadingProductCount;

    /**
     * The four variables start null and are protected, so only subclasses and classes in this
     * package can write them; each getter returns the field as it stands, null included.
     */
    @Nullable
    protected com.fsn.nykaa.plp2.presentation.ui.PlpFragment plpFragment;

    /**
     * Boxed Boolean: null means not set, and unboxing it in a condition throws
     * NullPointerException, so readers of getShowFilters, getShowTabs or getIsCartBottomBarVisible
     * must handle null.
     */
    @Nullable
    protected Boolean showFilters;

    @Nullable
    protected Boolean showTabs;

    @Nullable
    protected Boolean isCartBottomBarVisible;

    /**
     * Abstract: the concrete binding decides how a new value reaches the layout, and the getter
     * below only reads back the field.
     */
    public abstract void setPlpFragment(@Nullable com.fsn.nykaa.plp2.presentation.ui.PlpFragment plpFragment);

    @Nullable
    public com.fsn.nykaa.plp2.presentation.ui.PlpFragment getPlpFragment() {
        return plpFragment;
    }

    public abstract void setShowFilters(@Nullable Boolean showFilters);

    @Nullable
    public Boolean getShowFilters() {
        return showFilters;
    }

    public abstract void setShowTabs(@Nullable Boolean showTabs);

    @Nullable
    public Boolean getShowTabs() {
        return showTabs;
    }

    public abstract void setIsCartBottomBarVisible(@Nullable Boolean isCartBottomBarVisible);

    @Nullable
    public Boolean getIsCartBottomBarVisible() {
        return isCartBottomBarVisible;
    }

    /**
     * Arguments map by position: three RecyclerViews and two RelativeLayouts share types, so a
     * swapped pair in the subclass call still compiles but points fields at the wrong views.
     */
    protected BasePlpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.fsn.nykaa.databinding.CartBottomBarBinding cartBottomBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout clPlp
        , com.fsn.nykaa.databinding.SortFilterBarBinding2 filterBar
        , androidx.recyclerview.widget.RecyclerView filterRecycler
        , android.widget.FrameLayout fragmentLoyaltyNudge
        , androidx.fragment.app.FragmentContainerView fragmentOfferNudges
        , com.fsn.nykaa.databinding.ProductDetailWebBinding internetErrorLayout
        , android.view.View layoutCategoryOverlay
        , com.fsn.nykaa.databinding.PlpListHeaderV2Binding listHeader
        , android.widget.ProgressBar pbIncenter
        , android.widget.RelativeLayout rlProductParentLayout
        , androidx.recyclerview.widget.RecyclerView rvGuidedSearchList
        , androidx.recyclerview.widget.RecyclerView rvProductList
        , android.widget.LinearLayout scrollToTopLayout
        , android.widget.RelativeLayout snackbarContainer
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , com.fsn.nykaa.databinding.LayoutPlpListHeaderBinding topBannerLayout
        , android.widget.TextView tvLoadingProductCount) {
        // ViewDataBinding is set up with the root and its table of observed local fields, sized by
        // _localFieldCount, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cartBottomBar = cartBottomBar;
        this.clPlp = clPlp;
        this.filterBar = filterBar;
        this.filterRecycler = filterRecycler;
        this.fragmentLoyaltyNudge = fragmentLoyaltyNudge;
        this.fragmentOfferNudges = fragmentOfferNudges;
        this.internetErrorLayout = internetErrorLayout;
        this.layoutCategoryOverlay = layoutCategoryOverlay;
        this.listHeader = listHeader;
        this.pbIncenter = pbIncenter;
        this.rlProductParentLayout = rlProductParentLayout;
        this.rvGuidedSearchList = rvGuidedSearchList;
        this.rvProductList = rvProductList;
        this.scrollToTopLayout = scrollToTopLayout;
        this.snackbarContainer = snackbarContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBannerLayout = topBannerLayout;
        this.tvLoadingProductCount = tvLoadingProductCount;
    }

    @NonNull
    public static BasePlpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; root gives the inflated root its layout params, and
        // attachToRoot decides whether it is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasePlpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BasePlpFragmentBinding>inflateInternal(inflater, R.layout.fragment_nykaa_d_plp, root, attachToRoot, component);
    }

    @NonNull
    public static BasePlpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BasePlpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to a null root and attachToRoot false: the returned root has no parent and no
        // parent layout params.
        return ViewDataBinding.<BasePlpFragmentBinding>inflateInternal(inflater, R.layout.fragment_nykaa_d_plp, null, false, component);
    }

    public static BasePlpFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BasePlpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the inherited bind returns; view must be a
        // fragment_nykaa_d_plp root.
        return (BasePlpFragmentBinding) bind(component, view, R.layout.fragment_nykaa_d_plp);
    }
}
