/*
 * Provides a base product fragment that carries out ProductUiCallbacks with string keys. It shows
 * a progress dialog only for a fixed set of request tags and starts activities by screen key. It
 * reports cart and wishlist results from the response JSON and builds styled snackbars by action
 * key. Two fields are shared across calls: progressDialog keeps at most one dialog tracked, and
 * snackbarAnchor decides between snackbars and toasts, with null meaning toasts. Most methods do
 * nothing once the fragment has no activity. Subclasses can override the empty hooks and
 * getCartExtra.
 */
package com.fsn.nykaa.nykaabase.product;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.ChatScreenActivity;
import com.fsn.nykaa.activities.ViewProductsActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.ndnsdk_wrapper.NdnWidgetFragment;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.pdp.utils.JsonUtils;
import com.fsn.nykaa.plp.offerlanding.views.NykaaOfferLandingActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public class ProductFragment extends NdnWidgetFragment implements ProductUiCallbacks {

    public RelativeLayout layoutContainer;
    public WebView webView;
    public ImageView imageView;
    /**
     * Snackbars need this view; while it is null, showSnackbar falls back to a long toast, and the
     * free-product snackbars get it as their anchor.
     */
    public RelativeLayout snackbarAnchor;
    /**
     * The one dialog currently tracked; showProgress dismisses it before replacing it.
     */
    public ProgressDialog progressDialog;
    protected PushClevertapEventViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so fragments of the same activity share one instance;
        // requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(PushClevertapEventViewModel.class);
    }

    /**
     * Does nothing here; subclasses may override it to receive data.
     */
    public void onDataReceived(Object data) {

    }

    public void onViewReady(View view) {
    }

    @Override
    public void showUnimplementedFragment(Boolean addToBackStack, Fragment fragment) {
        try {
            throw new Exception("implement this to fix any issue with fragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress(boolean show, String message, String requestTag) {
        if (getActivity() == null) {
            return;
        }
        // requestTag must not be null, because a String switch on null throws. Tags not listed
        // fall through, so they never show or hide a dialog.
        switch (requestTag) {
            case "plp_ts_offer_list_apis":
            case "pdp_ts_offer_list_api":
            case "pdp_notify_me":
            case "pullProductOptionsRequest":
            case "pdp_add_to_cart":
            case "plp_notify_me":
            case "plp_add_to_cart":
            case "pull_wishlist_product_list":
            case "remove_wishlist_product":
            case "pdp_remove_to_wishlist":
            case "addToBagfromReorder":
            case "pdp_add_to_wishlist":
            case "pdp_add_product_to_pin_box":
            case "plp_add_to_wishlist":
            case "plp_remove_to_wishlist":
                try {
                    if (show) {
                        // The old dialog is dismissed before the field is overwritten; otherwise
                        // its reference would be lost while it stays on screen.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = NKUtils.createProgressDialogWithMessage(getActivity(), message);
                        progressDialog.show();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e1) {

                }
                break;
        }
    }

    @Override
    public void navigateToScreen(String screen, @Nullable Bundle bundle) {
        if (getActivity() == null) return;

        // Unknown screen keys start nothing; a null key throws, as a String switch does.
        switch (screen) {

            case "plp_activity": {
                Intent intent = NKUtils.getPlpIntent(getActivity().getApplicationContext());
                // Intent.putExtras throws on a null bundle, so plp, options, pdp and
                // offers-landing need one. Chat and product-view check for null and open without
                // extras.
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            }

            case "chat_screen_activity": {
                Intent intent = new Intent(getActivity(), ChatScreenActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            }

            case "deeplink_activity": {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (bundle != null) {
                    // The bundle must hold "deeplink_url"; without a bundle nothing is started.
                    intent.setData(Uri.parse(bundle.getString("deeplink_url")));
                    startActivity(intent);
                }
                break;
            }

            case "options_activity": {
                Intent intent = new Intent(getActivity(), ProductOptionsActivity.class);
                intent.putExtras(bundle);
                // Request code 1020 routes the options result back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 1020);
                NKUtils.overrideEnterFromRightAnimation(getActivity());
                break;
            }

            case "pdp_activity": {
                Intent intent = NKUtils.getPdpIntent(getActivity());
                intent.putExtras(bundle);
                startActivity(intent);
                NKUtils.overrideEnterFromRightAnimation(getActivity());
                break;
            }

            case "product_view_activity": {
                Intent intent = new Intent(getActivity(), ViewProductsActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            }


            case "offers_landing_activity": {
                Intent intent = new Intent(getActivity().getApplicationContext(), NykaaOfferLandingActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            }
        }
    }

    @Override
    public String getStoreId() {
        // The store id is the app type configured in AppConfig.
        return AppConfig.appType;
    }


    @Override
    public void finishScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showRemovedFromWishlist(Object data) {
        if (getActivity() != null) {
            showSnackbar(getActivity().getString(R.string.removed_from_wishlist), "snackbar.success", "pdp_remove_to_wishlist");
        }
    }

    @Override
    public void navigateToLogin(Product productData, boolean isFromAddToBagButton, String fromWhere, Context context, float starRating, String screenName) {
        if (getActivity() != null) {

            Intent intent = new Intent(getActivity(), WelcomeLoginActivity.class);
            intent.putExtra("from_where", fromWhere);
            intent.putExtra("screen_name", screenName);
            if ("add_rating_btn".equals(fromWhere) || "add_review".equals(fromWhere)) {
                intent.putExtra("rating_star", starRating);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("pdpproductdata", productData);
            intent.putExtra("bundle", bundle);
            intent.putExtra("is_from_add_to_bag_button", isFromAddToBagButton);
            startActivityForResult(intent, 105);
            getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
        }
    }

    @Override
    public void showAddedToCart(Object data) {
        if (getActivity() == null) {
            return;
        }
        // data must be a JSONObject or null; any other type throws ClassCastException.
        JSONObject json = (JSONObject) data;
        if (json != null) {
            String string_message = json.optString("success_message");
            // JsonUtils reads "displayMessage", with success_message passed as its third argument.
            // An empty result becomes "Added To Cart", shown with the open-cart snackbar.
            String displayMessage = JsonUtils.getTrimmedString(json, "displayMessage", string_message);
            if (TextUtils.isEmpty(displayMessage)) {
                displayMessage = "Added To Cart";
            }
            showSnackbar(displayMessage, "snackbar.opencart", "App:ProductDetailPage:ViewBag");
        }

        // The free-product notice needs the flag to equal the string "1". It uses the response's
        // free_product_message when non-empty, and the string resource otherwise.
        if (json != null && json.has("free_product_flag") && json.optString("free_product_flag").equals("1")) {
            if (json.has("free_product_message")) {
                String message = json.optString("free_product_message");
                if (!TextUtils.isEmpty(message)) {
                    NKUtils.showSnackBarDefault(getActivity(), snackbarAnchor, message);
                } else {
                    NKUtils.showSnackBarDefault(getActivity(), snackbarAnchor, getActivity().getResources().getString(R.string.free_product_added));
                }
            } else {
                NKUtils.showSnackBarDefault(getActivity(), snackbarAnchor, getActivity().getResources().getString(R.string.free_product_added));
            }
        }

        // A Cart is posted on the default EventBus even when json is null.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Cart(json));
    }

    @Override
    public void showErrorDialog(boolean show, String title, String message, int status, String action) {
        if (getActivity() == null) {
            return;
        }
        if (show) {
            // Only "dialog.warning" shows anything; other actions, or show being false, do
            // nothing, and a null action throws.
            switch (action) {
                case "dialog.warning":
                    NKUtils.showCustomDialog(getActivity(), title, message, status, 0, null);
                    break;
            }
        }
    }

    /**
     * A failed request shows its message.
     */
    @Override
    public void handleApiError(NykaaNetworkRequest.ApiError2 apiError2, String requestTag) {
        // Null errors are ignored; otherwise the error's getMessage2 text is shown in failure
        // style, tagged with the request.
        if (apiError2 != null) {
            showSnackbar(apiError2.getMessage2(), "snackbar.failure", requestTag);
        }
    }

    /**
     * Same login launch as navigateToLogin, minus the product bundle and the add-to-bag flag; it
     * shares request code 105.
     */
    public void showLoginPrompt(String fromWhere, Context context, float rating, String screenName) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), WelcomeLoginActivity.class);
            intent.putExtra("from_where", fromWhere);
            intent.putExtra("screen_name", screenName);
            if ("add_rating_btn".equals(fromWhere) || "add_review".equals(fromWhere)) {
                intent.putExtra("rating_star", rating);
            }
            startActivityForResult(intent, 105);
            getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
        }
    }

    @Override
    public void showAddedToWishlist(Object data) {
        if (getActivity() != null) {
            String message = getActivity().getString(R.string.added_to_wishlist);
            JSONObject jsonRes = (JSONObject) data;
            // A present success_message replaces the default text, even when it is an empty
            // string.
            if (jsonRes != null && jsonRes.has("success_message")) {
                message = jsonRes.optString("success_message");
            }
            showSnackbar(message, "snackbar.success", "pdp_add_to_wishlist");
        }
    }

    /**
     * Resolves in order: a null anchor gives a long toast, no activity gives nothing, and an
     * unknown action shows nothing. Any exception while building the snackbar falls back to a long
     * toast.
     */
    public void showSnackbar(String message, String action, String sourceFrom) {
        try {
            if (snackbarAnchor == null) {
                showToast(message, Toast.LENGTH_LONG, sourceFrom);
                return;
            }
            if (getActivity() == null) {
                return;
            }

            switch (action) {
                case "snackbar.success": {
                    Snackbar snackbar = Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    TextView text = snackbarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                    text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_error));
                    text.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    TextStyler.Companion.applyTextStyle(text, getContext(), TypographyResolver.TextStyle2.TitleXSmall);
                    snackbar.show();
                    break;
                }
                case "snackbar.failure": {
                    Snackbar snackbar = Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    TextView text = snackbarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_error));
                    text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    text.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    TextStyler.Companion.applyTextStyle(text, getContext(), TypographyResolver.TextStyle2.TitleXSmall);
                    snackbar.show();
                    break;
                }
                case "snackbar.opencart": {
                    Typeface myCustomBoldFont = TextStyleUtils.getCachedFont(getActivity(), R.font.inter_semibold);
                    Typeface myCustomMediumFont = TextStyleUtils.getCachedFont(getActivity(), R.font.inter_medium);
                    // Hides the standard text, strips padding and inserts the inflated layout at
                    // index 0, so the custom view sits before the snackbar's own content. Tapping
                    // "view bag" logs the action and opens the cart with getCartExtra.
                    Snackbar snackbar = Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    TextView textView = snackbarLayout.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                    textView.setVisibility(View.INVISIBLE);

                    LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    View snackView = mInflater.inflate(R.layout.layout_added_to_bag, null);

                    TextView textViewAddedBag = snackView.findViewById(R.id.text_view_added_bag);
                    textViewAddedBag.setTypeface(myCustomBoldFont);
                    textViewAddedBag.setText(message);
                    TextView textViewViewBag = snackView.findViewById(R.id.text_view_view_bag);
                    textViewViewBag.setTypeface(myCustomMediumFont);
                    textViewViewBag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Menu, AnalyticsTracker.UiAction.CartClicked);
                            Intent cartIntent = new Intent();
                            NKUtils.setCartActivityClass(requireActivity(), cartIntent);
                            cartIntent.putExtra("linked_page", "App:ProductDetailPage:ViewBag");
                            cartIntent.putExtra("cartextra", getCartExtra());
                            requireActivity().startActivity(cartIntent);
                        }
                    });
                    snackbarLayout.setPadding(0, 0, 0, 0);
                    snackbarLayout.addView(snackView, 0);
                    snackbar.show();
                    break;
                }
                case "snackbar.close": {
                    // Indefinite length: it stays until the Close action dismisses it.
                    Snackbar snackbar = Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_INDEFINITE);
                    View snackbarView = snackbar.getView();
                    TextView title = snackbarView.findViewById(com.evleno.ndn_sdk.R.id.snackbar_text);
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbar_error));
                    title.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

                    TextStyler.Companion.applyTextStyle(title, getContext(), TypographyResolver.TextStyle2.TitleXSmall);
                    snackbar.setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                    break;
                }
            }
        } catch (Exception ex) {
            showToast(message, Toast.LENGTH_LONG, sourceFrom);
        }
    }

    /**
     * Empty by default; the value is sent as the "cartextra" extra when the open-cart snackbar
     * opens the cart.
     */
    public String getCartExtra() {
        return "";
    }

    public void showToast(String messgae, int toastDuration, String sourceFrom) {
        try {
            // Does nothing without an activity, and any failure in the toast is swallowed.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), messgae, toastDuration).show();
            }
        } catch (Exception ex) {

        }
    }

    public void showShortToast(Context context, String message) {
        // Uses the given context directly, with no null or attachment check.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
