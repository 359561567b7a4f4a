/*
 * Holds the JSON key names used to read filter and category data, plus the type strings that tell
 * category, colour, multi-select and single-select filters apart.
 */
package com.fsn.nykaa.plp.filters.model.constants;

public class FilterConstants {

    public static final String FILTERS_ID_KEY = "id";
    public static final String FILTERS_NAME_KEY = "name";
    public static final String FILTERS_TYPE_KEY = "type";
    public static final String FILTERS_TITLE_KEY = "title";
    public static final String FILTERS_TRACKING_GROUP_KEY = "tracking_group";
    public static final String FILTERS_FACET_KEY = "facets";
    public static final String FILTERS_COUNT_KEY = "count";
    public static final String FILTERS_COLOR_CODE_KEY = "color_code";
    public static final String FILTERS_KEY_KEY = "key";
    public static final String FILTERS_SHOW_SEARCH_KEY = "show_search_box";
    public static final String FILTERS_KEY = "filters";

    /**
     * These keys are read only from category entries and cover tree placement (parent, depth,
     * position), the rgt and lft values, and menu inclusion.
     */
    public static final String FILTERS_CATEGORY_PARENT_ID_KEY = "parent_id";
    public static final String FILTERS_CATEGORY_INCLUDE_KEY = "include_in_menu";
    public static final String FILTERS_CATEGORY_RGT_KEY = "rgt";
    public static final String FILTERS_CATEGORY_LFT_KEY = "lft";
    public static final String FILTERS_CATEGORY_POSITION_KEY = "position";
    public static final String FILTERS_CATEGORY_DEPTH_KEY = "depth";

    // Filter Types
    public static final String FILTER_TYPE_CATEGORY = "category-filter";
    /**
     * SubLevelCategoryFilterFragment passes the category type above to its adapter as the filter
     * type.
     */
    public static final String FILTER_TYPE_COLOR = "color-filter";
    public static final String FILTER_TYPE_MULTI_SELECT = "multi-select";
    public static final String FILTER_TYPE_SINGLE_SELECT = "single-select";

}
