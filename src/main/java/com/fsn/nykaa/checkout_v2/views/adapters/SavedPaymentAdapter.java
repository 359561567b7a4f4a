/*
 * Renders saved payment methods (cards, UPI, net banking and an auto-debit wallet) as expandable
 * rows, with at most one row expanded at a time. bindItem dispatches on each row's saved-payment
 * type string. Shared adapter state ties header clicks to redraws: selectedPosition,
 * lastExpandedPosition and pendingBalancePosition decide which rows are notified and rebound. The
 * pay button's state comes from the CVV length, a blocked-BIN list in the cart's payment details
 * and a per-BIN bank status table, and it is recomputed both on bind and by a CVV TextWatcher.
 * Until setSavedPayments supplies a list, getItemCount reports zero rows; setExtraDiscounts and
 * updatePayTmBalance push later data in.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.models.data.PaymentAlert;
import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;
import com.fsn.nykaa.checkout_v2.utils.PaymentOptionsBuilder;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.AddClassValue;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.PaymentDetails;
import com.fsn.nykaa.superstore.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.payu.india.Model.CardStatus;

import in.pellalor.pgwrapper.utils.CardTypes;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedPaymentAdapter extends RecyclerView.Adapter {

    /**
     * Raw map keyed by getPaymentKey (a card's lowercased payment mode, or the saved-payment
     * type), with values cast to PaymentExtraDiscObj when read; it stays null until
     * setExtraDiscounts is called.
     */
    private HashMap extraDiscounts;
    private final CartPaymentModel cartPaymentModel;
    private ArrayList<SavedPaymentInfo> savedPayments; // saved cards, UPI, net banking and Paytm rows
    /**
     * Index of the single expanded row, or -1 when none is; bindItem expands a row only when its
     * position equals this value.
     */
    private int selectedPosition = -1;
    /**
     * Position of the row last bound in expanded state, so a later header click can notify it to
     * redraw collapsed; it starts at 0.
     */
    private int lastExpandedPosition;
    private final Context context;
    /**
     * Status code from the most recent updateCardBinState call; getIssuingBankStatus yields 1 for
     * a BIN that has no entry.
     */
    private int bankDownStatus;
    private SavedPaymentListener listener;
    /**
     * Row whose add-money button was last tapped, or -1; updatePayTmBalance consumes it and resets
     * it.
     */
    private int pendingBalancePosition = -1;

    public SavedPaymentAdapter(Context context, CartPaymentModel cartPaymentModel, SavedPaymentListener savedPaymentListener) {
        this.context = context;
        this.cartPaymentModel = cartPaymentModel;
        this.listener = savedPaymentListener;
    }

    @Override
    public SavedPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.layout_new_saved_payment_options_row, parent, false);
        return new SavedPaymentViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SavedPaymentViewHolder) holder, position);
    }

    /**
     * Holders are recycled across row types, so the shared parts (style, expand state, alert,
     * error and heading visibility) are reset on every bind before the type-specific binding runs.
     */
    public void bindItem(SavedPaymentViewHolder viewHolder, int position){
        boolean isExpanded = position == selectedPosition;
        bindAutoDebitStyle(viewHolder, position);
        bindExpandState(viewHolder, position, isExpanded);
        bindAlert(viewHolder, position, isExpanded);
        viewHolder.errorText.setVisibility(View.GONE);
        viewHolder.headingText.setVisibility(View.VISIBLE);
        // The previous CVV watcher is kept in the view tag; without removing it, every rebind
        // would stack another watcher still tied to an older position.
        if (viewHolder.cvvInput.getTag() instanceof TextWatcher)
            viewHolder.cvvInput.removeTextChangedListener((TextWatcher) viewHolder.cvvInput.getTag());
        // The switch matches exact, case-sensitive strings, unlike the equalsIgnoreCase checks
        // elsewhere; a type outside these four gets only the shared binding.
        switch (savedPayments.get(position).getSavedPaymentType()) {
            case "nb":
                bindBankRow(viewHolder, position);
                break;
            case "upi":
                bindUpiRow(viewHolder, position);
                break;
            case "paytm_auto_debit":
                bindPaytmWallet(viewHolder, position);
                break;
            case "saved_card":
                bindCardRow(viewHolder, position);
                // The watcher is added after bindCardRow has set the CVV length filter, and it is
                // stored in the tag so the next bind can remove it.
                TextWatcher textWatcher = createCvvWatcher(position, viewHolder);
                viewHolder.cvvInput.addTextChangedListener(textWatcher);
                viewHolder.cvvInput.setTag(textWatcher);
                break;
        }
        // Every row type gets a pay listener and the CVV tutorial listener, even when those views
        // are hidden.
        viewHolder.payButton.setOnClickListener(createPayButtonListener(viewHolder,position));
        viewHolder.cvvIcon.setOnClickListener(PaymentOptionsBuilder.cvvTutorialListener(context));
    }
    /**
     * isExpanded is captured at bind time. Clicking an expanded row sets -1 to collapse it;
     * clicking any other row selects it. Example: row 2 is open and row 5 is tapped, so
     * selectedPosition becomes 5 and rows 2 and 5 rebind, 2 collapsed and 5 expanded.
     */
    private View.OnClickListener createSelectListener(int position, boolean isExpanded){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = isExpanded ? -1 : position;
                notifyItemChanged(lastExpandedPosition);
                notifyItemChanged(selectedPosition);
                // onCardExpanded fires only when a row opens, not when it closes.
                if (!isExpanded)
                    listener.onCardExpanded();
            }
        };
    }
    /**
     * An expanded row shows its bottom area and records itself in lastExpandedPosition; the row
     * type then decides whether the CVV box, the add-balance box and the pay button show.
     */
    private void bindExpandState(SavedPaymentViewHolder viewHolder, int position, boolean isExpanded){
        SavedPaymentInfo rowInfo = savedPayments.get(position);
        if(isExpanded){
            notifyListenerExpandStarted();
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            lastExpandedPosition = position;

            if(rowInfo.getSavedPaymentType().equalsIgnoreCase("saved_card")){
                viewHolder.cvvLayout.setVisibility(View.VISIBLE);
                viewHolder.addBalanceLayout.setVisibility(View.GONE);
                updateCardBinState(viewHolder,position);
            } else if (rowInfo.getSavedPaymentType().equalsIgnoreCase("paytm_auto_debit")){
                viewHolder.cvvLayout.setVisibility(View.GONE);
                // Example: a balance of 300 against a grand total of 450 shows the add-balance
                // area and hides and disables pay; a balance of 450 or more enables pay.
                if (rowInfo.getPayTmBal() < cartPaymentModel.getGrandTotal()){ //user has less balance than payableAmount
                    viewHolder.addBalanceLayout.setVisibility(View.VISIBLE);
                    setPayButtonState(viewHolder, false);
                } else {
                    viewHolder.addBalanceLayout.setVisibility(View.GONE);
                    enablePayButton(viewHolder);
                }
            } else {
                viewHolder.cvvLayout.setVisibility(View.GONE);
                viewHolder.addBalanceLayout.setVisibility(View.GONE);
                enablePayButton(viewHolder);
            }
            viewHolder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_inpage_up_gray));
            // The amount text goes onto the pay button only while the row is expanded.
            bindPayButton(viewHolder, position);
        } else {
            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_inpage_down_arrow_neutral));
        }
    }

    /**
     * A bank status of 0 or a blocked BIN leaves pay visible but disabled whatever the CVV holds;
     * otherwise a short or empty CVV does the same.
     */
    private void updateCardBinState(SavedPaymentViewHolder viewHolder, int position){
        // A BIN with no entry in the status table counts as up (1), so only a listed BIN whose
        // code is 0 blocks payment here.
        bankDownStatus = getIssuingBankStatus(savedPayments.get(position).getBinNO());
        if (bankDownStatus == 0 || isBinBlocked(savedPayments.get(position))){
            setPayButtonState(viewHolder, true);
        } else if(savedPayments.get(position).getCardType().isCVVRequired && viewHolder.cvvInput.getText().toString().length() < savedPayments.get(position).getCardType().cvvLength){
            setPayButtonState(viewHolder, true);
        } else {
            enablePayButton(viewHolder);
        }
    }

    private void enablePayButton(SavedPaymentViewHolder viewHolder){
        viewHolder.payButton.setVisibility(View.VISIBLE);
        viewHolder.payButton.setEnabled(true);
    }

    /**
     * The button always ends up disabled here; the flag only chooses between visible (true) and
     * gone (false).
     */
    private void setPayButtonState(SavedPaymentViewHolder viewHolder, boolean isState){
        if (!isState) {
            viewHolder.payButton.setVisibility(View.GONE);
        } else {
            viewHolder.payButton.setVisibility(View.VISIBLE);
        }
        viewHolder.payButton.setEnabled(false);
    }
    private void notifyListenerExpandStarted()
    {
        if(listener != null)
            listener.onExpandStarted();
    }

    /**
     * Example: a saved card with mode "CC" maps to "cc", while a UPI row maps to its type string
     * "upi". The same key is used for discount lookups in bindOffers and bindPayButton.
     */
    private String getPaymentKey(SavedPaymentInfo payment) {
        if(payment.getSavedPaymentType().equalsIgnoreCase("saved_card"))
            return payment.getPaymentMode().toLowerCase();
        return payment.getSavedPaymentType();
    }
    /**
     * There are three cases. A discount entry with offer tags shows the discount amount in the
     * label. A wallet row without a discount shows its balance instead. Anything else hides the
     * label. An alert of the listed statuses then hides the offer views in all three cases.
     */
    private void bindOffers(SavedPaymentViewHolder viewHolder, SavedPaymentInfo payment) {
        if (extraDiscounts != null && extraDiscounts.containsKey(getPaymentKey(payment))) {
            PaymentExtraDiscObj extraDiscObj = (PaymentExtraDiscObj)extraDiscounts.get(getPaymentKey(payment));
            if (extraDiscObj != null
                    && extraDiscObj.getOfferTagList() != null
                    && !extraDiscObj.getOfferTagList().isEmpty()) {
                    viewHolder.offerLabel.setVisibility(View.VISIBLE);
                    viewHolder.offerLabel.setText(context.getResources().getString(R.string.amount_off_label, TextStyleUtils.formatRupees(extraDiscObj.getDiscAmount())));
                FlexboxLayoutManager manager;
                OfferTagRecyclerAdapter offerTagRecyclerAdapter = new OfferTagRecyclerAdapter(context, extraDiscObj.getOfferTagList(), "App:SavedDetailPage");
                manager = new FlexboxLayoutManager(context);
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setFlexWrap(FlexWrap.WRAP);
                // The tag list is attached to the recycler but left hidden, so only the amount
                // label is shown.
                viewHolder.offersRecycler.setVisibility(View.GONE);
                viewHolder.offersRecycler.setLayoutManager(manager);
                viewHolder.offersRecycler.setAdapter(offerTagRecyclerAdapter);
            } else {
                viewHolder.offerLabel.setVisibility(View.GONE);
                viewHolder.offersRecycler.setVisibility(View.GONE);
            }
        } else if(payment.getSavedPaymentType().equalsIgnoreCase("paytm_auto_debit")){
            viewHolder.offerLabel.setVisibility(View.VISIBLE);
            // A negative balance, such as the -1.0 that bindPaytmWallet treats separately, is
            // shown as "---" instead of an amount.
            if(payment.getPayTmBal() >= 0.0)
                viewHolder.offerLabel.setText(TextStyleUtils.formatRupees(payment.getPayTmBal()));
            else
                viewHolder.offerLabel.setText("---");
            viewHolder.offersRecycler.setVisibility(View.GONE);
        }else {
                viewHolder.offerLabel.setVisibility(View.GONE);
                viewHolder.offersRecycler.setVisibility(View.GONE);
            }
        // An Active alert that names banks, or any Warning or Disable alert, hides the offer label
        // and tags even if a discount exists.
        if(payment.getPaymentAlert()!=null){
            PaymentAlert alert = payment.getPaymentAlert();
            if((alert.getStatus() == PaymentAlert.PaymentAlertStatus.Active.getStatus().intValue() && alert.getBankName() != null && alert.getBankName().size() > 0) ||
                alert.getStatus() == PaymentAlert.PaymentAlertStatus.Warning.getStatus().intValue() || alert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus().intValue()){
                viewHolder.offerLabel.setVisibility(View.GONE);
                viewHolder.offersRecycler.setVisibility(View.GONE);
        }}
    }
    /**
     * The payable amount is the discount entry's final order amount when one exists under the
     * row's key, and otherwise the grand total. Example: a total of 1000 and a final amount of 900
     * passes (1000, 900); with no discount entry it passes (1000, 1000).
     */
    private void bindPayButton(SavedPaymentViewHolder savedPaymentViewHolder, int position) {
        double payableAmount;
        double grandTotal= cartPaymentModel.getGrandTotal();
        String key = getPaymentKey(savedPayments.get(position));
            if (extraDiscounts != null && extraDiscounts.containsKey(key)) {
                PaymentExtraDiscObj payObj = (PaymentExtraDiscObj) extraDiscounts.get(key);
                payableAmount = payObj.getFinalOrderAmount();
            } else
                payableAmount = grandTotal;

        TextStyleUtils.showStrikethroughPrice(grandTotal, payableAmount, savedPaymentViewHolder.payButton);
    }

    private View.OnClickListener createPayButtonListener(SavedPaymentViewHolder viewHolder, int position){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavedPaymentInfo rowInfo = savedPayments.get(position);
                switch (rowInfo.getSavedPaymentType()){
                    case "saved_card":
                        // The CVV is copied into the row data only when its length is exactly
                        // cvvLength; otherwise the SavedPaymentInfo keeps whatever CVV it held
                        // before, and the listener is still called.
                        if (viewHolder.cvvInput.getText().toString().length() == rowInfo.getCardType().cvvLength){
                            rowInfo.setCvv(viewHolder.cvvInput.getText().toString());
                        }
                        break;
                }
                listener.onPaymentSelected(position,rowInfo);
            }
        };
    }

    /**
     * This runs first on every bind so a recycled holder loses the wallet styling (hidden
     * description, pink label) when it shows a different type.
     */
    private void bindAutoDebitStyle(SavedPaymentViewHolder viewHolder, int position){
        SavedPaymentInfo info = savedPayments.get(position);
        if (info.getSavedPaymentType().equalsIgnoreCase("paytm_auto_debit")) {
            viewHolder.descText.setVisibility(View.GONE);
            viewHolder.offerLabel.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
        } else {
            viewHolder.descText.setVisibility(View.VISIBLE);
            viewHolder.offerLabel.setTextColor(context.getResources().getColor(R.color.mango));
        }
    }
    /**
     * Captures the position and holder at bind time; bindItem removes this watcher before the
     * holder is bound again.
     */
    private TextWatcher createCvvWatcher(int position, SavedPaymentViewHolder viewHolder){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The length filter set in bindCardRow caps input at cvvLength, so this equality
                // marks a complete CVV. For example, with cvvLength 3, "123" enables pay unless
                // the BIN is blocked or its bank is down, while "12" or "" keep it disabled.
                if(s.toString().length() == savedPayments.get(position).getCardType().cvvLength){
                    if(!isBinBlocked(savedPayments.get(position)) && getIssuingBankStatus(savedPayments.get(position).getBinNO()) != 0)
                        enablePayButton(viewHolder);
                    // The keyboard is hidden once the CVV is complete, even when a blocked BIN or
                    // a down bank keeps pay disabled.
                    NKUtils.hideKeyboard(context,viewHolder.cvvInput);
                }
                // A partial CVV, for example "1" when cvvLength is 3, leaves pay visible but
                // disabled.
                if(s.toString().length()!=0 && s.toString().length()<savedPayments.get(position).getCardType().cvvLength)
                    setPayButtonState(viewHolder,true);
                if(s.toString().length() == 0)
                    setPayButtonState(viewHolder,true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    private void bindCardRow(SavedPaymentViewHolder viewHolder, int position) {
        SavedPaymentInfo info = savedPayments.get(position);
        viewHolder.cardIcon.setImageResource(info.getCardType().frontResource);
        bindPaymentHeading(viewHolder, info);
        viewHolder.descText.setText(info.getPaymentDesc());
        InputFilter[] cvvFilter = {new InputFilter.LengthFilter(info.getCardType().cvvLength)};
        // The CVV hint differs only for the CardTypes.AMEX constant; every other card type gets
        // the generic message.
        if(info.getCardType().equals(CardTypes.AMEX))
            viewHolder.cvvHintText.setText(context.getString(R.string.cvv_amex_msg));
        else
            viewHolder.cvvHintText.setText(context.getString(R.string.cvv_msg));
        viewHolder.cvvInput.setFilters(cvvFilter);
        // A blocked BIN shows an error line with an alert icon; updateCardBinState also keeps pay
        // disabled for it.
        if(isBinBlocked(info)){
            viewHolder.errorText.setVisibility(View.VISIBLE);
            viewHolder.errorText.setText(context.getString(R.string.bin_down_error_msg));
            viewHolder.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rate_review_alert, 0, 0, 0);
        }
        else
            viewHolder.errorText.setVisibility(View.GONE);
        bindOffers(viewHolder, info);
    }

    /**
     * Returns true only when the gateway is "payu" (ignoring case), the BIN is non-empty, and the
     * cart's payment details hold a BIN list that contains it; any missing piece yields false.
     */
    private boolean isBinBlocked(SavedPaymentInfo info){
        if(!TextUtils.isEmpty(info.getPaymentGateWay()) && info.getPaymentGateWay().equalsIgnoreCase("payu")){
                PaymentDetails paymentDetails = cartPaymentModel.getPaymentDetails();
                if (!TextUtils.isEmpty(info.getBinNO()) && paymentDetails!=null && paymentDetails.getAllBinList()!=null && paymentDetails.getAllBinList().contains(info.getBinNO()))
                    return true;
        }
        return false;
    }
    /**
     * Looks the BIN up in the shared status map from AddClassValue. Example: an absent BIN returns
     * the default 1, while a listed BIN returns its status code, and callers treat 0 as down.
     */
    private int getIssuingBankStatus(String bin) {
        int status = 1;
        HashMap<String, CardStatus> issuingBankDownStatus = AddClassValue.getIssuingBankDownStatus();
        if (issuingBankDownStatus.containsKey(bin)) {
            CardStatus cardStatus = issuingBankDownStatus.get(bin);
            status = cardStatus.getStatusCode();
        }
        return status;
    }
    private void bindUpiRow(SavedPaymentViewHolder viewHolder, int position) {
        SavedPaymentInfo info = savedPayments.get(position);
        // The icon loads from the intent URL with the row's drawable as fallback, or a placeholder
        // when the row has no drawable.
        ImageLoader2.getInstance().loadWithFallback(viewHolder.cardIcon, info.getIconIntentUrl(), info.getUpiIconDrawable(),
                info.getUpiIconDrawable() != null ? info.getUpiIconDrawable() : ContextCompat.getDrawable(context, R.drawable.ic_place_holder));
        // A null heading hides the heading text; otherwise a non-empty app title is shown in
        // preference to the payment-mode heading.
        if(info.getPaymentModeHeading()!=null){
            viewHolder.headingText.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info.getAppTitle()))
                viewHolder.headingText.setText(info.getAppTitle());
            else
                viewHolder.headingText.setText(info.getPaymentModeHeading());
        }
        else{
            viewHolder.headingText.setVisibility(View.GONE);
        }
        viewHolder.descText.setText(info.getPaymentDesc());
        bindOffers(viewHolder, info);
    }

    private void bindBankRow(SavedPaymentViewHolder viewHolder, int position) {
        SavedPaymentInfo info = savedPayments.get(position);
        // A resource id of 0 means the bank code has no icon, so the generic bank drawable is
        // used.
        int bankRes = NKUtils.getBankIconResId(info.getBankCode());
        if (bankRes != 0)
            viewHolder.cardIcon.setImageResource(bankRes);
        else
            viewHolder.cardIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.single_bank));

        viewHolder.headingText.setText(info.getPaymentModeHeading());
        viewHolder.descText.setText(info.getPaymentDesc());
        bindOffers(viewHolder, info);
    }

    private void bindPaytmWallet(SavedPaymentViewHolder viewHolder, int position) {
        SavedPaymentInfo info = savedPayments.get(position);
        viewHolder.cardIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_paytm_wallet));
        viewHolder.headingText.setText(info.getPaymentModeHeading());

        bindOffers(viewHolder, info);

        // A balance of -1.0 is excluded here. Example: a total of 450.50 and a balance of 300
        // gives ceil(150.5) = 151, shown on the button and passed as the int 151 to onAddBalance.
        if(info.getPayTmBal() < cartPaymentModel.getGrandTotal() && info.getPayTmBal()!=-1.0){
            double amountToBeAdded = Math.ceil(cartPaymentModel.getGrandTotal() - info.getPayTmBal());

            viewHolder.insufficientBalText.setVisibility(View.GONE);
            viewHolder.addMoneyButton.setEnabled(true);
            viewHolder.addMoneyButton.setText(context.getString(R.string.add_money_and_pay,TextStyleUtils.formatRupees(amountToBeAdded)));

            viewHolder.addMoneyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddBalance((int) amountToBeAdded);
                    // Records the tapped row so a later updatePayTmBalance knows which row to
                    // update and redraw.
                    pendingBalancePosition=position;
                }
            });

        } else{
            // Reached when the balance covers the total or equals -1.0; add-money is disabled in
            // both cases.
            viewHolder.insufficientBalText.setText("Fetching Balance...");
            viewHolder.addMoneyButton.setEnabled(false);
        }

    }

    /**
     * Rebinds every row so offer labels and pay amounts pick up the new discounts.
     */
    public void setExtraDiscounts(HashMap extraDiscounts) {
        this.extraDiscounts = extraDiscounts;
        notifyDataSetChanged();
    }

    /**
     * An empty heading, or the literal string "null", gives a plain "Credit Card" or "Debit Card";
     * otherwise the heading is prefixed, as in heading + "-Credit Card". Any mode other than "cc"
     * counts as debit.
     */
    private void bindPaymentHeading(SavedPaymentViewHolder viewHolder, SavedPaymentInfo info) {
        if (TextUtils.isEmpty(info.getPaymentModeHeading()) || info.getPaymentModeHeading().equalsIgnoreCase("null")) {
            if (info.getPaymentMode().equalsIgnoreCase("cc")) {
                viewHolder.headingText.setText("Credit Card");
            } else {
                viewHolder.headingText.setText("Debit Card");
            }
        } else {
            if (info.getPaymentMode().equalsIgnoreCase("cc")) {
                viewHolder.headingText.setText(info.getPaymentModeHeading() + "-Credit Card");
            } else {
                viewHolder.headingText.setText(info.getPaymentModeHeading() + "-Debit Card");
            }

       }
    }

    /**
     * Passing true applies the greyed-out colours and false the normal ones; only text and icon
     * colours change here.
     */
    private void setRowEnabled(SavedPaymentViewHolder viewHolder, boolean isEnable ) {
        if (isEnable) {
            viewHolder.headingText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.greyed_out_payment_disable));
            viewHolder.descText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.greyed_out_payment_disable));
            viewHolder.expandIcon.setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.greyed_out_payment_disable));
        } else {
            viewHolder.headingText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.charcoal_grey));
            viewHolder.descText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.steel));
            viewHolder.expandIcon.setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.red_pink));
        }
    }
    /**
     * A Disable alert greys the row and removes the header click, so it cannot be expanded; any
     * other alert, or none, keeps it clickable. Warning text can show only when an alert exists.
     */
    private void bindAlert(SavedPaymentViewHolder viewHolder, int position, boolean isExpanded){
        SavedPaymentInfo info = savedPayments.get(position);
        if(info.getPaymentAlert()!=null){
            PaymentAlert alert = info.getPaymentAlert();
            if(!TextUtils.isEmpty(info.getAppWarning())){
                viewHolder.warningText.setVisibility(View.VISIBLE);
                viewHolder.warningText.setText(info.getAppWarning());
            } else {
                viewHolder.warningText.setVisibility(View.GONE);
            }
            if(alert.getStatus() == PaymentAlert.PaymentAlertStatus.Disable.getStatus().intValue()){
                setRowEnabled(viewHolder,true);
                viewHolder.topLayout.setOnClickListener(null);
            } else {
                setRowEnabled(viewHolder,false);
                viewHolder.topLayout.setOnClickListener(createSelectListener(position,isExpanded));
            }
        } else {
            viewHolder.topLayout.setOnClickListener(createSelectListener(position,isExpanded));
            viewHolder.warningText.setVisibility(View.GONE);
            setRowEnabled(viewHolder,false);
        }
    }

    /**
     * Stores the given list itself and rebinds everything; its elements are read back as
     * SavedPaymentInfo.
     */
    public void setSavedPayments(ArrayList savedPayments) {
        this.savedPayments = savedPayments;
        notifyDataSetChanged();
    }

    /**
     * Acts only after an add-money tap has recorded a row. It stores the new balance, rebinds that
     * row and clears the marker, so a second call without a new tap does nothing.
     */
    public void updatePayTmBalance(double balance) {
        if(pendingBalancePosition!=-1){
            SavedPaymentInfo info = savedPayments.get(pendingBalancePosition);
            info.setPayTmBal(balance);
            notifyItemChanged(pendingBalancePosition);
            pendingBalancePosition=-1;
        }
    }

    @Override
    public int getItemCount() {
        if (savedPayments != null && savedPayments.size() > 0)
            return savedPayments.size();
        else
            return 0;
    }

    /**
     * Does nothing when no row is expanded; otherwise it resets the selection and redraws the last
     * expanded row collapsed.
     */
    public void clearSelection() {
        if(selectedPosition>=0){
            selectedPosition=-1;
            notifyItemChanged(lastExpandedPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Views are looked up once per inflated row, and the same holder is reused for every payment
     * type.
     */
    public class SavedPaymentViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout topLayout;
        private final AppCompatImageView cardIcon;
        private final TextView headingText;
        private final TextView descText;
        private final TextView warningText;
        private final TextView offerLabel;
        private final ImageView expandIcon;
        private TextView errorText;

        private final LinearLayout bottomLayout;
        private final RecyclerView offersRecycler;
        private final LinearLayout cvvLayout;
        private final TextInputEditText cvvInput;
        private final ImageView cvvIcon;
        private final TextView payButton;
        private final LinearLayout addBalanceLayout;
        private final TextView insufficientBalText;
        private final Button addMoneyButton;
        private TextView cvvHintText;
        public SavedPaymentViewHolder(View itemView) {
            super(itemView);

            topLayout = itemView.findViewById(R.id.rlSavedCardTop);
            cardIcon = itemView.findViewById(R.id.ivCardTypeIcon);
            headingText = itemView.findViewById(R.id.tvPaymentTypeHead);
            descText = itemView.findViewById(R.id.tvDesc);
            warningText = itemView.findViewById(R.id.tvWarning);
            offerLabel = itemView.findViewById(R.id.tvOfferLabel);
            expandIcon = itemView.findViewById(R.id.ivExpandCollapse);
            errorText = itemView.findViewById(R.id.error_msg);

            bottomLayout = itemView.findViewById(R.id.llSavedCardBottom);
            offersRecycler = itemView.findViewById(R.id.rvExtraOffers);
            cvvLayout = itemView.findViewById(R.id.llSavedCardCvv);
            cvvInput = itemView.findViewById(R.id.etCvv);
            cvvIcon = itemView.findViewById(R.id.ivCvv);
            payButton = itemView.findViewById(R.id.tvProceedPayButton);

            addBalanceLayout = itemView.findViewById(R.id.llAddPaytmBalance);
            insufficientBalText = itemView.findViewById(R.id.tvInsufficientBal);
            addMoneyButton = itemView.findViewById(R.id.btnWalletAddMoney);
            cvvHintText = itemView.findViewById(R.id.cvv_hint_label);
        }
    }

    /**
     * onPaymentSelected comes from the pay button, onCardExpanded from a header click that opens a
     * row, onAddBalance from add-money with the rounded-up shortfall, and onExpandStarted each
     * time a row binds expanded.
     */
    public interface SavedPaymentListener {
        public void onPaymentSelected(int position, SavedPaymentInfo paymentInfo);
        public void onCardExpanded();
        public void onAddBalance(int payableAmount);

        public void onExpandStarted();
    }
}
