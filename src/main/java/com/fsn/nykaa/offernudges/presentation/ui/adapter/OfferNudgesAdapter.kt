/*
 * Shows a list of offer-progress cards, one per element of offers, and bindItem fills each card
 * from an OffersData. An applied offer gets a full progress bar, white text on a green tint and a
 * hidden amount label. Any other offer fills the bar to achievedAmount out of totalAmount, on a
 * light tint with the amount label shown. The icon is loaded from imageUrl when it is non-empty;
 * otherwise the layout's own image is tinted to match the card.
 */
package com.fsn.nykaa.offernudges.presentation.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.nykaa.databinding.ProgressCardBinding
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.offernudges.data.model.OffersData
import com.fsn.nykaa.superstore.R

class OfferNudgesAdapter(
    private val activity: FragmentActivity,
    private val context: Context,
    private val offers: List<*>
) : RecyclerView.Adapter<OfferNudgesAdapter.OfferViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        // The inflated binding is cast to ProgressCardBinding, so item_offer_nudges must generate
        // that binding class.
        val offersBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_offer_nudges, parent, false
        )
        return OfferViewHolder(offersBinding as ProgressCardBinding)
    }


    inner class OfferViewHolder(val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bindItem(position)
    }

    private fun OfferViewHolder.bindItem(position: Int){
        // Elements of offers are untyped and are cast here, so every element bound must be an
        // OffersData.
        val data = offers[position] as OffersData
        binding.actionText.text = data.title
        binding.subtitleText.text = data.description
        // The ruppe_sign string goes before each amount, so 300 achieved of 500 total reads as
        // sign300/sign500.
        binding.titleText.text = context.getString(R.string.ruppe_sign)+data.achievedAmount+"/"+context.getString(R.string.ruppe_sign)+data.totalAmount

        // A null isApplied counts as not applied and takes the else branch.
        if(data.isApplied==true) {
            // Setting max and progress both to 100 draws a full bar whatever the amounts are.
            binding.progressBar.max = 100
            binding.progressBar.progress = 100
            binding.containerLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.green_text))
            binding.actionText.setTextColor(ContextCompat.getColor(this@OfferNudgesAdapter.context,R.color.white))
            binding.subtitleText.setTextColor(ContextCompat.getColor(this@OfferNudgesAdapter.context,R.color.white))
            binding.titleText.visibility = View.GONE
            binding.titleText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.white))
        } else{
            // The bar scales to the offer itself; for example, 300 achieved of 500 total fills 60
            // percent.
            binding.progressBar.max = data.totalAmount
            binding.progressBar.progress = data.achievedAmount
            binding.containerLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.positive_10))
            binding.titleText.visibility = View.VISIBLE
            binding.actionText.setTextColor(ContextCompat.getColor(this@OfferNudgesAdapter.context,R.color.green_text))
            binding.subtitleText.setTextColor(ContextCompat.getColor(this@OfferNudgesAdapter.context,R.color.green_text))
            binding.titleText.setTextColor(ContextCompat.getColor(this@OfferNudgesAdapter.context,R.color.white))
            binding.titleText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.green_text))

        }
        if(isNotNull(data.imageUrl) && data.imageUrl?.length!! > 0) {
            // Clears any tint that an earlier bind left on this recycled view before the remote
            // image loads.
            binding.imageView.clearColorFilter()
            ImageLoader2.getInstance().loadImage(binding.imageView, data.imageUrl!!)
        }
        else {
            // With no URL, the image view keeps its current drawable, and SRC_IN repaints it in
            // one color: white on the green applied card, green on the light card.
            if(data.isApplied==true) {
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(
                        this@OfferNudgesAdapter.context,
                        R.color.white
                    ), PorterDuff.Mode.SRC_IN
                );
            } else {
                binding.imageView.setColorFilter(
                    ContextCompat.getColor(
                        this@OfferNudgesAdapter.context,
                        R.color.green_text
                    ), PorterDuff.Mode.SRC_IN
                );
            }
        }
    }

    override fun getItemCount(): Int {
        return offers.size
    }
}
