/*
 * Maps each login method to its code string and back: findByValue scans the constants with exact,
 * case-sensitive equals and returns null for an unknown or null code, and NUMBER matches only
 * "mobile".
 */
package com.fsn.payments.infrastructure.util.otpui;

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

  public static LoginSource findByValue(String value) {
    LoginSource[] values = LoginSource.values();
    for (LoginSource loginSource : values) {
      if (loginSource.getLoginSource().equals(value)) {
        return loginSource;
      }
    }

    return null;
  }

  public String getLoginSource() {
    return sourceOfLogin;
  }
}
