/*
 * Shows a menu of trade schemes in which each TradeSchemeMenu row is drawn in one of four ways,
 * chosen by its tradeSchemeCount text. A count that matches the localized bulk or loose string
 * gives a header row, one that matches the remove string gives a remove row, and any other count
 * is treated as a numeric quantity row. Header text comes from remote config through
 * buildSelectPacksLabel. Quantity rows above quantityLimit are drawn in the pressed colour. Taps
 * on remove and quantity rows are passed to TradeSchemeListener with the item and its position. A
 * quantity row looks at the row before it in the adapter's list to decide whether to show its top
 * divider.
 */
package com.fsn.nykaa.plp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.databinding.CartRangeBaseBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu
import com.fsn.nykaa.plp2.presentation.TradeSchemeListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

/**
 * quantityLimit is the highest quantity still drawn in the normal colours, and the list is read by
 * index both in binding and when checking a neighbouring row.
 */
class TradeSchemeMenuAdapter(
    private val tradeSchemeMenuList: ArrayList<TradeSchemeMenu>,
    private val tradeSchemeMenuSelectedListener: TradeSchemeListener,
    private val quantityLimit: Int
) :
    RecyclerView.Adapter<TradeSchemeMenuAdapter.TradeSchemeViewHolder>() {

    /**
     * For bulk, compared without regard to case, this asks RemoteConfigHelper for the ss_packs
     * entry of ss_packs_loose_copies; for anything else it asks for ss_loose. The localized bulk
     * or loose string is passed as the default, and the result is formatted into
     * select_packs_loose.
     */
    private fun buildSelectPacksLabel(context: Context, packType: String): String {
        val isBulk = packType.equals(context.getString(R.string.bulk), ignoreCase = true)

        val packLabel =
            RemoteConfigHelper.getStringConfigOrDefault("ss_packs_loose_copies", if (isBulk) "ss_packs" else "ss_loose", if (isBulk) context.getString(R.string.bulk) else context.getString(R.string.loose))

        return context.getString(R.string.select_packs_loose, packLabel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeSchemeViewHolder {
        val binding = CartRangeBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TradeSchemeViewHolder(binding)
    }

    override fun getItemCount() = tradeSchemeMenuList.size

    override fun onBindViewHolder(holder: TradeSchemeViewHolder, position: Int) {
        holder.bind(tradeSchemeMenuList[position])
    }

    inner class TradeSchemeViewHolder(private val binding: CartRangeBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TradeSchemeMenu) {
            with(binding) {
                // The MOQ tag shows only when the item's moq flag and the ss_plp_new_card_revamp
                // remote flag are both true. Otherwise it is hidden, so recycled rows are reset.
                if (item.moq && RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) binding.tvMoq.show() else binding.tvMoq.hide()
                // The branches are checked in order against localized strings without regard to
                // case: bulk, then loose, then remove, then everything else.
                if (item.tradeSchemeCount.equals(txtSelectPacksOrLoose.context.getString(R.string.bulk), ignoreCase = true)) {
                    txtSelectPacksOrLoose.text = buildSelectPacksLabel(txtSelectPacksOrLoose.context, txtSelectPacksOrLoose.context.getString(R.string.bulk))
                    clListItem.hide()
                    txtSelectPacksOrLoose.show()
                    // Only the bulk header shows the top remove divider; the loose header hides
                    // it.
                    viewRemoveTop.show()
                } else if (item.tradeSchemeCount.equals(txtSelectPacksOrLoose.context.getString(R.string.loose), ignoreCase = true)) {
                    txtSelectPacksOrLoose.text = buildSelectPacksLabel(txtSelectPacksOrLoose.context, txtSelectPacksOrLoose.context.getString(R.string.loose))
                    viewRemoveTop.hide()
                    clListItem.hide()
                    txtSelectPacksOrLoose.show()
                } else if (item.tradeSchemeCount.equals(
                        txtQuantity.context.getString(R.string.remove),
                        ignoreCase = true
                    )
                ) {
                    // The remove row hides the detail text and quantity divider and shows the
                    // remove icon. The row shows the remove string itself as its text.
                    viewRemoveTop.hide()
                    viewRemove.hide()
                    txtSelectPacksOrLoose.hide()
                    clListItem.show()
                    txtDetail.hide()
                    dividerQuantity.hide()
                    imgRemove.show()
                    txtQuantity.text = item.tradeSchemeCount
                    txtQuantity.setTextColor(ContextCompat.getColor(cltRange.context, R.color.text_primary))
                    // The position passed on is the one captured when this row was bound.
                    clListItem.setOnClickListener {
                        tradeSchemeMenuSelectedListener.onTradeSchemeSelected(item, position)
                    }
                } else {
                    // No remove divider directly below a bulk or loose header row
                    if (position > 0 && (
                            this@TradeSchemeMenuAdapter.tradeSchemeMenuList[position - 1].tradeSchemeCount.equals(
                                txtSelectPacksOrLoose.context.getString(R.string.loose),
                                ignoreCase = true
                            ) ||
                            this@TradeSchemeMenuAdapter.tradeSchemeMenuList[position - 1].tradeSchemeCount.equals(
                                txtSelectPacksOrLoose.context.getString(R.string.bulk),
                                ignoreCase = true
                            ))
                    ) {
                        // Right under a header row the remove divider is hidden; otherwise it is
                        // shown. So a list such as bulk, 5, 10 shows the divider only on the 10
                        // row.
                        viewRemoveTop.hide()
                        txtSelectPacksOrLoose.hide()
                        clListItem.show()
                        viewRemove.hide()
                    } else {
                        viewRemoveTop.hide()
                        txtSelectPacksOrLoose.hide()
                        clListItem.show()
                        viewRemove.show()
                    }
                    txtDetail.show()
                    dividerQuantity.show()
                    imgRemove.hide()
                    txtQuantity.text = item.tradeSchemeCount
                    txtDetail.text = item.tradeOffer
                    // Every row that reaches this branch must hold an integer string for toInt.
                    // With quantityLimit 10, a count of "12" turns both texts the pressed colour,
                    // while "10" keeps the normal colours because the test is strictly greater.
                    if (item.tradeSchemeCount.toInt() > quantityLimit) {
                        txtDetail.setTextColor(
                            ContextCompat.getColor(
                                clListItem.context,
                                R.color.pressed_color
                            )
                        )
                        txtQuantity.setTextColor(
                            ContextCompat.getColor(
                                clListItem.context,
                                R.color.pressed_color
                            )
                        )
                    } else {
                        txtDetail.setTextColor(
                            ContextCompat.getColor(
                                clListItem.context,
                                R.color.text_secondary
                            )
                        )
                        txtQuantity.setTextColor(
                            ContextCompat.getColor(
                                clListItem.context,
                                R.color.text_primary
                            )
                        )
                    }
                    // The click listener is set again on each bind, replacing the one from any
                    // earlier item bound to this recycled holder.
                    clListItem.setOnClickListener {
                        tradeSchemeMenuSelectedListener.onTradeSchemeSelected(item, position)
                    }
                }
            }
        }
    }
}
