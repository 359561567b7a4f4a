package com.fsn.nykaa.hometabs.domain.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mutable holder for home tab content. Every collection starts empty and is never null. Getters
 * return the live instances, so a caller that changes them changes this object.
 */
public final class HomeTabsContent {
    private ArrayList tabList;
    private ArrayList sectionList;
    private final HashMap brandMap;
    private final HashMap menuMap;
    private final HashMap filterMap;

    public HomeTabsContent() {
        this.tabList = new ArrayList();
        this.sectionList = new ArrayList();
        this.brandMap = new HashMap();
        this.menuMap = new HashMap();
        this.filterMap = new HashMap();
    }

    public final ArrayList getTabList() {
        return this.tabList;
    }

    public final ArrayList getSectionList() {
        return this.sectionList;
    }

    public final HashMap getMenuMap() {
        return this.menuMap;
    }

    public final HashMap getFilterMap() {
        return this.filterMap;
    }

    public final HashMap getBrandMap() {
        return this.brandMap;
    }
}
