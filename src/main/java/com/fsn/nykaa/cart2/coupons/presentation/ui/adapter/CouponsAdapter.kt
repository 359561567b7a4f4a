/*
 * Displays coupons as a RecyclerView list, styling each row from couponCategory. Category 0 is
 * shown as applied, and category 1 gets an Apply button. Any other category shows how much more to
 * buy, plus an optional button for viewing products. Apply sends an ApplyCouponIntent to the
 * CouponsViewModel event channel. The view-products button opens a product listing filtered to the
 * coupon's offer, then calls the cart refresh listener and refreshCouponsUi. The adapter keeps the
 * view model and both callbacks, and passes them to every view holder it creates or binds.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.coupons.presentation.CouponIntent
import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponWidgetBinding
import com.fsn.nykaa.model.objects.Offer
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.invisible
import com.fsn.nykaa.utils.show
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils
import kotlinx.coroutines.launch

class CouponsAdapter(
	private val couponsViewModel: CouponsViewModel,
	private val cartUpdateCallback: CartRefreshListener,
	private val refreshCouponsUi: () -> Unit
) : ListAdapter<CouponData, CouponsAdapter.CouponsViewHolder>(diffCallback) {

	override fun onBindViewHolder(holder: CouponsViewHolder, position: Int) {
		holder.bind(
			position,
			getItem(position),
			couponsViewModel, refreshCouponsUi
		)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponsViewHolder {
		val binding = CouponWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return CouponsViewHolder(binding, cartUpdateCallback)
	}

	class CouponsViewHolder(
		private val binding: CouponWidgetBinding,
		private val cartUpdateCallback: CartRefreshListener
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(
			position: Int,
			couponData: CouponData,
			couponsViewModel: CouponsViewModel,
			refreshCouponsUi: () -> Unit
		) {
			binding.position = position
			binding.presenter = couponsViewModel
			binding.couponData = couponData
			// Applies the layout's bound values first, so the direct view changes below are made
			// on top of them.
			binding.executePendingBindings()

			if (isNotNull(couponData.discount) && couponData.discount!!.toDouble() > 0) {
				binding.tvSavingAmount.text = TextStyleUtils.formatRupees(
					couponData.discount!!.toDouble()
				)
				binding.tvApplyAndSave.show()
				binding.tvSavingAmount.show()
			} else {
				binding.tvApplyAndSave.invisible()
				binding.tvSavingAmount.invisible()
			}

			// Category 0 uses action 2, which shows only the Applied label.
			if (couponData.couponCategory == 0) {
				binding.checkIcon.setImageDrawable(
					ContextCompat.getDrawable(
						binding.checkIcon.context,
						R.drawable.ic_coupon_applied
					)
				)
				binding.container.background = ContextCompat.getDrawable(
					binding.container.context,
					R.drawable.bg_coupon_widget_item_applied
				)
				binding.tvApplyAndSave.text =
					binding.tvSavingAmount.context.getString(R.string.coupons_congrats_you_are_saving)
				updateActionVisibility(2)
			} else {
				binding.checkIcon.setImageDrawable(
					ContextCompat.getDrawable(
						binding.checkIcon.context,
						R.drawable.ic_coupon
					)
				)
				binding.container.background =
					ContextCompat.getDrawable(
						binding.container.context,
						R.drawable.bg_coupon_widget_item
					)
				// Hides all three actions first. Category 1 then shows only Apply. Other
				// categories show Add only when viewProductsFlag is set, and otherwise leave every
				// action hidden.
				updateActionVisibility(0)

				if (couponData.couponCategory == 1) {
					binding.tvApplyAndSave.text =
						binding.tvSavingAmount.context.getString(R.string.coupons_apply_and_save)
					updateActionVisibility(1)
				} else {
					binding.tvApplyAndSave.text = couponData.couponDelta

					//Overriding Eligibility
					if (couponData.deltaAmount != null && couponData.deltaAmount!!.toDouble() > 0) {
						val deltaAmount = TextStyleUtils.formatRupees(couponData.deltaAmount!!.toDouble())
						binding.tvApplyAndSave.text = binding.tvApplyAndSave.context.getString(R.string.shop_more_amount,deltaAmount)
					} else {
						binding.tvApplyAndSave.text = couponData.deltaCouponDto.deltaText
					}
					// Shown here even when the discount check above made this view invisible.
					binding.tvApplyAndSave.show()

					if (couponData.viewProductsFlag) {
						updateActionVisibility(3)
						binding.tvAdd.setOnClickListener { view: View ->
							val context = view.context
							// Builds an offer-products query starting at page 1 with the tag
							// "coupon". It is passed to the listing screen under the
							// "FILTER_QUERY" extra.
							val filterQuery =
								FilterQuery(
									Offer.generateOffer(
										couponData.couponOfferId,
										couponData.couponTitle
									), FilterQuery.FilterSource.PDP
								)
							filterQuery.setQueryType(FilterQuery.FilterType.OfferProducts)
							filterQuery.setPageNo(1)
							filterQuery.setPageCounter(1)
							filterQuery.setTag("coupon")
							val intentParams = Bundle()
							intentParams.putParcelable("FILTER_QUERY", filterQuery)
							if (context != null) {
								val intent = NKUtils.getPlpIntent(context)
								intent.putExtras(intentParams)
								context.startActivity(intent)
							}
							// Runs whether or not the activity was started, so the cart and coupon
							// list refresh after every tap.
							cartUpdateCallback.onCartRefresh()
							refreshCouponsUi()
						}
					}
				}
			}

			// Set for every row, even when tvApply is hidden. send is a suspending call, so it is
			// launched in the view model's scope.
			binding.tvApply.setOnClickListener {
				couponsViewModel.viewModelScope.launch {
					couponsViewModel.eventChannel.send(
						CouponIntent.ApplyCouponIntent(
							"",
							couponData,
							position,
							true
						)
					)
				}
			}
		}

		/**
		 * Hides Apply, Applied and Add, then shows just one of them: 1 shows Apply, 2 shows
		 * Applied and 3 shows Add. Any other value, such as 0, leaves all three hidden.
		 */
		private fun updateActionVisibility(category: Int) {
			NdnNgUtils.hide(binding.tvApply)
			NdnNgUtils.hide(binding.tvApplied)
			NdnNgUtils.hide(binding.tvAdd)

			if (category == 1) binding.tvApply.show()
			else if (category == 2) binding.tvApplied.show()
			else if (category == 3) binding.tvAdd.show()
		}

		companion object
	}

	companion object {
		/**
		 * Compared with the applied-coupons list, this diff also checks viewProductsFlag and
		 * deltaCouponDto, because bind reads both of them.
		 */
		private val diffCallback: DiffUtil.ItemCallback<CouponData> =
			object : DiffUtil.ItemCallback<CouponData>() {
				override fun areItemsTheSame(oldItem: CouponData, newItem: CouponData): Boolean {
					return oldItem.couponCode == newItem.couponCode
				}

				override fun areContentsTheSame(
					oldItem: CouponData,
					newItem: CouponData
				): Boolean {
					// Matching is by couponCode only, and only the listed fields trigger a rebind.
					return oldItem.couponCode == newItem.couponCode &&
							oldItem.viewProductsFlag == newItem.viewProductsFlag &&
							oldItem.deltaCouponDto == newItem.deltaCouponDto &&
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
