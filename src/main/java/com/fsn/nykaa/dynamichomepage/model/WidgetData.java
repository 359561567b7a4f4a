/*
 * Gson model of a widget's server payload: an image source, a list of children, display
 * parameters, an id, a position and a type string. The type string is parsed into the nested
 * WidgetType enum each time getWidgetType is called, and Widget relies on that result to choose
 * its component and child kinds. getItems and getParameters print a stack trace when their key was
 * missing, but still return null. The list size limits are parsed from the parameters and default
 * to 0.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class WidgetData {

    /**
     * Each constant keeps its server key, but parseServerKey maps keys back through its own
     * switch, so a new constant needs both its constructor key and a matching case.
     */
    public enum WidgetType {
        Grid("COLUMN_GRID"),
        Banner("CAROUSEL"),
        Slider("SLIDING_WIDGET"),
        FullWidthImage("IMAGE"),
        TextGrid("TEXT_GRID"),
        RecentlyViewed("RECENTLY_VIEWED"),
        PushHint("PUSH_OPT"),
        Reward("GUEST_REWARD_LOGIN"),
        InFocus("IN_FOCUS"),
        SplitBanner("SPLIT_BANNERS"),
        FetchProductList("FETCH_PRODUCT_LIST"),
        APP_CONFIG("APP_CONFIG"),
        CustomGrid("CUSTOM_GRID"),
        CustomHeader("CUSTOM_HEADER"),
        CustomInFocus("CUSTOM_IN_FOCUS"),
        CustomInfocusGrid("CUSTOM_INFOCUS_GRID"),
        SlidingText("SLIDING_TEXT"),
        SlidingTextChild("SLIDING_TEXT_CHILD"),
        ProductDataListWidget("PRODUCT_DATA_LIST_WIDGET"),
        ProductDataListItem("PRODUCT_DATA_LIST_ITEM"),
        ENTRY_CONFIG("ENTRY_CONFIG"),
        DATA_WIDGET("DATA_WIDGET"),
        ;

        private String serverKey;

        WidgetType(String serverKey) {
            this.serverKey = serverKey;
        }

        /**
         * Null or unrecognized keys, for example "FOO", return Banner. SLIDING_TEXT_CHILD and
         * PRODUCT_DATA_LIST_ITEM have no case, so they also return Banner.
         */
        public static WidgetType parseServerKey(String serverKey) {

            if (serverKey != null) {

                switch (serverKey) {

                    case "COLUMN_GRID" :
                        return WidgetType.Grid;

                    case "TEXT_GRID" :
                        return WidgetType.TextGrid;

                    case "CAROUSEL" :
                        return WidgetType.Banner;

                    case "SLIDING_WIDGET" :
                        return WidgetType.Slider;

                    case "IMAGE" :
                        return WidgetType.FullWidthImage;

                    case "RECENTLY_VIEWED" :
                        return WidgetType.RecentlyViewed;

                    case "PUSH_OPT" :
                        return WidgetType.PushHint;

                    case "GUEST_REWARD_LOGIN" :
                        return WidgetType.Reward;

                    case "IN_FOCUS" :
                        return WidgetType.InFocus;

                    case "SPLIT_BANNERS":
                        return WidgetType.SplitBanner;

                    case "FETCH_PRODUCT_LIST" :
                        return WidgetType.FetchProductList;

                    case "APP_CONFIG":
                        return WidgetType.APP_CONFIG;

                    case "CUSTOM_GRID":
                        return WidgetType.CustomGrid;

                    case "CUSTOM_IN_FOCUS":
                        return WidgetType.CustomInFocus;

                    case "CUSTOM_INFOCUS_GRID":
                        return WidgetType.CustomInfocusGrid;

                    case "CUSTOM_HEADER":
                        return WidgetType.CustomHeader;

                    case "SLIDING_TEXT":
                        return WidgetType.SlidingText;

                    case "PRODUCT_DATA_LIST_WIDGET":
                        return WidgetType.ProductDataListWidget;
                    case "ENTRY_CONFIG":
                        return WidgetType.ENTRY_CONFIG;
                    case "DATA_WIDGET":
                        return WidgetType.DATA_WIDGET;

                    default:
                        return WidgetType.Banner;

                }
            }

            return WidgetType.Banner;
        }

        public String getServerKey() {
            return serverKey;
        }
    }


    /**
     * Package-private, unlike the other fields, and filled from the "source" key.
     */
    @Expose
    @SerializedName("source")
    ImageSource image;

    @Expose
    @SerializedName("children")
    private List<WidgetItem> items;

    @Expose
    @SerializedName("parameters")
    WidgetParameters parameters;

    @Expose
    @SerializedName("wid")
    private String id;

    @Expose
    @SerializedName("positionInParent")
    private String position;

    @Expose
    @SerializedName("wtype")
    private String type;

    public String getId() {
        return id;
    }

    public ImageSource getImage() {
        return image;
    }

    /**
     * The exception is thrown and caught at once only to log the missing key; null is still
     * returned, which is why Widget.count checks for it.
     */
    public List<WidgetItem> getItems() {
        //should never be null.
        if (items == null) {
            try {
                Exception e = new Exception("Missing Widget children key");
                throw e;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return items;
    }

    /**
     * As with getItems, a missing key is only logged and null is returned.
     */
    public WidgetParameters getParameters() {
        //should never be null.
        if (parameters == null) {
            try {
                Exception e = new Exception("Missing Widget parameters key");
                throw e;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return parameters;
    }

    public String getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public WidgetType getWidgetType() {
        // Parsed again on each call rather than cached; a null type yields Banner.
        WidgetType widgetType = WidgetType.parseServerKey(type);

        return widgetType;
    }

    public void setItems(List<WidgetItem> items) {
        this.items = items;
    }

    public void setParameters(WidgetParameters parameters) {
        this.parameters = parameters;
    }

    public void setWidgetType(String widgetType) {
        this.type = widgetType;
    }

    /**
     * Returns 0 when parameters or the limit string is null or empty; otherwise the string is
     * parsed with Integer.parseInt.
     */
    public int getMinListSize() {
        int count = 0;

        if (parameters != null && parameters.getMinLimit() != null && parameters.getMinLimit().length() > 0) {
            count = Integer.parseInt(parameters.getMinLimit());
        }

        return count;
    }

    /**
     * Same parsing and 0 default as getMinListSize, applied to the maximum limit.
     */
    public int getMaxListSize() {
        int count = 0;

        if (parameters != null && parameters.getMaxLimit() != null && parameters.getMaxLimit().length() > 0) {
            count = Integer.parseInt(parameters.getMaxLimit());
        }

        return count;
    }
}
