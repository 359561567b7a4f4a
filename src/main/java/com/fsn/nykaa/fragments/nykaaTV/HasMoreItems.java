/*
 * Declares one query that reports whether more items can still be loaded.
 */
package com.fsn.nykaa.fragments.nykaaTV;

public interface HasMoreItems {
    boolean canLoadMore();
}
