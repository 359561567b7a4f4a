/*
 * Retries a request once when the server answers 451, after calling SecurityTokenStore.getSecToken
 * and attaching the token currently in TokenHolder. Any other response passes through unchanged.
 */
package com.fsn.nykaa.api;

import android.content.Context;

import com.fsn.nykaa.security.SecurityTokenStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRefreshInterceptor  implements Interceptor {

    private Context context;

    public TokenRefreshInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        boolean retried = false;
        try {
            if (response.code() == 451) {

                TokenHolder tokenHolder = TokenHolder.getInstance();

                SecurityTokenStore.getSecToken(context);

                // Both header spellings are removed before being added again, so the retry carries
                // one f_token and one f-token, plus re_f_token marking it as a retry.
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.addHeader("re_f_token", "true");
                requestBuilder.removeHeader("f_token");
                requestBuilder.removeHeader("f-token");

                // A null token makes addHeader throw before the first response is closed, and the
                // catch then returns that 451 response.
                requestBuilder.addHeader("f_token", tokenHolder.getToken().get());
                requestBuilder.addHeader("f-token", tokenHolder.getToken().get());

                response.close();
                retried = true;
                return chain.proceed(requestBuilder.build());

            } else {
                return response;
            }
        } catch (Exception e) {
            SecurityTokenStore.logTokenEvent("TokenVerifierInspector" + e.getMessage());
            // Only an I/O failure of the retry is rethrown; other failures are logged and the
            // first response is returned.
            if (retried && e instanceof IOException) {
                throw (IOException) e;
            }
            return response;
        }
    }
}
