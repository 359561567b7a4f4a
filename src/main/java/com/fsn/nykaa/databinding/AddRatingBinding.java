/*
 * Holds the views of layout_addrating under two sets of names: id-style fields such as
 * tvProductName, and the alias fields below them. The constructor sets each alias to the same view
 * object as its id-style field. A subclass supplies the views through the protected constructor
 * and stores the AddRatingActivity variable through setActivity, which getActivity reads back from
 * the protected field. Both inflate overloads end in inflateInternal with layout_addrating.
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

/**
 * Base binding of layout_addrating: the views its implementation binds, under the names the implementation
 * and its screens read.
 */
public abstract class AddRatingBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.EditText etDescription;
    @NonNull
    public final android.widget.EditText etReviewTitle;
    /**
     * ivErrorDescription and ivErrorName are also reachable as descriptionErrorIcon and
     * titleErrorIcon.
     */
    @NonNull
    public final android.widget.ImageView ivErrorDescription;
    @NonNull
    public final android.widget.ImageView ivErrorName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProductImage;
    @NonNull
    public final com.fsn.nykaa.pdp.widgets.PDPRatingsButton ratingsButton;
    /**
     * Referenced again as toolbarShadow, so both names reach one view.
     */
    @NonNull
    public final android.view.View shadowEvelation;
    /**
     * Holds an included layout's binding, not a view; toolbarLayout refers to the same binding
     * object.
     */
    @NonNull
    public final com.fsn.nykaa.databinding.PdpToolbarBinding toolbarBinding;
    /**
     * step2 is the same view that doneButton names, while step1 has no alias.
     */
    @NonNull
    public final android.widget.TextView step1;
    @NonNull
    public final android.widget.TextView tvDummyDesc;
    /**
     * tvErrorDescription and tvErrorName are also reachable as descriptionErrorText and
     * titleErrorText.
     */
    @NonNull
    public final android.widget.TextView tvErrorDescription;
    @NonNull
    public final android.widget.TextView tvErrorName;
    @NonNull
    public final android.widget.TextView step2;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvProductPackageSizeAndShades;
    @NonNull
    public final android.widget.TextView tvRatingText;
    @NonNull
    public final android.view.View viewDescription;
    @NonNull
    public final android.view.View viewUnderLineName;

    /**
     * getActivity returns whatever this field holds, which is null until a subclass sets it.
     */
    @Bindable
    protected com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity activity;

    /**
     * The names the screen reads these views by.
     */
    public final android.view.View descriptionContainer;
    public final android.widget.ImageView descriptionErrorIcon;
    public final android.widget.TextView descriptionErrorText;
    public final android.widget.TextView descriptionHint;
    public final android.widget.TextView doneButton;
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    public final android.widget.TextView productName;
    public final android.widget.TextView productOptionsText;
    public final com.fsn.nykaa.pdp.widgets.PDPRatingsButton ratingButton;
    public final android.widget.TextView ratingText;
    public final android.widget.ImageView titleErrorIcon;
    public final android.widget.TextView titleErrorText;
    public final android.view.View titleUnderline;
    public final android.view.View toolbarShadow;
    public final com.fsn.nykaa.databinding.PdpToolbarBinding toolbarLayout;

    /**
     * Parameters are taken by position, and many share a type. step1, tvDummyDesc,
     * tvErrorDescription, tvErrorName, step2 and the other TextViews would compile in any order,
     * so a caller that swaps two binds the wrong view to both names without error.
     */
    protected AddRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.EditText etDescription, android.widget.EditText etReviewTitle, android.widget.ImageView ivErrorDescription, android.widget.ImageView ivErrorName, androidx.appcompat.widget.AppCompatImageView ivProductImage, com.fsn.nykaa.pdp.widgets.PDPRatingsButton ratingsButton, android.view.View shadowEvelation, com.fsn.nykaa.databinding.PdpToolbarBinding toolbarBinding, android.widget.TextView step1, android.widget.TextView tvDummyDesc, android.widget.TextView tvErrorDescription, android.widget.TextView tvErrorName, android.widget.TextView step2, android.widget.TextView tvProductName, android.widget.TextView tvProductPackageSizeAndShades, android.widget.TextView tvRatingText, android.view.View viewDescription, android.view.View viewUnderLineName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.etDescription = etDescription;
        this.etReviewTitle = etReviewTitle;
        this.ivErrorDescription = ivErrorDescription;
        this.ivErrorName = ivErrorName;
        this.ivProductImage = ivProductImage;
        this.ratingsButton = ratingsButton;
        this.shadowEvelation = shadowEvelation;
        this.toolbarBinding = toolbarBinding;
        this.step1 = step1;
        this.tvDummyDesc = tvDummyDesc;
        this.tvErrorDescription = tvErrorDescription;
        this.tvErrorName = tvErrorName;
        this.step2 = step2;
        this.tvProductName = tvProductName;
        this.tvProductPackageSizeAndShades = tvProductPackageSizeAndShades;
        this.tvRatingText = tvRatingText;
        this.viewDescription = viewDescription;
        this.viewUnderLineName = viewUnderLineName;
        // Each alias gets the same reference as its id-named field, so a change made through
        // either name lands on the one view. For example, doneButton and step2 are one TextView.
        this.descriptionContainer = viewDescription;
        this.descriptionErrorIcon = ivErrorDescription;
        this.descriptionErrorText = tvErrorDescription;
        this.descriptionHint = tvDummyDesc;
        this.doneButton = step2;
        this.productImage = ivProductImage;
        this.productName = tvProductName;
        this.productOptionsText = tvProductPackageSizeAndShades;
        this.ratingButton = ratingsButton;
        this.ratingText = tvRatingText;
        this.titleErrorIcon = ivErrorName;
        this.titleErrorText = tvErrorName;
        this.titleUnderline = viewUnderLineName;
        this.toolbarShadow = shadowEvelation;
        this.toolbarLayout = toolbarBinding;
    }

    /**
     * Abstract, so the subclass decides what happens on set, while getActivity reads the protected
     * field.
     */
    public abstract void setActivity(@Nullable com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity activity);

    @Nullable
    public com.fsn.nykaa.pdp.rateandreview.views.AddRatingActivity getActivity() {
        return activity;
    }

    @NonNull
    public static AddRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates layout_addrating through ViewDataBinding, which builds the binding for that
        // layout id and returns it as this type.
        return ViewDataBinding.<AddRatingBinding>inflateInternal(inflater, R.layout.layout_addrating, root, attachToRoot, component);
    }

    @NonNull
    public static AddRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, no attach and the default component. This class offers no
        // bind(View) overload.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
