/*
 * Hosts a store-scoped dynamic home page on top of NdnWrapperFragment. onCreate reads the
 * StoreModel from the host activity's intent. That model then sets the store id reported to the
 * base class and the extras handed to whichever search screen startSearch opens. A store chosen
 * before this page therefore follows the user into search.
 */
package com.fsn.nykaa.multistore

import android.content.Intent
import android.os.Bundle
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.multistore.search.MultiStorePersonalisedSearchActivity
import com.fsn.nykaa.multistore.search.MultiStoreSearchListingActivity
import com.fsn.nykaa.ndnsdk_wrapper.NdnWrapperFragment
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData

class MultiStoreDynamicHomeFragment : NdnWrapperFragment() {

    private var storeModel: StoreModel? = null

    private val TAG = "MultiStoreDynamicHome"

    override fun getNdnBannerImpression(event: String?, ndnImpressionTrackingData: NdnImpressionTrackingData?, timeStampInMilli: String?, widgetVersion: String?) {
    }

    /**
     * Opens the personalised search screen when the remote flag search_personalization/api_enabled
     * is on, and the plain listing otherwise; either way the StoreModel goes along. Only a result
     * request forwards the typed query, and only when it is non-empty. The launch goes through the
     * activity, so the result for request code 5 is delivered to the activity rather than to this
     * fragment.
     */
    override fun startSearch(isResultRequest: Boolean) {
        val searchIntent = if (RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled"))
            Intent(activity, MultiStorePersonalisedSearchActivity::class.java) else Intent(activity, MultiStoreSearchListingActivity::class.java)
        searchIntent.putExtra("StoreModel", storeModel)
        if (isResultRequest) {
            if (searchField.text.toString().isNotEmpty()) {
                searchIntent.putExtra("search_query_key", searchField.text.toString())
            }
            activity?.startActivityForResult(searchIntent, 5)
        } else {
            activity?.startActivity(searchIntent)
        }
    }

    override fun getStoreId(): String? {
        // Falls back to the base id when no StoreModel was passed or its storeId is null.
        return storeModel?.storeId ?: super.getStoreId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so getStoreId already returns the store's id if the base
        // class asks for it during its own setup.
        storeModel =
                activity?.intent?.extras?.getParcelable("StoreModel")
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * The arguments hold pageType and the store id under "store"; storeModel itself is not set
         * here and still comes from the activity intent.
         */
        fun newInstance(pageType: String, storeId: String): MultiStoreDynamicHomeFragment {
            val fragment = MultiStoreDynamicHomeFragment()
            val args = Bundle()
            args.putString("pageType", pageType)
            args.putString("store", storeId)
            fragment.arguments = args
            return fragment
        }
    }
}
