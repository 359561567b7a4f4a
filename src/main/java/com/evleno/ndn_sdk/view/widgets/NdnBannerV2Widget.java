/*
 * Binds one server-driven banner or product entry into a LinearLayout that inflates seven
 * alternative sub-layouts and switches among them. The public update methods first choose a
 * sub-layout from the widget type, banner type, image alignment or carousel type. They then store
 * the data in shared fields (widgetDataParameters, widgetDataItemParameters, widgetDataItem,
 * imageSource, logoImageSource, position), which the private bind and style methods read back
 * instead of taking them as arguments. Those methods find their target views by asking which
 * sub-layout is VISIBLE, so the visibility switch has to happen before any binding or styling.
 * Styling comes from org.json style objects sent with the widget, and timer tags run a
 * CountDownTimer toward finalDate that attach, detach, start and stop cancel or rebuild. The two
 * snap-to-grid sub-layouts also hold a nested RecyclerView whose NdnListViewV2Adapter is created
 * on the first bind that has rows and reused afterwards.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnHomeGridMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.NdnListViewV2Adapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import org.json.JSONObject;
import android.graphics.Color;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import android.graphics.Paint;
import com.google.gson.JsonArray;
import com.evleno.ndn_sdk.R;
import org.json.JSONException;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.widget.FrameLayout;
import android.graphics.drawable.GradientDrawable;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.lifecycle.Lifecycle;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import android.text.Html;
import java.util.concurrent.TimeUnit;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.server_response.Media;
import java.util.List;

/*
 * Countdown timer for the banner tag: writes the tag text and the remaining time into
 * whichever layout is visible, and shows or hides the tag layouts when the timer ticks
 * and finishes.
 */
// Banner v2 widget that routes widget data to product, snap-to-grid and list layouts.
/**
 * A banner widget that holds several alternative sub-layouts in one LinearLayout. Which one is
 * visible decides where bound data goes. It also observes the host lifecycle through
 * MyLifecycleObserver.
 *
 * Binds one product item into one of two alternate layouts, a card (productWidgetLayout) and a
 * list row (productWidgetAsListViewLayout). Every step checks the card first, so if both are
 * visible only the card is bound, and if neither is visible only the title, description and
 * CTA-related style calls that need no check have any effect.
 *
 * A LinearLayout that inflates one layout holding seven alternative sub-layouts: regular vertical,
 * snap-to-grid list only, snap-to-grid full list, left list, right list, product, and product as
 * list. Every sub-layout's views are looked up once at init. Methods that act on "the visible
 * layout" test visibility in a fixed order and use the first match.
 *
 * Two product layouts are held side by side. The style setters below pick their target card by
 * checking which layout is currently VISIBLE, so visibility must be settled before styles are
 * applied.
 *
 * Banner widget that can show one of several layouts (regular, left list, right list, product,
 * product as list, snap-to-grid) and styles whichever of them is visible from a JSON style object.
 *
 * Banner widget that applies server-sent JSON style objects to its text area, title and
 * description, call-out and card. Only one of the four layouts (regular vertical, snap-to-grid
 * full list, left list, right list) is meant to be visible, and the call-out styling follows
 * whichever one is.
 *
 * The styling methods pick their target by checking which layout is VISIBLE, so visibility must be
 * set before styling.
 *
 * A LinearLayout holding five alternative layouts: regular vertical, snap-to-grid full list,
 * snap-to-grid list only, left list and right list. Each layout has its own tag card and a left
 * and a right tag text view. Tag styling is applied only to whichever layout is currently visible.
 *
 * Hosts several alternative layouts (regular banner, left and right list banners, the two
 * snap-to-grid lists and the product layouts) and observes the host lifecycle. The attach and
 * restore logic below acts on whichever layout is visible.
 *
 * Banner widget with five alternative layouts. Every tag update checks them in a fixed order
 * (regular vertical, snap-to-grid full, left list, right list, snap-to-grid list only) and touches
 * only the first one that is VISIBLE. If none is visible, no tag view changes.
 *
 * Banner widget whose tag can carry a countdown; the start and stop lifecycle callbacks pause and
 * resume it against the fixed end time in finalDate.
 *
 * One view holds seven alternative layouts, and every update path shows exactly one of them and
 * sets the other six to GONE.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {
    /**
     * Outer card of the regular vertical sub-layout. setBannerStyle sets its corner radius and,
     * when a border width above zero is styled, gives it content padding equal to that width and
     * tints its background with the border colour. keepBannerOuterBorderTransparent undoes both,
     * and updateCarouselBannerV2 forces its radius to 0 after binding.
     */
    public CardView banner_card_view;
    /**
     * Description view of the regular sub-layout. It is shown only when the subtitle is non-empty
     * after getNextLineSupportedText, and is styled from the banner description style on full
     * binds.
     */
    public TextView banner_v2_description;
    // Banner widget
    public NdnDynamicHeightImageView banner_v2_img;
    /**
     * Title of the regular sub-layout. bindBannerV2Data fills it with the title and title discount
     * joined in the order that titleOrder gives, and hides it when the joined text is empty.
     */
    public TextView banner_v2_title;
    /**
     * Call-out strip of the regular sub-layout. It is shown with the trimmed call-out text, hidden
     * when the call-out is missing or blank, and clearBannerImage resets its background to null,
     * so the next style starts without the previous gradient.
     */
    public LinearLayout call_out_layout;
    public TextView call_out_text;
    /**
     * Kept from construction. Every text styler passes it to NdnUtils.setFontFamily, and it is
     * used to build the LinearLayoutManager of both nested lists.
     */
    Context context;
    /**
     * CTA label on the product card. bindProductWidgetV2Data writes the computed CTA text into it
     * only while the card is visible and the product widget type is "horizontal".
     * setCtaButtonStyle styles its text through setProductWidgetTextStyle.
     */
    public TextView ctaBtn;
    /**
     * Inner card of the CTA button. setCtaButtonStyle tints its background with the solid bkg
     * colour and gives it the corner radius. It receives top and bottom content padding only when
     * both are above zero.
     */
    public CardView ctaBtnInnerLayout;
    /**
     * Outer card of the CTA button. In setCtaButtonStyle, its content padding and background tint
     * form the button border, and bindProductWidgetV2Data sets its minimum width to the item
     * width.
     */
    public CardView ctaBtnLayout;
    public TextView discountText;
    /**
     * May be null; JSON errors in styling are reported here only when a logger is set.
     * Optional; every use is null-checked.
     */
    NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * The instant the countdown ends. It is the only source for the remaining time after a
     * reattach.
     * Holds the end time from the most recent timer binding. It is not reset when a later binding
     * has another tag type.
     */
    Date finalDate;
    /**
     * Sale price on the product card. It is written with the discounted price in both discount
     * cases, while the struck-through MRP and the percentage beside it appear only when the
     * discount is not zero.
     */
    public TextView finalPriceText;
    ImageView footerArrow;
    /**
     * Footer row of the full snap-to-grid layout. It is shown together with listBtnDivider only
     * when the caller passes the params of a trailing Button item, whose label and title colour
     * become the footer text.
     */
    public RelativeLayout footerBtn;
    public TextView footerText;
    /**
     * RecyclerView of the full snap-to-grid layout. Through ndnListViewForFullSnapToGridV2Adapter,
     * it lists the snap-to-grid items after the first one, leaving out a trailing Button item.
     */
    RecyclerView fullSnapToGridListView;
    /**
     * Shared Gson instance. It must be set before a snap-to-grid bind, which calls gson.fromJson
     * on it directly to parse column params. bindProductWidgetV2Data skips its whole style array
     * when this is null.
     */
    public Gson gson;
    /**
     * Margin decoration most recently added to a nested list. setItemDecorator removes it from the
     * list before adding a fresh one, so repeated calls leave a single decoration on the
     * RecyclerView.
     */
    NdnHomeGridMarginDecorator homeGridMarginDecorator;
    /**
     * Image source for the banner or product currently bound. Several update paths overwrite it
     * only when their data has an item or media, so it can still hold the previous bind's image
     * until clearBannerImage sets it to null.
     */
    ImageSource imageSource;
    /**
     * When true, the divider of the visible list layout is hidden whatever the style says.
     * Set per bind; it decides whether the list row hides its divider and drops its parent
     * margins.
     */
    boolean isLastRowOfLIst;
    /**
     * Inner card of the left list row. It receives the same corner radius as
     * leftListBannerCardView and is tinted transparent with it when there is no border.
     */
    CardView leftListBannerCardInnerView;
    public CardView leftListBannerCardView;
    public RelativeLayout leftListBannerParent;
    public TextView leftListBannerV2Description;
    public NdnDynamicHeightImageView leftListBannerV2Img;
    public TextView leftListBannerV2Title;
    public LinearLayout leftListCallOutLayout;
    public TextView leftListCallOutText;
    /**
     * Divider below the left list row. It is hidden on the last row of a section or when the
     * divider style is "off". The margin steps in setBannerStyle touch the row only while this
     * divider is VISIBLE.
     */
    View leftListLineDivider;
    public CardView leftListTagLayout;
    public TextView leftListTagLeftText;
    public TextView leftListTagRightText;
    public LinearLayout leftListTextContainerV2;
    //Left and right list layouts
    /*list widget*/
    View leftListWidgetLayout;
    /**
     * Host lifecycle owner from setLifeCycle. Each nested-list adapter receives it only once, when
     * that adapter is created, so it must be set before the first snap-to-grid bind to reach the
     * adapter.
     */
    LifecycleOwner lifecycle;
    /**
     * Divider above the full snap-to-grid footer. It is shown and hidden together with footerBtn.
     */
    View listBtnDivider;
    /**
     * Title above the list-only snap-to-grid rows. Its max width is capped at width / 1.5 pixels,
     * so a width of 600 gives 400. It is styled with the banner title style only when the title is
     * non-blank.
     */
    public TextView list_title;
    /**
     * Row holding list_title. It is GONE when the first snap-to-grid item has no non-blank title.
     */
    public LinearLayout list_title_layout;
    /* V2 List View*/
    RecyclerView list_view;
    /**
     * Logo source for the regular and full snap-to-grid layouts. A null value hides the logo card
     * of the visible layout. Several update paths reset it to null before reading item 1, so a
     * bind without a second item shows no logo.
     */
    ImageSource logoImageSource;
    /**
     * Logo image of the regular layout. Its height ratio comes from the logo source, and it is
     * loaded at the width returned by setLogoStyleAndGetLogoWidth.
     */
    public NdnDynamicHeightImageView logo_image;
    /**
     * Card that frames logo_image. bindBannerV2Data writes the computed logo width and height into
     * its params, and setLogoStyleAndGetLogoWidth gives it the logo corner radius.
     */
    public CardView logo_inner_card_view;
    /**
     * Outer logo card of the regular layout, hidden at init. setLogoPosition places it, and the
     * logo borderColor sets its background colour, with white used when that colour cannot be
     * parsed.
     */
    public CardView logo_outer_card_view;
    /**
     * Adapter for the full snap-to-grid list, created on the first bind that has rows. It receives
     * its items, width and params only at creation. Later binds change only its snap-to-grid
     * position and call notifyAdapter.
     */
    NdnListViewV2Adapter ndnListViewForFullSnapToGridV2Adapter;
    /**
     * Adapter for the list-only snap-to-grid rows. While the list-only layout is visible, the
     * window attach and detach of this view are forwarded to it.
     */
    NdnListViewV2Adapter ndnListViewForSnapToGridListOnlyV2Adapter;
    View oval_img;
    /**
     * Page type handed to each nested-list adapter when that adapter is created. Changing it later
     * does not reach an adapter that already exists.
     */
    String pageType;
    /**
     * Supplies the drawable passed to NdnImageLoader as both the loading and the error
     * placeholder, looked up by the current position.
     */
    NdnPlaceholderHandler placeholderHandler;
    /**
     * List position of this entry. Every update method sets it before binding, and each image load
     * uses it as the key for placeholderHandler.get.
     */
    int position;
    /**
     * MRP text on the product card. It is shown with the strike-through paint flag only when the
     * discount is not zero, and is hidden otherwise.
     */
    public TextView priceText;
    /**
     * Badge text of the product list row. setBannerBadgeStyle styles its text and gives its card a
     * background, but list-row badges get no margins or padding there.
     */
    TextView productAsListBadge;
    RelativeLayout productAsListBannerParent;
    TextView productAsListDiscountText;
    TextView productAsListFinalPriceText;
    /**
     * Divider below the product list row. It is hidden on the last row of a section, and the
     * divider part of setBannerStyle also recolours it and moves the row's bottom margin.
     */
    View productAsListLineDivider;
    TextView productAsListMaxRatingText;
    TextView productAsListPriceText;
    TextView productAsListRatingText;
    TextView productAsListViewDescription;
    /**
     * Dot between the shade/size count and the rating on the product list row. It is shown only
     * when a rating exists and the shade/size count is visible.
     */
    View productAsListViewOvalImg;
    CardView productAsListViewRatingLayout;
    /**
     * Shade or size count of the product list row. It is GONE when there is nothing to show, and
     * that state decides whether the dot before the rating appears.
     */
    TextView productAsListViewShadeSizeCount;
    LinearLayout productAsListViewShadeSizeLayout;
    LinearLayout productAsListViewTextContainer;
    TextView productAsListViewTitle;
    public TextView productBadge;
    public CardView productBadgeLayout;
    /**
     * Badge card of the product list row. It is GONE for a blank badge, while the card layout's
     * badge only turns INVISIBLE.
     */
    CardView productBadgeLayoutAsAList;
    CardView productBannerAsListCardInnerView;
    CardView productBannerAsListCardView;
    CardView productBannerCardInnerView;
    /**
     * Outer card of the product card layout. It takes the banner radius, border padding and border
     * tint in setBannerStyle.
     */
    CardView productBannerCardView;
    public LinearLayout productCallOutLayout;
    public TextView productCallOutText;
    public TextView productDescription;
    /**
     * Heart icon on the product card. It is filled when productWishList contains the item's
     * recommendation widget id, and set only for the horizontal product widget type.
     */
    public ImageView productHeartIcon;
    public LinearLayout productHeartLayout;
    /**
     * Highlight card on the product card. It is shown for a non-blank highlight and made INVISIBLE
     * otherwise, and setBannerHighLightStyle styles it.
     */
    public CardView productHighLightLayout;
    public TextView productHighlightText;
    /**
     * Product image of the card layout. It is loaded at the item width with a height taken from
     * the image ratio, or as a square when there is no image source.
     */
    NdnDynamicHeightImageView productImg;
    /**
     * Product image of the list row. Its sizing rules are the same as for productImg, and the
     * list-row width comes from updateBannerV2's itemWidth.
     */
    NdnDynamicHeightImageView productImgAsList;
    public TextView productMaxRatingText;
    /**
     * Message line on the product card. For an unsaleable item it is set to "Out of stock" in the
     * out-of-stock colour, and clearBannerImage empties it.
     */
    public TextView productMessageText;
    public LinearLayout productPriceAsListViewLayout;
    public LinearLayout productPriceLayout;
    public CardView productRatingLayout;
    public TextView productRatingText;
    /**
     * Shade or size count on the product card, such as "3 " followed by the shades string. It is
     * made INVISIBLE when there is nothing to show, so the card keeps its space.
     */
    public TextView productShadeSizeCount;
    /**
     * Dynamic tag card on the product card. It is shown only for the horizontal product widget
     * type with a non-empty first dynamic tag, and clearBannerImage sets it GONE.
     */
    public CardView productTagLayout;
    public TextView productTagLeftText;
    public TextView productTagRightText;
    public LinearLayout productTextContainer;
    /**
     * Title on the product card. It shows the brand name when present and the item title
     * otherwise, and its pixel height comes from the totalNumberOfLine argument.
     */
    public TextView productTitle;
    /**
     * Product row layout. updateBannerV2 uses it for the product widget type, while
     * updateHorizontalListBannerV2 uses the card layout productWidgetLayout instead.
     */
    View productWidgetAsListViewLayout;
    /*V2 Product Widget */
    View productWidgetLayout;
    /**
     * Recommendation widget ids the user has wishlisted. The wishlist CTA text and the heart icon
     * read it, and a null or empty list counts as nothing wishlisted.
     */
    public ArrayList<String> productWishList;
    /**
     * Inner card of the regular layout. It gets the same radius as banner_card_view, is tinted
     * transparent along with it, and updateCarouselBannerV2 resets its radius to 0.
     */
    public CardView regularBannerCardInnerView;
    //Regular vertical layout
    /*regular vertical widget*/
    View regularVerticalLayout;
    CardView rightListBannerCardInnerView;
    public CardView rightListBannerCardView;
    public RelativeLayout rightListBannerParent;
    public TextView rightListBannerV2Description;
    public NdnDynamicHeightImageView rightListBannerV2Img;
    public TextView rightListBannerV2Title;
    public LinearLayout rightListCallOutLayout;
    public TextView rightListCallOutText;
    View rightListLineDivider;
    public CardView rightListTagLayout;
    public TextView rightListTagLeftText;
    public TextView rightListTagRightText;
    public LinearLayout rightListTextContainerV2;
    /*list widget*/
    View rightListWidgetLayout;
    /**
     * Section results handed to each nested-list adapter when that adapter is created.
     */
    Map<String, SectionResult> sectionMap;
    /**
     * First-banner card inside the full snap-to-grid layout. setBannerStyle sets its radius to 0
     * and puts the styled radius on snapToGridFullListParent instead.
     */
    CardView snapToGridFullBannerCardView;
    TextView snapToGridFullBannerV2Description;
    NdnDynamicHeightImageView snapToGridFullBannerV2Img;
    TextView snapToGridFullBannerV2Title;
    LinearLayout snapToGridFullCallOutLayout;
    TextView snapToGridFullCallOutText;
    //Snap to grid layout
    View snapToGridFullListLayout;
    /**
     * Card around the whole full snap-to-grid layout. It receives the banner corner radius for
     * that layout.
     */
    public CardView snapToGridFullListParent;
    NdnDynamicHeightImageView snapToGridFullLogoImage;
    CardView snapToGridFullLogoInnerCardView;
    CardView snapToGridFullLogoOuterCardView;
    /**
     * Tag card of the first banner in the full snap-to-grid layout. Every tag method reaches it as
     * the second case in its visibility chain.
     */
    public CardView snapToGridFullTagLayout;
    TextView snapToGridFullTagLeftText;
    TextView snapToGridFullTagRightText;
    LinearLayout snapToGridFullTextContainerV2;
    /**
     * Root of the list-only snap-to-grid layout. bindBannerV2Data skips image and title binding
     * while this layout is visible.
     */
    View snapToGridListOnlyLayout;
    public CardView snapToGridTagLayout;
    public TextView snapToGridTagLeftText;
    public TextView snapToGridTagRightText;
    /**
     * The left and right tag text views of each layout. tagLeftText and tagRightText belong to the
     * regular layout, and the snapToGridTag pair belongs to the list-only snap-to-grid layout.
     * Each layout has a left and a right tag text view. One holds the countdown and the other
     * holds the tag text, depending on tagTimerAlignment.
     */
    public TextView tagLeftText;
    /**
     * Tag padding object from the most recent setTagText call. onAttachedToWindow and start reuse
     * it to pad the end text or restart the timer when the style object is no longer at hand.
     */
    JSONObject tagPaddingJson;
    public TextView tagRightText;
    /**
     * Tag cards, one per layout. tag_layout goes with regularVerticalLayout, and
     * snapToGridTagLayout goes with snapToGridListOnlyLayout. The rest pair with their layout by
     * name.
     * Each is the tag container of the matching layout and is shown or hidden as a whole.
     */
    public CardView tag_layout;
    /**
     * Text area of the regular layout, styled by setBannerTextAreaStyle. bindBannerV2Data stops
     * before title binding when this container or any other layout's text container is null.
     */
    public LinearLayout textContainerV2;
    /**
     * Countdown for the current timer tag. timerStart cancels the previous one before creating a
     * new one. clearBannerImage, stop and onDetachedFromWindow cancel it but keep the reference.
     */
    CountDownTimer timer;
    /**
     * Visit listener handed to each nested-list adapter when that adapter is created.
     */
    NdnRecyclerVisitListener visitListener;
    /**
     * Click listener handed to each nested-list adapter when that adapter is created.
     */
    NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Raw entry currently bound. For snap-to-grid entries it also caches the parsed column params
     * and child list, so rebinding the same entry skips the Gson parsing.
     */
    WidgetDataItems widgetDataItem;
    /**
     * Item parameters that the bind and tag methods read: tag, call-out, title and image
     * alignment. clearBannerImage sets it to null, and start and onAttachedToWindow then skip the
     * timer.
     */
    WidgetDataItemParams widgetDataItemParameters;
    /**
     * Widget-level parameters holding the JSON styles for banner, title, call-out, tag and logo.
     * bindBannerV2Data reads it directly, so it must be set before that bind.
     */
    WidgetDataParameters widgetDataParameters;
    /**
     * Tracks whether the tag countdown timer is currently running.
     * Set false only by clearBannerImage. Detaching keeps it true so reattaching can resume.
     */
    boolean isRunning = false;
    /**
     * Tag timer alignment used unless a style sets another one.
     * Sets the side of a timer tag that holds the timer. "left" puts the timer in the left view
     * and the text in the right one. Anything else keeps the text left and the timer right.
     * The check is case-insensitive, and any value other than "left" is handled as right
     * alignment.
     * Only "left" is compared, ignoring case. Any other value, including this default, places a
     * timer-only tag in the right-hand text view.
     * Any value other than "left" (ignoring case), including null, is treated as right-aligned.
     */
    String tagTimerAlignment = "right";

    /**
     * Programmatic constructor. Like the other three, it inflates the layout and resolves every
     * sub-layout's views through init.
     */
    public NdnBannerV2Widget(Context context) {
        super(context);
        // init has to run in each constructor, because it is the only place that fills the view
        // fields the update methods use.
        init(context);
    }

    /**
     * Constructor used for XML inflation. The attributes go to LinearLayout only and are not read
     * here.
     */
    public NdnBannerV2Widget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor with a default style attribute. init runs after the superclass is set up.
     */
    public NdnBannerV2Widget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This constructor requires API 21 because the LinearLayout constructor that takes defStyleRes
     * exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnBannerV2Widget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Binds the stored fields into the visible non-product layout in this order: call-out, styles,
     * tag, logo, banner image, then title text. fromPV true, used by the carousel path, skips
     * banner, title, description, text-area and logo styling, skips the logo, and hides the text
     * container. imageWidth sizes the image and the logo, and it is also the tag text max width
     * passed through setTagStyleAndValues.
     */
    private void bindBannerV2Data(boolean fromPV, int imageWidth) {
        // Stays null when fromPV is true, which is harmless because it is read only inside the
        // logo block that fromPV skips.
        JSONObject logoStyle=null;
        // A call-out that is null or only whitespace counts as absent and hides the call-out strip
        // of the visible layout.
        if (widgetDataItemParameters != null && widgetDataItemParameters.getCallOut() != null && !"".equalsIgnoreCase(widgetDataItemParameters.getCallOut().trim())) {
            String topText = widgetDataItemParameters.getCallOut().trim();
            // Every user-facing string in this class goes through getNextLineSupportedText before
            // it reaches a view.
            topText = NdnUtils.getNextLineSupportedText(topText);
            // Only the first visible layout in the order regular, full snap-to-grid, left list,
            // right list gets the call-out. The product and list-only layouts have no call-out.
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                call_out_layout.setVisibility(View.VISIBLE);
                call_out_text.setText( topText );
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullCallOutLayout.setVisibility(View.VISIBLE);
                snapToGridFullCallOutText.setText( topText );
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListCallOutLayout.setVisibility(View.VISIBLE);
                leftListCallOutText.setText( topText );
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListCallOutLayout.setVisibility(View.VISIBLE);
                rightListCallOutText.setText( topText );
            }

            // Call-out styling runs only when a call-out is shown, after its text is set, and
            // targets the same visible layout.
            setCallOutStyle(widgetDataParameters.getBannerCalloutStyleJson());
        } else {
            // Hiding the call-out here also covers recycled views that showed one on an earlier
            // bind.
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                call_out_layout.setVisibility(View.GONE);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullCallOutLayout.setVisibility(View.GONE);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListCallOutLayout.setVisibility(View.GONE);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListCallOutLayout.setVisibility(View.GONE);
            }
        }
        JSONObject titleStyle;
        JSONObject subtitleStyle;
        JSONObject textAreaStyleJson;

        // Full binds only. setBannerStyle checks visibility itself, while the title, description
        // and text-area styles are routed here to the first visible layout among regular, full
        // snap-to-grid, left list and right list.
        if(!fromPV){
            setBannerStyle(widgetDataParameters.getBannerStyleJson());

            logoStyle = widgetDataParameters.getBannerLogoStyleJson();
            titleStyle = widgetDataParameters.getBannerTitleStyleJson();
            subtitleStyle = widgetDataParameters.getBannerDescriptionStyleJson();
            textAreaStyleJson = widgetDataParameters.getBannerTextAreaStyleJson();
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(banner_v2_title, titleStyle);
                setBannerTitleDescStyle(banner_v2_description, subtitleStyle);
                setBannerTextAreaStyle(textContainerV2, textAreaStyleJson);
            }
            else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(snapToGridFullBannerV2Title, titleStyle);
                setBannerTitleDescStyle(snapToGridFullBannerV2Description, subtitleStyle);
                setBannerTextAreaStyle(snapToGridFullTextContainerV2, textAreaStyleJson);
            }
            else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(leftListBannerV2Title, titleStyle);
                setBannerTitleDescStyle(leftListBannerV2Description, subtitleStyle);
                setBannerTextAreaStyle(leftListTextContainerV2, textAreaStyleJson);
            }
            else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(rightListBannerV2Title, titleStyle);
                setBannerTitleDescStyle(rightListBannerV2Description, subtitleStyle);
                setBannerTextAreaStyle(rightListTextContainerV2, textAreaStyleJson);
            }
        }



        // The tag is styled and filled on every bind, carousel ones included. setTagStyleAndValues
        // still calls setTagText when the tag style is null.
        JSONObject styleJsonTag = widgetDataParameters.getTagStyleJson();
        setTagStyleAndValues(styleJsonTag, widgetDataItemParameters, imageWidth);


        // The logo exists only in the regular and full snap-to-grid layouts, and only full binds
        // handle it.
        if((!fromPV) && (regularVerticalLayout.getVisibility() == View.VISIBLE || snapToGridFullListLayout.getVisibility() == View.VISIBLE)){ // logo
            if (logoImageSource != null) {
                // The full snap-to-grid check comes first in these logo branches, so the regular
                // layout is the else case.
                if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullLogoOuterCardView.setVisibility(View.VISIBLE);
                } else {
                    logo_outer_card_view.setVisibility(View.VISIBLE);
                }

                // The logo style is applied first, so its position, radius and border colour are
                // on the card before the image loads. For an image width of 360 and a style width
                // of 25, the logo is 90 pixels wide.
                int logoWidth = setLogoStyleAndGetLogoWidth(logoStyle, imageWidth);

                String logoImagePath = logoImageSource.getImageUrl();
                double logoHwRatio = logoImageSource.getHeightToWidthAspectRatio();
                // NdnImageLoader.getViewHeight turns the width and the source's height-to-width
                // ratio into the pixel height used for both the card params and the load request.
                int logoHeight = NdnImageLoader.getViewHeight(logoWidth, logoHwRatio);

                if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    // The view's bounds are set to zero before the new ratio and image are
                    // applied. The same reset is done on every image view in this class before a
                    // load.
                    snapToGridFullLogoImage.layout(0, 0, 0, 0);
                    snapToGridFullLogoImage.setHeightRatio(logoHwRatio);

                    // The inner card is resized by editing its existing LayoutParams. When it has
                    // none, the card keeps its size from the layout file.
                    ViewGroup.LayoutParams params =  snapToGridFullLogoInnerCardView.getLayoutParams();
                    if(params != null){
                        params.width = logoWidth;
                        params.height = logoHeight;
                    }

                    // A null URL is replaced by an empty string. The position's placeholder is
                    // passed as both the loading and the error image.
                    NdnImageLoader.getInstance().load(snapToGridFullLogoImage, logoWidth, logoHeight, logoImagePath != null ? logoImagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
                }
                else {

                    logo_image.layout(0, 0, 0, 0);

                    logo_image.setHeightRatio(logoHwRatio);
                    ViewGroup.LayoutParams params =  logo_inner_card_view.getLayoutParams();
                    if(params != null){
                        params.width = logoWidth;
                        params.height = logoHeight;
                    }

                    NdnImageLoader.getInstance().load(logo_image, logoWidth, logoHeight, logoImagePath != null ? logoImagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
                }

            } else {
                // Without a logo source, the logo card of the visible layout is hidden, so a logo
                // from an earlier bind does not stay on screen.
                if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullLogoOuterCardView.setVisibility(View.GONE);
                } else {
                    logo_outer_card_view.setVisibility(View.GONE);
                }
            }
        }
        // Image and title binding is skipped for the list-only snap-to-grid layout.
        if(snapToGridListOnlyLayout.getVisibility() != View.VISIBLE){ // Banner_img
            String imagePath = null;
            // With no image source, the height ratio defaults to 0.5 and the URL stays null, so
            // the view is sized from that ratio and loaded from an empty path.
            double imageHwRatio = 0.5;

            if (imageSource != null) {
                imagePath = imageSource.getImageUrl();
                imageHwRatio = imageSource.getHeightToWidthAspectRatio();
            }

            // The image height is computed once from imageWidth and used for the regular and full
            // snap-to-grid loads. The list rows ignore it.
            int imageHeight = NdnImageLoader.getViewHeight(imageWidth, imageHwRatio);

            // Only the first visible layout in this chain gets the banner image. The product
            // layouts are not part of it.
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                banner_v2_img.layout(0, 0, 0, 0);

                banner_v2_img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(banner_v2_img, imageWidth, imageHeight, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }
            else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullBannerV2Img.layout(0, 0, 0, 0);

                snapToGridFullBannerV2Img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(snapToGridFullBannerV2Img, imageWidth, imageHeight, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }
            else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                // List rows load their image at a fixed 90 by 90 instead of imageWidth, while
                // their height ratio still comes from the source.
                rightListBannerV2Img.layout(0, 0, 0, 0);

                rightListBannerV2Img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(rightListBannerV2Img, 90, 90, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }
            else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListBannerV2Img.layout(0, 0, 0, 0);

                leftListBannerV2Img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(leftListBannerV2Img, 90, 90, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }

            // If any of the four text containers is null, the title and description steps below
            // are skipped for every layout, not just the one that lacks a container.
            if(textContainerV2 == null || snapToGridFullTextContainerV2 == null || leftListTextContainerV2 == null || rightListTextContainerV2 == null){ // text containers not set up
                return;
            }

            // Titles are bound only for full binds that have item parameters. Otherwise the else
            // branch hides the visible layout's text container, which is how carousel banners lose
            // their text area.
            if(!fromPV && widgetDataItemParameters != null){ // V2 Banner Title and Subtitle (v2 text container)
                String titleOrder = widgetDataItemParameters.getTitleOrder();
                String titleText = widgetDataItemParameters.getTitle();
                String subTitleText = widgetDataItemParameters.getSubTitle();
                String titleDiscount = widgetDataItemParameters.getTitleDiscount();
                // With titleOrder "title_discount" the discount comes first, and any other value
                // puts the title first. For title "Shoes" and discount "50% off", that gives "50%
                // off Shoes" or "Shoes 50% off".
                String newTitle = "title_discount".equalsIgnoreCase(titleOrder) ? (TextUtils.isEmpty(titleDiscount) ? "" : titleDiscount) + (TextUtils.isEmpty(titleText) ? "" : " " + titleText) : (TextUtils.isEmpty(titleText) ? "" : titleText) + (TextUtils.isEmpty(titleDiscount) ? "" : " " + titleDiscount);
                newTitle = NdnUtils.getNextLineSupportedText(newTitle);
                subTitleText = NdnUtils.getNextLineSupportedText(subTitleText);

                // The whole text container is hidden only when both the joined title and the
                // subtitle are empty. Otherwise each of the two views is shown or hidden on its
                // own.
                if(TextUtils.isEmpty(subTitleText) && TextUtils.isEmpty(newTitle)){
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        textContainerV2.setVisibility(View.GONE);
                    }else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        snapToGridFullTextContainerV2.setVisibility(View.GONE);
                    }
                    else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        leftListTextContainerV2.setVisibility(View.GONE);
                    }
                    else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        rightListTextContainerV2.setVisibility(View.GONE);
                    }
                }else{
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        textContainerV2.setVisibility(View.VISIBLE);
                        // Visibility is decided before the text is set, so an empty title or
                        // subtitle collapses its view instead of leaving a blank line.
                        banner_v2_description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        banner_v2_title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        banner_v2_title.setText(newTitle);
                        banner_v2_description.setText(subTitleText);
                    }else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        snapToGridFullTextContainerV2.setVisibility(View.VISIBLE);
                        snapToGridFullBannerV2Description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        snapToGridFullBannerV2Title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        snapToGridFullBannerV2Title.setText(newTitle);
                        snapToGridFullBannerV2Description.setText(subTitleText);
                    }else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        leftListTextContainerV2.setVisibility(View.VISIBLE);
                        leftListBannerV2Description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        leftListBannerV2Title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        leftListBannerV2Title.setText(newTitle);
                        leftListBannerV2Description.setText(subTitleText);
                    }else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        rightListTextContainerV2.setVisibility(View.VISIBLE);
                        rightListBannerV2Description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        rightListBannerV2Title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        rightListBannerV2Title.setText(newTitle);
                        rightListBannerV2Description.setText(subTitleText);
                    }
                }

            }else{
                // Reached for carousel binds and when item parameters are null. In both cases no
                // title is shown.
                if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                    textContainerV2.setVisibility(View.GONE);
                } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullTextContainerV2.setVisibility(View.GONE);
                } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                    leftListTextContainerV2.setVisibility(View.GONE);
                } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                    rightListTextContainerV2.setVisibility(View.GONE);
                }
            }

        }



    }

    /**
     * Binds the first snap-to-grid item, which is the banner above the list. "snaptogridfull" sets
     * up the footer from the trailing Button params, takes image and logo from the first item's
     * items, caps the tag widths and runs the full bindBannerV2Data. Any other type only styles
     * and fills the list title and the tag of the list-only layout.
     */
    private void bindBannerV2DataForSnapToGrid(String widgetType, int layoutWidth, WidgetDataItems widgetDataItems, WidgetDataItemParams snapToGridWidgetParameters, WidgetDataParameters parameters) {
        // The type string comes from the caller, not from the data: updateHorizontalListBannerV2
        // passes "snaptogridlist" or "snaptogridfull".
        if ("snaptogridfull".equalsIgnoreCase(widgetType)) {
            if (snapToGridWidgetParameters != null) {
                //valid
                if (parameters != null) {
                    // The footer style comes from the column params passed in as parameters, not
                    // from the widget-level parameters.
                    JSONObject footerButtonStyleJson = parameters.getFooterButtonStyleJson();
                    setFooterButtonOfListViewStyle(footerText, footerArrow, footerButtonStyleJson);
                }
                // A non-null Button params object turns the footer on, and its label becomes the
                // footer text.
                footerBtn.setVisibility(View.VISIBLE);
                listBtnDivider.setVisibility(View.VISIBLE);
                footerText.setText(snapToGridWidgetParameters.getLabel());
                // A titleColor is applied only when non-blank. Color.parseColor throws on text it
                // cannot read, and that error goes to the error logger instead of stopping the
                // bind.
                if (!TextUtils.isEmpty(snapToGridWidgetParameters.getTitleColor()) && !"".equalsIgnoreCase(snapToGridWidgetParameters.getTitleColor().trim())) {
                    try {
                        footerText.setTextColor(Color.parseColor(snapToGridWidgetParameters.getTitleColor()));
                    } catch (Exception e) {
                        if (errorLogListener != null) {
                            errorLogListener.ndnErrorLog(e);
                        }
                    }
                }
            } else {
                //invalid hide footer
                footerBtn.setVisibility(View.GONE);
                listBtnDivider.setVisibility(View.GONE);
            }
            if (widgetDataItems != null) {
                // widgetDataItemParameters is replaced with the first item's params, which
                // bindBannerV2Data then uses for the call-out, tag and title.
                widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
                logoImageSource = null;
                if (widgetDataItems.getItems() != null) {
                    if (widgetDataItems.getItems().size() > 0) {
                        // Item 0 feeds the banner image and item 1 the logo. When the list is
                        // shorter, the image keeps the value it held before and there is no logo.
                        imageSource = widgetDataItems.getItems().get(0).getSource();
                    }
                    if (widgetDataItems.getItems().size() > 1) {
                        logoImageSource = widgetDataItems.getItems().get(1).getSource();
                    }
                }
            }
            // Each tag text view may take up to half the layout width, so 720 pixels gives 360
            // each.
            snapToGridFullTagLeftText.setMaxWidth((layoutWidth) / 2);
            snapToGridFullTagRightText.setMaxWidth((layoutWidth) / 2);

            // fromPV is false, so the full styling, logo and title path runs for the first banner
            // of the full snap-to-grid layout.
            bindBannerV2Data(false, layoutWidth);
        } else {
            if (widgetDataItems != null) {
                widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
            }

            // The title is read from whatever widgetDataItemParameters holds after the optional
            // replacement above. A null widgetDataItems keeps the params of the previous bind.
            String title = widgetDataItemParameters.getTitle();
            JSONObject tagStyleJson = null;
            // Styles here come from the field widgetDataParameters, which the caller set to the
            // horizontal list parameters, and not from the column params passed in. The title
            // style is applied only for a non-blank title.
            if (widgetDataParameters != null) {
                tagStyleJson = widgetDataParameters.getTagStyleJson();
                if (title != null && !"".equalsIgnoreCase(title.trim())) {
                    JSONObject titleStyleJson = widgetDataParameters.getBannerTitleStyleJson();
                    setBannerTitleDescStyle(list_title, titleStyleJson);
                }
            }

            // The layout width doubles as the tag text max width, because setTagStyleAndValues
            // passes it on to setTagText.
            setTagStyleAndValues(tagStyleJson, widgetDataItemParameters, layoutWidth);
            if (title != null && !"".equalsIgnoreCase(title.trim())) {
                // The title is trimmed before the line-break conversion, so leading and trailing
                // spaces from the data are not shown.
                title = NdnUtils.getNextLineSupportedText(title.trim());
                list_title_layout.setVisibility(VISIBLE);
                list_title.setText(title);
            } else {
                // A blank title hides the whole title row, not only the text view.
                list_title_layout.setVisibility(GONE);
            }
        }
    }

    // Applies the style entries and the item data to whichever product layout (card or list) is visible.
    private void bindProductWidgetV2Data(int itemWidth, WidgetDataParameters dataParameters, int totalNumberOfLine, int descriptionNumberOfLines) {
        // These are collected while walking the style array and applied after the loop, because
        // the title style to use depends on whether the item has a brand name.
        JsonArray widgetStyle = null;
        JSONObject bannerCtaStyle = null;
        JSONObject bannerTitleStyle = null;
        // The product widget type. Only "horizontal" enables the dynamic tag, highlight, heart
        // icon and CTA text on the card.
        String widgetType=dataParameters.getProductWidgetType();
        // The array is read from the dataParameters argument, but only when the field
        // widgetDataParameters is non-null. Both callers set the field to the same object just
        // before calling.
        if (widgetDataParameters != null) {
            widgetStyle = dataParameters.getStyle();
        }
        // Each element is a Gson JsonElement. It is turned into JSON text and re-parsed as an
        // org.json JSONObject, so the org.json style helpers can read it.
        if (widgetStyle != null && gson != null) {
            for (int i = 0; i < widgetStyle.size(); i++) {
                try {
                    // A JSONException is caught per element. A bad entry, such as one without
                    // "name" or "style", skips only itself, and the loop continues with the next
                    // element.
                    JSONObject widgetDataObj = new JSONObject(gson.toJson(widgetStyle.get(i)));
                    // The entry's name picks its target, compared case-insensitively. Names that
                    // match no branch are ignored.
                    String objName = widgetDataObj.getString("name");
                    if ("banner".equalsIgnoreCase(objName)) {
                        // The banner style goes through setBannerStyle, which applies radius,
                        // border and divider to whichever product layout is visible.
                        setBannerStyle(widgetDataObj.getJSONObject("style"));
                    } else if ("bannerTitle".equalsIgnoreCase(objName)) {
                        // The "bannerTitle" style is stored as bannerCtaStyle and used for the
                        // title when the item has no brand name.
                        bannerCtaStyle = widgetDataObj.getJSONObject("style");
                    } else if ("bannerBrandName".equalsIgnoreCase(objName)) {
                        // The "bannerBrandName" style is stored as bannerTitleStyle and used for
                        // the title when a brand name exists.
                        bannerTitleStyle = widgetDataObj.getJSONObject("style");
                    } else if ("bannerDescription".equalsIgnoreCase(objName)) {
                        // The card description goes through setProductTitleDescStyle, which also
                        // applies margins. The list-row description goes through
                        // setBannerTitleDescStyle, which sets padding only.
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setProductTitleDescStyle(productDescription, style);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setBannerTitleDescStyle(productAsListViewDescription, style);
                        }

                    } else if ("bannerBadge".equalsIgnoreCase(objName)) {
                        // The badge style goes to the badge view of the visible product layout.
                        // setBannerBadgeStyle itself picks the matching badge card for the
                        // background.
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setBannerBadgeStyle(style, productBadge);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setBannerBadgeStyle(style, productAsListBadge);
                        }
                    } else if ("bannerHighlight".equalsIgnoreCase(objName)) {
                        // Highlight, message and CTA styles have no views in the list row, so they
                        // are applied only to the card.
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setBannerHighLightStyle(widgetDataObj.getJSONObject("style"), productHighlightText);
                        }
                    } else if ("bannerMessage".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            // isSaleable is passed as isBannerViewOOS, and setBannerMassageStyle
                            // applies the text's oos_color when that flag is false.
                            setBannerMassageStyle(style, productMessageText, widgetDataItem.isSaleable());
                        }
                    } else if ("bannerCTAButton".equalsIgnoreCase(objName)) {
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setCtaButtonStyle(widgetDataObj.getJSONObject("style"), ctaBtn);
                        }
                    } else if ("bannerShadeSize".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE)
                            setBannerShadeAndSizeStyle(style, productShadeSizeCount);
                        else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                            setBannerShadeAndSizeStyle(style, productAsListViewShadeSizeCount);
                    } else if ("bannerRating".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        // Rating styles reach the max and actual rating views of the visible
                        // layout. The rating card background is chosen inside
                        // setBannerRatingStyle.
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setBannerRatingStyle(style, productMaxRatingText, productRatingText);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setBannerRatingStyle(style, productAsListMaxRatingText, productAsListRatingText);
                        }
                    } else if ("bannerPrice".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            // The price style gets the three price views and the price row of the
                            // card. The list branch below passes the list row's equivalents.
                            setProductPriceStyle(style, priceText, discountText, finalPriceText, productPriceLayout);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setProductPriceStyle(style, productAsListPriceText, productAsListDiscountText, productAsListFinalPriceText, productPriceAsListViewLayout);
                        }
                    }
                } catch (JSONException e) {
                    // The per-element JSON error is printed but not sent to errorLogListener.
                    e.printStackTrace();
                }
            }
        }
        // Title styling and sizing happen after the loop, so the title can take the brand-name or
        // title style collected above.
        if (productWidgetLayout.getVisibility() == View.VISIBLE) {

            // TextView.setHeight takes pixels. The value is the caller's totalNumberOfLine
            // argument, which updateHorizontalListBannerV2 fills from its idx parameter.
            productTitle.setHeight(totalNumberOfLine);

            // A non-blank brand name selects the bannerBrandName style and otherwise the
            // bannerTitle style. The same rule later decides which text the title shows.
            if (widgetDataItem.getBrandName() != null && !"".equalsIgnoreCase(widgetDataItem.getBrandName().trim()))
                setProductTitleDescStyle(productTitle, bannerTitleStyle);
            else
                setProductTitleDescStyle(productTitle, bannerCtaStyle);

            // A description height of 0 or less hides the card description. However, a non-blank
            // subtitle later in this method sets it VISIBLE again without a new height.
            if (descriptionNumberOfLines > 0)
                productDescription.setHeight(descriptionNumberOfLines);
            else
                productDescription.setVisibility(GONE);

        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {

            // The list row uses the banner styler for its title, so it gets alignment and padding
            // but no margins.
            if (widgetDataItem.getBrandName() != null && !"".equalsIgnoreCase(widgetDataItem.getBrandName().trim()))
                setBannerTitleDescStyle(productAsListViewTitle, bannerTitleStyle);
            else
                setBannerTitleDescStyle(productAsListViewTitle, bannerCtaStyle);

        }

        // All item values are read up front. Further down, each one is written only to the views
        // of the visible product layout.
        String productType = widgetDataItem.getType();
        boolean saleAble = widgetDataItem.isSaleable();
        String brandName = widgetDataItem.getBrandName();
        String productTitleAsList = widgetDataItem.getTitle();
        String productDescriptionAsList = widgetDataItem.getSubTitle();
        String optionCount = widgetDataItem.getOptionCount();
        String variantType = widgetDataItem.getVariantType();
        String productHighlightText = widgetDataItem.getHighlight();
        String badge = widgetDataItem.getBadge();
        int discount = widgetDataItem.getDiscount();
        // Both prices are prefixed with the rupee-symbol string resource. The item price is shown
        // as the MRP and the discounted price as the sale price.
        String productPriceTextString = getContext().getString(R.string.ndn_rupee_symbol) + widgetDataItem.getPrice();
        String productDiscountTextString = getContext().getString(R.string.ndn_rupee_symbol) + widgetDataItem.getDiscountedPrice();
        boolean showWishlistButton = false;

        // The wishlist flag is a string. "true" in any case turns the wishlist CTA on, and so does
        // a value that NdnUtils.getIntFromString reads as 1.
        if ("true".equalsIgnoreCase(widgetDataItem.isShowWishlistButton())) {
            showWishlistButton = true;
        } else {
            int wishListButton = NdnUtils.getIntFromString(widgetDataItem.isShowWishlistButton());
            if (wishListButton == 1) {
                showWishlistButton = true;
            }
        }

        // The image is loaded at the item width. Without an image source, the view is made square
        // with ratio 1.0 and loaded from an empty path with the position's placeholder.
        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
            if (imageSource != null) {
                productImg.layout(0, 0, 0, 0);
                productImg.setHeightRatio(imageSource.getHeightToWidthAspectRatio());
                int height_px = NdnImageLoader.getViewHeight(itemWidth, imageSource.getHeightToWidthAspectRatio());
                NdnImageLoader.getInstance().load(productImg,
                        itemWidth,
                        height_px,
                        imageSource.getImageUrl() != null ? imageSource.getImageUrl() : "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            } else {
                // Unlike the branch above, the bounds are not zeroed before the square placeholder
                // load.
                productImg.setHeightRatio(1.0);
                int height_px = NdnImageLoader.getViewHeight(itemWidth, 1.0);
                NdnImageLoader.getInstance().load(productImg,
                        itemWidth,
                        height_px
                        , "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            }
        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
            if (imageSource != null) {
                productImgAsList.layout(0, 0, 0, 0);
                productImgAsList.setHeightRatio(imageSource.getHeightToWidthAspectRatio());
                int height_px = NdnImageLoader.getViewHeight(itemWidth, imageSource.getHeightToWidthAspectRatio());
                NdnImageLoader.getInstance().load(productImgAsList,
                        itemWidth,
                        height_px,
                        imageSource.getImageUrl() != null ? imageSource.getImageUrl() : "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            } else {
                productImgAsList.setHeightRatio(1.0);
                int height_px = NdnImageLoader.getViewHeight(itemWidth, 1.0);
                NdnImageLoader.getInstance().load(productImgAsList,
                        itemWidth,
                        height_px
                        , "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            }
        }


        // Rating, rating count and pack size stay strings. Only the count and option count are
        // parsed, for the "greater than 0" checks.
        String productRatingTextString = widgetDataItem.getRating();
        String productRatingCountString = widgetDataItem.getRatingCount();

        String shadeCount = widgetDataItem.getPackSize();

        // Only the first dynamic tag is used. A null or empty list gives an empty string, which
        // hides the card's tag.
        String dynamic_tag_text = widgetDataItem.getDynamicTags() != null && widgetDataItem.getDynamicTags().size() > 0 ? widgetDataItem.getDynamicTags().get(0) : "";

        // A discount of 0 shows only the sale price, with the MRP and the percentage hidden.
        if (discount == 0) {
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                priceText.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
                finalPriceText.setText(productDiscountTextString);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListPriceText.setVisibility(View.GONE);
                productAsListDiscountText.setVisibility(View.GONE);
                productAsListFinalPriceText.setText(productDiscountTextString);
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(productPriceTextString);
                // The strike-through bit is OR-ed into the existing paint flags, so other flags on
                // the view are kept.
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                finalPriceText.setText(productDiscountTextString);
                // The percentage is built from the integer discount, so 25 gives "-25%". The local
                // name shadows the discountText field, which is why the view is reached through
                // this.
                String discountText = "-" + discount + "%";
                this.discountText.setVisibility(View.VISIBLE);
                this.discountText.setText(discountText);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListPriceText.setVisibility(View.VISIBLE);
                productAsListPriceText.setText(productPriceTextString);
                productAsListPriceText.setPaintFlags(productAsListPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                productAsListFinalPriceText.setText(productDiscountTextString);
                String discountText = "-" + discount + "%";
                this.productAsListDiscountText.setVisibility(View.VISIBLE);
                this.productAsListDiscountText.setText(discountText);
            }
        }


        // The dynamic tag and highlight exist only on the card, and only for the horizontal
        // product widget type.
        if (productWidgetLayout.getVisibility() == View.VISIBLE && "horizontal".equalsIgnoreCase(widgetType)) {

            if (dynamic_tag_text != null && !"".equalsIgnoreCase(dynamic_tag_text.trim())) {
                productTagLayout.setVisibility(View.VISIBLE);
                String dynamicTag = NdnUtils.getNextLineSupportedText(dynamic_tag_text.trim());

                // Known tag names (FEATURED, OFFER or OFFERS, NEW, BESTSELLER, EXCLUSIVE) are
                // upper-cased and get their own colour resource. Any other tag keeps its case and
                // gets the other-tag colour. So "offers" shows as "OFFERS" in the offer colour.
                if ("FEATURED".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                } else if ("OFFER".equalsIgnoreCase(dynamicTag) || "OFFERS".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                } else if ("NEW".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_new_tag_color));
                } else if ("BESTSELLER".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_bestseller_tag_color));
                } else if ("EXCLUSIVE".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_exclusive_tag_color));
                } else {
                    productTagLeftText.setText(dynamicTag);
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_other_tag_color));
                }
            } else {
                // INVISIBLE rather than GONE keeps the tag's space on the card.
                productTagLayout.setVisibility(View.INVISIBLE);
            }

            // The highlight is trimmed and converted before display. A blank one leaves an
            // INVISIBLE placeholder in the card.
            if (productHighlightText != null && !TextUtils.isEmpty(productHighlightText.trim())) {
                productHighlightText = NdnUtils.getNextLineSupportedText(productHighlightText.trim());
                productHighLightLayout.setVisibility(View.VISIBLE);
                this.productHighlightText.setText(productHighlightText);
            } else {
                productHighLightLayout.setVisibility(View.INVISIBLE);
            }
        }

        // The title shows the brand name when present and the item title otherwise. With neither,
        // the card keeps the space (INVISIBLE) while the list row collapses it (GONE).
        if (brandName != null && !"".equalsIgnoreCase(brandName.trim())) {
            brandName = NdnUtils.getNextLineSupportedText(brandName.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productTitle.setVisibility(View.VISIBLE);
                productTitle.setText(brandName);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewTitle.setVisibility(View.VISIBLE);
                productAsListViewTitle.setText(brandName);
            }
        } else if (productTitleAsList != null && !"".equalsIgnoreCase(productTitleAsList.trim())) {
            productTitleAsList = NdnUtils.getNextLineSupportedText(productTitleAsList.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productTitle.setVisibility(View.VISIBLE);
                productTitle.setText(productTitleAsList);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewTitle.setVisibility(View.VISIBLE);
                productAsListViewTitle.setText(productTitleAsList);
            }

        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                productTitle.setVisibility(View.INVISIBLE);
            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                productAsListViewTitle.setVisibility(View.GONE);

        }

        // Badge, description and shade/size follow the same rule as the title: the card hides with
        // INVISIBLE and the list row with GONE.
        if (badge != null && !TextUtils.isEmpty(badge.trim())) {
            badge = NdnUtils.getNextLineSupportedText(badge.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productBadgeLayout.setVisibility(View.VISIBLE);
                productBadge.setText(badge);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productBadgeLayoutAsAList.setVisibility(View.VISIBLE);
                productAsListBadge.setText(badge);
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                productBadgeLayout.setVisibility(View.INVISIBLE);
            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                productBadgeLayoutAsAList.setVisibility(View.GONE);
        }

        // The description is the item's subtitle, trimmed and converted before display.
        if (productDescriptionAsList != null && !TextUtils.isEmpty(productDescriptionAsList.trim())) {
            productDescriptionAsList = NdnUtils.getNextLineSupportedText(productDescriptionAsList.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productDescription.setVisibility(View.VISIBLE);
                productDescription.setText(productDescriptionAsList);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewDescription.setVisibility(View.VISIBLE);
                productAsListViewDescription.setText(productDescriptionAsList);
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                productDescription.setVisibility(View.INVISIBLE);
            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                productAsListViewDescription.setVisibility(View.GONE);

        }


        // CTA text rules: a wishlist widget shows "add" or "added". Otherwise, a saleable
        // configurable item with no variant type uses the item's button text, "shade" gives
        // "Select Shade", and any other variant type gives "Select Size". A saleable simple item
        // uses its button text or "Add to Bag", and an unsaleable item gives "Notify Me".
        String ctaText = "";
        if (!showWishlistButton) {

            // Every branch below also sets the shade/size count, which the rating block relies on
            // for the list row's dot.
            if (saleAble) {

                if (!TextUtils.isEmpty(productType) && "configurable".equalsIgnoreCase(productType)) {
                    // For a configurable item without a variant type, the button text is used as
                    // it is, even when null or blank, and the pack size fills the count.
                    if (variantType == null || "".equalsIgnoreCase(variantType.trim())) {
                        ctaText = widgetDataItem.getButtonText();


                        if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                                productShadeSizeCount.setText(shadeCount);
                                productShadeSizeCount.setVisibility(View.VISIBLE);
                            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                                productAsListViewShadeSizeCount.setText(shadeCount);
                                productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                                productShadeSizeCount.setVisibility(View.INVISIBLE);
                            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                                productAsListViewShadeSizeCount.setVisibility(View.GONE);
                        }
                    } else if ("shade".equalsIgnoreCase(variantType)) {
                        ctaText = "Select Shade";

                        // The option count is shown only when it is non-blank and parses above 0.
                        // For example, "4" becomes "4 " followed by the shades string resource.
                        if (optionCount != null && !"".equalsIgnoreCase(optionCount.trim()) && NdnUtils.getIntFromString(optionCount) > 0) {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                                productShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_shades));
                                productShadeSizeCount.setVisibility(View.VISIBLE);
                            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                                productAsListViewShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_shades));
                                productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                                productShadeSizeCount.setVisibility(View.INVISIBLE);
                            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                                productAsListViewShadeSizeCount.setVisibility(View.GONE);
                        }

                    } else {
                        // Any variant type other than "shade", including unknown ones, is treated
                        // as a size choice.
                        ctaText = "Select Size";

                        if (optionCount != null && !"".equalsIgnoreCase(optionCount.trim()) && NdnUtils.getIntFromString(optionCount) > 0) {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                                productShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_sizes));
                                productShadeSizeCount.setVisibility(View.VISIBLE);
                            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                                productAsListViewShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_sizes));
                                productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                                productShadeSizeCount.setVisibility(View.INVISIBLE);
                            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                                productAsListViewShadeSizeCount.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // For a saleable simple item, a blank or missing button text falls back to
                    // "Add to Bag".
                    ctaText = widgetDataItem.getButtonText() != null && !"".equalsIgnoreCase(widgetDataItem.getButtonText().trim()) ? widgetDataItem.getButtonText() : "Add to Bag";

                    if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            productShadeSizeCount.setText(shadeCount);
                            productShadeSizeCount.setVisibility(View.VISIBLE);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            productAsListViewShadeSizeCount.setText(shadeCount);
                            productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (productWidgetLayout.getVisibility() == View.VISIBLE)
                            productShadeSizeCount.setVisibility(View.INVISIBLE);
                        else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                            productAsListViewShadeSizeCount.setVisibility(View.GONE);
                    }
                }
            } else {
                // An unsaleable item still shows its pack size, and only the CTA and message
                // change.
                if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                    if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                        productShadeSizeCount.setText(shadeCount);
                        productShadeSizeCount.setVisibility(View.VISIBLE);
                    } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                        productAsListViewShadeSizeCount.setText(shadeCount);
                        productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (productWidgetLayout.getVisibility() == View.VISIBLE)
                        productShadeSizeCount.setVisibility(View.INVISIBLE);
                    else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                        productAsListViewShadeSizeCount.setVisibility(View.GONE);
                }

                // Only the card has a message line, so the list row shows no out-of-stock text.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productMessageText.setText("Out of stock");
                    productMessageText.setTextColor(getContext().getResources().getColor(R.color.ndn_oos_color));
                }
                ctaText = "Notify Me";
            }
        } else {
            // Wishlist widgets show the pack size whatever the saleable state.
            if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productShadeSizeCount.setText(shadeCount);
                    productShadeSizeCount.setVisibility(View.VISIBLE);
                } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                    productAsListViewShadeSizeCount.setText(shadeCount);
                    productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                }
            } else {
                if (productWidgetLayout.getVisibility() == View.VISIBLE)
                    productShadeSizeCount.setVisibility(View.INVISIBLE);
                else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                    productAsListViewShadeSizeCount.setVisibility(View.GONE);
            }

            // The item counts as wishlisted when productWishList contains its recommendation
            // widget id.
            if (widgetDataItem != null && productWishList != null && productWishList.size() > 0 && productWishList.contains(widgetDataItem.getRecommendationWidgetId())) {
                ctaText = getContext().getString(R.string.ndn_added_to_wishlist);
            } else {
                ctaText = getContext().getString(R.string.ndn_add_to_wishlist);
            }
        }

        // The heart icon and the CTA label are set only for the horizontal card. For other cases,
        // the CTA text computed above is not written to any view.
        if (productWidgetLayout.getVisibility() == View.VISIBLE && "horizontal".equalsIgnoreCase(widgetType)) {
            if (widgetDataItem != null && productWishList != null && productWishList.size() > 0 && productWishList.contains(widgetDataItem.getRecommendationWidgetId())) {
                productHeartIcon.setImageResource(R.drawable.ndn_ic_heart_filled);
            } else {
                productHeartIcon.setImageResource(R.drawable.ndn_ic_heart_default);
            }

            this.ctaBtn.setText(ctaText);
            // The CTA card is at least as wide as the item.
            ctaBtnLayout.setMinimumWidth(itemWidth);
        }

        // A rating is shown when its string is non-blank. The count is added only when it parses
        // above 0: rating "4.2" with count "130" gives "4.2" and "/5 (130)", and with count "0"
        // just "/5".
        if (!TextUtils.isEmpty(productRatingTextString) && !"".equalsIgnoreCase(productRatingTextString.trim())) {

            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productRatingLayout.setVisibility(View.VISIBLE);
                this.productRatingText.setText(productRatingTextString);
                if (NdnUtils.getIntFromString(productRatingCountString) > 0)
                    this.productMaxRatingText.setText("/5" + " " + "(" + productRatingCountString + ")");
                else
                    this.productMaxRatingText.setText("/5");
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                // The dot between shade/size and rating depends on the shade/size visibility set
                // earlier in this method, so the shade/size block must stay before this one.
                if (productAsListViewShadeSizeCount.getVisibility() != View.VISIBLE)
                    productAsListViewOvalImg.setVisibility(GONE);
                else
                    productAsListViewOvalImg.setVisibility(VISIBLE);
                productAsListViewRatingLayout.setVisibility(View.VISIBLE);
                this.productAsListRatingText.setText(productRatingTextString);
                if (NdnUtils.getIntFromString(productRatingCountString) > 0)
                    this.productAsListMaxRatingText.setText("/5" + " " + "(" + productRatingCountString + ")");
                else
                    this.productAsListMaxRatingText.setText("/5");
            }
        } else {
            // Without a rating, the card keeps its space (INVISIBLE) while the list row removes
            // both the rating and the dot.
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productRatingLayout.setVisibility(View.INVISIBLE);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewOvalImg.setVisibility(GONE);
                productAsListViewRatingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the left list row's views. The sub-layouts reuse the same view ids, so each lookup
     * is scoped to this sub-layout's root to get its own copy.
     */
    private void findLeftListWidgetIds(View leftListWidgetLayout) {
        this.leftListBannerParent = leftListWidgetLayout.findViewById(R.id.banner_parent);
        this.leftListLineDivider = leftListWidgetLayout.findViewById(R.id.line_divider);
        this.leftListBannerCardView = leftListWidgetLayout.findViewById(R.id.banner_card_view);
        this.leftListBannerV2Img = leftListWidgetLayout.findViewById(R.id.banner_v2_img);
        this.leftListTagLayout = leftListWidgetLayout.findViewById(R.id.tag_layout);
        this.leftListTagLeftText = leftListWidgetLayout.findViewById(R.id.tag_left_text);
        this.leftListTagRightText = leftListWidgetLayout.findViewById(R.id.tag_right_text);
        this.leftListCallOutLayout = leftListWidgetLayout.findViewById(R.id.call_out_layout);
        this.leftListCallOutText = leftListWidgetLayout.findViewById(R.id.call_out_text);
        this.leftListTextContainerV2 = leftListWidgetLayout.findViewById(R.id.text_container_v2);
        this.leftListBannerV2Title = leftListWidgetLayout.findViewById(R.id.banner_v2_title);
        this.leftListBannerV2Description = leftListWidgetLayout.findViewById(R.id.banner_v2_description);
        this.leftListBannerCardInnerView = leftListWidgetLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * Looks up the product list row's views inside its own root. Ids such as banner_v2_img and
     * badge repeat across the sub-layouts.
     */
    private void findProductWidgetAsListIds(View productLayout) {
        this.productAsListBadge = productLayout.findViewById(R.id.badge);
        this.productImgAsList = productLayout.findViewById(R.id.banner_v2_img);
        this.productBadgeLayoutAsAList = productLayout.findViewById(R.id.badge_layout);
        this.productAsListBannerParent = productLayout.findViewById(R.id.banner_parent);
        this.productAsListViewOvalImg = productLayout.findViewById(R.id.oval_img);
        this.productAsListViewTitle = productLayout.findViewById(R.id.banner_v2_title);
        this.productAsListViewDescription = productLayout.findViewById(R.id.banner_v2_description);
        this.productAsListViewShadeSizeLayout = productLayout.findViewById(R.id.shade_size_layout);
        this.productAsListViewShadeSizeCount = productLayout.findViewById(R.id.shade_size_count);
        this.productAsListRatingText = productLayout.findViewById(R.id.rating_text);
        this.productAsListMaxRatingText = productLayout.findViewById(R.id.max_rating_text);
        this.productAsListViewRatingLayout = productLayout.findViewById(R.id.rating_layout);
        this.productPriceAsListViewLayout = productLayout.findViewById(R.id.price_layout);
        this.productAsListPriceText = productLayout.findViewById(R.id.price_text);
        this.productAsListDiscountText = productLayout.findViewById(R.id.discount_text);
        this.productAsListFinalPriceText = productLayout.findViewById(R.id.final_price_text);
        this.productAsListLineDivider = productLayout.findViewById(R.id.line_divider);
        this.productBannerAsListCardView = productLayout.findViewById(R.id.banner_card_view);
        this.productAsListViewTextContainer = productLayout.findViewById(R.id.text_container_v2);
        this.productBannerAsListCardInnerView = productLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * Looks up the product card's views from the card root, so they do not collide with the list
     * row's views of the same ids.
     */
    private void findProductWidgetIds(View productLayout) {
        this.productBadge = productLayout.findViewById(R.id.badge);
        this.productImg = productLayout.findViewById(R.id.banner_v2_img);
        this.finalPriceText = productLayout.findViewById(R.id.final_price_text);
        this.priceText = productLayout.findViewById(R.id.price_text);
        this.discountText = productLayout.findViewById(R.id.discount_text);
        this.productTagLayout = productLayout.findViewById(R.id.tag_layout);
        this.productTitle = productLayout.findViewById(R.id.banner_v2_title);
        this.productPriceLayout = productLayout.findViewById(R.id.price_layout);
        this.productTagLeftText = productLayout.findViewById(R.id.tag_left_text);
        this.productTagRightText = productLayout.findViewById(R.id.tag_right_text);
        this.productTextContainer = productLayout.findViewById(R.id.text_container_v2);
        this.productDescription = productLayout.findViewById(R.id.banner_v2_description);
        this.productBadgeLayout = productLayout.findViewById(R.id.badge_layout);
        this.productRatingText = productLayout.findViewById(R.id.rating_text);
        this.productRatingLayout = productLayout.findViewById(R.id.rating_layout);
        this.productMaxRatingText = productLayout.findViewById(R.id.max_rating_text);
        this.productShadeSizeCount = productLayout.findViewById(R.id.shade_size_count);
        this.productCallOutText = productLayout.findViewById(R.id.call_out_text);
        this.productCallOutLayout = productLayout.findViewById(R.id.call_out_layout);
        this.productBannerCardView = productLayout.findViewById(R.id.banner_card_view);
        this.productBannerCardInnerView = productLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * Looks up the regular layout's views. The logo card starts GONE and is shown only when a bind
     * has a logo source.
     */
    private void findRegularVeticalLayoutIds(View regularVerticalLayout) {
        this.banner_card_view = regularVerticalLayout.findViewById(R.id.banner_card_view);
        this.regularBannerCardInnerView = regularVerticalLayout.findViewById(R.id.banner_card_inner_view);
        this.banner_v2_img = regularVerticalLayout.findViewById(R.id.banner_v2_img);
        this.tag_layout = regularVerticalLayout.findViewById(R.id.tag_layout);
        this.tagLeftText = regularVerticalLayout.findViewById(R.id.tag_left_text);
        this.tagRightText = regularVerticalLayout.findViewById(R.id.tag_right_text);
        this.call_out_layout = regularVerticalLayout.findViewById(R.id.call_out_layout);
        this.call_out_text = regularVerticalLayout.findViewById(R.id.call_out_text);
        this.logo_outer_card_view = regularVerticalLayout.findViewById(R.id.logo_outer_card_view);
        this.logo_outer_card_view.setVisibility(View.GONE);
        this.logo_inner_card_view = regularVerticalLayout.findViewById(R.id.logo_inner_card_view);
        this.logo_image = regularVerticalLayout.findViewById(R.id.logo_image);
        this.textContainerV2 = regularVerticalLayout.findViewById(R.id.text_container_v2);
        this.banner_v2_title = regularVerticalLayout.findViewById(R.id.banner_v2_title);
        this.banner_v2_description = regularVerticalLayout.findViewById(R.id.banner_v2_description);
    }

    /**
     * Looks up the right list row's views. The ids are the same as the left list row's but are
     * resolved inside the right row's root.
     */
    private void findRightListWidgetIds(View rightListWidgetLayout) {
        this.rightListBannerParent = rightListWidgetLayout.findViewById(R.id.banner_parent);
        this.rightListLineDivider = rightListWidgetLayout.findViewById(R.id.line_divider);
        this.rightListBannerCardView = rightListWidgetLayout.findViewById(R.id.banner_card_view);
        this.rightListBannerV2Img = rightListWidgetLayout.findViewById(R.id.banner_v2_img);
        this.rightListTagLayout = rightListWidgetLayout.findViewById(R.id.tag_layout);
        this.rightListTagLeftText = rightListWidgetLayout.findViewById(R.id.tag_left_text);
        this.rightListTagRightText = rightListWidgetLayout.findViewById(R.id.tag_right_text);
        this.rightListCallOutLayout = rightListWidgetLayout.findViewById(R.id.call_out_layout);
        this.rightListCallOutText = rightListWidgetLayout.findViewById(R.id.call_out_text);
        this.rightListTextContainerV2 = rightListWidgetLayout.findViewById(R.id.text_container_v2);
        this.rightListBannerV2Title = rightListWidgetLayout.findViewById(R.id.banner_v2_title);
        this.rightListBannerV2Description = rightListWidgetLayout.findViewById(R.id.banner_v2_description);
        this.rightListBannerCardInnerView = rightListWidgetLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * Looks up the full snap-to-grid views. The footer and the list come from the layout root, and
     * the banner views come from the fullSnapToGridFirstBanner child, which reuses the banner ids.
     */
    private void findSnapToGridWithFullListWidgetIds(View snapToGridWithFullListLayout) {
        this.footerBtn = snapToGridWithFullListLayout.findViewById(R.id.footer_btn);
        this.footerArrow = snapToGridWithFullListLayout.findViewById(R.id.footer_arrow);
        this.footerText = snapToGridWithFullListLayout.findViewById(R.id.footer_text);
        this.listBtnDivider = snapToGridWithFullListLayout.findViewById(R.id.list_btn_divider);
        this.snapToGridFullListParent = snapToGridWithFullListLayout.findViewById(R.id.snap_to_grid_full_list_parent);
        this.fullSnapToGridListView = snapToGridWithFullListLayout.findViewById(R.id.list_view);
        // The first banner is searched separately because its ids also exist elsewhere in this
        // layout's tree.
        View fullSnapToGridFirstBanner = snapToGridWithFullListLayout.findViewById(R.id.fullSnapToGridFirstBanner);
        this.snapToGridFullBannerCardView = fullSnapToGridFirstBanner.findViewById(R.id.banner_card_view);
        this.snapToGridFullBannerV2Img = fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_img);
        this.snapToGridFullTagLayout = fullSnapToGridFirstBanner.findViewById(R.id.tag_layout);
        this.snapToGridFullTagLeftText = fullSnapToGridFirstBanner.findViewById(R.id.tag_left_text);
        this.snapToGridFullTagRightText = fullSnapToGridFirstBanner.findViewById(R.id.tag_right_text);
        this.snapToGridFullCallOutLayout = fullSnapToGridFirstBanner.findViewById(R.id.call_out_layout);
        this.snapToGridFullCallOutText = fullSnapToGridFirstBanner.findViewById(R.id.call_out_text);
        this.snapToGridFullLogoOuterCardView = fullSnapToGridFirstBanner.findViewById(R.id.logo_outer_card_view);
        // The first banner's logo card starts hidden, like the regular layout's.
        this.snapToGridFullLogoOuterCardView.setVisibility(View.GONE);
        this.snapToGridFullLogoInnerCardView = fullSnapToGridFirstBanner.findViewById(R.id.logo_inner_card_view);
        this.snapToGridFullLogoImage = fullSnapToGridFirstBanner.findViewById(R.id.logo_image);
        this.snapToGridFullTextContainerV2 = fullSnapToGridFirstBanner.findViewById(R.id.text_container_v2);
        this.snapToGridFullBannerV2Title = fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_title);
        this.snapToGridFullBannerV2Description = fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_description);
    }

    /**
     * Looks up the list-only snap-to-grid views: the tag, the list title row and the RecyclerView.
     */
    private void findSnapToGridWithListOnlyWidgetIds(View snapToGridWithListOnlyLayout) {
        this.snapToGridTagLayout = snapToGridWithListOnlyLayout.findViewById(R.id.tag_layout);
        this.snapToGridTagLeftText = snapToGridWithListOnlyLayout.findViewById(R.id.tag_left_text);
        this.snapToGridTagRightText = snapToGridWithListOnlyLayout.findViewById(R.id.tag_right_text);
        this.list_title_layout = snapToGridWithListOnlyLayout.findViewById(R.id.list_title_layout);
        this.list_title = snapToGridWithListOnlyLayout.findViewById(R.id.list_title);
        this.oval_img = snapToGridWithListOnlyLayout.findViewById(R.id.oval_img);
        this.list_view = snapToGridWithListOnlyLayout.findViewById(R.id.list_view);
    }

    /**
     * Finds the seven sub-layout roots and then their child views. The roots must be set first,
     * because each per-layout lookup takes its root as the argument.
     */
    private void findViewByItem(View view) {
        this.regularVerticalLayout = view.findViewById(R.id.regular_vertical_layout);
        this.snapToGridListOnlyLayout = view.findViewById(R.id.snaptogrid_with_list_layout);
        this.snapToGridFullListLayout = view.findViewById(R.id.snaptogrid_full_list_layout);
        this.leftListWidgetLayout = view.findViewById(R.id.left_list_widget_layout);
        this.rightListWidgetLayout = view.findViewById(R.id.right_list_widget_layout);
        this.productWidgetLayout = view.findViewById(R.id.product_widget_layout);
        this.productWidgetAsListViewLayout = view.findViewById(R.id.product_widget_as_list_view_layout);

        // Each helper call needs its root to exist in the inflated layout, or its first
        // findViewById call would run on null.
        findRegularVeticalLayoutIds(regularVerticalLayout);
        findLeftListWidgetIds(leftListWidgetLayout);
        findRightListWidgetIds(rightListWidgetLayout);
        findSnapToGridWithListOnlyWidgetIds(snapToGridListOnlyLayout);
        findSnapToGridWithFullListWidgetIds(snapToGridFullListLayout);
        findProductWidgetIds(productWidgetLayout);
        findProductWidgetAsListIds(productWidgetAsListViewLayout);
    }

    /**
     * Inflates the layout into this view and resolves all views once. None of them is looked up
     * again later.
     */
    private void init(Context context) {

        this.context = context;

        // Each widget has its own placeholder handler, and each image load asks it for the
        // placeholder of the current position.
        this.placeholderHandler = new NdnPlaceholderHandler();

        // With this view as the root, View.inflate attaches the inflated layout as a child of this
        // LinearLayout and returns this view, which is then searched.
        View view = View.inflate(getContext(), R.layout.ndn_banner_v2_layout, this);
        findViewByItem(view);
    }

    // Makes the card of the currently visible layout borderless: transparent tint and no content padding.
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void keepBannerOuterBorderTransparent() {

        // Tinting both the outer and inner card backgrounds transparent removes any border colour
        // left by an earlier style. The full snap-to-grid layout has no case in this chain.
        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
            banner_card_view.getBackground().setTint(Color.TRANSPARENT);
            regularBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
            leftListBannerCardView.getBackground().setTint(Color.TRANSPARENT);
            leftListBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
            rightListBannerCardView.getBackground().setTint(Color.TRANSPARENT);
            rightListBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (productWidgetLayout.getVisibility() == View.VISIBLE) {
            productBannerCardView.getBackground().setTint(Color.TRANSPARENT);
            productBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
            productBannerAsListCardView.getBackground().setTint(Color.TRANSPARENT);
            productBannerAsListCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        }

        // Zero content padding removes the border gap that setBannerStyle adds as content padding.
        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
            banner_card_view.setContentPadding(0, 0, 0, 0);
        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
            leftListBannerCardView.setContentPadding(0, 0, 0, 0);
        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
            rightListBannerCardView.setContentPadding(0, 0, 0, 0);
        } else if (productWidgetLayout.getVisibility() == View.VISIBLE) {
            productBannerCardView.setContentPadding(0, 0, 0, 0);
        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
            productBannerAsListCardView.setContentPadding(0, 0, 0, 0);
        }
    }

    /**
     * Styles a product badge from its JSON. It applies the text style to badgeTextView, background
     * and radius to the visible layout's badge card, then margins and padding to the card badge
     * only. Any exception, including a missing side key, ends the method silently with whatever
     * was applied by then.
     */
    private void setBannerBadgeStyle(JSONObject badge, TextView badgeTextView) {

        if (badge == null) {
            return;
        }
        try {
            // The text style is optional here, and setProductWidgetTextStyle does nothing for
            // null.
            JSONObject badgeText = badge.optJSONObject("text");
            setProductWidgetTextStyle(badgeText, badgeTextView);

            // The card that receives the background and radius is the badge card of the visible
            // product layout. The grid card is used when both or neither layout is visible.
            setCardBackgroundColorAndRadius(badge, productWidgetLayout.getVisibility() != View.VISIBLE && productWidgetAsListViewLayout.getVisibility() == View.VISIBLE ? productBadgeLayoutAsAList : productBadgeLayout);

            // Margins need all four side objects. Each side's "app" value goes through
            // getIntFromString and convertDpToPx.
            if (badge.has("margin")) {
                JSONObject margin = badge.getJSONObject("margin");
                int marginLeft =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int marginRight =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int marginTop =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int marginBottom =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));


                // Margins and padding are applied only to the card badge. The list badge gets text
                // and background only.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.productBadgeLayout.getLayoutParams();
                    layoutParams.leftMargin = marginLeft;
                    layoutParams.topMargin = marginTop;
                    layoutParams.rightMargin = marginRight;
                    layoutParams.bottomMargin = marginBottom;
                }
            }

            if (badge.has("padding")) {
                // A padding key whose value is not an object gives zero padding on every side.
                JSONObject padding = badge.optJSONObject("padding");
                int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;

                if (padding != null) {
                    paddingLeft = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    paddingRight = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    paddingTop = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    paddingBottom = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productBadgeLayout.setContentPadding(paddingLeft, paddingTop,
                            paddingRight, paddingBottom);

                }
            }


        } catch (Exception e) {
        }
    }

	/**
	 * Styles the card's highlight. It applies the text style to the given view, then background,
	 * radius, margins and padding to productHighLightLayout. Margins and padding are applied only
	 * while the card is visible, and any exception ends the method silently.
	 */
	private void setBannerHighLightStyle(JSONObject highLightStyles, TextView tvProductWidgetHighLight) {
        // A null style leaves the highlight unchanged.
        if (highLightStyles == null) return;
        try {
            JSONObject textStyles = highLightStyles.optJSONObject("text");
            setProductWidgetTextStyle(textStyles, tvProductWidgetHighLight );
            // Background and radius go to productHighLightLayout whichever product layout is
            // visible. The only caller reaches this for the card.
            setCardBackgroundColorAndRadius(highLightStyles,productHighLightLayout);
            if (highLightStyles.has("margin")) {
                JSONObject margin = highLightStyles.getJSONObject("margin");
                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));

                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) productHighLightLayout.getLayoutParams();
                    layoutParam.leftMargin = leftMargin;
                    layoutParam.topMargin = topMargin;
                    layoutParam.rightMargin = rightMargin;
                    layoutParam.bottomMargin = bottomMargin;
                }
            }
            if (highLightStyles.has("padding")) {
                JSONObject padding = highLightStyles.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;
                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                // Padding goes on the highlight card as content padding, not on the text view.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productHighLightLayout.setContentPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the banner message text style, padding and margins.
     * The OOS text colour is applied when isBannerViewOOS is false.
     */
    private void setBannerMassageStyle(JSONObject bannerMassageStyle, TextView tvBannerMassage, boolean isBannerViewOOS) {
        // A null style leaves the message view unchanged.
        if (bannerMassageStyle == null) return;

        try {
            JSONObject textStyle = bannerMassageStyle.optJSONObject("text");
            setProductWidgetTextStyle(textStyle,tvBannerMassage);
            // oos_color is applied after the regular text colour, so for an unsaleable item it
            // replaces the colour set just above.
            if (!isBannerViewOOS && textStyle != null) {
                NdnUtils.setTextColor(tvBannerMassage, textStyle.optString("oos_color"));
            }

            // A padding key whose value is not an object gives zero padding. A padding object
            // missing one of its four sides throws, and the rest of the method is skipped.
            if (bannerMassageStyle.has("padding")) {
                JSONObject padding = bannerMassageStyle.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                // Padding here goes on the text view itself, not on a card.
                tvBannerMassage.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            if (bannerMassageStyle.has("margin")) {
                JSONObject margin = bannerMassageStyle.optJSONObject("margin");
                int leftMargin = 0;
                int rightMargin = 0;
                int topMargin = 0;
                int bottomMargin = 0;

                if (margin != null) {
                    leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                    rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                    topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                    bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                }

                // The margin cast expects the message to sit in a LinearLayout. A different parent
                // throws, and the catch below swallows the exception.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBannerMassage.getLayoutParams();
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                tvBannerMassage.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Applies the shade and size text style, padding and margins.
     */
    private void setBannerShadeAndSizeStyle(JSONObject shadeAndSize, TextView tvShadeAndSize) {
        // A null style leaves the shade/size view unchanged.
        if (shadeAndSize == null) return;

        try {
            JSONObject textStyle = shadeAndSize.optJSONObject("text");
            setProductWidgetTextStyle(textStyle,tvShadeAndSize);

            // A padding value that is not an object gives zero padding. One whose side objects are
            // missing throws, and the rest of the method is skipped.
            if (shadeAndSize.has("padding")) {
                JSONObject padding = shadeAndSize.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                tvShadeAndSize.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            if (shadeAndSize.has("margin")) {

                JSONObject margin = shadeAndSize.optJSONObject("margin");

                int leftMargin = 0;
                int rightMargin = 0;
                int topMargin = 0;
                int bottomMargin = 0;

                if (margin != null) {
                    leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                    rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                    topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                    bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                }

                // Margins are set through LinearLayout params and applied with setLayoutParams, so
                // the view is laid out again with them.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvShadeAndSize.getLayoutParams();
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                tvShadeAndSize.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Applies the rating text styles and the rating card's background, margins and padding
     * to whichever product layout is visible.
     */
    private void setBannerRatingStyle(JSONObject ratingStyle, TextView tvRatingTextMax, TextView tvRatingTextActual) {
        // A null style leaves the rating views unchanged.
        if (ratingStyle == null) return;

        try {
            // The actual and max rating texts have separate style objects, read under the keys
            // "actualRatingtext" and "maxRatingtext" exactly as written.
            JSONObject actualRatingTextStyle = ratingStyle.optJSONObject("actualRatingtext");
            JSONObject maxRatingTextStyle = ratingStyle.optJSONObject("maxRatingtext");
            setProductWidgetTextStyle(actualRatingTextStyle,tvRatingTextActual);
            setProductWidgetTextStyle(maxRatingTextStyle,tvRatingTextMax);
            // Card background, margins and padding go to the rating card of the visible product
            // layout. With neither product layout visible, only the text styles apply.
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                setCardBackgroundColorAndRadius(ratingStyle, productRatingLayout);
            }
            else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                setCardBackgroundColorAndRadius(ratingStyle, productAsListViewRatingLayout);
            }
            if (ratingStyle.has("margin")) {
                JSONObject margin = ratingStyle.getJSONObject("margin");
                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                // layoutParam stays null when neither product layout is visible, and the margins
                // are then skipped.
                ViewGroup.MarginLayoutParams layoutParam = null;
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    layoutParam = (ViewGroup.MarginLayoutParams) productRatingLayout.getLayoutParams();
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    layoutParam = (ViewGroup.MarginLayoutParams) productAsListViewRatingLayout.getLayoutParams();
                }
                if(layoutParam != null){
                    layoutParam.leftMargin = leftMargin;
                    layoutParam.topMargin = topMargin;
                    layoutParam.rightMargin = rightMargin;
                    layoutParam.bottomMargin = bottomMargin;
                }
            }

            if (ratingStyle.has("padding")) {
                JSONObject padding = ratingStyle.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                // Padding is content padding on the rating card, like the margins, chosen by which
                // product layout is visible.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productRatingLayout.setContentPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productAsListViewRatingLayout.setContentPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }
            }
        } catch (Exception e) {
        }
    }

    // Applies the banner's corner radius, border width and color, and the divider visibility,
    // color and margins to whichever banner layout is visible.
    private void setBannerStyle(JSONObject style) {
        // A null style changes nothing, so the card keeps its earlier radius, border and divider
        // state.
        if (style == null) {
            return;
        }
        // A JSONException anywhere below stops the remaining steps and is printed and logged.
        try {

            // Corner radius

            if (style.optJSONObject("cornerRadius") != null) {
                // The radius value goes through getIntFromString and convertDpToPx and is then set
                // on both the outer and inner card of the visible layout.
                JSONObject CornerRadius = style.optJSONObject("cornerRadius");
                int borderRadius = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(CornerRadius.optString("app")));
                // This chain checks the product list row before the product card, unlike the other
                // chains. The order matters only if both were visible.
                if(regularVerticalLayout.getVisibility() == View.VISIBLE){
                    banner_card_view.setRadius(borderRadius);
                    regularBannerCardInnerView.setRadius(borderRadius);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productBannerAsListCardView.setRadius(borderRadius);
                    productBannerAsListCardInnerView.setRadius(borderRadius);
                }
                else if(productWidgetLayout.getVisibility() == View.VISIBLE){
                    productBannerCardView.setRadius(borderRadius);
                    productBannerCardInnerView.setRadius(borderRadius);
                }
                else if (leftListWidgetLayout.getVisibility() == View.VISIBLE){
                    leftListBannerCardView.setRadius(borderRadius);
                    leftListBannerCardInnerView.setRadius(borderRadius);
                }
                else if (rightListWidgetLayout.getVisibility() == View.VISIBLE){
                    rightListBannerCardView.setRadius(borderRadius);
                    rightListBannerCardInnerView.setRadius(borderRadius);
                }
                else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE){
                    // For the full snap-to-grid layout, the radius goes on the whole-list card and
                    // the first banner card is made square.
                    snapToGridFullListParent.setRadius(borderRadius);
                    snapToGridFullBannerCardView.setRadius(0);
                }
            }

            // Borders apply only to the regular, list and product layouts. The snap-to-grid
            // layouts skip this step.
            if (!(regularVerticalLayout.getVisibility() == View.VISIBLE || leftListWidgetLayout.getVisibility() == View.VISIBLE || rightListWidgetLayout.getVisibility() == View.VISIBLE
            || productWidgetLayout.getVisibility() == View.VISIBLE || productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)){
                // Do Nothing
            }
            else{
                // A missing border object, a missing width, or a width of 0 or less clears any
                // border: both cards are tinted transparent and the content padding is set to 0.
                if (style.optJSONObject("border") == null || style.optJSONObject("border").optJSONObject("width") == null
                        || NdnUtils.getIntFromString(style.optJSONObject("border").optJSONObject("width").optString("app")) <= 0) {
                    // Keep Border Transparent
                    keepBannerOuterBorderTransparent();
                }
                else{
                    final JSONObject BorderObj = style.optJSONObject("border");
                    if (BorderObj.optJSONObject("width") != null) {
                        // The border is drawn as content padding of the border width on the outer
                        // card, whose background is then tinted with the border colour.
                        final int borderWidth = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(BorderObj.optJSONObject("width").optString("app")));
                        if(regularVerticalLayout.getVisibility() == View.VISIBLE){
                            banner_card_view.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if (leftListWidgetLayout.getVisibility() == View.VISIBLE){
                            leftListBannerCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if (rightListWidgetLayout.getVisibility() == View.VISIBLE){
                            rightListBannerCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if(productWidgetLayout.getVisibility() == View.VISIBLE){
                            productBannerCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                            productBannerAsListCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                    }
                    // An empty colour leaves the tint untouched. A colour that Color.parseColor
                    // cannot read falls back to the transparent border.
                    String color = BorderObj.optString("color");
                    if (!"".equalsIgnoreCase(color.trim())) {
                        try {
                            // checkAndAppendIfColorIsWithoutPrefix receives the trimmed string
                            // before parsing.
                            color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim());
                            if(regularVerticalLayout.getVisibility() == View.VISIBLE){
                                banner_card_view.getBackground().setTint(Color.parseColor(color));
                            }
                            else if (leftListWidgetLayout.getVisibility() == View.VISIBLE){
                                leftListBannerCardView.getBackground().setTint(Color.parseColor(color));
                            }
                            else if (rightListWidgetLayout.getVisibility() == View.VISIBLE){
                                rightListBannerCardView.getBackground().setTint(Color.parseColor(color));
                            }
                            else if(productWidgetLayout.getVisibility() == View.VISIBLE){
                                productBannerCardView.getBackground().setTint(Color.parseColor(color));
                            }
                            else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                                productBannerAsListCardView.getBackground().setTint(Color.parseColor(color));
                            }
                        }
                        catch (Exception ex){
                            // keep transparent
                            keepBannerOuterBorderTransparent();
                        }
                    }
                }
            }

            // Divider Style

            if(!((leftListWidgetLayout.getVisibility() == View.VISIBLE || rightListWidgetLayout.getVisibility() == View.VISIBLE
                    || productWidgetLayout.getVisibility() == View.VISIBLE || productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                    && (leftListLineDivider != null || rightListLineDivider != null || productAsListLineDivider != null)) ){
                // No list layout is visible or no divider exists, so there are no divider properties to set
                return;
            }

            // Without a divider object, the visible list row gets the defaults: parent bottom
            // margin 16 and divider side margins 2, both through convertDpToPx. The product row
            // gets only the parent margin. The method returns here in either case.
            if (style.optJSONObject("divider") == null){

                // The defaults apply only while the divider is VISIBLE, so the zero margins set
                // for a last row stay in place.
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    leftListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    leftListLineDivider.setLayoutParams(dividerParams);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    rightListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    rightListLineDivider.setLayoutParams(dividerParams);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    productAsListBannerParent.setLayoutParams(params);
                }
                return;
            }
            // The divider object decides visibility, then colour, then margins.
            JSONObject DividerObj = style.optJSONObject("divider");

            // "off" or the last row of a section hides the divider of the visible row, which also
            // makes the margin steps below skip that row.
            if ("off".equalsIgnoreCase(DividerObj.optString("divider_visibility")) || isLastRowOfLIst) {
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE){
                    leftListLineDivider.setVisibility(View.GONE);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE){
                    rightListLineDivider.setVisibility(View.GONE);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productAsListLineDivider.setVisibility(View.GONE);
                }
            } else {
                // A divider that is not "off" is made VISIBLE again. This matters for a recycled
                // row that was last bound as a section's final row.
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE){
                    leftListLineDivider.setVisibility(View.VISIBLE);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE){
                    rightListLineDivider.setVisibility(View.VISIBLE);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productAsListLineDivider.setVisibility(View.VISIBLE);
                }
                // divider_color is read with getString, so a divider object without it throws
                // here. The margin step is then skipped and the exception is logged.
                String color = DividerObj.getString("divider_color");
                if (!"".equalsIgnoreCase(color.trim())) {
                    try {
                        color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim());
                        if(leftListWidgetLayout.getVisibility() == View.VISIBLE){
                            leftListLineDivider.setBackgroundColor(Color.parseColor(color));
                        }
                        else if(rightListWidgetLayout.getVisibility() == View.VISIBLE){
                            rightListLineDivider.setBackgroundColor(Color.parseColor(color));
                        }
                        else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                            productAsListLineDivider.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                    catch (Exception ex){
                        // ignore an invalid color
                    }
                }
            }
            // A margin key whose value is not an object falls back to the defaults and returns.
            if (DividerObj.has("margin")) {
                JSONObject marginWidgetObject = DividerObj.optJSONObject("margin");
                if (marginWidgetObject == null) {

                    if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                        params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                        leftListBannerParent.setLayoutParams(params);

                        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                        dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                        leftListLineDivider.setLayoutParams(dividerParams);
                    }
                    else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                        params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                        rightListBannerParent.setLayoutParams(params);

                        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                        dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                        rightListLineDivider.setLayoutParams(dividerParams);
                    }
                    else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                        params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                        productAsListBannerParent.setLayoutParams(params);
                    }

                    return;
                }
                // The divider's top margin becomes the row parent's bottom margin, and left and
                // right become the divider's side margins. The bottom value is not read.
                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginWidgetObject.getJSONObject("left").optString("app")));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginWidgetObject.getJSONObject("right").optString("app")));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginWidgetObject.getJSONObject("top").optString("app")));

                if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, topMargin);
                    leftListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                    // A converted side margin of 0 is replaced by convertDpToPx(2). For left "0"
                    // and right "12", the margins are computed from 2 and 12.
                    leftMargin = leftMargin == 0 ? NdnUtils.convertDpToPx(2) : leftMargin;
                    rightMargin = rightMargin == 0 ? NdnUtils.convertDpToPx(2) : rightMargin;
                    dividerParams.setMargins(leftMargin, 0, rightMargin, 0);
                    leftListLineDivider.setLayoutParams(dividerParams);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, topMargin);
                    rightListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                    leftMargin = leftMargin == 0 ? NdnUtils.convertDpToPx(2) : leftMargin;
                    rightMargin = rightMargin == 0 ? NdnUtils.convertDpToPx(2) : rightMargin;
                    dividerParams.setMargins(leftMargin, 0, rightMargin, 0);
                    rightListLineDivider.setLayoutParams(dividerParams);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                    // The product row has no divider side margins to set, only the parent's bottom
                    // margin.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, topMargin);
                    productAsListBannerParent.setLayoutParams(params);
                }
            }
            else{
                // With no margin key, the defaults are applied as in the no-divider case.
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    leftListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    leftListLineDivider.setLayoutParams(dividerParams);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    rightListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    rightListLineDivider.setLayoutParams(dividerParams);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    productAsListBannerParent.setLayoutParams(params);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // report the error to the registered logger
            if(errorLogListener != null){
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Styles a banner's text container from bkg, margin and padding. bkg is required: without it
     * nothing is applied, and the JSONException goes to the error logger.
     */
    private void setBannerTextAreaStyle(LinearLayout bannerTextAreaLayout, JSONObject styleJsonObject) {
        if (styleJsonObject == null) {
            return;
        }
        try {
            JSONObject bkgJsonObject = styleJsonObject.getJSONObject("bkg");
            String type = bkgJsonObject.optString("type");
            String colorStart = bkgJsonObject.optString("colorStart");
            String colorEnd = bkgJsonObject.optString("colorEnd");
            String degree = bkgJsonObject.optString("degree");
            float alpha;
            // A blank alpha means fully opaque. Otherwise the parsed value is multiplied by 255,
            // so 0.5 gives (int) 127.5 = 127.
            if (TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
                alpha = 1; //Default alpha will be 1
            } else {
                alpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
            }
            // "color" builds a solid rectangle. A blank or unreadable colour gives a transparent
            // one, which still replaces any earlier background.
            if ("color".equalsIgnoreCase(type)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                if (!"".equalsIgnoreCase(colorStart.trim())) {
                    try {
                        gradientDrawable.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart.trim())));
                        gradientDrawable.setAlpha((int) (alpha * 255));
                    } catch (Exception e) {
                        gradientDrawable.setColor(Color.TRANSPARENT);
                    }
                } else {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                }
                bannerTextAreaLayout.setBackground(gradientDrawable);
            } else if ("color_gradient".equalsIgnoreCase(type)) {
                // A gradient needs both colours. With one missing, the background is left
                // unchanged.
                if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                        && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                    NdnUtils.setGradientDrawable(bannerTextAreaLayout, colorStart, colorEnd, degree);
                }
            }
            // Margins need all four side objects and are written into the container's existing
            // params.
            if (styleJsonObject.has("margin")) {
                JSONObject marginJsonObject = styleJsonObject.getJSONObject("margin");
                String left = marginJsonObject.getJSONObject("left").optString("app");
                String right = marginJsonObject.getJSONObject("right").optString("app");
                String top = marginJsonObject.getJSONObject("top").optString("app");
                String bottom = marginJsonObject.getJSONObject("bottom").optString("app");

                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(left));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(right));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(top));
                int bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(bottom));

                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bannerTextAreaLayout.getLayoutParams();
                marginParams.leftMargin = leftMargin;
                marginParams.topMargin = topMargin;
                marginParams.rightMargin = rightMargin;
                marginParams.bottomMargin = bottomMargin;
            }
            // A padding key whose value is not an object sets zero padding on every side.
            if (styleJsonObject.has("padding")) {
                JSONObject paddingJsonObject = styleJsonObject.optJSONObject("padding");
                int left = 0, right = 0, top = 0, bottom = 0;
                if (paddingJsonObject != null) {
                    int leftPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("left").optString("app"));
                    int rightPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("right").optString("app"));
                    int topPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("top").optString("app"));
                    int bottonPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("bottom").optString("app"));

                    left = NdnUtils.convertDpToPx(leftPadding);
                    right = NdnUtils.convertDpToPx(rightPadding);
                    top = NdnUtils.convertDpToPx(topPadding);
                    bottom = NdnUtils.convertDpToPx(bottonPadding);
                }
                if (bannerTextAreaLayout != null) {
                    bannerTextAreaLayout.setPadding(left, top, right, bottom);
                }
            }

        } catch (Exception e) {
            // Every exception type lands here, not only JSONException, and is passed to the logger
            // when one is set.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Applies a title or description style: alignment, colour, font, size, line spacing, letter
     * spacing and max lines, then padding. A null style leaves the view unchanged.
     */
    private void setBannerTitleDescStyle(TextView view, JSONObject styleJsonObject) {
        if (styleJsonObject == null) {
            return;
        }
        try {
            JSONObject textJsonObject = styleJsonObject.optJSONObject("text");
            if (textJsonObject != null) {
                String fontWeight = null;
                // Without a fontWeight key, null is passed to getIntFromString for the weight.
                if (textJsonObject.has("fontWeight")) {
                    fontWeight = textJsonObject.optString("fontWeight");
                }
                NdnUtils.setTextViewAlignment(view, textJsonObject.optString("alignment"));
                NdnUtils.setTextColor(view, textJsonObject.optString("color"));
                String fontFamily = textJsonObject.optString("fontFamily");
                NdnUtils.setFontFamily(context, view, fontFamily, NdnUtils.getIntFromString(fontWeight));
                // size, lineSpacing, letterSpacing and maxLines are read with getJSONObject. A
                // missing one throws and skips the rest of the text steps and the padding, after
                // alignment, colour and font are already set.
                JSONObject sizeInJsonObject = textJsonObject.getJSONObject("size");
                String size = sizeInJsonObject.optString("app");
                NdnUtils.setTextSize(view, size);
                JSONObject lineSpacingInJsonObject = textJsonObject.getJSONObject("lineSpacing");
                String lineSpacing = lineSpacingInJsonObject.optString("app");
                NdnUtils.setTextLineSpacing(view, lineSpacing);
                JSONObject letterSpacingInJsonObject = textJsonObject.getJSONObject("letterSpacing");
                String letterSpacing = letterSpacingInJsonObject.optString("app");
                // Letter spacing receives the text size as well as its own value.
                NdnUtils.setTextLetterSpacing(view, letterSpacing, size);
                JSONObject maxLinesInJsonObject = textJsonObject.getJSONObject("maxLines");
                String maxLines = maxLinesInJsonObject.optString("app");
                NdnUtils.setTextMaxLine(view, maxLines);
            }
            // Padding is applied only when the key exists. A value that is not an object sets zero
            // padding on every side.
            if (styleJsonObject.has("padding")) {
                JSONObject paddingJsonObject = styleJsonObject.optJSONObject("padding");
                int left = 0, right = 0, top = 0, bottom = 0;
                if (paddingJsonObject != null) {
                    int leftPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("left").optString("app"));
                    int rightPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("right").optString("app"));
                    int topPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("top").optString("app"));
                    int bottonPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("bottom").optString("app"));

                    left = NdnUtils.convertDpToPx(leftPadding);
                    right = NdnUtils.convertDpToPx(rightPadding);
                    top = NdnUtils.convertDpToPx(topPadding);
                    bottom = NdnUtils.convertDpToPx(bottonPadding);
                }
                view.setPadding(left, top, right, bottom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Styles the call-out of the visible layout among regular, full snap-to-grid, left list and
     * right list: background, then text, then padding. Every property repeats the same visibility
     * chain.
     */
    private void setCallOutStyle(JSONObject styleJsonObject) {
        if (styleJsonObject == null) {
            return;
        }
        try {
            // bkg, text and padding are all required. A missing one throws, stops the steps after
            // it, and is logged.
            JSONObject bkgJsonObject = styleJsonObject.getJSONObject("bkg");
            String type = bkgJsonObject.optString("type");
            String colorStart = bkgJsonObject.optString("colorStart");
            String colorEnd = bkgJsonObject.optString("colorEnd");
            String degree = bkgJsonObject.optString("degree");
            float alpha;
            if (TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
                alpha = 1; //Default alpha will be 1
            } else {
                alpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
            }
            if ("color".equalsIgnoreCase(type)) {
                // A solid background is built only for a non-blank colour, so a blank one leaves
                // the earlier background. An unreadable colour is logged, and the background stays
                // unchanged.
                if (!"".equalsIgnoreCase(colorStart.trim())) {
                    try {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        colorStart = colorStart.trim();
                        colorStart = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart);
                        gradientDrawable.setColor(Color.parseColor(colorStart));
                        // Alpha applies only to the solid background. A parsed 0.5 gives (int)
                        // 127.5 = 127.
                        gradientDrawable.setAlpha((int) (alpha * 255));
                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            call_out_layout.setBackground(gradientDrawable);
                        } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                            snapToGridFullCallOutLayout.setBackground(gradientDrawable);
                        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                            leftListCallOutLayout.setBackground(gradientDrawable);
                        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                            rightListCallOutLayout.setBackground(gradientDrawable);
                        }
                    } catch (Exception e) {
                        if (errorLogListener != null) {
                            errorLogListener.ndnErrorLog(e);
                        }
                    }
                }
            } else if ("color_gradient".equalsIgnoreCase(type)) {
                // A gradient needs both colours non-blank. Otherwise the earlier background stays.
                if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                        && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(call_out_layout, colorStart, colorEnd, degree);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(snapToGridFullCallOutLayout, colorStart, colorEnd, degree);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(leftListCallOutLayout, colorStart, colorEnd, degree);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(rightListCallOutLayout, colorStart, colorEnd, degree);
                    }
                }
            }
            // Text steps run after the background whatever its type, including types other than
            // color and color_gradient.
            JSONObject textJsonObject = styleJsonObject.getJSONObject("text");
            String fontWeight = null;
            if (textJsonObject.has("fontWeight")) {
                fontWeight = textJsonObject.optString("fontWeight");
            }
            String alignment = textJsonObject.optString("alignment");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(call_out_text, alignment);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(snapToGridFullCallOutText, alignment);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(leftListCallOutText, alignment);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(rightListCallOutText, alignment);
            }
            String color = textJsonObject.optString("color");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(call_out_text, color);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(snapToGridFullCallOutText, color);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(leftListCallOutText, color);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(rightListCallOutText, color);
            }
            String fontFamily = textJsonObject.optString("fontFamily");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, call_out_text, fontFamily, NdnUtils.getIntFromString(fontWeight));
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, snapToGridFullCallOutText, fontFamily, NdnUtils.getIntFromString(fontWeight));
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, leftListCallOutText, fontFamily, NdnUtils.getIntFromString(fontWeight));
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, rightListCallOutText, fontFamily, NdnUtils.getIntFromString(fontWeight));
            }
            // size, lineSpacing, letterSpacing and maxLines must be present, and the first missing
            // one ends the method.
            JSONObject sizeInJsonObject = textJsonObject.getJSONObject("size");
            String size = sizeInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(call_out_text, size);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(snapToGridFullCallOutText, size);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(leftListCallOutText, size);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(rightListCallOutText, size);
            }
            JSONObject lineSpacingInJsonObject = textJsonObject.getJSONObject("lineSpacing");
            String lineSpacing = lineSpacingInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(call_out_text, lineSpacing);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(snapToGridFullCallOutText, lineSpacing);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(leftListCallOutText, lineSpacing);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(rightListCallOutText, lineSpacing);
            }
            JSONObject letterSpacingInJsonObject = textJsonObject.getJSONObject("letterSpacing");
            String letterSpacing = letterSpacingInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(call_out_text, letterSpacing, size);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(snapToGridFullCallOutText, letterSpacing, size);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(leftListCallOutText, letterSpacing, size);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(rightListCallOutText, letterSpacing, size);
            }
            JSONObject maxLinesInJsonObject = textJsonObject.getJSONObject("maxLines");
            String maxLines = maxLinesInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(call_out_text, maxLines);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(snapToGridFullCallOutText, maxLines);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(leftListCallOutText, maxLines);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(rightListCallOutText, maxLines);
            }
            // Unlike the title styler, the call-out requires padding: without a padding object the
            // method throws and logs.
            JSONObject paddingJsonObject = styleJsonObject.getJSONObject("padding");
            int leftPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("left").optString("app"));
            int rightPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("right").optString("app"));
            int topPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("top").optString("app"));
            int bottonPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("bottom").optString("app"));
            leftPadding = NdnUtils.convertDpToPx(leftPadding);
            rightPadding = NdnUtils.convertDpToPx(rightPadding);
            topPadding = NdnUtils.convertDpToPx(topPadding);
            bottonPadding = NdnUtils.convertDpToPx(bottonPadding);

            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                call_out_text.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullCallOutText.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListCallOutText.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListCallOutText.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, and it is passed to the logger when one is set.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Builds a rounded rectangle from bkg and cornerRadius and sets it as the card's background.
     * bkg is required, and a JSONException is thrown to the caller.
     */
    private void setCardBackgroundColorAndRadius(JSONObject styleJsonObject, CardView cardView) throws JSONException {
        JSONObject bkgJsonObject = styleJsonObject.getJSONObject("bkg");
        String type = bkgJsonObject.optString("type");
        String colorStart = bkgJsonObject.optString("colorStart");
        String colorEnd = bkgJsonObject.optString("colorEnd");
        String degree = bkgJsonObject.optString("degree");
        float alpha;
        // A blank alpha means 1, which becomes 255 after the multiplication below.
        if (TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
            alpha = 1; //Default alpha will be 1
        } else {
            alpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
        }
        // Alpha is multiplied by 255 here and applied only to the solid "color" case.
        alpha = alpha * 255;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if ("color".equalsIgnoreCase(type)) {
            if (!"".equalsIgnoreCase(colorStart.trim())) {
                try {
                    // The colour goes to Color.parseColor as given, without
                    // checkAndAppendIfColorIsWithoutPrefix, so only formats that parseColor
                    // accepts work here.
                    gradientDrawable.setColor(Color.parseColor(colorStart));
                    gradientDrawable.setAlpha((int) alpha);
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            } else {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        } else if ("color_gradient".equalsIgnoreCase(type)) {
            if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                    && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                NdnUtils.setGradientDrawable(cardView, colorStart, colorEnd, degree);
            } else if (!"".equalsIgnoreCase(colorStart.trim())) {
                // With only one gradient colour, the card falls back to a solid fill of that
                // colour, without alpha.
                try {
                    gradientDrawable.setColor(Color.parseColor(colorStart));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            } else if (!"".equalsIgnoreCase(colorEnd.trim())) {
                try {
                    gradientDrawable.setColor(Color.parseColor(colorEnd));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            } else {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        }
        // A cornerRadius key whose value is not an object gives convertDpToPx(0). A missing key
        // gives 0 without conversion.
        int radius = 0;
        if (styleJsonObject.has("cornerRadius")) {
            JSONObject cornerRadiusJsonObject = styleJsonObject.optJSONObject("cornerRadius");
            if (cornerRadiusJsonObject != null) {
                radius = NdnUtils.getIntFromString(cornerRadiusJsonObject.optString("app"));
            }
            radius = NdnUtils.convertDpToPx(radius);
        }
        gradientDrawable.setCornerRadius(radius);
        cardView.setBackground(gradientDrawable);
    }

    /**
     * Draws a border on a card as content padding of the given width, with the background tinted
     * in the given colour. It falls back to a transparent tint when the colour cannot be parsed.
     * Elevation and corner-overlap prevention are turned off first.
     */
    private void setCardViewBorderColorAndWidth(CardView cardView, String color, int borderwidth) {
        if (cardView != null) {
            cardView.setPreventCornerOverlap(false);
            try {
                cardView.setCardElevation(0);
                int padding = NdnUtils.convertDpToPx(borderwidth);
                cardView.setContentPadding(padding, padding, padding, padding);
                try {
                    cardView.getBackground().setTint(Color.parseColor(color));
                } catch (Exception e) {
                    cardView.getBackground().setTint(Color.TRANSPARENT);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Styles the CTA. The text style goes to the given view, and background, border, radius,
     * margins and padding go to the ctaBtnLayout and ctaBtnInnerLayout fields. bkg and border are
     * required. Every exception is swallowed, so a missing key stops the remaining steps without a
     * log.
     */
    private void setCtaButtonStyle(JSONObject style, TextView ctaTextResponseView) {
        if (style == null)
            return;
        try {
            JSONObject textStyle = style.optJSONObject("text");
            setProductWidgetTextStyle(textStyle, ctaTextResponseView);

            JSONObject bkg = style.getJSONObject("bkg");
            String bkgType = bkg.optString("type");
            String bkgColor = bkg.optString("colorStart");

            // Only a solid "color" background with a non-blank colour tints the inner card.
            if ("color".equalsIgnoreCase(bkgType) && !"".equalsIgnoreCase(bkgColor.trim())) {
                try {
                    String color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bkgColor.trim());
                    ctaBtnInnerLayout.getBackground().setTint(Color.parseColor(color));
                } catch (Exception ignored) {

                }
            }

            JSONObject border = style.getJSONObject("border");
            String borderColor = border.optString("color");
            JSONObject borderWidth = border.optJSONObject("width");
            // The border width defaults to 1 before conversion when the width object is missing.
            int borderWith = 1;
            if (borderWidth != null)
                borderWith = NdnUtils.getIntFromString(borderWidth.optString("app"));
            // A blank border colour leaves the outer card unchanged.
            if (!"".equalsIgnoreCase(borderColor.trim())) {
                String color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(borderColor.trim());
                if (ctaBtnLayout != null) {
                    ctaBtnLayout.setPreventCornerOverlap(false);
                    try {
                        ctaBtnLayout.setCardElevation(0);
                        int borderWidthInPx = NdnUtils.convertDpToPx(borderWith);
                        ctaBtnLayout.setContentPadding(borderWidthInPx, borderWidthInPx, borderWidthInPx, borderWidthInPx);
                        ctaBtnLayout.getBackground().setTint(Color.parseColor(color));
                    } catch (Exception ignored) {
                    }
                }
            }


            // A cornerRadius key whose value is not an object uses 4. The value is converted with
            // TypedValue.applyDimension in DIP units and set on both cards. A parsed value below 0
            // is ignored.
            if (style.has("cornerRadius")) {
                JSONObject cornerInfo = style.optJSONObject("cornerRadius");
                float cornerRadius = 4;
                if (cornerInfo != null)
                    cornerRadius = NdnUtils.getIntFromString(cornerInfo.optString("app"));

                if (cornerRadius >= 0 && getContext() != null) {
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());
                    ctaBtnLayout.setRadius(cornerRadius);
                    ctaBtnInnerLayout.setRadius(cornerRadius);
                }
            }
            // Margins go on the outer card only while the product card is visible.
            if (style.has("margin")) {
                int left = 0, right = 0, top = 0, bottom = 0;
                JSONObject margin = style.getJSONObject("margin");
                left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));

                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ctaBtnLayout.getLayoutParams();
                    marginParams.leftMargin = left;
                    marginParams.topMargin = top;
                    marginParams.rightMargin = right;
                    marginParams.bottomMargin = bottom;
                }
            }

            // Only top and bottom padding are read. They are applied to the inner card only when
            // both are above 0, and the inner card's elevation is cleared either way.
            if (style.has("padding")) {
                int left = 0, right = 0, top = 0, bottom = 0;
                JSONObject padding = style.optJSONObject("padding");
                if (padding != null) {
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    if (top > 0 && bottom > 0) {
                        ctaBtnInnerLayout.setContentPadding(0, top, 0, bottom);
                    }
                    ctaBtnInnerLayout.setCardElevation(0);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Styles the full snap-to-grid footer. The label uses the title styler, the arrow is tinted
     * with rightArrowColor, and the arrow gets right, top and bottom padding with left 0.
     */
    private void setFooterButtonOfListViewStyle(TextView titleInfo, ImageView rightArrow, JSONObject style) {
        if (style == null)
            return;
        try {

            setBannerTitleDescStyle(titleInfo, style);

            if (style.has("rightArrowColor")) {
                String color = style.optString("rightArrowColor");
                if (!"".equalsIgnoreCase(color.trim())) {
                    // SRC_IN keeps the arrow's shape and replaces its colour with the parsed one.
                    rightArrow.setColorFilter(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim())), PorterDuff.Mode.SRC_IN);
                }
            }

            // Only the arrow is padded. The label's padding comes from the title styler above.
            if (style.has("padding")) {
                JSONObject padding = style.optJSONObject("padding");
                int right = 0, top = 0, bottom = 0;
                if (padding != null) {
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                rightArrow.setPadding(0, top, right, bottom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(e);
        }
    }

    /**
     * Replaces the margin decoration on a nested list. The earlier decoration is removed first,
     * because addItemDecoration would otherwise add a second one to the same RecyclerView.
     */
    private void setItemDecorator(RecyclerView gridListView) {
        // Without a context, the list keeps whatever decoration it already has.
        if (getContext() == null)
            return;

        if (homeGridMarginDecorator != null && gridListView != null)
            gridListView.removeItemDecoration(homeGridMarginDecorator);

        homeGridMarginDecorator = new NdnHomeGridMarginDecorator(getContext(), 16, 1f, errorLogListener);
        if (gridListView != null)
            gridListView.addItemDecoration(homeGridMarginDecorator);

    }

    /**
     * Rules and the margin set by an earlier call are cleared first. The "top_left" margin of 8 is
     * in raw pixels, not dp.
     */
    private void setLogoPosition(CardView logoImageView, String logoAlignment) {
        // The cast expects the logo card to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImageView.getLayoutParams();
        // addRule with 0 as the subject removes that rule, so the three rules from a previous
        // alignment are cleared before the new one is added.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layoutParams.addRule(RelativeLayout.BELOW, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        layoutParams.leftMargin = 0;
        // "top" centres the logo horizontally, "top_left" sets the left margin, "below" places it
        // under banner_card_view, and anything else, including blank, centres it vertically.
        if ("top".equalsIgnoreCase(logoAlignment)) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("top_left".equalsIgnoreCase(logoAlignment)) {
            layoutParams.leftMargin = 8;
        } else if ("below".equalsIgnoreCase(logoAlignment)) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.banner_card_view);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // The params are set back so the new rules take effect on the next layout.
        logoImageView.setLayoutParams(layoutParams);

    }

    // The logo width from the style is a percentage (default 20) of the given width.
    private int setLogoStyleAndGetLogoWidth(JSONObject logo, int logoPercentWidth) {
        // Without a style, the logo takes 20 percent of the given width, so 360 gives 72.
        if (logo == null)
            return (logoPercentWidth * 20) / 100;
        // The width is a percentage of logoPercentWidth, which callers pass as the image width.
        int width = 20;
        try {
            String logoWidthString = logo.optString("width");
            width = NdnUtils.getIntFromString(logoWidthString);
            // A percentage of 0 or below falls back to 20.
            if (width <= 0)
                width = 20;

            // The corner radius is read as a float and converted with TypedValue.applyDimension
            // only when it is above 0.
            JSONObject cornerRadiusInfo = logo.optJSONObject("cornerRadius");
            float cornerRadius = 0;
            if (cornerRadiusInfo != null)
                cornerRadius = NdnUtils.getFloatFromString(cornerRadiusInfo.optString("app"));
            String logoAlignment = logo.optString("alignment");
            // borderColor colours the outer logo card's background. An unreadable value falls back
            // to white.
            String borderColor = logo.optString("borderColor");

            int left = 0, right = 0, top = 0, bottom = 0;
            if (logo.has("padding")) {
                JSONObject padding = logo.optJSONObject("padding");
                if (padding != null) {
                    left = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                    right = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                    top = NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app"));
                    bottom = NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app"));
                }

            }
            if (getContext() != null) {
                if (left >= 0) {
                    left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getContext().getResources().getDisplayMetrics());
                }
                if (right >= 0) {
                    right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getContext().getResources().getDisplayMetrics());
                }
                if (top >= 0) {
                    top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getContext().getResources().getDisplayMetrics());
                }
                if (bottom >= 0) {
                    bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getContext().getResources().getDisplayMetrics());
                }

            }

            // Position, radius and colour go to the logo cards of the visible layout. Only the
            // regular and full snap-to-grid layouts have logo cards.
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                setLogoPosition(logo_outer_card_view, logoAlignment);

                if (cornerRadius > 0 && getContext() != null)
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());

                // The outer and inner logo cards share the radius.
                logo_outer_card_view.setRadius(cornerRadius);
                logo_inner_card_view.setRadius(cornerRadius);

                try {
                    logo_outer_card_view.setCardBackgroundColor(Color.parseColor(borderColor));
                } catch (Exception ignore) {
                    logo_outer_card_view.setCardBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                setLogoPosition(snapToGridFullLogoOuterCardView, logoAlignment);

                if (cornerRadius > 0 && getContext() != null)
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());

                snapToGridFullLogoOuterCardView.setRadius(cornerRadius);
                snapToGridFullLogoInnerCardView.setRadius(cornerRadius);

                try {
                    snapToGridFullLogoOuterCardView.setCardBackgroundColor(Color.parseColor(borderColor));
                } catch (Exception ignore) {
                    snapToGridFullLogoOuterCardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
                }
            }


        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Any exception still returns a width: the percentage read so far, or 20 if the failure
        // came first. For example, base 360 and width 25 return 90.
        return (logoPercentWidth * width) / 100;
    }

    /**
     * Sets padding on a tag's two text views according to which of them shows text. leftOnly pads
     * the left view fully and zeroes the right, rightOnly does the reverse, and any other value
     * pads both, with the inner gap taken from interItem.
     */
    private void setPaddingForTagText(JSONObject tagTextPadding, TextView leftTagText, TextView rightTagText, String position) {
        // A null padding object leaves both views' padding as it was.
        if (tagTextPadding != null) {
            try {
                int left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("left").optString("app")));
                int right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("right").optString("app")));
                int top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("top").optString("app")));
                int bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("bottom").optString("app")));
                // interItem is optional and defaults to 0. The four sides are required, and a
                // missing one prints the exception and leaves the padding unchanged.
                int interItem = 0;
                JSONObject interInfo = tagTextPadding.optJSONObject("interItem");
                if (interInfo != null)
                    interItem = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(interInfo.optString("app")));

                if ("leftOnly".equalsIgnoreCase(position)) {
                    leftTagText.setPadding(left, top, right, bottom);
                    rightTagText.setPadding(0, 0, 0, 0);
                } else if ("rightOnly".equalsIgnoreCase(position)) {
                    rightTagText.setPadding(left, top, right, bottom);
                    leftTagText.setPadding(0, 0, 0, 0);
                } else {
                    // In the two-view case, the left view has no right padding and the right
                    // view's left padding is interItem, so the gap between them is interItem
                    // alone. With left 8, right 8 and interItem 4, the views get (8, top, 0,
                    // bottom) and (4, top, 8, bottom) before conversion.
                    leftTagText.setPadding(left, top, 0, bottom);
                    rightTagText.setPadding(interItem, top, right, bottom);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Styles a price row: gravity from priceAlignment, text styles for MRP, discount and sale
     * price, then the row margins. Any exception ends the method silently.
     */
    private void setProductPriceStyle(JSONObject priceInfo, TextView mrpTextView, TextView discountPrcTextView, TextView salePriceTextView, LinearLayout priceLayout) {

        if (priceInfo == null)
            return;
        try {

            if (priceLayout != null) {
                String alignment = priceInfo.optString("priceAlignment");
                // "right" gives END, "center" gives CENTER, and anything else, including blank,
                // gives START.
                if ("right".equalsIgnoreCase(alignment)) {
                    priceLayout.setGravity(Gravity.END);
                } else if ("center".equalsIgnoreCase(alignment)) {
                    priceLayout.setGravity(Gravity.CENTER);
                } else {
                    priceLayout.setGravity(Gravity.START);
                }
            }

            JSONObject discountInfoJson = priceInfo.optJSONObject("discountText");
            JSONObject salePriceTextInfoJson = priceInfo.optJSONObject("salePriceText");

            JSONObject mrpTextInfoJson = priceInfo.optJSONObject("mrpPriceText");
            // Each of the three text styles is optional. setProductWidgetTextStyle skips a null
            // one.
            setProductWidgetTextStyle(mrpTextInfoJson, mrpTextView);


            setProductWidgetTextStyle(discountInfoJson, discountPrcTextView);
            setProductWidgetTextStyle(salePriceTextInfoJson, salePriceTextView);

            // Margins need all four side objects and are written into the row's existing params.
            if (priceInfo.has("margin")) {
                JSONObject margin = priceInfo.getJSONObject("margin");
                int left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));

                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) priceLayout.getLayoutParams();
                marginParams.leftMargin = left;
                marginParams.topMargin = top;
                marginParams.rightMargin = right;
                marginParams.bottomMargin = bottom;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Performs the same text steps as setBannerTitleDescStyle, plus margins. The margins need the
     * view to sit in a LinearLayout because of the cast below.
     */
    private void setProductTitleDescStyle(TextView textView, JSONObject param) {
        if (param == null)
            return;
        try {
            JSONObject titleInfo = param.optJSONObject("text");
            if (titleInfo != null) {
                // Without fontWeight, null is passed to getIntFromString for the weight.
                String fontWeight = titleInfo.has("fontWeight") ? titleInfo.optString("fontWeight") : null;
                NdnUtils.setTextViewAlignment(textView, titleInfo.optString("alignment"));
                NdnUtils.setTextColor(textView, titleInfo.optString("color"));
                String fontFamily = titleInfo.optString("fontFamily");
                NdnUtils.setFontFamily(context, textView, fontFamily, NdnUtils.getIntFromString(fontWeight));
                // The size string is read once and reused as the second argument of
                // setTextLetterSpacing.
                String fontSize = titleInfo.getJSONObject("size").optString("app");
                NdnUtils.setTextSize(textView, fontSize);
                NdnUtils.setTextLineSpacing(textView, titleInfo.getJSONObject("lineSpacing").optString("app"));
                NdnUtils.setTextLetterSpacing(textView, titleInfo.getJSONObject("letterSpacing").optString("app"), fontSize);
                NdnUtils.setTextMaxLine(textView, titleInfo.getJSONObject("maxLines").optString("app"));

            }

            // The same four variables are reused for padding and then reset to 0 for margins, so a
            // margin value that is not an object gives zero margins rather than the padding
            // values.
            int left = 0, right = 0, top = 0, bottom = 0;
            if (param.has("padding")) {
                JSONObject padding = param.optJSONObject("padding");
                if (padding != null) {
                    left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                textView.setPadding(left, top, right, bottom);
            }

            if (param.has("margin")) {
                left = 0;
                right = 0;
                top = 0;
                bottom = 0;
                JSONObject margin = param.optJSONObject("margin");
                if (margin != null) {
                    left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                }

                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                marginParams.setMargins(left, top, right, bottom);
                textView.setLayoutParams(marginParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(e);
        }
    }

    /**
     * Shared text styler for product parts: colour, font, size, spacing, max lines and optional
     * padding, but no alignment. JSONException propagates to the caller, whose catch decides what
     * else is skipped.
     */
    private void setProductWidgetTextStyle(JSONObject textInfo, TextView textView) throws JSONException {
        if (textInfo != null) {
            String fontWeight = textInfo.has("fontWeight") ? textInfo.optString("fontWeight") : null;
            NdnUtils.setTextColor(textView, textInfo.optString("color"));
            String fontFamily = textInfo.optString("fontFamily");
            NdnUtils.setFontFamily(context, textView, fontFamily, NdnUtils.getIntFromString(fontWeight));
            // size, lineSpacing, letterSpacing and maxLines must be present. Colour and font are
            // already set when a missing one throws.
            String fontSize = textInfo.getJSONObject("size").optString("app");
            NdnUtils.setTextSize(textView, fontSize);
            NdnUtils.setTextLineSpacing(textView, textInfo.getJSONObject("lineSpacing").optString("app"));
            NdnUtils.setTextLetterSpacing(textView, textInfo.getJSONObject("letterSpacing").optString("app"), fontSize);
            NdnUtils.setTextMaxLine(textView, textInfo.getJSONObject("maxLines").optString("app"));

            // Padding is applied only when the text object has a padding key. A value that is not
            // an object sets zero padding.
            int left = 0, right = 0, top = 0, bottom = 0;
            if (textInfo.has("padding")) {
                JSONObject padding = textInfo.optJSONObject("padding");
                if (padding != null) {
                    left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                textView.setPadding(left, top, right, bottom);
            }
        }

    }

    /**
     * Applies the tag's style (background, corners, border, text formatting and margins)
     * to the tag views of the visible layout, then passes the padding on to the tag text setup.
     */
    private void setTagStyleAndValues(JSONObject tagObject, WidgetDataItemParams widgetDataItemParams, int snapToGridColumnCount) {
        // Background of the tag card. It stays null when bkg has a type other than color or
        // color_gradient, and is then replaced by a transparent rectangle further down.
        GradientDrawable tag_layout_gradient = null;
        // Border colour. It stays empty without a border object, and no stroke is drawn then
        // because the width also stays 0.
        String tag_layout_stroke_color = "";
        if (tagObject != null) {
            try {
                JSONObject bkgJsonObject = tagObject.optJSONObject("bkg");
                if (bkgJsonObject != null) {
                    String bkgType = bkgJsonObject.optString("type");
                    String bkgColorStart = bkgJsonObject.optString("colorStart");
                    String bkgColorEnd = bkgJsonObject.optString("colorEnd");
                    String bkgDegree = bkgJsonObject.optString("degree");
                    float bkgAlpha = 1f;
                    // A blank alpha means 1. The value is multiplied by 255 and applied only to
                    // the solid colour, not to a gradient.
                    if (!TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
                        bkgAlpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
                    }

                    int alphaInt = (int) (bkgAlpha * 255);

                    if ("color".equalsIgnoreCase(bkgType)) {
                        tag_layout_gradient = new GradientDrawable();
                        tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                        if (!"".equalsIgnoreCase(bkgColorStart.trim())) {
                            try {
                                tag_layout_gradient.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bkgColorStart.trim())));
                                tag_layout_gradient.setAlpha(alphaInt);
                            } catch (Exception e) {
                                tag_layout_gradient.setColor(Color.TRANSPARENT);
                                if (errorLogListener != null) {
                                    errorLogListener.ndnErrorLog(e);
                                }
                            }
                        } else {
                            tag_layout_gradient.setColor(Color.TRANSPARENT);
                        }
                    } else if ("color_gradient".equalsIgnoreCase(bkgType)) {
                        // A gradient needs both colours. Otherwise the tag gets a transparent
                        // fill.
                        if (!TextUtils.isEmpty(bkgColorStart) && !"".equalsIgnoreCase(bkgColorStart.trim()) && !TextUtils.isEmpty(bkgColorEnd) && !"".equalsIgnoreCase(bkgColorEnd.trim())) {
                            tag_layout_gradient = NdnUtils.getGradientDrawable(bkgColorStart, bkgColorEnd, bkgDegree);
                        } else {
                            tag_layout_gradient = new GradientDrawable();
                            tag_layout_gradient.setColor(Color.TRANSPARENT);
                        }
                        tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                    }
                } else {
                    // Without a bkg object the tag background is a transparent rectangle, which
                    // still replaces any earlier one.
                    tag_layout_gradient = new GradientDrawable();
                    tag_layout_gradient.setColor(Color.TRANSPARENT);
                    tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                }

                // cornerRadius may hold a single app value and optional per-corner objects.
                int tag_layout_cornerRadius = 0, tag_layout_cornerRadiusTopLeft = 0, tag_layout_cornerRadiusTopRight = 0, tag_layout_cornerRadiusBottomLeft = 0, tag_layout_cornerRadiusBottomRight = 0;
                if (tagObject.has("cornerRadius")) {
                    JSONObject tagCornerRadius = tagObject.optJSONObject("cornerRadius");
                    if (tagCornerRadius != null) {
                        tag_layout_cornerRadius = NdnUtils.getIntFromString(tagCornerRadius.optString("app"));
                    }
                    JSONObject cornerRadiusTopLeft = tagCornerRadius != null ? tagCornerRadius.optJSONObject("topLeft") : null;
                    if (cornerRadiusTopLeft != null) {
                        tag_layout_cornerRadiusTopLeft = NdnUtils.getIntFromString(cornerRadiusTopLeft.optString("app"));
                    }
                    JSONObject cornerRadiusTopRight = tagCornerRadius != null ? tagCornerRadius.optJSONObject("topRight") : null;
                    if (cornerRadiusTopRight != null) {
                        tag_layout_cornerRadiusTopRight = NdnUtils.getIntFromString(cornerRadiusTopRight.optString("app"));
                    }
                    JSONObject cornerRadiusBottomLeft = tagCornerRadius != null ? tagCornerRadius.optJSONObject("bottomLeft") : null;
                    if (cornerRadiusBottomLeft != null) {
                        tag_layout_cornerRadiusBottomLeft = NdnUtils.getIntFromString(cornerRadiusBottomLeft.optString("app"));
                    }
                    JSONObject cornerRadiusBottomRight = tagCornerRadius != null ? tagCornerRadius.optJSONObject("bottomRight") : null;
                    if (cornerRadiusBottomRight != null) {
                        tag_layout_cornerRadiusBottomRight = NdnUtils.getIntFromString(cornerRadiusBottomRight.optString("app"));
                    }

                    // All five radii go through convertDpToPx only when the overall radius is
                    // above 0. Otherwise the per-corner values stay as parsed.
                    if (tag_layout_cornerRadius > 0) {
                        tag_layout_cornerRadius = NdnUtils.convertDpToPx(tag_layout_cornerRadius);
                        tag_layout_cornerRadiusTopLeft = NdnUtils.convertDpToPx(tag_layout_cornerRadiusTopLeft);
                        tag_layout_cornerRadiusTopRight = NdnUtils.convertDpToPx(tag_layout_cornerRadiusTopRight);
                        tag_layout_cornerRadiusBottomLeft = NdnUtils.convertDpToPx(tag_layout_cornerRadiusBottomLeft);
                        tag_layout_cornerRadiusBottomRight = NdnUtils.convertDpToPx(tag_layout_cornerRadiusBottomRight);
                    }
                }
                if (tag_layout_gradient == null) {
                    tag_layout_gradient = new GradientDrawable();
                    tag_layout_gradient.setColor(Color.TRANSPARENT);
                    tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                }
                // If any per-corner value is non-zero, the four corners are used and the overall
                // radius is ignored. With all four at 0, the overall radius is used.
                if (tag_layout_cornerRadiusTopLeft == 0 && tag_layout_cornerRadiusTopRight == 0 && tag_layout_cornerRadiusBottomRight == 0 && tag_layout_cornerRadiusBottomLeft == 0) {
                    tag_layout_gradient.setCornerRadius(tag_layout_cornerRadius);
                } else {
                    // setCornerRadii takes an x and a y radius per corner, in the order top-left,
                    // top-right, bottom-right, bottom-left, which is why each value appears twice.
                    tag_layout_gradient.setCornerRadii(new float[]{tag_layout_cornerRadiusTopLeft, tag_layout_cornerRadiusTopLeft, tag_layout_cornerRadiusTopRight, tag_layout_cornerRadiusTopRight, tag_layout_cornerRadiusBottomRight, tag_layout_cornerRadiusBottomRight, tag_layout_cornerRadiusBottomLeft, tag_layout_cornerRadiusBottomLeft});
                }
                JSONObject tagBorderObject = tagObject.optJSONObject("border");
                int tag_layout_stroke_width = 0;
                if (tagBorderObject != null) {
                    tag_layout_stroke_color = tagBorderObject.optString("color");
                    JSONObject tagBorderWidth = tagBorderObject.optJSONObject("width");
                    if (tagBorderWidth != null) {
                        tag_layout_stroke_width = NdnUtils.getIntFromString(tagBorderWidth.optString("app"));
                    }
                    if (!"".equalsIgnoreCase(tag_layout_stroke_color.trim())) {
                        tag_layout_stroke_color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(tag_layout_stroke_color.trim());
                    }
                }
                // A stroke is added only for a width above 0. An unreadable or empty colour gives
                // a transparent stroke of that width.
                if (tag_layout_stroke_width > 0) {
                    tag_layout_stroke_width = NdnUtils.convertDpToPx(tag_layout_stroke_width);
                    try {
                        tag_layout_gradient.setStroke(tag_layout_stroke_width, Color.parseColor(tag_layout_stroke_color));
                    } catch (Exception e) {
                        tag_layout_gradient.setStroke(tag_layout_stroke_width, Color.TRANSPARENT);
                    }
                }

                // The finished drawable goes to the tag card of the first visible layout in this
                // order: regular, full snap-to-grid, left list, right list, list-only
                // snap-to-grid.
                if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                    tag_layout.setBackground(tag_layout_gradient);
                } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullTagLayout.setBackground(tag_layout_gradient);
                } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                    leftListTagLayout.setBackground(tag_layout_gradient);
                } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                    rightListTagLayout.setBackground(tag_layout_gradient);
                } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                    snapToGridTagLayout.setBackground(tag_layout_gradient);
                }

                // tagType decides which view gets which style. With no item params it stays
                // "text".
                String tagType = "text";
                if (widgetDataItemParams != null) {
                    tagType = widgetDataItemParams.getTagType();
                }

                // tagTimerAlignment is reset whenever a tag style reaches this point, and
                // setTagText and the timer read it afterwards. With no tag style, the previous
                // value stays.
                tagTimerAlignment = "right";
                if (!TextUtils.isEmpty(tagObject.optString("timerAlignment"))) {
                    tagTimerAlignment = tagObject.optString("timerAlignment");
                }

                // The "text" style goes to the view holding the tag text: for a timer tag with
                // left alignment that is the right view, otherwise the left one.
                JSONObject tagTextObject = tagObject.optJSONObject("text");
                if (tagTextObject != null) {
                    String alignment = tagTextObject.optString("alignment");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(tagLeftText, alignment);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(snapToGridFullTagLeftText, alignment);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(leftListTagLeftText, alignment);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(rightListTagLeftText, alignment);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(snapToGridTagLeftText, alignment);
                        }
                    }
                    String textColor = tagTextObject.optString("color");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(tagLeftText, textColor);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(snapToGridFullTagLeftText, textColor);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(leftListTagLeftText, textColor);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(rightListTagLeftText, textColor);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(snapToGridTagLeftText, textColor);
                        }
                    }
                    String fontWeight = null;
                    if (tagTextObject.has("fontWeight")) {
                        fontWeight = tagTextObject.optString("fontWeight");
                    }
                    String fontFamily = tagTextObject.optString("fontFamily");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, tagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, snapToGridFullTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, leftListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, rightListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, snapToGridTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    }
                    // size, lineSpacing, letterSpacing and maxLines are required. A missing one
                    // throws, and the catch below still calls setTagText, without padding.
                    JSONObject tagTextSizeObject = tagTextObject.getJSONObject("size");
                    String textSize = tagTextSizeObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(tagLeftText, textSize);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(snapToGridFullTagLeftText, textSize);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(leftListTagLeftText, textSize);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(rightListTagLeftText, textSize);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(snapToGridTagLeftText, textSize);
                        }
                    }
                    JSONObject tagTextLineSpacingObject = tagTextObject.getJSONObject("lineSpacing");
                    String lineSpacing = tagTextLineSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(tagLeftText, lineSpacing);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(snapToGridFullTagLeftText, lineSpacing);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(leftListTagLeftText, lineSpacing);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(rightListTagLeftText, lineSpacing);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(snapToGridTagLeftText, lineSpacing);
                        }
                    }
                    JSONObject tagTextLetterSpacingObject = tagTextObject.getJSONObject("letterSpacing");
                    String letterSpacing = tagTextLetterSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(tagLeftText, letterSpacing, textSize);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(snapToGridFullTagLeftText, letterSpacing, textSize);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(leftListTagLeftText, letterSpacing, textSize);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(rightListTagLeftText, letterSpacing, textSize);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(snapToGridTagLeftText, letterSpacing, textSize);
                        }
                    }
                    JSONObject tagTextMaxLinesObject = tagTextObject.getJSONObject("maxLines");
                    String maxLines = tagTextMaxLinesObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(tagLeftText, maxLines);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(snapToGridFullTagLeftText, maxLines);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(leftListTagLeftText, maxLines);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(rightListTagLeftText, maxLines);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(snapToGridTagLeftText, maxLines);
                        }
                    }
                }

                // "textTimer" styles the view holding the countdown, the mirror of the text choice
                // above: the left view for left alignment and the right view otherwise. It is read
                // only for timer tags.
                JSONObject tagTextTimerObject = tagObject.optJSONObject("textTimer");
                if ("timer".equalsIgnoreCase(tagType) && tagTextTimerObject != null) {
                    String alignment = tagTextTimerObject.optString("alignment");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, alignment);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, alignment);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, alignment);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, alignment);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, alignment);
                    }

                    String textColor = tagTextTimerObject.optString("color");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, textColor);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, textColor);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, textColor);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, textColor);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, textColor);
                    }

                    String fontWeight = null;
                    if (tagTextTimerObject.has("fontWeight")) {
                        fontWeight = tagTextTimerObject.optString("fontWeight");
                    }
                    String fontFamily = tagTextTimerObject.optString("fontFamily");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    }

                    JSONObject tagTextSizeObject = tagTextTimerObject.getJSONObject("size");
                    String textSize = tagTextSizeObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, textSize);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, textSize);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, textSize);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, textSize);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, textSize);
                    }

                    JSONObject tagTextLineSpacingObject = tagTextTimerObject.getJSONObject("lineSpacing");
                    String lineSpacing = tagTextLineSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, lineSpacing);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, lineSpacing);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, lineSpacing);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, lineSpacing);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, lineSpacing);
                    }

                    JSONObject tagTextLetterSpacingObject = tagTextTimerObject.getJSONObject("letterSpacing");
                    String letterSpacing = tagTextLetterSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, letterSpacing, textSize);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, letterSpacing, textSize);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, letterSpacing, textSize);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, letterSpacing, textSize);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, letterSpacing, textSize);
                    }

                    JSONObject tagTextMaxLinesObject = tagTextTimerObject.getJSONObject("maxLines");
                    String maxLines = tagTextMaxLinesObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, maxLines);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, maxLines);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, maxLines);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, maxLines);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, maxLines);
                    }
                }

                // Margins need the tag card to sit in a RelativeLayout and require all four sides.
                if (tagObject.has("margin")) {
                    JSONObject marginObject = tagObject.optJSONObject("margin");
                    if (marginObject != null) {
                        JSONObject marginLeftObject = marginObject.getJSONObject("left");
                        int marginLeft = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginLeftObject.optString("app")));
                        JSONObject marginRightObject = marginObject.getJSONObject("right");
                        int marginRight = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginRightObject.optString("app")));
                        JSONObject marginTopObject = marginObject.getJSONObject("top");
                        int marginTop = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginTopObject.optString("app")));
                        JSONObject marginBottomObject = marginObject.getJSONObject("bottom");
                        int marginBottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginBottomObject.optString("app")));

                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) tag_layout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            tag_layout.setLayoutParams(tagLayoutParams);
                        } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) snapToGridFullTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            snapToGridFullTagLayout.setLayoutParams(tagLayoutParams);
                        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) leftListTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            leftListTagLayout.setLayoutParams(tagLayoutParams);
                        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) rightListTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            rightListTagLayout.setLayoutParams(tagLayoutParams);
                        } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) snapToGridTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            snapToGridTagLayout.setLayoutParams(tagLayoutParams);
                        }
                    }
                }

                // Padding is not applied here. It is passed to setTagText, which picks the padding
                // mode from what the tag shows.
                JSONObject tagPaddingObject = null;
                if (tagObject.has("padding")) {
                    tagPaddingObject = tagObject.optJSONObject("padding");
                }

                // snapToGridColumnCount is passed on as setTagText's maxWidth, and callers give it
                // the item or layout width.
                setTagText(widgetDataItemParams, tagPaddingObject, snapToGridColumnCount);
            } catch (JSONException e) {
                // On a style error the tag content is still set, without padding.
                setTagText(widgetDataItemParams, null, snapToGridColumnCount);
                e.printStackTrace();
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(e);
                }
            }
        } else {
            // With no style object, only the tag content is set, without padding.
            setTagText(widgetDataItemParams, null, snapToGridColumnCount);
        }
    }

    /**
     * Resets the view for reuse. It drops the bound data, clears loaded images and tag texts,
     * cancels the timer, and hides all seven sub-layouts and their tag cards. Afterwards no
     * sub-layout is visible, so the visibility-based methods do nothing until an update method
     * shows one.
     */
    public void clearBannerImage() {
        // With these fields null, start and onAttachedToWindow skip the timer, because both
        // require widgetDataItemParameters.
        imageSource = null;
        widgetDataItem = null;
        widgetDataParameters = null;
        widgetDataItemParameters = null;

        // The banner, logo and list images are cleared in the loader, and their bounds are zeroed.
        if (banner_v2_img != null) {
            NdnImageLoader.getInstance().clear(banner_v2_img);
            banner_v2_img.layout(0, 0, 0, 0);
        }

        if (logo_image != null) {
            NdnImageLoader.getInstance().clear(logo_image);
            logo_image.layout(0, 0, 0, 0);
        }

        // Every tag text view is emptied, so a later tag bind does not briefly show the previous
        // item's tag or countdown.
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
        // The product card's tag is hidden here, since it has no visibility chain of its own in
        // the tag methods.
        if (productTagLayout != null) {
            productTagLayout.setVisibility(GONE);
        }
        // The timer is cancelled but kept in the field. With isRunning false, start and
        // onAttachedToWindow do not restart it.
        if (timer != null) {
            timer.cancel();
        }
        isRunning = false;

        if (regularVerticalLayout != null) {
            if (tag_layout != null) {
                // Tag and call-out backgrounds are set to null, so the next style starts from no
                // background.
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

        // The product layouts have no tag background to reset here. Only their visibility is
        // cleared.
        if (productWidgetLayout != null) {
            productWidgetLayout.setVisibility(GONE);
        }

        if (productWidgetAsListViewLayout != null) {
            productWidgetAsListViewLayout.setVisibility(GONE);
        }

    }

    /**
     * On reattach, forwards the event to the visible snap-to-grid adapter and resumes a timer tag
     * that was running when the view was detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (snapToGridListOnlyLayout.getVisibility() == VISIBLE) {
            if (ndnListViewForSnapToGridListOnlyV2Adapter != null)
                ndnListViewForSnapToGridListOnlyV2Adapter.bannerOfListAttachToWindow();
        }
        if (snapToGridFullListLayout.getVisibility() == VISIBLE) {
            if (ndnListViewForFullSnapToGridV2Adapter != null)
                ndnListViewForFullSnapToGridV2Adapter.bannerOfListAttachToWindow();
        }
        // isRunning stays true through a detach, because onDetachedFromWindow only cancels the
        // timer. This check is what restarts it.
        if (timer != null && isRunning) {
            if (finalDate != null && widgetDataItemParameters != null) {
                // The remaining time is recomputed from finalDate, so the countdown skips the time
                // spent detached instead of resuming where it stopped.
                long diff = finalDate.getTime() - System.currentTimeMillis();
                if (diff > 0) {
                    // timerStart builds a new CountDownTimer for the remaining time and reuses the
                    // stored tagPaddingJson.
                    timerStart(diff, widgetDataItemParameters, tagPaddingJson);
                } else {
                    // Timer already expired while detached: show the end text or hide the tag
                    String endText = widgetDataItemParameters.getTagTimerEndText();
                    if (!TextUtils.isEmpty(endText) && !"".equalsIgnoreCase(endText.trim())) {
                        endText = NdnUtils.getNextLineSupportedText(endText);
                        // With left alignment, the end text goes into the right view and the left
                        // view is emptied, matching the rightOnly padding chosen here.
                        if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                            if (regularVerticalLayout.getVisibility() == VISIBLE) { // banner
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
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
                            // Otherwise the end text goes into the left view with leftOnly
                            // padding. This chain checks full snap-to-grid second, while the
                            // left-aligned chain checks it last.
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
                        // With no end text, the tag card of the visible layout is hidden.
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
     * On detach, notifies the visible snap-to-grid adapter and cancels a running timer while
     * keeping isRunning true, so the next attach can restart it from finalDate.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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

    /**
     * The logger is also handed to each nested-list adapter when that adapter is created, so it
     * must be set before the first snap-to-grid bind for the adapter to get it.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger ndnErrorLogger) {
        errorLogListener = ndnErrorLogger;
    }

    /**
     * Adds this view as an observer of the given lifecycle. setLifeCycle calls it.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onPause() {
        // Passes the pause on to LifecycleDispatcher together with this observer.
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        // Passes the resume on to LifecycleDispatcher together with this observer.
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Stores the owner for the nested-list adapters and subscribes this view to the owner's
     * lifecycle.
     */
    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        registerLifecycle(lifecycle.getLifecycle());
    }

    /**
     * Stores an external timer. timerStart cancels whatever is stored here before replacing it
     * with its own.
     */
    public void setCountDownTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    /**
     * Stored for the nested-list adapters, which receive it when they are created.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    /**
     * Replaces the wishlist ids used by the next product bind. Views that are already bound are
     * not refreshed.
     */
    public void setProductWishList(ArrayList<String> productWishList){
        this.productWishList=productWishList;
    }

    /**
     * Fills the visible layout's tag from the item params, according to the tag type. "html"
     * renders the text with Html.fromHtml, "timer" starts or ends a countdown, and any other type
     * shows plain text. maxWidth caps the tag text views, and a timer tag that also has text
     * splits that width in half.
     */
    public void setTagText(WidgetDataItemParams widgetDataItemParameters, JSONObject tagPaddingJson, int maxWidth) {
        String[] tagText = new String[2];

        // Without item params, the visible layout's tag card is hidden.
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

        // The padding object is stored before any branch, so a later reattach or start can reuse
        // it.
        String tagType = widgetDataItemParameters.getTagType();
        this.tagPaddingJson = tagPaddingJson;

        tagText[0] = widgetDataItemParameters.getTagText();

        if ("html".equalsIgnoreCase(tagType)) {

            // A blank html tag hides the tag card.
            if (!TextUtils.isEmpty(tagText[0]) && !"".equalsIgnoreCase(tagText[0].trim())) {

                if (regularVerticalLayout.getVisibility() == VISIBLE) {

                    tagLeftText.setMaxWidth(maxWidth);

                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");

                    tag_layout.setVisibility(VISIBLE);
                    tagLeftText.setText(Html.fromHtml(tagText[0]));
                    // INVISIBLE keeps the right view's space while only the left view carries
                    // text.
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

            try {
                // tagTimerEnd is read as whole seconds since the epoch and multiplied by 1000L.
                // The product is computed as a long, so it cannot overflow int.
                int tillEndDate = NdnUtils.getIntFromString(widgetDataItemParameters.getTagTimerEnd());
                finalDate = new Date((tillEndDate * 1000L));
                long currentTimeMillis = System.currentTimeMillis();


                long diffInMillis = finalDate.getTime() - currentTimeMillis;


                // With time left, the max widths are set, the timer side is shown and the
                // countdown starts. The tag card itself is made VISIBLE by the first tick, and
                // only when every tag card is GONE.
                if (diffInMillis > 0) {

                    if (regularVerticalLayout.getVisibility() == VISIBLE) {

                        if (!(TextUtils.isEmpty(tagText[0]) || "".equalsIgnoreCase(tagText[0].trim()))) {
                            // With tag text, both views share the width, so a maxWidth of 600
                            // gives 300 each. Without text, the timer's side gets all of it.
                            tagLeftText.setMaxWidth(maxWidth / 2);
                            tagRightText.setMaxWidth(maxWidth / 2);
                        } else {
                            if ("left".equalsIgnoreCase(tagTimerAlignment))
                                tagLeftText.setMaxWidth(maxWidth);
                            else
                                tagRightText.setMaxWidth(maxWidth);
                        }

                        // The right view is shown here because an earlier html or text tag may
                        // have left it INVISIBLE.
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

                    // timerStart writes the tag text into the non-timer view and starts ticking.
                    timerStart(diffInMillis, widgetDataItemParameters, tagPaddingJson);

                } else {

                    // When the end time has already passed, the end text goes into the tag's text
                    // side, or the tag is hidden when there is no end text.
                    String tagTimerEndText = widgetDataItemParameters.getTagTimerEndText();

                    if (!TextUtils.isEmpty(tagTimerEndText) && !"".equalsIgnoreCase(tagTimerEndText.trim())) {

                        tagTimerEndText = NdnUtils.getNextLineSupportedText(tagTimerEndText);

                        if (regularVerticalLayout.getVisibility() == VISIBLE) {
                            tag_layout.setVisibility(VISIBLE);

                            if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                                tagRightText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");

                                tagLeftText.setText("");

                                // The right view may still be INVISIBLE or GONE from an earlier
                                // non-timer tag, so it is shown before the end text is set.
                                if(tagRightText.getVisibility()==INVISIBLE || tagRightText.getVisibility()==GONE)
                                    tagRightText.setVisibility(VISIBLE);

                                tagRightText.setText(tagTimerEndText);

                            } else {
                                // For right alignment the end text goes into the left view, which
                                // needs no visibility fix because it is never hidden by the tag
                                // methods.
                                tagLeftText.setMaxWidth(maxWidth);
                                setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");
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
                // Any exception while handling a timer tag is printed, and the tag is left as it
                // was.
                e.printStackTrace();
            }

        } else {

            if (!TextUtils.isEmpty(tagText[0]) && !"".equalsIgnoreCase(tagText[0].trim())) {
                // Plain tags go through getNextLineSupportedText, while html tags are passed to
                // Html.fromHtml without it.
                tagText[0] = NdnUtils.getNextLineSupportedText(tagText[0]);

                if (regularVerticalLayout.getVisibility() == VISIBLE) {

                    tagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "leftOnly");

                    tag_layout.setVisibility(VISIBLE);
                    tagLeftText.setText(tagText[0]);
                    tagRightText.setVisibility(INVISIBLE);

                } else if (snapToGridFullListLayout.getVisibility() == VISIBLE) {

                    snapToGridFullTagLeftText.setMaxWidth(maxWidth);
                    setPaddingForTagText(tagPaddingJson, snapToGridFullTagLeftText, snapToGridFullTagRightText, "leftOnly");
                    snapToGridFullTagLayout.setVisibility(VISIBLE);
                    // The right view is made INVISIBLE so the full snap-to-grid tag shows only the
                    // left text, in the same way as the other layouts.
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

    // Resumes the countdown if time remains; otherwise shows the end text in the visible layout's tag, or hides the tag.
    @Override
    public void start() {
        // Restarts only a timer that was running when stopped. All four conditions must hold, so
        // nothing happens after clearBannerImage.
        if (timer != null && (isRunning) && finalDate != null && widgetDataItemParameters != null) {
            long diffInMillies = finalDate.getTime() - System.currentTimeMillis();
            if (diffInMillies > 0) {
                // The countdown resumes from finalDate and skips the time spent stopped.
                timerStart(diffInMillies, widgetDataItemParameters, tagPaddingJson);
            } else {
                String tagTimerEndText = widgetDataItemParameters.getTagTimerEndText();
                if (!TextUtils.isEmpty(tagTimerEndText) && !"".equalsIgnoreCase(tagTimerEndText.trim())) {
                    tagTimerEndText = NdnUtils.getNextLineSupportedText(tagTimerEndText);
                    // The end text lands in the right view for left alignment and in the left view
                    // otherwise, the same placement as onFinish.
                    if ("left".equalsIgnoreCase(tagTimerAlignment)) {
                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            setPaddingForTagText(tagPaddingJson, tagLeftText, tagRightText, "rightOnly");
                            if (tag_layout.getVisibility() == View.GONE) {
                                tag_layout.setVisibility(View.VISIBLE);
                            }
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

    @Override
    public void stop() {
        // Cancels without clearing isRunning, so start can tell that the timer was running and
        // restart it.
        if (isRunning && timer != null) {
            timer.cancel();
        }
    }

    /**
     * Starts a countdown of tagTimerInMillis with one tick per second. It first writes the tag
     * text into the non-timer view. Each tick then writes the formatted remaining time into the
     * timer view of the visible layout, and the finish shows the end text or hides the tag.
     */
    public void timerStart(long tagTimerInMillis, WidgetDataItemParams widgetDataItemParameters, JSONObject paddingJson) {


            // Only one countdown exists per view, so the previous one is cancelled before a new
            // one is created.
            if(timer!=null){
                timer.cancel();
            }
            // A one-element array lets the string be reassigned here and still be read by the
            // anonymous CountDownTimer, which can capture only effectively final locals.
            String[] tagText = new String[1];
            tagText[0] = widgetDataItemParameters.getTagText();
            tagText[0] = NdnUtils.getNextLineSupportedText(tagText[0]);//convert \n into next line






            // Left alignment puts the timer on the left, so the tag text goes in the right view.
            // Otherwise the text goes in the left view.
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

            // With a 1000 ms interval, the remaining time is redrawn once a second.
            timer = new CountDownTimer(tagTimerInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // isRunning becomes true on the first tick, not when the timer is created.
                    isRunning = true;
                    // The remaining time is split into days, hours, minutes and seconds by
                    // subtracting each unit in turn.
                    long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    String timerText;
                    // With days: 90061000 ms gives "1d : 01h : 01m : 01s". With 0 hours: 125000 ms
                    // gives "02m : 05s". Otherwise: 3723000 ms gives "01h : 02m : 03s". Hours,
                    // minutes and seconds below 10 get a leading 0.
                    if (days > 0) {
                        timerText = days + "d : " + (hours > 9 ? "" : "0") + hours + "h : " + (minutes > 9 ? "" : "0") + minutes + "m : " + (seconds > 9 ? "" : "0") + seconds + "s";
                    } else if (hours == 0) {
                        timerText = (minutes > 9 ? "" : "0") + minutes + "m : " + (seconds > 9 ? "" : "0") + seconds + "s";
                    } else {
                        timerText = (hours > 9 ? "" : "0") + hours + "h : " + (minutes > 9 ? "" : "0") + minutes + "m : " + (seconds > 9 ? "" : "0") + seconds + "s";
                    }

                    // A space separates timer and text only when the tag text is non-empty. It
                    // goes after the timer for left alignment and before it for right alignment.
                    if("left".equalsIgnoreCase(tagTimerAlignment)){

                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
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



                    // The tag card is revealed only when all five tag cards are GONE, including
                    // those of hidden layouts. The padding mode then follows whether the tag has
                    // text.
                    if (tag_layout.getVisibility() == View.GONE && snapToGridFullTagLayout.getVisibility() == View.GONE
                            && leftListTagLayout.getVisibility() == View.GONE
                            && rightListTagLayout.getVisibility() == View.GONE
                            && snapToGridTagLayout.getVisibility() == View.GONE //if all tag layouts are hidden, show the tag layout of the visible layout
                    ) {


                        if(regularVerticalLayout.getVisibility() == View.VISIBLE ){
                            tag_layout.setVisibility(View.VISIBLE);
                            // The right view is made VISIBLE here because it holds either the
                            // timer or the tag text.
                            if (tagRightText.getVisibility() != View.VISIBLE) {
                                tagRightText.setVisibility(View.VISIBLE);
                            }
                            // Without tag text, only the timer view is padded: leftOnly for left
                            // alignment, rightOnly otherwise. With text, both views are padded.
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

                @Override
                public void onFinish() {
                    // isRunning false stops start and onAttachedToWindow from restarting a
                    // finished countdown.
                    isRunning = false;
                    // This reads the widgetDataItemParameters argument captured by the timer, not
                    // the field.
                    String tagtimerEndText = widgetDataItemParameters.getTagTimerEndText();
                    // With no end text, the tag card of the visible layout is hidden.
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


                        // The end text takes the text side: the right view for left alignment and
                        // the left view otherwise, with the other view emptied.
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

    /**
     * Entry point for a single banner or a product row. The product widget type shows the product
     * list row and binds product data. Otherwise banner type and image alignment pick the left
     * list, right list or regular layout before bindBannerV2Data runs with full styling.
     */
    public void updateBannerV2(WidgetToRender widgetToRender, WidgetDataItemParams widgetDataItemParameters,
                               int itemWidth, int position) {

        // Set first, because the layout choice below reads it.
        this.widgetDataItemParameters = widgetDataItemParameters;
        // Always false here, so bindBannerV2Data applies all styles.
        boolean appBgSet = false;
        // A null widgetToRender is allowed and leads to the banner path.
        if (widgetToRender != null && widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
            leftListWidgetLayout.setVisibility(View.GONE);
            productWidgetLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(View.GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            // The product row is the only sub-layout shown for this widget type. The card layout
            // is reserved for horizontal lists.
            productWidgetAsListViewLayout.setVisibility((View.VISIBLE));
            this.position = position;
            this.widgetDataParameters = widgetToRender.getWidgetDataParameters();
            this.widgetDataItem = widgetToRender.getWidgetDataItem();
            this.imageSource = widgetToRender.getImageSource();

            // For product rows, the logo source is replaced only when logo data exists.
            if (widgetToRender.getLogoData() != null)
                this.logoImageSource = widgetToRender.getLogoData().getSource();
            if (productAsListLineDivider != null) {
                // Stored for setBannerStyle, which reads it when the divider style is applied.
                isLastRowOfLIst = widgetToRender.isLastRowOfSection();
                // The last row drops the parent's margins and hides its divider.
                if (widgetToRender.isLastRowOfSection()) {
                    ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    productAsListBannerParent.setLayoutParams(params);
                }
                productAsListLineDivider.setVisibility(widgetToRender.isLastRowOfSection() ? View.GONE : View.VISIBLE);
            }
            // 0 and 0 are passed for the title and description heights. Only the card layout reads
            // them, and the card is hidden here.
            bindProductWidgetV2Data(itemWidth, this.widgetDataParameters, 0, 0);
            return;
        }

        if (widgetDataItemParameters != null) {
            // "horizontal" banners become list rows: "left" image alignment gives the left list
            // row and anything else the right one. Other banner types use the regular layout.
            if ("horizontal".equalsIgnoreCase(widgetDataItemParameters.getBannerType())) {
                if ("left".equalsIgnoreCase
                        (widgetDataItemParameters.getImageAlignment())) {
                    leftListWidgetLayout.setVisibility(View.VISIBLE);
                    productWidgetLayout.setVisibility(View.GONE);
                    regularVerticalLayout.setVisibility(View.GONE);
                    rightListWidgetLayout.setVisibility(View.GONE);
                    snapToGridListOnlyLayout.setVisibility(View.GONE);
                    snapToGridFullListLayout.setVisibility(View.GONE);
                    productWidgetAsListViewLayout.setVisibility(View.GONE);
                    // Tag text views are capped at half the item width, so 720 gives 360.
                    leftListTagLeftText.setMaxWidth(itemWidth / 2);
                    leftListTagRightText.setMaxWidth(itemWidth / 2);
                    if (leftListLineDivider != null) {
                        // Without widgetToRender, the row keeps its previous last-row flag and
                        // divider state.
                        if (widgetToRender != null)
                            isLastRowOfLIst = widgetToRender.isLastRowOfSection();
                        if (widgetToRender != null && widgetToRender.isLastRowOfSection()) {
                            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            leftListBannerParent.setLayoutParams(params);
                        }
                        if (widgetToRender != null)
                            leftListLineDivider.setVisibility(widgetToRender.isLastRowOfSection() ? View.GONE : View.VISIBLE);
                    }
                } else {
                    rightListWidgetLayout.setVisibility(View.VISIBLE);
                    regularVerticalLayout.setVisibility(View.GONE);
                    leftListWidgetLayout.setVisibility(View.GONE);
                    productWidgetLayout.setVisibility(View.GONE);
                    snapToGridListOnlyLayout.setVisibility(View.GONE);
                    snapToGridFullListLayout.setVisibility(View.GONE);
                    productWidgetAsListViewLayout.setVisibility(View.GONE);
                    rightListTagLeftText.setMaxWidth(itemWidth / 2);
                    rightListTagRightText.setMaxWidth(itemWidth / 2);
                    if (rightListLineDivider != null) {
                        if (widgetToRender != null)
                            isLastRowOfLIst = widgetToRender.isLastRowOfSection();
                        if (widgetToRender != null && widgetToRender.isLastRowOfSection()) {
                            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            rightListBannerParent.setLayoutParams(params);
                        }
                        if (widgetToRender != null)
                            rightListLineDivider.setVisibility(widgetToRender.isLastRowOfSection() ? View.GONE : View.VISIBLE);
                    }
                }
            } else {
                // The regular layout also receives the half-width tag caps below.
                regularVerticalLayout.setVisibility(View.VISIBLE);
                leftListWidgetLayout.setVisibility(View.GONE);
                productWidgetLayout.setVisibility(View.GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(View.GONE);
                snapToGridFullListLayout.setVisibility(View.GONE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);

                tagLeftText.setMaxWidth(itemWidth / 2);
                tagRightText.setMaxWidth(itemWidth / 2);
            }
        } else {
            // Without item params the regular layout is used.
            regularVerticalLayout.setVisibility(View.VISIBLE);
            productWidgetLayout.setVisibility(View.GONE);
            leftListWidgetLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(View.GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);

            tagLeftText.setMaxWidth(itemWidth / 2);
            tagRightText.setMaxWidth(itemWidth / 2);
        }

        this.position = position;
        // widgetDataParameters, imageSource and logoImageSource are replaced only when
        // widgetToRender is given. Otherwise the previous bind's values remain.
        if (widgetToRender != null)
            this.widgetDataParameters = widgetToRender.getWidgetDataParameters();

        if (widgetToRender != null)
            this.imageSource = widgetToRender.getImageSource();

        // For banners, a missing logo clears the logo source, unlike the product path above.
        if (widgetToRender != null)
            this.logoImageSource = widgetToRender.getLogoData() != null ? widgetToRender.getLogoData().getSource() : null;
        bindBannerV2Data(appBgSet, itemWidth);
    }

    /**
     * Binds a carousel page into the regular layout without banner, text or logo styling (fromPV
     * true), then hides the text container and squares the card corners.
     */
    public void updateCarouselBannerV2(WidgetToRender widgetToRender, WidgetDataItems widgetDataItems,
                                       int itemWidth, int position) {
        regularVerticalLayout.setVisibility(View.VISIBLE);
        productWidgetLayout.setVisibility(View.GONE);
        leftListWidgetLayout.setVisibility(View.GONE);
        rightListWidgetLayout.setVisibility(View.GONE);
        snapToGridListOnlyLayout.setVisibility(View.GONE);
        snapToGridFullListLayout.setVisibility(View.GONE);
        productWidgetAsListViewLayout.setVisibility(View.GONE);

        // Tag text views get half the item width, as in the other regular-layout paths.
        tagLeftText.setMaxWidth(itemWidth / 2);
        tagRightText.setMaxWidth(itemWidth / 2);

        this.position = position;
        this.widgetDataItem = widgetDataItems;

        // widgetToRender must not be null here, because its parameters are read directly.
        this.widgetDataParameters = widgetToRender.getWidgetDataParameters();

        // The first item supplies the image and the second the logo. Both must be WidgetItemImage
        // or the cast throws. With fewer than two items there is no logo.
        if (widgetDataItems != null) {
            this.logoImageSource = null;
            if (widgetDataItems.getItems().size() > 0)
                this.imageSource = ((WidgetItemImage) widgetDataItems.getItems().get(0)).getSource();
            if (widgetDataItems.getItems().size() > 1)
                this.logoImageSource = ((WidgetItemImage) widgetDataItems.getItems().get(1)).getSource();
            // The item params are replaced only when items are given, so the call-out and tag
            // otherwise come from the previous bind.
            this.widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
        }

        // fromPV true means only the call-out, tag and banner image are bound.
        bindBannerV2Data(true, itemWidth);
        if (textContainerV2 != null) {
            textContainerV2.setVisibility(View.GONE);
        }
        // Both cards get radius 0 after binding, whatever the style radius.
        banner_card_view.setRadius(0);
        regularBannerCardInnerView.setRadius(0);
    }

    /**
     * Binds one entry of a horizontal list. The product widget type fills the product card.
     * Otherwise the carousel type picks the list-only snap-to-grid layout, the full snap-to-grid
     * layout or the regular banner. idx and carouselItemIdx are passed on as the product title and
     * description heights.
     */
    public void updateHorizontalListBannerV2(WidgetToRender widgetToRender,
                                             WidgetDataParameters horizontalListParameters, WidgetDataItems horizontalListItem, int width, int position, int idx, int carouselItemIdx) {
        this.position = position;
        WidgetType widgetType = widgetToRender.getWidgetType();
        if (WidgetType.PRODUCT_WIDGET_V2.equals(widgetType)) {
            productWidgetLayout.setVisibility(View.VISIBLE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            leftListWidgetLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(View.GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            this.widgetDataItem = horizontalListItem;
            this.widgetDataParameters = horizontalListParameters;
            if (this.widgetDataItem != null) {
                // For the two store types in this check, the first media image is used with a
                // ratio of 1, and without media the earlier imageSource stays. Other stores use
                // the item's imageUrl with a ratio of 1.3333334.
                if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                    ArrayList<Media> mediaList = widgetDataItem.getMedia();
                    if(mediaList!=null && mediaList.size()>0) {
                        String imageUrl = mediaList.get(0).getImageUrl();
                        imageSource = new ImageSource();
                        imageSource.setMobileUrl(imageUrl);
                        /*making it square for product widget v2*/
                        imageSource.setMobileAspectRatio(1f);
                    }
                }else{
                    String imageUrl = this.widgetDataItem.getImageUrl();
                    imageSource = new ImageSource();
                    imageSource.setMobileUrl(imageUrl);
                    imageSource.setMobileAspectRatio(1.3333334f);
                }
                // Binding runs only when an item is given, so a null item leaves the card as it
                // was.
                bindProductWidgetV2Data(width, horizontalListParameters, idx, carouselItemIdx);
            }
        } else {
            String carouselType = horizontalListParameters.getCarouselType();
            // Carousel types are compared case-insensitively. Anything other than the two
            // snap-to-grid names falls through to the regular banner.
            if ("snaptogridlist".equalsIgnoreCase(carouselType)) {
                leftListWidgetLayout.setVisibility(GONE);
                productWidgetLayout.setVisibility(View.GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                regularVerticalLayout.setVisibility(View.GONE);
                snapToGridFullListLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(View.VISIBLE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);

                this.widgetDataItem = horizontalListItem;
                this.widgetDataParameters = horizontalListParameters;

                if (this.widgetDataItem != null) {
                    WidgetDataParameters colGridV2OfSnapToGridWidgetDataParameters;
                    // The column params are parsed once from the item's params JSON and cached on
                    // the item, so rebinding the same item skips Gson.
                    if (widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters() == null) {
                        colGridV2OfSnapToGridWidgetDataParameters = gson.fromJson(String.valueOf(widgetDataItem.getWidgetDataItemParams().getJsonObject()), WidgetDataParameters.class);
                        widgetDataItem.setColGridV2OfSnapToGridWidgetDataParameters(colGridV2OfSnapToGridWidgetDataParameters);
                    } else {
                        colGridV2OfSnapToGridWidgetDataParameters = widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters();

                    }

                    List<WidgetDataItems> widgetDataItemList;
                    // The snap-to-grid children are also parsed once and cached on the item.
                    if (widgetDataItem.getSnapToGridItems() == null) {
                        widgetDataItemList = NdnUtils.getWidgetDataItemList(gson, widgetDataItem);
                        widgetDataItem.setSnapToGridItems(widgetDataItemList);
                    } else {
                        widgetDataItemList = widgetDataItem.getSnapToGridItems();
                    }

                    // Item 0 is the banner above the list, and the rows are the items after it,
                    // without a trailing "Button" item. With 5 items ending in a Button, the rows
                    // are items 1 to 3.
                    if(widgetDataItemList.size()>0){
                        List<WidgetDataItems> items = null;
                        if("Button".equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size()-1).getChildItemType())){
                            /*it is having a button
                             * hence give items in between manually*/
                            items = widgetDataItemList.subList(1, (widgetDataItemList.size() - 1));
                        }else{
                            items = widgetDataItemList.subList(1, widgetDataItemList.size());
                        }
                        if (list_view != null) {
                            // An entry with no rows leaves the adapter untouched but still binds
                            // the title and tag below.
                            if (items.size() > 0) {
                                // The adapter is built only on the first bind that has rows. Its
                                // items, width, position and column params are refreshed on every
                                // call below.
                                if (ndnListViewForSnapToGridListOnlyV2Adapter == null) {
                                    setItemDecorator(list_view);
                                    ndnListViewForSnapToGridListOnlyV2Adapter = new NdnListViewV2Adapter(list_view);
                                    LinearLayoutManager linearLayoutManagerList = new LinearLayoutManager(context);
                                    list_view.setLayoutManager(linearLayoutManagerList);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setGson(gson);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setPageType(pageType);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setLifeCycle(this.lifecycle);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setSectionMap(sectionMap);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setVisitListener(visitListener);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setErrorLogListener(errorLogListener);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setWidgetClickListener(widgetClickListener);
                                    list_view.setAdapter(ndnListViewForSnapToGridListOnlyV2Adapter);
                                }

                                // The list-only adapter gets width, position and column params on
                                // every bind, not only at creation.
                                ndnListViewForSnapToGridListOnlyV2Adapter.setItemWidth(width);
                                ndnListViewForSnapToGridListOnlyV2Adapter.setSnapToGridPos(position);
                                ndnListViewForSnapToGridListOnlyV2Adapter.setWidgetDataParamsOfCarouselItem(colGridV2OfSnapToGridWidgetDataParameters);
                                // subList is a view of the cached list, so it is copied into a new
                                // ArrayList before the adapter receives it.
                                ndnListViewForSnapToGridListOnlyV2Adapter.updateAdapter(widgetToRender, new ArrayList<>(items));
                                ndnListViewForSnapToGridListOnlyV2Adapter.notifyAdapter();


                            }
                        }

                        // The list title is capped at width / 1.5, so 600 gives 400, and each tag
                        // view is capped at half the width.
                        list_title.setMaxWidth((int) (width/1.5));
                        snapToGridTagLeftText.setMaxWidth((int) (width/2));
                        snapToGridTagRightText.setMaxWidth((int) (width/2));
                        // The list-only type takes the else branch of
                        // bindBannerV2DataForSnapToGrid, which styles only the list title and the
                        // tag.
                        bindBannerV2DataForSnapToGrid("snaptogridlist", width, widgetDataItemList.get(0), null, colGridV2OfSnapToGridWidgetDataParameters);


                    }
                }
            } else if ("snaptogridfull".equalsIgnoreCase(carouselType)) {
                productWidgetLayout.setVisibility(View.GONE);
                leftListWidgetLayout.setVisibility(GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                regularVerticalLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(View.GONE);
                snapToGridFullListLayout.setVisibility(View.VISIBLE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);

                this.widgetDataItem = horizontalListItem;
                this.widgetDataParameters = horizontalListParameters;
                // The full layout is bound only when an item is given. A null item leaves the
                // earlier list and banner on screen.
                if (this.widgetDataItem != null) {
                    WidgetDataParameters colGridV2OfSnapToGridWidgetDataParameters;
                    if (widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters() == null) {
                        colGridV2OfSnapToGridWidgetDataParameters = gson.fromJson(String.valueOf(widgetDataItem.getWidgetDataItemParams().getJsonObject()), WidgetDataParameters.class);
                        widgetDataItem.setColGridV2OfSnapToGridWidgetDataParameters(colGridV2OfSnapToGridWidgetDataParameters);
                    } else {
                        colGridV2OfSnapToGridWidgetDataParameters = widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters();

                    }

                    List<WidgetDataItems> widgetDataItemList;
                    if (widgetDataItem.getSnapToGridItems() == null) {
                        widgetDataItemList = NdnUtils.getWidgetDataItemList(gson, widgetDataItem);
                        widgetDataItem.setSnapToGridItems(widgetDataItemList);
                    } else {
                        widgetDataItemList = widgetDataItem.getSnapToGridItems();

                    }
                    if(widgetDataItemList.size()>0){
                        List<WidgetDataItems> items = null;
                        if("Button".equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size()-1).getChildItemType())){
                            /*it is having a button
                             * hence give items in between manually*/
                            items = widgetDataItemList.subList(1, (widgetDataItemList.size() - 1));
                        }else{
                            items = widgetDataItemList.subList(1, widgetDataItemList.size());
                        }
                        if(fullSnapToGridListView !=null){
                            if(items.size()>0){
                                // The full-list adapter receives its items, width, params and
                                // listeners only when it is created. Later binds only update its
                                // position and refresh it.
                                if(ndnListViewForFullSnapToGridV2Adapter==null) {
                                    setItemDecorator(fullSnapToGridListView);
                                    ndnListViewForFullSnapToGridV2Adapter = new NdnListViewV2Adapter(fullSnapToGridListView);
                                    LinearLayoutManager linearLayoutManagerList = new LinearLayoutManager(context);
                                    fullSnapToGridListView.setLayoutManager(linearLayoutManagerList);
                                    ndnListViewForFullSnapToGridV2Adapter.setGson(gson);
                                    ndnListViewForFullSnapToGridV2Adapter.setLifeCycle(this.lifecycle);
                                    ndnListViewForFullSnapToGridV2Adapter.setPageType(pageType);
                                    // Rows are narrower than the layout by convertDpToPx(40).
                                    ndnListViewForFullSnapToGridV2Adapter.setItemWidth(width - NdnUtils.convertDpToPx(40));
                                    ndnListViewForFullSnapToGridV2Adapter.setSectionMap(sectionMap);
                                    ndnListViewForFullSnapToGridV2Adapter.setVisitListener(visitListener);
                                    ndnListViewForFullSnapToGridV2Adapter.setErrorLogListener(errorLogListener);
                                    ndnListViewForFullSnapToGridV2Adapter.setWidgetClickListener(widgetClickListener);
                                    ndnListViewForFullSnapToGridV2Adapter.setWidgetDataParamsOfCarouselItem(colGridV2OfSnapToGridWidgetDataParameters);
                                    ndnListViewForFullSnapToGridV2Adapter.updateAdapter(widgetToRender, new ArrayList<>(items));
                                    fullSnapToGridListView.setAdapter(ndnListViewForFullSnapToGridV2Adapter);
                                }
                                ndnListViewForFullSnapToGridV2Adapter.setSnapToGridPos(position);
                                ndnListViewForFullSnapToGridV2Adapter.notifyAdapter();

                            }
                        }
                        // A trailing Button item supplies the footer params. Without one the
                        // footer is hidden.
                        if("Button".equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size()-1).getChildItemType())){
                            bindBannerV2DataForSnapToGrid("snaptogridfull", width, widgetDataItemList.get(0), widgetDataItemList.get(widgetDataItemList.size()-1).getWidgetDataItemParams(), colGridV2OfSnapToGridWidgetDataParameters);
                        }else{
                            bindBannerV2DataForSnapToGrid("snaptogridfull", width, widgetDataItemList.get(0), null, colGridV2OfSnapToGridWidgetDataParameters);
                        }
                    }
                }
            } else {
                // Any other carousel type falls back to the regular banner layout.
                regularVerticalLayout.setVisibility(View.VISIBLE);
                productWidgetLayout.setVisibility(View.GONE);
                leftListWidgetLayout.setVisibility(GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(GONE);
                snapToGridFullListLayout.setVisibility(View.GONE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);
                this.widgetDataItem = horizontalListItem;
                this.widgetDataParameters = horizontalListParameters;
                if (this.widgetDataItem != null) {
                    this.widgetDataItemParameters = this.widgetDataItem.getWidgetDataItemParams();
                }
                if (this.widgetDataItem != null) {
                    // Item 0 is cast to an image and used as the banner, item 1 as the logo. A missing
                    // image keeps its earlier source, and a missing logo leaves none.
                    logoImageSource = null;
                    if (this.widgetDataItem.getItems().size() > 0) {
                        imageSource = ((WidgetItemImage) this.widgetDataItem.getItems().get(0)).getSource();
                    }
                    if (this.widgetDataItem.getItems().size() > 1) {
                        logoImageSource = ((WidgetItemImage) this.widgetDataItem.getItems().get(1)).getSource();
                    }

                }
                // A full bind with styling, logo and title.
                bindBannerV2Data(false, width);
            }
        }

    }

    /**
     * Binds one row of a vertical list into the left or right list layout, chosen by image
     * alignment. It handles the divider for the last row before the full bind.
     */
    public void updateOnlyListBannerV2(WidgetDataParameters horizontalListParameters, WidgetDataItems horizontalListItems, WidgetDataItemParams widgetDataItemParameters, int width, int position, boolean isLastRowOfList) {
        this.widgetDataParameters = horizontalListParameters;
        this.widgetDataItemParameters = widgetDataItemParameters;
        // Stored before the bind, so setBannerStyle hides the divider of the last row even when
        // its style asks for one.
        this.isLastRowOfLIst =isLastRowOfList;
        // Any value other than "left", including null, selects the right list row.
        if ("left".equalsIgnoreCase(widgetDataItemParameters.getImageAlignment())) {
            leftListWidgetLayout.setVisibility(View.VISIBLE);
            productWidgetLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);
            // Tag text views get half the width.
            leftListTagLeftText.setMaxWidth((width/2));
            leftListTagRightText.setMaxWidth((width/2));
            /*require to dynamically change the margin when divider is hidden*/
            if(leftListLineDivider!=null){
                // On the last row the parent's margins are zeroed, and setBannerStyle then leaves
                // them alone because the divider is GONE.
                if(this.isLastRowOfLIst){
                    FrameLayout.LayoutParams parentParams = ((FrameLayout.LayoutParams)leftListBannerParent.getLayoutParams());
                    parentParams.setMargins(0,0,0,0);
                    leftListBannerParent.setLayoutParams(parentParams);
                }

                leftListLineDivider.setVisibility(this.isLastRowOfLIst?GONE:VISIBLE);
            }
        } else {
            rightListWidgetLayout.setVisibility(View.VISIBLE);
            productWidgetLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            leftListWidgetLayout.setVisibility(GONE);
            snapToGridListOnlyLayout.setVisibility(GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);
            rightListTagLeftText.setMaxWidth((width/2));
            rightListTagRightText.setMaxWidth((width/2));
            /*require to dynamically change the margin when divider is hidden*/
            if(rightListLineDivider!=null){
                if(this.isLastRowOfLIst){
                    FrameLayout.LayoutParams parentParams = ((FrameLayout.LayoutParams)rightListBannerParent.getLayoutParams());
                    parentParams.setMargins(0,0,0,0);
                    rightListBannerParent.setLayoutParams(parentParams);
                }

                rightListLineDivider.setVisibility(this.isLastRowOfLIst?GONE:VISIBLE);
            }
        }
        this.position = position;
        // Only the first item is read, as a WidgetItemImage, for the row image.
        this.imageSource = ((WidgetItemImage) horizontalListItems.getItems().get(0)).getSource();
        bindBannerV2Data(false, width);
    }

    /**
     * The lifecycle destroy callback does nothing here. The timer is cancelled by stop,
     * onDetachedFromWindow and clearBannerImage instead.
     */
    @Override
    public void destroy() {
    }
}
