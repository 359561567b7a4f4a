package com.fsn.nykaa;

/**
 * Builder of the application's ViewModel component, as Hilt declares it for AppHiltComponents.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
