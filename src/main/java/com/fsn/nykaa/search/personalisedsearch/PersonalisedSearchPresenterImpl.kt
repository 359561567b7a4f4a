/*
 * Serves personalised_search requests from a SharedPreferences cache when it can, and otherwise
 * fetches them through SearchApi with itself as the callback; every other url goes to
 * ProductActionHandler. A cached response is reused only while cache_use is set, cached_time is
 * inside the remote-config api_sync_time window, and cache_store matches the view's store id
 * ignoring case. Network results arrive in onResponse, which shows them and rewrites all four
 * cache keys. refreshSuggestions registers the wishlist receiver and clearSuggestions unregisters
 * it, so the two calls should come in pairs. Each entry point does nothing while searchView is
 * null.
 */
package com.fsn.nykaa.search.personalisedsearch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaabase.product.ProductActionHandler
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.search.personalisedsearch.network.SearchApi
import org.json.JSONObject

class PersonalisedSearchPresenterImpl(context: Context, val searchView: PersonalisedSearchResultsView?) : ProductActionHandler(context, searchView), PersonalisedSearchView {
    private val mContext: Context = context

    val appContext: Context
        get() = mContext

    /**
     * Resolved on first access, so NKUtils.getUserPrefs runs once per presenter.
     */
    private val sharedPrefs by lazy {
        NKUtils.getUserPrefs(appContext)
    }

    val prefs: SharedPreferences
        get() = sharedPrefs

    /**
     * Reloads wishlistProductIds from the stored wishlist and then asks the view for its empty
     * state; it only hears broadcasts between refreshSuggestions and clearSuggestions.
     */
    private val wishlistReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            wishlistProductIds = User.getAllWishlistProducts(context)
            wishlistProductIds = User.getAllWishlistProducts(context)
            searchView?.showEmptyResults()
        }
    }

    override fun handleWishlistAction(isAddToWishlist: Boolean?, product: Product?, sourcetab: String?, filterQuery: FilterQuery?) {
        // The view's finishScreen runs before the inherited wishlist handling.
        searchView?.finishScreen()
        super.handleWishlistAction(isAddToWishlist, product, sourcetab, filterQuery)
    }

    override fun sendApiRequest(data: HashMap<String, String>?, url: String) {
        if (searchView == null)
            return
        if (url == "personalised_search") {
            // Serve the cached response while it is still valid for the current store
            if (isSearchActive()) {
                // isSearchActive needs cache_use to be true, and saveResponseToCache writes that
                // flag in the same edit as cache_response.
                val jsonResponse: JSONObject = JSONObject(prefs.getString("cache_response", "")!!)
                searchView.showResults(jsonResponse)
            } else {
                // If getOrCreate returns null, no request is made and the view gets no result.
                SearchApi.getOrCreate(mContext)?.searchContent(data, url, this)
            }
        } else {
            super.sendApiRequest(data, url)
        }
    }

    override fun clearSuggestions() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(wishlistReceiver)
    }

    override fun refreshSuggestions() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(wishlistReceiver, IntentFilter("com.fsn.nykaa.updateWishlistChoice"))
    }

    override fun isSearchActive(): Boolean {
        if (searchView == null)
            return false
        // The store check ignores case, so a cache written for "ABC" is reused when the view
        // reports "abc".
        return prefs.getBoolean("cache_use", false) && isCacheFresh() && prefs.getString("cache_store", "").equals(searchView.getStoreId(), true)
    }

    // The cache stays valid for "api_sync_time" minutes after it was written
    private fun isCacheFresh(): Boolean {
        val cachedTime: String = prefs.getString("cached_time", "").toString()
        // When the remote config and its default both fail to parse, or api_sync_time is missing,
        // the window is "0" and the cache is never fresh.
        val syncTimeMin = NKUtils.parseJsonSafe(RemoteConfigManager.getStringValue("search_personalization"),
                RemoteConfigManager.getDefault("search_personalization") as String?)?.optString("api_sync_time", "0") ?: "0"
        // The age is measured in whole seconds: with a 30-minute window, a stamp 600 s old passes
        // because 600 < 1800, while one exactly 1800 s old fails.
        return (System.currentTimeMillis() - cachedTime.toLong()) / 1000 < syncTimeMin.toLong() * 60
    }

    override fun getViewedFrom(): AnalyticsTracker.ScreenName {
        return AnalyticsTracker.ScreenName.SearchActivity
    }

    override fun onError(error: NykaaNetworkRequest.ApiError2?, url: String?) {
        if (this.searchView == null)
            return
        if (url == "personalised_search") {
            // A failed personalised_search only hides the results; other urls use the parent's
            // error handling.
            searchView?.setResultsVisible(false)
        } else {
            super.onError(error, url)
        }
    }

    override fun onResponse(response: Any?, url: String?) {
        if (this.searchView == null)
            return
        if (url == "personalised_search") {
            // A personalised_search response that is not a JSONObject is neither shown nor cached.
            if (response is JSONObject) {
                searchView?.showResults(response)
                // Every personalised_search response from the network is saved, which stamps
                // cached_time.
                saveResponseToCache(response)
            }
        } else {
            super.onResponse(response, url)
        }
    }

    private fun saveResponseToCache(response: JSONObject) {
        // Writes nothing when the view is gone, because the store id comes from the view.
        val view = this.searchView ?: return
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("cache_use", true)
        editor.putString("cache_response", response.toString())
        editor.putString("cached_time", "${System.currentTimeMillis()}")
        // Storing the store id makes isSearchActive reject this cache after the user switches
        // store.
        editor.putString("cache_store", view.getStoreId())
        editor.apply()
        editor.commit()
    }
}
