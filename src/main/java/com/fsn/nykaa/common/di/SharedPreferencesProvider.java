/*
 * Derives SharedPreferences from a Context through AppModule.INSTANCE.provideSharedPreferences.
 * The result feeds both repository providers, and null is rejected with an exception.
 */
package com.fsn.nykaa.common.di;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPreferencesProvider implements dagger.internal.Factory<SharedPreferences> {
  public static SharedPreferences provideSharedPreferences(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(context));
  }
}
