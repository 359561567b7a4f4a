/*
 * The top-level parse walks "filters", builds a FilterMenu from each object entry and passes that
 * menu's type and "facets" array to parseFacets. parseFacets picks the value class and fills the
 * id, name and count shared by every class. parseColorCodes and optFlag even out fields that
 * arrive in more than one JSON shape. Entries that are not objects are skipped rather than failing
 * the parse, and missing strings come back as empty strings from optString.
 */
package com.fsn.nykaa.plp.filters.model;

import com.fsn.nykaa.plp.filters.model.constants.FilterConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the filter menus of a product-list response: its "filters" array, one menu per entry, each
 * with its values under "facets". The menu type decides the value class: colours, categories, or
 * plain values.
 */
public class FilterHelper {

    /**
     * The menus in response order; empty when the response has no filters.
     */
    public ArrayList parseFiltersFromProductResponse(JSONObject response) {
        ArrayList menus = new ArrayList();
        // A null response, a missing "filters" key or a non-array value all give the empty list.
        JSONArray filters = response == null ? null : response.optJSONArray(FilterConstants.FILTERS_KEY);
        if (filters == null) {
            return menus;
        }
        for (int i = 0; i < filters.length(); i++) {
            JSONObject menuJson = filters.optJSONObject(i);
            if (menuJson == null) {
                continue;
            }
            FilterMenu menu = new FilterMenu();
            menu.setKey(menuJson.optString(FilterConstants.FILTERS_KEY_KEY));
            menu.setTitle(menuJson.optString(FilterConstants.FILTERS_TITLE_KEY));
            menu.setType(menuJson.optString(FilterConstants.FILTERS_TYPE_KEY));
            menu.setTrackingGroup(menuJson.optString(FilterConstants.FILTERS_TRACKING_GROUP_KEY));
            menu.setToShowSearchBox(optFlag(menuJson, FilterConstants.FILTERS_SHOW_SEARCH_KEY));
            // The type is read back from the menu, so a missing type arrives as "" and its values
            // become plain values.
            menu.setFilterWrappers(parseFacets(menu.getType(), menuJson.optJSONArray(FilterConstants.FILTERS_FACET_KEY)));
            menus.add(menu);
        }
        return menus;
    }

    private ArrayList parseFacets(String type, JSONArray facets) {
        ArrayList wrappers = new ArrayList();
        if (facets == null) {
            return wrappers;
        }
        for (int i = 0; i < facets.length(); i++) {
            JSONObject facet = facets.optJSONObject(i);
            if (facet == null) {
                continue;
            }
            FilterWrapper wrapper;
            if (FilterConstants.FILTER_TYPE_COLOR.equals(type)) {
                FilterColor color = new FilterColor();
                color.setColorCode(parseColorCodes(facet.opt(FilterConstants.FILTERS_COLOR_CODE_KEY)));
                wrapper = color;
            } else if (FilterConstants.FILTER_TYPE_CATEGORY.equals(type)) {
                // A category value whose include flag is present and false is dropped. Without the
                // flag it is kept, and every kept category is marked as included in the menu.
                if (facet.has(FilterConstants.FILTERS_CATEGORY_INCLUDE_KEY)
                        && !optFlag(facet, FilterConstants.FILTERS_CATEGORY_INCLUDE_KEY)) {
                    continue;
                }
                FilterCategory category = new FilterCategory();
                // optInt gives 0 for a missing or non-numeric id.
                category.setCategoryId(facet.optInt(FilterConstants.FILTERS_ID_KEY));
                category.setParentId(facet.optInt(FilterConstants.FILTERS_CATEGORY_PARENT_ID_KEY));
                category.setDepth(facet.optInt(FilterConstants.FILTERS_CATEGORY_DEPTH_KEY));
                category.setLft(facet.optInt(FilterConstants.FILTERS_CATEGORY_LFT_KEY));
                category.setRgt(facet.optInt(FilterConstants.FILTERS_CATEGORY_RGT_KEY));
                category.setPosition(facet.optInt(FilterConstants.FILTERS_CATEGORY_POSITION_KEY));
                category.setIncludeInMenu(true);
                wrapper = category;
            } else {
                wrapper = new GeneralFilters();
            }
            // This runs after every branch, so for categories the id set by setCategoryId is
            // replaced by the raw id string; for "42" both give "42".
            wrapper.setFilterId(facet.optString(FilterConstants.FILTERS_ID_KEY));
            wrapper.setFilterName(facet.optString(FilterConstants.FILTERS_NAME_KEY));
            wrapper.setFilterCount(facet.optInt(FilterConstants.FILTERS_COUNT_KEY));
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    /**
     * color_code comes as one code, a comma-separated pair, or an array of codes; one code
     * colours both halves of the swatch.
     */
    private ArrayList<String> parseColorCodes(Object value) {
        ArrayList<String> codes = new ArrayList<>();
        // Array entries are trimmed but blank ones are kept, while blanks in a comma string are
        // dropped. "#fff, #000" gives two codes, and any other value type gives an empty list,
        // which FilterColor treats as multi-colour.
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                codes.add(array.optString(i).trim());
            }
        } else if (value instanceof String) {
            for (String code : ((String) value).split(",")) {
                if (!code.trim().isEmpty()) {
                    codes.add(code.trim());
                }
            }
        }
        // Doubling a lone code makes the size 2, so "#fff" becomes ["#fff", "#fff"] and counts as
        // a two-half swatch.
        if (codes.size() == 1) {
            codes.add(codes.get(0));
        }
        return codes;
    }

    /**
     * A flag sent as true/false, 1/0 or "1"/"0".
     */
    private boolean optFlag(JSONObject json, String key) {
        // true, 1 and 2 read as true, and so do "1" and "TRUE". A number is cut to an int first,
        // so 0.5 reads as false; "0", "yes" and a missing key (which becomes "null") also read as
        // false.
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return "1".equals(value) || "true".equalsIgnoreCase(String.valueOf(value));
    }
}
