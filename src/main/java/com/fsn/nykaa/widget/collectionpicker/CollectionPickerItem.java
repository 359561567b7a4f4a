package com.fsn.nykaa.widget.collectionpicker;

/**
 * One choosable entry of a {@link CollectionPicker}: an id and the text shown.
 */
public class CollectionPickerItem {

    public final String id;
    public final String text;

    public CollectionPickerItem(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
