package com.nordalia.targetact.client;

import com.fsn.nykaa.superstore.R;

/**
 * This class contains references to the client's string resources
 */
public abstract class SdkResources {
    public static final int sdk_version = R.string.sdk_version;
}
