package com.fsn.nykaa.checkout_v2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting for checkout, wallet and profile screens.
 */
public class CheckoutDateUtils {
    private static CheckoutDateUtils instance;

    public static synchronized CheckoutDateUtils getInstance() {
        if (instance == null) {
            instance = new CheckoutDateUtils();
        }
        return instance;
    }

    /**
     * Null for a null date.
     */
    public String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public String getDateInRequiredFormat(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * Null when the text is null or does not match the pattern.
     */
    public Date parseDate(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A day-month-year pattern whose day carries its English ordinal suffix (1st, 2nd, 3rd, 4th,
     * 11th ...).
     */
    public String getPattern(Date date) {
        String suffix = "th";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (day < 11 || day > 13) {
                switch (day % 10) {
                    case 1: suffix = "st"; break;
                    case 2: suffix = "nd"; break;
                    case 3: suffix = "rd"; break;
                    default: break;
                }
            }
        }
        return "d'" + suffix + "' MMM yyyy";
    }
}
