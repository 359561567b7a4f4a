/*
 * Reformats a card expiry as it is typed, moving it toward "MM/YY", and returns the text that
 * results. The input's length picks the rule: a "/" is added after a valid month, a digit that
 * cannot start a valid month or year is dropped, and a complete date before the current month
 * loses its last digit. Checks against the date use a shared non-lenient "MM/yyyy" parser and the
 * calendar from currentMonthStart.
 */
package in.pellalor.pgwrapper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class ExpiryDateFormatter {
    private static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MM/yyyy");

    static {
        // When not lenient, a month such as 13 throws ParseException instead of rolling over into
        // the next year.
        monthYearFormat.setLenient(false);
    }

    public static String formatExpiryInput(String input) {
        try {
            switch (input.length()) {
                case 1: {
                    // "0" and "1" are kept as typed, since they can start 10 to 12; "5" becomes
                    // "05/". Non-digits throw NumberFormatException, which is not caught here.
                    if (Integer.parseInt(input) < 2) {
                        return input;
                    } else {
                        // A single digit of 2 or more can only be a month: prepend a 0 and add a "/"
                        input = "0" + input + "/";
                        return input;
                    }
                }
                case 2: {
                    int month = Integer.parseInt(input);
                    // "13" or "00" is cut back to its first digit, and "07" becomes "07/".
                    if (month > 12 || month < 1) {
                        input = input.substring(0, 1);
                    } else {
                        input = input+ "/";
                    }
                    return input;
                }
                case 3: {
                    // "07/" is returned as it is, while "074" becomes "07/4" and then goes through
                    // the year-digit check.
                    if (input.substring(2,3).equalsIgnoreCase("/")) {
                        return input;
                    } else {
                        input = input.substring(0, 2) + "/" + input.substring(2, 3);
                    }
                    // For example, when the decade digit of the current year is 3, "07/2" is cut
                    // back to "07/".
                    String currentYear = String.valueOf(currentMonthStart().get(Calendar.YEAR));
                    // Drop the year digit if it is below the decade digit of the current year
                    if (Integer.parseInt(input.substring(3, 4)) < Integer.parseInt(currentYear.substring(2, 3))) {
                        input = input.substring(0, 3);
                    }
                    break;
                }
                case 4: {
                    // Expects the "/" to already be the third character, as cases 2 and 3 produce.
                    String currentYear = String.valueOf(currentMonthStart().get(Calendar.YEAR));
                    // Drop the year digit if it is below the decade digit of the current year
                    if (Integer.parseInt(input.substring(3, 4)) < Integer.parseInt(currentYear.substring(2, 3))) {
                        input = input.substring(0, 3);
                    }
                    break;
                }
                case 5: {
                    // In case the entered date is before the current date remove the last character
                    Calendar monthCalendarStart = currentMonthStart();
                    String currentYear = String.valueOf(monthCalendarStart.get(Calendar.YEAR));
                    // "07/45" becomes "07/" plus the current century's two digits plus "45", so a
                    // complete month and year can be compared with the calendar.
                    String fullDate = input.substring(0, 3) + currentYear.substring(0, 2) + input.substring(3, 5);
                    if (monthYearFormat.parse(fullDate).before(monthCalendarStart.getTime())) {
                        input = input.substring(0, 4);
                    }
                    break;
                }
                // Empty input falls through and is returned unchanged; anything longer than five
                // characters is cut to the first five.
                default:
                    if(input.length() > 5){
                        return input.substring(0,5);
                    }
            }

        } catch (ParseException e) {
            // A month the strict parser rejects, such as "13/40" pasted in whole, clears the
            // field.
            e.printStackTrace();
            return "";
        }
        return input;
    }

    private static Calendar currentMonthStart() {
        final Calendar calendar = Calendar.getInstance();
        // Day 0 rolls back to the last day of the previous month at 00:00, with the current
        // seconds kept. The first day of the current month is therefore never before it, so this
        // month's expiry is accepted and last month's is cut.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 0, 0, 0);
        return calendar;
    }
}
