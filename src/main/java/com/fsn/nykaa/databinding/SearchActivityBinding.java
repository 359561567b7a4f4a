/*
 * Abstract binding for a search screen layout holding seventeen references. Four are nested
 * bindings, and seven are ConstraintLayout sections for results, empty state, suggestions,
 * recents, trending, brands and categories. The rest are the input, icons, toolbar and text views.
 * The single constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each reference; the class has no variables or inflate methods.
 */
package com.fsn.nykaa.databinding;

import androidx.annotation.NonNull;

public abstract class SearchActivityBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The first four fields hold other binding objects rather than views, each with its own view
     * fields; filterLayout, for example, is an IconTextRowBinding whose label is
     * filterLayout.labelText.
     */
    @NonNull
    public final ActionBarImageButtonLayoutBinding searchViewLayout;
    @NonNull
    public final ImageTextRowBinding titleLayout;
    @NonNull
    public final IconTextRowBinding filterLayout;
    @NonNull
    public final BaseContentBinding sortLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resultsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout suggestionsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout trendingLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout brandsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout categoriesLayout;
    /**
     * searchInput is an EditText, and clearIcon and backIcon are plain ImageViews; this class sets
     * no listeners on any of them.
     */
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView noResultsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView applyText;

    /**
     * Seventeen references are matched to fields by position, so a subclass must pass them in this
     * exact order.
     */
    protected SearchActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , ActionBarImageButtonLayoutBinding searchViewLayout, ImageTextRowBinding titleLayout, IconTextRowBinding filterLayout, BaseContentBinding sortLayout, androidx.constraintlayout.widget.ConstraintLayout resultsLayout, androidx.constraintlayout.widget.ConstraintLayout emptyLayout, androidx.constraintlayout.widget.ConstraintLayout suggestionsLayout, androidx.constraintlayout.widget.ConstraintLayout recentLayout, androidx.constraintlayout.widget.ConstraintLayout trendingLayout, androidx.constraintlayout.widget.ConstraintLayout brandsLayout, androidx.constraintlayout.widget.ConstraintLayout categoriesLayout, android.widget.EditText searchInput, android.widget.ImageView clearIcon, android.widget.ImageView backIcon, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView noResultsText, androidx.appcompat.widget.AppCompatTextView applyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchViewLayout = searchViewLayout;
        this.titleLayout = titleLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.resultsLayout = resultsLayout;
        this.emptyLayout = emptyLayout;
        this.suggestionsLayout = suggestionsLayout;
        this.recentLayout = recentLayout;
        this.trendingLayout = trendingLayout;
        this.brandsLayout = brandsLayout;
        this.categoriesLayout = categoriesLayout;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.backIcon = backIcon;
        this.toolbar = toolbar;
        this.noResultsText = noResultsText;
        this.applyText = applyText;
    }

}
