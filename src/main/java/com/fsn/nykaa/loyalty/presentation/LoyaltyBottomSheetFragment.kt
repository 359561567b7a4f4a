/*
 * Shows a loyalty offer's details in a dimmed, non-draggable bottom sheet dialog. One of two
 * factories must set either an active offer or an earning offer, plus the source screen, before
 * the fragment is shown. onViewCreated checks which offer exists, then bindOffer fills titles,
 * dates, icons, logos and an optional progress widget, and non-earning sheets also load a terms
 * web view. sourceScreen picks the path throughout: Earning reads offerEarning, every other source
 * reads offer. toggleViewAll switches between a collapsed and an expanded terms area by resizing
 * the web view and scrolling the sheet.
 */
package com.fsn.nykaa.loyalty.presentation

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.common.domain.usecase.DateRangeType
import com.fsn.nykaa.databinding.OfferDetailsBottomSheetBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.data.api.model.Offer
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.loyalty.presentation.ui.adapters.ImageStripAdapter
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyProgressWidgetView
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Category
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.openHomeTab
import com.fsn.nykaa.utils.show
import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.json.JSONException

class LoyaltyBottomSheetFragment : LoyaltyHiltBase() {
    /**
     * Assigned in onCreateView, so every later lifecycle callback and click handler can read it.
     */
    lateinit var binding: OfferDetailsBottomSheetBinding
    lateinit var offer: LoyaltyModel.ActiveOffer
    /**
     * Set only by newEarningInstance; the earning helpers read it only when sourceScreen is
     * Earning.
     */
    lateinit var offerEarning: Offer
    /**
     * Defaults to Home when a factory is bypassed, which selects the non-progress, non-earning
     * binding path.
     */
    private var sourceScreen: SheetSource = SheetSource.Home
    private val offerAdapter: ImageStripAdapter = ImageStripAdapter(true)
    /**
     * When null, setupProgressWidget still shows the progress container but adds no widget to it.
     */
    var animateProgressBarUseCase: ProgressBarUseCase? = null
    /**
     * Invoked from onDismiss, after the dialog has been dismissed.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Read by formatOfferDate, so it must be assigned before a non-earning offer is bound, or the
     * lateinit access throws.
     */
    lateinit var getDateInfoUseCase: DateInfoFormatter

    companion object Factory {
        private val TAG: String = LoyaltyBottomSheetFragment::class.java.simpleName
        /**
         * Values go into fields, not the arguments bundle, so an instance the system rebuilds has
         * neither offer set and onViewCreated dismisses it.
         */
        fun newInstance(
            offer: LoyaltyModel.ActiveOffer,
            sourceScreen: SheetSource,
            animateProgressBarUseCase: ProgressBarUseCase?
        ): LoyaltyBottomSheetFragment {
            return LoyaltyBottomSheetFragment().apply {
                this.offer = offer
                this.sourceScreen = sourceScreen
                this.animateProgressBarUseCase = animateProgressBarUseCase
            }
        }

        /**
         * Static factory for creating [LoyaltyBottomSheetFragment] for an earning [Offer].
         */
        fun newEarningInstance(
            offerEarning: Offer,
            sourceScreen: SheetSource

        ): LoyaltyBottomSheetFragment {
            // Leaves offer unset; onViewCreated gives it an empty ActiveOffer so the shared
            // binding helpers still have an argument.
            return LoyaltyBottomSheetFragment().apply {
                this.offerEarning = offerEarning
                this.sourceScreen = sourceScreen
            }
        }
    }

    /**
     * Describes the origin location of the fragment
     */
    enum class SheetSource(val value: Int) {
        /**
         * Each constant carries a distinct int from 1 to 7; the code here branches on the
         * constants themselves, not on these ints.
         */
        Unknown(1),
        Home(2),
        Plp(3),
        DetailsScreen(4),
        OrderConfirmationScreen(5),
        WalletScreen(6),
        Earning(7);

        companion object
    }

    /**
     * Reverse of setupProgressWidget: hides the progress container and shows the dotted line and
     * next-offer message groups.
     */
    private fun hideProgressViews() {
        binding.llProgressContainer.hide()
        binding.groupDottedLine.show()
        binding.groupNextOfferMessage.show()
    }

    /**
     * Configures and binds all interactive elements (buttons, click listeners) in the layout.
     * Sets up listener for "View All", "View Less", "Close", and "View Products" buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets back press and outside touch dismiss the sheet, in addition to the close icon.
        setCancelable(true)

        // Dismisses when neither offer kind was set or the binding was never inflated; otherwise
        // binds whichever offer exists.
        when {
            (!::offer.isInitialized && !::offerEarning.isInitialized) || !::binding.isInitialized -> {
                dismissAllowingStateLoss()
            }

            else -> {
                // For an earning sheet, offer gets a default ActiveOffer only to satisfy
                // bindOffer's parameter; the earning branches read offerEarning instead.
                if (::offerEarning.isInitialized)
                    offer = LoyaltyModel.ActiveOffer()

                bindOffer(offer, sourceScreen)

                // TnC web view setup
                if(sourceScreen != SheetSource.Earning)
                    // Earning sheets skip the web view entirely; bindOffer hides their terms
                    // section.
                    setupWebView()
            }
        }
        if (sourceScreen == SheetSource.Earning) {
            // Earning sheets relabel the action button because it opens a product list rather than
            // just closing the sheet.
            binding.tvViewProducts.setText(getString(R.string.view_products))
        }
        binding.clViewAll.setOnClickListener { onViewAllClicked(it) }
        binding.clViewLess.setOnClickListener { onViewLessClicked(it) }
        binding.ivClose.setOnClickListener { onCloseClicked(it) }
        binding.tvViewProducts.setOnClickListener { onActionClicked(it) }
    }


    private fun setupWebView() {
        // JavaScript, DOM storage and database are on for the terms page; compatibility
        // mixed-content mode lets a secure page load some insecure subresources.
        val webSettings = binding.webView.settings
        webSettings.apply {
            databaseEnabled = true
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // The progress bar is shown when a page starts and hidden when it finishes or an HTTP
            // error arrives.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progressBar.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.show()
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                binding.progressBar.hide()
            }

            // URLs that are not http or https go to an ACTION_VIEW intent; if no app handles it,
            // the exception is caught and nothing opens. Returning true in both branches means the
            // web view itself never tries a non-network scheme.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!URLUtil.isNetworkUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                view.loadUrl(url)
                return true
            }
        }
            // The SUPERSTORE level loads a fixed terms page. Any other level shows the section
            // only when the remote config flag is enabled and its URL value is non-empty;
            // otherwise the section is hidden.
            if ("SUPERSTORE" == offer.offerLevel) {
                binding.webView.loadUrl("https://shop.example/loyalty-tnc.html")
                binding.clTermsConditions.show()
            } else {
                if (RemoteConfigHelper.isEnabled("ss_loyalty_tnc_brands")) {
                    val configValue = RemoteConfigHelper.getStringConfigOrDefault(
                        "ss_loyalty_tnc_brands",
                        "ss_loyalty_tnc_brands_url",
                        "")

                    if (configValue.isEmpty()) {
                        binding.clTermsConditions.hide()
                    } else {
                        binding.clTermsConditions.show()
                        binding.webView.loadUrl(configValue)
                    }
                } else {
                    binding.clTermsConditions.hide()
                }
            }
    }

    /**
     * The sheet is configured in the show listener, when the dialog and its bottom-sheet container
     * are in the window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            configureBottomSheet(dialog, this@LoyaltyBottomSheetFragment, dialogInterface)
        }
        return dialog
    }

    private fun configureBottomSheet(
        dialog: Dialog,
        fragment: LoyaltyBottomSheetFragment,
        dialogInterface: DialogInterface
    ) {
        dialog.window?.apply {
            // Dims the activity behind to 64 percent; FLAG_DIM_BEHIND makes the dim amount apply.
            setDimAmount(0.64f)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet)?.apply {
                // With dragging off, the sheet closes only through the close icon, back press or
                // an outside touch.
                isDraggable = false
                val screenHeight = fragment.resources.displayMetrics.heightPixels
                // For example, a 2000 px tall screen gives a maximum sheet height of 1800 px.
                maxHeight = (screenHeight * 0.9).toInt() // 90% of screen height
                // Opens fully expanded so the content starts visible without dragging, which is
                // disabled.
                state = BottomSheetBehavior.STATE_EXPANDED

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_loyalty_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path: close icon, back press, outside touch and the
        // dismissAllowingStateLoss calls here.
        onDismissCallback?.invoke()
    }

    // Event Handlers
    private fun onViewAllClicked(view: View) {
        toggleViewAll(true)
    }

    private fun onViewLessClicked(view: View) {
        toggleViewAll(false)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Earning sheets navigate; every other source simply closes. SUPERCASH earnings open the
     * brands home tab. A multi-brand earning filters by its category id. Otherwise the first brand
     * id is used, and with no brand ids the default FilterQuery goes out with only the shared
     * fields set. A JSONException while building the query ends the click with nothing opened.
     */
    private fun onActionClicked(view: View) {
        if (sourceScreen == SheetSource.Earning) {
            try {
                var filterQuery = FilterQuery()
                if (offerEarning.type != "SUPERCASH") {
                    if (offerEarning.isMultiBrandOffer) {
                        val category = Category.generateCategory(
                            offerEarning
                                .categoryId.toInt(),
                            offerEarning
                                .achievedTargetTitleMessage
                        )
                        filterQuery = FilterQuery(
                            category,
                            FilterQuery.FilterSource.Earning
                        )
                        filterQuery.queryType = FilterQuery.FilterType.Category
                    } else if (offerEarning.brandIdList.isNotEmpty()) {
                        val brand = Brand.generateBrand(
                            offerEarning
                                .brandIdList[0].toLong().toInt(),
                            offerEarning.brandname
                        )
                        filterQuery = FilterQuery(
                            brand,
                            FilterQuery.FilterSource.BrandRecoWidgetHomeSearchInput
                        )
                        filterQuery.queryType = FilterQuery.FilterType.Brand
                    }
                    // These shared fields are set on whichever query was built, starting the
                    // product list at its first page.
                    filterQuery.searchId = FilterQuery.FilterSource.Earning.serverValue
                    filterQuery.title = FilterQuery.FilterSource.Earning.serverValue
                    filterQuery.setPageNo(1)
                    filterQuery.setPageCounter(1)
                    val bundle = Bundle()
                    bundle.putParcelable("FILTER_QUERY", filterQuery)
                    // The query travels to the product list screen under the "FILTER_QUERY" extra
                    // key.
                    val intent: Intent = NKUtils.getPlpIntent(context)
                    intent.putExtras(bundle)
                    context?.startActivity(intent)
                } else {
                    openHomeTab(
                        activity,
                        requireContext(),
                        R.id.brandsFragment
                    )
                }
            } catch (e: JSONException) {
            }
        } else {
            dismissAllowingStateLoss()
        }


    }

    // UI Helpers
    /**
     * Sets the height of the embedded web view.
     */
    private fun setWebViewHeight(height: Int) {
        // Changes the existing layout params in place and then requests layout, since setting the
        // height field alone does not trigger a relayout.
        binding.webView.apply {
            layoutParams = layoutParams.apply {
                this.height = height
            }
            requestLayout()
        }
    }

    /**
     * Populates all dynamic UI elements with offer-specific data from the [offer] object.
     */
    private fun bindOffer(
        offer: LoyaltyModel.ActiveOffer,
        sourceScreen: SheetSource
    ) {

            // Plp, order confirmation and wallet sources get the progress widget; every other
            // source hides it. Earning also hides the view-all control and the terms section.
            when (sourceScreen) {
                SheetSource.Plp,
                SheetSource.OrderConfirmationScreen,
                SheetSource.WalletScreen -> { setupProgressWidget(offer) }
                else -> {
                    when (sourceScreen) {
                        SheetSource.Home,
                        SheetSource.DetailsScreen -> hideProgressViews()
                        SheetSource.Earning -> {
                            hideProgressViews();
                            binding.clViewAll.hide();
                            binding.clTermsConditions.hide()
                        }
                        else -> hideProgressViews()
                    }
                }
            }

        // The logo, lock and coin icons each branch on sourceScreen themselves, reading
        // offerEarning for Earning and the passed offer otherwise.
        loadBrandLogo(offer)
        setLockIcon(offer)
        setCoinIcon(offer)

        if (sourceScreen != SheetSource.Earning) {
            binding.tvTitle.text = offer.offerDetailsMessageV2.offerTitle
            // The shop-from line uses formatOfferDate's "start - end" text for non-earning offers.
            binding.tvShopFrom.setText(
                getString(
                    R.string.shop_from,
                    formatOfferDate(offer)
                )
            )
            binding.tvFirst.text = offer.offerDetailsMessageV2.offerSubtitle
            binding.tvSecond.text = offer.offerDetailsMessageV2.tierDescription
            binding.tvThird.text = offer.offerDetailsMessageV2.currentTierMessage
        }else{
            /**
             * Offers in the earnings have different properties hence a different binding for Earnings offers
             */
            val earningOffer: Offer = offerEarning

            // A DISCOUNT earning is titled by its brand name; any other type uses its offer title.
            if (offerEarning.type == "DISCOUNT") {
                binding.tvTitle.setText(earningOffer.brandname)
            } else {
                binding.tvTitle.setText(earningOffer.offerTitle)
            }
            // Earning dates are joined as raw strings, without the reformatting that
            // formatOfferDate applies.
            binding.tvShopFrom.setText(
                getString(
                    R.string.shop_from,
                    earningOffer.startDate +  " - " +  earningOffer.expiryDate
                )
            )
                binding.tvFirst.setText(earningOffer.achievedTargetTitleMessage)
                binding.tvSecond.setText(earningOffer.achievedTargetSubTitleMessage)
                binding.tvThird.setText(earningOffer.rewardMessage.toString())

        }

        // Resets to the collapsed state, which also shows clViewAll; this is why the Earning check
        // below must come after it, to hide clViewAll again.
        toggleViewAll(false)
        if (sourceScreen == SheetSource.Earning) {
            binding.clViewAll.hide()
        }
    }

    /**
     * Sets up and displays the progress widget for the given offer.
     * Hides supplementary groups and clears existing views before adding a new one.
     */

    private fun setupProgressWidget(offer: LoyaltyModel.ActiveOffer) {
        // Shows the progress container and hides the dotted line and next-offer groups, reversing
        // hideProgressViews.
        val container = binding.llProgressContainer
        container.show()
        binding.groupDottedLine.hide()
        binding.groupNextOfferMessage.hide()

        if (animateProgressBarUseCase != null) {
            // Clearing first keeps exactly one widget when the sheet binds again.
            container.removeAllViews()
            LoyaltyProgressWidgetView(container.context).apply {
                bind(
                    activeOffer = offer,
                    animateProgressBarUseCase = this@LoyaltyBottomSheetFragment.animateProgressBarUseCase,
                    lifecycleScope = lifecycleScope,
                    position = 0,
                    fromBottomSheet = true,
                )
            }.also { container.addView(it) }
        }
    }

    /**
     * Formats the offer start and end dates into a "Date - Date" string.
     */
    private fun formatOfferDate(offer: LoyaltyModel.ActiveOffer): String {
        // Both dates are parsed with the same input pattern and rendered as day and month; start
        // is placed first in the returned "start - end" string.
        val endDate = getDateInfoUseCase.format(
            DateRangeType.DD_MMM,
            "yyyy-M-dd hh:mm:ss",
            offer.offerEndDate
        )

        val startDate = getDateInfoUseCase.format(
            DateRangeType.DD_MMM,
            "yyyy-M-dd hh:mm:ss",
            offer.offerStartDate
        )
        return "$startDate - $endDate"
    }

    /**
     * Loads the offer's brand logo image using [ImageLoader2].
     */
    private fun loadBrandLogo(offer: LoyaltyModel.ActiveOffer) {
        // Earning uses the brand image URL, or the superstore drawable when the URL is blank.
        // Other sources switch on offerLevel; a level not listed below leaves both logo views
        // unchanged.
        if (sourceScreen == SheetSource.Earning) {

            if (!offerEarning.brandImage.isBlank()) {

                ImageLoader2.getInstance()
                    .loadImage(
                        binding.ivBrandLogo,
                        offerEarning.brandImage,
                        ImageScaleType.FitCenter
                    )

            } else {

                binding.ivBrandLogo
                    .setImageResource(R.drawable.superstore_logo)

            }

            binding.ivBrandLogo.show()
            binding.rvSubBrandsImages.hide()

        }else{
            when(offer.offerLevel){
                "SUPERSTORE" ->{

                    binding.ivBrandLogo.setImageResource(R.drawable.superstore_logo)
                    binding.ivBrandLogo.show()
                    binding.rvSubBrandsImages.hide()

                }

                "MULTI_BRAND" ->{

                    // With an empty parent vendor URL the single logo is left as it was, and only
                    // the strip of brand images is shown.
                    if (offer.parentVendorImageUrl.isNotEmpty()) {
                        ImageLoader2.getInstance()
                            .loadImage(
                                binding.ivBrandLogo,
                                offer.parentVendorImageUrl,
                                ImageScaleType.FitCenter
                            )

                        binding.ivBrandLogo.show()
                    }

                    binding.rvSubBrandsImages.show()

                    binding.rvSubBrandsImages.adapter = offerAdapter

                    // The range 0 to size covers the whole brandData list, so the strip receives
                    // every brand's image URL in order.
                    val imageUrlList: List<LoyaltyModel.BrandData> = offer.brandData.subList(0,offer.brandData.size)

                    offerAdapter.submitList(imageUrlList.map { it.imgUrl })

                }

                "SINGLE_BRAND" ->{

                    // SINGLE_BRAND shows the first brand's image and loads none when brandData
                    // is empty.
                    offer.brandData.firstOrNull()?.let {
                        ImageLoader2.getInstance()
                            .loadImage(
                                binding.ivBrandLogo,
                                it.imgUrl,
                                ImageScaleType.FitCenter
                            )
                    }

                    binding.ivBrandLogo.show()
                    binding.rvSubBrandsImages.hide()
                }

            }

        }
    }

    /**
     * Sets the appropriate lock icon based on whether the offer is locked or unlocked.
     */
    private fun setLockIcon(offer: LoyaltyModel.ActiveOffer) {
        // Earning sheets always show the unlocked icon; otherwise only tierPassed equal to 0 shows
        // the lock, and any other value shows the unlocked icon.
        if(sourceScreen == SheetSource.Earning){
            binding.ivLockIcon.setImageResource(R.drawable.alert_positive_filled)
        } else {
            if(offer.tierPassed == 0){
                binding.ivLockIcon.setImageResource(R.drawable.icon_loyalty_lock)
            }
            else {
                binding.ivLockIcon.setImageResource(R.drawable.alert_positive_filled)
            }

        }
    }

    /**
     * Sets the appropriate coin icon based on the offer's cashback type.
     */
    private fun setCoinIcon(offer: LoyaltyModel.ActiveOffer) {
        if(sourceScreen == SheetSource.Earning){
            // Only SUPERCASH and DISCOUNT set an icon; any other type leaves the layout's existing
            // image.
            when (offerEarning.type) {
                "SUPERCASH" -> binding.ivCoinIcon.setImageResource(R.drawable.icon_supercash_coin)
                "DISCOUNT" -> binding.ivCoinIcon.setImageResource(R.drawable.ic_offers)
            }
        } else {
            when (offer.cashbackType) {
                "SUPERCASH" -> {
                    // A SUPERCASH offer with no tier passed shows a grey coin; once any tier is
                    // passed it shows the coloured coin.
                    if(offer.tierPassed ==0) {
                        binding.ivCoinIcon.setImageResource(R.drawable.ic_super_coin_grey )
                    } else {
                        binding.ivCoinIcon.setImageResource(R.drawable.icon_supercash_coin)
                    }
                }
                "DISCOUNT" -> binding.ivCoinIcon.setImageResource(R.drawable.ic_offers)
            }
        }
    }


    /**
     * Toggles between the collapsed and expanded states of the details view.
     */
    private fun toggleViewAll(viewAllClicked: Boolean) {
        // Expanded lets the web view wrap its content; collapsed fixes it at 100 dp, which is 200
        // px on a density 2.0 screen. The scroll is posted so it runs after the layout has taken
        // the new height.
        if (viewAllClicked) {
            binding.clViewAll.hide()
            binding.clViewLess.show()
            setWebViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.scrollView.post { scrollDown(binding) }
        } else {
            binding.clViewAll.show()
            binding.clViewLess.hide()
            setWebViewHeight(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics
                ).toInt()
            )
            binding.scrollView.post { scrollUp(binding) }
        }
    }

    /**
     * Scrolls the content of the bottom sheet downwards or upwards to show all elements.
     */
    private fun scrollDown(viewBinding: OfferDetailsBottomSheetBinding) {
        // Scrolls to the bottom so the expanded terms and the view-less control come into view.
        viewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    private fun scrollUp(viewBinding: OfferDetailsBottomSheetBinding) {
        // Scrolls back to the top after collapsing, so the title area is visible again.
        viewBinding.scrollView.fullScroll(View.FOCUS_UP)
    }

}
