/*
 * Declares the two callbacks a video list raises for retry and back taps.
 */
package com.fsn.nykaa.fragments.nykaaTV;

public interface VideoListActions {
    void onRetryClicked();
    void onBackClicked();
}
