/*
 * Collects the SDK's static helpers: unit conversion and screen size, visibility percentages for
 * impression tracking, and parsing of loosely typed server strings into numbers, colours,
 * gradients and corner-radius maps. It also styles TextViews from those strings, keeps a lazily
 * opened SharedPreferences cache, and expands a column-grid-v2 widget into one render entry per
 * child. The one mutable piece of shared state is the static sharedPreferences field. It is set by
 * getSharePrefObj or by the first put* call that has a non-null Context, and remove and clear do
 * nothing until then. Screen width and height are read once, when the class loads.
 */
package com.evleno.ndn_sdk.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NdnUtils {
    public static final String Tertiary = "tertiary";
    public static final String horizontal = "horizontal";
    public static final String Vertical = "vertical";
    public static final String Button = "Button";
    public static final String SnapToGrid = "snaptogrid";
    public static final String SnapToGridFull = "snaptogridfull";
    public static final String SnapToGridList = "snaptogridlist";

    private static SharedPreferences sharedPreferences;
    /**
     * Static and mutable, so every caller in the process shares this one list of video widgets for
     * as long as the class stays loaded.
     */
    public static ArrayList<NdnVideoWidget> playingVideoWidgetList = new ArrayList<>();

    public static int height;

    public interface WishListApiState {
        int SUCCESS = 1;
        int FAILURE = 2;

        /**
         * SOURCE retention means this annotation is dropped at compile time and can't be read by
         * reflection at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface WishListApiStatus {
        }
    }

    public interface WishListActionState {
        int ADD = 1;
        int REMOVE = 2;
        @Retention(RetentionPolicy.SOURCE)
        @interface WishListActionStatus {
        }
    }


    public static final String PDP_VERSION = "pdp_version";
    public static final String NYKAA_V2 = "nykaav2";
    public static final String NDN_AD_TYPE_VIDEO = "video";
    public static final String NDN_AD_TYPE_IMAGE = "image";


    public static final String NO = "no";
    public static final String TOP_LEFT_CORNER = "topLeft";
    public static final String TOP_RIGHT_CORNER = "topRight";
    public static final String BOTTOM_RIGHT_CORNER = "bottomRight";
    public static final String BOTTOM_LEFT_CORNER = "bottomLeft";

    /**
     * The indices run left, top, right, bottom (0 to 3), the same order TextView uses for its
     * compound drawables, with a parent layer added at 4.
     */
    public static final int DRAWABLE_LEFT_LAYER_INDEX = 0;
    public static final int DRAWABLE_TOP_LAYER_INDEX = 1;
    public static final int DRAWABLE_RIGHT_LAYER_INDEX = 2;
    public static final int DRAWABLE_BOTTOM_LAYER_INDEX = 3;
    public static final int DRAWABLE_PARENT_LAYER_INDEX = 4;

    public static final int VIEW_TYPE_BANNER = 1;
    public static final int VIEW_TYPE_SPLIT_BANNER = 2;
    public static final int VIEW_TYPE_CUSTOMHEADER = 3;
    public static final int VIEW_TYPE_CUSTOMHEADER_V2 = 4;
    public static final int VIEW_TYPE_FULL_SCREEN = 5;
    public static final int VIEW_TYPE_TEXTGRID = 6;
    public static final int VIEW_TYPE_SLIDING_WIDGET = 7;
    public static final int VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE = 8;
    public static final int VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE = 9;
    public static final int VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE_MULTI = 10;
    public static final int VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE_MULTI = 11;
    public static final int VIEW_TYPE_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE = 12;
    public static final int VIEW_TYPE_GRID_WITH_COMPONENT_THEME_NEW_ABROAD = 13;
    public static final int VIEW_TYPE_GRID_WITH_COMPONENT_THEME_CONTENT_WIDGET = 14;
    public static final int VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE = 15;
    public static final int VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST = 16;
    public static final int VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG = 21;
    public static final int VIEW_TYPE_IN_FOCUS_AS_COLUMN_GRID = 17;
    public static final int VIEW_TYPE_TEXT_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE = 18;
    public static final int VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT = 19;
    public static final int VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA = 20;
    /**
     * The numbering isn't in declaration order: 21 is declared above 17, and 22 picks up after 20,
     * so check the values and not the positions before adding a new type.
     */
    public static final int VIEW_TYPE_RECOMMENDATION_WIDGET = 22;
    public static final int VIEW_TYPE_VIDEO_WIDGET = 23;
    public static final int VIEW_TYPE_WEB_VIEW_WIDGET = 24;
    public static final int VIEW_TYPE_TAGGED_SLIDING_WIDGET = 25;
    public static final int VIEW_TYPE_BUTTON_GRID_WIDGET = 26;
    public static final int VIEW_TYPE_FIT_CODE_PROFILE_WIDGET = 27;
    public static final int VIEW_TYPE_GROUP_WIDGET = 28;
    public static final int VIEW_TYPE_TEXT_GRID_PAGE_TILE = 29;
    public static final int VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL = 30;
    public static final int VIEW_TYPE_ITEM_CAROUSEL = 31;
    public static final int VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST = 32;
    public static final int VIEW_TYPE_SLIDING_WIDGET_V2 = 33;
    public static final int VIEW_TYPE_COLUMN_GRID_V2 = 34;
    public static final int VIEW_TYPE_SNAP_TO_GRID_CAROUSEL = 35;
    public static final int VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL = 36;
    public static final int VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2 = 37;
    public static final int VIEW_TYPE_TIMER_WIDGET = 38;
    public static final int VIEW_TYPE_PRODUCT_WIDGET_V2 = 39;
    public static final int VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID = 40;
    public static final int VIEW_TYPE_ITEM_CAROUSEL_V2 = 41;
    public static final int VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2 = 42;
    public static final int VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2 = 43;
    public static final int VIEW_TYPE_TABBED_WIDGET = 44;
    public static final int VIEW_TYPE_TABBED_GRID_V2 = 45;
    public static final int VIEW_TYPE_LIST_VIEW = 46;
    public static final int VIEW_TYPE_VIDEO_WIDGET_IN_LIST_VIEW = 47;

    /**
     * 200 lies outside the client range declared next (100 to 150), so an empty view type can't be
     * mistaken for a client-rendered one.
     */
    public static final int VIEW_TYPE_EMPTY = 200;

    public static final int CLIENT_VIEW_TYPE_MIN = 100;
    /**
     * Client-rendered view types span 100 to 150 inclusive of the minimum; the maximum is derived
     * from the minimum, so moving the minimum moves the whole window.
     */
    public static final int CLIENT_VIEW_TYPE_MAX = CLIENT_VIEW_TYPE_MIN + 50;

    /**
     * Unlike publisherThreshold on the next line, which counts seconds, this value is in
     * milliseconds: 1 * 1000 = 1000 ms.
     */
    public static final long impressionV2EventThreshold = 1 * 1000;//1 seconds
    public static final long publisherThreshold = 20;//20 seconds

    public static final int IMPRESSION_THRESH_HOLD_DEFAULT_SIZE = 50;//it is in % and should be less than or equal to 100
    public static final int IMPRESSION_V2_HEIGHT_LIMIT = 50;//it is in % and and should be less than or equal to 100
    public static final int IMPRESSION_V2_WIDTH_LIMIT = 50;//it is in % and should be less than or equal to 100
    public static final int IMPRESSION_V2_TIME_LIMIT = 1;//it is in seconds and should be greater than or equal to 1

    public static final int PUSH_IMPRESSION_DATA_TIME = 20; // time threshold for push impressions data to server
    public static final int API_TIMEOUT = 90; //time taken in seconds

    public static final String SHOP_NOW_CLICKED = "shop_now_click"; //action type of logged event
    public static final String PREVIEW_VIDEO_EXPAND = "preview_video_expand"; //action type of logged event
    public static final String PREVIEW_VIDEO_COLLAPSE = "preview_video_collapse"; //action type of logged event
    public static final String FULL_VIDEO_COLLAPSE = "full_video_collapse"; //action type of logged event
    public static final String FULL_VIDEO_EXPAND = "full_video_expand"; //action type of logged event
    public static final String FULL_SCREEN_CLICKED = "full_screen_click"; //action type of logged event
    public static final String FULL_VIDEO_CLICKED = "full_video_click"; //action type of logged event
    public static final String SOUND_TOGGLE = "sound_toggle"; //action type of logged event


    public static final String AD_VIDEO_START = "ad_video_start"; //action type of logged event of video ad
    public static final String AD_VIDEO_VIEWED = "ad_video_viewed"; //action type of logged event of video ad

    public static final String EVENT_ADD_PLATFORM_IMPRESSION = "adplatform:impressions"; //event type for impression event of widget
    public static final String EVENT_CLICK_IMPRESSION = "adplatform:clicks"; //event type for click event of widget
    public static final String EVENT_VIDEO_IMPRESSION = "adplatform:video"; //event type for video event of widget
    public static final String EVENT_ADD_PLATFORM_IMPRESSION_V2 = "adplatform:impressionsv2"; //event type for impression event of widget
    public static final String EVENT_BEAUTY_HOME_IMPRESSION = "home:impressions"; //event type for beauty home impression event of widget
    public static final String EVENT_WIDGET_BUTTON_CLICK = "widget_button_click";
    public static final String EVENT_WIDGET_BUTTON_IMPRESSION = "widget_button_impression";
    public static final String EVENT_WIDGET_FILTER_BUTTON_CLICK = "widget_filter_button_clicked";
    public static final String EVENT_WIDGET_FILTER_BUTTON_IMPRESSION = "widget_filter_button_impression";
    public static final String INVENTORY_ID = "inventoryId";

    public static final String PREF_NAME = "ndn_sdk_android_pref"; //share preference name
    public static final String PREF_CACHE_KEY = "video_cache"; //share preference key

    /**
     * Final and filled in by the static initializer, so these values are fixed at class load and
     * don't follow later rotation or window resizing.
     */
    private static final int widthPixels;
    private static final int heightPixels;

    public static final String entryConfigSection = "entryConfigSection";

    public static final String START_COLOR = "start";
    public static final String END_COLOR = "end";
    public static final String COLOR = "color";
    public static final String COLOR_GRADIANT = "color_gradient";

    public static final String INDICATOR_TYPE = "indicator_type";
    public static final String INDICATOR_HEIGHT = "indicator_height";
    public static final String INDICATOR_WIDTH = "indicator_width";

    /**
     * Inserts one WidgetToRender per child straight after the parent at index, copying the
     * parent's inventory, widget id and section data into each. The parent stays at index, because
     * every insertion lands after it, so reading mainWidgetList.get(index) inside the loop always
     * returns the parent. Children keep their order: child k goes to index + 1 + k, and its
     * widgetPositionInParent is that same number as a string.
     */
    public static void addColGridV2IntoWidgetRenderList(int index, List<WidgetDataItems> widgetDataItemsList, ArrayList<WidgetToRender> mainWidgetList) {
        WidgetDataParameters gridWidgetDataParameters = mainWidgetList.get(index).getWidgetDataParameters();
        int noOfColumns;
        String noOfColumnsStr = gridWidgetDataParameters.getNoOfColumns();
        int index1;
        List<WidgetDataItems> children = widgetDataItemsList;
        int noOfItems = children.size();

        // A column count that is missing, non-numeric, zero, negative or 1 all become 1, so the
        // modulo below never divides by zero.
        try {
            if (NdnUtils.getIntFromString(noOfColumnsStr) > 1) {
                noOfColumns = NdnUtils.getIntFromString(noOfColumnsStr);
            } else {
                noOfColumns = 1;
            }
        } catch (NumberFormatException e) {
            noOfColumns = 1;
        }

        // col is the number of items in a partial last row. With 7 items and 3 columns, col = 1.
        // With 6 items and 3 columns, col = 0, meaning the last row is full.
        int col = children.size() % noOfColumns;
        for (index1 = 0; index1 < children.size(); index1++) {
            WidgetToRender gridWidgetToRender = new WidgetToRender(gridWidgetDataParameters);
            gridWidgetToRender.setInventoryId(mainWidgetList.get(index).getInventoryId());
            gridWidgetToRender.setInventoryName(mainWidgetList.get(index).getInventoryName());
            gridWidgetToRender.setInventoryPageType(mainWidgetList.get(index).getInventoryPageType());
            gridWidgetToRender.setInventoryPageSection(mainWidgetList.get(index).getInventoryPageSection());
            gridWidgetToRender.setInventoryPageData(mainWidgetList.get(index).getInventoryPageData());
            gridWidgetToRender.setWidgetId(mainWidgetList.get(index).getWidgetId());
            gridWidgetToRender.setWidgetPositionInParent(String.valueOf(index + 1 + index1));
            gridWidgetToRender.setWidgetType(WidgetType.Tabbed_Grid_V2);

            WidgetDataItems gridItem = children.get(index1);
            gridWidgetToRender.setWidgetDataItem(gridItem);
            WidgetDataItemParams gridWidgetDataItemParams = gridItem.getWidgetDataItemParams();
            List<WidgetItemImage> gridWidgetItemImages = gridItem.getItems();
            // The first image is the main picture. When there are two or more images, the last one
            // is kept as logo data, so with exactly one image no logo is set.
            if(gridWidgetItemImages != null && gridWidgetItemImages.size() > 0 && gridWidgetItemImages.get(0) != null) {
                gridWidgetToRender.setImageSource(gridWidgetItemImages.get(0).getSource());
                if(gridWidgetItemImages.size() > 1) {
                    gridWidgetToRender.setLogoData(gridWidgetItemImages.get(gridWidgetItemImages.size() - 1));
                }
            }

            gridWidgetToRender.setWidgetDataItemParam(gridWidgetDataItemParams);
            gridWidgetToRender.setChildWidgetId(gridItem.getId());
            gridWidgetToRender.setTransactionId(gridItem.getTransactionId());
            gridWidgetToRender.setChildrenWidgetType(gridItem.getChildItemType());
            gridWidgetToRender.setSpanCount(noOfColumns);
            gridWidgetToRender.setSectionPosition(mainWidgetList.get(index).getSectionPosition()); //for saving child position of column grid v2 widget
            gridWidgetToRender.setSectionPositionOfApiData(mainWidgetList.get(index).getSectionPositionOfApiData());
            gridWidgetToRender.setItemPositionInaSection(gridItem.getItemPositionInParent() - 1); //for saving child position of column grid v2 widget
            gridWidgetToRender.setItemPositionInaSectionAfterRandomization(index1); //for saving child position of column grid v2 widget

            // leftNoOfItems counts the children after this one. With 5 items, the child at index1
            // = 2 has 5 - 3 = 2 left.
            final int leftNoOfItems = noOfItems - (index1 + 1);
            // With a partial last row, only the items with fewer than col successors are flagged:
            // for 7 items and 3 columns, only the seventh. With full rows or one column, the last
            // noOfColumns items are flagged: for 6 items and 3 columns, the fourth to sixth.
            if(col != 0 && noOfColumns != 1) {
                if (leftNoOfItems < col) {
                    gridWidgetToRender.setLastRowOfSection(true);
                }
            } else {
                if (leftNoOfItems < noOfColumns) {
                    gridWidgetToRender.setLastRowOfSection(true);
                }
            }

            mainWidgetList.add(index + 1 + index1, gridWidgetToRender);
        }
    }

    /**
     * Adds a leading '#' only when it is missing, so "FF0000" becomes "#FF0000" and "#FF0000" is
     * returned unchanged. The input must be non-null.
     */
    public static String checkAndAppendIfColorIsWithoutPrefix(String strColor) {
        String color = strColor;
        if (!(color.startsWith("#"))) {
            color = "#" + color;
        }

        return color;
    }

    /**
     * Wipes every entry in the shared preference file, whatever key is passed. It does nothing if
     * the preferences have not been opened yet.
     */
    public static void clear(String key) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }
    }

    static {
        // Resources.getSystem() needs no Context, which lets a static initializer use it. It gives
        // the whole-display metrics, not those of any particular window.
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

    }

    /**
     * TypedValue.applyDimension multiplies by density and the cast truncates: 3 dp at density
     * 2.625 gives 7.875, which becomes 7 px.
     */
    public static int convertDpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest pixel rather than truncating: 3 dp at density 2.625 gives 7.875 + 0.5
     * = 8.375, which becomes 8 px. It can therefore differ by one from convertDpToPx and dpToPx.
     */
    public static int convertToPx(int dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) ((dp * metrics.density) + 0.5f);
    }

    /**
     * Truncates like convertDpToPx, so 3 dp at density 2.625 gives 7 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Returns an empty map when there is no individualCornerRadius object. Otherwise it returns
     * the four-corner map from handleBannerStylingWithIndividualCorner. Exceptions are printed and
     * also give an empty map, so callers must allow for missing keys.
     */
    public static Map<String, Integer> getBannerStyle(JSONObject jsonObject) {
        Map<String, Integer> cornerRadiusMap = new HashMap<>();
        try {
            if (jsonObject.optJSONObject("individualCornerRadius") != null) {
                    cornerRadiusMap = NdnUtils.handleBannerStylingWithIndividualCorner(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cornerRadiusMap;
    }

    /**
     * Picks the first brand source that is present: the item's own brand ids, then the brands in
     * the item's params, and then, only when there is no item at all, the brand ids on the tracked
     * image. The chosen string is split on commas.
     */
    public static ArrayList<String> getBrandIds(NdnImpressionTrackingData data) {
        String brandIds = null;
        // Any exception during the lookup is swallowed and brandIds stays null, so the lookup
        // failing gives the same result as having no brands.
        try {
            WidgetDataItems widgetDataItems = data.getWidgetDataItems();
            if (widgetDataItems != null) {
                if (widgetDataItems.getBrandIds() != null) {
                    brandIds = widgetDataItems.getBrandIds();
                } else {
                    WidgetDataItemParams widgetDataProductsParameters = widgetDataItems.getWidgetDataItemParams();
                    if (widgetDataProductsParameters != null) {
                        brandIds = widgetDataProductsParameters.getBrands();
                    }
                }
            } else if (data.getWidgetItemImage() != null && data.getWidgetItemImage().getBrandIds() != null) {
                brandIds = data.getWidgetItemImage().getBrandIds();
            }
        } catch (Exception ignored) {
        }

        ArrayList<String> brandIdList = getListFromCommaSeparatedString(brandIds);

        // Only a null list is replaced with ["-1"]. An input such as " , " yields a non-null empty
        // list, which is returned empty.
        if (brandIdList == null) {
            brandIdList = new ArrayList<>();
            brandIdList.add("-1");
        }

        return brandIdList;
    }

    /**
     * Colours only the first case-insensitive match of textToColor. If there is no match,
     * startIndex is -1, setSpan throws IndexOutOfBoundsException, and the uncoloured text is
     * returned. A null context also gives uncoloured text.
     */
    public static Spannable getColoredSpannableString(Context context, String fullText, int color, String textToColor) {
        Spannable selectorColorSpan = new SpannableString(fullText);
        try {
            int startIndex = fullText.toLowerCase().indexOf(textToColor.toLowerCase());
            int endIndex = startIndex + textToColor.length();
            if (context != null) {
                // color is a colour resource id. ContextCompat resolves it to an ARGB int, which
                // is turned into hex text and parsed back, e.g. 0xFF6A1B9A becomes "#ff6a1b9a".
                ForegroundColorSpan purpleForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, color))));
                selectorColorSpan.setSpan(purpleForegroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException ignored) { //text to color is not found in the full text
        }

        return selectorColorSpan;
    }

    /**
     * Joins with a comma and no spaces, with nothing after the last element: ["a", "b", "c"] gives
     * "a,b,c" and an empty list gives "". Null elements appear as "null".
     */
    public static String getCommaSeperatedStrFromList(List<String> inputStrList) {
        List<String> inputStringList = inputStrList;
        StringBuilder commaSeparatedInputString = new StringBuilder();
        for (int i = 0; i < inputStringList.size(); i++) {
            if (i == inputStringList.size() - 1) {
                commaSeparatedInputString.append(inputStringList.get(i));
            } else {
                commaSeparatedInputString.append(inputStringList.get(i));
                commaSeparatedInputString.append(",");
            }
        }
        return commaSeparatedInputString.toString();
    }

    /**
     * Null or blank input gives 0. "12.5" gives 12.5. Text that neither Float.parseFloat nor
     * Integer.parseInt accepts, such as "12px", also gives 0, so 0 can't be told apart from bad
     * input.
     */
    public static float getFloatFromString(String str) {
        float retValue = 0.0f;
        if (str != null && !"".equalsIgnoreCase(str.trim())) {
            try {
                retValue = Float.parseFloat(str);
            } catch (NumberFormatException nfe) {
                try {
                    retValue = Integer.parseInt(str);
                } catch (Exception e) {
                    retValue = 0.0f;
                }
            }
        }
        return retValue;
    }

    /**
     * Only the eight multiples of 45 from 0 to 315 are mapped. Here 0 is top to bottom and angles
     * turn anticlockwise: 90 is right to left and 270 is left to right.
     */
    public static GradientDrawable.Orientation getGradientColorOrientation(int angle) {
        GradientDrawable.Orientation gradientColorOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

        switch (angle) {
            case 0:
                gradientColorOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;

            case 45:
                gradientColorOrientation = GradientDrawable.Orientation.TR_BL;
                break;

            case 90:
                gradientColorOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;

            case 135:
                gradientColorOrientation = GradientDrawable.Orientation.BR_TL;
                break;

            case 180:
                gradientColorOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;

            case 225:
                gradientColorOrientation = GradientDrawable.Orientation.BL_TR;
                break;

            case 270:
                gradientColorOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;

            case 315:
                gradientColorOrientation = GradientDrawable.Orientation.TL_BR;
                break;

            // Any other angle, including 360, negative values and 30, keeps the TOP_BOTTOM
            // default.
            default:
                break;
        }

        return gradientColorOrientation;
    }

    /**
     * The angle is a string parsed by getIntFromString, so "90.7" becomes 90 and non-numeric text
     * becomes 0, which is top to bottom. Both colours must be non-null; a missing '#' is added
     * before parsing.
     */
    public static GradientDrawable getGradientDrawable(String startColor, String endColor, String angle) {
        int angleInt = NdnUtils.getIntFromString(angle);

        if (!(startColor.startsWith("#"))) {
            startColor = "#" + startColor;
        }
        if (!(endColor.startsWith("#"))) {
            endColor = "#" + endColor;
        }

        GradientDrawable.Orientation gradientColorOrientation = NdnUtils.getGradientColorOrientation(angleInt);

        try {
            int[] colors = new int[]{
                    Color.parseColor(startColor),
                    Color.parseColor(endColor)
            };

            return new GradientDrawable(gradientColorOrientation, colors);
        } catch (Exception e) {
            // If either colour fails Color.parseColor, a GradientDrawable with no colours is
            // returned instead of an exception being thrown.
            return new GradientDrawable();
        }
    }

    /**
     * Percentage of the child's width lying inside rect, measured from whichever horizontal edge
     * the child crosses. Example: rect 0 to 1080, child visible 900 to 1080, width 400 gives (1080
     * - 900) * 100 / 400 = 45. The child must have a non-zero width, because the integer division
     * has no guard.
     */
    public static int getHorizontalPercent(Rect rect, View child) {
        Rect offSetViewBounds = new Rect();
        // getGlobalVisibleRect fills in only the visible, clipped part of the child in screen
        // coordinates. That is why the clipped edge and the full width are compared.
        child.getGlobalVisibleRect(offSetViewBounds);

        int visibility = 0;

        if (offSetViewBounds.right >= rect.right) {
            visibility = (rect.right - offSetViewBounds.left) * 100 / child.getWidth();
        } else {
            visibility = (offSetViewBounds.right - rect.left) * 100 / child.getWidth();
        }

        // The result is capped at 100. It is not floored, so it can be 0 or negative when the
        // child is fully out of view.
        return visibility <= 100 ? visibility : 100;
    }

    /**
     * Tries an int first and then a float, truncated toward zero: "12" gives 12, "12.9" gives 12,
     * "-3.7" gives -3. Null, blank or non-numeric text gives 0.
     */
    public static int getIntFromString(String str) {
        int retValue = 0;
        if (str != null && !"".equalsIgnoreCase(str.trim())) {
            try {
                retValue = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                try {
                    retValue = (int) Float.parseFloat(str);
                } catch (Exception floatException) {
                    retValue = 0;
                }
            }
        }
        return retValue;
    }

    /**
     * Vertical version of getHorizontalPercent. Example: rect top 200 and bottom 1800, child
     * visible 1500 to 1800, height 600 gives (1800 - 1500) * 100 / 600 = 50. The child must have a
     * non-zero height.
     */
    public static int getItemHeightPercent(Rect rect, View child) {
        Rect offSetViewBounds = new Rect();
        child.getGlobalVisibleRect(offSetViewBounds);

        int visibility = 0;

        if (offSetViewBounds.bottom >= rect.bottom) {
            visibility = (rect.bottom - offSetViewBounds.top) * 100 / child.getHeight();
        } else {
            visibility = (offSetViewBounds.bottom - rect.top) * 100 / child.getHeight();
        }

        return visibility <= 100 ? visibility : 100;
    }

    /**
     * Computes the same value as getItemHeightPercent, capping with Math.min instead of a
     * conditional.
     */
    public static int getItemHeightPercent2(Rect rect, View child) {
        Rect offSetViewBounds = new Rect();
        child.getGlobalVisibleRect(offSetViewBounds);

        int visibility = 0;

        if (offSetViewBounds.bottom >= rect.bottom) {
            visibility = (rect.bottom - offSetViewBounds.top) * 100 / child.getHeight();
        } else {
            visibility = (offSetViewBounds.bottom - rect.top) * 100 / child.getHeight();
        }

        return Math.min(visibility, 100);
    }

    /**
     * Same calculation and 100% cap as getItemHeightPercent2.
     */
    public static int getItemHeightPercentInGrid(Rect rect, View child) {
        Rect offSetViewBounds = new Rect();
        child.getGlobalVisibleRect(offSetViewBounds);

        int visibility = 0;

        if (offSetViewBounds.bottom >= rect.bottom) {
            visibility = (rect.bottom - offSetViewBounds.top) * 100 / child.getHeight();
        } else {
            visibility = (offSetViewBounds.bottom - rect.top) * 100 / child.getHeight();
        }

        return Math.min(visibility, 100);
    }

    /**
     * Same calculation as getHorizontalPercent, capped with Math.min. The child's width must be
     * non-zero.
     */
    public static int getItemWidthVisibilityPercent(Rect rect, View child) {
        Rect offSetViewBounds = new Rect();
        child.getGlobalVisibleRect(offSetViewBounds);

        int visibility = 0;

        if (offSetViewBounds.right >= rect.right) {
            visibility = (rect.right - offSetViewBounds.left) * 100 / child.getWidth();
        } else {
            visibility = (offSetViewBounds.right - rect.left) * 100 / child.getWidth();
        }

        return Math.min(visibility, 100);
    }

    //reads an asset file line by line into a single string without line breaks
    public static String getJsonFromAssets(Context context, String fileName) {
        // Because the text is read line by line, a line break in the file doesn't even become a
        // space: "a\nb" in the asset is returned as "ab".
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        BufferedReader in = null;
        InputStreamReader inputStreamReader = null;

        try {
            // A missing asset or a read error is swallowed. The method then returns whatever was
            // read before the failure, possibly an empty string, and never null on that path.
            json = context.getResources().getAssets().open(fileName);
            inputStreamReader = new InputStreamReader(json);
            in = new BufferedReader(inputStreamReader);

            String line;

            while ((line = in.readLine()) != null)
                buf.append(line);

        } catch (Exception e) {
            e.getMessage();
        } finally {
            // The reader, the stream and the buffered reader are each closed if they were opened.
            // A close that fails is swallowed and the text is still returned.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (json != null) {
                    json.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        try {
            return buf.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This method returns a comma separated string as an Arraylist of String. This
     * should also work if String is not comma separated
     */
    @Nullable
    private static ArrayList<String> getListFromCommaSeparatedString(String mString) {
        // Null or empty input returns null. Callers such as getBrandIds rely on null, not an empty
        // list, to mean "nothing given".
        ArrayList<String> mStringList = null;

        if (mString != null && mString.length() > 0) {
            mStringList = new ArrayList<>();
            // "12, 34,,56" becomes [12, 34, 56]: each piece is trimmed and empty pieces are
            // dropped.
            if (mString.contains(",")) {
                try {
                    String[] array = mString.split(",");
                    if (array != null && array.length > 0) {
                        for (String aList : array) {
                            if (aList != null) {
                                aList = aList.trim();
                                if (aList.length() > 0) {
                                    mStringList.add(aList);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Input without a comma is added as one element and is not trimmed, so " 12 "
                // stays " 12 ".
                mStringList.add(mString);
            }
        }

        return mStringList;
    }

    /**
     * Null or blank input is returned as is. When the text holds a literal backslash-n pair, every
     * such pair is replaced with the system line separator.
     */
    public static String getNextLineSupportedText(String str) {
        String retValue = str;
        if (str != null && !"".equalsIgnoreCase(str.trim())) {
            if (str.contains("\\n")) {
                try {
                    // replace with a null separator throws NullPointerException. The catch covers
                    // that case and returns the text with the literal pairs left in place.
                    String nLine = System.getProperty("line.separator");
                    str = str.replace("\\n", nLine);
                    retValue = str;
                } catch (NullPointerException nullPointerException) {
                    retValue = str;
                }
            }
        }
        return retValue;
    }

    /**
     * Same vertical calculation and 100% cap as getItemHeightPercent. The child must have a
     * non-zero height.
     */
    public static int getPercent(Rect rect, View child) {
        Rect offSetViewBounds = new Rect();
        child.getGlobalVisibleRect(offSetViewBounds);

        int visibility = 0;

        if (offSetViewBounds.bottom >= rect.bottom) {
            visibility = (rect.bottom - offSetViewBounds.top) * 100 / child.getHeight();
        } else {
            visibility = (offSetViewBounds.bottom - rect.top) * 100 / child.getHeight();
        }

        return visibility <= 100 ? visibility : 100;
    }

    /**
     * The dialog is built but not shown, so the caller must call show() and later dismiss it.
     * setCancelable(false) stops the back button from closing it.
     */
    public static ProgressDialog getProgressDialog(Context context, String msg) {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(msg);
        pDialog.setCancelable(false);
        return pDialog;
    }

    public static int getScreenHeight() {
        return heightPixels;
    }

    public static int getScreenWidth() {
        return widthPixels;
    }

    /**
     * Opens the preference file once and caches it in the static field, so later contexts are
     * ignored. With a null context and nothing cached yet, it returns null.
     */
    public static SharedPreferences getSharePrefObj(Context context) {
        if (sharedPreferences == null && context != null) {
            sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        return sharedPreferences;
    }

    /**
     * Turns milliseconds into seconds with six decimal places, always rounding toward zero: 1500
     * gives "1.500000" and 1234567 gives "1234.567000".
     */
    public static String getTimeInMilliInDecimalFormat(long timeInMillis) {
        BigDecimal millis = BigDecimal.valueOf(timeInMillis);
        BigDecimal divisor = BigDecimal.valueOf(1000L);
        return String.valueOf(millis.divide(divisor, 6, BigDecimal.ROUND_DOWN));
    }

    /**
     * Formats the current wall-clock time like getTimeInMilliInDecimalFormat: seconds since the
     * epoch with six decimal places.
     */
    public static String getTimeStampInMilliSecond() {
        BigDecimal millis = BigDecimal.valueOf(System.currentTimeMillis());
        BigDecimal divisor = BigDecimal.valueOf(1000L);
        return String.valueOf(millis.divide(divisor, 6, BigDecimal.ROUND_DOWN));
    }

    public static List<WidgetDataItems> getWidgetDataItemList(Gson gson, WidgetDataItems widgetDataItems) {
        List<WidgetDataItems> widgetDataItemsList;
        // Reads the "children" array from the item's raw Gson tree rather than from typed fields,
        // so that raw JSON must already be attached to widgetDataItems.
        JsonArray childrenJsonArray = widgetDataItems.getWidgetDataItemJson().getAsJsonArray("children");

        // The array is written back to text and deserialised as WidgetDataItems[]. Arrays.asList
        // gives a fixed-size list, so callers can set elements but can't add or remove them.
        widgetDataItemsList = Arrays.asList(gson.fromJson(String.valueOf(childrenJsonArray), WidgetDataItems[].class));
        return widgetDataItemsList;
    }

    /**
     * Each corner reads its "app" value through getIntFromString. A missing corner object or a
     * non-numeric value gives 0. Example: {"topLeft": {"app": "12"}} gives topLeft = 12 and the
     * other three corners 0.
     */
    private static Map<String, Integer> handleBannerStylingWithIndividualCorner(JSONObject appStyling) {
        Map<String, Integer> cornerRadiusMap = new HashMap<>();
        JSONObject individualCornerRadius = appStyling.optJSONObject("individualCornerRadius");
        if (individualCornerRadius != null) {
            try {
                JSONObject topLeftJsonObj = individualCornerRadius.optJSONObject(NdnUtils.TOP_LEFT_CORNER);
                int topLeftCorner = 0;
                if (topLeftJsonObj != null) {
                    topLeftCorner = getIntFromString(topLeftJsonObj.optString("app"));
                }

                JSONObject topRightJsonObj = individualCornerRadius.optJSONObject(NdnUtils.TOP_RIGHT_CORNER);
                int topRightCorner = 0;
                if (topRightJsonObj != null) {
                    topRightCorner = getIntFromString(topRightJsonObj.optString("app"));
                }

                JSONObject bottomLeftJsonObj = individualCornerRadius.optJSONObject(NdnUtils.BOTTOM_LEFT_CORNER);
                int bottomLeftCorner = 0;
                if (bottomLeftJsonObj != null) {
                    bottomLeftCorner = getIntFromString(bottomLeftJsonObj.optString("app"));
                }

                JSONObject bottomRightJsonObj = individualCornerRadius.optJSONObject(NdnUtils.BOTTOM_RIGHT_CORNER);
                int bottomRightCorner = 0;
                if (bottomRightJsonObj != null) {
                    bottomRightCorner = getIntFromString(bottomRightJsonObj.optString("app"));
                }

                // All four keys are written together only after every corner has been read. An
                // exception before this point leaves the map empty, not partly filled.
                cornerRadiusMap.put(NdnUtils.TOP_LEFT_CORNER, topLeftCorner);

                cornerRadiusMap.put(NdnUtils.TOP_RIGHT_CORNER, topRightCorner);

                cornerRadiusMap.put(NdnUtils.BOTTOM_RIGHT_CORNER, bottomRightCorner);

                cornerRadiusMap.put(NdnUtils.BOTTOM_LEFT_CORNER, bottomLeftCorner);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cornerRadiusMap;
    }

    /**
     * Whitespace-only text counts as empty, unlike TextUtils.isEmpty, which the class uses
     * elsewhere: "  " is empty here.
     */
    public static boolean isEmpty(String inputString) {
        return inputString == null || inputString.trim().length() == 0;
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array. A bare value such as "42"
     * or "\"a\"" fails both and returns false.
     */
    public static boolean isJSONValid(String jsonInString) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true as soon as an active network exists; getActiveNetworkInfo returning null is
        // the only case reported as offline.
        return networkInfo != null;
    }

    /**
     * Always returns a non-null Throwable, never the original, so callers can pass the result
     * straight to a logger.
     */
    public static Throwable logError(Throwable throwable) {
        try {
            if (throwable != null && throwable.getStackTrace().length != 0) {
                String message = throwable.getMessage();
                StackTraceElement[] stackTrace = throwable.getStackTrace();
                String className = throwable.getClass().getCanonicalName();
                // Example message: "NDN-Error : boom : java.lang.IllegalStateException : "
                // followed by the top stack frame. The top frame is included because it gives the
                // throw site without the full trace.
                String errorText = "NDN-Error : " + message + " : " + className + " : " + stackTrace[0];
                Throwable loggedError = new Throwable(errorText);
                // Copying the original stack trace makes the new Throwable point at the original
                // throw site, not at this method.
                loggedError.setStackTrace(throwable.getStackTrace());
                return loggedError;
            } else {
                return new Throwable("No error logged");
            }
        } catch (Exception e) {
            Throwable noError = new Throwable("No error logged");
            return noError;
        }
    }

    /**
     * Lays the text out at the given pixel width with no extra line spacing and no font padding,
     * and returns the total height in pixels. textSize is passed to TextPaint in pixels.
     */
    public static int method1UsingTextPaintAndStaticLayout(CharSequence text, int textSize, int width, int maxLines) {
        TextPaint myTextPaint = new TextPaint();
        myTextPaint.setAntiAlias(true);
        myTextPaint.setTextSize(textSize);

        StaticLayout myStaticLayout = new StaticLayout(text, myTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return myStaticLayout.getHeight();
    }

    /**
     * Each put* method opens the preferences on demand from the given context. If that fails
     * because the context is null, the write is dropped silently. apply() saves in the background,
     * so the value can be read back at once but may not yet be on disk.
     */
    public static void putBoolean(String key, boolean value, Context context) {
        if (sharedPreferences == null) {
            getSharePrefObj(context);
        }

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static void putFloat(String key, float value, Context context) {
        if (sharedPreferences == null) {
            getSharePrefObj(context);
        }

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    /**
     * Returns the shared preferences after the write, or null when they could not be opened.
     */
    public static SharedPreferences putInt(String key, int value, Context context) {
        if (sharedPreferences == null) {
            getSharePrefObj(context);
        }

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }

        return sharedPreferences;
    }

    public static void putLong(String key, long value, Context context) {
        if (sharedPreferences == null) {
            getSharePrefObj(context);
        }

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static void putString(String key, String value, Context context) {
        if (sharedPreferences == null) {
            getSharePrefObj(context);
        }

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static void putStringSet(String key, Set<String> value, Context context) {
        if (sharedPreferences == null) {
            getSharePrefObj(context);
        }

        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(key, value);
            editor.apply();
        }
    }

    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density);
    }

    /**
     * Rebuilds each item's raw JsonObject, and its params' JsonObject, by serialising the typed
     * object with Gson and parsing the text back. The raw trees then match the current field
     * values. Null items are skipped.
     */
    public static void reAssigningWidgetDataItems(Gson gson, List<WidgetDataItems> widgetDataItemsList) {
        for (int j = 0; j < widgetDataItemsList.size(); j++) {
            WidgetDataItems childItem = widgetDataItemsList.get(j);
            if (childItem != null) {
                JsonParser parser = new JsonParser();
                String widgetDataItemStr = gson.toJson(childItem);
                String widgetDataItemParamStr = gson.toJson(childItem.getWidgetDataItemParams());
                if (!TextUtils.isEmpty(widgetDataItemStr)) {
                    // The cast assumes the serialised item is a JSON object, which holds for a
                    // non-null Java object written by Gson.
                    JsonObject widgetDataItemJsonObj = (JsonObject) parser.parse(widgetDataItemStr);
                    childItem.setJsonObject(widgetDataItemJsonObj);
                }

                // The params object is checked for null first: gson.toJson(null) gives the text
                // "null", which isn't empty, and parsing it would not give a JsonObject.
                if (childItem.getWidgetDataItemParams() != null && !TextUtils.isEmpty(widgetDataItemParamStr)) {
                    JsonObject widgetDataItemParamJsonObj = (JsonObject) parser.parse(widgetDataItemParamStr);
                    childItem.getWidgetDataItemParams().setJsonObject(widgetDataItemParamJsonObj);
                }
            }
        }
    }

    /**
     * Like clear, it does nothing until the preferences have been opened by getSharePrefObj or a
     * put* call.
     */
    public static void remove(String key) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Building on the card's current shape model keeps its other attributes and replaces only the
     * four corners. The radii are in pixels, so dp values must be converted first.
     */
    public static void setCardAllCornerRadius(MaterialCardView cardView, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        ShapeAppearanceModel roundedBorder = cardView.getShapeAppearanceModel().toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, topLeft)
                .setTopRightCorner(CornerFamily.ROUNDED, topRight)
                .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeft)
                .setBottomRightCorner(CornerFamily.ROUNDED, bottomRight).build();
        cardView.setShapeAppearanceModel(roundedBorder);
    }

    /**
     * Font names starting with "Inter" or "inter" go to NdnFontStyler with the requested style.
     * For any other name, the branches below end up applying the regular Inter font resource. A
     * null context returns early, leaving the typeface unchanged.
     */
    public static void setFontFamily(Context context, TextView widget, String fontName, int fontStyle) {
        if (context == null) {
            return;
        }
        if((fontName.startsWith("Inter") || fontName.startsWith("inter"))) {
            NdnFontStyler.setFont(context, widget, fontStyle, fontName);
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            widget.setTypeface(ResourcesCompat.getFont(context, R.font.inter_regular_ttf));
        } else {
            widget.setTypeface(ResourcesCompat.getFont(context, R.font.inter_regular_ttf));
        }
    }

    /**
     * The radius argument is parsed and used as the gradient angle, so it takes the same values as
     * getGradientColorOrientation. If either colour can't be parsed, the view's background is left
     * unchanged.
     */
    public static void setGradientDrawable(View holderView, String startColor, String endColor, String radius) {
        int angle = NdnUtils.getIntFromString(radius);

        if (!(startColor.startsWith("#"))) {
            startColor = "#" + startColor;
        }
        if (!(endColor.startsWith("#"))) {
            endColor = "#" + endColor;
        }

        GradientDrawable.Orientation gradientColorOrientation = NdnUtils.getGradientColorOrientation(angle);

        try {
            int[] colors = new int[]{
                    Color.parseColor(startColor),
                    Color.parseColor(endColor)
            };
            GradientDrawable gd = new GradientDrawable(gradientColorOrientation, colors);
            holderView.setBackground(gd);
        } catch (Exception ignored) {

        }
    }

    /**
     * Setting the params back on the view is what makes the new margins take effect. The params
     * object is changed in place, so sharing it between views gives all of them these margins.
     */
    public static void setMargin(TextView textView, int left, int top, int right, int bottom, RelativeLayout.LayoutParams paramsRecommendation){
        paramsRecommendation.setMargins(left, top, right, bottom);
        textView.setLayoutParams(paramsRecommendation);
    }

    /**
     * "right" maps to END and "center" to CENTER_HORIZONTAL. "top" sets TOP alone, which also
     * drops any horizontal gravity. Null or any other value gives START. The literal is on the
     * left of equals, so null is handled.
     */
    public static void setRelativeLayoutAlignment(RelativeLayout rlLayout, String horizontalAlignment) {
        if ("right".equals(horizontalAlignment)) {
            rlLayout.setGravity(Gravity.END);
        } else if ("center".equals(horizontalAlignment)) {
            rlLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if ("top".equals(horizontalAlignment)) {
            rlLayout.setGravity(Gravity.TOP);
        } else {
            rlLayout.setGravity(Gravity.START);
        }
    }

    /**
     * Null or empty text gets the dark default "#001325", the same value as
     * FALLBACK_SEPARATOR_COLOR. A missing '#' is added. A colour that can't be parsed leaves the
     * current text colour unchanged.
     */
    public static void setTextColor(TextView txtWidget, String color) {
        boolean isColorPresent = !TextUtils.isEmpty(color);
        try {
            if (isColorPresent) {
                txtWidget.setTextColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color)));
            } else {
                txtWidget.setTextColor(Color.parseColor("#001325"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Letter spacing in ems is the spacing value divided by the character length when that length
     * is positive: "2" over "10" gives 0.2. A length of zero or less uses the raw value. A result
     * of 0 leaves the current spacing unchanged.
     */
    public static void setTextLetterSpacing(TextView widget, String spacingValue, String charLength) {
        float len = NdnUtils.getFloatFromString(charLength);
        try {
            float spacing;

            if (len > 0) {
                spacing = NdnUtils.getFloatFromString(spacingValue) / len;
            } else {
                spacing = NdnUtils.getFloatFromString(spacingValue);
            }

            if (spacing != 0.0f) {
                widget.setLetterSpacing(spacing);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * rawValue is in dp and is truncated before conversion: "4.8" becomes 4 dp, which is 8 px at
     * density 2. That is added as extra spacing with a multiplier of 1. A result of 0 leaves the
     * spacing unchanged.
     */
    public static void setTextLineSpacing(TextView widget, String rawValue) {
        if (widget == null) {
            return;
        }
        int spacingDp = NdnUtils.convertDpToPx((int) NdnUtils.getFloatFromString(rawValue));
        if (spacingDp != 0.0f) {
            widget.setLineSpacing(spacingDp, 1);
        }
    }

    /**
     * Values that are 0, negative or not numbers become one line. The end ellipsis is set in every
     * case, so text longer than the limit always ends with "…".
     */
    public static void setTextMaxLine(TextView widget, String rawValue) {
        int maxLine = NdnUtils.getIntFromString(rawValue);
        if (maxLine > 0) {
            widget.setMaxLines(maxLine);
        } else {
            widget.setMaxLines(1);
        }
        widget.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Sizes are applied in dp, not sp, so the system font-scale setting doesn't enlarge them.
     * Zero, negative or non-numeric input leaves the current size.
     */
    public static void setTextSize(TextView widget, String rawValue) {
        float textSize = NdnUtils.getFloatFromString(rawValue);
        if (textSize > 0) {
            widget.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    /**
     * Same mapping as setRelativeLayoutAlignment, except that there is no "top" case, so "top"
     * falls through to START here.
     */
    public static void setTextViewAlignment(TextView txtWidget, String horizontalAlignment) {
        if ("right".equals(horizontalAlignment)) {
            txtWidget.setGravity(Gravity.END);
        } else if ("center".equals(horizontalAlignment)) {
            txtWidget.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            txtWidget.setGravity(Gravity.START);
        }
    }

    /**
     * Overload that uses the value directly as em letter spacing, without dividing by a character
     * length. A result of 0 leaves the current spacing unchanged.
     */
    public static void setTextLetterSpacing(TextView widget, String spacingValue) {
        float spacing = NdnUtils.getFloatFromString(spacingValue);
        if (spacing != 0.0f) {
            widget.setLetterSpacing(spacing);
        }
    }

    public static void sop(String log) {
    }

    /**
     * Defaults used when styling values are missing. FALLBACK_VISIBILITY is the string "false",
     * not a boolean, so it must be compared as text.
     */
    public static final String FALLBACK_VISIBILITY = "false";
    public static final String FALLBACK_SEPARATOR_COLOR = "#001325";
    public static final int FALLBACK_SEPARATOR_HEIGHT = 1;
    public static final String FALLBACK_SEPARATOR_ENDPOINTS = "square";
    public static final String FALLBACK_COLOR_TRANSPARENT = "#00000000";
    public static final String FALLBACK_TRAILING_ICON_TYPE = "arrow";
    public static final String FALLBACK_COLOR = "#FFFFFF";
    public static final int FALLBACK_MAX_LINES = 1;
    /**
     * Boxed Double with the value 0.0, i.e. fully transparent if used as an alpha. Unboxing it is
     * always safe, because the constant is never null.
     */
    public static final Double FALLBACK_ALPHA = 0.0d;
    public static final int FALLBACK_GRADIENT_ANGLE = 90;
}
