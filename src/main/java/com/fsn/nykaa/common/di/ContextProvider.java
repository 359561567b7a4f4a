/*
 * Passes the given Context through AppModule.INSTANCE.provideContext, and Dagger's null check
 * rejects a null result.
 */
package com.fsn.nykaa.common.di;

import android.content.Context;

public abstract class ContextProvider implements dagger.internal.Factory<Context> {
  public static Context provideContext(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(context));
  }
}
