/*
 * Builds the account-deletion data layer by hand: provideUserApi obtains the ProfileDeleteApi
 * interface from ApiClientHolder, and provideUserRepository wraps that API, a UrlParamsProvider
 * and SharedPreferences in AccountDeleteRepositoryImpl, exposed only as ProfileDeleteRepository.
 */
package com.fsn.nykaa.profile.delete.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi
import com.fsn.nykaa.profile.delete.data.repository.AccountDeleteRepositoryImpl
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository

object DeleteAccountModule {

    /**
     * No instance is kept here, so every call goes back to ApiClientHolder.
     */
    fun provideUserApi(): ProfileDeleteApi {
        return ApiClientHolder.create(ProfileDeleteApi::class.java)
    }

    fun provideUserRepository(
        userApi: ProfileDeleteApi, networkHelper: UrlParamsProvider, sharedPreferences: SharedPreferences
    ): ProfileDeleteRepository = AccountDeleteRepositoryImpl(userApi, networkHelper, sharedPreferences)
}
