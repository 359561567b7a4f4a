/*
 * Hosts a home tab inside HomeTabsActivity. Each time its view is created it reconfigures the
 * activity's toolbar and search bar, then places a created home fragment into ndn_container. The
 * binding and the child fragment are cached in fields, so a recreated view reuses the same layout
 * and does not add the fragment again. Search-bar taps depend on registration state: a user with a
 * known status that is not APPROVED gets the registration dialog, and everyone else opens search,
 * which is logged as an analytics event.
 */
package com.fsn.nykaa.hometabs.presentation.ui.tabfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.databinding.LinearFrameBinding
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.hometabs.presentation.ui.util.createHomeFragment
import com.fsn.nykaa.hometabs.presentation.ui.util.showNykaaDRegistrationDialog
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.show
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils

class HomeFragment : Fragment() {

    private var binding: LinearFrameBinding? = null

    private var homeFragment: Fragment? = null

    private fun showHomeFragment() {
        // Runs only inside HomeTabsActivity and only while no fragment has been created, so later
        // onCreateView calls skip the transaction.
        if (activity is HomeTabsActivity && homeFragment == null) {
            homeFragment = createHomeFragment(this)
            // Goes through the activity's fragment manager rather than the child manager, and
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // was saved.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.ndn_container, homeFragment!!)
                ?.commitAllowingStateLoss()
        }
    }

    private fun setupSearchBar() {
        if (activity is HomeTabsActivity) {
            activity?.let { activity ->
                (activity as HomeTabsActivity).apply {
                    showBottomNav()
                    searchText?.setText("")
                    searchText?.let { NdnNgUtils.hide(it) }
                    titleView?.show()
                    hideActionBarItems()
                    showSearchBar()
                    showHomeActionBar()
                    showLogoHideTitle()
                    showOfferNudges()
                    setTitleRes(R.string.home_tabs_search_bar_hint_for_home)
                    showMyAccountButton()

                    searchBarLayout.setOnClickListener {
                        onSearchBarClicked(activity, it)
                    }
                }
            }
        }
    }

    private fun onSearchBarClicked(activity: HomeTabsActivity, view: View?) {
        // The dialog appears only when a user status exists and differs from APPROVED; with no
        // status at all, search opens directly.
        if(User.getUserStatus(activity) !=null && User.NykaaDRegistrationStatus.APPROVED != User.getInstance(activity).nykaaDRegistrationStatus)
            activity.showNykaaDRegistrationDialog()
        else{
            activity.showSearchPage()
            AnalyticsTracker.logUiAction(
                AnalyticsTracker.ScreenName.HomeTabsBrands,
                AnalyticsTracker.UiAction.SearchBarClicked
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call; later calls return the cached binding's root.
        if (binding == null) {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_common_ndn_tab, container, false)
        }
        setupSearchBar()
        showHomeFragment()
        return binding!!.root
    }

    companion object {}
}
