/*
 * Callbacks for leaving signup: asking to log in instead, or cancelling.
 */
package com.fsn.nykaa.authentication.views.fragment;

public interface SignupNavigationListener {
    void onLoginRequested();

    void onSignupCancelled();
}
