/*
 * Turns a home-page JSON response into ordered widget lists for display. parseWidgets reads the
 * "result" array with Gson into Widget objects and sends each one down a branch chosen by its
 * component type. Plain widgets are added as they are, config widgets only set background or
 * entry-popup state, the recently-viewed widget is only recorded, and Grid and InFocus widgets are
 * split into one copy per item. fetchRecentlyViewed should run after parseWidgets or
 * setRecentlyViewedWidget, because it sets up its history and limits only once, from whatever
 * recently-viewed widget is known at that moment.
 */
package com.fsn.nykaa.dynamichomepage.sample;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.dynamichomepage.WidgetItemDeserializer;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel.ComponentType;
import com.fsn.nykaa.dynamichomepage.model.Widget;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.fsn.nykaa.dynamichomepage.model.WidgetParameters;
import com.fsn.nykaa.dynamichomepage.wrapper.ProductWrapper2;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Product;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageWidgetParser {
    /**
     * Source JSON; parseWidgets reads only its "result" array.
     */
    JSONObject response;
    Context context;
    /**
     * Flat list of rows with parent and child positions; rebuilt by each parseWidgets call and
     * null before the first one.
     */
    List processedWidgets;
    /**
     * Widget just before the RecentlyViewed entry in the raw result array, not in
     * processedWidgets; left unset when RecentlyViewed comes first.
     */
    ComponentModel previousWidget = null;
    Widget recentlyViewedWidget;
    /**
     * Index in processedWidgets where the recently viewed row belongs; stays -1 unless a
     * RecentlyViewed widget was parsed or the setter was called.
     */
    int recentlyViewedPosition = -1;
    /**
     * Static, so the title is shared by every parser instance; both setRecentlyViewedWidget and
     * parseWidgets overwrite it.
     */
    public static String recentlyViewedTitle = "";
    /**
     * Holds the GuestRewardLogin widget; a later one in the same response replaces an earlier one.
     */
    private ComponentModel callback;
    /**
     * Maps the widget's index in the raw result array to its page params JSON, only for "full" or
     * "partial" personalization.
     */
    private HashMap paramsByPosition = new HashMap();
    /**
     * The three background fields are written only by the APP_CONFIG branch of parseWidgets.
     */
    private String bgColor;
    private String bgImageUrl;
    private String bgType;

    /**
     * Created lazily by fetchRecentlyViewed and null until then.
     */
    RecentHistory recentHistory;

    public void setRecentlyViewedPosition(int recentlyViewedPosition) {
        this.recentlyViewedPosition = recentlyViewedPosition;
    }

    /**
     * Last ENTRY_CONFIG widget that had both data and parameters.
     */
    private Widget entryConfigWidget;

    public void setCallback(ComponentModel callback) {
        this.callback = callback;
    }

    public ComponentModel getCallback() {
        return callback;
    }

    /**
     * One entry per shown widget: the original widget for Grid and InFocus, not its expanded
     * copies, and the ProductWrapper2 for ProductDataListWidget.
     */
    List displayWidgets;

    /**
     * Returns the live map, so changes by the caller are seen by this parser.
     */
    public HashMap getParamsByPosition() {
        return paramsByPosition;
    }

    public String getBgType() {
        return bgType;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getBgColor() {
        return bgColor;
    }


    public Widget getEntryConfigWidget() {
        return entryConfigWidget;
    }

    public int getRecentlyViewedPosition() {
        return recentlyViewedPosition;
    }

    /**
     * Precondition: fetchRecentlyViewed must have run first, since recentHistory is null until
     * then.
     */
    public int getRecentlyViewedLimit() {
        return recentHistory.getRecentlyViewedLimit();
    }

    public void setRecentlyViewedWidget(Widget widget) {
        // A null widget is ignored and the previous widget and title stay in place.
        if (widget == null) return;
        this.recentlyViewedWidget = widget;
        this.recentlyViewedTitle = widget.getTitle();
    }

    public List getDisplayWidgets() {
        return displayWidgets;
    }

    public List getProcessedWidgets() {
        return processedWidgets;
    }

    public JSONObject getResponse() {
        return response;
    }

    /**
     * Returns this for chaining, for example setResponse(json).parseWidgets(); earlier results
     * stay until parseWidgets runs again.
     */
    public HomePageWidgetParser setResponse(JSONObject response) {
        this.response = response;
        return this;
    }

    public HomePageWidgetParser(JSONObject response, Context context) {
        this.response = response;
        this.context = context;
        // displayWidgets starts empty so getDisplayWidgets is non-null before parsing;
        // processedWidgets stays null until parseWidgets.
        this.displayWidgets = new ArrayList();
    }

    /**
     * Converts history products into home-page Product models and wraps them in one ProductList
     * wrapper titled with recentlyViewedTitle; emits nothing when there are too few. For example,
     * with a minimum of 3, a history of 2 products gives an empty Observable.
     */
    private ObservableSource buildRecentlyViewed(ArrayList<Product> productList) {

        int minRecentlyViewedLimit = recentHistory.getRecentlyViewedMinLimit();
        // When the minimum is 0 or less an empty list passes this check, so the size check below
        // is what keeps an empty wrapper from being emitted.
        if (productList.size() >= minRecentlyViewedLimit) {
            List<com.fsn.nykaa.dynamichomepage.model.Product> recentlyViewedProductList = new ArrayList<com.fsn.nykaa.dynamichomepage.model.Product>();
            for (Product RecentlyViewedProduct : productList) {
                recentlyViewedProductList.add(new com.fsn.nykaa.dynamichomepage.model.Product(RecentlyViewedProduct.getProduct()));
            }
            if (recentlyViewedProductList.size() > 0) {
                ProductWrapper2 productWrapper = new ProductWrapper2();
                // The component id reuses the title, since a recently viewed list has no id of its
                // own here.
                productWrapper.setProducts(recentlyViewedProductList)
                        .setComponentId(recentlyViewedTitle)
                        .setType(ComponentModel.ComponentType.ProductList)
                        .setTitle(recentlyViewedTitle)
                        .setItemsHaveTitle(false)
                        .setItemsHaveSubtitle(false)
                        .setItemsHaveDescription(false)
                        .setCategoryId(0);
                return Observable.just(productWrapper);
            } else {
                return Observable.empty();
            }
        } else {
            return Observable.empty();
        }

    }

    public Observable fetchRecentlyViewed() {
        // Setup runs only once per instance; a widget set after the first call does not change
        // whether history is enabled or what its limits are.
        if (recentHistory == null) {
            recentHistory = new RecentHistory(context.getApplicationContext());
            if (recentlyViewedWidget != null) {
                recentHistory.setIsEnableHistory(true);
                if (recentlyViewedWidget.getData() != null) {
                    int limit = recentlyViewedWidget.getData().getMaxListSize();
                    int minlimit = recentlyViewedWidget.getData().getMinListSize();
                    // Zero or negative sizes from the widget keep RecentHistory's own limits.
                    if (limit > 0) {
                        recentHistory.setRecentlyViewedLimit(limit);
                    }
                    if (minlimit > 0) {
                        recentHistory.setRecentlyViewedMinLimit(minlimit);
                    }
                }
            } else {
                recentHistory.setIsEnableHistory(false);
            }
        }

        if (recentHistory.isEnableHistory()) {
            // Each list emitted by the history becomes zero or one wrapper through
            // buildRecentlyViewed.
            return recentHistory.getViewedProductList().flatMap(given -> {
                return buildRecentlyViewed((ArrayList<Product>) given);
            });
        } else {
            return Observable.empty();
        }
    }

    //adding page type, page section and query id
    private JSONObject buildPageParams(Widget widget, int position) {
        // query_id is the widget's index in the raw result array; if a put throws, the keys added
        // before it are still returned.
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("page_type", widget.getPageType());
            paramsObject.put("page_section", widget.getPageSection());
            paramsObject.put("query_id", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsObject;
    }


    public HomePageWidgetParser parseWidgets() {

        // The processed list is reset on each call, but background, entry-config and
        // recently-viewed state keep earlier values unless a widget here replaces them.
        processedWidgets = new ArrayList();

        boolean parseCustomWidgets = false;
        GsonBuilder gsonBuilder = new GsonBuilder();

        //use the custom widget item deserializer when search personalization api is enabled
        parseCustomWidgets = RemoteConfigHelper.isEnabled("search_personalization") && RemoteConfigHelper.isSubKeyEnabled("search_personalization", "api_enabled");
        // Without both flags, ProductDataListWidget entries are dropped entirely, because the
        // expansion step below also excludes that type.
        if (parseCustomWidgets) {
            gsonBuilder.registerTypeAdapter(WidgetItem.class, new WidgetItemDeserializer());

        }


        // Only @Expose fields are read, and the same applies to the toJson and fromJson copies
        // made for Grid and InFocus below.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        displayWidgets = new ArrayList();
        // With no "result" key both lists stay empty and the parser is returned unchanged.
        if (response != null && response.has("result")) {

            Widget[] widgets = gson.fromJson(response.optJSONArray("result").toString(), Widget[].class);
            // One-based parent position, raised once per shown widget or group, and also for each
            // widget whose parsing throws.
            int index = 1;
            for (int i = 0; i < widgets.length; i++) {
                try {
                    widgets[i].initialise();
                    widgets[i].randomCarousel();
                    ComponentType componentType = widgets[i].getComponentType();
                    //store page params for full or partial personalization items
                    String personalization = widgets[i].getPersonalization();
                    // For example, "Full" or "PARTIAL" store params under index i, while an empty
                    // or other value stores nothing.
                    if (!TextUtils.isEmpty(personalization) && (personalization.equalsIgnoreCase("full") || personalization.equalsIgnoreCase("partial"))) {
                        paramsByPosition.put(i, buildPageParams(widgets[i], i));
                    }

                    // FullWidthImage, GuestRewardLogin and FetchProductList each become one row
                    // spanning 1 with child position 1.
                    if (componentType == ComponentType.FullWidthImage) {
                        displayWidgets.add(widgets[i]);
                        widgets[i].setSpannableSize(1);
                        widgets[i].setChildPosition(1);
                        widgets[i].setParentPosition(index++);
                        processedWidgets.add(widgets[i]);
                    } else if (componentType == ComponentType.GuestRewardLogin) {
                        // The login widget is also kept as the callback so callers can reach it
                        // through getCallback.
                        setCallback(widgets[i]);

                        displayWidgets.add(widgets[i]);
                        widgets[i].setSpannableSize(1);
                        widgets[i].setChildPosition(1);

                        widgets[i].setParentPosition(index++);
                        processedWidgets.add(widgets[i]);
                    } else if (componentType == ComponentType.RecentlyViewed) {
                        // RecentlyViewed adds nothing to either list; its slot is the current size
                        // of processedWidgets. For example, after two full-width images and a
                        // 3-item Grid (header plus 3 rows) the position is 6.
                        recentlyViewedWidget = widgets[i];

                        if(i > 0){
                            previousWidget = widgets[i-1];
                        }

                        recentlyViewedTitle = recentlyViewedWidget.getTitle();
                        setRecentlyViewedPosition(processedWidgets.size());

                    } else if (componentType == ComponentType.FetchProductList) {
                        displayWidgets.add(widgets[i]);
                        widgets[i].setSpannableSize(1);
                        widgets[i].setChildPosition(1);
                        widgets[i].setParentPosition(index++);
                        processedWidgets.add(widgets[i]);
                    } else if (componentType == ComponentType.ProductDataListWidget && parseCustomWidgets) {
                        List productParameters = new ArrayList();

                        for (int j = 0; j < widgets[i].count(); j++) {
                            if (widgets[i].getItem(j) instanceof WidgetItem) {
                                productParameters.add(((WidgetItem) widgets[i].getItem(j)).getProductParameter());
                            }
                        }
                        ProductWrapper2 productWrapper = new ProductWrapper2();
                        productWrapper.setProducts(productParameters)
                                .setComponentId(widgets[i].getComponentId())
                                .setType(ComponentType.ProductDataListWidget)
                                .setTitle(widgets[i].getTitle())
                                .setTopRightButtonLabel(widgets[i].getTopRightButtonLabel())
                                .setItemsHaveTitle(false)
                                .setItemsHaveSubtitle(false)
                                .setItemsHaveDescription(false)
                                .setCategoryId(0);
                        displayWidgets.add(productWrapper);
                        widgets[i].setSpannableSize(1);
                        widgets[i].setChildPosition(1);
                        widgets[i].setParentPosition(index++);
                        processedWidgets.add(productWrapper);
                    } else if (componentType == ComponentType.APP_CONFIG) {
                        if (widgets[i].getData() != null && widgets[i].getData().getParameters() != null
                                && widgets[i].getData().getParameters().getHomePageBgType() != null) {
                            String bgType = widgets[i].getData().getParameters().getHomePageBgType();

                            // "none" clears all three fields. "color" sets the color and clears
                            // the image but leaves bgType as it was, so an earlier "pattern1"
                            // stays set.
                            if (bgType.equalsIgnoreCase("none")) {
                                this.bgColor = null;
                                this.bgType = null;
                                this.bgImageUrl = null;
                            } else if (bgType.equalsIgnoreCase("color")) {
                                this.bgColor = widgets[i].getData().getParameters().getHomePageBgColor();
                                this.bgImageUrl = null;
                            } else if (bgType.equalsIgnoreCase("pattern1") || bgType.equalsIgnoreCase("pattern2")) {
                                this.bgType = bgType;
                                this.bgColor = null;
                                this.bgImageUrl = null;
                            } else if (bgType.equalsIgnoreCase("image_url")) {
                                //set this if image URL is not empty
                                if (!TextUtils.isEmpty(widgets[i].getData().getParameters().getHomePageBgImageUrl())) {
                                    // An empty image URL leaves the previous background values
                                    // unchanged.
                                    this.bgType = bgType;
                                    this.bgColor = null;
                                    this.bgImageUrl = widgets[i].getData().getParameters().getHomePageBgImageUrl();
                                }
                            }

                        }
                    } else if (componentType == ComponentType.ENTRY_CONFIG) {
                        // Nothing is added to the lists here; the campaign id and popup limit are
                        // stored through NKUtils.
                        if (widgets[i].getData() != null && widgets[i].getData().getParameters() != null) {
                            String previousCampaignID;
                            String currentCampaignID = widgets[i].getData().getParameters().getCampaignId();
                            int limit = widgets[i].getData().getParameters().getPopupShowCount();
                            previousCampaignID = NKUtils.getEntryConfigCampaignId(context);

                            // The seen count resets when no campaign was stored or the id differs,
                            // ignoring case, so a stored "abc" and a new "ABC" keep the count.
                            if(TextUtils.isEmpty(previousCampaignID) || !previousCampaignID.equalsIgnoreCase(currentCampaignID)){
                                NKUtils.setAppPopupSeenCount(context, 0);
                            }

                            NKUtils.saveEntryConfigWidget(context, currentCampaignID, limit);

                            entryConfigWidget = widgets[i];

                        }
                    }

                    //expand grid layout; widget types not already added above go through this step
                    if (widgets[i].getComponentType() != null && widgets[i].count() > 0 && widgets[i].getComponentType() != ComponentType.ProductDataListWidget
                            && componentType != ComponentType.FullWidthImage && componentType != ComponentType.GuestRewardLogin
                            && componentType != ComponentType.RecentlyViewed && componentType != ComponentType.FetchProductList) {

                        // This step handles only widgets with items whose type no branch above
                        // added. A Grid becomes a header copy with no items plus one copy per
                        // item, all under the same parent position. For example, 4 items at index
                        // 5 give a header and children 1 to 4 under parent 5, and index then
                        // becomes 6.
                        if (widgets[i].count() > 0 && widgets[i].getComponentType() == ComponentType.Grid) {
                            List<WidgetItem> widgetItemLabelList = new ArrayList<>();
                            // The Gson round trip gives each copy its own data object, so setItems
                            // on a copy leaves the original widget's items untouched.
                            String gridWidgetJson = gson.toJson(widgets[i]);
                            Widget gridHeaderWidget = gson.fromJson(gridWidgetJson, Widget.class);
                            if (gridHeaderWidget.isTextOnly()) {
                                gridHeaderWidget.setSpannableGridTextOnly(true);
                            }
                            gridHeaderWidget.getData().setWidgetType("CUSTOM_HEADER");
                            gridHeaderWidget.getData().setItems(widgetItemLabelList);
                            // The header spans the full column count; its child position is never
                            // set.
                            gridHeaderWidget.setSpannableSize(gridHeaderWidget.getColumnCount());
                            gridHeaderWidget.setParentPosition(index);
                            processedWidgets.add(gridHeaderWidget);
                            for (int k = 0; k < widgets[i].count(); k++) {
                                List<WidgetItem> widgetItemList = new ArrayList<>();
                                widgetItemList.add((WidgetItem) widgets[i].getItem(k));
                                String json = gson.toJson(widgets[i]);
                                Widget widget = gson.fromJson(json, Widget.class);
                                if (widgets[i].isTextOnly()) {
                                    widget.setSpannableGridTextOnly(true);
                                }
                                widget.getData().setWidgetType("CUSTOM_GRID");
                                widget.getData().setItems(widgetItemList);
                                widget.setSpannableSize(widget.getColumnCount());
                                widget.setParentPosition(index);
                                widget.setChildPosition(k + 1);
                                processedWidgets.add(widget);

                            }
                            index++;

                        } else if (componentType == ComponentType.InFocus) {

                            // The first InFocus copy keeps every item and takes child position 1.
                            Widget infocusWidget = gson.fromJson(gson.toJson(widgets[i]), Widget.class);

                            infocusWidget.getData().setWidgetType("CUSTOM_IN_FOCUS");

                            infocusWidget.setParentPosition(index);
                            infocusWidget.setChildPosition(1);
                            processedWidgets.add(infocusWidget);

                            // A horizontal layout stops at the single copy; any other layout also
                            // adds one grid cell for each item from index 1 on.
                            if (infocusWidget.getLayoutType() != WidgetParameters.LayoutType.Horizontal) {
                                int count = infocusWidget.count();
                                // Cells cover items 1 to lastIndex, so the last-line checks count
                                // rows from item 1.
                                int lastIndex = count - 1;

                                //prepare InfocusGrid
                                for (int k = 1; k < infocusWidget.count(); k++) {
                                    List<WidgetItem> widgetItemList = new ArrayList<>();
                                    widgetItemList.add((WidgetItem) infocusWidget.getItem(k));
                                    String json = gson.toJson(widgets[i]);
                                    Widget widget = gson.fromJson(json, Widget.class);
                                    widget.getData().setWidgetType("CUSTOM_INFOCUS_GRID");
                                    widget.getData().setItems(widgetItemList);
                                    widget.setSpannableSize(widget.getColumnCount());
                                    widget.setParentPosition(index);
                                    widget.setChildPosition(k + 1);

                                    int columnCount = widget.getColumnCount();
                                    // Column counts other than 1, 2 or 3 leave lastLine and
                                    // columnPosition unset.
                                    switch (columnCount) {
                                        case 3:
                                            // Rows are (1,2,3), (4,5,6) and so on. With count 7,
                                            // lastIndex 6 leaves 6 % 3 == 0, so items 4, 5 and 6
                                            // are on the last line; with count 5 only item 4 is;
                                            // with count 6, items 4 and 5 are.
                                            if (lastIndex % 3 == 0) {
                                                //the last three items form the last line
                                                if (k == lastIndex || k == count - 2 || k == count - 3) {
                                                    widget.setLastLine(true);
                                                } else {
                                                    widget.setLastLine(false);
                                                }
                                            } else if (lastIndex % 3 == 1) {
                                                //only the last item is on the last line
                                                if (k == lastIndex) {
                                                    widget.setLastLine(true);
                                                } else {
                                                    widget.setLastLine(false);
                                                }
                                            } else {
                                                //the last two items form the last line
                                                if (k == lastIndex || k == count - 2) {
                                                    widget.setLastLine(true);
                                                } else {
                                                    widget.setLastLine(false);
                                                }
                                            }
                                            // With 3 columns, k % 3 == 1 is the left column, 2 the
                                            // middle and 0 the right.
                                            if (k % 3 == 0) {
                                                widget.setColumnPosition(2);
                                            } else if (k % 3 == 1) {
                                                widget.setColumnPosition(0);
                                            } else {
                                                widget.setColumnPosition(1);
                                            }
                                            break;

                                        case 2:

                                            // Rows are (1,2), (3,4) and so on. With count 5,
                                            // lastIndex 4 is even, so items 3 and 4 are on the
                                            // last line; with count 4 only item 3 is.
                                            if (lastIndex % 2 == 0) {
                                                if (k == lastIndex || k == count - 2) {
                                                    widget.setLastLine(true);
                                                } else {
                                                    widget.setLastLine(false);
                                                }
                                            } else {
                                                if (k == lastIndex) {
                                                    widget.setLastLine(true);
                                                } else {
                                                    widget.setLastLine(false);
                                                }
                                            }
                                            //even positions go to column 2, odd positions to column 0
                                            if (k % 2 == 0) {
                                                widget.setColumnPosition(2);
                                            } else {
                                                widget.setColumnPosition(0);
                                            }
                                            break;

                                        case 1:
                                            widget.setColumnPosition(0); // case where column is only 1
                                            if (k == lastIndex) {
                                                widget.setLastLine(true);
                                            } else {
                                                widget.setLastLine(false);
                                            }
                                            break;
                                    }
                                    processedWidgets.add(widget);
                                }
                            }

                            // The whole InFocus group shares one parent position, so index moves
                            // only once.
                            index++;
                        } else if (componentType == ComponentType.Banner) {
                            // A Banner spans its column count, while other types below span 1.
                            widgets[i].setSpannableSize(widgets[i].getColumnCount());
                            widgets[i].setChildPosition(1);
                            widgets[i].setParentPosition(index++);
                            processedWidgets.add(widgets[i]);
                        } else {
                            widgets[i].setSpannableSize(1);
                            widgets[i].setChildPosition(1);
                            widgets[i].setParentPosition(index++);
                            processedWidgets.add(widgets[i]);
                        }
                        // For Grid and InFocus the original widget is added here, not the copies
                        // made above.
                        displayWidgets.add(widgets[i]);
                    }
                }  catch (Exception e) {
                    // A widget that throws is skipped and the rest still parse; any rows it
                    // already added to processedWidgets stay in place.
                    e.printStackTrace();
                    // index still moves on, so a failed widget leaves a gap in the parent
                    // positions.
                    index++;
                }
            }

        }

        // Returns this so callers can read the lists right after parsing.
        return this;

    }

}
