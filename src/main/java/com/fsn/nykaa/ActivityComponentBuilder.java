package com.fsn.nykaa;

/**
 * Builder of the application's activity component, as Hilt declares it for AppHiltComponents.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
