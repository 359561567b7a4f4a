package com.fsn.nykaa.util

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads a JSON string (typically a remote-config value) into a model class with Gson. Null for an
 * empty or malformed string, so callers treat a missing config as absent.
 */
object JsonParser {

    private val gson = Gson()

    @JvmStatic
    fun <T> getClassFromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) {
            return null
        }
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            Logger.logDebug("JsonParser", "Could not parse ${clazz.simpleName}: ${e.message}")
            null
        }
    }
}
