/*
 * Gets a CoroutineDispatcher from AppModule.INSTANCE.provideCoroutineScope, and Dagger's null
 * check throws if it is null.
 */
package com.fsn.nykaa.common.di;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CoroutineScopeProvider implements dagger.internal.Factory<CoroutineDispatcher> {
  public static CoroutineDispatcher provideCoroutineScope() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineScope());
  }
}
