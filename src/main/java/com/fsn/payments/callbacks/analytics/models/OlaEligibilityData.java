/*
 * Result of an Ola eligibility check: whether the user is eligible, whether Ola pay is enabled,
 * and the message that came with it.
 */
package com.fsn.payments.callbacks.analytics.models;

public class OlaEligibilityData {

	//region Variables

    private boolean olaEligible;

    /**
     * Set from the executor's olaPayEnable argument, independent of eligibility.
     */
    private boolean olaAvailable;

    private String olaMessage;

	//endregion
	//region Setter Methods

    public void setOlaEligible(boolean olaEligible) {
        this.olaEligible = olaEligible;
    }

    public void setOlaAvailable(boolean olaAvailable) {
        this.olaAvailable = olaAvailable;
    }

    public void setOlaMessage(String olaMessage) {
        this.olaMessage = olaMessage;
    }

	//endregion

}
