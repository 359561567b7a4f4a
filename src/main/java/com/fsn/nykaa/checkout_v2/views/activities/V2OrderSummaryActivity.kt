/*
 * Specialises the order summary screen: it hides the savings strip, shows a profit line, and fills
 * the summary adapter with payment items for order confirmation.
 */
package com.fsn.nykaa.checkout_v2.views.activities

import android.view.View
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData
import com.fsn.nykaa.model.objects.InvoiceItem
import com.fsn.nykaa.superstore.R

class V2OrderSummaryActivity : OrderSummaryActivity() {

    override fun bindSubclassDetails(orderDetailData: OrderDetailData) {
        bottomStripSavingRl.visibility = View.GONE
        tvProfitSelling.visibility = View.VISIBLE
        // The profit shown is margin plus discount as a float; for example, 40 and 10 give 50.0.
        tvProfitSelling.text = resources.getString(
            R.string.profit_on_selling,
            (orderDetailData.retailerMargin + orderDetailData.discount).toFloat()
        )
    }

    override fun setupSubclassUi() {
        orderSummaryAdapter.setTipText(orderDetail.shippingHint)
        orderSummaryAdapter.setItems(
            orderDetail.getPaymentSummaryItems(
                null, InvoiceItem.CalledFrom.ORDER_CONFIRMATION
            )
        )
    }
}
