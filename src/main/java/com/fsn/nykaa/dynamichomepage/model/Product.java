/*
 * Adapts a product to ActionableItem for the home page, reusing the name, description, id and
 * image URL of the base product class. Image size is fixed at 720 by 720, so the aspect ratio is
 * always 1.0. Widget type and brand id go through ItemHelper, and the action is ActionType.Product
 * with the product id as data. The remaining interface methods return empty strings, null or zero.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ItemHelper;

import org.json.JSONObject;

public class Product extends com.fsn.nykaa.model.objects.Product implements ActionableItem {

    public Product(JSONObject jtem) {
        super(jtem);
    }

    @Override
    public String getTileId() {
        return getTitle();
    }


    @Override
    public double getHeightToWidthAspectRatio() {
        // Both sizes are fixed at 720, so this is always 1.0.
        return getItemImageHeight() / getItemImageWidth();
    }

    public void setItemImageUrl(float widgetwidth) {}

    public double getItemImageWidth() {
        return 720;
    }

    public double getItemImageHeight() {
        return 720;
    }



    @Override
    public String getTitle() {
        // The tile id also resolves to the product name through getTitle.
        return getName();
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
        return getProductDescription();
    }

    @Override
    public String getAssetId() {
        return getId();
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
        return ActionType.Product;
    }

    @Override
    public String getActionData() {
        return getAssetId();
    }

    @Override
    public String getItemImageUrl() {
        return getImageUrl();
    }

}
