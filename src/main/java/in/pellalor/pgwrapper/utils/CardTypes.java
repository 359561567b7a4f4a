/*
 * Lists card brands with their images, CVV length, digit-count limits and digit-grouping pattern,
 * and detects a brand from the leading digits of a number. findCardType strips whitespace, keeps
 * at most six digits and tests prefix rules in a fixed order, and the first match wins. The
 * returned constant then groups the number for display with formatCardNumber. It checks the number
 * with validateCardNumber, which needs a length within its bounds and a passing Luhn checksum.
 * INVALID comes back only for a null number, and UNKNOWN when no rule matches.
 */
package in.pellalor.pgwrapper.utils;

import in.pellalor.pgwrapper.DrawableIds;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public enum CardTypes implements Serializable {

    /**
     * Arguments follow the constructor order (display name, front image, back image, CVV length,
     * CVV required, expiry required, minimum and maximum digits, grouping pattern), not the order
     * of the fields below.
     */
    VISA("VISA", DrawableIds.ic_card_library_visa, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    MASTERCARD("MasterCard", DrawableIds.ic_card_library_mastercard, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    AMEX("American Express", DrawableIds.ic_card_library_amex, DrawableIds.ic_card_library_cvv, 4, true, true, 15, 15, "XXXX XXXXXX XXXXX"),
    DISCOVER("Discover", DrawableIds.ic_card_library_discover, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    RUPAY("RuPay", DrawableIds.ic_card_library_rupay, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    /**
     * MAESTRO is the only brand whose length varies (13 to 19 digits); it and SBIMAESTRO are the
     * only ones that need neither CVV nor expiry.
     */
    MAESTRO("Maestro", DrawableIds.ic_card_library_maestro, DrawableIds.ic_card_library_cvv, 3, false, false, 13, 19, "XXXX XXXX XXXX XXXX XXX"),
    SBIMAESTRO("SBI Maestro", DrawableIds.ic_card_library_maestro, DrawableIds.ic_card_library_cvv, 3, false, false, 19, 19, "XXXX XXXX XXXX XXXX XXX"),
    DINERS("Diners Club", DrawableIds.ic_card_library_diners_club, DrawableIds.ic_card_library_cvv, 3, true, true, 14, 14, "XXXX XXXXXX XXXX"),
    JCB("JCB", DrawableIds.ic_card_library_jcb, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    LASER("Laser", DrawableIds.ic_card_library_laser, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    ENROUTE("En Route", DrawableIds.ic_card_library_enroute, DrawableIds.ic_card_library_cvv, 3, true, true, 15, 15, "XXXX XXXXXX XXXXX"),
    /**
     * INVALID and UNKNOWN look alike, but validateCardNumber rejects INVALID outright, while
     * UNKNOWN is still checked by length and Luhn.
     */
    INVALID("Unknown", DrawableIds.ic_card_library_blank_card, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX"),
    UNKNOWN("UnknownBins", DrawableIds.ic_card_library_blank_card, DrawableIds.ic_card_library_cvv, 3, true, true, 16, 16, "XXXX XXXX XXXX XXXX");

    /**
     * Detection looks at no more than this many leading digits.
     */
    public static final int VALIDATION_MINIMUM_LENGTH = 6;

    public final String name;
    public final int frontResource;
    public final int cvvLength;
    public final boolean isCVVRequired;
    public final boolean isExpiryDateRequired;
    public final int backResource;
    public final int minimumLength;
    public final int maximumLength;
    public final String numberFormat;

    CardTypes(String name, int frontResource, int backResource, int cvvLength,
              boolean isCVVRequired, boolean isExpiryDateRequired, int minimumLength,
              int maximumLength, String numberFormat) {
        this.name = name;
        this.frontResource = frontResource;
        this.cvvLength = cvvLength;
        this.isCVVRequired = isCVVRequired;
        this.isExpiryDateRequired = isExpiryDateRequired;
        this.backResource = backResource;
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
        this.numberFormat = numberFormat;
    }

    /**
     * Removes every whitespace character, so "4111 1111" becomes "41111111"; a null argument
     * throws NullPointerException.
     */
    public static String cleanNumber(String number) {
        return number.replaceAll("\\s", "");
    }

    public static CardTypes findCardType(String value) {
        CardTypes response = INVALID;
        if (value == null) {
            return response;
        } else {
            value = cleanNumber(value);
        }

        // For example, "4111 1111 1111 1111" is reduced to "411111", so every pattern below sees
        // at most six digits.
        if (value.length() > VALIDATION_MINIMUM_LENGTH) {
            value = value.substring(0, VALIDATION_MINIMUM_LENGTH);
        }
        // BIN prefixes that identify SBI Maestro cards
        Set<String> sbiLengthMaestroCards = new HashSet<>();
        // Checked only inside the Maestro branch, where an exact six-digit match here turns
        // MAESTRO into SBIMAESTRO.
        sbiLengthMaestroCards.add("504435");
        sbiLengthMaestroCards.add("504645");
        sbiLengthMaestroCards.add("504775");
        sbiLengthMaestroCards.add("504809");
        sbiLengthMaestroCards.add("504993");
        sbiLengthMaestroCards.add("600206");
        sbiLengthMaestroCards.add("603845");
        sbiLengthMaestroCards.add("622018");
        // Order matters because the broad Maestro patterns further down also accept the RUPAY and
        // LASER prefixes; "508500", for example, must meet the RUPAY rule first.
        if (value.startsWith("4")) {
            response = VISA;
        } else if(value.matches("^508[5-9][0-9][0-9]|60698[5-9]|60699[0-9]|607[0-8][0-9][0-9]|6079[0-7][0-9]|60798[0-4]|(?!608000)608[0-4][0-9][0-9]|608500|6521[5-9][0-9]|652[2-9][0-9][0-9]|6530[0-9][0-9]|6531[0-4][0-9]")) {
            // matches() must consume the whole string, and each alternative is exactly six
            // characters, so a partly typed number such as "60800" cannot be RUPAY and falls
            // through to MAESTRO.
            response = RUPAY;
        } else if (value.matches("^((6304)|(6706)|(6771)|(6709))[\\d]+")) {
            // Each prefix must be followed by at least one more digit, so at least five digits are
            // needed.
            response = LASER;
        } else if (value.matches("^6(?:011[\\d]+|5[\\d]+|4[4-9][\\d]+|22(?:1(?:2[6-9]|[3-9]\\d)|[2-8]\\d{2}|9(?:[01]\\d|2[0-5]))[\\d]+)$")) {
            // Requires at least one digit after a prefix such as 6011, 65 or 644 to 649, so a bare
            // "65" ends up UNKNOWN.
            response = DISCOVER;
        } else if (value.matches("(5[06-8]|6\\d)\\d{14}(\\d{2,3})?[\\d]+") /*maestro */
                || value.matches("(5[06-8]|6\\d)[\\d]+")/* maestro*/
                || value.matches("((504([435|645|774|775|809|993]))|(60([0206]|[3845]))|(622[018])\\d)[\\d]+")/* sbi maestro*/
        ) {
            // Catches any remaining prefix starting 50, 56 to 58 or 60 to 69; "504435" gives
            // SBIMAESTRO, but the five digits "50443" give MAESTRO.
            if (value.length() >= VALIDATION_MINIMUM_LENGTH) {
                if (sbiLengthMaestroCards.contains(value.substring(0, VALIDATION_MINIMUM_LENGTH)))
                    response = SBIMAESTRO;
                else
                    response = MAESTRO;
            } else
                response = MAESTRO;
        } else if (value.matches("^5[1-5][\\d]+")) {
            // 51 to 55 plus at least one digit; 50 and 56 to 58 were already claimed by the
            // Maestro branch.
            response = MASTERCARD;
        } else if (value.matches("^3[47][\\d]+")) {
            // Needs a digit after 34 or 37, so "34" alone is UNKNOWN.
            response = AMEX;
        } else if (value.startsWith("36")|| value.matches("^30[0-5][\\d]+") || value.matches("2(014|149)[\\d]+")) {
            // A plain "36" is enough here, unlike the other rules, which require a trailing digit.
            response = DINERS;
        } else if (value.matches("^35(2[89]|[3-8][0-9])[\\d]+")) {
            response = JCB;
        }  else {
            // Nothing matched, which includes an empty string.
            response = UNKNOWN;
        }
        return response;
    }

    /**
     * Returns up to four cleaned digits unchanged. Longer input is cut into the widths of
     * numberFormat and joined with single spaces, and digits past the last group are dropped. With
     * VISA, "4111111" becomes "4111 111".
     */
    public String formatCardNumber(String value) {
        value = cleanNumber(value);
        if (value.length() <= 4) {
            return value;
        }
        String output = "";
        String[] brokenNumber = numberFormat.split(" ");
        int j = 0;
        int k = 0;
        // k is where the current group starts and j where it ends; the loop stops after the last
        // group or once every digit is used.
        for (int i = 0, brokenNumberLength = brokenNumber.length; i < brokenNumberLength && (k < value.length()); i++, k = j) {
            if (k > 0) {
                output += " ";
            }
            int l = brokenNumber[i].length();
            // Shortens the final group when digits run out: with "4111111", the second group takes
            // 3 digits instead of 4.
            if (k + l > value.length()) {
                l = value.length() - k;
            }
            j = k + l;
            output += value.substring(k, j);
        }
        return output;
    }

    /**
     * True for every brand but MAESTRO.
     */
    public boolean isFixedLength() {
        return minimumLength == maximumLength;
    }

    /**
     * Both bounds are inclusive; the value should already be cleaned, since spaces would count
     * toward the length.
     */
    public boolean isValidLength(String value) {
        return value.length() >= minimumLength && value.length() <= maximumLength;
    }

    /**
     * Goes from the rightmost digit and doubles every second one, so "4242" sums 2+8+2+8 = 20 and
     * passes. A non-digit throws NumberFormatException, and an empty string sums to 0 and passes.
     */
    public Boolean luhn(String s) {
        int checksum = 0; // running checksum total
        int j = 1; // takes value of 1 or 2

        /* Process each digit one by one starting at the right */
        int calc;
        // Starting from the right means the check digit is never doubled, however many digits
        // there are.
        for (int i = s.length() - 1; i >= 0; i--) {

            // Extract the next digit and multiply by 1 or 2 on alternative digits.
            calc = Integer.parseInt(s.substring(i, i + 1)) * j;
            if (calc > 9) {
                // A doubled digit is at most 18, so the sum of its digits is calc % 10 + 1.
                calc = (calc % 10) + 1;
            }

            // Running total of digits
            checksum += calc;

            // toggle j value between 1 and 2
            j = (j == 1) ? 2 : 1;
        }


        //Multiple of 10 means card is valid
        return (checksum % 10 == 0);
    }

    /**
     * Gives the display name, e.g. "American Express" for AMEX, while Enum.name() still gives the
     * constant identifier.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * The value must already be cleaned of spaces; a length outside the brand's bounds fails
     * before the Luhn check runs.
     */
    public boolean validateCardNumber(String value) {
        if (this == INVALID) {
            return false;
        }
        if (isValidLength(value)) {
            return (luhn(value));
        }
        return false;
    }
}
