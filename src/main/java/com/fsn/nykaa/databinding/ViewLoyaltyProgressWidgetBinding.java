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

/**
 * Binding for the loyalty progress widget: nine progress items, nine icons, nine guidelines and
 * three groups. Every field is final and set once in the constructor.
 */
public abstract class ViewLoyaltyProgressWidgetBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * These are ConstraintLayout Group helpers. A visibility set on a Group applies to every view
     * it references.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final Group groupThird;

    /**
     * Moving a guideline at runtime shifts every view constrained to it.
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
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconSix;

    @NonNull
    public final ImageView iconSeven;

    @NonNull
    public final ImageView iconEight;

    @NonNull
    public final ImageView iconNine;

    /**
     * The nine item fields are bindings of included layouts, not views. Reach their views through
     * each binding.
     */
    @NonNull
    public final LoyaltyProgressItemBinding itemOne;

    @NonNull
    public final LoyaltyProgressItemBinding itemTwo;

    @NonNull
    public final LoyaltyProgressItemBinding itemThree;

    @NonNull
    public final LoyaltyProgressItemBinding itemFour;

    @NonNull
    public final LoyaltyProgressItemBinding itemFive;

    @NonNull
    public final LoyaltyProgressItemBinding itemSix;

    @NonNull
    public final LoyaltyProgressItemBinding itemSeven;

    @NonNull
    public final LoyaltyProgressItemBinding itemEight;

    @NonNull
    public final LoyaltyProgressItemBinding itemNine;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ProgressBar loadingBar;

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
     * nine LoyaltyProgressItemBinding. A swap therefore compiles silently, so keep the
     * one-through-nine order of the field list.
     */
    protected ViewLoyaltyProgressWidgetBinding(@Nullable Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout bottomLayout, @NonNull Group groupFirst,
            @NonNull Group groupSecond, @NonNull Group groupThird, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull Guideline guideline5,
            @NonNull Guideline guideline6, @NonNull Guideline guideline7,
            @NonNull Guideline guideline8, @NonNull Guideline guideline9,
            @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
            @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix,
            @NonNull ImageView iconSeven, @NonNull ImageView iconEight, @NonNull ImageView iconNine,
            @NonNull LoyaltyProgressItemBinding itemOne, @NonNull LoyaltyProgressItemBinding itemTwo,
            @NonNull LoyaltyProgressItemBinding itemThree,
            @NonNull LoyaltyProgressItemBinding itemFour, @NonNull LoyaltyProgressItemBinding itemFive,
            @NonNull LoyaltyProgressItemBinding itemSix,
            @NonNull LoyaltyProgressItemBinding itemSeven, @NonNull LoyaltyProgressItemBinding itemEight,
            @NonNull LoyaltyProgressItemBinding itemNine,
            @NonNull LinearLayout footerLayout, @NonNull RelativeLayout contentLayout,
            @NonNull ProgressBar loadingBar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull View dividerTop, @NonNull View dividerBottom) {
        // _localFieldCount is passed to the parent unchanged; a subclass passes one per included
        // binding it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static ViewLoyaltyProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.view_loyalty_progress_widget. attachToRoot true adds the view to root, and
     * a null root leaves the layout root's layout_ params unapplied.
     */
    @NonNull
    public static ViewLoyaltyProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewLoyaltyProgressWidgetBinding>inflateInternal(inflater, R.layout.view_loyalty_progress_widget, root, attachToRoot, component);
    }
}
