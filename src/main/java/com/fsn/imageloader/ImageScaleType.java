package com.fsn.imageloader;

/**
 * How a loaded image is scaled into its view.
 */
public enum ImageScaleType {
    FitCenter, CenterCrop, None
}
