/*
 * Forwards registration and KYC requests to KycApi and returns the API results unchanged, with no
 * error mapping. Most calls switch to the injected dispatcher, but updateDocument runs in the
 * caller's context. updateDocument builds a multipart upload from text fields and a file.
 * fetchDocument reads the stored auth token from SharedPreferences, URL-encodes it and sends it
 * with a pin code to a gateway URL.
 */
package com.fsn.nykaa.registration.data

import android.content.SharedPreferences
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.registration.network.KycApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URLEncoder

class RegistrationRepositoryImpl(
    private val client: KycApi,
    private val dispatcher: CoroutineDispatcher,
    private val preferences: SharedPreferences,
    private val networkHelper: UrlParamsProvider,
) : RegistrationRepository {

    override suspend fun saveBusinessInfo(request: BusinessInfoRequest) =
        withContext(dispatcher) {
            client.updateBusinessInfo(
                request
            )
        }

    override suspend fun fetchRegistrationDetails() =
        withContext(dispatcher) {
            client.getKycData()
        }

    override suspend fun saveShopAddressInfo(request: ShopAddressInfoRequest) =
        withContext(dispatcher) {
            client.updateShopAddress(
                request
            )
        }

    override suspend fun removeDocument(request: DocRemoveRequest) =
        withContext(dispatcher) {

            client.removeDocument(
                request
            )
        }

    override suspend fun saveGeneralInfo(request: GeneralInfoRequest) =
        withContext(dispatcher) {
            client.updateGeneralInfo(request)
        }

    /**
     * There is no withContext here, so building the File part and calling uploadDocument happen on
     * the caller's dispatcher. with(request) makes registrationStep, deviceType and document refer
     * to the request's fields.
     */
    override suspend fun updateDocument(filePath: String, request: UpdateDocRequest, businessProofName: String?) =
        with(request) {

            val multipartMap = mutableMapOf<String, RequestBody>()
            multipartMap["registrationStep"] = createTextBody(registrationStep)
            multipartMap["deviceType"] = createTextBody(deviceType)
            multipartMap["fieldName"] = createTextBody(document.fieldName)
            // When businessProofName is null the part is left out entirely rather than sent empty.
            businessProofName?.let {
                multipartMap["businessProofName"] = createTextBody(it)
            }

            client.uploadDocument(
               multipartMap,
                createFilePart("fileName", filePath)
            )
        }

    override suspend fun fetchDocument(pinCode: String) =
        withContext(dispatcher) {
            // If no token is stored, the given default is used. The token is form-encoded so it
            // can travel as a query or field value.
            val token = encodeAuthToken(preferences.getString("com.fsn.nykaa.model.objects.User.authToken", ""))
            val url =
                networkHelper.buildBaseUrl(
                    "/superstore-aggregator/serviceability/address/autoaddress",
                    "api_gateway_url"
                ).build()
                    .toString()

            client.getPinCodeDetails(url, pinCode, token)
        }

    /**
     * Every text field is sent as its own body, all with the same fixed multipart media type and
     * boundary string.
     */
    private fun createTextBody(value: String) =
        value.toRequestBody("multipart/form-data;boundary=----WebKitFormBoundary516rDQ9gh4JZUszD".toMediaType())

    private fun encodeUrl(url: String?): String {
        // Uses form encoding, so "a b+c" becomes "a+b%2Bc".
        return URLEncoder.encode(url, "UTF-8")
    }

    private fun encodeAuthToken(authToken: String?): String {
        return encodeUrl(authToken)
    }

    /**
     * The part's filename is the path's last segment, so "/x/y/id.jpg" is sent as "id.jpg".
     * asRequestBody reads the file only when the request is written, so a missing file fails at
     * send time, not here.
     */
    private fun createFilePart(name: String, filePath: String): MultipartBody.Part {
        val file = File(filePath)
        val fileBody = file.asRequestBody("multipart/form-data;boundary=----WebKitFormBoundary516rDQ9gh4JZUszD".toMediaType())
        return MultipartBody.Part.createFormData(name, file.name, fileBody)
    }

}
