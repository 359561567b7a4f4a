/*
 * Shows a row of tabs above a horizontal banner list and fills the list for the selected tab,
 * either from child data already held in the bound WidgetToRender or by fetching the tab's data
 * URL. updateTaggedBannerV2List binds the widget first, onTagClick switches tabs, and
 * processMyResponse handles each LOADING, SUCCESS or ERROR emission of a fetch. For a Grid_V2
 * child widget, lists are not drawn here but handed to the TabResponseHandlingInterface together
 * with the previous list's size; for a Sliding V2 child they go into the banner RecyclerView.
 * tagPos, tempTagPosForApiCall and previousTabBannerListSize are shared across these three paths.
 * Fetch results are observed as LiveData against this view's own LifecycleRegistry, so they arrive
 * only after ON_START has been dispatched by attaching to a window or by start().
 */
package com.evleno.ndn_sdk.view.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.NdnRealEstateHelper;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.JsonElementResponse;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.utility.TagClickInterface;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.decorators.NdnHorizontalListMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter;
import com.evleno.ndn_sdk.view.adapter.HorizontalTagV2ListAdapter;
import com.evleno.ndn_sdk.viewmodel.TagPageViewModel;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NdnTabbedWidgetV2 extends LinearLayout implements LifecycleOwner, MyLifecycleObserver, TagClickInterface, View.OnClickListener {
    String dataUrl = "";
    TagPageViewModel tagPageViewModel;
    public Gson gson;
    HorizontalTagV2ListAdapter horizontalTagV2ListAdapter;
    HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter;
    JsonParser jsonParser;
    public ViewModelFactory viewModelFactory;
    LinearLayout progressBar;
    NdnSDK.ApiStatusListener apiStatusListener;
    public Repository repository;
    boolean isNykaaV2Theme;
    RecyclerView tagRecyclerView;
    RecyclerView bannerV2ListRecyclerView;
    LifecycleOwner lifecycle;
    boolean isOnStart;
    boolean isActive;
    Map<String, SectionResult> sectionMap;
    TagClickInterface tagClickInterface;
    private LifecycleRegistry mLifecycleRegistry;
    NdnSDK.WidgetClickListener widgetClickListener;
    WidgetToRender widgetToRenderObj;
    String childWidgetType;
    ProgressDialog progressDialog;
    private int widgetAdapterPosition;
    /**
     * Item count of the last list given to tabResponseHandlingInterface; it is passed as the last
     * argument of each getTabClickResponse call and then replaced by the new list's size, or by 0
     * for null, failed or unparsable results.
     */
    private int previousTabBannerListSize;
    TabResponseHandlingInterface tabResponseHandlingInterface;
    private NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * Index of the currently selected tab, starting at 0; set before any fetch so that late
     * responses can be compared against it.
     */
    int tagPos;
    /**
     * Tab index for which the latest URL fetch was started; processMyResponse discards a SUCCESS
     * whose index no longer equals tagPos.
     */
    int tempTagPosForApiCall;
    /**
     * Collects, without duplicates, each tab position whose list onTagClick requested by URL
     * rather than reading from embedded data.
     */
    ArrayList<Integer> tagPosListWhichUsesDataUrlForListFetch;

    public NdnTabbedWidgetV2(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the layout into this view, prepares the progress dialog and sets up both horizontal
     * RecyclerViews with their adapters; every constructor calls this once.
     */
    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.ndn_tagged_recyclerview_widget_v2_layout, this);

        jsonParser = new JsonParser();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);

        tagRecyclerView = view.findViewById(R.id.tag_recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        bannerV2ListRecyclerView = view.findViewById(R.id.banner_v2_recycler_view);

        tagClickInterface = this;
        tagPosListWhichUsesDataUrlForListFetch = new ArrayList<>();

        // The public gson, viewModelFactory and repository fields are read below but never
        // assigned in this class, so they must be filled by this injection call before the
        // adapters and view model are created.
        NdnRealEstateHelper.getAppComponent().doInjection(this);
        // With a FragmentActivity context the view model comes from that activity's
        // ViewModelProvider, so all widgets in the same activity get the same TagPageViewModel
        // instance; otherwise tagPageViewModel stays null and later fetches go straight to the
        // repository.
        if (context instanceof FragmentActivity) {
            tagPageViewModel =
                    new ViewModelProvider((FragmentActivity) context, viewModelFactory).get(TagPageViewModel.class);
        } else {
            repository.getListUsingTagDataUrl(this.dataUrl);
        }

        // The tag adapter reports taps back through tagClickInterface, which is this view, so a
        // tap lands in onTagClick.
        horizontalTagV2ListAdapter = new HorizontalTagV2ListAdapter(tagClickInterface);
        horizontalTagV2ListAdapter.setGson(gson);

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(horizontalLayoutManager);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setAdapter(horizontalTagV2ListAdapter);

        LinearLayoutManager horizontalLayoutManager2
                = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerV2ListRecyclerView.setLayoutManager(horizontalLayoutManager2);
        bannerV2ListRecyclerView.setHasFixedSize(true);

        // The banner adapter is given its RecyclerView directly, unlike the tag adapter.
        horizontalListWidgetV2Adapter = new HorizontalListWidgetV2Adapter(bannerV2ListRecyclerView);
        horizontalListWidgetV2Adapter.setGson(gson);
        bannerV2ListRecyclerView.setAdapter(horizontalListWidgetV2Adapter);

    }

    /**
     * When the client supplied an ApiStatusListener it is told about progress and the built-in
     * progressBar is left untouched; only without a listener does this view toggle progressBar
     * itself.
     */
    private void onApiFetchSuccessful() {
        if (apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchedSuccessFul();
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Same split as onApiFetchSuccessful: a listener gets the begin callback, otherwise the
     * built-in progressBar is made visible.
     */
    private void onApiProgressStart() {
        if (this.apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchBegin();
        } else {
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Reports failures as TagProductFetchFailure with the original throwable when a listener
     * exists; otherwise just hides the progressBar.
     */
    private void onError(Throwable error) {
        if (this.apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchFailed(ApiFailureType.TagProductFetchFailure, error);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Receives every emission of the fetch LiveData; LOADING only updates progress, while SUCCESS
     * and ERROR either redraw the banner list or forward a list to the parent in Grid_V2 mode.
     */
    private void processMyResponse(JsonElementResponse response) {
        switch (response.status) {
            case LOADING: {
                onApiProgressStart();
                break;
            }
            case SUCCESS: {
                onApiFetchSuccessful();
                // Progress and render callbacks fire before the tab check, so the client is told
                // about completion even when the response is then discarded as stale.
                widgetRenderedSuccessful();

                /**
                 * we are storing the api called tag position, so we don't want to show
                 * that response if user has clicked on any other tag in the meantime
                 * */
                if (this.tempTagPosForApiCall != tagPos) {
                    // Example: tapping tab 2 starts a fetch with tempTagPosForApiCall = 2; tapping
                    // tab 0, whose items are embedded, sets tagPos = 0 without a fetch, so the
                    // later response for tab 2 is dropped because 2 != 0.
                    return;
                }
                JsonElement jsonElemData = response.data;
                // A missing body and an explicit JSON null are handled alike, as an empty result.
                boolean isJsonDataIsNull = jsonElemData == null || jsonElemData.isJsonNull();
                if (isJsonDataIsNull) {
                    // In Grid_V2 mode an empty list is forwarded with the old size, then the
                    // stored size is reset to 0; in other modes the banner row is only hidden,
                    // keeping its space.
                    if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
                        tabResponseHandlingInterface.getTabClickResponse(tagPos, widgetAdapterPosition,
                                new ArrayList<>(), widgetToRenderObj.getWidgetType().getWidgetTypeName(), previousTabBannerListSize);
                        previousTabBannerListSize = 0;
                    } else {
                        bannerV2ListRecyclerView.setVisibility(INVISIBLE);
                    }
                    return;
                }

                try {
                    // The Gson tree is serialized and reparsed with org.json so that optJSONArray
                    // and optJSONObject can return null for absent keys instead of throwing.
                    JSONObject jsonResponse = new JSONObject(gson.toJson(response.data));
                    JSONArray widgetDataItemJson = jsonResponse.optJSONArray("children");
                    JSONObject widgetParamsJson = jsonResponse.optJSONObject("parameters");

                    // This return comes before any Grid_V2 handling, so in that mode no tab
                    // response is sent and previousTabBannerListSize keeps its value.
                    if (widgetDataItemJson == null) {
                        bannerV2ListRecyclerView.setVisibility(INVISIBLE);
                        return;
                    }

                    // When "parameters" is absent, String.valueOf yields "null", Gson returns null
                    // and the guard below skips setJsonObject; widgetData may therefore reach
                    // updateAdapter as null.
                    WidgetDataParameters widgetData = gson.fromJson(String.valueOf(widgetParamsJson), WidgetDataParameters.class);
                    if (widgetParamsJson != null) {
                        // Keeps the raw parameter object alongside the typed fields, for consumers
                        // that read keys the typed class does not map.
                        widgetData.setJsonObject((JsonObject) jsonParser.parse(widgetParamsJson.toString()));
                    }

                    WidgetDataItems[] widgetDataItems = gson.fromJson(String.valueOf(widgetDataItemJson), WidgetDataItems[].class);
                    // Arrays.asList gives a fixed-size list backed by the array, so later code can
                    // change elements but not add or remove them.
                    List<WidgetDataItems> widgetDataItemsList = Arrays.asList(widgetDataItems);
                    NdnUtils.reAssigningWidgetDataItems(gson, widgetDataItemsList);

                    // Grid_V2 lists are rendered by the parent through the interface, so this view
                    // stores the new size for the next call and draws nothing.
                    if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
                        tabResponseHandlingInterface.getTabClickResponse(tagPos, widgetAdapterPosition, widgetDataItemsList,
                                widgetToRenderObj.getWidgetType().getWidgetTypeName(), previousTabBannerListSize);
                        previousTabBannerListSize = widgetDataItemsList.size();
                        return;
                    }


                    // A non-empty list is shown scrolled back to the first item and bound with the
                    // current tagPos; an empty one hides the row.
                    if (widgetDataItemsList.size() > 0) {
                        bannerV2ListRecyclerView.setVisibility(VISIBLE);
                        bannerV2ListRecyclerView.smoothScrollToPosition(0);
                        horizontalListWidgetV2Adapter.updateAdapter(widgetToRenderObj, widgetData, widgetDataItemsList, tagPos);
                        horizontalListWidgetV2Adapter.notifyAdapter();
                    } else {
                        bannerV2ListRecyclerView.setVisibility(INVISIBLE);
                    }

                } catch (JSONException e) {
                    // A JSONException from parsing gets the same empty-result handling as an ERROR
                    // emission, and is additionally passed to errorLogListener when one is set.
                    if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
                        tabResponseHandlingInterface.getTabClickResponse(tagPos, widgetAdapterPosition,
                                new ArrayList<>(), widgetToRenderObj.getWidgetType().getWidgetTypeName(), previousTabBannerListSize);
                        previousTabBannerListSize = 0;
                    } else {
                        bannerV2ListRecyclerView.setVisibility(INVISIBLE);
                    }
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                    return;
                }
                break;
            }
            case ERROR:
                // Unlike SUCCESS, errors are applied without comparing tempTagPosForApiCall to
                // tagPos, so a failure for an earlier tab still clears the current tab's list.
                onError(response.error);
                if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
                    tabResponseHandlingInterface.getTabClickResponse(tagPos, widgetAdapterPosition,
                            new ArrayList<>(), widgetToRenderObj.getWidgetType().getWidgetTypeName(), previousTabBannerListSize);
                    previousTabBannerListSize = 0;
                } else {
                    bannerV2ListRecyclerView.setVisibility(INVISIBLE);
                }
                break;
        }
    }

    /**
     * Builds a SeeAll ClickedWidgetData for one item of the widget and passes it to
     * widgetClickListener. Section data is taken from sectionMap, keyed by inventory id, when
     * present; otherwise the section position comes from the widget itself.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int itemInSectionPosition) {
        if (widgetClickListener != null) {
            ClickedWidgetData clickedData = new ClickedWidgetData();

            SectionResult sectionResult = null;
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }

            int sectionPosition = widgetToRender.getSectionPositionOfApiData();
            if (sectionResult != null) {
                sectionPosition = sectionResult.getSectionPosition();
                clickedData.setSectionJson(sectionResult.getJsonObject());
            }
            clickedData.setInventoryId(widgetToRender.getInventoryId());
            clickedData.setInventoryName(widgetToRender.getInventoryName());
            clickedData.setInventoryPageType(widgetToRender.getInventoryPageType());
            clickedData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
            clickedData.setInventoryPageData(widgetToRender.getInventoryPageData());

            clickedData.setWidgetId(widgetToRender.getWidgetId());
            clickedData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());
            clickedData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());
            clickedData.setWidgetParams(widgetToRender.getWidgetDataParameters());

            // getWidgetDataParameters() is dereferenced without a check, so it must be non-null
            // for every widget passed here.
            clickedData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());

            clickedData.setSectionPosition(widgetToRender.getSectionPosition());
            // Subtracts one only from positive values: 3 becomes 2, while 0 stays 0.
            clickedData.setSectionPositionInActualApiData(sectionPosition > 0 ? sectionPosition - 1 : sectionPosition);

            clickedData.setViewElementType(ClickedWidgetData.ViewElementType.SeeAll);
            clickedData.setItemInSectionPosition(itemInSectionPosition);

            // Reads from the widgetToRenderObj field, not the widgetToRender argument, so both
            // must describe the same widget; only items holding more than one entry can produce a
            // callback.
            if (widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemInSectionPosition).getItems().size() > 1) {
                JsonObject itemPosWiseJson = null;
                if (sectionResult != null) {
                    clickedData.setSectionJson(sectionResult.getJsonObject());
                    if (sectionResult.getWidgetData() != null && sectionResult.getWidgetData().getWidgetDataItems() != null
                            && sectionResult.getWidgetData().getWidgetDataItems().size() > itemInSectionPosition
                            && sectionResult.getWidgetData().getWidgetDataItems().get(itemInSectionPosition).getItems() != null
                            && sectionResult.getWidgetData().getWidgetDataItems().get(itemInSectionPosition).getItems().size() > 1) {
                        // Uses entry 1's image JSON only when the section's copy of the item also
                        // has at least two entries; otherwise clickDataJson is set to null.
                        itemPosWiseJson = sectionResult.getWidgetData().getWidgetDataItems().get(itemInSectionPosition).getItems().get(1).getWidgetItemImageJson();
                    }
                }
/*
              index 0 of items holds the sliding banner image,
              index 1 holds the item whose data params are sent on click*/
                clickedData.setClickedPosition(0);
                clickedData.setClickDataJson(itemPosWiseJson);

                // The listener is called only when entry 1 carries product list parameters;
                // without them the built data is discarded silently.
                if (widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemInSectionPosition).getItems().get(1).getProductListDataParams() != null) {
                    clickedData.setWidgetItemParams(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemInSectionPosition).getItems().get(1).getProductListDataParams());
                    clickedData.setWidgetItemParamsJson(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemInSectionPosition).getItems().get(1).getProductListDataParams().getJsonObject());
                    widgetClickListener.didClickOnWidget(clickedData);
                }
            }
        } else {
            // With no listener, a new Exception is created and its stack trace printed; it is not
            // thrown, so the caller continues.
            new Exception("you have not implemented clickListener. " +
                    "Call setWidgetClickListener(this) method on returned view.").printStackTrace();
        }
    }

    /**
     * A client listener is told the widget rendered; without one the progress dialog is dismissed.
     */
    private void widgetRenderedSuccessful() {
        if (this.apiStatusListener != null) {
            apiStatusListener.didWidgetRendered();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * ON_DESTROY moves the registry to DESTROYED, at which point LiveData removes every observer
     * registered with this view as owner.
     */
    @Override
    public void destroy() {
        isActive = false;
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * ON_START lets LiveData deliver pending fetch results to observers added while the view was
     * detached, then the banner adapter is told about the attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);

        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.adapterAttachedToWindow();
        }
    }

    /**
     * ON_STOP pauses LiveData delivery until the next attach or start(), so responses arriving
     * while detached are held rather than handled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.viewDetachFromWindow();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both pause and resume are handed to LifecycleDispatcher with this view rather than being
     * turned into registry events here.
     */
    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Switches the banner list to the tapped tab; tapping the already selected tab does nothing.
     * The dataUrl argument shadows the field of the same name.
     */
    @Override
    public void onTagClick(int currentPosition, String dataUrl) {
        if (this.tagPos == currentPosition) {
            return;
        }
        // Before a Sliding V2 tab switch the banner adapter's viewable-impression positions are
        // cleared, so positions from the old tab's list are not carried into the new one.
        if (WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
            ((HorizontalListWidgetV2Adapter) horizontalListWidgetV2Adapter).removeViewableImpressionPosList();
        }
        // tagPos is updated before either branch so that a response still in flight for an earlier
        // tab fails the check in processMyResponse.
        this.tagPos = currentPosition;
        // first we are checking if listing items are comming from previous fetched response.
        // then we use it directly. otherwise for api call.

        boolean isListUsingPreviousApiResponse
                = (widgetToRenderObj.getChildrenListToShowAsOneWidget() != null
                && widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > currentPosition
                && widgetToRenderObj.getChildrenListToShowAsOneWidget().get(currentPosition).getItems().size() > 0);
        if (isListUsingPreviousApiResponse) {

            // The tab's list is parsed from the "children" array of its embedded JSON; a missing
            // array would make this call fail.
            WidgetDataItems[] widgetDataItems = gson.fromJson(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(currentPosition).getWidgetDataItemJson().getAsJsonArray("children"), WidgetDataItems[].class);
            List<WidgetDataItems> widgetDataItemsArray = Arrays.asList(widgetDataItems);

            WidgetDataParameters widgetData = gson.fromJson(String.valueOf(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(currentPosition).getWidgetDataItemParams().getJsonObject()), WidgetDataParameters.class);
            if (widgetData != null) {
                widgetData.setJsonObject(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(currentPosition).getWidgetDataItemParams().getJsonObject());
            }

            NdnUtils.reAssigningWidgetDataItems(gson, widgetDataItemsArray);

            // In Grid_V2 mode the parsed list goes to the parent with the previous size, and the
            // new size is stored for the next tab switch.
            if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
                tabResponseHandlingInterface.getTabClickResponse(currentPosition, widgetAdapterPosition, widgetDataItemsArray, widgetToRenderObj.getWidgetType().getWidgetTypeName(), previousTabBannerListSize);
                previousTabBannerListSize = widgetDataItemsArray.size();
                return;
            }

            if (widgetDataItemsArray.size() > 0) {
                bannerV2ListRecyclerView.setVisibility(VISIBLE);
                bannerV2ListRecyclerView.smoothScrollToPosition(0);
                horizontalListWidgetV2Adapter.updateAdapter(widgetToRenderObj, widgetData, widgetDataItemsArray, currentPosition);
                horizontalListWidgetV2Adapter.notifyAdapter();
            } else {
                bannerV2ListRecyclerView.setVisibility(INVISIBLE);
            }

        } else {

            // Records this tab as one that needed a URL fetch, adding each position once.
            if (tagPosListWhichUsesDataUrlForListFetch != null &&
                    !tagPosListWhichUsesDataUrlForListFetch.contains(currentPosition)) {
                tagPosListWhichUsesDataUrlForListFetch.add(currentPosition);
            }
            // Marks which tab this fetch belongs to, so processMyResponse can ignore its result if
            // the user moves on.
            tempTagPosForApiCall = currentPosition;
            // Each fetch adds another observer with this view as owner, and results arrive only
            // while the registry is at least STARTED; the view model is used when present,
            // otherwise the repository.
            if (tagPageViewModel != null) {
                tagPageViewModel.getProductListFromTagDataUrl(dataUrl)
                        .observe(this, this::processMyResponse);
            } else {
                repository.getListUsingTagDataUrl(dataUrl).observe(this, this::processMyResponse);
            }

        }
    }

    /**
     * Gives the banner adapter the same detach notice as onDetachedFromWindow, without changing
     * this view's lifecycle state.
     */
    public void recycle(){
        if (horizontalListWidgetV2Adapter != null) {
          horizontalListWidgetV2Adapter.viewDetachFromWindow();
        }
    }

    /**
     * Adds this view as an observer of the host lifecycle.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * sets the listener that reports the api status to the client app
     */
    public void setApiProgressInterface(NdnSDK.ApiStatusListener listener) {
        this.apiStatusListener = listener;
    }

    /**
     * Forwards the logger to both adapters; setItemDecoratorAsPerTheme reads this field when
     * building decorators, so set the logger first for decorators to receive it.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
        if (this.horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setErrorLogListener(errorLogListener);
        }
        if (this.horizontalTagV2ListAdapter != null) {
            horizontalTagV2ListAdapter.setErrorLogListener(errorLogListener);
        }
    }

    /**
     * Adds a margin decorator to each RecyclerView with values chosen by the theme flag, then by
     * whether the store type is FASHION or INTERNATIONAL_FASHION; each call adds new decorators
     * without removing earlier ones, so calling it twice stacks the margins.
     */
    public void setItemDecoratorAsPerTheme(boolean isNykaa) {
        this.isNykaaV2Theme = isNykaa;
        if (isNykaa) {
            tagRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 20,0.67f, errorLogListener));
            bannerV2ListRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 20, 0.67f, errorLogListener));
        } else {
            if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                    || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                tagRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 15,0.67f, errorLogListener));
                bannerV2ListRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 15, 0.67f, errorLogListener));
            } else {
                tagRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 10,0.8f, errorLogListener));
                bannerV2ListRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 7, 0.25f, errorLogListener));
            }
        }
    }

    /**
     * Keeps the host owner, subscribes this view to the host lifecycle and passes the owner to the
     * banner adapter.
     */
    public void setLifeCycle(@NonNull LifecycleOwner lifeCycle) {
        this.lifecycle = lifeCycle;
        registerLifecycle(lifeCycle.getLifecycle());
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setLifeCycleOwner(lifeCycle);
        }
    }

    public void setPageType(String pageType) {
        if (horizontalTagV2ListAdapter != null) {
            horizontalTagV2ListAdapter.setPageType(pageType);
        }
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setPageType(pageType);
        }
    }

    public void setParentRect(Rect rect) {
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setParentRect(rect);
        }
    }

    /**
     * Both RecyclerViews take the same pool, so views of matching types can be reused between the
     * tab row and the banner row.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool viewPool) {
        if (bannerV2ListRecyclerView != null) {
            bannerV2ListRecyclerView.setRecycledViewPool(viewPool);
        }
        if (tagRecyclerView != null) {
            tagRecyclerView.setRecycledViewPool(viewPool);
        }

    }

    /**
     * Stored here for sendClickedDataToClientApp and forwarded to both adapters; after a Grid_V2
     * bind the banner adapter field is null and only the tag adapter receives it.
     */
    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
        if (horizontalTagV2ListAdapter != null) {
            horizontalTagV2ListAdapter.setSectionMap(sectionMap);
        }
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setSectionMap(sectionMap);
        }
    }

    public void setTabResponseHandlingInterface(TabResponseHandlingInterface tabResponseHandlingInterface) {
        this.tabResponseHandlingInterface = tabResponseHandlingInterface;
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        if (this.horizontalTagV2ListAdapter != null) {
            horizontalTagV2ListAdapter.setVisitListener(visitListener);
        }
        if (this.horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setVisitListener(visitListener);
        }
    }

    /**
     * Kept for sendClickedDataToClientApp and forwarded to whichever adapters still exist.
     */
    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
        if (horizontalTagV2ListAdapter != null) {
            horizontalTagV2ListAdapter.setWidgetClickListener(widgetClickListener);
        }
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setWidgetClickListener(widgetClickListener);
        }
    }

    /**
     * Host-driven counterpart of onAttachedToWindow: moves the registry to STARTED so observed
     * fetch results can be delivered.
     */
    @Override
    public void start() {
        isOnStart = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * Host-driven counterpart of onDetachedFromWindow, pausing LiveData delivery.
     */
    @Override
    public void stop() {
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }


    // binds the tab list and, for a Sliding V2 or Grid V2 child widget, its banner data.
    public void updateTaggedBannerV2List(WidgetToRender widgetToRenderObj, int itemWidth, int parentWidth, int adapterPosition, String childWidgetType) {
        // The widget, adapter position and child type stored here are read by every later
        // onTagClick and processMyResponse, so this must run before any tab tap.
        this.childWidgetType = childWidgetType;
        this.widgetToRenderObj = widgetToRenderObj;
        this.widgetAdapterPosition = adapterPosition;
        // for sliding banner widget tag item width will be fixed and banner item width will be dynamic.


        if (horizontalTagV2ListAdapter != null) {
            // The tag adapter gets the incoming itemWidth unchanged; the parameter is reassigned
            // further down only for the banner items.
            horizontalTagV2ListAdapter.setItemWidth(itemWidth);
            horizontalTagV2ListAdapter.setLayoutId(R.layout.ndn_tag_v2_item_layout);
        }
        if (WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {

            if (horizontalTagV2ListAdapter != null) {
                // Each Sliding V2 bind resets the selection to the first tab and marks it as
                // selected in the tag adapter.
                tagPos = 0;
                horizontalTagV2ListAdapter.updateAdapter(widgetToRenderObj, 0);
            }

            bannerV2ListRecyclerView.setVisibility(VISIBLE);
            if (horizontalListWidgetV2Adapter != null &&
                    (widgetToRenderObj.getChildrenListToShowAsOneWidget() != null && widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > tagPos)) {

                // data url used to fetch the banner list when the tab has no items of its own
                String dataUrl = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getWidgetDataUrl();

                WidgetDataItems[] widgetDataItems = gson.fromJson(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemJson().getAsJsonArray("children"), WidgetDataItems[].class);
                List<WidgetDataItems> widgetDataItemsList = Arrays.asList(widgetDataItems);

                // Records the first tab's size here too, so a later Grid_V2-style call or tab
                // switch has a starting value.
                previousTabBannerListSize = widgetDataItemsList.size();

                // first we are checking if listing items are comming from previous fetched response.
                // then we use it directly. otherwise for api call.
                boolean isListUsingPreviousApiResponse
                        = (widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getItems() != null && widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getItems().size() > 0);


                if (isListUsingPreviousApiResponse) {

                    // for width percentage we are taking hint from api to find the banner item width
                    // where default is 65%.
                    int widthMultiplyPerc = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getChildWidthPercentage();
                    // default width multiplyPerc
                    int defaultWidthMultiplyPerc = 65;
                    int multiplyWidthPerc = defaultWidthMultiplyPerc;

                    if (widthMultiplyPerc > 0) {
                        widthMultiplyPerc = widthMultiplyPerc > 100 ? 100 : Math.max(widthMultiplyPerc, 0);
                        multiplyWidthPerc = widthMultiplyPerc;
                    }
                    // Integer arithmetic: multiplying before dividing keeps precision, and the
                    // result is rounded down.
                    itemWidth = (parentWidth * multiplyWidthPerc) / 100;

                    horizontalListWidgetV2Adapter.setItemWidth(itemWidth);
                    horizontalListWidgetV2Adapter.setLayoutId(R.layout.ndn_banner_v2_item_layout);
                    NdnUtils.reAssigningWidgetDataItems(gson, widgetDataItemsList);


                    // As in processMyResponse, absent parameters yield a null widgetData, guarded
                    // before setJsonObject.
                    WidgetDataParameters widgetData =
                            gson.fromJson(
                                    String.valueOf(
                                            widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getJsonObject()
                                    ),
                                    WidgetDataParameters.class
                            );

                    if (widgetData != null) {
                        widgetData.setJsonObject(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getJsonObject());
                    }


                    if (widgetDataItemsList.size() > 0) {
                        bannerV2ListRecyclerView.setVisibility(VISIBLE);
                        bannerV2ListRecyclerView.smoothScrollToPosition(0);
                        horizontalListWidgetV2Adapter.updateAdapter(widgetToRenderObj, widgetData, widgetDataItemsList, tagPos);
                        horizontalListWidgetV2Adapter.notifyAdapter();
                    } else {
                        bannerV2ListRecyclerView.setVisibility(INVISIBLE);
                    }
                } else {
                    // The fetched list replaces the empty first tab once processMyResponse finds
                    // tempTagPosForApiCall equal to tagPos, here both 0.
                    tempTagPosForApiCall = tagPos;
                    if (tagPageViewModel != null) {
                        tagPageViewModel.getProductListFromTagDataUrl(dataUrl)
                                .observe(this, this::processMyResponse);
                    } else {
                        repository.getListUsingTagDataUrl(dataUrl).observe(this, this::processMyResponse);
                    }
                }
            }
        } else if (WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(childWidgetType)) {
            // Grid_V2 content is rendered by the parent, so the banner adapter field is dropped;
            // every later null-checked call skips it, and the Grid_V2 paths in onTagClick and
            // processMyResponse return before touching it.
            this.horizontalListWidgetV2Adapter = null;
            if (this.horizontalTagV2ListAdapter != null) {
                // tagPos is not reset here, so rebinding a Grid_V2 widget keeps the tab that was
                // last selected.
                horizontalTagV2ListAdapter.updateAdapter(widgetToRenderObj, tagPos);
            }
            bannerV2ListRecyclerView.setVisibility(GONE);
            // creating for tab list size check
            if (tagPos == 0
                    && widgetToRenderObj.getChildrenListToShowAsOneWidget() != null && widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > tagPos) {
                WidgetDataItems[] widgetDataItems = gson.fromJson(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemJson().getAsJsonArray("children"), WidgetDataItems[].class);
                List<WidgetDataItems> widgetDataItemsList = Arrays.asList(widgetDataItems);
                previousTabBannerListSize = widgetDataItemsList.size();
            }
        }
    }


    /**
     * Hands the banner RecyclerView to the adapter; this does nothing once a Grid_V2 bind has
     * cleared the adapter.
     */
    public void updateTaggedPublisherOnScrollingWidgetViewAdapter() {
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(bannerV2ListRecyclerView);
        }
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        // Created on first use and starting in INITIALIZED, so observers added before the first
        // ON_START receive nothing until the view is attached or start() is called.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }


    /**
     * Each constructor passes its arguments to LinearLayout and then runs the same init.
     */
    public NdnTabbedWidgetV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnTabbedWidgetV2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnTabbedWidgetV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

}
