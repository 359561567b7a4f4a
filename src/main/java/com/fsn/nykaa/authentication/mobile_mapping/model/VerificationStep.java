/*
 * Lists the phone-verification screens, each paired with the layout resource getLayout returns:
 * account protection, thanks for input, OTP auto-reading, number verified and OTP entry.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model;

import com.fsn.nykaa.superstore.R;

public enum VerificationStep {
    ProtectYourAccount(R.layout.protect_your_account),
    ThanksForInput(R.layout.thankyou_for_input),
    AutoReadingOTP(R.layout.auto_reading_otp),
    PhoneNumberVerified(R.layout.number_verified),
    EnterOTP(R.layout.enter_otp);

    private int layoutId;

    VerificationStep(int layoutId){
        this.layoutId = layoutId;
    }

    public int getLayout(){
        return layoutId;
    }
}
