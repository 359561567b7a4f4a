package com.fsn.nykaa.plp2.presentation.ui

import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.common.network.errorhandling.ErrorPageLoader
import com.fsn.nykaa.events.ApplyFilter
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show2
import com.fsn.nykaa.widget.DividerItemDecoration2
import com.google.android.material.appbar.AppBarLayout

class PlpFragment : PlpFragmentHilt(), ConfigurableProductCallback, ProductListListener,
    ProductRecommendationView, ItemVisibilityFilter, CartActionListener {

    private var clickListener: EndlessRecyclerViewScrollListener? = null
    private val visibleChipRect = Rect()
    private val defaultPageSize: Int
    private val columnCount: Int
    private var isEndOfResults = false
    private var filtersApplied = false
    private var productAdapter2: PlpAdapter? = null
    private var alternateListSource: PlpAdapter2? = null
    private var isGridMode = false
    private var isLoadingMore = false
    private var isEmptyState = false
    private var hasPendingRefresh = false
    private var apiFailureCount = 0L
    private val offsetChangedListener: AppBarLayout.OnOffsetChangedListener
    private lateinit var plpResponseWrapper: PlpListState
    private var filterRequestPending = false

    private fun showError(error: PlpState.ErrorState) {
        val plpError = error.error
        AppEventTracker.trackErrorPageLoad(
            plpError.statusCode,
            plpError.message,
            "plp",
            requireContext()
        )
        binding.layoutCategoryOverlay.hide()
        binding.pbIncenter.hide()
        binding.rlProductParentLayout.show2()
        binding.filterBarLayout.llFilterbarParent.hide()
        // The error UI is touched only while attached, but the failure metric and trace handling
        // below still run after detach.
        if (isAdded) {
            setLoadingState(false)
            filterRequestPending = false
            // A page has already loaded (totalFound > 0), so the list stays visible. Repeated
            // errors alternate. The first shows a snackbar and sets isEmptyState. The next hides
            // the footer and clears the flag.
            if (::plpResponseWrapper.isInitialized && plpResponseWrapper.totalFound > 0) {
                if (isEmptyState) {
                    if (isGridMode) {
                        alternateListSource?.setFooterText("", View.GONE, View.GONE)
                    } else {
                        productAdapter2?.setFooter("", View.GONE, View.GONE)
                    }
                    isEmptyState = false
                } else {
                    isEmptyState = true
                    showSnackbar(plpError.message, "snackbar.close", "")
                }
            } else {
                // No results have been loaded yet, so the list is replaced by the full-screen
                // error layout with a retry button.
                if (isGridMode) {
                    alternateListSource?.setFooterText("", View.GONE, View.GONE)
                } else {
                    productAdapter2?.setFooter("", View.GONE, View.GONE)
                }
                binding.rvProductList.hide()
                binding.internetErrorLayout.btInternetErrorRetry.text = getString(R.string.try_again)
                binding.internetErrorLayout.btInternetErrorRetry.show2()
                binding.internetErrorLayout.imgInternetError.setImageResource(R.drawable.connectionlost)
                binding.internetErrorLayout.rlInternetErrorParentLayout.show2()
                binding.internetErrorLayout.headerTextNoproduct.hide()
                binding.internetErrorLayout.headerDescNoproduct.hide()
                binding.internetErrorLayout.divider2.hide()
                // For a status-107 error a static image is shown. Any other error is rendered in
                // the web view from plpError.url, and only when hostContext is non-null.
                if (ErrorPageLoader.isStatusCode107(plpError.statusCode, plpError.url)) {
                    binding.internetErrorLayout.webviewInternetError.hide()
                    binding.internetErrorLayout.imgInternetError.show2()
                } else {
                    binding.internetErrorLayout.webviewInternetError.show2()
                    hostContext?.let {
                        ErrorPageLoader.loadErrorPage(
                            it,
                            binding.internetErrorLayout.webviewInternetError,
                            plpError.url
                        )
                    }
                    binding.internetErrorLayout.imgInternetError.hide()
                }
                // Register click listener for the retry button
                binding.internetErrorLayout.btInternetErrorRetry.setOnClickListener { view -> onRetryClick(view) }
            }
        }
        // Increment apiFailureCount and emit the failure metric
        incrementLoadMetric("plp_api_failed", ++apiFailureCount)
        // Stops the pending load trace once and clears the flag, so a later error or success does
        // not stop it again.
        if (hasPendingRefresh) {
            stopLoadTrace()
            hasPendingRefresh = false
        }
    }

    private fun attachAppBarOffsetListener() {
        val appBar = binding.appBarLayout
        // The hit rect is captured before the listener is added, so the first offset callback
        // already has the app bar's starting bounds.
        appBar.getHitRect(visibleChipRect)
        appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    private fun updateSortDetail() {
        if (filterQuery?.sortOrder != null) {
            val activity = activity
            // getString and binding need an attached fragment and a live activity. The !! below
            // throws if sortOrder has no resourceId.
            if (activity != null && !activity.isFinishing && isAdded) {
                binding.filterBarLayout.tvSortValue.show2()
                val sortValue = binding.filterBarLayout.tvSortValue
                sortValue.text = getString(filterQuery?.sortOrder?.resourceId!!)
            }
        }
    }

    private fun handleFilterResult(result: ActivityResult) {
        val data = result.data
        // Both recognised result codes clear isEndOfResults before the list is reloaded or
        // restored. Any other code leaves the state unchanged.
        if (result.resultCode == defaultPageSize) {
            isEndOfResults = false
            // The as-cast throws if the "applied_filter" extra is missing or of another type.
            val filter = data?.getSerializableExtra("applied_filter") as ApplyFilter
            applyFilter(filter)
        } else if (result.resultCode == columnCount) {
            isEndOfResults = false
            onFilterCancelled()
        }
    }

    private fun setupActionBar() {
        // The cast throws unless the host is an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity)
        actionBar.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun observeLoyaltyState() {
        // Loyalty state observation
        lifecycleScope.launchWhenStarted {
            LoyaltyViewModel.stateStoreFlow().collect {
                when (it) {
                    is NykaaState.Success -> {
                        addLoyaltyWidget(it.data)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setupRecyclerView(plpRecyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(hostContext)
        val dividerItemDecoration = DividerItemDecoration2(hostContext)

        // Setup and set layout
        plpRecyclerView.layoutManager = layoutManager
        plpRecyclerView.addItemDecoration(dividerItemDecoration)

        // Only the adapter for the current mode is created. The other stays null, so the ?. footer
        // calls in showError do nothing for it.
        if (isGridMode) {
            alternateListSource = PlpAdapter2(
                hostContext!!,
                this,
                filterQuery,
                plpViewModel,
                cartViewModel,
                bestPriceViewModel,
                filterQuery?.isFirstPage ?: false,
                this,
                this,
                this,
                this,
                clevertapViewModel
            )
        } else {
            productAdapter2 = PlpAdapter(
                hostContext!!,
                this,
                filterQuery,
                plpViewModel,
                cartViewModel,
                bestPriceViewModel,
                filterQuery?.isFirstPage ?: false,
                this,
                this,
                this,
                clevertapViewModel
            )
        }

        // Set adapter
        plpRecyclerView.adapter = if (!isGridMode) productAdapter2 else alternateListSource

        // Set item animator
        plpRecyclerView.itemAnimator = PlpItemAnimator()

        // Setup scroll listener and store reference
        clickListener = PlpScrollListener(layoutManager, this).also {
            plpRecyclerView.addOnScrollListener(it)
        }
    }

    private fun observeOfferNudges() {
        lifecycleScope.launchWhenStarted {
            getOfferNudgesViewModel().stateFlow.collect {
                // The widget key falls back from category to search to an empty string. Any
                // non-Success state removes the widget under that same key.
                val nudgeId = category ?: search ?: ""
                when (it) {
                    is NykaaState.Success -> {
                        addOfferNudgesWidget(nudgeId, it.data)
                    }

                    else -> {
                        removeOfferNudges(nudgeId)
                    }
                }
            }
        }
    }
}
