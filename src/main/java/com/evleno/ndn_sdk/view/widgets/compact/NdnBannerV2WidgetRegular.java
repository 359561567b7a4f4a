/*
 * Renders one promotional banner card from server data: a main image, an optional logo, a corner
 * tag (plain text, HTML or a live countdown), up to three call-out lines and a title/description
 * block, each styled from JSON objects on WidgetDataParameters. Each of the three update methods
 * first copies its inputs into shared fields (image and logo sources, style parameters, item
 * params, position) and then calls bindBannerV2Data, which reads only those fields, so they must
 * be filled before binding. Within a bind, banner style is parsed first because it fills the
 * corner-radius map that the image load and the call-out background read later. The countdown
 * keeps its state in timer, isRunning, finalDate and tagPaddingJson, and lifecycle callbacks,
 * window attach and detach, and clearBannerImage cancel it or restart it from finalDate.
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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.NdnAppImageLoader;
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
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MyLifecycleObserver so that start and stop can resume or cancel the tag countdown
 * once setLifeCycle has registered this view. onResume and onPause hand this view to
 * LifecycleDispatcher.
 */
public class NdnBannerV2WidgetRegular extends LinearLayout implements MyLifecycleObserver {

    /**
     * The outer card carries the banner border in the common-corner style. Its content padding
     * equals the border width and its background is tinted with the border color, so the strip
     * between it and the inner card reads as the border.
     */
    public CardView banner_card_view;
    public CardView regularBannerCardInnerView;
    public NdnDynamicHeightImageView banner_v2_img;
    public RelativeLayout tag_parent_layout;
    public CardView tag_layout;
    /**
     * For html and plain tags only tagLeftText shows text. For timer tags one view holds the
     * countdown and the other holds the tag text: with tagTimerAlignment "left" the countdown is
     * in tagLeftText and the tag text is in tagRightText, otherwise the reverse.
     */
    public TextView tagLeftText, tagRightText;

    public LinearLayout call_out_layout;
    /**
     * Three call-out lines. isCallOutAvailable shows each line only when its trimmed text is
     * non-empty, and setCallOutStyle styles only the visible ones.
     */
    public TextView call_out_text, callOutTextTwo, callOutTextThree;

    /**
     * The outer logo card's background color is the logo border color, and its radius matches the
     * inner card. It starts hidden and is shown only by a non-carousel bind that has a logo
     * source.
     */
    public CardView logo_outer_card_view, logo_inner_card_view;
    public NdnDynamicHeightImageView logo_image;

    public LinearLayout textContainerV2;
    public TextView banner_v2_title, banner_v2_description;

    /**
     * Source of the main banner image. When it is null, bindBannerV2Data loads an empty URL with a
     * 0.5 height ratio.
     */
    ImageSource imageSource;
    /**
     * Source of the logo image, used only by non-carousel binds. A null value hides the logo card.
     */
    ImageSource logoImageSource;
    /**
     * Supplies the placeholder for the current position. The same value is passed as both the
     * loading image and the error image.
     */
    NdnPlaceholderHandler placeholderHandler;
    Context context;
    /**
     * List position of the bound item, used only to pick the placeholder.
     */
    int position;

    Map<String, SectionResult> sectionMap;
    String pageType;
    WidgetDataParameters widgetDataParameters;
    WidgetDataItemParams widgetDataItemParameters;
    WidgetDataItems widgetDataItem;
    NdnRecyclerVisitListener visitListener;
    NdnSDK.WidgetClickListener widgetClickListener;
    NdnSDK.NdnErrorLogger errorLogListener;
    LifecycleOwner lifecycle;

    /**
     * Countdown currently driving the tag text. timerStart cancels any earlier timer held here
     * before replacing it, so at most one timer held in this field updates the tag.
     */
    CountDownTimer timer;
    /**
     * Set on every tick and cleared in onFinish and in clearBannerImage. Cancelling a timer does
     * not clear it, which is what lets start and onAttachedToWindow resume a countdown that stop
     * or a detach interrupted.
     */
    boolean isRunning = false;
    JSONObject tagPaddingJson;
    /**
     * End instant of the countdown, computed in setTagText from the tagTimerEnd seconds. Restarts
     * recompute the remaining time from this value rather than reusing the old duration.
     */
    Date finalDate;
    /**
     * Tag layout defaults. setTagStyleAndValues overwrites them from the tag style before
     * setTagText reads them, and they keep the last values read across binds.
     */
    String tagTimerAlignment = "right";
    String tagAlignment = "left";

    /**
     * Per-corner banner radii keyed topLeft, topRight, bottomLeft and bottomRight, stored as the
     * raw integers read from JSON with no conversion here. Only the individual-corner banner style
     * fills it. The image load and the call-out background read it, and destroy sets it to null.
     */
    private Map<String, Integer> bannerIndividualCornersMap = new HashMap<>();

    public NdnBannerV2WidgetRegular(Context context) {
        super(context);
        init(context);
    }

    public NdnBannerV2WidgetRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnBannerV2WidgetRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnBannerV2WidgetRegular(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * View.inflate with this view as root attaches the layout to this view and returns this view,
     * so findViewByItem searches this view's own children.
     */
    private void init(Context context) {
        this.context = context;
        placeholderHandler = new NdnPlaceholderHandler();
        View view = inflate(getContext(), R.layout.ndn_banner_v2_layout_regular, this);
        findViewByItem(view);
    }

    private void findViewByItem(View view) {
        banner_card_view = view.findViewById(R.id.banner_card_view);
        regularBannerCardInnerView = view.findViewById(R.id.banner_card_inner_view);
        banner_v2_img = view.findViewById(R.id.banner_v2_img);

        tag_parent_layout = view.findViewById(R.id.tag_parent_layout);
        tag_layout = view.findViewById(R.id.tag_layout);
        tagLeftText = view.findViewById(R.id.tag_left_text);
        tagRightText = view.findViewById(R.id.tag_right_text);

        call_out_layout = view.findViewById(R.id.call_out_layout);
        call_out_text = view.findViewById(R.id.call_out_text);
        callOutTextTwo = view.findViewById(R.id.call_out_text_two);
        callOutTextThree = view.findViewById(R.id.call_out_text_three);

        logo_outer_card_view = view.findViewById(R.id.logo_outer_card_view);
        // Hidden until a non-carousel bind finds a logo source.
        logo_outer_card_view.setVisibility(GONE);
        logo_inner_card_view = view.findViewById(R.id.logo_inner_card_view);
        logo_image = view.findViewById(R.id.logo_image);

        textContainerV2 = view.findViewById(R.id.text_container_v2);
        banner_v2_title = view.findViewById(R.id.banner_v2_title);
        banner_v2_description = view.findViewById(R.id.banner_v2_description);
    }

    /**
     * isCarouselBanner skips the logo block entirely and leaves the logo card as it was.
     * widthToUse is used as a pixel width for the image size, the tag text max widths and the logo
     * width.
     */
    private void bindBannerV2Data(boolean isCarouselBanner, int widthToUse) {
        // Must run first: setBannerStyle fills bannerIndividualCornersMap, which the image load
        // below and setCallOutStyle read.
        setBannerStyle(widgetDataParameters.getBannerStyleJson());

        JSONObject logoStyle = widgetDataParameters.getBannerLogoStyleJson();
        JSONObject titleStyle = widgetDataParameters.getBannerTitleStyleJson();
        JSONObject descStyle = widgetDataParameters.getBannerDescriptionStyleJson();
        JSONObject textAreaStyle = widgetDataParameters.getBannerTextAreaStyleJson();
        setBannerTitleDescStyle(banner_v2_title, titleStyle);
        setBannerTitleDescStyle(banner_v2_description, descStyle);
        setBannerTextAreaStyle(textContainerV2, textAreaStyle);

        // isCallOutAvailable also sets each call-out line's text and visibility. setCallOutStyle
        // then styles only the visible lines, so these two calls must stay in this order.
        boolean isCallOutAvailable = isCallOutAvailable(widgetDataItemParameters);
        if (widgetDataItemParameters != null && isCallOutAvailable) {
            call_out_layout.setVisibility(VISIBLE);
            setCallOutStyle(widgetDataParameters.getBannerCalloutStyleJson());
        } else {
            call_out_layout.setVisibility(GONE);
        }
        // Runs after the call-out step and before the images. It ends in setTagText, which decides
        // the tag's visibility for this item.
        setTagStyleAndValues(widgetDataParameters.getTagStyleJson(), widgetDataItemParameters, widthToUse);
        if (!isCarouselBanner) {
            if (logoImageSource != null) {
                logo_outer_card_view.setVisibility(VISIBLE);
                // Logo width is a percentage of the banner width, 20 percent by default. The
                // height comes from that width and the logo's height-to-width ratio, and the inner
                // card is sized to both so that the card matches the loaded image.
                int logoWidth = setLogoStyleAndGetLogoWidth(logoStyle, widthToUse);
                String logoImageUrl = logoImageSource.getImageUrl();
                double logoRatio = logoImageSource.getHeightToWidthAspectRatio();

                int height = NdnImageLoader.getViewHeight(logoWidth, logoRatio);
                // Zeroes the view's bounds and sets the new ratio before loading, so the
                // dynamic-height view is sized from this item's ratio.
                logo_image.layout(0, 0, 0, 0);
                logo_image.setHeightRatio(logoRatio);
                if (logo_inner_card_view.getLayoutParams() != null) {
                    logo_inner_card_view.getLayoutParams().width = logoWidth;
                    logo_inner_card_view.getLayoutParams().height = height;
                }

                NdnAppImageLoader<ImageView> imageLoaderInstance = NdnImageLoader.getInstance();
                // A null URL is replaced by an empty string, so the loader always receives a
                // non-null URL.
                imageLoaderInstance.load(
                        logo_image,
                        logoWidth,
                        height,
                        logoImageUrl != null ? logoImageUrl : "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            } else {
                logo_outer_card_view.setVisibility(GONE);
            }
        }


        // Without an image source the URL stays null and the ratio defaults to 0.5. A
        // 1080-pixel-wide banner then still reserves the height that getViewHeight returns for
        // ratio 0.5.
        String imageUrl = null;
        float imageRatio = 0.5f;
        if (imageSource != null) {
            imageUrl = imageSource.getImageUrl();
            imageRatio = (float) imageSource.getHeightToWidthAspectRatio();
        }

        int imageHeight = NdnImageLoader.getViewHeight(widthToUse, imageRatio);

        banner_v2_img.layout(0, 0, 0, 0);
        banner_v2_img.setHeightRatio(imageRatio);
        // The map is non-null unless destroy ran, so this corner-aware load is the usual path,
        // even when the banner style used a common radius or set no corners. Missing keys are
        // passed through orDefaultInt.
        if (bannerIndividualCornersMap != null) {
            NdnImageLoader.getInstance().loadWithIndividualCorner(banner_v2_img, widthToUse, imageHeight,
                    imageUrl != null ? imageUrl : "",
                    placeholderHandler.get(position),
                    placeholderHandler.get(position),
                    NdnNgUtils.INSTANCE.orDefaultInt(
                            bannerIndividualCornersMap.get("topLeft")
                    ),
                    NdnNgUtils.INSTANCE.orDefaultInt(
                            bannerIndividualCornersMap.get("topRight")
                    ),
                    NdnNgUtils.INSTANCE.orDefaultInt(
                            bannerIndividualCornersMap.get("bottomLeft")
                    ),
                    NdnNgUtils.INSTANCE.orDefaultInt(
                            bannerIndividualCornersMap.get("bottomRight")
                    ));
        } else {
            NdnImageLoader.getInstance().load(banner_v2_img, widthToUse, imageHeight,
                    imageUrl != null ? imageUrl : "",
                    placeholderHandler.get(position),
                    placeholderHandler.get(position));
        }

        if (textContainerV2 != null) {
            if (widgetDataItemParameters != null) {
                // The displayed title joins title and discount in the order that titleOrder names.
                String titleOrder = widgetDataItemParameters.getTitleOrder();
                String titleValue = widgetDataItemParameters.getTitle();
                String titleDesc = widgetDataItemParameters.getSubTitle();
                String discountValue = widgetDataItemParameters.getTitleDiscount();
                String finalTitle;
                // With title "Shoes" and discount "20% off", "title_discount" gives "20% off
                // Shoes" and any other order gives "Shoes 20% off". The space is added only before
                // the second part, so when the first part is empty the result starts with a space,
                // for example " Shoes".
                if ("title_discount".equalsIgnoreCase(titleOrder)) {
                    finalTitle = (TextUtils.isEmpty(discountValue) ? "" : discountValue)
                            + (!TextUtils.isEmpty(titleValue) ? " " + titleValue : "");
                } else {
                    finalTitle = (TextUtils.isEmpty(titleValue) ? "" : titleValue)
                            + (!TextUtils.isEmpty(discountValue) ? " " + discountValue : "");
                }
                // The container is hidden only when both the composed title and the subtitle are
                // empty. Otherwise each line is shown or hidden on its own.
                if (TextUtils.isEmpty(titleDesc) && TextUtils.isEmpty(finalTitle)) {
                    textContainerV2.setVisibility(GONE);
                } else {
                    textContainerV2.setVisibility(VISIBLE);
                    banner_v2_description.setVisibility(!TextUtils.isEmpty(titleDesc) ? VISIBLE : GONE);
                    banner_v2_title.setVisibility(!TextUtils.isEmpty(finalTitle) ? VISIBLE : GONE);
                    banner_v2_title.setText(finalTitle);
                    banner_v2_description.setText(titleDesc);
                }
            } else {
                textContainerV2.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds the tag background from tagStyle (fill, corner radius, border), records the tag and
     * timer alignments, styles the tag text views, applies margins and finally calls setTagText
     * with the padding object. Every path ends in setTagText. The catch calls it without padding,
     * so a JSONException part-way keeps the styling already applied but skips later steps such as
     * the margins.
     */
    private void setTagStyleAndValues(JSONObject tagStyle, WidgetDataItemParams params, int width) {
        if (tagStyle != null) {
            try {
                GradientDrawable tagViewGradientDrawable = null;
                JSONObject bkgJson = tagStyle.optJSONObject("bkg");
                if (bkgJson != null) {
                    String type = bkgJson.optString("type");
                    String colorStart = bkgJson.optString("colorStart");
                    String colorEnd = bkgJson.optString("colorEnd");
                    String degrees = bkgJson.optString("degree");
                    // A blank alpha means fully opaque. Otherwise the parsed fraction is
                    // multiplied by 255: for example, "0.5" becomes 127.5 and is cast to 127 when
                    // applied. An alpha of zero or less gives a transparent rectangle whatever the
                    // type.
                    float alphas = TextUtils.isEmpty(bkgJson.optString("alpha").trim()) ? 1.0f : NdnUtils.getFloatFromString(bkgJson.optString("alpha"));
                    alphas = 255 * alphas;
                    if (alphas > 0) {
                        // For "color", a non-blank colorStart is normalised, parsed and applied
                        // with the alpha. A parse failure falls back to transparent and is
                        // reported. A type that is neither "color" nor "color_gradient" leaves the
                        // drawable null at this point.
                        if ("color".equalsIgnoreCase(type)) {
                            tagViewGradientDrawable = new GradientDrawable();
                            tagViewGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            if (!"".equalsIgnoreCase(colorStart.trim())) {
                                try {
                                    String finalColor = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart.trim());
                                    tagViewGradientDrawable.setColor(Color.parseColor(finalColor));
                                    tagViewGradientDrawable.setAlpha((int) alphas);
                                } catch (Exception e) {
                                    tagViewGradientDrawable.setColor(Color.TRANSPARENT);
                                    if (errorLogListener != null) {
                                        errorLogListener.ndnErrorLog(e);
                                    }
                                }
                            } else {
                                tagViewGradientDrawable.setColor(Color.TRANSPARENT);
                            }
                        } else if ("color_gradient".equalsIgnoreCase(type)) {
                            // A gradient needs both colors to be non-blank; otherwise a
                            // transparent drawable is used. The bkg alpha is not applied on this
                            // branch.
                            if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                                    && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                                tagViewGradientDrawable = NdnUtils.getGradientDrawable(colorStart, colorEnd, degrees);
                            } else {
                                tagViewGradientDrawable = new GradientDrawable();
                                tagViewGradientDrawable.setColor(Color.TRANSPARENT);
                            }
                            tagViewGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        }
                    } else {
                        tagViewGradientDrawable = new GradientDrawable();
                        tagViewGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        tagViewGradientDrawable.setColor(Color.TRANSPARENT);
                    }
                }

                // The radius is read from cornerRadius.app in dp and converted to pixels only when
                // it is positive. Any other value leaves 0, which gives square corners.
                int radius = 0;
                if (tagStyle.has("cornerRadius")) {
                    JSONObject radiusJson = tagStyle.optJSONObject("cornerRadius");
                    if (radiusJson != null) {
                        String appRadius = radiusJson.optString("app");
                        radius = NdnUtils.getIntFromString(appRadius);
                        if (radius > 0) {
                            radius = NdnUtils.convertDpToPx(radius);
                        }
                    }
                }
                // Covers a missing bkg object and unknown background types, so setCornerRadius and
                // setStroke below always have a drawable to work on.
                if (tagViewGradientDrawable == null) {
                    tagViewGradientDrawable = new GradientDrawable();
                    tagViewGradientDrawable.setColor(Color.TRANSPARENT);
                    tagViewGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                }
                tagViewGradientDrawable.setCornerRadius(radius);

                JSONObject borderJson = tagStyle.optJSONObject("border");
                if (borderJson != null) {
                    String color = borderJson.optString("color");
                    // Border alpha defaults to 0, so a border without an alpha is not drawn; the
                    // stroke needs both a positive width and a positive alpha. addAlphaToColor
                    // folds the alpha into the color string. Any failure there or in parsing draws
                    // a transparent stroke of the same width.
                    double alpha = !TextUtils.isEmpty(borderJson.optString("alpha")) ?
                            Double.parseDouble(borderJson.optString("alpha")) : 0.0;
                    JSONObject widthJson = borderJson.optJSONObject("width");
                    int width1 = 0;
                    if (widthJson != null) {
                        width1 = NdnUtils.getIntFromString(widthJson.optString("app"));
                    }
                    if (!"".equalsIgnoreCase(color.trim())) {
                        color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim());
                    }
                    if (width1 > 0 && alpha > 0) {
                        width1 = NdnUtils.convertDpToPx(width1);
                        try {
                            color = NdnNgUtils.INSTANCE.addAlphaToColor(color, alpha);
                            tagViewGradientDrawable.setStroke(width1, color != null ? Color.parseColor(color) : Color.TRANSPARENT);
                        } catch (Exception ex) {
                            tagViewGradientDrawable.setStroke(width1, Color.TRANSPARENT);
                        }
                    }
                }
                tag_layout.setBackground(tagViewGradientDrawable);
                String tagType = null;
                if (params != null) {
                    tagType = params.getTagType();
                }

                // Stored in fields because setTagText, timerStart, start and onAttachedToWindow
                // all read them later. Both must be set before setTagText runs below.
                tagTimerAlignment = !TextUtils.isEmpty(tagStyle.optString("timerAlignment")) ?
                        tagStyle.optString("timerAlignment") : "right";
                tagAlignment = !TextUtils.isEmpty(tagStyle.optString("tagPosition")) ?
                        tagStyle.optString("tagPosition") : "left";

                // The text style targets the view that shows the tag text. For timer tags with the
                // countdown on the left that is tagRightText, otherwise tagLeftText, which matches
                // where timerStart writes the tag text.
                JSONObject textJson = tagStyle.optJSONObject("text");
                if (textJson != null) {
                    String alignment = textJson.optString("alignment");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, alignment);
                    } else {
                        NdnUtils.setTextViewAlignment(tagLeftText, alignment);
                    }

                    String color = textJson.optString("color");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, color);
                    } else {
                        NdnUtils.setTextColor(tagLeftText, color);
                    }

                    String fontWeight = null;
                    if (textJson.has("fontWeight")) {
                        fontWeight = textJson.optString("fontWeight");
                    }
                    String fontFamily = textJson.optString("fontFamily");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText,
                                fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else {
                        NdnUtils.setFontFamily(context, tagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    }

                    // getJSONObject throws when size, lineSpacing, letterSpacing or maxLines is
                    // missing. That jumps to the catch and skips the remaining text styling, the
                    // timer style and the margins.
                    JSONObject sizeJson = textJson.getJSONObject("size");
                    String size = sizeJson.optString("app");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, size);
                    } else {
                        NdnUtils.setTextSize(tagLeftText, size);
                    }

                    JSONObject lineSpacingJson = textJson.getJSONObject("lineSpacing");
                    String lineSpacing = lineSpacingJson.optString("app");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, lineSpacing);
                    } else {
                        NdnUtils.setTextLineSpacing(tagLeftText, lineSpacing);
                    }

                    JSONObject letterSpacingJson = textJson.getJSONObject("letterSpacing");
                    String letterSpacing = letterSpacingJson.optString("app");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, letterSpacing, size);
                    } else {
                        NdnUtils.setTextLetterSpacing(tagLeftText, letterSpacing, size);
                    }

                    JSONObject maxLinesJson = textJson.getJSONObject("maxLines");
                    String maxLines = maxLinesJson.optString("app");
                    if ("timer".equalsIgnoreCase(tagType)) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, maxLines);
                    } else {
                        NdnUtils.setTextMaxLine(tagLeftText, maxLines);
                    }
                }

                // The textTimer style applies only to timer tags and targets the countdown view,
                // the opposite of the text style: tagLeftText when the timer is aligned left,
                // otherwise tagRightText.
                JSONObject textTimerJson = tagStyle.optJSONObject("textTimer");
                if ("timer".equalsIgnoreCase(tagType) && textTimerJson != null) {
                    String alignment = textTimerJson.optString("alignment");
                    NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, alignment);

                    String color = textTimerJson.optString("color");
                    NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, color);

                    String fontWeight = null;
                    if (textTimerJson.has("fontWeight")) {
                        fontWeight = textTimerJson.optString("fontWeight");
                    }
                    String fontFamily = textTimerJson.optString("fontFamily");
                    NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText,
                            fontFamily, NdnUtils.getIntFromString(fontWeight));

                    JSONObject sizeJson = textTimerJson.getJSONObject("size");
                    String size = sizeJson.optString("app");
                    NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, size);

                    JSONObject lineSpacingJson = textTimerJson.getJSONObject("lineSpacing");
                    String lineSpacing = lineSpacingJson.optString("app");
                    NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, lineSpacing);

                    JSONObject letterSpacingJson = textTimerJson.getJSONObject("letterSpacing");
                    String letterSpacing = letterSpacingJson.optString("app");
                    NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, letterSpacing, size);

                    JSONObject maxLinesJson = textTimerJson.getJSONObject("maxLines");
                    String maxLines = maxLinesJson.optString("app");
                    NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, maxLines);
                }

                // Once margin is an object, all four sides are required. The cast assumes that
                // tag_layout's parent gives it RelativeLayout.LayoutParams.
                if (tagStyle.has("margin")) {
                    JSONObject marginJson = tagStyle.optJSONObject("margin");
                    if (marginJson != null) {
                        JSONObject leftJson = marginJson.getJSONObject("left");
                        String leftValue = leftJson.optString("app");
                        int marginLeft = NdnUtils.getIntFromString(leftValue);
                        marginLeft = NdnUtils.convertDpToPx(marginLeft);

                        JSONObject rightJson = marginJson.getJSONObject("right");
                        String rightValue = rightJson.optString("app");
                        int marginRight = NdnUtils.getIntFromString(rightValue);
                        marginRight = NdnUtils.convertDpToPx(marginRight);

                        JSONObject topJson = marginJson.getJSONObject("top");
                        String topValue = topJson.optString("app");
                        int marginTop = NdnUtils.getIntFromString(topValue);
                        marginTop = NdnUtils.convertDpToPx(marginTop);

                        JSONObject bottomJson = marginJson.getJSONObject("bottom");
                        String bottomValue = bottomJson.optString("app");
                        int marginBottom = NdnUtils.getIntFromString(bottomValue);
                        marginBottom = NdnUtils.convertDpToPx(marginBottom);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag_layout.getLayoutParams();
                        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                        tag_layout.setLayoutParams(layoutParams);
                    }
                }
                // Padding is not applied here. It is handed to setTagText, which applies it per
                // tag type and stores it for countdown restarts.
                JSONObject paddingJson = null;
                if (tagStyle.has("padding")) {
                    paddingJson = tagStyle.optJSONObject("padding");
                }
                setTagText(params, paddingJson, width);

            } catch (JSONException e) {
                setTagText(params, null, width);
                e.printStackTrace();
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(e);
                }
            }
        } else {
            // Without a tag style, the tag gets a transparent background and both texts get a
            // fixed color and a size of "14". setTagText runs first, so the text is already set
            // when this styling is applied.
            setTagText(params, null, width);
            GradientDrawable tagViewGradientDrawable = new GradientDrawable();
            tagViewGradientDrawable.setColor(Color.TRANSPARENT);
            tagViewGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            tag_layout.setBackground(tagViewGradientDrawable);
            NdnUtils.setTextColor(tagLeftText, "#92001325");
            NdnUtils.setTextColor(tagRightText, "#92001325");

            NdnUtils.setTextSize(tagLeftText, "14");
            NdnUtils.setTextSize(tagRightText, "14");
        }
    }

    /**
     * Chooses among three tag kinds by params.getTagType(): "html", "timer", and any other value
     * as plain text. Null params hide the tag. The padding object is saved in tagPaddingJson so
     * that restarts from start or onAttachedToWindow reuse it.
     */
    public void setTagText(WidgetDataItemParams params, JSONObject paddingJson, int width) {
        if (params == null) {
            tag_layout.setVisibility(View.GONE);
            return;
        }
        String tagType = params.getTagType();
        tagPaddingJson = paddingJson;
        String tagValue[] = new String[]{params.getTagText()};
        // Places the whole tag according to tagAlignment, which holds the last tagPosition read
        // and is "left" initially.
        NdnUtils.setRelativeLayoutAlignment(tag_parent_layout, tagAlignment);
        // HTML tags are rendered through Html.fromHtml in tagLeftText. tagRightText is made
        // INVISIBLE, which still reserves its space in the layout.
        if ("html".equalsIgnoreCase(tagType)) {
            if (!TextUtils.isEmpty(tagValue[0]) && !"".equalsIgnoreCase(tagValue[0].trim())) {
                tagLeftText.setMaxWidth(width);
                setPaddingForTagText(paddingJson, tagLeftText, tagRightText, "leftOnly");
                tag_layout.setVisibility(VISIBLE);
                tagLeftText.setText(Html.fromHtml(tagValue[0]));
                tagRightText.setVisibility(INVISIBLE);
            } else {
                tag_layout.setVisibility(View.GONE);
            }
        } else if ("timer".equalsIgnoreCase(tagType)) {
            try {
                // tagTimerEnd is read as whole seconds since the epoch. Multiplying by 1000L
                // promotes the value to long, so the millisecond result cannot overflow int.
                int dateLong = NdnUtils.getIntFromString(params.getTagTimerEnd());
                finalDate = new Date(dateLong * 1000L);
                long diff = finalDate.getTime() - System.currentTimeMillis();
                // With time left, a non-blank tag text splits the width in half between the two
                // views. With no tag text, the countdown view gets the full width: for example, a
                // width of 600 with alignment "left" gives tagLeftText a max width of 600.
                if (diff > 0) {
                    if (!TextUtils.isEmpty(tagValue[0]) && !"".equalsIgnoreCase(tagValue[0].trim())) {
                        tagLeftText.setMaxWidth(width / 2);
                        tagRightText.setMaxWidth(width / 2);
                    } else {
                        if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                            tagLeftText.setMaxWidth(width);
                        } else {
                            tagRightText.setMaxWidth(width);
                        }
                    }

                    tagRightText.setVisibility(VISIBLE);
                    timerStart(diff, params, paddingJson);
                } else {
                    String timerEndedTagText = params.getTagTimerEndText();
                    if (!TextUtils.isEmpty(timerEndedTagText) && !"".equalsIgnoreCase(timerEndedTagText.trim())) {
                        tag_layout.setVisibility(VISIBLE);
                        if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                            tagRightText.setMaxWidth(width);
                            setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                            tagLeftText.setText("");
                            if (tagRightText.getVisibility() == INVISIBLE || tagRightText.getVisibility() == GONE) {
                                tagRightText.setVisibility(VISIBLE);
                            }
                            tagRightText.setText(timerEndedTagText);
                        } else {
                            tagLeftText.setMaxWidth(width);
                            setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                            tagRightText.setText("");
                            tagLeftText.setText(timerEndedTagText);
                        }
                    } else {
                        tag_layout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(tagValue[0]) && !"".equalsIgnoreCase(tagValue[0].trim())) {
                tagLeftText.setMaxWidth(width);
                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                tag_layout.setVisibility(VISIBLE);
                tagLeftText.setText(tagValue[0]);
                tagRightText.setVisibility(INVISIBLE);
            } else {
                tag_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * "leftOnly" pads only tagLeftText and zeroes tagRightText, "rightOnly" does the reverse, and
     * any other option pads both views with the inner gap. For example, left 8, right 8 and
     * interItem 4 give tagLeftText (8, top, 0, bottom) and tagRightText (4, top, 8, bottom), each
     * converted from dp to pixels. If any of the four sides is missing, the JSONException is
     * printed and no padding changes.
     */
    private void setPaddingForTagText(JSONObject tagPaddingJson, TextView tagLeftText, TextView tagRightText, String option) {
        if (tagPaddingJson != null) {
            try {
                JSONObject leftJson = tagPaddingJson.getJSONObject("left");
                String leftValue = leftJson.optString("app");
                int paddingLeft = NdnUtils.getIntFromString(leftValue);
                paddingLeft = NdnUtils.convertDpToPx(paddingLeft);

                JSONObject rightJson = tagPaddingJson.getJSONObject("right");
                String rightValue = rightJson.optString("app");
                int paddingRight = NdnUtils.getIntFromString(rightValue);
                paddingRight = NdnUtils.convertDpToPx(paddingRight);

                JSONObject topJson = tagPaddingJson.getJSONObject("top");
                String topValue = topJson.optString("app");
                int paddingTop = NdnUtils.getIntFromString(topValue);
                paddingTop = NdnUtils.convertDpToPx(paddingTop);

                JSONObject bottomJson = tagPaddingJson.getJSONObject("bottom");
                String bottomValue = bottomJson.optString("app");
                int paddingBottom = NdnUtils.getIntFromString(bottomValue);
                paddingBottom = NdnUtils.convertDpToPx(paddingBottom);

                JSONObject interItemJson = tagPaddingJson.optJSONObject("interItem");
                int paddingInterItem = 0;
                if (interItemJson != null) {
                    String interItemValue = interItemJson.optString("app");
                    paddingInterItem = NdnUtils.getIntFromString(interItemValue);
                    paddingInterItem = NdnUtils.convertDpToPx(paddingInterItem);
                }

                if ("leftOnly".equalsIgnoreCase(option)) {
                    tagLeftText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    tagRightText.setPadding(0, 0, 0, 0);
                } else if ("rightOnly".equalsIgnoreCase(option)) {
                    tagRightText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    tagLeftText.setPadding(0, 0, 0, 0);
                } else {
                    tagLeftText.setPadding(paddingLeft, paddingTop, 0, paddingBottom);
                    tagRightText.setPadding(paddingInterItem, paddingTop, paddingRight, paddingBottom);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any running countdown, forces the tag and both texts visible, writes the tag text
     * into the non-countdown view and starts a new CountDownTimer. The timer ticks once per second
     * until finalDuration milliseconds pass. When the tag text is blank, only the countdown side
     * receives padding.
     */
    public void timerStart(long finalDuration, WidgetDataItemParams itemParams, JSONObject paddingJson) {
        if (timer != null) {
            timer.cancel();
        }
        if (tag_layout.getVisibility() != VISIBLE) {
            tag_layout.setVisibility(VISIBLE);
        }
        if (tagLeftText.getVisibility() != VISIBLE) {
            tagLeftText.setVisibility(VISIBLE);
        }
        if (tagRightText.getVisibility() != VISIBLE) {
            tagRightText.setVisibility(VISIBLE);
        }

        String tagData[] = new String[]{itemParams.getTagText()};
        if ("left".equalsIgnoreCase(tagTimerAlignment)) {
            tagRightText.setText(tagData[0]);
        } else {
            tagLeftText.setText(tagData[0]);
        }
        if (tagData[0] != null && !"".equalsIgnoreCase(tagData[0].trim())) {
            setPaddingForTagText(paddingJson, tagLeftText, tagRightText, "both");
        } else {
            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                setPaddingForTagText(paddingJson, tagLeftText, tagRightText, "leftOnly");
            } else {
                setPaddingForTagText(paddingJson, tagLeftText, tagRightText, "rightOnly");
            }
        }
        timer = new CountDownTimer(finalDuration, 1000) {
            public void onTick(long millisUntilFinished) {
                isRunning = true;
                String timeFormat;
                // Splits the remaining milliseconds into days, hours, minutes and seconds by
                // subtracting each unit in turn. For example, 90,061,000 ms is 1 day with
                // 3,661,000 left, then 1 hour with 61,000 left, then 1 minute and 1 second, shown
                // as "1d 01h 01m 01s".
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                // Every unit except days gets a leading zero below 10. Under a day, hours are
                // dropped when they are zero: 65,000 ms shows "01m 05s" and 3,725,000 ms shows
                // "01h 02m 05s".
                if (days > 0) {
                    timeFormat = days + "d " + (hours > 9 ? "" : "0") + hours + "h " +
                            (minutes > 9 ? "" : "0") + minutes + "m " + (seconds > 9 ? "" : "0") + seconds + "s";
                } else if (hours == 0) {
                    timeFormat = (minutes > 9 ? "" : "0") + minutes + "m " + (seconds > 9 ? "" : "0") + seconds + "s";
                } else {
                    timeFormat =
                            (hours > 9 ? "" : "0") + hours + "h " + (minutes > 9 ? "" : "0") + minutes +
                                    "m " + (seconds > 9 ? "" : "0") + seconds + "s";
                }

                // The separating space goes on the side facing the tag text and is left out when
                // the tag text is empty.
                if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                    tagLeftText.setText(timeFormat + (TextUtils.isEmpty(tagData[0]) ? "" : " "));
                } else {
                    tagRightText.setText((TextUtils.isEmpty(tagData[0]) ? "" : " ") + timeFormat);
                }
            }

            // When time runs out, the end text goes into the view opposite the countdown's
            // alignment, or the whole tag is hidden if there is no end text. This clears
            // isRunning, so start and onAttachedToWindow will not restart the countdown.
            public void onFinish() {
                isRunning = false;
                String timerEndedTagText = itemParams.getTagTimerEndText();
                if (!TextUtils.isEmpty(timerEndedTagText) && !"".equalsIgnoreCase(timerEndedTagText.trim())) {
                    if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                        setPaddingForTagText(paddingJson, tagLeftText, tagRightText, "rightOnly");
                        tagLeftText.setText("");
                        tagRightText.setText(timerEndedTagText);
                    } else {
                        setPaddingForTagText(paddingJson, tagLeftText, tagRightText, "leftOnly");
                        tagRightText.setText("");
                        tagLeftText.setText(timerEndedTagText);
                    }
                } else {
                    tag_layout.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    /**
     * Applies alignment, color and font, then size, line spacing, letter spacing and max lines,
     * then padding. A missing size, lineSpacing, letterSpacing or maxLines object throws and skips
     * everything after it, including the padding; the error is logged. A padding key whose value
     * is not an object resets padding to zero, while an absent key leaves the padding unchanged.
     */
    private void setBannerTitleDescStyle(TextView textView, JSONObject titleDescStyle) {
        if (titleDescStyle == null) {
            return;
        }
        try {
            JSONObject textJson = titleDescStyle.optJSONObject("text");
            if (textJson != null) {
                String fontWeight = null;
                if (textJson.has("fontWeight")) {
                    fontWeight = textJson.optString("fontWeight");
                }
                NdnUtils.setTextViewAlignment(textView, textJson.optString("alignment"));
                NdnUtils.setTextColor(textView, textJson.optString("color"));
                NdnUtils.setFontFamily(context, textView, textJson.optString("fontFamily"), NdnUtils.getIntFromString(fontWeight));

                JSONObject sizeJson = textJson.getJSONObject("size");
                String size = sizeJson.optString("app");
                NdnUtils.setTextSize(textView, size);

                JSONObject lineSpacingJson = textJson.getJSONObject("lineSpacing");
                NdnUtils.setTextLineSpacing(textView, lineSpacingJson.optString("app"));

                JSONObject letterSpacingJson = textJson.getJSONObject("letterSpacing");
                NdnUtils.setTextLetterSpacing(textView, letterSpacingJson.optString("app"), size);

                JSONObject maxLinesJson = textJson.getJSONObject("maxLines");
                NdnUtils.setTextMaxLine(textView, maxLinesJson.optString("app"));
            }

            JSONObject paddingJson = null;
            if (titleDescStyle.has("padding")) {
                paddingJson = titleDescStyle.optJSONObject("padding");
                if (paddingJson != null) {
                    JSONObject leftJson = paddingJson.getJSONObject("left");
                    String leftValue = leftJson.optString("app");
                    int paddingLeft = NdnUtils.getIntFromString(leftValue);
                    paddingLeft = NdnUtils.convertDpToPx(paddingLeft);

                    JSONObject rightJson = paddingJson.getJSONObject("right");
                    String rightValue = rightJson.optString("app");
                    int paddingRight = NdnUtils.getIntFromString(rightValue);
                    paddingRight = NdnUtils.convertDpToPx(paddingRight);

                    JSONObject topJson = paddingJson.getJSONObject("top");
                    String topValue = topJson.optString("app");
                    int paddingTop = NdnUtils.getIntFromString(topValue);
                    paddingTop = NdnUtils.convertDpToPx(paddingTop);

                    JSONObject bottomJson = paddingJson.getJSONObject("bottom");
                    String bottomValue = bottomJson.optString("app");
                    int paddingBottom = NdnUtils.getIntFromString(bottomValue);
                    paddingBottom = NdnUtils.convertDpToPx(paddingBottom);
                    textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else {
                    textView.setPadding(0, 0, 0, 0);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Returns the logo width as a percentage of the banner width, using integer arithmetic. A
     * width of 1080 with no style, or with a missing or non-positive "width", gives 1080 * 20 /
     * 100 = 216, and "25" gives 270. Styling failures are printed, and the width computed so far
     * is still returned.
     */
    private int setLogoStyleAndGetLogoWidth(JSONObject logo, int width) {
        int logoWidth = width * 20 / 100;
        if (logo == null) {
            return logoWidth;
        }
        try {
            int logoUtilizedWidth = NdnUtils.getIntFromString(logo.optString("width"));
            logoUtilizedWidth = logoUtilizedWidth > 0 ? logoUtilizedWidth : 20;
            logoWidth = width * logoUtilizedWidth / 100;

            // The corner radius is in dp and is converted with the display metrics only when it is
            // positive and a context exists. Both logo cards get the same radius.
            JSONObject radiusJson = logo.optJSONObject("cornerRadius");
            float radius = 0;
            if (radiusJson != null) {
                radius = NdnUtils.getFloatFromString(radiusJson.optString("app"));
            }


            String alignment = logo.optString("alignment");
            String borderColor = logo.optString("borderColor");

            setLogoPosition(logo_outer_card_view, alignment);
            if (radius > 0 && getContext() != null) {
                radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                        getContext().getResources().getDisplayMetrics());
            }
            logo_outer_card_view.setRadius(radius);
            logo_inner_card_view.setRadius(radius);

            // borderColor is parsed as given, without normalisation. An empty or invalid value
            // falls back to white.
            try {
                logo_outer_card_view.setCardBackgroundColor(Color.parseColor(borderColor));
            } catch (Exception e) {
                logo_outer_card_view.setCardBackgroundColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return logoWidth;
    }

    /**
     * Clears the rules and margin that an earlier bind may have set before adding the one for this
     * alignment; addRule with 0 removes a rule. "top" centers the logo horizontally, "top_left"
     * uses a fixed left margin of 8 pixels, "below" places the logo under the banner card, and any
     * other value centers it vertically.
     */
    private void setLogoPosition(CardView cardView, String alignment) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layoutParams.addRule(RelativeLayout.BELOW, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        layoutParams.leftMargin = 0;

        if ("top".equalsIgnoreCase(alignment)) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("top_left".equalsIgnoreCase(alignment)) {
            layoutParams.leftMargin = 8;
        } else if ("below".equalsIgnoreCase(alignment)) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.banner_card_view);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        cardView.setLayoutParams(layoutParams);
    }

    /**
     * Shared styling for one call-out line. A missing size, lineSpacing, letterSpacing or maxLines
     * object throws JSONException, which setCallOutStyle catches and logs while skipping the rest
     * of its styling.
     */
    private void setCallOutTextStyle(TextView callOutTextView, JSONObject textStyleJson) throws JSONException {
        String fontWeight = null;
        if (textStyleJson.has("fontWeight")) {
            fontWeight = textStyleJson.optString("fontWeight");
        }

        NdnUtils.setTextViewAlignment(callOutTextView, textStyleJson.optString("alignment"));
        NdnUtils.setTextColor(callOutTextView, textStyleJson.optString("color"));
        NdnUtils.setFontFamily(context, callOutTextView, textStyleJson.optString("fontFamily"),
                NdnUtils.getIntFromString(fontWeight));

        JSONObject sizeJson = textStyleJson.getJSONObject("size");
        String sizeValue = sizeJson.optString("app");
        NdnUtils.setTextSize(callOutTextView, sizeValue);

        JSONObject lineSpacingJson = textStyleJson.getJSONObject("lineSpacing");
        NdnUtils.setTextLineSpacing(callOutTextView, lineSpacingJson.optString("app"));

        JSONObject letterSpacingJson = textStyleJson.getJSONObject("letterSpacing");
        NdnUtils.setTextLetterSpacing(callOutTextView, letterSpacingJson.optString("app"), sizeValue);

        JSONObject maxLinesJson = textStyleJson.getJSONObject("maxLines");
        NdnUtils.setTextMaxLine(callOutTextView, maxLinesJson.optString("app"));
    }

    /**
     * Besides reporting whether any call-out exists, this method sets each line's trimmed text and
     * visibility, so it must run before setCallOutStyle. With null params all three lines are
     * hidden and the result is false.
     */
    private boolean isCallOutAvailable(WidgetDataItemParams itemParams) {
        boolean isCallOutAvailable = false;
        if (itemParams != null) {
            if (itemParams.getCallOut() != null && itemParams.getCallOut().trim().length() > 0) {
                call_out_text.setVisibility(VISIBLE);
                call_out_text.setText(itemParams.getCallOut().trim());
                isCallOutAvailable = true;
            } else {
                call_out_text.setVisibility(GONE);
            }

            if (itemParams.getCallOutTwo() != null && itemParams.getCallOutTwo().trim().length() > 0) {
                callOutTextTwo.setVisibility(VISIBLE);
                callOutTextTwo.setText(itemParams.getCallOutTwo().trim());
                isCallOutAvailable = true;
            } else {
                callOutTextTwo.setVisibility(GONE);
            }

            if (itemParams.getCallOutThree() != null && itemParams.getCallOutThree().trim().length() > 0) {
                callOutTextThree.setVisibility(VISIBLE);
                callOutTextThree.setText(itemParams.getCallOutThree().trim());
                isCallOutAvailable = true;
            } else {
                callOutTextThree.setVisibility(GONE);
            }


        } else {
            call_out_text.setVisibility(GONE);
            callOutTextTwo.setVisibility(GONE);
            callOutTextThree.setVisibility(GONE);
        }
        return isCallOutAvailable;
    }

    /**
     * Styles the call-out background, the line texts, the gaps between lines, the container
     * padding and the margins, in that order. An exception in any step is logged and skips every
     * step after it.
     */
    private void setCallOutStyle(JSONObject calloutJson) {
        if (calloutJson == null) {
            return;
        }
        try {
            int padding1 = 0, padding2 = 0;
            // A missing bkg object throws at once, which skips all call-out styling.
            JSONObject bkgJson = calloutJson.getJSONObject("bkg");
            String type = bkgJson.optString("type");
            String colorStart = bkgJson.optString("colorStart");
            String colorEnd = bkgJson.optString("colorEnd");
            String degree = bkgJson.optString("degree");

            // A blank alpha means opaque. The float is passed through String.valueOf before
            // Double.valueOf, so 0.1f becomes 0.1 rather than the 0.10000000149011612 that a
            // direct widening would give.
            float opacities = TextUtils.isEmpty(bkgJson.optString("alpha").trim()) ? 1.0f : NdnUtils.getFloatFromString(bkgJson.optString("alpha"));

            // For "color", both gradient ends use colorStart; for "color_gradient" they use
            // colorStart and colorEnd; any other type leaves the background unchanged. Only the
            // bottom corners come from the banner corner map, and the top corners are passed as
            // null.
            switch (type) {
                case "color":
                    call_out_layout.setBackground(NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(opacities))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(opacities))),
                            NdnUtils.getIntFromString(degree),
                            null, null,
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomLeft") : null),
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomRight") : null)
                    ));
                    break;
                case "color_gradient":
                    call_out_layout.setBackground(NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(opacities))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorEnd, NdnUtils.FALLBACK_COLOR), Double.valueOf(String.valueOf(opacities))),
                            NdnUtils.getIntFromString(degree),
                            null, null,
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomLeft") : null),
                            NdnNgUtils.INSTANCE.orDefaultInt(bannerIndividualCornersMap != null ? bannerIndividualCornersMap.get("bottomRight") : null)
                    ));
                    break;
            }

            // Text styles apply only to lines that isCallOutAvailable made visible. Each line has
            // its own key: text, textCallout2 and textCallout3.
            if (call_out_text.getVisibility() == VISIBLE) {
                JSONObject textJson = calloutJson.optJSONObject("text");
                if (textJson != null) {
                    setCallOutTextStyle(call_out_text, textJson);
                }
            }

            if (callOutTextTwo.getVisibility() == VISIBLE) {
                JSONObject textCallOutTwoJson = calloutJson.optJSONObject("textCallout2");
                if (textCallOutTwoJson != null) {
                    setCallOutTextStyle(callOutTextTwo, textCallOutTwoJson);
                }
            }

            if (callOutTextThree.getVisibility() == VISIBLE) {
                JSONObject textCallOutThreejson = calloutJson.optJSONObject("textCallout3");
                if (textCallOutThreejson != null) {
                    setCallOutTextStyle(callOutTextThree, textCallOutThreejson);
                }
            }

            // The gaps between lines are raw integers used as pixels, without dp conversion. The
            // first line gets interItem1 as bottom padding when a later line is visible, and the
            // second line gets interItem2 when the third is visible.
            JSONObject interItem1Json = calloutJson.optJSONObject("interItem1");
            if (interItem1Json != null) {
                padding1 = NdnUtils.getIntFromString(interItem1Json.optString("app"));
            }
            JSONObject interItem2Json = calloutJson.optJSONObject("interItem2");
            if (interItem2Json != null) {
                padding2 = NdnUtils.getIntFromString(interItem2Json.optString("app"));
            }

            if (callOutTextTwo.getVisibility() == VISIBLE || callOutTextThree.getVisibility() == VISIBLE) {
                call_out_text.setPadding(0, 0, 0, padding1);
            }

            if (callOutTextThree.getVisibility() == VISIBLE) {
                callOutTextTwo.setPadding(0, 0, 0, padding2);
            }

            // Container padding is in dp and needs all four sides. A missing side throws and also
            // skips the margins.
            JSONObject paddingJson = calloutJson.optJSONObject("padding");
            if (paddingJson != null) {
                JSONObject leftJson = paddingJson.getJSONObject("left");
                String leftValue = leftJson.optString("app");
                int paddingLeft = NdnUtils.getIntFromString(leftValue);
                paddingLeft = NdnUtils.convertDpToPx(paddingLeft);

                JSONObject rightJson = paddingJson.getJSONObject("right");
                String rightValue = rightJson.optString("app");
                int paddingRight = NdnUtils.getIntFromString(rightValue);
                paddingRight = NdnUtils.convertDpToPx(paddingRight);

                JSONObject topJson = paddingJson.getJSONObject("top");
                String topValue = topJson.optString("app");
                int paddingTop = NdnUtils.getIntFromString(topValue);
                paddingTop = NdnUtils.convertDpToPx(paddingTop);

                JSONObject bottomJson = paddingJson.getJSONObject("bottom");
                String bottomValue = bottomJson.optString("app");
                int paddingBottom = NdnUtils.getIntFromString(bottomValue);
                paddingBottom = NdnUtils.convertDpToPx(paddingBottom);

                call_out_layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            if (calloutJson.has("margin")) {
                JSONObject marginJson = calloutJson.optJSONObject("margin");
                if (marginJson != null) {
                    JSONObject leftJson = marginJson.getJSONObject("left");
                    String leftValue = leftJson.optString("app");
                    int marginLeft = NdnUtils.getIntFromString(leftValue);
                    marginLeft = NdnUtils.convertDpToPx(marginLeft);

                    JSONObject rightJson = marginJson.getJSONObject("right");
                    String rightValue = rightJson.optString("app");
                    int marginRight = NdnUtils.getIntFromString(rightValue);
                    marginRight = NdnUtils.convertDpToPx(marginRight);

                    JSONObject topJson = marginJson.getJSONObject("top");
                    String topValue = topJson.optString("app");
                    int marginTop = NdnUtils.getIntFromString(topValue);
                    marginTop = NdnUtils.convertDpToPx(marginTop);

                    JSONObject bottomJson = marginJson.getJSONObject("bottom");
                    String bottomValue = bottomJson.optString("app");
                    int marginBottom = NdnUtils.getIntFromString(bottomValue);
                    marginBottom = NdnUtils.convertDpToPx(marginBottom);

                    // The cast assumes that call_out_layout's parent gives it
                    // FrameLayout.LayoutParams.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) call_out_layout.getLayoutParams();
                    layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                    call_out_layout.setLayoutParams(layoutParams);
                }
            }

        } catch (JSONException e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * individualCornerRadius takes precedence over cornerRadius. With neither, nothing is restyled
     * and an error is logged, so the cards keep whatever radius and border an earlier bind gave
     * them.
     */
    private void setBannerStyle(JSONObject bannerStyleJson) {
        if (bannerStyleJson == null) {
            return;
        }

        if (bannerStyleJson.optJSONObject("individualCornerRadius") != null) {
            handleBannerStylingWithIndividualCorner(bannerStyleJson);
        } else if (bannerStyleJson.optJSONObject("cornerRadius") != null) {
            handleBannerStylingWithCommonCorner(bannerStyleJson);
        } else {
            if (errorLogListener != null) {
                Exception exception = new Exception("Banner style json not found.");
                errorLogListener.ndnErrorLog(exception);
            }
        }
    }

    /**
     * Sets the text area background (per-corner layers or a single fill), then the margins and the
     * padding, converting dp to pixels. The background handlers log their own failures. A failure
     * in the margin step is logged here and skips the padding.
     */
    private void setBannerTextAreaStyle(LinearLayout textContainer, JSONObject bannerTextAreaStyleJson) {
        if (bannerTextAreaStyleJson == null) {
            return;
        }
        try {
            if (bannerTextAreaStyleJson.optJSONObject("individualCornerRadius") != null) {
                handleBannerTextStylingWithIndividualCorner(bannerTextAreaStyleJson);
            } else {
                handleBannerTextStylingWithCommonCorner(bannerTextAreaStyleJson);
            }

            if (bannerTextAreaStyleJson.has("margin")) {
                JSONObject marginJsonObject = bannerTextAreaStyleJson.getJSONObject("margin");
                int marginLeft = NdnUtils.getIntFromString(
                        marginJsonObject.getJSONObject("left").optString("app")
                );
                marginLeft = NdnUtils.convertDpToPx(marginLeft);
                int marginRight = NdnUtils.getIntFromString(
                        marginJsonObject.getJSONObject("right").optString("app")
                );
                marginRight = NdnUtils.convertDpToPx(marginRight);
                int marginTop = NdnUtils.getIntFromString(
                        marginJsonObject.getJSONObject("top").optString("app")
                );
                marginTop = NdnUtils.convertDpToPx(marginTop);
                int marginBottom = NdnUtils.getIntFromString(
                        marginJsonObject.getJSONObject("bottom").optString("app")
                );
                marginBottom = NdnUtils.convertDpToPx(marginBottom);

                // Margins are written into the existing layout params object, and all four sides
                // are required.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textContainer.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
                layoutParams.topMargin = marginTop;
                layoutParams.rightMargin = marginRight;
                layoutParams.bottomMargin = marginBottom;
            }

            // A padding key whose value is not an object sets zero padding on every side.
            if (bannerTextAreaStyleJson.has("padding")) {
                JSONObject paddingJson = bannerTextAreaStyleJson.optJSONObject("padding");
                int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
                if (paddingJson != null) {
                    JSONObject leftJson = paddingJson.getJSONObject("left");
                    String leftValue = leftJson.optString("app");
                    paddingLeft = NdnUtils.getIntFromString(leftValue);
                    paddingLeft = NdnUtils.convertDpToPx(paddingLeft);

                    JSONObject rightJson = paddingJson.getJSONObject("right");
                    String rightValue = rightJson.optString("app");
                    paddingRight = NdnUtils.getIntFromString(rightValue);
                    paddingRight = NdnUtils.convertDpToPx(paddingRight);

                    JSONObject topJson = paddingJson.getJSONObject("top");
                    String topValue = topJson.optString("app");
                    paddingTop = NdnUtils.getIntFromString(topValue);
                    paddingTop = NdnUtils.convertDpToPx(paddingTop);

                    JSONObject bottomJson = paddingJson.getJSONObject("bottom");
                    String bottomValue = bottomJson.optString("app");
                    paddingBottom = NdnUtils.getIntFromString(bottomValue);
                    paddingBottom = NdnUtils.convertDpToPx(paddingBottom);
                }
                if (textContainer != null) {
                    textContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * The radius in dp is converted and applied to both cards. A positive border width becomes
     * content padding on every side of the outer card, whose background is tinted with the border
     * color; width "2", for example, gives convertDpToPx(2) on each side. A missing or
     * non-positive border falls back to keepBannerOuterBorderTransparent.
     */
    private void handleBannerStylingWithCommonCorner(JSONObject bannerStyleJson) {
        try {
            JSONObject cornerJson = bannerStyleJson.optJSONObject("cornerRadius");
            int radiusInt = 0;
            if (cornerJson != null) {
                String radiusValue = cornerJson.optString("app");
                radiusInt = NdnUtils.getIntFromString(radiusValue);
                radiusInt = NdnUtils.convertDpToPx(radiusInt);
                banner_card_view.setRadius(radiusInt);
                regularBannerCardInnerView.setRadius(radiusInt);
            }
            JSONObject borderJson = bannerStyleJson.optJSONObject("border");
            if (borderJson != null) {
                JSONObject widthJson = borderJson.optJSONObject("width");
                if (widthJson != null) {
                    String widthValue = widthJson.optString("app");
                    int widthInt = NdnUtils.getIntFromString(widthValue);
                    if (widthInt > 0) {
                        widthInt = NdnUtils.convertDpToPx(widthInt);
                        banner_card_view.setContentPadding(widthInt, widthInt, widthInt, widthInt);
                        String colorValue = borderJson.optString("color");
                        if (!"".equalsIgnoreCase(colorValue.trim())) {
                            try {
                                colorValue = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorValue.trim());
                                // An invalid color leaves the border transparent rather than
                                // failing the whole style.
                                banner_card_view.getBackground().setTint(Color.parseColor(colorValue));
                            } catch (Exception e) {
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

        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }

    }

    /**
     * Removes the border by tinting both cards transparent and zeroing the outer card's content
     * padding.
     */
    private void keepBannerOuterBorderTransparent() {
        banner_card_view.getBackground().setTint(Color.TRANSPARENT);
        regularBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        banner_card_view.setContentPadding(0, 0, 0, 0);
    }

    /**
     * Reads the four corner radii (0 when absent), records them in bannerIndividualCornersMap and
     * gives both cards the same per-corner background with the border width and color. Failures
     * are logged.
     */
    private void handleBannerStylingWithIndividualCorner(JSONObject bannerStyleJson) {
        JSONObject cornerJson = bannerStyleJson.optJSONObject("individualCornerRadius");
        String topLeft, topRight, bottomRight, bottomLeft;
        int topLeftInt = 0, topRightInt = 0, bottomRightInt = 0, bottomLeftInt = 0;

        if (cornerJson != null) {
            try {
                JSONObject topLeftJson = cornerJson.optJSONObject("topLeft");
                if (topLeftJson != null) {
                    topLeft = topLeftJson.optString("app");
                    topLeftInt = NdnUtils.getIntFromString(topLeft);
                }
                JSONObject topRightJson = cornerJson.optJSONObject("topRight");
                if (topRightJson != null) {
                    topRight = topRightJson.optString("app");
                    topRightInt = NdnUtils.getIntFromString(topRight);
                }
                JSONObject bottomLeftJson = cornerJson.optJSONObject("bottomLeft");
                if (bottomLeftJson != null) {
                    bottomLeft = bottomLeftJson.optString("app");
                    bottomLeftInt = NdnUtils.getIntFromString(bottomLeft);
                }
                JSONObject bottomRightJson = cornerJson.optJSONObject("bottomRight");
                if (bottomRightJson != null) {
                    bottomRight = bottomRightJson.optString("app");
                    bottomRightInt = NdnUtils.getIntFromString(bottomRight);
                }

                // The map is filled before the border is read, so it holds this style's corners
                // even if the background calls below fail. The values are the raw integers from
                // JSON.
                bannerIndividualCornersMap.put("topLeft", topLeftInt);
                bannerIndividualCornersMap.put("topRight", topRightInt);
                bannerIndividualCornersMap.put("bottomRight", bottomRightInt);
                bannerIndividualCornersMap.put("bottomLeft", bottomLeftInt);

                // border color stays null when no border is given
                String colorValue = null;
                // The border width stays 0 when there is no border object or no width object. A
                // border object without a width still passes its color string.
                int widthInt = 0;
                JSONObject borderJson = bannerStyleJson.optJSONObject("border");
                if (borderJson != null) {
                    colorValue = borderJson.optString("color");
                    JSONObject widthJson = borderJson.optJSONObject("width");
                    if (widthJson != null) {
                        String widthValue = widthJson.optString("app");
                        widthInt = NdnUtils.getIntFromString(widthValue);
                    }
                }

                NdnNgUtils.INSTANCE.setBgWithDiffCornerRadius(regularBannerCardInnerView, widthInt, colorValue,
                        topLeftInt, topRightInt, bottomLeftInt, bottomRightInt);
                NdnNgUtils.INSTANCE.setBgWithDiffCornerRadius(banner_card_view, widthInt, colorValue,
                        topLeftInt, topRightInt, bottomLeftInt, bottomRightInt);
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(e);
                }
            }
        }
    }


    /**
     * Requires a bkg object. "color" applies a non-blank colorStart with the alpha multiplied by
     * 255 (0.5 gives 127) and falls back to transparent. "color_gradient" sets a gradient only
     * when both colors are non-blank and otherwise keeps the previous background, as other types
     * also do. Errors are logged.
     */
    private void handleBannerTextStylingWithCommonCorner(JSONObject bannerTextAreaStyleJson) {
        try {
            JSONObject bkgJson = bannerTextAreaStyleJson.getJSONObject("bkg");
            String type = bkgJson.optString("type");
            String colorStart = bkgJson.optString("colorStart");
            String colorEnd = bkgJson.optString("colorEnd");
            String degree = bkgJson.optString("degree");
            float alphas = TextUtils.isEmpty(bkgJson.optString("alpha").trim()) ? 1.0f : NdnUtils.getFloatFromString(bkgJson.optString("alpha"));

            switch (type) {
                case "color":
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    if (!"".equalsIgnoreCase(colorStart.trim())) {
                        try {
                            gradientDrawable.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart.trim())));
                            gradientDrawable.setAlpha((int) (255 * alphas));
                        } catch (Exception e) {
                            gradientDrawable.setColor(Color.TRANSPARENT);
                        }
                    } else {
                        gradientDrawable.setColor(Color.TRANSPARENT);
                    }
                    textContainerV2.setBackground(gradientDrawable);
                    break;
                case "color_gradient":
                    if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                            && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                        NdnUtils.setGradientDrawable(textContainerV2, colorStart, colorEnd, degree);
                    }
                    break;
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * A missing or non-numeric degree counts as 0. Border alphas default to
     * NdnUtils.FALLBACK_ALPHA, and widths to 0.
     */
    private void handleBannerTextStylingWithIndividualCorner(JSONObject bannerTextAreaStyleJson) {
        // Builds one solid drawable per side in that side's border color and alpha, all sharing
        // the text area's four corner radii, plus a fill drawable. createLayerListWithDrawables
        // then stacks them with the four side widths. A missing bkg object throws at the start,
        // leaves the background unchanged and is logged.
        try {
            JSONObject bkgJson = bannerTextAreaStyleJson.getJSONObject("bkg");
            String cssBgLeft = null, cssBgRight = null, cssBgTop = null, cssBgBottom = null;

            String colorStart = bkgJson.optString("colorStart");
            String colorEnd = bkgJson.optString("colorEnd");
            String degree = bkgJson.optString("degree");
            String type = bkgJson.optString("type");

            float alphas = TextUtils.isEmpty(bkgJson.optString("alpha").trim()) ? 1.0f : NdnUtils.getFloatFromString(bkgJson.optString("alpha"));

            double bgLeftAlpha = NdnUtils.FALLBACK_ALPHA,
                    bgRightAlpha = NdnUtils.FALLBACK_ALPHA,
                    bgTopAlpha = NdnUtils.FALLBACK_ALPHA,
                    bgBottomAlpha = NdnUtils.FALLBACK_ALPHA;

            // Side widths come from optInt on width.app. A numeric string such as "2" is
            // converted, the value is used as read with no dp conversion, and a non-numeric value
            // gives 0.
            int bgLeftBorderWidth = 0, bgRightBorderWidth = 0, bgTopBorderWidth = 0, bgBottomBorderWidth = 0;

            String topLeft, topRight, bottomLeft, bottomRight;
            int topLeftInt = 0, topRightInt = 0, bottomRightInt = 0, bottomLeftInt = 0;

            JSONObject cornerJson = bannerTextAreaStyleJson.optJSONObject("individualCornerRadius");
            if (cornerJson != null) {
                JSONObject topLeftJson = cornerJson.optJSONObject("topLeft");
                if (topLeftJson != null) {
                    topLeft = topLeftJson.optString("app");
                    topLeftInt = NdnUtils.getIntFromString(topLeft);
                }
                JSONObject topRightJson = cornerJson.optJSONObject("topRight");
                if (topRightJson != null) {
                    topRight = topRightJson.optString("app");
                    topRightInt = NdnUtils.getIntFromString(topRight);
                }
                JSONObject bottomLeftJson = cornerJson.optJSONObject("bottomLeft");
                if (bottomLeftJson != null) {
                    bottomLeft = bottomLeftJson.optString("app");
                    bottomLeftInt = NdnUtils.getIntFromString(bottomLeft);
                }
                JSONObject bottomRightJson = cornerJson.optJSONObject("bottomRight");
                if (bottomRightJson != null) {
                    bottomRight = bottomRightJson.optString("app");
                    bottomRightInt = NdnUtils.getIntFromString(bottomRight);
                }
            }

            JSONObject borderJson = bannerTextAreaStyleJson.optJSONObject("individualBorders");
            if (borderJson != null) {
                JSONObject leftJsonObject = borderJson.optJSONObject("left");
                if (leftJsonObject != null) {
                    cssBgLeft = leftJsonObject.optString("color");
                    // optDouble also accepts a numeric string alpha such as "0.5".
                    bgLeftAlpha = leftJsonObject.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject widthObject = leftJsonObject.optJSONObject("width");
                    if (widthObject != null) {
                        bgLeftBorderWidth = widthObject.optInt("app");
                    }
                }
                JSONObject topJsonObject = borderJson.optJSONObject("top");
                if (topJsonObject != null) {
                    cssBgTop = topJsonObject.optString("color");
                    bgTopAlpha = topJsonObject.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject widthObject = topJsonObject.optJSONObject("width");
                    if (widthObject != null) {
                        bgTopBorderWidth = widthObject.optInt("app");
                    }
                }
                JSONObject rightJsonObject = borderJson.optJSONObject("right");
                if (rightJsonObject != null) {
                    cssBgRight = rightJsonObject.optString("color");
                    bgRightAlpha = rightJsonObject.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject widthObject = rightJsonObject.optJSONObject("width");
                    if (widthObject != null) {
                        bgRightBorderWidth = widthObject.optInt("app");
                    }
                }
                JSONObject bottomJsonObject = borderJson.optJSONObject("bottom");
                if (bottomJsonObject != null) {
                    cssBgBottom = bottomJsonObject.optString("color");
                    bgBottomAlpha = bottomJsonObject.optDouble("alpha", NdnUtils.FALLBACK_ALPHA);
                    JSONObject widthObject = bottomJsonObject.optJSONObject("width");
                    if (widthObject != null) {
                        bgBottomBorderWidth = widthObject.optInt("app");
                    }
                }
            }

            // Each side drawable passes the same color at both ends, so it is a solid color. A
            // side with no border object passes a null color into orDefaultString with
            // FALLBACK_COLOR.
            Drawable bgLeftDrawable =
                    NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(
                                    NdnNgUtils.INSTANCE.orDefaultString(cssBgLeft, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(bgLeftAlpha))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(
                                    NdnNgUtils.INSTANCE.orDefaultString(cssBgLeft, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(bgLeftAlpha))),
                            Integer.valueOf(NdnUtils.getIntFromString(degree)),
                            Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt),
                            Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
                    );

            Drawable bgTopDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(
                            NdnNgUtils.INSTANCE.orDefaultString(cssBgTop, NdnUtils.FALLBACK_COLOR),
                            Double.valueOf(String.valueOf(bgTopAlpha))
                    ),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(cssBgTop, NdnUtils.FALLBACK_COLOR),
                            Double.valueOf(String.valueOf(bgTopAlpha))),
                    Integer.valueOf(NdnUtils.getIntFromString(degree)),
                    Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt), Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
            );

            Drawable bgRightDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(cssBgRight, NdnUtils.FALLBACK_COLOR),
                            Double.valueOf(String.valueOf(bgRightAlpha))),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(cssBgRight, NdnUtils.FALLBACK_COLOR),
                            Double.valueOf(String.valueOf(bgRightAlpha))),
                    Integer.valueOf(NdnUtils.getIntFromString(degree)),
                    Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt), Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
            );

            Drawable bgBottomDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(cssBgBottom, NdnUtils.FALLBACK_COLOR),
                            Double.valueOf(String.valueOf(bgBottomAlpha))),
                    NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(cssBgBottom, NdnUtils.FALLBACK_COLOR),
                            Double.valueOf(String.valueOf(bgBottomAlpha))),
                    Integer.valueOf(NdnUtils.getIntFromString(degree)),
                    Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt), Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
            );

            Drawable finalBgDrawable;
            // The fill uses colorStart at both ends for "color" and for any unrecognised type, and
            // runs from colorStart to colorEnd for "color_gradient". All three cases use the fill
            // alpha and the same corners.
            switch (type) {
                case "color":
                    finalBgDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(alphas))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(alphas))),
                            Integer.valueOf(NdnUtils.getIntFromString(degree)),
                            Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt), Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
                    );
                    break;
                case "color_gradient":
                    finalBgDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(alphas))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorEnd, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(alphas))),
                            Integer.valueOf(NdnUtils.getIntFromString(degree)),
                            Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt), Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
                    );
                    break;
                default:
                    finalBgDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(alphas))),
                            NdnNgUtils.INSTANCE.addAlphaToColor(NdnNgUtils.INSTANCE.orDefaultString(colorStart, NdnUtils.FALLBACK_COLOR),
                                    Double.valueOf(String.valueOf(alphas))),
                            Integer.valueOf(NdnUtils.getIntFromString(degree)),
                            Integer.valueOf(topLeftInt), Integer.valueOf(topRightInt), Integer.valueOf(bottomLeftInt), Integer.valueOf(bottomRightInt)
                    );
            }

            // The fill drawable is last in the array and so forms the top layer. The four widths
            // are passed in left, top, right, bottom order, which matches the first four layers.
            textContainerV2.setBackground(NdnNgUtils.INSTANCE.createLayerListWithDrawables(
                    new Drawable[]{
                            bgLeftDrawable,
                            bgTopDrawable,
                            bgRightDrawable,
                            bgBottomDrawable,
                            finalBgDrawable
                    },
                    Integer.valueOf(bgLeftBorderWidth),
                    Integer.valueOf(bgTopBorderWidth),
                    Integer.valueOf(bgRightBorderWidth),
                    Integer.valueOf(bgBottomBorderWidth)
            ));
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Adds this view as an observer of the given lifecycle. setLifeCycle calls it with the owner's
     * lifecycle.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(NdnBannerV2WidgetRegular.this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(NdnBannerV2WidgetRegular.this);
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(NdnBannerV2WidgetRegular.this);
    }

    /**
     * Resumes a countdown only when one existed and had not finished, meaning stop or a detach
     * cancelled it while isRunning stayed true. The remaining time is recomputed from finalDate,
     * so time spent stopped still counts: 40 seconds left at stop and a restart 10 seconds later
     * gives a 30-second timer. If the end has already passed, the end text or a hidden tag is
     * shown directly, as in setTagText.
     */
    @Override
    public void start() {
        if (timer != null && isRunning && finalDate != null && widgetDataItemParameters != null) {
            long diff = finalDate.getTime() - System.currentTimeMillis();
            if (diff > 0) {
                timerStart(diff, widgetDataItemParameters, tagPaddingJson);
            } else {
                String timerEndedTagText = widgetDataItemParameters.getTagTimerEndText();
                if (!TextUtils.isEmpty(timerEndedTagText) && !"".equalsIgnoreCase(timerEndedTagText.trim())) {
                    if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                        setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                        if (tag_layout.getVisibility() == GONE) {
                            tag_layout.setVisibility(VISIBLE);
                        }
                        tagLeftText.setText("");
                        tagRightText.setText(timerEndedTagText);
                    } else {
                        setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                        if (tag_layout.getVisibility() == GONE) {
                            tag_layout.setVisibility(VISIBLE);
                        }
                        tagRightText.setText("");
                        tagLeftText.setText(timerEndedTagText);
                    }
                } else {
                    tag_layout.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Cancels without touching isRunning, because CountDownTimer.cancel does not call onFinish, so
     * start can later resume the same countdown.
     */
    @Override
    public void stop() {
        if (timer != null && isRunning) {
            timer.cancel();
        }
    }

    /**
     * After this, bindBannerV2Data takes the plain image-load path and setCallOutStyle looks up no
     * corners.
     */
    @Override
    public void destroy() {
        bannerIndividualCornersMap = null;
    }

    /**
     * Keeps the owner and registers this view with the owner's lifecycle.
     */
    public void setLifeCycle(LifecycleOwner lifeCycle) {
        this.lifecycle = lifeCycle;
        registerLifecycle(lifeCycle.getLifecycle());
    }

    /**
     * Resets the view for reuse: drops the bound data and images, empties the texts, hides the tag
     * and cancels the countdown. Clearing isRunning means start and onAttachedToWindow cannot
     * restart the countdown. The timer reference, finalDate and the corner map are kept.
     */
    public void clearBannerImage() {
        imageSource = null;
        logoImageSource = null;
        widgetDataItem = null;
        widgetDataParameters = null;
        widgetDataItemParameters = null;

        if (banner_v2_img != null) {
            NdnImageLoader.getInstance().clear(banner_v2_img);
            banner_v2_img.layout(0, 0, 0, 0);
        }
        if (logo_image != null) {
            NdnImageLoader.getInstance().clear(logo_image);
            logo_image.layout(0, 0, 0, 0);
        }
        if (tagLeftText != null) {
            tagLeftText.setText("");
        }
        if (tagRightText != null) {
            tagRightText.setText("");
        }

        if (banner_v2_title != null) {
            banner_v2_title.setText("");
        }

        if (banner_v2_description != null) {
            banner_v2_description.setText("");
        }

        if (timer != null) {
            timer.cancel();
        }
        isRunning = false;

        if (tag_layout != null) {
            tag_layout.setBackground(null);
            tag_layout.setVisibility(GONE);
        }

        if (call_out_layout != null) {
            call_out_layout.setBackground(null);
        }
    }

    /**
     * Binds an item from a horizontal list: the item's first image is the banner and its second
     * image, when present, is the logo. The logo source is reset first, so an item with a single
     * image hides the logo. The banner source is replaced only when the list has at least one
     * image.
     */
    public void updateHorizontalListBannerV2(WidgetDataParameters widgetDataParameters,
                                             WidgetDataItems dataItems,
                                             int width,
                                             int position,
                                             int firstVisiblePosition,
                                             int lastVisiblePosition) {
        this.position = position;
        this.widgetDataItem = dataItems;
        this.widgetDataParameters = widgetDataParameters;

        if (dataItems != null) {
            // Item params are refreshed only when dataItems is non-null; otherwise the previous
            // item's params stay in use.
            widgetDataItemParameters = widgetDataItem.getWidgetDataItemParams();
        }
        this.logoImageSource = null;
        if (widgetDataItem != null && widgetDataItem.getItems() != null) {
            List<WidgetItemImage> widgetItemImages = widgetDataItem.getItems();
            if (widgetItemImages.size() > 0) {
                this.imageSource = widgetItemImages.get(0).getSource();
            }
            if (widgetItemImages.size() > 1) {
                this.logoImageSource = widgetItemImages.get(1).getSource();
            }
        }
        bindBannerV2Data(false, width);
    }

    /**
     * Carousel binding: the tag texts start capped at half the width, the logo block is skipped,
     * and after binding both banner cards get radius 0, overriding any common radius the banner
     * style set. widgetToRender is dereferenced directly, so it must be non-null.
     */
    public void updateCarouselBannerV2(WidgetToRender widgetToRender, WidgetDataItems widgetDataItems,
                                       int width, int position) {

        TextView firstTitle = tagLeftText;
        TextView secondTitle = tagRightText;
        firstTitle.setMaxWidth(width / 2);
        secondTitle.setMaxWidth(width / 2);

        this.position = position;
        this.widgetDataItem = widgetDataItems;
        widgetDataParameters = widgetToRender.getWidgetDataParameters();
        if (widgetDataItems != null) {
            if (widgetDataItems.getItems() != null) {
                List<WidgetItemImage> widgetItemImages = widgetDataItems.getItems();

                if (widgetItemImages.size() > 0) {
                    this.imageSource = widgetItemImages.get(0).getSource();
                }
                if (widgetItemImages.size() > 1) {
                    this.logoImageSource = widgetItemImages.get(1).getSource();
                }
                this.widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
            }
        }
        bindBannerV2Data(true, width);
        banner_card_view.setRadius(0);
        regularBannerCardInnerView.setRadius(0);
    }

    /**
     * Binds a single banner whose params come straight from the caller, while the image and logo
     * come from widgetToRender. When widgetToRender is null, the previous style, image and logo
     * fields are kept. The tag texts start capped at half the width, and setTagText may widen
     * them.
     */
    public void updateBannerV2(WidgetToRender widgetToRender,
                               WidgetDataItemParams widgetDataItemParameters,
                               int width,
                               int position) {

        this.widgetDataItemParameters = widgetDataItemParameters;
        tagLeftText.setMaxWidth(width / 2);
        tagRightText.setMaxWidth(width / 2);

        this.position = position;
        if (widgetToRender != null) {
            this.widgetDataParameters = widgetToRender.getWidgetDataParameters();
        }

        if (widgetToRender != null) {
            this.imageSource = widgetToRender.getImageSource();
        }
        if (widgetToRender != null) {
            this.logoImageSource = widgetToRender.getLogoData() != null ? widgetToRender.getLogoData().getSource() : null;
        }
        bindBannerV2Data(false, width);
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setVisitorListener(NdnRecyclerVisitListener listener) {
        visitListener = listener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener clickListener) {
        widgetClickListener = clickListener;
    }

    /**
     * Replaces the held timer reference. The next timerStart cancels whatever timer is held here
     * before creating its own.
     */
    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.timer = countDownTimer;
    }

    /**
     * Cancels the countdown but leaves isRunning set, so onAttachedToWindow can resume it from
     * finalDate.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null && isRunning) {
            timer.cancel();
        }
    }

    /**
     * Mirrors start: after reattachment, a countdown that was still running restarts from the time
     * left until finalDate, or the expired state is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null && isRunning && finalDate != null && widgetDataItemParameters != null) {
            long diff = finalDate.getTime() - System.currentTimeMillis();
            if (diff > 0) {
                timerStart(diff, widgetDataItemParameters, tagPaddingJson);
            } else {
                String timerEndedTagText = widgetDataItemParameters.getTagTimerEndText();
                if (!TextUtils.isEmpty(timerEndedTagText) && !"".equalsIgnoreCase(timerEndedTagText.trim())) {
                    if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                        setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                        if (tag_layout.getVisibility() == GONE) {
                            tag_layout.setVisibility(VISIBLE);
                        }
                        tagLeftText.setText("");
                        tagRightText.setText(timerEndedTagText);
                    } else {
                        setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
                        if (tag_layout.getVisibility() == GONE) {
                            tag_layout.setVisibility(VISIBLE);
                        }
                        tagRightText.setText("");
                        tagLeftText.setText(timerEndedTagText);
                    }
                } else {
                    tag_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Optional listener: every call to errorLogListener in this class is guarded by a null check.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }
}
