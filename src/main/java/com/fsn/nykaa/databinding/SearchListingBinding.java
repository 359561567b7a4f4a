/*
 * Binds the search listing activity layout. It exposes the submit button, the suggestion and
 * top-product components, the search icon and input, the search bar, the results RecyclerView, a
 * custom scroll container and four linear layouts. The one-argument inflate fills in the default
 * binding component and delegates. The two-argument form inflates activity_search_listing with no
 * parent and returns the binding, whose root the caller must place.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchListingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button submitButton;
    /**
     * suggestionsView and topProductsView are held by their exact widget types, so their own
     * methods can be called without casts.
     */
    @NonNull
    public final com.fsn.nykaa.widget.AutoSuggestionTopComponent suggestionsView;
    @NonNull
    public final com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent topProductsView;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final android.widget.LinearLayout thirdLayout;
    @NonNull
    public final android.widget.RelativeLayout searchBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    /**
     * scrollContainer is held as CustomScrollView, not as a plain ScrollView.
     */
    @NonNull
    public final com.fsn.nykaa.widget.CustomScrollView scrollContainer;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * searchInput is the text field; searchIcon and submitButton are separate views, each with its
     * own reference.
     */
    @NonNull
    public final android.widget.EditText searchInput;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected SearchListingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button submitButton
        , @NonNull com.fsn.nykaa.widget.AutoSuggestionTopComponent suggestionsView
        , @NonNull com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent topProductsView
        , @NonNull android.widget.ImageView searchIcon
        , @NonNull android.widget.LinearLayout firstLayout
        , @NonNull android.widget.LinearLayout secondLayout
        , @NonNull android.widget.LinearLayout thirdLayout
        , @NonNull android.widget.RelativeLayout searchBar
        , @NonNull androidx.recyclerview.widget.RecyclerView resultsList
        , @NonNull com.fsn.nykaa.widget.CustomScrollView scrollContainer
        , @NonNull android.widget.LinearLayout bottomLayout
        , @NonNull android.widget.EditText searchInput
    ) {
        // The component, the root and the observed field count reach the base class before the
        // twelve references are stored.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.suggestionsView = suggestionsView;
        this.topProductsView = topProductsView;
        this.searchIcon = searchIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.searchBar = searchBar;
        this.resultsList = resultsList;
        this.scrollContainer = scrollContainer;
        this.bottomLayout = bottomLayout;
        this.searchInput = searchInput;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public static SearchListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the default component from DataBindingUtil, which may be null, and delegates.
        return SearchListingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false give a detached root with no parent layout params.
        // The cast relies on activity_search_listing mapping to this binding type.
        return (SearchListingBinding)ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.activity_search_listing, null, false, bindingComponent);
    }
}
