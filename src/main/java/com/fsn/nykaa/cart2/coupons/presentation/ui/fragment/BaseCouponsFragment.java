/*
 * Connects a fragment to Hilt injection. On attach it wraps the host context in a component-aware
 * wrapper and then injects the fragment's fields once through a lazily built component manager.
 * getContext and the layout inflater both return the wrapped context, so views and lookups reach
 * the fragment's component. View models from the default factory are built with Hilt's fragment
 * factory. The layout id given to the constructor is passed on to Fragment.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment;

public abstract class BaseCouponsFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and then reused; getContext returns this wrapper in place of the
     * host context.
     */
    private android.content.ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built. When true, getContext still returns
     * the old wrapper after detach instead of null.
     */
    private boolean contextFlag;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    private final java.lang.Object componentManagerLock;
    /**
     * Keeps inject to a single pass even though both onAttach overloads call it.
     */
    private boolean injected = false;

    BaseCouponsFragment(@androidx.annotation.LayoutRes()
    int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new java.lang.Object();
    }

    private void initContext() {
        // Keeps the first wrapper. Later attaches reuse it, and onAttach(Activity) checks that it
        // still belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the {@code ComponentManager} for this Fragment.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads from
        // creating two managers.
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    /**
     * Creates the component manager for this Fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        // Once set, later calls from either onAttach do nothing.
        if (!injected) {
            injected = true;
            ((com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragmentComponent) (generatedComponent())).inject(((com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragment) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }

    /**
     * Returns the generated component for this Fragment.
     */
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @java.lang.Override()
    public android.content.Context getContext() {
        // After detach super.getContext is null. With the flag false this returns null like a
        // plain fragment; with it true it returns the wrapper from the earlier attach.
        if (((super.getContext()) == null) && (!contextFlag)) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are created through the fragment component, and others go to the
        // superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @androidx.annotation.CallSuper()
    @java.lang.Override()
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // initContext runs before inject, so getContext already returns the wrapper while
        // injection runs.
        initContext();
        inject();
    }

    @java.lang.Override()
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a wrapper lets views inflated for this fragment reach its
        // component through their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @androidx.annotation.CallSuper()
    @java.lang.Override()
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // Throws if the fragment is attached again to a different activity, since the kept wrapper
        // would point at the old one. A first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState((wrapper == null) || (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
