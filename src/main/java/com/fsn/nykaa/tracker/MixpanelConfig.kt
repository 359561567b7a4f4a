/*
 * Holds Mixpanel settings read by Gson: an enabled switch, a send-all flag, a trim size and a list
 * of config keys, with Kotlin defaults used when the constructor is called without them. equals
 * and hashCode cover all four fields, so instances compare by value.
 */
package com.fsn.nykaa.tracker

import com.google.gson.annotations.SerializedName

class MixpanelConfig(
        @SerializedName("enabled") var enabled: Boolean = false,

        @SerializedName("send_all") var sendAll: Boolean = false,

        @SerializedName("trim") var trimSize: Int = 900,

        @SerializedName("configs") var configKeySet: List<String> = emptyList(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MixpanelConfig) return false

        if (enabled != other.enabled) return false
        if (sendAll != other.sendAll) return false
        if (trimSize != other.trimSize) return false
        if (configKeySet != other.configKeySet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + sendAll.hashCode()
        // trimSize is already an Int, so it is added directly instead of through hashCode.
        result = 31 * result + trimSize
        result = 31 * result + configKeySet.hashCode()
        return result
    }

    override fun toString(): String {
        return "MixpanelConfig(enabled=$enabled, sendAll=$sendAll, trimSize=$trimSize, configKeySet=$configKeySet)"
    }
}
