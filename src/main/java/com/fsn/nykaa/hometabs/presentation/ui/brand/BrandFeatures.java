/*
 * Feature switch whose isEnabled always reports true.
 */
package com.fsn.nykaa.hometabs.presentation.ui.brand;

public abstract class BrandFeatures {
    public static boolean isEnabled() { return true; }
}
