/*
 * Logs each impersonation consent state under the cart activity's tag and adds the collecting
 * scope to the message. No state changes the UI or starts further work.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import com.fsn.nykaa.impersonation.presentation.viewState.ImpersonationViewState
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**Listen for actions from Impersonation states */
internal class ImpersonationStateCollector(private val scope: CoroutineScope) :
    FlowCollector<ImpersonationViewState> {
    /**
     * Idle, loading, retailer-notify and error states each get their own message. Any other state
     * falls through to a generic line, so new state types still match.
     */
    override suspend fun emit(value: ImpersonationViewState) {
        when (value) {
            is ImpersonationViewState.Idle ->
                Logger.debug(V2CartActivity.TAG, "GetConsentState Idle...$scope")
            is ImpersonationViewState.Loading ->
                Logger.debug(V2CartActivity.TAG, "GetConsentState Loading...$scope")
            is ImpersonationViewState.NotifyRetailerState ->
                Logger.debug(V2CartActivity.TAG, "NotifyRetailerState ...$scope")
            is ImpersonationViewState.Error ->
                Logger.debug(V2CartActivity.TAG, "ImpersonationState Error...$scope")
            else ->
                Logger.debug(V2CartActivity.TAG, "ImpersonationState ...$scope")
        }
    }
}
