/*
 * Reads the welcome_offers remote-config entry: feature switches through isEnabled and
 * isSubKeyEnabled, and per-slot JSON objects for PLP, PDP, order confirmation and payment
 * messages. getWelcomeImage turns a slot's JSON into a WelcomeImageModel paired with an insertion
 * position, or returns null.
 */
package com.fsn.nykaa.util;

import android.content.Context;
import android.util.Pair;

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.plp.model.WelcomeImageModel;

import org.json.JSONObject;

public abstract class WelcomeOffers {

    private static JSONObject getOrderConfirmationConfig(){
        return RemoteConfigHelper.getJsonObjectConfig("welcome_offers", "orderConfirmation");
    }

    public static JSONObject getPdpImagesConfig(){
        return RemoteConfigHelper.getJsonObjectConfig("welcome_offers", "pdpImages");
    }

    public static JSONObject getPlpImagesConfig(){
        return RemoteConfigHelper.getJsonObjectConfig("welcome_offers", "plpImages");
    }

    public static JSONObject getPaymentMessagesConfig(){
        return RemoteConfigHelper.getJsonObjectConfig("welcome_offers", "paymentMessages");
    }

    /**
     * Whether the welcome (install) offers are switched on in remote config.
     */
    public static boolean isInstallOfferEnabled(){
        return RemoteConfigHelper.isEnabled("welcome_offers");
    }

    public static boolean isCallUpsApiEnabled(){
        return RemoteConfigHelper.isSubKeyEnabled("welcome_offers", "callUpsAPI");
    }

    public static boolean isOfferCountCheckEnabled(){
        return RemoteConfigHelper.isSubKeyEnabled("welcome_offers", "checkofferCount");
    }

    /**
     * Whether remote config switches off the tap on the welcome offer banner (off unless set).
     */
    public static boolean isBannerClickDisabled(){
        return RemoteConfigHelper.isSubKeyEnabled("welcome_offers", "disableBannerClick");
    }

    /**
     * Returns null for a null slot, a missing config, an install-offer count outside 1 to 3 while
     * the count check is on, or any exception, which the empty catch swallows.
     */
    public static Pair<WelcomeImageModel, Integer> getWelcomeImage(Context context, WelcomeSlot slot) {
        try {
            JSONObject imagesConfig = null;
            // Calling equals on the constant keeps a null slot from throwing; a null slot simply
            // matches no branch.
            if (WelcomeSlot.PLP.equals(slot)) {
                imagesConfig = getPlpImagesConfig();
            } else if (WelcomeSlot.PDP.equals(slot)) {
                imagesConfig = getPdpImagesConfig();
            } else if (WelcomeSlot.ORDER_CONFIRMATION.equals(slot)) {
                imagesConfig = getOrderConfirmationConfig();
            }
            if (imagesConfig != null) {
                // Defaults apply when a key is absent: aspect ratio 1:1, an empty deep link and
                // position -1.
                String aspectRatio = imagesConfig.optString("aspectRatio", "1:1");
                String deepLinkUrl = imagesConfig.optString("deeplinkUrl", "");
                int position = imagesConfig.optInt("position", -1);

                // With the count check on, the user's install-offer count picks imageUrl_1, _2 or
                // _3; a missing key gives an empty URL, because optString defaults to an empty
                // string.
                if (isOfferCountCheckEnabled()) {
                    if (User.getInstallOfferCount(context) == 1) {
                        return new Pair<>(new WelcomeImageModel(imagesConfig.optString("imageUrl_1"), aspectRatio, deepLinkUrl), position);
                    } else if (User.getInstallOfferCount(context) == 2) {
                        return new Pair<>(new WelcomeImageModel(imagesConfig.optString("imageUrl_2"), aspectRatio, deepLinkUrl), position);
                    } else if (User.getInstallOfferCount(context) == 3) {
                        return new Pair<>(new WelcomeImageModel(imagesConfig.optString("imageUrl_3"), aspectRatio, deepLinkUrl), position);
                    } else {
                        return null;
                    }
                } else {
                    // With the check off, getString requires imageUrl_1 and throws JSONException
                    // when it is absent, which ends in the null return below.
                    return new Pair<>(new WelcomeImageModel(imagesConfig.getString("imageUrl_1"), aspectRatio, deepLinkUrl), position);
                }
            }
        } catch (Exception e) {}
        return null;
    }

    public enum WelcomeSlot {
        PLP, PDP, ORDER_CONFIRMATION
    }

}
