/*
 * Shows a three-column grid of brand tiles fed by two sources in an activity-scoped
 * BrandViewModel. A `brandsState` flow, read from the BrandViewModel class rather than the
 * instance, is collected while the view is started. A loading state shows a shimmer. A loaded
 * state stores the categories wrapper, fills the adapter with every tab brand and sets the count
 * title. A LiveData of categories then narrows the tiles through CategoryBrandsFilter, but only
 * once that wrapper exists. Tapping a tile opens the product listing screen with a brand filter,
 * sometimes after recording a CleverTap event.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.ShimmerRecyclerBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.domain.model.HomeTabsContent
import com.fsn.nykaa.hometabs.domain.usecase.CategoryBrandsFilter
import com.fsn.nykaa.hometabs.presentation.BrandSelectionListener
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandsState
import com.fsn.nykaa.hometabs.presentation.ui.brand.adapter.BrandAdapter
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.ArrayList

class BrandsTilesFragment : Fragment(), BrandSelectionListener {

    private val brandViewModel: BrandViewModel by activityViewModels()
    private val clevertapViewModel: PushClevertapEventViewModel by activityViewModels()
    /**
     * Survives view recreation, so onCreateView hands back the same inflated root each time.
     */
    private lateinit var binding: ShimmerRecyclerBinding

    private lateinit var brandTilesAdapter: BrandAdapter
    /**
     * Assigned only by the loaded branch of BrandStateCollector; observeBrands reads it after an
     * isInitialized check.
     */
    private lateinit var brandsCategoriesWrapper: HomeTabsContent

    companion object {
        private val TAG: String = BrandsTilesFragment::class.java.simpleName
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; the callback only logs.
     */
    private val plpResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPlpResult(result)
        }

    /**
     * Three tiles per row; built on first access with the host activity as context, then reused.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(
            activity,
            3
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a second onCreateView, for example when returning from the back stack, the existing
        // views are returned instead of inflating new ones.
        if (!::binding.isInitialized) {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_brands_tiles, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty and must exist before the observers start, because both write
        // to the lateinit brandTilesAdapter.
        setupRecyclerView(
            ArrayList()
        )
        observeBrandsState()
        observeBrands()
        Logger.logDebug(TAG, "onViewCreated called")
    }

    override fun onBrandSelected(position: Int, brand: BrandMenuResponse.Brand) {
        // The string id is parsed with toInt, so a non-numeric id throws here before navigation.
        val aBrand = Brand.generateBrand(brand.id.toInt(), brand.name)
        // The CleverTap event is sent only when both the impersonation check and the remote flag
        // pass; navigation happens either way.
        if (NKUtils.isImpersonatedUser(context) && RemoteConfigHelper.reader.isEnabled("ss_disha_transactional_notification")) {
            val eventProps = CleverTapEvents.brandViewed(
                context,
                brand.name,
                FilterQuery.FilterSource.BrandRecoWidgetHomeSearchInput.toString(),
                ""
            )
            // trackEvent is a suspend call, so it runs in the fragment's lifecycle scope.
            lifecycleScope.launch {
                clevertapViewModel.trackEvent(
                    CleverTapEvent.BRAND_VIEW.eventString,
                    eventProps
                )
            }
        }
        val filterQuery =
            FilterQuery(aBrand, FilterQuery.FilterSource.BrandRecoWidgetHomeSearchInput)

        // The filter query and the brand name travel as extras on the listing intent.
        val bundle = Bundle().apply {
            putParcelable("FILTER_QUERY", filterQuery)
            putString("LIST_TITLE", brand.name)
        }

        val plpIntent = NKUtils.getPlpIntent(context)

        plpIntent.putExtras(bundle)
        plpResultLauncher.launch(plpIntent)
    }

    /**
     * Writes straight into the fragment's binding and fields, so it must only run while the view
     * exists. Idle does nothing and Error only logs, so tiles already shown stay visible.
     */
    private class BrandStateCollector(private val fragment: BrandsTilesFragment) :
        FlowCollector<BrandsState> {
        override suspend fun emit(value: BrandsState) {
            when (value) {
                is BrandsState.Idle -> {

                }

                is BrandsState.Loading -> {
                    fragment.binding.llCategoriesChips.hide()
                    fragment.binding.shimmerFrameLayout.show()
                    fragment.binding.shimmerFrameLayout.startShimmer()
                    Logger.logDebug(TAG, "BrandsState Loading...")
                }

                is BrandsState.BrandStateLoaded -> {
                    fragment.binding.shimmerFrameLayout.stopShimmer()
                    fragment.binding.shimmerFrameLayout.hide()
                    fragment.binding.llCategoriesChips.show()

                    Logger.logDebug(TAG, "brandsCategoriesWrapper.brands: ${value.data.tabList}")
                    // Stored so later category updates in observeBrands can filter against it.
                    fragment.brandsCategoriesWrapper = value.data
                    fragment.brandTilesAdapter.setBrandTiles(value.data.tabList)
                    // A tab list of 12 brands puts "12" into the title's format string.
                    fragment.setBrandsCountText(value.data.tabList.size.toString())
                }

                is BrandsState.Error -> {
                    Logger.logDebug(TAG, "BrandsState.Error!!: $value")
                }
            }

        }
    }

    private fun observeBrandsState() {
        // launchWhenStarted suspends collection below STARTED and cancels it when the view
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BrandViewModel.brandsState.collect(BrandStateCollector(fragment = this@BrandsTilesFragment))
        }
    }

    private fun setupRecyclerView(brandsTileList: ArrayList<BrandMenuResponse.Brand>) {
        // Each tile click passes the fragment back as the listener, which forwards to
        // onBrandSelected.
        brandTilesAdapter = BrandAdapter(
            this, brandsTileList
        ) { item, listener, position ->
            listener.onBrandSelected(position, item)
        }

        binding.recyclerView.let {
            it.show()
            it.layoutManager = gridLayoutManager
            it.adapter = brandTilesAdapter
        }
    }

    private fun observeBrands() {
        // Updates that arrive before the first loaded state are dropped, not queued.
        brandViewModel.brandsStateLiveData.observe(viewLifecycleOwner) { brands ->
            // Brands can only be filtered once the categories have been loaded
            if (::brandsCategoriesWrapper.isInitialized) {
                // The LiveData value is treated as a list of categories; any other runtime type
                // fails with ClassCastException when used.
                @Suppress("UNCHECKED_CAST")
                val categoryBrandsFilter = CategoryBrandsFilter(
                    brands as ArrayList<BrandMenuResponse.Filters.Category>, brandsCategoriesWrapper
                )
                val brandsTiles = categoryBrandsFilter.getFilteredBrands()
                setBrandsCountText(brandsTiles.size.toString())
                // Replaces the whole tile list; a later loaded state restores the unfiltered list.
                brandTilesAdapter.setBrandTiles(brandsTiles)
            }
        }
    }

    private fun onPlpResult(result: ActivityResult) {
        Logger.logDebug(TAG, "plpResultLauncher ActivityResultCallback")
    }

    private fun setBrandsCountText(count: String) {
        // The title stays hidden until the first count is set.
        binding.titleView.show()
        binding.titleView.let {
            it.text =
                binding.titleView.context.resources.getString(
                    R.string.home_tabs_brands_to_explore,
                    count
                )
        }
    }
}
