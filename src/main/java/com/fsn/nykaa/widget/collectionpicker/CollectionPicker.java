/*
 * Builds one rounded, outlined TextView per item inside a wrapping FlexboxLayout and toggles an
 * item's checked state on each tap. setItems replaces all items and clears every check. A tap adds
 * or removes the item's id in an insertion-ordered map, restyles the tag, and then tells the
 * listener the item and its index. Both getters read that map, so they return items in the order
 * they were checked.
 */
package com.fsn.nykaa.widget.collectionpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapping rows of tags; tapping a tag checks or unchecks it. The checked tags are kept in the
 * order they were checked.
 */
public class CollectionPicker extends FlexboxLayout {

    private static final int CHECKED_COLOR = 0xFFD6006A;
    private static final int UNCHECKED_COLOR = 0xFF616161;

    private final List<CollectionPickerItem> items = new ArrayList<>();
    /**
     * Keyed by item id, and a LinkedHashMap keeps insertion order, so unchecking an item and
     * checking it again moves it to the end of the order.
     */
    private final Map<String, CollectionPickerItem> checkedItems = new LinkedHashMap<>();
    private OnItemClickListener onItemClickListener;

    public CollectionPicker(Context context) {
        this(context, null);
    }

    public CollectionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setItems(List<CollectionPickerItem> newItems) {
        items.clear();
        checkedItems.clear();
        removeAllViews();
        // A null list leaves the picker empty rather than failing.
        if (newItems == null) return;
        items.addAll(newItems);
        for (int i = 0; i < items.size(); i++) {
            addView(createTag(items.get(i), i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The checked items by id, in the order they were checked. */
    public Map<String, CollectionPickerItem> getCheckedItems() {
        // The live map is returned, so changes the caller makes to it alter what the picker treats
        // as checked.
        return checkedItems;
    }

    /** The texts of the checked items, in the order they were checked. */
    public List<String> getSelectedItems() {
        List<String> texts = new ArrayList<>();
        for (CollectionPickerItem item : checkedItems.values()) {
            texts.add(item.text);
        }
        return texts;
    }

    private TextView createTag(CollectionPickerItem item, int position) {
        TextView tag = new TextView(getContext());
        tag.setText(item.text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = dp(8);
        tag.setPadding(dp(12), padding, dp(12), padding);
        tag.setMinHeight(dp(48));
        tag.setGravity(android.view.Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        tag.setLayoutParams(params);
        style(tag, false);
        tag.setOnClickListener(v -> {
            // The map, not the view, holds the state: a tap checks the item when its id is absent
            // and unchecks it when the id is present.
            boolean checked = !checkedItems.containsKey(item.id);
            if (checked) {
                checkedItems.put(item.id, item);
            } else {
                checkedItems.remove(item.id);
            }
            style(tag, checked);
            if (onItemClickListener != null) {
                // The position is the index captured when the tag was built; it stays correct
                // because setItems rebuilds every tag.
                onItemClickListener.onItemClick(item, position);
            }
        });
        return tag;
    }

    private void style(TextView tag, boolean checked) {
        int color = checked ? CHECKED_COLOR : UNCHECKED_COLOR;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setStroke(dp(1), color);
        tag.setBackground(background);
        tag.setTextColor(color);
        tag.setSelected(checked);
    }

    private int dp(int value) {
        // Scales by the display density and rounds, so 12 dp at density 2.75 gives 33 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
