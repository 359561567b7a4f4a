/*
 * Hilt-style base for the product recommendation widget fragment. It wraps the fragment's context
 * so lookups reach the fragment's component, builds that component lazily, and injects the
 * concrete ProductRecommendationWidgetFragment on the first attach. Each onAttach overload runs
 * initContext and then injectFragment. Both are guarded, so repeated attaches reuse the first
 * wrapper and inject only once. getContext and onGetLayoutInflater hand out the wrapped context
 * rather than the raw one.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProductRecommendationWidgetHiltBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and then reused; onAttach(Activity) later compares its activity
     * against the new one.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * across threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Stores isFragmentGetContextFixDisabled for getContext, which consults it when the base
     * context is null.
     */
    private boolean hiltFlagEnabled;
    private boolean injected = false;

    ProductRecommendationWidgetHiltBase(int i) {
        super(i);
    }

    /**
     * Does nothing once a wrapper exists, so the flag reflects only the first base context.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The repeated null test under the lock stops two racing callers from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Protected so a subclass can redirect injection to a different injector and fragment type.
     */
    protected void injectFragment() {
        if (!this.injected) {
            // Flipped before injecting, so a later attach through either overload skips the inject
            // call below.
            this.injected = true;
            ((ProductRecommendationWidgetInjector) generatedComponent()).inject((ProductRecommendationWidgetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Detached with the flag off, this returns null like a plain fragment instead of a
        // wrapper.
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory creates the ViewModels, with the default factory passed in as
        // its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // Clones the inflater onto a wrapped context so that views inflated here can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes if no wrapper exists yet or the wrapper's activity matches; a different activity
        // fails the check and throws.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
