/*
 * parseProductListAPI fills this object from one response and returns it, so a caller can write
 * new PLPModel().parseProductListAPI(json). Products are parsed by Product and filter menus by
 * FilterHelper; guides and open filters are read here. The lists are appended to, not replaced, so
 * a second call on the same object adds to them while the single-value fields take the later
 * response.
 */
package com.fsn.nykaa.plp.model;

import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.filters.model.FilterHelper;
import com.fsn.nykaa.plp.filters.model.FilterMenu;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a product listing (category, brand, search or offer products) read from the product
 * list response: the products, the filter menus and guided-search chips, paging and display
 * flags. Text fields stay null when the response does not carry them.
 */
public class PLPModel {
    public ArrayList<Product> productList = new ArrayList<>();
    public ArrayList<FilterMenu> filterMenusList = new ArrayList<>();
    public ArrayList<GuidedSearchItem> guidedSearchList = new ArrayList<>();
    public ArrayList<OpenFilter> openFilterArrayList = new ArrayList<>();
    public int totalFound;
    public int stopFurtherCall;
    public int offset;
    public int entityCoverage;
    /**
     * optDouble gives NaN when "all_oos" is missing or not numeric, so NaN means it was not sent.
     */
    public double allOos = Double.NaN;
    public String title;
    public String productsUrl;
    public String deepLinkUrl;
    public String appSortingNew;
    public String type;
    public String entityType;
    public String entityValue;
    public String uiMessage;
    public String categoryName;
    public JSONObject suggestions;
    public JSONObject didYouMean;
    public JSONObject filterKeys;
    public JSONArray topOfferList;
    public Boolean noResultFoundShowingApproxResults;
    public boolean newUi;
    public boolean reviewRatingVisible;
    public boolean ctaVisible;
    /**
     * Stays "1" when the response has no "image_aspect_ratio".
     */
    public String imageAspectRatio = "1";

    public PLPModel parseProductListAPI(JSONObject json) {
        JSONArray products = json.optJSONArray("products");
        if (products != null) {
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (product != null) {
                    productList.add(new Product().parseProduct(product));
                }
            }
        }
        // FilterHelper returns a raw list whose elements are FilterMenu objects.
        filterMenusList.addAll(new FilterHelper().parseFiltersFromProductResponse(json));
        JSONArray guides = json.optJSONArray("guides");
        if (guides != null) {
            for (int i = 0; i < guides.length(); i++) {
                JSONObject guide = guides.optJSONObject(i);
                if (guide != null) {
                    GuidedSearchItem item = new GuidedSearchItem();
                    item.setKey(guide.optString("type"));
                    item.setName(guide.optString("name"));
                    item.setId(guide.optString("id"));
                    // stringId copies the same "id" as id. GuidedSearchItem equality uses key and
                    // id, so two guides with the same type and id count as one choice.
                    item.setStringId(guide.optString("id"));
                    guidedSearchList.add(item);
                }
            }
        }
        JSONArray openFilters = json.optJSONArray("open_filters");
        if (openFilters != null) {
            for (int i = 0; i < openFilters.length(); i++) {
                JSONObject filter = openFilters.optJSONObject(i);
                if (filter == null) {
                    continue;
                }
                List<OpenFilter.Facet> facets = new ArrayList<>();
                JSONArray values = filter.optJSONArray("facets");
                // Without a "facets" array the filter is still added, with an empty value list.
                for (int j = 0; values != null && j < values.length(); j++) {
                    JSONObject value = values.optJSONObject(j);
                    if (value != null) {
                        facets.add(new OpenFilter.Facet(value.optString("id"), value.optString("name")));
                    }
                }
                // A missing "key" gives "".
                openFilterArrayList.add(new OpenFilter(filter.optString("key"), facets));
            }
        }
        // These counts fall back to 0 when missing or not numeric.
        totalFound = json.optInt("total_found", 0);
        stopFurtherCall = json.optInt("stop_further_call", 0);
        offset = json.optInt("offset", 0);
        entityCoverage = json.optInt("entity_coverage", 0);
        allOos = json.optDouble("all_oos");
        title = optText(json, "title");
        productsUrl = optText(json, "products_url");
        deepLinkUrl = optText(json, "deeplink_url");
        appSortingNew = optText(json, "app_sorting");
        type = optText(json, "type");
        entityType = optText(json, "entity_type");
        entityValue = optText(json, "entity_value");
        uiMessage = optText(json, "ui_message");
        categoryName = optText(json, "category_name");
        suggestions = json.optJSONObject("suggestions");
        didYouMean = json.optJSONObject("did_you_mean");
        filterKeys = json.optJSONObject("filter_keys");
        topOfferList = json.optJSONArray("top_offers");
        // The Boolean stays null when the key is absent, leaving three states: not sent, true or
        // false. A value present but neither a boolean nor "true"/"false" text reads as false.
        if (json.has("no_result_found_showing_approx_results")) {
            noResultFoundShowingApproxResults = json.optBoolean("no_result_found_showing_approx_results");
        }
        newUi = json.optBoolean("new_ui", false);
        reviewRatingVisible = json.optBoolean("review_rating_visible", false);
        ctaVisible = json.optBoolean("cta_visible", false);
        imageAspectRatio = json.optString("image_aspect_ratio", "1");
        return this;
    }

    private static String optText(JSONObject json, String key) {
        // A missing key and a JSON null both give null. Any other value is turned into text, so 5
        // becomes "5".
        return json.isNull(key) ? null : json.optString(key);
    }
}
