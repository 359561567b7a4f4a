package com.fsn.payments;

import androidx.annotation.StyleRes;

/**
 * Names of the style resources the library reads, aliases of the fields of R.style.
 */
public abstract class PaymentStyles {

    @StyleRes
    public static final int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;

    @StyleRes
    public static final int PaymentCustomBottomSheetDialog = R.style.PaymentCustomBottomSheetDialog;
}
