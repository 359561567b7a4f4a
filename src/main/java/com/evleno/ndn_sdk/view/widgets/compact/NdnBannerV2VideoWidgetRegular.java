/*
 * Renders one banner item as a card holding a video player, an optional tag (plain text, HTML or a
 * live countdown), up to three call-out lines and a title and description area, all styled from
 * JSON in the widget's parameters. Each of the three update methods stores the widget and item
 * data in fields and then calls bindBannerV2Data, which applies the banner, text, call-out and tag
 * styles, hands the player its size, and fills in the text. The banner's individual corner radii
 * are saved in a map that the call-out styling reads afterwards, so banner styling has to run
 * first. A countdown tag keeps its end time, padding JSON and running flag in fields, so lifecycle
 * callbacks and window attach and detach can cancel the timer and restart it from the time that
 * remains. recycleBannerV2VideoRegular clears that state and stops the player before the view is
 * bound again.
 */
package com.evleno.ndn_sdk.view.widgets.compact;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MyLifecycleObserver so the tag countdown can be stopped and restarted with the host
 * lifecycle registered in setLifeCycle.
 */
public class NdnBannerV2VideoWidgetRegular extends LinearLayout implements MyLifecycleObserver {
    /**
     * End instant of the countdown tag, built from the item's tag timer end. start() and
     * onAttachedToWindow recompute the remaining time from it.
     */
    Date finalDate;
    /**
     * Timer currently driving the tag text, set by timerStart or setCountDownTimer. timerStart
     * cancels any earlier one before it creates its own.
     */
    CountDownTimer timer;
    /**
     * Set true on each tick and false on finish or recycle. stop and detach cancel the timer
     * without clearing this flag, and that is what lets start() and onAttachedToWindow restart the
     * countdown.
     */
    boolean isRunning = false;
    /**
     * Context captured at construction and passed to the font-family helper for every styled text
     * view.
     */
    Context context;
    /**
     * Optional sink for styling and parsing errors. Every use checks it for null first.
     */
    NdnSDK.NdnErrorLogger errorLogListener;

    //alignment on the basis of position of timer i.e. start or end.
    String tagTimerAlignment = "right";

    //alignment on the basis of position of tag.
    String tagAlignment = "left";
    /**
     * Media source for the player and, when non-null, the source of the player's height-to-width
     * ratio. The carousel and horizontal-list binds replace it only when the item has at least one
     * image.
     */
    ImageSource imageSource;
    String pageType;
    WidgetToRender widgetToRender;
    WidgetDataItems widgetDataItem;
    WidgetDataParameters widgetDataParameters;
    Map<String, SectionResult> sectionMap;
    /**
     * Tag padding JSON from the last setTagText call, kept so that timer restarts reuse the same
     * padding.
     */
    JSONObject tagPaddingJson;
    LifecycleOwner lifecycle;
    /**
     * Raw corner values from the banner's individualCornerRadius, not converted to px.
     * setCallOutStyle reads bottomLeft and bottomRight from this map, and destroy sets it to null,
     * which that reader guards against.
     */
    private Map<String, Integer> bannerIndividualCornersMap = new HashMap<>();
    /**
     * Supplies the placeholder for the current position that is handed to the video player.
     */
    NdnPlaceholderHandler placeholderHandler;
    /**
     * Adapter position of the bound item, forwarded to the placeholder lookup and to the player.
     */
    int position = 0;
    /**
     * Per-item text data: title, sub-title, call-outs and tag. A null value hides the text
     * container, the call-outs and the tag.
     */
    WidgetDataItemParams widgetDataItemParameters;
    public CardView banner_card_view;
    public CardView regularBannerCardInnerView;
    public NdnVideoWidget v2VideoWidget;
    public RelativeLayout tag_parent_layout;
    public CardView tag_layout;
    public TextView tagLeftText;
    public TextView tagRightText;
    public TextView call_out_text;
    public TextView callOutTextTwo;
    public TextView callOutTextThree;
    public LinearLayout textContainerV2;
    public TextView banner_v2_title;
    public TextView banner_v2_description;
    public LinearLayout call_out_layout;

    /**
     * Every constructor ends in init, so the layout is inflated and the view fields are resolved
     * however the view is created.
     */
    public NdnBannerV2VideoWidgetRegular(Context context) {
        super(context);
        init(context);
    }

    public NdnBannerV2VideoWidgetRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnBannerV2VideoWidgetRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This four-argument form is limited to API 21 and above, matching the LinearLayout super
     * constructor it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnBannerV2VideoWidgetRegular(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout into this view and resolves the child views. The placeholder handler is
     * created here so it exists before any bind asks it for a placeholder.
     */
    private void init(Context context) {
        this.context = context;
        placeholderHandler = new NdnPlaceholderHandler();
        // With this view given as the root, the layout's contents are attached under this
        // LinearLayout and the returned view is this same root, so the lookups search the inflated
        // children.
        View view = inflate(getContext(), R.layout.ndn_banner_v2_video_regular_layout, this);
        findViewByItem(view);
    }

    /**
     * Binds each public view field to its layout id. Most later methods use these fields without
     * null checks.
     */
    private void findViewByItem(View view) {
        banner_card_view = view.findViewById(R.id.banner_card_view);
        regularBannerCardInnerView = view.findViewById(R.id.banner_card_inner_view);
        v2VideoWidget = view.findViewById(R.id.v2_videoWidget);
        tag_parent_layout = view.findViewById(R.id.tag_parent_layout);
        tag_layout = view.findViewById(R.id.tag_layout);
        tagLeftText = view.findViewById(R.id.tag_left_text);
        tagRightText = view.findViewById(R.id.tag_right_text);
        call_out_layout = view.findViewById(R.id.call_out_layout);
        call_out_text = view.findViewById(R.id.call_out_text);
        callOutTextTwo = view.findViewById(R.id.call_out_text_two);
        callOutTextThree = view.findViewById(R.id.call_out_text_three);
        textContainerV2 = view.findViewById(R.id.text_container_v2);
        banner_v2_title = view.findViewById(R.id.banner_v2_title);
        banner_v2_description = view.findViewById(R.id.banner_v2_description);
    }

    /**
     * Applies every style and all content from the current fields, so callers must set
     * widgetDataParameters, widgetDataItemParameters, imageSource, widgetToRender and position
     * first. Banner style runs before call-out style because the call-out's bottom corners come
     * from the map that banner styling fills.
     */
    private void bindBannerV2Data(int itemWidth, SectionResult sectionResult) {
        // getting banner view style: corner radius and border
        setBannerStyle(widgetDataParameters.getBannerStyleJson());

        // getting banner title style
        JSONObject titleTextStyleJson = widgetDataParameters.getBannerTitleStyleJson();

        // getting banner description style
        JSONObject descriptionStyleJson = widgetDataParameters.getBannerDescriptionStyleJson();

        // getting banner text-area style
        JSONObject textAreaJson = widgetDataParameters.getBannerTextAreaStyleJson();

        // setting styles for title text
        setBannerTitleDescStyle(banner_v2_title, titleTextStyleJson);

        // setting styles for description text
        setBannerTitleDescStyle(banner_v2_description, descriptionStyleJson);

        // setting styles for text container layout
        setBannerTextAreaStyle(textContainerV2, textAreaJson);

        // isCallOutAvailable also sets the text and visibility of the three call-out views. It
        // must run before setCallOutStyle, which styles only the visible ones.
        boolean isCallOut = isCallOutAvailable(widgetDataItemParameters);
        if (widgetDataItemParameters != null && isCallOut) {
            call_out_layout.setVisibility(View.VISIBLE);
            setCallOutStyle(widgetDataParameters.getBannerCalloutStyleJson());
        } else {
            call_out_layout.setVisibility(View.GONE);
        }

        // setting banner tag style
        setTagStyleAndValues(widgetDataParameters.getTagStyleJson(), widgetDataItemParameters, itemWidth);

        // A missing image source falls back to a height-to-width ratio of 0.5 for the player
        // height computation.
        float heightByWidthRatio = imageSource != null ? imageSource.getHeightToWidthAspectRatio() : 0.5f;
        int playerHeight = NdnImageLoader.getViewHeight(itemWidth, heightByWidthRatio);
        // The player gets the computed width and height together with this position's placeholder
        // before the text area is filled in.
        v2VideoWidget.playVideo(widgetToRender, widgetDataItem, imageSource,
                placeholderHandler.get(position), itemWidth,
                playerHeight, sectionResult, position);
        if (textContainerV2 != null) {
            if (widgetDataItemParameters != null) {
                // titleOrder decides whether the discount comes before or after the title, joined
                // by one space. With title "Shoes" and discount "20% off", "title_discount" gives
                // "20% off Shoes" and any other order gives "Shoes 20% off".
                String titleOrder = widgetDataItemParameters.getTitleOrder();
                String title = widgetDataItemParameters.getTitle();
                String desc = widgetDataItemParameters.getSubTitle();
                String titleDiscount = widgetDataItemParameters.getTitleDiscount();
                String titleLayoutText;
                if ("title_discount".equalsIgnoreCase(titleOrder)) {
                    titleLayoutText = (TextUtils.isEmpty(titleDiscount) ? "" : titleDiscount) + (TextUtils.isEmpty(title) ? "" : " " + title);
                } else {
                    titleLayoutText = (TextUtils.isEmpty(title) ? "" : title) + (TextUtils.isEmpty(titleDiscount) ? "" : " " + titleDiscount);
                }
                // The container is hidden only when both the sub-title and the combined title are
                // empty. Otherwise each line is shown or hidden on its own.
                if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(titleLayoutText)) {
                    NdnNgUtils.INSTANCE.hide(textContainerV2);
                } else {
                    NdnNgUtils.INSTANCE.isVisible(textContainerV2);
                    banner_v2_description.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
                    banner_v2_title.setVisibility(TextUtils.isEmpty(titleLayoutText) ? View.GONE : View.VISIBLE);
                    banner_v2_title.setText(titleLayoutText);
                    banner_v2_description.setText(desc);
                }
            } else {
                // A null item hides the whole text area.
                NdnNgUtils.INSTANCE.hide(textContainerV2);
            }
        }
    }

    /**
     * Fills and shows each call-out view whose text is non-blank after trimming, and hides the
     * rest. Returns true when at least one was shown. For example, callOut "  Free  " shows
     * "Free", while "   " hides that view.
     */
    private boolean isCallOutAvailable(WidgetDataItemParams extraData) {
        boolean isCallOut = false;
        if (extraData != null && extraData.getCallOut() != null && extraData.getCallOut().trim().length() > 0) {
            call_out_text.setVisibility(View.VISIBLE);
            call_out_text.setText(extraData.getCallOut().trim());
            isCallOut = true;
        } else {
            call_out_text.setVisibility(View.GONE);
        }

        if (extraData != null && extraData.getCallOutTwo() != null && extraData.getCallOutTwo().trim().length() > 0) {
            callOutTextTwo.setVisibility(View.VISIBLE);
            callOutTextTwo.setText(extraData.getCallOutTwo().trim());
            isCallOut = true;
        } else {
            callOutTextTwo.setVisibility(View.GONE);
        }

        if (extraData != null && extraData.getCallOutThree() != null && extraData.getCallOutThree().trim().length() > 0) {
            callOutTextThree.setVisibility(View.VISIBLE);
            callOutTextThree.setText(extraData.getCallOutThree().trim());
            isCallOut = true;
        } else {
            callOutTextThree.setVisibility(View.GONE);
        }
        return isCallOut;
    }

    /**
     * Builds the tag's background and text styles from tagStyleJson, then fills the tag through
     * setTagText. With no style JSON it uses a transparent rectangle, a fixed colour and a size of
     * 14. A JSONException from a required key, such as a text size, spacing, maxLines or margin
     * side, ends styling early and falls back to setTagText without padding.
     */
    private void setTagStyleAndValues(JSONObject tagStyleJson, WidgetDataItemParams extraData, int itemWidth) {
        // This branch does not update tagAlignment or tagTimerAlignment, so they keep the values
        // from the last styled bind or their defaults.
        if (tagStyleJson == null) {
            // handling tag value only.
            setTagText(extraData, null, itemWidth);
            // set default styling of tag.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.TRANSPARENT);
            shape.setShape(GradientDrawable.RECTANGLE);
            tag_layout.setBackground(shape);
            NdnUtils.setTextColor(tagLeftText, "#92001325");
            NdnUtils.setTextColor(tagRightText, "#92001325");
            NdnUtils.setTextSize(tagLeftText, "14");
            NdnUtils.setTextSize(tagRightText, "14");
        } else {
            try {
                // A background is built only for types "color" and "color_gradient" with a
                // positive alpha. Every other case ends as a transparent rectangle, either in
                // these branches or in the null check further down.
                JSONObject bkg = tagStyleJson.optJSONObject("bkg");
                GradientDrawable shape = null;
                if (bkg != null) {
                    String type = bkg.optString("type");
                    String colorStart = bkg.optString("colorStart");
                    String colorEnd = bkg.optString("colorEnd");
                    String degree = bkg.optString("degree");
                    // Alpha is a 0..1 fraction that defaults to 1 when blank and is scaled to
                    // 0..255 below. For example, "0.5" becomes 127.5, which setAlpha receives as
                    // 127.
                    float alphaValue = 1.0f;
                    if (!TextUtils.isEmpty(bkg.optString("alpha").trim())) {
                        alphaValue = NdnUtils.getFloatFromString(bkg.optString("alpha"));
                    }
                    alphaValue = 255 * alphaValue;
                    // An alpha of 0 or less skips colour parsing entirely and leaves the tag
                    // transparent.
                    if (alphaValue > 0) {
                        if ("color".equalsIgnoreCase(type)) {
                            shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            if (!"".equalsIgnoreCase(colorStart.trim())) {
                                try {
                                    // The colour passes through
                                    // NdnUtils.checkAndAppendIfColorIsWithoutPrefix before
                                    // parseColor. If parsing still fails, the shape falls back to
                                    // transparent and the error is logged.
                                    colorStart = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart.trim());
                                    shape.setColor(Color.parseColor(colorStart));
                                    shape.setAlpha((int) alphaValue);
                                } catch (Exception ex) {
                                    shape.setColor(Color.TRANSPARENT);
                                    if (errorLogListener != null) {
                                        errorLogListener.ndnErrorLog(ex);
                                    }
                                }
                            } else {
                                shape.setColor(Color.TRANSPARENT);
                            }
                        } else if ("color_gradient".equalsIgnoreCase(type)) {
                            // Both gradient ends must be non-blank, or the tag gets a transparent
                            // shape instead of a gradient. The gradient helper is not given the
                            // alpha.
                            if (TextUtils.isEmpty(colorStart) || "".equalsIgnoreCase(colorStart.trim()) ||
                                    TextUtils.isEmpty(colorEnd) || "".equalsIgnoreCase(colorEnd.trim())) {
                                shape = new GradientDrawable();
                                shape.setColor(Color.TRANSPARENT);
                            } else {
                                shape = NdnUtils.getGradientDrawable(colorStart, colorEnd, degree);
                            }
                            shape.setShape(GradientDrawable.RECTANGLE);
                        }
                    } else {
                        shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setColor(Color.TRANSPARENT);
                    }
                } else {
                    shape = new GradientDrawable();
                    shape.setColor(Color.TRANSPARENT);
                    shape.setShape(GradientDrawable.RECTANGLE);
                }

                // Only a positive radius is converted from dp to px. A value of 0 leaves square
                // corners.
                int corner_radius = 0;
                if (tagStyleJson.has("cornerRadius")) {
                    JSONObject cornerRadius = tagStyleJson.optJSONObject("cornerRadius");
                    if (cornerRadius != null) {
                        corner_radius = NdnUtils.getIntFromString(cornerRadius.optString("app"));
                    }
                    if (corner_radius > 0) {
                        corner_radius = NdnUtils.convertDpToPx(corner_radius);
                    }
                }

                // Reached when bkg had an unrecognised type with positive alpha. The radius and
                // stroke below need a non-null shape.
                if (shape == null) {
                    shape = new GradientDrawable();
                    shape.setColor(Color.TRANSPARENT);
                    shape.setShape(GradientDrawable.RECTANGLE);
                }
                shape.setCornerRadius(corner_radius);

                JSONObject border = tagStyleJson.optJSONObject("border");
                double alphaValue = 0.0d;
                int borderWidth = 0;
                String borderColor = "";
                if (border != null) {
                    // Border colour and alpha default to blank and 0, so a border object without
                    // an alpha draws no stroke.
                    borderColor = border.optString("color");
                    if (!TextUtils.isEmpty(border.optString("alpha")))
                        alphaValue = Double.parseDouble(border.optString("alpha"));
                    JSONObject bWidth = border.optJSONObject("width");
                    if (bWidth != null) {
                        borderWidth = NdnUtils.getIntFromString(bWidth.optString("app"));
                    }
                    if (!"".equalsIgnoreCase(borderColor.trim())) {
                        borderColor = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(borderColor.trim());
                    }
                }

                // The stroke is drawn only when both width and alpha are positive, and the width
                // is converted from dp first.
                if (borderWidth > 0 && alphaValue > 0.0d) {
                    borderWidth = NdnUtils.convertDpToPx(borderWidth);
                    try {
                        String colorWithAlpha = NdnNgUtils.INSTANCE.addAlphaToColor(borderColor, alphaValue);
                        // addAlphaToColor combines the colour with the 0..1 alpha. A null result,
                        // or a parse failure, still draws the stroke but in transparent.
                        shape.setStroke(borderWidth, colorWithAlpha != null ? Color.parseColor(colorWithAlpha) : Color.TRANSPARENT);
                    } catch (Exception ex) {
                        shape.setStroke(borderWidth, Color.TRANSPARENT);
                    }
                }
                tag_layout.setBackground(shape);

                // setting tag text style at alignment, color, fontFamily, size, lineSpacing, letterSpacing and maxLine.
                String tagTextType = "";
                // Without item data the tag is styled as plain text. The type decides which view
                // receives the "text" style below.
                if (extraData != null) {
                    tagTextType = extraData.getTagType();
                } else {
                    tagTextType = "text";
                }
                // For a timer tag, "left" puts the countdown in tagLeftText and the tag text in
                // tagRightText, and any other value swaps them. Both fields take their defaults
                // when the key is missing.
                tagTimerAlignment = !TextUtils.isEmpty(tagStyleJson.optString("timerAlignment")) ? tagStyleJson.optString("timerAlignment") : "right";
                tagAlignment = !TextUtils.isEmpty(tagStyleJson.optString("tagPosition")) ? tagStyleJson.optString("tagPosition") : "left";

                // The "text" style goes to the view holding the tag's own text: tagRightText for a
                // left-aligned timer, otherwise tagLeftText. Its size, lineSpacing, letterSpacing
                // and maxLines objects are required, and a missing one throws and ends styling.
                JSONObject text = tagStyleJson.optJSONObject("text");
                if (text != null) {
                    String alignment = text.optString("alignment");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, alignment);
                    } else {
                        NdnUtils.setTextViewAlignment(tagLeftText, alignment);
                    }

                    String color = text.optString("color");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, color);
                    } else {
                        NdnUtils.setTextColor(tagLeftText, color);
                    }

                    String fontWeight = null;
                    if (text.has("fontWeight")) {
                        fontWeight = text.optString("fontWeight");
                    }
                    String fontFamaily = text.optString("fontFamily");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, fontFamaily, NdnUtils.getIntFromString(fontWeight));
                    } else {
                        NdnUtils.setFontFamily(context, tagLeftText, fontFamaily, NdnUtils.getIntFromString(fontWeight));
                    }

                    JSONObject size = text.getJSONObject("size");
                    String size_app = size.optString("app");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, size_app);
                    } else {
                        NdnUtils.setTextSize(tagLeftText, size_app);
                    }

                    JSONObject lineSpacing = text.getJSONObject("lineSpacing");
                    String lineSpacingStr = lineSpacing.optString("app");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, lineSpacingStr);
                    } else {
                        NdnUtils.setTextLineSpacing(tagLeftText, lineSpacingStr);
                    }

                    JSONObject letterSpacing = text.getJSONObject("letterSpacing");
                    String letterSpacingStr = letterSpacing.optString("app");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, letterSpacingStr, size_app);
                    } else {
                        NdnUtils.setTextLetterSpacing(tagLeftText, letterSpacingStr, size_app);
                    }

                    JSONObject maxLines = text.getJSONObject("maxLines");
                    String maxLine = maxLines.optString("app");
                    if ("timer".equalsIgnoreCase(tagTextType)) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, maxLine);
                    } else {
                        NdnUtils.setTextMaxLine(tagLeftText, maxLine);
                    }
                }
                // The "textTimer" style goes to the countdown view, the opposite one from the
                // "text" style, and is applied only to timer tags.
                JSONObject textTimer = tagStyleJson.optJSONObject("textTimer");
                if ("timer".equalsIgnoreCase(tagTextType) && textTimer != null) {
                    String alignment = textTimer.optString("alignment");
                    NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, alignment);

                    String color = textTimer.optString("color");
                    NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, color);

                    String fontWeight = null;
                    if (textTimer.has("fontWeight")) {
                        fontWeight = textTimer.optString("fontWeight");
                    }
                    String fontFamaily = textTimer.optString("fontFamily");
                    NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, fontFamaily, NdnUtils.getIntFromString(fontWeight));

                    JSONObject size = textTimer.getJSONObject("size");
                    String size_app = size.optString("app");
                    NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, size_app);

                    JSONObject lineSpacing = textTimer.getJSONObject("lineSpacing");
                    String lineSpacingStr = lineSpacing.optString("app");
                    NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, lineSpacingStr);

                    JSONObject letterSpacing = textTimer.getJSONObject("letterSpacing");
                    String letterSpacingStr = letterSpacing.optString("app");
                    NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, letterSpacingStr, size_app);

                    JSONObject maxLines = textTimer.getJSONObject("maxLines");
                    String maxLine = maxLines.optString("app");
                    NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, maxLine);
                }

                // The margins are cast to RelativeLayout params, so tag_layout must sit in a
                // RelativeLayout. All four sides are required and each is converted from dp.
                if (tagStyleJson.has("margin")) {
                    JSONObject margin = tagStyleJson.optJSONObject("margin");
                    if (margin != null) {
                        int leftMargin = NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app"));
                        int rightMargin = NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app"));
                        int topMargin = NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app"));
                        int bottomMargin = NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app"));

                        leftMargin = NdnUtils.convertDpToPx(leftMargin);
                        rightMargin = NdnUtils.convertDpToPx(rightMargin);
                        topMargin = NdnUtils.convertDpToPx(topMargin);
                        bottomMargin = NdnUtils.convertDpToPx(bottomMargin);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag_layout.getLayoutParams();
                        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                        tag_layout.setLayoutParams(layoutParams);
                    }
                }

                // Padding is not applied here. It is handed to setTagText, which decides per tag
                // type which view receives it.
                JSONObject tagInnerPadding = null;
                if (tagStyleJson.has("padding")) {
                    tagInnerPadding = tagStyleJson.optJSONObject("padding");
                }
                // handling tag value only after styling is done.
                setTagText(extraData, tagInnerPadding, itemWidth);
            } catch (JSONException e) {
                // If any style json issue comes, set tag with default style only.
                setTagText(extraData, null, itemWidth);
                e.printStackTrace();
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(e);
                }
            }
        }
    }

    public void setGson(Gson gson) {
        this.v2VideoWidget.setGson(gson);
    }

    /**
     * Sets the tag's content by tag type: "html" renders tagText as HTML, "timer" shows a live
     * countdown or its end text, and any other type shows plain text. A blank text hides the tag.
     * It stores the padding JSON for later timer restarts and aligns tag_parent_layout from
     * tagAlignment, so the style pass must set that field first.
     */
    public void setTagText(WidgetDataItemParams extraData, JSONObject tagInnerPadding, int itemWidth) {
        if (extraData == null) {
            tag_layout.setVisibility(View.GONE);
        } else {
            String tagType = extraData.getTagType();
            tagPaddingJson = tagInnerPadding;
            final String[] tagText = {extraData.getTagText()};
            // Alignment is applied for every non-null item, before the type decides visibility.
            NdnUtils.setRelativeLayoutAlignment(tag_parent_layout, tagAlignment);
            if ("html".equalsIgnoreCase(tagType)) {
                if (TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim())) {
                    tag_layout.setVisibility(View.GONE);
                } else {
                    // handling max width of a tag text.
                    tagLeftText.setMaxWidth(itemWidth);
                    setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "leftOnly");
                    tag_layout.setVisibility(View.VISIBLE);
                    tagLeftText.setText(Html.fromHtml(tagText[0]));
                    // INVISIBLE rather than GONE hides any earlier right-hand text while the view
                    // keeps its layout space.
                    tagRightText.setVisibility(View.INVISIBLE);
                }
            } else if ("timer".equalsIgnoreCase(tagType)) {
                try {
                    // The end value is read as whole seconds and scaled to milliseconds for Date.
                    // For example, an end of 100 becomes 100000 ms. The tag counts down only while
                    // that instant is still ahead of the current clock.
                    String end = extraData.getTagTimerEnd();
                    Long endSeconds = NdnUtils.getIntFromString(end) * 1000L;
                    finalDate = new Date(endSeconds);
                    long diff = finalDate.getTime() - System.currentTimeMillis();
                    // With text beside the countdown, each view gets half the item width, for
                    // example 300 px of a 600 px item. With no text, the countdown view alone gets
                    // the full width.
                    if (diff > 0) {
                        // handling max width of a tag text and tagTimer
                        if (TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim())) {
                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                tagLeftText.setMaxWidth(itemWidth);
                            } else {
                                tagRightText.setMaxWidth(itemWidth);
                            }
                        } else {
                            tagLeftText.setMaxWidth(itemWidth / 2);
                            tagRightText.setMaxWidth(itemWidth / 2);
                        }
                        tagRightText.setVisibility(View.VISIBLE);
                        timerStart(diff, extraData, tagInnerPadding);
                    } else {
                        // timer timed out, show end text if available.
                        String timerEndText = extraData.getTagTimerEndText();
                        // On an expired timer, a blank end text hides the tag. Otherwise the end
                        // text takes the tag text's slot, which is tagRightText for left
                        // alignment, and the countdown slot is emptied.
                        if (TextUtils.isEmpty(timerEndText) || "".equalsIgnoreCase(timerEndText.trim())) {
                            tag_layout.setVisibility(View.GONE);
                        } else {
                            tag_layout.setVisibility(View.VISIBLE);
                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                tagRightText.setMaxWidth(itemWidth);
                                setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "rightOnly");
                                tagLeftText.setText("");
                                // An earlier html or plain bind may have left the right view
                                // INVISIBLE, so it is shown again before it receives the end text.
                                if (tagRightText.getVisibility() == View.INVISIBLE || tagRightText.getVisibility() == View.GONE) {
                                    NdnNgUtils.INSTANCE.isVisible(tagRightText);
                                }
                                tagRightText.setText(timerEndText);
                            } else {
                                tagLeftText.setMaxWidth(itemWidth);
                                setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "leftOnly");
                                tagRightText.setText("");
                                tagLeftText.setText(timerEndText);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures in the timer branch are only printed, and the tag is left as it
                    // was.
                    e.printStackTrace();
                }
            } else {
                // default case for tag.
                if (TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim())) {
                    tag_layout.setVisibility(View.GONE);
                } else {
                    // handling max width of a tag text.
                    tagLeftText.setMaxWidth(itemWidth);
                    setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "leftOnly");
                    tag_layout.setVisibility(View.VISIBLE);
                    tagLeftText.setText(tagText[0]);
                    tagRightText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Converts the four required padding sides from dp and applies them by mode. "leftOnly" or
     * "rightOnly" pads one view fully and zeroes the other. Any other mode gives the left view its
     * left, top and bottom padding and gives the right view interItem as its left padding, so
     * interItem becomes the gap between them. A null padding does nothing, and a missing side is
     * printed with no padding changed.
     */
    private void setPaddingForTagText(JSONObject padding, TextView tagLeftText, TextView tagRightText, String mode) {
        if (padding != null) {
            try {
                int left = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                left = NdnUtils.convertDpToPx(left);

                int right = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                right = NdnUtils.convertDpToPx(right);

                int top = NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app"));
                top = NdnUtils.convertDpToPx(top);

                int bottom = NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app"));
                bottom = NdnUtils.convertDpToPx(bottom);

                JSONObject interItem = padding.optJSONObject("interItem");
                int interItemValue = 0;
                if (interItem != null)
                    interItemValue = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(interItem.optString("app")));

                if ("leftOnly".equalsIgnoreCase(mode)) {
                    tagLeftText.setPadding(left, top, right, bottom);
                    tagRightText.setPadding(0, 0, 0, 0);
                } else if ("rightOnly".equalsIgnoreCase(mode)) {
                    tagRightText.setPadding(left, top, right, bottom);
                    tagLeftText.setPadding(0, 0, 0, 0);
                } else {
                    tagLeftText.setPadding(left, top, 0, bottom);
                    tagRightText.setPadding(interItemValue, top, right, bottom);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Individual corners take precedence over a common cornerRadius. When neither exists, nothing
     * is styled and an error is logged if a listener is set.
     */
    private void setBannerStyle(JSONObject bannerStyleJson) {
        if (bannerStyleJson == null) {
            return;
        }
        JSONObject individualCorners = bannerStyleJson.optJSONObject("individualCornerRadius");
        // Only the presence of an individualCornerRadius object matters here. Its contents are
        // read by the handler.
        if (individualCorners != null) {
            handleBannerStylingWithIndividualCorner(bannerStyleJson);
        } else {
            JSONObject commonCorners = bannerStyleJson.optJSONObject("cornerRadius");
            if (commonCorners != null) {
                handleBannerStylingWithCommonCorner(bannerStyleJson);
            } else if (errorLogListener != null) {
                Exception exception = new Exception("Banner style json not found.");
                errorLogListener.ndnErrorLog(exception);
            }
        }
    }

    /**
     * Applies one dp radius to both cards, then draws the border by padding the outer card's
     * content by the border width and tinting its background with the border colour. A missing
     * border, a missing width or a width of 0 resets both card backgrounds to transparent with no
     * content padding.
     */
    private void handleBannerStylingWithCommonCorner(JSONObject bannerStyleJson) {
        JSONObject cornerRadius = bannerStyleJson.optJSONObject("cornerRadius");
        try {
            if (cornerRadius != null) {
                int corner_radius = NdnUtils.getIntFromString(cornerRadius.optString("app"));
                corner_radius = NdnUtils.convertDpToPx(corner_radius);
                // Both the outer and inner cards get the same radius, so their corners line up.
                banner_card_view.setRadius(corner_radius);
                regularBannerCardInnerView.setRadius(corner_radius);
            }
            JSONObject border = bannerStyleJson.optJSONObject("border");
            if (border != null) {
                JSONObject width = border.optJSONObject("width");
                if (width != null) {
                    int borderThickness = NdnUtils.getIntFromString(width.optString("app"));
                    if (borderThickness > 0) {
                        borderThickness = NdnUtils.convertDpToPx(borderThickness);
                        banner_card_view.setContentPadding(borderThickness, borderThickness, borderThickness, borderThickness);
                        String borderColor = border.optString("color");
                        // A blank or unparseable colour tints the outer card transparent, while
                        // the content padding stays in place.
                        if (!"".equalsIgnoreCase(borderColor.trim())) {
                            try {
                                borderColor = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(borderColor.trim());
                                banner_card_view.getBackground().setTint(Color.parseColor(borderColor));
                            } catch (Exception ex) {
                                banner_card_view.getBackground().setTint(Color.TRANSPARENT);
                            }
                        } else {
                            banner_card_view.getBackground().setTint(Color.TRANSPARENT);
                        }
                    } else {
                        keepBannerOuterBorderTransparent();
                    }
                } else {
                    keepBannerOuterBorderTransparent();
                }
            } else {
                keepBannerOuterBorderTransparent();
            }
        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(ex);
            }
        }
    }

    /**
     * Reads the four corner values, saves them raw in bannerIndividualCornersMap for the call-out,
     * and has NdnNgUtils build both cards' backgrounds from them with the border colour and width.
     * Missing corners count as 0, and a missing border passes a null colour and a thickness of 0.
     */
    private void handleBannerStylingWithIndividualCorner(JSONObject bannerStyleJson) {
        JSONObject iCornerJson = bannerStyleJson.optJSONObject("individualCornerRadius");
        if (iCornerJson != null) {
            try {
                JSONObject tL, tR, bL, bR;
                int topLeft = 0, topRight = 0, bottomLeft = 0, bottomRight = 0;
                tL = iCornerJson.optJSONObject("topLeft");
                if (tL != null) {
                    topLeft = NdnUtils.getIntFromString(tL.optString("app"));
                }
                tR = iCornerJson.optJSONObject("topRight");
                if (tR != null) {
                    topRight = NdnUtils.getIntFromString(tR.optString("app"));
                }

                bL = iCornerJson.optJSONObject("bottomLeft");
                if (bL != null) {
                    bottomLeft = NdnUtils.getIntFromString(bL.optString("app"));
                }
                bR = iCornerJson.optJSONObject("bottomRight");
                if (bR != null) {
                    bottomRight = NdnUtils.getIntFromString(bR.optString("app"));
                }
                String tintColor = null;
                int thickness = 0;
                // The corners are stored before the border is read, so the call-out still sees
                // them if the later background calls fail.
                bannerIndividualCornersMap.put("topLeft", topLeft);
                bannerIndividualCornersMap.put("topRight", topRight);
                bannerIndividualCornersMap.put("bottomRight", bottomRight);
                bannerIndividualCornersMap.put("bottomLeft", bottomLeft);
                JSONObject border = bannerStyleJson.optJSONObject("border");
                if (border != null) {
                    tintColor = border.optString("color");
                    JSONObject bWidth = border.optJSONObject("width");
                    if (bWidth != null) {
                        thickness = NdnUtils.getIntFromString(bWidth.optString("app"));
                    }
                }
                NdnNgUtils.INSTANCE.setBgWithDiffCornerRadius(regularBannerCardInnerView, thickness, tintColor, topLeft, topRight, bottomLeft, bottomRight);
                NdnNgUtils.INSTANCE.setBgWithDiffCornerRadius(banner_card_view, thickness, tintColor, topLeft, topRight, bottomLeft, bottomRight);
            } catch (Exception ex) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(ex);
                }
            }
        }
    }

    /**
     * Used for every no-border case of the common-corner style. It clears both tints and removes
     * the outer card's content padding.
     */
    private void keepBannerOuterBorderTransparent() {
        banner_card_view.getBackground().setTint(Color.TRANSPARENT);
        regularBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        banner_card_view.setContentPadding(0, 0, 0, 0);
    }

    /**
     * Chooses between the individual-corner and common-corner background, then applies the
     * optional margin and padding, each side converted from dp. Any exception, including a missing
     * margin or padding side, is logged and skips whatever follows it.
     */
    private void setBannerTextAreaStyle(LinearLayout textContainerV2, JSONObject textAreaStyleJson) {
        if (textAreaStyleJson == null) {
            // no effect on text layout, no need to set any style.
            return;
        }
        try {
            JSONObject individualCorners = textAreaStyleJson.optJSONObject("individualCornerRadius");
            if (individualCorners != null) {
                handleBannerTextStylingWithIndividualCorner(textAreaStyleJson);
            } else {
                handleBannerTextStylingWithCommonCorner(textAreaStyleJson);
            }

            if (textAreaStyleJson.has("margin")) {
                JSONObject margin = textAreaStyleJson.getJSONObject("margin");
                int leftMargin = NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app"));
                int rightMargin = NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app"));
                int topMargin = NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app"));
                int bottomMargin = NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app"));

                leftMargin = NdnUtils.convertDpToPx(leftMargin);
                rightMargin = NdnUtils.convertDpToPx(rightMargin);
                topMargin = NdnUtils.convertDpToPx(topMargin);
                bottomMargin = NdnUtils.convertDpToPx(bottomMargin);

                // The margins are written into the existing layout params object, with no call to
                // setLayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textContainerV2.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                layoutParams.rightMargin = rightMargin;
                layoutParams.bottomMargin = bottomMargin;
            }

            if (textAreaStyleJson.has("padding")) {
                JSONObject padding = textAreaStyleJson.optJSONObject("padding");
                int paddingLeft = 0;
                int paddingRight = 0;
                int paddingTop = 0;
                int paddingBottom = 0;
                if (padding != null) {
                    paddingLeft = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                    paddingRight = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                    paddingTop = NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app"));
                    paddingBottom = NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app"));

                    paddingLeft = NdnUtils.convertDpToPx(paddingLeft);
                    paddingRight = NdnUtils.convertDpToPx(paddingRight);
                    paddingTop = NdnUtils.convertDpToPx(paddingTop);
                    paddingBottom = NdnUtils.convertDpToPx(paddingBottom);
                }
                // A padding key whose value is not an object still resets the container's padding
                // to 0.
                if (textContainerV2 != null) {
                    textContainerV2.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            }
        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(ex);
            }
        }
    }

    /**
     * bkg is required here. Without it the error is logged and the background is left unchanged.
     * For "color" the alpha fraction is scaled to 0..255, so "0.8" gives 204. For "color_gradient"
     * both ends must be non-blank or nothing changes. Other types leave the background as it is.
     */
    private void handleBannerTextStylingWithCommonCorner(JSONObject textAreaStyleJson) {
        try {
            JSONObject bkg = textAreaStyleJson.getJSONObject("bkg");
            String type = bkg.optString("type");
            String colorStart = bkg.optString("colorStart");
            String colorEnd = bkg.optString("colorEnd");
            String degree = bkg.optString("degree");
            float alphaValue = 1.0f;
            if (!TextUtils.isEmpty(bkg.optString("alpha").trim())) {
                alphaValue = NdnUtils.getFloatFromString(bkg.optString("alpha"));
            }
            if ("color".equalsIgnoreCase(type)) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                if (!"".equalsIgnoreCase(colorStart.trim())) {
                    try {
                        colorStart = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart.trim());
                        shape.setColor(Color.parseColor(colorStart));
                        shape.setAlpha((int) (255 * alphaValue));
                    } catch (Exception ex) {
                        shape.setColor(Color.TRANSPARENT);
                    }
                } else {
                    shape.setColor(Color.TRANSPARENT);
                }
                textContainerV2.setBackground(shape);
            } else if ("color_gradient".equalsIgnoreCase(type)) {
                if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim()) &&
                        !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                    NdnUtils.setGradientDrawable(textContainerV2, colorStart, colorEnd, degree);
                }
            }
        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(ex);
            }
        }
    }

    /**
     * Builds a layer list of four border layers under the background layer. Each border is a solid
     * colour, since the same colour is used as start and end, and missing border colours default
     * to "#FFFFFF" with FALLBACK_ALPHA. Each layer uses the same corners. A missing or
     * non-numeric degree counts as 0. bkg is required.
     */
    private void handleBannerTextStylingWithIndividualCorner(JSONObject textAreaStyleJson) {
        try {
            JSONObject individualCorners = textAreaStyleJson.optJSONObject("individualCornerRadius");
            JSONObject bkg = textAreaStyleJson.getJSONObject("bkg");
            String colorStart = bkg.optString("colorStart");
            String colorEnd = bkg.optString("colorEnd");
            String degree = bkg.optString("degree");
            String bkgType = bkg.optString("type");
            // Background alpha defaults to 1 when blank and is reused for both ends of the
            // background drawable.
            float alpha = 1.0f;
            if (!TextUtils.isEmpty(bkg.optString("alpha").trim())) {
                alpha = NdnUtils.getFloatFromString(bkg.optString("alpha"));
            }

            // storing individual border's alpha value as double initially
            double topBorderAlpha = NdnUtils.FALLBACK_ALPHA;
            double rightBorderAlpha = NdnUtils.FALLBACK_ALPHA;
            double bottomBorderAlpha = NdnUtils.FALLBACK_ALPHA;
            double leftBorderAlpha = NdnUtils.FALLBACK_ALPHA;

            // corner radius
            int topRightCorner = 0, topLeftCorner = 0, bottomLeftCorner = 0, bottomRightCorner = 0;

            // Corner values go to the drawable helper as read, with no dp conversion.
            if (individualCorners != null) {
                JSONObject tL, tR, bL, bR;
                tL = individualCorners.optJSONObject("topLeft");
                if (tL != null) {
                    topLeftCorner = NdnUtils.getIntFromString(tL.optString("app"));
                }
                tR = individualCorners.optJSONObject("topRight");
                if (tR != null) {
                    topRightCorner = NdnUtils.getIntFromString(tR.optString("app"));
                }

                bL = individualCorners.optJSONObject("bottomLeft");
                if (bL != null) {
                    bottomLeftCorner = NdnUtils.getIntFromString(bL.optString("app"));
                }
                bR = individualCorners.optJSONObject("bottomRight");
                if (bR != null) {
                    bottomRightCorner = NdnUtils.getIntFromString(bR.optString("app"));
                }
            }

            String leftBorderColor = null, topBorderColor = null, rightBorderColor = null, bottomBorderColor = null;
            int leftThickness = 0, topThickness = 0, rightThickness = 0, bottomThickness = 0;
            // Border widths use optInt, so a missing or non-numeric "app" yields 0 for that side.
            JSONObject individualBorders = textAreaStyleJson.optJSONObject("individualBorders");
            if (individualBorders != null) {
                JSONObject left = individualBorders.optJSONObject("left");
                if (left != null) {
                    leftBorderColor = left.optString("color");
                    // optDouble falls back to NdnUtils.FALLBACK_ALPHA when a side has no alpha,
                    // the same value used when the side is missing altogether.
                    leftBorderAlpha = left.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject leftWidth = left.optJSONObject("width");
                    if (leftWidth != null) {
                        leftThickness = leftWidth.optInt("app");
                    }
                }

                JSONObject top = individualBorders.optJSONObject("top");
                if (top != null) {
                    topBorderColor = top.optString("color");
                    topBorderAlpha = top.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject topWidth = top.optJSONObject("width");
                    if (topWidth != null) {
                        topThickness = topWidth.optInt("app");
                    }
                }

                JSONObject right = individualBorders.optJSONObject("right");
                if (right != null) {
                    rightBorderColor = right.optString("color");
                    rightBorderAlpha = right.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject rightWidth = right.optJSONObject("width");
                    if (rightWidth != null) {
                        rightThickness = rightWidth.optInt("app");
                    }
                }

                JSONObject bottom = individualBorders.optJSONObject("bottom");
                if (bottom != null) {
                    bottomBorderColor = bottom.optString("color");
                    bottomBorderAlpha = bottom.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject bottomWidth = bottom.optJSONObject("width");
                    if (bottomWidth != null) {
                        bottomThickness = bottomWidth.optInt("app");
                    }
                }
            }

            // generating drawable for individual borders
            Drawable leftBorderDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(leftBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(leftBorderAlpha))),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(leftBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(leftBorderAlpha))),
                    NdnUtils.getIntFromString(degree),
                    topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner
            );

            Drawable topBorderDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(topBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(topBorderAlpha))),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(topBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(topBorderAlpha))),
                    NdnUtils.getIntFromString(degree),
                    topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner
            );

            Drawable rightBorderDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(rightBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(rightBorderAlpha))),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(rightBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(rightBorderAlpha))),
                    NdnUtils.getIntFromString(degree),
                    topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner
            );

            Drawable bottomBorderDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(bottomBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(bottomBorderAlpha))),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(bottomBorderColor, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(bottomBorderAlpha))),
                    NdnUtils.getIntFromString(degree),
                    topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner
            );

            // finally creating background based on type; any type other than gradient gets a solid color
            Drawable background;
            // optString returns "" for a missing type, so the switch never sees null, and a
            // missing or unknown type falls to the solid-colour default.
            switch (bkgType) {
                case "color_gradient":
                    // Double.valueOf(String.valueOf(alpha)) turns the float into the double with
                    // the same decimal text, so 0.1f becomes 0.1 rather than 0.10000000149011612.
                    background = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alpha))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorEnd, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alpha))),
                            NdnUtils.getIntFromString(degree),
                            topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner
                    );
                    break;
                case "color":
                default:
                    background = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alpha))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alpha))),
                            NdnUtils.getIntFromString(degree),
                            topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner
                    );
                    break;
            }

            // finally setting layer list as background after creating all background as a bordered drawable
            Drawable[] backgroundUpdatedList = new Drawable[]{leftBorderDrawable, topBorderDrawable, rightBorderDrawable, bottomBorderDrawable, background};
            // The background is the last element, and the borders come before it in left, top,
            // right, bottom order, the same order as the thickness arguments.
            Drawable generatedLayerDrawable = NdnNgUtils.INSTANCE.createLayerListWithDrawables(backgroundUpdatedList, leftThickness, topThickness, rightThickness, bottomThickness);
            textContainerV2.setBackground(generatedLayerDrawable);

        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(ex);
            }
        }
    }

    /**
     * Styles one title or description view, and a null JSON leaves it untouched. Within "text",
     * the size, lineSpacing, letterSpacing and maxLines objects are required. A missing one stops
     * after the settings already applied, skips the padding, and is logged.
     */
    private void setBannerTitleDescStyle(TextView textView, JSONObject textJson) {
        if (textJson == null) {
            return;
        }
        try {
            JSONObject text = textJson.optJSONObject("text");
            if (text != null) {
                String fontWeight = null;
                if (text.has("fontWeight")) {
                    fontWeight = text.optString("fontWeight");
                }
                String alignment = text.optString("alignment");
                NdnUtils.setTextViewAlignment(textView, alignment);
                String color = text.optString("color");
                NdnUtils.setTextColor(textView, color);
                String fontFamily = text.optString("fontFamily");
                NdnUtils.setFontFamily(context, textView, fontFamily, NdnUtils.getIntFromString(fontWeight));
                JSONObject size = text.getJSONObject("size");
                String size_app = size.optString("app");
                NdnUtils.setTextSize(textView, size_app);
                JSONObject lineSpacing = text.getJSONObject("lineSpacing");
                String lineSpacingStr = lineSpacing.optString("app");
                NdnUtils.setTextLineSpacing(textView, lineSpacingStr);
                JSONObject letterSpacing = text.getJSONObject("letterSpacing");
                String letterSpacingStr = letterSpacing.optString("app");
                NdnUtils.setTextLetterSpacing(textView, letterSpacingStr, size_app);
                JSONObject maxLines = text.getJSONObject("maxLines");
                String maxLine = maxLines.optString("app");
                NdnUtils.setTextMaxLine(textView, maxLine);
            }
            // As in the text area, a padding key whose value is not an object resets the view's
            // padding to 0.
            if (textJson.has("padding")) {
                JSONObject padding = textJson.optJSONObject("padding");
                int paddingLeft = 0;
                int paddingRight = 0;
                int paddingTop = 0;
                int paddingBottom = 0;
                if (padding != null) {
                    paddingLeft = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                    paddingRight = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                    paddingTop = NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app"));
                    paddingBottom = NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app"));

                    paddingLeft = NdnUtils.convertDpToPx(paddingLeft);
                    paddingRight = NdnUtils.convertDpToPx(paddingRight);
                    paddingTop = NdnUtils.convertDpToPx(paddingTop);
                    paddingBottom = NdnUtils.convertDpToPx(paddingBottom);
                }
                textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(ex);
            }
        }
    }

    /**
     * Bind path for a single regular banner: the item data arrives separately from the widget, and
     * the image source comes from the widget itself.
     */
    public void updateBannerV2(WidgetToRender widgetToRender, WidgetDataItemParams extraData, int itemWidth, int position, SectionResult sectionResult) {
        this.widgetToRender = widgetToRender;
        widgetDataItem = widgetToRender.getWidgetDataItem();
        widgetDataItemParameters = extraData;
        // Both tag views start capped at half the item width, and setTagText then widens one of
        // them for single-part tags.
        tagLeftText.setMaxWidth(itemWidth / 2);
        tagRightText.setMaxWidth(itemWidth / 2);
        this.position = position;
        widgetDataParameters = widgetToRender.getWidgetDataParameters();
        imageSource = widgetToRender.getImageSource();
        bindBannerV2Data(itemWidth, sectionResult);
    }

    /**
     * Resets the view for reuse. It clears the bound data and texts, cancels the timer and sets
     * isRunning false so neither start() nor onAttachedToWindow restarts it, hides the tag and
     * removes its background, and stops the player. setTagStyleAndValues installs a new tag
     * background on the next bind.
     */
    public void recycleBannerV2VideoRegular() {
        imageSource = null;
        widgetDataItem = null;
        widgetDataParameters = null;
        sectionMap = null;
        widgetToRender = null;
        widgetDataItemParameters = null;
        if (tagLeftText != null)
            tagLeftText.setText("");
        if (tagRightText != null)
            tagRightText.setText("");
        if (banner_v2_title != null)
            banner_v2_title.setText("");
        if (banner_v2_description != null)
            banner_v2_description.setText("");
        if (timer != null) {
            timer.cancel();
        }
        isRunning = false;
        if (tag_layout != null) {
            tag_layout.setBackground(null);
            NdnNgUtils.INSTANCE.hide(tag_layout);
        }
        if (call_out_layout != null)
            call_out_layout.setBackground(null);

        if (v2VideoWidget != null)
            v2VideoWidget.onStopPlayer();
    }

    /**
     * Bind path for a carousel page: item params and the first image's source come from dataItem,
     * and both cards are set to radius 0 after binding.
     */
    public void updateCarouselBannerV2(WidgetToRender widgetToRender, WidgetDataItems dataItem, int itemWidth, int position, SectionResult sectionResult) {

        tagLeftText.setMaxWidth(itemWidth / 2);
        tagRightText.setMaxWidth(itemWidth / 2);
        this.position = position;
        widgetDataItem = dataItem;
        this.widgetToRender = widgetToRender;
        widgetDataParameters = widgetToRender.getWidgetDataParameters();
        // When dataItem or its item list is null, imageSource and widgetDataItemParameters keep
        // whatever the previous bind or recycle left in them.
        if (dataItem != null) {
            if (dataItem.getItems() != null) {
                List<WidgetItemImage> widgetItemImages = dataItem.getItems();
                if (widgetItemImages.size() > 0) {
                    imageSource = widgetItemImages.get(0).getSource();
                }
                widgetDataItemParameters = dataItem.getWidgetDataItemParams();
            }
        }
        bindBannerV2Data(itemWidth, sectionResult);
        // Runs after binding, so it overrides any radius that setBannerStyle applied.
        banner_card_view.setRadius(0);
        regularBannerCardInnerView.setRadius(0);
    }

    /**
     * Bind path for horizontal-list items. Unlike the carousel, it keeps the styled corner radius,
     * reads item params whenever dataItem is non-null even without an item list, and does not
     * reset the tag views' maximum widths.
     */
    public void updateHorizontalListBannerV2(WidgetToRender widgetToRender, WidgetDataItems dataItem, int itemWidth, int position, SectionResult sectionResult) {
        this.position = position;
        widgetDataItem = dataItem;
        this.widgetToRender = widgetToRender;
        widgetDataParameters = widgetToRender.getWidgetDataParameters();
        if (dataItem != null) {
            widgetDataItemParameters = dataItem.getWidgetDataItemParams();
        }

        if (dataItem != null) {
            if (dataItem.getItems() != null) {
                List<WidgetItemImage> widgetItemImages = dataItem.getItems();
                if (widgetItemImages.size() > 0) {
                    imageSource = widgetItemImages.get(0).getSource();
                }
            }
        }
        bindBannerV2Data(itemWidth, sectionResult);
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener listener) {
        v2VideoWidget.setWidgetClickListener(listener);
    }

    public void setVisitorListener(NdnRecyclerVisitListener visitorListener) {
        v2VideoWidget.setVisitorListener(visitorListener);
    }

    /**
     * Replaces the stored timer without starting it. timerStart cancels this one before it creates
     * its own.
     */
    public void setCountDownTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    /**
     * Cancels any existing timer, shows the tag and both text views, puts the tag text in the
     * non-countdown slot, and then counts down diff milliseconds in one-second ticks.
     */
    public void timerStart(long diff, WidgetDataItemParams extraData, JSONObject tagInnerPadding) {
        if (timer != null) {
            timer.cancel();
        }
        // Visibility is forced on for the tag and both views because an earlier bind may have
        // hidden any of them.
        if (tag_layout.getVisibility() != View.VISIBLE) {
            tag_layout.setVisibility(View.VISIBLE);
        }
        if (tagLeftText.getVisibility() != View.VISIBLE) {
            tagLeftText.setVisibility(View.VISIBLE);
        }
        if (tagRightText.getVisibility() != View.VISIBLE) {
            tagRightText.setVisibility(View.VISIBLE);
        }
        // Held in a one-element array that the anonymous timer below reads on every tick.
        final String[] tagText = {extraData.getTagText()};
        if ("left".equalsIgnoreCase(tagTimerAlignment)) {
            tagRightText.setText(tagText[0]);
        } else {
            tagLeftText.setText(tagText[0]);
        }
        // With no tag text, only the countdown view is padded: "leftOnly" when the countdown is on
        // the left and "rightOnly" otherwise. With text, both are padded with the interItem gap
        // between them.
        if (tagText[0] == null || "".equalsIgnoreCase(tagText[0].trim())) {
            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "leftOnly");
            } else {
                setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "rightOnly");
            }
        } else {
            setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "both");
        }

        timer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // isRunning becomes true only once a tick arrives, and the restart paths check it.
                isRunning = true;
                String diffStr;
                // Removes whole days, hours, minutes and seconds in turn. For example, 90061000 ms
                // gives 1 day, 1 hour, 1 minute and 1 second, shown as "1d 01h 01m 01s".
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days);
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // Days appear only when positive, and hours are dropped when they are zero and
                // there are no days, so 125000 ms shows "02m 05s". Every unit except days is
                // zero-padded to two digits.
                if (days > 0) {
                    diffStr = days + "d " + (hours > 9 ? "" : "0") + hours + "h " + (minutes > 9 ? "" : "0") + minutes + "m " + (seconds > 9 ? "" : "0") + seconds + "s";
                } else if (hours == 0) {
                    diffStr = (minutes > 9 ? "" : "0") + minutes + "m " + (seconds > 9 ? "" : "0") + seconds + "s";
                } else {
                    diffStr = (hours > 9 ? "" : "0") + hours + "h " + (minutes > 9 ? "" : "0") + minutes + "m " + (seconds > 9 ? "" : "0") + seconds + "s";
                }
                // The space separating the countdown from the tag text sits on the side facing the
                // text, and it is left out when the tag text is empty.
                if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                    tagLeftText.setText(diffStr + (TextUtils.isEmpty(tagText[0]) ? "" : " "));
                } else {
                    tagRightText.setText((TextUtils.isEmpty(tagText[0]) ? "" : " ") + diffStr);
                }
            }

            @Override
            public void onFinish() {
                // On finish, the end text moves into the tag text's slot as in setTagText's
                // expired case, or the tag is hidden when the end text is blank.
                isRunning = false;
                String timerEndText = extraData.getTagTimerEndText();
                if (TextUtils.isEmpty(timerEndText) || "".equalsIgnoreCase(timerEndText.trim())) {
                    tag_layout.setVisibility(View.GONE);
                } else if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                    setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "rightOnly");
                    tagLeftText.setText("");
                    tagRightText.setText(timerEndText);
                } else {
                    setPaddingForTagText(tagInnerPadding, tagLeftText, tagRightText, "leftOnly");
                    tagRightText.setText("");
                    tagLeftText.setText(timerEndText);
                }
            }
        }.start();
    }

    /**
     * Builds the call-out background with only the bottom corners rounded, taken from
     * bannerIndividualCornersMap, with absent entries passed through orDefaultInt. It then styles
     * the visible call-out lines and applies spacing, padding and margin. A missing bkg, or a
     * missing padding or margin side, is logged and stops the steps that follow.
     */
    private void setCallOutStyle(JSONObject calloutStyleJson) {
        if (calloutStyleJson == null) {
            return;
        }
        try {
            JSONObject bkg = calloutStyleJson.getJSONObject("bkg");
            String type = bkg.optString("type");
            String colorStart = bkg.optString("colorStart");
            String colorEnd = bkg.optString("colorEnd");
            String degree = bkg.optString("degree");
            float alphaValue = 1.0f;
            if (!TextUtils.isEmpty(bkg.optString("alpha").trim())) {
                alphaValue = NdnUtils.getFloatFromString(bkg.optString("alpha"));
            }
            // optString never yields null here, so a missing type matches no case and leaves the
            // current background in place.
            switch (type) {
                case "color":
                    call_out_layout.setBackground(NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alphaValue))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alphaValue))),
                            NdnUtils.getIntFromString(degree), null, null,
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomLeft") : null),
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomRight") : null)));
                    break;
                case "color_gradient":
                    call_out_layout.setBackground(NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alphaValue))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorEnd, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(alphaValue))),
                            NdnUtils.getIntFromString(degree), null, null,
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomLeft") : null),
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomRight") : null)));
                    break;
            }
            // Only visible lines are styled, which depends on isCallOutAvailable having run first
            // in bindBannerV2Data.
            if (call_out_text.getVisibility() == View.VISIBLE) {
                JSONObject text = calloutStyleJson.optJSONObject("text");
                if (text != null) {
                    setCallOutTextStyle(call_out_text, text);
                }
            }
            if (callOutTextTwo.getVisibility() == View.VISIBLE) {
                JSONObject textTwo = calloutStyleJson.optJSONObject("textCallout2");
                if (textTwo != null) {
                    setCallOutTextStyle(callOutTextTwo, textTwo);
                }
            }
            if (callOutTextThree.getVisibility() == View.VISIBLE) {
                JSONObject textThree = calloutStyleJson.optJSONObject("textCallout3");
                if (textThree != null) {
                    setCallOutTextStyle(callOutTextThree, textThree);
                }
            }
            JSONObject interItem1 = calloutStyleJson.optJSONObject("interItem1");
            int interItem1Value = 0;
            if (interItem1 != null) {
                interItem1Value = NdnUtils.getIntFromString(interItem1.optString("app"));
            }
            JSONObject interItem2 = calloutStyleJson.optJSONObject("interItem2");
            int interItem2Value = 0;
            if (interItem2 != null) {
                interItem2Value = NdnUtils.getIntFromString(interItem2.optString("app"));
            }
            // interItem1 becomes the first line's bottom padding only when a later line is
            // visible, and interItem2 becomes the second line's bottom padding only when the third
            // is visible.
            if (callOutTextTwo.getVisibility() == View.VISIBLE || callOutTextThree.getVisibility() == View.VISIBLE) {
                call_out_text.setPadding(0, 0, 0, interItem1Value);
            }
            if (callOutTextThree.getVisibility() == View.VISIBLE) {
                callOutTextTwo.setPadding(0, 0, 0, interItem2Value);
            }
            JSONObject padding = calloutStyleJson.optJSONObject("padding");
            if (padding != null) {
                int left = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                left = NdnUtils.convertDpToPx(left);

                int right = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                right = NdnUtils.convertDpToPx(right);

                int top = NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app"));
                top = NdnUtils.convertDpToPx(top);

                int bottom = NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app"));
                bottom = NdnUtils.convertDpToPx(bottom);
                call_out_layout.setPadding(left, top, right, bottom);
            }

            if (calloutStyleJson.has("margin")) {
                JSONObject margin = calloutStyleJson.optJSONObject("margin");
                if (margin != null) {
                    int leftMargin = NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app"));
                    int rightMargin = NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app"));
                    int topMargin = NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app"));
                    int bottomMargin = NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app"));

                    leftMargin = NdnUtils.convertDpToPx(leftMargin);
                    rightMargin = NdnUtils.convertDpToPx(rightMargin);
                    topMargin = NdnUtils.convertDpToPx(topMargin);
                    bottomMargin = NdnUtils.convertDpToPx(bottomMargin);

                    // The cast requires call_out_layout's params to be FrameLayout params, which
                    // means a FrameLayout parent.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) call_out_layout.getLayoutParams();
                    layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    call_out_layout.setLayoutParams(layoutParams);
                }
            }
        } catch (JSONException ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(ex);
            }
        }
    }

    /**
     * Applies one call-out line's style. The size, lineSpacing, letterSpacing and maxLines objects
     * are required, and a missing one throws to setCallOutStyle's handler.
     */
    private void setCallOutTextStyle(TextView callOutTextView, JSONObject jSON) throws JSONException {
        String fontWeight = null;
        if (jSON.has("fontWeight")) {
            fontWeight = jSON.optString("fontWeight");
        }
        String alignment = jSON.optString("alignment");
        NdnUtils.setTextViewAlignment(callOutTextView, alignment);
        String color = jSON.optString("color");
        NdnUtils.setTextColor(callOutTextView, color);
        String fontFamily = jSON.optString("fontFamily");
        NdnUtils.setFontFamily(context, callOutTextView, fontFamily, NdnUtils.getIntFromString(fontWeight));
        JSONObject size = jSON.getJSONObject("size");
        String size_app = size.optString("app");
        NdnUtils.setTextSize(callOutTextView, size_app);
        JSONObject lineSpacing = jSON.getJSONObject("lineSpacing");
        String lineSpacingStr = lineSpacing.optString("app");
        NdnUtils.setTextLineSpacing(callOutTextView, lineSpacingStr);
        JSONObject letterSpacing = jSON.getJSONObject("letterSpacing");
        String letterSpacingStr = letterSpacing.optString("app");
        NdnUtils.setTextLetterSpacing(callOutTextView, letterSpacingStr, size_app);
        JSONObject maxLines = jSON.getJSONObject("maxLines");
        String maxLine = maxLines.optString("app");
        NdnUtils.setTextMaxLine(callOutTextView, maxLine);
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger ndnErrorLog) {
        errorLogListener = ndnErrorLog;
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Registers this view with the owner's lifecycle and passes the owner on to the video player,
     * so both follow the same lifecycle.
     */
    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        registerLifecycle(lifecycle.getLifecycle());
        v2VideoWidget.setLifeCycle(lifecycle);
    }

    /**
     * Resume and pause are routed through LifecycleDispatcher with this view instead of being
     * handled here.
     */
    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Restarts a countdown that was running when it was stopped, using the time left until
     * finalDate. If it expired in the meantime, it shows the end text in the tag text's slot, or
     * hides the tag when there is none. It needs a stored timer, isRunning still true, and item
     * data.
     */
    @Override
    public void start() {
        if (timer != null && isRunning && finalDate != null && widgetDataItemParameters != null) {
            // diff is measured against the current clock, so time spent stopped is deducted. With
            // 10 minutes left at stop and 4 minutes stopped, the countdown restarts at 6 minutes.
            long diff = finalDate.getTime() - System.currentTimeMillis();
            if (diff > 0) {
                timerStart(diff, widgetDataItemParameters, tagPaddingJson);
            } else {
                String timerEndText = widgetDataItemParameters.getTagTimerEndText();
                if (TextUtils.isEmpty(timerEndText) || "".equalsIgnoreCase(timerEndText.trim())) {
                    tag_layout.setVisibility(View.GONE);
                } else if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                    if (tag_layout.getVisibility() == View.GONE) {
                        tag_layout.setVisibility(View.VISIBLE);
                    }
                    tagLeftText.setText("");
                    tagRightText.setText(timerEndText);
                } else {
                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                    if (tag_layout.getVisibility() == View.GONE) {
                        tag_layout.setVisibility(View.VISIBLE);
                    }
                    tagRightText.setText("");
                    tagLeftText.setText(timerEndText);
                }
            }
        }
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    /**
     * Cancels the timer but leaves isRunning true, which start() and onAttachedToWindow rely on to
     * resume it.
     */
    @Override
    public void stop() {
        if (timer != null && isRunning) {
            timer.cancel();
        }
    }

    /**
     * Drops the corner map, and setCallOutStyle checks for that null before reading it.
     */
    @Override
    public void destroy() {
        bannerIndividualCornersMap = null;
    }

    /**
     * Same resume logic as start(), run when the view is attached to a window, so a detached and
     * reattached view picks its countdown up again from finalDate.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null && isRunning && finalDate != null && widgetDataItemParameters != null) {
            long diff = finalDate.getTime() - System.currentTimeMillis();
            if (diff > 0) {
                timerStart(diff, widgetDataItemParameters, tagPaddingJson);
            } else {
                String timerEndText = widgetDataItemParameters.getTagTimerEndText();
                if (TextUtils.isEmpty(timerEndText) || "".equalsIgnoreCase(timerEndText.trim())) {
                    tag_layout.setVisibility(View.GONE);
                } else if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                    if (tag_layout.getVisibility() == View.GONE) {
                        tag_layout.setVisibility(View.VISIBLE);
                    }
                    tagLeftText.setText("");
                    tagRightText.setText(timerEndText);
                } else {
                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                    if (tag_layout.getVisibility() == View.GONE) {
                        tag_layout.setVisibility(View.VISIBLE);
                    }
                    tagRightText.setText("");
                    tagLeftText.setText(timerEndText);
                }
            }
        }
    }

    /**
     * Cancels a running countdown when the view leaves the window, keeping isRunning true for the
     * next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null && isRunning) {
            timer.cancel();
        }
    }
}
