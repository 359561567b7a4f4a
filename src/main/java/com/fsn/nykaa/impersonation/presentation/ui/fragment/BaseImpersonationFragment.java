package com.fsn.nykaa.impersonation.presentation.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.c;
import dagger.hilt.internal.e;

/**
 * Base fragment that holds a ContextWrapper built on attach, lazily creates a component manager,
 * and injects itself at most once.
 */
public abstract class BaseImpersonationFragment extends Fragment implements c {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    /**
     * volatile so the double-checked lock in getComponentManager hands other threads a fully built
     * manager.
     */
    private volatile f componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseImpersonationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Built only on the first call; later attaches keep the first wrapper.
        if (contextWrapper == null) {
            contextWrapper = f.b(
                    super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.a.a(super.getContext());
        }
    }

    public final f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f createComponentManager() {
        return new f(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads call this, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((ImpersonationToggleFragmentInjector) generatedComponent())
                    .injectToggleFragment((ImpersonationToggleFragment) e.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless disableGetContextFix is set, so callers must not rely
        // on a Context before onAttach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // True when no wrapper exists yet or the wrapper's f.d value is this activity. A fragment
        // reattached to a different activity fails this.
        boolean isCorrectContext =
                wrapper == null || f.d(wrapper) == activity;
        dagger.hilt.internal.d.c(
                isCorrectContext,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Runs after the check so an existing wrapper is compared before it is reused.
        initializeComponentContext();
        injectFragment();
    }
}
