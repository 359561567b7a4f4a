/*
 * Runs a search screen: before typing it shows recent searches plus top categories and brands,
 * while typing it fetches delayed auto-suggestions, and on a choice it returns a FilterQuery to
 * the calling screen. Each edit goes through a TextWatcher that restarts searchTimer; after
 * waitTimeMillis it calls the fetcher, whose onSuggestionsLoaded callback fills suggestionsList
 * and the suggestion views. Taps come back through ItemActionListener: onItemAction fills the
 * field, and onItemDetails builds a query for the suggestion type. Every path that returns a
 * result goes through finishWithResult or finishWithSuggestion, which put the query and an
 * optional SearchTracker into the result Intent and then finish the activity.
 */
package com.fsn.nykaa.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyler
import com.fsn.nykaa.activities.NykaaBaseActivity
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.analytics.AnalyticsTracker.ScreenName
import com.fsn.nykaa.analytics.AnalyticsTracker.UiAction
import com.fsn.nykaa.api.NykaaResponseListener
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.FilterQuery.FilterSource
import com.fsn.nykaa.api.NykaaRestClient
import com.fsn.nykaa.api.search.AutoSuggestionFetcher
import com.fsn.nykaa.api.search.AutoSuggestionsNew
import com.fsn.nykaa.api.search.AutoSuggestionsNew.SuggestionType
import com.fsn.nykaa.api.search.SearchHistoryManager
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.database.room.manager.TopBrandCacheManager
import com.fsn.nykaa.database.room.manager.TopCategoryDbManager
import com.fsn.nykaa.databinding.SearchListingBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.listeners.ItemActionListener
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Category
import com.fsn.nykaa.model.objects.Offer
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver
import com.fsn.nykaa.util.AppPreferences
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Search screen that acts as the fetcher's listener for loaded suggestions and as the item
 * listener for taps in the suggestion and product views.
 */
open class SearchListingActivity : NykaaBaseActivity(), AutoSuggestionFetcher.AutoSuggestionListener, ItemActionListener {
    lateinit var searchBinding: SearchListingBinding

    /**
     * Created in initAutoSuggestApi, which onCreate calls before setupSearchField so that the
     * watcher's timer task always finds it set.
     */
    lateinit var autoSuggestApiNew: AutoSuggestionFetcher
    private lateinit var personalizedSearchAdapter: PersonalizedSearchAdapter
    /**
     * Delay in milliseconds before suggestions are fetched, read once in onCreate; it is 0 when
     * the remote flag is off or the JSON is bad, so the task is scheduled with no delay.
     */
    private var waitTimeMillis: Long = 0
    private val analyticsScreen = ScreenName.Search
    /**
     * Replaced on every text change, because a cancelled java.util.Timer cannot schedule new
     * tasks; cancelled in onDestroy.
     */
    private var searchTimer = Timer()
    /**
     * Filled together with topCategories by the Maybe.zip callback in onCreate, and reused by
     * clearAllClickListener to rebuild the list without history.
     */
    private val topBrands: ArrayList<Brand> = ArrayList()
    private val topCategories: ArrayList<Category> = ArrayList()

    private val suggestionLimit = 2
    /**
     * Holds the option suggestions and then the product suggestions from the latest
     * onSuggestionsLoaded, and is handed to every suggestion tracker as the shown result.
     */
    private val suggestionsList: ArrayList<AutoSuggestionsNew> by lazy { ArrayList() }

    /**
     * Records suggestion taps in the format written by saveSearchQuery.
     */
    private val historyBuilder = StringBuilder()
    /**
     * The raw, untrimmed text of the search field, recorded as the typed term in every tracker.
     */
    private val getTypedTerm: String
        get() = searchBinding.searchInput.text.toString()
    private val isQueryBlank: Boolean
        get() {
            if (searchBinding.searchInput != null) {
                // The trim drops every character up to and including space, so input made only of
                // spaces or control characters counts as blank.
                return TextUtils.isEmpty(searchBinding.searchInput.text.toString().trim { it <= ' ' })
            }
            return true
        }
    private val isBrandEnabled: Boolean
        get() = autocompleteRedirection?.optBoolean("brandEnabled") == true
    private val isCategoryEnabled: Boolean
        get() = autocompleteRedirection?.optBoolean("categoryEnabled") == true

    private val autocompleteRedirection: JSONObject?
        get() = try {
            // Returns null instead of throwing when the config string is not a JSON object.
            JSONObject(RemoteConfigManager.getStringValue("autocompleteRedirection"))
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

    private val waitTimeFromRemoteConfig: Long
        get() {
            var waitTime: Long = 0
            // The wait is non-zero only when the flag is on and the JSON has the key, e.g.
            // {"wait_time_in_millisecond":300} gives 300; a missing key gives 0.
            if (RemoteConfigHelper.isEnabled("search_suggestion_hit_timing")) {
                try {
                    val waitPref = JSONObject(RemoteConfigManager.getStringValue("search_suggestion_hit_timing"))
                    waitTime = waitPref.optLong("wait_time_in_millisecond", 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return waitTime
        }

    private val suggestionCount: Int
        get() = if (searchBinding.suggestionsView != null) searchBinding.suggestionsView.itemCount else 0

    /**
     * Set true by each edit and false by onItemAction right after it fills the field, so
     * saveSearchQuery can tell typed text from text filled in by a suggestion.
     */
    var searchTextChanged = true

    /**
     * Tracker for searches that do not come from a suggestion row (manual, history, trending); the
     * typed term is read from the field when it is built.
     */
    private fun buildSearchTracker(searchWord: String?, from: String, searchType: SearchTracker.SearchType): SearchTracker {
        return SearchTracker()
            .setSearchType(searchType)
            .setSearchWord(searchWord)
            .setTypedTerm(getTypedTerm)
            .setFrom(from)
    }

    /**
     * Tracker for taps on suggestion rows; it holds a reference to suggestionsList, not a copy.
     */
    private fun buildSuggestionTracker(searchWord: String?, autoSuggestType: String, autoSuggestSubType: String?, selectedSuggestionPosition: Int): SearchTracker {
        return SearchTracker()
            .setSearchType(SearchTracker.SearchType.FromSuggestions)
            .setTypedTerm(getTypedTerm)
            .setSearchWord(searchWord)
            .setAutoSuggestType(autoSuggestType)
            .setAutoSuggestSubType(autoSuggestSubType)
            .setSelectedSuggestionPosition(selectedSuggestionPosition)
            .setAutoSuggestResult(suggestionsList)
    }

    /**
     * Returns null when the id is empty or generateBrand gives null; otherwise it saves the query
     * to history labelled with the brand title, followed by the subcategory title when there is
     * one, e.g. "BrandX Lipstick".
     */
    private fun buildBrandQuery(brandId: String?, brandTitle: String?, subCategoryTitle: String?): FilterQuery? {
        if (!TextUtils.isEmpty(brandId)) {
            val brand = Brand.generateBrand(NKUtils.parseInt(brandId), brandTitle)
            if (brand != null) {
                val brandQuery = FilterQuery(brand, FilterSource.Search).apply {
                    setSearchId("searchbox")
                }
                saveToSearchHistory(if (!TextUtils.isEmpty(subCategoryTitle)) "$brandTitle $subCategoryTitle" else brandTitle, brandQuery)
                return brandQuery
            }
        }
        return null
    }

    /**
     * Returns null for an empty id; otherwise it builds a category query tagged "searchbox" and
     * saves it to history with the title as label.
     */
    private fun buildCategoryQuery(categoryId: String?, title: String?): FilterQuery? {
        var categoryQuery: FilterQuery? = null
        if (!TextUtils.isEmpty(categoryId)) {
            categoryQuery = FilterQuery(Category.generateCategory(NKUtils.parseInt(categoryId), title), FilterSource.Search).apply {
                setSearchId("searchbox")
            }
            saveToSearchHistory(title, categoryQuery)
        }
        return categoryQuery
    }

    /**
     * Unlike the brand, category and product builders, a title query is not saved to search
     * history.
     */
    private fun buildTitleQuery(title: String?): FilterQuery? {
        return if (!TextUtils.isEmpty(title)) FilterQuery(title) else null
    }

    /**
     * Sets the label that the history shows, then stores the query under the current storeId; a
     * null query is ignored.
     */
    private fun saveToSearchHistory(historyTitle: String?, filterQuery: FilterQuery?) {
        if (filterQuery != null) {
            filterQuery.setLabel(historyTitle)
            SearchHistoryManager.getInstance(this).addToHistory(filterQuery, storeId)
        }
    }

    /**
     * Always returns a query, even for an empty product id, and always saves it to history.
     */
    private fun buildProductQuery(productId: String?, title: String?): FilterQuery {
        return FilterQuery(productId).also {
            saveToSearchHistory(title, it)
        }
    }

    /**
     * When filterQuery is null only the keyboard is hidden and the screen stays open; the product
     * and category id extras are added only when non-empty.
     */
    private fun finishWithSuggestion(filterQuery: FilterQuery?, productId: String?, subCategoryId: String?, searchTracker: SearchTracker?) {
        NKUtils.hideKeyboard(this, searchBinding.searchInput)
        filterQuery?.let {
            setResult(RESULT_OK, Intent().apply {
                putExtra("search_filter_key", it)
                if (!TextUtils.isEmpty(productId)) {
                    putExtra("search_filter_key_product_id", productId)
                }
                if (!TextUtils.isEmpty(subCategoryId)) {
                    putExtra("search_filter_key_category_id", subCategoryId)
                }
                searchTracker?.let {
                    putExtra("search-tracker", it)
                }
            })
            // Called before finish on every path that returns a result.
            setShouldSendHomeImpressionTracking(false)
            finish()
        }
    }

    /**
     * Returns a non-null query with an optional tracker under the same extra keys that
     * finishWithSuggestion uses.
     */
    private fun finishWithResult(filterQuery: FilterQuery, searchTracker: SearchTracker?) {
        NKUtils.hideKeyboard(this, searchBinding.searchInput)
        setResult(RESULT_OK, Intent().apply {
            putExtra("search_filter_key", filterQuery)
            searchTracker?.let {
                putExtra("search-tracker", it)
            }
        })
        setShouldSendHomeImpressionTracking(false)
        finish()
    }

    /**
     * Used by the surprise-me paths, which return no tracker.
     */
    private fun finishWithQuery(filterQuery: FilterQuery) {
        finishWithResult(filterQuery, null)
    }

    /**
     * Example: field "lip", empty builder, position 0, title "lipstick" gives "lip|1,lipstick"; a
     * later tap at position 2 on "lip balm" with no typing in between adds ":3,lip balm"; new
     * typing starts a ";"-separated segment.
     */
    fun saveSearchQuery(title: String?, position: Int) {
        if (searchTextChanged && !TextUtils.isEmpty(searchBinding.searchInput.text.toString())) {
            if (!TextUtils.isEmpty(historyBuilder)) {
                historyBuilder.append(";")
            }
            historyBuilder.append(searchBinding.searchInput.text.toString()).append("|")
        } else if (!TextUtils.isEmpty(historyBuilder)) {
            historyBuilder.append(":")
        }
        historyBuilder.append(position + 1).append(",").append(title)
    }

    /**
     * Open so a subclass can supply a different fetcher; it must assign autoSuggestApiNew.
     */
    open fun initAutoSuggestApi() {
        autoSuggestApiNew = AutoSuggestionFetcher(applicationContext, this, storeId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout and hides the suggestion and product sections until the first
        // suggestions arrive.
        SearchListingBinding.inflate(layoutInflater).run {
            searchBinding = this
            setContentView(root)
            topProductsView.visibility = View.GONE
            this.secondLayout.visibility = View.GONE
            searchBar.setBackgroundColor(ContextCompat.getColor(this@SearchListingActivity, R.color.white))
        }

        // The fetcher must exist before the search field gets its watcher, and the intent prefill
        // below may trigger that watcher at once.
        initAutoSuggestApi()
        setupSearchField()

        waitTimeMillis = waitTimeFromRemoteConfig
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Card width is 30% of the screen width, e.g. 1080 px gives 324f.
        val cardWidth = (displayMetrics.widthPixels * 0.3f)
        val imageLoader = NykaaRestClient.getInstance(applicationContext).imageLoader
        // The chip callbacks get untyped items and cast them to Category or Brand, matching the
        // list types built in buildPersonalizedList.
        personalizedSearchAdapter = PersonalizedSearchAdapter(cardWidth, ::recentHistorySearchSuggestionItemClick, { category, index -> categoryChipClickListener(category as Category, index) }, { brand, index -> brandChipClickListener(brand as Brand, index) }, ::clearAllClickListener, imageLoader)

        val history = SearchHistoryManager.getInstance(this).loadHistory(storeId)
        val data: MutableList<PersonalizedSearch> = ArrayList()
        // Recent searches go first in the list, and only when the store has any history.
        if ((history?.size ?: 0) > 0) {
            data.add(PersonalizedSearch.AutoSuggestOption(history ?: ArrayList()))
        }

        val categoryDbManager = TopCategoryDbManager(this)
        val brandDbManager = TopBrandCacheManager(this)
        // Waits for both the top categories and the top brands; under Maybe.zip, if either source
        // completes empty, onSuccess is not called and the adapter gets no list, history row
        // included.
        Maybe.zip(
            categoryDbManager.loadCategories() as Maybe<ArrayList<Category>>, brandDbManager.topBrands as Maybe<ArrayList<Brand>>,
            BiFunction { categoryList: ArrayList<Category>, brandList: ArrayList<Brand> ->
                topCategories.addAll(categoryList)
                topBrands.addAll(brandList)
                // Appends to data, which may already hold the history row, giving the order
                // history, categories, brands.
                buildPersonalizedList(data, categoryList, brandList)
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MaybeObserver<List<PersonalizedSearch>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                }

                override fun onSuccess(personalizedSearchList: List<PersonalizedSearch>) {
                    personalizedSearchAdapter.submitList(personalizedSearchList)
                }
            })

        // The results list shows the personalized rows; the suggestion views replace it while a
        // query is typed.
        val resultList = searchBinding.resultsList
        resultList.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(resultList.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@SearchListingActivity, R.drawable.horizontal_line_divider)!!)
        }
        resultList.addItemDecoration(dividerItemDecoration)
        resultList.adapter = personalizedSearchAdapter
        // One-element arrays let the touch lambdas keep the last seen action between calls.
        val previousScrollEvent = intArrayOf(-1)
        val recyclerScrollEvent = intArrayOf(-1)
        searchBinding.scrollContainer.setOnTouchListener { view, event ->
            onSearchFieldTouch(view, event, previousScrollEvent)
        }
        searchBinding.resultsList.setOnTouchListener { view, event ->
            onRecyclerTouch(view, event, recyclerScrollEvent)
        }

        // The surprise-me button is shown only when its name, id-or-url and type values are all
        // non-empty.
        if (!AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.name", "", this).equals("", ignoreCase = true) &&
            !AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.idurl", "", this).equals("", ignoreCase = true) &&
            !AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.value", "", this).equals("", ignoreCase = true)
        ) {
            searchBinding.firstLayout.visibility = View.VISIBLE
            searchBinding.submitButton.text = AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.name", "Surprise Me!", this)
        } else {
            searchBinding.firstLayout.visibility = View.GONE
        }

        searchBinding.submitButton.setOnClickListener { view ->
            onSurpriseMeClicked(view)
        }

        searchBinding.searchIcon.setOnClickListener { view: View ->
            onBackClicked(view)
        }
        val intent = intent
        // A query passed in the intent is shown with the cursor at its end; setText also runs the
        // watcher, so suggestions are fetched for it.
        if (intent.extras != null && intent.getStringExtra("search_query_key") != null) {
            searchBinding.searchInput.setText(intent.getStringExtra("search_query_key"))
            searchBinding.searchInput.setSelection(searchBinding.searchInput.text.length)
        }
        searchBinding.searchInput.requestFocus()
    }

    /**
     * Mutates the given list and returns the same instance; empty category or brand lists add no
     * row.
     */
    private fun buildPersonalizedList(personalizedList: MutableList<PersonalizedSearch>, topCategory: ArrayList<Category>, topBrands: ArrayList<Brand>): List<PersonalizedSearch> {
        if (topCategory.size > 0) {
            personalizedList += PersonalizedSearch.Category(ArrayList<Any>(topCategory))
        }
        if (topBrands.size > 0) {
            personalizedList += PersonalizedSearch.Brand(ArrayList<Any>(topBrands))
        }
        return personalizedList
    }

    // Hides the keyboard when the user starts scrolling while the search field is empty
    private fun onSearchFieldTouch(view: View, event: MotionEvent?, previousScrollEvent: IntArray): Boolean {
        val text = searchBinding.searchInput.text
        // Only a move that comes directly after a down counts as the start of a scroll; false is
        // returned so the container still scrolls.
        if (text.trim().length == 0 &&
            event != null &&
            event.action == MotionEvent.ACTION_MOVE && previousScrollEvent[0] == MotionEvent.ACTION_DOWN
        ) {
            searchBinding.searchInput.clearFocus()
            NKUtils.hideKeyboard(this, view)
        }
        previousScrollEvent[0] = event?.action ?: -1
        return false
    }

    /**
     * Records the last action like onSearchFieldTouch and returns false so the list still gets the
     * touch.
     */
    private fun onRecyclerTouch(view: View, event: MotionEvent?, recyclerScrollEvent: IntArray): Boolean {
        val text = searchBinding.searchInput.text
        if (text.trim().length == 0 &&
            event != null && event.action == MotionEvent.ACTION_MOVE &&
            recyclerScrollEvent[0] != RecyclerView.SCROLL_STATE_SETTLING
        ) {
            searchBinding.searchInput.clearFocus()
            NKUtils.hideKeyboard(this, view)
        }
        recyclerScrollEvent[0] = event?.action ?: -1
        return false
    }

    override fun onDestroy() {
        // Cancelling stops a pending debounce task from touching the views after the activity is
        // destroyed.
        searchTimer.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        AnalyticsTracker.logUiAction(analyticsScreen, UiAction.SearchBackButton)
        NKUtils.hideKeyboard(this, searchBinding.searchInput)
        super.onBackPressed()
    }

    /**
     * The stored value chooses the target type, and idurl holds either a numeric id or a URL; any
     * other type does nothing.
     */
    private fun onSurpriseMeClicked(view: View) {
        val resultName = AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.value", "", this)
        val resultIdorUrl = AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.idurl", "", this)
        val mTitle = AppPreferences.getSurpriseMeValue("com.fsn.nykaa.model.objects.surpriseMe.title", "", this)
        if (resultName != null) {
            when (resultName) {
                "category" -> {
                    val categoryQuery = FilterQuery(Category.generateCategory(Integer.parseInt(resultIdorUrl), mTitle), FilterSource.Search).apply {
                        setSearchId("searchbox")
                    }
                    finishWithQuery(categoryQuery)
                    return
                }
                "brand" -> {
                    val brandQuery = FilterQuery(Brand.generateBrand(Integer.parseInt(resultIdorUrl), mTitle), FilterSource.Search).apply {
                        setSearchId("searchbox")
                    }
                    finishWithQuery(brandQuery)
                    return
                }
                "offerwithid" -> {
                    // If parsing fails, the empty Offer created here is still returned as the
                    // query.
                    var offer = Offer()
                    try {
                        offer = Offer.generateOffer(resultIdorUrl, mTitle)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    finishWithQuery(FilterQuery(offer, FilterSource.Search))
                    return
                }
                "landingpage", "offerwithurl" -> {
                    // For landing pages and URL offers, idurl is passed as the URL argument.
                    var offer2 = Offer()
                    try {
                        offer2 = Offer.generateOfferWithUrl(null, mTitle, resultIdorUrl)
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                    }
                    finishWithQuery(FilterQuery(offer2, FilterSource.Search))
                    return
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Sets the field style, the IME search action, the delayed suggestion watcher and the
     * clear-icon touch handling.
     */
    private fun setupSearchField() {
        TextStyler.applyTextStyle(searchBinding.searchInput, this, TypographyResolver.TextStyle2.BodyMedium)
        val activity = this
        searchBinding.searchInput.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            val query = view.editableText.toString().trim { it <= ' ' }
            // Only the search action with non-blank text returns a result; returning false leaves
            // the default editor handling in place.
            if (query != "" && actionId == EditorInfo.IME_ACTION_SEARCH) {
                finishWithResult(FilterQuery(query), buildSearchTracker(query, "", SearchTracker.SearchType.ManualSearch))
            }
            return@OnEditorActionListener false
        })

        searchBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Each edit cancels the pending task, so only the last edit within waitTimeMillis
            // leads to a fetch.
            override fun afterTextChanged(s: Editable) {
                searchTextChanged = true
                searchTimer.cancel()
                searchTimer = Timer()
                // Debounce: fetch suggestions only after the configured wait time
                searchTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's thread, so view changes are posted to the
                        // UI thread.
                        runOnUiThread {
                            // The text is read when the task runs; for non-blank text the clear
                            // icon is shown, the personalized list is hidden and the trimmed text
                            // is fetched.
                            if (s.toString().trim { it <= ' ' }.length > 0) {
                                searchBinding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_content_clear), null)
                                searchBinding.resultsList.visibility = View.GONE
                                searchBinding.searchBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.background_color))
                                autoSuggestApiNew.fetchSuggestions(s.toString().trim { it <= ' ' })
                            } else {
                                // Blank text restores the search icon, empties both suggestion
                                // views and shows the personalized list again.
                                searchBinding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.search_cd_activated), null)
                                searchBinding.suggestionsView.updateSuggestions(ArrayList<Any>(), HashMap<Any, Any>(), "", null)
                                searchBinding.secondLayout.visibility = View.GONE
                                searchBinding.topProductsView.updateProducts(ArrayList<Any>(), null)
                                searchBinding.topProductsView.visibility = View.GONE
                                searchBinding.resultsList.visibility = View.VISIBLE
                                searchBinding.searchBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                            }
                        }
                    }
                }, waitTimeMillis)
            }
        })

        searchBinding.searchInput.setOnTouchListener { view, event ->
            onClearIconTouch(view, event)
        }
    }

    // Handles taps on the end drawable (clear icon) of the search field
    private fun onClearIconTouch(view: View, event: MotionEvent): Boolean {
        // compoundDrawables index 2 is the right drawable; with width 1000, right padding 40 and a
        // 48 px icon, touches at x above 912 are consumed.
        var isTouchCaptured = false
        val text = searchBinding.searchInput.editableText.toString()
        if (searchBinding.searchInput.compoundDrawables.size > 2 &&
            event.x > searchBinding.searchInput.width - searchBinding.searchInput.paddingRight - searchBinding.searchInput.compoundDrawables[2].intrinsicWidth
        ) {
            isTouchCaptured = true
            if (event.action == MotionEvent.ACTION_UP) {
                AnalyticsTracker.logUiAction(analyticsScreen, UiAction.ClearSearchText)
                // Clearing runs the watcher again, which puts the blank-state layout back after
                // the delay.
                if (text.trim { it <= ' ' }.length > 0) {
                    searchBinding.searchInput.setText("")
                }
            }
        }
        return isTouchCaptured
    }

    /**
     * Trending brand chip: returns a brand query with a tracker marked from "topbrands".
     */
    private fun brandChipClickListener(brand: Brand, index: Int) {
        val brandQuery = FilterQuery(brand, FilterSource.Search).apply {
            setSearchId("searchbox")
        }
        val searchWord = brand.name
        finishWithResult(brandQuery, buildSearchTracker(searchWord, "topbrands", SearchTracker.SearchType.TrendingAtNykaa))
    }

    /**
     * Trending category chip: returns a category query with a tracker marked from "topcategories".
     */
    private fun categoryChipClickListener(category: Category, index: Int) {
        val categoryQuery = FilterQuery(category, FilterSource.Search).apply {
            setSearchId("searchbox")
        }
        val searchWord = category.name
        finishWithResult(categoryQuery, buildSearchTracker(searchWord, "topcategories", SearchTracker.SearchType.TrendingAtNykaa))
    }

    /**
     * Called when the user taps the Clear all button; clears the search history and keeps only the trending brands and categories.
     */
    private fun clearAllClickListener() {
        AnalyticsTracker.logUiAction(analyticsScreen, UiAction.ClearButtonPressed)
        SearchHistoryManager.getInstance(applicationContext).removeHistory(storeId)
        personalizedSearchAdapter.submitList(
            listOf(
                PersonalizedSearch.Brand(ArrayList<Any>(topBrands)),
                PersonalizedSearch.Category(ArrayList<Any>(topCategories))
            )
        )
    }

    /**
     * Called when user selects an item from the Recent Searches card.
     */
    private fun recentHistorySearchSuggestionItemClick(option: SearchSuggestionOption) {
        // A history entry is converted back to its stored query and returned with a FromHistory
        // tracker.
        val query = option.toFilterQuery()
        val searchWord = option.text
        finishWithResult(query, buildSearchTracker(searchWord, "", SearchTracker.SearchType.FromHistory))
    }

    override fun onError2(error: NykaaResponseListener.ApiError2?) {

    }

    /**
     * No-op: item updates are not handled on this screen.
     */
    override fun onItemUpdated(position: Int, childPosition: Int, queryId: String?, queryTitle: String?, brandId: String?, brandTitle: String?) {}

    /**
     * A response that arrives after the field was cleared is dropped; otherwise options are stored
     * before products, which matches the product position offset in onItemDetails.
     */
    override fun onSuggestionsLoaded(options: ArrayList<*>?, listChild: HashMap<*, *>?, products: ArrayList<*>?, query: String?) {
        if (!isQueryBlank) {
            suggestionsList.clear()
            if (searchBinding.topProductsView != null && searchBinding.secondLayout != null) {
                if (options != null && options.size > 0) {
                    // Unchecked cast: the option list is assumed to hold AutoSuggestionsNew items.
                    suggestionsList.addAll(options as ArrayList<AutoSuggestionsNew>)
                    searchBinding.secondLayout.visibility = View.VISIBLE
                    searchBinding.suggestionsView.updateSuggestions(options, listChild, query, this)
                } else {
                    searchBinding.secondLayout.visibility = View.GONE
                }
            }

            if (searchBinding.topProductsView != null) {
                if (products != null && products.size > 0) {
                    // Products are added after the options, so suggestionsList keeps the order
                    // shown on screen.
                    suggestionsList.addAll(products as ArrayList<AutoSuggestionsNew>)
                    searchBinding.topProductsView.visibility = View.VISIBLE
                    searchBinding.topProductsView.updateProducts(products, this)
                } else {
                    searchBinding.topProductsView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the search field with the tapped suggestion.
     */
    override fun onItemAction(queryTitle: String?, position: Int) {
        // The tap is recorded before the field changes, so saveSearchQuery sees the text the user
        // typed.
        if (!TextUtils.isEmpty(queryTitle) && searchBinding.searchInput != null) {
            saveSearchQuery(queryTitle, position)
            // setText runs the watcher at once, which sets searchTextChanged to true, so the flag
            // is reset to false after it; the new text also starts a new suggestion fetch.
            searchBinding.searchInput.setText(queryTitle)
            searchBinding.searchInput.setSelection(queryTitle?.length ?: 0)
            searchTextChanged = false
        }
    }

    /*
      Called when user taps on an item.
      Opens the appropriate screen based on the type of suggestion clicked.
     */
    override fun onItemDetails(position: Int, type: String?, queryId: String?, queryTitle: String?, brandImage: String?, deepLinkUrl: String?) {
        // Positions are 0-based, but trackers get 1-based indices.
        val srciIndex = position + 1
        if (!TextUtils.isEmpty(type)) {
            // Category and brand suggestions open as filters only when remote config enables them;
            // otherwise they fall through to the title search at the end.
            if (type.equals(SuggestionType.category.toString(), ignoreCase = true) && isCategoryEnabled) {
                finishWithSuggestion(buildCategoryQuery(queryId ?: "", queryTitle ?: ""), "", "",
                    buildSuggestionTracker(queryTitle ?: "", type ?: "", "", srciIndex)
                )
            } else if (type.equals(SuggestionType.brand.toString(), ignoreCase = true) && isBrandEnabled) {
                finishWithSuggestion(buildBrandQuery(queryId ?: "", queryTitle ?: "", ""), "", "",
                    buildSuggestionTracker(queryTitle ?: "", type ?: "", "", srciIndex)
                )
            } else if (type.equals(SuggestionType.product.toString(), ignoreCase = true)) {
                // Products are numbered after the option rows, e.g. position 0 with 5 suggestion
                // rows gives index 6.
                val productIndex = srciIndex + suggestionCount
                finishWithSuggestion(buildProductQuery(queryId ?: "", queryTitle ?: ""), queryId ?: "", "",
                    buildSuggestionTracker(queryTitle ?: "", type ?: "", "", productIndex)
                )
            } else if (type.equals(SuggestionType.deeplink.toString(), ignoreCase = true) && deepLinkUrl != null && deepLinkUrl.length != 0) {
                // A deep link opens through ACTION_VIEW and finishes with no result, so the
                // tracker sends its events here instead of passing through an Intent.
                val searchTracker = buildSuggestionTracker(queryTitle ?: "", type ?: "", "", srciIndex).apply {
                    setIsSearchRedirection(true)
                    trackEvents(this@SearchListingActivity, storeId)
                }
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(deepLinkUrl)
                }
                startActivity(intent)
                finish()
            } else {
                // Any other type, and category or brand with redirection off, becomes a plain
                // title search that is not saved to history.
                finishWithSuggestion(buildTitleQuery(queryTitle ?: ""), "", "",
                    buildSuggestionTracker(queryTitle ?: "", type ?: "", "", srciIndex)
                )
            }
        }
    }

    /**
     * Row types for the personalized adapter: recent history options, and the untyped item lists
     * of trending brands and categories.
     */
    sealed class PersonalizedSearch {
        class AutoSuggestOption(val items: List<SearchSuggestionOption>) : PersonalizedSearch()
        class Brand(val items: ArrayList<Any>) : PersonalizedSearch()
        class Category(val items: ArrayList<Any>) : PersonalizedSearch()
    }
}
