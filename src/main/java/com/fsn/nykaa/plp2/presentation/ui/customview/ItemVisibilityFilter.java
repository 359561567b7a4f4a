/*
 * Defines one check that decides from a list position whether the item there counts as visible.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview;

public interface ItemVisibilityFilter {
    boolean isItemVisible(int position);
}
