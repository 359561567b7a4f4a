/*
 * Shows a list of businesses as checkboxes in a RecyclerView, keeps at most one checked through
 * its listener, and passes upload, remove and preview taps to an OtherBusinessCallback. Selection
 * state lives in two places: the isSelected flag on each OtherBusiness in the shared list, and
 * selectedPosition, which is set from outside through updateSelection or clearSelection. Both of
 * those methods rebind every row. When selectedPosition is set, that row shows its document image
 * and locks its checkbox, and every other row is disabled and unchecked.
 */
package com.fsn.nykaa.registration.otherbusiness

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.superstore.R

class OtherBusinessAdapter(
    private val mContext: Context,
    private val businessList: ArrayList<OtherBusiness>,
    private val callback: OtherBusinessCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the row locked to show its document. NO_POSITION means no row is locked and every
     * checkbox stays usable.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var hasSelection = false
    /**
     * This is the checkbox view currently checked. Views are recycled, so bindItem drops this
     * reference when it rebinds the same view.
     */
    private var selectedCheckBox: CheckBox? = null
    /**
     * This is the index into businessList of the last checked row. An uncheck writes false to the
     * entry at this index.
     */
    private var selectedBusinessIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_business_proof, parent, false)
        return BusinessViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BusinessViewHolder) {
            bindItem(holder, position, businessList, callback)
        }
    }

    private fun bindItem(
        holder: BusinessViewHolder,
        position: Int,
        businessList: ArrayList<OtherBusiness>,
        callback: OtherBusinessCallback?,
    ) {
        val business = businessList[position]
        holder.checkBox.text = business.name
        holder.itemView.isEnabled = true
        // The listener is detached before isChecked is set, so restoring state from the model does
        // not run the selection logic.
        holder.checkBox.setOnCheckedChangeListener(null)
        // Its box is unchecked below without the listener, so it is no longer the checked one.
        if (selectedCheckBox === holder.checkBox) selectedCheckBox = null
        holder.checkBox.isChecked = business.isSelected
        // The tag carries the row position into the checkbox listener, which reads it from the
        // view.
        holder.checkBox.tag = position

        when {
            // A row shows its document only when it is the locked position and has an uploaded,
            // nonempty URL. For example, with selectedPosition 2, row 2 shows group2 and its image
            // if uploaded, but otherwise falls to the else branch and stays enabled and unchecked.
            selectedPosition == position && business.isDocUploaded && business.documentUrl.isNotEmpty() -> {
                if (business.documentUrl.isNotEmpty()) {
                    holder.checkBox.isChecked = true
                    holder.group2.visibility = View.VISIBLE
                    holder.group1.visibility = View.GONE
                    loadDocumentImage(holder, business)
                } else {
                    holder.checkBox.isChecked = false
                }
                // Disabling the locked row's checkbox keeps it from being unchecked.
                holder.checkBox.isEnabled = false
            }
            else -> {
                holder.group2.visibility = View.GONE
                holder.group1.visibility = View.GONE
                holder.checkBox.isEnabled = true
                // This overrides the isSelected value applied above, so any row not showing a
                // document is drawn unchecked.
                holder.checkBox.isChecked = false
            }
        }

        // Once a row is locked, every other row is disabled and unchecked, so no second business
        // can be chosen.
        if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition != position) {
            holder.itemView.isEnabled = false
            holder.checkBox.isChecked = false
            holder.checkBox.isEnabled = false
        }

        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val view = buttonView as CheckBox
            val bindingAdapterPosition = view.tag as Int

            // Only one business can stay checked: uncheck the previously checked one
            if (view.isChecked) {
                // Unchecking the old box fires its own listener with isChecked false. That
                // listener nulls selectedCheckBox and clears the old entry before the new box is
                // stored below.
                selectedCheckBox?.apply {
                    this.isChecked = false
                    businessList[selectedBusinessIndex].isSelected = false
                }
                selectedCheckBox = view
                selectedBusinessIndex = bindingAdapterPosition
            } else {
                selectedCheckBox = null
            }
            // After a check, this marks the new entry as selected. After an uncheck, it clears the
            // entry at the last checked index.
            businessList[selectedBusinessIndex].isSelected = view.isChecked

            if (isChecked) {
                holder.group1.visibility = View.VISIBLE
            } else {
                holder.group1.visibility = View.GONE
            }
        }

        // These click handlers use the position captured at bind time, unlike the checkbox
        // listener, which reads the tag.
        holder.layoutImageUpload.setOnClickListener {
            val type = getBusinessType(position)
            callback?.setBusinessType(position, type)
        }

        holder.removeButton.setOnClickListener {
            this.callback?.setBusinessLabel(position, businessList[position].documentUrl)
        }

        holder.previewButton.setOnClickListener {
            this.callback?.setBusinessValue(position, businessList[position].documentUrl)
        }
    }

    /**
     * Maps the row's display name to a type. The two exact names map to SE and UA, and any other
     * name falls back to MSME.
     */
    private fun getBusinessType(position: Int): OtherBusinessType {
        return when (businessList[position].name) {
            "Shop & Establishment License" -> OtherBusinessType.SE
            "Udhyog Aadhar" -> OtherBusinessType.UA
            else -> OtherBusinessType.MSME
        }
    }

    private fun loadDocumentImage(holder: BusinessViewHolder, business: OtherBusiness) {
        // An empty URL shows the default drawable without calling the loader.
        if (business.documentUrl.isNullOrEmpty()) {
            holder.imageHolder.setImageResource(R.drawable.default_item_image)
        } else {
            // Hands the URL to ImageLoader2 with the default drawable, WEBP at 100 and the headers
            // from KycOtherBusinessProofFragment.getHeaders().
            ImageLoader2.getInstance().loadImage(
                holder.imageHolder, business.documentUrl,
                R.drawable.default_item_image,
                R.drawable.default_item_image,
                Bitmap.CompressFormat.WEBP, 100,
                ImageScaleType.None,
                KycOtherBusinessProofFragment.getHeaders()
            )
        }
    }

    /**
     * Unlocks all rows. The full refresh rebinds every row, which re-enables the checkboxes.
     */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        hasSelection = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (businessList.isNotEmpty()) {
            businessList.size
        } else {
            0
        }
    }

    /**
     * Locks position as the row that shows its document. The full refresh rebinds every row, so
     * the other rows become disabled.
     */
    fun updateSelection(position: Int, hasSelection: Boolean) {
        this.selectedPosition = position
        this.hasSelection = hasSelection
        notifyDataSetChanged()
    }

    /**
     * Holds the row's views, looked up once per inflated view, so binding does not search the
     * layout again.
     */
    class BusinessViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.rbBusinessSelection)
        val imageHolder: AppCompatImageView = view.findViewById(R.id.image_holder)
        val removeButton: Button = view.findViewById(R.id.btRemove)
        val previewButton: Button = view.findViewById(R.id.btPreview)
        val layoutImageUpload: LinearLayout = view.findViewById(R.id.layoutImageUpload)
        val layoutUploadRoot: ConstraintLayout = view.findViewById(R.id.layoutUploadRoot)
        val group2: Group = view.findViewById(R.id.group2)
        val group1: Group = view.findViewById(R.id.group1)
    }
}
