/*
 * Builds form parameters for the customer auth endpoints and posts each request through
 * NykaaRestClient.postAuthenticated, tagged with reqTag. No method returns a result; replies reach
 * the caller only through the NykaaResponseListener it passes in.
 */
package com.fsn.nykaa.auth.repository

import android.content.Context
import android.text.TextUtils
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.api.NykaaRestClient

class AuthRepository(private val restClient: NykaaRestClient) {

    companion object {

        fun create(context: Context): AuthRepository {
            return AuthRepository(NykaaRestClient.getInstance(context))
        }
    }

    private val loginActivityName: Lazy<String> = lazy {
        "com.fsn.nykaa.authentication.activities.WelcomeLoginActivity.login"
    }

    fun checkExistence(
        identifier: String?,
        reqTag: String,
        recaptchaToken: String?,
        responseListener: NykaaResponseListener<*>
    ) {
        val params: HashMap<String, String> = HashMap()
        val prop = if (TextUtils.isDigitsOnly(identifier ?: "")) "mobile_number" else "email"
        params[prop] = identifier ?: ""
        // the v1 endpoint is used when a recaptcha token is given
        if (!TextUtils.isEmpty(recaptchaToken)) {
            params["g-recaptcha-response"] = recaptchaToken ?: ""
            restClient.postAuthenticated(
                "/customer/check_existence_v1",
                params,
                responseListener,
                reqTag
            )
        } else {
            restClient.postAuthenticated(
                "/customer/check_existence",
                params,
                responseListener,
                reqTag
            )
        }
    }

    fun register(
        mobileNo: String,
        email: String,
        pass: String,
        userName: String,
        reqTag: String,
        verifiedOTP: String,
        android_id: String,
        responseListener: NykaaResponseListener<*>
    ) {
        val params: HashMap<String, String> = HashMap()
        // An empty mobile number, email, password or name is left out of the request, whereas
        // device_id and otp below are always sent, even when empty.
        if (!TextUtils.isEmpty(mobileNo)) {
            params["mobile_number"] = mobileNo
        }
        if (!TextUtils.isEmpty(email)) {
            params["email"] = email
        }
        if (!TextUtils.isEmpty(pass)) {
            params["password"] = pass
        }
        if (!TextUtils.isEmpty(userName)) {
            // Splits on the first space only: "Asha Rani Devi" gives firstname "Asha" and lastname
            // "Rani Devi", while a single word sends no lastname.
            val array =
                Regex(" ").split(userName, 2)
                    .toTypedArray()
            params["firstname"] = array[0]
            if (array.size > 1) params["lastname"] = array[1]
        }
        params["device_id"] =
            android_id
        params["otp"] = verifiedOTP
        restClient.postAuthenticated(
            "/customer/register",
            params,
            responseListener,
            reqTag
        )
    }

    fun sendOtp(
        apiParams: HashMap<String, String?>,
        reqTag: String,
        responseListener: NykaaResponseListener<*>
    ) {
        // Copies apiParams into a fresh map, so the caller's map is not the one handed to the
        // client. verifyOtp below, by contrast, passes its map as given.
        val params = HashMap<String, String?>()
        params.putAll(apiParams)
        restClient.postAuthenticated(
            "/customer/send_otp",
            params,
            responseListener,
            reqTag
        )
    }

    fun verifyOtp(
        params: HashMap<String, String?>,
        reqTag: String,
        responseListener: NykaaResponseListener<*>
    ) {
        restClient.postAuthenticated(
            "/customer/verify_otp",
            params,
            responseListener,
            reqTag
        )
    }
}
