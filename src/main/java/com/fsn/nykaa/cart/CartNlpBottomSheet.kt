/*
 * Bottom-sheet dialog that shows one cart item's image, name and pack size above a two-tab pager,
 * labelled per piece and all quantity. showCartNlp stores the CartItem in the fragment arguments
 * under "cartItem", and the lazy cartItem property reads it back from there. The sheet therefore
 * has to be built through showCartNlp or given that argument, or the non-null assertion when the
 * pager is set up throws. onCreateView inflates the data binding, which onViewCreated then fills.
 * onViewCreated also forces the sheet open, and the "got it" button dismisses it.
 */
package com.fsn.nykaa.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.android.volley.toolbox.ImageLoader
import com.fsn.nykaa.api.NykaaRestClient
import com.fsn.nykaa.databinding.BaseProductImageTabsBinding
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet
import com.fsn.nykaa.superstore.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CartNlpBottomSheet : NavigationBarBottomSheet() {

    private lateinit var cartNlpBottomsheetBinding: BaseProductImageTabsBinding
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetView: ViewGroup? = null
    private var imageLoader: ImageLoader? = null
    /**
     * Lazy, so the arguments are read on first use in onViewCreated, after showCartNlp has set
     * them.
     */
    private val cartItem by lazy {
        arguments?.getParcelable<CartItem>("cartItem")
    }

    companion object {
        @JvmStatic
        fun showCartNlp(manager: FragmentManager, cartItem: CartItem) {
            val bottomSheet = CartNlpBottomSheet()
            bottomSheet.arguments = bundleOf("cartItem" to cartItem)
            bottomSheet.isCancelable = true
            // commitAllowingStateLoss lets the add go through even after the host saved its state,
            // at the risk of the sheet not being restored. The class's simple name serves as the
            // fragment tag.
            manager.beginTransaction().add(bottomSheet, CartNlpBottomSheet::class.simpleName.toString())
                .commitAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cartNlpBottomsheetBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_cart_nlp_bottomsheet,
            container,
            false
        )
        return cartNlpBottomsheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener stays registered, so on every layout pass it re-finds the
        // design_bottom_sheet container and sets the behavior back to expanded.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val dialog = dialog as BottomSheetDialog?
            if (dialog != null) {

                bottomSheetView = dialog
                    .findViewById<View>(com.evleno.ndn_sdk.R.id.design_bottom_sheet)
                        as ViewGroup

                bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheetView!!)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The Volley ImageLoader comes from the shared client, and the network image view needs it
        // to fetch imageUrl.
        imageLoader = NykaaRestClient.getInstance(requireContext()).getImageLoader()
        cartNlpBottomsheetBinding.ivProductImage.setImageUrl(cartItem?.imageUrl, imageLoader)
        cartNlpBottomsheetBinding.tvProductTitle.text = cartItem?.name
        cartNlpBottomsheetBinding.tvItemSize.text = cartItem?.packSize
        cartNlpBottomsheetBinding.tvGotIt.setOnClickListener {
            dismiss()
        }

        // The pager hosts child fragments, so it uses childFragmentManager and this fragment's
        // lifecycle.
        cartNlpBottomsheetBinding.viewPager.adapter = CartPagerAdapter(
            childFragmentManager,
            cartItem!!,
            lifecycle
        )

        // The mediator looks titles up by page index, so this array needs an entry for every page
        // the adapter reports. With qty 3, the second title is all_quantity formatted with "3".
        val tabs = arrayOf(
            resources.getString(R.string.per_piece),
            resources.getString(R.string.all_quantity, cartItem?.qty.toString()),
        )
        TabLayoutMediator(
            cartNlpBottomsheetBinding.tabLayout2, cartNlpBottomsheetBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = tabs[position] }.attach()
    }

    override fun getTheme(): Int {
        return R.style.CustomCABDialog
    }
}
