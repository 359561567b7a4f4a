package com.fsn.payments.model;

import com.fsn.payments.infrastructure.util.PaymentUtils;

/**
 * One row of the payment breakup: a description and an amount, or a divider.
 */
public class InvoiceItem {

    private String description;

    private double value;

    private DividerType dividerType;

    private ItemType itemType;

    private int iconId;

    private String zeroValue;

    public InvoiceItem(String description, double value, ItemType itemType) {
        this.description = description;
        this.value = value;
        this.itemType = itemType;
    }

    public String getDescription() {
        return description;
    }

    public double getValue() {
        return value;
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public int getIconId() {
        return iconId;
    }

    /** zeroValue is shown instead of the amount when the amount is zero. */
    public InvoiceItem(String description, double value, ItemType itemType, String zeroValue) {
        this(description, value, itemType);
        this.zeroValue = zeroValue;
    }

    public InvoiceItem(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    /** The amount in rupees, with "- " before a discount. */
    public String getFormattedValue() {
        if (this.value == 0 && this.zeroValue != null) {
            return this.zeroValue;
        }
        return ((this.itemType == ItemType.Discount) ? "- " : "") + PaymentUtils.formatRupees(Math.abs(this.value));
    }

    public enum DividerType {
        Single,
        None
    }

    public enum ItemType {
        Regular,
        Discount,
        Total,
        Margin
    }
}
