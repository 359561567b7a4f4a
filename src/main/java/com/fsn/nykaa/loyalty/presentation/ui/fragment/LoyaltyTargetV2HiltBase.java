package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;
import dagger.hilt.internal.e;

/**
 * Hilt base for LoyaltyTargetWidgetFragmentV2, the type inject() casts to.
 */
public abstract class LoyaltyTargetV2HiltBase extends Fragment implements c {
    /**
     * Volatile keeps the double-checked locking correct; a thread could otherwise see a partly
     * built manager.
     */
    private volatile f componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean hasHiltContext;
    private boolean injected = false;

    LoyaltyTargetV2HiltBase(int contentLayoutId) {
        // Fragment(int) inflates this layout in its default onCreateView.
        super(contentLayoutId);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f.b(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.a.a(super.getContext());
        }
    }

    // Created lazily with double-checked locking.
    public final f componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    // Members are injected only once per instance.
    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a failed injection is not retried by later calls.
            this.injected = true;
            ((LoyaltyTargetV2Component) generatedComponent()).inject((LoyaltyTargetWidgetFragmentV2) e.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only before any context exists while hasHiltContext is false; otherwise always the
        // stored wrapper.
        if (super.getContext() == null && !this.hasHiltContext) {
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
        // Both onAttach overloads may run for one attach; the null check in initContext and the
        // injected flag make the repeat harmless.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // False only when a wrapper exists from an earlier attach and f.d of it is not this
        // activity.
        if (attachedWrapper != null && f.d(attachedWrapper) != activity) {
            sameActivity = false;
        }
        d.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
