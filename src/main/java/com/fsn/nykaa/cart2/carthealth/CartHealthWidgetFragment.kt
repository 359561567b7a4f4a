/*
 * Shows a cart health widget whose title colour and background depend on how the cart's
 * featured-SKU share percentage compares with the cart's secondary and primary health scores. The
 * widget also hosts a child progress fragment and a call to action, gated by remote config, that
 * opens a bottom sheet. The cart arrives through create before the view exists, or later through
 * updateCart. Both onCreateView and updateCart run updateCartHealthProgress, which does nothing
 * until both the binding and the cart are set. updateCart also passes the new cart on to the child
 * progress fragment and to any open bottom sheet.
 */
package com.fsn.nykaa.cart2.carthealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fsn.nykaa.cart2.domain.model.primaryHealthScore
import com.fsn.nykaa.cart2.domain.model.secondaryHealthScore
import com.fsn.nykaa.cart2.domain.model.isFeaturedSkuFullyShared
import com.fsn.nykaa.cart2.domain.model.isMinOrderAmountMet
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.cart2.main.presentation.cartrevamp.CartHealthBottomSheetFragment
import com.fsn.nykaa.databinding.CartHealthWidgetBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartHealthWidgetFragment : CartHealthSecondaryHiltFragment(R.layout.fragment_cart_health_widget) {

    /**
     * Set by create or updateCart; code that reads it checks isInitialized first, or runs only
     * from a listener that was bound after such a check.
     */
    private lateinit var cart: Cart
    private lateinit var cartHealthProgressFragment: CartHealthProgressFragment
    private lateinit var cartHealthWidgetBinding : CartHealthWidgetBinding
    /**
     * Holds the last bottom sheet shown by the call to action, so that updateCart can push later
     * carts into it; it stays null until the first click.
     */
    private var cartRevampDialog: CartHealthBottomSheetFragment? = null
    private var cartUpdateCallback: CartRefreshListener? = null
    /**
     * Set to true only by create and cleared on the first resume, so the refresh request fires at
     * most once per instance.
     */
    private var shouldRefreshOnResume = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logDebug(TAG, "onCreateView called")
        val mBinding: CartHealthWidgetBinding =
            CartHealthWidgetBinding.inflate(inflater, container, false)
        // The binding must be assigned before the next call, because updateCartHealthProgress
        // returns early while the binding is uninitialized.
        cartHealthWidgetBinding = mBinding
        updateCartHealthProgress()
        addCartHealthProgressFragment()
        bindImproveCartHealthCta()
        return cartHealthWidgetBinding.root
    }
    private fun addCartHealthProgressFragment() {
        Logger.logDebug(TAG, "addCartHealthProgressFragment called")
        // Without a cart the child fragment is not added here, and updateCart only rebinds a child
        // that already exists.
        if (activity == null || !::cart.isInitialized) return
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val newCartHealthProgressFragment = CartHealthProgressFragment.newInstance(cart)
        cartHealthProgressFragment = newCartHealthProgressFragment
        fragmentTransaction.replace(
            R.id.fl_fragment_cart_progress,
            cartHealthProgressFragment
        )
        // Unlike commit, commitAllowingStateLoss does not throw if the host has already saved its
        // state, though the change can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun bindImproveCartHealthCta() {
        val shouldShowImproveHealthWidget =
            RemoteConfigHelper.isEnabled("ss_cart_health_improve_health_cta")
        if (shouldShowImproveHealthWidget) {
            cartHealthWidgetBinding.tvImproveCartHealth.show()
        } else {
            cartHealthWidgetBinding.tvImproveCartHealth.hide()
        }
        if (::cart.isInitialized) {
            // The listener reads the cart field when clicked, so it opens the dialog with the
            // latest cart given to updateCart.
            cartHealthWidgetBinding.tvImproveCartHealth.setOnClickListener {
                activity?.let {
                    openCartHealthDialog(it)
                }
            }
        }
    }

    private fun openCartHealthDialog(activity: FragmentActivity) {
        CartMixpanelTracker.trackImproveCartHealthLoaded(
            activity, cart.cartHealth, cart.featuredSkuSharePercentage
        )
        // The analytics event is tracked first, then the sheet is shown on the activity's fragment
        // manager rather than on this fragment's child manager.
        cartRevampDialog = CartHealthBottomSheetFragment.show(activity.supportFragmentManager, cart)
    }

    /**
     * Updates the cart health progress based on the provided cart.
     *
     * @param cart The [Cart] object containing health data.
     */
    fun updateCart(cart: Cart) {
        // Replacing the cart always succeeds; the view-dependent steps below skip quietly when the
        // view or the child fragment is not yet created.
        this.cart = cart
        updateCartHealthProgress()
        if (::cartHealthProgressFragment.isInitialized) {
            cartHealthProgressFragment.bindCart(cart)
        }
        cartRevampDialog?.updateCartHealthProgress(cart)
    }

    /**
     * Updates the cart health progress UI. If [cartHealthWidgetBinding] or [cart] is not
     * initialized yet, only logs and returns.
     */
    private fun updateCartHealthProgress() {
        if (::cartHealthWidgetBinding.isInitialized && ::cart.isInitialized) {
            cart.let {
                Logger.logDebug(TAG, "updateCartHealthProgress called cart.featuredSkuSharePercentage-${it.featuredSkuSharePercentage}")
                val percentage = it.featuredSkuSharePercentage
                var bgCart = R.drawable.bg_cart_health_red
                var fontColor = R.color.cart_health_red

                // With a secondary score of 40 and a primary score of 70, 30 gives red, 55 gives
                // yellow, and 70 or 80 gives green; a negative value or one of 101 or more keeps
                // the red defaults set above.
                if (percentage >= 0 && percentage < it.secondaryHealthScore) {
                    fontColor = R.color.cart_health_red
                    bgCart = R.drawable.bg_cart_health_red
                } else if (percentage >= it.secondaryHealthScore && percentage < it.primaryHealthScore) {
                    fontColor = R.color.cart_health_yellow
                    bgCart = R.drawable.bg_cart_health_yellow
                } else if (percentage >= it.primaryHealthScore && percentage < 101) {
                    fontColor = R.color.cart_health_green
                    bgCart = R.drawable.bg_cart_health_green
                }

                //region Logic of updating CartHealth Progress
                cartHealthWidgetBinding.let {
                    it.titleText.text = cart.cartHealth
                    it.titleText.setTextColor(
                        ContextCompat.getColor(it.titleText.context, fontColor)
                    )

                    it.contentLayout.background =
                        ContextCompat.getDrawable(it.contentLayout.context, bgCart)
                    // With the flag on, a share that is not full shows the improve text. A full
                    // share with the minimum order not met shows the add-featured-product text,
                    // and otherwise the view is hidden. With the flag off, this step leaves the
                    // view as it is.
                    if (RemoteConfigHelper.isEnabled("ss_cart_health_improve_health_cta")) {
                        it.tvImproveCartHealth.let { view ->
                            if (!cart.isFeaturedSkuFullyShared) {
                                view.text = getString(R.string.cart_health_improve_cart_health)
                                view.show()
                            } else if (!cart.isMinOrderAmountMet) {
                                view.text = getString(R.string.cart_health_add_featured_product)
                                view.show()
                            }else{
                                view.hide()
                            }
                        }
                    }

                }
                //endregion
            }
        } else {
            Logger.logDebug(TAG, "updateCartHealthProgress failed as cartHealthWidgetBinding not initialized")
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set only by create, so a fragment built that way asks its host to refresh
        // the cart on its first resume. Clearing it first keeps later resumes from asking again.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            cartUpdateCallback?.onCartRefresh()
        }
    }

    companion object {
        private val TAG = "*"+CartHealthWidgetFragment::class.java.simpleName

        /**
         * These annotations let Java callers use CartHealthWidgetFragment.newInstance(cart,
         * listener).
         */
        @JvmStatic
        @JvmName("newInstance")
        fun create(
            cart: Cart,
            cartUpdateCallback: CartRefreshListener
        ): CartHealthWidgetFragment {
            // The cart, listener and flag are set as fields on this instance and are not placed in
            // an arguments Bundle.
            return CartHealthWidgetFragment().apply {
                this.cart = cart
                this.cartUpdateCallback = cartUpdateCallback
                this.shouldRefreshOnResume = true
            }
        }
    }
}
