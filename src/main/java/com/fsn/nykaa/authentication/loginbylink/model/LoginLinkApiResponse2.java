/*
 * Wraps a JSON object; the view model posts one that holds the login response body on EventBus.
 */
package com.fsn.nykaa.authentication.loginbylink.model;

import org.json.JSONObject;

public class LoginLinkApiResponse2 {
    JSONObject json;

    public LoginLinkApiResponse2(JSONObject json){
        this.json = json;
    }
}
