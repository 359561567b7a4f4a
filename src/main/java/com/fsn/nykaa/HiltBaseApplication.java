package com.fsn.nykaa;

import android.app.Application;

abstract class HiltBaseApplication extends Application implements dagger.hilt.internal.c {

    private final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {
        @Override
        public Object get() {
            return AppHiltComponents.builder().applicationContextModule(new dagger.hilt.android.internal.modules.a(HiltBaseApplication.this)).build();
        }
    });

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.d getComponentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        if(!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((NykaaApplication) dagger.hilt.internal.e.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
