/*
 * Shows account-deletion reasons read from remote config, asks the view model whether the account
 * may be deleted, and sets up the delete button once that answer arrives. onViewCreated logs the
 * open event, starts collecting view-model state, fills the reason list and then sends
 * CheckEligibilityIntent. An EligibilityLoaded state runs handleEligibility, which turns the
 * response flags into a DeleteReason value and sets a click listener that logs the chosen reason
 * and opens DeleteAccountDialogFragment. selectedReason is shared by loadReasons, the adapter
 * callback and that click listener.
 */
package com.fsn.nykaa.profile.delete.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.databinding.AbstractDeleteReasonBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.fragments.V2MyAccountFragment
import com.fsn.nykaa.mixpanel.helper.AccountEventTracker
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteEligibilityResponse
import com.fsn.nykaa.profile.delete.data.model.DeleteAccountReason
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteIntent
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteState
import com.fsn.nykaa.profile.delete.presentation.AccountDeleteViewModel
import com.fsn.nykaa.profile.delete.presentation.ui.adapter.DeleteReasonAdapter
import com.fsn.nykaa.superstore.R
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils
import kotlinx.coroutines.launch

open class AccountDeleteFragment : HiltBaseFragment() {
    private val viewModel: AccountDeleteViewModel by viewModels()
    /**
     * Filled only by loadReasons and handed to the adapter; entries are appended and never cleared
     * here.
     */
    private var reasons = ArrayList<DeleteAccountReason>()
    protected lateinit var fragmentAccountDeleteBinding: AbstractDeleteReasonBinding
    /**
     * Holds the text of the current reason, which is what the delete click logs.
     */
    private var selectedReason = ""
    private fun loadReasons(): ArrayList<DeleteAccountReason> {
        // Splits the config string on "||" and trims each piece, so "Too expensive || Other"
        // yields the two reasons "Too expensive" and "Other".
        val reasonsJsonStr = RemoteConfigHelper.getStringConfig(
            "ss_account_delete_reasons",
            "reasons_list"
        ).split("||").map { it.trim() }

        reasonsJsonStr.forEach {
            reasons.add(DeleteAccountReason(reasonText = it, isSelected = false))
        }

        // Defaults to the first reason, so tapping delete without picking one logs that reason's
        // text, even though every entry starts with isSelected false.
        if (reasons.isNotEmpty()){
            selectedReason = reasons[0].reasonText
        }
        return reasons
    }

    private fun observeEvents() {
        // The collector suspends while the lifecycle is below STARTED and resumes once it is
        // started again.
        lifecycleScope.launchWhenStarted {
            AccountDeleteViewModel.state.collect {
                when (it) {
                    is AccountDeleteState.AccountDeleteError -> {
                        // show toast/snack
                        NdnNgUtils.showToast(requireContext(), "Error Code: ${it.error.refreshCode()}")
                    }
                    AccountDeleteState.Idle -> {
                    }
                    AccountDeleteState.Loading -> {
                    }
                    is AccountDeleteState.DeleteAccountSuccess -> {
                        (parentFragment as V2MyAccountFragment).clearUserSession()
                    }
                    is AccountDeleteState.ResendOtpSuccess -> {
                    }
                    is AccountDeleteState.SendOtpSuccess -> {
                    }
                    is AccountDeleteState.EligibilityLoaded -> {
                        // update UI depending upon eligibility response
                        handleEligibility(it.response)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun handleEligibility(response: AccountDeleteEligibilityResponse) {
        // The checks run in order and the first true flag wins, so activeOrder and creditDue both
        // true gives IsActiveOrder.value.
        val deleteReason: Int = when {
            response.activeOrder -> {
                DeleteReason.IsActiveOrder.value
            }
            response.creditDue -> {
                DeleteReason.IsCreditDue.value
            }
            response.accountDiscouraged -> {
                DeleteReason.IsAccountDiscouraged.value
            }
            else -> {
                DeleteReason.AccountDelete.value
            }
        }
        // The button gets its listener only here, so it has no listener from this fragment until
        // eligibility loads; a later EligibilityLoaded replaces it with new captured values.
        fragmentAccountDeleteBinding.btnDeleteAccount.setOnClickListener {

            AccountEventTracker.trackDeleteAccountClicked(
                selectedReason,
                requireContext()
            )

            // The dialog gets the chosen value and the server message and is shown in the child
            // fragment manager with no tag.
            DeleteAccountDialogFragment.newInstance(
                deleteReason,response.message
            ).show(
                this.childFragmentManager,
                null
            )
        }
    }

    private fun observeDeleteRequests() {
        // ask the view model to check whether the account can be deleted
        lifecycleScope.launch {
            // The intent goes through the view model's channel, and send can suspend until the
            // channel accepts it.
            viewModel.intentChannel.send(
                AccountDeleteIntent.CheckEligibilityIntent
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        fragmentAccountDeleteBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_account_delete,
            container,
            false
        )

        return fragmentAccountDeleteBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AccountEventTracker.trackDeleteAccountOpened(requireContext())
        observeEvents()

        with(fragmentAccountDeleteBinding)
        {
            rvReasonDelete.layoutManager = LinearLayoutManager(requireContext())
            rvReasonDelete.apply {
                // This replaces the layout manager set on the line above with an explicit
                // vertical, non-reversed one.
                layoutManager =LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(true)
                // The adapter's click callback overwrites selectedReason with the tapped reason's
                // text.
                adapter = DeleteReasonAdapter(loadReasons()
                ) {
                    selectedReason = it.reasonText
                }
            }

            // The cross icon and the No button both dismiss the screen.
            ivCross.setOnClickListener {
                dismiss()
            }
            btnNo.setOnClickListener {
                dismiss()
            }
        }

        // Eligibility is requested last, after the state collector is launched and the reason list
        // is built.
        observeDeleteRequests()

    }

    companion object {
        /**
         * Lets Java callers write AccountDeleteFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = AccountDeleteFragment()
    }
}
