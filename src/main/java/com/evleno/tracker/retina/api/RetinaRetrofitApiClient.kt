/*
 * Builds the Retrofit stack that the SDK's event calls go through: one shared Gson, an OkHttp
 * client with 30-second connect and read timeouts plus the client app's interceptors, and RxJava2
 * call adapters. A caller first gets a Retrofit from getRetrofit with a base URL, such as one read
 * by RetinaEnvironmentConfig, and then passes it to getApiCallInterface. Retrofit rejects a base
 * URL that does not end in "/".
 */
package com.evleno.tracker.retina.api

import com.evleno.tracker.retina.Retina
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetinaRetrofitApiClient {

    /**
     * Gson is built on first use and then shared by provideGson and every Retrofit this object
     * creates.
     */
    private val gson: Gson by lazy { GsonBuilder().create() }

    @JvmStatic
    fun provideGson(): Gson = gson

    /**
     * The client's own interceptors run before the request is sent; String bodies go out as they
     * are and responses are read as JSON.
     */
    @JvmStatic
    fun getRetrofit(baseUrl: String, clientInterceptorsProvider: Retina.ClientInterceptorsProvider?): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Interceptors are added in list order and run in that order. A null provider or a null
        // list adds none.
        clientInterceptorsProvider?.getInterceptors()?.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Each call creates a new proxy over the given Retrofit, so callers should keep the result
     * instead of asking again.
     */
    @JvmStatic
    fun getApiCallInterface(retrofit: Retrofit): RetinaApiCallInterface =
        retrofit.create(RetinaApiCallInterface::class.java)
}
