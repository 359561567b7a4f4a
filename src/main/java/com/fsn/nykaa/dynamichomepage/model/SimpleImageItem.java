/*
 * An ActionableItem built only from constructor values, with no JSON behind it: title, action
 * name, aspect ratio, image URL and action type are set once. getTileId returns the title, while
 * getAssetId and getActionData both return actionName, so the action type decides how that name is
 * used. Other methods return fixed empty, null or zero values, with widget type and brand id
 * coming from ItemHelper.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ItemHelper;

public class SimpleImageItem implements ActionableItem {
    public static final String ALL_OFFERS = "allOffers";

    String title;
           String actionName;
           String imageUrl;
           double aspectRatio;
           ActionType actionType;


    /**
     * Argument order is title, actionName, aspectRatio, imageUrl, actionType. aspectRatio is later
     * returned unchanged as height over width, with no check for zero or negative values.
     */
    public SimpleImageItem(String title, String actionName, double aspectRatio, String imageUrl, ActionType actionType) {
        super();
        this.actionName = actionName;
        this.title = title;
        this.aspectRatio = aspectRatio;
        this.imageUrl = imageUrl;
        this.actionType = actionType;
    }

    @Override
    public String getTileId() {
        return getTitle();
    }

    @Override
    public double getHeightToWidthAspectRatio() {
        return aspectRatio;
    }

    public void setItemImageUrl(float widgetwidth) {}


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return "";
    }




    @Override
    public String getTitleDiscount() {
        return "";
    }

    @Override
    public String getTitlePlain() {
        return "";
    }


    @Override
    public WidgetItem.ChildType getWidgetType() {
        return WidgetItem.ChildType.parseServerKey("");
    }

    public String getWidgetTypeString() {
        return ItemHelper.widgetTypeString(this);
    }

    public String getCarouselSection() {
        return "tertiary";
    }

    public String getRandomize() {
        return "";
    }

    @Override
    public String getBrandId() {
        return ItemHelper.brandId(this);
    }

    public String getYoutubeVideoId() {
        return null;
    }

    @Override
    public String getSourceType() {
        return null;
    }
    @Override
    public int getYoutubeVideoViews() {
        return 0;
    }

    @Override
    public int getYoutubeVideoLikes() {
        return 0;
    }


    @Override
    public String getItemDescription() {
        return "";
    }

    @Override
    public String getAssetId() {
        // The action name serves as the asset id, so getActionData returns it as well.
        return actionName;
    }

    @Override
    public String getTitleOrder() {
        return "";
    }

    @Override
    public String getTransactionId() {
        return "";
    }


    @Override
    public ActionType getActionType() {
        return actionType;
    }

    @Override
    public String getActionData() {
        return getAssetId();
    }


    @Override
    public String getItemImageUrl() {
        return imageUrl;
    }

}
