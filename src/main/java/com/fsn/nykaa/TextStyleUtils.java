/*
 * Formats prices as strings and builds styled Spannables for TextViews. The number formatters each
 * build a default-locale NumberFormat per call, and most strip the locale's grouping separator;
 * they differ in decimals, rupee prefix and suffix. The span helpers find a substring
 * case-insensitively and color, underline or re-font it, catching errors so a Spannable of the
 * text is still returned. Fonts come from a static cache keyed by resource id, which applyFont,
 * applyFontToAll and showStrikethroughPrice read through getCachedFont.
 */
package com.fsn.nykaa;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomFontSpan;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;

public abstract class TextStyleUtils {

    /**
     * Each call makes a new ThreadLocal, so every call formats with a fresh default-locale
     * NumberFormat. It always shows at least two decimals and strips grouping separators. For example,
     * 1234.5 gives "1234.50" in a locale using ',' and '.'.
     */
    public static String formatAmount(double amount)
    {
        ThreadLocal<NumberFormat> formatter = new ThreadLocal<NumberFormat>(){
            @Override
            protected NumberFormat initialValue() {
                return NumberFormat.getInstance();
            }
        };

        NumberFormat nf = formatter.get();
        if(nf != null)
        {
            nf.setMinimumFractionDigits(2);
            // The separator comes from the same default locale that NumberFormat.getInstance used,
            // so the one being removed is the one the formatter inserted.
            return nf.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        }
        return "";
    }

    /**
     * Prefixes the rupee sign to the number with grouping stripped and the formatter's default
     * fraction digits, so 1499.0 gives "₹1499" and 1234.5 gives "₹1234.5" in a locale using ','
     * and '.'.
     */
    public static String formatRupees(double amount)
    {
        Currency india = Currency.getInstance("INR");

        // Because the ThreadLocal lives only in this call, setCurrency below changes only this
        // call's formatter.
        ThreadLocal<NumberFormat> formatter = new ThreadLocal<NumberFormat>(){
            @Override
            protected NumberFormat initialValue() {
                return NumberFormat.getInstance();
            }
        };

        NumberFormat nf = formatter.get();
        if(nf != null)
        {
            // This plain number pattern shows no currency symbol, so the rupee sign comes only
            // from the literal prefix.
            nf.setCurrency(india);
            return "\u20B9" + nf.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        }
        return "";

    }

    /**
     * Like formatRupees but keeps the grouping separator, so 1234.5 gives "₹1,234.5" in a locale
     * using ','.
     */
    public static String formatRupeesRaw(double amount)
    {
        Currency india = Currency.getInstance("INR");

        ThreadLocal<NumberFormat> formatter = new ThreadLocal<NumberFormat>(){
            @Override
            protected NumberFormat initialValue() {
                return NumberFormat.getInstance();
            }
        };

        NumberFormat nf = formatter.get();
        if(nf != null)
        {
            nf.setCurrency(india);
            return "\u20B9" + nf.format(amount);
        }
        return "";
    }

    /**
     * Forces at least two decimals, so 1499 gives "₹1499.00" and 12.5 gives "₹12.50"; the default
     * maximum of three still applies, so 1.125 keeps all three digits.
     */
    public static String formatRupeesTwoDecimals(double amount)
    {
        Currency india = Currency.getInstance("INR");

        ThreadLocal<NumberFormat> formatter = new ThreadLocal<NumberFormat>(){
            @Override
            protected NumberFormat initialValue() {
                return NumberFormat.getInstance();
            }
        };

        NumberFormat nf = formatter.get();
        if(nf != null)
        {
            nf.setMinimumFractionDigits(2);
            nf.setCurrency(india);
            return "\u20B9" + nf.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        } else {
            // Fallback
            NumberFormat nf2 = NumberFormat.getInstance();
            nf2.setMinimumFractionDigits(2);
            nf2.setCurrency(india);
            return "\u20B9" + nf2.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        }

    }

    /**
     * Formats like formatRupeesTwoDecimals and appends "/pc", so 45 gives "₹45.00/pc".
     */
    public static String formatPerPiece(double amount)
    {
        Currency india = Currency.getInstance("INR");

        ThreadLocal<NumberFormat> formatter = new ThreadLocal<NumberFormat>(){
            @Override
            protected NumberFormat initialValue() {
                return NumberFormat.getInstance();
            }
        };

        NumberFormat nf = formatter.get();
        if(nf != null)
        {
            nf.setMinimumFractionDigits(2);
            nf.setCurrency(india);
            return "\u20B9" + nf.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "") + "/pc";
        } else {
            // Fallback
            NumberFormat nf2 = NumberFormat.getInstance();
            nf2.setMinimumFractionDigits(2);
            nf2.setCurrency(india);
            return "\u20B9" + nf2.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "") + "/pc";
        }
    }

    /**
     * Returns the number without a rupee sign and with grouping stripped: whole amounts print with
     * no decimals and fractional ones with exactly two, so 250.0 gives "250" and 12.5 gives
     * "12.50".
     */
    public static String formatAmountTrimmed(double amount)
    {
        Currency india = Currency.getInstance("INR");


        ThreadLocal<NumberFormat> formatter = new ThreadLocal<NumberFormat>(){
            @Override
            protected NumberFormat initialValue() {
                return NumberFormat.getInstance();
            }
        };

        NumberFormat nf = formatter.get();
        if(nf != null)
        {
            // If this is an integer value, we'll show only that and leave out trailing zeroes.
            if (amount % 1 != 0)
            {
                // Any nonzero remainder from amount % 1 lands here and is rounded to two places,
                // so 5.001 prints "5.00".
                nf.setMinimumFractionDigits(2);
                nf.setMaximumFractionDigits(2);
            } else {
                int amountNew = (int) amount;
                amount = amountNew;
            }

            // setCurrency adds no symbol to this plain number pattern, so the result stays a bare
            // number.
            nf.setCurrency(india);

            return nf.format(amount).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        }
        return "";
    }

    /**
     * Underlines, colors and re-fonts the first case-insensitive occurrence of matchString; "Nykaa
     * Salon" with "salon" spans indices 6 to 11. color is a color resource id resolved through the
     * context.
     */
    public static Spannable underlineMatch(Context context, final String mainString, final String matchString, final int color, final int fontRes)
    {
        Spannable wordToSpan = new SpannableString(mainString);
        try
        {
            int start = mainString.toLowerCase().indexOf(matchString.toLowerCase());
            int end = start + matchString.length();
            // indexOf gives -1 when there is no match, which falls to the else branch and leaves
            // the text unstyled; a null context does the same.
            if(context != null && start >= 0 && end >= 0)
            {
                wordToSpan.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // %08x keeps all eight ARGB hex digits, leading zeros included, so parseColor gets
                // a full "#AARRGGBB" string.
                String hexColor = String.format("%08x", ContextCompat.getColor(context, color));
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#" + hexColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 33 is the value of SPAN_EXCLUSIVE_EXCLUSIVE, so this span behaves like the two
                // above.
                wordToSpan.setSpan(new CustomFontSpan(context, fontRes), start, end, 33);
            }
            else
            {
                wordToSpan = new SpannableString(mainString);
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            // Logs both strings for index failures before recording the exception; every other
            // exception is ignored and the text returned as built so far.
            CrashlyticsLogger.log("Complete String: " + mainString + " -selectedString: " + matchString);
            CrashlyticsLogger.recordException(e);
        }
        catch (Exception e)
        {
        }
        return wordToSpan;
    }

    /**
     * Same search and fallbacks as underlineMatch, but only colors and re-fonts the match, with no
     * underline.
     */
    public static Spannable highlightMatch(Context context, final String mainString, final String matchString, final int color, final int fontRes)
    {
        Spannable wordToSpan = new SpannableString(mainString);
        try
        {
            int start = mainString.toLowerCase().indexOf(matchString.toLowerCase());
            int end = start + matchString.length();
            if(context != null && start >= 0 && end >= 0)
            {
                // Integer.toHexString drops leading zeros; an opaque color still yields eight
                // digits, matching the "#AARRGGBB" form parseColor accepts.
                String hexColor = Integer.toHexString(ContextCompat.getColor(context, color));
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#" + hexColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new CustomFontSpan(context, fontRes), start, end, 33);
            }
            else
            {
                wordToSpan = new SpannableString(mainString);
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            CrashlyticsLogger.log("Complete String: " + mainString + " -selectedString: " + matchString);
            CrashlyticsLogger.recordException(e);
        }
        catch (Exception e)
        {
        }
        return wordToSpan;
    }

    /**
     * Styles the first occurrence of each search string independently, each with its own color and
     * font resource; a missing first string does not stop the second from being styled.
     */
    public static Spannable highlightTwoMatches(Context context, final String mainString, final String firstSearchString, final int firstColor, final int firstFontRes, final String secondSearchString, final int secondColor, final int secondFontRes)
    {
        Spannable wordToSpan = new SpannableString(mainString);
        try
        {
            int firstStart = mainString.toLowerCase().indexOf(firstSearchString.toLowerCase());
            int firstEnd = firstStart + firstSearchString.length();
            if(context != null && firstStart >= 0 && firstEnd >= 0)
            {
                String hexColor = Integer.toHexString(ContextCompat.getColor(context, firstColor));
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#" + hexColor)), firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new CustomFontSpan(context, firstFontRes), firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The second search scans the whole string again, so it can land on or inside the
            // first match.
            int secondStart = mainString.toLowerCase().indexOf(secondSearchString.toLowerCase());
            int secondEnd = secondStart + secondSearchString.length();
            if(context != null && secondStart >= 0 && secondEnd >= 0)
            {
                String hexColor = Integer.toHexString(ContextCompat.getColor(context, secondColor));
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#" + hexColor)), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new CustomFontSpan(context, secondFontRes), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        catch (IndexOutOfBoundsException e)
        {
            // Only the first search string goes into the log, whichever search failed.
            CrashlyticsLogger.log("Complete String: " + mainString + " -selectedString: " + firstSearchString);
            CrashlyticsLogger.recordException(e);
        }
        catch (Exception e)
        {
        }
        return wordToSpan;
    }

    /**
     * Colors the first case-insensitive match; start is not checked, so a missing match gives
     * start -1, setSpan throws IndexOutOfBoundsException, and the uncolored text is logged and
     * returned.
     */
    public static Spannable colorMatch(Context context, final String mainString, final int color, final String matchString)
    {
        Spannable wordToSpan = new SpannableString(mainString);
        try
        {
            int start = mainString.toLowerCase().indexOf(matchString.toLowerCase());
            int end = start + matchString.length();
            if(context != null)
            {
                String hexColor = Integer.toHexString(ContextCompat.getColor(context, color));
                wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#" + hexColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            CrashlyticsLogger.log("Complete String: " + mainString + " -selectedString: " + matchString);
            CrashlyticsLogger.recordException(e);
        }
        catch (Exception e)
        {
        }
        return wordToSpan;
    }

    /**
     * Applies size, color and font spans over the caller's start to end range, skipping each one
     * whose value is 0. Size is in dip because AbsoluteSizeSpan gets true, and color is an
     * already-resolved ARGB value rather than a resource id, so a color of 0 cannot be applied.
     * Indices out of range throw, with no catch here.
     */
    public static Spannable styleSpan(Context context, final String mainString, final int size, final int color, final int fontRes, final int start, final int end)
    {
        Spannable wordToSpan = new SpannableString(mainString);
        if(size != 0)
        {
            wordToSpan.setSpan(new AbsoluteSizeSpan(size, true), start, end, 33);
        }
        if(color != 0)
        {
            wordToSpan.setSpan(new ForegroundColorSpan(color), start, end, 33);
        }
        if(fontRes != 0)
        {
            wordToSpan.setSpan(new CustomFontSpan(context, fontRes), start, end, 33);
        }
        return wordToSpan;
    }

    /**
     * Spans the whole text with the inter_medium font, a relative size of 1 that leaves the size
     * unchanged, and the black color resource.
     */
    public static SpannableString interMediumText(Context context, String text)
    {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new CustomFontSpan(context, R.font.inter_medium), 0, spannableString.length(), 33);
        spannableString.setSpan(new RelativeSizeSpan(1), 0, spannableString.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, spannableString.length(), 33);
        return spannableString;
    }

    // Font cache
    private static HashMap fontCache = new HashMap();

    /**
     * Loads a font on its first request and serves the stored Typeface after that. On any
     * exception it falls back to the bundled inter_regular asset and logs the error without
     * caching the fallback, so the next call tries the resource again.
     */
    public static Typeface getCachedFont(Context context, int fontRes)
    {
        Typeface selectedTypeface;
        try
        {
            if(fontCache == null)
            {
                fontCache = new HashMap();
            }

            // The int fontRes autoboxes to Integer here and in put, so lookups match stored keys.
            if (!fontCache.containsKey(fontRes))
            {
                selectedTypeface = ResourcesCompat.getFont(context, fontRes);
                fontCache.put(fontRes, selectedTypeface);
            }
            else
            {
                selectedTypeface = (Typeface) fontCache.get(fontRes);
            }
        } catch (Exception e)
        {
            selectedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/inter_regular_ttf.ttf" );
            CrashlyticsLogger.logWithPriority(1, "Font Crash", "Crash due to Fonts");
            CrashlyticsLogger.recordException(e);
        }
        return selectedTypeface;
    }

    /**
     * Setting saturation to 0 turns the image grayscale through a color filter, while the text
     * just gets a fixed gray color. Either view may be null and is then left alone; exceptions are
     * printed, not thrown.
     */
    public static void grayOut(Context context, ImageView image, TextView textView) {
        try {
            if(image != null) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                image.setColorFilter(filter);
            }
            if(textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.color_91979C));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyFont(Context context, TextView textView, int fontRes) {
        // Wraps the single view in an array so one view and many share the same lookup path.
        applyFontToAll(context, new TextView[] { textView }, fontRes);
    }

    public static void applyFontToAll(Context context, TextView[] tvs, int fontRes) {

        // The Typeface is resolved once and reused for every view; null entries in the array are
        // skipped.
        Typeface tf = getCachedFont(context, fontRes);

        for (TextView tv :
                tvs) {
            if(tv != null) {

                tv.setTypeface(tf);

            }
        }
    }

    /**
     * Writes a price line into the pay_amount_now_all_caps string. When the selling price is 0 or
     * equals the MRP, only the MRP shows; otherwise the text holds the MRP then the selling price,
     * with the MRP struck through, so 500 and 399 give "₹500 ₹399" with "₹500" struck.
     */
    public static void showStrikethroughPrice(double mrp, double sellingPrice, TextView tvProductPrice) {

        // Do not strikethrough if we have only one price or selling price is 0
        if (sellingPrice == 0 || sellingPrice == mrp) {
            String priceStr = TextStyleUtils.formatRupees(mrp);
            String textStr = tvProductPrice.getContext().getString(R.string.pay_amount_now_all_caps, priceStr);
            tvProductPrice.setText(textStr);
        } else {
            // If selling price is available and differs from mrp
            String spStr = TextStyleUtils.formatRupees(sellingPrice);
            String mrpStr = TextStyleUtils.formatRupees(mrp);
            String priceStr = mrpStr + " " + spStr;
            String textStr = tvProductPrice.getContext().getString(R.string.pay_amount_now_all_caps, priceStr);
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast below needs,
            // and spans added to it then show in the view.
            tvProductPrice.setText(textStr, TextView.BufferType.SPANNABLE);

            Spannable spannable = (Spannable) tvProductPrice.getText();
            // indexOf finds the first occurrence of the MRP text in the formatted line, and both
            // spans cover exactly that range.
            int start = spannable.toString().indexOf(mrpStr);
            int end = start + mrpStr.length();

            spannable.setSpan(
                    new StrikethroughSpan(), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The font span over the MRP is added only when the cached lookup yields a non-null
            // Typeface.
            Typeface tf = TextStyleUtils.getCachedFont(tvProductPrice.getContext(), R.font.inter_regular);
            if (tf != null) {
                // Apply Inter Regular font to the MRP text
                spannable.setSpan(new CustomFontSpan(tvProductPrice.getContext(), R.font.inter_regular), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
