/*
 * A consent sheet asks the user about WhatsApp and records counters in a Firestore document that
 * holds one nested map per customer id. When the view is created, it increments that customer's
 * wa_modal_attempt_count. Deny increments deny_clicked_count up to a remote-config cap and then
 * closes the sheet. Allow sends an UpdateStatusIntent to the view model, and the sheet closes once
 * an UpdatedState or ErrorState arrives. Close shuts the sheet directly. The overridden dismiss
 * writes sessionActive to update_session before closing, so the Deny and Close handlers set that
 * flag before they call it.
 */
package com.fsn.nykaa.whatsappmodel.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.databinding.PermissionDialogBindingBase
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.firebase.firestore.FirestoreManager
import com.fsn.nykaa.firebase.firestore.model.FirestoreModelTag
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.WaModalTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.isFragmentAlive
import com.fsn.nykaa.whatsappmodel.presentation.WhatsappOptInViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class WhatsappModalSheet : HiltBaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PermissionDialogBindingBase
    private val viewModel: WhatsappOptInViewModel by viewModels()
    /**
     * Written to the customer's update_session field by dismiss: true after Deny, false after
     * Close, otherwise whatever was last set (initially false).
     */
    private var sessionActive: Boolean = false

    companion object Launcher {
        fun newInstance(): WhatsappModalSheet {
            return WhatsappModalSheet()
        }

        /**
         * Uses the class simple name as the fragment tag.
         */
        fun show(childFragmentManager: FragmentManager) {
            newInstance().show(childFragmentManager, TAG)
        }
        private val TAG: String = WhatsappModalSheet::class.java.simpleName
    }

    private fun observeConsentState(
    ) {
        // launchWhenStarted suspends collection while the lifecycle is below STARTED and resumes
        // it afterwards.
        lifecycleScope.launchWhenStarted {
            WhatsappOptInViewModel.uiState.collect { state ->
                when (state) {
                    is WhatsappUiState.IdleState -> Unit

                    is WhatsappUiState.LoadingState -> {
                    }

                    is WhatsappUiState.SuccessState -> {
                    }

                    is WhatsappUiState.UpdatedState -> {
                        // Passing true takes the non-deny branch of handleDenial, which only
                        // dismisses and leaves deny_clicked_count untouched.
                        handleDenial(true)
                    }

                    is WhatsappUiState.ErrorState -> {
                        // The failure is reported to Crashlytics as a synthetic exception whose
                        // message joins the error's code, title and message, and the sheet then
                        // closes.
                        val error = state.error
                        error.refreshMessage()
                        CrashlyticsLogger.recordException(
                            Exception("${error.refreshCode()} - ${error.getTitle()} - ${error.refreshMessage()}")
                        )
                        dismiss()
                    }
                }
            }
        }
    }

    private fun onCloseClicked(view: View) {
        // Marks the session inactive so dismiss writes update_session as false.
        sessionActive = false
        dismiss()
    }

    private fun onDenyClicked(view: View) {
        handleDenial(optIn = false)
        context?.let { WaModalTracker.trackPermissionStatus(it, "Deny") }
    }

    private fun onAllowClicked(view: View) {
        // Allow does not close the sheet itself; closing waits for the view model to emit
        // UpdatedState or ErrorState.
        sendConsentEvent(optIn = true)
        context?.let { WaModalTracker.trackPermissionStatus(it, "Allow") }
    }

    private fun sendConsentEvent(optIn: Boolean) {
        // Launched in lifecycleScope, so the send is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
             viewModel.intents.send(
                WhatsappIntent.UpdateStatusIntent(optIn)
            )
        }
    }

    private fun handleDenial(optIn: Boolean) {
        if (!optIn) {
            // Set before the coroutine starts so the dismiss in the finally block writes
            // update_session as true.
            sessionActive = true
            lifecycleScope.launch(Dispatchers.IO) {
                val firestoreModelTag = FirestoreModelTag
                val firestoreManager = FirestoreManager.getInstance(context)
                val customerId = User.getInstance(context).customerId
                try {
                    val whatsappDocumentReference = firestoreManager.whatsappAccessDocument
                    // A missing document, a missing customer entry, a non-map value or a fetch
                    // error all yield null. The return below then skips the counter update, but
                    // the finally block still dismisses.
                    val whatsappMap = try {
                        val whatsappMapDocument = whatsappDocumentReference.get().await()
                        if (whatsappMapDocument.exists() && whatsappMapDocument.contains(customerId)) {
                            whatsappMapDocument.get(customerId) as? Map<String, Any>
                        } else {
                            Logger.logDebug(firestoreModelTag.getTag(), "Map does not exist for customerId: $customerId")
                            null
                        }
                    } catch (e: Exception) {
                        Logger.logError(
                            firestoreModelTag.getTag(),
                            "Error fetching map for customerId: $customerId",
                            e
                        )
                        null
                    } ?: return@launch

                    // Maximum number of recorded denies, read from remote config with 3 as the
                    // default.
                    val maxDeniesAllowed = RemoteConfigHelper.getIntConfig("ss_whatsapp_consent", "ss_whatsapp_max_deny_allowed", 3)
                    // Firestore returns integers as Long; an absent or differently typed value
                    // counts as 0.
                    val denyClickedCount = whatsappMap["deny_clicked_count"] as? Long ?: 0L

                    // With a cap of 3, a stored count of 3 skips the write and a stored count of 2
                    // writes 3. Either way the finally block closes the sheet.
                    if (denyClickedCount >= maxDeniesAllowed) {
                        return@launch
                    }

                    val updatedCount = denyClickedCount + 1
                    // The dotted path updates only the nested field inside the customer's map and
                    // leaves its sibling fields unchanged.
                    firestoreManager.whatsappAccessDocument
                        .update("$customerId.deny_clicked_count", updatedCount)
                        .await()

                    firestoreModelTag.getTag()
                    "Deny clicked count updated to $updatedCount for customerId: $customerId"
                } catch (e: Exception) {
                    Logger.logError(
                        firestoreModelTag.getTag(),
                        "Error updating deny clicked count for customerId: $customerId",
                        e
                    )
                } finally {
                    // Runs whether the update succeeded, returned early or threw, so Deny always
                    // ends with the sheet closing.
                    withContext(Dispatchers.Main) { dismiss() }
                }
            }
        } else {
            dismiss()
        }
    }

    override fun dismiss() {
        // The session write runs on IO first; if it fails, the error is only logged and the sheet
        // still closes afterwards.
        lifecycleScope.launch(Dispatchers.IO) {
            val firestoreModelTag = FirestoreModelTag
            val firestoreManager = FirestoreManager.getInstance(context)
            val customerId = User.getInstance(context).customerId


            try {
                firestoreManager.whatsappAccessDocument
                    .update("$customerId.update_session", sessionActive)
                    .await()
            } catch (e: Exception) {
                Logger.logError(
                    firestoreModelTag.getTag(),
                    "Error updating session for customerId: $customerId",
                    e
                )
            }

            withContext(Dispatchers.Main) {
                // Skipped when the fragment is no longer alive. dismissAllowingStateLoss avoids
                // the exception a normal dismiss throws after state has been saved.
                if (this@WhatsappModalSheet.isFragmentAlive) dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_whatsapp_modal_sheet,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back press or an outside tap cancel the sheet.
        isCancelable = true
        with(binding) {
            closeButton.setOnClickListener { onCloseClicked(it) }
            denyButton.setOnClickListener { onDenyClicked(it) }
            allowButton.setOnClickListener { onAllowClicked(it) }
        }
        observeConsentState()
        // Each time the view is created, one more modal attempt is recorded for the customer, but
        // only when their map already exists in the document.
        lifecycleScope.launch(Dispatchers.IO) {
            val firestoreModelTag = FirestoreModelTag
            val firestoreManager = FirestoreManager.getInstance(context)
            val customerId = User.getInstance(context).customerId
            try {
                val whatsappDocumentReference = firestoreManager.whatsappAccessDocument
                // Fetch the whatsapp map from Firestore
                val whatsappMap =
                    try {
                        val whatsappMapDocument = whatsappDocumentReference.get().await()
                        if (whatsappMapDocument.exists() && whatsappMapDocument.contains(customerId)) {
                            whatsappMapDocument.get(customerId) as? Map<String, Any>
                        } else {
                            Logger.logDebug(
                                firestoreModelTag.getTag(),
                                "Map does not exist for customerId: $customerId"
                            )
                            null
                        }
                    } catch (e: Exception) {
                        Logger.logError(
                            firestoreModelTag.getTag(),
                            "Error fetching map for customerId: $customerId",
                            e
                        )
                        null
                    }
                    ?: return@launch // Exit if the map doesn't exist

                // Increment WhatsappModalAttemptCount
                val currentCount = whatsappMap["wa_modal_attempt_count"] as? Long ?: 0L
                // A stored value of 4 becomes 5, and an absent field becomes 1.
                val updatedCount = currentCount + 1

                // Update Firestore
                firestoreManager.whatsappAccessDocument
                    .update("$customerId.wa_modal_attempt_count", updatedCount)
                    .await()
                Logger.logDebug(
                    firestoreModelTag.getTag(),
                    "WhatsappModalAttemptCount updated to $updatedCount for customerId: $customerId"
                )
            } catch (e: Exception) {

                Logger.logError(
                    firestoreModelTag.getTag(),
                    "Error updating WhatsappModalAttemptCount for customerId: $customerId",
                    e
                )
            }

        }
    }
}
