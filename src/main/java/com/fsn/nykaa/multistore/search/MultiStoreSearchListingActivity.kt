/*
 * Scopes the standard search listing to one store: the StoreModel read from the launch intent in
 * onCreate, before the base setup runs, feeds both getStoreId and the auto-suggest request built
 * in initAutoSuggestApi.
 */
package com.fsn.nykaa.multistore.search

import android.os.Bundle
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel
import com.fsn.nykaa.multistore.MultiStoreSearchRequest
import com.fsn.nykaa.search.SearchListingActivity

class MultiStoreSearchListingActivity : SearchListingActivity() {

    private var storeModel: StoreModel? = null

    override fun getStoreId(): String {
        return if (storeModel != null) storeModel!!.storeId else super.getStoreId()
    }

    override fun initAutoSuggestApi() {
        this.autoSuggestApiNew = MultiStoreSearchRequest(applicationContext,
                this, storeModel?.storeId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent!!.extras != null) {
            storeModel = intent!!.extras!!.getParcelable("StoreModel")
        }
        super.onCreate(savedInstanceState)
    }
}
