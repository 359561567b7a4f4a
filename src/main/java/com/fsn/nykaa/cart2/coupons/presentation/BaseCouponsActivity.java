/*
 * Connects an activity to Hilt injection. The component manager is built lazily on first use, and
 * fields are injected once, as soon as the activity has a context. A saved-state holder for
 * view-model dependencies is set up in onCreate and cleared in onDestroy. Injection starts from
 * the listener registered in the constructor, which fires during super.onCreate, so injected
 * fields are ready once super.onCreate returns.
 */
package com.fsn.nykaa.cart2.coupons.presentation;

public abstract class BaseCouponsActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published inside the lock is seen by threads that read it without
     * locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final java.lang.Object componentManagerLock;
    /**
     * Makes inject run its body at most once per activity instance.
     */
    private boolean injected = false;
    /**
     * Set only when the application holds a component manager and otherwise left null, which is
     * why onDestroy checks it.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelComponentHolder;

    BaseCouponsActivity() {
        super();
        componentManagerLock = new java.lang.Object();
        // Registered in the constructor so the injection request is in place before any lifecycle
        // callback can run.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @java.lang.Override()
            public void onContextAvailable(android.content.Context context) {
                inject();
            }
        });
    }

    private void initViewModelComponent() {
        android.app.Application application = getApplication();
        // Only an application that holds a component manager can supply the holder, so other
        // applications skip this setup.
        if ((application instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            viewModelComponentHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default creation extras so saved-state
            // handles can be built for its view models.
            if (viewModelComponentHolder.isInvalid()) {
                viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Creates the component manager for this Activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Returns the {@code ComponentManager} for this Activity.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read keeps the usual path free of locking, and the
        // second read inside the lock stops two threads from each creating a manager.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Returns the generated component for this Activity.
     */
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt view models are built through the activity
        // component, while other view models still go to the superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag turns later calls into no-ops even if the context listener fires again.
        if (!injected) {
            // The cast assumes this object is a CouponsActivityV2, whose fields the component then
            // fills.
            injected = true;
            ((com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityComponent) (generatedComponent())).inject(((com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }

    @java.lang.Override()
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the application and the default creation
        // extras are available.
        initViewModelComponent();
    }

    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application held no component manager, and then there is nothing to clear.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.clear();
        }
    }
}
