package com.fsn.nykaa.listeners;

/**
 * List item callbacks: an action by title, an update with child position and brand, and a details
 * request with a deep link.
 */
public interface ItemActionListener {
    void onItemAction(String queryTitle,int position);
    void onItemUpdated(int position, int childPosition, String queryId, String queryTitle, String brandId, String brandTitle);
    void onItemDetails(int position, String type, String queryId, String queryTitle, String brandImage, String deepLinkUrl);
}
