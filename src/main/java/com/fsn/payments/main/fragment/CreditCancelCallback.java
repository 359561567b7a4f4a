/*
 * Dialog button callback for a failed credit registration: OK does nothing, and Cancel finishes
 * the activity behind the register fragment by casting the context that fragment stored in
 * onAttach.
 */
package com.fsn.payments.main.fragment;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.infrastructure.util.MessageDialog;

class CreditCancelCallback implements MessageDialog.ButtonCallback {

    final NykaaCreditRegisterFragment fragment;

    CreditCancelCallback(NykaaCreditRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkButtonClicked(TextView button) {

    }

    @Override
    public void onCancelButtonClicked(TextView button) {
        ((AppCompatActivity) fragment.context).finish();
    }
}
