package com.fsn.nykaa.plp2.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;
import dagger.hilt.internal.e;

/**
 * Base for BestPriceBottomSheet. It sets up a context wrapper on attach and injects once through
 * SheetInjector.
 */
public abstract class PlpHiltViewFragment extends NavigationBarBottomSheet implements c {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully built instance.
   */
  private volatile f componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean contextWrapperReady;

  private boolean injected = false;

  private void initContextWrapper() {
    // Runs once. Later calls keep the first wrapper even if the host context changes.
    if (contextWrapper == null) {
      contextWrapper = f.b(super.getContext(), this);
      contextWrapperReady = dagger.hilt.android.flags.a.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and contextWrapperReady is false. Otherwise
    // the wrapper is built on demand.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f getComponentManager() {
    // Double check locking to make sure we only create a single instance
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected f createComponentManager() {
    return new f(this);
  }

  protected void inject() {
    // Both onAttach overloads call inject, and the flag is never reset, so injection runs once per
    // instance.
    if (!injected) {
      injected = true;
      ((SheetInjector) generatedComponent()).injectSheet((BestPriceBottomSheet) e.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if this was attached to a ContextWrapper with an incorrect base Context in the
    // ContextWrapper hierarchy..
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach because no wrapper exists yet. A later attach must pass the f.d
    // check.
    d.c(wrapper == null || f.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
