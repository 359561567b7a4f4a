/*
 * Shows a horizontally paged, auto-advancing carousel of applied and available offer and coupon
 * nudges, fed by an offer view model shared with the host activity. Cart add, delete and update
 * events, setCartEmpty and onResume after a cart change each send a GetOfferNudgesDetails intent.
 * A data state is turned into OffersData cards, capped by remote-config counts, and handed to a
 * new adapter, while stored coupon keys decide whether the applied animation plays. A
 * CountDownTimer and a scroll listener keep the page counter, its colours and the dot row in step
 * with the visible card.
 */
package com.fsn.nykaa.offernudges.presentation.ui.fragment

import android.animation.Animator
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.fsn.imageloader.lottie.ILottieAnimationCallback
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.databinding.LottieRecyclerBinding
import com.fsn.nykaa.databinding.PaginationDotBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.helper.OfferMixpanelTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails
import com.fsn.nykaa.offernudges.data.model.OfferType
import com.fsn.nykaa.offernudges.data.model.OffersData
import com.fsn.nykaa.offernudges.presentation.OfferNudgesIntent
import com.fsn.nykaa.offernudges.presentation.OfferNudgesState
import com.fsn.nykaa.offernudges.presentation.OfferNudgesViewModel
import com.fsn.nykaa.offernudges.presentation.ui.adapter.OfferNudgesAdapter
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class OfferNudgesFragment : BaseOfferNudgesFragment(R.layout.fragment_layout_offer_nudges), ILottieAnimationCallback {

    /**
     * Stays null until setCartEmpty is called, and is passed unchanged inside every fetch intent.
     */
    private var cartEmpty: Boolean? = null
    /**
     * Reset at the start of each render, so the applied animation plays at most once per render.
     */
    private var animationShown = false
    private lateinit var offerNudgeBinding: LottieRecyclerBinding
    private val offerViewModel by activityViewModels<OfferNudgesViewModel>()
    private val cartViewModel by activityViewModels<CartViewModel>()
    private var offerAdapter: OfferNudgesAdapter? = null
    private var offers = ArrayList<OffersData>()
    /**
     * Cancelled before each new render and in onDestroyView, so an old timer never scrolls a
     * replaced list or a destroyed view.
     */
    var pageTimer: CountDownTimer? = null
        private set
    /**
     * Empty means the home context; otherwise the fetch is made for this brand and the id becomes
     * the "_brand_" suffix of stored keys.
     */
    private var brandId = ""
    private var isBrandMode = false
    /**
     * Reloaded from stored keys at each render; markOfferApplied strikes out keys applied again,
     * and filterAppliedOffers sends what is left to NKUtils.removeCouponOffers.
     */
    private var appliedCouponIds = ArrayList<String>()

    // Drops stored coupon/offer keys that don't belong to the current brand (or home) context
    private fun filterAppliedOffers(isAppliedOfferEmpty: Boolean) {
        val removeKeys = ArrayList<String>()
        if(isAppliedOfferEmpty){
            // With a brand, every key lacking the brand id is set aside; without one, every key
            // containing "brand" is set aside. Both branches of the flag apply this same rule.
            if(brandId.isNotEmpty()){
                appliedCouponIds.forEach {
                    if(!it.contains(brandId)){
                        removeKeys.add(it)
                    }
                }
            }
            else{
                appliedCouponIds.forEach {
                    if(it.contains("brand")){
                        removeKeys.add(it)
                    }
                }
            }
        }else{
            if(brandId.isEmpty()){
                appliedCouponIds.forEach {
                    if(it.contains("brand")){
                        removeKeys.add(it)
                    }
                }
            }else{
                appliedCouponIds.forEach {
                    if(!it.contains(brandId)){
                        removeKeys.add(it)
                    }
                }
            }
        }

        // Example: brandId "12", stored ["a_brand_12", "b", "c_brand_12"], with "c_brand_12"
        // already removed by markOfferApplied; "b" is set aside, so only ["a_brand_12"] is passed
        // on.
        appliedCouponIds.removeAll(removeKeys)
        NKUtils.removeCouponOffers(context,appliedCouponIds)
    }

    /**
     * Nothing is sent unless the remote flag is on and the host matches the context: home
     * activities only without a brand, PlpActivity only with one.
     */
    private fun fetchOfferNudges() {
        if (RemoteConfigHelper.reader.isEnabled("ss_offer_nudges")) {
            if ((activity is HomeActivity  && brandId.isEmpty()) || (activity is HomeTabsActivity && brandId.isEmpty()) || (activity is PlpActivity && brandId.isNotEmpty())) {
                // Channel send suspends, so it runs in the fragment's lifecycle scope.
                lifecycleScope.launch {
                    offerViewModel.intentChannel.send(
                            OfferNudgesIntent.GetOfferNudgesDetails(brandId, cartEmpty)
                    )
                }
            }
        } else {
            // setCartEmpty can run before onCreateView, so views are hidden only once the binding
            // exists.
            if (::offerNudgeBinding.isInitialized) {
                offerNudgeBinding.let {
                    it.llOfferPager.hide()
                    it.txtOfferPage.hide()
                    it.rvOfferNudges.hide()
                    it.ivAnimPopup.hide()
                }
            }
        }
    }

    private fun renderOfferNudges(offerNudges: OfferCouponDetails) {
        // Recomputed from brandId here, so the flag set in setBrandId does not decide the tags.
        isBrandMode = brandId.isNotEmpty()
        animationShown = false
        var offerContextTag=""
        // A new list each render, which setupRecycler hands to a new adapter.
        offers = ArrayList()

        // Counts arrive as strings and are parsed with toInt when capping; a non-numeric value
        // throws NumberFormatException.
        val availableCount = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_offer_nudges_count", "availableCount", "2")
        val appliedCount = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_offer_nudges_count", "appliedCount", "2")

        // Both templates are formatted with one Int, so the remote values need a single %d.
        val appliedSuperCashStr = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_offer_nudges_title", "applied_super_cash", "Congratulations! You've earned %d")
        val appliedDiscountStr = RemoteConfigHelper.reader.getStringConfigOrDefault("ss_offer_nudges_title", "applied_discount", "Congratulations! You've earned %d")
        var offerNudgeProperty=""
        var offerCouponProperty=""
        val appliedOffer: MutableList<String> = mutableListOf()
        @Suppress("UNCHECKED_CAST")
        appliedCouponIds = NKUtils.getCouponOfferKeys(context) as ArrayList<String>
        offerNudges.appliedOffers.forEachIndexed { i, item ->
            val nudgesData = item.getNudgesData()?.let {
                // A positive discount picks the discount text, else super cash; a discount of 50.7
                // is shown as 50 after toInt.
                val appliedStatement = if (it.discount.toInt()> 0) String.format(appliedDiscountStr.toString(), it.discount.toInt()) else String.format(appliedSuperCashStr.toString(), (it.superCashEarned.toInt()))
                // Only the Offer branch sets offerContextTag here; Coupon gets an "apply coupon
                // 'CODE'" title, and any other type gets empty strings.
                val (title,offerCoupon) = if (item.getOfferType() == OfferType.Offer)
                {
                    offerContextTag=if(isBrandMode)
                    {
                        offerNudgeProperty=EventPropertyKey.BRAND_FUNDED_OFFER.propertyKey
                        EventPropertyKey.CATEGORY_LISTING_PAGE.propertyKey
                    }
                    else
                    {
                        offerNudgeProperty=EventPropertyKey.NYKAA_FUNDED_OFFER.propertyKey
                        EventPropertyKey.HOMEPAGE.propertyKey
                    }
                    // Runs for every applied Offer, even those later dropped by the count cap.
                    markOfferApplied(it.offerId)
                    getString(R.string.offer_auto_applied) to offerNudgeProperty
                }
                else if (item.getOfferType() == OfferType.Coupon) {
                    offerCouponProperty=EventPropertyKey.NYKAA_FUNDED_COUPON.propertyKey
                    markOfferApplied(it.couponId)
                    getString(R.string.apply_coupon) +" '"+it.couponCode+"'" to offerCouponProperty
                } else "" to ""
                // Tracking also covers every applied item, not only the ones shown.
                OfferMixpanelTracker.trackOfferApplied(offerCoupon, it.offerId, requireContext())
                // Entries look like "property:offerId" and are joined for the load event below.
                appliedOffer.add("$offerCoupon:${it.offerId}")
                OffersData(
                        title,
                        appliedStatement,
                        it.achievedAmount.roundToInt(),
                        it.targetAmount.roundToInt(),
                        true,
                        it.imageUrl
                )
            }
            // With appliedCount "2" and three applied items, indices 0 and 1 become cards and
            // index 2 is dropped.
            if (i < appliedCount.toInt())
                nudgesData?.let { data -> offers.add(data) }
        }

        val availableOfferList: MutableList<String> = mutableListOf()
        offerNudges.availableOffers.forEachIndexed { i, item ->
            val nudgesData = item.getNudgesData()?.let {
                val (subtitle,availOffer) = if (item.getOfferType() == OfferType.Offer)
                {
                    // Writes false for each available id under the current brand; markOfferApplied
                    // reads the stored value before playing the animation.
                    NKUtils.saveCouponOfferAnimation(requireContext(), it.offerId, false, brandId)
                    it.title to it.offerDeltaMessage
                }
                else if (item.getOfferType() == OfferType.Coupon)
                {
                    NKUtils.saveCouponOfferAnimation(requireContext(), it.couponId, false, brandId)
                    // For coupons the delta text becomes the card headline.
                    it.title to it.deltaCouponDto.deltaText.toString()
                }
                else "" to ""

                // Set for every available item, so the last one decides the context tag sent
                // below.
                offerNudgeProperty = if(isBrandMode)
                {
                    offerContextTag=EventPropertyKey.CATEGORY_LISTING_PAGE.propertyKey
                    EventPropertyKey.BRAND_FUNDED_OFFER.propertyKey
                } else
                {
                    offerContextTag=EventPropertyKey.HOMEPAGE.propertyKey
                    EventPropertyKey.NYKAA_FUNDED_OFFER.propertyKey
                }
                // Writes the funding property onto the item itself before it is recorded.
                it.offerType = offerNudgeProperty
                availableOfferList.add("${it.offerType}:${it.offerId}")
                // The headline comes first and the title is the subtitle, the reverse of applied
                // cards.
                OffersData(
                        availOffer,
                        subtitle,
                        it.achievedAmount.roundToInt(),
                        it.targetAmount.roundToInt(),
                        false,
                        it.imageUrl
                )
            }
            // Available cards are capped the same way, after all applied ones, so applied cards
            // always come first.
            if (i < availableCount.toInt())
                nudgesData?.let { data -> offers.add(data) }
        }
        filterAppliedOffers(offerNudges.appliedOffers.isEmpty())
        // Two entries give "[a:1|b:2]"; none gives "[]".
        val appliedOffers = "[" + TextUtils.join("|", appliedOffer) + "]"
        val availableOffers = "[" + TextUtils.join("|", availableOfferList) + "]"
        context?.let {
            OfferMixpanelTracker.trackOfferNudgeLoaded(availableOffers, appliedOffers,offerContextTag,it)
        }
        // The page counter appears only when at least one card survives the caps.
        if (offers.isNotEmpty()) offerNudgeBinding.txtOfferPage.show()
        // Brand mode is recomputed from brandId at the start of each render, so brand tags are
        // used whenever brandId is set.
        isBrandMode=false
        setupRecycler(offers)
    }

    /**
     * Inflates one dot per offer and attaches it to llOfferPager, so callers must clear old dots
     * first. With three offers and an available card at position 1, the tints are green_text_8,
     * green_text, green_text_8; an applied card uses white and positive_inverse instead.
     */
    private fun updateIndicatorTint(position: Int) {
        val isApplied = offers[position].isApplied
        val margin = getDotMargin()
        for (count in offers.indices) {
            val bind = PaginationDotBinding.inflate(
                    LayoutInflater.from(context),
                    offerNudgeBinding.llOfferPager, true
            )
            val color = run {
                if (isApplied) {
                    if (position == count) R.color.white
                    else R.color.positive_inverse
                } else {
                    if (position == count) R.color.green_text else R.color.green_text_8
                }
            }
            // Only dots after the first get the 4dp start gap.
            if (count != 0) {
                val param = (bind.root.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = margin
                }
                bind.root.layoutParams = param

            }
            bind.dot.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), color)
            )
        }
    }

    /**
     * Each render builds a new adapter and restarts auto-scroll and the scroll listener on it.
     */
    private fun setupRecycler(offers: ArrayList<OffersData>) {
        offerAdapter = OfferNudgesAdapter(activity = requireActivity(), offers = offers,context = requireContext())
        offerNudgeBinding.rvOfferNudges.apply {
            layoutManager = LinearLayoutManager(context)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = offerAdapter
            val snapHelper: SnapHelper = PagerSnapHelper()
            // attachToRecyclerView throws IllegalStateException if a fling listener is already
            // set, so it is cleared first.
            this.onFlingListener = null
            // PagerSnapHelper settles on one card per swipe.
            snapHelper.attachToRecyclerView(this)
            startAutoScroll()
            addScrollListener()
        }
    }

    /**
     * The Lottie URL comes from remote config with a default, and the callback lets onAnimationEnd
     * hide the view after one pass.
     */
    private fun showAnimation() {
        val url = RemoteConfigHelper.reader.getStringConfigOrDefault(
                remoteBaseConfigKey = "offer_nudges_animation",
                subKey = "animation_url",
                defaultValueToBeConsider = "https://images-static.example/media/offer_coupon_applied_lottie.json"
        )
        offerNudgeBinding.ivAnimPopup.apply {
            show()
            setLottieRemoteUri(url)
            requestLayout()
            restartAnimation()
            loop(false)
            setILottieAnimationCallback(this@OfferNudgesFragment)
        }
    }

    private fun startAutoScroll() {
        // Captured by the timer below; it counts only timer steps, and manual swipes do not change
        // it.
        var currentPage = 0
        offerAdapter?.let {
            offerNudgeBinding.txtOfferPage.text = "${currentPage + 1}/${it.itemCount}"
        }
        // Paints the counter style and dots for page 0 before the first tick.
        if (offers.isNotEmpty() && isAdded) {
            updateIndicatorTint(currentPage)
            updateOfferStyle(currentPage)
        }
        // Advances the pager every 3 seconds and wraps back to the first page after the last one
        pageTimer = object : CountDownTimer(3000L, 3000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                offerAdapter?.let {
                    // With zero items, 0 equals itemCount, so the timer keeps looping on page 0.
                    if (currentPage == it.itemCount) {
                        currentPage = 0
                        offerNudgeBinding.rvOfferNudges.smoothScrollToPosition(currentPage)
                        pageTimer?.start()
                    } else {
                        // With three items, pages go 0 to 1 to 2, then back to 0.
                        if (currentPage < it.itemCount - 1) {
                            offerNudgeBinding.rvOfferNudges.smoothScrollToPosition(++currentPage)
                        } else {
                            currentPage = 0
                            offerNudgeBinding.rvOfferNudges.smoothScrollToPosition(currentPage)
                        }
                        pageTimer?.start()
                    }
                }
            }
        }.start()
    }

    private fun addScrollListener() {
        // Fires on every scroll, including timer scrolls, and redraws counter, style and dots for
        // the first visible card.
        offerNudgeBinding.rvOfferNudges.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isAdded) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // No position is reported before any child is laid out, so the update is
                    // skipped.
                    if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) return
                    offerNudgeBinding.txtOfferPage.text =
                            "${layoutManager.findFirstVisibleItemPosition() + 1}/${offerAdapter?.itemCount}"
                    updateOfferStyle(layoutManager.findFirstVisibleItemPosition())
                    // Cleared here because updateIndicatorTint only appends dots.
                    offerNudgeBinding.llOfferPager.removeAllViews()
                    updateIndicatorTint(layoutManager.findFirstVisibleItemPosition())
                }
            }
        })
    }

    /**
     * Converts 4dp to pixels; at density 2.75 this gives 11.
     */
    private fun getDotMargin(): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f, resources.displayMetrics
        ).toInt()
    }

    /**
     * launchWhenStarted suspends collection while the fragment is below STARTED.
     */
    private fun observeCartState() {
        lifecycleScope.launchWhenStarted {
            cartViewModel.state.collect { state ->
                when (state) {
                    is CartState.ProductAddedCartState, is CartState.ProductDeletedCartState,
                    is CartState.ProductUpdatedCartState -> {
                        // Any change to cart contents refetches, since offer progress depends on
                        // the cart.
                        fetchOfferNudges()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeOfferState() {
        lifecycleScope.launchWhenStarted {
            offerViewModel.stateFlow.collect { state ->
                when (state) {
                    is OfferNudgesState.InitialState -> {
                        offerNudgeBinding.txtOfferPage.hide()
                    }
                    is OfferNudgesState.LoadingState -> {
                        offerNudgeBinding.txtOfferPage.hide()
                    }
                    is OfferNudgesState.OfferNudgesDataState -> {
                        // Stops the previous timer before renderOfferNudges starts a new one.
                        pageTimer?.cancel()
                        // Same host and brand check as fetchOfferNudges, so a state made for
                        // another context is not drawn.
                        if ((activity is HomeActivity  && brandId.isEmpty()) || (activity is HomeTabsActivity && brandId.isEmpty()) || (activity is PlpActivity && brandId.isNotEmpty())) {
                            offerNudgeBinding.llOfferPager.show()
                            offerNudgeBinding.rvOfferNudges.show()
                            renderOfferNudges(state.offerNudges)
                        }
                    }
                    is OfferNudgesState.Error -> {
                        offerNudgeBinding.llOfferPager.hide()
                        offerNudgeBinding.txtOfferPage.hide()
                        offerNudgeBinding.rvOfferNudges.hide()
                        offerNudgeBinding.ivAnimPopup.hide()
                        // No render ran, so no key is struck out, and filterAppliedOffers passes
                        // every stored key for the current context.
                        @Suppress("UNCHECKED_CAST")
                        appliedCouponIds = NKUtils.getCouponOfferKeys(context) as ArrayList<String>
                        filterAppliedOffers(true)
                    }
                }
            }
        }
    }

    private fun markOfferApplied(offerCouponId: String) {
        // Key "OF1" becomes "OF1_brand_12" when brandId is "12", and stays "OF1" at home.
        val key = if(brandId.isNotEmpty()) { "${offerCouponId}_brand_$brandId" } else offerCouponId
        appliedCouponIds.remove(key)
        // Plays only when nothing played yet in this render and the stored value for the key is
        // not true.
        if (!animationShown && !NKUtils.getCouponOfferValue(requireContext(), key)) {
            showAnimation()
            animationShown = true
        }
        // Stores true so a later render of the same applied offer plays no animation.
        NKUtils.saveCouponOfferAnimation(requireContext(), offerCouponId, true, brandId)
    }

    override fun onAnimationEnd(animation: Animator) {
        offerNudgeBinding.ivAnimPopup.hide()
    }

    fun setBrandId(bId: String) {
        // Records brand mode in user storage so a later HomeActivity resume switches back to the
        // home context.
        User().setBrandCalled(requireContext(),true)
        this.brandId = bId
        this.isBrandMode = true
    }

    /**
     * Each call triggers a fetch with the new flag.
     */
    fun setCartEmpty(cartEmpty: Boolean?) {
        this.cartEmpty = cartEmpty
        fetchOfferNudges()
    }

    /**
     * Position must index offers. Applied cards get green text on white, available cards white
     * text on green.
     */
    fun updateOfferStyle(position: Int) {
        if (offers[position].isApplied) {
            offerNudgeBinding.txtOfferPage.setTextColor(ContextCompat.getColor(requireContext(),  R.color.green_text))
            offerNudgeBinding.txtOfferPage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.white)
            )
        } else {
            offerNudgeBinding.txtOfferPage.setTextColor(ContextCompat.getColor(requireContext(),  R.color.white))
            offerNudgeBinding.txtOfferPage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.green_text)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated here so the binding exists before onViewCreated starts the observers.
        offerNudgeBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_layout_offer_nudges,
                container,
                false
        )
        return offerNudgeBinding.root
    }

    override fun onResume() {
        super.onResume()
        val cartTimeStamp = User().getCartUpdateTime(requireContext())
        // A stored cart update time that is nonzero and already past means the cart changed
        // elsewhere, so nudges are refetched.
        if (cartTimeStamp < System.currentTimeMillis() && cartTimeStamp != 0L) {
            fetchOfferNudges()
        } else if (activity is HomeActivity ) {
            // Back in HomeActivity after a brand screen, brandId is cleared and the flag reset so
            // the home offers are fetched.
            val isBrand=User().getBrandCalled(requireContext())
            if (isBrand) {
                brandId=""
                User().setBrandCalled(requireContext(),false)
                fetchOfferNudges()
            }
        }
        // Cleared in every branch, so one cart update leads to one refetch.
        User().removeCartUpdateTime(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers touch the binding, so they start only once the view exists.
        observeOfferState()
        observeCartState()
    }

    override fun onDestroyView() {
        // Cancelled and cleared so its onFinish cannot touch a destroyed view.
        pageTimer?.cancel()
        pageTimer = null
        super.onDestroyView()
    }

    companion object
}
