/*
 * Builds the payment-method list on HeaderFooterRecyclerAdapter: one section-title header, one row
 * per payment method, and a warning footer while a warning message is set. getTypeIdFor gives the
 * header its index, the footer 1 and each content row an id chosen from its payment method key.
 * getSectionTypeFromId maps an id back to its section: below 1 is header, 1 is footer, anything
 * else content. The content id picks the view holder class, and onBindContentViewHolder then
 * matches that class with instanceof. Every content holder is bound with the same PaymentRequest
 * and PaymentEventListener, so both setters need calling before setPaymentMethods triggers the
 * binds.
 */
package com.fsn.payments.main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.util.HeaderFooterRecyclerAdapter;
import com.fsn.payments.main.viewholder.CardPaymentViewHolder;
import com.fsn.payments.main.viewholder.CashPaymentViewHolder;
import com.fsn.payments.main.viewholder.StoreCreditViewHolder;
import com.fsn.payments.main.viewholder.EmiPaymentViewHolder;
import com.fsn.payments.main.viewholder.NetBankingViewHolder;
import com.fsn.payments.main.viewholder.OlaPostpaidViewHolder;
import com.fsn.payments.main.viewholder.SectionTitleViewHolder;
import com.fsn.payments.main.viewholder.UpiViewHolder;
import com.fsn.payments.main.viewholder.WalletViewHolder;
import com.fsn.payments.main.viewholder.WarningViewHolder;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.model.GetAllPaymentsWarningMessage;
import com.fsn.payments.payment.PaymentEventListener;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Starts empty rather than null, so counts work before setPaymentMethods is called.
     */
    private List<FinalAllPaymentMethod> paymentMethods = new ArrayList<>();
    private PaymentRequest paymentBuilder;
    private GetAllPaymentsWarningMessage warningMessage;
    private PaymentEventListener paymentListener;

    @Override
    public int getContentCount() {
        return paymentMethods != null && paymentMethods.size() > 0 ? paymentMethods.size() : 0;
    }

    @Override
    public int getFooterCount() {
        // The footer exists only while warningMessage is non-null.
        return warningMessage != null ? 1 : 0;
    }

    @Override
    public SectionType getSectionTypeFromId(int id) {
        // Header ids equal the header index, so with one header the only header id is 0; content
        // ids must stay above 1 to be classified as content.
        if (id < 1) return SectionType.HEADER;
        else if (id == 1) return SectionType.FOOTER;
        else return SectionType.CONTENT;
    }

    @Override
    public int getHeaderCount() {
        return 1; // Payment methods section title.
    }

    @Override
    public int getTypeIdFor(SectionType sectionType, int index) {
        int typeId = -1;

        // Index 0 for the single header, which getSectionTypeFromId maps back to HEADER.
        if (sectionType == SectionType.HEADER) return index;
        if (sectionType == SectionType.FOOTER) return 1;

        // index is used directly into paymentMethods; the key must not be null, since a String
        // switch on null throws NullPointerException.
        if (paymentMethods != null && paymentMethods.size() > 0) {
            FinalAllPaymentMethod finalAllPaymentMethod = paymentMethods.get(index);
            String key = finalAllPaymentMethod.getPaymentMethod().getPaymentMethodKey();

            // Maps the payment method key to its view type; unknown keys stay -1.
            switch (key) {

                // Keys sharing a case share a row type, e.g. both card keys give 101 and both UPI
                // keys give 108.
                case "cc":
                case "dc":
                    typeId = 101;
                    break;
                case "nb":
                    typeId = 102;
                    break;
                case "cod":
                    typeId = 103;
                    break;
                case "wallets":
                    typeId = 104;
                    break;
                case "ola_postpaid":
                    typeId = 105;
                    break;
                case "upi":
                case "upi_intent":
                    typeId = 108;
                    break;
                case "credit":
                    typeId = 113;
                    break;
                case "prepaid":
                    typeId = 112;
                    break;
                case "nykaa_wallet_cash":
                    typeId = 111;
                    break;
                case "emi":
                    typeId = 110;
                    break;
                case "gift":
                    typeId = 107;
                    break;
                case "paytm_auto_debit":
                    typeId = 109;
                    break;
                case "nykaa_wallet":
                    typeId = 106;
                    break;
            }
        }
        return typeId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Every header position gets the section title holder; viewType is not consulted.
        return SectionTitleViewHolder.create(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Every footer position gets the warning holder; viewType is not consulted.
        return WarningViewHolder.create(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // viewType values come from getTypeIdFor. Only 101–105, 108–111 and 113 get a holder
        // here, so a new key needs a case in both switches. Wallet cash is paid as cash on
        // delivery and the Paytm wallet in the wallets row.
        switch (viewType) {

            case 101:
                return CardPaymentViewHolder.create(parent);

            case 102:
                return NetBankingViewHolder.create(parent);

            case 103:
            case 111:
                return CashPaymentViewHolder.create(parent);

            case 105:
                return OlaPostpaidViewHolder.create(parent);

            case 110:
                return EmiPaymentViewHolder.create(parent);

            case 104:
            case 109:
                return WalletViewHolder.create(parent);

            case 113:
                return StoreCreditViewHolder.create(parent);

            case 108:
                return UpiViewHolder.create(parent);

            default:
                return null;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check makes the bind do nothing if another holder type arrives.
        if (holder instanceof SectionTitleViewHolder) {
            SectionTitleViewHolder sectionTitleViewHolder = (SectionTitleViewHolder) holder;
            // The title is read through the item view's resources, so the adapter holds no
            // context.
            String title =
                sectionTitleViewHolder
                    .itemView
                    .getResources()
                    .getString(PaymentStringIds.payment_methods_title);

            sectionTitleViewHolder.bindTitle(title);
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WarningViewHolder) {
            WarningViewHolder warningViewHolder = (WarningViewHolder) holder;
            // Binds the current warningMessage field; the position is not used.
            warningViewHolder.bind(warningMessage);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes paymentMethods directly. Holders are matched by class, so a type id
        // that shares a holder, such as 111 with 103 or 109 with 104, reaches that holder's
        // branch.
        FinalAllPaymentMethod finalPaymentMethod = paymentMethods.get(position);
        if (holder instanceof CardPaymentViewHolder) {
            ((CardPaymentViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof NetBankingViewHolder) {
            ((NetBankingViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof CashPaymentViewHolder) {
            ((CashPaymentViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof OlaPostpaidViewHolder) {
            ((OlaPostpaidViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof UpiViewHolder) {
            ((UpiViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof EmiPaymentViewHolder) {
            ((EmiPaymentViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof WalletViewHolder) {
            ((WalletViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);

        } else if (holder instanceof StoreCreditViewHolder) {
            ((StoreCreditViewHolder) holder)
                    .bind(finalPaymentMethod, paymentBuilder, position, paymentListener);
        }
    }

    /**
     * Only stored; rows bound after this call get the new listener, as nothing is rebound here.
     */
    public void setPaymentListener(PaymentEventListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Only stored and shared by every content holder; nothing is rebound here.
     */
    public void setPaymentBuilder(PaymentRequest paymentBuilder) {
        this.paymentBuilder = paymentBuilder;
    }

    /**
     * Replaces the contents with a copy of allPaymentMethods and rebinds every section; the
     * argument must not be null, since addAll throws NullPointerException on null.
     */
    public void setPaymentMethods(List<FinalAllPaymentMethod> allPaymentMethods) {
        if (this.paymentMethods != null) {
            this.paymentMethods.clear();
        } else {
            this.paymentMethods = new ArrayList<>();
        }

        this.paymentMethods.addAll(allPaymentMethods);

        notifyDataSetChanged();
    }

    /**
     * Does not notify; getFooterCount reads the new value at once, so set it before
     * setPaymentMethods to have the footer included in that refresh.
     */
    public void setWarningMessage(GetAllPaymentsWarningMessage warningMessage) {
        this.warningMessage = warningMessage;
    }
}
