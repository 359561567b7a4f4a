package com.evleno.ndn_sdk.utility;

/**
 * Told when a tag of a tagged widget is tapped, with the url of its product list.
 */
public interface TagClickInterface {

    void onTagClick(int position, String dataUrl);
}
