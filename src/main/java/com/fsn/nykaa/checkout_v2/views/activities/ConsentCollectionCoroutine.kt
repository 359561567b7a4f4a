/*
 * Collects the shared impersonation consent state flow, handing each state to a logging collector
 * bound to this scope.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import com.fsn.nykaa.impersonation.presentation.viewModel.ImpersonationConsentViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectConsentState() {
    ImpersonationConsentViewModel.viewState.collect(ImpersonationStateCollector(scope = this))
}
