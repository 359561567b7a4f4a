package com.evleno.ndn_sdk.imageloader;

import androidx.annotation.DrawableRes;

/**
 * Loads widget images into views of type T at a given size, with placeholder and error images.
 */
public interface NdnAppImageLoader<T> {

    void load(T view, int width, int height, String url, @DrawableRes int placeholder, @DrawableRes int error);

    void loadWithIndividualCorner(T view, int width, int height, String url, @DrawableRes int placeholder,
                                  @DrawableRes int error, int topLeft, int topRight, int bottomLeft, int bottomRight);

    void clear(T view);
}
