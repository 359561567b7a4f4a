/*
 * One-method callback that hands over a Bundle, a URL string and a registered flag.
 */
package com.fsn.nykaa.authentication.listener;

import android.os.Bundle;

public interface LoginBundleListener {
    void onLoginBundle(Bundle bundle, String strUrl, boolean isRegistered);
}
