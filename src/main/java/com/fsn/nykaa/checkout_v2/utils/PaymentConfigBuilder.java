/*
 * Collects a title, subtitle, icon URL, size and four paddings through chained setters and passes
 * them to a FormattedText in a single build call. Each setter stores its argument and returns the
 * same builder, so calls can be chained in any order.
 */
package com.fsn.nykaa.checkout_v2.utils;

public class PaymentConfigBuilder {

    private String title;
    private String subtitle;
    private String iconUrl;
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Fields that were never set keep Java defaults, so strings arrive as null and sizes and
     * paddings as 0. Each call creates a new FormattedText from the current values, and the
     * builder can be reused afterwards.
     */
    public FormattedText build()
    {
        return new FormattedText(title, subtitle,iconUrl, width, height, paddingLeft,
                paddingTop,paddingRight,paddingBottom);
    }

    public PaymentConfigBuilder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public PaymentConfigBuilder setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public PaymentConfigBuilder setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public PaymentConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PaymentConfigBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PaymentConfigBuilder setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public PaymentConfigBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PaymentConfigBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public PaymentConfigBuilder setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }
}
