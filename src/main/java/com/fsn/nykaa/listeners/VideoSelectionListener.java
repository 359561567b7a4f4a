package com.fsn.nykaa.listeners;

import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;

/**
 * Callback invoked with the video item the user selected.
 */
public interface VideoSelectionListener {
    void onVideoSelected(NykaaTVVideo video);
}
