/*
 * The binding is set first in onCreate, and every later callback reads it. Typing feeds
 * fetchSuggestions, which keeps at most one fetch queued on the main handler. The fetcher answers
 * through onSuggestionsLoaded or onError2, and both stop the loader. Taps on suggestion rows come
 * back through the item-action callbacks. Most of these label the FilterQuery they build, save it
 * to history, and end in finishWithQuery.
 */
package com.fsn.nykaa.search.personalisedsearch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.FilterQuery.FilterSource
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.api.search.AutoSuggestionFetcher
import com.fsn.nykaa.api.search.AutoSuggestionsNew.SuggestionType
import com.fsn.nykaa.api.search.SearchHistoryManager
import com.fsn.nykaa.databinding.SearchBindingBase
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.listeners.ItemActionListener
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Category
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.recommendation.brand.presentation.SearchInputSource
import com.fsn.nykaa.recommendation.brand.presentation.widget.BrandRecommendationWidgetFragment
import com.fsn.nykaa.superstore.R

/**
 * The personalised search screen: live suggestions and product suggestions for the typed text,
 * and the chosen search handed back to the caller as its result ("search_filter_key"), as the plain
 * search screen does. A deep-link suggestion opens its link instead. Opened from the home tab's
 * search input ("widget_source"), it shows the recommended brands while that input's remote
 * setting is on. Subclasses supply their own suggestion fetcher (attachAdapter), screens
 * (navigateToScreen) and store (getStoreId).
 */
open class PersonalisedSearchActivity : PersonalisedSearchActivityBase(),
    AutoSuggestionFetcher.AutoSuggestionListener, ItemActionListener {

    protected lateinit var binding: SearchBindingBase

    /** Fetches the suggestions of the typed text; set by attachAdapter. */
    var adapterRequest: AutoSuggestionFetcher? = null

    /**
     * Runs fetches on the main thread. pendingFetch keeps the last one posted, so a newer change
     * or onDestroy can cancel it before it runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingFetch: Runnable? = null

    override fun getSearchMenuItemVisibility(): Boolean = false

    override fun getCartMenuItemVisibility(): Boolean = false

    override fun getNotificationMenuItemVisibility(): Boolean = false

    /**
     * A failed request only stops the loader; no message is shown.
     */
    override fun handleApiError(apiError2: NykaaNetworkRequest.ApiError2?, requestTag: String?) {
        binding.searchProgressLoader.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personalised_search)
        // The fetcher is made before the field's listeners are added, so any keystroke, including
        // the preset text below, has a fetcher to call.
        attachAdapter()
        binding.layoutContainerTopSuggestions.visibility = View.GONE
        binding.goBackBtn.setOnClickListener { onBackPressed() }
        setupSearchField()
        // Set after the text watcher is attached, so the preset text fetches its suggestions right
        // away; the cursor goes to the end.
        intent?.getStringExtra("search_query_key")?.let {
            binding.searchField.setText(it)
            binding.searchField.setSelection(it.length)
        }
        binding.searchField.requestFocus()
        // Only on first creation, so a recreated screen keeps its restored widget instead of
        // adding a new one and loading it again. A missing intent compares as null and shows
        // nothing.
        if (savedInstanceState == null && intent?.getIntExtra("widget_source", 0) == SearchInputSource.HomeTabSearchInput.value
            && RemoteConfigHelper.isEnabled("ss_brand_reco_home_search_input_widget")) {
            // The count is the "num_brands" setting's; the page is sent as the home widgets name theirs.
            supportFragmentManager.beginTransaction().replace(R.id.flFragmentBrandRecommendations,
                BrandRecommendationWidgetFragment.newInstance(SearchInputSource.HomeTabSearchInput,
                    RemoteConfigHelper.getStringConfigOrDefault("num_brands", "num_brands", ""), "Home")).commit()
        }
    }

    /**
     * Built with the application context, this activity as listener, and the screen's storeId.
     * Subclasses override it to use their own fetcher.
     */
    open fun attachAdapter() {
        adapterRequest = AutoSuggestionFetcher(applicationContext, this, storeId)
    }

    private fun setupSearchField() {
        binding.searchField.setOnEditorActionListener { view, actionId, _ ->
            val query = view.text.toString().trim()
            // Only the search key with non-blank text submits, e.g. "  lip  " searches "lip".
            // Returning false leaves any other key to its default handling.
            if (query.isNotEmpty() && actionId == EditorInfo.IME_ACTION_SEARCH) {
                finishWithQuery(FilterQuery(query), null)
                true
            } else {
                false
            }
        }
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Trimmed, so text made only of spaces counts as empty and hides the suggestions.
                fetchSuggestions(s.toString().trim())
            }
        })
    }

    /** Only the latest text is fetched; blank text hides the suggestions. */
    private fun fetchSuggestions(text: String) {
        // Drops a fetch still waiting in the queue. A fetch that has already run is not stopped,
        // so its reply may still arrive later.
        pendingFetch?.let { handler.removeCallbacks(it) }
        if (text.isEmpty()) {
            binding.searchProgressLoader.hide()
            binding.layoutContainerTopSuggestions.visibility = View.GONE
            return
        }
        binding.searchProgressLoader.show()
        // Posted rather than called directly, so a burst of changes made before the looper runs
        // leaves only the last fetch to run.
        val task = Runnable { adapterRequest?.fetchSuggestions(text) }
        pendingFetch = task
        handler.post(task)
    }

    override fun onSuggestionsLoaded(options: ArrayList<*>?, listChild: HashMap<*, *>?, products: ArrayList<*>?, query: String?) {
        binding.searchProgressLoader.hide()
        // A reply for text that has since been cleared is dropped.
        if (binding.searchField.text.toString().isBlank()) return
        val hasOptions = !options.isNullOrEmpty()
        val hasProducts = !products.isNullOrEmpty()
        // Null lists become empty ones before they reach the components.
        binding.componentTopAutoSuggestion.updateSuggestions(options ?: ArrayList<Any>(), listChild ?: HashMap<Any, Any>(), query, this)
        binding.componentTopProductsSuggestion.updateProducts(products ?: ArrayList<Any>(), this)
        // Example: no options and two products shows only the products component, with the
        // container visible.
        binding.componentTopAutoSuggestion.visibility = if (hasOptions) View.VISIBLE else View.GONE
        binding.componentTopProductsSuggestion.visibility = if (hasProducts) View.VISIBLE else View.GONE
        binding.layoutContainerTopSuggestions.visibility = if (hasOptions || hasProducts) View.VISIBLE else View.GONE
    }

    /**
     * A failed fetch only stops the loader; any suggestions already shown stay.
     */
    override fun onError2(error: NykaaResponseListener.ApiError2?) {
        binding.searchProgressLoader.hide()
    }

    /** Fills the search field with the tapped suggestion. */
    override fun onItemAction(queryTitle: String?, position: Int) {
        // An empty title leaves the field as it is. setText fires the text watcher, so the new
        // text fetches its own suggestions.
        if (!queryTitle.isNullOrEmpty()) {
            binding.searchField.setText(queryTitle)
            binding.searchField.setSelection(queryTitle.length)
        }
    }

    /** A suggestion's category row ("in Lipstick"): the suggestion searched within that category (its id, queryId), as the listing's category filter. */
    override fun onItemUpdated(position: Int, childPosition: Int, queryId: String?, queryTitle: String?, brandId: String?, brandTitle: String?) {
        // brandTitle is both the searched text and, through saveToHistory, the label and history
        // entry.
        val query = FilterQuery(brandTitle).apply { setExtraParams(hashMapOf("category_filter" to queryId)) }
        finishWithQuery(saveToHistory(brandTitle, query), null)
    }

    /** Opens what the tapped suggestion stands for: a brand, a category, a product or a plain search. */
    override fun onItemDetails(position: Int, type: String?, queryId: String?, queryTitle: String?, brandImage: String?, deepLinkUrl: String?) {
        // Cases are tried in order, with the type matched ignoring case. A deep link without a
        // URL, or a brand or category without an id, falls through to the plain-text case, e.g. a
        // brand with an empty queryId searches queryTitle as text.
        when {
            SuggestionType.deeplink.toString().equals(type, true) && !deepLinkUrl.isNullOrEmpty() -> {
                // The link opens on its own screen and this one closes without setting a result.
                navigateToScreen("deeplink_activity", bundleOf("deeplink_url" to deepLinkUrl))
                finish()
            }
            SuggestionType.brand.toString().equals(type, true) && !queryId.isNullOrEmpty() ->
                Brand.generateBrand(NKUtils.parseInt(queryId), queryTitle)?.let {
                    finishWithQuery(saveToHistory(queryTitle, FilterQuery(it, FilterSource.Search)), null)
                }
            SuggestionType.category.toString().equals(type, true) && !queryId.isNullOrEmpty() ->
                finishWithQuery(saveToHistory(queryTitle, FilterQuery(Category.generateCategory(NKUtils.parseInt(queryId), queryTitle), FilterSource.Search)), null)
            SuggestionType.product.toString().equals(type, true) ->
                finishWithQuery(saveToHistory(queryTitle, FilterQuery(queryId)), queryId)
            // Plain-text taps return without a label or a history entry.
            !queryTitle.isNullOrEmpty() -> finishWithQuery(FilterQuery(queryTitle), null)
        }
    }

    private fun saveToHistory(title: String?, filterQuery: FilterQuery): FilterQuery {
        // The same query object is labelled, saved to history for this store, then returned for
        // the result.
        filterQuery.setLabel(title)
        SearchHistoryManager.getInstance(this).addToHistory(filterQuery, storeId)
        return filterQuery
    }

    private fun finishWithQuery(filterQuery: FilterQuery, productId: String?) {
        // The keyboard is hidden before the screen finishes. The product id extra is added only
        // when the id is non-empty.
        NKUtils.hideKeyboard(this, binding.searchField)
        setResult(RESULT_OK, Intent().apply {
            putExtra("search_filter_key", filterQuery)
            if (!productId.isNullOrEmpty()) {
                putExtra("search_filter_key_product_id", productId)
            }
        })
        finish()
    }

    override fun onDestroy() {
        // Cancels a queued fetch so it does not run after the screen is destroyed.
        pendingFetch?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }
}
