package com.fsn.nykaa.model.objects;

/**
 * What a subscription row shows of an item, whether it is a catalogue product or a subscription
 * product: name, image, option type and name, pack size, and the subscription's quantity and
 * frequency.
 */
public interface ProductWrapper {
    Product.OptionType getType();

    String getProductName();

    String getSubQty();

    String getSubFrequency();

    String getTypeName();

    String getSize();

    String getProductImage();
}
