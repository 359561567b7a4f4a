/*
 * Hilt base for PlpActivity, built on ProductBaseActivity. A context-available callback registered
 * in the constructor calls inject, which performs member injection once through the
 * PlpActivityInjector view of the generated component.
 */
package com.fsn.nykaa.plp2.presentation.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fsn.nykaa.nykaabase.product.ProductBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PlpHiltActivity extends ProductBaseActivity {
  private boolean injected = false;

  PlpHiltActivity() {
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
  protected void inject() {
    if (!injected) {
      // The component is reached by casting this to GeneratedComponentManagerHolder, so the
      // runtime class must implement that interface, otherwise ClassCastException.
      injected = true;
      ((PlpActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlpActivity((PlpActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
