package com.fsn.nykaa.widget.collectionpicker;

/**
 * Told when an item of a {@link CollectionPicker} is tapped (after its checked state changed).
 */
public interface OnItemClickListener {
    void onItemClick(CollectionPickerItem item, int position);
}
