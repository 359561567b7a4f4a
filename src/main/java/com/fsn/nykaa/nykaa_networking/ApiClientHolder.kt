/*
 * Builds one shared Retrofit instance and makes typed services from it. initClient has to run
 * before create. It assembles an OkHttp client with the given timeouts, an optional disk cache and
 * the interceptors. It then stores the Retrofit built on that client, replacing any earlier one.
 * isClientInitialized lets callers check for the client before they ask for services.
 */
package com.fsn.nykaa.nykaa_networking

import android.content.Context
import com.fsn.nykaa.nykaa_networking.dto.NetworkParams
import com.fsn.nykaa.util.Logger
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the one API client of the app. initClient builds it from NetworkParams (its base URL is
 * the setting every service is built on); create then makes Retrofit services on it.
 */
class ApiClientHolder {

    companion object ApiClientFactory {
        private const val TAG = "ApiClientHolder"

        /**
         * Marked volatile so that a client stored by initClient on one thread is seen by create on
         * another.
         */
        @Volatile
        private var retrofit: Retrofit? = null

        @JvmStatic
        fun initClient(params: NetworkParams, context: Context) {
            val client = OkHttpClient.Builder()
                .connectTimeout(params.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(params.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(params.writeTimeout, TimeUnit.SECONDS)
            // With no cacheSize, no cache is set; otherwise responses are kept in an api_cache
            // folder under the app's cache directory, up to size bytes.
            params.cacheSize?.let { size ->
                client.cache(Cache(File(context.cacheDir, "api_cache"), size))
            }
            // Interceptors are added in list order, which is the order in which OkHttp runs them.
            params.interceptors.forEach { client.addInterceptor(it) }
            retrofit = Retrofit.Builder()
                .baseUrl(params.baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        @JvmStatic
        fun isClientInitialized(): Boolean = retrofit != null

        /**
         * Throws IllegalStateException before initClient has run.
         */
        @JvmStatic
        fun <T> create(service: Class<T>): T {
            val client = retrofit ?: throw IllegalStateException("ApiClientHolder.initClient has not run")
            return client.create(service)
        }

        @JvmStatic
        fun logError(message: String, error: Throwable?) {
            Logger.logError(TAG, message, error)
        }

        @JvmStatic
        fun logWarning(message: String) {
            Logger.logInfo(TAG, message)
        }
    }
}
