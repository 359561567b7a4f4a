/*
 * Shows the price breakup rows for the order in a nested list and keeps them in step with offer
 * changes. bind stores the request and shows the rows built with no offers rule. Two event-bus
 * handlers later rebuild the rows through PaymentUtils.buildInvoiceItems. One rebuild uses the
 * rule from the latest card-offer update. The other uses a rule picked when a payment method
 * expands or collapses. The handlers share two fields: billingInfo, set only by bind, and
 * offersRule, set only by the card-offer handler.
 */
package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.eventbus.EventBus2;
import com.fsn.payments.infrastructure.eventbus.events.CardOfferUpdateEvent;
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.main.adapter.PaymentBreakupAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class PaymentOffersViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private PaymentBreakupAdapter offersAdapter;
    /**
     * This is the rule from the latest CardOfferUpdateEvent. It stays null until the first such
     * event, and a later event replaces it, even with null.
     */
    private PaymentOffersRule offersRule;
    private PaymentRequest billingInfo;

    public PaymentOffersViewHolder(View itemView) {
        super(itemView);
        // Registered in the constructor, so events can arrive before bind. Both handlers ignore
        // them until bind has stored billingInfo. The screen's destroy unregisters it.
        EventBus2.getInstance().register(this, itemView.getContext());
        recyclerView = itemView.findViewById(ViewIds.recyclerViewPaymentMethods);
        offersAdapter = new PaymentBreakupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(offersAdapter);
    }

    public static PaymentOffersViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_methods_content, parent, false);
        return new PaymentOffersViewHolder(itemView);
    }

    public void bind(PaymentRequest billingInfo) {
        if (offersAdapter != null) {
            // The adapter is set in the constructor, so this check passes on every bind. Storing
            // billingInfo here is what lets the event handlers start rebuilding rows.
            this.billingInfo = billingInfo;
            ArrayList items = PaymentUtils.buildInvoiceItems(billingInfo,
                    null);
            // billingInfo must not be null, because its customer email is read here and used as
            // the adapter's help text.
            String customerEmail = billingInfo.getCustomerEmail();
            offersAdapter.setHelpText(customerEmail);
            offersAdapter.setItems(items);
        }
    }

    @Subscribe
    public void OnCardOfferUpdate(CardOfferUpdateEvent event) {
        if (event != null && offersAdapter != null && billingInfo != null) {
            // The rule is saved before the rebuild, so a later expand of a card method can reuse
            // it.
            this.offersRule = event.getOffersRule();
            ArrayList items = PaymentUtils.buildInvoiceItems(billingInfo,
                    offersRule);
            offersAdapter.setItems(items);
        }
    }

    @Subscribe
    public void OnExpandCollapseEvent(ExpandCollapseEvent event) {
        // Events with no payment method item are ignored. On expand, the item's getPaymentMethod()
        // is called without a null check.
        if (event != null && event.getPaymentMethodItem() != null && offersAdapter != null) {
            if (billingInfo != null) {
                // The rows built without any rule are used directly on collapse. On expand they
                // are replaced by rows built with a rule.
                ArrayList items = PaymentUtils.buildInvoiceItems(billingInfo,
                        null);
                if (event.isCollapsed()) {
                    offersAdapter.setItems(items);
                } else {
                    // Card methods use the rule from the last card offer update
                    if (!"cc".equalsIgnoreCase(event.getPaymentMethodItem().getPaymentMethod().getPaymentMethodKey()) &&
                            !"dc".equalsIgnoreCase(event.getPaymentMethodItem().getPaymentMethod().getPaymentMethodKey())
                    ) {
                        items = PaymentUtils.buildInvoiceItems(billingInfo, event.getPaymentMethodItem().getPaymentOffersRule());
                    } else {
                        items = PaymentUtils.buildInvoiceItems(billingInfo, offersRule);
                    }
                    offersAdapter.setItems(items);
                }
            }
        }
    }
}
