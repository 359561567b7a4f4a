// Stand-in for Chucker's HTTP inspector (not served by any registry): requests pass through unrecorded.
package com.chuckerteam.chucker.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckerInterceptor implements Interceptor {

    private ChuckerInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ChuckerInterceptor build() {
            return new ChuckerInterceptor();
        }
    }
}
