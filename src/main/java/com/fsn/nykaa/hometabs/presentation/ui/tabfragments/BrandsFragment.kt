/*
 * This is the Brands tab of the home screen. When the view is created it asks for brand data and
 * connects the activity's search bar. Loading only goes ahead while the shared
 * BrandViewModel.brandsState is Idle. It sends a GetBrandsCategoriesData intent, which remote
 * config can restrict to a set of brand IDs. A tap on the search bar opens the brand list once the
 * state is loaded, and otherwise tries the load again.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fsn.nykaa.databinding.FragmentBrandsTabBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandIntent
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel
import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandsState
import com.fsn.nykaa.mixpanel.helper.NavigationEventTracker
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.navigateSafely
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.launch

class BrandsFragment : BaseTabFragment(R.layout.fragment_brands_tab) {
    private lateinit var binding: FragmentBrandsTabBinding
    /**
     * Scoped to the activity, so the view model is shared with other fragments hosted there.
     */
    private val viewModel by activityViewModels<BrandViewModel>()
    companion object {
        private val logTag = BrandsListFragment::class.java.simpleName
    }

    private fun setupToolbarClick() {
        if (activity != null && activity is HomeTabsActivity) {
            (activity as HomeTabsActivity?)?.getSearchBarLayoutOf()?.setOnClickListener {
                onToolbarClick(it)
            }
        }
    }

    private fun onToolbarClick(it: View?) {

        // Reads the state held on BrandViewModel's companion, not on this instance.
        if (BrandViewModel.brandsState.value is BrandsState.BrandStateLoaded) {
            // navigateSafely wraps the navigation to the brands list destination.
            findNavController().navigateSafely(BrandsListDirections.toBrandsList())
        } else {
            loadAllowedBrands()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated only once, so going back to this tab reuses the earlier view hierarchy.
        if (!::binding.isInitialized) binding = FragmentBrandsTabBinding.inflate(
            inflater,
            container,
            false
        )
        // Called each time the view is created. The Idle check inside stops duplicate requests.
        loadAllowedBrands()
        setupToolbarClick()

        Logger.logDebug(logTag, "onCreate called")
        return binding.root
    }

    /**
     * Sets the activity's bars for this tab: a search bar with the brands hint, the brands title,
     * the home action bar and the bottom nav. The other buttons are hidden, and the search text is
     * hidden and cleared.
     */
    private fun configureHomeTabsToolbar() {
        if (activity is HomeTabsActivity) {
            (activity as HomeTabsActivity?)?.run {
                hideActionBarItems()
                showSearchBar()
                hideOfferNudges()
                setTitleRes(R.string.home_tabs_search_bar_hint_for_brands)
                hideMyAccountButton()
                setActionBarTitle(requireContext().getString(R.string.home_tabs_brands))
                showHomeActionBar()
                showBottomNav()
                titleView?.show()
                searchText?.hide()
                searchText?.text = ""
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureHomeTabsToolbar()
        Logger.logDebug(logTag, "onViewCreated called")
        // Logged each time the view is created, including returns to the tab.
        NavigationEventTracker.trackBrandPageLoad(requireContext())
    }


    private fun loadAllowedBrands() {
        // Any state other than Idle returns here, so a request goes out only from Idle. A second
        // tap while loading sends nothing.
        if (BrandViewModel.brandsState.value != BrandsState.Idle) {
            return
        }
        // If the flag is off, null is passed, so the request has no brand-ID filter.
        val allowedBrandIds = if (RemoteConfigHelper.isEnabled("ss_bottom_nav_allowed_brands")) {
            RemoteConfigHelper.getStringSetConfig(
                "ss_bottom_nav_allowed_brands",
                "allowed_brands_ids"
            )

        } else {
            null
        }

        // send is a suspending call, so it runs in the fragment's lifecycleScope and is cancelled
        // when that lifecycle is destroyed.
        lifecycleScope.launch {
            viewModel.eventChannel.send(BrandIntent.GetBrandsCategoriesData(allowedBrandIds))
        }
    }
}
