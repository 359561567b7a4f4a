/*
 * Adapts an offer JSON object to the ActionableItem interface used by the dynamic home page. Image
 * size, title, description, clickability and the two-column flag are read from the offer JSON with
 * defaults. Most other interface methods return fixed empty values, and widget type and brand id
 * go through ItemHelper. The action is ActionType.Offer, with the asset id (the offer id) as
 * action data.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ItemHelper;

import org.json.JSONObject;

public class Offer extends com.fsn.nykaa.model.objects.Offer implements ActionableItem {
    public Offer(JSONObject jtem) {
        super(jtem);
    }

    @Override
    public String getTileId() {
        return getTitle();
    }

    @Override
    public double getHeightToWidthAspectRatio() {
        // Both sizes default to 720, so missing sizes give 1.0. Double division does not throw, so
        // a JSON width of 0 gives Infinity, or NaN when the height is also 0.
        return getItemImageHeight() / getItemImageWidth();
    }

    public void setItemImageUrl(float widgetwidth) {}

    public double getItemImageWidth() {
        return offer.optDouble("image_width", 720);
    }

    public double getItemImageHeight() {
        return offer.optDouble("image_height", 720);
    }


    @Override
    public String getTitle() {
        return offer.optString("title", "");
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
        return offer.optString("description", "");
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




    public boolean isClickable() {
        // Only the integer 1 counts; a missing field or any other value gives false.
        return offer.optInt("clickable_banner", 0) == 1;
    }

    public boolean isTwoColumnOffer() {
        return offer.optInt("vertical_banner", 0) == 1;
    }

    @Override
    public ActionType getActionType() {
        return ActionType.Offer;
    }

    @Override
    public String getActionData() {
        return getAssetId();
    }



    @Override
    public String getItemImageUrl() {
        // A two-column offer prefers its vertical image and falls back to banner_image_url when
        // that field is empty or missing.
        if(isTwoColumnOffer()) {
            String url = offer.optString("vertical_banner_image_android", "");
            if (url.length() > 0) return url;
        }
        return  offer.optString("banner_image_url", "");
    }

}
