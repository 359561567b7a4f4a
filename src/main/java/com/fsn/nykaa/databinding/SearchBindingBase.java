/*
 * Abstract base for the personalised search screen's binding. It exposes the screen's views as
 * public final fields, including ListSectionBinding and ShimmerLayoutBinding objects for two
 * included layouts, and a subclass passes all of them in through the protected constructor. The
 * static inflate and bind methods go through ViewDataBinding with layout
 * activity_personalised_search and fall back to DataBindingUtil's default component when none is
 * supplied.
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
 * Binding for activity_personalised_search: its views by id, named after their ids, and the
 * bindings of its two included layouts (search history section, loading shimmer).
 */
public abstract class SearchBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fsn.nykaa.widget.AutoSuggestionTopComponent componentTopAutoSuggestion;

    @NonNull
    public final com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent componentTopProductsSuggestion;

    @NonNull
    public final android.widget.FrameLayout flFragmentBrandRecommendations;

    @NonNull
    public final android.widget.ImageView goBackBtn;

    @NonNull
    public final android.widget.LinearLayout layoutContainerTopSuggestions;

    /**
     * This is the binding of an included layout, not a plain view; its own views are reached
     * through this object.
     */
    @NonNull
    public final ListSectionBinding lstSearchResults;

    /**
     * This is also an included layout's binding, used for the loading shimmer.
     */
    @NonNull
    public final ShimmerLayoutBinding shimmerLayout;

    @NonNull
    public final android.widget.LinearLayout loadingLayout;

    @NonNull
    public final android.widget.RelativeLayout llPersonalisedParent;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPersonalizedSearch;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecentSuggestionNew;

    @NonNull
    public final com.fsn.nykaa.widget.CustomScrollView scrollView;

    @NonNull
    public final android.widget.LinearLayout searchBarLayout;

    @NonNull
    public final android.widget.EditText searchField;

    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar searchProgressLoader;

    /**
     * Parameters arrive in the same order as the fields, and the subclass supplies each one from
     * its mapped binding slots. Reordering arguments would assign views to the wrong fields; the
     * compiler catches this only when the swapped views have different classes, such as two
     * LinearLayouts or two RecyclerViews swapped without error.
     */
    protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fsn.nykaa.widget.AutoSuggestionTopComponent componentTopAutoSuggestion
        , com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent componentTopProductsSuggestion
        , android.widget.FrameLayout flFragmentBrandRecommendations
        , android.widget.ImageView goBackBtn
        , android.widget.LinearLayout layoutContainerTopSuggestions
        , ListSectionBinding lstSearchResults
        , ShimmerLayoutBinding shimmerLayout
        , android.widget.LinearLayout loadingLayout
        , android.widget.RelativeLayout llPersonalisedParent
        , android.widget.RelativeLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView rvPersonalizedSearch
        , androidx.recyclerview.widget.RecyclerView rvRecentSuggestionNew
        , com.fsn.nykaa.widget.CustomScrollView scrollView
        , android.widget.LinearLayout searchBarLayout
        , android.widget.EditText searchField
        , androidx.core.widget.ContentLoadingProgressBar searchProgressLoader) {
        // _localFieldCount sets how many observable slots ViewDataBinding allocates for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.componentTopAutoSuggestion = componentTopAutoSuggestion;
        this.componentTopProductsSuggestion = componentTopProductsSuggestion;
        this.flFragmentBrandRecommendations = flFragmentBrandRecommendations;
        this.goBackBtn = goBackBtn;
        this.layoutContainerTopSuggestions = layoutContainerTopSuggestions;
        this.lstSearchResults = lstSearchResults;
        this.shimmerLayout = shimmerLayout;
        this.loadingLayout = loadingLayout;
        this.llPersonalisedParent = llPersonalisedParent;
        this.rootLayout = rootLayout;
        this.rvPersonalizedSearch = rvPersonalizedSearch;
        this.rvRecentSuggestionNew = rvRecentSuggestionNew;
        this.scrollView = scrollView;
        this.searchBarLayout = searchBarLayout;
        this.searchField = searchField;
        this.searchProgressLoader = searchProgressLoader;
    }

    @NonNull
    public static SearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as they do for
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal returns the binding created for this layout id, typed as this base
        // class.
        return ViewDataBinding.<SearchBindingBase>inflateInternal(inflater, R.layout.activity_personalised_search, root, attachToRoot, component);
    }

    public static SearchBindingBase bind(@NonNull View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding for the view and this layout id; the cast assumes the
        // result is a subclass of this type.
        return (SearchBindingBase) bind(component, view, R.layout.activity_personalised_search);
    }
}
