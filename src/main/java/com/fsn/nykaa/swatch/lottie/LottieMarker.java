/*
 * Empty marker interface for the lottie package; it declares no members.
 */
package com.fsn.nykaa.swatch.lottie;

public interface LottieMarker {
}
