/*
 * Always reports impersonation as enabled; nothing is read to decide this.
 */
package com.fsn.nykaa.impersonation.presentation.viewModel;

public abstract class ImpersonationFeatureFlags {

    public static boolean isImpersonationEnabled(){
        return true;
    }
}
