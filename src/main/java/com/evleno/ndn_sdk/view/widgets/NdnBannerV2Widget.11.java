package com.evleno.ndn_sdk.view.widgets;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import java.util.Date;
import org.json.JSONObject;

/**
 * Banner widget with five alternative layouts. Every tag update checks them in a fixed order
 * (regular vertical, snap-to-grid full, left list, right list, snap-to-grid list only) and touches
 * only the first one that is VISIBLE. If none is visible, no tag view changes.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    /**
     * Only "left" is compared, ignoring case. Any other value, including this default, places a
     * timer-only tag in the right-hand text view.
     */
    String tagTimerAlignment = "right";

    //Regular vertical layout
    View regularVerticalLayout;
    public CardView tag_layout;
    public TextView tagLeftText, tagRightText;

    //Snap to grid layout
    View snapToGridFullListLayout, snapToGridListOnlyLayout;
    public CardView snapToGridFullTagLayout, snapToGridTagLayout;
    TextView snapToGridFullTagLeftText, snapToGridFullTagRightText;
    public TextView snapToGridTagLeftText, snapToGridTagRightText;

    //Left and right list layouts
    View leftListWidgetLayout, rightListWidgetLayout;
    public CardView leftListTagLayout, rightListTagLayout;
    public TextView leftListTagLeftText, leftListTagRightText;
    public TextView rightListTagLeftText, rightListTagRightText;

    JSONObject tagPaddingJson;
    /**
     * Holds the end time from the most recent timer binding. It is not reset when a later binding
     * has another tag type.
     */
    Date finalDate;

    NdnRecyclerVisitListener visitListener;
    NdnSDK.WidgetClickListener widgetClickListener;

    /**
     * Fills the tag of the active layout. maxWidth is in pixels, as TextView.setMaxWidth expects.
     * A timer tag that shares the row with label text gives each text view half of it. A null item
     * hides the tag.
     */
    public void setTagText(WidgetDataItemParams widgetDataItemParameters, JSONObject tagPaddingJson, int maxWidth) {
        String[] tagText = new String[2];

        // Returns before tagPaddingJson is stored, so the field keeps whatever padding an earlier
        // call set.
        if (widgetDataItemParameters == null) {
            if (regularVerticalLayout.getVisibility() == VISIBLE)
                tag_layout.setVisibility(GONE);
            else if (snapToGridFullListLayout.getVisibility() == VISIBLE)
                snapToGridFullTagLayout.setVisibility(GONE);
            else if (leftListWidgetLayout.getVisibility() == VISIBLE)
                leftListTagLayout.setVisibility(GONE);
            else if (rightListWidgetLayout.getVisibility() == VISIBLE)
                rightListTagLayout.setVisibility(GONE);
            else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE)
                snapToGridTagLayout.setVisibility(GONE);
            return;
        }

        String tagType = widgetDataItemParameters.getTagType();
        // Kept on the instance so later timer updates can reuse the padding passed in this call.
        this.tagPaddingJson = tagPaddingJson;

        tagText[0] = widgetDataItemParameters.getTagText();

        // The tag type is matched ignoring case. A null type falls through to the plain-text
        // branch at the end.
        if ("html".equalsIgnoreCase(tagType)) {

            // TextUtils.isEmpty runs first, so a null text never reaches trim(). Whitespace-only
            // text counts as empty and hides the tag.
            if (!TextUtils.isEmpty(tagText[0]) && !"".equalsIgnoreCase(tagText[0].trim())) {

                if (regularVerticalLayout.getVisibility() == VISIBLE) {

                    tagLeftText.setMaxWidth(maxWidth);

                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");

                    tag_layout.setVisibility(VISIBLE);
                    // HTML tags are rendered by Html.fromHtml here. Unlike plain and end text,
                    // they do not pass through getNextLineSupportedText.
                    tagLeftText.setText(Html.fromHtml(tagText[0]));
                    // INVISIBLE rather than GONE keeps the right view's space in the layout while
                    // showing nothing there.
                    tagRightText.setVisibility(INVISIBLE);

                } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) {

                    snapToGridFullTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "leftOnly");

                    snapToGridFullTagLayout.setVisibility(VISIBLE);
                    snapToGridFullTagLeftText.setText(Html.fromHtml(tagText[0]));
                    snapToGridFullTagRightText.setVisibility(INVISIBLE);

                } else if (leftListWidgetLayout.getVisibility() == VISIBLE) {

                    leftListTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "leftOnly");

                    leftListTagLayout.setVisibility(VISIBLE);
                    leftListTagLeftText.setText(Html.fromHtml(tagText[0]));
                    leftListTagRightText.setVisibility(INVISIBLE);

                } else if (rightListWidgetLayout.getVisibility() == VISIBLE) {

                    rightListTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "leftOnly");

                    rightListTagLayout.setVisibility(VISIBLE);
                    rightListTagLeftText.setText(Html.fromHtml(tagText[0]));
                    rightListTagRightText.setVisibility(INVISIBLE);

                } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {

                    snapToGridTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "leftOnly");

                    snapToGridTagLayout.setVisibility(VISIBLE);
                    snapToGridTagLeftText.setText(Html.fromHtml(tagText[0]));
                    snapToGridTagRightText.setVisibility(INVISIBLE);

                }

            } else {

                if (regularVerticalLayout.getVisibility() == VISIBLE)
                    tag_layout.setVisibility(GONE);
                else if (snapToGridFullListLayout.getVisibility() == VISIBLE)
                    snapToGridFullTagLayout.setVisibility(GONE);
                else if (leftListWidgetLayout.getVisibility() == VISIBLE)
                    leftListTagLayout.setVisibility(GONE);
                else if (rightListWidgetLayout.getVisibility() == VISIBLE)
                    rightListTagLayout.setVisibility(GONE);
                else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE)
                    snapToGridTagLayout.setVisibility(GONE);

            }

        } else if ("timer".equalsIgnoreCase(tagType)) {

            // Any exception while reading the end time or updating views is printed. The tag then
            // stays as it was before this call.
            try {
                int tillEndDate = NdnUtils.getIntFromString(widgetDataItemParameters.getTagTimerEnd());
                // The end value is in seconds since the epoch. Multiplying by 1000L widens to long
                // before the product, so 2,000,000,000 s becomes 2,000,000,000,000 ms instead of
                // overflowing the int maximum of 2,147,483,647.
                finalDate = new Date((tillEndDate * 1000L));
                long currentTimeMillis = System.currentTimeMillis();


                // Remaining time in milliseconds. For example, an end 90 s after now gives 90,000.
                long diffInMillis = finalDate.getTime() - currentTimeMillis;


                // Exactly zero counts as expired and goes to the end-text branch with the past
                // times.
                if (diffInMillis > 0) {

                    if (regularVerticalLayout.getVisibility() == VISIBLE) {

                        // With both a label and a timer, each view gets half the width by integer
                        // division, so maxWidth 401 gives 200 to each.
                        if (!(TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim()))) {
                            tagLeftText.setMaxWidth(maxWidth / 2);
                            tagRightText.setMaxWidth(maxWidth / 2);
                        } else {
                            // Without a label, the full width goes to whichever view the alignment
                            // names.
                            if ("left".equalsIgnoreCase(tagTimerAlignment))
                                tagLeftText.setMaxWidth(maxWidth);
                            else
                                tagRightText.setMaxWidth(maxWidth);
                        }

                        // The right view may have been set INVISIBLE by an earlier html or plain
                        // binding, so it is shown again for the timer.
                        tagRightText.setVisibility(VISIBLE);

                    } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) {

                        snapToGridFullTagRightText.setVisibility(VISIBLE);

                        if (!(TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim()))) {
                            snapToGridFullTagLeftText.setMaxWidth(maxWidth / 2);
                            snapToGridFullTagRightText.setMaxWidth(maxWidth / 2);
                        } else {
                            if ("left".equalsIgnoreCase(tagTimerAlignment))
                                snapToGridFullTagLeftText.setMaxWidth(maxWidth);
                            else
                                snapToGridFullTagRightText.setMaxWidth(maxWidth);
                        }

                    } else if (leftListWidgetLayout.getVisibility() == VISIBLE) {

                        leftListTagRightText.setVisibility(VISIBLE);

                        if (!(TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim()))) {
                            leftListTagLeftText.setMaxWidth(maxWidth / 2);
                            leftListTagRightText.setMaxWidth(maxWidth / 2);
                        } else {
                            if ("left".equalsIgnoreCase(tagTimerAlignment))
                                leftListTagLeftText.setMaxWidth(maxWidth);
                            else
                                leftListTagRightText.setMaxWidth(maxWidth);
                        }

                    } else if (rightListWidgetLayout.getVisibility() == VISIBLE) {

                        rightListTagRightText.setVisibility(VISIBLE);

                        if (!(TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim()))) {
                            rightListTagLeftText.setMaxWidth(maxWidth / 2);
                            rightListTagRightText.setMaxWidth(maxWidth / 2);
                        } else {
                            if ("left".equalsIgnoreCase(tagTimerAlignment))
                                rightListTagLeftText.setMaxWidth(maxWidth);
                            else
                                rightListTagRightText.setMaxWidth(maxWidth);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {

                        snapToGridTagRightText.setVisibility(VISIBLE);

                        if (!(TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim()))) {
                            snapToGridTagLeftText.setMaxWidth(maxWidth / 2);
                            snapToGridTagRightText.setMaxWidth(maxWidth / 2);
                        } else {
                            if ("left".equalsIgnoreCase(tagTimerAlignment))
                                snapToGridTagLeftText.setMaxWidth(maxWidth);
                            else
                                snapToGridTagRightText.setMaxWidth(maxWidth);
                        }

                    }

                    // Receives the remaining milliseconds computed above along with the same item
                    // and padding. It is called only while the end time is still in the future.
                    timerStart(diffInMillis, widgetDataItemParameters, tagPaddingJson);

                } else {

                    // Timer already over. The configured end text is shown if it is non-blank;
                    // otherwise the tag is hidden.
                    String tagTimerEndText = widgetDataItemParameters.getTagTimerEndText();

                    if (!TextUtils.isEmpty(tagTimerEndText) && !"".equalsIgnoreCase(tagTimerEndText.trim())) {

                        // End text goes through the same line-break handling as plain tag text.
                        tagTimerEndText = NdnUtils.getNextLineSupportedText(tagTimerEndText);

                        if (regularVerticalLayout.getVisibility() == VISIBLE) {
                            tag_layout.setVisibility(VISIBLE);

                            // With "left" alignment, the end text is written to the right-hand
                            // view with "rightOnly" padding. Any other alignment writes it to the
                            // left view with "leftOnly" padding.
                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                tagRightText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");

                                // Clears the other view so no text from an earlier binding remains
                                // beside the end text.
                                tagLeftText.setText("");

                                // The right view may be INVISIBLE or GONE from an earlier binding,
                                // so it is made visible before the text is set.
                                if(tagRightText.getVisibility()==INVISIBLE || tagRightText.getVisibility()==GONE)
                                    tagRightText.setVisibility(VISIBLE);

                                tagRightText.setText(tagTimerEndText);

                            } else {
                                // The right view's visibility is not changed here, so it keeps
                                // whatever state the previous binding left.
                                tagLeftText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                                // The right view is emptied so only the end text shows.
                                tagRightText.setText("");
                                tagLeftText.setText(tagTimerEndText);
                            }
                        } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) {
                            snapToGridFullTagLayout.setVisibility(VISIBLE);

                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                snapToGridFullTagRightText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "rightOnly");

                                snapToGridFullTagLeftText.setText("");

                                if(snapToGridFullTagRightText.getVisibility()==INVISIBLE || snapToGridFullTagRightText.getVisibility()==GONE)
                                    snapToGridFullTagRightText.setVisibility(VISIBLE);

                                snapToGridFullTagRightText.setText(tagTimerEndText);
                            } else {
                                snapToGridFullTagLeftText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "leftOnly");
                                snapToGridFullTagRightText.setText("");
                                snapToGridFullTagLeftText.setText(tagTimerEndText);
                            }
                        } else if (leftListWidgetLayout.getVisibility() == VISIBLE) {
                            leftListTagLayout.setVisibility(VISIBLE);

                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                leftListTagRightText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "rightOnly");

                                leftListTagLeftText.setText("");

                                if(leftListTagRightText.getVisibility()==INVISIBLE || leftListTagRightText.getVisibility()==GONE)
                                    leftListTagRightText.setVisibility(VISIBLE);

                                leftListTagRightText.setText(tagTimerEndText);
                            } else {
                                leftListTagLeftText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "leftOnly");
                                leftListTagRightText.setText("");
                                leftListTagLeftText.setText(tagTimerEndText);
                            }
                        } else if (rightListWidgetLayout.getVisibility() == VISIBLE) {
                            rightListTagLayout.setVisibility(VISIBLE);

                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                rightListTagRightText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "rightOnly");

                                rightListTagLeftText.setText("");

                                if(rightListTagRightText.getVisibility()==INVISIBLE || rightListTagRightText.getVisibility()==GONE)
                                    rightListTagRightText.setVisibility(VISIBLE);

                                rightListTagRightText.setText(tagTimerEndText);
                            } else {
                                rightListTagLeftText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "leftOnly");
                                rightListTagRightText.setText("");
                                rightListTagLeftText.setText(tagTimerEndText);
                            }
                        } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {
                            snapToGridTagLayout.setVisibility(VISIBLE);

                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                snapToGridTagRightText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "rightOnly");

                                snapToGridTagLeftText.setText("");

                                if(snapToGridTagRightText.getVisibility()==INVISIBLE || snapToGridTagRightText.getVisibility()==GONE)
                                    snapToGridTagRightText.setVisibility(VISIBLE);

                                snapToGridTagRightText.setText(tagTimerEndText);
                            } else {
                                snapToGridTagLeftText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "leftOnly");
                                snapToGridTagRightText.setText("");
                                snapToGridTagLeftText.setText(tagTimerEndText);
                            }
                        }

                    } else {

                        // Blank or missing end text after expiry hides the whole tag card of the
                        // active layout.
                        if (regularVerticalLayout.getVisibility() == VISIBLE)
                            tag_layout.setVisibility(GONE);
                        else if (snapToGridFullListLayout.getVisibility() == VISIBLE)
                            snapToGridFullTagLayout.setVisibility(GONE);
                        else if (leftListWidgetLayout.getVisibility() == VISIBLE)
                            leftListTagLayout.setVisibility(GONE);
                        else if (rightListWidgetLayout.getVisibility() == VISIBLE)
                            rightListTagLayout.setVisibility(GONE);
                        else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE)
                            snapToGridTagLayout.setVisibility(GONE);

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // Fallback for every other tag type, including null. The text must be non-null and not
            // whitespace-only, the same rule as the html branch.
            if (!TextUtils.isEmpty(tagText[0]) && !"".equalsIgnoreCase(tagText[0].trim())) {
                // Unlike the html branch, plain text is passed through getNextLineSupportedText
                // before display.
                tagText[0] = NdnUtils.getNextLineSupportedText(tagText[0]);

                if (regularVerticalLayout.getVisibility() == VISIBLE) {

                    tagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");

                    tag_layout.setVisibility(VISIBLE);
                    tagLeftText.setText(tagText[0]);
                    // INVISIBLE keeps the right view's layout space while only the left text is
                    // shown.
                    tagRightText.setVisibility(INVISIBLE);

                } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) {

                    snapToGridFullTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "leftOnly");
                    snapToGridFullTagLayout.setVisibility(VISIBLE);
                    // The right view is hidden before the text is set here, in the opposite order
                    // from the other layouts. Both steps complete before the next layout pass, so
                    // the order does not change what is drawn.
                    snapToGridFullTagRightText.setVisibility(INVISIBLE);
                    snapToGridFullTagLeftText.setText(tagText[0]);

                } else if (leftListWidgetLayout.getVisibility() == VISIBLE) {

                    leftListTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "leftOnly");
                    leftListTagLayout.setVisibility(VISIBLE);
                    leftListTagLeftText.setText(tagText[0]);
                    leftListTagRightText.setVisibility(INVISIBLE);

                } else if (rightListWidgetLayout.getVisibility() == VISIBLE) {

                    rightListTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "leftOnly");
                    rightListTagLayout.setVisibility(VISIBLE);
                    rightListTagLeftText.setText(tagText[0]);
                    rightListTagRightText.setVisibility(INVISIBLE);

                } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {

                    snapToGridTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "leftOnly");
                    snapToGridTagLayout.setVisibility(VISIBLE);
                    snapToGridTagLeftText.setText(tagText[0]);
                    snapToGridTagRightText.setVisibility(INVISIBLE);
                }
            } else {

                // Empty or whitespace-only plain text hides the tag card of the active layout.
                if (regularVerticalLayout.getVisibility() == VISIBLE)
                    tag_layout.setVisibility(GONE);
                else if (snapToGridFullListLayout.getVisibility() == VISIBLE)
                    snapToGridFullTagLayout.setVisibility(GONE);
                else if (leftListWidgetLayout.getVisibility() == VISIBLE)
                    leftListTagLayout.setVisibility(GONE);
                else if (rightListWidgetLayout.getVisibility() == VISIBLE)
                    rightListTagLayout.setVisibility(GONE);
                else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE)
                    snapToGridTagLayout.setVisibility(GONE);

            }

        }
    }

    public void setVisitorListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener=visitListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener=widgetClickListener;
    }
}
