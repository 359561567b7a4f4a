/*
 * Wires Hilt dependency injection into a bottom-sheet fragment. On attach it wraps the host
 * context in a Hilt context wrapper and runs a one-time injection step through the fragment's
 * component, which is itself created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory are all routed through Hilt, so views and view models built from this
 * fragment resolve against its component. The Activity overload of onAttach also checks that the
 * fragment is not re-attached to a different activity.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OffersDeltaBaseFragment extends NavigationBarBottomSheet implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach or getContext call, then created once and reused.
     */
    private ContextWrapper hiltContextWrapper;
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag keeps the component call to one per
     * instance.
     */
    private boolean injected = false;
    /**
     * Read from Hilt's flag when the wrapper is created; decides whether getContext returns null
     * once the fragment has no context.
     */
    private boolean disableGetContextFix;

    private void initializeContextWrapper() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory for the component manager; componentManager calls it at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Member injection runs only once per instance
        if (!this.injected) {
            this.injected = true;
            ((OfferSelectionListener) this.generatedComponent()).onOfferSelected((DeltaOffersBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no underlying context and the fix not disabled, null is returned; this also applies
        // before any attach, since the flag starts false.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Creates the wrapper lazily if getContext runs before onAttach.
        this.initializeContextWrapper();
        return this.hiltContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, so view models come from the
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a Hilt wrapper so views inflated from it can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContextWrapper;
        boolean sameActivity = true;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState fails with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        this.inject();
    }
}
