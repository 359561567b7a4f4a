/*
 * Reads feature settings that remote config stores as JSON strings. Every helper fetches the raw
 * string for a base key through RemoteConfigManager.getStringValue, parses it into a fresh
 * JSONObject and pulls out one typed sub-value, so nothing is cached between calls.
 * getBooleanConfig, getIntConfig, getLongConfig, getMapConfig, getStringSetConfig and
 * getStringConfigOrDefault only use the sub-value when the object's "enabled" flag is true; the
 * other readers ignore that flag. Malformed JSON does not escape as an exception. Instead it
 * yields the caller's default, null, an empty collection, an empty string or false.
 * isUserRegionEnabled builds on getBooleanConfig and getStringSetConfig.
 */
package com.fsn.nykaa.firebase.remoteconfigV2

import com.fsn.nykaa.util.Logger
import org.json.JSONException
import org.json.JSONObject

abstract class RemoteConfigHelper {

    companion object reader {

        @JvmStatic
        fun getBooleanConfig(
            remoteBaseConfigKey: String,
            subKey: String,
            defaultValue: Boolean
        ): Boolean {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                // A missing "enabled" counts as false. For example, {"enabled":true,"x":true} with
                // subKey "x" and default false gives true, while {"x":true} gives false.
                if (jsonObject.optBoolean("enabled", false)) {
                    jsonObject.optBoolean(subKey, defaultValue)
                } else {
                    defaultValue
                }
            } catch (e: JSONException) {
                // Only JSONException is caught, so any other exception thrown while reading the
                // config reaches the caller.
                defaultValue
            }
        }

        @JvmStatic
        fun getMapConfig(remoteBaseConfigKey: String, subKey: String): HashMap<String, CharSequence> {
            val map = HashMap<String, CharSequence>()
            try {
                val jsonObject = JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                if (jsonObject.optBoolean("enabled", false)) {

                    // This parses the same remote string a second time through
                    // getJsonObjectConfig. It returns the empty map when subKey is absent or is
                    // not a JSON object.
                    val jsonMap = getJsonObjectConfig(remoteBaseConfigKey, subKey) ?: return map

                    val jsonKeys: MutableIterator<String> = jsonMap.keys()
                    while (jsonKeys.hasNext()) {
                        val jsonKey = jsonKeys.next()
                        // optString turns non-string values into text, so 5 becomes "5". A missing
                        // value becomes "".
                        val jsonValue: CharSequence = jsonMap.optString(jsonKey, "")
                        // Entries with an empty key or an empty value are dropped. For example,
                        // {"a":"","b":"x"} yields only b=x.
                        if (jsonKey.isNotEmpty() && jsonValue.isNotEmpty()) {
                            map[jsonKey] = jsonValue
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return map
        }

        @JvmStatic
        fun getIntConfig(remoteBaseConfigKey: String, subKey: String, defaultValue: Int): Int {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                if (jsonObject.optBoolean("enabled", false)) {
                    // optInt coerces numeric strings and truncates fractions. For example, "3"
                    // gives 3 and 3.9 gives 3. Non-numeric values fall back to defaultValue.
                    jsonObject.optInt(subKey, defaultValue)
                } else {
                    defaultValue
                }
            } catch (e: JSONException) {
                defaultValue
            }
        }

        @JvmStatic
        fun getJsonObjectConfig(remoteBaseConfigKey: String, subKey: String): JSONObject? {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                // This ignores the "enabled" flag. It returns null when subKey is missing or is
                // not a JSON object.
                jsonObject.optJSONObject(subKey)
            } catch (e: JSONException) {
                null
            }
        }

        @JvmStatic
        fun getLongConfig(remoteBaseConfigKey: String, subKey: String, defaultValue: Long): Long {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                if (jsonObject.optBoolean("enabled", false)) {
                    // Coercion matches getIntConfig, but the result is widened to Long.
                    jsonObject.optLong(subKey, defaultValue)
                } else {
                    defaultValue
                }
            } catch (e: JSONException) {
                defaultValue
            }
        }

        @JvmStatic
        fun parseJson(remoteBaseConfigKey: String?): JSONObject? {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                jsonObject
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun getStringListConfig(remoteBaseConfigKey: String, subKey: String): ArrayList<String> {
            val stringList = ArrayList<String>()
            return try {
                val jsonObject = JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                // This is not gated by "enabled", and a missing or non-array subKey leaves the
                // list empty.
                jsonObject.optJSONArray(subKey)?.let { jsonArray ->
                    for (index in 0 until jsonArray.length()) {
                        val value: Any = jsonArray.get(index)
                        // Non-string elements are skipped. For example, ["a",1,"b"] yields [a, b].
                        if (value is String) {
                            stringList.add(value)
                        }
                    }
                }
                stringList
            } catch (e: Exception) {
                Logger.logInfo("RemoteConfigUtils", e.message)
                // The list is returned with whatever was added before the failure.
                stringList
            }
        }

        // Reads a comma-separated value and returns its trimmed entries
        fun getStringSetConfig(remoteBaseConfigKey: String, subKey: String): Set<String> {
            val set: MutableSet<String> = HashSet()
            try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                if (jsonObject.optBoolean("enabled", false)) {
                    // The same key is parsed again here to fetch the comma-separated text.
                    val configValue = getStringConfig(remoteBaseConfigKey, subKey)
                    // Splitting keeps interior empty pieces and drops only trailing ones. For
                    // example, "IN, AE ,,US," becomes ["IN"," AE ","","US"].
                    val array = configValue.split(",".toRegex()).dropLastWhile { element ->
                        element.isEmpty()
                    }.toTypedArray()
                    for (region in array) {
                        // This trims every character up to and including a space, which covers
                        // control characters. The earlier example becomes {"IN","AE","","US"}.
                        set.add(region.trim { it <= ' ' })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return set
        }

        fun getStringConfig(remoteBaseConfigKey: String, subKey: String): String {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                // This is not gated by "enabled", and a missing subKey gives "".
                jsonObject.optString(subKey, "")
            } catch (e: JSONException) {
                ""
            }
        }

        fun getStringConfigOrDefault(
            remoteBaseConfigKey: String,
            subKey: String,
            defaultValueToBeConsider: String
        ): String {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteBaseConfigKey))
                if (jsonObject.optBoolean("enabled", false)) {
                    // The caller's default is used both when "enabled" is false and when subKey is
                    // missing.
                    jsonObject.optString(subKey, defaultValueToBeConsider)
                } else {
                    defaultValueToBeConsider
                }
            } catch (e: JSONException) {
                defaultValueToBeConsider
            }
        }

        @JvmStatic
        fun isEnabled(remoteConfigKey: String): Boolean {
            // This reads "enabled" directly, so it is true only when that flag itself is true.
            return isSubKeyEnabled(remoteConfigKey, "enabled")
        }

        @JvmStatic
        fun isSubKeyEnabled(remoteConfigKey: String?, subKey: String?): Boolean {
            return try {
                val jsonObject =
                    JSONObject(RemoteConfigManager.getStringValue(remoteConfigKey))
                // No "enabled" gate applies here. A missing subKey or unparseable JSON gives
                // false.
                jsonObject.optBoolean(subKey, false)
            } catch (e: JSONException) {
                false
            }
        }

        fun isUserRegionEnabled(
            remoteBaseConfigKey: String,
            userRegion: String
        ): Boolean {
            var currentUserRegionEnabled = false
            // The all-regions flag goes through getBooleanConfig, so it only counts when "enabled"
            // is also true.
            if (!getBooleanConfig(
                    remoteBaseConfigKey,
                    "enabled_for_all_regions",
                    false
                )
            ) {
                try {
                    val listOfEnabledRegions: Set<String> =
                        getStringSetConfig(remoteBaseConfigKey, "regions")
                    Logger.logDebug(
                        "RemoteConfigUtils",
                        "all regions-$listOfEnabledRegions"
                    )
                    // The match is exact and case-sensitive. For example, with "regions":"IN,AE"
                    // the region "AE" passes and "ae" does not.
                    if (listOfEnabledRegions.contains(userRegion)) {
                        currentUserRegionEnabled = true
                        Logger.logDebug(
                            "RemoteConfigUtils",
                            "region found marking currentUserRegionEnabled-true"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                currentUserRegionEnabled = true
                Logger.logDebug(
                    "RemoteConfigUtils",
                    "marking in else part currentUserRegionEnabled-true"
                )
            }
            Logger.logDebug(
                "RemoteConfigUtils",
                "returning currentUserRegionEnabled-true"
            )
            return currentUserRegionEnabled
        }
    }
}
