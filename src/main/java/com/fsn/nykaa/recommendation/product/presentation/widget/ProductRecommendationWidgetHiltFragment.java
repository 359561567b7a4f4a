/*
 * Subclass of ProductRecommendationWidgetFragment that redirects member injection to
 * MustSellWidgetInjector and injects itself as a MustSellWidgetFragment. It keeps its own context
 * wrapper and its own injected and flag fields, separate from any fields of the same name in
 * superclasses. Its onAttach overloads call super first, then build this class's wrapper and
 * inject.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProductRecommendationWidgetHiltFragment extends ProductRecommendationWidgetFragment {
    /**
     * Captured from isFragmentGetContextFixDisabled on the first initContext and read by
     * getContext when no base context is present.
     */
    private boolean hiltFlagEnabled;
    /**
     * Guards this class's injectFragment so the must-sell injection happens at most once per
     * instance.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;

    @Override
    protected void injectFragment() {
        if (!this.injected) {
            // Marked before injecting so repeated attaches skip the inject call below. Because
            // this overrides injectFragment, any call to it made on this instance also runs this
            // version.
            this.injected = true;
            ((MustSellWidgetInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MustSellWidgetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Does nothing once a wrapper exists, so the first base context fixes both the wrapper and the
     * flag.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, this returns null rather than a wrapper.
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Re-wraps the inflater so that views inflated by this fragment can resolve its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws if this class already holds a wrapper from a different activity; the check passes
        // when no wrapper exists yet.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
