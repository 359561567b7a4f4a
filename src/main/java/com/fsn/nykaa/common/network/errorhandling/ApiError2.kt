package com.fsn.nykaa.common.network.errorhandling

import android.text.TextUtils
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper

class ApiError2 {
    private var code: Int
    private var message: String
    private var title: String
    lateinit var apiErrorHandler: ErrorHandler
    fun refreshCode(): Int {
        code = apiErrorHandler.getErrorCode()
        return code
    }

    fun refreshMessage(): String {
        message = apiErrorHandler.getMessage()
        return message
    }

    fun getTitle(): String {
        title = apiErrorHandler.getTitle()
        if (TextUtils.isEmpty(title)) {
            title = "Error"
        }
        return title
    }

    private fun initHandler(apiErrorHandler: ErrorHandler) {
        this.apiErrorHandler = apiErrorHandler
        // The title is still empty here, so the handler's "Error" default fills it if config is
        // applied.
        this.apiErrorHandler.setError(code, message, title)

        val errorConfig = RemoteConfigHelper.parseJson("api_error_handler")
        this.apiErrorHandler.setConfig(errorConfig)

        val referrer = AppConfig.referrer
        // The reference id is the CRC32 hash of the referrer, shown after the message by
        // getMessage.
        this.apiErrorHandler.setReferenceId(NKUtils.crc32Hex(referrer))
    }

    constructor(message: String, code: Int, apiErrorHandler: ErrorHandler) {
        title = ""
        this.code = code
        this.message = message
        // The handler must be set up and given its config before applyConfig, which reads that
        // config and may overwrite the shown values.
        initHandler(apiErrorHandler)
        apiErrorHandler.applyConfig()
    }
}
