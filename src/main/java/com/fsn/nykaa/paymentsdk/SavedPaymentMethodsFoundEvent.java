package com.fsn.nykaa.paymentsdk;

/**
 * Posted when the payments library has built the shopper's saved payment methods: whether it found
 * any.
 */
public class SavedPaymentMethodsFoundEvent {
    private final boolean savedMethodsFound;

    public SavedPaymentMethodsFoundEvent(boolean savedMethodsFound) {
        this.savedMethodsFound = savedMethodsFound;
    }

    public boolean isSavedMethodsFound() {
        return savedMethodsFound;
    }
}
