package com.nispok.snackbar.listeners;

import com.nispok.snackbar.Snackbar;

/**
 * Told when the action label of a snackbar is tapped.
 */
public interface ActionClickListener {
    void onActionClicked(Snackbar snackbar);
}
