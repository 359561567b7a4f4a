/*
 * Exposes how many data items an adapter holds.
 */
package com.fsn.nykaa.widget.nykaaTV;

public interface ItemCounter {

    int getItemCount();

}
