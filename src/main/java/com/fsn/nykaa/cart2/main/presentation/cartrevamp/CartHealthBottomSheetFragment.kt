/*
 * Shows the cart health score and a list of featured-product recommendations in an expanded bottom
 * sheet. show() builds the fragment and sets the cart directly on a field. Only the widget source
 * goes into the arguments bundle, and onCreateView reads it back from there. onViewCreated adds
 * the recommendation child fragment. If a cart was set, it also colours the health header and adds
 * the progress child fragment. The recommendation fragment reports back through the three listener
 * interfaces, which either dismiss the sheet or pass cart events on to a hosting CartActivity.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fsn.nykaa.cart2.carthealth.CartHealthProgressFragment
import com.fsn.nykaa.cart2.domain.model.primaryHealthScore
import com.fsn.nykaa.cart2.domain.model.secondaryHealthScore
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity
import com.fsn.nykaa.databinding.CartRecommendationBottomSheetBinding
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationDismissListener
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evleno.ndn_sdk.R as NdnSdkR

class CartHealthBottomSheetFragment : NavigationBarBottomSheet(),
  ProductRecommendationView, CartRefreshListener, ProductRecommendationDismissListener {
    companion object {
        private val TAG: String = CartHealthBottomSheetFragment::class.java.simpleName

        fun show(manager: FragmentManager, cart: Cart, widgetSource: RecommendationWidgetType = RecommendationWidgetType.CartHealthFeatureProductsBottomSheet): CartHealthBottomSheetFragment {
            val fragment: CartHealthBottomSheetFragment =
                createFragment(cart, widgetSource)
            // commitAllowingStateLoss lets the sheet open even after the host has saved its state,
            // but then the transaction may not be restored.
            manager.beginTransaction()
                .add(fragment, CartHealthBottomSheetFragment::class.simpleName.toString())
                .commitAllowingStateLoss()
            return fragment
        }

        private fun createFragment(cart: Cart, widgetSource: RecommendationWidgetType) : CartHealthBottomSheetFragment {
            val fragment = CartHealthBottomSheetFragment()
            // The cart is held only in this field, not in the arguments bundle, so a fragment
            // recreated by the system has no cart; this is why later code checks
            // ::cart.isInitialized.
            fragment.cart = cart
            // The enum is stored as its int value, and onCreateView maps it back with
            // RecommendationWidgetType.findByValue.
            fragment.arguments = bundleOf(Pair("widget_source", widgetSource.value))
            return fragment
        }
    }

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var binding: CartRecommendationBottomSheetBinding
    private lateinit var productRecommendationWidgetFragment: ProductRecommendationWidgetFragment
    private var cartHealthProgressFragment: CartHealthProgressFragment? = null
    private lateinit var cart: Cart
    private var widgetSource: RecommendationWidgetType = RecommendationWidgetType.CartHealthFeatureProductsBottomSheet

    private fun addCartHealthProgressFragment() {
        Logger.logDebug(TAG, "addCartHealthProgressFragment called")

        if (::cart.isInitialized) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fl_fragment_cart_progress, CartHealthProgressFragment.newInstance(cart).apply {
                    // The reference is kept so that updateCartHealthProgress and onResume can
                    // rebind a newer cart to the progress fragment.
                    cartHealthProgressFragment = this
                })
                .commitAllowingStateLoss()
        }
    }

    private fun addProductRecommendationWidgetFragment() {
        Logger.logDebug(TAG, "addProductRecommendationWidgetFragment called")
        binding.flFragmentRecommendations.show()
        // This fragment, which implements the three listener interfaces, is passed in three times,
        // so the widget's callbacks land in the overrides below.
        productRecommendationWidgetFragment = ProductRecommendationWidgetFragment.newInstance(true, this, this, this, widgetSource, null, "", "", null)
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_recommendations, productRecommendationWidgetFragment, ProductRecommendationWidgetFragment::class.java.simpleName)
            .show(productRecommendationWidgetFragment)
            .commitAllowingStateLoss()
    }

    /**
     * This is called from a global layout listener, so the sheet is set back to expanded on every
     * layout pass, not just the first.
     */
    private fun expandBottomSheet() {
        (dialog as BottomSheetDialog?)?.let { dialog ->
            bottomSheetBehavior = BottomSheetBehavior.from(
                dialog.findViewById<View>(NdnSdkR.id.design_bottom_sheet) as ViewGroup
            )
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Any error from the widget shows only the message as a toast and then dismisses the sheet,
     * through hideWidget.
     */
    override fun showDialog(code: String, message: String, title: String) {
        binding.flFragmentRecommendations.hide()
        hideWidget()
        requireContext().showToast(message)
    }

    /**
     * This can be called before the view exists. In that case it only stores the cart, and
     * onViewCreated applies the stored cart later.
     */
    fun updateCartHealthProgress(cart: Cart) {
        Logger.logDebug(TAG, "updateCartHealthProgress called")
        this.cart = cart
        if (::binding.isInitialized) {
            val healthColor: Int
            val healthDrawableId: Int
            // Red below the secondary score, yellow up to the primary score, green from there up to 100
            val score = cart.featuredSkuSharePercentage
            // Example with primary 70 and secondary 40: a score of 30 takes the outer else and is
            // red, 50 is yellow, 80 is green, and 101 or more is red. A negative score enters this
            // branch but fails both inner tests, so it is red too.
            if (score < 0 || score >= cart.secondaryHealthScore) {
                val secondaryHealthScore: Int = cart.secondaryHealthScore
                if (score < cart.primaryHealthScore && secondaryHealthScore <= score) {
                    healthColor = R.color.cart_health_yellow
                    healthDrawableId = R.drawable.bg_cart_health_yellow
                } else if (cart.primaryHealthScore <= score && score < 101) {
                    healthColor = R.color.cart_health_green
                    healthDrawableId = R.drawable.bg_cart_health_green
                } else {
                    healthColor = R.color.cart_health_red
                    healthDrawableId = R.drawable.bg_cart_health_red
                }
            } else {
                healthColor = R.color.cart_health_red
                healthDrawableId = R.drawable.bg_cart_health_red
            }

            binding.tvCartHealth.apply {
                text = cart.cartHealth
                setTextColor(ContextCompat.getColor(context, healthColor))
            }

            binding.clProgressLayout.background = ContextCompat.getDrawable(
                binding.clProgressLayout.context,
                healthDrawableId
            )
            // This is null until addCartHealthProgressFragment has run, so the first call from
            // onViewCreated only updates the header.
            cartHealthProgressFragment?.bindCart(cart)
        } else {
            Logger.logDebug(TAG, "updateCartHealthProgress failed fragmentCartRecommendationBottomSheetBinding not initialized")

        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun hideWidget() {
        dismiss()
    }

    override fun setWishlistState(productCount: Int, anyProductAlreadyInCart: Boolean) {
        binding.flFragmentRecommendations.show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CartRecommendationBottomSheetBinding.inflate(inflater, container, false)
        arguments?.let {
            // getInt returns 0 when the key is absent, and findByValue then decides which widget
            // type 0 maps to.
            val torInt = it.getInt("widget_source")
            widgetSource = RecommendationWidgetType.findByValue(torInt)
        }
        return binding.root
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The lateinit field is safe here because onViewCreated, which assigns it, always runs
        // before onResume. bindCart's argument is evaluated only when the progress fragment
        // exists, and that only happens when cart was initialized.
        productRecommendationWidgetFragment.sendRecommendationIntent()
        cartHealthProgressFragment?.bindCart(cart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener stays registered for the life of the view, so expandBottomSheet runs after
        // every layout.
        view.viewTreeObserver.addOnGlobalLayoutListener{
            expandBottomSheet()
        }
        binding.ivClose.setOnClickListener { view ->
            dismissOnClick(view)
        }
        addProductRecommendationWidgetFragment()
        // The header styling runs before the progress fragment is added, so that first update
        // finds no progress fragment to rebind.
        if (::cart.isInitialized) {
            updateCartHealthProgress(cart)
            addCartHealthProgressFragment()
        }
    }

    /**
     * The widget calls this when it finds no featured products; the user is told with a toast and
     * the sheet closes.
     */
    override fun hideProgress() {
        requireContext().showToast(this@CartHealthBottomSheetFragment.getString(R.string.cart_health_feature_products_not_found))
        hideWidget()
    }

    /**
     * When the host is not a CartActivity, the safe cast gives null and the refresh is dropped.
     */
    override fun onCartRefresh() {
        (activity as? CartActivity)?.onCartRefresh()
    }

    override fun showCart(
        itemAddedCallback: Boolean,
        cart: Cart,
        anyItemAlreadyInCart: Boolean,
        widgetSource: RecommendationWidgetType
    ) {
        (activity as? CartActivity)?.showCart(itemAddedCallback, cart, anyItemAlreadyInCart, widgetSource)
    }
}
