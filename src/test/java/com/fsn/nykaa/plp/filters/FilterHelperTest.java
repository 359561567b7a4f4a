/*
 * Feeds one product-list JSON, with a brand menu, a colour menu and a category menu, to
 * FilterHelper.parseFiltersFromProductResponse, and checks the FilterMenu list it returns. The
 * checks cover each menu's fields, the value type each menu yields (GeneralFilters, FilterColor or
 * FilterCategory), how a colour code given as a string or an array is read, and which categories
 * are kept and how they sort. A response with no filters key gives an empty list.
 */
package com.fsn.nykaa.plp.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fsn.nykaa.plp.filters.model.FilterCategory;
import com.fsn.nykaa.plp.filters.model.FilterColor;
import com.fsn.nykaa.plp.filters.model.FilterHelper;
import com.fsn.nykaa.plp.filters.model.FilterMenu;
import com.fsn.nykaa.plp.filters.model.GeneralFilters;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The filter screen's menus, read from a product-list response as the filter activity and the
 * listing fragment read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterHelperTest {

    /**
     * Shared by both parsing tests. The two show_search_box forms (1 and false) and the two
     * include_in_menu forms ("1" as a string and 1 as a number) check that the parser accepts
     * either. Hidden's include_in_menu of 0 is the one entry the category test expects to be
     * dropped.
     */
    private static final String RESPONSE = "{\"total_found\":42,\"title\":\"Lipstick\",\"filters\":["
            + "{\"key\":\"brand_filter\",\"title\":\"Brand\",\"type\":\"multi-select\",\"tracking_group\":\"brand\","
            + "\"show_search_box\":1,\"facets\":[{\"id\":\"101\",\"name\":\"Alpha\",\"count\":12},{\"id\":\"102\",\"name\":\"Beta\",\"count\":0}]},"
            + "{\"key\":\"color_filter\",\"title\":\"Colour\",\"type\":\"color-filter\",\"show_search_box\":false,"
            + "\"facets\":[{\"id\":\"7\",\"name\":\"Red\",\"count\":5,\"color_code\":\"#FF0000\"},"
            + "{\"id\":\"8\",\"name\":\"Duo\",\"count\":2,\"color_code\":[\"#000000\",\"#FFFFFF\"]}]},"
            + "{\"key\":\"category_filter\",\"title\":\"Category\",\"type\":\"category-filter\",\"facets\":["
            + "{\"id\":\"3\",\"name\":\"Lips\",\"count\":30,\"parent_id\":0,\"depth\":0,\"lft\":1,\"rgt\":6,\"position\":2,\"include_in_menu\":\"1\"},"
            + "{\"id\":\"4\",\"name\":\"Face\",\"count\":9,\"parent_id\":0,\"depth\":0,\"lft\":7,\"rgt\":8,\"position\":1,\"include_in_menu\":1},"
            + "{\"id\":\"5\",\"name\":\"Hidden\",\"count\":1,\"parent_id\":3,\"depth\":1,\"lft\":2,\"rgt\":3,\"position\":1,\"include_in_menu\":0}]}]}";

    @Test
    public void readsEachMenuWithItsValues() throws Exception {
        // The parser returns a raw ArrayList, so every element is cast to the type the test
        // expects for that menu.
        ArrayList menus = new FilterHelper().parseFiltersFromProductResponse(new JSONObject(RESPONSE));

        // Menus come back in response order: brand, then colour, then category.
        assertEquals(3, menus.size());
        FilterMenu brand = (FilterMenu) menus.get(0);
        assertEquals("brand_filter", brand.getKey());
        assertEquals("Brand", brand.getTitle());
        assertEquals("multi-select", brand.getType());
        assertEquals("brand", brand.getTrackingGroup());
        // show_search_box of 1 reads as true; the colour menu's literal false reads as false.
        assertTrue(brand.isToShowSearchBox());
        GeneralFilters alpha = (GeneralFilters) brand.getFilterWrappers().get(0);
        assertEquals("101", alpha.getFilterId());
        assertEquals("Alpha", alpha.getFilterName());
        assertEquals(12, alpha.getFilterCount());

        FilterMenu colour = (FilterMenu) menus.get(1);
        assertFalse(colour.isToShowSearchBox());
        FilterColor red = (FilterColor) colour.getFilterWrappers().get(0);
        FilterColor duo = (FilterColor) colour.getFilterWrappers().get(1);
        // Red gives a single code as a string, and both entries of its list hold that same code.
        assertFalse(red.isMultiColor());
        assertEquals("#FF0000", red.getColorCode().get(0));
        assertEquals("#FF0000", red.getColorCode().get(1));
        // Duo's two-code array still reports isMultiColor as false; its second code sits at index
        // 1.
        assertFalse(duo.isMultiColor());
        assertEquals("#FFFFFF", duo.getColorCode().get(1));
    }

    @Test
    public void categoriesKeepTheirTreeLeaveOutHiddenOnesAndSortByPosition() throws Exception {
        ArrayList menus = new FilterHelper().parseFiltersFromProductResponse(new JSONObject(RESPONSE));
        ArrayList categories = ((FilterMenu) menus.get(2)).getFilterWrappers();

        // Three facets come in, but Hidden (include_in_menu 0) is dropped, which leaves Lips and
        // Face in response order.
        assertEquals(2, categories.size());
        FilterCategory lips = (FilterCategory) categories.get(0);
        // The category id is read as a number (3), while getFilterId keeps the string form "3".
        assertEquals(3, lips.getCategoryId());
        assertEquals("3", lips.getFilterId());
        assertEquals(1, lips.getLft());
        assertEquals(6, lips.getRgt());
        // The adapter label is the name followed by the count in brackets: Lips with 30 gives
        // "Lips (30)".
        assertEquals("Lips (30)", lips.getFilterDisplayNameForAdapter());

        // Sorting uses FilterCategory's own ordering by position: Face (position 1) now comes
        // before Lips (position 2), whatever the response order was.
        Collections.sort(categories);
        assertEquals("Face", ((FilterCategory) categories.get(0)).getName());
    }

    @Test
    public void aResponseWithoutFiltersGivesNoMenus() throws Exception {
        // No filters key at all gives an empty list rather than an exception.
        assertTrue(new FilterHelper().parseFiltersFromProductResponse(new JSONObject("{\"total_found\":0}")).isEmpty());
    }
}
