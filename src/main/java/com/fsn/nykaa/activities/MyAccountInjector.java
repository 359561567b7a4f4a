/*
 * Entry-point contract the generated component is cast to, so a V2MyAccountActivity can be
 * injected.
 */
package com.fsn.nykaa.activities;

public interface MyAccountInjector {
    void injectMyAccount(V2MyAccountActivity myAccount);
}
