/*
 * Shows a loyalty screen that renders whichever loading, content or error state is held by a state
 * flow exposed on the LoyaltyViewModel class itself. Retry requests go the other way, as
 * GetLoyaltyInfoIntent messages sent into the event channel of the activity-scoped view model
 * instance. onCreateView must inflate the binding before onViewCreated wires the past-earnings
 * list, the retry button, an optional terms WebView, the state collector and a child target-widget
 * fragment. Content rendering uses only the first active offer, or a fallback message when there
 * is none.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.common.domain.usecase.DateRangeType
import com.fsn.nykaa.databinding.LoyaltyInfoBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoIntent
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.adapters.PastEarningAdapter
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoyaltyInfoFragment : LoyaltyInfoHiltBase(R.layout.fragment_loyalty_info) {


    /**
     * Assigned in onCreateView; every helper here reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: LoyaltyInfoBinding
    private lateinit var loyaltyPastEarningsAdapter: PastEarningAdapter

    /**
     * activityViewModels shares this instance with the host activity and its other fragments; only
     * its eventChannel is used here, while state is read from LoyaltyViewModel's class-level
     * filteredStateFlow.
     */
    private val viewModel: LoyaltyViewModel by activityViewModels()

    @Inject
    lateinit var getDateInfoUseCase: DateInfoFormatter

    private val tag = LoyaltyInfoFragment::class.java.simpleName


    companion object

    /**
     * replace swaps out any widget already in the container, so a repeated call does not stack
     * widgets. commitAllowingStateLoss still commits after state has been saved, at the cost of
     * the transaction possibly being lost on restore.
     */
    private fun addTargetWidget() {
        activity?.let { activity ->
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fl_fragment_loyalty_widget,
                    LoyaltyTargetWidgetFragment.newInstance()
                )
                commitAllowingStateLoss()
            }
        }
    }

    private fun collectLoyaltyState() {
        // Tied to the view lifecycle, so collection pauses below STARTED and ends with the view,
        // which keeps the binding valid inside the block.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LoyaltyViewModel.filteredStateFlow.collect {
                // Idle leaves the views exactly as they were.
                if (it is LoyaltyInfoUiState.IdleLoyaltyInfoState) return@collect
                if (it is LoyaltyInfoUiState.LoadingLoyaltyInfoState) {
                    Logger.logDebug(tag, "LoyaltyState Loading...")
                    binding.pbInCenter.show()
                } else if (it is LoyaltyInfoUiState.LoyaltyInfoState) {
                    binding.pbInCenter.hide()
                    // A load after a failed one (retry) replaces the error with the content.
                    binding.clLoyaltyErrorLayout.hide()
                    binding.clLoyaltyMain.show()
                    Logger.logDebug(tag, "LoyaltyState: $it")
                    renderLoyaltyModel(it.data)
                } else if (it is LoyaltyInfoUiState.LoyaltyInfoErrorState) {
                    binding.pbInCenter.hide()
                    Logger.logDebug(tag, "LoyaltyState.Error!!: $it")
                    // The error's refresh message goes into the header that contains the retry
                    // button.
                    binding.headerBinding.textView.text = it.error.refreshMessage()
                    binding.clLoyaltyMain.hide()
                    binding.clLoyaltyErrorLayout.show()
                }
            }
        }
    }

    private fun setupListeners() {
        // The retry button lives inside the included header layout, so it is looked up by id
        // there.
        binding.headerBinding.root.findViewById<View>(R.id.btn_retry).setOnClickListener {
            requestLoyaltyData()
        }
    }

    /**
     * Suppresses the lint warning for enabling JavaScript on this WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadTncWebView() {
        val webSettings = binding.webView.settings
        webSettings.databaseEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        // Compatibility mode lets a secure page load some insecure subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Links that are not http or https, such as tel: or mailto:, go to another app through
            // ACTION_VIEW, and a missing handler is only logged. Both branches return true, so the
            // WebView never navigates by itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (!URLUtil.isNetworkUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.logDebug(tag, "No app can open: $url")
                    }
                    true
                } else {
                    // load all links in the same webview
                    view.loadUrl(url)
                    true
                }
            }
        }
        binding.webView.loadUrl("https://retail.example/loyalty-tnc.html")

    }

    private fun requestLoyaltyData() {
        // Once content is loaded, retry does nothing; idle, loading and error states send the
        // intent. send can suspend, hence the coroutine.
        if (LoyaltyViewModel.filteredStateFlow.value !is LoyaltyInfoUiState.LoyaltyInfoState) {
            lifecycleScope.launch {
                viewModel.eventChannel.send(LoyaltyInfoIntent.GetLoyaltyInfoIntent)
            }
        }
    }

    private fun renderLoyaltyModel(loyaltyModel: LoyaltyModel) {
        // A detached fragment has no context, and then nothing is rendered.
        if (context != null) {
            val activeOffers = loyaltyModel.activeOffers
            // A null list and an empty list both take the fallback branch, which hides the
            // earnings row and the target widget container.
            if (activeOffers != null && activeOffers.isNotEmpty()) {
                activeOffers[0].let { activeOffer ->
                    binding.activeOffer = activeOffer
                    binding.footerText.text = activeOffer.offerName
                    // Both dates use the same range type and pattern, so the two ends of the range
                    // are formatted the same way.
                    val startDate = getDateInfoUseCase.format(
                        DateRangeType.DD_MMM_YYY,
                        "yyyy-M-dd hh:mm:ss",
                        activeOffer.offerStartDate
                    )
                    val endDate = getDateInfoUseCase.format(
                        DateRangeType.DD_MMM_YYY,
                        "yyyy-M-dd hh:mm:ss",
                        activeOffer.offerEndDate
                    )
                    with(binding.titleText) {
                        text = context.getString(
                            R.string.loyalty_date_range,
                            startDate,
                            endDate
                        )
                    }
                    binding.tvLoyaltyEarnings.text =
                        activeOffer.potentialSupercashEarning.toInt().toString()
                }
            } else {
                binding.footerText.text = loyaltyModel.noActiveOffersMessage
                binding.tvLoyaltyEarnings.hide()
                binding.ivSsCoinIcon.hide()
                binding.tvEarnSupercash.hide()
                binding.flFragmentLoyaltyWidget.hide()
            }
            // Hidden in both branches.
            binding.progressLayout.rootLayout.hide()
        }
    }

    fun setupPastEarningsList() {
        // A new adapter replaces any previous one each time the view is created.
        loyaltyPastEarningsAdapter = PastEarningAdapter()
        binding.progressLayout.recyclerView.adapter = loyaltyPastEarningsAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoyaltyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list and the listeners are set up before collection starts, so the first emitted
        // state finds them in place.
        super.onViewCreated(view, savedInstanceState)
        setupPastEarningsList()
        setupListeners()

        // The remote flag only decides whether the fixed terms page loads; otherwise the WebView
        // is hidden.
        if (RemoteConfigHelper.isEnabled("ss_loyalty_tnc_url")) {
            loadTncWebView()
        } else {
            binding.webView.hide()
        }

        collectLoyaltyState()
        addTargetWidget()
    }

}
