package com.fsn.nykaa.dynamichomepage.model;

import android.text.TextUtils;

import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One item (child) of a home page widget: its own type, position and ids, the child images it
 * holds, and its parameters (texts, image, link). Items of a product list carry a product instead
 * of parameters; that product is not part of the JSON form.
 */
public class WidgetItem implements ActionableItem {

    /**
     * The kind of item a widget holds: a widget keeps only the items of its allowed kind. Any key
     * not listed, and an absent key, is DefaultChild.
     */
    public enum ChildType {
        DefaultChild("DEFAULT_CHILD"),
        Text("TEXT_GRID_CHILD"),
        BannerChild("CAROUSEL_CHILD"),
        SlidingTextChild("SLIDING_TEXT_CHILD"),
        ProductDataListItem("PRODUCT_DATA_LIST_ITEM");

        private final String serverKey;

        ChildType(String serverKey) {
            this.serverKey = serverKey;
        }

        public static ChildType parseServerKey(String key) {
            if (key != null) {
                for (ChildType type : values()) {
                    if (type.serverKey.equalsIgnoreCase(key)) {
                        return type;
                    }
                }
            }
            return DefaultChild;
        }
    }

    @Expose
    @SerializedName("wtype")
    private String widgetItemType;

    @Expose
    @SerializedName("positionInParent")
    private String position;

    @Expose
    @SerializedName("wid")
    private String id;

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    @Expose
    @SerializedName("children")
    private List<WidgetItemImage> items;

    @Expose
    @SerializedName("parameters")
    private WidgetItemParameters parameters;

    private Product productParameter;

    /** Height over width set by the widget's aspect ratio; 0 keeps the image's own ratio. */
    private float overriddenAspectRatio;

    /** The image URL sized for the widget's column width, once set. */
    private String itemImageUrl;

    private int carouselItemPosition;

    public void setWidgetItemType(String widgetItemType) {
        this.widgetItemType = widgetItemType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<WidgetItemImage> getItems() {
        return items;
    }

    public void setItems(List<WidgetItemImage> items) {
        this.items = items;
    }

    public WidgetItemParameters getParameters() {
        return parameters;
    }

    public void setParameters(WidgetItemParameters parameters) {
        this.parameters = parameters;
    }

    public Product getProductParameter() {
        return productParameter;
    }

    public void setProductParameter(Product productParameter) {
        this.productParameter = productParameter;
    }

    public void setOverriddenAspectRatio(float overriddenAspectRatio) {
        this.overriddenAspectRatio = overriddenAspectRatio;
    }

    /** Sizes the item's image URL for a widget column of the given width (percent of the screen). */
    public void setItemImageUrl(float widgetWidth) {
        ImageSource image = parameters != null ? parameters.getImage() : null;
        if (image != null && !TextUtils.isEmpty(image.getUrl())) {
            itemImageUrl = NKUtils.resizeImageUrlByWidth(image.getUrl(), widgetWidth);
        }
    }

    public int getCarouselItemPosition() {
        return carouselItemPosition;
    }

    public void setCarouselItemPosition(int carouselItemPosition) {
        this.carouselItemPosition = carouselItemPosition;
    }

    /** "primary", "secondary" or another section; "tertiary" when the item has no parameters. */
    public String getCarouselSection() {
        if (parameters != null && parameters.getCarouselSection() != null) {
            return parameters.getCarouselSection();
        }
        return "tertiary";
    }

    /** "yes" when the item may be shuffled within its section; "no" when not set. */
    public String getRandomize() {
        if (parameters != null && parameters.getRandomize() != null) {
            return parameters.getRandomize();
        }
        return "no";
    }

    public String getRemoteAppLink() {
        return parameters != null ? parameters.getRemoteAppLink() : null;
    }

    public void setType(String type) {
        if (parameters != null) {
            parameters.setType(type);
        }
    }

    public void setLinkData(String linkData) {
        if (parameters != null) {
            parameters.setLinkData(linkData);
        }
    }

    public void setTileId(String tileId) {
        if (parameters != null) {
            parameters.setTileId(tileId);
        }
    }

    @Override
    public ActionType getActionType() {
        if (parameters == null) {
            return ActionType.None;
        }
        // The remote override writes the constant's name (e.g. "Brand"); the server writes its key.
        for (ActionType actionType : ActionType.values()) {
            if (actionType.name().equals(parameters.getType())) {
                return actionType;
            }
        }
        return ActionType.parseServerKey(parameters.getType());
    }

    @Override
    public String getActionData() {
        return parameters != null ? parameters.getLinkData() : null;
    }

    @Override
    public String getAssetId() {
        return id;
    }

    @Override
    public String getBrandId() {
        return getActionType() == ActionType.Brand ? getActionData() : "";
    }

    @Override
    public String getItemDescription() {
        return parameters != null ? parameters.getSubDescription() : "";
    }

    @Override
    public String getSourceType() {
        return parameters != null ? parameters.getSourceType() : null;
    }

    @Override
    public String getSubtitle() {
        return parameters != null ? parameters.getDescription() : "";
    }

    @Override
    public String getTileId() {
        return parameters != null ? parameters.getTileId() : null;
    }

    @Override
    public String getTitle() {
        return parameters != null ? parameters.getTitle() : "";
    }

    @Override
    public String getTitleDiscount() {
        return parameters != null ? parameters.getTitleDiscount() : "";
    }

    @Override
    public String getTitleOrder() {
        return parameters != null ? parameters.getTitleOrder() : "";
    }

    @Override
    public String getTitlePlain() {
        return parameters != null ? parameters.getTitlePlain() : "";
    }

    @Override
    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public ChildType getWidgetType() {
        return ChildType.parseServerKey(widgetItemType);
    }

    @Override
    public int getYoutubeVideoLikes() {
        return parameters != null ? parseCount(parameters.getYoutubeVideoLikes()) : 0;
    }

    @Override
    public int getYoutubeVideoViews() {
        return parameters != null ? parseCount(parameters.getYoutubeVideoViews()) : 0;
    }

    @Override
    public double getHeightToWidthAspectRatio() {
        if (overriddenAspectRatio > 0) {
            return overriddenAspectRatio;
        }
        ImageSource image = parameters != null ? parameters.getImage() : null;
        return image != null ? image.getHeightToWidthAspectRatio() : 1.0;
    }

    @Override
    public String getItemImageUrl() {
        if (!TextUtils.isEmpty(itemImageUrl)) {
            return itemImageUrl;
        }
        ImageSource image = parameters != null ? parameters.getImage() : null;
        return image != null ? image.getUrl() : "";
    }

    private static int parseCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        try {
            return Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
