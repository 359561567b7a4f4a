/*
 * Fire-and-forget entry point for UI code: trackEvent launches the upload in viewModelScope on the
 * injected dispatcher. The work is cancelled when the ViewModel is cleared, and the caller gets no
 * result.
 */
package com.fsn.nykaa.clevertap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.firebase.CrashlyticsLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PushClevertapEventViewModel(private val pushClevertapEventUseCase: PushClevertapEventUseCase,private val dispatcher: CoroutineDispatcher):ViewModel() {

    private val TAG = PushClevertapEventViewModel::class.java.simpleName

    fun trackEvent(eventName:String, ctEventPayload:HashMap<String,Any>){

        viewModelScope.launch(
            dispatcher
        ) {
            val response = pushClevertapEventUseCase.pushEvent(eventName, ctEventPayload)
            // A null response means the repository has already logged the failure, so only
            // non-null unsuccessful responses go to Crashlytics.
            if (response != null && !response.isResponseSuccess()) {
                CrashlyticsLogger.log(response.toString())
            }
        }
    }
}
