/*
 * Hosts the brand tab's widget sections in a single linear layout. onCreateView inflates the
 * layout once and keeps the binding, so later view recreations reuse the same root. Setup only
 * runs when the host activity implements both callback interfaces. Loaded sections then come back
 * through onItemsLoaded and are added in order.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nykaa.databinding.LinearFrameBinding
import com.fsn.nykaa.fragments.OfferProductCallback
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper.NdnEventListener
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper.NdnWidgetFragment
import com.fsn.nykaa.navigation.ContainerFragment
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class BrandNdnFragment : NdnWidgetFragment(), NdnEventListener {

    private lateinit var binding: LinearFrameBinding
    companion object {}

    private fun setupNdnTab() {
        // Clears earlier sections so repeating the setup does not show them twice.
        binding.linearLayout.removeAllViews()
        setPageData("default")
        setPageType("app-home-tab-brand")
        // This fragment is registered as the listener before initNdnComponent runs, so
        // onItemsLoaded is in place when loading starts.
        setNdnDataInterface(this)
        initNdnComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!::binding.isInitialized) binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_common_ndn_tab,
            parent,
            false
        )
        Logger.logDebug(getLogTag(), "onCreateView called")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is ContainerFragment.NavigationDrawerCallbacks && activity is OfferProductCallback) setupNdnTab()
    }

    /**
     * Errors reported here are ignored.
     */
    override fun onEventReceived(error: String) {
    }

    override fun onItemsLoaded(sections: ArrayList<JSONObject>) {
        sections.forEach {
            // A section for which bindSection returns null is skipped, and the rest are still
            // added.
            val ndnRealEstateView = bindSection(it)
            ndnRealEstateView?.run {
                binding.linearLayout.addView(this)
            }
        }
    }

}
