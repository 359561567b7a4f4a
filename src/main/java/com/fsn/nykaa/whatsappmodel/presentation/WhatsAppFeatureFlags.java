package com.fsn.nykaa.whatsappmodel.presentation;

/**
 * Feature flags for Whatsapp.
 */
public abstract class WhatsAppFeatureFlags {

    /**
     * Check if whatsapp feature is enabled
     */
    public static boolean isEnabled() {
        // Always true, so callers never see the feature disabled.
        return true;
    }
}
