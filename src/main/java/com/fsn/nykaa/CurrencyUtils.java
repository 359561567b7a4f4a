package com.fsn.nykaa;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money amounts as shown in the app.
 */
public class CurrencyUtils {

    /**
     * The amount with two decimals and Indian digit grouping (1,23,456.50), without the rupee
     * sign.
     */
    public static String formatCurrencyWithDecimalWithoutRupeeSign(double amount) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        String sign = amount < 0 ? "-" : "";
        String plain = new DecimalFormat("0.00", symbols).format(Math.abs(amount));
        String whole = plain.substring(0, plain.indexOf('.'));
        String fraction = plain.substring(plain.indexOf('.'));
        if (whole.length() > 3) {
            String lastThree = whole.substring(whole.length() - 3);
            String rest = whole.substring(0, whole.length() - 3);
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < rest.length(); i++) {
                if (i > 0 && (rest.length() - i) % 2 == 0) {
                    grouped.append(',');
                }
                grouped.append(rest.charAt(i));
            }
            whole = grouped + "," + lastThree;
        }
        return sign + whole + fraction;
    }

    /**
     * The amount as the quantity dropdown shows it: the rupee sign, Indian digit grouping and two
     * decimals (₹1,234.50).
     */
    public static String formatCurrencyWithDecimalForQuantityDropdown(double amount) {
        return "\u20B9" + formatCurrencyWithDecimalWithoutRupeeSign(amount);
    }
}
