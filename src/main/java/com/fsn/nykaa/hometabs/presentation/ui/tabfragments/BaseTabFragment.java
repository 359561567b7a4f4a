package com.fsn.nykaa.hometabs.presentation.ui.tabfragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a;
import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.d;
import dagger.hilt.internal.e;

/**
 * Base for tab fragments needing injection. It supplies a wrapped context, a wrapped inflater and
 * a wrapped view model factory.
 */
public abstract class BaseTabFragment extends Fragment implements dagger.hilt.internal.c {
    /**
     * Volatile, and created under the double-checked lock in getComponentManager, so it is built
     * at most once across threads.
     */
    private volatile f componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean contextFlag;

    private boolean injected = false;

    BaseTabFragment(int layoutRes) {
        super(layoutRes);
    }

    /**
     * The wrapped context is built once, on the first attach or getContext call. Later calls reuse
     * it even after the host changes.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextFlag = a.a(super.getContext());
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

    /**
     * Both onAttach overloads call this, and Android's onAttach(Context) also calls
     * onAttach(Activity). The flag stops the second call from injecting again.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            BrandsFragmentInjector brandsFragmentInjector = ((BrandsFragmentInjector) generatedComponent());
            brandsFragmentInjector.injectFragment((BrandsFragment) e.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and contextFlag is false. Otherwise the
        // wrapped context is returned, created on demand.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped before injection, so anything injection reads through getContext
        // sees the wrapped one.
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // A cloned inflater is used, so this fragment's views are not inflated through the host's
        // shared instance.
        return superInflater.cloneInContext(f.c(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // The condition holds on the first attach, when no wrapped context exists yet. Later
        // attaches must come from the same activity, as the message states.
        d.c((wrappedContext == null || f.d(wrappedContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }
}
