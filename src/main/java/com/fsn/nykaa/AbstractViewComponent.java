/*
 * Activity-retained Hilt component type whose entry points let it build activity components and
 * expose the retained lifecycle that survives configuration changes.
 */
package com.fsn.nykaa;

public abstract class AbstractViewComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
