package com.fsn.nykaa;

/**
 * Builder of the application's activity-retained component, as Hilt declares it for AppHiltComponents.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
