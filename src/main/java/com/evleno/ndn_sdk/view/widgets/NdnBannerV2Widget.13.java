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
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

/*
 * Countdown timer for the banner tag: writes the tag text and the remaining time into
 * whichever layout is visible, and shows or hides the tag layouts when the timer ticks
 * and finishes.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {


    /**
     * These are alternative layouts. Every branch checks them in this same order and acts only on
     * the first visible one, so at most one of them is expected to be visible at a time.
     */
    View regularVerticalLayout,snapToGridFullListLayout,leftListWidgetLayout,rightListWidgetLayout,snapToGridListOnlyLayout ;


    boolean isRunning = false;


    /**
     * Each layout has a left and a right tag text view. One holds the countdown and the other
     * holds the tag text, depending on tagTimerAlignment.
     */
    public TextView tagLeftText,tagRightText,
             leftListTagLeftText, leftListTagRightText, rightListTagLeftText, rightListTagRightText,
            snapToGridTagLeftText, snapToGridTagRightText;

    TextView snapToGridFullTagLeftText,snapToGridFullTagRightText;


    /**
     * Each is the tag container of the matching layout and is shown or hidden as a whole.
     */
    public CardView tag_layout,snapToGridFullTagLayout,leftListTagLayout, rightListTagLayout, snapToGridTagLayout;


    CountDownTimer timer;

    /**
     * Any value other than "left" (ignoring case), including null, is treated as right-aligned.
     */
    String tagTimerAlignment="right";




    /**
     * Starts or restarts the tag countdown. The tag text is written once, right away, to the side
     * opposite the timer; the timer text then goes to the timer's side on every tick. Only the
     * first visible layout, checked in the fixed order regular, snap-to-grid full, left list,
     * right list, snap-to-grid list only, is updated. If none is visible, nothing is written.
     */
    public void timerStart(long tagTimerInMillis, WidgetDataItemParams widgetDataItemParameters, JSONObject paddingJson) {


            // Cancels the previous countdown so that its ticks and its onFinish cannot overwrite
            // the texts of the new one. CountDownTimer.cancel() does not call onFinish, so
            // isRunning keeps its last value.
            if(timer!=null){
                timer.cancel();
            }
            // Held in a one-element array because the value is reassigned below, and the anonymous
            // CountDownTimer can only capture an effectively final local. The array reference
            // stays final while its content changes.
            String[] tagText = new String[1];
            tagText[0] = widgetDataItemParameters.getTagText();
            tagText[0] = NdnUtils.getNextLineSupportedText(tagText[0]);//convert \n into next line






            // A left-aligned timer puts the tag text in the right view, and any other alignment
            // puts it in the left view, leaving the other side for the countdown.
            if ("left".equalsIgnoreCase(tagTimerAlignment)) {




                if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                    tagRightText.setText(tagText[0]);
                }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                    snapToGridFullTagRightText.setText(tagText[0]);

                }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                    leftListTagRightText.setText(tagText[0]);
                }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                    rightListTagRightText.setText(tagText[0]);
                }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                    snapToGridTagRightText.setText(tagText[0]);
                }




            } else { //timer is not aligned left


                if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                    tagLeftText.setText(tagText[0]);
                }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                    snapToGridFullTagLeftText.setText(tagText[0]);

                }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                    leftListTagLeftText.setText(tagText[0]);
                }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                    rightListTagLeftText.setText(tagText[0]);
                }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                    snapToGridTagLeftText.setText(tagText[0]);
                }






            }

            // Ticks every 1000 ms, so the display changes about once a second. Because the
            // countdown starts at the full duration, the first tick comes right after start().
            timer = new CountDownTimer(tagTimerInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Set on every tick, so the flag becomes true only once the first tick has
                    // run, not when start() is called.
                    isRunning = true;
                    // Splits the remaining time into whole days, hours, minutes and seconds by
                    // taking each unit off in turn. For example, 90061000 ms gives 1 day, 1 hour,
                    // 1 minute and 1 second.
                    long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    String timerText;
                    // With days, every unit is shown and days are not zero-padded: 90061000 ms
                    // shows "1d : 01h : 01m : 01s". With no days and no hours, only minutes and
                    // seconds are shown: 125000 ms shows "02m : 05s". Otherwise hours lead, for
                    // example "03h : 00m : 09s".
                    if (days > 0) {
                        timerText = days + "d : " + (hours > 9 ? "" : "0") + hours + "h : " + (minutes > 9 ? "" : "0") + minutes + "m : " + (seconds > 9 ? "" : "0") + seconds + "s";
                    } else if (hours == 0) {
                        timerText = (minutes > 9 ? "" : "0") + minutes + "m : " + (seconds > 9 ? "" : "0") + seconds + "s";
                    } else {
                        timerText = (hours > 9 ? "" : "0") + hours + "h : " + (minutes > 9 ? "" : "0") + minutes + "m : " + (seconds > 9 ? "" : "0") + seconds + "s";
                    }

                    if("left".equalsIgnoreCase(tagTimerAlignment)){

                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            // The separating space sits on the side facing the tag text and is
                            // added only when the tag text is not empty. TextUtils.isEmpty also
                            // treats null as empty.
                            tagLeftText.setText(timerText + (TextUtils.isEmpty(tagText[0])?"":" "));
                        }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                            snapToGridFullTagLeftText.setText(timerText+ (TextUtils.isEmpty(tagText[0])?"":" "));

                        }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                            leftListTagLeftText.setText(timerText+ (TextUtils.isEmpty(tagText[0])?"":" "));
                        }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                            rightListTagLeftText.setText(timerText+ (TextUtils.isEmpty(tagText[0])?"":" "));
                        }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                            snapToGridTagLeftText.setText(timerText+ (TextUtils.isEmpty(tagText[0])?"":" "));
                        }


                    }else{

                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            tagRightText.setText((TextUtils.isEmpty(tagText[0])?"":" ") + timerText);
                        }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                            snapToGridFullTagRightText.setText((TextUtils.isEmpty(tagText[0])?"":" ") + timerText);

                        }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                            leftListTagRightText.setText((TextUtils.isEmpty(tagText[0])?"":" ") + timerText);
                        }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                            rightListTagRightText.setText((TextUtils.isEmpty(tagText[0])?"":" ") + timerText);

                        }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                            snapToGridTagRightText.setText((TextUtils.isEmpty(tagText[0])?"":" ") + timerText);
                        }

                    }



                    // This block runs only while all five tag cards are GONE, so it normally runs
                    // on the first tick and is skipped once a card is shown. If any card is
                    // VISIBLE or INVISIBLE, no card is switched on and no padding is set here.
                    if (tag_layout.getVisibility() == View.GONE && snapToGridFullTagLayout.getVisibility() == View.GONE
                            && leftListTagLayout.getVisibility() == View.GONE
                            && rightListTagLayout.getVisibility() == View.GONE
                            && snapToGridTagLayout.getVisibility() == View.GONE //if all tag layouts are hidden, show the tag layout of the visible layout
                    ) {


                        if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                            tag_layout.setVisibility(View.VISIBLE);
                            // Only the right text view is forced visible here; the left one keeps
                            // its current visibility.
                            if (tagRightText.getVisibility() != View.VISIBLE) {
                                tagRightText.setVisibility(View.VISIBLE);
                            }
                            // Padding depends on the trimmed tag text, so whitespace-only text
                            // gets padding on the timer's side only. That is "leftOnly" when the
                            // timer is left-aligned and "rightOnly" otherwise; real text gets
                            // "both". Calling trim() here requires the tag text to be non-null.
                            if(TextUtils.isEmpty(tagText[0].trim())){
                                if("left".equalsIgnoreCase(tagTimerAlignment)){
                                    setPaddingForTagText(paddingJson,tagLeftText,tagRightText,"leftOnly");
                                }else{
                                    setPaddingForTagText(paddingJson,tagLeftText,tagRightText,"rightOnly");
                                }
                            }else{
                                setPaddingForTagText(paddingJson,tagLeftText,tagRightText,"both");
                            }
                        }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                            snapToGridFullTagLayout.setVisibility(View.VISIBLE);
                            if (snapToGridFullTagRightText.getVisibility() != View.VISIBLE) {
                                snapToGridFullTagRightText.setVisibility(View.VISIBLE);
                            }
                            if(TextUtils.isEmpty(tagText[0].trim())){
                                if("left".equalsIgnoreCase(tagTimerAlignment)){
                                    setPaddingForTagText(paddingJson,snapToGridFullTagLeftText,snapToGridFullTagRightText,"leftOnly");
                                }else{
                                    setPaddingForTagText(paddingJson,snapToGridFullTagLeftText,snapToGridFullTagRightText,"rightOnly");
                                }
                            }else{
                                setPaddingForTagText(paddingJson,snapToGridFullTagLeftText,snapToGridFullTagRightText,"both");
                            }
                        }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                            leftListTagLayout.setVisibility(View.VISIBLE);
                            if (leftListTagRightText.getVisibility() != View.VISIBLE) {
                                leftListTagRightText.setVisibility(View.VISIBLE);
                            }
                            if(TextUtils.isEmpty(tagText[0].trim())){
                                if("left".equalsIgnoreCase(tagTimerAlignment)){
                                    setPaddingForTagText(paddingJson,leftListTagLeftText,leftListTagRightText,"leftOnly");
                                }else{
                                    setPaddingForTagText(paddingJson,leftListTagLeftText,leftListTagRightText,"rightOnly");
                                }
                            }else{
                                setPaddingForTagText(paddingJson,leftListTagLeftText,leftListTagRightText,"both");
                            }
                        }else if(rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                            rightListTagLayout.setVisibility(View.VISIBLE);
                            if (rightListTagRightText.getVisibility() != View.VISIBLE) {
                                rightListTagRightText.setVisibility(View.VISIBLE);
                            }
                            if(TextUtils.isEmpty(tagText[0].trim())){
                                if("left".equalsIgnoreCase(tagTimerAlignment)){
                                    setPaddingForTagText(paddingJson,rightListTagLeftText,rightListTagRightText,"leftOnly");
                                }else{
                                    setPaddingForTagText(paddingJson,rightListTagLeftText,rightListTagRightText,"rightOnly");
                                }
                            }else{
                                setPaddingForTagText(paddingJson,rightListTagLeftText,rightListTagRightText,"both");
                            }
                        }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                            snapToGridTagLayout.setVisibility(View.VISIBLE);
                            if (snapToGridTagRightText.getVisibility() != View.VISIBLE) {
                                snapToGridTagRightText.setVisibility(View.VISIBLE);
                            }
                            if(TextUtils.isEmpty(tagText[0].trim())){
                                if("left".equalsIgnoreCase(tagTimerAlignment)){
                                    setPaddingForTagText(paddingJson,snapToGridTagLeftText,snapToGridTagRightText,"leftOnly");
                                }else{
                                    setPaddingForTagText(paddingJson,snapToGridTagLeftText,snapToGridTagRightText,"rightOnly");
                                }
                            }else{
                                setPaddingForTagText(paddingJson,snapToGridTagLeftText,snapToGridTagRightText,"both");
                            }
                        }




                    }
                }

                // Marks the timer as stopped and then either hides the visible layout's tag card
                // or shows the end text in place of the tag text.
                @Override
                public void onFinish() {
                    isRunning = false;
                    String tagtimerEndText = widgetDataItemParameters.getTagTimerEndText();
                    // The second check catches end text made only of whitespace, which
                    // TextUtils.isEmpty does not treat as empty. In that case the tag card of the
                    // first visible layout is hidden.
                    if (TextUtils.isEmpty(tagtimerEndText) || "".equalsIgnoreCase(tagtimerEndText.trim())) {
                        if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                            tag_layout.setVisibility(View.GONE);
                        }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                            snapToGridFullTagLayout.setVisibility(View.GONE);
                        }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                            leftListTagLayout.setVisibility(View.GONE);
                        }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                            rightListTagLayout.setVisibility(View.GONE);
                        }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                            snapToGridTagLayout.setVisibility(View.GONE);

                        }

                    } else {
                        tagtimerEndText = NdnUtils.getNextLineSupportedText(tagtimerEndText);


                        // With a left-aligned timer, the left view held the countdown, so it is
                        // cleared. The end text replaces the tag text in the right view, and
                        // padding moves to the right side only.
                        if("left".equalsIgnoreCase(tagTimerAlignment)){
                            if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                                setPaddingForTagText(paddingJson,tagLeftText,tagRightText,"rightOnly");
                                tagLeftText.setText("");
                                tagRightText.setText(tagtimerEndText);
                            }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                                setPaddingForTagText(paddingJson,snapToGridFullTagLeftText,snapToGridFullTagRightText,"rightOnly");
                                snapToGridFullTagLeftText.setText("");
                                snapToGridFullTagRightText.setText(tagtimerEndText);
                            }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                                setPaddingForTagText(paddingJson,leftListTagLeftText,leftListTagRightText,"rightOnly");
                                leftListTagLeftText.setText("");
                                leftListTagRightText.setText(tagtimerEndText);
                            }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                                setPaddingForTagText(paddingJson,rightListTagLeftText,rightListTagRightText,"rightOnly");
                                rightListTagLeftText.setText("");
                                rightListTagRightText.setText(tagtimerEndText);
                            }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                                setPaddingForTagText(paddingJson,snapToGridTagLeftText,snapToGridTagRightText,"rightOnly");
                                snapToGridTagLeftText.setText("");
                                snapToGridTagRightText.setText(tagtimerEndText);

                            }







                        }else{

                            // With a right-aligned timer, the countdown was in the right view, so
                            // it is cleared. The end text replaces the tag text in the left view,
                            // with padding on the left side only.
                            if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                                setPaddingForTagText(paddingJson,tagLeftText,tagRightText,"leftOnly");
                                tagRightText.setText("");
                                tagLeftText.setText(tagtimerEndText);
                            }else if(snapToGridFullListLayout.getVisibility() ==View.VISIBLE){
                                setPaddingForTagText(paddingJson,snapToGridFullTagLeftText,snapToGridFullTagRightText,"leftOnly");
                                snapToGridFullTagRightText.setText("");
                                snapToGridFullTagLeftText.setText(tagtimerEndText);
                            }else if(leftListWidgetLayout.getVisibility()==View.VISIBLE ){
                                setPaddingForTagText(paddingJson,leftListTagLeftText,leftListTagRightText,"leftOnly");
                                leftListTagRightText.setText("");
                                leftListTagLeftText.setText(tagtimerEndText);
                            }else if (rightListWidgetLayout.getVisibility()==View.VISIBLE ){
                                setPaddingForTagText(paddingJson,rightListTagLeftText,rightListTagRightText,"leftOnly");
                                rightListTagRightText.setText("");
                                rightListTagLeftText.setText(tagtimerEndText);
                            }else if(snapToGridListOnlyLayout.getVisibility() ==View.VISIBLE){
                                setPaddingForTagText(paddingJson,snapToGridTagLeftText,snapToGridTagRightText,"leftOnly");
                                snapToGridTagRightText.setText("");
                                snapToGridTagLeftText.setText(tagtimerEndText);

                            }




                        }


                    }
                }
            }.start();
    }

}
