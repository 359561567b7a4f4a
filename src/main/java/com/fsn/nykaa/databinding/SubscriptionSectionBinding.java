/*
 * Base binding for the subscription section layout, holding a nested subscribe binding and the
 * FrameLayout around it. Each is exposed under two field names that point to the same object, so
 * code using either name sees the same views.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class SubscriptionSectionBinding extends ViewDataBinding {

    public final BaseSubscribeBinding subscriptionBlock;
    public final FrameLayout container;
    /** The names the product page reads the subscribe block and its frame by. */
    public final BaseSubscribeBinding subscribeLayout;
    public final FrameLayout subscriptionContainer;

    protected SubscriptionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseSubscribeBinding subscriptionBlock, FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscriptionBlock = subscriptionBlock;
        this.container = container;
        // The aliases are copied from the constructor arguments, not looked up again, so each
        // alias is null exactly when its original is.
        this.subscribeLayout = subscriptionBlock;
        this.subscriptionContainer = container;
    }
    public static SubscriptionSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SubscriptionSectionBinding inflate(LayoutInflater inflater,
                                                     Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree for the caller to add
        // somewhere.
        return (SubscriptionSectionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_pdp_dynamic_section_subscription, null, false, bindingComponent);
    }
}
