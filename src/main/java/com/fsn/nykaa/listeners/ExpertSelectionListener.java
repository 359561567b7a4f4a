package com.fsn.nykaa.listeners;

import com.fsn.nykaa.model.objects.nykaaTV.Expert;

/**
 * Callback invoked with the expert the user picked.
 */
public interface ExpertSelectionListener {
    void onExpertSelected(Expert expert);
}
