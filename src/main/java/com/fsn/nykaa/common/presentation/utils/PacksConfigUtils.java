package com.fsn.nykaa.common.presentation.utils;

import android.content.Context;

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.User;

/*
Packs are enabled only when both the remote config flag and the user's packs config are on.
*/
public abstract class PacksConfigUtils {

    /**
     * Returns true only when the context is non-null, the remote flag "ss_packs_config" is on and
     * the user's packs config is on. A null context returns false without reading the remote flag.
     */
    public static final boolean isPacksConfigEnabled(Context context) {
        boolean isUserPacksConfigAvailable = false;
        if (context != null) {
            User user = User.getInstance(context);
            // A null user leaves the user side false, so the result is false whatever the remote
            // flag says.
            if (user != null) {
                isUserPacksConfigAvailable = user.isPacksConfig();
            }
            boolean isPacksConfigFlagEnabled = RemoteConfigHelper.isEnabled("ss_packs_config");
            return isPacksConfigFlagEnabled && isUserPacksConfigAvailable;
        }
        return false;
    }


}
