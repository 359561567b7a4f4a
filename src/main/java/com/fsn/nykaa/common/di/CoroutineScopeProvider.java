package com.fsn.nykaa.common.di;

import kotlinx.coroutines.G;

public abstract class CoroutineScopeProvider implements dagger.internal.Factory<G> {
  /**
   * Needs no inputs; the scope comes straight from AppModule.INSTANCE.
   */
  public static G provideCoroutineScope() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineScope());
  }
}
