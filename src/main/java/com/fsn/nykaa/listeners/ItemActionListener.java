package com.fsn.nykaa.listeners;

/**
 * Reports actions, updates and details of a list item back to its host.
 */
public interface ItemActionListener {
    void onItemAction(String action,int count);
    void onItemUpdated(int count, int count2, String title, String brand, String brandUrl, String variantId);
    void onItemDetails(int position, String title, String brand, String price, String category, String imageUrl);
}
