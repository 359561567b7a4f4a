package com.evleno.ndn_sdk.view.widgets;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.adapter.NdnListViewV2Adapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import org.json.JSONObject;

/**
 * Hosts several alternative layouts (regular banner, left and right list banners, the two
 * snap-to-grid lists and the product layouts) and observes the host lifecycle. The attach and
 * restore logic below acts on whichever layout is visible.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    View regularVerticalLayout;

    public CardView tag_layout;

    public LinearLayout call_out_layout;

    WidgetDataItems widgetDataItem;

    String pageType;


    // Banner widget
    public NdnDynamicHeightImageView banner_v2_img;

    public NdnDynamicHeightImageView logo_image;

    public TextView tagLeftText;
    public TextView tagRightText;

    public CardView productTagLayout;

    public TextView productTagLeftText;
    public TextView productTagRightText;

    public TextView productMessageText;

    View leftListWidgetLayout;

    public CardView leftListTagLayout;

    public LinearLayout leftListCallOutLayout;

    public NdnDynamicHeightImageView leftListBannerV2Img;

    public TextView leftListTagLeftText;


    public TextView leftListTagRightText;

    View rightListWidgetLayout;

    public CardView rightListTagLayout;

    public LinearLayout rightListCallOutLayout;

    public NdnDynamicHeightImageView rightListBannerV2Img;

    public TextView rightListTagLeftText;

    public TextView rightListTagRightText;


    View snapToGridListOnlyLayout;

    public CardView snapToGridTagLayout;

    public TextView snapToGridTagLeftText;


    public TextView snapToGridTagRightText;

    View snapToGridFullListLayout;

    public CardView snapToGridFullTagLayout;

    LinearLayout snapToGridFullCallOutLayout;

    NdnDynamicHeightImageView snapToGridFullBannerV2Img;

    NdnDynamicHeightImageView snapToGridFullLogoImage;

    NdnDynamicHeightImageView productImg;
    TextView snapToGridFullTagLeftText;


    TextView snapToGridFullTagRightText;
    WidgetDataParameters widgetDataParameters;
    View productWidgetLayout;
    View productWidgetAsListViewLayout;

    LifecycleOwner lifecycle;

    CountDownTimer timer;

    /**
     * The instant the countdown ends. It is the only source for the remaining time after a
     * reattach.
     */
    Date finalDate;
    /**
     * Set false only by clearBannerImage. Detaching keeps it true so reattaching can resume.
     */
    boolean isRunning = false;
    WidgetDataItemParams widgetDataItemParameters;
    /**
     * The check is case-insensitive, and any value other than "left" is handled as right
     * alignment.
     */
    String tagTimerAlignment = "right";
    NdnSDK.NdnErrorLogger errorLogListener;

    public ArrayList<String> productWishList;

    ImageSource imageSource;

    NdnListViewV2Adapter ndnListViewForSnapToGridListOnlyV2Adapter;
    NdnListViewV2Adapter ndnListViewForFullSnapToGridV2Adapter;
    Map<String, SectionResult> sectionMap;
    /**
     * Padding settings passed both to timerStart and to setPaddingForTagText when the end text is
     * shown.
     */
    JSONObject tagPaddingJson;


    /**
     * Resets the widget before it is bound to new data. Every view is null-checked, so this can
     * run whatever layout was bound.
     */
    public void clearBannerImage() {
        imageSource = null;
        widgetDataItem = null;
        widgetDataParameters = null;
        widgetDataItemParameters = null;

        if (banner_v2_img != null) {
            NdnImageLoader.getInstance().clear(banner_v2_img);
            // Zeroes the view's bounds until the next layout pass.
            banner_v2_img.layout(0, 0, 0, 0);
        }

        if (logo_image != null) {
            NdnImageLoader.getInstance().clear(logo_image);
            logo_image.layout(0, 0, 0, 0);
        }

        if (leftListTagLeftText != null) {
            leftListTagLeftText.setText("");
        }
        if (leftListTagRightText != null) {
            leftListTagRightText.setText("");
        }
        if (productTagLeftText != null) {
            productTagLeftText.setText("");
        }
        if (productTagRightText != null) {
            productTagRightText.setText("");
        }
        if (snapToGridTagLeftText != null) {
            snapToGridTagLeftText.setText("");
        }
        if (snapToGridTagRightText != null) {
            snapToGridTagRightText.setText("");
        }
        if (snapToGridFullTagLeftText != null) {
            snapToGridFullTagLeftText.setText("");
        }
        if (snapToGridFullTagRightText != null) {
            snapToGridFullTagRightText.setText("");
        }
        if (rightListTagLeftText != null) {
            rightListTagLeftText.setText("");
        }
        if (rightListTagRightText != null) {
            rightListTagRightText.setText("");
        }
        if (tagLeftText != null) {
            tagLeftText.setText("");
        }
        if (tagRightText != null) {
            tagRightText.setText("");
        }
        if(snapToGridFullBannerV2Img!=null){
            NdnImageLoader.getInstance().clear(snapToGridFullBannerV2Img);
            snapToGridFullBannerV2Img.layout(0, 0, 0, 0);
        }
        if(snapToGridFullLogoImage!=null){
            NdnImageLoader.getInstance().clear(snapToGridFullLogoImage);
            snapToGridFullLogoImage.layout(0, 0, 0, 0);
        }
        if(leftListBannerV2Img!=null){
            NdnImageLoader.getInstance().clear(leftListBannerV2Img);
            leftListBannerV2Img.layout(0, 0, 0, 0);
        }
        if(rightListBannerV2Img!=null){
            NdnImageLoader.getInstance().clear(rightListBannerV2Img);
            rightListBannerV2Img.layout(0, 0, 0, 0);
        }
        if (productMessageText != null) {
            productMessageText.setText("");
        }
        if (productImg != null) {
            NdnImageLoader.getInstance().clear(productImg);
        }
        if (productTagLayout != null) {
            productTagLayout.setVisibility(GONE);
        }
        // Cancelling alone does not stop a restart. isRunning is also cleared below so a later
        // attach does not resume a countdown for the old data. The timer reference itself is kept.
        if (timer != null) {
            timer.cancel();
        }
        isRunning = false;

        // The tag and call-out of a layout are reset only when that layout exists. The layout is
        // then hidden so the next bind can pick which one to show.
        if (regularVerticalLayout != null) {
            if (tag_layout != null) {
                tag_layout.setBackground(null);
                tag_layout.setVisibility(GONE);
            }

            if (call_out_layout != null) {
                call_out_layout.setBackground(null);
            }

            regularVerticalLayout.setVisibility(GONE);
        }

        if (leftListWidgetLayout != null) {
            if (leftListTagLayout != null) {
                leftListTagLayout.setBackground(null);
                leftListTagLayout.setVisibility(GONE);
            }

            if (leftListCallOutLayout != null) {
                leftListCallOutLayout.setBackground(null);
            }

            leftListWidgetLayout.setVisibility(GONE);
        }

        if (rightListWidgetLayout != null) {
            if (rightListTagLayout != null) {
                rightListTagLayout.setBackground(null);
                rightListTagLayout.setVisibility(GONE);
            }

            if (rightListCallOutLayout != null) {
                rightListCallOutLayout.setBackground(null);
            }

            rightListWidgetLayout.setVisibility(GONE);
        }

        if (snapToGridListOnlyLayout != null) {
            if (snapToGridTagLayout != null) {
                snapToGridTagLayout.setBackground(null);
                snapToGridTagLayout.setVisibility(GONE);
            }

            snapToGridListOnlyLayout.setVisibility(GONE);
        }

        if (snapToGridFullListLayout != null) {
            if (snapToGridFullTagLayout != null) {
                snapToGridFullTagLayout.setBackground(null);
                snapToGridFullTagLayout.setVisibility(GONE);
            }

            if (snapToGridFullCallOutLayout != null) {
                snapToGridFullCallOutLayout.setBackground(null);
            }

            snapToGridFullListLayout.setVisibility(GONE);
        }

        if (productWidgetLayout != null) {
            productWidgetLayout.setVisibility(GONE);
        }

        if (productWidgetAsListViewLayout != null) {
            productWidgetAsListViewLayout.setVisibility(GONE);
        }

    }

    /**
     * Expects the layout views to be bound before the widget is attached. The snap-to-grid and
     * other layouts are read without null checks.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the adapter of a visible snap-to-grid list is told about the attach.
        // onDetachedFromWindow uses the same rule.
        if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {
            if (ndnListViewForSnapToGridListOnlyV2Adapter != null)
                ndnListViewForSnapToGridListOnlyV2Adapter.bannerOfListAttachToWindow();
        }
        if (snapToGridFullListLayout.getVisibility() == VISIBLE) {
            if (ndnListViewForFullSnapToGridV2Adapter != null)
                ndnListViewForFullSnapToGridV2Adapter.bannerOfListAttachToWindow();
        }
        // Restarts only a countdown that was running when the view was detached. The remaining
        // time is recomputed from finalDate, so time spent detached is counted. For example, with
        // the end ten minutes away and three minutes detached, the timer restarts with seven
        // minutes.
        if (timer != null && isRunning) {
            if (finalDate != null && widgetDataItemParameters != null) {
                long diff = finalDate.getTime() - System.currentTimeMillis();
                if (diff > 0) {
                    timerStart(diff, widgetDataItemParameters, tagPaddingJson);
                } else {
                    // Timer already expired while detached: show the end text or hide the tag
                    String endText = widgetDataItemParameters.getTagTimerEndText();
                    // Whitespace-only end text counts as empty and leads to the hide branch below.
                    if (!TextUtils.isEmpty(endText) && !"".equalsIgnoreCase(endText.trim())) {
                        endText = NdnUtils.getNextLineSupportedText(endText);
                        // With left alignment, the end text goes into the right text view with
                        // "rightOnly" padding. Any other value puts it in the left text view with
                        // "leftOnly" padding. The text view not used is blanked so no stale
                        // countdown digits remain.
                        if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                            // Only the first visible layout in this chain gets the text. The order
                            // differs from the non-left branch, where the full snap-to-grid list
                            // is checked second.
                            if (regularVerticalLayout.getVisibility() == VISIBLE) { // banner
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                                // The tag may have been hidden when the data was bound or cleared,
                                // so it is shown again before the end text is written.
                                if (tag_layout.getVisibility() == View.GONE) {
                                    tag_layout.setVisibility(VISIBLE);
                                }
                                tagLeftText.setText("");
                                tagRightText.setText(endText);
                            } else if (leftListWidgetLayout.getVisibility() == VISIBLE) { // leftBanner
                                setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "rightOnly");

                                if (leftListTagLayout.getVisibility() == View.GONE) {
                                    leftListTagLayout.setVisibility(VISIBLE);
                                }
                                leftListTagLeftText.setText("");
                                leftListTagRightText.setText(endText);
                            } else if (rightListWidgetLayout.getVisibility() == VISIBLE) { // rightBanner
                                setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "rightOnly");

                                if (rightListTagLayout.getVisibility() == View.GONE) {
                                    rightListTagLayout.setVisibility(VISIBLE);
                                }
                                rightListTagLeftText.setText("");
                                rightListTagRightText.setText(endText);
                            } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) { // snap to grid list
                                setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "rightOnly");

                                if (snapToGridTagLayout.getVisibility() == View.GONE) {
                                    snapToGridTagLayout.setVisibility(VISIBLE);
                                }
                                snapToGridTagLeftText.setText("");
                                snapToGridTagRightText.setText(endText);
                            } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) { // full snap to grid list
                                setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "rightOnly");

                                if (snapToGridFullTagLayout.getVisibility() == View.GONE) {
                                    snapToGridFullTagLayout.setVisibility(VISIBLE);
                                }
                                snapToGridFullTagLeftText.setText("");
                                snapToGridFullTagRightText.setText(endText);
                            }
                        } else {
                            // The full snap-to-grid list is checked before the left and right list
                            // banners here, unlike in the left-alignment branch.
                            if (regularVerticalLayout.getVisibility() == VISIBLE) { // banner
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                                if (tag_layout.getVisibility() == View.GONE) {
                                    tag_layout.setVisibility(VISIBLE);
                                }
                                tagRightText.setText("");
                                tagLeftText.setText(endText);
                            } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) { // full snap to grid list
                                setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "leftOnly");
                                if (snapToGridFullTagLayout.getVisibility() == View.GONE) {
                                    snapToGridFullTagLayout.setVisibility(VISIBLE);
                                }
                                snapToGridFullTagRightText.setText("");
                                snapToGridFullTagLeftText.setText(endText);
                            } else if (leftListWidgetLayout.getVisibility() == VISIBLE) { // leftBanner
                                setPaddingForTagText(tagPaddingJson, leftListTagLeftText, leftListTagRightText, "leftOnly");

                                if (leftListTagLayout.getVisibility() == View.GONE) {
                                    leftListTagLayout.setVisibility(VISIBLE);
                                }
                                leftListTagRightText.setText("");
                                leftListTagLeftText.setText(endText);
                            } else if (rightListWidgetLayout.getVisibility() == VISIBLE) { // rightBanner
                                setPaddingForTagText(tagPaddingJson, rightListTagLeftText, rightListTagRightText, "leftOnly");

                                if (rightListTagLayout.getVisibility() == View.GONE) {
                                    rightListTagLayout.setVisibility(VISIBLE);
                                }
                                rightListTagRightText.setText("");
                                rightListTagLeftText.setText(endText);
                            } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) { // snap to grid list
                                setPaddingForTagText(tagPaddingJson, snapToGridTagLeftText, snapToGridTagRightText, "leftOnly");

                                if (snapToGridTagLayout.getVisibility() == View.GONE) {
                                    snapToGridTagLayout.setVisibility(VISIBLE);
                                }
                                snapToGridTagRightText.setText("");
                                snapToGridTagLeftText.setText(endText);
                            }
                        }
                    } else {
                        // With no end text, the expired tag is hidden on the visible layout rather
                        // than left showing a countdown.
                        if (regularVerticalLayout.getVisibility() == VISIBLE) { // banner
                            tag_layout.setVisibility(View.GONE);
                        } else if (leftListWidgetLayout.getVisibility() == VISIBLE) { // leftBanner
                            leftListTagLayout.setVisibility(View.GONE);
                        } else if (rightListWidgetLayout.getVisibility() == VISIBLE) { // rightBanner
                            rightListTagLayout.setVisibility(View.GONE);
                        } else if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) { // snap to grid list
                            snapToGridTagLayout.setVisibility(View.GONE);
                        } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) { // full snap to grid list
                            snapToGridFullTagLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the countdown but leaves isRunning true on purpose. That flag is what lets
     * onAttachedToWindow tell a paused countdown from a finished or cleared one and restart it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the attach logic, so a visible list's adapter gets a matching detach for every
        // attach.
        if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {
            if (ndnListViewForSnapToGridListOnlyV2Adapter != null)
                ndnListViewForSnapToGridListOnlyV2Adapter.bannerOfListDetachWindow();
        }
        if (snapToGridFullListLayout.getVisibility() == VISIBLE) {
            if (ndnListViewForFullSnapToGridV2Adapter != null)
                ndnListViewForFullSnapToGridV2Adapter.bannerOfListDetachWindow();
        }
        if (timer != null && isRunning) {
            timer.cancel();
        }
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger ndnErrorLogger) {
        errorLogListener = ndnErrorLogger;
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded to LifecycleDispatcher rather than handled here.
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * The owner must be non-null because its lifecycle is registered immediately.
     */
    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        registerLifecycle(lifecycle.getLifecycle());
    }

    /**
     * Stores the timer only and does not change isRunning. Detaching and clearBannerImage cancel
     * whatever timer is stored here.
     */
    public void setCountDownTimer(CountDownTimer timer) {
        this.timer = timer;
    }


    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setProductWishList(ArrayList<String> productWishList){
        this.productWishList=productWishList;
    }

}
