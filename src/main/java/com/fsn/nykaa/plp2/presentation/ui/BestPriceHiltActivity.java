package com.fsn.nykaa.plp2.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a;
import dagger.hilt.android.internal.managers.g;
import dagger.hilt.internal.c;
import dagger.hilt.internal.e;

/**
 * Base for BestPriceBottomSheetActivity. It injects once when a context becomes available and
 * holds activityComponentManagerRef from onCreate until onDestroy.
 */
public abstract class BestPriceHiltActivity extends AppCompatActivity implements c {
  private final Object componentLock = new Object();

  /**
   * Volatile so the unlocked first read in componentManager sees a fully built instance.
   */
  private volatile a componentManagerInstance;

  private g activityComponentManagerRef;

  private boolean injected = false;

  /**
   * Registering in the constructor guarantees the listener exists before any onCreate call.
   */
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
    // Setup is skipped unless the Application is a dagger.hilt.internal.b, which leaves
    // activityComponentManagerRef null.
    if (getApplication() instanceof dagger.hilt.internal.b) {
      activityComponentManagerRef = componentManager().b();
      if (activityComponentManagerRef.b()) {
        activityComponentManagerRef.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The ref stays null when onCreate skipped setup, so this check is required.
    if (activityComponentManagerRef != null) {
      activityComponentManagerRef.a();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final a componentManager() {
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

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps injection to one run even if the context callback fires more than once.
    if (!injected) {
      injected = true;
      ((BestPriceInjector) generatedComponent()).injectBestPriceSheet((BestPriceBottomSheetActivity) e.a(this));
    }
  }
}
