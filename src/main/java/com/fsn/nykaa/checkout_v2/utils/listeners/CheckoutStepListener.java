/*
 * Callback contract for selecting a step by its integer id, completing a step, going back and
 * reporting a step error.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

public interface CheckoutStepListener {
    void onStepSelected(int stepId);
    void onStepComplete();

    void onStepBack();

    void onStepError(String message);
}
