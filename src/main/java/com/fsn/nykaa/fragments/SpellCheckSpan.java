/*
 * Marks the did-you-mean word in ProductListFragment's header as red, underlined clickable text
 * that holds the fragment and the suggested word for SpellCheckClickListener.
 */
package com.fsn.nykaa.fragments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.superstore.R;

class SpellCheckSpan extends ClickableSpan{
    final ProductListFragment fragment;
    final String suggestion;


    SpellCheckSpan(ProductListFragment fragment, String spellResult) {
        this.fragment = fragment;
        this.suggestion = spellResult;
    }

    @Override
    public void onClick(View view) {
        // A tap on the span does not search directly; it installs a SpellCheckClickListener on
        // headerText, and the search runs from that view's click listener.
        this.fragment.headerText.setOnClickListener(new SpellCheckClickListener(this));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Colors the word with red_normal, using the fragment's activity as the context.
        ds.setColor(ContextCompat.getColor(this.fragment.getActivity(), R.color.red_normal));
        ds.setUnderlineText(true);
    }
}
