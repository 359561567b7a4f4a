/*
 * Drives a product detail screen. It fetches one product through a presenter and lays out each
 * page section in a server-chosen order. It then binds price, images, variants, ratings,
 * description, offers, combos, subscription and delivery or store tabs, and reports what the user
 * sees and does to several analytics helpers. onCreate reads the launch arguments, onCreateView
 * inflates and orders the sections, and onActivityCreated sends the "pullproductrequest" call. The
 * presenter answers through showReviews, which runs bindProduct; that runs bindProductOptions,
 * which runs applyProduct for the chosen variant. Clicks go to addToBag, toggleWishlist or
 * notifyMe, which send tagged presenter requests, and failures come back to onRequestError under
 * the same tag.
 */
package com.fsn.nykaa.pdp.views.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.AddressListActivity;
import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.clevertap.CleverTapEvent;
import com.fsn.nykaa.clevertap.CleverTapEvents;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.databinding.TabsPagerBinding;
import com.fsn.nykaa.databinding.AddToBagBinding;
import com.fsn.nykaa.databinding.ReviewSectionBinding;
import com.fsn.nykaa.databinding.ProductDetailsV2Binding;
import com.fsn.nykaa.databinding.LayoutPdpAuthenticityBinding;
import com.fsn.nykaa.databinding.PdpCabBinding;
import com.fsn.nykaa.databinding.PdpCavBinding;
import com.fsn.nykaa.databinding.PdpDeliveryOptionBinding;
import com.fsn.nykaa.databinding.SubscriptionSectionBinding;
import com.fsn.nykaa.databinding.PdpHomeBinding;
import com.fsn.nykaa.databinding.PdpHomeBottomBinding;
import com.fsn.nykaa.databinding.OffersCustomViewBinding;
import com.fsn.nykaa.databinding.PdpProductDetailsBinding;
import com.fsn.nykaa.databinding.BaseSubscribeBinding;
import com.fsn.nykaa.databinding.LayoutWelcomeViewBinding;
import com.fsn.nykaa.databinding.ComboProductsBinding;
import com.fsn.nykaa.di.NetworkInterceptor;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionRecorder;
import com.fsn.nykaa.events.CountEvent;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.AppEventTracker;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.PinkBoxReloadRequired;
import com.fsn.nykaa.model.StoreItem;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.ProductQuantity;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.ndnsdk_wrapper.NdnLandingFragment;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.nykaanetwork.error.NetworkError;
import com.fsn.nykaa.pdp.PdpCallbacks;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.callbacks.ProductCallbacks;
import com.fsn.nykaa.pdp.models.BrandAuth;
import com.fsn.nykaa.pdp.models.ComboDto;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.Subscription;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productdescription.adapter.ProductDescriptionPagerAdapter;
import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;
import com.fsn.nykaa.pdp.productdescription.views.NykaaPDPDescriptionActivity;
import com.fsn.nykaa.pdp.productoption.adapters.ProductShadeAdapter;
import com.fsn.nykaa.pdp.productoption.adapters.SizeOptionAdapter;
import com.fsn.nykaa.pdp.productoption.listeners.PositionChangeListener;
import com.fsn.nykaa.pdp.productoption.listeners.ProductSelectionListener;
import com.fsn.nykaa.pdp.productoption.views.activities.ProductOptionsActivity;
import com.fsn.nykaa.pdp.rateandreview.views.AddRatingReviewActivity;
import com.fsn.nykaa.pdp.rateandreview.views.SubmitReviewActivity;
import com.fsn.nykaa.pdp.sizechart.SizechartActivity;
import com.fsn.nykaa.pdp.tryiton.view.TryItOnActivity;
import com.fsn.nykaa.pdp.utils.ToolBarBehavior;
import com.fsn.nykaa.pdp.utils.enums.ProductSection;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.pdp.views.adapters.ProductImagePagerAdapter;
import com.fsn.nykaa.pdp.views.contracts.ComboProductView;
import com.fsn.nykaa.pdp.viewspresenter.ProductDetailPresenter;
import com.fsn.nykaa.pdp.viewspresenter.contracts.PdpViewsContract;
import com.fsn.nykaa.pdp.widgets.NykaaScrollViewExt;
import com.fsn.nykaa.pdp.widgets.viewpagerindicator.ViewPagerIndicator;
import com.fsn.nykaa.plp.adapter.ProductAdapter;
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks;
import com.fsn.nykaa.plp.model.WelcomeImageModel;
import com.fsn.nykaa.plp.offerlanding.views.NykaaOfferLandingActivity;
import com.fsn.nykaa.plp.tradescheme.NykaaPLPFragmentTSContract;
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList;
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.WelcomeOffers;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.CustomViewPager;
import com.fsn.nykaa.widget.EdgeSpacingItemDecoration;
import com.fsn.nykaa.widget.MessageDialog;
import com.fsn.nykaa.widget.tiptool.TipTool;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnEnvironmentConfig;
import com.evleno.ndn_sdk.config.Store;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to its own scroll view, the two add-to-bag buttons and the host's share action, and acts
 * as the URL verifier for the ad SDK. Each page section is a separate view binding that
 * initBindings inserts into binding.sectionsContainer, so a section's views exist even when its
 * key was not placed in the container.
 */
public class NykaaPDPFragment extends ProductFragment implements ComboProductView,
        ProductDetailsActivity.ShareListener, View.OnClickListener, NykaaScrollViewExt.ScrollViewListener,
        CustomButton.OnButtonClickListener, NdnSDK.UrlVerifier {

    /**
     * Static, so every instance of this fragment shares it. applyProduct and showReviews set it
     * from the current product. It chooses between the wishlist footer and the add-to-bag footer,
     * and it routes the ADDTOBAG button to the wishlist in addToBag.
     */
    public static boolean showWishlistButton;
    /**
     * Static and shared by all instances; the only thing the shown code does with it is clear it
     * at the end of trackProductView.
     */
    public static boolean pendingReload;
    /**
     * Tags under which the pincode-check and store-list child fragments are added to
     * R.id.frameLayout. Both are looked up again by these tags whenever the delivery tabs are
     * switched or rebuilt.
     */
    private static String pincodeFragmentTag = "PincodeFragment";
    private static String storeFragmentTag = "StoreFragment";
    /**
     * Screen reported by onResume, both for the deep-link "ProductViewed" event and for the plain
     * screen view.
     */
    private static AnalyticsManager.ScreenName viewedFromPage = AnalyticsManager.ScreenName.ProductDetail;
    private static AnalyticsManager.ProductAction addedToCartEvent = AnalyticsManager.ProductAction.Product_Added_To_Cart;
    /**
     * Listing query the page was opened from, read from "FILTER_QUERY". It can be null, so every
     * read checks it first. Its type and key decide analytics sources such as viewLocation and the
     * "Added_From" property.
     */
    FilterQuery filterQuery2;
    public FilterQuery getFilterQuery() { return filterQuery2; }
    private ProductDescriptionPagerAdapter descriptionAdapter;
    private Toolbar toolbar;
    private ToolBarBehavior toolBarBehavior;
    String htmlHead;
    public Context context;
    private ImpressionRecorder impressionTracker;
    /**
     * selectedChildPosition holds the variant index resolved from productId in bindProductOptions.
     * When selectionCount is above zero, that method keeps the product's current selection instead
     * of resolving it again.
     */
    int selectedChildPosition;
    int selectionCount;
    protected ProductDetailsV2Binding binding;
    /**
     * Filled by showStoreList with at most two StoreItems from the "store_locator" response. It
     * stays null until the first answer arrives, and it is cleared whenever the variant or the
     * delivery tabs are reset.
     */
    ArrayList storeList;
    LayoutPdpAuthenticityBinding returnStripBinding;
    OffersCustomViewBinding offersBinding;
    private boolean adPlatformEnabled;
    PdpProductDetailsBinding descriptionBinding;
    private boolean adPlatformTop;
    PdpDeliveryOptionBinding storeTabsBinding;
    private boolean adPlatformBottom;
    AddToBagBinding bottomBarBinding;
    SubscriptionSectionBinding subscriptionBinding;
    public ProductCallbacks productCallback;
    PdpCabBinding alsoBoughtBinding;
    private ProductListCallbacks productListCallbacks;
    PdpCavBinding alsoViewedBinding;
    protected ArrayList optionItems;
    ReviewSectionBinding ratingBinding;
    private Trace loadTrace;
    LayoutWelcomeViewBinding welcomeBinding;
    public PdpCallbacks pdpCallback;
    PdpHomeBinding bannerBinding;
    private PriceDropNudge priceDropNudge;
    ComboProductsBinding comboBinding;
    protected PushClevertapEventViewModel clevertapViewModel;
    PdpHomeBottomBinding bottomBannerBinding;
    private NetworkInterceptor networkInterceptor;
    public NykaaPLPFragmentTSContract tradeSchemeContract;
    private PdpViewsContract presenter;
    private String productId;
    protected Product product;
    private ProductQuantity productQuantity;
    private RelativeLayout parentLayout;
    private ImageView internetImage;
    protected ProductShadeAdapter shadesAdapter;
    private SizeOptionAdapter sizeAdapter;
    protected AnalyticsManager.ScreenName viewedFrom;
    private boolean fromLanding;
    private String videoTitle;
    private boolean featured;
    private FilterQuery crossSellQuery;
    private FilterQuery alsoBoughtQuery;
    private SearchTracker searchTracker2;
    protected int listPosition;
    private String clickedFromId;
    /**
     * Ids currently on the user's wishlist. hideProgress and applyProduct reload it, and a null
     * result is replaced by an empty set. toggleWishlist, updateWishlistIcon and
     * updateWishlistButton all read it, so one of those two loaders must have run first.
     */
    Set wishlistIds;
    public boolean inStock = false;
    /**
     * Request ids start at "0" and are set back to "0" when their request fails in onRequestError.
     */
    String comboRequestId = "0";
    String cavRequestId = "0";
    String stockRequestId = "0";
    int ratingCount = 0;
    int reviewCount = 0;
    /**
     * Set to the id of the product passed to applyProduct. It is sent as product_id in the store
     * lookup and to the try-it-on screen.
     */
    String selectedShadeId = "";
    /**
     * Section keys from the presenter, in display order; initBindings turns them into views.
     */
    ArrayList sectionKeys = new ArrayList<>();
    /**
     * Together with pendingDeliveryTabs this links showDeliveryTabs to showStoreList. A
     * showDeliveryTabs call with no stores sets the pending flag, and the next store response then
     * builds the tabs. deliveryTabsShown is cleared whenever a new variant is applied.
     */
    private boolean deliveryTabsShown = false;
    private String tryItOnType = "";
    private String parentProductId = "";
    private String imageUrl = "";
    private String shareProductId = "";
    private String productName = "";
    private String viewLocation = "";
    private boolean pendingDeliveryTabs = false;
    /**
     * Per-widget counters for trackWidgetImpressions. A counter goes above zero while its widget
     * is in view and back to zero when it leaves.
     */
    private int alsoViewedImpressions = 0, alsoBoughtImpressions = 0;
    private boolean isFirstLoad = true;
    private String extraLabel1 = "", extraLabel2 = "", extraLabel3 = "";
    private boolean hasExtraFlag = false;
    private boolean viewSimilarAll = false;
    private boolean viewSimilarEnabled = false;
    /**
     * Comma-separated 1-based image pages the user has opened for the applied variant, for example
     * "1,3" after the first and third images.
     */
    private String viewedImageSequence = "";
    /**
     * Set to TRUE by the EventBus handler getStatus when either reload flag in the event is on.
     */
    private Boolean reloadPinkBox = Boolean.FALSE;

    /**
     * Called from showReviews once a product has arrived. Each layout pass of the scroll view then
     * re-evaluates which footer is visible. The listener stays registered, so every later layout
     * triggers updateFooter again.
     */
    public void registerScrollListener() {
        ViewTreeObserver vto = binding.scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateFooter();
            }
        });

    }

    /**
     * && binds tighter than ||, so this reads (viewSimilarEnabled && out of stock) ||
     * viewSimilarAll. With the view-similar flag on and the product out of stock, the
     * similar-items indicator drives the image pager. With the "all" sub-key on, it drives the
     * pager for any product. Otherwise the plain image indicator is used.
     */
    private ViewPagerIndicator pickIndicator(Product product) {
        if (viewSimilarEnabled && !product.isInStock || viewSimilarAll) {
            return binding.similarIndicator;
        }
        return binding.imageIndicator;
    }

    /**
     * Both sticky and inline add-to-bag buttons call this, always with quantity "1";
     * onAddToBagClick lets callers pass another quantity.
     */
    @Override
    public void onButtonClick(CustomButton.ButtonType type) {
        addToBag(type, "1");
    }

    public void onAddToBagClick(CustomButton.ButtonType type, String quantity) {
        addToBag(type, quantity);
    }

    /**
     * value is the inline bar's bottom minus the bottom edge of the visible scroll window (height
     * plus scrollY). Example: bottom 2400, height 1800, scrollY 500 gives 100. That is ≥0, so the
     * inline bar is still below the screen; the sticky footer shows and the inline content is
     * hidden. INVISIBLE rather than GONE keeps the inline bar's size, so its bottom does not move
     * between passes.
     */
    public void updateStickyFooter() {
        int bottom = bottomBarBinding.getRoot().getBottom();

        int value = bottom - (binding.scrollView.getHeight() + binding.scrollView.getScrollY());
        if (value >= 0) {
            binding.addToBagFooter.setVisibility(View.VISIBLE);
            bottomBarBinding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.addToBagFooter.setVisibility(View.GONE);
            bottomBarBinding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as updateStickyFooter, but it toggles the wishlist footer; updateFooter picks one
     * of the two by showWishlistButton.
     */
    public void updateStickyFooterBottom() {
        int bottom = bottomBarBinding.getRoot().getBottom();
        int value = bottom - (binding.scrollView.getHeight() + binding.scrollView.getScrollY());
        if ((value) >= 0) {
            binding.wishlistFooter.setVisibility(View.VISIBLE);
            bottomBarBinding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.wishlistFooter.setVisibility(View.GONE);
            bottomBarBinding.contentLayout.setVisibility(View.VISIBLE);


        }
    }

    public void updateFooter() {
        if (showWishlistButton) {
            updateStickyFooterBottom();
        } else {
            updateStickyFooter();
        }
    }

    /**
     * True only when the stored proCustomer preference equals "1", ignoring case, and the
     * product's proFlag is 1 or 2. It reads product, so it must not run before a product is set.
     */
    protected boolean isProCustomer() {
        return "1".equalsIgnoreCase(NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.proCustomer", ""))
                && (product.proFlag == 1 || product.proFlag == 2);
    }

    /**
     * Protected so a subclass can point the variant picker that showProduct opens at another
     * activity.
     */
    protected Intent optionsIntent() {
        return new Intent(getActivity(), ProductOptionsActivity.class);
    }

    /**
     * Hides the welcome container when there is no stored welcome image for the PDP slot or its
     * URL is empty. Otherwise it loads the image, applies the model's aspect ratio through a
     * ConstraintSet, which takes ratio strings such as "16:9", and makes the image open its deep
     * link unless banner clicks are disabled.
     */
    private void loadWelcomeImage() {
        Pair<WelcomeImageModel, ?> welcomeImage = WelcomeOffers.getWelcomeImage(requireContext(), WelcomeOffers.WelcomeSlot.PDP);
        if (welcomeImage != null && welcomeImage.first != null) {
            if (!TextUtils.isEmpty(welcomeImage.first.getUrl())) {
                ImageLoader2.getInstance().loadImage(welcomeBinding.ivWelcome, welcomeImage.first.getUrl(), ImageScaleType.None);
                if (!TextUtils.isEmpty(welcomeImage.first.getAspectRatio())) {
                    String aspectRatio = welcomeImage.first.getAspectRatio();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(welcomeBinding.welcomeContainer);
                    constraintSet.setDimensionRatio(welcomeBinding.ivWelcome.getId(), aspectRatio);
                    constraintSet.applyTo(welcomeBinding.welcomeContainer);
                }

                if (!WelcomeOffers.isBannerClickDisabled()) {
                    welcomeBinding.ivWelcome.setOnClickListener(view -> {

                        // A bad deep link or a missing handler activity throws here. The error is
                        // logged to Crashlytics so the tap does nothing instead of crashing the
                        // page.
                        try {
                            Uri uri = Uri.parse(welcomeImage.first.getDeepLinkUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            CrashlyticsLogger.logWithPriority(1, "Action Handler deeplink", "Error in actionhandler deeplink");
                            CrashlyticsLogger.recordException(e);
                        }

                    });
                }
            } else {
                welcomeBinding.welcomeContainer.setVisibility(View.GONE);
            }

        } else {
            welcomeBinding.welcomeContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Runs only when the ad SDK flag and the "bottom" sub-key were both on in onCreate. The slot
     * id is the product id, a dash and the banner value; for example, product "123" with banner
     * "B" gives "123-B". replace in the activity's fragment manager swaps out any banner from an
     * earlier bind.
     */
    private void loadBottomAdBanner() {
        if (adPlatformEnabled && adPlatformBottom) {
            addFragmentToContainer(R.id.pdp_sdk_bottom_fragment_container,
                    NdnLandingFragment.newInstance("pd-page", product.id + "-" + product.adPlatformBottomBanner, currentStoreId(), Boolean.FALSE),
                    null);
        }
    }

    /**
     * Top counterpart of loadBottomAdBanner; it needs the ad SDK flag and the "top" sub-key, and
     * it fills the top SDK container.
     */
    private void loadTopAdBanner() {
        if (adPlatformEnabled && adPlatformTop) {
            addFragmentToContainer(R.id.pdp_sdk_fragment_container,
                    NdnLandingFragment.newInstance("pd-page", product.id + "-" + product.adPlatformTopBanner, currentStoreId(), Boolean.FALSE), null);
        }
    }

    // Counts impressions of the "also bought" and "also viewed" widgets once each time they scroll into view
    private void trackWidgetImpressions() {
        // A widget's impression is recorded only on the first scroll event after it comes into
        // view. Later events only increment its counter, and leaving the view resets the counter
        // to zero, so scrolling away and back records it again.
        if (presenter.isViewSelected(alsoBoughtBinding.getRoot())) {
            if (++alsoBoughtImpressions == 1) {
                impressionTracker.record("home:impressions", alsoBoughtBinding.tvTitle.getText().toString(), "", parentProductId,
                        alsoBoughtBinding.tvTitle.getText().toString(), "", "", null);
            }
        } else {
            alsoBoughtImpressions = 0;
        }
        if (presenter.isViewSelected(alsoViewedBinding.getRoot())) {
            if (++alsoViewedImpressions == 1) {
                impressionTracker.record("home:impressions", alsoViewedBinding.tvTitle.getText().toString(), "", parentProductId,
                        alsoViewedBinding.tvTitle.getText().toString(), "", "", null);
            }
        } else {
            alsoViewedImpressions = 0;
        }
    }

    /**
     * Called from showReviews after the network response, so it returns early once the fragment is
     * detached. The order matters: bindProductOptions applies the chosen variant and sets the
     * button states, bindDescriptionTabs needs the product, and hideProgress needs those states
     * before it refreshes the wishlist icons. The offers and combo requests go out last.
     */
    private void bindProduct() {
        if (!isAdded()) return;

        // When the product has a pack size, the name and size are joined through a string resource
        // and the size part is highlighted in a darker colour and medium font.
        if (!TextUtils.isEmpty(product.packSize)) {
            String finalText = getString(R.string.pd_product_name_size, product.name, product.packSize);
            binding.tvProductName.setText(TextStyleUtils.highlightMatch(getActivity(), finalText, getString(R.string.pd_product_size, product.packSize), R.color.charcoal_grey, R.font.inter_medium));
        } else {
            binding.tvProductName.setText(product.name);
        }

        loadWelcomeImage();

        loadTopAdBanner();
        loadBottomAdBanner();

        imageUrl = product.imageUrl;
        shareProductId = product.id;
        productName = product.name;
        ViewPagerIndicator indicator = pickIndicator(product);
        // With one or more images, a fresh pager adapter is set and the chosen indicator follows
        // it. An empty list leaves the pager and indicator as they were. Exactly one image hides
        // the indicator because there is nothing to page through.
        if (product.allImages.size() > 0) {
            indicator.setVisibility(View.VISIBLE);
            ProductImagePagerAdapter adapter = new ProductImagePagerAdapter(getFragmentManager(), product.allImages, productId);
            binding.imagePager.setAdapter(adapter);
            indicator.setViewPager(binding.imagePager);
        }
        if (product.allImages.size() == 1) {
            indicator.setVisibility(View.GONE);
        }

        if (product.sellerName != null && !product.sellerName.isEmpty()) {
            binding.tvSellerName.setText(product.sellerName);
            binding.sellerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.sellerLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.priceDesc)) {
            binding.tvPriceDesc.setVisibility(View.VISIBLE);
            binding.tvPriceDesc.setText(product.priceDesc);
        } else {
            binding.tvPriceDesc.setVisibility(View.GONE);
        }

        // "Quantity left" shows only when the helper's rule allows it and the product has no
        // variants, because a parent's own quantity would not describe a chosen variant.
        if (ProductModelHelper.getInstance(context).showXQuantityCondition(product) && product.childProductList.size() == 0) {
            binding.tvQuantityLeft.setActivated(true);
            binding.tvQuantityLeft.setVisibility(View.VISIBLE);
            binding.tvQuantityLeft.setText(String.format(context.getResources().getString(R.string.qty_left), String.valueOf(product.quantity)));
        } else {
            binding.tvQuantityLeft.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(product.photoTitle)) {
            binding.photoTitleLayout.setVisibility(View.VISIBLE);
            binding.photoTitleDivider.setVisibility(View.VISIBLE);
            binding.tvPhotoTitle.setText(product.photoTitle);
            if (TextUtils.isEmpty(product.photoDescription)) {
                binding.ivPhotoInfo.setVisibility(View.GONE);
            } else {
                binding.ivPhotoInfo.setVisibility(View.VISIBLE);
                bindPhotoTip();
            }
        } else {
            binding.photoTitleLayout.setVisibility(View.GONE);
            binding.photoTitleDivider.setVisibility(View.GONE);
        }
        bindProductOptions();

        reviewCount = product.reviewCount;
        ratingCount = product.ratingCount;
        // The rating row needs both a positive count and a positive rating. Otherwise the whole
        // rating layout is hidden.
        if (product.ratingCount > 0 && product.rating > 0) {
            if(product.ratingCount > 0) {
                binding.ratingBar.setVisibility(View.VISIBLE);
                binding.tvRatingCount.setVisibility(View.VISIBLE);
                binding.tvRating.setVisibility(View.VISIBLE);
                // "#.#" keeps at most one decimal and drops a trailing zero, so 4.56 shows as
                // "4.6" and 4.0 shows as "4". The same formatted number is then found inside the
                // full label and highlighted.
                final NumberFormat format = new DecimalFormat("#.#");
                String ratingString = getString(R.string.rating, format.format(product.rating));
                Spannable ratingText = TextStyleUtils.highlightMatch(getActivity(), ratingString,
                        format.format(product.rating),R.color.charcoal_grey, R.font.inter_semibold);
                binding.tvRating.setText(ratingText);
                // The rating is turned into a string and parsed back to get the float that
                // RatingBar.setRating takes.
                binding.ratingBar.setRating(Float.parseFloat("" + product.rating));
                // Picks the singular or plural "ratings and reviews" text for the count and fills
                // the count into it.
                binding.tvRatingCount.setText(getResources().getQuantityString(R.plurals.rating_review_text, product.ratingCount, product.ratingCount));
            } else {
                binding.ratingLayout.setVisibility(View.GONE);
                binding.ratingBar.setVisibility(View.GONE);
                binding.tvRatingCount.setVisibility(View.GONE);
                binding.tvRating.setVisibility(View.GONE);
            }

        } else {
            binding.ratingLayout.setVisibility(View.GONE);
        }

        bindDescriptionTabs(product);
        bindReturnPolicy();
        hideProgress();
        loadOffers();
        networkInterceptor = new NetworkInterceptor(requireActivity().getApplication(), NKUtils.getUserPrefs(context));
        loadCombo();
    }

    /**
     * Checks the selected variant's id, not the parent id, against wishlistIds and sets both heart
     * icons to match. wishlistIds must be non-null, which hideProgress guarantees before it calls
     * this.
     */
    private void updateWishlistIcon() {
        String selectedProductId = null;
        if (product != null) {
            selectedProductId = ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id;
        }

        if (selectedProductId != null && wishlistIds.contains(selectedProductId)) {
            binding.stickyBar.ivWishlist.setImageResource(R.drawable.wishlist_on);
            bottomBarBinding.ivWishlist.setImageResource(R.drawable.wishlist_on);
        } else {
            binding.stickyBar.ivWishlist.setImageResource(R.drawable.wishlist_off);
            bottomBarBinding.ivWishlist.setImageResource(R.drawable.wishlist_off);
        }
    }

    /**
     * Wishlist-button mode of updateWishlistIcon. It uses the same selected-variant check, but it
     * also swaps the "add" and "added" labels on both the sticky and the inline wishlist bars.
     */
    private void updateWishlistButton() {
        String selectedProductId = null;
        if (product != null) {
            selectedProductId = ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id;
        }

        if (selectedProductId != null && wishlistIds.contains(selectedProductId)) {
            binding.wishlistBar.ivWishlist.setImageResource(R.drawable.wishlist_on);
            bottomBarBinding.ivWishlistButton.setImageResource(R.drawable.wishlist_on);
            binding.wishlistBar.tvWishlist.setText(getString(R.string.added_to_wishlist));
            bottomBarBinding.tvWishlistButton.setText(getString(R.string.added_to_wishlist));
        } else {
            binding.wishlistBar.ivWishlist.setImageResource(R.drawable.wishlist_off);
            bottomBarBinding.ivWishlistButton.setImageResource(R.drawable.wishlist_off);
            binding.wishlistBar.tvWishlist.setText(getString(R.string.add_to_wishlist));
            bottomBarBinding.tvWishlistButton.setText(getString(R.string.add_to_wishlist));
        }
    }

    private void refreshOptions() {
    }

    /**
     * Marks the selected store tab pink and the other grey. It assumes both tabs exist and carry
     * the custom view that showDeliveryTabs inflates. Positions other than 0 and 1 change nothing.
     */
    private void updateTabColors(int selectedPosition) {
        TextView firstTabName = (TextView) storeTabsBinding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name);
        TextView secondTabName = (TextView) storeTabsBinding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_name);
        if (selectedPosition == 0) {
            firstTabName.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
            secondTabName.setTextColor(context.getResources().getColor(R.color.charcoal_grey));
        } else if (selectedPosition == 1) {
            firstTabName.setTextColor(context.getResources().getColor(R.color.charcoal_grey));
            secondTabName.setTextColor(context.getResources().getColor(R.color.nykaa_pink));
        }
    }

    /**
     * Registers interest in the selected variant, not the parent, with quantity "1" under the
     * "pdp_notify_me" tag, then reports it to three analytics calls. It does nothing until a
     * product is loaded. The success message comes back through onDataReceived.
     */
    private void notifyMe() {
        if (product != null) {
            HashMap params = new HashMap<>();
            params.put("customer_id", User.getInstance(context).getCustomerId());
            params.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
            params.put("qty", "1");
            presenter.sendApiRequest(params, "pdp_notify_me");
            NykaaAnalytics.getInstance(getActivity())
                    .trackUiEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.NotifyMe);
            NykaaAnalytics.getInstance(getActivity())
                    .trackNotifyMe(getActivity(), product, "ProductDetailPage", getStoreId());
            NykaaAnalytics.getInstance(getActivity())
                    .trackNotifyMeRequested(getActivity().getApplicationContext(),
                            ProductModelHelper.getInstance(getActivity().getApplicationContext()).getSelectedChildProduct(product),
                            getStoreId());
        }
    }

    /**
     * A null array gives an empty list. Otherwise only the first two entries are kept, so five
     * stores give two and one store gives one. optJSONObject hands null to parseStore for any
     * entry that is not an object.
     */
    private ArrayList parseStores(JSONArray array) {
        int index = 0;
        if (array == null) {
            return new ArrayList<>(0);
        }
        ArrayList stores = new ArrayList<>(array.length());
        int limit = 2;
        if (array.length() < 2) {
            limit = array.length();
        }
        for (; index < limit; index++) {
            stores.add(new StoreItem().parseStore(array.optJSONObject(index)));
        }
        return stores;
    }

    /**
     * ADDTOBAG in add-to-bag mode sends a cart request when the selected variant is in stock. When
     * it is not in stock, it falls back to notify-me, or to a login prompt for guests. In wishlist
     * mode the same button toggles the wishlist. Any other button type means notify-me. Each login
     * prompt carries a key that onActivityResult uses to finish the action after login.
     */
    private void addToBag(CustomButton.ButtonType type, String quantity) {
        if (type == CustomButton.ButtonType.ADDTOBAG) {
            if (!showWishlistButton) {
                if (ProductModelHelper.getInstance(context).getSelectedChildProduct(product).isInStock) {
                    HashMap params = new HashMap<>();
                    params.put("product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
                    params.put("qty", quantity);
                    // The cart request goes out before any analytics, so a failure in the tracking
                    // block below cannot stop the item being added.
                    presenter.sendApiRequest(params, "pdp_add_to_cart");
                    HashMap extraPayload = new HashMap<>();
                    HashMap properties = new HashMap<>();
                    try {
                        // The add-to-cart source is "ProductDetailOfferPage" when the page came
                        // from a cart-offers query. Otherwise it is "ProductDetailPage:" followed
                        // by the product name.
                        String pageName = "ProductDetailPage:" + product.name;
                        String source = filterQuery2 != null && filterQuery2.getQueryType() == FilterQuery.FilterType.CartOffers
                                ? "ProductDetailOfferPage" : pageName;
                        NykaaAnalytics.getInstance(getActivity())
                                .trackAddToCartClick(getActivity().getApplicationContext(), product, "ProductDetailPage:" + product.name,
                                        getStoreId());
                        NykaaAnalytics.getInstance(getActivity())
                                .trackAddToCart(getActivity(), product, source, getStoreId(), properties);
                        NykaaAnalytics.getInstance(getActivity())
                                .trackAddToCartEvent(getActivity().getApplicationContext(), product, getStoreId());
                        NykaaAnalytics.getInstance(getActivity())
                                .trackConversion(getActivity().getApplicationContext(),
                                        getResources().getString(R.string.conversion_id), addedToCartEvent, product, getStoreId());
                        NykaaAnalytics.getInstance(getActivity())
                                .trackAddToCartFromPage(getActivity().getApplicationContext(), product, "ProductDetailPage", getStoreId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject eventProperties = new JSONObject();
                    try {
                        eventProperties.put("Product_Name", product.name);
                        // The listing key is reported as "Added_From" only for search, brand,
                        // category and offer listings.
                        if (filterQuery2 != null && (filterQuery2.getQueryType() == FilterQuery.FilterType.Search
                                || filterQuery2.getQueryType() == FilterQuery.FilterType.Brand
                                || filterQuery2.getQueryType() == FilterQuery.FilterType.Category
                                || filterQuery2.getQueryType() == FilterQuery.FilterType.Offer)) {
                            eventProperties.put("Added_From", filterQuery2.getFilterKey());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NykaaAnalytics.getInstance(getActivity())
                            .trackUiEventWithProperties(AnalyticsManager.ScreenName.ProductDetail,
                                    AnalyticsManager.UiEvent.AddToCart, eventProperties);
                } else if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                    notifyMe();
                } else {
                    showLoginPrompt("notify_me", getActivity(), 0.0F, "App:productdetailpage");
                }
            } else if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                toggleWishlist(true);
            } else {
                showLoginPrompt("from_layout_wish_pdp", getActivity(), 0.0F, "App:productdetailpage");
            }
        } else if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
            notifyMe();
        } else {
            showLoginPrompt("notify_me", getActivity(), 0.0F, "App:productdetailpage");
        }
    }

    /**
     * The properties are built before the price-drop nudge from the arguments is attached to the
     * product, so the nudge reaches trackPdpView only through the product. The CleverTap
     * product-view event goes out only for an impersonated user while its remote flag is on.
     */
    private void sendProductTracking() {

        JSONObject eventProperties = MixPanelEventHelper3.buildProductViewProperties(product, context, filterQuery2, viewedFrom, searchTracker2, getStoreId());

        if(priceDropNudge!=null){
            product.priceDropNudge = priceDropNudge;
        }
        MixPanelEventHelper3.trackPdpView(context, product, eventProperties, filterQuery2, "pdp");

        if(NKUtils.isImpersonatedUser(context) && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")){
            CleverTapEvents.Companion companion = CleverTapEvents.Companion;
            HashMap productView = companion.pdpProductViewed(context, product, viewedFrom, product.productType);

            clevertapViewModel.trackEvent(CleverTapEvent.PRODUCT_VIEW.getEventString(), productView);
        }

    }

    /**
     * First branch: a page opened from the also-viewed or also-bought widgets. viewLocation then
     * gets the clicked-from id, parent id and list position appended. Example: opened from the PDP
     * widget "CustomerAlsoViewed" with clickedFromId "A", parent "P" and position 3 gives
     * "App:ProductDetailPage:CustomerAlsoViewed:A:P:3".
     */
    private void trackProductView() {
        if (filterQuery2!=null && !TextUtils.isEmpty(filterQuery2.getCategoryId()) && filterQuery2.getQueryType() == FilterQuery.FilterType.Category && (filterQuery2.getFilterKey().equalsIgnoreCase("CustomerAlsoViewed") || filterQuery2.getFilterKey().equalsIgnoreCase("CustomerAlsoBought")) && viewedFrom!=null) {
            if (viewedFrom == AnalyticsManager.ScreenName.ViewAllProducts) {
                viewLocation = "App:ProductListPage:" + filterQuery2.getFilterKey() + ":ViewAll";
            } else {
                viewLocation = "App:ProductDetailPage:" + filterQuery2.getFilterKey();
            }
            viewLocation = viewLocation + ":" + clickedFromId + ":" + parentProductId + ":" + listPosition;
        } else {
            // Search and offer listings use their filter key. The frequently-bought-together key
            // is kept as it is, and any other key gets the "App:ProductListPage:" prefix.
            if (filterQuery2!=null && (filterQuery2.getQueryType() == FilterQuery.FilterType.Search || filterQuery2.getQueryType() == FilterQuery.FilterType.Offer)) {
                if (filterQuery2.getFilterKey().equalsIgnoreCase("App:Frequently Bought Together:ProductDetailPage")) {
                    viewLocation = filterQuery2.getFilterKey();
                } else {
                    viewLocation = "App:ProductListPage:" + filterQuery2.getFilterKey();
                }
            } else if (filterQuery2!=null && filterQuery2.getQueryType() == FilterQuery.FilterType.Category && filterQuery2.getCategory() != null && !TextUtils.isEmpty(filterQuery2.getCategory().getName())) {
                // For category listings, "U2P" reports the category name with or without
                // ":ViewAll", and "plp_cab_widget" reports the key. Any other key reports
                // "Category:" followed by the category name.
                if (filterQuery2.getFilterKey().equalsIgnoreCase("U2P")) {
                    if (viewedFrom == AnalyticsManager.ScreenName.ViewAllProducts) {
                        viewLocation = "App:ProductListPage:ViewAll:" + filterQuery2.getCategory().getName();
                    } else {
                        viewLocation = "App:ProductListPage:" + filterQuery2.getCategory().getName();

                    }
                } else if (filterQuery2.getFilterKey().equalsIgnoreCase("plp_cab_widget")) {
                    viewLocation = "App:ProductListPage:" + filterQuery2.getFilterKey();
                } else {
                    viewLocation = "App:ProductListPage:" + FilterQuery.FilterType.Category.name() + ":" + filterQuery2.getCategory().getName();
                }
            } else if (filterQuery2!=null && filterQuery2.getQueryType() == FilterQuery.FilterType.Brand && filterQuery2.getBrands() != null && filterQuery2.getBrands().size() > 0 && !TextUtils.isEmpty(((Brand) filterQuery2.getBrands().get(0)).getName())) {
                if (filterQuery2.getFilterKey().equalsIgnoreCase("plp_cab_widget")) {
                    viewLocation = "App:ProductListPage:" + filterQuery2.getFilterKey();
                } else {
                    viewLocation = "App:ProductListPage:" + FilterQuery.FilterType.Brand.name() + ":" + ((Brand) filterQuery2.getBrands().get(0)).getName();
                }
            } else if (filterQuery2!=null && filterQuery2.getQueryType() == FilterQuery.FilterType.Deals) {
                viewLocation = "App:ProductListPage:" + filterQuery2.getCategory().getName() + ":ViewAll";
            } else if (filterQuery2!=null && filterQuery2.getCategory() != null) {
                viewLocation = "App:ProductListPage:" + filterQuery2.getCategory().getName();
            } else if (viewedFrom != null) {
                viewLocation = viewedFrom.name();
                if(viewedFrom == AnalyticsManager.ScreenName.VideoStreamPage){
                    viewLocation = "App:VideoStreaming:"+videoTitle+":listingarea:"+product.name;
                }
            } else {
                viewLocation = PageLocation.PLP.getPage();
            }

        }

        if (featured)
            product.isFeaturedProduct = true;

        // A position in the list is reported only for pages opened from search results or the
        // search box, and only when it is above zero. Every other case stores -1.
        if (listPosition > 0 && (filterQuery2!=null && (filterQuery2.getSource() == FilterQuery.FilterSource.Search || filterQuery2.getSource() == FilterQuery.FilterSource.SearchBox))) {
            product.positionInList = listPosition;
        } else {
            product.positionInList = -1;
        }

        // The search tracker is fired only once, because it remembers that it has already been
        // tracked.
        if (searchTracker2 != null && !searchTracker2.isTracked()) {

            searchTracker2.trackEvents(getActivity(), getStoreId());
        }
        NykaaAnalytics.getInstance(context).trackProductViewed(context, product);

        AnalyticsTracker.trackProductRecommendation(context, product);

        sendProductTracking();

        if (pendingReload) {
            pendingReload = false;
        }
    }

    /**
     * Code 1020 is the request code showProduct uses. On RESULT_OK, its "event_type" extra picks
     * either the added-to-cart message or the notify-me message. Code 105 is handled only with
     * result 106, a logged-in user and non-null data. Its "from_where" key matches the key passed
     * to the login prompt, so the action the guest started is finished. All other codes go to the
     * presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 105) {
            if (requestCode != 1020) {
                presenter.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                JSONObject responseJsonObj = null;
                // If "message" is missing or is not valid JSON, responseJsonObj stays null and is
                // passed on as null.
                try {
                    responseJsonObj = new JSONObject(bundle.getString("message", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bundle != null) {
                    if (bundle.getString("event_type", "").equalsIgnoreCase("addtobag")) {
                        showAddedToCart(responseJsonObj);
                    } else if ("notifyme".equalsIgnoreCase(bundle.getString("event_type", ""))) {
                        onDataReceived(responseJsonObj);
                    }
                }
            }
        } else if (resultCode == 106 && User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn && data != null) {
            String from = data.getStringExtra("from_where");
            // "subscription" opens the subscribe details and "add_rating_btn" opens the review
            // form with the chosen stars. "notify_me" resends notify-me, and "RATEANDREVIEW" opens
            // the rate-and-review page. "from_layout_wish_pdp" and "from_pdp_screen" both toggle
            // the wishlist, with the from_button flag set the opposite way for each.
            switch (from) {
                case "subscription":
                    showSubscriptionSection();
                    break;
                case "add_rating_btn":
                    openReview(data.getFloatExtra("rating_star", 0.0f));
                    break;
                case "notify_me":
                    notifyMe();
                    break;
                case "from_layout_wish_pdp":
                    toggleWishlist(false);
                    break;
                case "RATEANDREVIEW":
                    openRatingReview();
                    break;
                case "from_pdp_screen":
                    toggleWishlist(true);
                    break;
                default:
                    presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The store id reported everywhere on this page is the app type from AppConfig.
     */
    @Override
    public String getStoreId() {
        return AppConfig.appType;
    }

    /**
     * Builds the rate-and-review URL on the host of the fixed base URL, under the path
     * "rating-reviews", with the parent id. childId is the selected variant when variants exist,
     * otherwise the product's own id. A guest is sent to login with "RATEANDREVIEW", and
     * onActivityResult reopens this page after login.
     */
    private void openRatingReview() {
        Bundle args = new Bundle();
        args.putParcelable("offer_object", null);
        String url = "https://api.store.example/app-api/index.php";
        Uri baseUri = Uri.parse(url);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https").authority(baseUri.getHost()).
                appendEncodedPath("rating-reviews").
                appendQueryParameter("ptype", "rateAndReview").appendQueryParameter("app", "true").appendQueryParameter("pageSource", "PD").
                appendQueryParameter("parentId", parentProductId);
        if (product.childProductList != null && product.childProductList.size() > 0) {
            uriBuilder.appendQueryParameter("childId", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id).build();
        } else {
            uriBuilder.appendQueryParameter("childId", product.id).build();
        }
        args.putString("offer_url", uriBuilder.toString());
        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
            Intent ratingIntent = new Intent(getActivity(), NykaaOfferLandingActivity.class);
            ratingIntent.putExtras(args);
            startActivity(ratingIntent);
        } else {
            NKUtils.startLogin("RATEANDREVIEW", "RATEANDREVIEW_PAGE", getActivity(), this, args);
        }
    }


    /**
     * Shade products open AddRatingReviewActivity and every other product opens
     * SubmitReviewActivity. A star count of 0, as sent from the review section tap, is replaced by
     * 5 as the starting rating.
     */
    public void openReview(float starCount) {
        Intent intent;
        if (ProductModelHelper.getInstance(getActivity()).getOptionType(product) == VariantOption.ShadesOption) {
            intent = new Intent(getActivity(), AddRatingReviewActivity.class);
        } else {
            intent = new Intent(getActivity(), SubmitReviewActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("productObject", product);
        intent.putExtra("bundle", bundle);
        intent.putExtra("selected_option_position", product.selectedPosition);
        intent.putExtra("productId", product.id);
        intent.putExtra("from", "ProductDetail");
        intent.putExtra("productRating", starCount == 0 ? 5 : starCount);
        startActivity(intent);
        NKUtils.overrideEnterFromRightAnimation(getActivity());
    }

    /**
     * The screen name is the offer page for cart-offers queries, the combo widget for PDP combo
     * offers, and the product page otherwise. The stock label is "INSTOCK" or "OOSTOCK" from the
     * product held by the page.
     */
    public void sendWishlistAdd() {
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("Product_Id", parentProductId);
            eventProperties.put("Product_Name", product.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap extraPayload = new HashMap<>();
        HashMap advertisingIdProperties = new HashMap<>();
        NykaaAnalytics.getInstance(getActivity()).trackUiEventWithProperties(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.AddToWishlist, eventProperties);
        String screenName = AnalyticsTracker.ScreenName.ProductDetailPage.name();
        if (filterQuery2 != null && filterQuery2.getQueryType() != null) {
            if (filterQuery2.getQueryType() == FilterQuery.FilterType.CartOffers) {
                screenName = AnalyticsTracker.ScreenName.ProductDetailOfferPage.name();
            } else if (filterQuery2.getQueryType() == FilterQuery.FilterType.PDPComboOffer) {
                screenName = AnalyticsTracker.ScreenName.pdpComboWidget.name();
            }
        }
        if (product.isInStock) {
            NykaaAnalytics.getInstance(getActivity()).trackAddToWishlist(getActivity(), product, screenName, "INSTOCK", getStoreId(), advertisingIdProperties);
        } else {
            NykaaAnalytics.getInstance(getActivity()).trackAddToWishlist(getActivity(), product, screenName, "OOSTOCK", getStoreId(), advertisingIdProperties);
        }
        NykaaAnalytics.getInstance(getActivity()).trackAddToWishlistEvent(getActivity().getApplicationContext(), product, getStoreId());
        NykaaAnalytics.getInstance(getActivity())
                .trackWishlistAdded(context, product, getStoreId());
    }

    /**
     * Mirror of sendWishlistAdd for removal. Here only cart-offers queries change the screen name.
     */
    public void trackWishlistRemove() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Product_Id", parentProductId);
            jsonObject.put("Product_Name", product.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NykaaAnalytics.getInstance(getActivity()).trackUiEventWithProperties(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.RemovedFromWishlist, jsonObject);
        String screenName = AnalyticsTracker.ScreenName.ProductDetailPage.name();
        if (filterQuery2 != null && filterQuery2.getQueryType() != null && filterQuery2.getQueryType() == FilterQuery.FilterType.CartOffers) {
            screenName = AnalyticsTracker.ScreenName.ProductDetailOfferPage.name();
        }
        if (product.isInStock) {
            NykaaAnalytics.getInstance(getActivity()).trackRemoveFromWishlist(getActivity(), product, screenName, "INSTOCK", getStoreId());
        } else {
            NykaaAnalytics.getInstance(getActivity()).trackRemoveFromWishlist(getActivity(), product, screenName, "OOSTOCK", getStoreId());
        }
    }

    @Override
    public void showAddedToWishlist(Object data) {
        super.showAddedToWishlist(data);
    }

    /**
     * Shows exactly one pair, either the two wishlist bars or the two add-to-bag bars, chosen by
     * the static showWishlistButton.
     */
    private void updateButtons() {
        if (showWishlistButton) {
            bottomBarBinding.addToBagLayout.setVisibility(View.GONE);
            binding.addToBagFooter.setVisibility(View.GONE);
            bottomBarBinding.wishlistButtonLayout.setVisibility(View.VISIBLE);
            binding.wishlistFooter.setVisibility(View.VISIBLE);
        } else {
            bottomBarBinding.addToBagLayout.setVisibility(View.VISIBLE);
            binding.addToBagFooter.setVisibility(View.VISIBLE);
            bottomBarBinding.wishlistButtonLayout.setVisibility(View.GONE);
            binding.wishlistFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the variant to show; with no variants, it is the helper's selected child of the
     * product. Description tabs, header title, rating and analytics read the page's own product.
     * Price, images, stock, button text and the wishlist check read the argument.
     */
    public void applyProduct(Product product) {
        bindDescriptionTabs(this.product);
        HashMap extraPayload = new HashMap<>();
        // Cleared so the next store response rebuilds the delivery tabs for this variant.
        deliveryTabsShown = false;

        NykaaAnalytics.getInstance(context).trackOptionViewed(context, this.product);

        // The detail-view event is labelled "featured" first, then "offer" when the product has
        // offers, and "normal" otherwise.
        if (featured) {
            NykaaAnalytics.getInstance(getActivity()).trackProductDetailView(getActivity(), this.product, viewLocation, "featured", extraPayload);
        } else if (this.product.offersList.size() > 0) {

            NykaaAnalytics.getInstance(getActivity()).trackProductDetailView(getActivity(), this.product, viewLocation, "offer", extraPayload);
        } else {
            NykaaAnalytics.getInstance(getActivity()).trackProductDetailView(getActivity(), this.product, viewLocation, "normal", extraPayload);
        }

        String finalPriceText = TextStyleUtils.formatRupeesTwoDecimals(product.finalPrice);
        // Only a ProductDetailsActivity host shows the price in the toolbar. The subtitle is the
        // final price, then " | N% off" for a positive discount, and the rating and a bullet go in
        // front when the rating is positive; the rating icon shows only in that last case.
        if (getActivity() instanceof ProductDetailsActivity) {
            String priceText = TextStyleUtils.formatRupeesTwoDecimals(product.finalPrice);
            if (product.discount > 0) {
                priceText += " | " + product.discount + "% off";
            }
            boolean showRatingIcon = false;
            if (this.product.rating > 0) {
                priceText = this.product.rating + "  " + getString(R.string.bullet) + "  " + priceText;
                showRatingIcon = true;
            }
            setHeaderPrice(showRatingIcon, true, true, this.product.name, priceText);
        }

        imageUrl = product.imageUrl;
        productName = product.name;
        selectedShadeId = shareProductId = product.id;
        ViewPagerIndicator indicator = pickIndicator(this.product);
        // Each variant gets a fresh pager adapter and starts on page one, so the viewed sequence
        // is reset to "1". The listener appends each 1-based page that the sequence does not
        // already contain.
        if (product.allImages.size() > 0) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setCurrentPosition(0);
            viewedImageSequence = "1";
            ProductImagePagerAdapter adapter = new ProductImagePagerAdapter(getChildFragmentManager(), product.allImages, productId);
            binding.imagePager.setAdapter(adapter);
            binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (!viewedImageSequence.contains("" + (position + 1))) {
                        viewedImageSequence += "," + (position + 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            indicator.setViewPager(binding.imagePager);
        }
        if (product.allImages.size() == 1) {
            indicator.setVisibility(View.GONE);
        }
        double discount = product.discount;
        // A calculated discount of zero or less shows only the final price. Otherwise the text is
        // the MRP, a space, then the final price. The strike, grey colour, smaller and
        // regular-font spans cover only the first mrpText.length() characters, which is the MRP.
        if (ProductModelHelper.getInstance(context).getCalculatedDiscount(product) <= 0) {
            binding.discountLayout.setVisibility(View.GONE);
            binding.tvPrice.setText(finalPriceText, TextView.BufferType.SPANNABLE);
        } else {
            String mrpText = TextStyleUtils.formatRupeesTwoDecimals(product.price);
            String priceText = mrpText + " " + finalPriceText;

            // The badge rounds product.discount, so 19.6 shows "20% Off". It is hidden when that
            // field is not positive, even if the calculated discount above was positive.
            if (discount > 0) {
                binding.discountLayout.setVisibility(View.VISIBLE);
                binding.tvDiscount.setText(Math.round(discount) + "% Off");
            } else {
                binding.discountLayout.setVisibility(View.GONE);
            }

            binding.tvPrice.setText(priceText, TextView.BufferType.SPANNABLE);
            Spannable spannedText = (Spannable) binding.tvPrice.getText();
            spannedText.setSpan(new StrikethroughSpan(), 0, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_16)), 0, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.steel)), 0, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new CustomFontSpan(getActivity(), R.font.inter_regular),
                    0, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new RelativeSizeSpan(0.9f), 0, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Both fields follow the variant just applied. updateButtons and later footer checks
        // depend on showWishlistButton, so it must be set before they run.
        inStock = product.isInStock;
        showWishlistButton = product.showWishlistButton;

        updateButtons();

        hideProgress();
        // Three button states. Wishlist mode shows the wishlist bar with the current on or off
        // state. Out of stock turns both add buttons into yellow notify-me buttons. In stock shows
        // the product's button text on pink with a cart icon.
        if (showWishlistButton) {
            setButtonState(false);
            wishlistIds = User.getAllWishlistProducts(getActivity());
            if (wishlistIds == null) {
                wishlistIds = new HashSet<>();
            }

            if (wishlistIds.contains(product.id)) {
                binding.wishlistBar.ivWishlist.setImageResource(R.drawable.wishlist_on);
                binding.wishlistBar.tvWishlist.setText(getString(R.string.added_to_wishlist));
            } else {
                binding.wishlistBar.ivWishlist.setImageResource(R.drawable.wishlist_off);
                binding.wishlistBar.tvWishlist.setText(getString(R.string.add_to_wishlist));
            }

        } else if (!inStock) {
            setButtonState(true);
            bottomBarBinding.btnAddToBag.setText(R.string.notify_me);
            binding.stickyBar.btnAddToBag.setText(R.string.notify_me);
            bottomBarBinding.btnAddToBag.setBackgroundResource(R.drawable.draw_btn_yellow_selector);
            bottomBarBinding.btnAddToBag.setImg(R.drawable.ic_notify);
            binding.stickyBar.btnAddToBag.setBackgroundResource(R.drawable.draw_btn_yellow_selector);
            binding.stickyBar.btnAddToBag.setImg(R.drawable.ic_notify);
        } else {
            setButtonState(false);
            bottomBarBinding.btnAddToBag.setText(this.product.buttonText);
            binding.stickyBar.btnAddToBag.setText(this.product.buttonText);
            binding.stickyBar.btnAddToBag.setBackgroundResource(R.drawable.draw_btn_pink_selectors);
            bottomBarBinding.btnAddToBag.setBackgroundResource(R.drawable.draw_btn_pink_selectors);
            bottomBarBinding.btnAddToBag.setImg(R.drawable.ic_cart);
            binding.stickyBar.btnAddToBag.setImg(R.drawable.ic_cart);
        }

        VariantOption variantOption = ProductModelHelper.getInstance(context).getOptionType(this.product);

        if (variantOption == VariantOption.NoOption) {
            binding.noOptionLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noOptionLayout.setVisibility(View.GONE);
        }

        binding.tvProductName.setText(product.name);
        if (product.packSize.length() > 0 && variantOption != VariantOption.SizeOption && !TextUtils.isEmpty(this.product.packSize)) {
            String finalText = getString(R.string.pd_product_name_size, product.name, product.packSize);
            binding.tvProductName.setText(TextStyleUtils.highlightMatch(getActivity(), finalText, getString(R.string.pd_product_size, product.packSize),R.color.charcoal_grey, R.font.inter_medium));
        }


        if (product.packSize.length() > 0 && variantOption != VariantOption.SizeOption && !TextUtils.isEmpty(this.product.packSize)) {
            String finalText = getString(R.string.pd_product_name_size, product.name, product.packSize);
            binding.tvProductName.setText(TextStyleUtils.highlightMatch(getActivity(), finalText, getString(R.string.pd_product_size, product.packSize),R.color.charcoal_grey, R.font.inter_medium));
        }
        // When the user has already checked delivery for a pincode, choosing another variant
        // reruns that check with this variant's bundle. The store tab and fragment are dropped and
        // stores are looked up again for the saved pincode. commitAllowingStateLoss keeps this
        // from throwing if it runs after the host saved its state.
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment pincodeFragment = fragmentManager.findFragmentByTag(pincodeFragmentTag);
        Fragment storefragment = fragmentManager.findFragmentByTag(storeFragmentTag);
        if (pincodeFragment instanceof PincodeCheckFragment) {
            PincodeCheckFragment pcf = (PincodeCheckFragment) pincodeFragment;
            if (pcf.isDeliveryChecked()) {
                pcf.setProgressVisibility(View.VISIBLE);
                storeTabsBinding.tabLayout.setVisibility(View.GONE);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if (pincodeFragment.isAdded()) {

                    pcf.readArguments(productBundle());
                    pcf.applyPincodeChange();
                    ft.show(pincodeFragment);
                    if (storefragment != null && storefragment.isVisible()) {
                        ft.hide(storefragment);
                    }
                }
                if (storeList != null) {
                    storeList.clear();
                }
                if (storefragment != null) {
                    ft.remove(storefragment);
                }
                ft.commitAllowingStateLoss();

                if(RemoteConfigHelper.isEnabled("pdp_store")) {
                    lookupStoreByPincode(pcf.getSavedPincode());
                }
            }
        }

    }

    @Override
    public void showAddedToCart(Object CartItemJson) {
        super.showAddedToCart(CartItemJson);
    }

    /**
     * The three leading strings go into buildFullBundle's clickedFromId, productId and
     * parentProductId slots in that order. The other builders pass null for clickedFromId and -1
     * for an option they do not set.
     */
    public Bundle buildBundleWithNudge(String productId, String parentProductId, String productViewLocation, FilterQuery filterQuery, AnalyticsManager.ScreenName viewedFrom, int selectedOption, SearchTracker searchTracker, int listPosition, PriceDropNudge priceDropNudge) {
        return buildFullBundle(productId, parentProductId, productViewLocation, filterQuery, viewedFrom, selectedOption, false, null, false, searchTracker, listPosition, priceDropNudge);
    }

    public Bundle buildBundle(String productId, FilterQuery filterQuery, AnalyticsManager.ScreenName viewedFrom, boolean featured, SearchTracker searchTracker) {
        return buildFullBundle(null, productId, productId, filterQuery, viewedFrom, -1, false, null, featured, searchTracker, -1, null);
    }

    public Bundle buildBundleWithPosition(String productId, FilterQuery filterQuery, AnalyticsManager.ScreenName viewedFrom, boolean featured, SearchTracker searchTracker, int listPosition) {
        return buildFullBundle(null, productId, productId, filterQuery, viewedFrom, -1, false, null, featured, searchTracker, listPosition,null);
    }

    public Bundle buildBundleForList(String productId, String parentProductId, String viewedFromLabel, FilterQuery filterQuery, AnalyticsManager.ScreenName viewedFrom, boolean featured, SearchTracker searchTracker, int listPosition) {
        return buildFullBundle(productId, parentProductId, viewedFromLabel, filterQuery, viewedFrom, -1, false, null, featured, searchTracker, listPosition, null);
    }

    public Bundle buildBundleWithTitle(String productId, String parentProductId, String viewedFromPage2, FilterQuery filterQuery, AnalyticsManager.ScreenName viewedFrom, String videoTitle, boolean featured, SearchTracker searchTracker, int listPosition, PriceDropNudge priceDropNudge) {
        return buildFullBundle(productId, parentProductId, viewedFromPage2, filterQuery, viewedFrom, -1, false, videoTitle, featured, searchTracker, listPosition, priceDropNudge);
    }

    /**
     * Writes the keys that onCreate reads back. A negative selectedOption leaves out
     * "selected_option_position", so bindProductOptions resolves the variant itself. A position of
     * 0 or less leaves out "position-in-list", and onCreate then reads 0.
     */
    public Bundle buildFullBundle(String clickedFromId, String productId, String parentProductId, FilterQuery filterQuery, AnalyticsManager.ScreenName viewedFrom, int selectedOption, boolean fromLanding, String videoTitle, boolean featured, SearchTracker searchTracker, int listPosition, PriceDropNudge priceDropNudge) {
        Bundle b = new Bundle();
        b.putString("product_id", productId);
        b.putString("parent_product_id", parentProductId);
        b.putBoolean("from_landing", fromLanding);
        if (selectedOption >= 0) {
            b.putSerializable("selected_option_position", selectedOption);
        }
        b.putSerializable("viewed_from", viewedFrom);
        if (filterQuery != null) {
            b.putParcelable("FILTER_QUERY", filterQuery);
        }
        if (videoTitle != null) {
            b.putString("video_title", videoTitle);
        }
        if (clickedFromId != null) {
            b.putString("product_clicked_from_id", clickedFromId);
        }
        if (priceDropNudge != null) {
            b.putParcelable("PRICE_DROP_NUDGE", priceDropNudge);
        }
        b.putBoolean("featured", featured);
        b.putSerializable("search-tracker", searchTracker);
        if (listPosition > 0) {
            b.putInt("position-in-list", listPosition);
        }
        return b;
    }

    private void bindDescriptionClick(View view) {
        descriptionBinding.btnViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the open tab both as its index in text and as a ProductInfoTab matched by
                // title. A title that matches none of the three tabs sends only the index.
                if (descriptionBinding.tabsPager.viewPager != null && product != null && descriptionAdapter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("pdpproductdata", product);
                    bundle.putString("ProductDescriptionActivity.tabType", "" + descriptionBinding.tabsPager.viewPager.getCurrentItem());
                    String tabTitle = descriptionAdapter.getPageTitle(descriptionBinding.tabsPager.viewPager.getCurrentItem()).toString();

                    if (ProductInfoTab.DESCRIPTION.getTabTitle().equalsIgnoreCase(tabTitle)) {
                        bundle.putSerializable("user_selected_p_info_option", ProductInfoTab.DESCRIPTION);
                    } else if (ProductInfoTab.INGREDIENTS.getTabTitle().equalsIgnoreCase(tabTitle)) {
                        bundle.putSerializable("user_selected_p_info_option", ProductInfoTab.INGREDIENTS);
                    } else if (ProductInfoTab.HOWTOUSE.getTabTitle().equalsIgnoreCase(tabTitle)) {
                        bundle.putSerializable("user_selected_p_info_option", ProductInfoTab.HOWTOUSE);
                    }


                    Intent intent = new Intent(getActivity(), NykaaPDPDescriptionActivity.class);
                    intent.putExtras(bundle);

                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            }
        });
    }

    /**
     * A tab is added only for a non-empty description, ingredients or how-to-use field. With none
     * of them, the description section is removed from the page and this method returns. With one,
     * the tab strip is hidden and the section is titled "Description". With more, each tab gets
     * the adapter's custom view.
     */
    public void bindDescriptionTabs(Product product) {
        ArrayList<ProductInfoTab> tabArray = new ArrayList<>();
        if (product.description != null && product.description.length() > 0)
            tabArray.add(ProductInfoTab.DESCRIPTION);
        if (product.ingredients != null && product.ingredients.length() > 0)
            tabArray.add(ProductInfoTab.INGREDIENTS);
        if (product.use != null && product.use.length() > 0)
            tabArray.add(ProductInfoTab.HOWTOUSE);

        // The pro layout and its onDescriptionBound hook depend only on isProCustomer, and they
        // run even when the description section is removed below.
        if (isProCustomer()) {
            binding.proLayout.setVisibility(View.VISIBLE);
            onDescriptionBound();
        } else {
            binding.proLayout.setVisibility(View.GONE);
        }
        if (tabArray.isEmpty()) {
            binding.sectionsContainer.removeView(descriptionBinding.getRoot());
            return;
        }

        descriptionAdapter = new ProductDescriptionPagerAdapter(getActivity(), getChildFragmentManager(), tabArray, product);
        // Old listeners are cleared before the new adapter is set, because this method runs again
        // for each applied variant.
        descriptionBinding.tabsPager.viewPager.clearOnPageChangeListeners();
        descriptionBinding.tabsPager.viewPager.setAdapter(descriptionAdapter);
        TabsPagerBinding tabsPager = descriptionBinding.tabsPager;
        tabsPager.tabLayout.setupWithViewPager(tabsPager.viewPager);

        FrameLayout.LayoutParams sliderLP = (FrameLayout.LayoutParams) descriptionBinding.tabsPager.tabLayout.getLayoutParams();
        sliderLP.setMargins(0, 0, 0, 0);

        // Selected and unselected tabs get the same text style. applyTabStyle keeps each view's
        // colour state list, so the selected look comes from the colour states.
        descriptionBinding.tabsPager.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tab_title);
                    applyTabStyle(tvTitle, TypographyResolver.TextStyle2.SubtitleMedium);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tab_title);
                    applyTabStyle(tvTitle, TypographyResolver.TextStyle2.SubtitleMedium);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (descriptionBinding.tabsPager.tabLayout.getTabCount() > 1) {

            for (int index = 0; index < descriptionBinding.tabsPager.tabLayout.getTabCount(); index++) {

                TabLayout.Tab tab = descriptionBinding.tabsPager.tabLayout.getTabAt(index);
                View customView = descriptionAdapter.createTabView(index, getActivity());
                tab.setCustomView(customView);
            }

            descriptionBinding.tabsPager.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Intentionally empty
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Intentionally empty
                }
            });
        } else {
            descriptionBinding.tabsPager.tabLayout.setVisibility(View.GONE);
            descriptionBinding.tvDescriptionTitle.setText(R.string.description);
        }


        // Styles the tab that is already selected, because the listener above fires only on later
        // changes.
        TabLayout.Tab tab = descriptionBinding.tabsPager.tabLayout.getTabAt(descriptionBinding.tabsPager.tabLayout.getSelectedTabPosition());
        if (tab != null) {
            View view = descriptionBinding.tabsPager.tabLayout.getTabAt(descriptionBinding.tabsPager.tabLayout.getSelectedTabPosition()).getCustomView();
            if (view != null) {
                TextView tvTitle = view.findViewById(R.id.tab_title);
                applyTabStyle(tvTitle, TypographyResolver.TextStyle2.SubtitleMedium);
            }
        }
    }

    /**
     * Hides the store tabs, clears the stores and removes the store-list fragment if one was
     * added. It then lets the section views take focus again.
     */
    public void removeStoreTabs() {
        storeTabsBinding.tabLayout.setVisibility(View.GONE);
        if (storeList != null) {
            storeList.clear();
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment storeFragment = fragmentManager.findFragmentByTag(storeFragmentTag);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (storeFragment != null) {
            ft.remove(storeFragment);
            ft.commit();
        }
        setFocusDescendants(true);
    }

    public void onPincodeChecked(String pincode) {
        if (RemoteConfigHelper.isEnabled("pdp_store")) {
            lookupStoreByPincode(pincode);
        }
    }

    /**
     * Descendant focus is allowed just long enough for the tab strip to request focus, then
     * blocked again, so the container's children cannot take focus afterwards.
     */
    public void refreshStoreTabs() {
        showDeliveryTabs();
        setFocusDescendants(true);
        if (storeTabsBinding.tabLayout.isShown()) {
            storeTabsBinding.tabLayout.requestFocus();
        }
        setFocusDescendants(false);

    }

    /**
     * The request goes out only when the "trade_scheme_status" flag and its "pdp_trade_scheme"
     * sub-key are both on. The layout stays hidden until the response shows it, and a failed
     * "pdp_ts_offer_list_api" call hides it again.
     */
    public void loadTradeSchemeOffers() {
        binding.tradeSchemeLayout.getRoot().setVisibility(View.GONE);
        if (RemoteConfigHelper.isEnabled("trade_scheme_status")
                && RemoteConfigHelper.isSubKeyEnabled("trade_scheme_status", "pdp_trade_scheme")) {
            presenter.sendApiRequest(groupParams(), "pdp_ts_offer_list_api");
        }
    }

    /**
     * Same request for a given variant's sku; silent skips the progress indicator that the
     * "pdp_ts_offer_list_api" tag would show.
     */
    public void loadTradeSchemeOffersFor(Product product, boolean silent) {
        binding.tradeSchemeLayout.getRoot().setVisibility(View.GONE);
        if (RemoteConfigHelper.isEnabled("trade_scheme_status")
                && RemoteConfigHelper.isSubKeyEnabled("trade_scheme_status", "pdp_trade_scheme")) {
            if (!silent) {
                showProgress(true, getString(R.string.processing), "pdp_ts_offer_list_api");
            }
            presenter.sendApiRequest(groupParamsFor(product), "pdp_ts_offer_list_api");
        }
    }

    protected void clearOptions() {
        binding.tvTradeScheme.setText("");
        binding.tradeSchemeContainer.setVisibility(View.GONE);
        binding.tradeSchemeLayout.getRoot().setVisibility(View.GONE);
        optionItems = new ArrayList<>();
    }

    /**
     * The product request asks for the parent id, while notifyParams asks for the launched
     * productId. Both send from_landing as "true" or "false".
     */
    private HashMap pullParams() {
        HashMap params = new HashMap<>();
        params.put("product_id", parentProductId);
        params.put("from_landing", String.valueOf(this.fromLanding));
        return params;
    }

    /**
     * The customer group comes from user preferences, or is an empty string when nothing is
     * stored, and it is sent with the product's sku.
     */
    private HashMap groupParams() {
        SharedPreferences prefs = NKUtils.getUserPrefs(getActivity());
        String groupId = prefs.getString("com.fsn.nykaa.model.objects.User.groupId", "");
        HashMap params = new HashMap<>();
        params.put("customer_group_id", groupId);
        params.put("sku", product.sku);
        return params;
    }

    private HashMap notifyParams() {
        HashMap params = new HashMap<>();
        params.put("product_id", productId);
        params.put("from_landing", String.valueOf(fromLanding));
        return params;
    }
    private HashMap groupParamsFor(Product productModel) {
        SharedPreferences prefs = NKUtils.getUserPrefs(requireActivity());
        String groupId = prefs.getString("com.fsn.nykaa.model.objects.User.groupId", "");
        HashMap params = new HashMap<>();
        params.put("customer_group_id", groupId);
        params.put("sku", productModel.sku);
        return params;
    }

    /**
     * Hides the error layout before the request, so a retry after a failure clears the old error
     * view.
     */
    private void pullProduct() {
        layoutContainer.setVisibility(View.GONE);
        presenter.sendApiRequest(pullParams(), "pullproductrequest");

    }

    /**
     * Animates the scroll over 500 ms to 40 px above the section's top, so the section title is
     * not flush with the screen edge.
     */
    private void scrollToAlsoViewed() {
        ObjectAnimator.ofInt(binding.scrollView, "scrollY", new int[]{alsoViewedBinding.getRoot().getTop() - 40}).setDuration(500L).start();
    }

    private void scrollToReviews() {
        ObjectAnimator.ofInt(binding.scrollView, "scrollY", new int[]{ratingBinding.getRoot().getTop() - 40}).setDuration(500L).start();
    }

    private void hideExplore(ArrayList exploreItems) {
        binding.exploreMore.exploreContainer.setVisibility(View.GONE);
    }

    /**
     * The quantity is kept as an Integer tag on the quantity text. That tag exists only after
     * setQuantity has run, which setupSubscription does first.
     */
    private int getSubscriptionQuantity() {
        return (Integer) subscriptionBinding.subscribeLayout.tvQuantity.getTag();
    }

    /**
     * Shows the "ship every N" plural for the frequency and keeps the value both as the text
     * view's tag and on the product, for the subscribe button.
     */
    private void setFrequency(int frequency) {
        String quantityString = getResources()
                .getQuantityString(R.plurals.ship_every, frequency, Integer.valueOf(frequency));
        subscriptionBinding.subscribeLayout.tvFrequency.setText(quantityString);
        subscriptionBinding.subscribeLayout.tvFrequency.setTag(Integer.valueOf(frequency));
        product.frequency = frequency;
    }

    /**
     * Totals are unit prices times the chosen quantity; quantity 3 with actual 500 and discounted
     * 450 gives 1500 and 1350. A positive bucket discount appends " | " and the extra-discount
     * text, highlights that text, and greys the single "|" character.
     */
    private void updateSubscriptionPrice(int bucketDiscount, int actualPrice, int discountedPrice) {
        int quantity = getSubscriptionQuantity();
        int totalActualPrice = actualPrice * quantity;
        int totalDiscountedPrice = discountedPrice * quantity;
        String saveText = getString(R.string.subscribe_save_additional);
        if (bucketDiscount <= 0) {
            subscriptionBinding.subscribeLayout.tvSaveAdditional.setText(saveText);
        } else {
            String fullText = saveText + " | " + getString(R.string.subscribe_additional, Integer.valueOf(bucketDiscount));
            Spannable spannable = TextStyleUtils.highlightMatch(getActivity(), fullText, getString(R.string.subscribe_additional, Integer.valueOf(bucketDiscount)),
                    R.color.spannable_product_count, R.font.inter_medium);
            if (getActivity() != null) {
                // The colour int is written out as a hex string and parsed back to get the colour
                // for the separator span.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#"
                        + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.steel)))), fullText.indexOf("|"),
                        fullText.indexOf("|") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new CustomFontSpan(getActivity(), R.font.inter_regular), fullText.indexOf("|"), fullText.indexOf("|") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            subscriptionBinding.subscribeLayout.tvSaveAdditional.setText(spannable);
        }
        subscriptionBinding.subscribeLayout.priceView.bindPrices(bucketDiscount, totalActualPrice, totalDiscountedPrice, "Subscription Off");
    }

    private void setQuantity(int qty) {
        subscriptionBinding.subscribeLayout.tvQuantity.setText(String.valueOf(qty));
        subscriptionBinding.subscribeLayout.tvQuantity.setTag(Integer.valueOf(qty));
        product.qty = qty;
    }

    /**
     * Applying a text style may reset the text colour, so the original colour state list is saved
     * and put back.
     */
    private void applyTabStyle(TextView view, TypographyResolver.TextStyle2 style) {
        if (view == null) {
            return;
        }
        ColorStateList textColors = view.getTextColors();
        TextStyler.Companion.applyTextStyle(view, getContext(), style);
        view.setTextColor(textColors);
    }

    /**
     * The toolbar becomes the action bar only when the host is ProductDetailsActivity; it gets an
     * up arrow and no title.
     */
    private void setupToolbar() {
        if (context instanceof ProductDetailsActivity) {
            AppCompatActivity activity = (ProductDetailsActivity) context;
            activity.setSupportActionBar(binding.toolbarLayout.toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    private void showSubscriptionSection() {
        subscriptionBinding.subscribeLayout.subscribeDetailsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a full-screen popup (-1 means MATCH_PARENT). "AUTH" shows the authenticity icon and,
     * when a URL is given, the certificate image. Any other type shows the return icon and no
     * certificate. Making it focusable lets it take touches and the back key until "OK, got it"
     * dismisses it.
     */
    private void showInfoPopup(String type, String title, String message, String certificateUrl, View anchor) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.auth_return_strip_click_layout, null);
        PopupWindow popupWindow = new PopupWindow(popupView, -1, -1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.window_background)));
        ImageView iconView = (ImageView) popupView.findViewById(R.id.img_icon);
        TextView titleView = (TextView) popupView.findViewById(R.id.tv_title);
        TextView messageView = (TextView) popupView.findViewById(R.id.tv_message);
        AppCompatImageView certificateView = (AppCompatImageView) popupView.findViewById(R.id.img_certificate);
        View okButton = (TextView) popupView.findViewById(R.id.tv_okgotit);
        titleView.setText(title);
        messageView.setText(message);
        if ("AUTH".equalsIgnoreCase(type)) {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_authentic_product));
            if (!TextUtils.isEmpty(certificateUrl)) {
                certificateView.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(certificateView, certificateUrl, R.drawable.default_item_image, R.drawable.default_item_image,
                        Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
            } else {
                certificateView.setVisibility(View.GONE);
            }
        } else {
            certificateView.setVisibility(View.GONE);
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_easy_return));
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 100, 100);
    }

    /**
     * The section is hidden in two cases. For a product without variants, it is hidden when the
     * helper says no subscription is available. For a product with variants, it is hidden when
     * there are no children or the selected child has no subscription data. Prices and limits come
     * from the variant shown, or from the product itself without variants.
     */
    private void setupSubscription() {
        boolean noOption = ProductModelHelper.getInstance(context).getOptionType(this.product) == VariantOption.NoOption;
        Product subscriptionProduct;
        boolean hasChildren;
        if (noOption) {
            subscriptionProduct = this.product;
            hasChildren = false;
        } else {
            subscriptionProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(this.product);
            ArrayList<Product> childProductList = this.product.childProductList;
            hasChildren = childProductList != null && childProductList.size() > 0;
        }
        if ((!noOption || !ProductModelHelper.getInstance(context).isSubscriptionAvailable(context, this.product))
                && (noOption || !hasChildren
                || this.product.childProductList.get(this.product.selectedPosition).subscription == null)) {
            subscriptionBinding.subscriptionContainer.setVisibility(View.GONE);
            subscriptionBinding.subscribeLayout.subscribeContent.setVisibility(View.GONE);
            return;
        }
        subscriptionBinding.subscribeLayout.subscribeContent.setVisibility(View.VISIBLE);
        try {
            JSONObject config = AppPreferences.getSubscribeMessages(getActivity());
            String learnMore = config.optString("learn_more");
            // The discount message is shown unless the stored config leaves it empty or holds the
            // literal text "null".
            if (config.optString("discount_msg") != null && !config.optString("discount_msg").equalsIgnoreCase("")
                    && !config.optString("discount_msg").equalsIgnoreCase("null")) {
                subscriptionBinding.subscribeLayout.tvDiscountMessage.setVisibility(View.VISIBLE);
                subscriptionBinding.subscribeLayout.tvDiscountMessage.setText(config.optString("discount_msg"));
            } else {
                subscriptionBinding.subscribeLayout.tvDiscountMessage.setVisibility(View.GONE);
            }
            subscriptionBinding.subscribeLayout.tvCodMessage.setText(config.optString("cod_msg"));
            Subscription subscription = subscriptionProduct.subscription;
            int actualPrice = subscription.actualPrice;
            int discountedPrice = subscription.discountedPrice;
            int bucketDiscount = subscription.bucketDiscount;
            // Each setup starts again at quantity 1 and frequency 1, matching the minus buttons
            // that initViews dimmed.
            setQuantity(1);
            setFrequency(1);
            updateSubscriptionPrice(bucketDiscount, actualPrice, discountedPrice);
            Subscription limits = subscriptionProduct.subscription;
            int maxQty = limits.maxQty;
            int maxMonths = limits.maxMonths;
            // Quantity stays between 1 and maxQty, and frequency between 1 and maxMonths. After
            // each step the price is recomputed, and updateArrows dims the end just reached.
            // Example: with maxQty 3, pressing plus at 2 gives 3 and dims plus; pressing minus
            // then gives 2 and brightens it.
            subscriptionBinding.subscribeLayout.ivQuantityPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = (Integer) subscriptionBinding.subscribeLayout.tvQuantity.getTag();
                    if (current < maxQty) {
                        int updated = current + 1;
                        setQuantity(updated);
                        updateSubscriptionPrice(bucketDiscount, actualPrice, discountedPrice);
                        BaseSubscribeBinding subscribeLayout = subscriptionBinding.subscribeLayout;
                        updateArrows(updated, subscribeLayout.ivQuantityMinus, subscribeLayout.ivQuantityPlus, 1, maxQty, false);
                    }
                }
            });
            subscriptionBinding.subscribeLayout.ivQuantityMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = (Integer) subscriptionBinding.subscribeLayout.tvQuantity.getTag();
                    if (current != 1) {
                        int updated = current - 1;
                        setQuantity(updated);
                        updateSubscriptionPrice(bucketDiscount, actualPrice, discountedPrice);
                        BaseSubscribeBinding subscribeLayout = subscriptionBinding.subscribeLayout;
                        updateArrows(updated, subscribeLayout.ivQuantityMinus, subscribeLayout.ivQuantityPlus, 1, maxQty, true);
                    }
                }
            });
            subscriptionBinding.subscribeLayout.ivFrequencyPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = (Integer) subscriptionBinding.subscribeLayout.tvFrequency.getTag();
                    if (current < maxMonths) {
                        int updated = current + 1;
                        setFrequency(updated);
                        BaseSubscribeBinding subscribeLayout = subscriptionBinding.subscribeLayout;
                        updateArrows(updated, subscribeLayout.ivFrequencyMinus, subscribeLayout.ivFrequencyPlus, 1, maxMonths, false);
                    }
                }
            });
            subscriptionBinding.subscribeLayout.ivFrequencyMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = (Integer) subscriptionBinding.subscribeLayout.tvFrequency.getTag();
                    if (current != 1) {
                        int updated = current - 1;
                        setFrequency(updated);
                        BaseSubscribeBinding subscribeLayout = subscriptionBinding.subscribeLayout;
                        updateArrows(updated, subscribeLayout.ivFrequencyMinus, subscribeLayout.ivFrequencyPlus, 1, maxMonths, true);
                    }
                }
            });
            subscriptionBinding.subscribeLayout.tvLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MessageDialog().show(getActivity(), learnMore);
                }
            });
            // Builds an order model from the product's JSON with the chosen frequency and quantity
            // and passes it to the address screen as a JSON string. Variant products also pass the
            // selected position. If building the model throws, the address screen still opens, but
            // without the "product" extra.
            subscriptionBinding.subscribeLayout.btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddressListActivity.class);
                    new Bundle().putParcelable("product", product);
                    try {
                        com.fsn.nykaa.model.objects.Product subscribedProduct = new com.fsn.nykaa.model.objects.Product(product.productJson);
                        subscribedProduct.setSubscribedProductsFrequency(product.frequency);
                        subscribedProduct.setSubscribedProductsQty(product.qty);
                        intent.putExtra("product", subscribedProduct.getProduct().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ProductModelHelper.getInstance(context).getOptionType(product) != VariantOption.NoOption) {
                        intent.putExtra("selected_option_position", product.selectedPosition);
                    }
                    startActivity(intent);
                    NKUtils.overrideEnterFromRightAnimation(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates every section binding once, then adds the views in the order of the keys. A key
     * that adds no view decrements i, so later views still get consecutive indexes. Example: keys
     * mainInfo, pdpBanners with top ads off, then ratingReview: i becomes -2, so ratingReview goes
     * at index 2 + (-2) = 0.
     */
    public void initBindings(ArrayList<String> items) {
        returnStripBinding = LayoutPdpAuthenticityBinding.inflate(getLayoutInflater());
        offersBinding = OffersCustomViewBinding.inflate(getLayoutInflater());
        descriptionBinding = PdpProductDetailsBinding.inflate(getLayoutInflater());
        ratingBinding = ReviewSectionBinding.inflate(getLayoutInflater());
        storeTabsBinding = PdpDeliveryOptionBinding.inflate(getLayoutInflater());
        bottomBarBinding = AddToBagBinding.inflate(getLayoutInflater());
        subscriptionBinding = SubscriptionSectionBinding.inflate(getLayoutInflater());
        alsoBoughtBinding = PdpCabBinding.inflate(getLayoutInflater());
        alsoViewedBinding = PdpCavBinding.inflate(getLayoutInflater());
        welcomeBinding = LayoutWelcomeViewBinding.inflate(getLayoutInflater());
        bannerBinding = PdpHomeBinding.inflate(getLayoutInflater());
        comboBinding = ComboProductsBinding.inflate(getLayoutInflater());
        bottomBannerBinding = PdpHomeBottomBinding.inflate(getLayoutInflater());
        int i = 0;
        for (int j = 0; j < items.size(); j++) {
            switch (items.get(j)) {
                case "pdpBanners":
                    if (adPlatformEnabled && adPlatformTop) {
                        binding.sectionsContainer.addView(bannerBinding.getRoot(), j + i);
                    } else {
                        i = i - 1;
                    }
                    break;
                case "ratingReview":
                    binding.sectionsContainer.addView(ratingBinding.getRoot(), j + i);
                    break;
                case "deliveryOption":
                    binding.sectionsContainer.addView(storeTabsBinding.getRoot(), j + i);
                    break;
                case "welcomeOffer":
                    binding.sectionsContainer.addView(welcomeBinding.getRoot(), j + i);
                    break;
                case "authenticity":
                    binding.sectionsContainer.addView(returnStripBinding.getRoot(), j + i);
                    break;
                case "cav":
                    binding.sectionsContainer.addView(alsoViewedBinding.getRoot(), j + i);
                    break;
                case "cab":
                    binding.sectionsContainer.addView(alsoBoughtBinding.getRoot(), j + i);
                    break;
                case "description":
                    binding.sectionsContainer.addView(descriptionBinding.getRoot(), j + i);
                    break;
                case "addToBag":
                    binding.sectionsContainer.addView(bottomBarBinding.getRoot(), j + i);
                    break;
                case "offer":
                    binding.sectionsContainer.addView(offersBinding.getRoot(), j + i);
                    break;
                case "subscribtion":
                    binding.sectionsContainer.addView(subscriptionBinding.getRoot(), j + i);
                    break;
                case "comboOffers":
                    binding.sectionsContainer.addView(comboBinding.getRoot(), j + i);
                    break;
                case "adPlatformBottomBanner":
                    if (adPlatformEnabled && adPlatformBottom) {
                        binding.sectionsContainer.addView(bottomBannerBinding.getRoot(), j + i);
                    } else {
                        i = i - 1;
                    }
                    break;
                // A key with no section of its own here (mainInfo, fbt) adds no view.
                default:
                    i = i - 1;
                    break;
            }
        }
    }

    /**
     * snackbarAnchor, layoutContainer, webView and imageView are not declared in this class. They
     * are the error-screen views and the snackbar anchor that this method finds by id.
     */
    private void initViews(View view) {
        snackbarAnchor = parentLayout = (RelativeLayout) view.findViewById(R.id.product_details_parent_layout);

        internetImage = (ImageView) view.findViewById(R.id.internetIV);
        layoutContainer = (RelativeLayout) view.findViewById(R.id.internetLayout);

        webView = (WebView) layoutContainer.findViewById(R.id.webview_internet_error);

        imageView = (ImageView) layoutContainer.findViewById(R.id.img_internet_error);

        TextView errorLabel = (TextView) layoutContainer.findViewById(R.id.error_label);
        TextStyleUtils.applyFont(getActivity(), errorLabel, R.font.inter_regular);

        shadesAdapter = new ProductShadeAdapter(requireActivity(), AdapterLayoutType.HORIZONTAL,true,true);
        sizeAdapter = new SizeOptionAdapter(requireActivity(), AdapterLayoutType.HORIZONTAL,true);

        binding.btnShadeSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order. A trade-scheme parent whose shades show on listings
                // and whose trade-scheme count is positive is handed to productListCallbacks.
                // Otherwise an enabled size chart opens, then the PDP option callback when shades
                // are available on the PDP, and finally the variant picker. Size data that is
                // missing or is not valid JSON leaves sizeData null and skips the size chart.
                if (product.isShadesAvailableOnPLP() && product.isParentTradeScheme() && product.getTsCount() > 0) {
                    productListCallbacks.onProductUpdated(product, 0, true);
                    return;
                }
                JSONObject sizeData = null;
                try {
                    sizeData = new JSONObject(product.sizeData);
                } catch (Exception e) {
                }
                if (sizeData != null && sizeData.optBoolean("enabled")) {
                    openSizeChart(product);
                } else if (productCallback != null && product.isShadesAvailableOnPDP()) {
                    productCallback.onOptionChosen(product, "");
                } else {
                    showProduct(product, "");
                }

                MixPanelEventHelper3.trackViewShadeSizeClicked(context, product, PageLocation.PDP.getPage(), "shade", filterQuery2);
            }
        });
        // Custom font face for description web content
        htmlHead = "<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/2131296259');}body {font-family: 'verdana';}</style></head>";

        // toolbar was set in onCreateView before this runs when an activity is attached. The
        // offers button scrolls to the offers section with the same 40 px margin used elsewhere.
        if (toolbar != null) {
            binding.toolbarLayout.offersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator offerScroller = ObjectAnimator.ofInt(binding.scrollView, "scrollY", new int[]{offersBinding.getRoot().getTop() - 40});
                    offerScroller.setDuration(500L);
                    offerScroller.start();
                }
            });
        }
        descriptionBinding.btnViewMore.setVisibility(View.VISIBLE);

        if (getActivity() != null && isAdded()) {

            // Both cross-sell rows share the presenter as their item-click handler. Each has a
            // horizontal layout and 10 dp of edge spacing, converted to pixels for the current
            // screen.
            crossSellQuery = new FilterQuery(Category.generateCategory(400, "CustomerAlsoViewed"), FilterQuery.FilterSource.Default);
            alsoViewedBinding.rvProducts.setAdapter(new ProductAdapter(getActivity(), presenter, crossSellQuery, Boolean.TRUE));
            alsoViewedBinding.rvProducts.addItemDecoration(new EdgeSpacingItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));
            alsoViewedBinding.rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
        if (getActivity() != null && isAdded()) {

            alsoBoughtQuery = new FilterQuery(Category.generateCategory(400, "CustomerAlsoBought"), FilterQuery.FilterSource.Default);
            alsoBoughtBinding.rvProducts.setAdapter(new ProductAdapter(getActivity(), presenter, alsoBoughtQuery, Boolean.TRUE));
            alsoBoughtBinding.rvProducts.addItemDecoration(new EdgeSpacingItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));
            alsoBoughtBinding.rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
        binding.imagePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.logEvent("NykaaPDPFragment", "POSITION - " + position);
            }
        });
        binding.ratingLayout.setOnClickListener(this);
        ratingBinding.reviewSectionLayout.setOnClickListener(this);
        binding.stickyBar.wishlistButton.setOnClickListener(this);
        bottomBarBinding.wishlistButtonLayout.setOnClickListener(this);
        binding.wishlistBar.wishlistButton.setOnClickListener(this);
        binding.wishlistFooter.setOnClickListener(this);
        binding.stickyBar.btnAddToBag.setOnButtonClickListener(this);
        binding.scrollView.setScrollViewListener(this);
        binding.tryItOnButton.setOnClickListener(this);
        bottomBarBinding.wishlistLayout.setOnClickListener(this);
        bottomBarBinding.btnAddToBag.setOnButtonClickListener(this);
        // Quantity and frequency start at their minimum of 1, so both minus buttons start dimmed.
        dimSubscriptionButtons(view);
        // All four button areas start hidden; applyProduct runs updateButtons and shows the right
        // pair once the product is known.
        bottomBarBinding.addToBagLayout.setVisibility(View.GONE);
        binding.addToBagFooter.setVisibility(View.GONE);
        bottomBarBinding.wishlistButtonLayout.setVisibility(View.GONE);
        binding.wishlistFooter.setVisibility(View.GONE);


        binding.viewSimilarLayout.setVisibility(View.GONE);

        binding.btnViewSimilar.setOnClickListener(view2 -> onScrollTopClick(view2));
    }
    private void onScrollTopClick(View view){
        scrollToAlsoViewed();
    }

    /**
     * Only the side that was just pressed is checked against its limit; the other side is always
     * set back to full opacity. Example: minus from 2 to 1 dims minus (1 equals minValue) and
     * makes plus fully opaque.
     */
    private void updateArrows(int quantity, ImageView lhsImageView, ImageView rhsImageView, int minValue, int maxValue, boolean isLhs) {
        if (isLhs) {
            lhsImageView.setAlpha(quantity == minValue ? 0.3f : 1.0f);
            rhsImageView.setAlpha(1.0f);
        } else {
            rhsImageView.setAlpha(quantity == maxValue ? 0.3f : 1.0f);
            lhsImageView.setAlpha(1.0f);
        }

    }

    /**
     * The ad SDK is set up only when its flag is on. This fragment is its URL verifier, and verify
     * hands the app type to a Firestore-backed check in NKUtils.
     */
    private void initNdnSdk() {
        if (adPlatformEnabled) {
            NdnClientAppConfig config = new NdnClientAppConfig(NdnEnvironmentConfig.Prod, Store.NYKAA);
            config.setIsWebPFormatEnable(RemoteConfigHelper.isEnabled("ndn_webP_enable"));
            config.setUrlVerifier(this);
            NdnSDK.getInstance().init(config);
        }
    }

    @Override
    public JSONObject verify(String appType) {
        return NKUtils.getFireStoreBlockResponse(requireContext(), appType);
    }

    private void dimSubscriptionButtons(View view) {
        subscriptionBinding.subscribeLayout.ivFrequencyMinus.setAlpha(0.3f);
        subscriptionBinding.subscribeLayout.ivQuantityMinus.setAlpha(0.3f);
    }

    /**
     * The number of images is stored as the product's offer count, and the same list is shown as
     * offers whether or not it is empty.
     */
    @Override
    public void showImages(ArrayList imageData) {
        if (product != null) {
            product.offerCount = imageData.size();
        }
        if (imageData.size() > 0) {
            updateOffers(imageData);
        } else {
            updateOffers(imageData);
        }
    }

    private void bindPhotoTip() {
        binding.ivPhotoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoTip(v);
            }
        });
    }

    /**
     * The tooltip is drawn above the info icon without an arrow or animation. Its "learn more"
     * link appears only when the product has a photo URL, and it closes the tip before opening
     * that URL through the presenter.
     */
    private void showPhotoTip(View view) {
        final TipTool tipTool = new TipTool.Builder(context).anchorView(binding.ivPhotoInfo)
                .arrowHeight(0.0f).text(product.photoDescription)
                .contentView(R.layout.photo_desc_help_layout, R.id.tv_message).gravity(Gravity.TOP).backgroundColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                .padding(this.getResources().getDimension(R.dimen.padding_15dp))
                .animated(false).build();

        TextView btnLearnMore = (TextView) tipTool.findViewById(R.id.tv_learn_more);
        if (TextUtils.isEmpty(product.photoUrl)) {
            btnLearnMore.setVisibility(View.GONE);
        } else {
            btnLearnMore.setVisibility(View.VISIBLE);
            btnLearnMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onTipLearnMore(tipTool, v);
                }
            });
        }
        tipTool.show();
    }

    private void onTipLearnMore(TipTool tipTool, View v) {
        tipTool.dismiss();
        presenter.openOffer(null, product.photoUrl);
    }

    @Override
    public void onStockChecked(Object data) {
    }

    @Override
    public void onShareClick() {
        if (getActivity() != null) {
            presenter.shareProduct(imageUrl, productName, shareProductId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The CleverTap view model is scoped to the activity, so this fragment shares it with
        // other fragments of the same host.
        clevertapViewModel = new ViewModelProvider(requireActivity()).get(PushClevertapEventViewModel.class);
        // Remote flags are read once per creation. They decide which image indicator is used,
        // whether view-similar replaces the action buttons, and whether the ad SDK and its top and
        // bottom slots are used.
        viewSimilarEnabled = RemoteConfigHelper.isEnabled("view_similar_pdp");
        viewSimilarAll = RemoteConfigHelper.isSubKeyEnabled("view_similar_pdp", "all");
        adPlatformEnabled = RemoteConfigHelper.isEnabled("ad_platform_sdk_pdp");
        if (adPlatformEnabled) {
            JSONObject sections = RemoteConfigHelper.getJsonObjectConfig("ad_platform_sdk_pdp", "pdpSections");
            if (sections != null) {
                adPlatformTop = sections.optBoolean("top");
                adPlatformBottom = sections.optBoolean("bottom");
            }
        }
        if (getArguments() != null) {
            productId = getArguments().getString("product_id");
            parentProductId = getArguments().getString("parent_product_id");
            // Listings hand the screen over under the tracker's screen names; the page reads it as
            // the product analytics' one of the same name.
            Object from = getArguments().getSerializable("viewed_from");
            // valueOf throws IllegalArgumentException if the product analytics enum has no
            // constant with the same name.
            viewedFrom = from instanceof com.fsn.nykaa.analytics.AnalyticsTracker.ScreenName
                    ? AnalyticsManager.ScreenName.valueOf(((Enum) from).name()) : (AnalyticsManager.ScreenName) from;
            fromLanding = getArguments().getBoolean("from_landing");
            if (getArguments().getParcelable("FILTER_QUERY") != null) {
                filterQuery2 = (FilterQuery) getArguments().getParcelable("FILTER_QUERY");
            }
            if (getArguments().getParcelable("PRICE_DROP_NUDGE") != null) {
                priceDropNudge = (PriceDropNudge) getArguments().getParcelable("PRICE_DROP_NUDGE");
            }

            if (getArguments().containsKey("video_title")) {
                videoTitle = getArguments().getString("video_title");
            }

            if (getArguments().containsKey("product_clicked_from_id")) {
                clickedFromId = getArguments().getString("product_clicked_from_id");
            } else {
                clickedFromId = "";
            }
            featured = getArguments().getBoolean("featured", false);
            searchTracker2 = (SearchTracker) getArguments().getSerializable("search-tracker");
            // getInt returns 0 when buildFullBundle left out "position-in-list", and
            // trackProductView treats 0 as "no position".
            listPosition = getArguments().getInt("position-in-list");

            // For pages opened from home-page banners, the filter key is replaced by the location
            // cached by the Mixpanel helper, so analytics report the banner's location.
            if (filterQuery2!=null && filterQuery2.getSource().name().equals(FilterQuery.FilterSource.HomePageBanners.name())) {
                filterQuery2.setFilterKey(MixPanelTrackingHelper.getCachedLocation());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The presenter is created here, after onAttach has set context, and it must exist before
        // the section keys and the cross-sell adapters. initBindings must run before initViews and
        // bindDescriptionClick, which use the section bindings it creates.
        binding = ProductDetailsV2Binding.inflate(inflater);
        presenter = createPresenter();
        sectionKeys = presenter.getSelectedItems();
        initBindings(sectionKeys);
        View view = binding.getRoot();

        binding.headerView.setCallback(this);

        impressionTracker = ImpressionRecorder.getInstance(ImpressionRecorder.pdpTracking);

        // The isRegistered check keeps a recreated view from registering twice, because EventBus
        // throws on a second registration; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter.restoreState(getArguments());

        setupToolbar();


        if (getActivity() != null) {

            toolbar = binding.toolbarLayout.toolbar;
            toolBarBehavior = ToolBarBehavior.getBehavior(binding.appBarLayout);
        }


        initViews(view);
        bindDescriptionClick(view);
        initNdnSdk();

        if (context != null && context instanceof ProductDetailsActivity) {
            ((ProductDetailsActivity) context).setShareListener(this);
        }

        // Each scroll change checks whether the also-bought and also-viewed widgets are in view,
        // to record their impressions.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                trackWidgetImpressions();
            }
        });


        return view;
    }

    /**
     * The first product request goes out here; onViewReady and the retry snackbar send the same
     * request again later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pullProduct();
    }

    public void openSizeChart(Product product) {
        Intent sizeIntent = new Intent(requireActivity(), SizechartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundle.putString("pdpproductid", productId);
        sizeIntent.putExtra("pdpproductdata", bundle);
        startActivity(sizeIntent);
        NKUtils.overrideEnterFromRightAnimation(getActivity());
    }

    /**
     * For a size or shade product with variants, the launch argument can preset the selected
     * position. When nothing has been selected yet, the position is resolved from productId,
     * falling back to the helper's position when no child matches (-1). The chosen variant is then
     * applied and the options row is built. Products without those variants hide the row and apply
     * the helper's selected child.
     */
    public void bindProductOptions() {

        ArrayList<Product> options = this.product.childProductList;
        VariantOption option = ProductModelHelper.getInstance(context).getOptionType(product);
        if (options != null && options.size() > 0 && (option == VariantOption.SizeOption || option == VariantOption.ShadesOption)) {
            binding.optionsLayout.setVisibility(View.VISIBLE);
            binding.optionsDivider.setVisibility(View.VISIBLE);

            if (this.getArguments().containsKey("selected_option_position")) {
                this.product.setSelectedPosition(this.getArguments().getInt("selected_option_position"));
            }
            if (selectionCount > 0) {
                Product childProduct = ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product);
                applyProduct(childProduct);
            } else {
                selectedChildPosition = ProductModelHelper.getInstance(context).getChildProductPositionById(this.product.childProductList, productId);
                if (selectedChildPosition == -1) {
                    this.selectedChildPosition = 0;
                    this.product.setSelectedPosition(ProductModelHelper.getInstance(context).getSelectedPosition(this.product));
                } else {
                    this.product.setSelectedPosition(selectedChildPosition);
                }
                Product productSelected = ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(this.product);
                applyProduct(productSelected);
            }

            // Decorations are removed first because this method can run again and each run adds a
            // new spacing decoration.
            while (binding.rvOptions.getItemDecorationCount() > 0) {
                binding.rvOptions.removeItemDecorationAt(0);
            }
            // Size products show the size-chart button only when the product's size data parses
            // and is enabled. The button shows its label in upper case, and parse errors just hide
            // it.
            if (option == VariantOption.SizeOption) {
                try {
                    if (this.product.sizeData != null) {
                        JSONObject chartJSONObj = new JSONObject(this.product.sizeData);
                        if (chartJSONObj.optBoolean("enabled")) {
                            binding.btnShadeSize.setText(chartJSONObj.optString("button_text").toUpperCase());
                            binding.btnShadeSize.setVisibility(View.VISIBLE);
                        } else {
                            binding.btnShadeSize.setVisibility(View.GONE);
                        }
                    } else {
                        binding.btnShadeSize.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    binding.btnShadeSize.setVisibility(View.GONE);
                }
                binding.rvOptions.setAdapter(sizeAdapter);
                binding.rvOptions.addItemDecoration(new EdgeSpacingItemDecoration(15));
                binding.rvOptions.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                sizeAdapter.setSizes(this.product.childProductList, ProductModelHelper.getInstance(context).getSelectedPosition(product));
                showSelectedSize(this.product.childProductList.get(product.selectedPosition).optionName);
                // Picking a size updates the label and the selected position, then applies that
                // variant. It then rebuilds the subscription section, fetches trade-scheme offers
                // for the variant or clears them, and reports the click and the new variant.
                sizeAdapter.setSelectionListener(new PositionChangeListener() {
                    @Override
                    public void onPositionChanged(int i, Product product) {
                        showSelectedSize(product.optionName);
                        NykaaPDPFragment.this.product.setSelectedPosition(i);
                        applyProduct(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(NykaaPDPFragment.this.product));
                        refreshOptions();
                        if (getActivity() != null) {
                            setupSubscription();
                        }
                        if (hasTradeScheme(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(NykaaPDPFragment.this.product))) {
                            loadTradeSchemeOffersFor(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(NykaaPDPFragment.this.product), false);
                        } else {
                            clearOptions();
                        }
                        MixPanelEventHelper3.trackViewShadeSizeClicked(context, product, PageLocation.PDP.getPage(), "size", filterQuery2);
                        pdpCallback.onProductQuantityUpdated(product, false);
                    }
                });
            } else {
                binding.btnShadeSize.setVisibility(View.VISIBLE);
                binding.rvOptions.setAdapter(shadesAdapter);
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                int topBottomSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                binding.rvOptions.addItemDecoration(new EdgeSpacingItemDecoration(spacing, topBottomSpacing, true));
                binding.rvOptions.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // Shade picks follow the same steps as size picks, but set the plain shade name as
                // the label and send no Mixpanel event.
                shadesAdapter.setSelectionListener(new ProductSelectionListener(){

                    @Override
                    public void onProductSelected(Product variant, int position) {
                        binding.tvSelectedOption.setText(variant.optionName);
                        product.setSelectedPosition(position);
                        applyProduct(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(NykaaPDPFragment.this.product));
                        refreshOptions();
                        if (getActivity() != null) {
                            setupSubscription();
                        }

                        if (hasTradeScheme(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(NykaaPDPFragment.this.product))) {
                            loadTradeSchemeOffersFor(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(NykaaPDPFragment.this.product), false);
                        } else {
                            clearOptions();
                        }
                        pdpCallback.onProductQuantityUpdated(variant, false);
                    }
                });

                // The shades row scrolls to the selected shade so it is on screen when the page
                // opens.
                shadesAdapter.setShades(this.product.childProductList, ProductModelHelper.getInstance(getActivity()).getSelectedPosition(this.product));
                binding.rvOptions.scrollToPosition(this.product.selectedPosition);
                binding.tvSelectedOption.setText(this.product.childProductList.get(ProductModelHelper.getInstance(getActivity()).getSelectedPosition(this.product)).optionName);
            }

            // Syncs the adapter's highlighted item with the product's selected position after the
            // listeners are attached.
            selectOption(product.selectedPosition, this.product);
            refreshOptions();
            return;
        }

        binding.optionsLayout.setVisibility(View.GONE);
        binding.optionsDivider.setVisibility(View.GONE);
        selectedShadeId = "0";
        Product childProduct = ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product);
        applyProduct(childProduct);

    }

    /**
     * The shade adapter is used only for shade products; every other option type goes to the size
     * adapter, and the row scrolls to the index either way.
     */
    private void selectOption(int index, Product product) {
        if (ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption) {
            shadesAdapter.setSelectedPosition(index);
        } else {
            sizeAdapter.setSelectedPosition(index);
        }
        binding.rvOptions.scrollToPosition(index);
    }

    /**
     * The "selected size" label is highlighted inside the full text using the regular font.
     */
    private void showSelectedSize(String size) {
        String finalText = getString(R.string.pd_selected_size, size);
        binding.tvSelectedOption.setText(TextStyleUtils.highlightMatch(getActivity(), finalText, getString(R.string.pd_lbl_selected_size), R.color.charcoal_grey, R.font.inter_regular));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.refreshView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A deep-link source saved in preferences is sent once with the product-viewed event and then
     * removed, so later resumes report a plain screen view. The viewed-image sequence restarts
     * from the current page, and hideProgress reloads the wishlist ids so the hearts match any
     * change made on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            SharedPreferences prefs = NKUtils.getUserPrefs(getActivity().getApplicationContext());
            if (prefs.getString("deeplink_Source", "").length() > 0) {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("Source", prefs.getString("deeplink_Source", ""));
                prefs.edit().remove("deeplink_Source").apply();
                NykaaAnalytics.getInstance(getActivity())
                        .trackUiEventWithProperties(viewedFromPage, AnalyticsManager.UiEvent.ProductViewed, eventProperties);
            } else {
                NykaaAnalytics.getInstance(getActivity()).trackScreenView(viewedFromPage);
            }
            viewedImageSequence = "" + (binding.imagePager.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        hideProgress();
    }

    /**
     * EventBus delivers a shade index picked elsewhere. It becomes the selected position, that
     * variant is applied, and the options row is synced to the helper's selected position.
     */
    @Subscribe
    public void onShadeSelected(CountEvent event) {

        product.setSelectedPosition(event.getCount());
        Product selectedChild = product.childProductList.get(product.selectedPosition);

        binding.tvSelectedOption.setText(selectedChild.optionName);
        Product matchingChild = ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product);
        applyProduct(matchingChild);
        selectOption(ProductModelHelper.getInstance(getActivity()).getSelectedPosition(product), product);
    }

    /**
     * Impressions are cleared on start and sent on stop, so each visible stretch of the page
     * reports only its own impressions.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.hideLoading();
        if (impressionTracker != null) {
            impressionTracker.clearImpressions();
        }
    }

    @Override
    public void onStop() {
        presenter.showLoading();
        super.onStop();

        if (impressionTracker != null)
            NykaaAnalytics.getInstance(getActivity()).trackImpressions(getActivity(), impressionTracker.getImpressions());
    }

    private String currentStoreId() {
        return getStoreId();
    }

    /**
     * With no stores yet, this only marks the tabs as pending for showStoreList. Otherwise it
     * makes sure two tabs exist: "DELIVERY DETAILS", coloured pink, and "STORES NEARBY" with the
     * store count of 1 or 2. When the store tab is already selected, it shows the existing store
     * fragment or adds a new one with the selected variant's details.
     */
    public void showDeliveryTabs() {

        if (storeList != null && storeList.size() > 0) {

            deliveryTabsShown = true;
            pendingDeliveryTabs = false;
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment pincodeFragment = fragmentManager.findFragmentByTag(pincodeFragmentTag);
            Fragment storeFragment = fragmentManager.findFragmentByTag(storeFragmentTag);
            if (pincodeFragment != null && pincodeFragment instanceof PincodeCheckFragment) {
                ((PincodeCheckFragment) pincodeFragment).setProgressVisibility(View.GONE);
            }
            storeTabsBinding.tabLayout.setVisibility(View.VISIBLE);
            int tabPosition = 0;
            TabLayout.Tab tab = storeTabsBinding.tabLayout.getTabAt(tabPosition);
            if (tab == null) {

                storeTabsBinding.tabLayout.addTab(storeTabsBinding.tabLayout.newTab());
                tab = storeTabsBinding.tabLayout.getTabAt(tabPosition);
            }
            // The old custom view is cleared first so the freshly inflated view replaces it on
            // each rebuild.
            tab.setCustomView(null);
            View view = getLayoutInflater().inflate(R.layout.tab_store_nearby, null);
            tab.setCustomView(view);
            TextView tvTabName = view.findViewById(R.id.tv_tab_name);
            tvTabName.setText("DELIVERY DETAILS");
            tvTabName.setTextColor(context.getResources().getColor(R.color.nykaa_pink));

            TextView tv = view.findViewById(R.id.tv_store_count);
            tv.setVisibility(View.GONE);
            tabPosition = 1;
            tab = storeTabsBinding.tabLayout.getTabAt(tabPosition);
            if (tab == null) {

                storeTabsBinding.tabLayout.addTab(storeTabsBinding.tabLayout.newTab());
                tab = storeTabsBinding.tabLayout.getTabAt(tabPosition);
            }
            tab.setCustomView(null);
            view = getLayoutInflater().inflate(R.layout.tab_store_nearby, null);
            tab.setCustomView(view);
            tvTabName = view.findViewById(R.id.tv_tab_name);
            tvTabName.setText("STORES NEARBY");
            tv = view.findViewById(R.id.tv_store_count);
            tv.setText("" + storeList.size());
            tv.setVisibility(View.VISIBLE);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (storeTabsBinding.tabLayout.getSelectedTabPosition() == 1) {

                if (storeFragment != null && storeFragment.isAdded()) {
                    ft.show(storeFragment);
                    if (pincodeFragment != null && pincodeFragment.isVisible()) {
                        ft.hide(pincodeFragment);
                    }
                } else {
                    storeFragment = new StoreListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("store_list", storeList);
                    VariantOption optionType = ProductModelHelper.getInstance(context).getOptionType(product);
                    bundle.putString("optionType", String.valueOf(optionType));
                    if (optionType == VariantOption.ShadesOption) {
                        bundle.putString("ShadeName", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).optionName);
                        bundle.putString("ImageUrl", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).shadeBackgroundUrl);
                    } else if (optionType == VariantOption.SizeOption) {
                        bundle.putString("ShadeName", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).optionName);
                    }
                    bundle.putString("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
                    bundle.putString("store", getStoreId());
                    storeFragment.setArguments(bundle);
                    ft.add(R.id.frameLayout, storeFragment, storeFragmentTag);
                }
                ft.commitAllowingStateLoss();
            }
            // Setting the listener replaces the one from an earlier call. Tab 0 shows the pincode
            // fragment and tab 1 shows the store list, and either one is created with its
            // arguments the first time it is needed.
            storeTabsBinding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    Fragment storefragment = fragmentManager.findFragmentByTag(storeFragmentTag);
                    Fragment pincodeFragment = fragmentManager.findFragmentByTag(pincodeFragmentTag);
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    updateTabColors(storeTabsBinding.tabLayout.getSelectedTabPosition());
                    if (storeTabsBinding.tabLayout.getSelectedTabPosition() == 0) {
                        if (pincodeFragment != null && pincodeFragment.isAdded()) {
                            ft.show(pincodeFragment);
                            if (storefragment != null && storefragment.isVisible()) {
                                ft.hide(storefragment);
                            }
                        } else {
                            pincodeFragment = new PincodeCheckFragment();
                            ft = getChildFragmentManager().beginTransaction();
                            ft.add(R.id.frameLayout, pincodeFragment, pincodeFragmentTag);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", product.id);
                            bundle.putString("producttype", product.productType);
                            bundle.putString("sku", product.sku);
                            bundle.putString("name", product.name);
                            bundle.putString("store", getStoreId());
                            pincodeFragment.setArguments(bundle);
                        }
                        ft.commitAllowingStateLoss();

                    } else if (storeTabsBinding.tabLayout.getSelectedTabPosition() == 1) {
                        if (storefragment != null && storefragment.isAdded()) {
                            ft.show(storefragment);
                            if (pincodeFragment != null && pincodeFragment.isVisible()) {
                                ft.hide(pincodeFragment);
                            }
                        } else {
                            storefragment = new StoreListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("store_list", storeList);
                            VariantOption optionType = ProductModelHelper.getInstance(context).getOptionType(product);
                            bundle.putString("optionType", String.valueOf(optionType));
                            if (optionType == VariantOption.ShadesOption) {
                                bundle.putString("ShadeName", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).optionName);
                                bundle.putString("ImageUrl", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).shadeBackgroundUrl);
                            } else if (optionType == VariantOption.SizeOption) {
                                bundle.putString("ShadeName", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).optionName);
                            }
                            bundle.putString("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
                            bundle.putString("store", getStoreId());
                            storefragment.setArguments(bundle);
                            ft.add(R.id.frameLayout, storefragment, storeFragmentTag);
                        }
                        ft.commitAllowingStateLoss();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            pendingDeliveryTabs = true;
        }
    }

    /**
     * Null gives false. Otherwise the answer is true when the page's own product is a trade-scheme
     * parent, or when the given variant has a non-empty offer list.
     */
    public boolean hasTradeScheme(Product product2) {

        if (product2 == null)
            return false;

        if (!product.isParentTradeScheme() &&
                (product2.tsOfferList == null || product2.tsOfferList.isEmpty())) {
            return false;
        }

        return true;
    }

    /**
     * LinkedHashMap keeps the parameters in insertion order. isLoyal is "true" only for a loyal
     * user, and the universal-offer keys are added only when the argument is true. Logged-in users
     * send their group id and others send "0". A guest who is not loyal therefore sends isLoyal
     * "false", customerGroupId "0", isGuest and the product id.
     */
    public HashMap offerParams(boolean isLoyal) {
        String loyal = "false";
        if (User.getInstance(context) != null && User.getInstance(context).getIsLoyalUser() == 1)
            loyal = "true";
        HashMap params = new LinkedHashMap<>();
        params.put("isLoyal", loyal);
        if (isLoyal) {
            params.put("fetchUniversalOffers", "true");
            params.put("offerValiditySchedule", "PRESENT");
        }
        if (User.getInstance(context) != null) {
            if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                params.put("customerGroupId", User.getInstance(context).getGroupId());
            } else {
                params.put("customerGroupId", "0");
            }
            params.put("isGuest", "" + User.getInstance(context).getIsGuest());
        }
        params.put("productId", productId);
        return params;
    }

    /**
     * tradeSchemeContract is read here, in onCreateView, so it must be set before the view is
     * created for the presenter to get it.
     */
    public ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(context, this, tradeSchemeContract);
    }

    /**
     * Empty hooks for subclasses. onDescriptionBound runs for pro customers, updateFooterHook
     * after subscription setup, and onAlsoViewedEnabled when the product turns on the also-viewed
     * widget.
     */
    protected void onDescriptionBound() {
    }

    /**
     * The snackbar stays until the user taps "Retry", which dismisses it and sends the product
     * request again. It is skipped when no activity is attached.
     */
    public void showRetrySnackbar(String message) {
        if (getActivity() == null) return;
        int red = getResources().getColor(R.color.snackbar_error);
        Typeface font = TextStyleUtils.getCachedFont(getActivity(), R.font.inter_semibold);
        com.nispok.snackbar.SnackbarManager.show(com.nispok.snackbar.Snackbar.with(getActivity()).text(message).type(com.nispok.snackbar.enums.SnackbarType.MULTI_LINE).actionLabel("Retry").textTypeface(font).actionLabelTypeface(font).color(red).swipeToDismiss(false).actionListener(new com.nispok.snackbar.listeners.ActionClickListener() {
            @Override
            public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
                snackbar.dismiss();
                pullProduct();


            }
        }).duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_INDEFINITE), parentLayout, true);
    }

    @Subscribe
    public void getStatus(PinkBoxReloadRequired model) {
        if (model != null) {
            if (model.isReloadPinkBox() || model.isReloadPinkBoxAfterAddition()) {
                reloadPinkBox = Boolean.TRUE;
            }
        }
    }

    /**
     * The id and name come from the parent product, but the sku comes from the selected variant;
     * the pincode check uses this to refresh delivery after a variant change.
     */
    public Bundle productBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("id", product.id);
        bundle.putString("producttype", product.productType);
        bundle.putString("sku", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).sku);
        bundle.putString("name", this.product.name);
        bundle.putString("store", getStoreId());
        return bundle;
    }

    public void setFocusDescendants(boolean allowFocus) {
        if (allowFocus) {
            binding.sectionsContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } else
            binding.sectionsContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Every failure is logged as an error-page event, then handled by tag. The also-viewed widget
     * is hidden, and the quantity label is hidden for stock failures. A failed product load shows
     * the error layout with an image for code 1030, the no-internet image for an unknown host, and
     * otherwise a server error page in the web view.
     */
    @Override
    public void onRequestError(NetworkError error, String tag) {
        AppEventTracker.trackErrorPageLoad(error.getErrorCode(), error.getErrorMessage(), "pdp", context);
        switch (tag) {
            case "com.fsn.nykaa.PDPFragment.cavrequest":
                cavRequestId = "0";
                alsoViewedBinding.contentLayout.setVisibility(View.GONE);
                alsoViewedBinding.dividerView.setVisibility(View.GONE);
                break;
            case "com.fsn.nykaa.PDPFragment.xquantityavailablerequest":
                binding.tvQuantityLeft.setVisibility(View.GONE);
                break;
            case "pullproductrequest":
                binding.progressBar.setVisibility(View.GONE);
                layoutContainer.setVisibility(View.VISIBLE);
                if (error.getErrorCode() == 1030) {
                    internetImage.setImageResource(R.drawable.img_pdp_error);
                    break;
                }
                if (ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorData())) {
                    webView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    internetImage.setImageResource(R.drawable.img_no_internet);
                    break;
                }
                webView.setVisibility(View.VISIBLE);
                ErrorPageLoader.loadErrorPage(context, webView, error.getErrorData());
                imageView.setVisibility(View.GONE);
                break;
            case "com.fsn.nykaa.PDPFragment.comboproductrequest":
                comboRequestId = "0";
                break;
            case "com.fsn.nykaa.PDPFragment.checkstockrequest":
                binding.tvQuantityLeft.setVisibility(View.GONE);
                break;
            case "pdp_ts_offer_list_api":
                binding.tradeSchemeLayout.getRoot().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOptions(Object data) {
        productQuantity = (ProductQuantity) data;
        refreshOptions();
    }

    /**
     * A remote flag chooses between fetching offers from the offer API and showing the offers
     * already embedded in the product.
     */
    public void loadOffers() {
        if (RemoteConfigHelper.isEnabled("pdp_offers_from_cart_rule")) {
            presenter.sendApiRequest(offerParams(true), "pdppullproductoffer");
        } else {
            updateOffers(product.offersList);
        }

    }

    /**
     * showOffersList is called first so the shimmer from a pending request always ends. A
     * non-empty list shows the section, the toolbar offers button and its badge, and an empty list
     * hides all three.
     */
    public void updateOffers(ArrayList offers) {
        int size = offers.size();
        offersBinding.offersView.showOffersList();
        if (size > 0) {
            binding.toolbarLayout.offersButton.setVisibility(View.VISIBLE);
            if (toolBarBehavior != null) {
                toolBarBehavior.setOfferEnabled(Boolean.TRUE);
            }
            binding.toolbarLayout.offersBadge.setVisibility(View.VISIBLE);
            offersBinding.offersView.setVisibility(View.VISIBLE);
            offersBinding.offersView.setProductId(productId);
            offersBinding.offersView.setOffers(offers);
        } else {
            binding.toolbarLayout.offersBadge.setVisibility(View.GONE);
            binding.toolbarLayout.offersButton.setVisibility(View.GONE);
            offersBinding.offersView.setVisibility(View.GONE);
        }
    }

    /**
     * Products that allow combos request them by parent id under "pdpcombooffer"; showCombo(null)
     * hides the widget for the rest.
     */
    public void loadCombo() {
        if (product.displayCombo) {
            HashMap params = new HashMap<>();
            params.put("id", product.parentId);
            params.put("store", getStoreId());
            presenter.sendApiRequest(params, "pdpcombooffer");
        } else {
            showCombo(null);
        }
    }

    @Override
    public void showCombo(ComboDto combo) {
        // Ends the shimmer first; the widget stays visible only when the combo has at least one
        // product.
        comboBinding.comboView.showContent();
        if (combo != null && combo.getProducts() != null && !combo.getProducts().isEmpty()) {
            comboBinding.comboView.setVisibility(View.VISIBLE);
            comboBinding.comboView.setProductId(productId);
            comboBinding.comboView.setProductName(product.name);
            comboBinding.comboView.bindData(combo);
        } else {
            comboBinding.comboView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemovedFromWishlist(Object data) {
        super.showRemovedFromWishlist(data);
    }

    /**
     * The fragment goes into the activity's fragment manager with replace, so loading the same
     * slot again swaps the earlier banner out.
     */
    public void addFragmentToContainer(int containerId, Fragment fragment, String tag) {
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment);
        if (tag == null) {
            getString(com.razorpay.R.string.app_name);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Skips the transaction when the host is gone or finishing, and adds to the back stack only
     * when asked.
     */
    @Override
    public void addFragment(Boolean addToBackStack, Fragment fragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.product_details__placeholder, fragment);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Stores the context that the rest of the page uses and starts the load-time trace, which
     * stopTrace ends once the product is bound.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.context = context;
            loadTrace = FirebasePerformance.startTrace("NykaaPDPFragment-LoadTime");
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * Besides refreshing wishlist ids, this is how the heart icons and wishlist labels get
     * redrawn: the wishlist-button views in wishlist mode, the icons otherwise.
     */
    @Override
    public void hideProgress() {
        wishlistIds = User.getAllWishlistProducts(getActivity());
        if (wishlistIds == null) {
            wishlistIds = new HashSet<>();
        }
        if (showWishlistButton) {
            updateWishlistButton();
        } else {
            updateWishlistIcon();
        }
    }

    /**
     * The rating icon is hidden first and shown only when asked; title and subtitle keep their old
     * text when their flags are false.
     */
    public void setHeaderPrice(boolean showRatingIcon, boolean showTitle, boolean showSubtitle, String title, String subtitle) {
        binding.toolbarLayout.ratingIcon.setVisibility(View.GONE);
        if (showRatingIcon) {
            binding.toolbarLayout.ratingIcon.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            binding.toolbarLayout.tvTitle.setText(title);
        }
        if (showSubtitle) {
            binding.toolbarLayout.tvSubtitle.setText(subtitle);
        }
    }

    /**
     * Acts on the selected variant. Membership in wishlistIds decides whether a remove or an add
     * request goes out, each with its own analytics. from_button is "0" when fromButton is true
     * and "1" when it is false.
     */
    public void toggleWishlist(boolean fromButton) {
        HashMap params = new HashMap<>();
        params.put("customer_id", User.getInstance(context).getCustomerId());
        params.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
        params.put("coming_soon", "0");
        if (fromButton) {
            params.put("from_button", "0");
        } else {
            params.put("from_button", "1");
        }
        if (wishlistIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id)) {
            presenter.sendApiRequest(params, "pdp_remove_to_wishlist");
            trackWishlistRemove();
        } else {
            presenter.sendApiRequest(params, "pdp_add_to_wishlist");
            sendWishlistAdd();
        }
    }

    /**
     * A non-array answer leaves the earlier store list in place. The tabs are built when a build
     * was pending, or when they are not shown yet and the pincode fragment has already checked
     * delivery.
     */
    @Override
    public void showStoreList(Object data) {
        if (data instanceof JSONArray) {
            storeList = parseStores((JSONArray) data);
        }
        if (pendingDeliveryTabs) {
            showDeliveryTabs();
        } else if (!deliveryTabsShown) {
            Fragment pincodeFragment = getChildFragmentManager().findFragmentByTag(pincodeFragmentTag);
            if (pincodeFragment instanceof PincodeCheckFragment && ((PincodeCheckFragment) pincodeFragment).isDeliveryChecked()) {
                showDeliveryTabs();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Heart taps need a logged-in user; a guest gets a login prompt with "from_pdp_screen",
        // which onActivityResult later turns into a wishlist toggle.
        if (view == binding.stickyBar.wishlistButton || view == bottomBarBinding.ivWishlist || view == bottomBarBinding.wishlistLayout) {
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                toggleWishlist(true);
            } else {
                showLoginPrompt("from_pdp_screen", getActivity(), 0.0F, "App:productdetailpage");
            }
        } else if (view == binding.tryItOnButton) {
            // Try-it-on gets the product, the launched id, the view location, the try-on type and
            // the currently applied variant id.
            Bundle bundle = new Bundle();
            bundle.putParcelable("pdpproductdata", this.product);
            bundle.putString("pdpproductid", productId);
            bundle.putString("com.fsn.nykaa.activities.ProductDetailsFragment.viewLocation", viewLocation);
            bundle.putString("com.fsn.nykaa.activities.ProductDetailsFragment.tryitonType", tryItOnType);
            bundle.putString("com.fsn.nykaa.activities.ProductDetailsFragment.shadesid", selectedShadeId);
            Intent intent = new Intent(getActivity(), TryItOnActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (view == binding.ratingLayout) {
            scrollToReviews();
        } else if (view == ratingBinding.reviewSectionLayout) {
            // A signed-out user logs in first; the login's "add_rating_btn" answer opens the form.
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                openReview(0);
            } else {
                showLoginPrompt("add_rating_btn", getActivity(), 0.0F, "App:productdetailpage");
            }
        } else if (view == binding.wishlistBar.wishlistButton || view == bottomBarBinding.wishlistButtonLayout) {
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                toggleWishlist(false);
            } else {
                showLoginPrompt("from_layout_wish_pdp", getActivity(), 0.0F, "App:productdetailpage");
            }
        } else if (view == returnStripBinding.authenticLayout) {
            // The authenticity popup shows the brand's text and certificate. The return popup's
            // title follows whether returns are allowed, and its body is the product's return
            // message.
            BrandAuth brandAuth = this.product.brandAuth;
            showInfoPopup("AUTH", "100% Authentic", brandAuth.text, brandAuth.certificateUrl, binding.getRoot());
        } else if (view == returnStripBinding.returnLayout) {
            showInfoPopup("Return", this.product.returnAvailable ? "Easy Return Policy" : "Return Policy", this.product.messageOnReturn,
                    null, binding.getRoot());
        }
    }

    @Override
    public void onScrolled(NykaaScrollViewExt scrollView, int l, int t, int oldl, int oldt) {
        updateFooter();
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
    }

    @Override
    public void onScrolledToBottom() {
    }

    /**
     * Redraws the also-viewed and also-bought rows, but only when their content is visible.
     */
    @Override
    public void showLoading() {

        if (alsoViewedBinding.contentLayout.getVisibility() == View.VISIBLE) {
            if (alsoViewedBinding.rvProducts != null)
                alsoViewedBinding.rvProducts.getAdapter().notifyDataSetChanged();
        }
        if (alsoBoughtBinding.contentLayout.getVisibility() == View.VISIBLE) {
            if (alsoBoughtBinding.rvProducts != null)
                alsoBoughtBinding.rvProducts.getAdapter().notifyDataSetChanged();
        }


    }

    @Override
    public void hideLoading() {
    }

    /**
     * Shows progress for different requests
     */
    @Override
    public void showProgress(boolean show, String message, String tag) {
        // Offer and combo requests show a shimmer inside their own section; any other tag uses the
        // superclass's progress display.
        if ("pdppullproductoffer".equals(tag)) {
            if (show) {
                offersBinding.offersView.showShimmer();
            } else {
                offersBinding.offersView.showOffersList();
            }
        } else if ("pdpcombooffer".equals(tag)) {
            if (show) {
                comboBinding.comboView.showShimmer();
            } else {
                comboBinding.comboView.showContent();
            }
        } else {
            super.showProgress(show, message, tag);
        }
    }

    @Override
    public void showSnackbar(String message, String type, String tag) {
        super.showSnackbar(message, type, tag);
        // Stock-check failures also get the retry snackbar that reloads the product.
        if (tag.equals("com.fsn.nykaa.PDPFragment.checkstockrequest")) {
            showRetrySnackbar(message);
        }
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Reloads the product only when the device reports a network connection, showing the progress
     * bar meanwhile.
     */
    @Override
    public void onViewReady(View view) {
        if (NKUtils.isNetworkConnected(getActivity())) {
            binding.progressBar.setVisibility(View.VISIBLE);
            pullProduct();
        }
    }

    /**
     * The pulled product arrives here. A non-empty parentId replaces the parent id from the
     * arguments before tracking and binding. The product view is tracked before bindProduct, so
     * trackProductView sees the product as loaded. After binding, the stock request goes out only
     * when the product asks for stock status, and the load trace is stopped last.
     */
    @Override
    public void showReviews(Object data) {
        product = (Product) data;
        if (!TextUtils.isEmpty(product.parentId))
            parentProductId = product.parentId;
        try {
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.scrollView.setVisibility(View.VISIBLE);
        trackProductView();
        showWishlistButton = product.showWishlistButton;
        bindProduct();
        if (product.tryItOn) {
            binding.tryItOnButton.setVisibility(View.VISIBLE);
        } else {
            binding.tryItOnButton.setVisibility(View.GONE);
        }
        tryItOnType = product.tryItOnType;
        registerScrollListener();
        if (product.showStockStatus) {
            presenter.sendApiRequest(notifyParams(), "com.fsn.nykaa.PDPFragment.xquantityavailablerequest");
        }
        if (product.enable_customers_alsoviewed_barriliance) {
            try {
                onAlsoViewedEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getActivity() != null) {
            setupSubscription();
            updateFooterHook();
        }
        hideExplore(product.exploreMoreArrayList);
        stopTrace();
    }

    /**
     * Exceptions are ignored so a missing or already stopped trace cannot break product binding.
     */
    private void stopTrace() {
        try {
            loadTrace.stop();
        } catch (Exception e) {
        }
    }

    public void updateFooterHook() {

    }

    public void onAlsoViewedEnabled() {

    }

    /**
     * The two screen-name enums are linked by constant name, as in onCreate.
     */
    private boolean isExploreSource() {
        return viewedFrom == AnalyticsManager.ScreenName.valueOf(AnalyticsTracker.ScreenName.Explore.name());
    }

    /**
     * The picker opens with request code 1020, which onActivityResult handles. It gets the
     * product, whether it is a shade product, the helper's selected position and the source type,
     * which falls back to the product's own type when empty. Cart-offer pages also flag
     * cross-selling, and they send the offer-page screen name when the picked product is the
     * launched one.
     */
    @Override
    public void showProduct(Product product, String sourceType) {
        Intent intent = optionsIntent();
        Bundle bundle = new Bundle();
        if (filterQuery2 != null && filterQuery2.getQueryType() == FilterQuery.FilterType.CartOffers) {
            intent.putExtra("isCrossSelling", true);
        }
        bundle.putParcelable("product", product);
        bundle.putBoolean("is_from_explore", isExploreSource());
        intent.putExtra("pdpproductdata", bundle);
        if (!TextUtils.isEmpty(sourceType)) {
            intent.putExtra("source_type", sourceType);
        } else {
            intent.putExtra("source_type", product.type);
        }
        if (filterQuery2 != null && filterQuery2.getQueryType() == FilterQuery.FilterType.CartOffers && product != null
                && !TextUtils.isEmpty(product.id) && product.id.equals(productId)) {
            intent.putExtra("viewed_from", AnalyticsTracker.ScreenName.ProductDetailOfferPage.name());
        }
        intent.putExtra("product_clicked_from_id", parentProductId);
        intent.putExtra("screenType", "pdp_screen");
        intent.putExtra("position-in-list", product.positionInList);
        intent.putExtra("productoptiontype",
                ProductModelHelper.getInstance(context).getOptionType(product) == VariantOption.ShadesOption);
        intent.putExtra("selected_option_position",
                ProductModelHelper.getInstance(getActivity()).getSelectedPosition(product));
        intent.putExtra("option_selected_from", ProductSection.PDP_MAIN_PRODUCT);
        startActivityForResult(intent, 1020);
        NKUtils.overrideEnterFromRightAnimation(getActivity());
    }

    /**
     * Stores are looked up for the pincode and the currently applied variant id under the
     * "store_locator" tag, whose answer goes to showStoreList.
     */
    public void lookupStoreByPincode(String pincode) {
        HashMap map = new HashMap<>();
        map.put("pincode", pincode);
        map.put("product_id", selectedShadeId);
        presenter.sendApiRequest(map, "store_locator");
    }

    /**
     * The strip's visibility and return label follow the product's flags; the click handlers open
     * the popups in onClick.
     */
    public void bindReturnPolicy() {
        if (product.showBrandAuthReturnStrip) {
            returnStripBinding.authReturnStrip.setVisibility(View.VISIBLE);
        } else {
            returnStripBinding.authReturnStrip.setVisibility(View.GONE);
        }
        if (product.returnAvailable) {
            returnStripBinding.tvReturnPolicy.setText("Easy Return Policy");
        } else {
            returnStripBinding.tvReturnPolicy.setText("Return Policy");
        }
        returnStripBinding.authenticLayout.setOnClickListener(this);
        returnStripBinding.returnLayout.setOnClickListener(this);

    }

    public void setTradeSchemeCallback(ProductListCallbacks productListCallbacks) {
        this.productListCallbacks = productListCallbacks;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productListCallbacks = (ProductListCallbacks) this;
    }

    /**
     * Used for notify-me success, including after login through the 1020 result; it shows the
     * generic notify-me message.
     */
    @Override
    public void onDataReceived(Object data) {
        showSnackbar(context.getString(R.string.notify_me_msg_without_name), "snackbar.success", "");
    }

    /**
     * Out of stock with view-similar on hides the actions (their space is kept) and shows
     * view-similar, with its divider only for products without variants. Out of stock without it
     * shows either the delivery row or the out-of-stock text with notify-me. In stock shows
     * delivery, and view-similar replaces the actions only when its "all" sub-key is on.
     */
    public void setButtonState(Boolean isOutOfStock) {

        if (isOutOfStock) {
            if(viewSimilarEnabled) {
                binding.actionsLayout.setVisibility(View.INVISIBLE);
                binding.viewSimilarLayout.setVisibility(View.VISIBLE);
                binding.viewSimilarDivider.setVisibility(product!=null && product.childProductList!=null && product.childProductList.size()>0 ? View.GONE : View.VISIBLE);
            } else {
                binding.actionsLayout.setVisibility(View.VISIBLE);
                binding.viewSimilarLayout.setVisibility(View.GONE);
                if (product!=null && product.childProductList!=null && product.childProductList.size()>0) {
                    binding.deliveryLayout.setVisibility(View.VISIBLE);
                    binding.deliveryDivider.setVisibility(View.VISIBLE);
                    binding.tvOutOfStock.setVisibility(View.GONE);
                    binding.notifyLayout.setVisibility(View.GONE);
                    binding.notifyDivider.setVisibility(View.GONE);
                } else {
                    binding.deliveryLayout.setVisibility(View.GONE);
                    binding.deliveryDivider.setVisibility(View.GONE);
                    binding.tvOutOfStock.setVisibility(View.VISIBLE);
                    binding.notifyLayout.setVisibility(View.VISIBLE);
                    binding.notifyDivider.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.deliveryLayout.setVisibility(View.VISIBLE);
            binding.deliveryDivider.setVisibility(View.VISIBLE);
            binding.notifyLayout.setVisibility(View.GONE);
            binding.notifyDivider.setVisibility(View.GONE);
            binding.tvOutOfStock.setVisibility(View.GONE);
            if(viewSimilarEnabled) {
                if(viewSimilarAll) {
                    binding.actionsLayout.setVisibility(View.INVISIBLE);
                    binding.viewSimilarLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.viewSimilarLayout.setVisibility(View.GONE);
                    binding.actionsLayout.setVisibility(View.VISIBLE);
                }
                binding.viewSimilarDivider.setVisibility(View.GONE);
            }
        }
    }
}
