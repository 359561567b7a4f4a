package com.fsn.nykaa.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fsn.nykaa.TextStyleUtils.formatRupeesTwoDecimals
import com.fsn.nykaa.databinding.LayoutCartPriceBreakupBinding
import com.fsn.nykaa.model.objects.CartItem

/**
 * The item and mode live in the arguments newInstance sets, so a page the system re-creates keeps
 * them. With no item set, nothing is bound, and multiplyByQty defaults to true.
 */
class PriceBreakdownFragment : Fragment() {
    private val cartItem by lazy { arguments?.getParcelable<CartItem>("cartItem") }
    private var binding: LayoutCartPriceBreakupBinding? = null
    private val multiplyByQty by lazy { arguments?.getBoolean("multiplyByQty", true) ?: true }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCartPriceBreakupBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    cartItem?.let { bindPrices(it) }
    }


    private fun bindPrices(cartItem: CartItem) {
        // Unit amounts are multiplied by qty, but the total is shown exactly as given. Example:
        // actualPrice 200 with qty 3 shows 600.
        if (multiplyByQty) {
            // Amounts for the whole quantity
            binding?.tvActualPrice?.text = formatRupeesTwoDecimals(cartItem.actualPrice * cartItem.qty)
            binding?.tvBaseMargin?.text = formatRupeesTwoDecimals(cartItem.baseMargin * cartItem.qty)
            binding?.tvTsMargin?.text = formatRupeesTwoDecimals(cartItem.tsMargin * cartItem.qty)
            binding?.tvBrandOffer?.text = formatRupeesTwoDecimals(cartItem.brandOffer * cartItem.qty)

            // Total payable
            binding?.tvTotal?.text = formatRupeesTwoDecimals(cartItem.totalPrice)
        } else {
            // Amounts for a single unit
            binding?.tvActualPrice?.text = formatRupeesTwoDecimals(cartItem.actualPrice)
            binding?.tvBaseMargin?.text = formatRupeesTwoDecimals(cartItem.baseMargin)
            binding?.tvTsMargin?.text = formatRupeesTwoDecimals(cartItem.tsMargin)
            // The single-unit total is netLandingPrice, not totalPrice.
            binding?.tvTotal?.text = formatRupeesTwoDecimals(cartItem.netLandingPrice)
            binding?.tvBrandOffer?.text = formatRupeesTwoDecimals(cartItem.brandOffer)

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(cartItem: CartItem, isTradeScheme: Boolean): PriceBreakdownFragment {
            var f = PriceBreakdownFragment()
            f.arguments = Bundle()
            // isTradeScheme maps directly onto multiplyByQty.
            f.setMultiplyByQty(isTradeScheme)
            f.setCartItem(cartItem)
            return f
        }
    }

    private fun setCartItem(cartItem: CartItem) {
        requireArguments().putParcelable("cartItem", cartItem)
    }

    private fun setMultiplyByQty(multiply: Boolean) {
        requireArguments().putBoolean("multiplyByQty", multiply)
    }
}
