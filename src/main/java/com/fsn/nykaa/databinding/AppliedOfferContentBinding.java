/*
 * Declares the views of layout_offers_criteria as final fields that a subclass supplies through
 * the protected constructor. The class declares no bindable variables. Its single inflate method
 * creates the binding with DataBindingUtil's default component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.plp2.presentation.ui.customview.ProductRecommendationWidgetView;
import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_offers_criteria, the applied-offer criteria block: the offer's description,
 * its amount and quantity conditions with their status icons and actions, and the product widget
 * shown under them.
 */
public abstract class AppliedOfferContentBinding extends ViewDataBinding {

    /**
     * layoutParent and rootLayout are both ConstraintLayouts passed separately, and nothing here
     * ties either one to the binding's root view.
     */
    @NonNull
    public final ConstraintLayout layoutParent;

    @NonNull
    public final ImageView amountIcon;

    @NonNull
    public final ImageView quantityIcon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProductRecommendationWidgetView productWidget;

    @NonNull
    public final TextView primaryAction;

    @NonNull
    public final TextView secondaryAction;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView totalUniqueQuantity;

    /**
     * viewCriteria, viewCriteria1 and viewCriteria2 are plain Views told apart only by suffix and
     * position.
     */
    @NonNull
    public final View viewCriteria;

    @NonNull
    public final View viewCriteria1;

    @NonNull
    public final View viewCriteria2;

    /**
     * Fourteen views arrive by position and types repeat: five TextViews, three ImageViews, three
     * trailing Views and two ConstraintLayouts. Swapping two of a kind compiles and silently binds
     * the wrong view.
     */
    protected AppliedOfferContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutParent, ImageView amountIcon, ImageView quantityIcon,
            ImageView statusIcon, ConstraintLayout rootLayout,
            ProductRecommendationWidgetView productWidget, TextView primaryAction,
            TextView secondaryAction, TextView description, TextView subtitle,
            TextView totalUniqueQuantity, View viewCriteria, View viewCriteria1, View viewCriteria2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutParent = layoutParent;
        this.amountIcon = amountIcon;
        this.quantityIcon = quantityIcon;
        this.statusIcon = statusIcon;
        this.rootLayout = rootLayout;
        this.productWidget = productWidget;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.description = description;
        this.subtitle = subtitle;
        this.totalUniqueQuantity = totalUniqueQuantity;
        this.viewCriteria = viewCriteria;
        this.viewCriteria1 = viewCriteria1;
        this.viewCriteria2 = viewCriteria2;
    }

    @NonNull
    public static AppliedOfferContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the only entry point, with no parentless inflate, no explicit component and no
        // bind(View); attachToRoot true adds the root to the given parent.
        return ViewDataBinding.<AppliedOfferContentBinding>inflateInternal(inflater,
                R.layout.layout_offers_criteria, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
