/*
 * Describes one row of a price breakdown: a label with an amount and a row type, optionally with
 * an icon or with text to show for zero, or a divider-only row. getFormattedValue turns the amount
 * into rupee text with two decimals through TextStyleUtils. It prefixes "- " for Discount rows and
 * shows amounts between 0 and 1 as zero.
 */
package com.fsn.nykaa.model.objects;

import com.fsn.nykaa.TextStyleUtils;

public class InvoiceItem {

    private String description;
    private double value;
    private DividerType dividerType;
    private ItemType itemType;
    private String zeroValue;
    private int iconId;

    /**
     * Always creates a Regular row with no zero text, then adds the icon id. Other constructors
     * leave iconId at 0.
     */
    public InvoiceItem(String description, double value, int iconId) {
        this(description, value, ItemType.Regular);
        this.iconId = iconId;
    }

    public InvoiceItem(String description, double value, ItemType itemType) {
        this.description = description;
        this.value = value;
        this.dividerType = DividerType.None;
        this.itemType = itemType;
        this.zeroValue = null;
    }

    /**
     * zeroValue replaces the formatted amount only when value is exactly 0.
     */
    public InvoiceItem(String description, double value, ItemType itemType, String zeroValue) {
        this(description, value, itemType);
        this.zeroValue = zeroValue;
    }

    /**
     * Divider-only row: description and itemType stay null and value is 0, so getFormattedValue
     * would format zero with no prefix.
     */
    public InvoiceItem(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public double getValue() {
        return this.value;
    }

    public void setValue(double newValue) {
        this.value = newValue;
    }

    public DividerType getDividerType() {
        return this.dividerType;
    }

    public ItemType getItemType() {
        return this.itemType;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Examples: value 0 with zeroValue "Free" returns "Free". A Discount of 0.4 returns "- " plus
     * zero. A Discount of -150 returns "- " plus 150 because of Math.abs. A Regular value of -0.5
     * skips the below-one check, which only covers positive values, and is formatted as 0.5.
     */
    public String getFormattedValue() {
        if (this.value == 0 && this.zeroValue != null) {
            return this.zeroValue;
        }
        // Amounts below one are shown as zero
        if (this.value > 0 && this.value < 1) {
            return ((this.itemType == ItemType.Discount) ? "- " : "") + TextStyleUtils.formatRupeesTwoDecimals(0.0);
        }
        return ((this.itemType == ItemType.Discount) ? "- " : "") + TextStyleUtils.formatRupeesTwoDecimals(Math.abs(this.value));
    }

    public int getIconId() {
        return iconId;
    }

    public enum DividerType {
        Single,
        None
    }

    public enum CalledFrom {
        CART,
        ORDER_CONFIRMATION,
        OTHER
    }

    public enum ItemType {
        Regular,
        Discount,
        Total,
        Margin
    }

}
