/*
 * Click handler for the label ExpandableTextView appends: it tells the owner's listener, restores
 * the owner's saved full text and has the owner cut it again in the other mode, so taps alternate
 * between collapsed and expanded.
 */
package com.fsn.nykaa.widget;

import android.view.View;
import android.widget.TextView;

class ReadMoreClickableSpan extends ExpandableTextView.ReadMoreSpan {
    final ExpandableTextView owner;
    final boolean viewMoreEnabled;       //true for the "read more" label
    final TextView textView;

    ReadMoreClickableSpan(ExpandableTextView owner, boolean isUnderlineText, boolean viewMoreEnabled, TextView textView) {
        super(isUnderlineText);
        this.owner = owner;
        this.viewMoreEnabled = viewMoreEnabled;
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        if (owner.readMoreListener != null) {
            // A read-more click passes false and a read-less click passes true.
            owner.readMoreListener.onReadMoreClick(!viewMoreEnabled);
        }
        if (viewMoreEnabled) {//with this we show original string
            // Setting the same params requests a new layout, which fires the global layout
            // listener that truncateText adds.
            textView.setLayoutParams(textView.getLayoutParams());
            textView.setText(owner.fullText, TextView.BufferType.SPANNABLE);
            textView.invalidate();
            // -1 keeps every line, giving the full text followed by "read less".
            owner.truncateText(textView, -1, "read less", false);
        } else {
            textView.setLayoutParams(textView.getLayoutParams());
            textView.setText(owner.fullText, TextView.BufferType.SPANNABLE);
            textView.invalidate();
            owner.truncateText(textView, owner.maxCollapsedLines, "read more", true);
        }
    }
}
