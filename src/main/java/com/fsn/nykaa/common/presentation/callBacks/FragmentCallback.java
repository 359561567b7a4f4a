/*
 * Lets an implementer receive a FragmentManager handed over by its caller.
 */
package com.fsn.nykaa.common.presentation.callBacks;

import androidx.fragment.app.FragmentManager;

public interface FragmentCallback {
    void attachFragmentManager(FragmentManager fragmentManager);
}
