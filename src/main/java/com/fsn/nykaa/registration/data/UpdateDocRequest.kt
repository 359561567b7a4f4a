package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Step and device type default to "fileUpload" and "ANDROID", so callers only have to supply the
 * document.
 */
@JsonClass(generateAdapter = true)
data class UpdateDocRequest(
    @Json(name="registrationStep") val registrationStep: String = "fileUpload",
    @Json(name="document") val document: UpdateDocument,
    @Json(name="deviceType") val deviceType: String = "ANDROID",
) {
    companion object {
        /** Builds a request that uploads a single document with the default step and device type. */
        fun create(fieldName: String, doc: String = "", fileName: String = "doc.png"): UpdateDocRequest {
            // If doc is omitted, the data string is sent empty under the file name doc.png.
            return UpdateDocRequest(
                document = UpdateDocument(fieldName = fieldName, fileName = fileName, data = doc)
            )
        }
    }
}
