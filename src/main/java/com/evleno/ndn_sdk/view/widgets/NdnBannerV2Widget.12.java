package com.evleno.ndn_sdk.view.widgets;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import java.util.Date;
import org.json.JSONObject;

/**
 * Banner widget whose tag can carry a countdown; the start and stop lifecycle callbacks pause and
 * resume it against the fixed end time in finalDate.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    String tagTimerAlignment = "right";
    CountDownTimer timer;
    WidgetDataItemParams widgetDataItemParameters;
    boolean isRunning = false;
    JSONObject tagPaddingJson;
    Date finalDate;
    public CardView leftListTagLayout;
    public TextView leftListTagLeftText;
    public TextView leftListTagRightText;
    View leftListWidgetLayout;
    View regularVerticalLayout;
    public CardView rightListTagLayout;
    public TextView rightListTagLeftText;
    public TextView rightListTagRightText;
    View rightListWidgetLayout;
    View snapToGridFullListLayout;
    public CardView snapToGridFullTagLayout;
    TextView snapToGridFullTagLeftText;
    TextView snapToGridFullTagRightText;
    View snapToGridListOnlyLayout;
    public CardView snapToGridTagLayout;
    public TextView snapToGridTagLeftText;
    public TextView snapToGridTagRightText;
    public TextView tagLeftText;
    public TextView tagRightText;
    public CardView tag_layout;

    // Resumes the countdown if time remains; otherwise shows the end text in the visible layout's tag, or hides the tag.
    @Override
    public void start() {
        // Does nothing unless a countdown was set up earlier and all of its state is present.
        // isRunning is never cleared here, so the same checks apply on every resume.
        if (timer != null && (isRunning) && finalDate != null && widgetDataItemParameters != null) {
            // Remaining time uses the wall clock, so time spent stopped is counted. With finalDate
            // 90,000 ms ahead, the timer restarts with 90,000. At zero or below, the deadline has
            // passed.
            long diffInMillies = finalDate.getTime() - System.currentTimeMillis();
            if (diffInMillies > 0) {
                timerStart(diffInMillies, widgetDataItemParameters, tagPaddingJson);
            } else {
                String tagTimerEndText = widgetDataItemParameters.getTagTimerEndText();
                // TextUtils.isEmpty covers null and ""; the trim check also treats whitespace-only
                // text such as "  " as no text.
                if (!TextUtils.isEmpty(tagTimerEndText) && !"".equalsIgnoreCase(tagTimerEndText.trim())) {
                    tagTimerEndText = NdnUtils.getNextLineSupportedText(tagTimerEndText);
                    // The case-insensitive match is against "left" only. With "left", the end text
                    // goes in the right-hand view with "rightOnly" padding. Any other value,
                    // including the default "right", puts it in the left-hand view.
                    if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                        // Only the first visible layout in this order is updated. If none of the
                        // five is visible, nothing changes.
                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                            // Only GONE is switched back to visible. A tag that is INVISIBLE keeps
                            // that state.
                            if (tag_layout.getVisibility() == View.GONE) {
                                tag_layout.setVisibility(View.VISIBLE);
                            }
                            // Clears the other half of the tag so earlier countdown text does not
                            // stay next to the end text.
                            tagLeftText.setText("");
                            tagRightText.setText(tagTimerEndText);
                        } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "rightOnly");
                            if (snapToGridFullTagLayout.getVisibility() == View.GONE) {
                                snapToGridFullTagLayout.setVisibility(View.VISIBLE);
                            }
                            snapToGridFullTagLeftText.setText("");
                            snapToGridFullTagRightText.setText(tagTimerEndText);
                        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "rightOnly");
                            if (leftListTagLayout.getVisibility() == View.GONE) {
                                leftListTagLayout.setVisibility(View.VISIBLE);
                            }
                            leftListTagLeftText.setText("");
                            leftListTagRightText.setText(tagTimerEndText);
                        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "rightOnly");
                            if (rightListTagLayout.getVisibility() == View.GONE) {
                                rightListTagLayout.setVisibility(View.VISIBLE);
                            }
                            rightListTagLeftText.setText("");
                            rightListTagRightText.setText(tagTimerEndText);
                        } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "rightOnly");
                            if (snapToGridTagLayout.getVisibility() == View.GONE) {
                                snapToGridTagLayout.setVisibility(View.VISIBLE);
                            }
                            snapToGridTagLeftText.setText("");
                            snapToGridTagRightText.setText(tagTimerEndText);
                        }
                    } else {
                        // Mirrors the branch above with the two text views swapped.
                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                            if (tag_layout.getVisibility() == View.GONE) {
                                tag_layout.setVisibility(View.VISIBLE);
                            }
                            tagRightText.setText("");
                            tagLeftText.setText(tagTimerEndText);
                        } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "leftOnly");
                            if (snapToGridFullTagLayout.getVisibility() == View.GONE) {
                                snapToGridFullTagLayout.setVisibility(View.VISIBLE);
                            }
                            snapToGridFullTagRightText.setText("");
                            snapToGridFullTagLeftText.setText(tagTimerEndText);
                        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "leftOnly");
                            if (leftListTagLayout.getVisibility() == View.GONE) {
                                leftListTagLayout.setVisibility(View.VISIBLE);
                            }
                            leftListTagRightText.setText("");
                            leftListTagLeftText.setText(tagTimerEndText);
                        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "leftOnly");
                            if (rightListTagLayout.getVisibility() == View.GONE) {
                                rightListTagLayout.setVisibility(View.VISIBLE);
                            }
                            rightListTagRightText.setText("");
                            rightListTagLeftText.setText(tagTimerEndText);
                        } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "leftOnly");
                            if (snapToGridTagLayout.getVisibility() == View.GONE) {
                                snapToGridTagLayout.setVisibility(View.VISIBLE);
                            }
                            snapToGridTagRightText.setText("");
                            snapToGridTagLeftText.setText(tagTimerEndText);
                        }
                    }
                } else {
                    // With no usable end text, the tag of the visible layout is hidden once the
                    // countdown has run out.
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        tag_layout.setVisibility(View.GONE);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        snapToGridFullTagLayout.setVisibility(View.GONE);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        leftListTagLayout.setVisibility(View.GONE);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        rightListTagLayout.setVisibility(View.GONE);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        snapToGridTagLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Only cancels the timer. isRunning stays true, so a later start() can resume counting from
     * finalDate instead of restarting from the full duration.
     */
    @Override
    public void stop() {
        if (isRunning && timer != null) {
            timer.cancel();
        }
    }
}
