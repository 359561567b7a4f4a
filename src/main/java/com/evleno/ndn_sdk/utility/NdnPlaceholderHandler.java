package com.evleno.ndn_sdk.utility;

import com.evleno.ndn_sdk.R;

/**
 * The placeholder shown while an item's image loads: a plain colour that changes from one item to
 * the next, so neighbouring empty tiles can be told apart.
 */
public class NdnPlaceholderHandler {

    private static final int[] PLACEHOLDERS = {
            R.color.ndn_placeholder_1, R.color.ndn_placeholder_2, R.color.ndn_placeholder_3, R.color.ndn_placeholder_4
    };

    /**
     * The placeholder of the item at position; negative positions count as 0.
     */
    public int get(int position) {
        return PLACEHOLDERS[Math.max(position, 0) % PLACEHOLDERS.length];
    }
}
