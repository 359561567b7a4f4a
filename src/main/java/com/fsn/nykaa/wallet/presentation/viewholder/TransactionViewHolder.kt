/*
 * Binds wallet transaction rows and a footer row for a RecyclerView. createViewHolder picks the
 * binding from the view type: the footer layout id gets WalletFooterViewBinding, and every other
 * type gets TimelineItemBinding. For timeline rows the adapter calls bindTransaction or
 * bindDataList. Both match the row's transactionType string against TransactionType and fill the
 * note, amount, order number, expiry labels, colours and timeline marker. A footer holder is
 * reached through getFooterBinding, and the bind methods do nothing for it. The companion
 * extensions resolve string and colour resources through each view's own context and skip null
 * views.
 */
package com.fsn.nykaa.wallet.presentation.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.CurrencyUtils
import com.fsn.nykaa.checkout_v2.utils.CheckoutDateUtils
import com.fsn.nykaa.databinding.TimelineItemBinding
import com.fsn.nykaa.databinding.WalletFooterViewBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.formatDate
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.wallet.data.model.DataList
import com.fsn.nykaa.wallet.data.model.TransactionDTOList

/**
 * A holder wraps either a TimelineItemBinding or a WalletFooterViewBinding, decided once in
 * createViewHolder. Every method checks the binding's runtime type before touching views, so one
 * class serves both row kinds.
 */
class TransactionViewHolder(private val binding: ViewDataBinding, viewType: Int) :
    RecyclerView.ViewHolder(binding.root) {

        /**
         * The timeline line is set up once, when the holder is created, and is not repeated on
         * each bind. The viewType is passed straight to initLine. Footer holders skip this step.
         */
        init {
            if (binding is TimelineItemBinding) {
                binding.timelineView?.initLine(viewType)
            }
        }

    /**
     * Fills one timeline row from a TransactionDTOList. created and amount must be non-null for
     * every type, and referenceId must be non-null for the redeem_wallet and cancel_wallet types,
     * because the !! operators throw otherwise. A footer binding makes the whole call a no-op.
     */
    fun bindTransaction(transaction: TransactionDTOList) {
        if (binding is TimelineItemBinding) {
            with(binding) {
                // The title is the formatted creation time. The fallback branch below overwrites
                // it with the "na" string.
                titleView.text = formatDate(transaction.created!!)

                // A null ruleTitle hides the view; a non-null one sets its text and shows it.
                if (transaction.ruleTitle != null) {
                    textRuleTitle.text = transaction.ruleTitle
                    textRuleTitle.show()
                }else{
                    textRuleTitle.hide()
                }

                // The expiry text is parsed with the pattern "yyyy-M-dd hh:mm:ss" and then
                // reformatted as "dd MMM yyyy": a two-digit day, an abbreviated month name and a
                // four-digit year. A null expiry skips parsing entirely.
                val transactionDate = transaction.expiry?.let {
                    CheckoutDateUtils.getInstance().parseDate("yyyy-M-dd hh:mm:ss", it)
                }

                // If the expiry is null, or parseDate yields null, this stays empty. Credit rows
                // then format their expiring-on label with an empty argument rather than leaving
                // stale text from an earlier bind.
                var dateString = ""
                if (transactionDate != null) {
                    dateString = CheckoutDateUtils.getInstance().getDateInRequiredFormat(transactionDate, "dd MMM yyyy")
                }

                when {
                    // The branches compare exact, case-sensitive strings, and any value not listed
                    // in TransactionType falls to the else branch. Every branch sets the
                    // visibility of all three of textTimelineOrderNo, textTimelineExpireTag and
                    // textTimelineExpireStatus. This matters because a recycled holder would
                    // otherwise keep the visibility from its previous row.
                    transaction.transactionType == TransactionType.ADMIN_LOAD_MONEY.transactionType -> {
                        // The note strings take one format argument. An empty string is passed, so
                        // any placeholder in the resource renders as nothing.
                        noteView.setTextWithArgs(R.string.promo_cash, "")
                        textTimelineOrderNo.text = transaction.description
                        // Credit rows use the green amount colour and debit rows use a red one.
                        // The expiry status colour is set only in branches that show that label.
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        // The amount is formatted without the rupee sign. The amount_credit and
                        // amount_debit strings receive the result as their argument and supply any
                        // sign or prefix themselves.
                        statusView.setTextWithArgs(
                            R.string.amount_credit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.show()
                        // The marker drawable is loaded from the item view's context. Credit-like
                        // rows get the green icon and debit-like rows get the red icon.
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.expiring_on, "$dateString")
                    }
                    // Wallet spend shown as a debit. Its colour is set after its text, and the
                    // expiry status colour is left untouched because that label is hidden here.
                    transaction.transactionType == TransactionType.REDEEM_WALLET.transactionType -> {
                        noteView.setTextWithArgs(R.string.purchase, "")
                        statusView.setTextWithArgs(
                            R.string.amount_debit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )
                        // The order number comes from referenceId and is wrapped in the order_no
                        // string. A null referenceId throws at this point.
                        textTimelineOrderNo.setTextWithArgs(R.string.order_no, transaction.referenceId!!)

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_red_transaction
                            )
                        )
                        statusView.setTextColorRes(R.color.wallet_credit_amount_red)
                    }
                    // Cashback credits. The order line depends on subType and externalReferenceId,
                    // and the expiring-on label is shown.
                    transaction.transactionType == TransactionType.CREDIT_NYKAA_REWARDS.transactionType -> {
                        noteView.setTextWithArgs(R.string.cashback, "")
                        // The text is cleared before either conditional assignment. Without this,
                        // a null externalReferenceId would leave the previous row's order number
                        // visible on a recycled holder.
                        textTimelineOrderNo.text = ""
                        // toString() on a null subType yields "null", so a missing subType takes
                        // the order_no branch rather than throwing.
                        if(transaction.subType.toString().contentEquals("superstore_loyalty")) {
                            // The loyalty subtype shows the external id as-is; other cashback rows
                            // wrap it in the order-number string. A null id leaves the text
                            // empty in both cases.
                            transaction.externalReferenceId?.run {
                                textTimelineOrderNo.text = this
                            }
                        } else {
                            transaction.externalReferenceId?.let {
                                textTimelineOrderNo.setTextWithArgs(R.string.order_no, it)
                            }
                        }
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        statusView.setTextWithArgs(
                            R.string.amount_credit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.show()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.expiring_on, "$dateString")
                    }
                    // Admin deductions. The free-form description is shown as the order line, the
                    // amount uses the red text colour and no expiry label appears.
                    transaction.transactionType == TransactionType.ADMIN_REDEEM_MONEY.transactionType -> {
                        noteView.setTextWithArgs(R.string.adjusted_admin, "")
                        statusView.setTextColorRes(R.color.wallet_credit_red_text)
                        statusView.setTextWithArgs(
                            R.string.amount_debit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )
                        textTimelineOrderNo.text = transaction.description
                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_red_transaction
                            )
                        )
                    }
                    // Expired cashback. This is the only branch that shows textTimelineExpireTag,
                    // and it sets that tag's colour and background itself. The order line and
                    // expiry status are hidden.
                    transaction.transactionType == TransactionType.DEBIT_NYKAA_REWARDS.transactionType -> {
                        noteView.setTextWithArgs(R.string.supercash_expiry, "")
                        statusView.setTextColorRes(R.color.wallet_credit_red_text)
                        textTimelineExpireTag.setTextColorRes(R.color.color_plp_sold_out)
                        statusView.setTextWithArgs(
                            R.string.amount_debit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )
                        // The rounded background is applied on every bind of this type, so the tag
                        // looks the same whatever the holder showed before.
                        textTimelineExpireTag.setBackgroundResource(R.drawable.ic_wallet_rounded_bg_4dp)

                        textTimelineOrderNo.hide()
                        textTimelineExpireTag.show()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_red_transaction
                            )
                        )
                        // The expired tag takes no date. The formatted dateString is not used in
                        // this branch.
                        textTimelineExpireTag.setTextWithArgs(R.string.expired, "")

                    }
                    // Refunds from a cancelled redemption. The row is shown as a green credit with
                    // an order number and an expiring-on date, the same layout as cashback
                    // credits.
                    transaction.transactionType == TransactionType.CANCEL_REDEEM.transactionType -> {
                        noteView.setTextWithArgs(R.string.refund_cash, "")
                        // Like redeem_wallet, this branch needs a non-null referenceId.
                        textTimelineOrderNo.setTextWithArgs(R.string.order_no, transaction.referenceId!!)
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        statusView.setTextWithArgs(
                            R.string.amount_credit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.show()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.expiring_on, "$dateString")
                    }

                    else -> {
                        // For unknown types, the "na" string replaces the title set earlier, so
                        // the creation date is not shown for them.
                        titleView.setTextWithArgs(R.string.na, "")
                        noteView.setTextWithArgs(R.string.na, "")
                        textTimelineOrderNo.setTextWithArgs(R.string.na, "")
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        // The formatted amount is still computed and passed to the na string, so
                        // amount must be non-null here as well.
                        statusView.setTextWithArgs(
                            R.string.na,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.hide()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        // The "na" string is formatted with dateString on a label that this branch
                        // has just hidden.
                        textTimelineExpireStatus.setTextWithArgs(R.string.na, "$dateString")
                    }
                }
            }
        }
    }

    /**
     * Mirrors bindTransaction for DataList items, with the same branch logic and the same non-null
     * requirements on created, amount and referenceId. The only difference is that the rule title
     * is always hidden.
     */
    fun bindDataList(transaction: DataList) {
        if (binding is TimelineItemBinding) {
            with(binding) {
                titleView.text = formatDate(transaction.created!!)

                    // DataList rows never show a rule title. Hiding it on every bind clears one
                    // left visible by an earlier bindTransaction on the same holder.
                    textRuleTitle.hide()


                // The same parse-then-reformat step as in bindTransaction. A null expiry leaves
                // dateString empty.
                val transactionDate = transaction.expiry?.let {
                    CheckoutDateUtils.getInstance().parseDate("yyyy-M-dd hh:mm:ss", it)
                }

                var dateString = ""
                if (transactionDate != null) {
                    dateString = CheckoutDateUtils.getInstance().getDateInRequiredFormat(transactionDate, "dd MMM yyyy")
                }

                when {
                    // This when block repeats bindTransaction's branches case for case. A change
                    // to how a type is displayed has to be made in both methods to keep the two
                    // lists consistent.
                    transaction.transactionType == TransactionType.ADMIN_LOAD_MONEY.transactionType -> {
                        noteView.setTextWithArgs(R.string.promo_cash, "")
                        textTimelineOrderNo.text = transaction.description
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        statusView.setTextWithArgs(
                            R.string.amount_credit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.show()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.expiring_on, "$dateString")
                    }
                    transaction.transactionType == TransactionType.REDEEM_WALLET.transactionType -> {
                        noteView.setTextWithArgs(R.string.purchase, "")
                        statusView.setTextWithArgs(
                            R.string.amount_debit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )
                        textTimelineOrderNo.setTextWithArgs(R.string.order_no, transaction.referenceId!!)

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_red_transaction
                            )
                        )
                        statusView.setTextColorRes(R.color.wallet_credit_amount_red)
                    }
                    transaction.transactionType == TransactionType.CREDIT_NYKAA_REWARDS.transactionType -> {
                        noteView.setTextWithArgs(R.string.cashback, "")
                        textTimelineOrderNo.text = ""
                        // As in bindTransaction, a null subType becomes the string "null" and
                        // takes the order_no branch.
                        if(transaction.subType.toString().contentEquals("superstore_loyalty")) {
                            transaction.externalReferenceId?.run {
                                textTimelineOrderNo.text = this
                            }
                        } else {
                            transaction.externalReferenceId?.let {
                                textTimelineOrderNo.setTextWithArgs(R.string.order_no, it)
                            }
                        }
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        statusView.setTextWithArgs(
                            R.string.amount_credit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.show()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.expiring_on, "$dateString")
                    }
                    transaction.transactionType == TransactionType.ADMIN_REDEEM_MONEY.transactionType -> {
                        noteView.setTextWithArgs(R.string.adjusted_admin, "")
                        statusView.setTextColorRes(R.color.wallet_credit_red_text)
                        statusView.setTextWithArgs(
                            R.string.amount_debit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )
                        textTimelineOrderNo.text = transaction.description
                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_red_transaction
                            )
                        )
                    }
                    // Expired cashback again. It is the only case that shows the expire tag, with
                    // its colour and background set here.
                    transaction.transactionType == TransactionType.DEBIT_NYKAA_REWARDS.transactionType -> {
                        noteView.setTextWithArgs(R.string.supercash_expiry, "")
                        statusView.setTextColorRes(R.color.wallet_credit_red_text)
                        textTimelineExpireTag.setTextColorRes(R.color.color_plp_sold_out)
                        statusView.setTextWithArgs(
                            R.string.amount_debit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )
                        textTimelineExpireTag.setBackgroundResource(R.drawable.ic_wallet_rounded_bg_4dp)

                        textTimelineOrderNo.hide()
                        textTimelineExpireTag.show()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_red_transaction
                            )
                        )
                        textTimelineExpireTag.setTextWithArgs(R.string.expired, "")

                    }
                    transaction.transactionType == TransactionType.CANCEL_REDEEM.transactionType -> {
                        noteView.setTextWithArgs(R.string.refund_cash, "")
                        textTimelineOrderNo.setTextWithArgs(R.string.order_no, transaction.referenceId!!)
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        statusView.setTextWithArgs(
                            R.string.amount_credit,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.show()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.show()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.expiring_on, "$dateString")
                    }

                    else -> {
                        // Unknown types overwrite the title with "na" and hide all three optional
                        // labels.
                        titleView.setTextWithArgs(R.string.na, "")
                        noteView.setTextWithArgs(R.string.na, "")
                        textTimelineOrderNo.setTextWithArgs(R.string.na, "")
                        statusView.setTextColorRes(R.color.wallet_credit_green)
                        textTimelineExpireStatus.setTextColorRes(R.color.color_plp_shade)
                        statusView.setTextWithArgs(
                            R.string.na,
                            CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(transaction.amount!!)
                        )

                        textTimelineOrderNo.hide()
                        textTimelineExpireTag.hide()
                        textTimelineExpireStatus.hide()
                        timelineView.setMarker(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_wallet_green_transaction
                            )
                        )
                        textTimelineExpireStatus.setTextWithArgs(R.string.na, "$dateString")
                    }
                }
            }
        }
    }

    /**
     * Returns the footer binding, or null when this holder wraps a timeline row. Callers use the
     * null result to tell the two row kinds apart.
     */
    fun getFooterBinding() : WalletFooterViewBinding? {
        return binding as? WalletFooterViewBinding?
    }

    /**
     * The helpers live in the companion object so the bind methods can use the extensions without
     * qualification. createViewHolder is the only place that decides which binding a holder gets.
     */
    companion object ViewHolderHelper{

        /**
         * The viewType is compared with a layout resource id. Only layout_wallet_footer_view
         * produces a footer, and any other value produces a timeline row.
         */
        fun createViewHolder(inflater: LayoutInflater,
                             parent: ViewGroup?,
                             viewType: Int) : TransactionViewHolder{
            // The attach flag is false because RecyclerView adds item views to the parent itself.
            // A null parent is passed through to the generated inflate method.
            val binding = if (viewType == R.layout.layout_wallet_footer_view) {
                WalletFooterViewBinding.inflate(inflater, parent, false)
            } else {
                TimelineItemBinding.inflate(inflater, parent, false)
            }

            // The same viewType goes to the constructor, and the init block forwards it to
            // initLine for timeline rows.
            return TransactionViewHolder(binding , viewType)
        }

        /**
         * Resolves a colour resource to a packed colour int through the given context.
         */
        fun getColor(context: Context, @ColorRes colorResId: Int): Int {
            return context.getColor(colorResId)
        }

        /**
         * Formats a string resource with a single String argument.
         */
        fun getString(context: Context, @StringRes stringResId: Int, formatArgs: String): String {
            return context.getString(stringResId, formatArgs)
        }

        /**
         * A null receiver makes this a no-op, so binding code can call it without its own null
         * check.
         */
        fun TextView?.setTextColorRes(@ColorRes colorResId: Int) {
            this?.run {
                // The colour is resolved through the TextView's own context, so it follows that
                // view's theme and configuration.
                if (context != null) {
                    setTextColor(getColor(context, colorResId))
                }
            }
        }

        /**
         * Like setTextColorRes, this does nothing for a null TextView. Otherwise it replaces the
         * whole text with the formatted resource.
         */
        fun TextView?.setTextWithArgs(@StringRes stringResId: Int, args: String) {
            this?.run {
                if (context != null) {
                    text = getString(context, stringResId, args)
                }
            }
        }
    }

    /**
     * Each constant holds the exact string that the bind methods compare with the row's
     * transactionType. Matching is on these strings, not on the constant names.
     */
    enum class TransactionType(val transactionType: String) {
        ADMIN_LOAD_MONEY("admin_load_money"),
        REDEEM_WALLET("redeem_wallet"),
        CREDIT_NYKAA_REWARDS("credit_nykaa_rewards"),
        ADMIN_REDEEM_MONEY("admin_redeem_money"),
        DEBIT_NYKAA_REWARDS("debit_nykaa_rewards"),
        /**
         * Rows typed "cancel_wallet" match this constant and are shown as refunds.
         */
        CANCEL_REDEEM("cancel_wallet");
    }
}
