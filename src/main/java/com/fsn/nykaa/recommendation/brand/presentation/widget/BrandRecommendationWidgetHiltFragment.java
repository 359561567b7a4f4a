/*
 * Hilt-style base for the brand recommendation widget fragment. It wraps the fragment's context so
 * lookups through it reach the fragment's component, builds that component lazily, and injects the
 * concrete BrandRecommendationWidgetFragment on the first attach. Either onAttach overload runs
 * initContext and then injectFragment. Both steps are guarded, so a repeated attach neither
 * creates a second wrapper nor injects twice. getContext and the layout inflater hand out the
 * wrapped context instead of the raw one.
 */
package com.fsn.nykaa.recommendation.brand.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BrandRecommendationWidgetHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and then reused; a later onAttach(Activity) checks that it still
     * belongs to the same activity.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, which getContext reads when the
     * fragment has no base context.
     */
    private boolean hiltFlagEnabled;
    private boolean injected = false;

    BrandRecommendationWidgetHiltFragment(int i) {
        super(i);
    }

    /**
     * Does nothing once a wrapper exists, so the flag is captured only from the first base context
     * seen.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock keeps two racing threads from each building a
                // manager.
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

    protected void injectFragment() {
        if (!this.injected) {
            // Set before injecting, so a repeat attach through either overload skips the inject
            // call below.
            this.injected = true;
            ((BrandRecommendationWidgetInjector) generatedComponent()).inject((BrandRecommendationWidgetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override 
    public Context getContext() {
        // With no base context and the flag off, this returns null like a plain detached fragment
        // instead of handing out a wrapper.
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override 
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes ViewModel creation through Hilt's fragment factory, with the default factory as
        // the fallback.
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
        // Clones the inflater onto a wrapped context so that views inflated for this fragment can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the wrapper's activity is this one; attaching to a
        // different activity fails the check and throws.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
