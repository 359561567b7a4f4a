/*
 * Fills a payment failure screen: it hides the savings strip and shows a profit line, then loads
 * the order summary with the shipping hint and the payment summary items.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import android.view.View
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData
import com.fsn.nykaa.model.objects.InvoiceItem

class PaymentFailureActivity : BasePaymentFailureActivity() {

    override fun bindOrderItems(orderDetailData: OrderDetailData) {
        bottomStripSavingRl.visibility = View.GONE
        tvProfitSelling.visibility = View.VISIBLE
        // Margin and discount are summed before formatting, e.g. 40.0 + 10.0 gives 50.0.
        tvProfitSelling.text = resources.getString(com.fsn.nykaa.superstore.R.string.profit_on_selling, orderDetailData.retailerMargin + orderDetailData.discount)
    }

    override fun bindAmountDetails() {
        orderSummaryAdapter.setTipText(orderDetail.shippingHint)
        orderSummaryAdapter.setItems(orderDetail.getPaymentSummaryItems(null, InvoiceItem.CalledFrom.OTHER))
    }

}
