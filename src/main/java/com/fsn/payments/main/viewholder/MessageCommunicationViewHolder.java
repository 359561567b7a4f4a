/*
 * Shows one message line in the payment list. An offer message from the request takes priority;
 * otherwise the text and JSON from the request's remote config are used. Both paths end in
 * PaymentUtils.showMessage.
 */
package com.fsn.payments.main.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.util.PaymentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCommunicationViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView messageText;

    public MessageCommunicationViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.textViewMessageCommunication);
    }

    public static MessageCommunicationViewHolder create(ViewGroup parent) {
        View paymentMethodView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_message_communication, parent, false);
        return new MessageCommunicationViewHolder(paymentMethodView);
    }

    public void bind(PaymentRequest paymentRequest) {
        // The offer path needs both an offer key and an offer message that is non-empty after
        // emptyIfNull; in every other case the remote-config message is shown.
        if(PaymentUtils.hasOfferKey(paymentRequest) && !TextUtils.isEmpty(PaymentUtils.emptyIfNull(PaymentUtils.getOfferMessage(paymentRequest)))) {
            JSONObject jsonObject = new JSONObject();
            // The fixed keys and values cannot make put fail here, but JSONException is a checked
            // exception, so it must be caught.
            try {
                jsonObject.put("attributedMessage", PaymentUtils.getOfferMessage(paymentRequest));
                jsonObject.put("type", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PaymentUtils.showMessage(itemView.getContext(),messageText, jsonObject, PaymentUtils.getOfferMessage(paymentRequest));
        } else {
            String messageString = paymentRequest.getRemoteConfig().getMessageCommunication();
            JSONObject messageJsonObject = paymentRequest.getRemoteConfig().getMessageCommunicationJson();
            // This path clears any compound drawables and sets the offer background before showing
            // the remote-config text and JSON.
            messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            messageText.setBackgroundResource(R.drawable.background_offer_payment);
            PaymentUtils.showMessage(itemView.getContext(), messageText, messageJsonObject, messageString);
        }
    }
}
