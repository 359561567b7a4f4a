/*
 * Copies array resource ids from the generated R class into public constants, so other code can
 * read them through this one class.
 */
package com.payu.commonui;

public abstract class CommonUiIds {
    public static final int userCancellationFeedback = R.array.userCancellationFeedback;

    /**
     * Three related array ids follow: a base set, then separate dev and prod sets, each kept as
     * its own resource.
     */
    public static final int com_google_android_gms_fonts_certs = R.array.com_google_android_gms_fonts_certs;
    public static final int com_google_android_gms_fonts_certs_dev = R.array.com_google_android_gms_fonts_certs_dev;
    public static final int com_google_android_gms_fonts_certs_prod = R.array.com_google_android_gms_fonts_certs_prod;
}
