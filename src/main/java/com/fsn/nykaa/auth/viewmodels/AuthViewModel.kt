/*
 * Drives the login and registration screens. It asks the repository whether a contact exists,
 * turns the reply into UserExistenceData and publishes it, then routes the user through
 * navigationEvents or navigationState according to existence, verification and OTP status. After a
 * login response it builds the User, sends analytics and Mixpanel properties, and marks config
 * stale. It then emits a navigation event that depends on fromWhere and bundleIntent, so
 * handleIntent must run earlier for the caller's bundle to be returned. The direct LiveData value
 * assignments require the main thread, including those inside repository callbacks.
 */
package com.fsn.nykaa.auth.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fsn.mixpanel.MixPanelCommonEventProperties
import com.fsn.mixpanel.MixPanelSuperProperties
import com.fsn.mixpanel.MixpanelUserProperties
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.auth.repository.AuthRepository
import com.fsn.nykaa.auth.repository.SingleEventLiveData
import com.fsn.nykaa.auth.repository.navigationResource.NavigationEvent
import com.fsn.nykaa.auth.repository.navigationResource.NavigationResource
import com.fsn.nykaa.auth.repository.resources.JsonRequest
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet
import com.fsn.nykaa.authentication.models.data.UserExistenceData
import com.fsn.nykaa.authentication.utils.LoginSource
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.constants.LoginType
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.LoginEventTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.widget.WebSessionHelper
import com.google.gson.GsonBuilder
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

abstract class AuthViewModel(
    private val application: Application,
    private val repository: AuthRepository
) : ViewModel() {

    /**
     * Runs for every new instance and clears MobileMappingBottomSheet.lastPageName, which is
     * shared state that outlives any single view model.
     */
    init {
        MobileMappingBottomSheet.lastPageName = null
    }

    /**
     * Released in onCleared when the view model is destroyed.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val className by lazy { RegisterViewModel::class.simpleName }

    /**
     * Carries screen routes from onContactSubmitted and postExistenceNavigation. It is separate
     * from navigationState, which carries NavigationEvent values, so observers need both to see
     * every route.
     */
    val navigationEvents = SingleEventLiveData<NavigationResource>()

    private val loginScreen by lazy { "com.fsn.nykaa.authentication.activities.WelcomeLoginActivity.login" }

    private val secondCode by lazy { 2 }

    private val secondaryState = MutableLiveData<Any?>()
    val secondaryStateLive: LiveData<Any?> = secondaryState

    private val firstCode by lazy { 1 }

    private val loginRequestCode by lazy { 210 }

    private val pendingState = MutableLiveData<Any?>()
    private val tertiaryState = MutableLiveData<Any?>()
    private val tertiaryStateLive: LiveData<Any?> = tertiaryState
    private val quaternaryState = MutableLiveData<Any?>()
    private val quaternaryStateLive: LiveData<Any?> = quaternaryState
    private val navigationState = MutableLiveData<NavigationEvent>()
    val navigationStateLive: LiveData<NavigationEvent> = navigationState
    /**
     * Holds the latest existence check: EmptyJsonRequest while a request is in flight, then
     * ObjectJsonRequest with UserExistenceData on success or TaggedJsonRequest on failure.
     */
    private val existenceResult = MutableLiveData<JsonRequest>()
    val existenceResultLive: LiveData<JsonRequest> = existenceResult

    private val unusedNavA = SingleEventLiveData<NavigationResource>()
    private val unusedNavB = SingleEventLiveData<NavigationResource>()
    /**
     * screenName, fromWhere and bundleIntent are filled only by handleIntent and read later by
     * trackContactSubmit and postGuestNavigation. fromWhere and bundleIntent are always set
     * together.
     */
    private var screenName: String? = null
    private val titleText = MutableLiveData("Login/Register")
    private var fromWhere: String? = null
    private var bundleIntent: Intent? = null

    private var fbLoginFailed = MutableLiveData(false)

    /**
     * Resets existenceResult to EmptyJsonRequest before calling the repository so observers drop
     * the previous answer. The callback then replaces it with one success or failure value.
     */
    fun checkUserExistence(contact: String?, reqTag: String, source: String?) {
        existenceResult.value = JsonRequest.EmptyJsonRequest()
        repository.checkExistence(contact, reqTag, source, object : NykaaResponseListener<Any>() {
            override fun onError(error: NykaaResponseListener.ApiError2?) {
                // Maps the API error onto TaggedJsonRequest's positional order (detail, message,
                // jsonBody, reqTag, subtitle, error): the error code as text becomes detail, title
                // becomes subtitle and the error's data becomes the body. A null error yields
                // all-null fields but keeps reqTag.
                existenceResult.value = JsonRequest.TaggedJsonRequest(
                    error?.errorCode?.toString(),
                    error?.message,
                    error?.data,
                    reqTag,
                    error?.title,
                    error?.errorHandler
                )
            }

            override fun onSuccess(data: Any?) {
                // A payload that is null or not a JSONObject falls through to a generic tagged
                // failure with subtitle "Error" and no ApiError2.
                val result = data as? JSONObject
                result?.let {
                    val userExistenceData = parseExistence(it)
                    existenceResult.value = JsonRequest.ObjectJsonRequest(userExistenceData)
                } ?: run { existenceResult.value = JsonRequest.TaggedJsonRequest("", "Something went wrong", null, reqTag, "Error", null) }
            }
        })
    }

    /**
     * Public entry for the post-login route, also called at the end of onLoginResponse.
     */
    fun navigateDefault() {
        postGuestNavigation()
    }

    /**
     * Order matters: login_mode is read from prefs once so every tracker gets the same value, and
     * User.setUpInstance builds the user from the response before any tracking reads it. A null
     * dob is passed on as an empty string. The new-user branch is taken when is_new_user is "1" or
     * skipNewUser is true, so skipNewUser forces registration tracking even for an existing
     * account.
     */
    fun onLoginResponse(
        response: JSONObject,
        type: String,
        skipNewUser: Boolean,
        unusedValue: String?,
        context: Context
    ) {
        NKUtils.syncUserAttributes(application.applicationContext)
        val preferences = NKUtils.getUserPrefs(application.applicationContext)
        var dob = ""
        val loginMode = preferences.getString("login_mode", "")
        val user = User.setUpInstance(application.applicationContext, response)
        NKUtils.setFabricUserIdentifier(application.applicationContext)
        if (user.dob != null) {
            dob = user.dob.toString()
        }
        trackLoginSuccess(user, loginMode)
        trackUserStore(user, NKUtils.getApiConfigString(application.applicationContext, "store"))
        refreshAnalytics()
        // Exceptions from either tracking branch are swallowed so the config-stale flag, the
        // optional cookie sync and the navigation below still run.
        try {
            if (response.optString("is_new_user") == "1" || skipNewUser) {
                handleNewUserSignup(user, dob, loginMode, type, skipNewUser, context)
            } else {
                handleExistingUserLogin(type, loginMode, user, skipNewUser, dob, context)
            }
        } catch (e: Exception) {
            // Tracking failures are ignored
        }
        AppPreferences.setConfigStale(application.applicationContext, true)
        // Cookie sync runs only when the webview_token_flow remote flag is on.
        if (RemoteConfigHelper.isEnabled("webview_token_flow")) {
            WebSessionHelper.syncSessionCookies(application.applicationContext, false)
        }
        navigateDefault()
    }

    /**
     * Sends the returning-user analytics, then sets Mixpanel properties twice. setUserProperties
     * records type as the last login type, and the following call overwrites it with loginMode
     * when that is non-null. For example, type "Mob" with loginMode "otp" leaves "otp".
     */
    private fun handleExistingUserLogin(
        type: String,
        loginMode: String?,
        user: User,
        skipNewUser: Boolean,
        dob: String?,
        context: Context
    ) {
        AnalyticsTracker.trackUserEvent(application.applicationContext, loginMode, user, skipNewUser)
        AnalyticsTracker.trackVisit(application.applicationContext, "Regular")
        AnalyticsTracker.trackSevenStrings(
            application.applicationContext,
            user.customerId,
            user.emailAddress,
            user.mobileNumber,
            user.genderStr,
            dob,
            "success",
            loginMode
        )
        setUserProperties(user.customerId, type, user)
        loginMode?.let {
            setMixpanelUserProperties(user.customerId, it, false, user)
        }
        LoginEventTracker.trackSuccessfulLogin(type, context)
    }

    /**
     * The first Mixpanel call passes isRegistration true so the registration date is stamped, and
     * the later call with false skips that step. trackRegistrationComplete fires before
     * trackSuccessfulLogin. A null loginMode skips both Mixpanel calls but not setUserProperties.
     */
    private fun handleNewUserSignup(
        user: User,
        dob: String?,
        loginMode: String?,
        type: String,
        skipNewUser: Boolean,
        context: Context
    ) {
        AnalyticsTracker.trackExtendedEvent(
            application.applicationContext,
            user.customerId,
            user.emailAddress,
            user.mobileNumber,
            user.genderStr,
            dob,
            "success",
            loginMode
        )
        loginMode?.let {
            setMixpanelUserProperties(user.customerId, it, true, user)
        }
        LoginEventTracker.trackRegistrationComplete(type, context)
        AnalyticsTracker.trackUserEvent(application.applicationContext, "Signup", user, skipNewUser)
        AnalyticsTracker.trackSessionStart(application.applicationContext)
        setUserProperties(user.customerId, type, user)
        loginMode?.let {
            setMixpanelUserProperties(user.customerId, it, false, user)
        }
        LoginEventTracker.trackSuccessfulLogin(type, context)
    }

    private fun trackLoginSuccess(user: User, loginMode: String?) {
        AnalyticsTracker.trackUserLogin(application.applicationContext, user, loginMode, true)
    }

    private fun trackUserStore(user: User, store: String?) {
        AnalyticsTracker.trackUserRegistration(application.applicationContext, user, "", false, store, true)
    }

    /**
     * Titles the screen Login or Register by isExists, then routes on origin. An email origin,
     * matched in any case, stores the typed text as email and emits ExistingUser directly. Any
     * other origin stores it as mobileNo and goes through postExistenceNavigation as a
     * phone-number flow with the registration-page flag set and where 0.
     */
    fun onContactSubmitted(
        userExistenceData: UserExistenceData,
        etText: String,
        context: Context
    ) {
        LoginEventTracker.trackLoginOtpSent("Mob", context)
        titleText.value = if (userExistenceData.isExists) "Login" else "Register"

        if ("email".equals(userExistenceData.origin, ignoreCase = true)) {
            userExistenceData.email = etText
            navigationEvents.setValue(NavigationResource.ExistingUser(userExistenceData))
        } else {
            userExistenceData.mobileNo = etText
            val resourceType = LoginSource.PHONENUMBER.loginSource
            postExistenceNavigation(
                userExistenceData,
                true,
                false,
                resourceType,
                null,
                null,
                userExistenceData.mobileNo,
                null,
                0
            )
        }
    }

    fun trackContactSubmit(isCaptcha: String, etText: String, context: Context) {
        val pageLocation = screenName ?: PageLocation.DIRECT.page
        val clickLocation = fromWhere ?: ClickSource.DIRECT.location

        val loginType = if (TextUtils.isDigitsOnly(etText)) {
            LoginType.MOBILE.loginType
        } else {
            LoginType.EMAIL.loginType
        }
        LoginEventTracker.trackLoginProceedClicked(pageLocation, clickLocation, clickLocation, loginType, context)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * A null intent changes nothing. screen_name is read only when a bundle extra is present, and
     * fromWhere becomes an empty string when the bundle lacks from_where. bundleIntent is a fresh
     * Intent carrying just that bundle, for postGuestNavigation to return.
     */
    fun handleIntent(intent: Intent?) {
        intent?.let {
            if (it.hasExtra("fb_login_fail")) {
                fbLoginFailed.value = it.getBooleanExtra("fb_login_fail", false)
            }
            if (it.hasExtra("bundle")) {
                if (it.hasExtra("screen_name")) {
                    screenName = it.getStringExtra("screen_name")
                }
                val bundle = it.getBundleExtra("bundle")
                bundle?.let { bd ->
                    fromWhere = bd.getString("from_where", "")
                    bundleIntent = Intent().apply {
                        putExtra("bundle", bd)
                    }
                }
            }
        }
    }

    /**
     * Gson fills the fields from the JSON text, then otpStatus is set from otp_status: true gives
     * 1, false gives 0 and a missing key gives -1, which postExistenceNavigation treats as a new
     * user.
     */
    private fun parseExistence(json: JSONObject): UserExistenceData = GsonBuilder().create()
        .fromJson(json.toString(), UserExistenceData::class.java).also {
            if (json.has("otp_status")) {
                it.otpStatus = if (json.getBoolean("otp_status")) 1 else 0
            } else {
                it.otpStatus = -1
            }
        }

    /**
     * A null fromWhere or "login_guest" yields EmptyEvent. Any other value, including the empty
     * default, yields ActivityResult2 with code 106 and the saved bundle intent, which
     * handleIntent always sets alongside fromWhere.
     */
    private fun postGuestNavigation() {
        val appStatus: NavigationEvent = fromWhere?.let {
            if (it == "login_guest") {
                NavigationEvent.EmptyEvent()
            } else {
                NavigationEvent.ActivityResult2(106, bundleIntent)
            }
        } ?: NavigationEvent.EmptyEvent()
        navigationState.value = appStatus
    }

    private fun refreshAnalytics() {
        AnalyticsTracker.endSession(application.applicationContext)
    }

    /**
     * Does nothing for a null user. customerId serves as the super-property id, the person
     * identity and the CleverTap id. Mobile verification is true only when isMobileVerified equals
     * 1, and the login type is lowercased.
     */
    fun setUserProperties(customerId: String, loginType: String?, user: User?) {
        user?.let {
            MixPanelSuperProperties.setCustomerId(customerId)
            MixpanelUserProperties.identifyPerson(customerId)
            MixpanelUserProperties.setCustomerId(customerId)
            MixpanelUserProperties.setClevertapUserId(customerId)
            MixpanelUserProperties.setEmail(it.emailAddress)
            MixpanelUserProperties.setMobileNumber(it.mobileNumber)
            MixpanelUserProperties.setIsMobileVerified(it.isMobileVerified == 1)
            MixpanelUserProperties.setAdobeMcIdList(AppPreferences.getAdobeMarketingId(application.applicationContext))
            MixpanelUserProperties.setLastLoginType(loginType?.lowercase())
            MixpanelUserProperties.setLastLoginDate()
            MixpanelUserProperties.setProUsertype(it.groupId)
            MixPanelCommonEventProperties.getInstance().proUserType = it.groupId
            MixPanelCommonEventProperties.getInstance().isLoggedIn = true
        }
    }

    /**
     * Makes the same identity updates as setUserProperties, but with a non-null login type and no
     * Adobe marketing id. The registration date is stamped only when isRegistration is true.
     */
    private fun setMixpanelUserProperties(customerId: String, loginType: String, isRegistration: Boolean, user: User?) {
        user?.let {
            MixPanelSuperProperties.setCustomerId(customerId)
            MixpanelUserProperties.identifyPerson(customerId)
            MixpanelUserProperties.setCustomerId(customerId)
            MixpanelUserProperties.setClevertapUserId(customerId)
            MixpanelUserProperties.setEmail(it.emailAddress)
            MixpanelUserProperties.setMobileNumber(it.mobileNumber)
            MixpanelUserProperties.setIsMobileVerified(it.isMobileVerified == 1)
            MixpanelUserProperties.setLastLoginDate()
            MixpanelUserProperties.setLastLoginType(loginType.lowercase())
            if (isRegistration) {
                MixpanelUserProperties.setRegistrationDate()
            }
            MixpanelUserProperties.setProUsertype(it.groupId)
            MixPanelCommonEventProperties.getInstance().proUserType = it.groupId
            MixPanelCommonEventProperties.getInstance().isLoggedIn = true
        }
    }

    /**
     * An unknown contact emits UserExists, and a known, verified one (isVerified not 0) goes
     * straight to OtpNavigation. A known, unverified one is split by otpStatus: -1 emits NewUser,
     * 1 emits OtpNavigation, and 0 or any other value posts UserExistenceEvent on navigationState
     * instead of navigationEvents. For example, otp_status false in the reply parses to 0 and ends
     * at UserExistenceEvent.
     */
    private fun postExistenceNavigation(
        data: UserExistenceData,
        isRegistrationPage: Boolean,
        isLoginPage: Boolean,
        sourceOfLogin: String?,
        loggedInProfileImage: String?,
        name: String?,
        mobileNo: String?,
        guestCouponStatus: String?,
        where: Int
    ) {
        if (data.isExists) {
            if (data.isVerified == 0) {
                when (data.otpStatus) {
                    -1 -> {
                        navigationEvents.setValue(NavigationResource.NewUser(data))
                    }
                    1 -> {
                        navigationEvents.setValue(NavigationResource.OtpNavigation(
                            data,
                            isRegistrationPage,
                            isLoginPage,
                            sourceOfLogin,
                            loggedInProfileImage,
                            name,
                            mobileNo,
                            guestCouponStatus,
                            where
                        ))
                    }
                    0 -> {
                        navigationState.value = NavigationEvent.UserExistenceEvent(data)
                    }
                    else -> {
                        navigationState.value = NavigationEvent.UserExistenceEvent(data)
                    }
                }
            } else {
                navigationEvents.setValue(NavigationResource.OtpNavigation(
                    data,
                    isRegistrationPage,
                    isLoginPage,
                    sourceOfLogin,
                    loggedInProfileImage,
                    name,
                    mobileNo,
                    guestCouponStatus,
                    where
                ))
            }
        } else {
            navigationEvents.setValue(NavigationResource.UserExists(data))
        }
    }
}
