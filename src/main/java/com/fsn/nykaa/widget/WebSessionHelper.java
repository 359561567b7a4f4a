/*
 * Copies the app's login session into WebView cookies. Each run wipes all WebView storage and
 * cookies, picks a signed-in token or, when allowed and enabled by remote config, a guest token,
 * and stores it with a guest flag as cookies for the API host. syncSessionCookies does this
 * without reporting back; observeSessionCookies runs it on each subscription and emits once
 * whether the session cookie was stored, delivered on the main thread.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.User;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;

public abstract class WebSessionHelper {

    /**
     * Removes data for every site, not just the API host; cookie removal runs asynchronously and
     * flush writes the cookie store to persistent storage.
     */
    public static void clearWebData(Context context) {
        // clear ALL webview storage
        WebStorage.getInstance().deleteAllData();
        // clear ALL webview cookies
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    private static Pair<String, Boolean> getSessionToken(Context context, boolean allowGuestSession) {
        // Stays null when there is no user, no usable token, or any exception, including an
        // encoding failure. The second value marks a guest token; a signed-in token wins even when
        // guests are allowed.
        Pair<String, Boolean> tokenPair = null;
        if (User.getInstance(context) != null) {
            try {
                if (!TextUtils.isEmpty(User.getInstance(context).getAuthenticationToken())) {
                    // Tokens are URL-encoded so they fit in a cookie value, e.g. a space becomes
                    // '+'.
                    tokenPair = new Pair<>(URLEncoder.encode(
                            User.getInstance(context).getAuthenticationToken(), "UTF-8"), false);
                } else if (allowGuestSession
                        && RemoteConfigHelper.isSubKeyEnabled(
                        "webview_token_flow",
                        "guestTokenSupport")
                        && !TextUtils.isEmpty(User.getInstance(context).getGuestToken())) {
                    tokenPair = new Pair<>(URLEncoder.encode(
                            User.getInstance(context).getGuestToken(), "UTF-8"), true);
                }
            } catch (Exception e) {
            }
        }
        return tokenPair;
    }

    private static String getApiHost() {
        return Uri.parse("https://" + "www.store.example/app-api/index.php").getHost();
    }

    private static void emitCookieResult(io.reactivex.ObservableEmitter<Boolean> emitter, Boolean value) {
        // Skips a null emitter, as passed by syncSessionCookies, and a disposed one, so a cookie
        // callback arriving after unsubscribe emits nothing.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(value);
            emitter.onComplete();
        }
    }

    private static void subscribeSessionCookies(Context context,
                                                boolean allowGuestSession,
                                                io.reactivex.ObservableEmitter<Boolean> emitter) {
        applySessionCookies(context, allowGuestSession, emitter);
    }

    public static io.reactivex.Observable<Boolean> observeSessionCookies(Context context, boolean allowGuestSession) {
        // Observable.create runs the work on the subscribing thread at each subscription, so every
        // subscriber wipes and resets the cookies again.
        return io.reactivex.Observable.<Boolean>create(emitter -> subscribeSessionCookies(context, allowGuestSession, emitter))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void syncSessionCookies(Context context, boolean allowGuestSession) {
        applySessionCookies(context, allowGuestSession, null);
    }

    private static void applySessionCookies(Context context,
                                            boolean allowGuestSession,
                                            io.reactivex.ObservableEmitter<Boolean> emitter) {
        // Clearing first means a missing token leaves the WebView with no session at all rather
        // than a stale one.
        clearWebData(context);
        Pair<String, Boolean> sessiontoken = getSessionToken(context, allowGuestSession);
        if (sessiontoken != null && !TextUtils.isEmpty(sessiontoken.first)) {
            String cookie = "PHPSESSID=" + sessiontoken.first;
            String isGuest = "is_guest=" + sessiontoken.second;
            // The guest flag is set before the session cookie, and only the session cookie's
            // callback reports a result, e.g. true once that cookie is stored.
            CookieManager.getInstance().setCookie(getApiHost(), isGuest);
            CookieManager.getInstance().setCookie(getApiHost(), cookie, result ->
                    emitCookieResult(emitter, result)
            );
        } else if (emitter != null && !emitter.isDisposed()) {
            // Without a token the observer still gets a single false and completion, so it never
            // waits indefinitely.
            emitter.onNext(false);
            emitter.onComplete();
        }
    }
}
