/*
 * Hilt base for BestPriceBottomSheetActivity. As soon as a Context is available, it injects that
 * activity's members once through the BestPriceInjector view of the generated component, and it
 * backs ViewModel creation with Hilt's factory. generatedComponent and initComponentManager share
 * one lazily created ActivityComponentManager. The SavedStateHandleHolder taken from that manager
 * is set up in onCreate and cleared in onDestroy.
 */
package com.fsn.nykaa.plp2.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BestPriceHiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();

  /**
   * Volatile so that the double-checked read in componentManager sees a fully built manager
   * written by another thread.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private SavedStateHandleHolder activityComponentManagerRef;

  /**
   * Guards inject so members are injected at most once, however often the context callback fires.
   */
  private boolean injected = false;

  BestPriceHiltActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Register the listener before onCreate() so that injection can happen before super.onCreate()
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  private void initComponentManager() {
    // Setup is skipped unless the Application is a dagger.hilt.internal.GeneratedComponentManager, which leaves
    // activityComponentManagerRef null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // When the holder reports isInvalid, it is given the activity's default ViewModel creation
      // extras.
      activityComponentManagerRef = componentManager().getSavedStateHandleHolder();
      if (activityComponentManagerRef.isInvalid()) {
        activityComponentManagerRef.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Still null when the Application is not a Hilt component manager, because onCreate then
    // skipped setup.
    if (activityComponentManagerRef != null) {
      activityComponentManagerRef.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the platform default factory to Hilt's activity factory and returns Hilt's factory in
    // its place.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Runs from the context-available callback registered in the constructor. The cast requires
    // the runtime class to be BestPriceBottomSheetActivity, otherwise ClassCastException.
    if (!injected) {
      injected = true;
      ((BestPriceInjector) generatedComponent()).injectBestPriceSheet((BestPriceBottomSheetActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
