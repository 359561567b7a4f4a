/*
 * Reports which payment method opened or closed, by its key and a collapsed flag, together with
 * the method item and saved-methods info for subscribers. All four values are set once in the
 * constructor with no setters, though the two objects are passed by reference and may still
 * change.
 */
package com.fsn.payments.infrastructure.eventbus.events;

import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.model.SavedPaymentMethodsInfo;

/**
 * Posted when a payment method's details open or close.
 */
public class ExpandCollapseEvent {

    private String methodKey;

    private boolean collapsed;

    private FinalAllPaymentMethod paymentMethodItem;

    private SavedPaymentMethodsInfo savedPaymentMethodsInfo;

    public ExpandCollapseEvent(String methodKey, boolean collapsed, FinalAllPaymentMethod paymentMethodItem, SavedPaymentMethodsInfo savedPaymentMethodsInfo) {
        this.methodKey = methodKey;
        this.collapsed = collapsed;
        this.paymentMethodItem = paymentMethodItem;
        this.savedPaymentMethodsInfo = savedPaymentMethodsInfo;
    }

    public String getMethodKey() {
        return methodKey;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public FinalAllPaymentMethod getPaymentMethodItem() {
        return paymentMethodItem;
    }

    public SavedPaymentMethodsInfo getSavedPaymentMethodsInfo() {
        return savedPaymentMethodsInfo;
    }
}
