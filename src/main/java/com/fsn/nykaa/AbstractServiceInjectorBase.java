/*
 * ViewModel-scoped Hilt component type that also exposes the entry point Hilt uses to reach
 * view-model factories.
 */
package com.fsn.nykaa;

public abstract class AbstractServiceInjectorBase implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
