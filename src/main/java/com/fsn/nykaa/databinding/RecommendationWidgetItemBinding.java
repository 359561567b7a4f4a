/*
 * Declares typed handles to twelve views of layout_recommendation_widget_item together with seven
 * bindable variables: a product, its index and a total, a filter query, a cart action listener, a
 * cart view model and a tracker. Each variable has an abstract setter for a subclass to implement
 * and a protected field where a subclass can keep the value. The protected constructor stores the
 * views once. The static inflate methods build the concrete binding from the layout.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.cart2.main.presentation.CartActionListener;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;

public abstract class RecommendationWidgetItemBinding extends ViewDataBinding {

    /**
     * mIndex and mTotal are boxed, so null stands for unset; no getters are declared for any of
     * the seven variables.
     */
    protected Integer mIndex;

    protected Integer mTotal;

    protected CartViewModel mSummaryViewModel;

    protected PushClevertapEventViewModel mTracker;

    protected Product mProduct;

    protected FilterQuery mFilterQuery;

    /**
     * Typed as CartActionListener, so any implementation of that type can be stored here.
     */
    protected CartActionListener mItemViewModel;

    /**
     * barrier and flow are ConstraintLayout helpers that arrange other views rather than show
     * content.
     */
    public final Barrier barrier;

    public final CartRangeAddViewV2 cartRangeAddView;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final Flow flow;

    public final AppCompatImageView icon;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView mrpText;

    public final TextView discountText;

    public final TextView badgeText;

    /**
     * All setters accept null and are abstract, so the variables can only be set on a concrete
     * subclass.
     */
    public abstract void setIndex(@Nullable Integer index);

    public abstract void setProduct(@Nullable Product product);

    public abstract void setTotal(@Nullable Integer total);

    public abstract void setFilterQuery(@Nullable FilterQuery filterQuery);

    public abstract void setItemViewModel(@Nullable CartActionListener itemViewModel);

    public abstract void setSummaryViewModel(@Nullable CartViewModel summaryViewModel);

    public abstract void setTracker(@Nullable PushClevertapEventViewModel tracker);

    /**
     * Inflates the binding object.
     */
    @NonNull
    public static RecommendationWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding object with a component.
     */
    @NonNull
    public static RecommendationWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new item view to root; false leaves root only as the source
        // of layout parameters.
        return ViewDataBinding.<RecommendationWidgetItemBinding>inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.layout_recommendation_widget_item, root, attachToRoot, component);
    }

    /**
     * The twelve views arrive in the order the fields are declared; the seven variables are not
     * constructor arguments and start out null.
     */
    protected RecommendationWidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, CartRangeAddViewV2 cartRangeAddView, ConstraintLayout container, Flow flow,
            AppCompatImageView icon, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
            TextView priceText, TextView mrpText, TextView discountText, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cartRangeAddView = cartRangeAddView;
        this.container = container;
        this.flow = flow;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.mrpText = mrpText;
        this.discountText = discountText;
        this.badgeText = badgeText;
    }
}
