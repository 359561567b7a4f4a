/*
 * Shows a try-on web page for one product, with a horizontal strip of its shades and the price,
 * discount and action button for the selected shade. The presenter is built in onCreateView from
 * the fragment arguments and calls back showTryItOnProduct; a null product makes the fragment ask
 * the presenter to fetch it again. Picking a shade stores its position, passes the shade id into
 * the page through two JavaScript calls, and redraws the price and wishlist views. The set of
 * wishlisted ids is reread from the stored user data on each redraw and on every local broadcast
 * received between onStart and onStop. Actions that need a signed-in user open a login prompt with
 * a tag, and onActivityResult resumes the matching action from that tag.
 */
package com.fsn.nykaa.pdp.tryiton.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.databinding.TryItOnLayoutBinding;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.adapters.ProductShadeAdapter;
import com.fsn.nykaa.pdp.productoption.listeners.ProductSelectionListener;
import com.fsn.nykaa.pdp.tryiton.view.contracts.TryItOnView;
import com.fsn.nykaa.pdp.tryiton.viewpresenter.TryItOnPresenter;
import com.fsn.nykaa.pdp.tryiton.viewpresenter.contracts.TryItOnPresenterContract;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.EdgeSpacingItemDecoration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TryItOnFragment extends ProductFragment implements TryItOnView, View.OnClickListener,
        CustomButton.OnButtonClickListener {
    /**
     * Screen reported to analytics in onResume, either as a plain screen view or with a
     * ProductViewed event.
     */
    private static AnalyticsManager.ScreenName analyticsScreen = AnalyticsManager.ScreenName.ProductDetail;
    TryItOnLayoutBinding binding;
    LinearLayoutManager layoutManager;
    /**
     * Stock flag of the currently selected shade, rewritten on each updateProductView call.
     */
    public boolean inStock = false;
    /**
     * Product ids currently on the user's wishlist. updateProductView and refreshWishlistState
     * fill it and use an empty set when the store returns null, so later contains() calls run
     * against a set.
     */
    private Set wishlistProductIds;
    /**
     * Host context captured in onAttach; used for the helper lookups, colours and fonts.
     */
    private Context context;
    private ProductShadeAdapter optionsAdapter;
    private TryItOnPresenterContract presenter;
    private Product product;
    /**
     * Copied from the parent product in showTryItOnProduct. When true, the bottom action is a
     * full-width wishlist button instead of the add-to-bag bar.
     */
    private boolean showWishlistButton;
    /**
     * Created in onCreate and registered only while the fragment is started.
     */
    private BroadcastReceiver wishlistReceiver;

    /**
     * Redraws the info panel from the selected child shade: option name, price, discount badge and
     * the mode of the bottom button.
     */
    private void updateProductView(Product product) {
        binding.productInfoLayout.setVisibility(View.VISIBLE);
        final Product childProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);
        binding.optionNameText.setText(childProduct.optionName);

        String finalPriceStr = TextStyleUtils.formatRupees(childProduct.finalPrice);
        int discountPercent = childProduct.discount;
        // Whether the strike-through layout is used depends on the parent's calculated discount.
        // The badge needs the parent's own discount field to be above zero, yet it shows the
        // child's percentage; for example, a child discount of 20 reads "20% Off".
        if (ProductModelHelper.getInstance(context).getCalculatedDiscount(product) > 0) {
            String regularPriceStr = TextStyleUtils.formatRupees(childProduct.price);
            String finalText = regularPriceStr + " " + finalPriceStr;
            if (product.discount > 0) {
                binding.discountLayout.setVisibility(View.VISIBLE);
                binding.discountText.setText(Math.round(discountPercent) + "% Off");
            } else {
                binding.discountLayout.setVisibility(View.GONE);
            }

            // The SPANNABLE buffer type makes getText() return a Spannable, which the cast on the
            // next line depends on.
            binding.priceText.setText(finalText, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) binding.priceText.getText();
            // All four spans cover only the first regularPriceStr.length() characters. With a
            // 4-character regular price, indexes 0 to 3 are struck through, grey, regular weight
            // and 0.9× size, while the space and the final price stay unstyled.
            spannable.setSpan(new StrikethroughSpan(), 0, regularPriceStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.steel)), 0, regularPriceStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomFontSpan(context, R.font.inter_regular), 0, regularPriceStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.9f), 0, regularPriceStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            binding.priceText.setText(finalPriceStr, TextView.BufferType.SPANNABLE);
            binding.discountLayout.setVisibility(View.GONE);
        }

        inStock = childProduct.isInStock;
        // The button mode is chosen in a fixed order: the child's wishlist flag wins, then an
        // out-of-stock shade shows sold out, and otherwise add-to-bag uses the shade's own button
        // text.
        if (childProduct.showWishlistButton) {
            wishlistProductIds = User.getAllWishlistProducts(getActivity());
            if (wishlistProductIds == null) {
                wishlistProductIds = new HashSet();
            }
            // Registers this fragment as the button's listener in wishlist mode, so taps arrive in
            // onButtonClick.
            binding.addToBagLayout.addToBagButton.setWishlistForFragment(this);

            if (wishlistProductIds.contains(childProduct.id)) {
                binding.wishlistLayout.wishlistIcon.setImageResource(R.drawable.heart_filled);
                binding.wishlistLayout.wishlistText.setText(getString(R.string.added_to_wishlist));
            } else {
                binding.wishlistLayout.wishlistIcon.setImageResource(R.drawable.heart_empty);
                binding.wishlistLayout.wishlistText.setText(getString(R.string.add_to_wishlist));
            }
        } else if (!inStock) {
            binding.addToBagLayout.addToBagButton.showSoldOut(this);
        } else {
            binding.addToBagLayout.addToBagButton.setAddToBagForFragment(this);
            binding.addToBagLayout.addToBagButton.setText(childProduct.buttonText);
        }
    }

    /**
     * Adds or removes the selected shade depending on whether its id is already in
     * wishlistProductIds. It fires the matching analytics and hands the request to the presenter
     * under an action name. The set is not changed here; it is reread in refreshWishlistState.
     */
    private void toggleWishlist() {
        if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
            // Request parameters: customer id, the selected child's product id, and two flags
            // fixed at "0".
            HashMap hashMap = new HashMap();
            hashMap.put("customer_id", User.getInstance(context).getCustomerId());
            hashMap.put("product_id",
                    ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id);
            hashMap.put("from_button", "0");
            hashMap.put("coming_soon", "0");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Product_Id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id);
                jsonObject.put("Product_Name", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (wishlistProductIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id)) {
                NykaaAnalytics.getInstance(getActivity()).trackEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.RemovedFromWishlist, jsonObject);
                // The stock label comes from the parent product, not the selected shade.
                if (product.isInStock) {
                    NykaaAnalytics.getInstance(getActivity()).trackRemoveFromWishlist(getActivity().getApplicationContext(), product, "TRYITON", "INSTOCK", getStoreId());
                } else {
                    NykaaAnalytics.getInstance(getActivity()).trackRemoveFromWishlist(getActivity().getApplicationContext(), product, "TRYITON", "OOSTOCK", getStoreId());
                }
                presenter.sendApiRequest(hashMap, "pdp_remove_to_wishlist");
            } else {
                NykaaAnalytics.getInstance(getActivity()).trackEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.AddToWishlist, jsonObject);
                if (product.isInStock) {
                    NykaaAnalytics.getInstance(getActivity()).trackAddToWishlist(getActivity(), product, "TRYITON", "INSTOCK", getStoreId());
                } else {
                    NykaaAnalytics.getInstance(getActivity()).trackAddToWishlist(getActivity(), product, "TRYITON", "OOSTOCK", getStoreId());
                }
                NykaaAnalytics.getInstance(context).trackWishlistAddition(context, product, getStoreId());
                NykaaAnalytics.getInstance(getActivity()).trackAddToWishlistEvent(getActivity().getApplicationContext(), product, getStoreId());
                presenter.sendApiRequest(hashMap, "pdp_add_to_wishlist");
            }
        } else {
            // Guests get a login prompt tagged "from_layout_wish_pdp"; onActivityResult looks for
            // that tag to run this toggle after sign-in.
            showLoginPrompt("from_layout_wish_pdp", getActivity(), 0, "App:productdetailpage");
        }
    }

    /**
     * Rereads the wishlist and shows exactly one of two wishlist UIs. In wishlist-button mode, a
     * heart and label fill a container that replaces the add-to-bag bar. Otherwise only the heart
     * inside the add-to-bag bar is updated, and the wishlist container is hidden.
     */
    private void refreshWishlistState() {
        wishlistProductIds = User.getAllWishlistProducts(getActivity());
        if (wishlistProductIds == null) {
            wishlistProductIds = new HashSet();
        }

        if (showWishlistButton) {
            if (wishlistProductIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id)) {
                binding.wishlistLayout.wishlistIcon.setImageResource(R.drawable.heart_filled);
                binding.wishlistLayout.wishlistText.setText(getString(R.string.added_to_wishlist));
            } else {
                binding.wishlistLayout.wishlistIcon.setImageResource(R.drawable.heart_empty);
                binding.wishlistLayout.wishlistText.setText(getString(R.string.add_to_wishlist));
            }
            binding.addToBagLayout.addToBagContainer.setVisibility(View.GONE);
            binding.wishlistLayout.wishlistContainer.setVisibility(View.VISIBLE);
        } else {
            if (wishlistProductIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id)) {
                binding.addToBagLayout.wishlistIcon.setImageResource(R.drawable.heart_filled);
            } else {
                binding.addToBagLayout.wishlistIcon.setImageResource(R.drawable.heart_empty);
            }
            binding.addToBagLayout.addToBagContainer.setVisibility(View.VISIBLE);
            binding.wishlistLayout.wishlistContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the notify-me parameters (customer, selected child id, quantity 1) before the login
     * check. A guest instead gets a prompt tagged "notify_me", and onActivityResult rebuilds the
     * same parameters.
     */
    private void requestNotifyMe() {
        HashMap hashMap = new HashMap();
        hashMap.put("customer_id", User.getInstance(context).getCustomerId());
        hashMap.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id);
        hashMap.put("qty", "1");
        if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
            presenter.sendApiRequest(hashMap, "pdp_notify_me");
        } else {
            showLoginPrompt("notify_me", getActivity(), 0, "App:productdetailpage");
        }
    }

    private void loadTryItOnWebView() {
        // The progress overlay stays up until onPageFinished or one of the error callbacks hides
        // it.
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.tryItOnWebView.setVisibility(View.VISIBLE);

        NKUtils.configureWebSettings(binding.tryItOnWebView, true);
        binding.tryItOnWebView.getSettings().setSupportZoom(true);
        // The page is requested with the parent product id only; the shade is chosen afterwards
        // through JavaScript.
        binding.tryItOnWebView.loadUrl("https://www.shop.example/app-api/index.php/products/tryItOn?product_id=" + product.id);
        binding.errorLayout.errorContainer.setVisibility(View.GONE);

        // Retry does not reload the page directly. It asks the presenter for the product again,
        // with the same request name used when showTryItOnProduct gets null.
        binding.errorLayout.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sendApiRequest(presenter.buildRequestParams(), "tryitonpullproductrequest");
            }
        });

        binding.tryItOnWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                Logger.logVerbose("TryItOnFragment", "Finished loading URL: " + url);
                binding.progressLayout.setVisibility(View.GONE);
                // These calls run only after the page has finished loading, so the page's script
                // is in place. Both updateLi and updateOptions receive the selected child id as a
                // quoted string.
                binding.tryItOnWebView.loadUrl("javascript:(function() { updateLi('" +
                        ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id
                        + "');})()");
                binding.tryItOnWebView.loadUrl("javascript:(function() { updateOptions('" +
                        ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id
                        + "');})()");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Logger.logInfo("TryItOnFragment", "Error: " + description);
                binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                binding.progressLayout.setVisibility(View.GONE);
                binding.errorLayout.errorWebView.setVisibility(View.VISIBLE);
                binding.productInfoLayout.setVisibility(View.GONE);
                binding.shadesRecyclerView.setVisibility(View.GONE);
                binding.errorLayout.errorWebView.loadUrl("https://images.shop.example/media/ErrorLanding/errorlandingpage.html");
                binding.errorLayout.errorContent.setVisibility(View.GONE);
                binding.tryItOnWebView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // Called for HTTP error status responses and applies the same error state as
                // onReceivedError.
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Logger.logInfo("TryItOnFragment", "Error: " + webResourceResponse);
                binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                binding.progressLayout.setVisibility(View.GONE);
                binding.errorLayout.errorWebView.setVisibility(View.VISIBLE);
                binding.productInfoLayout.setVisibility(View.GONE);
                binding.shadesRecyclerView.setVisibility(View.GONE);
                binding.errorLayout.errorWebView.loadUrl("https://images.shop.example/media/ErrorLanding/errorlandingpage.html");
                binding.errorLayout.errorContent.setVisibility(View.GONE);
                binding.tryItOnWebView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.logVerbose("TryItOnFragment", "Processing webview url click...");
                // Links open inside this WebView rather than being handed to another app.
                webView.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {
        if (buttonType == CustomButton.ButtonType.ADDTOBAG) {
            if (!showWishlistButton) {
                if (ProductModelHelper.getInstance(context).getSelectedChildProduct(this.product).isInStock) {
                    {
                        // Cart parameters carry only the product id and quantity 1; unlike the
                        // wishlist and notify-me requests, no customer id is added.
                        HashMap hashMap = new HashMap();
                        hashMap.put("product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(this.product).id);
                        hashMap.put("qty", "1");
                        presenter.sendApiRequest(hashMap, "pdp_add_to_cart");
                    }
                } else {
                    if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                        requestNotifyMe();
                    } else {
                        showLoginPrompt("notify_me", getActivity(), 0f, "App:productdetailpage");
                    }
                }
            } else {
                if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                    toggleWishlist();
                } else {
                    showLoginPrompt("from_layout_wish_pdp", getActivity(), 0f, "App:productdetailpage");
                }
            }
        } else {
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                requestNotifyMe();
            } else {
                showLoginPrompt("notify_me", getActivity(), 0f, "App:productdetailpage");
            }
            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.ProductDetail, AnalyticsTracker.UiAction.NotifyMe);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Acts only on the 105/106 request and result pair, and only when the user is now logged
        // in and result data exists. The "from_where" extra carries the tag given to
        // showLoginPrompt and selects which action to resume.
        if (requestCode == 105 && responseCode == 106) {
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn && data != null) {
                String signInFromWhere = data.getStringExtra("from_where");
                if (signInFromWhere.equals("from_layout_wish_pdp")) {
                    toggleWishlist();
                } else if (signInFromWhere.equals("notify_me")) {
                    // Same parameters as requestNotifyMe, sent directly because the login check
                    // has already passed.
                    HashMap hashMap = new HashMap();
                    hashMap.put("customer_id", User.getInstance(context).getCustomerId());
                    hashMap.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product).id);
                    hashMap.put("qty", "1");
                    presenter.sendApiRequest(hashMap, "pdp_notify_me");
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved so that methods running before or outside getActivity() use can reach the helper
        // and resources.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Both the heart in the add-to-bag bar and the full-width wishlist container toggle the
        // wishlist. Their listeners are attached in showTryItOnProduct.
        if (view == binding.addToBagLayout.wishlistIcon || view == binding.wishlistLayout.wishlistContainer) {
            toggleWishlist();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is created once per fragment instance; onStart and onStop attach and detach
        // it.
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshWishlistState();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each view creation builds a new binding and presenter. loadArguments gets the arguments
        // the activity copied from its intent extras.
        this.binding = TryItOnLayoutBinding.inflate(layoutInflater);
        View view = binding.getRoot();
        // Inherited field; points snackbars at this layout's root.
        snackbarAnchor = binding.rootLayout;
        presenter = new TryItOnPresenter(getActivity(), this);
        presenter.loadArguments(getArguments());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored deep-link source is used once: when non-empty, it is sent with a ProductViewed
        // event and then removed, so the next resume logs a plain screen view.
        try {
            SharedPreferences preferences = NKUtils.getUserPrefs(getActivity().getApplicationContext());
            if (preferences.getString("deeplink_Source", "").length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Source", preferences.getString("deeplink_Source", ""));
                preferences.edit().remove("deeplink_Source").apply();
                NykaaAnalytics.getInstance(getActivity()).trackEvent(analyticsScreen, AnalyticsManager.UiEvent.ProductViewed, jsonObject);
            } else {
                NykaaAnalytics.getInstance(getActivity()).trackScreenView(analyticsScreen);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only broadcasts with this action reach the receiver, and each one triggers
        // refreshWishlistState.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishlistReceiver,
                new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop(), so no wishlist redraw can arrive while the fragment
        // is stopped.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }

    @Override
    public void showTryItOnProduct(final Product newProduct) {
        if (newProduct != null) {
            product = newProduct;
            loadTryItOnWebView();

            // Inherited field, set to the error container for the base class.
            layoutContainer = binding.errorLayout.errorContainer;

            optionsAdapter = new ProductShadeAdapter(getActivity(), AdapterLayoutType.LIST);
            binding.shadesRecyclerView.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            binding.shadesRecyclerView.setLayoutManager(layoutManager);
            binding.shadesRecyclerView.setAdapter(optionsAdapter);
            // The guard keeps repeated calls from stacking a new spacing decoration each time; a
            // second call would otherwise double the 15-unit edge spacing.
            if (binding.shadesRecyclerView.getItemDecorationCount() == 0) {
                binding.shadesRecyclerView.addItemDecoration(new EdgeSpacingItemDecoration(15));
            }

            // The product's selectedPosition controls both the highlighted shade and the initial
            // scroll.
            optionsAdapter.setShades(newProduct.childProductList, newProduct.selectedPosition);
            binding.shadesRecyclerView.scrollToPosition(newProduct.selectedPosition);
            optionsAdapter.setSelectionListener(new ProductSelectionListener() {
                @Override
                public void onProductSelected(Product product, int position) {
                    // Stores the tapped position first, because the lookups and redraws below work
                    // from newProduct.
                    newProduct.selectedPosition = position;
                    optionsAdapter.setShades(newProduct.childProductList, position);

                    binding.shadesRecyclerView.smoothScrollToPosition(position);
                    binding.tryItOnWebView.loadUrl("javascript:(function() { updateLi('" +
                            ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(newProduct).id
                            + "');})()");
                    binding.tryItOnWebView.loadUrl("javascript:(function() { updateOptions('" +
                            ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(newProduct).id
                            + "');})()");
                    updateProductView(newProduct);
                    refreshWishlistState();
                }
            });

            // Must be set before updateProductView and refreshWishlistState; refreshWishlistState
            // reads it to pick the wishlist UI.
            showWishlistButton = newProduct.showWishlistButton;
            updateProductView(newProduct);
            refreshWishlistState();

            binding.wishlistLayout.wishlistContainer.setOnClickListener(this);
            binding.addToBagLayout.wishlistIcon.setOnClickListener(this);
        } else {
            // A null product leads to a new presenter request rather than an empty screen.
            presenter.sendApiRequest(presenter.buildRequestParams(), "tryitonpullproductrequest");
        }
    }
}
