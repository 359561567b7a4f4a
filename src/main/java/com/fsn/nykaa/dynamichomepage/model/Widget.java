/*
 * Adapts one home-page widget, read from server JSON by Gson, to the ComponentModel interface that
 * the page renders. Most getters read from the nested WidgetData and its parameters, and many
 * assume both are present. After deserialization, initialise() works out a column width percentage
 * and an image aspect ratio. It then resizes the full-width image, applies remote-config link
 * overrides to each child, and drops children whose kind does not fit the widget. randomCarousel()
 * can then reorder the surviving children, shuffling the ones marked for randomizing while fixed
 * ones keep their slots.
 */
package com.fsn.nykaa.dynamichomepage.model;

import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Widget extends ComponentModel {

    @Expose
    @SerializedName("widget_data")
    private WidgetData data;

    @Expose
    @SerializedName("inventory_id")
    private String id;

    @Expose
    @SerializedName("inventory_name")
    private String name;

    @Expose
    @SerializedName("position")
    private String originalParentPosition;

    /**
     * Excluded from Gson in both directions, so it starts empty and is filled only by
     * setFullWidthImageSource or the two setters; while it is empty, getComponentImageSource falls
     * back to the unresized image URL.
     */
    @Expose(deserialize = false, serialize = false)
    private String fullWidthImageUrl = "";


    @Expose
    @SerializedName("inventory_page_data")
    private String pageData;

    @Expose
    @SerializedName("inventory_page_section")
    private String pageSection;

    @Expose
    @SerializedName("inventory_page_type")
    private String pageType;

    @Expose
    @SerializedName("personalization")
    private String personalization;


    // Return the type of the widget's collection of items.
    private WidgetItem.ChildType getAllowedChildType() {
        // The result decides which children survive in initialise; for example a TextGrid widget
        // keeps only Text children.
        WidgetData.WidgetType type = data.getWidgetType();

        switch (type) {
            case Grid:
            case Slider:
                return WidgetItem.ChildType.DefaultChild;

            case TextGrid:
                return WidgetItem.ChildType.Text;

            case Banner:
                return WidgetItem.ChildType.BannerChild;
            case InFocus:
                return WidgetItem.ChildType.DefaultChild;
            case SlidingText:
                return WidgetItem.ChildType.SlidingTextChild;


        }

        // Widget types with no case above, such as FullWidthImage or Reward, also expect
        // DefaultChild children.
        return WidgetItem.ChildType.DefaultChild;
    }

    // If the stringValue arg can be parsed to an integer, then return it. Otherwise,
    // return the integer 1.
    private int getIntegerValue(String stringValue) {
        // The fallback of 1 means input such as "abc" or null makes initialise treat the widget as
        // a single column, giving a width of 100.
        int value = 1;

        try {
            value = Integer.valueOf(stringValue);
        }
        catch (NumberFormatException ex) {
        }

        return value;
    }

    // Set the source of on image that is to be used as a full-width image.
    private void setFullWidthImageSource(float widgetWidth) {
        // widgetWidth is the percentage computed in initialise, and NKUtils turns it into a
        // width-specific image URL; without an image the field stays as it was.
        if (data != null && data.getImage() != null) {
            fullWidthImageUrl = NKUtils.resizeImageUrlByWidth(data.getImage().getUrl(), widgetWidth);
        }
    }



    /**
     * Items whose randomize flag is "yes" (any case) are shuffled, and every other item goes back
     * to its own index in the input. Each fixed item's index is recorded first, and the fixed
     * items are reinserted in ascending index order, so earlier inserts never shift later ones.
     * Example: [A fixed, B yes, C yes, D fixed] gives shuffled [C, B], then A inserted at 0 gives
     * [A, C, B], then D at 3 gives [A, C, B, D]. A null input returns an empty list.
     */
    private List<WidgetItem> setRandomList(List<WidgetItem> childrenItems) {
        List<WidgetItem> items = new ArrayList<>();
        List<WidgetItem> notRandomItems = new ArrayList<>();

        if (childrenItems != null) {
            for (int i = 0; i < childrenItems.size(); i++) {
                if (childrenItems.get(i).getRandomize().equalsIgnoreCase("yes")) {
                    items.add(childrenItems.get(i));
                } else {
                    notRandomItems.add(childrenItems.get(i));
                    childrenItems.get(i).setCarouselItemPosition(i);
                }
            }
            Collections.shuffle(items);
            //insert non-random item to list after the randomization process completed
            for (int j = 0; j < notRandomItems.size(); j++) {
                items.add(notRandomItems.get(j).getCarouselItemPosition(), notRandomItems.get(j));
            }
        }

        return items;
    }

    /**
     * Only runs when the item has a non-empty remote app link and the "home_api_param_override"
     * flag is enabled.
     */
    private void setRemoteConfigOverride(WidgetItem item){
        if(item.getRemoteAppLink()!= null && !item.getRemoteAppLink().equalsIgnoreCase("") && RemoteConfigHelper.isEnabled("home_api_param_override")){
            try {
                // The flag's string value is read as JSON of the form {"data": {<remote link>:
                // {...}}}; malformed JSON is caught below and the item is left unchanged.
                JSONObject object = new JSONObject(RemoteConfigManager.getStringValue("home_api_param_override"));
                JSONObject dataObject = object != null ? object.optJSONObject("data") : null;
                if(dataObject != null){
                    String remoteLink = item.getRemoteAppLink();
                    JSONObject remoteObject = dataObject != null ? dataObject.optJSONObject(remoteLink) : null;
                    if(remoteObject != null) {
                        // Each of the three keys falls back to the item's current value, so a
                        // config entry holding only "tile_id" changes just the tile id.
                        item.setType(remoteObject.optString("app_link_type", item.getActionType().name()));
                        item.setLinkData(remoteObject.optString("app_link_data", item.getActionData()));
                        item.setTileId(remoteObject.optString("tile_id", item.getTileId()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int count() {
        int count = 0;

        // A missing WidgetData or children list counts as zero items.
        if (data != null && data.getItems() != null) {
            count = data.getItems().size();
        }

        return count;
    }

    @Override
    public String getAlgo() {
        return data.getParameters().getAlgo();
    }

    @Override
    public int getAutoScrollSeconds() {
        final int defaultSeconds = 10000;

        // A parsed delay of 0 is replaced by 10000.
        int seconds = NKUtils.parseInt(data.getParameters().getDelayTime());

        return seconds == 0 ? defaultSeconds : seconds;
    }

    @Override
    public int getBGColor() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getBGColor();
        }

        return super.getBGColor();
    }

    public String getColour() {
        return data.getParameters().getColor();
    }

    @Override
    public int getColumnCount() {
        String number = data.getParameters().getNumberOfColumns();

        // A null or empty column count means a single column.
        if (number != null && number.length() > 0) {
            return Integer.parseInt(number);
        }

        return 1;
    }

    @Override
    public String getComponentId() {
        return id;
    }

    @Override
    public float getComponentImageHeightToWidthRatio() {
        if (data.getImage() != null) {
            return data.getImage().getHeightToWidthAspectRatio();
        }

        return 1.f;
    }

    @Override
    public String getComponentImageSource() {
        if (data.getImage() != null) {
            // A resized URL set by initialise or a setter takes priority over the raw source URL.
            return !TextUtils.isEmpty(fullWidthImageUrl) ? fullWidthImageUrl : data.getImage().getUrl();
        }

        return "";
    }

    @Override
    public ComponentModel.ComponentType getComponentType() {
        // PUSH_OPT parses to PushHint, which has no case here, so that widget returns null;
        // callers must allow a null component type.
        WidgetData.WidgetType type = data.getWidgetType();

        switch (type) {
            case Grid:
            case TextGrid:
                return ComponentType.Grid;

            case Banner:
                return ComponentType.Banner;

            case Slider:
                return ComponentType.Slider;

            case FullWidthImage:
                return ComponentType.FullWidthImage;

            case RecentlyViewed:
                return  ComponentType.RecentlyViewed;

            case Reward:
                // Reward widgets render as the guest reward login component.
                return ComponentType.GuestRewardLogin;
            case InFocus:
                return ComponentType.InFocus;
            case SplitBanner:
                return ComponentType.SplitBanner;
            case FetchProductList:
                return ComponentType.FetchProductList;
            case APP_CONFIG:
                return ComponentType.APP_CONFIG;
            case CustomGrid:
                return ComponentType.CustomGrid;
            case CustomInfocusGrid:
                return ComponentType.CustomInfocusGrid;
            case CustomHeader:
                return ComponentType.CustomHeader;
            case CustomInFocus:
                return ComponentType.CustomInFocus;
            case SlidingText:
                return ComponentType.SlidingText;
            case ProductDataListWidget:
                return ComponentType.ProductDataListWidget;
            case ENTRY_CONFIG:
                return ComponentType.ENTRY_CONFIG;
            case DATA_WIDGET:
                return ComponentType.DATA_WIDGET;
            default:
                return null;
        }
    }

    public WidgetData getData() {
        return data;
    }

    @Override
    public ActionableItem getItem(int position) {
        // The position is not range-checked here; callers keep it below count().
        return data.getItems().get(position);
    }

    @Override
    public WidgetParameters.LayoutType getLayoutType() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getLayoutType();
        }

        return super.getLayoutType();
    }

    @Override
    public String getOriginalParentPosition() {
        return originalParentPosition;
    }

    @Override
    public String getPageData() {
        return pageData;
    }

    @Override
    public String getPageSection() {
        return pageSection;
    }

    @Override
    public String getPageType() {
        return pageType;
    }

    public String getPersonalization() {
        return personalization;
    }

    public String getRemoteAppLink(int position) {
        return data.getItems().get(position).getRemoteAppLink();
    }

    @Override
    public String getService() {
        return data.getParameters().getService();
    }

    @Override
    public String getSubTitle() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getSubTitle();
        }

        return "";
    }

    @Override
    public float getTextBackgroundOpacity() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getTextBackgroundOpacity();
        }

        return super.getTextBackgroundOpacity();
    }

    @Override
    public boolean isItemsHaveDescription() {
        return true;
    }

    @Override
    public boolean isItemsHaveSubtitle() {
        return true;
    }

    @Override
    public boolean isItemsHaveTitle() {
        return true;
    }

    @Override
    public String getTitle() {
        String title = data.getParameters().getTitle();

        // A missing title becomes an empty string.
        return title == null ? "" : title;
    }

    @Override
    public String getTopRightButtonActionData() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getTopRightButtonActionData();
        }

        return "";
    }

    @Override
    public ActionableItem.ActionType getTopRightButtonActionType() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getTopRightButtonActionType();
        }

        return ActionableItem.ActionType.None;
    }

    @Override
    public String getTopRightButtonLabel() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getTopRightButtonLabel();
        }

        return "";
    }

    @Override
    public String getType() {
        return data.getType();
    }

    public String getWidgetTextPosition() {
        if (data != null && data.getParameters() != null) {
            return data.getParameters().getWidgetTextPosition();
        }

        return "";
    }

    @Override
    public int getWidth() {
        // A null or empty column width gives a default width of 80.
        String widthString = data.getParameters().getColumnWidth();

        if (widthString != null && widthString.length() > 0) {
            return Integer.parseInt(widthString);
        }

        return 80;
    }

    /**
     * Needs to run after data is set and before rendering. Example: aspect ratio "2" becomes the
     * inverse 0.5, and a value that parses to 0 stays 0. With 4 columns the width starts at 100 /
     * 4 = 25. If a column width such as "40" is also given, that value replaces the computed 25.
     */
    public void initialise() {
        float aspectRatioDenominator = 0.0f;
        float width = 100.f;

        if (data != null && data.getParameters() != null) {
            String aspectRatioString = data.getParameters().getAspectRatio();

            if (aspectRatioString != null && aspectRatioString.length() > 0) {
                aspectRatioDenominator = NKUtils.parseFloat(aspectRatioString);

                if (aspectRatioDenominator != 0.f) {
                    aspectRatioDenominator = 1.f / aspectRatioDenominator;
                }
            }

            String numberOfColumns = data.getParameters().getNumberOfColumns();
            if (!TextUtils.isEmpty(numberOfColumns)) {
                // With no column count the width stays at 100, a full row.
                width = 100.f / getIntegerValue(numberOfColumns);
            }

            String widthInPercent = data.getParameters().getColumnWidth();
            if (!TextUtils.isEmpty(widthInPercent)) {
                // An explicit column width overrides the value derived from the column count.
                width = NKUtils.parseFloat(widthInPercent);
            }
        }

        setFullWidthImageSource(width);

        // Computed once before the loop so every child is compared against the same allowed kind.
        WidgetItem.ChildType childType = getAllowedChildType();
        int total = count();

        if (total > 0) {
            try {
                // Removal goes through the iterator so children can be dropped during traversal
                // without a ConcurrentModificationException.
                Iterator<WidgetItem> iterator = data.getItems().iterator();

                // Set the aspect ratio and remove items that do not have a child type matching
                // the allowed child type.

                while (iterator.hasNext()) {
                    WidgetItem item = iterator.next();
                    // remote config override
                    setRemoteConfigOverride(item);
                    // The override, aspect ratio and image URL are applied even to children that
                    // are then removed just below.
                    item.setOverriddenAspectRatio(aspectRatioDenominator);
                    item.setItemImageUrl(width);

                    // For example a Banner widget keeps only BannerChild children, and any other
                    // child is removed from the list.
                    if (item.getWidgetType() != childType) {
                        iterator.remove();
                    }
                }
            }
            catch (Exception ex) {
                // Any exception stops the loop; children already visited keep their changes, and
                // later ones are neither updated nor filtered.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean isTextOnly() {
        return (data.getWidgetType() == WidgetData.WidgetType.TextGrid);
    }

    /**
     * Children are grouped by carousel section, "primary" then "secondary" (any case), then all
     * others. Each group is randomized on its own by setRandomList and the groups are joined in
     * that order. Fixed items therefore keep their index within their own group, not in the whole
     * list. Example: [P1, S1, P2, O1] becomes the primary group (P1, P2 in some order), then S1,
     * then O1.
     */
    public void randomCarousel() {
        int total = count();

        if (total > 0) {
            List<WidgetItem> primaryRandomList = new ArrayList<>();
            List<WidgetItem> secondaryRandomList = new ArrayList<>();
            List<WidgetItem> others = new ArrayList<>();

            Iterator<WidgetItem> iterator = data.getItems().iterator();
            WidgetItem item;
            while (iterator.hasNext()) {
                item = iterator.next();
                if(item.getCarouselSection().equalsIgnoreCase("primary")) {
                    primaryRandomList.add(item);
                } else if(item.getCarouselSection().equalsIgnoreCase("secondary")){
                    secondaryRandomList.add(item);
                } else {
                    others.add(item);
                }
            }

            List<WidgetItem> allVisible = new ArrayList<>();
            List<WidgetItem> carouselItems = new ArrayList<>();

            carouselItems = setRandomList(primaryRandomList);
            allVisible.addAll(carouselItems);

            carouselItems = setRandomList(secondaryRandomList);
            allVisible.addAll(carouselItems);

            allVisible.addAll(setRandomList(others));


            // Replaces the children list, so earlier positions passed to getItem or setLinkData no
            // longer refer to the same items.
            data.setItems(allVisible);
        }
    }

    @Override
    public void removeItemAt(int position) {
        // Positions at or past the end of the list are ignored.
        if (data != null && data.getItems() != null && position < data.getItems().size()) {
            data.getItems().remove(position);
        }
    }

    public void setComponentImageSource(String source) {
        // Overrides the resized URL from initialise until initialise runs again with an image
        // present.
        fullWidthImageUrl = source;
    }

    public void setData(WidgetData data) {
        this.data = data;
    }

    public void setFullWidthImageUrl(String url) {
        fullWidthImageUrl = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkData(int position, String linkData) {
        // Changes a single child in place; the position must be within count().
        data.getItems().get(position).setLinkData(linkData);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageData(String pageData) {
        this.pageData = pageData;
    }

    @Override
    public void setPageSection(String pageSection) {
        this.pageSection = pageSection;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPersonalization(String personalization) {
        this.personalization = personalization;
    }

    public void setType(int position, String type) {
        data.getItems().get(position).setType(type);
    }

    /**
     * Writes the same id field as setId.
     */
    public void setWidgetComponentId(String id) {
        this.id = id;
    }

}
