package com.evleno.ndn_sdk.utility;

import com.evleno.ndn_sdk.server_response.WidgetDataItems;

import java.util.List;

/**
 * Receives the items of the tab the user selected in a tabbed widget.
 */
public interface TabResponseHandlingInterface {

    void getTabClickResponse(int currentTabId, int currentTabPosition, List<WidgetDataItems> widgetDataItems, String widgetKey, int oldItemSize);
}
