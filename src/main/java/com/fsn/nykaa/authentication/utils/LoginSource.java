/*
 * Maps each login method to the string that stands for it in bundles and requests, and finds a
 * constant from that string.
 */
package com.fsn.nykaa.authentication.utils;

public enum LoginSource {

    EMAIL("email"),
    GOOGLE("google"),
    FACEBOOK("facebook"),
    WHATSAPP("whatsapp"),
    PHONENUMBER("phonenumber"),
    NUMBER("mobile");

    private String sourceOfLogin;

    LoginSource(String sourceOfLogin) {
        this.sourceOfLogin = sourceOfLogin;
    }

    /**
     * Linear scan with an exact, case-sensitive match: "mobile" gives NUMBER, while "Mobile",
     * "number" or null give null.
     */
    public static LoginSource findByValue(String value) {
        for (LoginSource sourceOfLogin : values()) {
            if (sourceOfLogin.getLoginSource().equals(value)){
                return sourceOfLogin;
            }
        }
        return null;
    }

    public String getLoginSource() {
        return sourceOfLogin;
    }


}
