// Stand-in for the gateway SDK's 3-D Secure 2 SDK details (no registry serves the SDK).
package com.payu.paymentparamhelper;

/**
 * Holds 3-D Secure 2 SDK details with nested key and render-option types; nothing in this stub
 * sets a field, so every getter, nested ones included, returns null.
 */
public class SdkInfo {

    private String sdkEncData;
    private String sdkAppId;
    private String sdkReferenceNumber;
    private String sdkTransId;
    private String sdkMaxTimeout;
    private SdkEphemPubKey sdkEphemPubKey;
    private DeviceRenderOptions deviceRenderOptions;

    public String getSdkEncData() {
        return sdkEncData;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getSdkReferenceNumber() {
        return sdkReferenceNumber;
    }

    public String getSdkTransId() {
        return sdkTransId;
    }

    public String getSdkMaxTimeout() {
        return sdkMaxTimeout;
    }

    public SdkEphemPubKey getSdkEphemPubKey() {
        return sdkEphemPubKey;
    }

    public DeviceRenderOptions getDeviceRenderOptions() {
        return deviceRenderOptions;
    }

    public static class SdkEphemPubKey {
        private String crv;
        private String kty;
        private String x;
        private String y;

        public String getCrv() {
            return crv;
        }

        public String getKty() {
            return kty;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }

    public static class DeviceRenderOptions {
        private String sdkInterface;
        private java.util.List<String> sdkUiType;

        public String getSdkInterface() {
            return sdkInterface;
        }

        public java.util.List<String> getSdkUiType() {
            return sdkUiType;
        }
    }
}
