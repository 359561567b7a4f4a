/*
 * Callback contract with two ways to report an authentication outcome: each gets the calling
 * activity as a plain Object, a success flag, raw user-existence text, a token and string-encoded
 * extras.
 */
package com.fsn.nykaa.authentication.listener;

public interface AuthResponseListener {

    void onAuthResult(
        Object activity,
        boolean isSuccess,
        String userExistenceRaw,
        String token,
        String phoneEmailMap,
        String fieldsMapping,
        String errorsMapping,
        String td
    );

    void onAuthResultDetailed(
        Object activity,
        boolean isSuccess,
        String userExistenceRaw,
        String token,
        String contentResp,
        String contentStatus,
        String contentSubStatus,
        String phoneEmailMap,
        String td
    );
}
