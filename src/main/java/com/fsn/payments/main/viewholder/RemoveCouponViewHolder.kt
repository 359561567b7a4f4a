/*
 * Builds the recycler row that lets the user remove an applied coupon. The factory inflates the
 * row and wires its text view so that a tap first records an analytics event and then notifies the
 * payment request's coupon callback. The holder itself keeps no state.
 */
package com.fsn.payments.main.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.LayoutRes
import com.fsn.payments.ViewIds
import com.fsn.payments.builder.PaymentRequest
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.paymentstyle.PaymentTextView

class RemoveCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private fun onRemoveCouponClick(paymentRequest: PaymentRequest?, it: View) {
            // A null request, callback or coupon callback leaves this null, so the tap still sends
            // analytics but notifies nobody.
            val paymentCallback = paymentRequest?.callback?.couponCallback
            PaymentEventsExecutor.getInstance().sendRemoveCouponClicked()
            paymentCallback?.onRemoveCouponClicked()
        }

        @JvmStatic
        fun createViewHolder(parent: ViewGroup, paymentRequest: PaymentRequest?): RemoveCouponViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = inflater.inflate(LayoutRes.item_payment_remove_coupon, parent, false)
            view.findViewById<PaymentTextView>(ViewIds.textViewRemoveCoupon).setOnClickListener {
                onRemoveCouponClick(paymentRequest, it)
            }
            return RemoveCouponViewHolder(view)
        }
    }
}
