/*
 * Bottom-sheet base that wires Hilt into a fragment by hand. A lazily created
 * FragmentComponentManager supplies the generated component, which is cast to FragmentInjector to
 * fill a WhatsappModalSheet. On attach, the context wrapper is built once and injection runs once.
 * getContext and the layout inflater hand out contexts wrapped by FragmentComponentManager, so
 * lookups from this fragment's views reach its component. ViewModels get Hilt's fragment factory
 * wrapped around the base factory.
 */
package com.fsn.nykaa.whatsappmodel.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment
        extends NavigationBarBottomSheet
        implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    /**
     * Volatile, so the double-checked locking in componentManager() publishes one fully built
     * manager to every thread.
     */
    private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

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
  private boolean isInjected = false;
  /**
   * The androidx onAttach(Context) also calls onAttach(Activity), so both overloads reach this
   * method; the flag turns the second call into a no-op. The cast means the concrete fragment must
   * be a WhatsappModalSheet.
   */
  protected void injectOnce() {
    if (!isInjected) {
      isInjected = true;
      ((FragmentInjector) generatedComponent())
              .inject(((WhatsappModalSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                  super.getContext(), this);
            // Records whether Hilt's get-context fix is disabled; getContext reads this to decide
            // what to return once the fragment is detached.
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

    @Override
    public Context getContext() {
        // When detached, this returns null unless the fix is disabled, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment
        // resolve to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is attached again to a different activity
        // than its existing wrapper belongs to.
        Preconditions.checkState(
              contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
                      + " should not be retained.");
        initContextWrapper();
        injectOnce();

    }


}
