/*
 * Runs the personalised search screen for a single store. onCreate pulls the StoreModel from the
 * launch intent before the base activity's setup, so attachAdapter and getStoreId already see it
 * if the base calls them then. Suggestions are fetched through MultiStoreSearchRequest scoped to
 * that store id. navigateToScreen sends options, product and offer destinations to their
 * multi-store activities, each carrying the StoreModel, and passes unknown tags to the base
 * handling.
 */
package com.fsn.nykaa.multistore.search

import android.content.Intent
import android.os.Bundle
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel
import com.fsn.nykaa.multistore.MultiStorePDPActivity
import com.fsn.nykaa.multistore.MultiStoreProductOptionsActivity
import com.fsn.nykaa.multistore.MultiStoreSearchRequest
import com.fsn.nykaa.multistore.MultiStoresOfferLandingActivity
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger

class MultiStorePersonalisedSearchActivity : PersonalisedSearchActivity() {

    private var storeModel: StoreModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logEvent("app_tag", "multistore")
        if (intent != null && intent!!.extras != null) {
            storeModel = intent!!.extras!!.getParcelable("StoreModel")
        }
        super.onCreate(savedInstanceState)
    }

    override fun attachAdapter() {
        // storeModel is null when the intent carried no StoreModel extra, and the request is then
        // built with a null store id.
        adapterRequest = MultiStoreSearchRequest(applicationContext,
                this, storeModel?.storeId)
    }

    override fun navigateToScreen(reqTag: String?, bundle: Bundle?) {
        when (reqTag) {
            "plp_activity" -> {}
            "options_activity" -> {
                val intent = Intent(this, MultiStoreProductOptionsActivity::class.java)
                intent.putExtra("StoreModel", storeModel)
                if (null != bundle) {
                    // The bundle is merged after StoreModel is put, so a StoreModel key inside the
                    // bundle would replace the one set above.
                    intent.putExtras(bundle)
                }
                // Opened for a result with request code 1020, unlike the product and offer
                // screens, which are started without expecting a result.
                startActivityForResult(intent, 1020)
                NKUtils.overrideEnterFromRightAnimation(this)
            }
            "pdp_activity" -> {
                val intent = Intent(this, MultiStorePDPActivity::class.java)
                intent.putExtra("StoreModel", storeModel)
                if (null != bundle) {
                    intent.putExtras(bundle)
                }
                startActivity(intent)
                NKUtils.overrideEnterFromRightAnimation(this)
            }
            "offers_landing_activity" -> {
                // The context here only names the package for the component; the launch itself
                // still goes through this activity's startActivity.
                val intent4 = Intent(applicationContext, MultiStoresOfferLandingActivity::class.java)
                intent4.putExtra("StoreModel", storeModel)
                if (null != bundle)
                    intent4.putExtras(bundle)
                startActivity(intent4)
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
            else -> super.navigateToScreen(reqTag, bundle)
        }
    }

    override fun getStoreId(): String {
        // Uses the store's id when a StoreModel arrived with the intent, otherwise the base store
        // id.
        return if (storeModel != null) storeModel!!.storeId else super.getStoreId()
    }
}
