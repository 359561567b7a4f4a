/*
 * Holds the home-tab data in mutable collections that all start empty. The getters hand out the
 * live objects, not copies, so every caller fills and reads the same instances.
 */
package com.fsn.nykaa.hometabs.domain.model;

import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeTabsContent {
    private ArrayList<BrandMenuResponse.Brand> tabList;
    private ArrayList<BrandMenuResponse.Filters.Category> sectionList;
    /**
     * Keyed by a single character with one integer per key; a HashMap keeps no key order.
     */
    private final HashMap<Character, Integer> brandMap;
    /**
     * Maps a string key to its list of brands; putting a second list under an existing key
     * replaces the first.
     */
    private final HashMap<String, ArrayList<BrandMenuResponse.Brand>> menuMap;
    private final HashMap<String, String> filterMap;

    public HomeTabsContent() {
        this.tabList = new ArrayList<>();
        this.sectionList = new ArrayList<>();
        this.brandMap = new HashMap<>();
        this.menuMap = new HashMap<>();
        this.filterMap = new HashMap<>();
    }

    public final ArrayList<BrandMenuResponse.Brand> getTabList() {
        return this.tabList;
    }

    public final ArrayList<BrandMenuResponse.Filters.Category> getSectionList() {
        return this.sectionList;
    }

    public final HashMap<String, ArrayList<BrandMenuResponse.Brand>> getMenuMap() {
        return this.menuMap;
    }

    public final HashMap<String, String> getFilterMap() {
        return this.filterMap;
    }

    public final HashMap<Character, Integer> getBrandMap() {
        return this.brandMap;
    }
}
