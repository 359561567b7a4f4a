/*
 * Shows a product's price breakdown in a fragment built from a Parcelable Product argument.
 * newInstance stores the product under the key from getProductKey. onCreateView inflates the
 * binding, and onViewCreated reads the product back and fills the price, discount, customer price,
 * final price, margin and savings texts. If the argument is missing, every text keeps its layout
 * default. A remote config flag controls the margin line: when it is on, the line shows profit, or
 * is hidden when the price is zero; when it is off, the line shows the overall discount.
 */
package com.fsn.nykaa.pdp.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.databinding.ProductPriceBinding
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.superstore.R

class ProductPriceFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var binding: ProductPriceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ProductPriceBinding.inflate(inflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val product = arguments?.getParcelable<Product>(getProductKey())
        if (product != null) {
            binding.priceText.text = TextStyleUtils.formatRupeesTwoDecimals(product.price)
            // The string resource's placeholder must accept discount's type, or String.format
            // throws at runtime.
            binding.discountLabel.text = String.format(
                getString(R.string.customer_discount_),
                product.discount
            )
            binding.customerDiscountText.text =
                TextStyleUtils.formatRupeesTwoDecimals(product.customerDiscountAmount)
            binding.customerSpText.text = TextStyleUtils.formatRupeesTwoDecimals(product.customerSP)
            binding.finalPriceText.text = TextStyleUtils.formatRupeesTwoDecimals(product.finalPrice)

            if (RemoteConfigHelper.isEnabled("profit")) {
                // This is an exact comparison, so only a price of exactly 0.0 hides the line; a
                // tiny nonzero price still shows the profit text.
                if (product.price == 0.0) {
                    binding.marginText.visibility = View.GONE
                } else {
                    binding.marginText.text =
                        getString(R.string.item_profit_margin_, NKUtils.formatDecimal(product.profit))
                }
            } else {
                binding.marginText.text =
                    String.format(getString(R.string.effective_margin), product.totalOverallDiscount)
            }
            // Savings equal price minus final price; for example, 500.0 and 420.0 give 80.0, and a
            // final price above the price gives a negative amount.
            binding.savingsText.text = TextStyleUtils.formatRupeesTwoDecimals((product.price - product.finalPrice))
        }
    }

    companion object {
        /**
         * One key is shared by newInstance when writing and onViewCreated when reading, so both
         * always agree.
         */
        private const val productKey = "product"
        fun getProductKey(): String {
            return productKey
        }

        fun newInstance(product: Product): ProductPriceFragment {
            val bundle = Bundle()
            bundle.putParcelable(getProductKey(), product)
            val fragment = ProductPriceFragment()
            fragment.arguments = bundle
            return fragment

        }
    }
}
