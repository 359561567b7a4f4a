/*
 * Builds shared app dependencies by hand: the context, a background dispatcher, a URL parameter
 * provider, an error handler and the user preferences. Each function is a plain factory with no
 * caching of its own, and the context-based providers depend on the Context the caller passes in.
 */
package com.fsn.nykaa.common.di

import android.content.Context
import android.content.SharedPreferences
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.common.network.errorhandling.ApiErrorHandlerImpl
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppModule {

    /**
     * Returns the argument unchanged, so whatever Context the caller supplies is the one handed
     * on.
     */
    fun provideContext(applicationContext: Context): Context = applicationContext

    /**
     * Each call returns the result of a fresh Dispatchers.Default call, not a shared scope.
     */
    fun provideCoroutineScope(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    fun provideNetworkHelper(
        context: Context
    ): UrlParamsProvider = BaseUrlProvider.getInstance(context)

    /**
     * A new ApiErrorHandlerImpl is constructed on every call.
     */
    fun provideErrorHandler(): ErrorHandler = ApiErrorHandlerImpl()

    fun provideSharedPreferences(
        applicationContext: Context
    ): SharedPreferences = NKUtils.getUserPrefs(applicationContext)

}
