/*
 * Process-wide holder for one shared token string, created on the first getInstance call through
 * the nested holder class.
 */
package com.fsn.nykaa.api;

import com.fsn.nykaa.util.Logger;

import java.util.concurrent.atomic.AtomicReference;

public class TokenHolder {

    AtomicReference<String> token = new AtomicReference<>();

    public static TokenHolder getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Returns the shared reference itself, so callers read and replace the token through it.
     */
    public AtomicReference<String> getToken(){

        return token;
    }

   private static abstract class SingletonHolder {
        private static final TokenHolder instance = new TokenHolder();
    }

    private TokenHolder() {
        Logger.logVerbose("TokenSingleton", "AtomicReference");
    }
}
