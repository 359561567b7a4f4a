// Stand-in for the gateway SDK's post-building base (no registry serves the SDK): parameter encoding, result objects and plain card checks; no EMI bank lists.
package com.payu.paymentparamhelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BrandsCategoriesViewModel {

    /** "name=value&", the value URL-encoded when encode is set. */
    protected String getPostParamPair(String name, String value, boolean encode) {
        String text = value == null ? "" : value;
        if (encode) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return name + "=" + text + "&";
    }

    protected String trimAmpersand(String post) {
        String result = post;
        while (result.endsWith("&")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    protected PostData getReturnData(int code, String status, String result) {
        return new PostData(code, status, result);
    }

    protected PostData getErrorReturnData(int code, String result) {
        return new PostData(code, "ERROR", result);
    }

    /** A missing or invalid parameter: code 5001. */
    protected PostData getParamErrorData(String result) {
        return new PostData(5001, "ERROR", result);
    }

    /** The platform data sent with the post; without any, this Android client alone. */
    protected String getSdkPlatform(String platformData) {
        return platformData == null || platformData.isEmpty() ? "[{\"platform\":\"android\"}]" : platformData;
    }

    /** Midnight (local time) of the day of date, in milliseconds. */
    protected long getDayTimestamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A date written as yyyy-MM-dd. */
    protected boolean isValidDate(String date) {
        return parseDate(date) != null;
    }

    /** Both dates valid and the end not before the start. */
    protected boolean isValidDateRange(String start, String end) {
        Date from = parseDate(start);
        Date to = parseDate(end);
        return from != null && to != null && !to.before(from);
    }

    /** 12 to 19 digits passing the Luhn check. */
    protected boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Four digits for AMEX cards, three for the others. */
    protected boolean isValidCvv(String cardNumber, String cvv) {
        if (cvv == null) {
            return false;
        }
        return "AMEX".equals(getIssuer(cardNumber)) ? cvv.matches("\\d{4}") : cvv.matches("\\d{3}");
    }

    /** A month 1 to 12 of this month or later. */
    protected boolean isValidExpiry(int month, int year) {
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && month >= thisMonth);
    }

    /** The card network by number prefix: VISA, MAST, AMEX, DINR, JCB, RUPAY, MAES, or "" when unknown. */
    protected String getIssuer(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        if (cardNumber.startsWith("4")) {
            return "VISA";
        }
        if (cardNumber.matches("^(5[1-5]|2[2-7]).*")) {
            return "MAST";
        }
        if (cardNumber.matches("^3[47].*")) {
            return "AMEX";
        }
        if (cardNumber.matches("^(36|38|30[0-5]).*")) {
            return "DINR";
        }
        if (cardNumber.startsWith("35")) {
            return "JCB";
        }
        if (cardNumber.matches("^(60|65|81|82|508).*")) {
            return "RUPAY";
        }
        if (cardNumber.matches("^(50|5[6-9]|6[0-9]).*")) {
            return "MAES";
        }
        return "";
    }

    /** Whether an EMI bank code needs no card; this stand-in knows no such banks. */
    public static boolean isCardlessEmi(String bankCode) {
        return false;
    }

    /** Whether an EMI bank code needs only the card number; this stand-in knows no such banks. */
    public static boolean isCardNumberOnlyEmi(String bankCode) {
        return false;
    }

    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
