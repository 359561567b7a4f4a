package com.fsn.nykaa.dynamichomepage.core.model;

/**
 * Both helpers always return null, so callers must handle a null title.
 */
public abstract class ItemHelper {
    public static String getPrimaryTitle(ActionableItem item) {
        return null;
    }

    public static String getSecondaryTitle(ActionableItem item) {
        return null;
    }

    /**
     * The item's widget type by name; empty when it has none.
     */
    public static String widgetTypeString(ActionableItem item) {
        return item.getWidgetType() != null ? item.getWidgetType().name() : "";
    }

    /**
     * The brand an item links to: its link data when it links to a brand, else empty.
     */
    public static String brandId(ActionableItem item) {
        return item.getActionType() == ActionableItem.ActionType.Brand ? item.getActionData() : "";
    }
}
