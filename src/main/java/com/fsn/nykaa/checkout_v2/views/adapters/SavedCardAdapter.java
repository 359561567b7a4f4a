/*
 * Lists the user's saved cards. Only one card is expanded at a time, and the expanded card holds a
 * CVV field, an EMI tenure picker and a pay button. Selecting a tenure is a round trip: a tap on
 * the EMI row records clickedPosition and calls onEmiSelected, and the host later calls
 * setEmiTenure, which stores the tenure under that position and rebinds the row. The pay button is
 * enabled only when the CVV is full length, a tenure is stored and the card's issuing bank is not
 * reported down. Status code 0, looked up by bin number, disables it. Paying copies the entered
 * CVV onto the card and reports it with the tenure's bank code.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.models.data.EmiTenure;
import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.model.objects.AddClassValue;
import com.fsn.nykaa.superstore.R;
import com.payu.india.Model.CardStatus;

import in.pellalor.pgwrapper.model.SavedCard;
import in.pellalor.pgwrapper.utils.CardTypes;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedCardAdapter extends RecyclerView.Adapter {
    private final ArrayList cards;
    private final Context context;
    private final SavedCardListener listener;
    /**
     * Chosen tenures keyed by row position, not by card. Written only by setEmiTenure.
     */
    private HashMap emiTenures = new HashMap();
    private double payAmount;
    private int binStatus;
    /**
     * Row whose EMI picker was opened last. setEmiTenure writes to this position, so it must be
     * called after onEmiSelected for the same card.
     */
    private int clickedPosition;
    /**
     * expandedPosition is -1 when nothing is open. lastExpandedPosition is the row last bound as
     * expanded, and it is notified so that row collapses when another opens.
     */
    private int expandedPosition = -1,
            lastExpandedPosition;

    public SavedCardAdapter(Context context, ArrayList cards, SavedCardListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_emi_adapter, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        bindItem(cardHolder, position);
    }

    public void bindItem(final CardViewHolder holder, final int position) {
        final boolean isExpanded = position == expandedPosition;

        bindCardDetails(holder, position);
        bindExpandedState(holder, position, isExpanded);
        // The old watcher is removed first. Otherwise a recycled holder would keep a watcher tied
        // to its previous position and enable or disable the button from the wrong card.
        if (holder.cvvWatcher != null) {
            holder.cvvField.removeTextChangedListener(holder.cvvWatcher);
        }
        holder.cvvWatcher = createCvvWatcher(position, holder);
        holder.cvvField.addTextChangedListener(holder.cvvWatcher);

        holder.topLayout.setOnClickListener(createExpandListener(position, isExpanded));
        holder.proceedLayout.setOnClickListener(createProceedListener(holder, position));
        holder.cvvIcon.setOnClickListener(PaymentOptionsBuilder.cvvTutorialListener(context));
        holder.emiTenureText.setOnClickListener(createEmiClickListener(holder, position));
        holder.emiLayout.setOnClickListener(createEmiClickListener(holder, position));
    }

    private void bindCardDetails(CardViewHolder holder, int position) {
        SavedCard card = (SavedCard) cards.get(position);
        holder.cardIcon.setImageResource(card.getCardType().frontResource);
        bindBankLabel(holder, card);
        holder.cardNumberText.setText(card.getCardMaskedNumber());

        // Limits CVV input to the length of the card type.
        InputFilter[] filters = {new InputFilter.LengthFilter(card.getCardType().cvvLength)};

        if (card.getCardType().equals(CardTypes.AMEX)) {
            holder.cvvHintText.setText(context.getString(R.string.cvv_amex_msg));
        } else {
            holder.cvvHintText.setText(context.getString(R.string.cvv_msg));
        }

        holder.cvvField.setFilters(filters);

        // The tenure line and the button state are only set once a tenure has been stored for this
        // position.
        if (emiTenures != null && emiTenures.containsKey(position)) {
            String tenureText = ((EmiTenure) emiTenures.get(position)).getEmiAmountWithInterest() + " X " + ((EmiTenure) emiTenures.get(position)).getEmiTenure() + " @" + ((EmiTenure) emiTenures.get(position)).getEmiInterestRate() + "%pa";
            holder.emiTenureText.setText(tenureText);

            if (!TextUtils.isEmpty(holder.cvvField.getText().toString()) && Integer.parseInt(holder.cvvField.getText().toString()) == card.getCardType().cvvLength) {
                enableProceed(holder);
            } else {
                disableProceed(holder);
            }
        }
    }

    private void bindExpandedState(CardViewHolder holder, int position, boolean isExpanded) {
        if (isExpanded) {
            // The host is told on every bind of the expanded row, not only when it is tapped open.
            notifyCardExpanded();
            holder.bottomLayout.setVisibility(View.VISIBLE);
            bindBankStatus(holder, position);
            // Recorded so the next expand or collapse can redraw this row closed.
            lastExpandedPosition = position;
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_collapse));
            holder.proceedText.setText(context.getResources().getString(R.string.pay_amount_now, TextStyleUtils.formatRupees(payAmount)));
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_arrow));
        }
    }

    public View.OnClickListener createExpandListener(final int position, final boolean isExpanded) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpanded is captured at bind time. For example, with card 2 open, tapping card
                // 4 sets expandedPosition to 4; card 2 is then redrawn closed and card 4 open, and
                // that bind sets lastExpandedPosition to 4. Tapping card 4 again sets
                // expandedPosition to -1, redraws it closed and calls onCardCollapse.
                expandedPosition = isExpanded ? -1 : position;
                notifyItemChanged(lastExpandedPosition);
                notifyItemChanged(expandedPosition);

                if (isExpanded) {
                    listener.onCardCollapse();
                }
            }
        };
    }

    private View.OnClickListener createProceedListener(final CardViewHolder holder, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored tenure the tap does nothing. With one, the current CVV text is
                // written onto the card before the host is called.
                if (emiTenures != null && emiTenures.containsKey(position)) {
                    SavedCard card = (SavedCard) cards.get(position);
                    card.setEnteredCvv(holder.cvvField.getText().toString());
                    listener.onProceedPayment(position, card, ((EmiTenure) emiTenures.get(position)).getBankCode());
                }
            }
        };
    }

    private View.OnClickListener createEmiClickListener(final CardViewHolder holder, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the callback so that a later setEmiTenure stores into this row.
                // Passing null means no tenure is stored yet.
                clickedPosition = position;
                if (emiTenures != null && emiTenures.containsKey(position)) {
                    listener.onEmiSelected(position, (EmiTenure) emiTenures.get(position));
                } else {
                    listener.onEmiSelected(position, null);
                }
            }
        };
    }

    private TextWatcher createCvvWatcher(final int position, final CardViewHolder holder) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Full-length CVV plus a non-null stored tenure enables paying, unless the bank is
                // down, and hides the keyboard.
                if (s.toString().length() == ((SavedCard) cards.get(position)).getCardType().cvvLength && emiTenures.containsKey(position) && emiTenures.get(position) != null) {
                    if (getBankStatus(((SavedCard) cards.get(position)).getBinNumber()) != 0)
                        enableProceed(holder);
                    NKUtils.hideKeyboard(context, holder.cvvField);
                }

                // Example with cvvLength 3: "12" disables, "123" with a stored tenure and a bank
                // that is up enables, and clearing the field disables again.
                if (s.toString().length() != 0 && s.toString().length() < ((SavedCard) cards.get(position)).getCardType().cvvLength) {
                    disableProceed(holder);
                }

                if (s.toString().length() == 0) {
                    disableProceed(holder);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private void bindBankLabel(CardViewHolder holder, SavedCard card) {
        // A missing bank name, or the literal text "null", falls back to a generic label. Payment
        // mode "cc", ignoring case, means credit; anything else means debit. For example, bank
        // "ABC" with mode "CC" gives "ABC-Credit Card".
        if (TextUtils.isEmpty(card.getBankName()) || card.getBankName().equalsIgnoreCase("null")) {
            if (card.getPaymentMode().equalsIgnoreCase("cc")) {
                holder.bankNameText.setText("Credit Card");
            } else {
                holder.bankNameText.setText("Debit Card");
            }
        } else if (card.getPaymentMode().equalsIgnoreCase("cc")) {
            holder.bankNameText.setText(card.getBankName() + "-Credit Card");
        } else {
            holder.bankNameText.setText(card.getBankName() + "-Debit Card");
        }
    }

    private void bindBankStatus(CardViewHolder holder, int position) {
        // binStatus is looked up from the card's bin number. The first branch is overridden by the
        // checks below.
        binStatus = getBankStatus(((SavedCard) cards.get(position)).getBinNumber());

        if (binStatus == 0) {
            disableProceed(holder);
        } else {
            enableProceed(holder);
        }

        // These checks set the final state: a required CVV shorter than cvvLength disables,
        // otherwise a non-null stored tenure enables unless the bank is down.
        if (((SavedCard) cards.get(position)).getCardType().isCVVRequired && holder.cvvField.getText().toString().length() < ((SavedCard) cards.get(position)).getCardType().cvvLength) {
            disableProceed(holder);
        } else if (binStatus != 0 && emiTenures.containsKey(position) && emiTenures.get(position) != null) {
            enableProceed(holder);
        } else {
            disableProceed(holder);
        }
    }

    private void enableProceed(CardViewHolder holder) {
        holder.proceedText.setEnabled(true);
        holder.proceedLayout.setEnabled(true);
    }

    private void disableProceed(CardViewHolder holder) {
        holder.proceedText.setEnabled(false);
        holder.proceedLayout.setEnabled(false);
    }

    /**
     * A bin that has no entry in the issuing-bank map returns 1 and is treated as up. Only an
     * explicit status code decides otherwise.
     */
    private int getBankStatus(String cardDigits) {
        HashMap<String, CardStatus> issuingBankStatus = AddClassValue.getIssuingBankDownStatus();

        if (issuingBankStatus.containsKey(cardDigits)) {
            return ((CardStatus) issuingBankStatus.get(cardDigits)).getStatusCode();
        } else {
            return 1;
        }
    }

    private void notifyCardExpanded() {
        if (listener != null) {
            listener.onCardExpandStart();
        }
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Stores the tenure for clickedPosition, not for the expanded card, and rebinds that row so
     * its tenure text and button state refresh.
     */
    public void setEmiTenure(EmiTenure tenure) {
        emiTenures.put(clickedPosition, tenure);
        notifyItemChanged(clickedPosition);
    }

    /**
     * Lets the host close the open card. It does nothing when no card is expanded, and, unlike a
     * tap, it does not call onCardCollapse.
     */
    public void collapse() {
        if (expandedPosition >= 0) {
            expandedPosition = -1;
            notifyItemChanged(lastExpandedPosition);
            notifyItemChanged(expandedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return cards != null && cards.size() > 0 ? cards.size() : 0;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        private final TextView bankNameText;
        private final TextView cardNumberText;
        private final ImageView cardIcon;
        private final RelativeLayout topLayout;
        private final LinearLayout bottomLayout;
        private final ImageView expandIcon;
        private final EditText cvvField;
        private final TextView cvvHintText;
        private final ImageView cvvIcon;
        private final LinearLayout proceedLayout;
        private final TextView proceedText;
        private final RelativeLayout emiLayout;
        private final TextView emiTenureText;
        private final ImageView emiIcon;
        private TextWatcher cvvWatcher;

        public CardViewHolder(View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.rlSavedCardTop);
            cardIcon = itemView.findViewById(R.id.ivCardTypeIcon);
            bankNameText = itemView.findViewById(R.id.tvCardBankName);
            cardNumberText = itemView.findViewById(R.id.tvCardNumber);
            expandIcon = itemView.findViewById(R.id.ivExpandCollapse);
            bottomLayout = itemView.findViewById(R.id.llSavedCardBottom);
            cvvField = itemView.findViewById(R.id.etCvv);
            cvvIcon = itemView.findViewById(R.id.ivCvv);
            cvvHintText = itemView.findViewById(R.id.tvCvvHintLabel);
            emiLayout = itemView.findViewById(R.id.rlEmiTenure);
            emiTenureText = itemView.findViewById(R.id.tvEMITenure);
            emiIcon = itemView.findViewById(R.id.ivExpandEmiTenure);
            proceedLayout = itemView.findViewById(R.id.llProceedBtn);
            proceedText = itemView.findViewById(R.id.tvProceedPayButton);
        }
    }

    /**
     * Callbacks to the host for expand and collapse, the pay tap with the stored tenure's bank
     * code, and the request to pick a tenure, where the current tenure is null if none is stored.
     */
    public interface SavedCardListener {
        void onCardExpandStart();

        void onCardCollapse();

        void onProceedPayment(int position, SavedCard card, String bankCode);

        void onEmiSelected(int position, EmiTenure emiTenure);
    }

    public interface EmiSelectionListener {
        void onEmiTenureChosen(EmiTenure emiTenure);

        void onEmiCleared();
    }
}
