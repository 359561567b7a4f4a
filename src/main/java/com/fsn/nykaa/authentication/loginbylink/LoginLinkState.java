/*
 * Maps each screen state of the login-link flow (validating, success or error) to the layout
 * resource inflated for it.
 */
package com.fsn.nykaa.authentication.loginbylink;

import com.fsn.nykaa.superstore.R;

public enum LoginLinkState {
    Validating(R.layout.layout_login_link_validation),
    Success(R.layout.layout_login_link_success),
    Error(R.layout.layout_login_link_error);

    private int layoutId;

    LoginLinkState(int layoutId){
        this.layoutId = layoutId;
    }

    public int getLayout(){
        return layoutId;
    }
}
