package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;

/**
 * Shows a section heading row; bindTitle puts the given string into the title view.
 */
public class SectionTitleViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView titleView;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
        // The title view is found once and reused each time a recycled holder is bound.
        titleView = itemView.findViewById(ViewIds.textViewSectionTitle);
    }

    public static SectionTitleViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_section_title, parent, false);
        return new SectionTitleViewHolder(itemView);
    }

    public void bindTitle(String title) {
        titleView.setText(title);
    }
}
