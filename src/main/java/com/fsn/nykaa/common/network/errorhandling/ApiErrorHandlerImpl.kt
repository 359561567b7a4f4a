/*
 * Holds one API error's status code, message, title, page and image URLs and display type, and can
 * replace them from a JSON config. Callers fill it with setError, setConfig and setReferenceId,
 * then call applyConfig. When the config is enabled, the first enabled entry in its "errors" array
 * whose statusCode matches overwrites the shown values, and blank title and message then get
 * fallback text. getMessage adds the reference id on a new line after the message.
 */
package com.fsn.nykaa.common.network.errorhandling

import android.text.TextUtils
import org.json.JSONObject

class ApiErrorHandlerImpl : ErrorHandler {
    // Show Error
    private var statusCode = 0
    private var errorMessage = ""
    private var errorTitle = ""
    private var errorPageUrl = ""
    private var errorImageUrl = ""
    private var displayType: String? = null

    // Error Config
    private var errorConfig: JSONObject? = null

    // Log Error
    private var referenceId: String? = null

    // private Members
    private fun applyDefaults() {
        // This runs only after a config lookup, because a matched entry without "errorTitle" or
        // "errorMessage" leaves these fields as empty strings.
        if (TextUtils.isEmpty(getTitle())) {
            setTitle("Error")
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "Oops! Something seems to have gone wrong. Please try again."
        }
    }

    private val isEnabled: Boolean
        get() = errorConfig!!.optBoolean("enabled", false)

    /**
     * Entries are checked in array order and the loop stops at the first match. A missing
     * "statusCode" reads as 0 through optInt, so such an entry can only match code 0.
     */
    private fun parseErrors() {
        val errorsArray = errorConfig!!.optJSONArray("errors")
        if (errorsArray != null && errorsArray.length() > 0) {
            for (index in 0 until errorsArray.length()) {
                val error = errorsArray.optJSONObject(index)
                val jsonErrorCode = error.optInt("statusCode")
                // optBoolean defaults to false, so an entry that has no "enabled" key never
                // matches.
                val isErrorEnable = error.optBoolean("enabled")
                if (getErrorCode() == jsonErrorCode && isErrorEnable) {
                    // Keys missing from the matched entry become empty strings and replace the
                    // values from setError. applyDefaults refills only the title and message, not
                    // the URLs.
                    setPageUrl(error.optString("errorPageUrl"))
                    setImageUrl(error.optString("errorImageUrl"))
                    setTitle(error.optString("errorTitle"))
                    errorMessage = error.optString("errorMessage")
                    displayType = error.optString("displayType")
                    break
                }
            }
        }

        // Apply defaults
        applyDefaults()
    }

    // Public Members
    override fun getMessage(): String {
        // For example, the message "Try again" with reference id "1a2b" gives "Try again\nRefId:
        // 1a2b". With no id or an empty one, the plain message is returned.
        return try {
            StringBuilder(errorMessage).apply {
                if (!TextUtils.isEmpty(referenceId)) {
                    this.append("\nRefId: $referenceId")
                }
            }.toString()
        } catch (exception: Exception) {
            errorMessage
        }
    }

    /**
     * Config is read only when one was passed to setConfig and its top-level enabled flag is
     * true; otherwise the values from setError stay and no defaults are applied.
     */
    override fun applyConfig() {
        // The null check runs first, so isEnabled's !! is never reached when no config was set.
        if (errorConfig != null && isEnabled) {
            parseErrors()
        }
    }

    override fun getErrorCode(): Int {
        return statusCode
    }

    override fun getImageUrl(): String {
        return errorImageUrl
    }

    override fun getPageUrl(): String {
        return errorPageUrl
    }

    override fun getTitle(): String {
        return errorTitle
    }

    /**
     * parseErrors matches entries against the code stored here, so this must run before
     * applyConfig.
     */
    override fun setError(code: Int, errorMessage: String, errorTitle: String) {
        setStatusCode(code)
        this.errorMessage = errorMessage
        setTitle(errorTitle)
    }

    override fun setConfig(remoteConfig: JSONObject?) {
        this.errorConfig = remoteConfig
    }

    override fun setReferenceId(referenceId: String) {
        this.referenceId = referenceId
    }

    // Setters
    fun setImageUrl(errorImageUrl: String) {
        this.errorImageUrl = errorImageUrl
    }

    fun setPageUrl(errorPageUrl: String) {
        this.errorPageUrl = errorPageUrl
    }

    fun setTitle(title: String) {
        this.errorTitle = title
    }

    fun setStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }
}
