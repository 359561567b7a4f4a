/*
 * Shows a list of coupons in a RecyclerView, one data-bound item_order_coupon row per CouponData
 * entry. onCreateViewHolder inflates the row and wraps its binding. onBindViewHolder hands off to
 * bindCouponItem, which fills in the description and a styled code line from the entry at the
 * holder's current adapter position.
 */
package com.fsn.nykaa.checkout_v2.views.adapters

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.widget.CustomFontSpan

class CouponAdapter(private val couponDataList: List<CouponData>) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    class CouponViewHolder(val binding: CouponBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_order_coupon,
            parent,
            false
        ) as CouponBinding
        return CouponViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        bindCouponItem(holder, position)
    }

    /**
     * Looks up the entry by holder.adapterPosition rather than by the position argument. A null or
     * empty couponDesc falls back to the placeholder string.
     */
    fun bindCouponItem(holder: CouponViewHolder, position: Int) {
        val item = couponDataList[holder.adapterPosition]
        holder.binding.couponDescText.text =
            if (item.couponDesc.isNullOrEmpty()) holder.binding.root.context.getString(
                R.string.order_coupon_desc_placeholder
            )
            else item.couponDesc
        holder.binding.couponCodeText.isAllCaps = true
        // Builds the prefix string followed by a space and the code. Both spans start where the
        // prefix ends, so for code SAVE10 only the appended " SAVE10" gets the pink colour and the
        // medium font, while the prefix keeps the view's default style.
        holder.binding.couponCodeText.text = SpannableStringBuilder(holder.binding.root.context.getString(R.string.use_coupon_code))
            .apply {
                var colorSpan = ForegroundColorSpan(ContextCompat.getColor(holder.binding.root.context,R.color.nykaa_pink))
                val codeStart: Int = length
                val boldSpan = CustomFontSpan(
                    holder.binding.root.context,
                    R.font.inter_medium
                )
                val codeFinish: Int = length
                append(" ${item.couponCode}")
                setSpan(boldSpan, codeFinish, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(colorSpan, codeStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
    }

    override fun getItemCount(): Int {
        return couponDataList.size
    }
}
