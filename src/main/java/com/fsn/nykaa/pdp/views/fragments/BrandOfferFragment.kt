package com.fsn.nykaa.pdp.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.offers.OffersCustomView

/**
 * Brand offers of one product, shown inside the titled bottom sheet: the product's offers in the
 * offers list view. The product travels in the arguments, so a recreated sheet shows it again.
 */
class BrandOfferFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val offersView = OffersCustomView(inflater.context, null)
        val product = arguments?.getParcelable<Product>(productKey)
        if (product != null) {
            offersView.setProductId(product.id)
            offersView.setOffers(product.offersList)
        }
        offersView.showOffersList()
        return offersView
    }

    companion object {
        private const val productKey = "product"

        /** The sheet's content for the given product. */
        @JvmStatic
        fun getProductKey(product: Product?): BrandOfferFragment {
            val fragment = BrandOfferFragment()
            fragment.arguments = Bundle().apply { putParcelable(productKey, product) }
            return fragment
        }
    }
}
