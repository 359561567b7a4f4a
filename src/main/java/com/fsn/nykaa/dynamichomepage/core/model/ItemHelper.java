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
}
