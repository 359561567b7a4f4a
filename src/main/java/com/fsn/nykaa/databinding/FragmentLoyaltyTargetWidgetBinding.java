/*
 * Declares the handles of a loyalty target widget layout: nested ConstraintLayouts, visibility
 * Groups, Guidelines, a ProgressBar, a ShimmerFrameLayout and text views, plus seven bindings of
 * included target layouts and one of an included shimmer layout. A concrete subclass resolves all
 * of these and passes them to the constructor, which only stores them after ViewDataBinding's
 * setup. Callers enter through the static inflate methods. The three-argument form supplies the
 * default binding component, and both hand the layout resource to inflateInternal, which returns
 * the concrete binding cast to this type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public abstract class FragmentLoyaltyTargetWidgetBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContentLayout;

    @NonNull
    public final ConstraintLayout clOfferNameAndExpiryDate;

    @NonNull
    public final ConstraintLayout clRootContainer;

    @NonNull
    public final ConstraintLayout clSummaryLayout;

    @NonNull
    public final ConstraintLayout clWidgetLayout;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting one
     * of these Groups shows or hides its whole set in one call.
     */
    @NonNull
    public final Group group2Targets;

    @NonNull
    public final Group group3Targets;

    @NonNull
    public final Group group4Targets;

    @NonNull
    public final Group groupLoyaltyWidget;

    /**
     * Guidelines are invisible anchors inside the ConstraintLayout, and these fields let code read
     * or reposition them at run time.
     */
    @NonNull
    public final Guideline guideline25Percent;

    @NonNull
    public final Guideline guideline33Percent;

    @NonNull
    public final Guideline guideline50Percent;

    @NonNull
    public final Guideline guideline66Percent;

    @NonNull
    public final Guideline guideline75Percent;

    /**
     * The six target fields and itemFinalTarget are bindings of included layouts, not views. Their own
     * views are reached through each binding.
     */
    @NonNull
    public final ItemLoyaltyTargetForProgressBarBinding item1stTargetOfFourTargets;

    @NonNull
    public final ItemLoyaltyTargetForProgressBarBinding item1stTargetOfThreeTargets;

    @NonNull
    public final ItemLoyaltyTargetForProgressBarBinding item1stTargetOfTwoTargets;

    @NonNull
    public final ItemLoyaltyTargetForProgressBarBinding item2ndTargetOfFourTargets;

    @NonNull
    public final ItemLoyaltyTargetForProgressBarBinding item2ndTargetOfThreeTargets;

    @NonNull
    public final ItemLoyaltyTargetForProgressBarBinding item3rdTargetOfFourTargets;

    @NonNull
    public final ItemLoyaltyFinalTargetForProgressBarBinding itemFinalTarget;

    @NonNull
    public final ImageView ivArrow;

    /**
     * This is the binding of the included shimmer layout, not a view; the subclass maps it inside
     * shimmerFrameLayout, so the shimmer content is reached through this binding's own fields.
     */
    @NonNull
    public final LinearContainerBinding5 shimmerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    @NonNull
    public final TextView offerExpiryDate;

    @NonNull
    public final TextView offerName;

    @NonNull
    public final TextView offerSubTitle;

    @NonNull
    public final TextView offerTitle;

    /**
     * In the concrete subclass this is slot 0 of the mapped bindings, the root view of the
     * inflated layout.
     */
    @NonNull
    public final ConstraintLayout clRootLayout;

    @NonNull
    public final TextView spentAmount;

    @NonNull
    public final TextView spentText;

    @NonNull
    public final TextView summaryText;

    /**
     * Arguments are matched by position, and many share a type, so a swapped pair still compiles
     * but wires the wrong view. clRootLayout comes fourth here, although it is declared near the
     * end. The target bindings arrive in the order fourth, second, first, fifth, third, sixth.
     */
    protected FragmentLoyaltyTargetWidgetBinding(
            @Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull ConstraintLayout clContentLayout,
            @NonNull ConstraintLayout clOfferNameAndExpiryDate,
            @NonNull ConstraintLayout clRootContainer,
            @NonNull ConstraintLayout clRootLayout,
            @NonNull ConstraintLayout clSummaryLayout,
            @NonNull ConstraintLayout clWidgetLayout,
            @NonNull Group group2Targets,
            @NonNull Group group3Targets,
            @NonNull Group group4Targets,
            @NonNull Group groupLoyaltyWidget,
            @NonNull Guideline guideline25Percent,
            @NonNull Guideline guideline33Percent,
            @NonNull Guideline guideline50Percent,
            @NonNull Guideline guideline66Percent,
            @NonNull Guideline guideline75Percent,
            @NonNull ItemLoyaltyTargetForProgressBarBinding item1stTargetOfFourTargets,
            @NonNull ItemLoyaltyTargetForProgressBarBinding item1stTargetOfThreeTargets,
            @NonNull ItemLoyaltyTargetForProgressBarBinding item1stTargetOfTwoTargets,
            @NonNull ItemLoyaltyTargetForProgressBarBinding item2ndTargetOfFourTargets,
            @NonNull ItemLoyaltyTargetForProgressBarBinding item2ndTargetOfThreeTargets,
            @NonNull ItemLoyaltyTargetForProgressBarBinding item3rdTargetOfFourTargets,
            @NonNull ItemLoyaltyFinalTargetForProgressBarBinding itemFinalTarget,
            @NonNull ImageView ivArrow,
            @NonNull LinearContainerBinding5 shimmerLayout,
            @NonNull ProgressBar progressBar,
            @NonNull ShimmerFrameLayout shimmerFrameLayout,
            @NonNull TextView offerExpiryDate,
            @NonNull TextView offerName,
            @NonNull TextView offerSubTitle,
            @NonNull TextView offerTitle,
            @NonNull TextView spentAmount,
            @NonNull TextView spentText,
            @NonNull TextView summaryText) {
        // super must run first, so that ViewDataBinding's root and component are set up. Each
        // field then takes the argument of the same name, so only the parameter order decides
        // which view a field ends up holding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContentLayout = clContentLayout;
        this.clOfferNameAndExpiryDate = clOfferNameAndExpiryDate;
        this.clRootContainer = clRootContainer;
        this.clRootLayout = clRootLayout;
        this.clSummaryLayout = clSummaryLayout;
        this.clWidgetLayout = clWidgetLayout;
        this.group2Targets = group2Targets;
        this.group3Targets = group3Targets;
        this.group4Targets = group4Targets;
        this.groupLoyaltyWidget = groupLoyaltyWidget;
        this.guideline25Percent = guideline25Percent;
        this.guideline33Percent = guideline33Percent;
        this.guideline50Percent = guideline50Percent;
        this.guideline66Percent = guideline66Percent;
        this.guideline75Percent = guideline75Percent;
        this.item1stTargetOfFourTargets = item1stTargetOfFourTargets;
        this.item1stTargetOfThreeTargets = item1stTargetOfThreeTargets;
        this.item1stTargetOfTwoTargets = item1stTargetOfTwoTargets;
        this.item2ndTargetOfFourTargets = item2ndTargetOfFourTargets;
        this.item2ndTargetOfThreeTargets = item2ndTargetOfThreeTargets;
        this.item3rdTargetOfFourTargets = item3rdTargetOfFourTargets;
        this.itemFinalTarget = itemFinalTarget;
        this.ivArrow = ivArrow;
        this.shimmerLayout = shimmerLayout;
        this.progressBar = progressBar;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.offerExpiryDate = offerExpiryDate;
        this.offerName = offerName;
        this.offerSubTitle = offerSubTitle;
        this.offerTitle = offerTitle;
        this.spentAmount = spentAmount;
        this.spentText = spentText;
        this.summaryText = summaryText;
    }

    @NonNull
    public static FragmentLoyaltyTargetWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns the app-wide component, which is null unless
        // one has been set, and that null is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyTargetWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null, attachToRoot has no effect and the returned view is not attached. If
        // root is given and attachToRoot is true, the view is also added to root. The explicit
        // type argument makes inflateInternal's result this class, so the layout resource must map
        // to a subclass of it.
        return ViewDataBinding.<FragmentLoyaltyTargetWidgetBinding>inflateInternal(inflater, R.layout.fragment_loyalty_target_widget, root, attachToRoot, component);
    }
}
