/*
 * Request body for removing an uploaded KYC document. ofFieldName wraps the field name in a
 * RemoveDocument and keeps the defaults "fileRemove" and "ANDROID".
 */
package com.fsn.nykaa.registration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocRemoveRequest(
    @Json(name = "registrationStep") val registrationStep: String = "fileRemove",
    @Json(name = "document") val document: RemoveDocument,
    @Json(name = "deviceType") val deviceType: String = "ANDROID"
) {
    companion object{

        fun ofFieldName(fieldName:String) : DocRemoveRequest{
            return DocRemoveRequest(document = RemoveDocument(fieldName))
        }
    }
}
