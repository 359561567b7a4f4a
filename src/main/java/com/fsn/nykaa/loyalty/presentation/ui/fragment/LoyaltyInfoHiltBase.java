/*
 * Provides LoyaltyInfoFragment's Hilt wiring: a fragment component created on first use, a context
 * wrapper bound to it, and single member injection. On attach, either onAttach overload builds the
 * wrapper and then inject passes this instance to LoyaltyInfoFragmentComponent. getContext, the
 * layout inflater and the default ViewModel factory all resolve through that component, and the
 * wrapper and injected flag persist across attaches.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoyaltyInfoHiltBase extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Only initContext writes it, right after creating the wrapper, so true guarantees a wrapper
     * that getContext returns even once the base context is null.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    /**
     * Passes the layout resource to Fragment, whose default onCreateView inflates it.
     */
    LoyaltyInfoHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Created lazily with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    // Members are injected only once per instance.
    protected void inject() {
        // Setting the flag first makes the second onAttach overload a no-op and means a failed
        // injection is never retried.
        if (!this.injected) {
            this.injected = true;
            ((LoyaltyInfoFragmentComponent) generatedComponent()).inject((LoyaltyInfoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ordered after super.onAttach so the base context used for the wrapper is the host's.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapped around this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach finds this null and passes; only an earlier attach's wrapper gets
        // compared with the new activity.
        ContextWrapper attachedWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // False only when a wrapper exists from an earlier attach and FragmentComponentManager.findActivity of it is not this
        // activity.
        if (attachedWrapper != null && FragmentComponentManager.findActivity(attachedWrapper) != activity) {
            sameActivity = false;
        }
        // Fails with this message when the fragment is reattached to another activity, as the
        // cached wrapper was built for the first.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
