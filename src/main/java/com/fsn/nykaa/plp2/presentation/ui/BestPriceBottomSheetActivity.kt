package com.fsn.nykaa.plp2.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.databinding.BestPriceShadeBinding
import com.fsn.nykaa.databinding.ImageTextBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ui.adapter.BestPriceShadeAdapter
import com.fsn.nykaa.plp2.presentation.utills.SwipeListener
import com.fsn.nykaa.plp2.presentation.utills.SwipeTouchListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.saveImpersonationStatus
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BestPriceBottomSheetActivity : BestPriceHiltActivity(), SwipeListener, PlpViewCallbacks {

    private lateinit var binding : BestPriceShadeBinding
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var shadeAdapter: BestPriceShadeAdapter?=null
    private var isFromShade:Boolean = false
    private var isFirstTimeLoad:Boolean = false
    private var productDetails : Product? = null
    private var selectedProduct: Product? = null
    private lateinit var cartViewModel: CartViewModel
    var filterQuery: FilterQuery? = null
        private set

    private val logTag = "BPBottomSheetActivity"
    /**
     * Reading this before readIntentExtras assigns it throws IllegalStateException. setupViewPager
     * reads it only inside productDetails?.let, and productDetails is set only when extras exist.
     */
    var selectedPosition : Int by Delegates.notNull<Int>()
    var shouldShowFilter: Boolean = true

    companion object {

        const val EXTRA_PRODUCT_DETAILS = "productDetails"
        const val EXTRA_PRODUCT_POSITION = "productPosition"
        const val EXTRA_ISFROM_SHADE = "isFromShade"
        const val EXTRA_IS_FIRST_TIME_LOAD = "isFirstTimeLoad"
        const val EXTRA_FILTER_QUERY = "filterQuery"

        fun createIntent(
            context: Context,
            bestPriceProductDetails: Product,
            selectedPosition: Int,
            isFromShade: Boolean,
            isFirstTimeLoad: Boolean,
            filterQuery: FilterQuery?
        ): Intent {
            return Intent(context, BestPriceBottomSheetActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Keys here must match the ones read in readIntentExtras.
                putExtras(
                    bundleOf(
                        EXTRA_PRODUCT_DETAILS to bestPriceProductDetails,
                        EXTRA_PRODUCT_POSITION to selectedPosition,
                        EXTRA_ISFROM_SHADE to isFromShade,
                        EXTRA_IS_FIRST_TIME_LOAD to isFirstTimeLoad,
                        EXTRA_FILTER_QUERY to filterQuery
                    )
                )
            }
        }
    }

    private fun readIntentExtras() {
        // With no extras nothing is assigned, and setupViewPager then skips all pager and tab
        // wiring.
        intent?.extras?.let {
            this.productDetails = intent.getParcelableExtra<Product>(EXTRA_PRODUCT_DETAILS)
            selectedPosition = intent.getIntExtra(EXTRA_PRODUCT_POSITION, 0)
            isFromShade = intent.getBooleanExtra(EXTRA_ISFROM_SHADE, false)
            isFirstTimeLoad = intent.getBooleanExtra(EXTRA_IS_FIRST_TIME_LOAD, false)
            // Comes from a shared holder, not the intent, so it can be set while productDetails is
            // null.
            selectedProduct = SelectedProduct.getSelectedProduct()
            filterQuery = intent.getParcelableExtra<FilterQuery>(EXTRA_FILTER_QUERY)
        }
    }

    private fun formatMinOrderQty(minOrderQty: String?): String {
        // A null quantity gives the literal text "null", because toString runs on the nullable
        // result.
        return minOrderQty?.let { String.format(getString(R.string.min_quantity), it) }.toString()
    }

    private fun formatProfitMargin(profitMargin: Double?): String {
        return profitMargin?.let { String.format(getString(R.string.plp_profit_margin_per), it) }.toString()

    }

    private fun observeCartState() {
        lifecycleScope.launch {
            cartViewModel.state.collect(CartStateCollector(this@BestPriceBottomSheetActivity))
        }
    }

    private fun refreshCart() {
        lifecycleScope.launch {
            cartViewModel.eventChannel.send(CartIntent.RefreshCartIntent(aggregatorNeeded = true, position = 0))
        }
    }

    private fun trackBottomSheetLoad(shadeProduct: Product) {
        // Load tracking is sent at most once per launch; the first call clears the flag.
        if (isFirstTimeLoad) {
            isFirstTimeLoad = false
            Logger.logDebug(logTag, "Sending BottomSheet load tracking")

        } else {
            Logger.logDebug(logTag, "BottomSheet load tracking not send")
        }
    }

    private fun bindProduct(product: Product) {
        binding.run {
            ImageLoader2.getInstance().loadImage(
                imgProduct,
                product.imageUrl,
                R.drawable.ic_product_placeholder,
                R.drawable.ic_product_placeholder,
                Bitmap.CompressFormat.WEBP,
                50,
                ImageScaleType.None
            )
            tvProductName.text = product.name
            tvPackSize.text = product.optionSpecificProductSize
            tvMoq.text = formatMinOrderQty(product.optionSpecificProductMinQty)
            updateProfitMargin(product)
            tvMoq.text = formatMinOrderQty(product.optionSpecificProductMinQty)
        }
    }

    /**
     * Back press and the left-to-right and top-to-bottom swipes all close through here with
     * RESULT_OK.
     */
    private fun closeWithResult() {
        setResult(Activity.RESULT_OK)
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        finish()
    }



    private fun setupViewPager() {
        productDetails?.let { product ->
            bindProduct(product)
            shadeAdapter = BestPriceShadeAdapter(this,product, selectedPosition,isFromShade,this@BestPriceBottomSheetActivity)
            viewPager.adapter = shadeAdapter
            // attach() needs the ViewPager2 adapter set first, or TabLayoutMediator throws, so
            // this must stay after the adapter assignment.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the selected state of each custom tab's text and icon in step with the
                    // current page. Tabs without a custom view are passed over by the null-safe
                    // calls.
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        val tabText = tab?.customView?.findViewById<TextView>(R.id.tab_text)
                        val tabIcon = tab?.customView?.findViewById<ImageView>(R.id.tab_icon)
                        tabText?.isSelected = (i == position)
                        tabIcon?.isSelected = (i == position)
                    }
                    // The first time page 0 is selected, the flag is only cleared and no event
                    // fires. Later returns to page 0 tag the filter source and track the
                    // view-shade click. Selecting page 1 also clears the flag, so going from
                    // offers back to shade always tracks.
                    if(position == 0) {
                        if(!shouldShowFilter)
                        {
                            filterQuery?.source = FilterQuery.FilterSource.BestPriceBottomsheet
                            MixPanelEventHelper3.trackBestPriceViewShadeClick(PageLocation.BEST_PRICE_BOTTOM_SHEET.page,this@BestPriceBottomSheetActivity)
                        }
                        else
                            shouldShowFilter = false
                    }

                    if(position == 1) {
                        shouldShowFilter = false
                    }

                }
            })

            // Runs after the page change callback is registered, so this initial selection goes
            // through the shouldShowFilter gate above.
            if (isFromShade) {
                viewPager.setCurrentItem(0)
            } else {
                viewPager.setCurrentItem(1)
            }
        }

        selectedProduct?.let { shadeProduct ->
            trackBottomSheetLoad(shadeProduct)
        }
    }


    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The same remote flag picks the tab indicator colors in onCreate. Tab content and colors
        // must follow one value.
        if(RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")){
            val itemBinding = DataBindingUtil.inflate<ImageTextBinding>(
                LayoutInflater.from(tabLayout.context), R.layout.tab_layout_for_best_price_bottom_sheet, null, false
            )

            if(position == 0){
                itemBinding.text.text = getString(R.string.plp_bp_select_shade)
                itemBinding.text.show()
                itemBinding.icon.hide()
            } else {
                itemBinding.text.text = getString(R.string.plp_bp_offers)
                itemBinding.icon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.best_price_tab_selector))
                itemBinding.text.show()
                itemBinding.icon.show()
            }

            tab.customView = itemBinding.root

        } else {
            if (position == 0) {
                tab.text = getString(R.string.plp_bp_select_shade)
            } else {
                tab.text = getString(R.string.plp_bp_offers)
                tab.setIcon(R.drawable.best_price_tab_selector)
            }

            tabLayout.getTabAt(position)?.customView?.isSelected = true
        }
    }

    private fun showCartError(error: ApiError2?) {
        // A refresh message from the error is shown and ends the method. Otherwise a generic
        // failure toast is used.
        error?.refreshMessage()?.let {
            showToast(this, it)
            return
        }
        showToast(this, getString(R.string.cart_request_failed))
    }



    /**
     * Holds the activity. Collection runs in lifecycleScope, so it is cancelled when the activity
     * is destroyed.
     */
    private class CartStateCollector(
        private val activity: BestPriceBottomSheetActivity
    ) : FlowCollector<CartState> {
        override suspend fun emit(value: CartState) {
            handleCartState(value)
        }

        private suspend fun handleCartState(cartState: CartState) {
            when (cartState) {
                is CartState.Initial -> return
                is CartState.Loading -> activity.binding.progressBar.show()
                is CartState.RefreshCartState -> {
                    activity.binding.progressBar.hide()
                    Logger.logDebug(activity.logTag, "CartState.Refresh Response: $cartState")
                    // Recomputes the profit margin before handing the new cart to the shade
                    // fragment.
                    activity.onRefresh()
                    activity.shadeAdapter?.bestPriceSelectShadeFragment?.updateCartItems(cartState.cart)
                }
                is CartState.Error -> {
                    activity.binding.progressBar.hide()
                    activity.showCartError(cartState.error)
                }
                is CartState.ProductAddedCartState -> {
                    // Added, deleted and updated cart states all store the impersonation status
                    // with true and the returned cart.
                    saveImpersonationStatus(activity,true,cartState.cart)
                }
                is CartState.ProductDeletedCartState -> {
                    saveImpersonationStatus(activity,true,cartState.cart)
                }
                is CartState.ProductUpdatedCartState -> {
                    saveImpersonationStatus(activity,true,cartState.cart)
                }
            }
        }
    }

    /**
     * Walks every trade scheme offer and keeps the profitPercentage of the last one whose parentId
     * is this product's id, in the map's iteration order. That value is then compared
     * with the product's own profit. For example, one matching offer of 12.5 and a product profit
     * of 10 shows 12.5. With no match it stays 0.0, so the product profit wins whenever it is
     * positive.
     */
    private fun updateProfitMargin(product: Product?) {
        val tsList = User.getAppliedTSOnProduct(this)
        val productShadeCount = User.getProductShadeCount(this)
        // The presence of this product's id in the shade map gates the offer scan; only offers on
        // this product's shades are matched.
        val productDetailsByProductId = productShadeCount?.get(product?.id)
        if (productDetailsByProductId != null && tsList != null){
            var tsAddedProfit: Number? = 0.0
            for ((_, tradeSchemeOffer) in tsList) {
                if (tradeSchemeOffer.parentId == product?.id)
                    tsAddedProfit = tradeSchemeOffer.profitPercentage
                }

            tsAddedProfit?.let {
                val maxProfit = it.toDouble()
                // When the shade map has this product's id, product and product.profit must both
                // be non-null, or this throws. A null profitPercentage skips the let block and
                // leaves the margin text unchanged.
                if (maxProfit > (product?.profit)!!)
                    binding.tvProfitMargin.text = formatProfitMargin(maxProfit)
                else
                    binding.tvProfitMargin.text = formatProfitMargin(product.profit)
            }
        } else
            binding.tvProfitMargin.text  = formatProfitMargin(product?.profit ?: 0.0)
    }

    override fun onRefresh() {
        Logger.logDebug(logTag, "onCartQtyChanged")
        updateProfitMargin(selectedProduct)
    }

    fun getColor(context: Context, colorRes: Int): Int {
        return context.getColor(colorRes)
    }

    override fun onBackPressed2() {
        Logger.logDebug(logTag, "onBestOfferForShadeSelected")
        // Jumps to the shade page without animation.
        viewPager.setCurrentItem(0, false)
    }

    override fun onFilterClicked() {
        Logger.logDebug(logTag, "onRefreshCart")
        refreshCart()
    }

    override fun onBackPressed() {
        closeWithResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_best_price_shade_dialog)
        readIntentExtras()
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        // Cart state is collected before the pager is built, so Loading and Refresh states can
        // reach the progress bar and adapter.
        observeCartState()
        if (::binding.isInitialized && !isFinishing) {
            viewPager = binding.viewPagerConfigurableV2
            tabLayout = binding.tabLayout
            binding.tabLayout.apply {
                setInlineLabel(true)
                setTabIndicatorFullWidth(false)
                if(RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")){
                    setSelectedTabIndicatorColor(getColor(this@BestPriceBottomSheetActivity, R.color.bp_tab_color_revamp))
                } else {
                    setSelectedTabIndicatorColor(getColor(this@BestPriceBottomSheetActivity, R.color.bp_tab_selection_color))
                    setTabTextColors(getColor(this@BestPriceBottomSheetActivity, R.color.color_plp_shade), getColor(this@BestPriceBottomSheetActivity, R.color.bp_tab_selection_color))
                }
            }
            setupViewPager()
            binding.swipeAreaTop.setOnTouchListener(SwipeTouchListener(this))
            binding.swipeAreaBottom.setOnTouchListener(SwipeTouchListener(this))
        }

        // Android 8.0 (API 26) rejects fixed orientation requests from translucent activities, so
        // that level alone keeps the default.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // Lock orientation to portrait
        }

    }
    override fun onLeftToRightSwipe(view: View) {
        closeWithResult()
    }

    override fun onRightToLeftSwipe(view: View) {
        Logger.logDebug(logTag, "Swipe : onRightToLeftSwipe")
    }

    override fun onTopToBottomSwipe(view: View) {
        closeWithResult()
    }

    override fun onBottomToTopSwipe(view: View) {
        Logger.logDebug(logTag, "Swipe : onBottomToTopSwipe")
    }

}
