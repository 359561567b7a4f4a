/*
 * Feeds a RecyclerView with wallet history rows from one of two lists, chosen on every call by the
 * remote-config switch "ss_wallet_transaction_api_switch": transactions when it is on, dataLists
 * when it is off. Callers fill the lists returned by the getters and store footer state with
 * setFooter. The adapter then maps each position to a timeline view type, with one trailing footer
 * row. It keeps that row's binding so bindFooter can write into it.
 */
package com.fsn.nykaa.wallet.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.WalletFooterViewBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.wallet.data.model.DataList
import com.fsn.nykaa.wallet.data.model.TransactionDTOList
import com.fsn.nykaa.wallet.presentation.ui.TimelineView
import com.fsn.nykaa.wallet.presentation.viewholder.TransactionViewHolder

class WalletTransactionAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Footer state stored by setFooter and applied only when the footer row is bound; both
     * visibilities start as View.VISIBLE, so the first footer shows both text and spinner.
     */
    private var footerTextVisibility = View.VISIBLE
    private var footerProgressVisibility = View.VISIBLE
    /**
     * Binding of the most recently bound footer row, taken from its holder in onBindViewHolder;
     * while it is null, bindFooter does nothing.
     */
    private var footerBinding: WalletFooterViewBinding? = null
    private var transactions: MutableList<TransactionDTOList> = ArrayList()
    private var dataLists: MutableList<DataList> = ArrayList()
    private var footerText = ""
    private var footerVisible = true

    /**
     * Only stores the values; nothing here triggers a rebind, so the visible footer changes only
     * the next time the footer row is bound.
     */
    fun setFooter(text: String, textVisibility: Int, progressVisibility: Int) {
        footerTextVisibility = textVisibility
        footerText = text
        footerProgressVisibility = progressVisibility
    }

    /**
     * Returns the backing list itself, so rows the caller adds become the adapter's data when the
     * switch is off.
     */
    fun getDataList(): MutableList<DataList> {
        return dataLists
    }

    /**
     * Same as getDataList, but for the list shown when the switch is on.
     */
    fun getTransactions(): MutableList<TransactionDTOList> {
        return transactions;
    }

    // One extra row for the footer, shown only when there are items
    override fun getItemCount(): Int {

        // The flag is read again here and in the other adapter methods, so the count and the types
        // come from whichever list it currently selects.
        return if (RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) {
            if (transactions.isEmpty()) 0 else transactions.size + 1
        } else {
            if (dataLists.isEmpty()) 0 else dataLists.size + 1

        }

    }

    // Also records whether the footer row is the one being laid out
    override fun getItemViewType(position: Int): Int {
        return if (RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) {
            // A position equal to the list size is the slot after the last item: with 3
            // transactions, itemCount is 4 and position 3 is the footer.
            if (position == transactions.size) {
                // The most recent type lookup sets this flag. onBindViewHolder uses the holder's
                // own view type to decide between the real footer text and a hidden footer.
                footerVisible = true
                R.layout.layout_wallet_footer_view
            } else {
                footerVisible = false
                // Item rows get a timeline type from their position and the last index; in the
                // example, positions 0 to 2 are each set against 3.
                TimelineView.viewTypeOf(position, itemCount - 1)
            }
        } else {
            if (position == dataLists.size) {
                footerVisible = true
                R.layout.layout_wallet_footer_view
            } else {
                footerVisible = false
                TimelineView.viewTypeOf(position, itemCount - 1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) {
            // The footer test uses the holder's absolute position, while the item lookup below
            // uses the bound position.
            if (holder.absoluteAdapterPosition == transactions.size) {
                // Captures this holder's footer views so that bindFooter writes into them.
                footerBinding = (holder as TransactionViewHolder).getFooterBinding()
                // A holder at the footer position that was created for another view type gets its
                // footer text cleared and both parts set to GONE.
                if (holder.itemViewType == R.layout.layout_wallet_footer_view) bindFooter(
                    footerText,
                    footerTextVisibility,
                    footerProgressVisibility
                ) else bindFooter("", View.GONE, View.GONE)
            } else {
                val itemViewModel = transactions[position]
                (holder as TransactionViewHolder).bindTransaction(itemViewModel)
            }
        } else {
            if (holder.absoluteAdapterPosition == dataLists.size) {
                footerBinding = (holder as TransactionViewHolder).getFooterBinding()

                if (holder.itemViewType == R.layout.layout_wallet_footer_view) bindFooter(
                    footerText,
                    footerTextVisibility,
                    footerProgressVisibility
                ) else bindFooter("", View.GONE, View.GONE)

            } else {
                val itemViewModel = dataLists[position]
                (holder as TransactionViewHolder).bindDataList(itemViewModel)
            }
        }

    }

    /**
     * The type is either the footer layout id or a TimelineView type, and the helper builds the
     * matching holder from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TransactionViewHolder.ViewHolderHelper.createViewHolder(inflater, parent, type)
    }

    private fun bindFooter(text: String, textVisibility: Int, progressVisibility: Int) {
        if (footerBinding != null) {
            footerBinding!!.footerText.text = text
            // Set on every footer bind, so the spinner never shows a fixed progress value.
            footerBinding!!.progressBar.isIndeterminate = true
            footerBinding!!.footerText.visibility = textVisibility
            footerBinding!!.progressBar.visibility = progressVisibility
        }

    }
}
