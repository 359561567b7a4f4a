/*
 * Contract for asking a host to show a WarningPopupDialog confirmation with a tag and title,
 * passing along its ActionListener.
 */
package com.fsn.nykaa.plp2.presentation;

import com.fsn.nykaa.common.presentation.ui.WarningPopupDialog;

public abstract interface ConfirmDialogListener {
    
    public abstract void showConfirmDialog(String jsonTag, String title,
            WarningPopupDialog.ActionListener listener);
}
