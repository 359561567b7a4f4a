/*
 * Gets the ErrorHandler from AppModule.INSTANCE.provideErrorHandler with no inputs, and throws if
 * the module returns null.
 */
package com.fsn.nykaa.common.di;

import com.fsn.nykaa.common.network.errorhandling.ErrorHandler;

public abstract class ErrorHandlerProvider implements dagger.internal.Factory<ErrorHandler> {
  public static ErrorHandler provideErrorHandler() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideErrorHandler());
  }
}
