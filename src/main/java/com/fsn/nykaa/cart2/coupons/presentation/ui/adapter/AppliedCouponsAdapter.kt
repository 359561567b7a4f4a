/*
 * Displays coupons that are already applied as a RecyclerView list. Each row first gets its
 * data-bound values, then its title, icon, title colour, description and action background are set
 * in code. Rows are matched between list updates by coupon code, and a row is rebound only when
 * one of the fields compared in the diff callback changes.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponItemBinding2
import com.fsn.nykaa.imageloader.ImageLoaderFactory
import com.fsn.nykaa.superstore.R

class AppliedCouponsAdapter :
	ListAdapter<CouponData, AppliedCouponsAdapter.AppliedCouponViewHolder>(diffCallback) {

	override fun onBindViewHolder(holder: AppliedCouponViewHolder, position: Int) {
		holder.bindCoupon(getItem(position), position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppliedCouponViewHolder {
		val binding =
			CouponItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
		return AppliedCouponViewHolder(binding)
	}

	class AppliedCouponViewHolder(
		private val binding: CouponItemBinding2
	) : RecyclerView.ViewHolder(binding.root) {
		fun bindCoupon(couponData: CouponData, position: Int) {
			binding.couponData = couponData
			binding.itemPosition = position
			// Applies the layout's bound values right away, before the code below sets text,
			// colour and background directly on the same views.
			binding.executePendingBindings()
			binding.titleText.text =
				binding.titleText.context.getString(R.string.congrats_coupon_applied)
			ImageLoaderFactory.getImageLoader(binding.iconImage.context)
				.load(R.drawable.icon_applied_offer)
				.into(binding.iconImage)
			binding.titleText.setTextColor(
				ContextCompat.getColor(
					binding.titleText.context,
					R.color.positive_green
				)
			)
			// Passing all nulls removes any left, top, right or bottom drawable on the title.
			binding.titleText.setCompoundDrawables(null, null, null, null)
			// With couponCode "SAVE10", this shows "SAVE10 " followed by the localized applied
			// string.
			binding.descriptionText.text =
				couponData.couponCode + " " +
						binding.descriptionText.context.getString(R.string.applied)
			binding.actionsLayout.background = ContextCompat.getDrawable(
				binding.actionsLayout.context,
				R.drawable.bg_coupon_widget_item_applied_v2
			)
		}
	}

	companion object {
		private val diffCallback: DiffUtil.ItemCallback<CouponData> =
			object : DiffUtil.ItemCallback<CouponData>() {
				override fun areItemsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
					// Rows are identified by couponCode alone, so two entries with the same code
					// count as the same row.
					return oldItem.couponCode == newItem.couponCode
				}

				override fun areContentsTheSame(
					oldItem: CouponData, newItem: CouponData
				): Boolean {
					// Only these fields decide whether a row is redrawn; a change to any other
					// CouponData field is not shown until the row is bound again for another
					// reason.
					return oldItem.couponCode == newItem.couponCode &&
							oldItem.discount == newItem.discount &&
							oldItem.deltaAmount == newItem.deltaAmount &&
							oldItem.couponStatus == newItem.couponStatus &&
							oldItem.eligibleAmount == newItem.eligibleAmount &&
							oldItem.couponUsedCount == newItem.couponUsedCount &&
							oldItem.couponCategory == newItem.couponCategory &&
							oldItem.brandPresentInCart == newItem.brandPresentInCart
				}
			}
	}
}
