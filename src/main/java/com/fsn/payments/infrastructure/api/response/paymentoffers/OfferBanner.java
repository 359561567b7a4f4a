package com.fsn.payments.infrastructure.api.response.paymentoffers;

/**
 * A banner of an offer: its image (width in percent of the screen, aspect ratio), name and terms link.
 */
public class OfferBanner {

    private String name;

    private String tncLink;

    private String imageUrl;

    private double imageWidth;

    private double aspectRatio;

    private String label;

    public String getName() {
        return name;
    }

    public String getTncLink() {
        return tncLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getImageWidth() {
        return imageWidth;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public String getLabel() {
        return label;
    }
}
