package com.fsn.nykaa;

/**
 * Builder of the application's fragment component, as Hilt declares it for AppHiltComponents.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
