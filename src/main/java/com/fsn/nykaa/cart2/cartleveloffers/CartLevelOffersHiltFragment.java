package com.fsn.nykaa.cart2.cartleveloffers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Adds Hilt injection to a Fragment. injectIfNeeded passes this on as a CartLevelOffersFragment,
 * so subclasses are expected to be that type.
 */
public abstract class CartLevelOffersHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so that onAttach(Context) and onAttach(Activity) both running still
     * inject only once.
     */
    private boolean injected = false;

    /**
     * @param contentLayoutId The resource ID to be inflated.
     *                        see {@link Fragment#Fragment(int)}
     */
    CartLevelOffersHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Both values are built once, at the first attach; later attaches reuse them.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*hilt fragment*/ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the internal {@link FragmentComponentManager} used by this class.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so another thread never sees a half-built
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager that is used by {@link #getComponentManager} (and thus {@link
     * #generatedComponent} if it is not overridden.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Inject the Fragment if it hasn't been injected yet. This is done automatically in {@link
     * #onAttach(Context)}, but can be called earlier if the injections are needed before that (e.g.
     * in {@link #onCreate(Bundle)}).
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CartLevelOffersInjector) generatedComponent()).inject(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * @return The component used for Fragment injection.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so this returns null. After a detach it
        // returns the old wrapper only if the flag read at attach disables the fix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, so ViewModels created through the
        // default factory go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called when the Fragment is attached to its {@link Context}; the Fragment is injected here.
     */
    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    // Inflated views get the Hilt-wrapped context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /*hilt fragment*/ this));
    }

    // Fails if the Fragment is attached again to a different activity, then injects it.
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper. Null means this is the first attach; otherwise the
        // existing wrapper is compared with the new activity.
        ContextWrapper wrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
