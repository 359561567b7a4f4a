/*
 * Shows the account-deletion reasons as a single-choice radio list in a RecyclerView and reports
 * each tapped reason through onItemClick. While binding a row, the adapter checks the row by its
 * stored isSelected flag, or, before any tap, checks only the first row. A tap first forwards the
 * reason to the caller, then moves the isSelected flag and rebinds every row so only one stays
 * checked.
 */
package com.fsn.nykaa.profile.delete.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.RadioButtonItemBinding
import com.fsn.nykaa.profile.delete.data.model.DeleteAccountReason
import com.fsn.nykaa.superstore.R

class DeleteReasonAdapter(
    private val reasons: ArrayList<DeleteAccountReason>,
    private val onItemClick: (DeleteAccountReason) -> Unit
) : RecyclerView.Adapter<DeleteReasonAdapter.ReasonViewHolder>() {

    /**
     * False until the first tap; while it is false, bindItem ignores isSelected and checks row 0.
     */
    private var hasSelection = false
    private var selectedPosition = -1

    private fun updateSelection(position: Int) {
        hasSelection = true
        // Expects selectedPosition to already hold a valid index, which bindItem sets to 0 when
        // the first row is bound; notifyDataSetChanged then unchecks the old row on screen.
        reasons[selectedPosition].isSelected = false
        reasons[position].isSelected = true
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun bindItem(holder: ReasonViewHolder, position: Int) {
        val item = reasons[position]
        holder.binding.radioButton.text = item.reasonText
        if (hasSelection) {
            holder.binding.radioButton.isChecked = item.isSelected
        } else {
            // Until the user picks a reason, the first one is preselected
            holder.binding.radioButton.isChecked = holder.absoluteAdapterPosition == 0
            if (holder.absoluteAdapterPosition == 0) {
                selectedPosition = 0
            }
        }
    }

    inner class ReasonViewHolder(
        val binding: RadioButtonItemBinding,
        private val onItemClicked: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.radioButton.setOnClickListener {
                // The caller is told before the selection moves; for example, tapping row 2 after
                // row 0 clears row 0 and checks row 2.
                onItemClicked(absoluteAdapterPosition)
                updateSelection(absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RadioButtonItemBinding>(
            layoutInflater,
            R.layout.item_account_delete,
            parent,
            false
        )
        return ReasonViewHolder(binding) {
            onItemClick(reasons[it])
        }
    }

    override fun getItemCount() = reasons.size

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
