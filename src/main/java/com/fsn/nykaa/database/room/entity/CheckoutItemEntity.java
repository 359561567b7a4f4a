/*
 * Mutable row for one cached checkout item: id, name, description, image URL, JSON content, a
 * synced flag, and creation and update times. The Identifiable contract uses the id as a string
 * for identity and equals for content. equals looks only at the id, synced flag, creation time and
 * name, so two items that differ in any other field still compare as equal.
 */
package com.fsn.nykaa.database.room.entity;

import com.fsn.nykaa.checkout_v2.utils.listeners.Identifiable;

public class CheckoutItemEntity implements Identifiable {

    private String name;

    private int itemId;

    private String description;

    private boolean synced;
    private long createdAt;
    private long updatedAt;
    private String imageUrl;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    public boolean contentEquals(Object item) {
        return this.equals(item);
    }

    public String getDescription() {
        return description;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CheckoutItemEntity))
            return false;

        CheckoutItemEntity other = (CheckoutItemEntity) obj;

        // name is compared by calling equals on this object's name, so name must be non-null here;
        // the other three fields are primitives compared by value.
        return itemId == other.itemId &&
                synced == other.synced &&
                createdAt == other.createdAt &&
                name.equals(other.name);
    }

    public String getName() {
        return name;
    }

    public boolean isSynced() {
        return synced;
    }

    @Override
    public String getObjectId() {
        // String concatenation turns the int into its decimal text, so itemId 42 gives "42".
        return "" + itemId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The item's JSON content (a notification's title, images and link extras). */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** A notification's type is the item's name. */
    public String getType() {
        return name;
    }

    /** An item not yet opened is still marked unsynced by the list once it is opened. */
    public boolean isNew() {
        // Returns the synced flag unchanged, so after CheckoutCacheManager.replaceItem clears
        // synced this reports false.
        return synced;
    }
}
