/*
 * Holds six fixed int identifiers by name in an abstract class used only for its static constants;
 * being compile-time constants, they are copied into callers when those are compiled.
 */
package com.fsn.payments;

public abstract class PaymentFontIds {
    public static final int payment_font_default_source_sans_pro_bold = 2131296263;
    public static final int payment_font_default_source_sans_pro_light = 2131296264;
    public static final int payment_font_default_source_sans_pro_regular = 2131296265;
    public static final int payment_font_default_source_sans_pro_semi_bold = 2131296266;
    public static final int roboto_medium = 2131296267;
    public static final int roboto_regular = 2131296268;
}
