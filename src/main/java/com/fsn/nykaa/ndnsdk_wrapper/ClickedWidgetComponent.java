/*
 * Wraps an SDK ClickedWidgetData as the app's ComponentModel so click handling can read the
 * widget's top-right action and inventory page fields. It carries no items, image or title, so
 * those getters return null, 0 or an empty count. Only the action and page getters read the
 * wrapped data.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;

public class ClickedWidgetComponent extends ComponentModel {
    /**
     * Set once in the constructor and read by the action and page getters.
     */
    private ClickedWidgetData clickedWidgetData;

    public ClickedWidgetComponent(ClickedWidgetData clickedWidgetData) {
        this.clickedWidgetData = clickedWidgetData;
    }

    @Override
    public ActionableItem getItem(int position) {
        return null;
    }

    @Override
    public int count() {
        return 0;
    }

    @Override
    public float getComponentImageHeightToWidthRatio() {
        return 0;
    }

    @Override
    public String getComponentImageSource() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getTopRightButtonActionData() {
        // Both the data and its widget params are checked, so missing params give an empty action
        // string instead of reaching the param getter.
        if (clickedWidgetData != null && clickedWidgetData.getWidgetParams() != null) {
            return clickedWidgetData.getWidgetParams().getAppTopRightLabelActionData();
        }
        return "";
    }

    @Override
    public ActionableItem.ActionType getTopRightButtonActionType() {
        if (clickedWidgetData != null && clickedWidgetData.getWidgetParams() != null) {
            // The raw server key from the widget params is mapped to an ActionType by
            // parseServerKey; with no data or params the type is None.
            return ActionableItem.ActionType.parseServerKey(clickedWidgetData.getWidgetParams().getAppTopRightLabelActionType());
        }
        return ActionableItem.ActionType.None;
    }

    @Override
    public String getPageType() {
        if (clickedWidgetData != null) {
            return clickedWidgetData.getInventoryPageType();
        }
        return null;
    }

    @Override
    public String getPageData() {
        return clickedWidgetData.getInventoryPageData();
    }

    @Override
    public String getPageSection() {
        return clickedWidgetData.getInventoryPageSection();
    }
}
