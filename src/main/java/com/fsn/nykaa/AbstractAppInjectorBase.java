/*
 * Application-level component type that joins ApplicationInjector with Hilt entry points for the
 * fragment context fix and for building activity-retained components.
 */
package com.fsn.nykaa;

public abstract class AbstractAppInjectorBase implements
        ApplicationInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
