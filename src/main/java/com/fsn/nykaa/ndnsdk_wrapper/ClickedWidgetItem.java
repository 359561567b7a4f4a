/*
 * Wraps a clicked-widget record from the NDN SDK so it can be handled as an ActionableItem. The
 * constructor caches the item params once. Each getter that reads those params returns a neutral
 * value when they are null: an empty string, ActionType.None or 0. The transaction id and widget
 * type are read from the clicked data itself. The image URL, aspect ratio, asset id and source
 * type are fixed empty or zero values.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.text.TextUtils;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ItemHelper;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;

public class ClickedWidgetItem implements ActionableItem {

    private ClickedWidgetData clickedWidgetData;
    private WidgetDataItemParams widgetItemParams;

    /**
     * clickedWidgetData must not be null, because getWidgetItemParams is called on it at once. The
     * params it returns may be null, and the getters check for that.
     */
    public ClickedWidgetItem(ClickedWidgetData clickedWidgetData) {
        this.clickedWidgetData = clickedWidgetData;
        widgetItemParams = clickedWidgetData.getWidgetItemParams();
    }

    @Override
    public ActionType getActionType() {
        // A null params object maps to None. Otherwise the server's app link type string is parsed
        // into an ActionType.
        return widgetItemParams == null ? ActionType.None : ActionType.parseServerKey(widgetItemParams.getAppLinktype());
    }

    @Override
    public String getTransactionId() {
        return clickedWidgetData.getTransactionId();
    }

    @Override
    public String getTileId() {
        return widgetItemParams == null ? "" : widgetItemParams.getTileId();
    }

    @Override
    public String getBrandId() {
        // The brand id is not read from the params. It is worked out by ItemHelper from this whole
        // item.
        return ItemHelper.brandId(this);
    }

    @Override
    public String getTitle() {
        return widgetItemParams == null ? "" : widgetItemParams.getTitle();
    }

    @Override
    public String getSubtitle() {
        return widgetItemParams == null ? "" : widgetItemParams.getDescription();
    }

    @Override
    public String getItemDescription() {
        return widgetItemParams == null ? "" : widgetItemParams.getSubDescription();
    }

    @Override
    public String getActionData() {
        return widgetItemParams == null ? "" : widgetItemParams.getAppLinkData();
    }

    @Override
    public String getItemImageUrl() {
        return "";
    }

    @Override
    public double getHeightToWidthAspectRatio() {
        return 0;
    }

    @Override
    public String getAssetId() {
        return "";
    }

    @Override
    public String getSourceType() {
        return "";
    }

    @Override
    public WidgetItem.ChildType getWidgetType() {
        // This reads the child item type from clickedWidgetData directly, with no params check, so
        // it still works when the params are null.
        return WidgetItem.ChildType.parseServerKey(clickedWidgetData.getChildItemType());
    }

    @Override
    public int getYoutubeVideoViews() {
        // A null or empty string gives 0. A non-numeric string such as "1.2k" makes
        // Integer.parseInt throw NumberFormatException to the caller.
        if (widgetItemParams != null && !TextUtils.isEmpty(widgetItemParams.getYoutube_video_views())) {
            return Integer.parseInt(widgetItemParams.getYoutube_video_views());
        }
        return 0;
    }

    @Override
    public int getYoutubeVideoLikes() {
        // Likes follow the same rule as views. Null or empty gives 0, and any other value must
        // parse as an int.
        if (widgetItemParams != null && !TextUtils.isEmpty(widgetItemParams.getYoutube_video_likes())) {
            return Integer.parseInt(widgetItemParams.getYoutube_video_likes());
        }
        return 0;
    }

    @Override
    public String getTitleOrder() {
        return widgetItemParams == null ? "" : widgetItemParams.getTitleOrder();
    }

    @Override
    public String getTitleDiscount() {
        // The null check uses the cached params, while the value is read by fetching the params
        // again from clickedWidgetData.
        return widgetItemParams == null ? "" : clickedWidgetData.getWidgetItemParams().getTitleDiscount();
    }

    @Override
    public String getTitlePlain() {
        return widgetItemParams == null ? "" : widgetItemParams.getTitlePlain();
    }
}
