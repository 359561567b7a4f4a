/*
 * Loads the registration status from the repository on the ViewModel's coroutine scope and
 * publishes it through LiveData, with a separate LiveData for failures. fetchBdeInfo starts each
 * load and posts the response to infoLiveData on success. Any thrown error goes to the inner
 * handler instead, which turns it into an Exception with a displayable message and posts that to
 * errorLiveData.
 */
package com.fsn.nykaa.registration.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.registration.data.RegistrationStatusSource
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import retrofit2.HttpException

class BdeInfoViewModel(   private val repository: RegistrationStatusSource) : ViewModel() {
    private val _infoLiveData: MutableLiveData<BdeModelResponse> = MutableLiveData<BdeModelResponse>()
    val infoLiveData: LiveData<BdeModelResponse>
        get() = _infoLiveData

    private val _errorLiveData = MutableLiveData<Exception>()
    val errorLiveData: LiveData<Exception>
        get() = _errorLiveData

    private val exceptionHandler = BdeExceptionHandler()

    private lateinit var infoData : BdeModelResponse


    fun fetchBdeInfo() {
        // Passing the handler to launch routes failures from the repository call to
        // handleException.
        viewModelScope.launch(exceptionHandler) {
            // If getRegistrationStatus throws, both the assignment and the post are skipped.
            infoData = repository.getRegistrationStatus()
            _infoLiveData.postValue(infoData)
        }
    }

    private inner class BdeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            var errorMsg = exception?.message ?: "Something went wrong.Please try again."
            Logger.logVerbose("bdedataException", errorMsg)

            // For HTTP errors other than 500, the server's JSON error body supplies the "message"
            // text. If the body is empty or not such JSON, the catch logs it and the earlier
            // message stays.
            if (exception is HttpException) {
                val statusCode = exception.code()
                if (statusCode != 500) {
                    try {
                        val error = exception?.response()?.errorBody()?.string() ?: ""
                        errorMsg = JSONObject(error).getString("message")

                    } catch (ex: Exception) {
                        Logger.logDebug("otp_section", ex.message)
                    }
                }
            }
            _errorLiveData.postValue(Exception(errorMsg))
        }

    }

}
