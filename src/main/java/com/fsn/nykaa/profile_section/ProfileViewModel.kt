/*
 * Loads the shop profile from ShopAddressRepository and exposes it to the UI through LiveData,
 * then lets the user save a new landmark through the same repository. The cached profileResponse
 * stored by loadMyProfile is read by updateAddressLandmark, so the profile should be loaded before
 * an update. Each call runs in viewModelScope with a shared exception handler that turns thrown
 * errors into errorLiveData posts. Each call's loading flag is set to LOADING_FINISHED by a
 * completion callback.
 */
package com.fsn.nykaa.profile_section

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.registration.data.RegistrationState
import com.fsn.nykaa.registration.data.ShopAddressRepository
import com.fsn.nykaa.registration.network.Response
import com.fsn.nykaa.util.ErrorLiveData
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.viewmodel.model.LoadingState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

class ProfileViewModel(
    private val repository: ShopAddressRepository
) : ViewModel() {

    private val tag = ProfileViewModel::class.java.simpleName

    val loadingState = ErrorLiveData<LoadingState>()
    var profileState = ErrorLiveData<Response>()
        private set
    /**
     * Cached result of the last successful profile load; it stays null until loadMyProfile
     * succeeds.
     */
    private var profileResponse: Response? = null
    val landmarkStatus = MutableLiveData<LoadingState>()
    private var _landmarkResult = MutableLiveData<ApiResult<Any>>()
    val landmarkResult: LiveData<ApiResult<Any>> get() = _landmarkResult
    private val _errorLiveData = MutableLiveData<Exception>()
    val errorLiveData: LiveData<Exception> get() = _errorLiveData
    private val _addressState = MutableLiveData(RegistrationState.ShopAddressLandmark())
    val addressState: LiveData<RegistrationState.ShopAddressLandmark> get() = _addressState

    fun loadMyProfile() {
        // Exceptions thrown here, such as HTTP errors, skip the when block and are routed to
        // exceptionHandler instead.
        viewModelScope.launch(exceptionHandler) {
            loadingState.postValue(LoadingState.LOADING)
            Logger.logVerbose(tag, "getMyProfileData called")
            when (val profileDataResult = repository.fetchShopAddress()) {

                is ApiResult.Success -> {
                    val registrationModel = profileDataResult.data
                    Logger.logVerbose(
                        tag,
                        "getMyProfileData ApiResponse.Success registrationModel:- $registrationModel"
                    )
                    // The response is cached before mapping, which is why the non-null assertion
                    // below cannot fail.
                    profileResponse = registrationModel
                    // Because setValue is called, profileState updates immediately, while the
                    // mapped address reaches _addressState later through postValue.
                    profileState.setValue(registrationModel)
                    val address =
                        RegistrationState.ShopAddressLandmark.ShopAddressLandmarkMapper.fromResponse(
                            profileResponse!!
                        )
                    _addressState.postValue(address)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(
                        tag,
                        "getMyProfileData ApiResponse.Error :- $profileDataResult.errorMessage"
                    )
                    _errorLiveData.postValue(Exception(profileDataResult.message))
                }

            }
        }.invokeOnCompletion {
            // Runs once the coroutine ends, whether it succeeds, fails or is cancelled, so the
            // spinner is always cleared.
            loadingState.postValue(LoadingState.LOADING_FINISHED)
        }
    }

    fun updateAddressLandmark(landmark: String) {
        viewModelScope.launch(exceptionHandler) {
            Logger.logDebug(tag, "updateAddressLandmark called")
            // The whole update, including the LOADING status, is skipped when addressState holds
            // no value; only LOADING_FINISHED is then posted.
            addressState.value?.let {
                landmarkStatus.value = LoadingState.LOADING
                profileResponse?.let { response ->
                    RegistrationState.ShopAddressLandmark.ShopAddressLandmarkMapper.fromResponse(
                        response
                    )
                }?.landmark = landmark
                val request =
                    RegistrationState.ShopAddressLandmark.ShopAddressLandmarkMapper.toRequest(it)

                // Both success and failure are forwarded unchanged to landmarkResult, so observers
                // must check the ApiResult type themselves.
                when (val landmarkUpdateResponse = repository.saveShopAddress(request)) {
                    is ApiResult.Success -> {
                        Logger.logDebug(
                            tag,
                            "updateAddressLandmark ApiResponse.Success landmarkUpdateResponse:- ${landmarkUpdateResponse.data}"
                        )
                        _landmarkResult.value = landmarkUpdateResponse
                    }

                    is ApiResult.Failure -> {
                        Logger.logDebug(
                            tag,
                            "getMyProfileData ApiResponse.Error :- $landmarkUpdateResponse.errorMessage"
                        )
                        _landmarkResult.value = landmarkUpdateResponse
                    }
                }
            }
        }.invokeOnCompletion {
            landmarkStatus.postValue(LoadingState.LOADING_FINISHED)
        }
    }

    /**
     * Shared by both launches. It is initialised at construction, before either public method can
     * run.
     */
    private val exceptionHandler = ProfileExceptionHandler(viewModel = this)

    // Posts the failure as an error, preferring the server's "message" for non-500 HTTP errors.
    private class ProfileExceptionHandler(private val viewModel: ProfileViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val defaultErrorMessage = "Something went wrong.Please try again."
            // Starts from the exception's own message, or the default text when that is null. It
            // is replaced only if the error body parses below.
            var message: String? = exception.message ?: defaultErrorMessage

            // Example: a 404 whose body is {"message":"Invalid pincode"} posts "Invalid pincode",
            // while a 500 keeps the exception's own message.
            if (exception is retrofit2.HttpException && exception.code() != 500) {
                try {
                    // An empty or non-JSON body makes JSONObject or getString throw; the catch
                    // logs it and the earlier message is kept.
                    val errorBody = exception.response()?.errorBody()?.string() ?: ""
                    message = JSONObject(errorBody).getString("message")
                } catch (e: Exception) {
                    Logger.logDebug("viewModel", e.message)
                }
            }
            // The nested class can reach the outer private _errorLiveData directly; postValue is
            // used because the handler may run off the main thread.
            viewModel._errorLiveData.postValue(Exception(message))
        }
    }
}
