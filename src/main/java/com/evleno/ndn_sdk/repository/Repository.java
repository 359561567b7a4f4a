/*
 * Converts widget API responses into a flat list of WidgetToRender rows for a column-based page,
 * and publishes each network result through LiveData. A page load through getAllRealEstateWidgets
 * or getNdnRealStateWidgets ends in processIncomingResponse. That method clears the shared
 * collections and runs processSectionResult, which expands every section into header and item rows
 * and records sections marked for personalization in personalizedMap. getPersonalizedWidgets later
 * posts those records, and processPersonalizationResponse builds replacement rows keyed by query
 * id. Every pass mutates these collections and sets LiveData directly, so the calls must run in
 * that order on the main thread.
 */
package com.evleno.ndn_sdk.repository;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.evleno.ndn_sdk.NdnRealEstateHelper;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.ng.model.NdnNetworkCallFailure;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.server_connection.ApiResponse;
import com.evleno.ndn_sdk.server_connection.JsonElementResponse;
import com.evleno.ndn_sdk.server_connection.PersonalizedDataHolder;
import com.evleno.ndn_sdk.server_connection.VPException;
import com.evleno.ndn_sdk.server_response.FilterModel;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.Media;
import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;
import com.evleno.ndn_sdk.server_response.PersonalizationResultModel;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.NdnTraceMethod;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.viewmodel.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is registered as a LifecycleObserver through setLifeCycle, so that the owner's destroy event
 * reaches onStop and cancels every subscription still held in disposables. Without that
 * registration, requests started here keep delivering values after the owner is destroyed.
 */
public class Repository implements LifecycleObserver {

    /**
     * Gson instance used to parse nested tabbed items, to serialize error responses into
     * VPException and to read style entries. Nothing in this class assigns it.
     * setStyleJsonInParameter skips all style parsing while it is null.
     */
    public Gson gson;

    /**
     * Source of the GET observables for widgets, tag lists and styles. getPersonalizedWidgets uses
     * the interface passed to it as an argument instead of this field.
     */
    private ApiCallInterface apiCallInterface;

    // app config values, published through appConfigLiveData
    Map<String, String> appConfigMap = new HashMap<>();

    // entry config section, published through entryConfigWidgetLiveData
    Map<String, SectionResult> entryConfigMap = new HashMap<>();

    /**
     * One holder shared by every getNdnRealStateWidgets call and exposed through
     * getNdnRealStateWidgetLiveData, so repeated loads all report to the same observers.
     * getAllRealEstateWidgets creates a fresh holder for each call instead.
     */
    private MutableLiveData<ApiResponse> myResponseLiveData = new SingleLiveEvent<>();
    /**
     * Receives the same appConfigMap object every time an APP_CONFIG widget is processed, by the
     * page pass or the personalization pass. A later widget overwrites the keys written by an
     * earlier one, so observers end up with the last values.
     */
    private MutableLiveData<Map<String, String>> appConfigLiveData = new SingleLiveEvent<>();
    /**
     * Single-event holder that getLandingPageStyleVersionLiveData hands out as read-only LiveData.
     */
    private MutableLiveData<String> landingPageStyleVersion = new SingleLiveEvent<>();

    // to observe the ids when pagination is true
    private MutableLiveData<ArrayList<String>> remainingInventoriesIdsLiveData
            = new MutableLiveData<>();

    /**
     * Optional handler for widget types this class does not lay out itself. While it is null,
     * sections of such types yield no rows and are not recorded in any collection.
     */
    NdnSDK.WidgetSubAdapter widgetSubAdapter;

    /**
     * Publishes entryConfigMap, whose single fixed key holds the most recent ENTRY_CONFIG section
     * from either pass.
     */
    private MutableLiveData<Map<String, SectionResult>> entryConfigWidgetLiveData = new SingleLiveEvent<>();

    /**
     * Output list of the page pass. processSectionResult appends to this object and returns it, so
     * a caller holding the returned list sees later clears and appends. processIncomingResponse
     * clears it before each load; getNdnRealEstateComponent appends without clearing.
     */
    ArrayList<WidgetToRender> widgetRenderDataList = new ArrayList<>();
    /**
     * Rows produced by processPersonalizationResponse, keyed by query id. LinkedHashMap keeps the
     * order in which the sections were answered. The map is emptied at the start of every
     * processIncomingResponse, so a new page load drops personalized rows from the previous one.
     */
    Map<Integer, ArrayList<WidgetToRender>> personalizedResponseMap = new LinkedHashMap<>();

    /**
     * Personalization request records keyed by each section's index in the last processed results
     * list. processSectionResult fills it for "full" and "partial" sections.
     * getPersonalizedWidgets turns its values into the "inventories" array in iteration order,
     * which for this LinkedHashMap is section order.
     */
    public Map<Integer, JSONObject> personalizedMap;

    /**
     * Page data of the most recent widget request, kept so the later personalization body can
     * repeat it. Both page-load methods overwrite it, even with null or blank text.
     */
    private String postIdjPageData = null;

    // sent as "context" in the personalization request
    private JSONObject contextJsonObject = new JSONObject();
    /**
     * Maps an inventory id to the SectionResult of every section that produced rows; a later
     * section with the same id replaces the earlier one. processPersonalizationResponse reads it
     * to recover the server position of the section an answer replaces.
     */
    public Map<String, SectionResult> sectionResultMap = new LinkedHashMap<>();
    /**
     * One JSON object per recorded section, holding its id, name, page type, page section and page
     * data in processing order. The list is cleared at the start of each page load.
     */
    public List<JSONObject> sectionJsonList = new ArrayList<>();
    /**
     * Shared by every getListUsingTagDataUrl call, so overlapping tag requests publish their
     * loading, success and error values to the same observers in whatever order they arrive.
     */
    private MutableLiveData<JsonElementResponse> jsonElementResponseLiveData
            = new SingleLiveEvent<>();

    /**
     * Shared in the same way by every getAllStyles call, and also handed out by
     * getStyleJsonElementResponseLiveData.
     */
    private MutableLiveData<JsonElementResponse> styleResponseLiveData = new SingleLiveEvent<>();

    public OkHttpClient okHttpClient;

    /**
     * Container for every subscription started here. onStop clears it, and setDisposable can swap
     * it for a different container.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * When set, both network requests add page-specific remote config values through
     * addPlatformABMasterConfig before the fixed parameters are written.
     */
    NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;

    /**
     * Optional sink for caught exceptions and API failures. Each use checks it for null, so
     * leaving it unset only silences reporting.
     */
    private NdnSDK.NdnErrorLogger errorLogListener;

    /**
     * Passes this instance to the app component's doInjection before personalizedMap is created.
     * The other collections already exist from their field initializers at this point, so only
     * personalizedMap is built after that call.
     */
    public Repository(ApiCallInterface apiCallInterface) {
        this.apiCallInterface = apiCallInterface;
        NdnRealEstateHelper.getAppComponent().doInjection(Repository.this);
        personalizedMap = new LinkedHashMap<>();
    }

    /**
     * Expands each section of results into rows appended to widgetRenderDataList and returns that
     * same list. A row's sectionPosition is the section's index plus queryIdOffset, and a
     * non-blank personBaseUrl turns on personalization handling. APP_CONFIG and ENTRY_CONFIG
     * sections set LiveData values directly, so this method must run on the main thread. Sections
     * are skipped when null, when their inventory id is empty or when their widget data is
     * missing.
     */
    private ArrayList<WidgetToRender> processSectionResult(List<SectionResult> results, String personBaseUrl, int queryIdOffset) {

        SectionResult sectionResult;
        // get each widget from results
        for (int index = 0; index < results.size(); index++) {

            sectionResult = results.get(index);

            // A skipped entry does not shift later sections, because positions come from the loop
            // index and not from a count of processed sections.
            if (sectionResult == null) continue;

            // fetch inventory id from section result
            String _inventoryId = sectionResult.getInventoryId();

            // processing widget only for those section result which contain inventory id
            if (TextUtils.isEmpty(_inventoryId)) continue;

            // These inventory fields are copied unchanged onto every row the section produces, so
            // each row can be traced back to its section without the SectionResult.
            String _inventoryName =
                    sectionResult.getInventoryName();
            String _inventoryPageType =
                    sectionResult.getInventoryPageType();
            String _inventoryPageSection =
                    sectionResult.getInventoryPageSection();
            String _inventoryPageData =
                    sectionResult.getInventoryPageData();
            String _inventoryLanguage =
                    sectionResult.getInventoryLanguage();

            // Read as "full" or "partial", ignoring case. Any other value, null included, means
            // the section is rendered from its own data.
            String personalization = sectionResult.getPersonalization();
            WidgetData widgetData = sectionResult.getWidgetData();
            // Example: with queryIdOffset 10, the section at index 2 gets position 12. This value
            // becomes the query_id of a personalization request, and later the key under which the
            // answer is filed in personalizedResponseMap.
            int sectionPosition = index + queryIdOffset;
            WidgetType widgetType;

            // process widget only if it in not null
            if (widgetData != null) {

                // fetching widget type of each widget
                widgetType = widgetData.getWidgetType();

                // Personalization is considered only when a base URL is given. A blank or
                // whitespace-only URL sends "full" and "partial" sections straight to normal
                // rendering, which getNdnRealEstateComponent relies on when it passes "".
                if (!TextUtils.isEmpty(personBaseUrl) && !"".equalsIgnoreCase(personBaseUrl.trim())) {

                    // A "full" section is replaced entirely by the personalization answer.
                    // Whatever widget type it carries, it is reduced to a request record plus an
                    // EMPTY placeholder row that holds its slot.
                    if ("full".equalsIgnoreCase(personalization)) {

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("page_type", _inventoryPageType);
                            jsonObject.put("page_section", _inventoryPageSection);
                            jsonObject.put("page_data", _inventoryPageData);
                            jsonObject.put("query_id", sectionPosition);
                            // A missing widget id is sent as an empty string, so the key is always
                            // present in the request record.
                            jsonObject.put("current_wid", widgetData.getWidgetId() == null ? "" : widgetData.getWidgetId());
                            // query_id is the local position (index plus offset), while
                            // dn_inventory_position is the server's own section position.
                            // processPersonalizationResponse reads query_id from each answer to
                            // find the slot.
                            jsonObject.put("dn_inventory_position", sectionResult.getSectionPosition());
                        } catch (JSONException e) {
                            // A JSONException here is only printed, and the partly filled record
                            // is still stored below.
                            e.printStackTrace();
                        }

                        // Keyed by the raw index, not the offset position; only the query_id
                        // inside the record carries the offset.
                        personalizedMap.put(index, jsonObject);

                        // Placeholder row with no parameters and type EMPTY. It carries the same
                        // position that processPersonalizationResponse later uses as the key for
                        // the replacement rows.
                        WidgetToRender widgetToRender = new WidgetToRender(null);
                        widgetToRender.setPersonalizationValue(personalization);
                        widgetToRender.setWidgetType(WidgetType.EMPTY);
                        widgetToRender.setSectionPosition(sectionPosition);
                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                        widgetRenderDataList.add(widgetToRender);

                        // The placeholder gets a sectionJsonList entry but no sectionResultMap
                        // entry. processPersonalizationResponse therefore finds no original
                        // position for this inventory id and falls back to 0.
                        JSONObject sectionJsonObject = new JSONObject();
                        try {

                            sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                            sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                            sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                            sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                            sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                            sectionJsonList.add(sectionJsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (errorLogListener != null)
                                errorLogListener.ndnErrorLog(e);
                        }
                        // Skips every later step for this section, so a "full" section never
                        // renders its own widget data.
                        continue;
                    } else if ("partial".equalsIgnoreCase(personalization)) {

                        // A "partial" section always sends a request record. Unlike "full", it
                        // keeps its own content unless its widget type is EMPTY.
                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("page_type", _inventoryPageType);
                            jsonObject.put("page_section", _inventoryPageSection);
                            jsonObject.put("page_data", _inventoryPageData);
                            jsonObject.put("current_wid", widgetData.getWidgetId() == null ? "" : widgetData.getWidgetId());
                            jsonObject.put("query_id", sectionPosition);
                            jsonObject.put("dn_inventory_position", sectionResult.getSectionPosition());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (errorLogListener != null)
                                errorLogListener.ndnErrorLog(e);
                        }


                        // The record is stored whether or not a placeholder follows, so the answer
                        // for a non-empty partial section arrives under the same query id as its
                        // rendered rows.
                        personalizedMap.put(index, jsonObject);

                        // Only an EMPTY partial section needs a placeholder. Any other type leaves
                        // this block and is rendered below from its current data, with the
                        // personalization answer arriving later under the same query id.
                        if (widgetType == WidgetType.EMPTY) {

                            WidgetToRender widgetToRender = new WidgetToRender(null);
                            widgetToRender.setPersonalizationValue(personalization);
                            widgetToRender.setWidgetType(WidgetType.EMPTY);
                            widgetToRender.setSectionPosition(sectionPosition);
                            widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                            widgetRenderDataList.add(widgetToRender);

                            JSONObject sectionJsonObject = new JSONObject();
                            try {

                                sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                                sectionJsonList.add(sectionJsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (errorLogListener != null)
                                    errorLogListener.ndnErrorLog(e);
                            }

                            // Stops here because an EMPTY type would produce nothing in the
                            // rendering steps below.
                            continue;
                        }
                    }
                }

                // process own supported widget or hand it to the sub adapter
                if (widgetType != WidgetType.EMPTY) {

                    // APP_CONFIG and ENTRY_CONFIG only update shared maps and notify observers.
                    // They add no rows and are not recorded in sectionResultMap or
                    // sectionJsonList.
                    if (widgetType == WidgetType.APP_CONFIG) {

                        WidgetData widget = widgetData;
                        // check widget data parameter and if data parameter for app config is not null
                        if (widget.getWidgetDataParameters() != null) {
                            // Values are copied as they are, nulls included, and the same map
                            // object is republished each time. An observer that kept the earlier
                            // map therefore also sees these new values.
                            appConfigMap.put("hpBkgType", widget.getWidgetDataParameters().getHpBkgType());
                            appConfigMap.put("hpBkgColor", widget.getWidgetDataParameters().getHpBkgColor());
                            appConfigMap.put("hpBkgImageUrl", widget.getWidgetDataParameters().getHpBkgImageUrl());
                            appConfigMap.put("hpBkgColorEnd", widget.getWidgetDataParameters().getHpBkgColorEnd());
                            appConfigMap.put("imageVerticalRepeat", widget.getWidgetDataParameters().getImageVerticalRepeat());
                            appConfigMap.put("imageHorizontalPercentage", widget.getWidgetDataParameters().getImageHorizontalPercentage());
                            appConfigMap.put("hpBkgColorDegree", widget.getWidgetDataParameters().getHpBkgColorDegree());
                            appConfigMap.put("page_ui_theme", widget.getWidgetDataParameters().getPageUITheme());
                            appConfigMap.put("image_aspect_ratio", widget.getWidgetDataParameters().getImage_aspect_ratio());
                            // setValue runs synchronously, so observers react to the configuration
                            // before the rows of later sections are built.
                            appConfigLiveData.setValue(appConfigMap);
                        }

                    } else if (widgetType == WidgetType.ENTRY_CONFIG) {
                        // Only the latest ENTRY_CONFIG section survives under this fixed key.
                        entryConfigMap.put("entryConfigSection", sectionResult);
                        entryConfigWidgetLiveData.setValue(entryConfigMap);
                    } else if (widgetType == WidgetType.WEB_VIEW
                            || widgetType == WidgetType.TIMER_WIDGET
                            || widgetType == WidgetType.CAROUSEL_V2
                            || widgetType == WidgetType.RECOMMENDATION_WIDGET
                            || widgetType == WidgetType.PRODUCT_WIDGET_V2
                            || widgetType == WidgetType.Grid_V2
                            || widgetType == WidgetType.SLIDING_WIDGET_V2
                            || widgetType == WidgetType.GROUP_WIDGET
                            || widgetType == WidgetType.BUTTON_GRID
                            || widgetType == WidgetType.FITCODE_PROFILE
                            || widgetType == WidgetType.TAGGED_SLIDING_WIDGET
                            || widgetType == WidgetType.InFocus
                            || widgetType == WidgetType.FullWidthImage
                            || widgetType == WidgetType.Slider
                            || widgetType == WidgetType.Grid
                            || widgetType == WidgetType.Banner
                            || widgetType == WidgetType.TextGrid
                            || widgetType == WidgetType.SplitBanner
                            || widgetType == WidgetType.LIST_VIEW_WIDGET) {
                        // Only the types listed in the condition are laid out here. Any other type
                        // falls to the widget sub-adapter branch at the end of the loop.
                        String positionInParent = widgetData.getPositionInParent();
                        String widgetId = widgetData.getWidgetId();

                        WidgetToRender widgetToRender;
                        // A full-width image needs no parameters or items. It becomes one row with
                        // the widget's own image source and span 1, marked first and last of its
                        // section; the section is then recorded and the loop moves on.
                        if (widgetType == WidgetType.FullWidthImage) {
                            widgetToRender = new WidgetToRender(null);

                            widgetToRender.setInventoryId(_inventoryId);
                            widgetToRender.setInventoryName(_inventoryName);
                            widgetToRender.setInventoryPageType(_inventoryPageType);
                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                            widgetToRender.setInventoryPageData(_inventoryPageData);
                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                            widgetToRender.setPersonalizationValue(personalization);

                            widgetToRender.setWidgetId(widgetId);
                            widgetToRender.setWidgetPositionInParent(positionInParent);
                            widgetToRender.setWidgetType(widgetType);
                            widgetToRender.setChildWidgetId("");
                            widgetToRender.setTransactionId("");
                            widgetToRender.setChildrenWidgetType("");
                            // The image comes from the widget itself, not from an item, and the
                            // child fields are set to empty strings rather than left null.
                            widgetToRender.setImageSource(widgetData.getImageSourceObj());
                            widgetToRender.setSpanCount(1);
                            widgetToRender.setSectionPosition(sectionPosition);
                            widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                            widgetToRender.setItemPositionInaSection(0);
                            widgetToRender.setFirstRowOfSection(true);
                            widgetToRender.setLastRowOfSection(true);

                            widgetRenderDataList.add(widgetToRender);
                            sectionResultMap.put(_inventoryId, sectionResult);

                            JSONObject sectionJsonObject = new JSONObject();
                            try {
                                sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());
                                sectionJsonList.add(sectionJsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (errorLogListener != null)
                                    errorLogListener.ndnErrorLog(e);
                            }

                            continue;
                        }

                        WidgetDataParameters widgetDataParameters;
                        List<WidgetDataItems> widgetDataList;
                        if (widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType())) {
                            widgetDataParameters = gson.fromJson(widgetData.getWidgetDataItems().get(0).getWidgetDataItemParams().getJsonObject(), WidgetDataParameters.class);
                            widgetDataParameters.setJsonObject(widgetData.getWidgetDataItems().get(0).getWidgetDataItemParams().getJsonObject());
                        } else {
                            // A tabbed carousel whose randomize flag is "no" gets one tab per item
                            // that has a non-empty carousel tag, indexed by the item's position;
                            // only index 0 is selected. Example: tags on items 1 and 2 give tabs 1
                            // and 2 with none selected, because item 0 has no tag.
                            if (widgetData.getWidgetDataItems() != null && !widgetData.getWidgetDataItems().isEmpty() &&
                                    widgetData.getWidgetDataParameters() != null && widgetData.getWidgetDataParameters().getCarouselType() != null &&
                                    widgetData.getWidgetDataParameters().getCarouselType().equalsIgnoreCase("tabbed") && widgetData.getWidgetDataParameters().getRandomize()!=null && widgetData.getWidgetDataParameters().getRandomize().equalsIgnoreCase("no")){
                                widgetDataParameters = widgetData.getWidgetDataParameters();
                                List<FilterModel> filterModels = new ArrayList<>();
                                for (int i = 0; i < widgetData.getWidgetDataItems().size(); i++){
                                    // The null and size checks are repeated for each item; the tag
                                    // test skips untagged items without stopping the loop.
                                    if (widgetData.getWidgetDataItems() != null && widgetData.getWidgetDataItems().size() > 0 && widgetData.getWidgetDataItems().get(i).getWidgetDataItemParams() != null && !TextUtils.isEmpty(widgetData.getWidgetDataItems().get(i).getWidgetDataItemParams().getCarouselTag())){
                                        String filter = widgetData.getWidgetDataItems().get(i).getWidgetDataItemParams().getCarouselTag();
                                        filterModels.add(new FilterModel(i, filter, i == 0));
                                    }
                                }

                                // Marks the widget as tabbed before its parameters receive the
                                // filter list.
                                widgetData.setTabAvailable(true);
                                widgetDataParameters.setFilterModels(filterModels);
                            } else {
                                // All other sections take their tabs from the parameters'
                                // filterTags, numbered from 0 with the first one selected.
                                widgetDataParameters = widgetData.getWidgetDataParameters();

                                List<FilterModel> filterModels = new ArrayList<>();
                                if (widgetDataParameters != null && widgetDataParameters.getFilterTags() != null && widgetDataParameters.getFilterTags().size() > 0){
                                    for (int ii = 0; ii < widgetData.getWidgetDataParameters().getFilterTags().size(); ii++) {
                                        filterModels.add(new FilterModel(ii, widgetDataParameters.getFilterTags().get(ii), ii == 0));
                                    }
                                }
                                // When there are no tags, an empty list still replaces any earlier
                                // filter models on the parameters.
                                if (widgetDataParameters != null) widgetDataParameters.setFilterModels(filterModels);
                            }
                        }
                        // Style parsing runs before the null check below and does nothing for null
                        // parameters.
                        setStyleJsonInParameter(widgetDataParameters);

                        // FITCODE_PROFILE and TIMER_WIDGET skip item expansion and always produce
                        // one row, even without parameters. Every other type needs parameters.
                        if (widgetType != WidgetType.FITCODE_PROFILE && widgetType != WidgetType.TIMER_WIDGET) {
                            // Sections of the other types without parameters are dropped here with
                            // no row and no record.
                            if (widgetDataParameters == null) continue;
                            String headerTitle = widgetDataParameters.getHeaderTitle();
                            String headerSubTitle = widgetDataParameters.getHeaderSubTitle();
                            String headerAction = widgetDataParameters.getButtonTitle();
                            String no_of_columns = widgetDataParameters.getNoOfColumns();
                            String app_layout = widgetDataParameters.getApp_layout();
                            // The theme overrides no_of_columns: "content_widget" forces 1 column,
                            // "button_outline" and "new_abroad_widget" force 2, and any other
                            // theme keeps the server value.
                            if (widgetDataParameters.getTheme() != null) {
                                switch (widgetDataParameters.getTheme()) {
                                    case "content_widget":
                                        no_of_columns = "1";
                                        break;
                                    case "button_outline":
                                    case "new_abroad_widget":
                                        no_of_columns = "2";
                                        break;
                                }
                            }

                            // A missing item list drops the section with no row or record.
                            if (widgetData.getWidgetDataItems() != null) {
                                // For these types, randomization reorders the items before the
                                // list below is read. For tabbed carousels it also rebuilds the
                                // filter tabs from the new order, replacing the tabs attached
                                // above.
                                switch (widgetType) {
                                    case CAROUSEL_V2:
                                    case TAGGED_SLIDING_WIDGET:
                                    case SLIDING_WIDGET_V2:
                                    case GROUP_WIDGET:
                                    case TextGrid:
                                    case Grid_V2:
                                    case BUTTON_GRID:
                                    case LIST_VIEW_WIDGET:
                                    case PRODUCT_WIDGET_V2:
                                    case TABBED_WIDGET:
                                        randomization(widgetData);
                                        break;
                                }

                                if (widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                        WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType())) {
                                    JsonArray tabsWidget = widgetData.getWidgetDataItems().get(0).getWidgetDataItemJson().getAsJsonArray("children");
                                    widgetDataList = Arrays.asList(gson.fromJson(tabsWidget, WidgetDataItems[].class));
                                    NdnUtils.reAssigningWidgetDataItems(gson, widgetDataList);
                                } else {
                                    // The item list is read after the randomization call above.
                                    widgetDataList = widgetData.getWidgetDataItems();
                                }

                                // WEB_VIEW is laid out even with no items. Any other type with an
                                // empty list produces nothing and is not recorded.
                                if (widgetType == WidgetType.WEB_VIEW || widgetDataList.size() != 0) {

                                    // Any carousel type beginning with "snaptogrid" becomes one
                                    // row that holds the whole item list and the WidgetData. The
                                    // continue below also skips the header step, so no separate
                                    // header row is added.
                                    if (widgetType == WidgetType.CAROUSEL_V2 && widgetDataParameters.getCarouselType() != null && !"".equalsIgnoreCase(widgetDataParameters.getCarouselType().trim())
                                            && widgetDataParameters.getCarouselType().startsWith("snaptogrid")) {
                                        widgetToRender = new WidgetToRender(widgetDataParameters);

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setFirstRowOfSection(true);
                                        widgetToRender.setLastRowOfSection(true);
                                        // This row carries the WidgetData itself alongside the
                                        // item list.
                                        widgetToRender.setWidgetData(widgetData);
                                        widgetRenderDataList.add(widgetToRender);
                                        // Recorded before the continue, so this carousel still
                                        // counts as a processed section for personalization
                                        // lookups.
                                        sectionResultMap.put(_inventoryId, sectionResult);

                                        JSONObject sectionJsonObject = new JSONObject();
                                        try {

                                            sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                            sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                            sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                            sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                            sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                                            sectionJsonList.add(sectionJsonObject);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            if (errorLogListener != null)
                                                errorLogListener.ndnErrorLog(e);
                                        }

                                        continue;
                                    } else if (widgetType == WidgetType.CAROUSEL_V2 && widgetDataParameters.getCarouselType() != null && !"".equalsIgnoreCase(widgetDataParameters.getCarouselType().trim())
                                            && widgetDataParameters.getCarouselType().startsWith("tabbed")) {
                                        // Carousel types beginning with "tabbed" get the same
                                        // single-row layout. A type matching neither prefix goes
                                        // on to the header step and the shared carousel branch
                                        // further down.
                                        widgetToRender = new WidgetToRender(widgetDataParameters);

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setFirstRowOfSection(true);
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetToRender.setWidgetData(widgetData);
                                        widgetRenderDataList.add(widgetToRender);
                                        sectionResultMap.put(_inventoryId, sectionResult);

                                        JSONObject sectionJsonObject = new JSONObject();
                                        try {

                                            sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                            sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                            sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                            sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                            sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                                            sectionJsonList.add(sectionJsonObject);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            if (errorLogListener != null)
                                                errorLogListener.ndnErrorLog(e);
                                        }

                                        continue;
                                    }

                                    // add header part if header title, header action or header subtitle is not empty
                                    boolean isCaptionRequired = false;
                                    // A header row is added when the title, subtitle or button
                                    // title is non-empty; list views never get one. Once it is
                                    // added, isCaptionRequired stops most item rows below from
                                    // also claiming the first-row flag.
                                    if (widgetType != WidgetType.LIST_VIEW_WIDGET && (!TextUtils.isEmpty(headerTitle) || !TextUtils.isEmpty(headerSubTitle) || (headerAction != null && !headerAction.isEmpty()))) {
                                        isCaptionRequired = true;

                                        widgetToRender = new WidgetToRender(widgetDataParameters);
                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        // Grid-style types, and InFocus with a vertical layout,
                                        // mark their header as a grid header.
                                        if (widgetType == WidgetType.Grid || widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.TextGrid || widgetType == WidgetType.BUTTON_GRID) {
                                            widgetToRender.setIsGridHeader(true);
                                        } else if (widgetType == WidgetType.InFocus && "vertical".equalsIgnoreCase(app_layout)) {
                                            widgetToRender.setIsGridHeader(true);
                                        }
                                        // For these four types the header keeps the WidgetData and
                                        // the real type name and uses CustomHeaderV2. Every other
                                        // type uses plain CustomHeader.
                                        switch (widgetType) {
                                            case GROUP_WIDGET:
                                            case Grid_V2:
                                            case BUTTON_GRID:
                                            case PRODUCT_WIDGET_V2:
                                                widgetToRender.setWidgetData(widgetData);
                                                widgetToRender.setActualWidgetType(widgetType.getWidgetTypeName());
                                                widgetToRender.setWidgetType(WidgetType.CustomHeaderV2);
                                                break;
                                            default:
                                                widgetToRender.setWidgetType(WidgetType.CustomHeader);
                                                break;
                                        }
                                        // The header always spans one unit and opens the section,
                                        // but it does not set the last-row flag; that flag is left
                                        // to the item rows after it.
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetToRender.setFirstRowOfSection(true);
                                        widgetRenderDataList.add(widgetToRender);
                                    }

                                    // A web view is one row marked last of its section. It does
                                    // not set the first-row flag, even when no header precedes it.
                                    if (widgetType == WidgetType.WEB_VIEW) {
                                        widgetToRender = new WidgetToRender(widgetDataParameters);
                                        widgetToRender.setWidgetType(widgetType);

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetRenderDataList.add(widgetToRender);

                                    } else if (widgetType == WidgetType.GROUP_WIDGET) {
                                        widgetToRender = new WidgetToRender(widgetDataParameters);

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        // This row claims the first-row flag only when no header
                                        // row came before it; the same rule is used by the other
                                        // single-row layouts below.
                                        widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetRenderDataList.add(widgetToRender);

                                    } else if (widgetType == WidgetType.TABBED_WIDGET  && widgetDataList.size() > 0 &&
                                            WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType())) {
                                        widgetToRender = new WidgetToRender(widgetData.getWidgetDataParameters());

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetData.getWidgetDataItems());
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetRenderDataList.add(widgetToRender);

                                    } else if (widgetType == WidgetType.TAGGED_SLIDING_WIDGET) {
                                        // The tagged sliding widget uses the same one-row layout
                                        // as the group widget.
                                        widgetToRender = new WidgetToRender(widgetDataParameters);

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetRenderDataList.add(widgetToRender);

                                    } else if (widgetType == WidgetType.RECOMMENDATION_WIDGET || (widgetType == WidgetType.PRODUCT_WIDGET_V2 && "Horizontal".equalsIgnoreCase(widgetDataParameters.getProductWidgetType()))) {
                                        widgetToRender = new WidgetToRender(widgetDataParameters);
                                        widgetToRender.setWidgetType(widgetType);
                                        // parentAdapterPosition is the list size before the add,
                                        // which is this row's index. For example, with 7 rows
                                        // already present, including any header just added, it is
                                        // 7.
                                        widgetToRender.setParentAdapterPosition(widgetRenderDataList.size());

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);

                                        // mark the widget when any item carries a flash sale title
                                        for (int i = 0; i < widgetDataList.size(); i++) {
                                            if (!TextUtils.isEmpty(widgetDataList.get(i).getFlashSaleTitle())) {
                                                // One item with a non-empty flash sale title is
                                                // enough; the scan stops at the first one.
                                                widgetToRender.setIsFlashSaleThere(true);
                                                break;
                                            }
                                        }

                                        // one widget object shows all the items inside it
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setLastRowOfSection(true);
                                        // Product widgets claim the first-row flag even under a
                                        // header, while recommendation widgets leave it to the
                                        // header.
                                        if (widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                            widgetToRender.setFirstRowOfSection(true);
                                        } else {
                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                        }
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetRenderDataList.add(widgetToRender);
                                    } else if (widgetType == WidgetType.SplitBanner) {
                                        // A split banner uses at most the first two items, each as
                                        // its own row with span count 2. With a single item only
                                        // one row is built, and any items after the second are
                                        // ignored.
                                        int length = Math.min(widgetDataList.size(), 2);

                                        for (int i = 0; i < length; i++) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(_inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                            widgetToRender.setPersonalizationValue(personalization);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);

                                            // get each item from the list and create a view object for it
                                            WidgetDataItems widgetDataItem = widgetDataList.get(i);
                                            WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                            List<WidgetItemImage> items = widgetDataItem.getItems();
                                            ImageSource imageSource;
                                            // Items without images get no row. With two or more
                                            // images, the first is the picture and the last
                                            // becomes the logo data; with three images, the middle
                                            // one is not used.
                                            if (items.size() > 0) {
                                                imageSource = items.get(0).getSource();

                                                if (items.size() > 1)
                                                    widgetToRender.setLogoData(items.get(items.size() - 1));
                                                widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                widgetToRender.setChildWidgetId(widgetDataItem.getId());

                                                widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                widgetToRender.setImageSource(imageSource);
                                                widgetToRender.setSpanCount(2);
                                                widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                widgetToRender.setLastRowOfSection(true);
                                                widgetToRender.setSectionPosition(sectionPosition);
                                                widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                                // Both positions are the loop index here, while
                                                // InFocus and grid rows take the item's own position
                                                // minus one.
                                                widgetToRender.setItemPositionInaSection(i);
                                                widgetToRender.setItemPositionInaSectionAfterRandomization(i);
                                                widgetToRender.setWidgetDataItem(widgetDataItem);

                                                widgetRenderDataList.add(widgetToRender);

                                            }
                                        }
                                    } else if (widgetType == WidgetType.InFocus) {

                                        // With a horizontal layout or the transparent_bkg theme,
                                        // the first item becomes a full-width image row and the
                                        // remaining items are grouped into a single second row.
                                        if ("horizontal".equalsIgnoreCase(app_layout) || "transparent_bkg".equalsIgnoreCase(widgetDataParameters.getTheme())) {

                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(_inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                            widgetToRender.setPersonalizationValue(personalization);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);

                                            // the first item is shown as a full width image
                                            WidgetDataItems widgetDataItem = widgetDataList.get(0);
                                            WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                            List<WidgetItemImage> items = widgetDataItem.getItems();
                                            ImageSource imageSource;
                                            if (items.size() > 0) {
                                                imageSource = items.get(0).getSource();

                                                if (items.size() > 1)
                                                    widgetToRender.setLogoData(items.get(items.size() - 1));
                                                widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                // The row type is switched to InFocusFullWidthImage,
                                                // so this leading item is drawn differently from the
                                                // grouped row that follows it.
                                                widgetToRender.setWidgetType(WidgetType.InFocusFullWidthImage);
                                                widgetToRender.setChildWidgetId(widgetDataItem.getId());

                                                widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                widgetToRender.setImageSource(imageSource);
                                                widgetToRender.setSpanCount(1);
                                                widgetToRender.setSectionPosition(sectionPosition);
                                                widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                                // The item's own position is shifted down by one, so
                                                // position 1 becomes 0, while the position after
                                                // randomization is fixed at 0 for this leading row.
                                                widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                widgetToRender.setItemPositionInaSectionAfterRandomization(0);
                                                widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                widgetToRender.setWidgetDataItem(widgetDataItem);
                                                widgetRenderDataList.add(widgetToRender);

                                            }

                                            // The second row exists only when there are more
                                            // items.
                                            if (widgetDataList.size() > 1) {
                                                WidgetToRender widgetToRender1 = new WidgetToRender(widgetDataParameters);
                                                widgetToRender1.setWidgetType(widgetType);

                                                widgetToRender1.setInventoryId(_inventoryId);
                                                widgetToRender1.setInventoryName(_inventoryName);
                                                widgetToRender1.setInventoryPageType(_inventoryPageType);
                                                widgetToRender1.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender1.setInventoryPageData(_inventoryPageData);
                                                widgetToRender1.setInventoryLanguage(_inventoryLanguage);
                                                widgetToRender1.setPersonalizationValue(personalization);

                                                widgetToRender1.setWidgetId(widgetId);
                                                widgetToRender1.setWidgetPositionInParent(positionInParent);
                                                widgetToRender1.setWidgetType(widgetType);

                                                // subList is a view of items 1 to the end, not a
                                                // copy, so it reflects the widget's list.
                                                widgetToRender1.setChildrenListToShowAsOneWidget(widgetDataList.subList(1, widgetDataList.size()));
                                                widgetToRender1.setSpanCount(1);
                                                widgetToRender1.setLastRowOfSection(true);
                                                widgetToRender1.setSectionPosition(sectionPosition);
                                                widgetToRender1.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                                widgetRenderDataList.add(widgetToRender1);
                                            }
                                        } else {
                                            // keep the count of section according to number of products
                                            int lastItemPostionInSecion = (widgetDataList.size() - 1);
                                            // For other InFocus layouts, item 0 is a full-width
                                            // row and the rest form a grid of column_count
                                            // columns. lastItemPostionInSecion equals the number
                                            // of grid items after that first row, so modRem is the
                                            // size of a short final row.
                                            int column_count = 1;
                                            int modRem = 0;

                                            try {
                                                if (getIntFromString(no_of_columns) > 1) {
                                                    column_count = getIntFromString(no_of_columns);
                                                    // getIntFromString returns 0 for blank or
                                                    // non-numeric text, so such values, and "1", keep a
                                                    // single column with modRem 0.
                                                    modRem = lastItemPostionInSecion % column_count;
                                                }
                                            } catch (NumberFormatException e) {
                                                if (errorLogListener != null)
                                                    errorLogListener.ndnErrorLog(e);
                                            }

                                            for (int itemNumber = 0; itemNumber < widgetDataList.size(); itemNumber++) {
                                                // Items without images are skipped entirely, which
                                                // can leave the last-row flags set on fewer rows
                                                // than the arithmetic expects.
                                                widgetToRender = new WidgetToRender(widgetDataParameters);

                                                widgetToRender.setInventoryId(_inventoryId);
                                                widgetToRender.setInventoryName(_inventoryName);
                                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                                widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                                widgetToRender.setPersonalizationValue(personalization);

                                                widgetToRender.setWidgetId(widgetId);
                                                widgetToRender.setWidgetPositionInParent(positionInParent);

                                                // get each item from the list and create a view object for it
                                                WidgetDataItems widgetDataItem = widgetDataList.get(itemNumber);
                                                WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                                List<WidgetItemImage> items = widgetDataItem.getItems();
                                                ImageSource imageSource;
                                                if (items.size() > 0) {
                                                    imageSource = items.get(0).getSource();

                                                    // the last image is used as logo
                                                    if (items.size() > 1)
                                                        widgetToRender.setLogoData(items.get(items.size() - 1));
                                                    widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                    widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                    widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                    widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                    widgetToRender.setImageSource(imageSource);
                                                    // The leading item always forms its own row, first
                                                    // and last at once. The grid rows after it do not
                                                    // get the first-row flag in this branch.
                                                    if (itemNumber == 0) {
                                                        widgetToRender.setWidgetType(WidgetType.InFocusFullWidthImage);
                                                        widgetToRender.setSpanCount(1);
                                                        widgetToRender.setLastRowOfSection(true);
                                                        widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                    } else {
                                                        widgetToRender.setWidgetType(widgetType);
                                                        widgetToRender.setSpanCount(column_count);
                                                        // Example: 5 items in 2 columns give last position 4
                                                        // and modRem 0, so items 3 and 4 form the last row.
                                                        // With 4 items, modRem is 1 and only item 3 is last.
                                                        if (lastItemPostionInSecion - itemNumber < (modRem == 0 || column_count == 1 ? column_count : modRem)) {
                                                            widgetToRender.setLastRowOfSection(true);
                                                        }
                                                    }
                                                    widgetToRender.setSectionPosition(sectionPosition);
                                                    widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                                    // The server position is converted by subtracting
                                                    // one, while the position after randomization is the
                                                    // loop index, so the two differ once items are
                                                    // reordered.
                                                    widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                    widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                    widgetToRender.setWidgetDataItem(widgetDataItem);

                                                    widgetRenderDataList.add(widgetToRender);
                                                }
                                            }
                                        }
                                    } else if (widgetType == WidgetType.Banner || widgetType == WidgetType.CAROUSEL_V2 || widgetType == WidgetType.Slider || widgetType == WidgetType.SLIDING_WIDGET_V2) {
                                        // Banners, the remaining carousels, sliders and sliding
                                        // widgets become one row holding the whole list and the
                                        // WidgetData.
                                        widgetToRender = new WidgetToRender(widgetDataParameters);

                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetToRender.setWidgetData(widgetData);
                                        // sliding widgets and carousels always start a new row
                                        if (widgetType == WidgetType.SLIDING_WIDGET_V2 || widgetType == WidgetType.CAROUSEL_V2) {
                                            // Sliding widgets and carousels claim the first-row
                                            // flag even below a header, unlike banners and
                                            // sliders.
                                            widgetToRender.setFirstRowOfSection(true);
                                        } else {
                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                        }
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetRenderDataList.add(widgetToRender);
                                    } else if (widgetType == WidgetType.BUTTON_GRID) {

                                        // Button grids read the column count from no_of_columns
                                        // with Integer.parseInt only. A value such as "2.5" is
                                        // logged and leaves the previous count; blank or "0" also
                                        // keep it, so the modulo below never divides by zero.
                                        int column_count = 1;
                                        int column_item_count = 0;
                                        for (int columnItemNumber = 0; columnItemNumber < widgetDataList.size(); columnItemNumber++) {

                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(_inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                            widgetToRender.setPersonalizationValue(personalization);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            WidgetDataItems widgetDataItem = widgetDataList.get(columnItemNumber);
                                            widgetToRender.setWidgetDataItemParam(widgetDataItem.getWidgetDataItemParams());
                                            widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                            widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                            widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                            try {
                                                if (!TextUtils.isEmpty(no_of_columns) && !"0".equalsIgnoreCase(no_of_columns)) {
                                                    column_count = Integer.parseInt(no_of_columns);
                                                }
                                            } catch (NumberFormatException e) {
                                                if (errorLogListener != null)
                                                    errorLogListener.ndnErrorLog(e);
                                            }
                                            widgetToRender.setSpanCount(column_count);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                            widgetToRender.setItemPositionInaSection(columnItemNumber);
                                            widgetToRender.setItemPositionInaSectionAfterRandomization(columnItemNumber);
                                            // The first column_count items claim the first-row
                                            // flag when no header exists; with a header, no item
                                            // row claims it.
                                            if (!isCaptionRequired && column_item_count < column_count) {
                                                widgetToRender.setFirstRowOfSection(true);
                                                column_item_count++;
                                            }
                                            // An item is flagged as last when it is in the last
                                            // row; with 6 items and 3 columns, items 3, 4 and 5 are.
                                            if (widgetDataList.size() - (columnItemNumber + 1) < (column_count > 1 && widgetDataList.size() % column_count != 0 ? widgetDataList.size() % column_count : column_count)) {
                                                widgetToRender.setLastRowOfSection(true);
                                            }
                                            widgetToRender.setWidgetDataItem(widgetDataItem);
                                            widgetRenderDataList.add(widgetToRender);
                                        }
                                    } else if (widgetType == WidgetType.LIST_VIEW_WIDGET) {
                                        // A list view is one row holding all items, marked both
                                        // first and last of its section.
                                        widgetToRender = new WidgetToRender(widgetDataParameters);
                                        widgetToRender.setWidgetType(widgetType);
                                        // parentAdapterPosition is the index this row takes in
                                        // widgetRenderDataList, because it is read before the add.
                                        widgetToRender.setParentAdapterPosition(widgetRenderDataList.size());
                                        widgetToRender.setInventoryId(_inventoryId);
                                        widgetToRender.setInventoryName(_inventoryName);
                                        widgetToRender.setInventoryPageType(_inventoryPageType);
                                        widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                        widgetToRender.setInventoryPageData(_inventoryPageData);
                                        widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                        widgetToRender.setPersonalizationValue(personalization);

                                        widgetToRender.setWidgetId(widgetId);
                                        widgetToRender.setWidgetPositionInParent(positionInParent);
                                        widgetToRender.setWidgetType(widgetType);
                                        widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                        widgetToRender.setSpanCount(1);
                                        widgetToRender.setLastRowOfSection(true);
                                        widgetToRender.setFirstRowOfSection(true);
                                        widgetToRender.setSectionPosition(sectionPosition);
                                        widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                        widgetRenderDataList.add(widgetToRender);

                                    } else {
                                        if (widgetType == WidgetType.TABBED_WIDGET) {
                                            widgetToRender = new WidgetToRender(widgetData.getWidgetDataParameters());
                                            widgetToRender.setInventoryId(_inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);

                                            widgetToRender.setPersonalizationValue(personalization);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetData.getWidgetDataItems());
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetRenderDataList.add(widgetToRender);
                                        }

                                        // Grid, Grid_V2, TextGrid and non-horizontal product
                                        // widgets expand into one row per item here. modRem is the
                                        // item count modulo the column count; for example, 8 items
                                        // in 3 columns give modRem 2, so items 6 and 7 form the
                                        // last row.
                                        int column_count = 1;
                                        int modRem = 0;
                                        int column_item_count = 0;
                                        // Page-title text grids keep one column and modRem 0, so
                                        // only the final item is marked last.
                                        if (widgetType == WidgetType.TextGrid && "page_title".equalsIgnoreCase(widgetDataParameters.getTheme())) {
                                            // page title text grids stay in a single column

                                        } else {
                                            try {
                                                if (getIntFromString(no_of_columns) > 1) {
                                                    column_count = getIntFromString(no_of_columns);
                                                    // Unlike InFocus, the full item count is used,
                                                    // because no leading item is taken out of the grid.
                                                    modRem = widgetDataList.size() % column_count;
                                                }
                                            } catch (NumberFormatException e) {
                                                if (errorLogListener != null)
                                                    errorLogListener.ndnErrorLog(e);
                                            }
                                        }

                                        // Every row in this loop uses the same column count as its
                                        // span count.
                                        for (int itemNumber = 0; itemNumber < widgetDataList.size(); itemNumber++) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(_inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                            widgetToRender.setPersonalizationValue(personalization);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            WidgetType actual_widget_type;
                                            if (widgetType == WidgetType.TABBED_WIDGET) {
                                                actual_widget_type = WidgetType.Tabbed_Grid_V2;
                                            } else {
                                                actual_widget_type = widgetType;
                                            }
                                            widgetToRender.setWidgetType(actual_widget_type);
                                            // get each item from the list and create a view object for it
                                            WidgetDataItems widgetDataItem = widgetDataList.get(itemNumber);
                                            WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                            List<WidgetItemImage> items = widgetDataItem.getItems();
                                            ImageSource imageSource;
                                            // Text grid rows carry no image; both positions are
                                            // the loop index.
                                            if (widgetType == WidgetType.TextGrid) {
                                                widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                widgetToRender.setSpanCount(column_count);
                                                widgetToRender.setSectionPosition(sectionPosition);
                                                widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                                widgetToRender.setItemPositionInaSection(itemNumber);
                                                widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                // Without a header, the first column_count rows are
                                                // marked as the first row of the section.
                                                if (!isCaptionRequired && column_item_count < column_count) {
                                                    widgetToRender.setFirstRowOfSection(true);
                                                    column_item_count++;
                                                }
                                                // With 3 text items in 1 column, the threshold is 1,
                                                // so only item 2 is last.
                                                if (widgetDataList.size() - (itemNumber + 1) < (modRem == 0 || column_count == 1 ? column_count : modRem)) {
                                                    widgetToRender.setLastRowOfSection(true);
                                                }
                                                widgetToRender.setWidgetDataItem(widgetDataItem);
                                                widgetRenderDataList.add(widgetToRender);
                                            } else if ((widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                                    WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType()))
                                                    || (widgetType == WidgetType.Grid || widgetType == WidgetType.Grid_V2 || (widgetType == WidgetType.PRODUCT_WIDGET_V2 && "vertical".equalsIgnoreCase(widgetDataParameters.getProductWidgetType()) && NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())))) {
                                                // Rows here come from Grid, Grid_V2, and vertical
                                                // product widgets only when the environment store
                                                // type equals one specific Store constant. Other
                                                // product widgets that reach this loop add no item
                                                // rows, although a header may already be present. A
                                                // product row's image is the first media URL with
                                                // aspect ratio 1, or an empty ImageSource when the
                                                // item has no media.
                                                if (widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                    imageSource = new ImageSource();
                                                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                                                        ArrayList<Media> mediaList = widgetDataItem.getMedia();
                                                        if (mediaList != null && mediaList.size() > 0) {
                                                            String imageUrl = mediaList.get(0).getImageUrl();
                                                            imageSource = new ImageSource();
                                                            imageSource.setMobileUrl(imageUrl);
                                                            // Aspect ratio 1 describes a square product image.
                                                            imageSource.setMobileAspectRatio(1);
                                                        }
                                                    } else {
                                                        imageSource.setMobileUrl(widgetDataItem.getImageUrl());
                                                        imageSource.setMobileAspectRatio(1 / 0.75f);
                                                    }
                                                    widgetToRender.setImageSource(imageSource);
                                                } else if (items != null && items.size() > 0 && items.get(0) != null) {
                                                    imageSource = items.get(0).getSource();

                                                    // the last image is used as logo
                                                    if (items.size() > 1)
                                                        widgetToRender.setLogoData(items.get(items.size() - 1));
                                                    // A null first image leaves no image source set on
                                                    // the row.
                                                    widgetToRender.setImageSource(imageSource);

                                                }
                                                widgetToRender.setWidgetDataItem(widgetDataItem);
                                                widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                // The span is the shared column count, so all rows
                                                // of one grid section match.
                                                widgetToRender.setSpanCount(column_count);
                                                widgetToRender.setSectionPosition(sectionPosition);
                                                widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                                // The server position minus one and the position
                                                // after randomization can differ once items are
                                                // reordered.
                                                widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                // Grid_V2 and product rows mark the first
                                                // column_count items as the first row even under a
                                                // header, while plain Grid rows defer to the header.
                                                if (widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                    if (column_item_count < column_count) {
                                                        widgetToRender.setFirstRowOfSection(true);
                                                        column_item_count++;
                                                    }
                                                } else if (!isCaptionRequired && column_item_count < column_count) {
                                                    widgetToRender.setFirstRowOfSection(true);
                                                    column_item_count++;
                                                }

                                                // Same last-row rule as the text grid above; for
                                                // instance, 4 items in 2 columns mark items 2 and 3.
                                                if (widgetDataList.size() - (itemNumber + 1) < (modRem == 0 || column_count == 1 ? column_count : modRem)) {
                                                    widgetToRender.setLastRowOfSection(true);
                                                }
                                                widgetRenderDataList.add(widgetToRender);
                                            }

                                        }
                                    }

                                    // The section is recorded only after its rows are built, and
                                    // only when it passed the item checks above.
                                    JSONObject sectionJsonObject = new JSONObject();
                                    try {

                                        sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                        sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                        sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                        sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                        sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                                        sectionJsonList.add(sectionJsonObject);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (errorLogListener != null)
                                            errorLogListener.ndnErrorLog(e);
                                    }
                                    // A later section with the same inventory id replaces this
                                    // entry.
                                    sectionResultMap.put(_inventoryId, sectionResult);
                                }
                            }
                        } else {
                            // FITCODE_PROFILE and TIMER_WIDGET become one row that may carry null
                            // parameters, with empty child fields, span 1 and both row flags set.
                            widgetToRender = new WidgetToRender(widgetDataParameters);
                            widgetToRender.setInventoryId(_inventoryId);
                            widgetToRender.setInventoryName(_inventoryName);
                            widgetToRender.setInventoryPageType(_inventoryPageType);
                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                            widgetToRender.setInventoryPageData(_inventoryPageData);
                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                            widgetToRender.setPersonalizationValue(personalization);

                            widgetToRender.setWidgetId(widgetId);
                            widgetToRender.setWidgetPositionInParent(positionInParent);
                            widgetToRender.setWidgetType(widgetType);
                            widgetToRender.setChildWidgetId("");
                            widgetToRender.setTransactionId("");
                            widgetToRender.setChildrenWidgetType("");
                            widgetToRender.setSpanCount(1);
                            widgetToRender.setSectionPosition(sectionPosition);
                            widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                            widgetToRender.setItemPositionInaSection(0);
                            widgetToRender.setFirstRowOfSection(true);
                            widgetToRender.setLastRowOfSection(true);

                            widgetRenderDataList.add(widgetToRender);
                            // These two single-row types are recorded even though they have no
                            // items.
                            sectionResultMap.put(_inventoryId, sectionResult);

                            JSONObject sectionJsonObject = new JSONObject();
                            try {

                                sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                                sectionJsonList.add(sectionJsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (errorLogListener != null)
                                    errorLogListener.ndnErrorLog(e);
                            }
                        }
                    } else {
                        // Any other type is offered to the sub-adapter along with the raw section
                        // JSON. Types it does not support produce no row and no record.
                        if (widgetSubAdapter != null && widgetSubAdapter.isWidgetTypeSupported(sectionResult.getJsonObject())) {
                            // The row keeps the whole SectionResult, so the sub-adapter can render
                            // from the original JSON.
                            WidgetToRender widgetToRender = new WidgetToRender(null);
                            widgetToRender.setWidgetType(widgetType);
                            // getItemViewType receives the index within this results list, not the
                            // offset position.
                            widgetToRender.setWidgetItemViewType(widgetSubAdapter.getItemViewType(index, sectionResult.getJsonObject()));
                            widgetToRender.setSectionResult(sectionResult);
                            widgetToRender.setSpanCount(1);
                            widgetToRender.setFirstRowOfSection(true);

                            widgetToRender.setInventoryId(_inventoryId);
                            widgetToRender.setInventoryName(_inventoryName);
                            widgetToRender.setInventoryPageType(_inventoryPageType);
                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                            widgetToRender.setInventoryPageData(_inventoryPageData);
                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                            widgetToRender.setSectionPosition(sectionPosition);
                            widgetToRender.setWidgetId(widgetData.getWidgetId());
                            widgetToRender.setLastRowOfSection(true);
                            widgetRenderDataList.add(widgetToRender);

                            // Sub-adapter sections are recorded like built-in ones, so
                            // personalization can find their positions.
                            sectionResultMap.put(_inventoryId, sectionResult);

                            JSONObject sectionJsonObject = new JSONObject();
                            try {

                                sectionJsonObject.put("inventoryId", sectionResult.getInventoryId());
                                sectionJsonObject.put("inventoryName", sectionResult.getInventoryName());
                                sectionJsonObject.put("inventoryPageType", sectionResult.getInventoryPageType());
                                sectionJsonObject.put("inventoryPageSection", sectionResult.getInventoryPageSection());
                                sectionJsonObject.put("inventoryPageData", sectionResult.getInventoryPageData());

                                sectionJsonList.add(sectionJsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (errorLogListener != null)
                                    errorLogListener.ndnErrorLog(e);
                            }
                        }
                    }
                }
            }
        }
        // Returns the shared field itself, so the caller's list changes with later passes.
        return widgetRenderDataList;
    }

    /**
     * Reorders a widget's items before rows are built; widgets without items are left as they are.
     * Product and recommendation widgets are shuffled as a whole only when the widget-level
     * randomize flag is "yes". Other types are split into primary, secondary and remaining groups;
     * each group is reordered by setRandomList, then the groups are joined and handed to setItems.
     */
    void randomization(WidgetData widget) {
        WidgetType widgetType = widget.getWidgetType();
        // stop randomization process if the widget has no items
        if (widget.getWidgetDataItems().size() > 0) {
            Iterator<WidgetDataItems> iterator = null;
            // New list, so the widget's original item list is never reordered in place by this
            // method.
            List<WidgetDataItems> newItems = new ArrayList<>();

            if (widgetType == WidgetType.RECOMMENDATION_WIDGET ||
                    widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                newItems.addAll(widget.getWidgetDataItems());
                if (widget.getWidgetDataParameters() != null && "yes".equalsIgnoreCase(widget.getWidgetDataParameters().getRandomize())) {
                    // Any value other than "yes", null included, keeps the original order.
                    Collections.shuffle(newItems);
                }
                // The copied list is handed back even when no shuffle happened.
                widget.setItems(newItems);
            } else {
                // InFocus keeps its first item in front and groups only the rest, so its leading
                // full-width item stays fixed.
                if (widgetType == WidgetType.InFocus) {
                    newItems.add(widget.getWidgetDataItems().get(0));
                    iterator = widget.getWidgetDataItems().subList(1, widget.getWidgetDataItems().size()).iterator();
                } else {
                    // this will iterate widget old list to pick each item
                    iterator = widget.getWidgetDataItems().iterator();
                }

                // Three buckets that keep each item's relative order until setRandomList shuffles
                // them.
                List<WidgetDataItems> primaryCarouselList = new ArrayList<>();
                List<WidgetDataItems> secondaryCarouselList = new ArrayList<>();
                List<WidgetDataItems> items = new ArrayList<>();

                WidgetDataItems currentItem = null;

                if (iterator == null) return;

                // pick each product from list
                while (iterator.hasNext()) {
                    // pick item
                    currentItem = iterator.next();

                    // Matching ignores case. Items with a null or any other section value go to
                    // the remaining group.
                    if ("primary".equalsIgnoreCase(currentItem.getCarouselSection())) {
                        primaryCarouselList.add(currentItem);
                    } else if ("secondary".equalsIgnoreCase(currentItem.getCarouselSection())) {
                        secondaryCarouselList.add(currentItem);
                    } else {
                        items.add(currentItem);
                    }
                }

                // Groups are joined in a fixed order: items [S (secondary), P (primary), R
                // (other)] come out as [P, S, R], with the order inside each group set by
                // setRandomList.
                newItems.addAll(setRandomList(primaryCarouselList));
                newItems.addAll(setRandomList(secondaryCarouselList));
                newItems.addAll(setRandomList(items));

                // replace old items with updated items list
                widget.setItems(newItems);
                // Tabs are rebuilt from the reordered list, so each tab index matches its item's
                // new position.
                setRandomFilterList(newItems,widget);
            }
        }
    }

    /**
     * Only runs for carousel type exactly "tabbed", ignoring case; unlike the prefix checks
     * elsewhere, "tabbed_x" does not match. A tab is added for each item whose params have a
     * carousel tag and a randomize value of "yes" or "no", with the item's new position as its
     * index; only index 0 is selected.
     */
    private void setRandomFilterList(List<WidgetDataItems> newItems, WidgetData widget) {
        if (widget != null && widget.getWidgetDataParameters() != null && widget.getWidgetDataParameters().getCarouselType() != null && widget.getWidgetDataParameters().getCarouselType().equalsIgnoreCase("tabbed")){
            List<FilterModel> filterModels = new ArrayList<>();
            if (newItems != null && !newItems.isEmpty()){

                for (int i = 0; i < newItems.size(); i++){
                    // Both accepted randomize values produce the same tab. Items with no randomize
                    // value get no tab, even when they carry a tag.
                    if (newItems.get(i).getWidgetDataItemParams() != null && newItems.get(i).getWidgetDataItemParams().getCarouselTag() != null && newItems.get(i).getWidgetDataItemParams().getRandomize() != null && newItems.get(i).getWidgetDataItemParams().getRandomize().equalsIgnoreCase("yes")){
                        filterModels.add(new FilterModel(i, newItems.get(i).getWidgetDataItemParams().getCarouselTag(), i == 0));
                    } else  if (newItems.get(i).getWidgetDataItemParams() != null && newItems.get(i).getWidgetDataItemParams().getCarouselTag() != null && newItems.get(i).getWidgetDataItemParams().getRandomize() != null && newItems.get(i).getWidgetDataItemParams().getRandomize().equalsIgnoreCase("no")){
                        filterModels.add(new FilterModel(i, newItems.get(i).getWidgetDataItemParams().getCarouselTag(), i == 0));
                    }
                }
            }
            // The widget is marked as tabbed even when no tab qualified.
            widget.setTabAvailable(true);
            // The filter list is replaced, even by an empty list.
            widget.getWidgetDataParameters().setFilterModels(filterModels);
        }

    }

    /**
     * Shuffles the items flagged "yes" and keeps all others at their old index within this list.
     * Each fixed item stores that index through setCarouselItemPosition, which changes the item
     * itself. A null or empty input gives an empty list. Example: [A, B(yes), C, D(yes)] shuffles
     * B and D, then A returns to index 0 and C to index 2, giving [A, B, C, D] or [A, D, C, B].
     */
    private List<WidgetDataItems> setRandomList(List<WidgetDataItems> items) {
        List<WidgetDataItems> randomList = new ArrayList<>();
        List<WidgetDataItems> nonRandomList = new ArrayList<>();

        if (items != null) {

            // split the items into shuffled ones and ones that keep their position
            for (int i = 0; i < items.size(); i++) {
                if ("yes".equalsIgnoreCase(items.get(i).getRandomize())) {
                    randomList.add(items.get(i));
                } else {
                    nonRandomList.add(items.get(i));
                    // The index is relative to this group, not to the widget's whole item list,
                    // because randomization calls this method once per carousel section.
                    items.get(i).setCarouselItemPosition(i);
                }
            }

            // shuffle product which can be placed in any position
            Collections.shuffle(randomList);

            // put the fixed items back at their position
            for (int i = 0; i < nonRandomList.size(); i++) {
                // Insertion runs in ascending order of stored index, and each stored index is at
                // most the list size at that moment, so every fixed item lands exactly at its old
                // position.
                randomList.add(nonRandomList.get(i).getCarouselItemPosition(), nonRandomList.get(i));
            }
        }
        return randomList;
    }


    /**
     * Copies named entries of the parameters' style array into dedicated JSON slots on the same
     * parameters object. Null parameters are ignored.
     */
    private void setStyleJsonInParameter(WidgetDataParameters widgetDataParameters) {
        if (widgetDataParameters != null) {

            JsonArray styleArr = widgetDataParameters.getStyle();
            JSONObject spacingStyleJson = null;
            JSONObject swTitleStyleJson = null;
            JSONObject swButtonStyleJson = null;
            JSONObject swFiltersStyleJson = null;
            JSONObject swDescriptionStyleJson = null;
            JSONObject bannerStyleJson = null;
            JSONObject tagStyleJson = null;
            JSONObject titleTextStyleJson = null;
            JSONObject logoTextStyleJson = null;
            JSONObject calloutTextStyleJson = null;
            JSONObject descTextStyleJson = null;

            JSONObject textAreaStyleJson = null,textButtonStyleJson = null;
            JSONObject CLPositionStyleJson = null;
            JSONObject flashCardStyleJson = null;
            JSONObject tabsStyleJson = null;
            // Entries are read only when both the array and gson exist; otherwise every slot below
            // is set to null.
            if (styleArr != null && gson != null) {
                for (int i = 0; i < styleArr.size(); i++) {
                    JSONObject styleObjJson;
                    try {
                        // Each entry is turned into text by gson and reparsed by org.json. A
                        // missing "name", or a "style" that is not an object, throws
                        // JSONException, which skips only that entry.
                        styleObjJson = new JSONObject(gson.toJson(styleArr.get(i)));
                        String name = styleObjJson.getString("name");
                        // Names are compared ignoring case and unknown names are ignored. When a
                        // name repeats, the later entry wins.
                        if ("swTitle".equalsIgnoreCase(name)) {
                            swTitleStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("swDescription".equalsIgnoreCase(name)) {
                            swDescriptionStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("swSpacing".equalsIgnoreCase(name)) {
                            spacingStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("swButton".equalsIgnoreCase(name)) {
                            swButtonStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("banner".equalsIgnoreCase(name)) {
                            bannerStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("categoryFilters".equalsIgnoreCase(name)) {
                            swFiltersStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("bannerTag".equalsIgnoreCase(name)) {
                            tagStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("bannerCallout".equalsIgnoreCase(name)) {
                            calloutTextStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("bannerLogo".equalsIgnoreCase(name)) {
                            logoTextStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("bannerTitle".equalsIgnoreCase(name)) {
                            titleTextStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("bannerDescription".equalsIgnoreCase(name)) {
                            descTextStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("bannerTextArea".equalsIgnoreCase(name)) {
                            textAreaStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("footerButton".equalsIgnoreCase(name)) {
                            textButtonStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("clposition".equalsIgnoreCase(name)) {
                            CLPositionStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("flashCardStyle".equalsIgnoreCase(name)) {
                            flashCardStyleJson = styleObjJson.getJSONObject("style");
                        } else if ("tabs".equalsIgnoreCase(name)) {
                            tabsStyleJson = styleObjJson.getJSONObject("style");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // All sixteen slots are assigned on every call, so a style missing from this array
            // clears any value left by an earlier call on the same parameters.
            widgetDataParameters.setspacingStyleJson(spacingStyleJson);
            widgetDataParameters.setSwTitleStyleJson(swTitleStyleJson);
            widgetDataParameters.setSwButtonStyleJson(swButtonStyleJson);
            widgetDataParameters.setsWidgetFiltersJson(swFiltersStyleJson);
            widgetDataParameters.setswDescriptionStyleJson(swDescriptionStyleJson);
            widgetDataParameters.setFlashCardStyleJson(flashCardStyleJson);

            widgetDataParameters.setBannerTextAreaStyleJson(textAreaStyleJson);
            widgetDataParameters.setBannerDescriptionStyleJson(descTextStyleJson);
            widgetDataParameters.setBannerCalloutStyleJson(calloutTextStyleJson);
            widgetDataParameters.setTagStyleJson(tagStyleJson);
            widgetDataParameters.setbannerStyleJson(bannerStyleJson);
            widgetDataParameters.setBannerTitleStyleJson(titleTextStyleJson);
            widgetDataParameters.setBannerLogoStyleJson(logoTextStyleJson);
            widgetDataParameters.setCLPositionStyleJson(CLPositionStyleJson);
            widgetDataParameters.setFooterButtonStyleJson(textButtonStyleJson);
            widgetDataParameters.setTabStyleJson(tabsStyleJson);
        }
    }

    /**
     * Adds remote config values chosen per page type to paramMap. The remote value under
     * "ADP_AB_MASTER" is a JSON object keyed by page type, whose "default" array lists further
     * config keys; each listed key with a non-empty remote value is added under its own name.
     * Example: {"home":{"default":["k1"]}} with k1 set to "v" adds k1=v when pageType is "home".
     */
    void addPlatformABMasterConfig(Map<String, String> paramMap, NdnSDK.NKRemoteConfigListener nkRemoteConfigListener, String pageType) {

        // json string keyed by page type, each holding a "default" array of config keys
        String adpABMasterConfigData = nkRemoteConfigListener.getConfigValue("ADP_AB_MASTER");

        // A missing or blank master value adds nothing.
        if (adpABMasterConfigData == null || "".equals(adpABMasterConfigData.trim())) return;

        // The lookup uses the page type as given. Callers pass the raw configured type, so a
        // prefixed type such as "nf-home" needs its own key in the master config.
        if (pageType == null || "".equalsIgnoreCase(pageType.trim())) return;

        try {

            // The whole master value is parsed on every request; nothing is cached between calls.
            JSONObject jsonObject = new JSONObject(adpABMasterConfigData);

            // A page type that is absent, or not mapped to an object, adds nothing.
            if (jsonObject.has(pageType) && jsonObject.get(pageType) instanceof JSONObject) {

                jsonObject = jsonObject.getJSONObject(pageType);

                if (jsonObject.has("default") && jsonObject.opt("default") instanceof JSONArray) {

                    // Reached only when "default" is an array; any other shape also adds nothing.
                    JSONArray cmsKeyArr = jsonObject.getJSONArray("default");

                    String fbKey, fbKeyValue;
                    for (int j=0; j < cmsKeyArr.length(); j++) {
                        // Non-string and blank entries are skipped.
                        if (cmsKeyArr.get(j) instanceof String && cmsKeyArr.getString(j) != null && !"".equals(cmsKeyArr.getString(j).trim())) {
                            fbKey = cmsKeyArr.getString(j);
                            // Each listed key is looked up in remote config again, so the master
                            // value lists names and the values live under those names.
                            fbKeyValue = nkRemoteConfigListener.getConfigValue(fbKey);
                            // Empty values are not added, and an existing key, such as one from
                            // segment parameters, is overwritten. Callers write their fixed keys
                            // afterwards, so those keys in turn override same-named config keys.
                            if (fbKeyValue != null && !"".equals(fbKeyValue)) paramMap.put(cmsKeyArr.getString(j), fbKeyValue);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Malformed master JSON or a failing entry stops the loop; keys added before the
            // failure remain in the map.
            e.printStackTrace();
            if (errorLogListener != null) errorLogListener.ndnErrorLog(e);
        }
    }

    /**
     * Bound to ON_DESTROY despite its name.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        // CompositeDisposable.clear cancels every subscription in the current container and leaves
        // the container usable for new ones.
        disposables.clear();
    }

    /**
     * Parses a count from text. "3" gives 3; "2.7" fails the integer parse and the float fallback
     * truncates it to 2; null, blank or "abc" give 0.
     */
    public int getIntFromString(String string) {
        int value = 0;
        if (!TextUtils.isEmpty(string) && !"".equalsIgnoreCase(string.trim())) {
            try {
                // A NumberFormatException here falls back to the float parse instead of reaching
                // the caller.
                value = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                try {
                    // The cast truncates toward zero, so "-1.5" gives -1.
                    value = (int) Float.parseFloat(string);
                } catch (NumberFormatException e2) {
                    // not a number, keep 0
                }
            }
        }
        return value;
    }

    // loads the widgets of a page and publishes them through the returned LiveData
    public LiveData<ApiResponse> getAllRealEstateWidgets(NdnRealEstateConfig config, String inventoryIds, int inventoryPosition, int isMultipleApiIndicator) {
        // Each call gets its own holder, so results of overlapping page requests do not mix.
        MutableLiveData<ApiResponse> widgetLiveData = new SingleLiveEvent<>();

        String pageType = config.getPageType();
        String pageData = config.getPageData();
        // Remembered for the personalization body even when null or blank.
        postIdjPageData = pageData;
        String pageSection = config.getPageSection();
        String appVersion = config.getAppVersion();
        String source = config.getSource();
        // The store defaults to the environment value and is replaced by a non-blank configured
        // one. The prefix stripping below checks the environment value, not this override.
        String storeType = NdnEnvironment.STORE_TYPE;

        if (config.getStoreType() != null && !"".equalsIgnoreCase(config.getStoreType().trim())) {
            storeType = config.getStoreType();
        }

        // Only null or exactly "" becomes "*"; whitespace is sent as it is.
        if (pageSection == null || "".equalsIgnoreCase(pageSection))
            pageSection = "*";

        Map<String, String> paramMap = new HashMap<>();


        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && pageType.startsWith("nf-")) {
            // to remove 'nf-'
            pageType = pageType.length() > 3 ? pageType.substring(3) : "";
            // Example: "nf-home" is sent as "home", and a bare "nf-" becomes "". The remote config
            // call below still receives the unstripped page type.
            paramMap.put("page_type", pageType);
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) && pageType.startsWith("inf-")) {
            // to remove 'inf-'
            pageType = pageType.length() > 4 ? pageType.substring(4) : "";
            paramMap.put("page_type", pageType);
        } else {
            paramMap.put("page_type", pageType);
        }

        paramMap.put("page_section", pageSection);
        // Blank page data is left out of the query instead of being sent empty.
        if (pageData != null && !"".equalsIgnoreCase(pageData.trim())) {
            paramMap.put("page_data", pageData);
        }

        // Segment parameters are copied after the page keys, so a segment parameter named
        // page_type, page_section or page_data replaces that key. Remote config keys and the fixed
        // keys below are written later and override in turn.
        if (config.getSegmentParams() != null) {
            Map<String, String> segmentParams = config.getSegmentParams();
            if (segmentParams != null) {
                paramMap.putAll(segmentParams);
            }
        }

        if (nkRemoteConfigListener != null) {
            addPlatformABMasterConfig(paramMap, nkRemoteConfigListener, config.getPageType());
        }

        if (appVersion != null && !"".equalsIgnoreCase(appVersion.trim())) {
            // Written after remote config, so a config key of the same name is overridden.
            paramMap.put("app_version_android", appVersion);
        }

        if (source != null && !"".equalsIgnoreCase(source.trim())) {
            paramMap.put("source", source);
        }

        if (storeType != null && !"".equalsIgnoreCase(storeType.trim())) {
            // The possibly overridden store from config is what the server receives.
            paramMap.put("store", storeType);
        }

        String lang = config.getLanguage();
        if (lang != null && !"".equalsIgnoreCase(lang.trim())) {
            paramMap.put("lang", lang);
        } else {
            // Language defaults to "en" when none is configured.
            paramMap.put("lang", "en");
        }

        // Paginated requests ask for api_version V2, and pass inventory_ids only when the caller
        // supplied some.
        if(config.getIsPaginationEnabled()) {
            paramMap.put("api_version", "V2");
            if(inventoryIds != null && inventoryIds.length() > 0)
                paramMap.put("inventory_ids",inventoryIds);
        }

        String pdp_version = config.getPdpVersion();
        // pdp_version is added only when NdnUtils.isEmpty rejects it as empty.
        if (!NdnUtils.isEmpty(pdp_version)) {
            paramMap.put("pdp_version", pdp_version);
        }

        // Only indicator value 1 records traces; they are stopped when the response arrives or the
        // stream fails.
        if(isMultipleApiIndicator == 1) {
            NdnPageRenderingTrace.INSTANCE.startTrace(NdnTraceMethod.GetApiRequest);
        }

        // The request runs on the io scheduler. Everything after observeOn, including
        // processIncomingResponse inside fromCallable, runs on the main thread, which its LiveData
        // writes need. doOnSubscribe fires on the calling thread while subscribe runs, so this
        // method must itself be called on the main thread.
        disposables.add(apiCallInterface.getAllWidgets(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The loading value is set before any network work, synchronously during
                    // subscribe.
                    widgetLiveData.setValue(ApiResponse.loading());
                    if(isMultipleApiIndicator == 1) {
                        NdnPageRenderingTrace.INSTANCE.startTrace(NdnTraceMethod.GetApiRequestLoading);
                    }
                })
                .flatMap(homeApiResponse -> {
                    if(isMultipleApiIndicator == 1) {
                        // Both traces close as soon as any response arrives, before its status is
                        // checked.
                        NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.GetApiRequestLoading);
                        NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.GetApiRequest);
                    }

                    // for error code -100
                    if (-100 == homeApiResponse.getCode()) {
                        String jsonString = gson.toJson(homeApiResponse);
                        JSONObject json = new JSONObject(jsonString);
                        return Observable.error(new VPException(json));
                    }

                    // Status "-1" ends the stream with an error carrying a message.
                    if ("-1".equalsIgnoreCase(homeApiResponse.getStatus())) {

                        String errorMsg;
                        // The nested response object's message is preferred; the top-level msg is
                        // used only when there is no nested object.
                        if (homeApiResponse.getWidgetResponseJsonObject() != null)
                            errorMsg = homeApiResponse.getWidgetResponseJsonObject().getMessage();
                        else
                            errorMsg = homeApiResponse.getMsg();

                        // A null or blank message becomes "Something went wrong.", so the error
                        // never carries empty text.
                        if (errorMsg == null || errorMsg.trim().isEmpty()) {
                            errorMsg = "Something went wrong.";
                        }
                        return Observable.error(new Exception(errorMsg));
                    }

                    // Processing is wrapped in fromCallable, so its row list becomes the single
                    // success value and any exception it throws becomes an error value.
                    return Observable.fromCallable(() -> processIncomingResponse(config, homeApiResponse, inventoryPosition, isMultipleApiIndicator));
                })
                .doOnError(throwable -> {
                    // Traces are closed here too, so a failed request does not leave them open.
                    if(isMultipleApiIndicator == 1) {
                        NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.GetApiRequestLoading);
                        NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.GetApiRequest);
                    }
                    if (errorLogListener != null) {
                        // When the failure can be described as a network call problem, the report
                        // includes the method and parameters; otherwise the raw throwable is
                        // logged.
                        NdnNetworkCallFailure ndnNetworkCallFailure = NdnNgUtils.INSTANCE
                                .getNetworkCallFailureCause(throwable, "GET", paramMap);
                        if (ndnNetworkCallFailure == null)
                            errorLogListener.ndnErrorLog(throwable);
                        else
                            errorLogListener.ndnApiFailure(ndnNetworkCallFailure);
                    }
                })
                .subscribe(widgetDataList -> widgetLiveData.setValue(ApiResponse.success(widgetDataList)),
                        throwable -> widgetLiveData.setValue(ApiResponse.error(throwable))));

        // Returned right away. The loading value has already been set during subscribe, and the
        // result arrives later on the main thread.
        return widgetLiveData;
    }

    // posts the sections to personalize and publishes the result through the returned LiveData
    public LiveData<PersonalizedDataHolder> getPersonalizedWidgets(NdnRealEstateConfig config, ApiCallInterface
            apiCallInterface, int isMultipleApiIndicator) {
        // Requires a page pass first: personalizedMap must hold records from processSectionResult.
        MutableLiveData<PersonalizedDataHolder> widgetLiveData = new SingleLiveEvent<>();

        // With no records, the holder gets an immediate error and no request is made.
        if (personalizedMap.size() > 0) {
            String appVersion = config.getAppVersion();
            String fitcodeUuid = config.getFitCodeUuid();
            String storeType = NdnEnvironment.STORE_TYPE;
            // The store follows the same override rule as the page request.
            if (config.getStoreType() != null && !"".equalsIgnoreCase(config.getStoreType().trim())) {
                storeType = config.getStoreType();
            }
            JSONArray inventoriesJsonArray = new JSONArray();

            Set<Map.Entry<Integer, JSONObject>> personalizedMapSet = personalizedMap.entrySet();

            // Records go into the inventories array in map iteration order, which for the default
            // LinkedHashMap is section order.
            for (Map.Entry<Integer, JSONObject> personalizedMapEntry : personalizedMapSet) {
                inventoriesJsonArray.put(personalizedMapEntry.getValue());
            }

            JSONObject jsonObject = new JSONObject();
            Map<String, String> paramHeader = new HashMap<>();

            try {
                // Page data comes from the last page request, not from this config.
                if (postIdjPageData != null && !"".equalsIgnoreCase(postIdjPageData.trim())) {
                    jsonObject.put("page_data", postIdjPageData);
                }

                // Context set through setNdnContextObject is sent only when it has at least one
                // key.
                if (contextJsonObject != null && contextJsonObject.length() != 0) {
                    jsonObject.put("context", contextJsonObject);
                }

                jsonObject.put("inventories", inventoriesJsonArray);
                // The body's store field is always empty; the real store travels as a query
                // parameter.
                jsonObject.put("store", "");

                String token = config.getToken();
                if (token != null && !"".equalsIgnoreCase(token.trim())) {
                    // A missing token is replaced by the literal "token ", so the header is
                    // present either way.
                    paramHeader.put("Authorization", token);
                } else {
                    paramHeader.put("Authorization", "token ");
                }

                // The body is sent as a JSON string, so the content type is set explicitly.
                paramHeader.put("Content-Type", "application/json");
                paramHeader.put("device_manufacturer", Build.MANUFACTURER);
                // Device maker and model come from android.os.Build and are sent with every
                // personalization request.
                paramHeader.put("device_model", Build.MODEL);
                // send "-1" in x-device-id when device id is not set
                paramHeader.put("x-device-id", config.getDeviceId() != null ? config.getDeviceId() : "-1");

                // Query parameters follow the page request's rules for remote config, app version,
                // store, language and pdp_version, and add fitcodeuuid. They carry no page or
                // segment keys.
                Map<String, String> paramMap = new HashMap<>();

                if (nkRemoteConfigListener != null) {
                    String pageType = config.getPageType();
                    // The raw configured page type selects the remote config keys, as in the page
                    // request.
                    addPlatformABMasterConfig(paramMap, nkRemoteConfigListener, pageType);
                }
                if (appVersion != null && !"".equalsIgnoreCase(appVersion.trim())) {
                    paramMap.put("app_version_android", appVersion);
                }
                if (fitcodeUuid != null && !"".equalsIgnoreCase(fitcodeUuid.trim())) {
                    // The fit code id is sent only when non-blank.
                    paramMap.put("fitcodeuuid", fitcodeUuid);
                }
                if (storeType != null && !"".equalsIgnoreCase(storeType.trim())) {
                    paramMap.put("store", storeType);
                }

                String lang = config.getLanguage();
                if (lang != null && !"".equalsIgnoreCase(lang.trim())) {
                    paramMap.put("lang", lang);
                } else {
                    paramMap.put("lang", "en");
                }

                String pdp_version = config.getPdpVersion();
                if (!NdnUtils.isEmpty(pdp_version)) {
                    paramMap.put("pdp_version", pdp_version);
                }

                if(isMultipleApiIndicator == 1) {
                    NdnPageRenderingTrace.INSTANCE.startTrace(NdnTraceMethod.PostApiRequest);
                }

                // The overload without a query map is chosen only when paramMap is empty.
                Observable<PersonalizationApiResponse> personalizedWidgetObservable = paramMap.size() > 0 ? apiCallInterface.postPersonalizeData(paramMap, paramHeader, jsonObject.toString())
                        : apiCallInterface.postPersonalizeData(paramHeader, jsonObject.toString());

                // Same threading as the page request: network on io, response handling and
                // LiveData writes on the main thread, so this method must be called there too.
                disposables.add(personalizedWidgetObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            // The loading value is set synchronously while subscribe runs.
                            widgetLiveData.setValue(PersonalizedDataHolder.loading());
                            if(isMultipleApiIndicator == 1) {
                                NdnPageRenderingTrace.INSTANCE.startTrace(NdnTraceMethod.PostApiRequestLoading);
                            }
                        })
                        .flatMap(homeApiResponse -> {

                            if(isMultipleApiIndicator == 1) {
                                NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.PostApiRequestLoading);
                                NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.PostApiRequest);
                            }

                            // for error code -100
                            if (-100 == homeApiResponse.getCode()) {
                                String jsonString = gson.toJson(homeApiResponse);
                                JSONObject json = new JSONObject(jsonString);
                                // The whole response becomes the exception's JSON, as in the page
                                // request.
                                return Observable.error(new VPException(json));
                            }

                            if ("-1".equalsIgnoreCase(homeApiResponse.getStatus())) {

                                // Unlike the page request, the message comes only from the
                                // top-level msg.
                                String errorMsg = homeApiResponse.getMsg();

                                if (errorMsg == null || errorMsg.trim().isEmpty()) {
                                    errorMsg = "Something went wrong.";
                                }
                                // A blank message is replaced by the same default text the page
                                // request uses.
                                return Observable.error(new Exception(errorMsg));
                            }

                            // An "Unauthorized" message, in any letter case, is turned into an
                            // error even when the status is not "-1".
                            if (homeApiResponse.getMessage() != null && "Unauthorized".equalsIgnoreCase(homeApiResponse.getMessage())) {
                                return Observable.error(new Exception("Unauthorized token."));
                            }

                            // A null renderData makes processPersonalizationResponse start a fresh
                            // row list for each answered section.
                            return Observable.fromCallable(() -> processPersonalizationResponse(homeApiResponse, null, isMultipleApiIndicator));
                        })
                        .doOnError(throwable -> {
                            if(isMultipleApiIndicator == 1) {
                                NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.PostApiRequestLoading);
                                NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.PostApiRequest);
                            }
                            if (errorLogListener != null) {
                                // The failure report also carries the JSON body, the headers and
                                // the personalization base URL.
                                NdnNetworkCallFailure ndnNetworkCallFailure = NdnNgUtils.INSTANCE
                                        .getNetworkCallFailureCause(throwable, "POST", paramMap, jsonObject.toString(), paramHeader, config.getPersonalizationBaseUrl());
                                if (ndnNetworkCallFailure == null)
                                    errorLogListener.ndnErrorLog(throwable);
                                else
                                    errorLogListener.ndnApiFailure(ndnNetworkCallFailure);
                            }
                        })
                        .subscribe(widgetDataList -> widgetLiveData.setValue(PersonalizedDataHolder.success(widgetDataList)),
                                throwable -> widgetLiveData.setValue(PersonalizedDataHolder.error(throwable))));

            } catch (JSONException e) {
                // A JSONException while building the body publishes an error at once, and no
                // request is sent.
                widgetLiveData.setValue(PersonalizedDataHolder.error(new Exception(e.getMessage())));
                if (errorLogListener != null)
                    errorLogListener.ndnErrorLog(e);
            }

        } else {
            // The holder already carries this error when it is returned, so a new observer
            // receives it.
            widgetLiveData.setValue(PersonalizedDataHolder.error(new Exception("No data to be personalized.")));
        }

        return widgetLiveData;
    }

    /**
     * Same holder that getNdnRealStateWidgets writes to; getAllRealEstateWidgets returns its own
     * holder instead.
     */
    public LiveData<ApiResponse> getNdnRealStateWidgetLiveData() {
        return myResponseLiveData;
    }

    /**
     * Set only when a paginated page load reports remaining inventory ids. The mutable type lets
     * callers write to it as well.
     */
    public MutableLiveData<ArrayList<String>> getRemainingInventoriesIdsLiveData () {
        return remainingInventoriesIdsLiveData;
    }


    // loads the widgets of a page and publishes them through myResponseLiveData
    public void getNdnRealStateWidgets(NdnRealEstateConfig config) {
        // Builds the same query as getAllRealEstateWidgets without the pagination keys, and
        // publishes to the shared myResponseLiveData.
        String pageType = config.getPageType();
        String pageData = config.getPageData();
        postIdjPageData = pageData;
        String pageSection = config.getPageSection();
        // The page type is also passed unstripped to the remote config call below.
        String appVersion = config.getAppVersion();
        String source = config.getSource();
        String storeType = NdnEnvironment.STORE_TYPE;

        if (config.getStoreType() != null && !"".equalsIgnoreCase(config.getStoreType().trim())) {
            storeType = config.getStoreType();
        }

        // Null or exactly "" becomes "*", as in the per-call request.
        if (pageSection == null || "".equalsIgnoreCase(pageSection))
            pageSection = "*";

        Map<String, String> paramMap = new HashMap<>();

        // Prefix stripping checks the environment store type, not a configured override, as in the
        // per-call method.
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && pageType.startsWith("nf-")) {
            // to remove 'nf-'
            pageType = pageType.length() > 3 ? pageType.substring(3) : "";
            paramMap.put("page_type", pageType);
        } else if (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) && pageType.startsWith("inf-")) {
            // to remove 'inf-'
            pageType = pageType.length() > 4 ? pageType.substring(4) : "";
            paramMap.put("page_type", pageType);
        } else {
            paramMap.put("page_type", pageType);
        }


        paramMap.put("page_section", pageSection);

        // Blank page data is omitted from the query.
        if (pageData != null && !"".equalsIgnoreCase(pageData.trim())) {
            paramMap.put("page_data", pageData);
        }

        if (config.getSegmentParams() != null) {
            Map<String, String> segmentParams = config.getSegmentParams();
            if (segmentParams != null) {
                paramMap.putAll(segmentParams);
            }
        }

        // Remote config receives the unstripped page type here as well.
        if (nkRemoteConfigListener != null) {
            addPlatformABMasterConfig(paramMap, nkRemoteConfigListener, config.getPageType());
        }

        if (appVersion != null && !"".equalsIgnoreCase(appVersion.trim())) {
            paramMap.put("app_version_android", appVersion);
        }

        if (source != null && !"".equalsIgnoreCase(source.trim())) {
            paramMap.put("source", source);
        }

        if (storeType != null && !"".equalsIgnoreCase(storeType.trim())) {
            paramMap.put("store", storeType);
        }

        String lang = config.getLanguage();
        if (lang != null && !"".equalsIgnoreCase(lang.trim())) {
            paramMap.put("lang", lang);
        } else {
            paramMap.put("lang", "en");
        }

        String pdp_version = config.getPdpVersion();
        if (!NdnUtils.isEmpty(pdp_version)) {
            paramMap.put("pdp_version", pdp_version);
        }

        // Must be called on the main thread for the same reason as the per-call method: loading is
        // set during subscribe, and results are set after observeOn.
        disposables.add(apiCallInterface.getAllWidgets(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Observers of the shared holder see loading again on every call, even while
                    // an earlier call is still pending.
                    myResponseLiveData.setValue(ApiResponse.loading());
                })
                .flatMap(homeApiResponse -> {
                    // for error code -100
                    if (-100 == homeApiResponse.getCode()) {
                        String jsonString = gson.toJson(homeApiResponse);
                        JSONObject json = new JSONObject(jsonString);
                        return Observable.error(new VPException(json));
                    }

                    // Status "-1" is mapped to an error with the same message fallbacks as the
                    // per-call request.
                    if ("-1".equalsIgnoreCase(homeApiResponse.getStatus())) {

                        String errorMsg;
                        if (homeApiResponse.getWidgetResponseJsonObject() != null)
                            errorMsg = homeApiResponse.getWidgetResponseJsonObject().getMessage();
                        else
                            errorMsg = homeApiResponse.getMsg();

                        if (errorMsg == null || errorMsg.trim().isEmpty()) {
                            errorMsg = "Something went wrong.";
                        }
                        return Observable.error(new Exception(errorMsg));
                    }

                    // Offset 0 and indicator 1 are fixed here, so processing is traced while no
                    // network traces are started by this method.
                    return Observable.fromCallable(() -> processIncomingResponse(config, homeApiResponse, 0, 1));
                })
                .doOnError(throwable -> {
                    // Failures are reported the same way, but no traces need closing.
                    if (errorLogListener != null) {
                        NdnNetworkCallFailure ndnNetworkCallFailure = NdnNgUtils.INSTANCE
                                .getNetworkCallFailureCause(throwable, "GET", paramMap);
                        if (ndnNetworkCallFailure == null)
                            errorLogListener.ndnErrorLog(throwable);
                        else
                            errorLogListener.ndnApiFailure(ndnNetworkCallFailure);
                    }
                })
                .subscribe(widgetDataList -> myResponseLiveData.setValue(ApiResponse.success(widgetDataList)),
                        throwable -> myResponseLiveData.setValue(ApiResponse.error(throwable))));

    }

    public LiveData<String> getLandingPageStyleVersionLiveData() {
        return landingPageStyleVersion;
    }

    /**
     * Each call starts a new request, but all calls publish into the one shared holder, which is
     * also what is returned.
     */
    public LiveData<JsonElementResponse> getListUsingTagDataUrl(String url) {

        disposables.add(apiCallInterface.getProductListByTag(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> jsonElementResponseLiveData.setValue(JsonElementResponse.loading()))
                .doOnError(throwable -> {
                    // Errors are printed here and then published as error values by the
                    // subscriber.
                    throwable.printStackTrace();
                })
                .subscribe(responseBody -> jsonElementResponseLiveData.setValue(JsonElementResponse.success(responseBody)),
                        throwable -> jsonElementResponseLiveData.setValue(JsonElementResponse.error(throwable))));

        return jsonElementResponseLiveData;
    }

    /**
     * Same pattern for supported styles, using the given query parameters.
     */
    public LiveData<JsonElementResponse> getAllStyles(Map<String, String> paramsMap) {

        disposables.add(apiCallInterface.getSupportedStyles(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> styleResponseLiveData.setValue(JsonElementResponse.loading()))
                .doOnError(throwable -> {
                    throwable.printStackTrace();
                })
                .subscribe(responseBody -> styleResponseLiveData.setValue(JsonElementResponse.success(responseBody)),
                        throwable -> styleResponseLiveData.setValue(JsonElementResponse.error(throwable))));

        return styleResponseLiveData;
    }


    /**
     * Package-level access to the holder that getListUsingTagDataUrl fills, for observing without
     * starting a request.
     */
    LiveData<JsonElementResponse> getJsonElementResponseLiveData() {
        return jsonElementResponseLiveData;
    }


    /**
     * Package-level access to the holder that getAllStyles fills.
     */
    LiveData<JsonElementResponse> getStyleJsonElementResponseLiveData() {
        return styleResponseLiveData;
    }


    /**
     * Registers this repository with the owner's lifecycle; without that, onStop only runs if
     * called directly.
     */
    public void setLifeCycle(LifecycleOwner lifecycle) {
        lifecycle.getLifecycle().addObserver(this);
    }


    /**
     * Replaces the container. Subscriptions added to the previous container stay there and are not
     * cancelled by onStop.
     */
    public void setDisposable(CompositeDisposable disposable) {
        this.disposables = disposable;
    }

    // rebuilds the render rows from a widget api response
    public ArrayList<WidgetToRender> processIncomingResponse(NdnRealEstateConfig config, HomeApiResponse homeApiResponse, int inventoryPosition, int isMultipleApiIndicator) {

        // Resets every per-page collection, then rebuilds the rows from the response. A null
        // response returns the emptied list.
        if(isMultipleApiIndicator == 1) {
            NdnPageRenderingTrace.INSTANCE.startTrace(NdnTraceMethod.ProcessIncomingResponseInRepo);
        }

        // Clearing comes first because processSectionResult only appends; without it, rows and
        // personalization records from the previous load would remain.
        if (sectionJsonList != null && sectionJsonList.size() > 0) {
            sectionJsonList.clear();
        }

        if (sectionResultMap != null && sectionResultMap.size() > 0)
            sectionResultMap.clear();

        if (personalizedMap != null && personalizedMap.size() > 0)
            personalizedMap.clear();

        if (personalizedResponseMap != null && personalizedResponseMap.size() > 0)
            personalizedResponseMap.clear();

        // clear previous row of widgets
        if (widgetRenderDataList != null && widgetRenderDataList.size() > 0)
            widgetRenderDataList.clear();

        List<SectionResult> sectionResultArrayList = null;
        if (homeApiResponse != null) {

            // The result list comes from the nested widget response object when present, otherwise
            // from the top level.
            if (homeApiResponse.getWidgetResponseJsonObject() != null) {
                sectionResultArrayList = homeApiResponse.getWidgetResponseJsonObject().getResultJsonArrayObj();
            } else {
                sectionResultArrayList = homeApiResponse.getResultJsonArrayObj();
            }

            // With pagination on and ids still to fetch, the ids are published and the offset is
            // forced to 0, so query ids in this batch start from 0.
            if (config.getIsPaginationEnabled() && homeApiResponse.getRemainingInventoriesIds() != null && homeApiResponse.getRemainingInventoriesIds().size() > 0) {
                // Published synchronously on the calling thread, which in both request chains is
                // the main thread.
                remainingInventoriesIdsLiveData.setValue(homeApiResponse.getRemainingInventoriesIds());
                inventoryPosition = 0;
            }

            // Assigns the same list object that processSectionResult appended to.
            widgetRenderDataList = processSectionResult(sectionResultArrayList, config.getPersonalizationBaseUrl(), inventoryPosition);
        }

        if(isMultipleApiIndicator == 1) {
            NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.ProcessIncomingResponseInRepo);
        }

        // The returned list is the shared field, not a copy.
        return widgetRenderDataList;
    }

    /**
     * Renders one section on its own. The section's server position is overwritten with the given
     * position as text, and the section is processed with personalization off and the position as
     * offset, so position 4 gives its rows sectionPosition 4. The success value wraps the shared
     * list, which still holds rows from earlier passes because nothing is cleared here.
     */
    public ApiResponse getNdnRealEstateComponent(SectionResult sectionResult, int position) {
        sectionResult.setSectionPosition(String.valueOf(position));
        List<SectionResult> sectionResultArrayList = new ArrayList<>();
        sectionResultArrayList.add(sectionResult);
        widgetRenderDataList = processSectionResult(sectionResultArrayList, "", position);
        // The result is wrapped directly, with no loading step or LiveData involved.
        return ApiResponse.success(widgetRenderDataList);
    }

    // builds the render rows of the personalized sections, keyed by query id
    Map<Integer, ArrayList<WidgetToRender>> processPersonalizationResponse(PersonalizationApiResponse personalizationApiResponse, ArrayList<WidgetToRender> renderData, int isMultipleApiIndicator) {

        // Builds rows for each answered section and files them in personalizedResponseMap under
        // the query id. Sections are skipped when the answer has no inventory, the query id is
        // missing or unparsable, the inventory id is empty, there is no widget data, or the type
        // is EMPTY. Config widgets publish LiveData, so this must run on the main thread.
        if(isMultipleApiIndicator == 1) {
            NdnPageRenderingTrace.INSTANCE.startTrace(NdnTraceMethod.ProcessPersonalizationResponseInRepo);
        }

        if (personalizationApiResponse != null) {

            //Here ResultJsonArray contains array of inventory
            List<PersonalizationResultModel> personalizationResultJsonArray = personalizationApiResponse.getResultJsonArrayObj();

            SectionResult sectionResult;
            // Each answer holds a list of inventories.
            for (int i = 0; i < personalizationResultJsonArray.size(); i++) {

                // Only the first inventory of each answer is used below.
                List<SectionResult> inventoriesArray = personalizationResultJsonArray.get(i).getInventoriesArray();

                //widgetRenderData will contain the parsed data of this section
                ArrayList<WidgetToRender> widgetRenderData;
                // With null renderData, each section gets a fresh list. With a list passed in,
                // every section appends to it, and each map value is that same shared list.
                if (renderData == null) {
                    widgetRenderData = new ArrayList<>();
                } else {
                    widgetRenderData = renderData;
                }

                // Empty inventory lists are skipped before any row is built.
                if (inventoriesArray.size() == 0) continue;

                // Only the first inventory is read; any others in the same answer are ignored.
                sectionResult = inventoriesArray.get(0);

                // process next section if section result if null
                if (sectionResult == null) continue;

                // we also get position of each section in query_id
                String position = personalizationResultJsonArray.get(i).getQueryId();
                // -1 marks an unusable query id: "12" gives 12, while "abc" keeps -1 and the
                // section is skipped.
                int sectionPosition = -1;

                // if we get position from query_id is not empty than parse it
                if (!TextUtils.isEmpty(position)) {
                    try {
                        // convert string into integer
                        sectionPosition = Integer.parseInt(position);
                    } catch (NumberFormatException e) {
                        // keep -1, if we are not able to convert string to integer value
                    }
                }

                // A valid position and a non-null id are both required; a blank id is rejected
                // just after.
                String inventoryId;
                // fetch inventory id from section result, only for sections with a valid position
                if (sectionPosition != -1 && sectionResult.getInventoryId() != null) {
                    inventoryId = sectionResult.getInventoryId();
                } else {
                    // Skipped sections leave no entry in personalizedResponseMap for their query
                    // id.
                    continue;
                }
                // processing widget only for those section result which contain inventory id

                if ("".equalsIgnoreCase(inventoryId.trim())) continue;

                String _inventoryName =
                        sectionResult.getInventoryName();

                String _inventoryPageType =
                        sectionResult.getInventoryPageType();
                String _inventoryPageSection =
                        sectionResult.getInventoryPageSection();
                String _inventoryPageData =
                        sectionResult.getInventoryPageData();

                String _inventoryLanguage =
                        sectionResult.getInventoryLanguage();

                // Read only for list-view rows in this pass.
                String personalization = sectionResult.getPersonalization();

                WidgetData widgetData = sectionResult.getWidgetData();

                if (widgetData != null) {

                    // The type decides the layout, exactly as in the page pass.
                    WidgetType widgetType = widgetData.getWidgetType();

                    if (widgetType != WidgetType.EMPTY) {

                        // The server position of the section being replaced, looked up by
                        // inventory id from the page pass. It stays 0 when the page pass never
                        // recorded that id, as with "full" placeholders.
                        int dn_inventory_position = 0;

                        // The lookup happens before this answer replaces the map entry below.
                        if (sectionResultMap != null && sectionResultMap.get(inventoryId) != null) {
                            dn_inventory_position = sectionResultMap.get(inventoryId).getSectionPosition();
                        }

                        // Written back into the answer as text so that, once this result replaces
                        // the page section in sectionResultMap, it keeps the original position.
                        sectionResult.setSectionPosition(String.valueOf(dn_inventory_position));

                        // Config widgets from an answer update the same shared maps as in the page
                        // pass and add no rows.
                        if (widgetType == WidgetType.APP_CONFIG) {

                            // check widget data parameter and if data parameter for app config is not null
                            if (widgetData.getWidgetDataParameters() != null) {
                                appConfigMap.put("hpBkgType", widgetData.getWidgetDataParameters().getHpBkgType());
                                appConfigMap.put("hpBkgColor", widgetData.getWidgetDataParameters().getHpBkgColor());
                                appConfigMap.put("hpBkgImageUrl", widgetData.getWidgetDataParameters().getHpBkgImageUrl());
                                appConfigMap.put("hpBkgColorEnd", widgetData.getWidgetDataParameters().getHpBkgColorEnd());
                                appConfigMap.put("imageVerticalRepeat", widgetData.getWidgetDataParameters().getImageVerticalRepeat());
                                appConfigMap.put("imageHorizontalPercentage", widgetData.getWidgetDataParameters().getImageHorizontalPercentage());
                                appConfigMap.put("hpBkgColorDegree", widgetData.getWidgetDataParameters().getHpBkgColorDegree());
                                appConfigMap.put("page_ui_theme", widgetData.getWidgetDataParameters().getPageUITheme());
                                appConfigMap.put("image_aspect_ratio", widgetData.getWidgetDataParameters().getImage_aspect_ratio());
                                appConfigLiveData.setValue(appConfigMap);
                            }

                        } else if (widgetType == WidgetType.ENTRY_CONFIG) {
                            // An ENTRY_CONFIG answer replaces the one from the page pass.
                            entryConfigMap.put("entryConfigSection", sectionResult);
                            entryConfigWidgetLiveData.setValue(entryConfigMap);
                        } else if (widgetType == WidgetType.TIMER_WIDGET
                                || widgetType == WidgetType.WEB_VIEW
                                || widgetType == WidgetType.RECOMMENDATION_WIDGET
                                || widgetType == WidgetType.PRODUCT_WIDGET_V2
                                || widgetType == WidgetType.Grid_V2
                                || widgetType == WidgetType.CAROUSEL_V2
                                || widgetType == WidgetType.SLIDING_WIDGET_V2
                                || widgetType == WidgetType.GROUP_WIDGET
                                || widgetType == WidgetType.BUTTON_GRID
                                || widgetType == WidgetType.FITCODE_PROFILE
                                || widgetType == WidgetType.TAGGED_SLIDING_WIDGET
                                || widgetType == WidgetType.InFocus
                                || widgetType == WidgetType.FullWidthImage
                                || widgetType == WidgetType.Slider
                                || widgetType == WidgetType.Grid
                                || widgetType == WidgetType.Banner
                                || widgetType == WidgetType.TextGrid
                                || widgetType == WidgetType.SplitBanner
                                || widgetType == WidgetType.LIST_VIEW_WIDGET) {
                            // Apart from list views, the rows built here carry no personalization
                            // value.
                            String positionInParent = widgetData.getPositionInParent();
                            String widgetId = widgetData.getWidgetId();

                            WidgetToRender widgetToRender;
                            if (widgetType == WidgetType.FullWidthImage) {
                                // Same full-width row as the page pass, with the server position
                                // taken from dn_inventory_position.
                                widgetToRender = new WidgetToRender(null);

                                widgetToRender.setInventoryId(inventoryId);
                                widgetToRender.setInventoryName(_inventoryName);
                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                widgetToRender.setWidgetId(widgetId);
                                widgetToRender.setWidgetPositionInParent(positionInParent);
                                widgetToRender.setWidgetType(widgetType);
                                widgetToRender.setChildWidgetId("");
                                widgetToRender.setTransactionId("");
                                widgetToRender.setChildrenWidgetType("");
                                widgetToRender.setImageSource(widgetData.getImageSourceObj());
                                widgetToRender.setSpanCount(1);
                                widgetToRender.setSectionPosition(sectionPosition);
                                widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                widgetToRender.setItemPositionInaSection(0);
                                widgetToRender.setFirstRowOfSection(true);
                                widgetToRender.setLastRowOfSection(true);

                                widgetRenderData.add(widgetToRender);
                                // A later answer with the same query id replaces this entry.
                                personalizedResponseMap.put(sectionPosition, widgetRenderData);
                                sectionResultMap.put(inventoryId, sectionResult);

                                // The full-width row needs no further processing.
                                continue;
                            }

                            WidgetDataParameters widgetDataParameters;
                            List<WidgetDataItems> widgetDataList;
                            if (widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                    WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType())) {
                                widgetDataParameters = gson.fromJson(widgetData.getWidgetDataItems().get(0).getWidgetDataItemParams().getJsonObject(), WidgetDataParameters.class);
                                widgetDataParameters.setJsonObject(widgetData.getWidgetDataItems().get(0).getWidgetDataItemParams().getJsonObject());
                            } else {
                                // Filter tabs follow the page pass rules.
                                if (widgetData.getWidgetDataItems() != null && !widgetData.getWidgetDataItems().isEmpty() &&
                                        widgetData.getWidgetDataParameters() != null && widgetData.getWidgetDataParameters().getCarouselType() != null &&
                                        widgetData.getWidgetDataParameters().getCarouselType().equalsIgnoreCase("tabbed") && widgetData.getWidgetDataParameters().getRandomize()!=null && widgetData.getWidgetDataParameters().getRandomize().equalsIgnoreCase("no")){
                                    List<FilterModel> filterModels = new ArrayList<>();
                                    widgetDataParameters = widgetData.getWidgetDataParameters();
                                    for (int j = 0; j < widgetData.getWidgetDataItems().size(); j++){
                                        if (widgetData.getWidgetDataItems() != null && widgetData.getWidgetDataItems().size() > 0 && widgetData.getWidgetDataItems().get(j).getWidgetDataItemParams() != null && !TextUtils.isEmpty(widgetData.getWidgetDataItems().get(j).getWidgetDataItemParams().getCarouselTag())){
                                            String filter = widgetData.getWidgetDataItems().get(j).getWidgetDataItemParams().getCarouselTag();
                                            filterModels.add(new FilterModel(j, filter, j == 0));
                                        }
                                    }

                                    widgetData.setTabAvailable(true);
                                    widgetDataParameters.setFilterModels(filterModels);
                                }else {
                                    widgetDataParameters = widgetData.getWidgetDataParameters();

                                    List<FilterModel> filterModels = new ArrayList<>();
                                    if (widgetDataParameters != null && widgetDataParameters.getFilterTags() != null && widgetDataParameters.getFilterTags().size() > 0) {
                                        for (int ii = 0; ii < widgetData.getWidgetDataParameters().getFilterTags().size(); ii++) {
                                            filterModels.add(new FilterModel(ii, widgetDataParameters.getFilterTags().get(ii), ii == 0));
                                        }
                                    }
                                    if (widgetDataParameters != null) widgetDataParameters.setFilterModels(filterModels);
                                }
                            }

                            // Style parsing happens before the parameters check, as in the page
                            // pass.
                            setStyleJsonInParameter(widgetDataParameters);

                            // Types other than FITCODE_PROFILE and TIMER_WIDGET need parameters;
                            // without them the answer is dropped.
                            if (widgetType != WidgetType.FITCODE_PROFILE && widgetType != WidgetType.TIMER_WIDGET) {
                                if (widgetDataParameters == null) continue;
                                String headerTitle = widgetDataParameters.getHeaderTitle();
                                String headerSubTitle = widgetDataParameters.getHeaderSubTitle();

                                String no_of_columns = widgetDataParameters.getNoOfColumns();
                                // The theme overrides the column count in the same way as in the
                                // page pass.
                                String app_layout = widgetDataParameters.getApp_layout();
                                if (widgetDataParameters.getTheme() != null) {
                                    switch (widgetDataParameters.getTheme()) {
                                        case "content_widget":
                                            no_of_columns = "1";
                                            break;
                                        case "button_outline":
                                        case "new_abroad_widget":
                                            no_of_columns = "2";
                                            break;
                                    }
                                }


                                // A missing item list leaves the query id without an entry in
                                // personalizedResponseMap.
                                if (widgetData.getWidgetDataItems() != null) {
                                    switch (widgetType) {
                                        case CAROUSEL_V2:
                                        case TAGGED_SLIDING_WIDGET:
                                        case SLIDING_WIDGET_V2:
                                        case GROUP_WIDGET:
                                        case Grid_V2:
                                        case TextGrid:
                                        case BUTTON_GRID:
                                        case LIST_VIEW_WIDGET:
                                        case PRODUCT_WIDGET_V2:
                                        case TABBED_WIDGET:
                                            // Items are reordered before being read, as in the
                                            // page pass.
                                            randomization(widgetData);
                                            break;
                                    }

                                    if (widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                            WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType())) {
                                        JsonArray tabsWidget = widgetData.getWidgetDataItems().get(0).getWidgetDataItemJson().getAsJsonArray("children");
                                        widgetDataList = Arrays.asList(gson.fromJson(tabsWidget, WidgetDataItems[].class));
                                        NdnUtils.reAssigningWidgetDataItems(gson, widgetDataList);
                                    } else {
                                        widgetDataList = widgetData.getWidgetDataItems();
                                    }

                                    // An empty list, other than for web views, also adds no entry.
                                    if (widgetType == WidgetType.WEB_VIEW || widgetDataList.size() != 0) {

                                        // The exact match ignores case while the prefix test does
                                        // not: "SnapToGrid" matches, "SnapToGrid2" does not.
                                        if (widgetType == WidgetType.CAROUSEL_V2 && ("snaptogrid".equalsIgnoreCase(widgetDataParameters.getCarouselType()) || widgetDataParameters.getCarouselType() != null && widgetDataParameters.getCarouselType().startsWith("snaptogrid"))) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setFirstRowOfSection(true);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetToRender.setWidgetData(widgetData);
                                            // The row list is filed under the query id right away,
                                            // because the continue skips the filing step at the
                                            // end.
                                            widgetRenderData.add(widgetToRender);
                                            personalizedResponseMap.put(sectionPosition, widgetRenderData);
                                            sectionResultMap.put(inventoryId, sectionResult);
                                            continue;
                                        } else if (widgetType == WidgetType.CAROUSEL_V2 && ("tabbed".equalsIgnoreCase(widgetDataParameters.getCarouselType()) || widgetDataParameters.getCarouselType() != null && widgetDataParameters.getCarouselType().startsWith("tabbed"))) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setFirstRowOfSection(true);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetToRender.setWidgetData(widgetData);
                                            widgetRenderData.add(widgetToRender);
                                            personalizedResponseMap.put(sectionPosition, widgetRenderData);
                                            sectionResultMap.put(inventoryId, sectionResult);

                                            continue;
                                        }

                                        // add header part if header title or header subtitle is not empty
                                        boolean isCaptionRequired = false;
                                        // Here only a non-blank title or subtitle creates a
                                        // header. Whitespace-only text does not count, and a
                                        // button title alone does not add one as it does in the
                                        // page pass.
                                        if (widgetType != WidgetType.LIST_VIEW_WIDGET && (headerTitle != null && !headerTitle.trim().isEmpty() || headerSubTitle != null && !headerSubTitle.trim().isEmpty())) {
                                            isCaptionRequired = true;

                                            widgetToRender = new WidgetToRender(widgetDataParameters);
                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            if (widgetType == WidgetType.Grid || widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.TextGrid || widgetType == WidgetType.BUTTON_GRID) {
                                                widgetToRender.setIsGridHeader(true);
                                            } else if (widgetType == WidgetType.InFocus && "vertical".equalsIgnoreCase(app_layout)) {
                                                widgetToRender.setIsGridHeader(true);
                                            }
                                            switch (widgetType) {
                                                case GROUP_WIDGET:
                                                case Grid_V2:
                                                case BUTTON_GRID:
                                                case PRODUCT_WIDGET_V2:
                                                    widgetToRender.setWidgetData(widgetData);
                                                    widgetToRender.setActualWidgetType(widgetType.getWidgetTypeName());
                                                    widgetToRender.setWidgetType(WidgetType.CustomHeaderV2);
                                                    break;
                                                default:
                                                    widgetToRender.setWidgetType(WidgetType.CustomHeader);
                                                    break;
                                            }
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                            widgetToRender.setFirstRowOfSection(true);
                                            // The header goes into this section's own row list,
                                            // ahead of the item rows.
                                            widgetRenderData.add(widgetToRender);
                                        }

                                        // Same web view row as the page pass.
                                        if (widgetType == WidgetType.WEB_VIEW) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);
                                            widgetToRender.setWidgetType(widgetType);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setLastRowOfSection(true);

                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);

                                            widgetRenderData.add(widgetToRender);

                                        } else if (widgetType == WidgetType.GROUP_WIDGET) {
                                            // The group widget, the tagged sliding widget and the
                                            // other single-row layouts below repeat the page pass
                                            // layouts, with the server position taken from
                                            // dn_inventory_position.
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                            // The first-row flag follows the header rule of the
                                            // page pass.
                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetRenderData.add(widgetToRender);

                                        } else if (widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                                WidgetType.SLIDING_WIDGET_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType())) {
                                            widgetToRender = new WidgetToRender(widgetData.getWidgetDataParameters());

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetData.getWidgetDataItems());
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetRenderData.add(widgetToRender);

                                        } else if (widgetType == WidgetType.TAGGED_SLIDING_WIDGET) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetRenderData.add(widgetToRender);

                                        } else if (widgetType == WidgetType.RECOMMENDATION_WIDGET || (widgetType == WidgetType.PRODUCT_WIDGET_V2 && "horizontal".equalsIgnoreCase(widgetDataParameters.getProductWidgetType()))) {
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            // parentAdapterPosition comes from the size of the
                                            // page list widgetRenderDataList, not from this
                                            // section's row list.
                                            widgetToRender.setParentAdapterPosition(widgetRenderDataList.size());
                                            widgetToRender.setWidgetType(widgetType);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            // mark the widget when any item carries a flash sale title
                                            for (int j = 0; j < widgetDataList.size(); j++) {
                                                if (!TextUtils.isEmpty(widgetDataList.get(j).getFlashSaleTitle())) {
                                                    widgetToRender.setIsFlashSaleThere(true);
                                                    break;
                                                }
                                            }
                                            // Product widgets claim the first-row flag even under
                                            // a header.
                                            if (widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                widgetToRender.setFirstRowOfSection(true);
                                            } else {
                                                widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                            }
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                            widgetRenderData.add(widgetToRender);
                                        } else if (widgetType == WidgetType.SplitBanner) {
                                            // A split banner again uses at most two items, each
                                            // with span count 2.
                                            int length = Math.min(widgetDataList.size(), 2);

                                            for (int itemNumber = 0; itemNumber < length; itemNumber++) {
                                                widgetToRender = new WidgetToRender(widgetDataParameters);

                                                widgetToRender.setInventoryId(inventoryId);
                                                widgetToRender.setInventoryName(_inventoryName);
                                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                                widgetToRender.setWidgetId(widgetId);
                                                widgetToRender.setWidgetPositionInParent(positionInParent);
                                                widgetToRender.setWidgetType(widgetType);

                                                // get each item from the list and create a view object for it
                                                WidgetDataItems widgetDataItem = widgetDataList.get(itemNumber);
                                                WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                                List<WidgetItemImage> items = widgetDataItem.getItems();
                                                ImageSource imageSource;
                                                // Unlike the page pass, a null image list is
                                                // tolerated.
                                                if (items != null && items.size() > 0) {
                                                    imageSource = items.get(0).getSource();

                                                    if (items.size() > 1)
                                                        widgetToRender.setLogoData(items.get(items.size() - 1));
                                                    widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                    widgetToRender.setChildWidgetId(widgetDataItem.getId());

                                                    widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                    widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                    widgetToRender.setImageSource(imageSource);
                                                    widgetToRender.setSpanCount(2);
                                                    widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                    widgetToRender.setLastRowOfSection(true);
                                                    widgetToRender.setSectionPosition(sectionPosition);
                                                    // The item position is set twice; the later call
                                                    // keeps the loop index.
                                                    widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                    widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                    widgetToRender.setItemPositionInaSection(itemNumber);
                                                    widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                    widgetToRender.setWidgetDataItem(widgetDataItem);

                                                    widgetRenderData.add(widgetToRender);

                                                }
                                            }
                                        } else if (widgetType == WidgetType.InFocus) {

                                            // Same InFocus split as the page pass.
                                            if ("horizontal".equalsIgnoreCase(app_layout) || "transparent_bkg".equalsIgnoreCase(widgetDataParameters.getTheme())) {
                                                widgetToRender = new WidgetToRender(widgetDataParameters);

                                                widgetToRender.setInventoryId(inventoryId);
                                                widgetToRender.setInventoryName(_inventoryName);
                                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                                widgetToRender.setWidgetId(widgetId);
                                                widgetToRender.setWidgetPositionInParent(positionInParent);

                                                // the first item is shown as a full width image
                                                WidgetDataItems widgetDataItem = widgetDataList.get(0);
                                                WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                                List<WidgetItemImage> items = widgetDataItem.getItems();
                                                ImageSource imageSource;
                                                // Items without images are skipped, so the leading
                                                // row can be missing while the grouped row is still
                                                // added.
                                                if (items.size() > 0) {
                                                    imageSource = items.get(0).getSource();

                                                    if (items.size() > 1)
                                                        widgetToRender.setLogoData(items.get(items.size() - 1));
                                                    widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                    widgetToRender.setWidgetType(WidgetType.InFocusFullWidthImage);
                                                    widgetToRender.setChildWidgetId(widgetDataItem.getId());

                                                    widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                    widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                    widgetToRender.setImageSource(imageSource);
                                                    widgetToRender.setSpanCount(1);
                                                    widgetToRender.setSectionPosition(sectionPosition);
                                                    widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                    widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                    widgetToRender.setItemPositionInaSectionAfterRandomization(0);
                                                    widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                    widgetToRender.setWidgetDataItem(widgetDataItem);
                                                    widgetRenderData.add(widgetToRender);

                                                }

                                                // The grouped row holds a view of items 1 to the
                                                // end.
                                                if (widgetDataList.size() > 1) {
                                                    WidgetToRender widgetToRender1 = new WidgetToRender(widgetDataParameters);
                                                    widgetToRender1.setWidgetType(widgetType);

                                                    widgetToRender1.setInventoryId(inventoryId);
                                                    widgetToRender1.setInventoryName(_inventoryName);
                                                    widgetToRender1.setInventoryPageType(_inventoryPageType);
                                                    widgetToRender1.setInventoryPageSection(_inventoryPageSection);
                                                    widgetToRender1.setInventoryPageData(_inventoryPageData);
                                                    widgetToRender1.setInventoryLanguage(_inventoryLanguage);

                                                    widgetToRender1.setWidgetId(widgetId);
                                                    widgetToRender1.setWidgetPositionInParent(positionInParent);
                                                    widgetToRender1.setWidgetType(widgetType);

                                                    widgetToRender1.setChildrenListToShowAsOneWidget(widgetDataList.subList(1, widgetDataList.size()));
                                                    widgetToRender1.setSpanCount(1);
                                                    widgetToRender1.setLastRowOfSection(true);
                                                    widgetToRender1.setSectionPosition(sectionPosition);
                                                    widgetToRender1.setSectionPositionOfApiData(dn_inventory_position);
                                                    widgetRenderData.add(widgetToRender1);
                                                }
                                            } else {
                                                // keep the count of section according to number of products
                                                int lastItemPostionInSecion = (widgetDataList.size() - 1);
                                                // Same column arithmetic as the page pass: 6 items
                                                // in 3 columns give last position 5 and modRem 2, so
                                                // items 4 and 5 form the last row.
                                                int column_count = 1;
                                                int modRem = 0;

                                                try {
                                                    if (getIntFromString(no_of_columns) > 1) {
                                                        column_count = getIntFromString(no_of_columns);
                                                        modRem = lastItemPostionInSecion % column_count;
                                                    }
                                                } catch (NumberFormatException e) {
                                                    if (errorLogListener != null)
                                                        errorLogListener.ndnErrorLog(e);
                                                }

                                                for (int itemNumber = 0; itemNumber < widgetDataList.size(); itemNumber++) {
                                                    widgetToRender = new WidgetToRender(widgetDataParameters);

                                                    widgetToRender.setInventoryId(inventoryId);
                                                    widgetToRender.setInventoryName(_inventoryName);
                                                    widgetToRender.setInventoryPageType(_inventoryPageType);
                                                    widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                    widgetToRender.setInventoryPageData(_inventoryPageData);
                                                    widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                                    widgetToRender.setWidgetId(widgetId);
                                                    widgetToRender.setWidgetPositionInParent(positionInParent);

                                                    // get each item from the list and create a view object for it
                                                    WidgetDataItems widgetDataItem = widgetDataList.get(itemNumber);
                                                    WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                                    List<WidgetItemImage> items = widgetDataItem.getItems();
                                                    ImageSource imageSource;
                                                    if (items.size() > 0) {
                                                        imageSource = items.get(0).getSource();

                                                        // the last image is used as logo
                                                        if (items.size() > 1)
                                                            widgetToRender.setLogoData(items.get(items.size() - 1));
                                                        widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                        widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                        widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                        widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                        widgetToRender.setImageSource(imageSource);
                                                        if (itemNumber == 0) {
                                                            // The leading item is a full-width row, first and
                                                            // last at once.
                                                            widgetToRender.setWidgetType(WidgetType.InFocusFullWidthImage);
                                                            widgetToRender.setSpanCount(1);
                                                            widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                            widgetToRender.setLastRowOfSection(true);
                                                        } else {
                                                            widgetToRender.setWidgetType(widgetType);
                                                            widgetToRender.setSpanCount(column_count);
                                                            // Grid items after the leading one follow the
                                                            // short-last-row rule described above.
                                                            if (lastItemPostionInSecion - itemNumber < (modRem == 0 || column_count == 1 ? column_count : modRem)) {
                                                                widgetToRender.setLastRowOfSection(true);
                                                            }
                                                        }
                                                        widgetToRender.setSectionPosition(sectionPosition);
                                                        widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                        widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                        widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                        widgetToRender.setWidgetDataItem(widgetDataItem);

                                                        widgetRenderData.add(widgetToRender);
                                                    }
                                                }
                                            }
                                        } else if (widgetType == WidgetType.Banner || widgetType == WidgetType.CAROUSEL_V2 || widgetType == WidgetType.Slider || widgetType == WidgetType.SLIDING_WIDGET_V2) {
                                            // One row for banners, the remaining carousels,
                                            // sliders and sliding widgets.
                                            widgetToRender = new WidgetToRender(widgetDataParameters);

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                            // The WidgetData travels with the row, as in the page
                                            // pass.
                                            widgetToRender.setWidgetData(widgetData);
                                            // sliding widgets and carousels always start a new row
                                            if (widgetType == WidgetType.SLIDING_WIDGET_V2 || widgetType == WidgetType.CAROUSEL_V2) {
                                                widgetToRender.setFirstRowOfSection(true);
                                            } else {
                                                widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                            }
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetRenderData.add(widgetToRender);
                                        } else if (widgetType == WidgetType.BUTTON_GRID) {

                                            // Button grid rules as in the page pass; 7 items in 3
                                            // columns leave remainder 1, so only item 6 is last.
                                            int column_count = 1;
                                            int column_item_count = 0;
                                            for (int columnItemNumber = 0; columnItemNumber < widgetDataList.size(); columnItemNumber++) {

                                                widgetToRender = new WidgetToRender(widgetDataParameters);

                                                widgetToRender.setInventoryId(inventoryId);
                                                widgetToRender.setInventoryName(_inventoryName);
                                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                                widgetToRender.setWidgetId(widgetId);
                                                widgetToRender.setWidgetPositionInParent(positionInParent);
                                                widgetToRender.setWidgetType(widgetType);
                                                WidgetDataItems widgetDataItem = widgetDataList.get(columnItemNumber);
                                                widgetToRender.setWidgetDataItemParam(widgetDataItem.getWidgetDataItemParams());
                                                widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                try {
                                                    // Blank or "0" keeps the previous column count, so
                                                    // the modulo never divides by zero.
                                                    if (!TextUtils.isEmpty(no_of_columns) && !"0".equalsIgnoreCase(no_of_columns)) {
                                                        column_count = Integer.parseInt(no_of_columns);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    if (errorLogListener != null)
                                                        errorLogListener.ndnErrorLog(e);
                                                }
                                                widgetToRender.setSpanCount(column_count);
                                                widgetToRender.setSectionPosition(sectionPosition);
                                                widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                widgetToRender.setItemPositionInaSection(columnItemNumber);
                                                widgetToRender.setItemPositionInaSectionAfterRandomization(columnItemNumber);
                                                if (!isCaptionRequired && column_item_count < column_count) {
                                                    widgetToRender.setFirstRowOfSection(true);
                                                    column_item_count++;
                                                }
                                                // The threshold is the remainder when it is non-zero
                                                // and there are several columns, otherwise the
                                                // column count.
                                                if (widgetDataList.size() - (columnItemNumber + 1) < (column_count > 1 && widgetDataList.size() % column_count != 0 ? widgetDataList.size() % column_count : column_count)) {
                                                    widgetToRender.setLastRowOfSection(true);
                                                }
                                                widgetToRender.setWidgetDataItem(widgetDataItem);
                                                widgetRenderData.add(widgetToRender);
                                            }
                                        } else if (widgetType == WidgetType.LIST_VIEW_WIDGET) {
                                            // The list view row is the only one here that carries
                                            // the personalization value.
                                            widgetToRender = new WidgetToRender(widgetDataParameters);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setParentAdapterPosition(widgetRenderDataList.size());

                                            widgetToRender.setInventoryId(inventoryId);
                                            widgetToRender.setInventoryName(_inventoryName);
                                            widgetToRender.setInventoryPageType(_inventoryPageType);
                                            widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                            widgetToRender.setInventoryPageData(_inventoryPageData);
                                            widgetToRender.setInventoryLanguage(_inventoryLanguage);
                                            widgetToRender.setPersonalizationValue(personalization);

                                            widgetToRender.setWidgetId(widgetId);
                                            widgetToRender.setWidgetPositionInParent(positionInParent);
                                            widgetToRender.setWidgetType(widgetType);
                                            widgetToRender.setChildrenListToShowAsOneWidget(widgetDataList);
                                            widgetToRender.setSpanCount(1);
                                            widgetToRender.setLastRowOfSection(true);
                                            widgetToRender.setFirstRowOfSection(true);
                                            widgetToRender.setSectionPosition(sectionPosition);
                                            // This reads the value just written back into the
                                            // section, which equals dn_inventory_position.
                                            widgetToRender.setSectionPositionOfApiData(sectionResult.getSectionPosition());
                                            widgetRenderData.add(widgetToRender);
                                        } else {
                                            if (widgetType == WidgetType.TABBED_WIDGET) {
                                                widgetToRender = new WidgetToRender(widgetData.getWidgetDataParameters());
                                                widgetToRender.setInventoryId(inventoryId);
                                                widgetToRender.setInventoryName(_inventoryName);
                                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender.setInventoryPageData(_inventoryPageData);

                                                widgetToRender.setWidgetId(widgetId);
                                                widgetToRender.setWidgetPositionInParent(positionInParent);
                                                widgetToRender.setWidgetType(widgetType);
                                                widgetToRender.setChildrenListToShowAsOneWidget(widgetData.getWidgetDataItems());
                                                widgetToRender.setSpanCount(1);
                                                widgetToRender.setSectionPosition(sectionPosition);
                                                widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                widgetToRender.setFirstRowOfSection(!isCaptionRequired);
                                                widgetToRender.setLastRowOfSection(true);
                                                widgetRenderData.add(widgetToRender);
                                            }

                                            // The grid loop follows the page pass.
                                            int column_count = 1;
                                            int modRem = 0;
                                            int column_item_count = 0;
                                            // Page-title text grids stay in one column with modRem
                                            // 0.
                                            if (widgetType == WidgetType.TextGrid && "page_title".equalsIgnoreCase(widgetDataParameters.getTheme())) {
                                                // page title text grids stay in a single column

                                            } else {
                                                try {
                                                    if (getIntFromString(no_of_columns) > 1) {
                                                        column_count = getIntFromString(no_of_columns);
                                                        // 5 items in 2 columns give modRem 1, so only item 4
                                                        // is marked last.
                                                        modRem = widgetDataList.size() % column_count;
                                                    }
                                                } catch (NumberFormatException e) {
                                                    if (errorLogListener != null)
                                                        errorLogListener.ndnErrorLog(e);
                                                }
                                            }


                                            for (int itemNumber = 0; itemNumber < widgetDataList.size(); itemNumber++) {
                                                widgetToRender = new WidgetToRender(widgetDataParameters);

                                                widgetToRender.setInventoryId(inventoryId);
                                                widgetToRender.setInventoryName(_inventoryName);
                                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                                widgetToRender.setWidgetId(widgetId);
                                                widgetToRender.setWidgetPositionInParent(positionInParent);

                                                WidgetType actual_widget_type;
                                                if (widgetType == WidgetType.TABBED_WIDGET) {
                                                    actual_widget_type = WidgetType.Tabbed_Grid_V2;
                                                } else {
                                                    actual_widget_type = widgetType;
                                                }

                                                widgetToRender.setWidgetType(actual_widget_type);
                                                // get each item from the list and create a view object for it
                                                WidgetDataItems widgetDataItem = widgetDataList.get(itemNumber);
                                                WidgetDataItemParams widgetDataItemParams = widgetDataItem.getWidgetDataItemParams();
                                                List<WidgetItemImage> items = widgetDataItem.getItems();
                                                ImageSource imageSource;
                                                // Text grid rows carry no image and use the loop
                                                // index for both positions.
                                                if (widgetType == WidgetType.TextGrid) {
                                                    widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                    widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                    widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                    widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                    widgetToRender.setSpanCount(column_count);
                                                    widgetToRender.setSectionPosition(sectionPosition);
                                                    widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                    widgetToRender.setItemPositionInaSection(itemNumber);
                                                    widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                    if (!isCaptionRequired && column_item_count < column_count) {
                                                        widgetToRender.setFirstRowOfSection(true);
                                                        column_item_count++;
                                                    }
                                                    if (widgetDataList.size() - (itemNumber + 1) < (modRem == 0 || column_count == 1 ? column_count : modRem)) {
                                                        widgetToRender.setLastRowOfSection(true);
                                                    }
                                                    widgetToRender.setWidgetDataItem(widgetDataItem);
                                                    widgetRenderData.add(widgetToRender);
                                                } else if ((widgetType == WidgetType.TABBED_WIDGET && widgetData.getWidgetDataItems().size() > 0 &&
                                                        WidgetType.Grid_V2.getWidgetTypeName().equalsIgnoreCase(widgetData.getWidgetDataItems().get(0).getChildItemType()))
                                                        || (widgetType == WidgetType.Grid || widgetType == WidgetType.Grid_V2 || (widgetType == WidgetType.PRODUCT_WIDGET_V2 && "vertical".equalsIgnoreCase(widgetDataParameters.getProductWidgetType())) && NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()))) {
                                                    // Same image rules for product rows as in the page
                                                    // pass.
                                                    if (widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                        imageSource = new ImageSource();
                                                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                                                            ArrayList<Media> mediaList = widgetDataItem.getMedia();
                                                            if (mediaList != null && mediaList.size() > 0) {
                                                                String imageUrl = mediaList.get(0).getImageUrl();
                                                                imageSource = new ImageSource();
                                                                imageSource.setMobileUrl(imageUrl);
                                                                imageSource.setMobileAspectRatio(1);
                                                            }
                                                        } else {
                                                            imageSource.setMobileUrl(widgetDataItem.getImageUrl());
                                                            imageSource.setMobileAspectRatio(1 / 0.75f);
                                                        }
                                                        widgetToRender.setImageSource(imageSource);
                                                    } else if (items != null && items.size() > 0 && items.get(0) != null) {
                                                        imageSource = items.get(0).getSource();

                                                        // the last image is used as logo
                                                        if (items.size() > 1)
                                                            widgetToRender.setLogoData(items.get(items.size() - 1));
                                                        widgetToRender.setImageSource(imageSource);

                                                    }
                                                    widgetToRender.setWidgetDataItem(widgetDataItem);
                                                    widgetToRender.setWidgetDataItemParam(widgetDataItemParams);
                                                    widgetToRender.setChildWidgetId(widgetDataItem.getId());
                                                    widgetToRender.setTransactionId(widgetDataItem.getTransactionId());
                                                    widgetToRender.setChildrenWidgetType(widgetDataItem.getChildItemType());
                                                    widgetToRender.setSpanCount(column_count);
                                                    widgetToRender.setSectionPosition(sectionPosition);
                                                    widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                                    widgetToRender.setItemPositionInaSection(widgetDataItem.getItemPositionInParent() - 1);
                                                    widgetToRender.setItemPositionInaSectionAfterRandomization(itemNumber);
                                                    // Grid_V2 and product rows claim the first row even
                                                    // under a header.
                                                    if (widgetType == WidgetType.Grid_V2 || widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                                        if (column_item_count < column_count) {
                                                            widgetToRender.setFirstRowOfSection(true);
                                                            column_item_count++;
                                                        }
                                                    } else if (!isCaptionRequired && column_item_count < column_count) {
                                                        widgetToRender.setFirstRowOfSection(true);
                                                        column_item_count++;
                                                    }

                                                    // this code is used for flash sale mark in product widget
                                                    for (int j = 0; j < widgetDataList.size(); j++) {
                                                        // The scan covers all items for every row, so either
                                                        // every row of the section carries the flag or none
                                                        // does.
                                                        if (!TextUtils.isEmpty(widgetDataList.get(j).getFlashSaleTitle())) {
                                                            widgetToRender.setIsFlashSaleThere(true);
                                                            break;
                                                        }
                                                    }

                                                    // Same last-row threshold as in the page pass.
                                                    if (widgetDataList.size() - (itemNumber + 1) < (modRem == 0 || column_count == 1 ? column_count : modRem)) {
                                                        widgetToRender.setLastRowOfSection(true);
                                                    }
                                                    // Rows are added only for the grid-style types that
                                                    // pass the condition above.
                                                    widgetRenderData.add(widgetToRender);
                                                }

                                            }
                                        }

                                        personalizedResponseMap.put(sectionPosition, widgetRenderData);
                                        // The answer replaces the page section under its inventory
                                        // id.
                                        sectionResultMap.put(inventoryId, sectionResult);
                                    }
                                }
                            } else {
                                // FITCODE_PROFILE and TIMER_WIDGET rows here also take the
                                // widget's own image source, which the page pass leaves unset.
                                widgetToRender = new WidgetToRender(widgetDataParameters);
                                widgetToRender.setInventoryId(inventoryId);
                                widgetToRender.setInventoryName(_inventoryName);
                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                widgetToRender.setWidgetId(widgetId);
                                widgetToRender.setWidgetPositionInParent(positionInParent);
                                widgetToRender.setWidgetType(widgetType);
                                widgetToRender.setChildWidgetId("");
                                widgetToRender.setTransactionId("");
                                widgetToRender.setChildrenWidgetType("");
                                widgetToRender.setImageSource(widgetData.getImageSourceObj());
                                widgetToRender.setSpanCount(1);
                                widgetToRender.setSectionPosition(sectionPosition);
                                widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                widgetToRender.setItemPositionInaSection(0);
                                widgetToRender.setFirstRowOfSection(true);
                                widgetToRender.setLastRowOfSection(true);

                                widgetRenderData.add(widgetToRender);
                                // Filed under the query id like every other answer.
                                personalizedResponseMap.put(sectionPosition, widgetRenderData);
                                // Replaces the page section under its inventory id.
                                sectionResultMap.put(inventoryId, sectionResult);

                            }
                        } else {
                            // Types outside the built-in list go to the sub-adapter, as in the
                            // page pass.
                            if (widgetSubAdapter != null && widgetSubAdapter.isWidgetTypeSupported(sectionResult.getJsonObject())) {
                                WidgetToRender widgetToRender = new WidgetToRender(null);
                                widgetToRender.setWidgetType(widgetType);
                                // getItemViewType receives the answer's index in the result array.
                                widgetToRender.setWidgetItemViewType(widgetSubAdapter.getItemViewType(i, sectionResult.getJsonObject()));
                                widgetToRender.setSectionResult(sectionResult);
                                widgetToRender.setSpanCount(1);
                                widgetToRender.setFirstRowOfSection(true);
                                widgetToRender.setSectionPosition(sectionPosition);
                                widgetToRender.setSectionPositionOfApiData(dn_inventory_position);
                                widgetToRender.setLastRowOfSection(true);

                                widgetToRender.setInventoryId(inventoryId);
                                widgetToRender.setInventoryName(_inventoryName);
                                widgetToRender.setInventoryPageType(_inventoryPageType);
                                widgetToRender.setInventoryPageSection(_inventoryPageSection);
                                widgetToRender.setInventoryPageData(_inventoryPageData);
                                widgetToRender.setInventoryLanguage(_inventoryLanguage);

                                widgetToRender.setWidgetId(widgetData.getWidgetId());
                                widgetRenderData.add(widgetToRender);

                                personalizedResponseMap.put(sectionPosition, widgetRenderData);
                                // Recorded only when the sub-adapter supports the type.
                                sectionResultMap.put(inventoryId, sectionResult);

                            }
                        }
                    }
                }
            }
        }

        if(isMultipleApiIndicator == 1) {
            // The trace closes after all answers are processed.
            NdnPageRenderingTrace.INSTANCE.stopTrace(NdnTraceMethod.ProcessPersonalizationResponseInRepo);
        }

        // Returns the shared map, which also holds entries from earlier personalization answers
        // since the last page load.
        return personalizedResponseMap;
    }

    /**
     * Replaces the list that later page loads clear and fill in place, so a list passed here is
     * modified by this class.
     */
    public void setSectionJsonList(List<JSONObject> sectionJsonList) {
        this.sectionJsonList = sectionJsonList;
    }

    /**
     * Replaces the map that page loads fill and that processPersonalizationResponse reads for
     * server positions.
     */
    public void setSectionResultMap(Map<String, SectionResult> sectionResultMap) {
        this.sectionResultMap = sectionResultMap;
    }

    /**
     * null is ignored and the previous context kept; a non-empty context is sent with the next
     * personalization request.
     */
    public void setNdnContextObject(JSONObject jsonObjectContext) {
        if (jsonObjectContext != null) {
            this.contextJsonObject = jsonObjectContext;
        }
    }

    /**
     * Later config widgets write into and republish the given map itself.
     */
    public void setAppConfigMap(Map<String, String> appConfigMap) {
        this.appConfigMap = appConfigMap;
    }

    /**
     * The same map object is published on every config update.
     */
    public MutableLiveData<Map<String, String>> getAppConfigLiveData() {
        return appConfigLiveData;
    }

    /**
     * Takes effect for sections processed after the call.
     */
    public void setWidgetSubAdapter(NdnSDK.WidgetSubAdapter widgetSubAdapter) {
        this.widgetSubAdapter = widgetSubAdapter;
    }

    /**
     * Needed for remote config keys in both requests; without it, none are added.
     */
    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        this.nkRemoteConfigListener = nkRemoteConfigListener;
    }

    /**
     * The given list becomes the one that processSectionResult appends to and returns.
     */
    public void setWidgetRenderDataList(ArrayList<WidgetToRender> widgetRenderDataList) {
        this.widgetRenderDataList = widgetRenderDataList;
    }

    /**
     * A HashMap does not keep insertion order, so with a map passed here the request's inventories
     * array follows the map's own iteration order.
     */
    public void setPersonalizedMap(HashMap<Integer, JSONObject> personalizedMap) {
        this.personalizedMap = personalizedMap;
    }

    /**
     * Setting null turns reporting off.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    /**
     * Publishes the map holding the latest ENTRY_CONFIG section.
     */
    public MutableLiveData<Map<String, SectionResult>> getEntryConfigWidgetLiveData() {
        return entryConfigWidgetLiveData;
    }

}
