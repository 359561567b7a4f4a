/*
 * Base binding for layout_submit_review with twenty-eight fields under their layout ids, thirteen
 * alias fields under the names the review screen uses, and a toolbar binding found by id. The
 * constructor receives the id-named fields from the generated implementation and copies thirteen
 * of them into the aliases, so both names of a pair refer to one object. It then builds
 * toolbarLayout from the view with id toolbarLayout. setActivity is left to the implementation;
 * getActivity returns whatever the activity field holds. The inflate overloads route through the
 * data binding framework, with the default component unless one is given.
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
import com.fsn.nykaa.pdp.rateandreview.views.SubmitReviewActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding of layout_submit_review: the views its implementation binds, under the names the implementation
 * and its screens read.
 */
public abstract class AbstractSubmitReviewBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    public final ConstraintLayout clDescLayout;
    @NonNull
    public final ConstraintLayout clParentView;
    @NonNull
    public final ConstraintLayout clProductView;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etReviewTitle;
    @NonNull
    public final ConstraintLayout frameLayout2;
    @NonNull
    public final android.widget.ImageView ivErrorDescription;
    @NonNull
    public final android.widget.ImageView ivErrorName;
    @NonNull
    public final android.widget.ImageView ivOptionType;
    @NonNull
    public final AppCompatImageView ivProduct;
    @NonNull
    public final RatingBar ratingBar5;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.view.View shadowEvelation;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final TextInputLayout textInputLayout2;
    /**
     * An included toolbar layout, passed in as its own binding rather than as a view.
     */
    @NonNull
    public final PdpToolbarBinding pdpToolbar;
    @NonNull
    public final android.widget.TextView shippingAddressCard;
    @NonNull
    public final android.widget.TextView tvDummyDesc;
    @NonNull
    public final android.widget.TextView tvErrorDescription;
    @NonNull
    public final android.widget.TextView tvErrorName;
    @NonNull
    public final android.widget.TextView tvOptionName;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvReviewText;
    @NonNull
    public final android.widget.TextView tvRewardText;
    @NonNull
    public final android.view.View viewDescription;
    @NonNull
    public final android.view.View viewUnderLineName;

    @Bindable
    protected SubmitReviewActivity activity;

    /**
     * The names the screen reads these views by.
     */
    public final android.widget.TextView btnSubmit;
    /**
     * The same object as clDescLayout, assigned in the constructor.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout descriptionContainer;
    public final android.widget.ImageView ivDescriptionError;
    public final android.widget.ImageView ivTitleError;
    public final android.widget.ImageView ivShade;
    /**
     * The same RatingBar as ratingBar5, so reading the rating through either name gives one value.
     */
    public final android.widget.RatingBar ratingBar;
    public final android.view.View titleUnderline;
    /**
     * The same view as shadowEvelation.
     */
    public final android.view.View toolbarShadow;
    public final android.widget.TextView tvDescriptionError;
    public final android.widget.TextView tvTitleError;
    public final android.widget.TextView tvDescriptionLabel;
    /**
     * The same view as tvReviewText.
     */
    public final android.widget.TextView tvProductTitleMessage;
    public final android.widget.TextView tvRewardPoints;
    /** The screen's toolbar row (toolbar, logo and title), an included layout_rating_toolbar. */
    public final RatingToolbarBinding toolbarLayout;

    /**
     * Arguments arrive in this declaration order from the generated implementation. Many share a
     * type, such as the TextViews, the two EditTexts and the two TextInputLayouts, so a wrong
     * order would compile and bind the wrong view.
     */
    protected AbstractSubmitReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, android.widget.TextView submitButton, ConstraintLayout clDescLayout, ConstraintLayout clParentView, ConstraintLayout clProductView, EditText etDescription, EditText etReviewTitle, ConstraintLayout frameLayout2, android.widget.ImageView ivErrorDescription, android.widget.ImageView ivErrorName, android.widget.ImageView ivOptionType, AppCompatImageView ivProduct, RatingBar ratingBar5, android.widget.RelativeLayout rootLayout, android.view.View shadowEvelation, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, PdpToolbarBinding pdpToolbar, android.widget.TextView shippingAddressCard, android.widget.TextView tvDummyDesc, android.widget.TextView tvErrorDescription, android.widget.TextView tvErrorName, android.widget.TextView tvOptionName, android.widget.TextView tvProductName, android.widget.TextView tvReviewText, android.widget.TextView tvRewardText, android.view.View viewDescription, android.view.View viewUnderLineName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.clDescLayout = clDescLayout;
        this.clParentView = clParentView;
        this.clProductView = clProductView;
        this.etDescription = etDescription;
        this.etReviewTitle = etReviewTitle;
        this.frameLayout2 = frameLayout2;
        this.ivErrorDescription = ivErrorDescription;
        this.ivErrorName = ivErrorName;
        this.ivOptionType = ivOptionType;
        this.ivProduct = ivProduct;
        this.ratingBar5 = ratingBar5;
        this.rootLayout = rootLayout;
        this.shadowEvelation = shadowEvelation;
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.pdpToolbar = pdpToolbar;
        this.shippingAddressCard = shippingAddressCard;
        this.tvDummyDesc = tvDummyDesc;
        this.tvErrorDescription = tvErrorDescription;
        this.tvErrorName = tvErrorName;
        this.tvOptionName = tvOptionName;
        this.tvProductName = tvProductName;
        this.tvReviewText = tvReviewText;
        this.tvRewardText = tvRewardText;
        this.viewDescription = viewDescription;
        this.viewUnderLineName = viewUnderLineName;
        // Each alias reuses a constructor argument, so it is the identical instance: btnSubmit ==
        // submitButton, ratingBar == ratingBar5, and likewise for all thirteen.
        this.btnSubmit = submitButton;
        this.descriptionContainer = clDescLayout;
        this.ivDescriptionError = ivErrorDescription;
        this.ivTitleError = ivErrorName;
        this.ivShade = ivOptionType;
        this.ratingBar = ratingBar5;
        this.titleUnderline = viewUnderLineName;
        this.toolbarShadow = shadowEvelation;
        this.tvDescriptionError = tvErrorDescription;
        this.tvTitleError = tvErrorName;
        this.tvDescriptionLabel = tvDummyDesc;
        this.tvProductTitleMessage = tvReviewText;
        this.tvRewardPoints = tvRewardText;
        // Unlike pdpToolbar, this toolbar is not a constructor argument. It is found under _root
        // by id after super has run, so the layout must contain a view with id toolbarLayout.
        this.toolbarLayout = RatingToolbarBinding.bind(_root.findViewById(R.id.toolbarLayout));
    }

    /**
     * Left to the generated implementation; getActivity below reads the activity field.
     */
    public abstract void setActivity(@Nullable SubmitReviewActivity activity);

    @Nullable
    public SubmitReviewActivity getActivity() {
        // Returns null until the field has been given a value.
        return activity;
    }

    @NonNull
    public static AbstractSubmitReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractSubmitReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates layout_submit_review through the framework, attaching to root
        // only when attachToRoot is true, and returns its generated implementation.
        return ViewDataBinding.<AbstractSubmitReviewBinding>inflateInternal(inflater, R.layout.layout_submit_review, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractSubmitReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
