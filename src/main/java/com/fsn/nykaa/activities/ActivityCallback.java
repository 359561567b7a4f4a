/*
 * Callback that receives a NykaaBaseActivity to act on when invoked.
 */
package com.fsn.nykaa.activities;

public interface ActivityCallback {
    void invoke(NykaaBaseActivity activity);
}
