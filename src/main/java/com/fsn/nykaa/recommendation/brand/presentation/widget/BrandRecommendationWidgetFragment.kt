/*
 * newInstance stores three arguments. onCreateView decodes the source and builds the adapter with
 * it. onViewCreated starts collecting the view model's states into render and sends one load
 * intent with the brand count and landing page. States reach the screen only through that
 * collection. The fragment is also the adapter's click listener, and it turns a tapped brand into
 * a FilterQuery that it opens on the listing screen.
 */
package com.fsn.nykaa.recommendation.brand.presentation.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.databinding.BrandRecommendationWidgetBinding2
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationIntent
import com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationListener
import com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationState
import com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationViewModel
import com.fsn.nykaa.recommendation.brand.presentation.SearchInputSource
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.launch

/**
 * Row of recommended brands shown under a search input: loads them through the view model, shows
 * the shimmer while loading, hides itself on error or an empty answer, and opens the listing of a
 * tapped brand.
 */
class BrandRecommendationWidgetFragment :
    BrandRecommendationWidgetHiltFragment(R.layout.fragment_brand_recommendation_widget),
    BrandRecommendationListener {

    private val logTag = BrandRecommendationWidgetFragment::class.java.simpleName
    private val viewModel: BrandRecommendationViewModel by viewModels()
    private lateinit var binding: BrandRecommendationWidgetBinding2
    private lateinit var adapter: BrandWidgetAdapter
    /**
     * Stays Unknown until onCreateView decodes the argument. It also picks the listing's filter
     * source when a brand is tapped.
     */
    private var source = SearchInputSource.Unknown

    companion object {
        fun newInstance(source: SearchInputSource, brandsCount: String, landingPage: String) =
            BrandRecommendationWidgetFragment().apply {
                arguments = bundleOf(
                    "widget_source" to source.value,
                    "brands_count" to brandsCount,
                    "landing_page" to landingPage
                )
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrandRecommendationWidgetBinding2.inflate(inflater, container, false)
        // Without arguments, Unknown's value is used, and a value that matches no entry also falls
        // back to Unknown.
        val value = arguments?.getInt("widget_source") ?: SearchInputSource.Unknown.value
        source = SearchInputSource.values().firstOrNull { it.value == value } ?: SearchInputSource.Unknown
        adapter = BrandWidgetAdapter(source, this)
        binding.rvRecommendations.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecommendations.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view's lifecycle scope, so collection is cancelled along with the view
        // and does not keep rendering into a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state -> render(state) }
        }
        // Runs on every onViewCreated, so each new view sends another load. Missing arguments are
        // sent as empty strings.
        lifecycleScope.launch {
            viewModel.intentChannel.send(
                BrandRecommendationIntent.LoadRecommendations(
                    arguments?.getString("brands_count") ?: "",
                    arguments?.getString("landing_page") ?: ""
                )
            )
        }
    }

    private fun render(state: BrandRecommendationState) {
        when (state) {
            is BrandRecommendationState.Initial -> {}
            is BrandRecommendationState.Loading -> {
                // While loading, the content is hidden and the shimmer runs in its place.
                binding.clWidgetLayout.hide()
                binding.shimmerLayout.show()
                binding.shimmerLayout.startShimmer()
            }
            is BrandRecommendationState.BrandRecommendationDataState -> {
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.hide()
                val brands = state.brandModel.brands
                // An empty answer hides the whole root so the widget takes no space; the shimmer
                // was already stopped and hidden above.
                if (brands.isEmpty()) {
                    binding.rootLayout.hide()
                } else {
                    binding.rootLayout.show()
                    binding.clWidgetLayout.show()
                    adapter.submitList(brands)
                }
            }
            is BrandRecommendationState.Error -> {
                // On error the widget disappears with no message; only the debug log records the
                // error text.
                Logger.logDebug(logTag, "BrandRecommendationState.Error: ${state.error.refreshMessage()}")
                binding.shimmerLayout.stopShimmer()
                binding.rootLayout.hide()
            }
        }
    }

    override fun onBrandClicked(position: Int, brand: BrandsModel.Brand) {
        // If generateBrand gives null, the tap does nothing.
        val listingBrand = Brand.generateBrand(brand.brandId, brand.brandName) ?: return
        // Only the brand tab's input gets its own filter source; every other source, Unknown
        // included, counts as the home search input.
        val filterSource = when (source) {
            SearchInputSource.BrandTabSearchInput -> FilterQuery.FilterSource.BrandRecoWidgetBrandSearchInput
            else -> FilterQuery.FilterSource.BrandRecoWidgetHomeSearchInput
        }
        val filterQuery = FilterQuery(listingBrand, filterSource)
        val intent = NKUtils.getPlpIntent(requireContext())
        // Uses the extra keys PlpActivity reads, with the brand's name as the list title.
        intent.putExtras(bundleOf("FILTER_QUERY" to filterQuery, "LIST_TITLE" to brand.brandName))
        startActivity(intent)
    }
}
