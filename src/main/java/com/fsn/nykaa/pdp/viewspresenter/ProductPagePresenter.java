/*
 * Rebuilds the product detail screen from a saved or launch Bundle and routes search results back
 * to the view. restoreState stores clickedFromId, filterQuery, viewedFrom and videoTitle in
 * fields. It then asks createProductFragment or createFeaturedFragment to build a
 * ProductDetailFragment, so those fields must be set before either factory is called. Once
 * detachView clears the view, restoreState and onActivityResult return without doing anything.
 */
package com.fsn.nykaa.pdp.viewspresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.SearchTracker;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.pdp.views.contracts.ProductDetailsView;
import com.fsn.nykaa.pdp.views.fragments.ProductDetailFragment;
import com.fsn.nykaa.pdp.viewspresenter.contracts.PdpActivityContract;
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge;
import com.fsn.nykaa.util.AppPreferences;

import java.util.HashMap;

public class ProductPagePresenter implements PdpActivityContract {
    ProductDetailsView view;
    protected String videoTitle;
    protected String clickedFromId;
    protected AnalyticsManager.ScreenName viewedFrom;
    protected FilterQuery filterQuery;
    private Context context;

    public ProductPagePresenter(Context applicationContext, ProductDetailsView view) {
        this.context = applicationContext;
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (view == null) {
            return;
        }

        if (savedInstanceState != null) {
            String productId = savedInstanceState.getString("product_id");
            String parentProductId = "";
            // The parent id falls back to the product id when it is absent, empty or "0". For
            // example, a parent "0" with product "123" becomes "123".
            if(savedInstanceState.containsKey("parent_product_id")) {
                parentProductId = savedInstanceState.getString("parent_product_id");
            }
            if(TextUtils.isEmpty(parentProductId) || parentProductId.equalsIgnoreCase("0")){
                parentProductId = productId;
            }
            if (savedInstanceState.containsKey("viewed_from")) {

                // Accepts either screen-name enum. An AnalyticsTracker value is converted by
                // constant name with valueOf, which throws IllegalArgumentException if
                // AnalyticsManager.ScreenName has no constant of that name. If the key holds any
                // other type, viewedFrom stays as it was.
                if (savedInstanceState.get("viewed_from") instanceof AnalyticsManager.ScreenName) {
                    viewedFrom = (AnalyticsManager.ScreenName) savedInstanceState.get("viewed_from");
                } else if (savedInstanceState.get("viewed_from") instanceof AnalyticsTracker.ScreenName) {
                    viewedFrom = AnalyticsManager.ScreenName
                            .valueOf(((AnalyticsTracker.ScreenName) savedInstanceState
                                    .get("viewed_from")).name());
                }
            } else {
                // With no "viewed_from" key, the screen is attributed to the product list.
                viewedFrom = AnalyticsManager.ScreenName.ProductList;

            }
            if (savedInstanceState.containsKey("FILTER_QUERY") && savedInstanceState.getParcelable("FILTER_QUERY") != null) {
                filterQuery = savedInstanceState.getParcelable("FILTER_QUERY");

            }
            if (savedInstanceState.containsKey("video_title")) {
                videoTitle = savedInstanceState.getString("video_title");
            }
            if (savedInstanceState.containsKey("product_clicked_from_id")) {
                clickedFromId = savedInstanceState.getString("product_clicked_from_id");
            }
            boolean isFeatured = false;
            if (savedInstanceState.containsKey("featured")) {
                isFeatured = (savedInstanceState.getBoolean("featured"));
            }
            // The search tracker may be null, and the position defaults to -1 when the key is
            // absent.
            SearchTracker searchTracker = (SearchTracker) savedInstanceState.getSerializable("search-tracker");
            int positionInList = savedInstanceState.getInt("position-in-list", -1);
            // A default empty nudge is used when the key is missing. If the key is present with a
            // null value, priceDropNudge becomes null.
            PriceDropNudge priceDropNudge = new PriceDropNudge();
            if (savedInstanceState.containsKey("PRICE_DROP_NUDGE")) {
                priceDropNudge = savedInstanceState.getParcelable("PRICE_DROP_NUDGE");
            }
            // A saved option position picks the variant-position fragment. Otherwise the fragment
            // is built with the video title and featured flag.
            if (savedInstanceState.containsKey("selected_option_position")) {
                int pos = savedInstanceState.getInt("selected_option_position");
                Fragment fragment = createProductFragment(productId, parentProductId, pos, searchTracker, positionInList, priceDropNudge);
                view.addFragment(fragment);
            } else {
                Fragment fragment = createFeaturedFragment(productId, parentProductId, isFeatured, searchTracker, positionInList, priceDropNudge);
                view.addFragment(fragment);
            }

        }
    }

    @Override
    public AnalyticsManager.ScreenName getAnalyticsInfo() {
        return viewedFrom;
    }

    /**
     * Builds the fragment for a specific selected option position, using the stored click source,
     * filter and screen name.
     */
    public Fragment createProductFragment(String productId, String parentId, int pos, SearchTracker searchTracker, int positionInList, PriceDropNudge priceDropNudge) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = fragment.buildBundleWithNudge(clickedFromId, productId, parentId, filterQuery, viewedFrom, pos, searchTracker, positionInList, priceDropNudge);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment with the stored video title and the featured flag.
     */
    public Fragment createFeaturedFragment(String productId, String parentId, boolean isFeatured, SearchTracker searchTracker, int positionInList, PriceDropNudge priceDropNudge) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = fragment.buildBundleWithTitle(clickedFromId, productId, parentId, filterQuery, viewedFrom, videoTitle, isFeatured, searchTracker, positionInList, priceDropNudge);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void detachView() {
        // Once the view is cleared, restoreState and onActivityResult do nothing.
        this.view = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (view == null) {
            return;
        }
        // Request code 5 is the search screen result
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            AppPreferences.setSearchClickInteraction(context);
            // The result Intent is read without a null check, so a successful result is expected
            // to carry extras.
            Bundle bundle = data.getExtras();
            FilterQuery filterQuery = (FilterQuery) bundle.getParcelable("search_filter_key");
            if (filterQuery != null) {
                // The key embeds filterQuery's string form. The Mixpanel first-click key instead
                // uses the lowercased prefix plus the raw search query.
                String searchQueryKey = "Search:Query:" + filterQuery;
                AppPreferences.setTrackSearchClickAction(context, searchQueryKey);

                //reset to first click on search
                MixPanelTrackingHelper.setPlpFirstClick(context, "Search:Query:".toLowerCase() + filterQuery.getSearchQuery());
            }
            String productId = "";
            if (bundle.containsKey("search_filter_key_product_id"))
                productId = bundle.getString("search_filter_key_product_id");
            // A non-empty category id replaces the query's selected filters with a single
            // "category_filter" entry. It is applied only when a FilterQuery came back.
            if (bundle.containsKey("search_filter_key_category_id")) {
                String catId = bundle.getString("search_filter_key_category_id");
                if (filterQuery != null && !TextUtils.isEmpty(catId)) {
                    HashMap<String, Object> selectedCategoryFilters = new HashMap<String, Object>();
                    selectedCategoryFilters.put("category_filter", catId);
                    filterQuery.setSelectedFilters(selectedCategoryFilters);
                }
            }
            if (bundle.containsKey("search-tracker")) {
                view.trackSearch((SearchTracker) bundle.get("search-tracker"));
            }
            // A product id wins over everything else. Otherwise an offer in the query opens the
            // offer products, and otherwise any query opens the product page. With no product id
            // and no query, nothing opens.
            if (!TextUtils.isEmpty(productId)) {
                view.openProductDetails(productId, null);
            } else if (filterQuery != null && filterQuery.getOffer() != null) {
                view.showOfferProducts(filterQuery.getOffer(), filterQuery.getSource());
            } else if (filterQuery != null) {
                view.showProductPage(filterQuery);
            }
        }
    }
}
