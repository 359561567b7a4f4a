/*
 * Declares the three views of a suggestion row and the inflate entry points for
 * layout_suggestion_row. The implementing subclass supplies the views through the protected
 * constructor in the order icon, image, text.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_suggestion_row: one search suggestion row with its icon, its optional image
 * and the suggestion text.
 */
public abstract class SuggestionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView suggestionImage;

    @NonNull
    public final TextView ellipsizeText;

    /**
     * A subclass passes views it has already found by id. They are stored once and never replaced,
     * since the fields are final.
     */
    protected SuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, ImageView suggestionImage, TextView ellipsizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.suggestionImage = suggestionImage;
        this.ellipsizeText = ellipsizeText;
    }

    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_suggestion_row and returns its binding cast to this
        // type. With attachToRoot false, root only supplies layout params and the row is not added
        // to it.
        return ViewDataBinding.<SuggestionItemBinding>inflateInternal(inflater, R.layout.layout_suggestion_row,
                root, attachToRoot, component);
    }
}
