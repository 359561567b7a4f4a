/*
 * Static helpers used across the app. Most read or write small values in named SharedPreferences
 * stores: coachmark counters, impersonation data, the cached pincode, the coupon animation map and
 * the notification count. Others build intents and dialogs, style text with spans, rewrite image
 * URLs, parse numbers, JSON and dates, and assemble payment and network settings. Several helpers
 * share preference keys: saveLastPincode stamps the time that isPincodeCacheExpired compares
 * against, and saveCouponOfferAnimation and removeCouponOffers rewrite the JSON map that
 * getCouponOfferMap parses. The only class-level state is the screen size read at class load, the
 * last custom toast, and two public flags. Helpers that cast their Context to Activity must be
 * given an Activity.
 */
package com.fsn.nykaa;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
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
import android.text.util.Linkify;
import android.util.Base64;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.fsn.nykaa.LoginManager;
import com.fsn.nykaa.activities.OrderTrackingWebview;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.activities.WishListActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.search.SearchHistoryManager;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.authentication.utils.SessionCheckScheduler;
import com.fsn.nykaa.checkout_v2.utils.FormattedText;
import com.fsn.nykaa.checkout_v2.utils.listeners.CheckoutNavigationListener;
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity;
import com.fsn.nykaa.checkout_v2.views.activities.CouponsActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.database.room.manager.ProductCacheManager;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.fragment.DynamicNewHomeFragment;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.firestore.FirestoreManager;
import com.fsn.nykaa.firebase.firestore.model.ApiPrioritizationModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.model.objects.CartPaymentModel;
import com.fsn.nykaa.model.objects.CustomSpannableBuilder;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.ndnsdk_wrapper.GsonUtils;
import com.fsn.nykaa.paymentsdk.ApiAppenderInterceptor;
import com.fsn.nykaa.paymentsdk.AppAndPaymentSdkBridge;
import com.fsn.nykaa.paymentsdk.VisitorPrioritizationInterceptor;
import com.fsn.nykaa.pdp.models.Category;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.plp.allproductsview.view.NykaaViewAllProductsActivity;
import com.fsn.nykaa.plp.offerlanding.views.NykaaOfferLandingActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.push.NykaaFirebaseMessagingService;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.timerNotification.TimerNotificationDismissReceiver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.OptionalValue;
import com.fsn.nykaa.util.WelcomeOffers;
import com.fsn.nykaa.utils.UtilsKt;
import com.fsn.nykaa.views.MaterialDialogBuilder;
import com.fsn.nykaa.wallet.presentation.ui.WalletActivity;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.CustomSnackBar;
import com.fsn.nykaa.widget.WebSessionHelper;
import com.fsn.payments.builder.PaymentConfig;
import com.fsn.payments.enums.PaymentType;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NKUtils {

    /** Whether the screen showing widgets is the home page (impressions name their page by it). */
    public static boolean homePage;

    /**
     * Holds the toast last shown by showToast, so the next call can cancel it before showing its
     * own; only one of these custom toasts is on screen at a time.
     */
    private static Toast currentToast;

    /**
     * Instance method, unlike the rest: it dismisses whatever snackbar SnackbarManager is showing,
     * including those raised by showSnackBar and showActionSnackBar.
     */
    public void clearSnackBar() {
        SnackbarManager.dismiss();
    }

    public HashMap getPlaceholder() {
        return null;
    }

    /**
     * Read once when the class loads, in pixels, from the system resources' display metrics, and
     * never reassigned afterwards. resizeImageUrl scales this value and screenHeight by a
     * percentage.
     */
    private static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels ;
    private static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels ;

    /**
     * Set only through setEnabledFlag; a boxed Boolean, so it reads null until the first call.
     */
    public static Boolean enabledFlag;
    /**
     * Returns the width cached at class load; the context argument is not read.
     */
    public static int getScreenWidth(Context context) {
        return screenWidth;
    }
    /**
     * Acts only when the URL carries the deeplink-enabled query parameter; any value, even an
     * empty one, counts. The WebView's client is then removed and the progress bar, if present, is
     * hidden. Any other URL leaves both untouched.
     */
    public static void disableDeeplinkWebView(ProgressBar progressBar, WebView webView, String url) {
        if(Uri.parse(url) != null && Uri.parse(url).getQueryParameter("nykaa_deeplink_enabled") != null) {
            webView.setWebViewClient(null);
            if(progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Wallet store, mode 0 (MODE_PRIVATE). It holds the order-placed-cancelled flag and the wallet
     * coachmark counter that incrementCoachmarkCount and getCoachmarkOpenCount share.
     */
    public static SharedPreferences getWalletPreferences(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.wallet_preferences", 0);
    }

    /**
     * Toggles a TextView between a cut and a full form with a clickable label appended. Despite
     * its name, isExpanded true produces the cut form of at most maxLine lines plus msg, and false
     * keeps every line and appends msg. Clicking the label calls back in here with the opposite
     * state, through makeReadMoreSpannable.
     */
    public static void applyExpandableText(final Context context, final TextView view, final int maxLine, final String msg, final boolean isExpanded) {
        // The first call stores the untruncated text in the tag; later calls leave the tag alone,
        // so every toggle starts again from the full original text.
        if (view.getTag() == null) {
            view.setTag(view.getText());
        }
        // Line counts exist only after layout, so the work waits for the next global layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Unregisters at once, so each applyExpandableText call runs this body a
                        // single time.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        String text = view.getText().toString();
                        // Without a layout nothing is changed, and the text stays as it was.
                        if (view.getLayout() != null) {
                            // Full form: keeps the text up to the end of the last line and appends
                            // the label, e.g. the full text followed by " Less".
                            if(!isExpanded && view.getLineCount() > 0) {
                                text = text.substring(0, view.getLayout().getLineEnd(view.getLineCount()-1)) + " " + msg;
                            } else {
                                // maxLine 0 cuts at the end of the first line, then backs off
                                // twice the label's length to make room. With label "More", 8 more
                                // characters are dropped before " More" is added.
                                if (maxLine == 0) {
                                    text = text.substring(0, view.getLayout().getLineEnd(0) - msg.length() * 2) + " " + msg;
                                } else if (maxLine > 0 && view.getLineCount() > maxLine) { //approximate calculation
                                    text = text.substring(0, view.getLayout()
                                            .getLineEnd(maxLine - 1) - msg.length() * 2)
                                            + " " + msg;
                                } else {
                                    // The text already fits, so it is kept whole and gets no
                                    // label.
                                    text = text.substring(0, view.getLayout().getLineEnd(view.getLineCount() - 1));
                                }
                            }
                            // The cut text is set first so it can be read back and parsed as HTML.
                            // The result is then wrapped with the clickable, coloured label span.
                            // LinkMovementMethod is what lets the span receive clicks.
                            view.setText(text);
                            view.setMovementMethod(LinkMovementMethod.getInstance());
                            view.setText(makeReadMoreSpannable(context, Html.fromHtml(view.getText().toString()), view, maxLine, msg, isExpanded), TextView.BufferType.SPANNABLE);
                        }
                    }
                });
    }

    /**
     * Spans the first occurrence of the label; if the text doesn't contain it, the text comes back
     * with no spans. A click restores the full text from the tag, then re-runs applyExpandableText
     * with the state flipped. A cut view (viewMore true) reopens fully with "Less", and a full
     * view is cut again with "More".
     */
    private static SpannableStringBuilder makeReadMoreSpannable(final Context context, Spanned original, final TextView tv, final int maxLine, final String spannableText, final boolean viewMore) {
        String str = original.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(original);
        if (str.contains(spannableText)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Setting the view's own layout params again calls requestLayout, so the
                    // layout pass that the newly registered listener waits for does take place.
                    tv.setLayoutParams(tv.getLayoutParams());
                    // The tag holds the original text saved by applyExpandableText's first call;
                    // it is non-null whenever this click runs.
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {
                        applyExpandableText(context, tv, maxLine, "Less", false);
                    } else {
                        applyExpandableText(context, tv, maxLine, "More", true);
                    }
                }
            }, str.indexOf(spannableText), str.indexOf(spannableText) + spannableText.length(), 0);
            // Colours the same range as the click span, so the label reads as a link in the
            // charcoal grey colour.
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.charcoal_grey)), str.indexOf(spannableText), str.indexOf(spannableText) + spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Keys the flag by the coupon code alone, or by code + "_brand_" + brand when a brand is
     * given: SAVE10 with brand X becomes SAVE10_brand_X. The whole map is read, updated and
     * written back as JSON. brandName must be non-null, since isEmpty is called on it.
     */
    public static void saveCouponOfferAnimation(Context context, String couponCode, boolean offerValue, String brandName){

        if (context != null) {
            String brandNameValue = !brandName.isEmpty() ? couponCode+"_brand_"+brandName : couponCode;
            HashMap couponOfferMap = getCouponOfferMap(context);
            couponOfferMap.put(brandNameValue, offerValue);

            Gson gson = new Gson();
            String offerResult = gson.toJson(couponOfferMap);

            SharedPreferences prefs = getAnimationPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("coupon_offer_map_for_animation", offerResult);
            editor.apply();
        }
    }

    /**
     * Removes both keys written by saveCachePaymentData. Afterwards getCacheRefreshTimestamp reads
     * 0 and getPaymentDetailData reads null.
     */
    public static void clearCachePrefs(Context context){
        if(context != null){
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.remove("cache_refresh_timestamp");
            editor.remove("payment_detail_data");
            editor.apply();
        }
    }

    /**
     * Returns 0 for text that doesn't parse: "12.5" gives 12.5 and "abc" gives 0.
     */
    public static double parseDouble(String s) {
        double number = 0;

        try {
            number = Double.valueOf(s);
        } catch (NumberFormatException nfe) {
        }

        return number;
    }

    public static SharedPreferences getWebviewPreferences(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.webview_preferences_store", 0);
    }

    /**
     * Maps four filter sources to short tracking labels; every other source gives an empty string.
     */
    public static String getSourceName(FilterQuery.FilterSource filterSource) {
        switch (filterSource) {
            case ListingPageBanners:
                return "plp";
            case HomePageBanners:
                return "home";
            case Push:
                return "push";
            case Search:
                return "searchbox";
            default:
                return "";
        }
    }

    /**
     * Pairs with isOrderPlacedCancelled, which reads true while nothing has been stored and false
     * only when the context is null.
     */
    public static void setOrderPlacedCancelled(Context context, boolean flag) {
        if (context != null) {
            SharedPreferences prefs = getWalletPreferences(context);
            Editor editor = prefs.edit();
            editor.putBoolean("is_order_placed_cancelled", flag);
            editor.apply();
        }
    }

    /**
     * A completed order changes the wallet balance, so home is flagged to fetch the wallet rewards
     * again on its next resume.
     */
    public static void onOrderCompleted(Context context) {
        setOrderPlacedCancelled(context, true);
    }

    /**
     * Clears the whole stock-alert store, including the quantity-update map that
     * getQuantityUpdateMap reads, so that method returns null afterwards.
     */
    public static void clearStockAlertPrefs(Context context) {
        if (context != null) {
            SharedPreferences prefs = getStockAlertPrefs(context);
            Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * Minutes within the current hour: 3,725,000 ms is 3725 s; 3725 % 3600 = 125, and 125 / 60 =
     * 2.
     */
    public static long getMinutesPart(long timeLeftMillis) {
        return (timeLeftMillis / 1000) % 3600 / 60;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call. startActivity
     * throws ActivityNotFoundException when no dialer is installed.
     */
    public static void dialPhone(String phoneNumber, Context context) {
        if(context == null) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phoneNumber));
        context.startActivity(intent);
    }

    /**
     * false sets GONE, not INVISIBLE, so the view also gives up its space in the layout; a null
     * view is ignored.
     */
    public static void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares the window's visible height between layout passes. The first pass only records the
     * height. After that, a drop of more than 150 px calls onNavigateBack and a rise of more than
     * 150 px calls onNavigateToCart. Example: 1800 to 1000 calls onNavigateBack, and 1800 to 1750
     * calls nothing.
     */
    public static void addKeyboardVisibilityListener(final View view, final CheckoutNavigationListener listener1) {
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // One Rect, reused on every pass to receive the visible display frame.
                private final Rect r = new Rect();
                // Despite its name, holds the previous pass's visible height; 0 means no pass has
                // run yet, which suppresses both callbacks.
                private int previousHeightDiff = 0;
                private static final int THRESHOLD = 150;

                @Override
                public void onGlobalLayout() {
                    view.getWindowVisibleDisplayFrame(r);
                    int currentHeight = r.height();
                    if (previousHeightDiff != 0) {
                        if (previousHeightDiff > currentHeight + THRESHOLD) {
                            //View has been zoomed in or keyboard opened
                            listener1.onNavigateBack();
                        } else if (previousHeightDiff + THRESHOLD < currentHeight) {
                            //View has been zoomed out or keyboard closed
                            listener1.onNavigateToCart();
                        }
                    }
                    // Recorded after the comparison, so every pass compares against the one before
                    // it.
                    previousHeightDiff = currentHeight;
                }
            });
        }
    }

    /**
     * Both values go into one editor and one apply, so they are stored together; clearCachePrefs
     * removes the same two keys.
     */
    public static void saveCachePaymentData(Context context, long cacheRefreshTimestamp, String paymentDetailsData){

        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putLong("cache_refresh_timestamp", cacheRefreshTimestamp);
            editor.putString("payment_detail_data", paymentDetailsData);
            editor.apply();
        }
    }

    /**
     * Empties the tutorial store used by setTutorialFlag and isTutorialShown, plus a second
     * gestures store, so every tutorial reads as not shown.
     */
    public static void clearTutorialPrefs(Context context){
        context.getSharedPreferences("com.fsn.nykaa.tutorial_preferences", 0).edit().clear().apply();
        context.getSharedPreferences("com.fsn.nykaa.gestures_loyal_user", 0).edit().clear().apply();
    }

    /**
     * Minutes and seconds only; whole hours are dropped by the % 60. Example: 125,000 ms gives
     * second 5 and minute 2, so "2 m 05 s " with a trailing space.
     */
    public static String formatDuration(long durationInMillis) {
        long second = (durationInMillis / 1000) % 60;
        long minute = (durationInMillis / (1000 * 60)) % 60;

        String time = minute + " m " + padTwoDigits(second) + " s ";

        return time;
    }

    /**
     * Pads to two digits: 0 gives "00", 7 gives "07", 42 gives "42".
     */
    private static String padTwoDigits(long number) {
        if (number == 0) {
            return "00";
        } else if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

    public static void sendEmail(String emailAddress, Context context) {
        if(context == null) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // The address goes in EXTRA_EMAIL as a one-element array, since that extra takes a String
        // array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

        // The chooser title comes from a string resource; with no mail app, the chooser opens with
        // nothing to pick.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.please_email_us_using)));
    }

    /**
     * Always targets the cart screen chosen by setCartActivityClass and passes the page as the
     * linked_page extra.
     */
    public static void openLinkedPage(Context context, String linkedPage) {
        Intent intent = new Intent();
        setCartActivityClass(context, intent);
        intent.putExtra("linked_page", linkedPage);
        context.startActivity(intent);

    }

    /**
     * Replaces the whole stored map with this one. removeQuantityUpdate relies on that: it reads
     * the map, drops one key and saves it back.
     */
    public static void saveQuantityUpdateMsg(Context context, HashMap quantityMsg){

        if (context != null) {
            SharedPreferences prefs = getStockAlertPrefs(context);
            Editor editor = prefs.edit();
            String quantityUpdateMsg = GsonUtils.getInstance().toJson(quantityMsg);
            editor.putString("quantity_update_msg", quantityUpdateMsg);
            editor.apply();
        }
    }

    /**
     * Joins array elements with commas: an int[] {1, 2, 3} gives "1,2,3", and an empty array gives
     * "". Passing a non-array makes Array.getLength throw, which is caught and gives "".
     */
    public static String arrayToString(Object array_obj) {
        String returnMsg = "";
        try {
            final int length = Array.getLength(array_obj);
            if (length > 0) {
                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Array.getLength(array_obj); i++) {
                    sb.append(Array.get(array_obj, i));
                    sb.append(",");
                }
                // Drops the trailing comma added after the last element.
                sb.deleteCharAt(sb.length() - 1);
                returnMsg = sb.toString();
            }
        } catch (Exception e) {
            returnMsg = "";
        }
        return returnMsg;
    }

    /**
     * 0 when nothing is stored or the context is null; setAppPopupSeenCount writes the same key.
     */
    public static int getEntryConfigPopupSeenCount(Context context) {
        int popup_Seen_Counter = 0;
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            popup_Seen_Counter = prefs.getInt("com.fsn.nykaa.entry_config_widget_app_popup_seen_counter_preference", 0);
        }
        return popup_Seen_Counter;
    }

    /**
     * The code is parsed with stringToInt, so an empty or non-numeric code becomes -1 and gets the
     * plain dialog. Only 1003 also passes the code to the builder as its action.
     */
    public static void showErrorDialog(Context context, String errorCode, String title, String descriptionText, MaterialDialogBuilder.ButtonClickListener buttonListener) {
        if(context == null) return;
        if (stringToInt(errorCode)==1003) {
            new MaterialDialogBuilder.Builder(context)
                    .setTitle(title)
                    .setDescription(descriptionText)
                    .setIcon(R.drawable.ic_error_36dp)
                    .setAction(stringToInt(errorCode))
                    .setOkText("OK")
                    .setListener(buttonListener).show();
            return;
        }
        new MaterialDialogBuilder.Builder(context)
                .setTitle(title)
                .setDescription(descriptionText)
                .setIcon(R.drawable.ic_error_36dp)
                .setOkText("OK")
                .setListener(buttonListener).show();
    }

    /**
     * Both branches use the same settings action. API 26 and above read the package from
     * EXTRA_APP_PACKAGE; the older branch passes the package and uid under the app_package and
     * app_uid extras.
     */
    public static void openNotificationSettings(Context context){
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    /**
     * Reads the "communication_message" remote config: a JSON object keyed by screen name, each
     * entry holding an HTML attributedMessage and a type. If an entry exists and has text, it is
     * shown with a type-chosen icon and tint, and the method returns. In any other case the
     * defaultMessage is shown, or the view is hidden when that is empty too.
     */
    public static void showCommunicationMessage(Context context, TextView communicationTv, String screenName, String defaultMessage){
        try {
            String communicationMessage = RemoteConfigManager.getString("communication_message");
            if(!TextUtils.isEmpty(communicationMessage)) {
                JSONObject commMessaageObject = new JSONObject(communicationMessage);
                JSONObject jsonObject = commMessaageObject.optJSONObject(screenName);
                if (jsonObject != null) {
                    String attributedMessage = jsonObject.optString("attributedMessage");
                    int type = jsonObject.optInt("type");
                    // Stays 0, which is fully transparent, for types outside 0–3. The bubble is
                    // then tinted transparent and no icon is set.
                    int backgroundColor = 0;
                    if (!TextUtils.isEmpty(attributedMessage)) {
                        // Plain newlines would be dropped by Html.fromHtml, so they are turned
                        // into <br> first.
                        attributedMessage = replaceIfContains(attributedMessage, "\n", "<br>");
                        communicationTv.setText(Html.fromHtml(attributedMessage));
                        communicationTv.setMovementMethod(LinkMovementMethod.getInstance());
                        // Linkify.ALL makes bare URLs, emails and phone numbers in the message
                        // clickable as well as the HTML links.
                        communicationTv.setAutoLinkMask(Linkify.ALL);
                        communicationTv.setVisibility(View.VISIBLE);
                        switch (type) {
                            case 0: //ERROR
                                backgroundColor = Color.parseColor("#f6e0e0");
                                communicationTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_red_error, 0, 0, 0);
                                break;
                            case 1: //SUCCESS
                                backgroundColor = Color.parseColor("#e0f0e8");
                                communicationTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_checked_green_18dp, 0, 0, 0);
                                break;
                            case 2: //INFO
                                backgroundColor = Color.parseColor("#e0edff");
                                communicationTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_info_filled, 0, 0, 0);
                                break;
                            case 3: //WARNING
                                backgroundColor = Color.parseColor("#fadfd6");
                                communicationTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_diamond_warning, 0, 0, 0);
                                break;
                        }
                        // The bubble drawable is wrapped before tinting so the tint applies to
                        // this wrapped copy.
                        Drawable bubble = AppCompatResources.getDrawable(context, R.drawable.communication_message_bg);
                        if(bubble != null) {
                            Drawable wrappedBubble = DrawableCompat.wrap(bubble);
                            DrawableCompat.setTint(wrappedBubble, backgroundColor);
                            communicationTv.setBackground(wrappedBubble);
                        }
                        return;
                    }
                }
            }
        } catch(Exception e) {
            // A parse or view error hides the view, but execution then continues to the
            // default-message step below, which may show the view again.
            communicationTv.setVisibility(View.GONE);
        }

        // Reached when no config entry applied or parsing failed; newlines are converted the same
        // way as above.
        if (!TextUtils.isEmpty(defaultMessage)) {
            defaultMessage = replaceIfContains(defaultMessage, "\n", "<br>");
            communicationTv.setText(Html.fromHtml(defaultMessage));
            communicationTv.setVisibility(View.VISIBLE);
        } else {
            communicationTv.setVisibility(View.GONE);
        }
    }

    /**
     * JPEG at quality 70, Base64 with NO_WRAP so the string has no line breaks. Returns null for a
     * null bitmap or a compression error.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String base64 = null;
        if (bitmap != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            } catch (Exception e) {

            }
        }
        return base64;
    }

    /**
     * Written by saveEntryConfigWidget together with the popup show count; reads "" when unset or
     * when the context is null.
     */
    public static String getEntryConfigCampaignId(Context context){
        String  campaignId = "";
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            campaignId = prefs.getString("com.fsn.nykaa.entry_config_widget_campaign_id_preference", "");
        }
        return campaignId;
    }

    /**
     * Targets the WhatsApp package directly. Numbers starting with "+91" are formatted with one
     * string template, and all other numbers with another. If nothing can handle the link, a toast
     * replaces the chooser.
     */
    public static void shareToWhatsApp(String whatsAppNumber, Context context) {
        if(context == null) return;

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage("com.whatsapp");
        Uri data = whatsAppNumber.startsWith("+91") ? Uri.parse(String.format(context.getString(R.string.whatsapp_url_91), whatsAppNumber)) :
                Uri.parse(String.format(context.getString(R.string.whatsapp_url), whatsAppNumber));
        intent.setData(data);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, ""));
        } else {
            Toast.makeText(context, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openOrderTracking(Context context, String id) {
        if(context == null) return;
        Intent intent = new Intent(context, OrderTrackingWebview.class);
        // With an id, both {id} placeholders in the order-detail path are replaced: id 42 yields
        // ".../v2/42/?ptype=orderDetail&orderId=42". Without one, the preference-supplied
        // order-flow URL or the order-history path is used.
        String path = !TextUtils.isEmpty(id) ? "sales/order/view/order_id/v2/{id}/?ptype=orderDetail&orderId={id}".replace("{id}", id)
                : (AppPreferences.isReactOrderTrackingEnabled(context) ? AppPreferences.getReactOrderFlowUrl(context)
                : "sales/order/history/v2?ptype=myOrder");
        // Only the host of the fixed base URL is kept. The chosen path is appended after it with
        // an https scheme, and the result is passed under the activity's URL extra key.
        intent.putExtra("com.fsn.nykaa.activities.OrderTrackingWebview.URL",
                "https://" + Uri.parse("https://www.shop.example/app-api/index.php").getHost() + "/" + path);
        context.startActivity(intent);
    }

    /**
     * Read back by isSessionInvalid; a null context skips the write.
     */
    public static void setSessionInvalid(Context context, boolean isSessionInvalid) {
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putBoolean("is_session_invalid", isSessionInvalid);
            editor.apply();
        }
    }

    /**
     * Copies a cart line into a new Product. The brand is the first brand name, or "" when there
     * is none. The l1–l3 category names become Category entries under "l1", "l2" and "l3" in
     * primaryCategories.
     */
    public static Product cartItemToProduct(CartItem cartItem) {
        Product product = new Product();
        product.sku = cartItem.getSku();
        product.id = cartItem.getProductId();
        product.isInStock = !cartItem.isOutOfStock();
        product.minOrderQty = cartItem.getMinOrderQuantity();
        product.quantity = cartItem.getQty();
        product.currentMsgTrade = cartItem.getCurrentMsgTrade();
        product.nextMsgTrade = cartItem.getNextMsgTrade();
        product.ruleIdTrade = cartItem.getRuleIdTrade();
        product.quantityTrade = cartItem.getQuantityTrade();
        product.indexing = cartItem.getIndexing();
        product.price = cartItem.getPrice();
        product.tsOfferSelectedPosition = cartItem.getTsOfferSelectedPosition();
        product.maxAllowedQty = cartItem.getMaxQty();
        product.tsOfferList = cartItem.getTsOfferList();
        product.parentId = cartItem.getParentProductId();
        product.margin = cartItem.getRetailerMargin();
        product.finalPrice =cartItem.getTotalPrice();
        product.parentId = cartItem.getParentProductId();
        product.name = cartItem.getName();
        if(cartItem.getBrandNames() != null && cartItem.getBrandNames().size() > 0) {
            product.brandName = (String) cartItem.getBrandNames().get(0);
        }else{
            product.brandName = "";
        }
        product.packSize = cartItem.getPackSize();
        product.productType = cartItem.getProductType();
        Category category1 = new Category();
        category1.name = cartItem.getL1Category();
        product.primaryCategories.put("l1", category1);
        Category category2 = new Category();
        category2.name = cartItem.getL2Category();
        product.primaryCategories.put("l2", category2);
        Category category3 = new Category();
        category3.name = cartItem.getL3Category();
        product.primaryCategories.put("l3", category3);
        product.conversionUnits = cartItem.getConversionUnits();
        return product;

    }
    /**
     * -1 when nothing was saved or the context is null, which sets an unsaved state apart from a
     * real count of 0.
     */
    public static int getEntryConfigPopupShowCount(Context context) {
        int popupShowCount = -1;

        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            popupShowCount = prefs.getInt("com.fsn.nykaa.entry_config_widget_popup_show_count_preference", -1);
            return popupShowCount;
        }
        return popupShowCount;
    }
    /**
     * Hides the keyboard tied to the view's window token. A null view does nothing, and any
     * exception, such as a missing input service, is swallowed.
     */
    public static void hideKeyboard(Context context, View view) {

        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called after login with the tab the user came from, matched case-insensitively. Some tabs
     * open a screen; others hand the intent back with result code 106. The calling activity is
     * finished in every case.
     */
    public static void handleNavigationResult(Activity activity, String tabName, Intent extras) {

        if ("RATEANDREVIEW".equalsIgnoreCase(tabName)) {

            // When login returned an extras bundle, the offer landing screen is opened with it;
            // otherwise the intent goes back as result 106.
            if (extras != null && extras.getExtras() != null) {
                Bundle loginExtraData = extras.getBundleExtra("login_extra_data_bundle");
                if (loginExtraData != null) {
                    Intent intent = new Intent(activity, NykaaOfferLandingActivity.class);
                    intent.putExtras(loginExtraData);
                    activity.startActivity(intent);
                } else {
                    activity.setResult(106, extras);
                }
            } else {
                activity.setResult(106, extras);
            }
        } else if ("my_account".equalsIgnoreCase(tabName)) {
            activity.startActivity(new Intent(activity, V2MyAccountActivity.class));
        } else if ("crm_recommendation".equalsIgnoreCase(tabName)) {

            // The screen title comes from the login extras bundle when present, else stays "".
            String title = "";

            if (extras != null && extras.getExtras() != null) {
                Bundle loginExtraData = extras.getBundleExtra("login_extra_data_bundle");
                if (loginExtraData != null) {
                    title = loginExtraData.getString("activity_title", "");
                }
            }
            Intent intent = new Intent(activity, NykaaViewAllProductsActivity.class);
            intent.putExtra("is_from_deals", false);
            intent.putExtra("activity_title", title);
            activity.startActivity(intent);
        } else if ("explore".equalsIgnoreCase(tabName)) {
            activity.setResult(106, extras);
        } else if ("coupon".equalsIgnoreCase(tabName)) {
            Intent intent = new Intent(activity, CouponsActivity.class);
            intent.putExtra("is_from_my_accounts", true);
            activity.startActivity(intent);
        } else if ("wishlist".equalsIgnoreCase(tabName)) {
            activity.startActivity(new Intent(activity, WishListActivity.class));
        } else if ("track_order".equalsIgnoreCase(tabName)) {
            // Passing null makes openOrderTracking pick the order-list URL instead of a single
            // order.
            openOrderTracking(activity, null);
        } else {
            activity.setResult(106, extras);
        }
        activity.finish();
    }

    /**
     * Shared by showErrorSnackBar and showSnackBarDefault: a multi-line, short-duration snackbar
     * with an animated entry, shown inside the given layout.
     */
    private static void showSnackBar(Context context, RelativeLayout layout, String message,
                                     int backGroundColor, int textColor) {
        Typeface typeface = TextStyleUtils.getCachedFont(context, R.font.inter_medium);
        Snackbar bar = Snackbar.with(context);
        bar.text(message).type(SnackbarType.MULTI_LINE)
                .textTypeface(typeface)
                .color(backGroundColor).textColor(textColor).animation(true)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        SnackbarManager.show(bar, layout, true);
    }

    /**
     * Converts dp to pixels with the device density: at density 3.0, 16 dp gives 48.0 px. A null
     * context returns dp unchanged.
     */
    public static float dpToPx(Context context, int dp){
        if(context == null){
            return dp;
        }
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Returns 0 for text that doesn't parse: "3.5" gives 3.5 and "x" gives 0.
     */
    public static float parseFloat(String s) {
        float number = 0;

        try {
            number = Float.valueOf(s);
        } catch (NumberFormatException nfe) {
        }
        return number;
    }
    /**
     * Read, add one, write back; getBottomSheetCoachmarkCount reads the same key from the
     * coachmark store.
     */
    public static void incrementBottomSheetCoachmarkCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int coachmarkCount = prefs.getInt("bp_bottom_sheet_coachmark_open_count", 0);
        coachmarkCount += 1;
        Editor editor = prefs.edit();
        editor.putInt("bp_bottom_sheet_coachmark_open_count", coachmarkCount);
        editor.apply();
    }

    /**
     * Same as the five-argument overload with no extra data bundle.
     */
    public static void startLogin(String from, String screenName, Activity activity, Fragment fragment) {
        startLogin(from, screenName, activity, fragment, null);
    }

    /**
     * Only the first two messages get a font and a colour; the third is appended with null spans,
     * so it stays unstyled.
     */
    public static void setTextWithStyles(FormattedText formattedText, TextView textView, Context context) {
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder();

        CustomFontSpan typefaceSpan1 = new CustomFontSpan(context, formattedText.getFont1());
        CustomFontSpan typefaceSpan2 = new CustomFontSpan(context, formattedText.getFont2());

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(formattedText.getColor1());
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(formattedText.getColor2());

        CustomSpannableBuilder customSpannableBuilder = new CustomSpannableBuilder();
        customSpannableBuilder.setMsg1(formattedText.getMsg1()).setMsg2(formattedText.getMsg2()).setMsg3(formattedText.getMsg3());
        customSpannableBuilder.setTypefaceSpan1(typefaceSpan1).setTypefaceSpan2(typefaceSpan2).setTypefaceSpan3(null);
        customSpannableBuilder.setColorSpan1(colorSpan1).setColorSpan2(colorSpan2).setColorSpan3(null);

        NKUtils.appendStyledMessages(msgBuilder, customSpannableBuilder);

        textView.setText(msgBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Counts non-overlapping matches: "banana" and "an" give 2, and "aaaa" and "aa" give 2,
     * because each search resumes after the previous match.
     */
    public static int countOccurrences(String text, String word) {
        int count = 0;
        int lastIndex = 0;

        while(lastIndex != -1){
            lastIndex = text.indexOf(word,lastIndex);
            if(lastIndex != -1){
                count ++;
                lastIndex += word.length();
            }
        }
        return count;
    }

    /**
     * Builds a new SimpleDateFormat per call, with the device's default locale for month and day
     * names.
     */
    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Read, add one, write back; getPlpCoachmarkCount reads the same key.
     */
    public static void incrementPlpCoachmarkCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int coachmarkCount = prefs.getInt("bp_plp_coachmark_open_count", 0);
        coachmarkCount += 1;
        Editor editor = prefs.edit();
        editor.putInt("bp_plp_coachmark_open_count", coachmarkCount);
        editor.apply();
    }

    /**
     * Request code 105 returns to the fragment when one is given, else to the activity. The
     * activity must be non-null in both cases: it builds the intent and plays the slide-up
     * transition.
     */
    public static void startLogin(String from, String screenName, Activity activity, Fragment fragment, Bundle extraData) {
        Intent intent = new Intent(activity, WelcomeLoginActivity.class);
        intent.putExtra("from_where", from);
        intent.putExtra("screen_name", screenName);
        // A null bundle is stored as a null extra; handleNavigationResult later reads this key to
        // choose a screen.
        intent.putExtra("login_extra_data_bundle", extraData);
        if (fragment != null)
            fragment.startActivityForResult(intent, 105);
        else
            activity.startActivityForResult(intent, 105);
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    /**
     * Styles three messages, then applies one text size to a range counted back from the end of
     * the text. Example: total length 20, startIndex 5 and endIndex 0 size characters 15–19, the
     * last five. The size is in dip, because the span's second argument is true.
     */
    public static void setStyledTextWithSize(FormattedText formattedText, TextView view, Context context, int size, int startIndex, int endIndex) {
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder();

        CustomFontSpan typefaceSpan1 = new CustomFontSpan(context, formattedText.getFont1());
        CustomFontSpan typefaceSpan2 = new CustomFontSpan(context, formattedText.getFont2());
        CustomFontSpan typefaceSpan3 = new CustomFontSpan(context, formattedText.getFont3());

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(formattedText.getColor1());
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(formattedText.getColor2());
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(formattedText.getColor3());

        CustomSpannableBuilder customSpannableBuilder = new CustomSpannableBuilder();
        customSpannableBuilder.setMsg1(formattedText.getMsg1()).setMsg2(formattedText.getMsg2()).setMsg3(formattedText.getMsg3());
        customSpannableBuilder.setTypefaceSpan1(typefaceSpan1).setTypefaceSpan2(typefaceSpan2).setTypefaceSpan3(typefaceSpan3);
        customSpannableBuilder.setColorSpan1(colorSpan1).setColorSpan2(colorSpan2).setColorSpan3(colorSpan3);

        NKUtils.appendStyledMessages(msgBuilder, customSpannableBuilder);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        int length = msgBuilder.length();

        // startIndex must not be below endIndex, and neither may exceed the text length; otherwise
        // setSpan throws.
        msgBuilder.setSpan(absoluteSizeSpan, length-startIndex, length-endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(msgBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Decompresses gzip data as UTF-8 text. Lines are joined without their line breaks, so "a\nb"
     * comes back as "ab". An IOException from a malformed stream propagates to the caller.
     */
    public static String gunzipToString(byte[] data) throws IOException {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        GZIPInputStream gzipInputStream = new GZIPInputStream(bais);

        BufferedReader in = new BufferedReader(
                new InputStreamReader(gzipInputStream, StandardCharsets.UTF_8));
        StringBuilder dataInfo = new StringBuilder();
        String inputLine;
        while ((inputLine = in.readLine()) != null) {
            dataInfo.append(inputLine);
        }
        in.close();
        gzipInputStream.close();
        bais.close();
        return dataInfo.toString();
    }

    /**
     * CRC32 over the string's bytes in the platform default charset, as lowercase hex without
     * leading zeros, so the result can be shorter than 8 characters. Null or empty input gives "",
     * as does any exception.
     */
    public static String crc32Hex(String refString) {
        try {
            if (refString == null || refString.length() == 0) {
                return "";
            }

            byte[] bytes = refString.getBytes();
            CRC32 checksum = new CRC32();

            // update the current checksum with the specified array of bytes
            checksum.update(bytes);

            // get the current checksum value
            long checksumValue = checksum.getValue();
            String hex = Long.toHexString(checksumValue);
            Logger.logVerbose("ref_id", hex);

            return hex;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Read, add one, write back; getCartCoachmarkCount reads the same key.
     */
    public static void incrementCartCoachmarkCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int coachmarkCount = prefs.getInt("cart_coachmark_show_count", 0);
        coachmarkCount += 1;
        Editor editor = prefs.edit();
        editor.putInt("cart_coachmark_show_count", coachmarkCount);
        editor.apply();
    }

    /**
     * Width-only form of resizeImageUrl; percentageWidth is a percentage of the cached screen
     * width.
     */
    public static String resizeImageUrlByWidth(String imgUrl, float percentageWidth)
    {
        return resizeImageUrl(imgUrl, percentageWidth, false);
    }

    /**
     * The string resource is formatted with count and staticText, then each value's first
     * occurrence is coloured. countColorResId is used directly as a colour int, with no resource
     * lookup. Example: "3 orders in 30 days" with count 3 colours only the first "3".
     */
    public static void setColoredCountText(TextView textView, int stringResId, int count, int countColorResId, String staticText, int staticTextColor, Context context) {
        String orderCount = context.getString(stringResId, count, staticText);
        textView.setText(orderCount, TextView.BufferType.SPANNABLE);
        // Works because setText with BufferType.SPANNABLE makes getText return a Spannable.
        Spannable spannable = (Spannable) textView.getText();
        int start = orderCount.indexOf(String.valueOf(count));
        if (start >= 0)
            spannable.setSpan(new ForegroundColorSpan(countColorResId), start, start + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = orderCount.indexOf(String.valueOf(staticText));
        if (start2 >= 0)
            spannable.setSpan(new ForegroundColorSpan(staticTextColor), start2, start2 + String.valueOf(staticText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Never goes below 0: a stored 0 stays 0. A local broadcast then tells registered receivers
     * that the count changed.
     */
    public static void decrementNotificationCount(Context context) {
        SharedPreferences prefs = getUserPrefs(context);
        int count = prefs.getInt("com.fsn.nykaa.notificationCount", 0);
        count = (count > 0) ? --count : 0;
        Editor editor = prefs.edit();
        editor.putInt("com.fsn.nykaa.notificationCount", count);
        editor.apply();

        Intent intent = new Intent("com.fsn.nykaa.notification.countChange");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Splits "a=1&b=x%20y" into {a=1, b=x y}, URL-decoding both sides and keeping the pairs'
     * order. Every pair must contain '=': with no '=', substring(0, -1) throws.
     */
    static Map parseQueryString(String str) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String[] pairs = str.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

    /**
     * Wallet-store counter; getCoachmarkOpenCount reads the same key.
     */
    public static void incrementCoachmarkCount(Context context) {
        SharedPreferences prefs = getWalletPreferences(context);
        int coachmarkCount = prefs.getInt("coachmark_open_count", 0);
        coachmarkCount += 1;
        Editor editor = prefs.edit();
        editor.putInt("coachmark_open_count", coachmarkCount);
        editor.apply();
    }

    /**
     * Adds an explicit height and width transform to image URLs on matching hosts. Floats print
     * with a decimal part, so 300f and 200f become "h-300.0,w-200.0". Empty URLs come back
     * unchanged.
     */
    public static String buildResizedImageUrl(String imageUrl, float pixelWidth, float pixelHeight) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        // A URL that already has a transform is not transformed again. For a GIF carrying
        // "f-webp", the text "webp" is removed, leaving "f-".
        if (imageUrl.contains("tr:")) {
            if (imageUrl.contains(".gif") && imageUrl.contains("f-webp")) {
                imageUrl = imageUrl.replace("webp", "");
            }
            return imageUrl;
        }
        Uri uri = Uri.parse(imageUrl);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        String path = uri.getPath();
        try {
            // Only hosts matching this pattern are rewritten. A null host throws inside the try
            // and the URL is returned unchanged.
            if (Pattern.compile("adn-static(1|2|3|4|5|6|7|8|9).shop.example|images-static.shop.example").matcher(host).matches()) {
                String imagekitUrl = "tr:" + "h-" + pixelHeight + ",w-" + pixelWidth +
                        ",c-at_max" + (imageUrl.contains(".gif") ? "" : ",f-webp");
                Uri.Builder builder = new Uri.Builder();
                // The transform segment sits right after the host and before the original path.
                // Path "/img.jpg" becomes "/tr:h-300.0,w-200.0,c-at_max,f-webp/img.jpg". GIFs get
                // no webp format.
                builder.scheme(scheme).authority(host).appendEncodedPath(imagekitUrl + path);
                imageUrl = builder.build().toString();
            }
        } catch (Exception e) {
        }
        return imageUrl;
    }

    /**
     * Any key into the API config store; getApiConfigString reads it back, falling back to
     * AppConfig.appType.
     */
    public static void saveConfigString(Context context, String key, String value) {
        SharedPreferences prefs = getApiConfigPrefs(context);
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Accepts null and only dismisses a dialog that is currently showing.
     */
    public static void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static Fragment getHomeFragment(String impressionId, boolean isAliasMapping) {
        return DynamicNewHomeFragment.newInstance(impressionId, isAliasMapping);
    }

    /**
     * Adds one, then sends the same local count-change broadcast as decrementNotificationCount.
     */
    public static void incrementNotificationCount(Context context) {
        SharedPreferences prefs = getUserPrefs(context);
        int count = prefs.getInt("com.fsn.nykaa.notificationCount", 0);
        count += 1;
        Editor editor = prefs.edit();
        editor.putInt("com.fsn.nykaa.notificationCount", count);
        editor.apply();

        Intent intent = new Intent("com.fsn.nykaa.notification.countChange");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sizes an image to a percentage of the cached screen height or width. Example: width 1080 and
     * percentage 50 give "tr:w-540", truncated to an int, followed by ",c-at_max,f-webp", or
     * without the webp part for GIFs. The same early return and host check as buildResizedImageUrl
     * apply.
     */
    public static String resizeImageUrl(String imgUrl, float percentage, boolean isHeight) {
        if (TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        if (imgUrl.contains("tr:")) {
            if (imgUrl.contains(".gif") && imgUrl.contains("f-webp")) {
                imgUrl = imgUrl.replace("webp", "");
            }
            return imgUrl;
        }
        Uri uri = Uri.parse(imgUrl);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        String path = uri.getPath();
        String heightOrWidth = isHeight ? "tr:h-" + (int)(screenHeight * percentage / 100) : "tr:w-" + (int)(screenWidth * percentage / 100);
        try {
            if (Pattern.compile("adn-static(1|2|3|4|5|6|7|8|9).shop.example|images-static.shop.example").matcher(host).matches()) {
                String imagekitUrl = heightOrWidth +
                        ",c-at_max" + (imgUrl.contains(".gif") ? "" : ",f-webp");
                Uri.Builder builder = new Uri.Builder();
                builder.scheme(scheme).authority(host).appendEncodedPath(imagekitUrl + path);
                imgUrl = builder.build().toString();
            }
        } catch (Exception e) {
        }
        return imgUrl;
    }

    /**
     * Error-coloured background with white text; showSnackBarDefault currently uses the same
     * colours.
     */
    public static void showErrorSnackBar(Context context, RelativeLayout relativeLayout, String message) {
        NKUtils.showSnackBar(context, relativeLayout, message, context.getResources()
                .getColor(R.color.snackbar_error),
                context.getResources().getColor(R.color.white));
    }

    public static Fragment getHomeFragmentWithParams(String impressionId, boolean isAliasMapping,
                                                     String extraParamsKey, String extraParamsValue) {
        return DynamicNewHomeFragment.newInstanceWithPage(impressionId, isAliasMapping, extraParamsKey, extraParamsValue);
    }

    /**
     * Read, add one, write back; getPlpBulkViewCount reads the same key.
     */
    public static void incrementPlpBulkViewCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int plpBulkViewCount = prefs.getInt("plp_bulk_view_count", 0);
        plpBulkViewCount += 1;
        Editor editor = prefs.edit();
        editor.putInt("plp_bulk_view_count", plpBulkViewCount);
        editor.apply();
    }

    /**
     * Treats null, "" and the literal text "null" alike, returning "" for each; the match on
     * "null" is case-sensitive here.
     */
    public static String nullToEmpty(String str) {
        return (!TextUtils.isEmpty(str) && !str.equals("null")) ? str : "";
    }

    /**
     * One boolean per tutorial name; isTutorialShown reads it, and clearTutorialPrefs wipes them
     * all.
     */
    public static void setTutorialFlag(Context context, String tutorialName, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("com.fsn.nykaa.tutorial_preferences", 0);
        Editor editor = prefs.edit();
        editor.putBoolean(tutorialName, flag);
        editor.apply();
    }

    /**
     * Indefinite duration with swipe-to-dismiss off, so the snackbar stays until the action button
     * is pressed; that button only dismisses it. Message and action label share the semibold
     * typeface.
     */
    public static void showActionSnackBar(String message, Context context, RelativeLayout relativeLayout, String action) {
        int backGroundColor = context.getResources().getColor(R.color.snackbar_error);
        Typeface typeface = TextStyleUtils.getCachedFont(context, R.font.inter_semibold);
        Snackbar bar = Snackbar.with(context).text(message)
                .type(SnackbarType.MULTI_LINE).actionLabel(action).textTypeface(typeface).actionLabelTypeface(typeface)
                .color(backGroundColor)
                .swipeToDismiss(false).actionListener(new ActionClickListener() {
                    @Override
                    public void onActionClicked(Snackbar snackbar) {
                        snackbar.dismiss();
                    }
                })
                .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE);
        SnackbarManager.show(bar, relativeLayout, true);
    }

    /**
     * Maps several payment or bank codes to the same greyed-out drawable. Any code not listed
     * gives 0, which callers can treat as no icon. A null code throws NullPointerException from
     * the string switch.
     */
    public static int getBankIconResId(String bankCode) {
        int bankIcon = 0;
        switch (bankCode) {
            case "UTIB":
            case "AXIB":
            case "3003": {
                bankIcon = R.drawable.ic_axis_greyout;
                break;
            }
            case "ICIC":
            case "ICIB":
            case "3022": {
                bankIcon = R.drawable.ic_icici_greyout;
                break;
            }
            case "HDFC":
            case "HDFB":
            case "3021": {
                bankIcon = R.drawable.ic_hdfc_greyout;
                break;
            }
            case "SBIN":
            case "SBIB":
            case "3044": {
                bankIcon = R.drawable.ic_sbi_greyout;
                break;
            }
            case "KKBK":
            case "162B":
            case "3032": {
                bankIcon = R.drawable.ic_kotak_greyout;
                break;
            }
            case "YESB":
            case "3058": {
                bankIcon = R.drawable.ic_yes_bank_grey_out;
                break;
            }
            case "PNBB":
            case "PUNB_R":
            case "3065": {
                bankIcon = R.drawable.ic_punjab_national_grey_out;
                break;
            }
            case "IBKL":
            case "IDBB": {
                bankIcon = R.drawable.ic_idbi_greyout;
                break;
            }
            default: {
                bankIcon = 0;
                break;
            }
        }
        return bankIcon;
    }

    /**
     * True only when this app's own process appears with IMPORTANCE_FOREGROUND; a null process
     * list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides from the Firestore prioritisation config whether a call to apiDomain is answered
     * locally with a failure JSON instead of going out. It returns null, meaning do not block,
     * when there is no config, the state is 0, the block percentage is 0, the stored IP is
     * whitelisted, or the percentage is below the device's random value. Example: block 30 with
     * random 45 skips, while random 20 goes on to the state check.
     */
    public static JSONObject getFireStoreBlockResponse(Context context,String apiDomain){

        ApiPrioritizationModel config = FirestoreManager.getInstance(context).getApiPrioritization();
        if(config == null){
            return null;
        }
        Logger.logVerbose("FireStoreConfig", config.toString());
        if(config.getState() == 0) {
            return null;
        }
        if(config.getBlockPercentage() == 0) {
            return null;
        }

        // The IP is the one stored by saveIpAddress, null if none was stored.
        if(config.getWhitelistIPs().contains(getIpAddress(context))) {
            return null;
        }

        if(config.getBlockPercentage() < config.getRandomValue()) {
            Logger.logDebug("FireStoreConfig", " Skip ::   Block % " +config.getBlockPercentage()
                    +"  and Device Random value - "+config.getRandomValue());
            return null;
        }else {
            Logger.logDebug("FireStoreConfig", " Checking API ::   Block % " +config.getBlockPercentage()
                    +"  and Device Random value - "+config.getRandomValue());
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // State 1 blocks only domains that contain an entry of the block list, with error
            // "6001"; an empty list blocks nothing.
            if(config.getState() == 1) {
                jsonObject.put("error", "6001");
                ArrayList apiBlockList = config.getApisToBlock();
                if(!apiBlockList.isEmpty()) {
                    // only block when the requested domain is in the block list
                    boolean matched = false;
                    Iterator iterator = apiBlockList.iterator();
                    while (iterator.hasNext()) {
                        String domain = (String) iterator.next();
                        // Substring match: an entry "cart" matches any apiDomain containing
                        // "cart".
                        if(apiDomain.contains(domain)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        return null;
                    }
                }else{
                    return null;
                }
            }else if(config.getState() == 2) {
                jsonObject.put("error", "6002");
                jsonObject.put("attributed_title", config.getAttributedTitle());
                jsonObject.put("web_url", config.getWebURL());
            }else{
                return null;
            }
            // Fields shared by both block states; callers get a "fail" status with the config's
            // error title, message and image.
            jsonObject.put("status", "fail");
            jsonObject.put("type", "none");
            jsonObject.put("title", config.getErrorTitle());
            jsonObject.put("message", config.getErrorMessage());
            jsonObject.put("image_url", config.getErrorImageUrl());
            Logger.logDebug("FireStoreConfig", " Blocking API ::  " + apiDomain +" Block % " +config.getBlockPercentage()
                    +"  and Device Random value - "+config.getRandomValue());
            return jsonObject;
        }catch (JSONException e) {

        }
        return null;
    }

    /**
     * Stored in the API config store under "country"; a null context skips the write.
     */
    static void saveCountry(Context context, String country) {
        if (context != null) {
            SharedPreferences prefs = getApiConfigPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("country", country);
            editor.apply();
        }
    }

    /**
     * Returns the configured payment message only when the install-offer count is exactly 1, the
     * cart exists and is not an NGS cart, and the subtotal lies within [minPrice, maxPrice]. A
     * missing bound reads as NaN from optDouble, so the range test fails and null is returned.
     */
    public static String getInstallOfferMessage(Context context, CartPaymentModel cartPaymentModel) {
        if(User.getInstallOfferCount(context) == 1) {
            JSONObject paymentMessageConfig = WelcomeOffers.getPaymentMessagesConfig();
            if(paymentMessageConfig !=null && cartPaymentModel != null &&  !TextUtils.isEmpty(paymentMessageConfig.optString("message"))) {
                Cart currentCart = cartPaymentModel.getCart();
                if(currentCart != null && !currentCart.isNgsProduct() && cartPaymentModel.getSubtotal() >=paymentMessageConfig.optDouble("minPrice")
                        && cartPaymentModel.getSubtotal() <= paymentMessageConfig.optDouble("maxPrice")) {
                    return paymentMessageConfig.optString("message");
                }
            }
        }
        return null;
    }

    /**
     * Reads "" when no session type was stored.
     */
    public static String getImpersonatedSessionType(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getString("com.fsn.nykaa.user.impersonated.session_type", "");
    }

    /**
     * false when nothing is stored or the context is null; setBpBottomSheetShown writes it.
     */
    public static boolean isBpBottomSheetShown(Context context) {
        boolean isBpBottomSheetShown= false;
        if(context != null){
            SharedPreferences prefs = getCoachmarkPrefs(context);
            isBpBottomSheetShown = prefs.getBoolean("is_bp_bottom_sheet_show", isBpBottomSheetShown);
        }
        return isBpBottomSheetShown;
    }

    /**
     * Builds the payments SDK configuration: base URL from BaseUrlProvider, the user's auth token,
     * a 10,000 ms timeout, and the two interceptors in order, the appender first.
     */
    public static PaymentConfig buildPaymentConfig(Context context, User nykaaMainUser) {

        String partnerKey;
        // The literal checked here is never empty, so the partner key is always "shopD".
        if (TextUtils.isEmpty("shopD")) {
            partnerKey = "shop";
        } else {
            partnerKey = "shopD";
        }

        List apiInterceptors = new ArrayList<>();
        apiInterceptors.add(new ApiAppenderInterceptor(context));
        apiInterceptors.add(new VisitorPrioritizationInterceptor(context));

        return new PaymentConfig.PaymentConfigBuilder()
                .setBaseUrl(com.fsn.nykaa.nykaanetwork.BaseUrlProvider.onServer(context, new Uri.Builder(), "").build().toString())
                .setTimeout(10000L)
                .setAuthToken(nykaaMainUser.getAuthenticationToken())
                .setEnabled(true)
                .setApiVersion("3.8.3")
                .setPartnerKey(partnerKey)
                .setDebugMode(false)
                .setPlatformVersion("1")
                .setInterceptors(apiInterceptors)
                .setStaging(false)
                .build();
    }

    /**
     * This value is what getFireStoreBlockResponse checks against the whitelist.
     */
    static void saveIpAddress(Context context, String ipAddress) {
        if (context != null) {
            SharedPreferences prefs = getApiConfigPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("ip_address", ipAddress);
            editor.apply();
        }
    }

    /**
     * Whole numbers come back unchanged, e.g. 12.0. Others are rounded to two decimals: 12.345 ×
     * 100 = 1234.5, which rounds to 1235, giving 12.35.
     */
    public static double roundPrice(double number) {
       return number % 1 ==0 ? Math.round(number) : Math.round(number * 100d)/100d;

    }

    /**
     * Returns 0 for text that doesn't parse, including null, because Integer.valueOf throws
     * NumberFormatException for null.
     */
    public static int parseInt(String s) {
        int number = 0;

        try {
            number = Integer.valueOf(s);
        } catch (NumberFormatException nfe) {
        }

        return number;
    }

    public static boolean isBpPlpShown(Context context) {
        boolean isBpPlpShown= false;
        if(context != null){
            SharedPreferences prefs = getCoachmarkPrefs(context);
            isBpPlpShown = prefs.getBoolean("is_bp_plp_show", isBpPlpShown);
        }
        return isBpPlpShown;
    }

    /**
     * Starts from the stock quantity when it is within maxAllowedQty and the product is neither
     * back-orderable nor a bundle, else from maxAllowedQty. It then may stay below
     * conversionUnits, and is finally capped by remote config, default 1000. Example: max 10,
     * stock 6, conversionUnits 5, limit on and no bypass: 6, then 4, then 4.
     */
    public static int getMaxOrderableQuantity(Product product, Boolean sendDefaultMaxConversionLimit, Boolean bypass) {
        int maxQty = (product.maxAllowedQty >= product.quantity && !product.isBackOrderEnabled() && !product.isProductTypeBundle()) ? product.quantity : product.maxAllowedQty;
        if (sendDefaultMaxConversionLimit && !bypass  && maxQty >= product.conversionUnits)
            maxQty = product.conversionUnits - 1;
        int ss_max_item_qty_limit = RemoteConfigHelper.getIntConfig("ss_max_item_quantity_limit", "value", 1000);
        if (maxQty > ss_max_item_qty_limit)
            maxQty = ss_max_item_qty_limit;
        return maxQty;
    }

    /**
     * Empty segments are ignored. The save time is stamped next to the value, and
     * isUserSegmentsExpired measures from it.
     */
    static void saveUserSegments(Context context, String segments) {
        if (context != null && !TextUtils.isEmpty(segments)) {
            SharedPreferences prefs = getUserPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("segments", segments);
            editor.putLong("last_user_segment_cachedtime", System.currentTimeMillis());
            editor.apply();
        }
    }

    /**
     * Reads "" when no agent id was stored.
     */
    public static String getImpersonatedAgentId(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getString("com.fsn.nykaa.user.impersonated.agent.id", "");
    }

    /**
     * Opens the tabs screen with the home fragment's id as the target extra.
     */
    public static Intent getHomeTabsIntent(Context context) {
        Intent intent = new Intent(context, HomeTabsActivity.class);
        intent.putExtra("target_fragment", R.id.homeFragment);
        return intent;
    }

    /**
     * false when nothing is stored or the context is null; setCartCoachMarkShown writes it.
     */
    public static boolean isCartCoachMarkShown(Context context) {
        boolean isCartCoachMarkShown = false;
        if (context != null) {
            SharedPreferences prefs = getCoachmarkPrefs(context);
            isCartCoachMarkShown = prefs.getBoolean("is_cart_coachMark_show", isCartCoachMarkShown);
        }
        return isCartCoachMarkShown;
    }

    /**
     * Removes exact keys only, so brand-qualified entries must be passed in their "_brand_" form.
     * The map is rewritten even when nothing matched.
     */
    public static void removeCouponOffers(Context context, ArrayList boughtCoupons){

        if (context != null) {

            HashMap couponOfferMap = getCouponOfferMap(context);

            for(int i=0; i<boughtCoupons.size(); i++) {
                couponOfferMap.remove(boughtCoupons.get(i));
            }

            Gson gson = new Gson();
            String offerResult = gson.toJson(couponOfferMap);

            SharedPreferences prefs = getAnimationPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("coupon_offer_map_for_animation", offerResult);
            editor.apply();

        }
    }

    /**
     * An empty store gives a new empty map. Otherwise the JSON is parsed as String to Boolean
     * pairs, which getCouponOfferValue casts back to Boolean.
     */
    public static HashMap getCouponOfferMap(Context context) {
        SharedPreferences prefs = getAnimationPrefs(context);
        String result = prefs.getString("coupon_offer_map_for_animation", "");
        if(result.isEmpty()) {
            return new HashMap();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Boolean>>() {
            }.getType();
            return gson.fromJson(result, type);
        }
    }

    /**
     * The fallback is tried only when jsonStr is non-empty and fails to parse. An empty or null
     * jsonStr returns null without it. The fallback itself gets no further fallback.
     */
    public static JSONObject parseJsonSafe(String jsonStr, String fallbackJsonStr) {
        JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            if (!TextUtils.isEmpty(fallbackJsonStr)) {
                jsonObject = parseJsonSafe(fallbackJsonStr, null);
            }
        }
        return jsonObject;
    }

    /**
     * Reads false when the flag was never stored.
     */
    public static Boolean isImpersonatedCheckin(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getBoolean("com.fsn.nykaa.user.checkinimpersonated.user", false);
    }

    /**
     * Strips a trailing "bank", ignoring case, together with the character before it: "City Bank"
     * gives "City". A string of exactly four characters is left as is, and null becomes "".
     */
    public static String stripBankSuffix(String s) {
        if (s != null && s.length() > 4) {
            if (s.substring(s.length() - 4).equalsIgnoreCase("bank"))
                s = s.substring(0, s.length() - 5);
        }
        if (s == null)
            return "";
        return s;
    }

    /**
     * Shares text, plus an image when a bitmap can be saved, through a chooser. Apps whose package
     * name matches the filter list are added as extra labelled entries. Any failure is swallowed,
     * so nothing opens.
     */
    public static void shareText(String firstTitle, String secondTextForSharing, Bitmap bitmap, Context context) {
        if(context == null) return;

        try {
            String shareText = firstTitle;

            // The second text goes on a new line after the title, e.g. "Title\nDetails".
            if (!TextUtils.isEmpty(secondTextForSharing)) {
                shareText = shareText + "\n" + secondTextForSharing;
            }

            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            if (bitmap != null) {
                Uri bmpUri = saveBitmapToFile(bitmap, context);
                // When saving the bitmap fails, the share falls back to plain text only.
                if (bmpUri != null) {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    whatsappIntent.setType("image/*");
                } else {
                    whatsappIntent.setType("text/plain");
                }
            } else {
                whatsappIntent.setType("text/plain");
            }

            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(whatsappIntent, 0);
            List<LabeledIntent> labeledIntents = new ArrayList<>();

            for (int i = 0; i < resolveInfos.size(); i++) {
                ResolveInfo ri = resolveInfos.get(i);
                String packageName = ri.activityInfo.packageName;
                String processName = ri.activityInfo.processName;
                String name = ri.activityInfo.name;
                // Package-name substring filter. The docs entry also needs the clipboard process
                // and the talk entry also needs "hangouts" in the activity name, because && binds
                // tighter than ||.
                if (packageName.contains("android.email") || packageName.contains("mms") || packageName.contains("twitter") || packageName.contains("whatsapp") || packageName.contains("com.facebook.katana") || packageName.contains("messaging")
                        || packageName.contains("android.gm")
                        || packageName.contains("com.google.android.apps.plus")
                        || packageName.contains("apps.docs") && processName.contains("android.apps.docs:Clipboard")
                        || packageName.contains("android.talk") && name.contains("hangouts")) {
                    // The same intent is changed on each match; each LabeledIntent is built from
                    // the intent as it is at that moment.
                    whatsappIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, firstTitle);
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    labeledIntents.add(new LabeledIntent(whatsappIntent, packageName, ri.loadLabel(packageManager), ri.icon));
                }
            }

            // The base intent handed to the chooser still points at the last matched component;
            // when more than one app matched, that same app is dropped from the extra list.
            if (labeledIntents.size() > 1) {
                labeledIntents.remove(labeledIntents.size() - 1);
            }

            Intent chooser = Intent.createChooser(whatsappIntent, "Share Via");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntents.toArray(new LabeledIntent[labeledIntents.size()]));
            context.startActivity(chooser);
        } catch (Exception e) {

        }
    }

    /**
     * -1 when nothing is stored or the context is null; saveRandomValue writes it.
     */
    public static Long getRandomValue(Context context) {
        Long randomValue = -1L;
        if(context != null){
            SharedPreferences prefs = getPrioritizationPrefs(context);
            randomValue = prefs.getLong("random_value", randomValue);
        }
        return randomValue;
    }

    /**
     * The last saved pincode, or "" when none was saved or the context is null.
     */
    public static String getLastPincode(Context context) {

        String lastPincode = "";
        if (context != null) {

            SharedPreferences prefs = getUserPermanentPrefs(context);
            lastPincode = prefs.getString("last_pincode", "");
        }
        return lastPincode;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; that lands in the
     * catch, and false is returned.
     */
    public static boolean isDishaInstalled(ContextWrapper context) {

        boolean appInstalled = false;
        try {
            context.getPackageManager().getPackageInfo("com.fsn.nykaa.disha", 0);
            appInstalled = true;
        } catch (Exception e) {
            Logger.logDebug("NKUtils", e.getMessage());
        }

        return appInstalled;
    }

    /**
     * Writes back only when the key exists, so a missing key or an empty store leaves the
     * preference untouched.
     */
    public static void removeQuantityUpdate(Context context, String key){
        if (context != null) {
            HashMap quantityUpdate = getQuantityUpdateMap(context);
            if(quantityUpdate != null && quantityUpdate.containsKey(key)) {
                quantityUpdate.remove(key);
                saveQuantityUpdateMsg(context, quantityUpdate);
            }
        }
    }

    /**
     * Shows the added-to-bag layout as a long custom snackbar. Its second text opens the cart
     * through onCartClick, carrying brandPageLink as the linked page.
     */
    public static void showAddedToBagSnackBar(Context context, ViewGroup viewGroup, String brandPageLink) {
        Typeface inerTypeface = TextStyleUtils.getCachedFont(context, R.font.inter_semibold);
        Typeface interMediumTypeface = TextStyleUtils.getCachedFont(context, R.font.inter_medium);
        if (context != null && viewGroup != null) {
            CustomSnackBar customSnackBar = CustomSnackBar.create(context).setCustomLayout(R.layout.layout_added_to_bag).setBackgroundRes(R.color.charcoal_grey).setDuration(CustomSnackBar.Duration.LONG).build(viewGroup);
            customSnackBar.show();
            TextView textViewMsg = customSnackBar.getCustomView().findViewById(R.id.text_view_added_bag);
            textViewMsg.setTypeface(inerTypeface);
            TextView textViewBag = customSnackBar.getCustomView().findViewById(R.id.text_view_view_bag);
            textViewBag.setTypeface(interMediumTypeface);
            textViewBag.setOnClickListener(view -> onCartClick(context, brandPageLink, view));
        }
    }

    /**
     * Logs the cart click as a menu action before opening the cart.
     */
    private static void onCartClick(Context context, String brandPageLink, View view) {

        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Menu, AnalyticsTracker.UiAction.CartClicked);
        openLinkedPage(context, brandPageLink);
    }

    /**
     * Store for the prioritisation values random_value and rule_id.
     */
    private static SharedPreferences getPrioritizationPrefs(Context context){
        return context.getSharedPreferences("com.fsn.nykaa.api.prioritization", 0);
    }

    /**
     * Resolves the message resource and delegates to createProgressDialogWithMessage.
     */
    public static ProgressDialog createProgressDialog(Context context, int resId) {
        String message = context.getString(resId);
        return createProgressDialogWithMessage(context, message);
    }

    /**
     * Reads the "pdp_pincode_cached_time" config, with enabled and cached_time_min. It is expired
     * once the time from saveLastPincode plus that many minutes has passed. Example: 30 minutes
     * adds 1,800,000 ms. A disabled config or bad JSON gives false; with no pincode time stored
     * (0), an enabled config reads as expired.
     */
    public static boolean isPincodeCacheExpired(Context context) {

        boolean isCacheExpired = false;
        try {
            String pdpPincodeCacheTime = RemoteConfigManager.getString("pdp_pincode_cached_time");
            JSONObject jsonObject = new JSONObject(pdpPincodeCacheTime);
            if (jsonObject.optBoolean("enabled")) {
                long cachedMins = jsonObject.optLong("cached_time_min");
                long cacheTime = getLastPincodeCachedTime(context) + cachedMins * 60 * 1000;
                long currentTime = System.currentTimeMillis();
                if (cacheTime < currentTime) {
                    isCacheExpired = true;
                }
            }
        } catch (Exception e) {
        }
        return isCacheExpired;
    }

    /**
     * Null or empty input comes back as is; otherwise every occurrence of the target is replaced.
     */
    public static String replaceIfContains(String searchString, String targetString, String replacementString) {
        if(!TextUtils.isEmpty(searchString) && searchString.contains(targetString)) {
            searchString = searchString.replace(targetString, replacementString);
        }
        return searchString;
    }

    /**
     * The given layout must contain the same two text ids as the added-to-bag layout; the second
     * text is hidden.
     */
    public static void showSnackBarWithLayout(Context context, RelativeLayout viewGroup, int inflatedLayout, String message) {
        Typeface inerTypeface = TextStyleUtils.getCachedFont(context, R.font.inter_semibold);
        if (context != null && viewGroup != null) {
            CustomSnackBar customSnackBar = CustomSnackBar.create(context).setCustomLayout(inflatedLayout).setBackgroundRes(R.color.charcoal_grey).setDuration(CustomSnackBar.Duration.LONG).build(viewGroup);
            customSnackBar.show();
            TextView textViewMsg = customSnackBar.getCustomView().findViewById(R.id.text_view_added_bag);
            textViewMsg.setTypeface(inerTypeface);
            textViewMsg.setText(message);
            TextView textViewBag = customSnackBar.getCustomView().findViewById(R.id.text_view_view_bag);
            textViewBag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and starts the SDK bridge only when "payments_sdk" is enabled, the model is non-null,
     * and the flag for this payment type is true. Every other case returns null.
     */
    public static AppAndPaymentSdkBridge createPaymentSdkBridge(Context context, PaymentType paymentType, CartPaymentModel cartPaymentModel){
        if(RemoteConfigHelper.isEnabled("payments_sdk")){
            if(cartPaymentModel == null){
                return null;
            }
            if((PaymentType.Cart.equals(paymentType) && RemoteConfigHelper.getBooleanConfig("payments_sdk","cart",false)) ||
                    (PaymentType.PurchaseGiftCard.equals(paymentType) && RemoteConfigHelper.getBooleanConfig("payments_sdk","purchaseGiftCard",false)) ||
                    (PaymentType.LoadNykaaWallet.equals(paymentType) && RemoteConfigHelper.getBooleanConfig("payments_sdk","loadNykaaWallet",false))){
                AppAndPaymentSdkBridge paymentBridge = new AppAndPaymentSdkBridge(context, paymentType, cartPaymentModel);
                // The bridge starts with an empty default message before initSdk runs.
                paymentBridge.setDefaultMessageCommunication("");
                paymentBridge.initSdk();
                return paymentBridge;
            }
        }
        return null;
    }

    /**
     * Themed with the Holo Light dialog style and not cancelable, so the caller must dismiss it,
     * e.g. with dismissDialog.
     */
    public static ProgressDialog createProgressDialogWithMessage(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
        progressDialog.setIndeterminateDrawable( context.getResources().getDrawable(R.drawable.progress_loader_without_bg));
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Same rule as isPincodeCacheExpired, but against the "user_segments" config and the time
     * saved by saveUserSegments.
     */
    static boolean isUserSegmentsExpired(Context context) {

        boolean isCacheExpired = false;
        try {
            String userSegments = RemoteConfigManager.getString("user_segments");
            JSONObject jsonObject = new JSONObject(userSegments);
            if (jsonObject.optBoolean("enabled")) {
                long cachedMins = jsonObject.optLong("cached_time_min");
                long cacheTime = getLastUserSegmentCachedTime(context) + cachedMins * 60 * 1000;
                long currentTime = System.currentTimeMillis();
                if (cacheTime < currentTime) {
                    isCacheExpired = true;
                }
            }
        } catch (Exception e) {
        }
        return isCacheExpired;
    }

    /**
     * Sets 0 and sends a separate reset broadcast, not the count-change action used by increment
     * and decrement.
     */
    public static void resetNotificationCount(Context context) {
        SharedPreferences prefs = getUserPrefs(context);
        Editor editor = prefs.edit();
        editor.putInt("com.fsn.nykaa.notificationCount", 0);
        editor.apply();

        Intent intent = new Intent("com.fsn.nykaa.notification.reset");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Adds a white-on-ribbon TextView to the layout and slides it in from the left. It waits 1 s,
     * moves for 1 s, then plays once in reverse and stays where it ends.
     */
    public static void showRibbon(Context context, String ribbonMessage, RelativeLayout relativeLayout) {

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        textView.setText(ribbonMessage);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setPadding(10, 5, 10,5);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(context.getResources().getDrawable(R.drawable.ic_free_product_ribbon, null));

        TextStyleUtils.applyFont(context, textView, R.font.inter_semibold);

        layoutParams.addRule(RelativeLayout.BELOW, textView.getId());

        // Unspecified measure specs give the text's natural width before layout; the animation
        // needs that width to start fully off the left edge.
        textView.measure(0, 0);

        int width = textView.getMeasuredWidth();

        TranslateAnimation translateAnimation = new TranslateAnimation(-width, 0, 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setStartOffset(1000);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setFillAfter(true);

        textView.startAnimation(translateAnimation);

        if (relativeLayout != null) {
            // The animation starts before the view is added; a null layout means the ribbon is
            // never shown.
            relativeLayout.addView(textView, layoutParams);
        }
    }

    /**
     * Holds country, ip_address, CartProceedData and any keys from saveConfigString.
     */
    public static SharedPreferences getApiConfigPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.api.config", 0);
    }

    /**
     * Same as createProgressDialogWithMessage but with the dialog style that has no dimmed
     * background.
     */
    public static ProgressDialog createProgressDialogNoDim(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.DialogWithoutDimBackground));
        progressDialog.setIndeterminateDrawable( context.getResources().getDrawable(R.drawable.progress_loader_without_bg));
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void setEnabledFlag(Boolean enabledFlag) {
        NKUtils.enabledFlag = enabledFlag;
    }

    public static Intent getLoyaltyIntent(Context context) {
        return new Intent(context, LoyaltyActivity.class);
    }

    /**
     * The context argument is not used; the input service comes from the view's own context.
     * SHOW_IMPLICIT asks for the keyboard as a non-forced request.
     */
    public static void showKeyboard(Context context, View focusView) {
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * null when the package can't be found; otherwise the manifest versionName.
     */
    public static String getAppVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return info != null ? info.versionName : null;
    }

    /**
     * MD5 over the default-charset bytes, written as 32 lowercase hex characters; the loop pads
     * each byte, so 0x0a becomes "0a".
     */
    public static String md5(String password) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(password.getBytes());
            byte[] encryptedPassword = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte byt : encryptedPassword) {
                String hexStr = Integer.toHexString(0xFF & byt);
                while (hexStr.length() < 2) {
                    hexStr = 0 + hexStr;
                }
                hexString.append(hexStr);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        return "";
    }

    public static Boolean isImpersonatedUser(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getBoolean("com.fsn.nykaa.user.impersonated.user", false);
    }

    public static Intent getPdpIntent(Context context) {
        return new Intent(context, ProductDetailsActivity.class);
    }

    /**
     * Inflates the two-button alert layout. Each button runs its listener, if any, then dismisses
     * the dialog. Any exception, for example a missing view id, is swallowed and no dialog shows.
     */
    public static void showAlertDialog(Context mContext, String title, String message, String leftBtnText, String rightBtnText, View.OnClickListener leftListener, View.OnClickListener rightListener) {

        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            View dialogView  = inflater .inflate(R.layout.layout_alert, null);
            TextView title_tv  = dialogView .findViewById(R.id.txt_title);
            TextView description_tv = dialogView .findViewById(R.id.txt_description);
            Button left_btn = dialogView .findViewById(R.id.btn_left);
            Button right_btn = dialogView .findViewById(R.id.btn_right);

            right_btn.setText(rightBtnText);
            left_btn.setText(leftBtnText);
            title_tv.setText(title);
            description_tv.setText(message);

            TextStyleUtils.applyFontToAll(mContext, new TextView[]{left_btn, right_btn, title_tv}, R.font.inter_medium);
            TextStyleUtils.applyFont(mContext, description_tv, R.font.inter_regular);

            AlertDialog.Builder dialog ;
            dialog = new AlertDialog.Builder(mContext);

            dialog.setView(dialogView);
            AlertDialog alertDialog = dialog.create();

            left_btn.setOnClickListener(view -> onAlertLeftClick(leftListener, alertDialog, view));

            right_btn.setOnClickListener(view -> onAlertRightClick(rightListener, alertDialog, view));

            alertDialog.show();
        } catch (Exception err) {
        }
    }

    private static void onAlertLeftClick(View.OnClickListener leftListener, AlertDialog alertDialog, View view) {
        if(leftListener != null) {
            leftListener.onClick(view);
        }

        alertDialog.dismiss();
    }

    private static void onAlertRightClick(View.OnClickListener rightListener,
                                          AlertDialog alertDialog, View view) {
        if(rightListener != null) {
            rightListener.onClick(view);
        }
        alertDialog.dismiss();
    }

    /**
     * A new list of the map's keys; it holds raw codes and "_brand_" keys alike.
     */
    public static ArrayList getCouponOfferKeys(Context context){
        HashMap couponOffers = getCouponOfferMap(context);
        ArrayList keys = new ArrayList<>(couponOffers.keySet());
        return keys;
    }

    /**
     * Maps each channel's display name to 1, or to 0 when the user set it to IMPORTANCE_NONE.
     * Channels sharing a name collapse into one entry. Returns null for a null context or when
     * there are no channels.
     */
    static HashMap getNotificationChannelStatus(Context context){

        if(context != null) {
            List<NotificationChannel> channels = NotificationManagerCompat.from(context).getNotificationChannels();
            if (!channels.isEmpty()){
                HashMap notificationChannels = new HashMap();
                for (NotificationChannel channel : channels) {
                    NotificationManagerCompat.from(context).getImportance();
                    if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE){
                        notificationChannels.put(channel.getName().toString(), 0);
                    }else{
                        notificationChannels.put(channel.getName().toString(), 1);
                    }
                }
                return notificationChannels;
            }
        }
        return null;
    }

    /**
     * True as soon as any network reports CONNECTED.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo ni : networkInfos) {
                if (ni.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }
        return false;
    }

    public static Intent getPlpIntent(Context context) {
        return new Intent(context, PlpActivity.class);
    }

    /**
     * Shows the custom snackbar-style layout as a toast spanning the full width at the bottom,
     * after cancelling the one shown before. The message view id is taken from another library's R
     * class, so the layout must use that id.
     */
    public static void showToast(Context context, String message) {

        if(context == null) return;

        LayoutInflater inflater = LayoutInflater.from(context);
        View nykaaCustomSnackbarRoot = inflater.inflate(R.layout.nykaa_tv_snack_bar, null);


        Typeface serifLight = TextStyleUtils.getCachedFont(context, R.font.inter_semibold);
        if (currentToast != null) {
            currentToast.cancel();
        }

        currentToast = new Toast(context);
        currentToast.setView(nykaaCustomSnackbarRoot);
        currentToast.setGravity(
                Gravity.FILL_HORIZONTAL | Gravity.BOTTOM,
                0, 0);
        TextView toastText = nykaaCustomSnackbarRoot.findViewById(com.razorpay.R.id.message);
        toastText.setText(message);
        toastText.setTypeface(serifLight);
        currentToast.show();
    }

    /**
     * Reads a JSON array under subKey of a remote config object, as strings. A missing array gives
     * an empty list, and bad JSON gives a new empty list.
     */
    public static List getRemoteConfigList(String configKey, String subKey){
        List configList = new ArrayList();
        try {
            String configValue = RemoteConfigManager.getString(configKey);
            JSONObject jsonObject = new JSONObject(configValue);
            JSONArray jsonArray = jsonObject.optJSONArray(subKey);
            if(jsonArray != null && jsonArray.length()>0){
                for(int i=0; i<jsonArray.length(); i++){
                    configList.add(jsonArray.optString(i));
                }
            }
            return configList;
        }catch(Exception e){
            return new ArrayList();
        }
    }

    public static int getNotificationCount(Context context) {
        SharedPreferences prefs = getUserPrefs(context);
        return prefs.getInt("com.fsn.nykaa.notificationCount", 0);
    }

    /**
     * 120 is the request code used for wallet screens.
     */
    public static boolean isWalletRequest(int requestCode){
        return requestCode == 120;
    }

    public static Intent getWalletIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Searches up to 100 steps. When the ratio is too small the numerator goes up; otherwise the
     * denominator goes up. The closest ratio found is kept. Example: 0.75 visits 1/2, 2/2, 2/3,
     * 3/3, then 3/4 with error 0, so "3:4".
     */
    public static String toFraction(double mDouble) {
        // steps the numerator or denominator towards the value and keeps the closest ratio seen
        double absError = Double.MAX_VALUE;
        int numerator = 1;
        int n = 0;
        int d = 0;
        int denominator = 1;
        for (int step = 0; step < 100; step++) {
            if ((double) numerator / denominator - mDouble < 0) {
                numerator++;
            }
            else {
                denominator++;
            }
            double error = Math.abs((double) numerator / denominator - mDouble);
            if (error < absError) {
                n = numerator;
                d = denominator;
                absError = error;
            }
        }

        return n+":"+d;
    }

    /**
     * false when the key is absent; the key must match exactly, including any "_brand_" part.
     */
    public static Boolean getCouponOfferValue(Context context, String couponCode){
        HashMap couponOfferMap = getCouponOfferMap(context);
        if(couponOfferMap.containsKey(couponCode)){
            return (Boolean)couponOfferMap.get(couponCode);
        }
        return false;
    }

    public static Boolean isImpersonationNotified(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getBoolean("com.fsn.nykaa.user.impersonation.user.notified", false);
    }

    public static void overrideEnterFromRightAnimation(Context context){
        ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * errorCode 0 and icon 0, so the dialog is cancelable, has no icon, and the close button only
     * dismisses it.
     */
    public static void showInfoDialog(final Context context, String title, String description){
        showCustomDialog(context, title, description, 0, 0,null);
    }

    /**
     * The remote config default is used only when the fetched JSON fails to parse; an empty
     * fetched value gives an empty list.
     */
    public static List getBanUrlList() {

        List banUrlList = new ArrayList();
        String banUrlListJson = RemoteConfigManager.getString("ban_url_list");
        String banUrlListFallbackJson = String.valueOf(RemoteConfigManager.getDefault("ban_url_list"));
        JSONObject jsonObject = parseJsonSafe(banUrlListJson, banUrlListFallbackJson);

        if(jsonObject != null){
            JSONArray jsonArray = jsonObject.optJSONArray("banUrlList");
            if(jsonArray !=null ) {
                for(int i=0; i < jsonArray.length(); i++){
                    banUrlList.add(jsonArray.optString(i));
                }
            }
        }
        return banUrlList;
    }

    /**
     * null when no data was stored or the context is null; saveCachePaymentData writes it.
     */
    public static String getPaymentDetailData(Context context) {
        String paymentDetailsData = null;
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            paymentDetailsData = prefs.getString("payment_detail_data", paymentDetailsData);
        }
        return paymentDetailsData;
    }

    /**
     * Defaults to true when the key was never written, but false when the context is null.
     */
    public static boolean isOrderPlacedCancelled(Context context) {
        boolean isOrderPlaceCancelled = false;
        if(context != null){
            SharedPreferences prefs = getWalletPreferences(context);
            isOrderPlaceCancelled = prefs.getBoolean("is_order_placed_cancelled", true);
        }
        return isOrderPlaceCancelled;
    }

    /**
     * Drops ".0" from whole numbers: 5.0 gives "5", while 5.25 gives "5.25".
     */
    public static String formatNumber(double number) {

        if (number % 1 == 0) {
            return String.valueOf((int)number);
        } else {
            return String.valueOf(number);
        }
    }

    public static void showDialogWithIcon(Context context, String title, String description, int icon){

        showCustomDialog(context, title, description, icon, 0,null);
    }

    /**
     * Fixed https base with a trailing "/"; it does not read the server settings used by
     * buildPaymentConfig.
     */
    public static String getApiBaseUrl(){
        Uri.Builder builder = new Uri.Builder().scheme("https")
                .encodedAuthority("api.shop.example")
                .encodedPath("/");
        String ageCheckBaseUrl = builder.build().toString();
        return ageCheckBaseUrl;
    }

    /**
     * Holds data kept across sessions: pincode and its time, the session flag and worker duration,
     * the entry-config widget values, and the payment cache.
     */
    public static SharedPreferences getUserPermanentPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.user_permenant_preferences", 0);
    }

    /**
     * false when nothing is stored or the context is null; setPlpBulkViewShown writes it.
     */
    public static boolean isPlpBulkViewShown(Context context) {
        boolean isPlpBulkViewShown= false;
        if(context != null){
            SharedPreferences prefs = getCoachmarkPrefs(context);
            isPlpBulkViewShown = prefs.getBoolean("is_plp_bulk_view_show", isPlpBulkViewShown);
        }
        return isPlpBulkViewShown;
    }

    /**
     * Whole numbers print without decimals, e.g. 3.0 gives "3"; most others print with two, e.g.
     * 2.567 gives "2.57". String.format uses the device locale, so the separator may be a comma.
     */
    public static String formatDecimal(double number){
        if (number % 1 == 0) {
            return String.valueOf((int) number);
        } else if (number % 0.1 == 0) {
            return String.format("%.1f", number);
        } else {
            return String.format("%.2f", number);
        }
    }

    /**
     * Shows a one-button dialog with an optional icon. Error code 1003 makes it non-cancelable,
     * and its close button logs the user out first. Each display is logged as an alert-popup
     * analytics event with the title and message. Any exception is swallowed and no dialog shows.
     */
    public static void showCustomDialog(Context context, String title, String description, int errorCode, int icon, String closeButtonText) {
        try {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(androidx.core.R.layout.custom_dialog, null);
            TextView title_tv = dialogView.findViewById(R.id.dialog_title);
            ImageView icon_iv = dialogView.findViewById(R.id.cvv_icon);
            TextView description_tv = dialogView.findViewById(R.id.dialog_description);
            Button close_btn = dialogView.findViewById(R.id.dialog_cancel);

            // 0 means no icon, and the image view is hidden.
            if(icon!=0) {
                icon_iv.setImageResource(icon);
                icon_iv.setVisibility(View.VISIBLE);
            } else {
                icon_iv.setVisibility(View.GONE);
            }
            title_tv.setText(title);
            description_tv.setText(description);

            TextStyleUtils.applyFontToAll(context, new TextView[]{description_tv, close_btn}, R.font.inter_regular);
            TextStyleUtils.applyFont(context, title_tv, R.font.inter_medium);

            AlertDialog.Builder dialog;
            dialog = new AlertDialog.Builder(context);

            dialog.setView(dialogView);

            if (errorCode == 1003) {
                dialog.setCancelable(false);
            }

            AlertDialog alertDialog = dialog.create();

            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (errorCode == 1003) {
                        NKUtils.logoutUser(context);
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                    }
                }
            });

            JSONObject params = new JSONObject();
            params.put("title", title);
            params.put("message", description);

            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Unknown, AnalyticsTracker.UiAction.AlertViewPopup, params);

            alertDialog.show();

        } catch (Exception err) {

        }
    }
    /**
     * A sales agent's device: the agent app (Disha) has told this app it is active on the device
     * (the flag its broadcasts set in the user store).
     */
    public static boolean isBdeDevice(Context context) {
        return context != null && getUserPrefs(context).getBoolean("com.fsn.nykaa.disha.active", false);
    }

    public static String getImpersonatedBdeName(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getString("com.fsn.nykaa.user.impersonated.bde.name", "");
    }

    public static SharedPreferences getWebviewPermanentPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.webview_permenant_preferences_store", 0);
    }

    public static boolean isSessionInvalid(Context context) {
        boolean isSessionInvalid = false;
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            isSessionInvalid = prefs.getBoolean("is_session_invalid", false);
        }
        return isSessionInvalid;
    }

    /**
     * Each call makes its own single-thread executor; the task shuts it down when it finishes.
     */
    public static void saveCategoryDepthMapAsync(Context context, JSONObject result) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            saveCategoryDepthMap(context, result, executor);
        });
    }
    /**
     * Delegates to the remove-product dialog with no icon; see its notes on which listener each
     * button runs.
     */
    public static void showOkCancelDialog(Context context, String title, String description, View.OnClickListener okListener, View.OnClickListener cancelListener,
                                          String okBtn, String cancelBtn) {
        showRemoveProductDialog(context, title, description, okListener, cancelListener, okBtn, cancelBtn, "");
    }

    /**
     * Nothing is fetched until subscription. The download runs on whatever thread subscribes, and
     * a single OptionalValue is emitted followed by completion.
     */
    public static Flowable<OptionalValue<Bitmap>> loadBitmapObservable(final URL url) {
        return Flowable.create(emitter -> {
            fetchBitmap(url, emitter);
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 0 when never saved or when the context is null.
     */
    public static Long getLastPincodeCachedTime(Context context) {

        if (context != null) {

            SharedPreferences prefs = getUserPermanentPrefs(context);
            return prefs.getLong("last_pincode_cachedtime", 0);
        }
        return 0L;
    }

    public static boolean isValidEmail(String email) {
        boolean isValid = false;
        if(!TextUtils.isEmpty(email)){
            isValid = email.matches("^[a-zA-Z0-9_-]+(?:\\.[a-zA-Z0-9_-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$");
        }
        return isValid;
    }

    /**
     * User-store text for the empty wishlist; a null context skips the write.
     */
    public static void saveEmptyWishlistMsg(Context context, String msg) {
        if (context != null) {
            SharedPreferences prefs = getUserPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("com.fsn.nykaa.wishlist.emptywishlist", msg);
            editor.apply();
        }
    }

    /**
     * The title starts as "Remove Product" and is replaced by title unless okBtn is "Remove". The
     * dialog_cancel button carries okBtn's label and runs okListener; dialog_submit carries
     * cancelBtn's label and runs cancelListener. Empty labels keep the layout's own texts, and
     * null labels throw into the swallowing catch.
     */
    public static void showRemoveProductDialog(Context context, String title, String description, View.OnClickListener okListener, View.OnClickListener cancelListener,
                                               String okBtn, String cancelBtn, String icon) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            View dialogView  = inflater.inflate(R.layout.custom_dialog_ok, null);
            TextView title_tv = dialogView.findViewById(R.id.dialog_title);
            title_tv.setText("Remove Product");
            TextView description_tv = dialogView.findViewById(R.id.dialog_description);
            Button cancel_btn = dialogView.findViewById(R.id.dialog_cancel);
            Button ok_btn = dialogView.findViewById(R.id.dialog_submit);

            if (!okBtn.equals("")) {
                cancel_btn.setText(okBtn);
            }
            if (!cancelBtn.equals("")) {
                ok_btn.setText(cancelBtn);
            }

            if(!okBtn.equals("Remove")) {
                title_tv.setText(title);
            }
            description_tv.setText(description);

            TextStyleUtils.applyFontToAll(context, new TextView[]{description_tv, cancel_btn, ok_btn}, R.font.inter_regular);
            TextStyleUtils.applyFont(context, title_tv, R.font.inter_medium);

            AlertDialog.Builder dialog ;
            dialog = new AlertDialog.Builder(context);

            dialog.setView(dialogView);

            AlertDialog alertDialog = dialog.create();

            cancel_btn.setOnClickListener(view -> onRemoveCancelClick(okListener, alertDialog, view));

            ok_btn.setOnClickListener(view -> onRemoveSubmitClick(cancelListener, alertDialog, view));

            JSONObject params = new JSONObject();
            params.put("title", title);
            params.put("message", description);

            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Unknown, AnalyticsTracker.UiAction.AlertViewPopup, params);

            TextUtils.isEmpty(icon);

            alertDialog.show();

        } catch (Exception err) {
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly, not copied. Other drawables are drawn
     * onto a new ARGB bitmap of their intrinsic size, or 1×1 when that size is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the bitmap's size so the drawable fills it exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static int getPlpBulkViewCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int plpBulkViewCount = prefs.getInt("plp_bulk_view_count", 0);
        return plpBulkViewCount;
    }

    /**
     * Exactly ten digits, not starting with 0: "9876543210" passes, "0123456789" fails.
     */
    public static boolean isValidPhone(String mobile){
        String regex = "^((?!(0))[0-9]{10})$";
        return mobile.matches(regex);
    }

    /**
     * User-store text for the empty-wishlist offer; a null context skips the write.
     */
    public static void saveEmptyWishlistOfferMsg(Context context, String msg){
        if (context != null) {
            SharedPreferences prefs = getUserPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("com.fsn.nykaa.wishlist.emptywishlistoffer", msg);
            editor.apply();
        }
    }

    /**
     * isCancelable controls only touches outside the dialog. The button runs the listener, if any,
     * then dismisses, and the display is logged as an alert-popup event.
     */
    public static void showInfoDialogWithButton(final Context context, String title, String description, String buttonText, boolean isCancelable, View.OnClickListener listener){

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(androidx.core.R.layout.custom_dialog, null);
            TextView title_tv = dialogView.findViewById(R.id.dialog_title);
            TextView description_tv = dialogView.findViewById(R.id.dialog_description);
            Button close_btn = dialogView.findViewById(R.id.dialog_cancel);

            title_tv.setText(title);
            description_tv.setText(description);

            if(!TextUtils.isEmpty(buttonText)) {
                close_btn.setText(buttonText);
            }

            TextStyleUtils.applyFontToAll(context, new TextView[]{description_tv, close_btn}, R.font.inter_regular);
            TextStyleUtils.applyFont(context, title_tv, R.font.inter_medium);

            AlertDialog.Builder alertBuilderDialog;
            alertBuilderDialog = new AlertDialog.Builder(context);
            alertBuilderDialog.setView(dialogView);
            AlertDialog alertDialog = alertBuilderDialog.create();
            alertDialog.setCanceledOnTouchOutside(isCancelable);

            close_btn.setOnClickListener(view -> onSingleButtonClick(listener, alertDialog, view));

            JSONObject params = new JSONObject();
            params.put("title", title);
            params.put("message", description);

            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Unknown, AnalyticsTracker.UiAction.AlertViewPopup, params);
            alertDialog.show();

        } catch (Exception err) {

        }
    }

    private static void onSingleButtonClick(View.OnClickListener listener, AlertDialog alertDialog, View view) {
        if(listener != null) {
            listener.onClick(view);
        }
        alertDialog.dismiss();
    }

    public static int getBottomSheetCoachmarkCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int coachmarkCount = prefs.getInt("bp_bottom_sheet_coachmark_open_count", 0);
        return coachmarkCount;
    }

    /**
     * -1 when the SKU is not in the user's cart map; otherwise the stored quantity.
     */
    public static int getCartItemQty(Context context, String productSku) {
        Integer qty = (Integer) User.getCartItemWithQty(context).get(productSku);
        if (qty != null) {
            return qty;
        }
        return -1;
    }

    /**
     * true for three or more characters; null and "" are false.
     */
    public static boolean isMinLength3(String value){
        if (!TextUtils.isEmpty(value) && value.length() >= 3) {
            return true;
        }
        return false;
    }

    public static void saveLoginMode(Context context, String loginModeKey) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = getUserPrefs(context);
        Editor editor = prefs.edit();
        editor.putString("login_mode", loginModeKey);
        editor.apply();
    }

    /**
     * One-button dialog showing only the description; its button runs the listener, if any, then
     * dismisses. Exceptions are swallowed.
     */
    public static void showCommonDialog(Context context, String title, String description, View.OnClickListener listener) {

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.custom_dialog_common, null);
            TextView description_tv = dialogView.findViewById(R.id.dialog_description);
            Button close_btn = dialogView.findViewById(R.id.dialog_cancel);
            description_tv.setText(description);
            TextStyleUtils.applyFontToAll(context, new TextView[]{description_tv, close_btn}, R.font.inter_regular);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            close_btn.setOnClickListener(view -> onCommonButtonClick(listener, alertDialog, view));
            alertDialog.show();

        } catch (Exception err) {

        }
    }

    public static int getPlpCoachmarkCount(Context context) {
        SharedPreferences prefs = getCoachmarkPrefs(context);
        int coachmarkCount = prefs.getInt("bp_plp_coachmark_open_count", 0);
        return coachmarkCount;
    }

    /**
     * null for a null context, an empty store or a stored "{}"; otherwise the map parsed by
     * GsonUtils.
     */
    public static HashMap getQuantityUpdateMap(Context context) {
        if(context != null) {
            SharedPreferences prefs = getStockAlertPrefs(context);
            String quantityUpdateStr = prefs.getString("quantity_update_msg", "");
            if (!quantityUpdateStr.isEmpty() && !quantityUpdateStr.equals("{}")) {
                HashMap map = GsonUtils.getInstance().parseQuantityUpdatedItemMap(quantityUpdateStr);
                return map;
            }
        }
        return null;
    }

    /**
     * Inclusive bounds: 6 and 15 characters pass, 5 and 16 fail, and null fails.
     */
    public static boolean isLengthValid6to15(String value){
        if (value != null && value.length() >= 6 && value.length() <= 15){
            return true;
        }
        return false;
    }

    /**
     * Read back by isImpersonationNotified; a null context skips the write.
     */
    public static void setImpersonationNotified(Context context, Boolean isNotified) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = getImpersonationPrefs(context);
        Editor editor = prefs.edit();
        editor.putBoolean("com.fsn.nykaa.user.impersonation.user.notified", isNotified);
        editor.apply();
    }

    /**
     * Returns a new array sorted by the key's values, compared as strings: "10" sorts before "9".
     * The input array is not changed.
     */
    public static JSONArray sortJsonArray(JSONArray jsonArray, String key) {

        JSONArray sortedJsonArray = new JSONArray();

        List<JSONObject> jsonList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonList.add(jsonArray.optJSONObject(i));
        }
        Collections.sort(jsonList, (a, b) -> compareJsonByKey(key, a, b));

        for (int i = 0; i < jsonArray.length(); i++) {
            sortedJsonArray.put(jsonList.get(i));
        }
        return sortedJsonArray;
    }

    /**
     * 0 when unset or the context is null; saveCachePaymentData writes it.
     */
    public static long getCacheRefreshTimestamp(Context context) {
        long cacheRefreshTimestamp = 0;
        if(context != null){

            SharedPreferences prefs = getUserPermanentPrefs(context);
            cacheRefreshTimestamp = prefs.getLong("cache_refresh_timestamp", cacheRefreshTimestamp);
        }
        return cacheRefreshTimestamp;
    }

    /**
     * A null URI or an empty key gives "". When the key appears somewhere in the URI but not as a
     * query parameter, getQueryParameter returns null.
     */
    public static String getQueryParamValue(String key,Uri uri) {
        if (uri == null){
            return "";
        }
        if(!TextUtils.isEmpty(key)) {
            String uriStr = uri.toString();
            if(uriStr.contains(key)) {
                return uri.getQueryParameter(key);
            }
        }
        return "";
    }

    public static boolean isValidUrl(String url){
        try {
            new URL(url);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Uses a separate "UserParametersPreferences" store; getWalletBalanceApplied reads it,
     * defaulting to false.
     */
    public static void setWalletBalanceApplied(Context context, Boolean isApplied) {
        SharedPreferences prefs = context.getSharedPreferences("UserParametersPreferences", 0);
        Editor editor = prefs.edit();
        editor.putBoolean("UserParametersWalletBalanceApplied", isApplied);
        editor.apply();
    }

    /**
     * -1.0f for null, "", "null" or unparsable text; only NumberFormatException is logged.
     */
    public static float stringToFloat(String stringValue) {

        try
        {
            if(isNotEmptyAndNotNull(stringValue)) {
                return Float.parseFloat(stringValue);
            }
        }
        catch (NumberFormatException nfe)
        {
            CrashlyticsLogger.logWithPriority(1, "NKUtils", "stringToFloat NumberFormatException ");
        }
        return -1.0f;
    }

    /**
     * Returns the text after the first "c" or "ad" up to the next "-": "c123-x" gives "123". No
     * match, or empty input, gives "".
     */
    public static String extractCategoryId(String emailOrMobile) {
        String regEx = "(?<=c|ad)[^-]+";
        String categoryId = "";
        if (!TextUtils.isEmpty(emailOrMobile)) {
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(emailOrMobile);
            if (matcher.find()) {
                categoryId = matcher.group();
            }
        }
        return categoryId;
    }

    public static SharedPreferences getRemoteConfigPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.remote_config_preferences", 0);
    }

    /**
     * One or more letters, digits, dots or dashes, then "@" and at least three letters:
     * "name.x@abc" passes, "name@ab" fails.
     */
    public static boolean isValidUpiId(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        String regex = "^[\\.A-Za-z0-9-]+@[A-Za-z]{3,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(value);
        return  matcher.matches();
    }

    /**
     * Sends an explicit broadcast to the dismiss receiver carrying the notification id; failures
     * are swallowed.
     */
    public static void dismissTimerNotification(Context context, int notificationId){

        if(context != null){
            try {
                Intent intent = new Intent(context, TimerNotificationDismissReceiver.class);
                intent.putExtra("com.fsn.nykaa.notificationId", notificationId);
                context.sendBroadcast(intent);
            }catch (Exception e){

            }
        }
    }

    /**
     * -1 for null, "", "null" or unparsable text, and any failure is logged to Crashlytics with
     * the exception; "42" gives 42.
     */
    public static int stringToInt(String stringValue)
    {
        try
        {
            if(isNotEmptyAndNotNull(stringValue))
            {
                return Integer.parseInt(stringValue);
            }
        }
        catch (NumberFormatException nfe)
        {
            CrashlyticsLogger.logWithPriority(1, "NKUtils", "stringToInt NumberFormatException ");
            CrashlyticsLogger.recordException(nfe);
        }
        catch (Exception e){
            CrashlyticsLogger.logWithPriority(1, "NKUtils", "stringToInt Exception ");
            CrashlyticsLogger.recordException(e);
        }
        return -1;
    }

    /**
     * Lowercases the code, then returns "c" or "ad" when it starts with one of them, else "".
     * Example: "AD45" gives "ad".
     */
    public static String getCodePrefix(String code) {
        String prefix = "";
        if (TextUtils.isEmpty(code)) {
            return prefix;
        }
        code = code.toLowerCase();
        if (code.startsWith("c") && code.length() >= code.indexOf("c") + 1) {
            prefix = code.substring(code.indexOf("c"), 1);
        } else if (code.startsWith("ad") && code.length() >= code.indexOf("ad") + 2) {
            prefix = code.substring(code.indexOf("ad"), 2);
        }
        return prefix;
    }

    public static Boolean isVirtualCheckinImpersonated(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getBoolean("com.fsn.nykaa.user.virtualcheckinimpersonated.user", false);
    }

    /**
     * Read back by getRandomValue from the prioritisation store.
     */
    public static void saveRandomValue(Context context, Long randomValue) {
        if(context != null){
            SharedPreferences prefs = getPrioritizationPrefs(context);
            Editor editor = prefs.edit();
            editor.putLong("random_value", randomValue);
            editor.apply();
        }
    }

    /**
     * Converts nested arrays and objects recursively into Lists and Maps; other values, including
     * JSONObject.NULL, are kept as they are.
     */
    private static List jsonArrayToList(JSONArray jsonArray) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }

            else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Scanner skips non-digit runs and reads the first number: "abc 42x" gives "42". Input with no
     * digits throws NoSuchElementException.
     */
    public static String extractFirstNumber(String value) {
        return String.valueOf(new Scanner(value).useDelimiter("[^0-9]+").nextInt());
    }

    /**
     * The "cardValue" field of the "ab_cardform" config, or null when it is missing, empty, "null"
     * or the JSON is bad.
     */
    public static String getCardFormValue() {
        String cardValue = null;
        String stringVal = RemoteConfigManager.getString("ab_cardform");
        try {
            JSONObject json = new JSONObject(stringVal);
            if (json.has("cardValue") && isNotEmptyAndNotNull(json.getString("cardValue"))) {
                cardValue = json.optString("cardValue");
            }
        } catch(JSONException e) {

        }
        return cardValue;
    }

    public static SharedPreferences getSearchHistoryPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.user_searchHistory", 0);
    }

    /**
     * Opens the connection through Firebase Performance so the request is timed. Any failure
     * leaves the bitmap null, and an empty OptionalValue is still emitted before completion.
     */
    private static void fetchBitmap(URL imgUrl, FlowableEmitter emitter) {
        Bitmap bmp = null;
        try {
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(imgUrl.openConnection());
            InputStream inputStream = connection.getInputStream();
            try {
                bmp = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
        }
        emitter.onNext(new OptionalValue(bmp));
        emitter.onComplete();
    }

    /**
     * Read back by getRuleId from the prioritisation store.
     */
    public static void saveRuleId(Context context, String ruleId) {
        if(context != null){
            SharedPreferences prefs = getPrioritizationPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("rule_id", ruleId);
            editor.apply();
        }
    }

    /**
     * Flattens a JSONObject into a HashMap, converting nested arrays and objects recursively
     * through jsonArrayToList and itself.
     */
    public static Map jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }

            else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Puts the price in a 250-wide bucket: 620 gives floor(2.48) = 2, so "500-750". An exact
     * boundary such as 250 gives "250-500".
     */
    public static String getPriceRange(float price) {
        int lower = (int) (Math.floor(price /250) * 250);
        int upper = (int) (Math.floor(price /250) + 1) * 250;
        String range = lower+"-"+upper;

        return range;
    }

    /**
     * Appends up to three parts in order, skipping null or empty ones. Each part gets its typeface
     * and colour span when set, and only the second also gets the underline span.
     */
    public static void appendStyledMessages(SpannableStringBuilder msgBuilder,
                                     CustomSpannableBuilder spannableBuilder) {

        if (spannableBuilder.getMsg1() != null && spannableBuilder.getMsg1().length() > 0) {
            SpannableString msg1 = new SpannableString(spannableBuilder.getMsg1());
            if (spannableBuilder.getTypefaceSpan1() != null)
                msg1.setSpan(spannableBuilder.getTypefaceSpan1(), 0, spannableBuilder.getMsg1().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spannableBuilder.getColorSpan1() != null)
                msg1.setSpan(spannableBuilder.getColorSpan1(), 0, spannableBuilder.getMsg1().length(),
                        0);

            msgBuilder.append(msg1);
        }

        if (spannableBuilder.getMsg2() != null && spannableBuilder.getMsg2().length() > 0) {
            SpannableString msg2 = new SpannableString(spannableBuilder.getMsg2());
            if (spannableBuilder.getTypefaceSpan2() != null)
                msg2.setSpan(spannableBuilder.getTypefaceSpan2(), 0, spannableBuilder.getMsg2().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spannableBuilder.getColorSpan2() != null)
                msg2.setSpan(spannableBuilder.getColorSpan2(), 0, spannableBuilder.getMsg2().length(),
                        0);
            if (spannableBuilder.getUnderlineSpan() != null)
                msg2.setSpan(spannableBuilder.getUnderlineSpan(), 0, spannableBuilder.getMsg2().length(),
                        0);

            msgBuilder.append(msg2);
        }

        if (spannableBuilder.getMsg3() != null && spannableBuilder.getMsg3().length() > 0) {
            SpannableString msg3 = new SpannableString(spannableBuilder.getMsg3());
            if (spannableBuilder.getTypefaceSpan3() != null)
                msg3.setSpan(spannableBuilder.getTypefaceSpan3(), 0, spannableBuilder.getMsg3().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spannableBuilder.getColorSpan3() != null)
                msg3.setSpan(spannableBuilder.getColorSpan3(), 0, spannableBuilder.getMsg3().length(),
                        0);

            msgBuilder.append(msg3);
        }
    }


    /**
     * Stores the category depth map as JSON in the user store. Missing or empty categories are
     * only logged. The executor is shut down in every case, so its one thread can end.
     */
    private static void saveCategoryDepthMap(Context context, JSONObject result, ExecutorService executor) {
        SharedPreferences sharedPreferences = getUserPrefs(context);

        JSONArray categoriesSource = result.optJSONArray("categories");

        if (categoriesSource != null && categoriesSource.length() > 0) {
            try {
                Map<String, String> categoryDepthMap = buildCategoryDepthMap(categoriesSource);

                JSONObject categoryDepthMapJson = new JSONObject(categoryDepthMap);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("category_depth_map", categoryDepthMapJson.toString());
                editor.apply();

                Logger.logDebug("NKUtils", "Category depth map saved successfully.");
            } catch (Exception e) {
                Logger.logError("NKUtils", "Error saving category depth map", e);
            }
        } else {
            Logger.logDebug("NKUtils", "Categories list is empty or null.");
        }
        executor.shutdown();
    }
    /**
     * Every cart entry point here opens V2CartActivity.
     */
    public static void setCartActivityClass(Context context, Intent intent) {
        intent.setClass(context, V2CartActivity.class);
    }

    public static void overrideSlideInDownAnimation(Context context){
        ((Activity) context).overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    public static int getCartCoachmarkCount(Context context) {

        SharedPreferences prefs = getCoachmarkPrefs(context);
        int cartCoachmarkShowCount = prefs.getInt("cart_coachmark_show_count", 0);
        return cartCoachmarkShowCount;
    }

    public static SharedPreferences getStockAlertPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.stock_alert_msg_preferences", 0);
    }

    /**
     * serializeSpecialFloatingPointValues lets NaN and infinite prices be written; plain Gson
     * throws on them. getCartProceedData reads the result back.
     */
    public static void saveCartProceedData(CartActivity cartActivity, Cart cartToProcess) {
        SharedPreferences prefs = getApiConfigPrefs(cartActivity);
        Editor editor = prefs.edit();
        Gson gson  = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        String cartProceedData = gson.toJson(cartToProcess);
        editor.putString("CartProceedData", cartProceedData);
        editor.apply();
    }

    /**
     * Tries Chrome first. If Chrome is missing, the app that handles a plain http URL is used
     * instead, chosen as the first match. When that also fails, nothing opens.
     */
    public static void openInChrome(String url, Context context) {

        if(context == null) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setPackage("com.android.chrome");
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            PackageManager pm = context.getPackageManager();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("http://www.google.com"));
            List<ResolveInfo> resolveInfo = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if(resolveInfo != null && !resolveInfo.isEmpty()){
                String currentHomePackage = resolveInfo.get(0).activityInfo.packageName;
                intent.setPackage(currentHomePackage);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex2) {

                }
            }
        }
    }


    /**
     * For each key name listed under "app-homepage" > "default" in the ADP_AB_MASTER config,
     * appends that key's own remote config value as a query parameter. Example: ["k1"] with k1 =
     * "B" adds k1=B. Empty names or values are skipped.
     */
    public static void appendAdpAbParams(Uri.Builder builder) {
        String adpAbMasterConfig = RemoteConfigManager.getString("ADP_AB_MASTER");
        if (!TextUtils.isEmpty(adpAbMasterConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(adpAbMasterConfig);
                if (jsonObject.has("app-homepage") && jsonObject.get("app-homepage") instanceof JSONObject) {
                    JSONObject abUrlsJson = jsonObject.getJSONObject("app-homepage");
                    if (abUrlsJson.has("default") && abUrlsJson.opt("default") instanceof JSONArray) {
                        JSONArray jsonArray = abUrlsJson.getJSONArray("default");
                        for(int i=0; i<jsonArray.length(); i++) {
                            if(jsonArray.get(i) instanceof String && !TextUtils.isEmpty(jsonArray.getString(i))) {
                                String abKeyRemoteConfig = RemoteConfigManager.getString(jsonArray.getString(i));
                                if(!TextUtils.isEmpty(abKeyRemoteConfig)){
                                    builder.appendQueryParameter(jsonArray.getString(i), abKeyRemoteConfig);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
    }

    public static Integer getImpersonatedCartHealthInitial(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getInt("com.fsn.nykaa.user.impersonation.cartHealth.initial"  , 0);
    }

    /**
     * Any missing key reads as AppConfig.appType.
     */
    public static String getApiConfigString(Context context, String key) {
        SharedPreferences prefs = getApiConfigPrefs(context);
        return prefs.getString(key, AppConfig.appType);
    }

    /**
     * For a gzip body, returns the decompressed text; otherwise the body as UTF-8. It returns null
     * when decoding fails, and a fixed message when there is no response or no headers.
     */
    public static String getVolleyErrorBody(VolleyError volleyError) {
        if (volleyError != null) {
            if (volleyError.networkResponse != null) {
                if (volleyError.networkResponse.headers != null) {
                    String contentEncoding = volleyError.networkResponse.headers.get("Content-Encoding");
                    if (contentEncoding != null && contentEncoding.equals("gzip")) {
                        try {
                            return NKUtils.gunzipToString(volleyError.networkResponse.data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            return new String(volleyError.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                    return null;
                }
            }
        }
        return "Unable to get String Response from VolleyError for logging";
    }

    /**
     * Enables JavaScript, DOM storage and pinch zoom without the on-screen buttons, and bypasses
     * the cache. With includeAgent, prepends "shop-android " to the default user agent.
     */
    public static WebSettings configureWebSettings(WebView webView, boolean includeAgent) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if(includeAgent){
            settings.setUserAgentString("shop-android "+settings.getUserAgentString());
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        return settings;
    }

    public static void setImpersonatedCartHealthInitial(Context context, Integer cartHealthInitial) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = getImpersonationPrefs(context);
        Editor editor = prefs.edit();
        editor.putInt("com.fsn.nykaa.user.impersonation.cartHealth.initial", cartHealthInitial);
        editor.apply();
    }

    /**
     * Defaults to true for a null context.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if(context != null) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return true;
    }

    /**
     * Edits the given object in place. A missing, non-string or empty "store" becomes
     * AppConfig.appType, and a non-empty string is kept.
     */
    public static void ensureStoreKeyJson(JSONObject requestBodyJson) {
        try {
            if (requestBodyJson == null) {
                requestBodyJson = new JSONObject();
                requestBodyJson.put("store", AppConfig.appType);
            } else {
                if (requestBodyJson.has("store")) {
                    if (requestBodyJson.get("store") instanceof String) {
                        if (TextUtils.isEmpty((String) requestBodyJson.get("store"))) {
                            requestBodyJson.put("store", AppConfig.appType);
                        }
                    } else {
                        requestBodyJson.put("store", AppConfig.appType);
                    }
                } else {
                    requestBodyJson.put("store", AppConfig.appType);
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * A null map becomes a new map holding only "store". Otherwise the map is changed in place by
     * the same rule as ensureStoreKeyJson and returned.
     */
    public static HashMap ensureStoreKey(HashMap requestBodyHash){

        if(requestBodyHash == null){
            requestBodyHash = new HashMap();
            requestBodyHash.put("store", AppConfig.appType);
            return requestBodyHash;
        }

        if(requestBodyHash.containsKey("store")){
            if(requestBodyHash.get("store") instanceof String){
                if(TextUtils.isEmpty((String)requestBodyHash.get("store"))){
                    requestBodyHash.put("store", AppConfig.appType);
                }
            }else{
                requestBodyHash.put("store", AppConfig.appType);
            }
        }else{
            requestBodyHash.put("store", AppConfig.appType);
        }
        return requestBodyHash;
    }

    public static Integer getImpersonatedCartHealthUpdated(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getInt("com.fsn.nykaa.user.impersonation.cartHealth.updated"  , 0);
    }

    /**
     * A missing value is passed on as "" to parseCart.
     */
    public static Cart getCartProceedData(Context context){

        SharedPreferences prefs = getApiConfigPrefs(context);
        String cartProceedData = prefs.getString("CartProceedData", "");
        return UtilsKt.parseCart(cartProceedData);
    }

    /**
     * Returns "" unless the item has an "extra" object containing "tracking_params".
     */
    public static String getTrackingParams(JSONObject item) {
        String trackingParams = "";
        if(item != null) {
            if (item.has("extra")) {
                JSONObject extraObject = item.optJSONObject("extra");
                if(extraObject != null && extraObject.has("tracking_params")) {
                    trackingParams = extraObject.optString("tracking_params", "");
                }
            }
        }
        return trackingParams;
    }

    /**
     * Used by the dialog_cancel button, which is given the okListener; the listener runs first,
     * then the dialog is dismissed.
     */
    private static void onRemoveCancelClick(View.OnClickListener cancelListener, AlertDialog alertDialog,
                                            View view) {
        if(cancelListener != null) {
            cancelListener.onClick(view);
        }
        alertDialog.dismiss();
    }

    /**
     * Does nothing for a null context or empty text; the toast shows only when a message is given.
     */
    public static void copyToClipboard(Context context, String text, String message){

        if(context == null || TextUtils.isEmpty(text)){
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);

        if(!TextUtils.isEmpty(message)){
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

    }

    public static void setImpersonatedCartHealthUpdated(Context context, Integer cartHealthUpdated) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = getImpersonationPrefs(context);
        Editor editor = prefs.edit();
        editor.putInt("com.fsn.nykaa.user.impersonation.cartHealth.updated", cartHealthUpdated);
        editor.apply();
    }

    /**
     * "{}" when the map was never saved, so parsing always has valid JSON.
     */
    public static Map getCategoryDepthMap(Context context){
        SharedPreferences preferences = getUserPrefs(context);
        String depthMap = preferences.getString("category_depth_map", "{}");
        return GsonUtils.getInstance().parseIntegerMap(depthMap);
    }

    public static boolean isTutorialShown(Context context, String tutorialName){
        SharedPreferences prefs = context.getSharedPreferences("com.fsn.nykaa.tutorial_preferences", 0);
        return prefs.getBoolean(tutorialName, false);
    }

    /**
     * Used by the dialog_submit button, which is given the cancelListener.
     */
    private static void onRemoveSubmitClick(View.OnClickListener okListener, AlertDialog alertDialog,
                                            View view) {
        if(okListener != null) {
            okListener.onClick(view);
        }
        alertDialog.dismiss();
    }

    public static void setAppPopupSeenCount(Context context, int count) {
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putInt("com.fsn.nykaa.entry_config_widget_app_popup_seen_counter_preference", count);
            editor.apply();
        }
    }

    private static void onCommonButtonClick(View.OnClickListener listener, AlertDialog alertDialog, View view) {
        if(listener != null) {
            listener.onClick(view);
        }

        alertDialog.dismiss();
    }

    /**
     * Builds the list of attributes to refresh: "install_offer" while the offer or reward-points
     * flag is on, else the stored offer count is cleared; "order" when the pincode cache has
     * expired. The request goes out only when "ups_api_call" is enabled and the list is not empty.
     */
    public static void syncUserAttributes(Context context){
        HashMap hashMap = new HashMap<>();
        ArrayList<String> attributes = new ArrayList<>();

        if(WelcomeOffers.isInstallOfferEnabled() || RemoteConfigHelper.isEnabled("reward_points_earned")){
            attributes.add("install_offer");
        }else{
            User.clearInstallOfferCount(context);
        }
        if(isPincodeCacheExpired(context)){
            attributes.add("order");
        }
        if(RemoteConfigHelper.isEnabled("ups_api_call") && !attributes.isEmpty()) {
            hashMap.put("attributes", TextUtils.join(",", attributes));
            NykaaRestClient.getInstance(context).getWithFlag("user", hashMap, new NykaaResponseListener() {
                @Override
                public void onSuccess(Object serviceObj) {
                    // Forwards the raw result to the JSONObject overload below.
                    onSuccess((JSONObject) serviceObj);
                }

                @Override
                public void onError(NykaaResponseListener.ApiError2 apiError) {
                    try {
                        saveLastPincode(context, "");
                        // On error the install-offer count is cleared.
                        User.clearInstallOfferCount(context);
                        Logger.logDebug("NykaaResponseListener", apiError.getMessage());
                    } catch (Exception e) {
                    }
                }
                public void onSuccess(JSONObject result) {
                    if (result != null) {
                        try {
                            JSONObject orderObject = result.optJSONObject("order");
                            // Keeps the current pincode when the response has none, then saves it,
                            // which also restarts the cache timer.
                            String lastPincode = JsonUtils.getTrimmedString(orderObject, "last_pincode", NKUtils.getLastPincode(context));
                            NKUtils.saveLastPincode(context, lastPincode);
                        } catch (Exception e) {
                        }
                        try{
                            JSONObject installOfferObject = result.optJSONObject("install_offer");
                            if(installOfferObject != null){
                                int count = installOfferObject.optInt("count");
                                // The server's count replaces the stored one and is reported to
                                // analytics.
                                User.updateInstallOfferCount(context, count);
                                AnalyticsTracker.trackIntEvent(context, count);
                            }
                        }catch(Exception e){
                        }
                    }
                }

            }, "last_pincode", false);
        }
    }

    /**
     * False for a null context or app notifications turned off. On API 26+, the push channel must
     * not be set to IMPORTANCE_NONE. A missing channel, or an older API, reads as enabled.
     */
    public static boolean isNotificationChannelEnabled(Context context) {
        if(context == null) {
            return false;
        }

        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(NykaaFirebaseMessagingService.channelId);
            if (channel != null) {
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }
        return true;
    }

    /**
     * Keeps only entries with a non-empty id and depth, and leaves out depth "2": [{id 5, depth
     * 3}, {id 6, depth 2}] gives {5=3}.
     */
    private static Map buildCategoryDepthMap(JSONArray categoriesSource) {
        Map<String, String> categoryDepthMap = new HashMap<>();

        if (categoriesSource == null) return categoryDepthMap;

        List<JSONObject> categoryList = new ArrayList<>();
        for (int i = 0; i < categoriesSource.length(); i++) {
            categoryList.add(categoriesSource.optJSONObject(i));
        }

        for (int i = 0; i < categoryList.size(); i++) {
            JSONObject category = categoryList.get(i);

            if (category != null) {
                String categoryId = category.optString("category_id", "").trim();
                String depth = category.optString("depth", "").trim();

                // Validate before inserting into the map
                if (!categoryId.isEmpty() && !depth.isEmpty() && !depth.equals("2")) {
                    categoryDepthMap.put(categoryId, depth);
                }
            }
        }

        return categoryDepthMap;
    }

    public static String generateUuid(){

        return UUID.randomUUID().toString();
    }

    /**
     * Saves the campaign and its allowed show count together; read back by
     * getEntryConfigCampaignId and getEntryConfigPopupShowCount.
     */
    public static void saveEntryConfigWidget(Context context, String campaignId, int popupShowCount) {
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("com.fsn.nykaa.entry_config_widget_campaign_id_preference", campaignId);
            editor.putInt("com.fsn.nykaa.entry_config_widget_popup_show_count_preference", popupShowCount);
            editor.apply();
        }
    }

    public static ResolveInfo findUpiApp(Context context, String upiApp) {
        if (!TextUtils.isEmpty(upiApp)) {
            List<ResolveInfo> matchingApps = queryActivitiesForUri(context, "upi://pay?");
            Iterator<ResolveInfo> itr = matchingApps.iterator();
            while (itr.hasNext()) {
                ResolveInfo app = itr.next();
                if (app.activityInfo.packageName.equalsIgnoreCase(upiApp)) {
                    return app;
                }
            }

        }
        return null;
    }

    public static void overrideSlideInUpAnimation(Context context){
        ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * -1 when never saved or the context is null.
     */
    public static int getSessionWorkerDuration(Context context) {
        int sessionWorkerDuration = -1;
        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            sessionWorkerDuration = prefs.getInt("session_worker_duration", sessionWorkerDuration);
        }
        return sessionWorkerDuration;
    }

    /**
     * Zero or negative durations are ignored, so a stored value is always positive.
     */
    public static void saveSessionWorkerDuration(Context context, int sessionWorkerDuration) {
        if (context != null && sessionWorkerDuration > 0) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putInt("session_worker_duration", sessionWorkerDuration);
            editor.apply();
        }
    }

    private static Uri saveBitmapToFile(Bitmap bmp, Context context) {
        try {
            File file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Shop_product_" + System.currentTimeMillis() +".png");

            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName()+".provider", file) : Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the CRC32 of the install referrer, plus the user's email and customer id when a user
     * exists, as the crash reporter's user id parts. Failures are logged and recorded.
     */
    public static void setFabricUserIdentifier(Context context) {
        try {
            String customerId = null;
            String customerEmail = null;
            User mainUser = User.getInstance(context);
            if (mainUser != null) {
                customerEmail = mainUser.getEmailAddress();
                customerId = mainUser.getCustomerId();
            }
            CrashlyticsLogger.setUserIdParts(crc32Hex(AppConfig.referrer), customerEmail, customerId);
        } catch (Exception e) {
            CrashlyticsLogger.logWithPriority(6, context.getClass().getName() + " - setFabricUserIdentifierEmail", e.getMessage());
            CrashlyticsLogger.recordException(e);
        }
    }

    /**
     * Ten digits starting with 6–9: "9876543210" passes, "5876543210" fails.
     */
    public static boolean isValidIndianMobile(String mobile) {
        if(TextUtils.isEmpty(mobile)){
            return false;
        }
        String regex = "^[6-9]\\d{9}$";
        return mobile.matches(regex);
    }

    /**
     * Parses and formats with Locale.US on both sides, so month names stay English. A parse
     * failure gives "".
     */
    public static String reformatDate(String fromFormat, String toFormat, String dateStr){
        String out = "";
        try {
            DateFormat df = new SimpleDateFormat(fromFormat, Locale.US);
            Date date = df.parse(dateStr);
            DateFormat outFormat = new SimpleDateFormat(toFormat, Locale.US);
            if (null != date) {
                out = outFormat.format(date);
            }
        } catch (ParseException e) {
            out = "";
        }
        return out;
    }

    /**
     * Holds the bottom-sheet, PLP, cart and bulk-view coachmark counters and their shown flags.
     */
    public static SharedPreferences getCoachmarkPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.coachmark_preferences", 0);
    }

    /**
     * Holds the impersonation session's agent, names, session type, cart-health values and
     * notified flags.
     */
    public static SharedPreferences getImpersonationPrefs(Context context){
        return context.getSharedPreferences("com.fsn.nykaa.user_preferences.impersonation", 0);
    }

    /**
     * Compares as strings in every case, converting integers to text first. Only a's value decides
     * the branch.
     */
    private static int compareJsonByKey(String key, JSONObject a, JSONObject b) {
        String valA = "";
        String valB = "";
        if(a.opt(key) instanceof  Integer){
            valA = String.valueOf(a.opt(key));
            valB = String.valueOf(b.opt(key));
        }else {
            valA = a.optString(key);
            valB = b.optString(key);
        }

        return valA.compareTo(valB);
    }

    /**
     * Same colours as showErrorSnackBar.
     */
    public static void showSnackBarDefault(Context context, RelativeLayout relativeLayout, String message) {
        showSnackBar(context, relativeLayout, message, context.getResources()
                .getColor(R.color.snackbar_error),
                context.getResources().getColor(R.color.white));
    }

    /**
     * Uses the current item's source type when it has a non-empty one, else the given fallback; a
     * null query does nothing.
     */
    public static void applySourceType(ComponentModel item, FilterQuery query, String sourceType) {
        if (query == null) {
            return;
        }
        if (hasCurrentItemSourceType(item)) {
            query.setSourceType(((ActionableItem)item.getItem(item.getCurrentItem())).getSourceType());
        } else {
            query.setSourceType(sourceType);
        }
    }

    public static int getCoachmarkOpenCount(Context context) {
        SharedPreferences prefs = getWalletPreferences(context);
        int coachmarkOpenCount = prefs.getInt("coachmark_open_count", 0);
        return coachmarkOpenCount;
    }

    /**
     * null when never saved or the context is null.
     */
    public static String getIpAddress(Context context) {

        String ipAddress = null;
        if(context != null){
            SharedPreferences prefs = getApiConfigPrefs(context);
            ipAddress = prefs.getString("ip_address", null);
        }
        return ipAddress;
    }

    /**
     * Tries the market: link first, then the web store page, then a toast when neither can open.
     */
    public static void openPlayStore(Context context) {
        if(context != null){
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException anfe2) {
                    Toast.makeText(context, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static void setBpBottomSheetShown(Context context, boolean isBpBottomSheetShown) {
        if (context != null) {
            SharedPreferences prefs = getCoachmarkPrefs(context);
            Editor editor = prefs.edit();
            editor.putBoolean("is_bp_bottom_sheet_show", isBpBottomSheetShown);
            editor.apply();
        }
    }

    /**
     * Uses the current item's transaction id when non-empty, else sets ""; a null query does
     * nothing.
     */
    public static void applyTransactionId(ComponentModel item, FilterQuery query) {
        if (query == null) {
            return;
        }
        if (hasCurrentItemTransactionId(item)) {
            query.setTransactionId(((ActionableItem)item.getItem(item.getCurrentItem())).getTransactionId());
        } else {
            query.setTransactionId("");
        }
    }

    /**
     * Takes brandIds from a product-widget product, else from the actionable item. Comma-separated
     * ids are trimmed and joined with ";": "12, 34,,56" gives "12;34;56". A list holding only
     * blanks ends in the swallowing catch and gives "".
     */
    public static String getBrandIdsString(Product product, ActionableItem actionableItem){

        String brandIds = "";
        if(product != null && "PRODUCT_WIDGET".equalsIgnoreCase(product.widgetType)){
            brandIds = product.brandIds;
        }else if(actionableItem != null){
            brandIds = actionableItem.getBrandId();
        }

        StringBuilder brandChars = new StringBuilder();
        if(!TextUtils.isEmpty(brandIds)) {
            if (brandIds.contains(",")) {
                try {
                    String[] brandsArray = brandIds.split(",");
                    if (brandsArray != null && brandsArray.length > 0) {
                        for (String branid : brandsArray) {
                            if (branid != null && branid.trim().length() > 0) {
                                brandChars.append(branid.trim()).append(";");
                            }
                        }
                        brandChars.deleteCharAt(brandChars.length() - 1);
                    }
                } catch (Exception e) {

                }
            } else {
                brandChars.append(brandIds);
            }
        }
        return brandChars.toString();
    }


    public static SharedPreferences getMixpanelPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.user_preferences.mixpanel", 0);
    }

    public static void overrideEnterFromLeftAnimation(Context context){
        ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    public static void setBpPlpShown(Context context, boolean isBpPlpShown) {
        if (context != null) {
            SharedPreferences prefs = getCoachmarkPrefs(context);
            Editor editor = prefs.edit();
            editor.putBoolean("is_bp_plp_show", isBpPlpShown);
            editor.apply();
        }
    }

    /**
     * null when never saved or the context is null.
     */
    public static String getRuleId(Context context) {
        String ruleId = null;
        if(context != null){
            SharedPreferences prefs = getPrioritizationPrefs(context);
            ruleId = prefs.getString("rule_id", null);
        }
        return ruleId;
    }

    /**
     * Holds the coupon offer map used by saveCouponOfferAnimation and getCouponOfferMap.
     */
    public static SharedPreferences getAnimationPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.party_popup_animation_preferences", 0);
    }

    public static Boolean getWalletBalanceApplied(Context context) {
        SharedPreferences userPrefs = context.getSharedPreferences("UserParametersPreferences", 0);
        Boolean isWalletBalanceApplied = userPrefs.getBoolean("UserParametersWalletBalanceApplied", false);
        return isWalletBalanceApplied;
    }

    /**
     * Registers the remote config's fetch settings and in-app defaults once Firebase is
     * initialised, so reads before the first fetch see the defaults.
     */
    public static void setupFirebase(Context context) {
        RemoteConfigManager.getRemoteConfigWithDefaults();
        FirestoreManager.getInstance(context).listenConfig();
    }

    public static void logFcmIdError(Exception exception) {
        if(exception != null){
            CrashlyticsLogger.logWithPriority(2, "FirebaseId Exception", "Fetching FCM ID failed" + exception);
        }
    }

    public static void setCartCoachMarkShown(Context context, boolean isShown) {
        if (context != null) {
            SharedPreferences prefs = getCoachmarkPrefs(context);
            Editor editor = prefs.edit();
            editor.putBoolean("is_cart_coachMark_show", isShown);
            editor.apply();
        }
    }

    /** The advertising id reported when ad tracking is limited or unavailable: all zeros. */
    public static String getDefaultAdvertisingId() {
        return "00000000-0000-0000-0000-000000000000";
    }

    /**
     * Case-insensitive on "null", so "NULL" also reads as empty.
     */
    public static boolean isNotEmptyAndNotNull(String input) {
        return !TextUtils.isEmpty(input) && !input.equalsIgnoreCase("null");
    }

    /**
     * An analytics event's properties in the types the event SDK takes: text, numbers, booleans
     * and dates are kept, any other value is sent as its text.
     */
    public static HashMap sanitizeEventMap(HashMap eventMap) {
        HashMap sanitized = new HashMap();
        if (eventMap != null) {
            for (Object key : eventMap.keySet()) {
                Object value = eventMap.get(key);
                if (value == null || value instanceof String || value instanceof Number
                        || value instanceof Boolean || value instanceof java.util.Date) {
                    // null values are kept as null, not turned into text.
                    sanitized.put(key, value);
                } else {
                    sanitized.put(key, value.toString());
                }
            }
        }
        return sanitized;
    }

    public static String getImpersonatedCustomerName(Context context) {
        SharedPreferences sharedPreferences = getImpersonationPrefs(context);
        return sharedPreferences.getString("com.fsn.nykaa.user.impersonated.customer.name", "");
    }

    /**
     * "" when none were saved or the context is null; saveUserSegments writes it.
     */
    public static String getUserSegments(Context context){
        String userSegments = "";
        if (context != null) {
            SharedPreferences prefs = getUserPrefs(context);
            userSegments = prefs.getString("segments", "");
        }
        return userSegments;
    }

    public static void logFcmTokenError(Exception exception){
        if(exception != null){
            CrashlyticsLogger.logWithPriority(2, "FirebaseToken Exception", "Fetching FCM registration token failed" + exception);
        }
    }


    public static void setPlpBulkViewShown(Context context, boolean isPlpBulkViewShown) {
        if (context != null) {
            SharedPreferences prefs = getCoachmarkPrefs(context);
            Editor editor = prefs.edit();
            editor.putBoolean("is_plp_bulk_view_show", isPlpBulkViewShown);
            editor.apply();
        }
    }

    private static boolean hasCurrentItemSourceType(ComponentModel item) {
        boolean result = false;

        if (item != null && item.getCurrentItem() >= 0 && item.getItem(item.getCurrentItem()) != null
                && !TextUtils.isEmpty(((ActionableItem)item.getItem(item.getCurrentItem())).getSourceType())) {
            result = true;
        }
        return result;
    }

    /**
     * Lists activities that can VIEW the URI; a null context or a null result gives an empty list.
     */
    public static List queryActivitiesForUri(Context context, String uriWithQueryParams){

        List<ResolveInfo> list = new ArrayList<>();
        Intent theIntent = new Intent(Intent.ACTION_VIEW, null);
        theIntent.setData(Uri.parse(uriWithQueryParams));
        if(context == null){
            return list;
        }
        PackageManager mgr = context.getPackageManager();
        List<ResolveInfo> matchingApps = mgr.queryIntentActivities(theIntent, 0);
        if(matchingApps == null){
            return new ArrayList<>();
        }
        return matchingApps;
    }

    /**
     * 0 when never saved, so an enabled config treats the segments as expired.
     */
    private static Long getLastUserSegmentCachedTime(Context context) {

        if (context != null) {

            SharedPreferences prefs = getUserPrefs(context);
            return prefs.getLong("last_user_segment_cachedtime", 0);
        }
        return 0L;
    }

    /**
     * Clears the user, search history, default preferences, product cache and web data, and
     * cancels session checks. It then finishes the current Activity, which is required by the
     * cast, and opens login over a cleared stack. Facebook is logged out only when its SDK is
     * ready and a token and profile exist.
     */
    public static void logoutUser(Context context) {
        User.clearUser(context);
        User.userStatus = User.UserStatus.LoginPending;
        SearchHistoryManager.getInstance(context).clearHistory();
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        AppPreferences.setLoggedOut(context, true);
        new ProductCacheManager(context).clearProductCacheAsync();
        context.getSharedPreferences("com.fsn.nykaa.user_preferences.ola_postpaid_eligible", 0).edit().clear().apply();
        if (FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.MainActivity, AnalyticsTracker.UiAction.LogOut);
        WebSessionHelper.clearWebData(context);
        new SessionCheckScheduler().cancelWork(context);
        ((Activity) context).finish();
        Intent intent = new Intent(context, WelcomeLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Empty pincodes are ignored. The save time is stamped with the value and read by
     * isPincodeCacheExpired.
     */
    public static void saveLastPincode(Context context, String pincode) {

        if (context != null && !TextUtils.isEmpty(pincode)) {

            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putString("last_pincode", pincode);
            editor.putLong("last_pincode_cachedtime", System.currentTimeMillis());
            editor.apply();
        }
    }

    private static boolean hasCurrentItemTransactionId(ComponentModel item) {
        boolean result = false;

        if (item != null && item.getCurrentItem() >= 0 && item.getItem(item.getCurrentItem()) != null
                && !TextUtils.isEmpty(((ActionableItem)item.getItem(item.getCurrentItem())).getTransactionId())) {
            result = true;
        }
        return result;
    }

    public static String formatTimestamp(long timestamp, String format) {
        return formatDate(format, new Date(timestamp));
    }

    public static SharedPreferences getUserPrefs(Context context) {
        return context.getSharedPreferences("com.fsn.nykaa.user_preferences", 0);
    }

    /**
     * phrases and clickableSpans are parallel arrays; each span covers the first occurrence of its
     * phrase. Every phrase must appear in the text, because indexOf returns -1 otherwise and
     * setSpan throws.
     */
    public static void setClickableSpans(TextView textView, String[] phrases, ClickableSpan[] clickableSpans) {

        final SpannableString string = new SpannableString(textView.getText());

        for (int i = 0; i < phrases.length; i++) {
            ClickableSpan nonNullSpan = clickableSpans[i];
            String phrase = phrases[i];
            int start = textView.getText().toString().indexOf(phrase);
            string.setSpan(nonNullSpan, start, start + phrase.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(string, TextView.BufferType.SPANNABLE);
    }

    /**
     * Stored in the permanent user store under "lastsession_checkon"; a null context skips the
     * write.
     */
    public static void saveLastSessionCheckOn(Context context, Long sessionTime) {

        if (context != null) {
            SharedPreferences prefs = getUserPermanentPrefs(context);
            Editor editor = prefs.edit();
            editor.putLong("lastsession_checkon", sessionTime);
            editor.apply();
        }
    }
}
