/*
 * Tells Dagger how to build the SDK's network objects: a shared Gson and OkHttpClient, and an
 * unscoped Retrofit API, Repository and ViewModelFactory built on top of them.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.server_connection.NdnVisitorPrioritisationInterceptor;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Provides the network stack. The page API is built against NdnEnvironment.BASE_URL when it is
 * asked for, so it follows the environment that NdnSDK.init set.
 */
@Module
public class UtilsModule {

    @Provides
    @Singleton
    Gson provideGson() {
        // Registering SectionResultDeserializer means every SectionResult parsed through this
        // Gson, including inside Retrofit responses, keeps its raw JSON. Leniency lets Gson accept
        // JSON that strict parsing rejects.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(SectionResult.class, new SectionResultDeserializer())
                .setLenient()
                .create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // The interceptor runs on every call made with this client. Connecting and reading each
        // give up after 30 seconds, while the write timeout stays at OkHttp's default.
        return new OkHttpClient.Builder()
                .addInterceptor(new NdnVisitorPrioritisationInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    ApiCallInterface provideApiCallInterface(Gson gson, OkHttpClient okHttpClient) {
        // Converter order matters because Retrofit uses the first factory that handles a type:
        // scalar types such as String are read as raw text and everything else goes to Gson. The
        // RxJava2 adapter lets API methods return Rx types.
        return new Retrofit.Builder()
                .baseUrl(NdnEnvironment.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ApiCallInterface.class);
    }

    @Provides
    Repository provideRepository(ApiCallInterface apiCallInterface) {
        // Unscoped, so each request for a Repository creates a new one around the API passed in.
        return new Repository(apiCallInterface);
    }

    @Provides
    ViewModelFactory provideViewModelFactory(Repository repository) {
        return new ViewModelFactory(repository);
    }
}
