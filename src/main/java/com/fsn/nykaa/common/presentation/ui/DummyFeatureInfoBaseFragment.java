/*
 * Base fragment that gives a DummyFeatureInfoFragment Hilt injection. On attach it builds one
 * context wrapper around the host context, then casts generatedComponent() to
 * DummyFeatureComponent and injects this fragment once per instance. The component manager behind
 * generatedComponent() is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all hand out Hilt wrappers in place of the plain Fragment versions.
 */
package com.fsn.nykaa.common.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DummyFeatureInfoBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set once by initContextWrapper and never cleared; a later onAttach(Activity) checks that its
     * activity matches this wrapper's activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() goes back to
     * null.
     */
    private boolean contextInjected;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * For one attach both onAttach overloads call injectFragment, so this flag keeps injection to
     * a single call.
     */
    private boolean injected = false;

    DummyFeatureInfoBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before the first attach, super.getContext() is null and contextInjected is still false,
        // so the method returns null instead of wrapping a missing context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies once per instance.
    protected void injectFragment() {
        if (this.injected) {
            return;
        }
        // Set before inject runs. The instance must be a DummyFeatureInfoFragment, because the
        // cast that follows fails for any other subclass.
        this.injected = true;
        ((DummyFeatureComponent) generatedComponent()).inject((DummyFeatureInfoFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views get the FragmentComponentManager.createContextWrapper context; the super inflater is left
        // unchanged.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity. With
        // an activity host, the wrapper and injection are already done by then, so these two calls
        // return at once.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper runs, so the check below compares against a wrapper kept
        // from an earlier attach, not one just built.
        ContextWrapper existingWrapper = this.contextWrapper;
        // Passes on first attach, or when FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        Preconditions.checkState(existingWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
