/*
 * Builds, caches and hands out the Retrofit instance used for event uploads. The first getRetrofit
 * call sets up an OkHttp client with logging, Chucker and a pass-through network interceptor,
 * 20-second timeouts, Gson conversion and the companion's baseUrl. Later calls return that same
 * instance.
 */
package com.fsn.nykaa.clevertap

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ClevertapApiClient(private val context: Context) {

    companion object {
        /**
         * The API host every client built from here talks to.
         */
        @JvmStatic
        var baseUrl: String = "https://in1.api.clevertap.com/"
    }

    /**
     * Null until the first getRetrofit call and never rebuilt after that, so changing baseUrl
     * later does not affect this client.
     */
    private var retrofit: Retrofit? = null

    // Passes the request on unchanged.
    private fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    fun getRetrofit(context: Context):Retrofit?{

        if (retrofit == null) {

            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            // HEADERS level logs headers but not bodies, and the passcode header value is masked in
            // the log.
            logging.redactHeader("X-CleverTap-Passcode")

            val networkInterceptor = Interceptor { chain -> intercept(chain!!) }

            // Built with the context passed to getRetrofit; because the result is cached, only the
            // first call's context is used.
            val chuckerInterceptor = ChuckerInterceptor.Builder(context).build()
            // The application interceptors, logging first and then Chucker, see each call once.
            // The network interceptor runs only for requests that actually go out to the network.
            val client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(chuckerInterceptor)
                .addNetworkInterceptor(networkInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()

            retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit
    }
}
