/*
 * Text view that, after layout, cuts its text to a set number of lines ending in a tappable "read
 * more" label, then toggles to the full text with "read less" and back on each tap. onLayout saves
 * the uncut text in fullText and starts truncateText once per resetTruncation; truncateText waits
 * for the next global layout, cuts the text and has createClickableText wrap the label in a
 * ReadMoreClickableSpan. That span reads fullText, maxCollapsedLines and readMoreListener from
 * this view and calls truncateText again on each tap.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.superstore.R;

public class ExpandableTextView extends AppCompatTextView {

    /**
     * True until the first layout after creation or resetTruncation; it makes onLayout start
     * truncation once per reset.
     */
    private boolean needsTruncate = true;
    /**
     * Lines kept when collapsed, from the maxCollapsedLines attribute, default 2; 0 keeps just the
     * first line.
     */
    int                     maxCollapsedLines = 2;
    ReadMoreClickListener readMoreListener;
    /**
     * Uncut text that span clicks restore; empty until the first layout.
     */
    String                  fullText          = "";

    public ExpandableTextView(Context context, AttributeSet atSet) {
        super(context, atSet);

        TypedArray a = context.obtainStyledAttributes(atSet, Styleables.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 2);
        a.recycle();

        // Without a link movement method a ClickableSpan gets no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Spans the first place the label occurs; if the label is absent the text comes back
     * unspanned. The span is never underlined and acts as a read-more span when isTruncated is
     * true.
     */
    private SpannableStringBuilder createClickableText(Spanned spannedText, TextView textTruncated, String originalText, boolean isTruncated) {
        String text = spannedText.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(spannedText);
        if (text.contains(originalText)) {
            builder.setSpan(new ReadMoreClickableSpan(this, false, isTruncated, textTruncated),
                    text.indexOf(originalText),
                    text.indexOf(originalText) + originalText.length(), 0);
        }
        return builder;
    }

    /**
     * Once the view is laid out, cuts its text to the given number of lines (or keeps it whole
     * for a negative count) and appends the given clickable label.
     */
    final void truncateText(final TextView textView, final int maxCollapsedLines, final String originalText,
                            final boolean isTruncated) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the setText calls below, which cause new layouts, do not run
                // this again.
                textView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                // Compares with the field, not the parameter: text of at most that many lines gets
                // no label whatever count is passed.
                if (textView.getLayout().getLineCount() <= ExpandableTextView.this.maxCollapsedLines) {
                    return;
                }

                // Zero keeps only the first line.
                if (maxCollapsedLines == 0) {
                    int lineEndIndex = textView.getLayout().getLineEnd(0);
                    // The 4 makes room for "... ": with the line ending at index 80 and the
                    // 9-character "read more", 67 characters are kept and 67 + 4 + 9 = 80, so the
                    // label fits where the cut ended. Math.max stops a negative end when the line
                    // is shorter than the label plus four.
                    CharSequence text = textView.getText().subSequence(0, Math.max(0, lineEndIndex - originalText.length() - 4))
                            + "... "
                            + originalText;
                    // Plain text goes in first so createClickableText can read the joined string
                    // back before the spannable version replaces it.
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(
                            createClickableText(new SpannedString(textView.getText()), textView, originalText, isTruncated),
                            TextView.BufferType.SPANNABLE);

                } else if (maxCollapsedLines > 0 && textView.getLayout().getLineCount() > maxCollapsedLines) {
                    // The visible end of the last kept line leaves out trailing whitespace; for 2
                    // lines this is line index 1.
                    int lineEndIndex = textView.getLayout().getLineVisibleEnd(maxCollapsedLines - 1);
                    CharSequence text = textView.getText().subSequence(0, Math.max(0, lineEndIndex - originalText.length() - 4))
                            + "... "
                            + originalText;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(
                            createClickableText(new SpannedString(textView.getText()), textView, originalText, isTruncated),
                            TextView.BufferType.SPANNABLE);
                } else {
                    // Negative counts keep every line and append a space and the label, which the
                    // "read less" path uses.
                    int lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                    CharSequence text = textView.getText().subSequence(0, lineEndIndex) + " " + originalText;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(createClickableText(new SpannedString(textView.getText()), textView, originalText, isTruncated),
                            TextView.BufferType.SPANNABLE);
                }
            }
        });
    }

    /**
     * Only clears the flag; the cut happens on the next onLayout, so call it after setting new
     * text to have that text saved and cut.
     */
    public void resetTruncation() {
        needsTruncate = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!needsTruncate) {
            return;
        }
        // Cleared before truncateText so the layouts its setText calls cause do not start another
        // cut.
        needsTruncate = false;
        // Saved before cutting, unless the text already carries the label; span clicks restore
        // the text from here.
        CharSequence current = getText();
        if (!(current instanceof Spanned)
                || ((Spanned) current).getSpans(0, current.length(), ReadMoreClickableSpan.class).length == 0) {
            fullText = current.toString();
        }
        // The cut runs on the next global layout, using the field's line count and marking the
        // label as read more.
        truncateText(this, maxCollapsedLines, "read more", true);
    }

    /**
     * Resets and requests layout so the new count applies on the next pass.
     */
    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        resetTruncation();
        requestLayout();
    }

    public void setReadMoreClickListener(ReadMoreClickListener listener) {
        this.readMoreListener = listener;
    }

    public interface ReadMoreClickListener {
        void onReadMoreClick(boolean viewMoreClicked);
    }

    /**
     * Shared look for the label spans: underline as given and one fixed color regardless of the
     * view's own colors.
     */
    abstract static class ReadMoreSpan extends ClickableSpan {
        private boolean isUnderlineText;

        ReadMoreSpan(boolean isUnderlineText) {
            this.isUnderlineText = isUnderlineText;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(isUnderlineText);
            ds.setColor(Color.parseColor("#ff117e"));
        }
    }
}
