/*
 * Application base that owns the Hilt application component and injects the app object through it
 * once, before the platform's own onCreate work runs.
 */
package com.fsn.nykaa;

import android.app.Application;

abstract class HiltBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * The supplier builds the component with this application as its context module; the manager
     * calls it on the first generatedComponent request and reuses that component afterwards.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return AppHiltComponents.builder().applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltBaseApplication.this)).build();
        }
    });

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * The flag keeps injection to a single run even if this is called again; the cast requires the
     * running subclass to be NykaaApplication.
     */
    protected void injectIfNeeded() {
        if(!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((NykaaApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means injected fields are already set when subclass code
        // runs after its own super call.
        injectIfNeeded();
        super.onCreate();
    }
}
