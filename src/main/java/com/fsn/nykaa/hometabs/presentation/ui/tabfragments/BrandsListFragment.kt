/*
 * Shows a searchable brand list with an alphabet rail inside HomeTabsActivity, and opens a product
 * listing when a brand is picked. onCreateView wires the toolbar, attaches a search watcher to the
 * activity's search field and starts collecting BrandViewModel.brandsState. A loaded state builds
 * the alphabet rail first and then the brand list, passing the shared collections (displayItems,
 * alphabetList, alphabetPositions, positionMap) to SectionedBrandsBuilder. Scroll sync and
 * alphabet taps then read those collections. The alphabetSyncEnabled flag decides whether
 * scrolling moves the rail highlight: taps and searches turn it off, while touching the list or
 * clearing the search turns it back on.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.NykaaBaseActivity
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.BrandsListLayoutBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse
import com.fsn.nykaa.hometabs.domain.model.SectionedBrand
import com.fsn.nykaa.hometabs.domain.usecase.SectionedBrandsBuilder
import com.fsn.nykaa.hometabs.helper.CustomLinearLayoutManager
import com.fsn.nykaa.hometabs.presentation.BrandSelectionListener
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.hometabs.presentation.ui.adapter.AlphabetAdapter
import com.fsn.nykaa.hometabs.presentation.ui.adapter.BrandTabAdapter
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandsState
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The adapter receives this fragment as its BrandSelectionListener, so row taps come back through
 * onBrandSelected.
 */
class BrandsListFragment : Fragment(R.layout.fragment_brands_list), BrandSelectionListener {
    companion object {}

    
    /**
     * Set in onCreateView, whose override replaces the default inflation of the constructor's
     * layout id, so the view shown is this binding's root.
     */
    private lateinit var binding : BrandsListLayoutBinding
    private lateinit var brandsListAdapter : BrandTabAdapter
    private lateinit var alphabetAdapter: AlphabetAdapter
    /**
     * Stays null until setupBrandsRecycler runs; syncAlphabetWithScroll returns early while it is
     * null.
     */
    private var layoutManager: CustomLinearLayoutManager? = null
    private var alphabetList: ArrayList<String> = ArrayList()
    /**
     * Maps a letter such as "A" or "#" to its index in alphabetList and is read when the scroll
     * position picks the rail highlight.
     */
    private var alphabetPositions: HashMap<String, Int> = HashMap()
    private var allBrands = ArrayList<BrandMenuResponse.Brand>()
    /**
     * Holds the rows for the full, unfiltered list; search results go to the adapter without
     * replacing this list, so index checks keep using the full rows.
     */
    private var displayItems : ArrayList<SectionedBrand> = ArrayList()
    /**
     * Maps a letter to the row index in displayItems where that letter's section starts, and is
     * read by alphabet taps.
     */
    private var positionMap: HashMap<String, Int> = HashMap()
    /**
     * Gates the scroll listener, and is also passed to each SectionedBrandsBuilder call.
     */
    private var alphabetSyncEnabled: Boolean = true

    /**
     * Kept so onDestroyView can detach it from the activity's search field, which outlives this
     * fragment's view.
     */
    private var searchWatcher: TextWatcher? = null

    /**
     * Scoped to the activity, so the instance is shared with it; used here only for CleverTap
     * tracking.
     */
    private val brandsViewModel: PushClevertapEventViewModel by activityViewModels()


    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires;
     * the result is only logged.
     */
    private val plpResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Logger.logDebug("BrandsListFragment", "plpResultLauncher ActivityResultCallback")
    }

    private fun setupToolbarNavigation() {
        val activity = activity
        if (activity != null && activity is HomeTabsActivity) {
            // Goes back first and then navigates to the brands tab, so the toolbar arrow lands on
            // brandsFragment.
            activity.toolbar.setNavigationOnClickListener { v: View? ->
                activity.onBackPressed()
                activity.navigateToTab(
                    findNavController(),
                    R.id.brandsFragment
                )
            }
        }
    }

    /**
     * Picks the rail letter from the last visible row, not the first. For example, if that row's
     * brand is "lakme", the key is "L", and with alphabetPositions["L"] = 12 the old entry is
     * redrawn unselected, entry 12 is selected, and the rail scrolls to it.
     */
    private fun syncAlphabetWithScroll() {
        val layoutManager = layoutManager ?: return

        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()


        // At the top of the list the first rail entry is selected whatever the first brand's
        // letter is.
        if (firstPosition == 0) {
            if (alphabetAdapter.selectedPosition != 0) {
                alphabetAdapter.notifyItemChanged(alphabetAdapter.selectedPosition)
                alphabetAdapter.selectedPosition = 0
                alphabetAdapter.notifyItemChanged(0)
            }
            binding.rvAlphabets.scrollToPosition(0)
        } else {
            // This range excludes -1, which is returned when no row is visible, and excludes row
            // 0.
            if (lastPosition in 1..<displayItems.size) {
                val item = displayItems[lastPosition]
                // Names starting with a digit share the "#" key, so "3M" maps to "#"; a row
                // without a brand gives an empty key, and nothing changes unless alphabetPositions
                // has that key.
                val letter = if (item.brand?.name?.firstOrNull()?.isDigit() == true) {
                    "#"
                } else {
                    item.brand?.name?.firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: ""
                }

                alphabetPositions[letter]?.let { alphabetPosition ->
                    if (alphabetPosition in alphabetList.indices) {
                        // The old entry is notified before selectedPosition moves, so it rebinds
                        // as unselected and only one entry stays highlighted.
                        val selectedPosition = alphabetAdapter.selectedPosition
                        if (selectedPosition != alphabetPosition) {
                            if (selectedPosition in alphabetList.indices) {
                                alphabetAdapter.notifyItemChanged(selectedPosition)
                            }
                            alphabetAdapter.selectedPosition = alphabetPosition
                            alphabetAdapter.notifyItemChanged(alphabetPosition)
                        }

                        if (alphabetPosition < alphabetList.size) {
                            binding.rvAlphabets.scrollToPosition(alphabetPosition)
                        }
                    }
                }
            }
        }
    }



    /**
     * Called from onViewCreated to switch the host activity into search mode: it hides the bottom
     * nav and the home content, swaps the title for the search field, resets the action bar and
     * pushes this tab's action id.
     */
    private fun resetSearchUi() {
        if (activity is HomeTabsActivity) {
            val homeTabsActivity: HomeTabsActivity = (activity as HomeTabsActivity)
            homeTabsActivity.hideBottomNav()
            homeTabsActivity.titleView?.let { hide(it) }
            homeTabsActivity.searchText?.let { show(it) }
            homeTabsActivity.hideHomeMain()
            homeTabsActivity.setupActionBar()
            homeTabsActivity.pushTab(R.id.action_brandsFragment_to_brandsListFragment)

        }
    }

    private fun collectBrandsState() {
        // launchWhenStarted pauses collection below STARTED, and the view lifecycle scope cancels
        // it when the view is destroyed; each Loaded emission rebuilds both recyclers and their
        // adapters.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BrandViewModel.brandsState.collect { state ->
                when (state) {
                    is BrandsState.Loading -> {
                        Logger.logDebug("BrandsListFragment", "BrandsState Loading...")
                    }
                    is BrandsState.BrandStateLoaded -> {

                        Logger.logDebug("BrandsListFragment", "brandsCategoriesWrapper.brands: ${state.data.tabList}")


                        // The rail goes first because the scroll listener added in
                        // setupBrandsRecycler calls syncAlphabetWithScroll, which reads the
                        // lateinit alphabetAdapter.
                        setupAlphabetRecycler(binding)
                        setupBrandsRecycler(binding, state.data.tabList)
                    }
                    is BrandsState.Error -> {
                        Logger.logDebug("BrandsListFragment", "BrandsState.Error!!: $state")
                    }
                    else -> {}
                }
            }
        }
    }


    private fun setupSearchListener() {
        // Created once and reused by every keystroke; it is cleared before each filter pass.
        val tempBrands = ArrayList<BrandMenuResponse.Brand>()
        val activity = activity
        if (activity != null && activity is HomeTabsActivity) {
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        // Any non-empty query filters case-insensitively by substring, so "lak"
                        // matches both "Lakme" and "Kylak".
                        if (s.isNotEmpty()) {
                            alphabetSyncEnabled = false
                            hide(binding.rvAlphabets)
                            binding.rvBrands.scrollToPosition(0)
                            tempBrands.clear()
                            allBrands.forEach { brand ->
                                if (brand.name.contains(s, true)) {
                                    tempBrands.add(brand)
                                }
                            }
                            // With no matches, both lists are hidden and the message shows the
                            // quoted query, so typing xyz formats no_search_result_for with
                            // "\"xyz\"".
                            if (tempBrands.isEmpty()) {
                                hide(binding.rvBrands)
                                hide(binding.rvAlphabets)
                                show(binding.tvNoSearchResult)
                                binding.tvNoSearchResult.text = String.format(getString(R.string.no_search_result_for), "\"${s}\"")
                            } else {
                                show(binding.rvBrands)
                                hide(binding.rvAlphabets)
                                hide(binding.tvNoSearchResult)
                                // Text can arrive before the first loaded state creates the
                                // adapter, so the submit is skipped until then.
                                if (::brandsListAdapter.isInitialized) {
                                    brandsListAdapter.submitList(SectionedBrandsBuilder(tempBrands, alphabetSyncEnabled, displayItems, alphabetList, alphabetPositions, positionMap).buildSectionedBrands())
                                    // notifyDataSetChanged after submitList forces every row to
                                    // rebind for the filtered list.
                                    brandsListAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            // An empty query restores the full list: displayItems is rebuilt from
                            // allBrands and resubmitted, and the rail is re-synced. The search
                            // field then loses focus and the keyboard is hidden.
                            alphabetSyncEnabled = true
                            show(binding.rvAlphabets)
                            show(binding.rvBrands)
                            show(binding.rvAlphabets)
                            hide(binding.tvNoSearchResult)
                            displayItems = SectionedBrandsBuilder(allBrands, alphabetSyncEnabled, displayItems, alphabetList, alphabetPositions, positionMap).buildSectionedBrands()
                            if (::brandsListAdapter.isInitialized) {
                                brandsListAdapter.submitList(displayItems)
                            }
                            syncAlphabetWithScroll()
                            if (this@BrandsListFragment.activity is HomeTabsActivity) {
                                this@BrandsListFragment.activity?.let {
                                    val homeActivity = it as HomeTabsActivity
                                    homeActivity.searchText?.clearFocus()
                                    NKUtils.hideKeyboard(requireContext(), homeActivity.searchText)
                                }
                            }
                        }
                    }
                }
                searchWatcher = watcher
                // The watcher goes on the activity's field, not on a view this fragment owns,
                // which is why it is removed in onDestroyView.
                activity.searchText?.addTextChangedListener(watcher)
            }
        }


    /**
     * Each rail tap scrolls the brand list and then moves the highlight to the tapped entry,
     * notifying both the old and the new entry.
     */
    private fun setupAlphabetRecycler(binding: BrandsListLayoutBinding) {
                    binding.rvAlphabets.setHasFixedSize(true)
                    binding.rvAlphabets.layoutManager = LinearLayoutManager(requireContext())
                    alphabetAdapter = AlphabetAdapter(requireContext(), 0, AlphabetAdapter.OnAlphabetClickListener { alphabet, position ->
                        if (position in alphabetList.indices) {
                            // Entry 0 scrolls straight to the top and leaves syncing on, which
                            // matches the top-of-list rule in syncAlphabetWithScroll.
                            if (position == 0) {
                                binding.rvBrands.scrollToPosition(position)

                            } else {
                                // Turning sync off stops the scroll listener from re-deriving the
                                // letter from the last visible row and overriding the tapped one.
                                alphabetSyncEnabled = false
                                if (positionMap.containsKey(alphabet)) {
                                    positionMap[alphabet]?.let { brandIndex ->
                                        if (brandIndex in displayItems.indices) {
                                            // An offset of 0 puts the section's first row at the
                                            // top edge; indices outside displayItems are ignored.
                                            layoutManager?.scrollToPositionWithOffset(brandIndex, 0)
                                        }
                                    }
                                }
                            }

                            val selectedPosition = alphabetAdapter.selectedPosition
                            if (selectedPosition in alphabetList.indices) {
                                alphabetAdapter.notifyItemChanged(selectedPosition)
                            }
                            alphabetAdapter.selectedPosition = position
                            alphabetAdapter.notifyItemChanged(position)

                        }
                    })
                    binding.rvAlphabets.adapter = alphabetAdapter
                    alphabetAdapter.submitList(alphabetList)
                }


    private fun setupBrandsRecycler(
        binding : BrandsListLayoutBinding,
        brands: ArrayList<BrandMenuResponse.Brand>,


    ) {
        // Builds a new layout manager and adapter on each call and keeps the received list in
        // allBrands, which search filters against.
        binding.rvBrands.setHasFixedSize(true)
        layoutManager =
            CustomLinearLayoutManager(requireContext())
        binding.rvBrands.layoutManager = layoutManager

        // Store the original list
        allBrands = brands

        // A touch means the user is scrolling, so sync resumes; returning false leaves the event
        // unconsumed and the list still scrolls.
        binding.rvBrands.setOnTouchListener { v: View?, event: MotionEvent? ->
            alphabetSyncEnabled = true
            false
        }

        // onScrollStateChanged fires when scrolling starts, flings or settles, not on every pixel,
        // so the rail updates at those points.
        binding.rvBrands.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Sync alphabet with scroll only when scrolling (not clicking alphabet)
                if (alphabetSyncEnabled) {
                    syncAlphabetWithScroll()
                }
            }
        })

        brandsListAdapter = BrandTabAdapter(this, requireContext())
        binding.rvBrands.adapter =  brandsListAdapter

        // Builds the full, unfiltered row list that the adapter shows outside search.
        displayItems = SectionedBrandsBuilder(allBrands,alphabetSyncEnabled,displayItems,alphabetList,alphabetPositions,positionMap).buildSectionedBrands()

        brandsListAdapter.submitList(displayItems)


    }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            // The binding must exist before the next calls, because the search watcher and the
            // state collector both use it.
            binding = BrandsListLayoutBinding.inflate(inflater, container, false)
            setupToolbarNavigation()
            setupSearchListener()
            collectBrandsState()


            return binding.root
        }

        /**
         * While the activity is not finishing, removes brandRecommendationWidgetFragment from the
         * activity's fragment manager, but only when the activity reports isTransactionSafe.
         */
        override fun onPause() {
            super.onPause()
            val activity = activity
            if (activity != null && !activity.isFinishing && activity is HomeTabsActivity) {
                val homeTabsActivity: NykaaBaseActivity? = this.activity as HomeTabsActivity?
                Logger.logDebug("BrandsListFragment", "onPause removing brandRecommendationWidgetFragment")
                val fragmentManager = activity.supportFragmentManager
                val fragmentBrandsReco = fragmentManager.findFragmentById(R.id.brandRecommendationWidgetFragment)
                if (fragmentBrandsReco != null && homeTabsActivity!!.isTransactionSafe) {
                    fragmentManager.beginTransaction().remove(fragmentBrandsReco).commit()
                }
            }
        }


        override fun onResume() {
            super.onResume()
            val activity = activity
            // Hides the bottom nav again each time this fragment returns to the foreground.
            if (activity is HomeTabsActivity) {
                activity.hideBottomNav()
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Detaching the watcher stops later text changes from touching this destroyed view's
            // binding.
            searchWatcher?.let { (activity as? HomeTabsActivity)?.searchText?.removeTextChangedListener(it) }
            searchWatcher = null
        }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so the activity is in search mode whenever this list is
        // shown.
        resetSearchUi()
    }

    /**
     * Builds a brand FilterQuery with the BrandRecoWidgetHomeSearchInput source and opens the
     * product listing for it.
     */
    override fun onBrandSelected(position: Int, brand: BrandMenuResponse.Brand) {
        val branded: Brand = Brand.generateBrand(brand.id.toInt(), brand.name)
        val filterSource: FilterQuery.FilterSource = FilterQuery.FilterSource.BrandRecoWidgetHomeSearchInput
        val filterQuery: FilterQuery = FilterQuery(branded, filterSource)
        val isImpersonatedUser: Boolean = NKUtils.isImpersonatedUser(this.context)
        // The BRAND_VIEW event is sent only for impersonated users while the remote flag is on,
        // from a coroutine in the fragment's lifecycle scope.
        if (isImpersonatedUser && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            val properties: HashMap<String, Any> = CleverTapEvents.brandViewed(this.context, brand.name, filterSource.toString(), "")
            lifecycleScope.launch {
                brandsViewModel.trackEvent(CleverTapEvent.BRAND_VIEW.eventString, properties)
            }
        }

        // The listing reads the query from the FILTER_QUERY key and its title from the LIST_TITLE
        // key; the intent starts through plpResultLauncher.
        val params = Bundle()
        params.putParcelable("FILTER_QUERY", filterQuery)
        params.putString("LIST_TITLE", brand.name)
        val intent: Intent = NKUtils.getPlpIntent(this.context)
        intent.putExtras(params)
        plpResultLauncher.launch(intent)
    }





}
