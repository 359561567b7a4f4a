/*
 * Builds a five-icon rating row that records a single 1–5 choice. The constructor inflates the
 * layout, styles the message text, then gives each icon a pressed/selected drawable and this class
 * as its click listener. A tap maps the icon's view id to its rating and marks only that icon
 * selected. It then shows the message for that rating from a string array and posts an IdEvent
 * carrying the rating on the default EventBus. The icon list and the message array are both
 * indexed by rating minus one.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.events.IdEvent;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRateEmojisLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Icon n stands for rating n; all five are assigned in inflateViews before anything else
     * touches them.
     */
    private ImageView rateEmoji1, rateEmoji2, rateEmoji3, rateEmoji4, rateEmoji5;
    private TextView emojiMessage;
    /**
     * Raw list of the five icons in rating order, so index i holds the icon for rating i + 1;
     * setEmojiSelected relies on this order.
     */
    private List emojiViews = new ArrayList();
    /**
     * One message per rating, read in initEmojis; the message for rating r sits at index r - 1.
     */
    private String[] emojiMessages;

    private Context context;

    /**
     * Everything is inflated and wired at construction, so the widget can be tapped as soon as it
     * is attached.
     */
    public FeedbackRateEmojisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateViews();
    }

    /**
     * Must run after inflateViews has assigned the icon fields, since every step here dereferences
     * them.
     */
    private void initEmojis() {
        Drawable d1Selected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_1_selected);
        Drawable d1Unselected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_1_unselected);
        applyStateDrawables(d1Selected, d1Unselected, rateEmoji1);

        Drawable d2Selected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_2_selected);
        Drawable d2Unselected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_2_unselected);
        applyStateDrawables(d2Selected, d2Unselected, rateEmoji2);

        Drawable d3Selected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_3_selected);
        Drawable d3Unselected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_3_unselected);
        applyStateDrawables(d3Selected, d3Unselected, rateEmoji3);

        Drawable d4Selected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_4_selected);
        Drawable d4Unselected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_4_unselected);
        applyStateDrawables(d4Selected, d4Unselected, rateEmoji4);

        Drawable d5Selected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_5_selected);
        Drawable d5Unselected = ContextCompat.getDrawable(context, R.drawable.ic_feedback_rate_5_unselected);
        applyStateDrawables(d5Selected, d5Unselected, rateEmoji5);

        // All five icons share one listener; onClick tells them apart by view id.
        rateEmoji1.setOnClickListener(this);
        rateEmoji2.setOnClickListener(this);
        rateEmoji3.setOnClickListener(this);
        rateEmoji4.setOnClickListener(this);
        rateEmoji5.setOnClickListener(this);
        (emojiViews).add(rateEmoji1);
        (emojiViews).add(rateEmoji2);
        (emojiViews).add(rateEmoji3);
        (emojiViews).add(rateEmoji4);
        (emojiViews).add(rateEmoji5);
        // The array needs at least five entries, because setEmojiSelected reads index selectedId -
        // 1 for ratings up to 5.
        emojiMessages = getResources().getStringArray(R.array.emojis_message);
    }

    /**
     * Wraps the two drawables in a StateListDrawable so the icon changes by itself when it is
     * pressed or when setSelected(true) is called.
     */
    private void applyStateDrawables(Drawable selectedDrawable,
                                     Drawable unselectedDrawable, ImageView view) {
        StateListDrawable drawablesState = new StateListDrawable();
        drawablesState.addState(new int[]{android.R.attr.state_pressed},
                selectedDrawable);
        drawablesState.addState(new int[]{android.R.attr.state_selected},
                selectedDrawable);
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state, so it has to be added after the pressed and selected entries or it would
        // always win.
        drawablesState.addState(new int[]{}, unselectedDrawable); // default

        view.setImageDrawable(drawablesState);
    }

    /**
     * selectedId is 1-based. For example, 3 selects index 2, shows emojiMessages[2] and posts an
     * event carrying 3, while the other four icons are deselected. An id outside 1–5 matches no
     * index, so every icon is cleared and nothing is posted.
     */
    private void setEmojiSelected(int selectedId) {
        for (int i = 0; i < emojiViews.size(); i++) {
            if (i == selectedId - 1) {
                (((ImageView) ((emojiViews).get(i)))).setSelected(true);
                emojiMessage.setText(emojiMessages[i]);
                // This sits in the matching branch only, so each call posts at most one event,
                // including when the same icon is tapped again.
                EventBus.getDefault().post(new IdEvent(selectedId));
            } else {
                (((ImageView) ((emojiViews).get(i)))).setSelected(false);
            }
        }
    }

    public void inflateViews() {
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so the lookups below search those children.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.layout_feedback_rate_emojis,
                this, true);
        rateEmoji1 = (ImageView) rootView.findViewById(R.id.ivRateEmoji1);
        rateEmoji2 = (ImageView) rootView.findViewById(R.id.ivRateEmoji2);
        rateEmoji3 = (ImageView) rootView.findViewById(R.id.ivRateEmoji3);
        rateEmoji4 = (ImageView) rootView.findViewById(R.id.ivRateEmoji4);
        rateEmoji5 = (ImageView) rootView.findViewById(R.id.ivRateEmoji5);
        emojiMessage = (TextView) rootView.findViewById(R.id.tvRateEmoji);
        // The layout's text colors are saved before the typography style is applied and set back
        // afterwards, so the color from the layout is kept.
        final ColorStateList colors = emojiMessage.getTextColors();
        TextStyler.applyTextStyle(emojiMessage, getContext(), TypographyResolver.TextStyle2.SubtitleMedium);
        emojiMessage.setTextColor(colors);
        // Runs last because it needs the icon fields assigned just above.
        initEmojis();
    }

    /**
     * Each icon id becomes its rating; any other id falls to the default branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRateEmoji1: {
                setEmojiSelected(1);
            }
            break;

            case R.id.ivRateEmoji2: {
                setEmojiSelected(2);
            }
            break;

            case R.id.ivRateEmoji3: {
                setEmojiSelected(3);
            }
            break;

            case R.id.ivRateEmoji4: {
                setEmojiSelected(4);
            }
            break;

            case R.id.ivRateEmoji5: {
                setEmojiSelected(5);
            }
            break;

            default:
                break;
        }
    }
}
