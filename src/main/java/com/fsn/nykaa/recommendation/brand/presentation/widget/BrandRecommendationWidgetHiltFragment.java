package com.fsn.nykaa.recommendation.brand.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a;
import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.c;
import dagger.hilt.internal.e;

public abstract class BrandRecommendationWidgetHiltFragment extends Fragment implements c {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile f componentManager;
    private boolean hiltFlagEnabled;
    private boolean injected = false;

    BrandRecommendationWidgetHiltFragment(int i) {
        super(i);
    }

    private void initContext() {
        // Built once; later calls keep the first wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = f.b(super.getContext(), this);
            this.hiltFlagEnabled = a.a(super.getContext());
        }
    }

    public final f getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f createComponentManager() {
        return new f(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Set before injecting because both onAttach overloads call this method; the flag
            // limits injection to one run.
            this.injected = true;
            ((BrandRecommendationWidgetInjector) generatedComponent()).inject((BrandRecommendationWidgetFragment) e.a(this));
        }
    }

    @Override // dagger.hilt.internal.c
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override 
    public Context getContext() {
        // Before attach, with no base context, this returns null unless initContext has already
        // set the flag.
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override 
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.b(this, super.getDefaultViewModelProviderFactory());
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
        return onGetLayoutInflater.cloneInContext(f.c(onGetLayoutInflater, this));
    }

    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to this same activity; a retained fragment
        // reattached elsewhere fails the check.
        ContextWrapper wrapper = this.contextWrapper;
        dagger.hilt.internal.d.c(wrapper == null || f.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
