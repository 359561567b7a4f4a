/*
 * Shows a product's shades and schemes in a bottom sheet dialog, with a header for image, name,
 * margin and minimum quantity above two tabs that swipe between pages. onViewCreated first binds
 * the views, then reads the arguments, binds the product and sets up the pager and tabs; the sheet
 * behaviour is configured only after the first layout pass. Any downward drag or collapse of the
 * sheet dismisses it. On dismissal, when the product-detail flag is set, the callback passed to
 * newInstance receives the product.
 */
package com.fsn.nykaa.plp.configurable

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.databinding.BaseProductDetailsBinding
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.formatSafely
import com.fsn.nykaa.widget.DynamicImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates

class ConfigurableBottomSheet : NavigationBarBottomSheet() {

    private var productImage: DynamicImageView? = null
    private var nameText: TextView? = null
    private var marginText: TextView? = null
    private var minQtyText: TextView? = null

    private val TAG = ConfigurableBottomSheet::class.java.simpleName

    private var pagerAdapter: ShadePagerAdapter? = null

    lateinit var binding: BaseProductDetailsBinding
    lateinit var viewPagerV2: ViewPager2
    lateinit var tabLayout: TabLayout

    private var context: Context? = null
    private var isFromShade: Boolean = false
    private var isProductDetail = false
    private var product: Product? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetView: ViewGroup? = null

    /**
     * Delegates.notNull makes a read before updateSelectedPosition throw IllegalStateException;
     * readArguments writes it first, with 0 when there are no arguments.
     */
    private var selectedPosition: Int by Delegates.notNull()

    private var callback: ConfigurableProductCallback? = null

    /**
     * Closes the dialog whenever the sheet is hidden, collapsed or dragged downward, so it never
     * rests in a collapsed state.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        // Starts at 0, so the first slide to a positive offset counts as upward and does not
        // dismiss.
        private var previousOffset = 0f
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    this@ConfigurableBottomSheet.dismiss()
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    this@ConfigurableBottomSheet.dismiss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset falls as the sheet moves down, so any drop dismisses: from a previous
            // 1.0, an offset of 0.95 sets dismissed.
            val dismissed = previousOffset > slideOffset
            previousOffset = slideOffset
            if (dismissed) {
                this@ConfigurableBottomSheet.dismiss()
            }
        }
    }


    /**
     * The pager's direct children include its inner RecyclerView; turning off its nested scrolling
     * keeps page swipes from also scrolling the sheet.
     */
    private fun disableNestedScrolling(viewPager: ViewPager2) {
        val n = viewPager.childCount
        for (i in 0 until n) {
            val nestedView = viewPager.getChildAt(i)
            if (nestedView is RecyclerView) {
                nestedView.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * A null quantity yields an empty text.
     */
    private fun formatMinOrderQty(minOrderQty: Int?): String {
        return minOrderQty?.let {
            // The integer is turned into text before formatting, so the resource is filled with a
            // string.
            getString(R.string.min_quantity_with_separator).format(it.toString())
        } ?: ""
    }

    /**
     * A null margin yields the text "null".
     */
    private fun formatProfitMargin(profitMargin: String?): String {
        return profitMargin?.let {
            getString(R.string.ts_profit_margin).format(it)
        }.toString()
    }

    private fun dispatchProductSelected() {
        product?.let { callback?.onProductChosen(it) }
    }

    /**
     * Must run before readArguments, which uses the lateinit tabLayout and viewPagerV2 assigned
     * here.
     */
    private fun setupViews() {
        productImage = binding.imgProduct
        nameText = binding.tvProductName
        marginText = binding.tvProfitMargin
        minQtyText = binding.tvQuantity
        tabLayout = binding.tabLayout
        viewPagerV2 = binding.viewPagerConfigurableV2
        // Tab colours are applied only when onAttach has stored a context; otherwise the tabs keep
        // their defaults.
        context?.let { ctx ->
            tabLayout.run {
                isInlineLabel = true
                isTabIndicatorFullWidth = false
                setSelectedTabIndicatorColor(getColor2(ctx, R.color.nykaa_dist_shade))
                setTabTextColors(
                    getColor2(ctx, R.color.ts_text_unselected),
                    getColor2(ctx, R.color.nykaa_dist_shade)
                )
            }
        }
        viewPagerV2.let { disableNestedScrolling(it) }
    }

    /**
     * Needs the dialog's design_bottom_sheet view, which is why onViewCreated defers this call to
     * a layout pass.
     */
    private fun setupBottomSheet() {
        (dialog as BottomSheetDialog?)?.apply {
            bottomSheetView =
                findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet) as ViewGroup
            bottomSheetBehavior =
                BottomSheetBehavior.from(bottomSheetView!!)
            // The sheet opens expanded, and a collapse is turned into hide plus dismiss by
            // bottomSheetCallback.
            bottomSheetBehavior?.peekHeight = 2
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun bindProduct(product: Product) {
        // The placeholder drawable is passed twice, once for the loading image and once for the
        // error image.
        ImageLoader2.getInstance().loadImage(
            productImage as AppCompatImageView, product.imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder,Bitmap.CompressFormat.WEBP,
            50, ImageScaleType.None
        )
        nameText?.text = product.name
        marginText?.text = getString(R.string.ts_profit_margin).format(product.margin.toString())
        // This assignment replaces the text set on the line above.
        marginText?.text = formatProfitMargin(profitMargin = product.margin.toString())
        minQtyText?.text = formatMinOrderQty(product.minOrderQty)
    }

    /**
     * Missing arguments give position 0 and false for both flags; with no product, nothing is
     * bound and the pager stays empty.
     */
    private fun readArguments() {
        product = arguments?.getParcelable("productDetails")
        updateSelectedPosition(arguments?.getInt("productPosition") ?: 0)
        isFromShade = arguments?.getBoolean("isFromShade") ?: false
        isProductDetail = arguments?.getBoolean("is_product_detail") ?: false
        product?.let { product ->
            val tsCount = product.tsCount
            val optionCount = product.optionCount
            bindProduct(product)
            pagerAdapter =
                ShadePagerAdapter(childFragmentManager, lifecycle).apply {
                    bind(
                        productDetail = product,
                        position = product.selectedPosition,
                        shadeSelected = isFromShade
                    )
                }
            viewPagerV2.adapter = pagerAdapter
            // Tab labels are set through setupTab for each page as the mediator attaches the tabs
            // to the pager.
            TabLayoutMediator(tabLayout, viewPagerV2) { tab, position ->
                setupTab(optionCount, tsCount, tab, position)
            }.attach()
            // Opening from a shade shows the shades page (0); otherwise the schemes page (1) opens
            // first.
            if (isFromShade) {
                viewPagerV2.currentItem = 0
            } else {
                viewPagerV2.currentItem = 1
            }
        }
    }

    /**
     * Resolves the colour through Context.getColor with the given context.
     */
    fun getColor2(context: Context, @ColorRes colorRes: Int): Int {
        return context.getColor(colorRes)
    }

    private fun setupTab(
        optionCount: Int,
        tsCount: Int,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Page 0 is labelled with the option count; every other page gets the scheme count and the
        // offers icon.
        if (position == 0) {
            tab.text = getString(R.string.configurable_shades)
                .formatSafely(optionCount)
        } else {
            tab.text = getString(R.string.configurable_schemes)
                .formatSafely(tsCount)
            tab.setIcon(R.drawable.ic_offers_available)
        }
    }

    /**
     * Set the selected position
     */
    fun updateSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_configurable_ts_v2,
            container,
            false
        )
        return binding.root
    }

    /**
     * The callback gets the product before the base class finishes the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (isProductDetail) {
            dispatchProductSelected()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener removes itself, so setupBottomSheet runs only on the first layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setupBottomSheet()
            }
        })
        setupViews()
        readArguments()
    }

    /**
     * Builds a sheet that can be cancelled; the product, position and shade flag travel in the
     * arguments, while the callback is kept only as a field.
     */
    companion object {

        fun newInstance(
            productDetail: Product,
            position: Int,
            isFromShade: Boolean,
            callback: ConfigurableProductCallback
        ): ConfigurableBottomSheet {
            val instance = ConfigurableBottomSheet()
            instance.isCancelable = true
            instance.arguments = bundleOf(
                "productDetails" to productDetail,
                "productPosition" to position,
                "isFromShade" to isFromShade,
                "is_product_detail" to true
            )
            instance.callback = callback
            return instance
        }
    }
}
