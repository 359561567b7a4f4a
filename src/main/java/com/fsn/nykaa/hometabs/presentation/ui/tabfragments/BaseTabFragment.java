/*
 * Base fragment that lazily creates one component manager, wraps its host context, and injects
 * itself as a BrandsFragment on attach. Both onAttach overloads build the wrapped context before
 * injecting, and getContext returns that wrapper instead of the raw host context. The layout
 * inflater is cloned onto a wrapper as well, so inflated views see the same component context.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseTabFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Created on first attach or getContext and reused afterwards; onAttach(Activity) checks it
     * against the new host activity.
     */
    private ContextWrapper componentContext;

    /**
     * Records whether the getContext fix is disabled; when it is, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    private boolean contextFlag;

    private boolean injected = false;

    BaseTabFragment(int layoutRes) {
        super(layoutRes);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once together with the wrapper, so later attaches do not re-read the flag.
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer read avoids locking after the first call, and the inner
     * check stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Set before injecting so that two onAttach calls in one attach do not inject twice.
        if (!injected) {
            injected = true;
            BrandsFragmentInjector brandsFragmentInjector = ((BrandsFragmentInjector) generatedComponent());
            brandsFragmentInjector.injectFragment((BrandsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the fix is disabled; otherwise the wrapper is built
        // on demand and returned.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings but swaps in a component wrapper, so
        // inflated views can reach the fragment's component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Throws if the fragment is reattached to a different activity, because the cached wrapper
        // would still point at the old one.
        Preconditions.checkState((wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
