/*
 * Drives the OTP part of authentication: sending an OTP, verifying it, and creating an account.
 * Callers first set mobileNumber, email, userExistence and isExistingUser. sendOtp then records
 * the login source that verifyOtp later reads back. Each repository call is wrapped by a helper
 * that first posts a MessageRequest as a progress message and then posts either a PasswordRequest
 * built from the JSON response or a TaggedRequest describing the error. Screen navigation is
 * signalled separately through flowState as NavigationResource values.
 */
package com.fsn.nykaa.auth.viewmodels

import android.app.Application
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.api.NykaaResponseListener.ApiError2
import com.fsn.nykaa.auth.repository.AuthRepository
import com.fsn.nykaa.auth.repository.resources.AuthRequest
import com.fsn.nykaa.auth.repository.resources.NavigationResource
import com.fsn.nykaa.authentication.models.data.UserExistenceData
import com.fsn.nykaa.authentication.utils.LoginSource
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.AppPreferences
import org.json.JSONObject

class OtpViewModel(
    private val application: Application, private val repository: AuthRepository
) : ViewModel() {

    /**
     * Set only by sendOtp. Calling verifyOtp before any sendOtp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSourceOfLogin: LoginSource
    var email : String? = null
    var referenceId: String? = null
        private set
    var mobileNumber: String? = null
    var userExistence: UserExistenceData? = null
    /**
     * Decides the api_source sent to the server: "register" for new users, the login source name
     * for existing users during verification.
     */
    var isExistingUser = false
    var otpSent = false
    var isEmailVerified = false
    var passwordSet = false

    /**
     * Each request stream emits a progress message first and then exactly one outcome per call,
     * unless the repository never calls back. Only the read-only views are public.
     */
    private val sendOtpState = MutableLiveData<AuthRequest>()
    val sendOtpStateData: LiveData<AuthRequest> = sendOtpState
    private val verifyOtpState = MutableLiveData<AuthRequest>()
    val verifyOtpStateData: LiveData<AuthRequest> = verifyOtpState
    private val createAccountState = MutableLiveData<AuthRequest>()
    val createAccountStateData: LiveData<AuthRequest> = createAccountState

    /**
     * Receives navigation steps. The last value set is what a newly attached observer receives.
     */
    private val flowState = MutableLiveData<NavigationResource>()
    private val flowStateData: LiveData<NavigationResource> = flowState

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Posts the sending_otp text before the network call so the UI can show progress immediately.
     * setValue is used throughout, which LiveData allows only on the main thread, and that
     * includes the listener callbacks.
     */
    private fun postOtpRequest(params: HashMap<String, String?>, reqTag: String) {
        sendOtpState.value =
            AuthRequest.MessageRequest(application.applicationContext.getString(R.string.sending_otp))
           repository.sendOtp(params,reqTag,object : NykaaResponseListener<Any>() {
            override fun onSuccess(data: Any?) {
                // A null payload or one that is not a JSONObject is reported as a generic
                // "Something went wrong" TaggedRequest rather than a success.
                val response = data as? JSONObject
                if (response != null) {
                      sendOtpState.setValue(AuthRequest.PasswordRequest(response, reqTag))
                } else {
                 sendOtpState.setValue(AuthRequest.TaggedRequest(
                                            "",
                                     "Something went wrong",
                                     null,
                                    reqTag,
                                        "Error",
                                     null)
                   )
                }
            }

            override fun onError(apiError: ApiError2?) {
                // When apiError is null, every field except reqTag becomes null through the safe
                // calls.
                sendOtpState.value = AuthRequest.TaggedRequest(
                    apiError?.errorCode?.toString(),
                    apiError?.message,
                    apiError?.data,
                    reqTag,
                    apiError?.title,
                    apiError?.errorHandler
                )
            }

        })
    }

    private fun trackSignupStart() {
        AnalyticsTracker.trackInstallEvent(application.applicationContext)
    }

    /**
     * Follows the same progress-then-outcome pattern as postOtpRequest, but reports on
     * verifyOtpState.
     */
    private fun verifyOtpRequest(params: HashMap<String, String?>, reqTag: String) {
        verifyOtpState.value =
            AuthRequest.MessageRequest(application.applicationContext.getString(R.string.verifying_otp))
        repository.verifyOtp(params,reqTag,object : NykaaResponseListener<Any>() {
            override fun onSuccess(data: Any?) {
                val response = data as? JSONObject
                if (response != null) {
                    verifyOtpState.setValue(AuthRequest.PasswordRequest(response, reqTag))
                } else {
                    verifyOtpState.setValue(
                        AuthRequest.TaggedRequest(
                            "",
                            "Something went wrong",
                            null,
                            reqTag, "Error", null
                        )
                    )
                }
            }

            override fun onError(apiError: ApiError2?) {
                verifyOtpState.setValue(
                    AuthRequest.TaggedRequest(
                        apiError?.errorCode?.toString(),
                        apiError?.message,
                        apiError?.data,
                        reqTag,
                        apiError?.title,
                        apiError?.errorHandler
                    )
                )
            }

        })
    }

    //Manipulate ui
    fun startOtpFlow(sourceOfLogin: LoginSource) {
        // When an OTP has already gone out, this sends it again for the given source. Otherwise no
        // request is made and the flow moves to guest navigation.
        if (otpSent) {
            sendOtp(sourceOfLogin)
        } else {
            flowState
                .setValue(NavigationResource.GuestNavigation())
        }
    }

    // The OTP is taken from the last six characters when they are all digits
    fun extractOtp(pin: CharSequence, onOtpReceived: (String?) -> Unit) {
        // The pin must be at least six characters long, because a shorter pin makes subSequence
        // throw. For example, "Code 482913" yields "482913", while "Code 12ab34" fails the digit
        // check and yields null.
        val otp = pin.subSequence(pin.length - 6, pin.length)

        if (!TextUtils.isEmpty(otp) && Regex("[0-9]+").matches(otp.toString())) {
            onOtpReceived(pin.subSequence(pin.length - 6, pin.length).toString())
            return
        }
        onOtpReceived(null)
    }

    fun sendOtp(sourceOfLogin: LoginSource) {
        // This stored source is what verifyOtp uses to build matching parameters.
        this.mSourceOfLogin = sourceOfLogin
        val params= HashMap<String, String?>()
        when(sourceOfLogin){
            LoginSource.WHATSAPP -> {
                // Only new WhatsApp users are marked as registering at send time. The other
                // sources send no api_source here.
                if(!isExistingUser){
                    params["api_source"] = "register"
                }
                params["source"] = "whatsapp"
                params["mobile_number"] = this.mobileNumber
            }
            LoginSource.PHONENUMBER ->{
                params["source"] = "sms"
                params["mobile_number"] = this.mobileNumber
            }
            LoginSource.EMAIL,LoginSource.GOOGLE,LoginSource.FACEBOOK ->{
                // With no email, the customer id from userExistence is sent instead. If
                // userExistence or its id is null, the string template produces the literal text
                // "null".
                if(TextUtils.isEmpty(this.email)){
                    params["customer_id"] = "${userExistence?.emailCustId}"
                }else{
                    params["email"] = this.email
                }
                params["source"] = "email"
            }
            else -> {}
        }
        params["app_version"] = "3.8.3"
        params["platform"] = "app"

        postOtpRequest(params,"sendOtpTag")
        // Two setValue calls in a row deliver LoginNavigation and then VerifyNavigation to active
        // observers in that order. VerifyNavigation remains the held value.
        this.flowState.value = (NavigationResource.LoginNavigation())
        this.flowState.value =  (NavigationResource.VerifyNavigation())
    }

    fun verifyOtp(verifiedOTP: String) {
        val params= HashMap<String, String?>()

        // This mirrors the parameter mapping in sendOtp, so the server receives the same identity
        // for both requests. Unlike sendOtp, WhatsApp adds no api_source inside this branch.
        when(mSourceOfLogin){
            LoginSource.WHATSAPP -> {
                params["source"] = "whatsapp"
                params["mobile_number"] = this.mobileNumber
            }
            LoginSource.PHONENUMBER ->{
                params["source"] = "sms"
                params["mobile_number"] = this.mobileNumber
            }
            LoginSource.EMAIL,LoginSource.GOOGLE,LoginSource.FACEBOOK ->{
                if(TextUtils.isEmpty(this.email)){
                    params["customer_id"] = "${this.userExistence?.emailCustId}"
                }else{
                    params["email"] = this.email
                }
                params["source"] = "email"
            }
            else -> {}
        }

        // The device id comes from the stored Google advertising id through AppPreferences.
        params["device_id"] = AppPreferences.getGoogleAdvId(
            application.applicationContext
        )
        params["app_version"] = "3.8.3"
        params["otp"] = verifiedOTP
        params["platform"] = "app"
       // api_source is always set here. For example, an existing EMAIL user sends that source's
       // loginSource value, while a new user of any source sends "register".
       if (isExistingUser) {
          params["api_source"] = mSourceOfLogin.loginSource
        } else {
          params["api_source"] = "register"
        }

        verifyOtpRequest(params,"verifyOtpTag")
        this.flowState.value =  (NavigationResource.VerifyNavigation())
    }

    /**
     * Disposes the Rx subscriptions held in disposables when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun createAccount(
        mobileNo: String, email: String, pass: String,
        userName: String, reqTag: String, verifiedOTP: String
    ) {
        // The progress message is posted before analytics tracking and before the login mode is
        // saved, so the UI shows activity first.
        createAccountState.value =
            AuthRequest.MessageRequest(application.applicationContext.getString(R.string.creating_account_msg))
        trackSignupStart()
        // Records "Regular" as the login mode before the server answers, so it is saved even if
        // registration then fails.
        NKUtils.saveLoginMode(
            application.applicationContext,
            "Regular"
        )
        val androidID = Settings.Secure.getString(
            application.applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )
        // The !! on ANDROID_ID throws NullPointerException if the platform returns no id, and in
        // that case the register call never happens.
        repository.register(mobileNo,email,pass,userName,reqTag,verifiedOTP, androidID!!,
                 object : NykaaResponseListener<Any>() {
                override fun onError(apiError: ApiError2?) {
                    createAccountState.setValue(
                        AuthRequest.TaggedRequest(
                            apiError?.errorCode?.toString(),
                            apiError?.message,
                            apiError?.data,
                            reqTag,
                            apiError?.title,
                            apiError?.errorHandler
                        )
                    )
                }

                override fun onSuccess(data: Any?) {
                    val response = data as? JSONObject
                    if (response != null) {
                        // The password is passed along with the response, so observers of a
                        // successful registration can use it afterwards.
                        createAccountState.setValue(
                            AuthRequest.PasswordRequest(
                                response,
                                reqTag, pass
                            )
                        )
                    } else {
                        createAccountState.setValue(
                            AuthRequest.TaggedRequest(
                                "",
                                "Something went wrong",
                                null,
                                reqTag, "Error", null
                            )
                        )
                    }
                }

            })
    }

}
