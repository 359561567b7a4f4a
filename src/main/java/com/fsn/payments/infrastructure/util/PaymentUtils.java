package com.fsn.payments.infrastructure.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fsn.networking.callback.model.Error;
import com.fsn.networking.model.ApiError;
import com.fsn.payments.ColorRes2;
import com.fsn.payments.DrawableResources;
import com.fsn.payments.PaymentIntegerIds;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditGetDataResponse;
import com.fsn.payments.infrastructure.api.response.credit.NykaaCreditLoanInfo;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentExtraParamsMap;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.fontprovider.FontConfig;
import com.fsn.payments.infrastructure.util.storage.CreditDataPreferences;
import com.fsn.payments.model.InvoiceItem;
import com.fsn.payments.payment.cashfree.CashFreeGateway;
import com.fsn.payments.payment.payU.PayuPaymentHandler;
import com.fsn.payments.payment.razorPay.RazorPayGateway;

import in.pellalor.pgwrapper.PaymentCallback;
import in.pellalor.pgwrapper.model.NetBank;

import java.security.MessageDigest;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * This class provides utility functions to payment SDK
 */
public abstract class PaymentUtils {

    /**
     * Utility method to conditionally replace a substring
     *
     * @param text        original string
     * @param target      string to search for in text
     * @param replacement string to replace target with if target is found in text
     * @return a string
     */
    public static String replaceIfPresent(String text, String target, String replacement) {
        // Null or empty text is returned as given, so null stays null.
        if (TextUtils.isEmpty(text)) {
            return text;
        } else {
            return text.contains(target) ? text.replace(target, replacement) : text;
        }
    }

    /**
     * Utility method to load typeface
     *
     * @param mContext Context
     * @param fontId int
     * @return Typeface object
     */
    public static Typeface loadFont(Context mContext, int fontId) {
        // fontId names an integer resource whose value is the position passed to FontConfig, not a
        // font resource itself.
        int fontPosition = mContext.getResources().getInteger(fontId);
        return FontConfig.getInstance().getTypeface(mContext, fontPosition);
    }

    /**
     * Method to create semi bold typeface
     *
     * @param context Context
     * @param text String
     * @return SpannableString
     */
    public static SpannableString semiBoldText(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        // All three spans cover the whole text. RelativeSizeSpan 1f keeps the current size.
        spannableString.setSpan(new CustomTypefaceSpan(context, PaymentIntegerIds.semi_bold), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorRes2.paymentColorBlack)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Utility method to get error dialog
     *
     * @param context Context
     * @param error   Error object
     * @param listener MessageDialog listener callback
     */
    public static void showError(Context context, Error error, MessageDialog.ButtonCallback listener) {
        if (context == null)
            return;
        // A missing or empty message, including the literal "null", falls back to the generic
        // error so the dialog always has text.
        if (error == null || TextUtils.isEmpty(emptyIfNull(error.getMessage())))
            error = defaultError(context);

        String errorCode = error.getCode();
        String title = error.getTitle();
        String message = error.getMessage();

        // Only code 1003 passes a type to the dialog. Every other code, including -1 for
        // unparsable ones, shows the plain dialog.
        if (1003 == parseCode(errorCode)) {
            new MessageDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setIconResId(DrawableResources.ic_error_36dp)
                    .setType(parseCode(errorCode))
                    .setOkText(context.getResources().getString(PaymentStringIds.payment_ok_allcaps))
                    .setListener(listener)
                    .show();
        } else
            new MessageDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setIconResId(DrawableResources.ic_error_36dp)
                    .setOkText(context.getResources().getString(PaymentStringIds.payment_ok_allcaps))
                    .setListener(listener)
                    .show();
    }

    public static int parseCode(String code) {
        try {
            // Returns -1 for an empty code, "null" in any case, or a non-numeric code such as
            // "E12".
            if (isPresent(code))
                return Integer.parseInt(code);
        } catch (Exception ignored) {
        }
        return -1;
    }

    public static Error defaultError(Context context) {
        if (context == null)
            return null;

        // Code "0" marks the default error. A null context gives null instead.
        return new ApiError()
                .setCode("0")
                .setTitle(context.getResources().getString(PaymentStringIds.payment_error))
                .setMessage(context.getResources().getString(PaymentStringIds.payment_message_something_wrong));
    }

    /**
     * Utility method to strip bank suffix from string
     *
     * @param bankName String
     * @return String
     */
    public static String stripBankSuffix(String bankName) {
        if (bankName != null && bankName.length() > 4 && bankName.substring(bankName.length() - 4).equalsIgnoreCase("bank"))
            bankName = bankName.substring(0, bankName.length() - 5);
        return bankName == null ? "" : bankName;
    }

    /**
     * Utility method to strip rupee symbol from string
     *
     * @param amount String
     * @return String
     */
    public static String stripRupeeSymbol(String amount) {
        // amount must not be null.
        return amount.replace(mRupeeSymbol, "").toString();
    }

    /**
     * Utility method to get show credit availability
     *
     * @param context        Context
     * @param tvCreditLeft     AppCompatTextView
     */
    public static void showAvailableCredit(Context context, AppCompatTextView tvCreditLeft) {
        // Shown first, then hidden again when no loan info is stored.
        tvCreditLeft.setVisibility(View.VISIBLE);

        NykaaCreditLoanInfo mLoanInfo = getCreditLoanInfo(context);
        if (mLoanInfo == null)
            tvCreditLeft.setVisibility(View.GONE);
        else {
            String availableBalance = PaymentUtils.formatRupees(mLoanInfo.getAvailableCreditLimit());
            String totalBalance = PaymentUtils.formatRupees(mLoanInfo.getTotalCreditLimit());

            // For example "Available ₹500 / ₹1000", with "₹500" highlighted.
            String tag = "Available " + availableBalance + " / " + totalBalance;
            tvCreditLeft.setText(highlightSubstring(context, tag, availableBalance, ColorRes2.paymentColorPaymentMethodSubTitle, PaymentIntegerIds.bold));
        }
    }

    // Extract credit data from preferences -> if credit is enabled, return the first loan info
    public static NykaaCreditLoanInfo getCreditLoanInfo(Context context) {
        NykaaCreditGetDataResponse mCreditData = new CreditDataPreferences(context).getCreditDataResponse();
        if (mCreditData != null && mCreditData.isCreditEnabled()) {
            if (mCreditData.getLoanInfoList() != null && mCreditData.getLoanInfoList().size() > 0) {
                // Only the first loan is used, and only when credit is enabled.
                return mCreditData.getLoanInfoList().get(0);
            }
        }
        return null;
    }

    /**
     * Utility method to show CVV tutorial in a dialog
     *
     * @param context Context
     */
    public static void showCvvTutorial(Context context) {
        if (context != null)
            new MessageDialog.Builder(context)
                    .setTitle("What is CVV?")
                    .setMessage(context.getResources().getString(PaymentStringIds.payment_cvv_tutorial_desc))
                    .setIconResId(DrawableResources.ic_cvv_tutorial)
                    .setCancelable(true)
                    .setOkText("Done")
                    .show();
    }

    /**
     * Utility method to get payable amount value with strike through mrp value
     *
     * @param context        Context
     * @param payAmount      double
     * @param totalAmount    double
     * @param paymentOptCode String
     * @param tvPayText      TextView
     */
    public static void setPayButtonText(Context context, double payAmount, double totalAmount, String paymentOptCode, TextView tvPayText) {
        if (context == null)
            return;

        // if a different total amount is given, show both amounts and strike through the pay amount
        if (totalAmount == 0 || totalAmount == payAmount) {
            if ("cod".equalsIgnoreCase(paymentOptCode)) {
                tvPayText.setText(context.getResources().getString(PaymentStringIds.payment_button_pay_by_cash_all_caps, formatRupees(payAmount)));
            } else {
                tvPayText.setText(context.getResources().getString(PaymentStringIds.payment_button_pay_amount_now_all_caps, formatRupees(payAmount)));
            }
        } else {
            String strTotalAmount = formatRupees(totalAmount);
            String strPayAmount = formatRupees(payAmount);

            String strPayText = strPayAmount + " " + strTotalAmount;
            if ("cod".equalsIgnoreCase(paymentOptCode)) {
                tvPayText.setText(context.getResources().getString(PaymentStringIds.payment_button_pay_by_cash_all_caps, strPayText), TextView.BufferType.SPANNABLE);
            } else {
                tvPayText.setText(context.getResources().getString(PaymentStringIds.payment_button_pay_amount_now_all_caps, strPayText), TextView.BufferType.SPANNABLE);
            }

            // The cast holds only because the text was just set with BufferType.SPANNABLE.
            Spannable sText = (Spannable) tvPayText.getText();
            // The spans go on the first occurrence of the pay amount string.
            int start = sText.toString().indexOf(strPayAmount);
            int end = start + strPayAmount.length();
            sText.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sText.setSpan(new CustomTypefaceSpan(context, PaymentIntegerIds.regular), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // if pay using credit is selected, show the credit pay text
        if ("credit".equalsIgnoreCase(paymentOptCode))
            tvPayText.setText(context.getResources().getString(PaymentStringIds.payment_button_pay_using_nykaa_credit));
    }

    /**
     * Helper utility method to format rupee value
     *
     * @param value double
     * @return String
     */
    public static String formatRupees(double value) {
        Currency currency = Currency.getInstance("INR");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setCurrency(currency);
        // Uses the default locale, and the grouping separator is removed. In an English locale 12345.5
        // gives "₹12345.5" and 1234.0 gives "₹1234"; at most three fraction digits are kept by
        // default.
        String strAmount = numberFormat.format(value);
        strAmount = strAmount.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        return mRupeeSymbol + strAmount;
    }

    /**
     * Helper utility method to format rupee value with two digit after the decimal point
     *
     * @param value double
     * @return String
     */

    public static String formatRupeesWithDecimals(double value) {
        Currency currency = Currency.getInstance("INR");
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setCurrency(currency);
        // Fraction digits are padded to two: 1234.5 gives "₹1234.50", and 1234 gives "₹1234.00".
        String strAmount = numberFormat.format(value);
        strAmount = strAmount.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        return mRupeeSymbol + strAmount;
    }

    /**
     * Utility method to format amount string to show it without decimals
     *
     * @param amountString String
     * @return String
     */
    public static String stripDecimals(String amountString) {
        // Cuts at the first dot: "₹1234.50" gives "₹1234". Text without a dot is returned as is.
        int end = amountString.indexOf(".");
        return end != -1 ? amountString.substring(0, end) : amountString;
    }

    /**
     * Helper utility to show custom message
     *
     * @param context        Context
     * @param textView       TextView
     * @param attributedMsg  JSONObject
     * @param genericMessage String
     */
    public static void showMessage(Context context, TextView textView, JSONObject attributedMsg, String genericMessage) {
        if (attributedMsg != null) {
            String attrMessage = attributedMsg.optString("attributedMessage");
            // optInt returns 0 when "type" is missing, so such messages get the error styling.
            int attrMsgType = attributedMsg.optInt("type");
            if (!TextUtils.isEmpty(attrMessage)) {
                // Newlines become <br> because HTML parsing treats raw newlines as plain
                // whitespace.
                Spanned spanned = Html.fromHtml(replaceIfPresent(attrMessage, "\n", "<br>"));
                textView.setText(spanned);
                // Needed so links in the HTML respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setAutoLinkMask(Linkify.ALL);
                textView.setVisibility(View.VISIBLE);

                // A type outside 0 to 3 tints with 0 and keeps the view's current compound
                // drawable.
                int color = 0;
                switch (attrMsgType) {
                    case 0: // Error type
                        color = Color.parseColor("#f6e0e0");
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResources.ic_error_36dp, 0, 0, 0);
                        break;
                    case 1: // Success type
                        color = Color.parseColor("#e0f0e8");
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResources.ic_checked_green, 0, 0, 0);
                        break;
                    case 2: // Informative type
                        color = Color.parseColor("#e0edff");
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResources.ic_circle_more_info_filled, 0, 0, 0);
                        break;
                    case 3: // Warning type
                        color = Color.parseColor("#fadfd6");
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResources.ic_diamond_warning, 0, 0, 0);
                        break;
                }
                Drawable background = AppCompatResources.getDrawable(context, DrawableResources.background_message_communication);
                if (background != null) {
                    Drawable coloredDrawable = DrawableCompat.wrap(background);
                    DrawableCompat.setTint(coloredDrawable, color);
                    textView.setBackground(coloredDrawable);
                }
                return;
            }
        }
        // Used when there is no attributed message or it is empty. This path sets no background,
        // icon or link handling.
        if (!TextUtils.isEmpty(genericMessage)) {
            Spanned spanned = Html.fromHtml(replaceIfPresent(genericMessage, "\n", "<br>"));
            textView.setText(spanned);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Utility method to extract BIN of card no
     * Note: card no formatted with space is also accepted
     *
     * @param cardNo - card No String
     * @return String - 6-digit card bin
     * Ex: 411111 is card Bin of 4111111111111111
     */
    public static String getCardBin(String cardNo) {
        // Length is checked before spaces are removed, so input of six characters or fewer gives
        // "". "4111 1111 1111 1111" gives "411111".
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 6)
            return "";

        cardNo = cardNo.replaceAll(" ", "");

        return cardNo.substring(0, Math.min(cardNo.length(), 6));
    }

    /**
     * Method to apply font to texts
     *
     * @param mContext   Context
     * @param textViews  TextViews
     * @param fontConfig fontConfig
     */
    public static void applyFont(Context mContext, TextView[] textViews, int fontConfig) {
        Typeface typeface = loadFont(mContext, fontConfig);
        // The typeface is loaded once for all views, and null entries are skipped.
        for (TextView textView : textViews) {
            if (textView != null)
                textView.setTypeface(typeface);
        }
    }

    /**
     * Utility method to find an installed UPI app by package name
     *
     * @param context     Context
     * @param packageName package name of the UPI app
     * @return ResolveInfo - matching UPI app, or null
     */
    public static ResolveInfo findUpiApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return null;

        List upiApps = queryUpiApps(context, "upi://pay?");
        for (ResolveInfo app : (Iterable<ResolveInfo>) upiApps) {
            // Package names are compared ignoring case, and the first match is returned.
            if (app.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                return app;
            }
        }
        return null;
    }

    /**
     * Utility method to set expandable text
     *
     * @param context    - Context
     * @param tv         - TextView
     * @param maxLine    - int
     * @param expandText - String
     * @param viewMore   - boolean
     */
    public static void setExpandableText(final Context context, final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        if (tv.getTag() == null) {
            // The original text is saved in the tag only on the first call. Later toggles
            // therefore restore the full text, not an already trimmed one.
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed before anything else so the listener runs once per call. If the layout
                // is not ready below, this call does nothing more.
                obs.removeGlobalOnLayoutListener(this);
                String fullText = tv.getText().toString();
                if (tv.getLayout() == null)
                    return;

                String text;
                // When collapsing back (viewMore false), every laid-out line is kept and the label
                // is appended.
                if (!viewMore && tv.getLineCount() > 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLineCount() - 1);
                    text = fullText.substring(0, lineEndIndex) + " " + expandText;
                } else if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Cuts twice the label's length from the end of the first line to leave room
                    // for a space and the label. With "More" (4 chars) and a first line ending at
                    // index 60, the first 52 characters are kept and " More" is appended.
                    text = fullText.substring(0, lineEndIndex - expandText.length() * 2) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // Same trimming at the last allowed line: maxLine 3 uses the end of line index
                    // 2.
                    text = fullText.substring(0, lineEndIndex - expandText.length() * 2) + " " + expandText;
                } else {
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLineCount() - 1);
                    text = fullText.substring(0, lineEndIndex);
                }
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(
                        PaymentUtils.makeExpandable(context, Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText, viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * Helper method to create expandable text format
     *
     * @param context    - Context
     * @param strSpanned - Spanned
     * @param tv         - TextView
     * @param maxLine    - int
     * @param spanableText - String
     * @param viewMore   - boolean
     * @return SpannableStringBuilder
     */
    private static SpannableStringBuilder makeExpandable(final Context context, Spanned strSpanned, final TextView tv, final int maxLine, final String spanableText, final boolean viewMore) {

        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);
        // Only the first occurrence of the label is made clickable and coloured. If the label is
        // absent, the text is returned without spans.
        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    tv.setLayoutParams(tv.getLayoutParams());
                    // Restores the untrimmed text saved in the tag, then lays it out again with
                    // the opposite label and state.
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {
                        setExpandableText(context, tv, maxLine, "Less", false);
                    } else {
                        setExpandableText(context, tv, maxLine, "More", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorRes2.paymentColorCommonTitles)), str.indexOf(spanableText),
                    str.indexOf(spanableText) + spanableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ssb;
    }

    /**
     * Utility method to link specific string from text
     *
     * @param tv              TextView
     * @param strings         String[]
     * @param classNow        ClickableSpan[]
     */
    public static void linkifyTexts(TextView tv, String[] strings, ClickableSpan[] classNow) {
        SpannableString ss = new SpannableString(tv.getText());
        for (int i = 0; i < strings.length; i++) {

            ClickableSpan clickableSpan = classNow[i];

            String str = strings[i];
            // Each string is linked at its first occurrence and paired with the span at the same
            // index. classNow therefore needs at least as many entries as strings, and each string
            // must occur in the text.
            int startIndexOfLink = tv.getText().toString().indexOf(str);

            ss.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Utility method to highlight portion of text in given color
     *
     * @param context   Context
     * @param text      String
     * @param subString String
     * @param colorId   integer
     * @return SpannableString
     */
    public static Spannable highlightSubstring(Context context, String text, String subString, int colorId, int fontId) {
        // highlight only the given substring in the string
        Spannable spannable = new SpannableString(text);

        try {
            // Matches ignoring case, at the first occurrence only. If the substring is not found
            // or the context is null, the text is returned without spans; any exception also
            // leaves it unstyled.
            int start = text.toLowerCase().indexOf(subString.toLowerCase());
            int end = start + subString.length();
            if (context == null || start < 0 || end < 0)
                return spannable;

            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan(context, fontId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception ignored) {
        }

        return spannable;
    }

    /**
     * Method to apply font
     *
     * @param context   Context
     * @param start     int
     * @param end       int
     * @param colorId   int
     * @param typefaceResId int
     * @param text      String
     * @return Spannable
     */
    public static Spannable styleSpannable(Context context, String text, int textSize, int colorId, int typefaceResId, int start, int end) {

        Spannable spannable = new SpannableString(text);

        // textSize is in dip because AbsoluteSizeSpan is given true. A size of 0 skips the size
        // span.
        if (textSize != 0)
            // for bigger texts
            spannable.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // colorId is applied as a colour value, not looked up as a resource, and 0 skips the
        // colour span. start and end must lie within text.
        if (colorId != 0)
            // for text color
            spannable.setSpan(new ForegroundColorSpan(colorId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For font
        spannable.setSpan(new CustomTypefaceSpan(context, typefaceResId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Whether the compact invoice layout is used
     *
     * @return boolean
     */
    public static boolean isCompactInvoice() {
        return true;
    }

    /**
     * Method to convert dp to px
     *
     * @param context      Context
     * @param dp           int
     * @return float
     */
    public static float dpToPx(Context context, int dp) {
        // Without a context the dp value is returned unconverted. At density 2.0, 16 dp gives 32
        // px.
        float px = dp;
        if (context != null)
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Returns true if there is no alert, or if the alert names no banks and its
     * status is neither Disable, Hide nor Warning
     */
    public static boolean isAlertHidden(PaymentAlert paymentAlert){
        return paymentAlert == null ||
                (((paymentAlert.getBankName() == null || paymentAlert.getBankName().size() <= 0)
                && paymentAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Disable.getStatus()
                && paymentAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Hide.getStatus()
                && paymentAlert.getStatus() != PaymentAlert.PaymentAlertStatus.Warning.getStatus()));
    }
    private static final String mRupeeSymbol = "₹";

    /**
     * Pads a value below ten to two digits
     *
     * @param length - long
     * @return String
     */
    private static String padTwoDigits(long length) {
        // 0 gives "00", 5 gives "05" and 12 gives "12". Values of 100 or more keep all their
        // digits.
        return length == 0 ? "00" : (length / 10 == 0 ? "0" + length : String.valueOf(length));
    }

    /**
     * Method to return minutes part
     *
     * @param millis- long
     * @return long
     */
    public static long getMinutesPart(long millis) {
        // Only the minutes within the hour are returned: 3725000 ms gives 2.
        long seconds = millis / 1000;
        return seconds % 3600 / 60;
    }

    /**
     * Method to convert millis into minutes and seconds
     *
     * @param millis- long
     * @return String
     */
    public static String formatDuration(long millis) {
        // Hours are dropped. 3725000 ms is 3725 s, which gives "2 m 05 s ".
        long seconds = millis / 1000;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        // seconds are padded to two digits
        return minute + " m " + padTwoDigits(second) + " s ";
    }

    /**
     * Method to check if phone number is valid
     *
     * @param phone - String
     * @return boolean
     */
    public static boolean isValidMobile(String phone) {
        // Needs exactly ten digits, the first from 6 to 9, with no country code or spaces.
        // "9876543210" passes and "+919876543210" does not.
        return !TextUtils.isEmpty(phone) && phone.matches("^[6-9]\\d{9}$");
    }

    /**
     * Method to get bank icon by matching bank code
     *
     * @param strBankCode - String
     * @return int
     */
    public static int getBankIconResId(String strBankCode) {

        int iconResId = 0;
        // strBankCode must not be null, because switching on a null string throws. Unknown codes
        // return 0, meaning no icon.
        switch (strBankCode) {
            case "IDBB":
            case "IBKL":
                iconResId = DrawableResources.ic_nb_idbi;
                break;

            case "162B":
            case "3032":
            case "KKBK":
                iconResId = DrawableResources.ic_nb_kotak;
                break;

            case "3003":
            case "AXIB":
            case "UTIB":
                iconResId = DrawableResources.ic_nb_axis;
                break;

            case "3022":
            case "ICIB":
            case "ICIC":
                iconResId = DrawableResources.ic_nb_icici;
                break;

            case "3044":
            case "SBIB":
            case "SBIN":
                iconResId = DrawableResources.ic_nb_sbi;
                break;

            case "3065":
            case "PNBB":
            case "PUNB_R":
                iconResId = DrawableResources.ic_nb_punjab;
                break;

            case "3021":
            case "HDFB":
            case "HDFC":
                iconResId = DrawableResources.ic_nb_hdfc;
                break;

            case "3058":
            case "YESB":
                iconResId = DrawableResources.ic_nb_yesbank;
                break;

            default:
                break;
        }
        return iconResId;
    }

    /**
     * Return emptyString if null
     *
     * @param string - String
     * @return String
     */
    public static String emptyIfNull(String string) {
        // The literal "null" counts as empty here only in lower case, whereas isPresent ignores
        // case.
        return (TextUtils.isEmpty(string) || string.equals("null")) ? "" : string;
    }

    /**
     * Utility method to show keyboard
     *
     * @param view - View
     */
    public static void showKeyboard(View view) {
        if (view == null || view.getContext() == null)
            return;

        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Utility method to hide keyboard
     *
     * @param view - View
     */
    public static void hideKeyboard(View view) {
        // Any exception while hiding the keyboard is swallowed.
        try {
            if (view == null || view.getContext() == null)
                return;

            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Utility method to configure webview
     *
     * @param mWebView          - WebView
     * @param shouldSetUserName - boolean, prefixes the user agent when true
     * @return WebSettings
     */
    public static WebSettings configureWebSettings(WebView mWebView, boolean shouldSetUserName) {

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (shouldSetUserName)
            settings.setUserAgentString("shopapp-android " + settings.getUserAgentString());

        // Every load bypasses the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);

        return settings;
    }

    /**
     * Utility method to get default invoice list
     *
     * @param request   - PaymentRequest
     * @param offerRule - PaymentOffersRule, may be null
     * @return List - ArrayList of InvoiceItem
     */
    public static ArrayList<InvoiceItem> buildInvoiceItems(PaymentRequest request, PaymentOffersRule offerRule) {
        // The list is never null and is empty when request is null. GRAND TOTAL is always the last
        // row.
        ArrayList<InvoiceItem> mInvoiceItems = new ArrayList<InvoiceItem>();

        if (request == null)
            return mInvoiceItems;

        float sKey = request.getWalletBalance();
        float sSubTotalNoDiscountSc = request.getCashbackAmount();
        float sDiscount = request.getShippingCharge();
        float sSuperCash = request.getDiscountAmount();
        String sCouponCode = request.getCouponCode();
        float sCodCharge = request.getTaxAmount();
        float sPayAmount = request.getPayableAmount();
        int sTestingCompanyNameId = request.getRetryCount();
        String sTestingCompanyName = request.getUpiId();
        float sCustomerDiscount = request.getGstAmount();
        float sMargin = request.getConvenienceFee();
        boolean showProfit = request.getRemoteConfig().isShowProfit();

        if (PaymentUtils.isCompactInvoice()) {
            if (sKey != 0)
                mInvoiceItems.add(new InvoiceItem("MRP Total", sKey, InvoiceItem.ItemType.Regular));

            if (sCustomerDiscount > 0)
                mInvoiceItems.add(new InvoiceItem("Customer Discount", sCustomerDiscount, InvoiceItem.ItemType.Regular));

            // A margin row is always added, whatever its value.
            if (showProfit)
                mInvoiceItems.add(new InvoiceItem("Profit Margin", sMargin, InvoiceItem.ItemType.Margin));
            else
                mInvoiceItems.add(new InvoiceItem("Margin", sMargin, InvoiceItem.ItemType.Margin));

            if (sTestingCompanyNameId > 0)
                mInvoiceItems.add(new InvoiceItem(sTestingCompanyName, sTestingCompanyNameId, InvoiceItem.ItemType.Regular));

            mInvoiceItems.add(new InvoiceItem("Subtotal", sSubTotalNoDiscountSc, InvoiceItem.ItemType.Regular));

            if (sPayAmount > 0)
                mInvoiceItems.add(new InvoiceItem("Shipping Charges", sPayAmount, InvoiceItem.ItemType.Regular));

            if (sDiscount > 0)
                mInvoiceItems.add(new InvoiceItem("Discounts", sDiscount, InvoiceItem.ItemType.Discount));

            if (sSuperCash > 0)
                mInvoiceItems.add(new InvoiceItem("SuperCash", sSuperCash, InvoiceItem.ItemType.Discount));

            // Offer Rule
            if (offerRule != null && offerRule.getDiscountAmount() > 0)
                mInvoiceItems.add(new InvoiceItem(offerRule.getName(), offerRule.getDiscountAmount(), InvoiceItem.ItemType.Discount));

            // When an offer rule is given, its final amount becomes the total even if its discount
            // is 0 and no discount row was added.
            mInvoiceItems.add(new InvoiceItem("GRAND TOTAL", offerRule != null ? offerRule.getFinalOrderAmount() : request.getAmount(), InvoiceItem.ItemType.Total));

        } else {
            if (sKey == sSubTotalNoDiscountSc)
                mInvoiceItems.add(new InvoiceItem("Subtotal", sSubTotalNoDiscountSc, InvoiceItem.ItemType.Regular));
            else
                mInvoiceItems.add(new InvoiceItem("Subtotal", sSubTotalNoDiscountSc, InvoiceItem.ItemType.Regular));

            mInvoiceItems.add(new InvoiceItem("Shipping Charges", sPayAmount, InvoiceItem.ItemType.Regular, "FREE"));

            if (sTestingCompanyNameId > 0)
                mInvoiceItems.add(new InvoiceItem(sTestingCompanyName, sTestingCompanyNameId, InvoiceItem.ItemType.Regular));

            if (sDiscount != 0)
                mInvoiceItems.add(new InvoiceItem(sCouponCode, sDiscount, InvoiceItem.ItemType.Discount));

            if (sCodCharge != 0 && sCodCharge > 0)
                mInvoiceItems.add(new InvoiceItem("COD Charges", sCodCharge, InvoiceItem.ItemType.Regular));

            if (offerRule != null && offerRule.getDiscountAmount() > 0)
                mInvoiceItems.add(new InvoiceItem(offerRule.getName(), offerRule.getDiscountAmount(), InvoiceItem.ItemType.Discount));

            mInvoiceItems.add(new InvoiceItem("GRAND TOTAL", offerRule != null ? offerRule.getFinalOrderAmount() : request.getAmount(), InvoiceItem.ItemType.Total));
        }

        return mInvoiceItems;
    }

    /**
     * Utility method to get progress dialog
     *
     * @param context - Context
     * @param message - String
     * @return ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(DrawableResources.drawable_progress_loader_without_bg));
        progressDialog.setMessage(message);

        // Back presses and outside taps do not dismiss the dialog, so the caller must dismiss it.
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    /**
     * Method to generate MD5 HEX value for given input string
     *
     * @param str InputString
     * @return String
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset. A null input ends in the catch below and yields
            // "".
            md.update(str.getBytes());
            byte byteData[] = md.digest();

            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (byte aByteData : byteData) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 becomes
                // "ff", not "ffffffff".
                String hex = Integer.toHexString(0xff & aByteData);
                // Pads single hex digits so each byte takes two characters (0x0f gives "0f"), and
                // the result is always 32 characters.
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Method to check if string has value
     *
     * @param value String
     * @return boolean
     */
    public static boolean isPresent(String value) {
        // Rejects empty values and the literal "null" in any case, such as "NULL".
        return !TextUtils.isEmpty(value) && !value.equalsIgnoreCase("null");
    }

    /**
     * Utility method to get bitmap of drawable resource
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly rather than redrawn.
        if (drawable instanceof BitmapDrawable)
            if (((BitmapDrawable) drawable).getBitmap() != null)
                return ((BitmapDrawable) drawable).getBitmap();

        Bitmap bitmap;
        // A drawable without an intrinsic size, such as a colour drawable reporting -1, is drawn
        // into a 1x1 bitmap.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel

        // A null drawable yields a blank 1x1 bitmap.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Utility method to check if offer key is blank/ preset
     *
     * @param paymentRequest PaymentRequest
     * @return boolean
     */
    public static boolean hasOfferKey(PaymentRequest paymentRequest) {
        return paymentRequest != null && paymentRequest.getBankOffer() != null && !TextUtils.isEmpty(paymentRequest.getBankOffer().getOfferKey());
    }

    /**
     * Utility method to get offer key from request
     *
     * @param paymentRequest PaymentRequest
     * @return String
     */
    public static String getOfferKey(PaymentRequest paymentRequest) {
        // Returns "" rather than null when there is no offer key.
        return paymentRequest != null && paymentRequest.getBankOffer() != null && !TextUtils.isEmpty(paymentRequest.getBankOffer().getOfferKey())
                ? paymentRequest.getBankOffer().getOfferKey() : "";
    }

    /**
     * Utility method to get offer message from request
     *
     * @param paymentRequest PaymentRequest
     * @return String
     */
    public static String getOfferMessage(PaymentRequest paymentRequest) {
        return paymentRequest != null && paymentRequest.getBankOffer() != null && !TextUtils.isEmpty(paymentRequest.getBankOffer().getOfferMessage())
                ? paymentRequest.getBankOffer().getOfferMessage() : "";
    }

    /**
     * Get Apps that can handle upi intent
     *
     * @param context - Context
     * @param upiUrl  - String
     * @return List
     */
    public static List queryUpiApps(Context context, String upiUrl) {
        Intent upiIntent = new Intent(Intent.ACTION_VIEW, null);
        upiIntent.setData(Uri.parse(upiUrl));

        // A null context gives an empty list, so callers can iterate without a null check.
        if (context == null)
            return new ArrayList();

        // Flags of 0 return every activity that can view the URI, not only default handlers.
        List<ResolveInfo> upiApps = context.getPackageManager().queryIntentActivities(upiIntent, 0);
        return upiApps == null ? new ArrayList() : upiApps;
    }

    /**
     * Utility method to check if UPI is enabled
     *
     * @param paymentOptionsResponse - GetInfoForPaymentCreationResponse
     * @return boolean
     */
    public static boolean isUpiIntentAvailable(Context context, GetInfoForPaymentCreationResponse paymentOptionsResponse) {
        // check for "upi intent is enabled" + upi app match on device + admin provided UPI mapping
        // check 1
        List upiApps = queryUpiApps(context, "upi://pay?");

        // check 2
        boolean isUpiIntentEnabled = false;
        if (paymentOptionsResponse != null && paymentOptionsResponse.getPaymentExtraParamsMap() != null) {
            PaymentExtraParamsMap paymentExtraParamsMap = paymentOptionsResponse.getPaymentExtraParamsMap();
            // All three checks must hold: the flag is on, the mapping is non-empty, and an
            // installed app's package matches a mapping entry, ignoring case.
            isUpiIntentEnabled = (paymentExtraParamsMap.isUpiIntentFlowEnabled()
                    && paymentExtraParamsMap.getUpiMapping() != null
                    && paymentExtraParamsMap.getUpiMapping().size() > 0);

            // check 3
            if (isUpiIntentEnabled && upiApps != null && upiApps.size() > 0) {
                // Reset so the result is true only if a match is found below.
                isUpiIntentEnabled = false;
                for (UpiMapping mapping : paymentExtraParamsMap.getUpiMapping()) {

                    for (ResolveInfo app : (Iterable<ResolveInfo>) upiApps) {
                        // if one app matches return true
                        if (app.activityInfo.packageName.equalsIgnoreCase(mapping.getAppPackage())) {
                            isUpiIntentEnabled = true;
                            break;
                        }
                    }

                    // if one app matches return true
                    if (isUpiIntentEnabled)
                        break;
                }
            } else {
                // With no installed UPI handler the result is false, even when the flag and
                // mapping are set.
                isUpiIntentEnabled = false;
            }
        }
        return isUpiIntentEnabled;
    }

    /**
     * Utility method to verify vpa
     *
     * @param vpa - Payment VPA
     * @return boolean
     */
    public static boolean isValidUpiId(String vpa) {
        if (TextUtils.isEmpty(vpa))
            return false;
        // The handle allows letters, digits, dots and hyphens. The part after @ must be at least
        // three letters only. "name.1@abc" passes; "name_1@abc" and "name@ab" fail.
        Pattern expression = Pattern.compile("^[\\.A-Za-z0-9-]+@[A-Za-z]{3,}$");
        return expression.matcher(vpa).matches();
    }

    /**
     * Method to uniformaly update payment options for NB
     *
     * @param callback - PaymentCallback
     * @param osCard   - PaymentCallback
     * @param netBank  - NetBank
     * @return NetBank
     */
    public static NetBank findMatchingNetBank(PaymentCallback callback, PaymentCallback osCard, NetBank netBank) {
        // updating by matching old and newer payment options
        if ((callback instanceof PayuPaymentHandler && osCard instanceof RazorPayGateway)
                || (callback instanceof RazorPayGateway && osCard instanceof PayuPaymentHandler)
                || osCard instanceof CashFreeGateway || callback instanceof CashFreeGateway) {
            // The bank is looked up again in osCard's saved list only when the two gateways differ
            // as listed or either is CashFree. The match is by bank name, ignoring case;
            // otherwise, or with no match, the given netBank is returned unchanged.
            ArrayList<NetBank> newPaymentOptions = (ArrayList<NetBank>) osCard.getSavedCards();
            for (NetBank option : newPaymentOptions) {
                // A null netBank never matches and is returned as null.
                if (netBank != null && option.getBankName().equalsIgnoreCase(netBank.getBankName())) {
                    netBank = option;
                    break;
                }
            }
        }
        return netBank;
    }

    /**
     * Return failure message based on payment type and error message
     *
     * @param pType  - PaymentType
     * @param errMsg - String
     * @return String
     */
    public static String getFailureMessage(Context mContext, PaymentType pType, String errMsg) {
        String failureMessage = errMsg;
        // A non-empty errMsg is always returned as is. With a null context, an empty errMsg is
        // also returned unchanged.
        if (mContext != null && TextUtils.isEmpty(errMsg)) {
            if (PaymentType.PurchaseGiftCard.equals(pType))
                failureMessage = mContext.getResources().getString(PaymentStringIds.payment_default_purchase_gc_failure_msg);
            else if (PaymentType.LoadNykaaWallet.equals(pType))
                failureMessage = mContext.getResources().getString(PaymentStringIds.payment_default_load_wallet_failure_msg);
            else
                failureMessage = mContext.getResources().getString(PaymentStringIds.payment_default_failure_msg);
        }

        return failureMessage;
    }

    /**
     * Always returns false
     *
     * @return boolean
     */
    public static boolean isDisabled() {
        return false;
    }
}
