/*
 * Declares the handles of a loyalty progress widget layout. These are two ConstraintLayouts, three
 * visibility Groups, nine numbered Guidelines, nine numbered pointer images, nine bindings of an
 * included target row, a progress bubble pair, a ProgressBar, two TextViews and two divider Views.
 * A concrete subclass resolves every one of them and passes them to the constructor, which only
 * stores them after ViewDataBinding's setup. Callers enter through the static inflate methods. The
 * three-argument form supplies the default binding component, and both hand the layout resource to
 * inflateInternal, which returns the concrete binding cast to this type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class ViewLoyaltyProgressWidgetBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so showing one
     * of these Groups and hiding the others switches a whole set of views in one call each.
     */
    @NonNull
    public final Group group2Targets;

    @NonNull
    public final Group group3Targets;

    @NonNull
    public final Group group4Targets;

    /**
     * The guidelines, pointer images and row bindings are numbered one to nine in parallel. Only
     * that shared numbering links guidelineN, icProgressPointerN and the Nth item; this class
     * imposes no pairing between them.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final Guideline guideline7;

    @NonNull
    public final Guideline guideline8;

    @NonNull
    public final Guideline guideline9;

    @NonNull
    public final ImageView icProgressPointer1;

    @NonNull
    public final ImageView icProgressPointer2;

    @NonNull
    public final ImageView icProgressPointer3;

    @NonNull
    public final ImageView icProgressPointer4;

    @NonNull
    public final ImageView icProgressPointer5;

    @NonNull
    public final ImageView icProgressPointer6;

    @NonNull
    public final ImageView icProgressPointer7;

    @NonNull
    public final ImageView icProgressPointer8;

    @NonNull
    public final ImageView icProgressPointer9;

    /**
     * The item fields are bindings of an included row layout, not views, so the row's own views
     * are reached through each binding's fields.
     */
    @NonNull
    public final ItemLoyaltyTargetRowBinding itemOne;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemTwo;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemThree;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemFour;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemFive;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemSix;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemSeven;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemEight;

    @NonNull
    public final ItemLoyaltyTargetRowBinding itemNine;

    @NonNull
    public final LinearLayout llProgressBubble;

    @NonNull
    public final RelativeLayout llProgressBubbleRectangle;

    @NonNull
    public final ProgressBar progressBarTarget;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * All arguments are positional and come in runs of one type: nine Guideline, nine ImageView,
     * nine ItemLoyaltyTargetRowBinding. A swap therefore compiles silently, so keep the
     * one-through-nine order of the field list.
     */
    protected ViewLoyaltyProgressWidgetBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout bottomLayout, @NonNull Group group2Targets,
            @NonNull Group group3Targets, @NonNull Group group4Targets, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull Guideline guideline5,
            @NonNull Guideline guideline6, @NonNull Guideline guideline7,
            @NonNull Guideline guideline8, @NonNull Guideline guideline9,
            @NonNull ImageView icProgressPointer1, @NonNull ImageView icProgressPointer2, @NonNull ImageView icProgressPointer3,
            @NonNull ImageView icProgressPointer4, @NonNull ImageView icProgressPointer5, @NonNull ImageView icProgressPointer6,
            @NonNull ImageView icProgressPointer7, @NonNull ImageView icProgressPointer8, @NonNull ImageView icProgressPointer9,
            @NonNull ItemLoyaltyTargetRowBinding itemOne, @NonNull ItemLoyaltyTargetRowBinding itemTwo,
            @NonNull ItemLoyaltyTargetRowBinding itemThree,
            @NonNull ItemLoyaltyTargetRowBinding itemFour, @NonNull ItemLoyaltyTargetRowBinding itemFive,
            @NonNull ItemLoyaltyTargetRowBinding itemSix,
            @NonNull ItemLoyaltyTargetRowBinding itemSeven, @NonNull ItemLoyaltyTargetRowBinding itemEight,
            @NonNull ItemLoyaltyTargetRowBinding itemNine,
            @NonNull LinearLayout llProgressBubble, @NonNull RelativeLayout llProgressBubbleRectangle,
            @NonNull ProgressBar progressBarTarget, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull View dividerTop, @NonNull View dividerBottom) {
        // super must run first, so that ViewDataBinding's root and component are set up. Each
        // field then takes the argument of the same name, so only the parameter order decides
        // which view a numbered field holds.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.group2Targets = group2Targets;
        this.group3Targets = group3Targets;
        this.group4Targets = group4Targets;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.icProgressPointer1 = icProgressPointer1;
        this.icProgressPointer2 = icProgressPointer2;
        this.icProgressPointer3 = icProgressPointer3;
        this.icProgressPointer4 = icProgressPointer4;
        this.icProgressPointer5 = icProgressPointer5;
        this.icProgressPointer6 = icProgressPointer6;
        this.icProgressPointer7 = icProgressPointer7;
        this.icProgressPointer8 = icProgressPointer8;
        this.icProgressPointer9 = icProgressPointer9;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.llProgressBubble = llProgressBubble;
        this.llProgressBubbleRectangle = llProgressBubbleRectangle;
        this.progressBarTarget = progressBarTarget;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @NonNull
    public static ViewLoyaltyProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns the app-wide component, which is null unless
        // one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoyaltyProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot is ignored and the view comes back detached. The explicit
        // type argument makes the result this class, so the layout resource must map to a subclass
        // of it.
        return ViewDataBinding.<ViewLoyaltyProgressWidgetBinding>inflateInternal(inflater, R.layout.view_loyalty_progress_widget, root, attachToRoot, component);
    }
}
