/*
 * Shows a horizontal row of tags above a horizontal row of products, and picking a tag swaps the
 * product list. A tag's products come either from the children already held in the WidgetToRender
 * passed to updateTaggedProductList, or, when those are missing or the tag was fetched before,
 * from a tag data URL through the view model or the repository. Fetch results arrive in
 * processMyResponse. The widget is its own LifecycleOwner: window attach and detach and the host
 * lifecycle callbacks move it between started, stopped and destroyed, and the fetch observers are
 * bound to it. The footer button reports a see-all click for the selected tag to the client's
 * click listener, and the setters pass listeners and shared state to both adapters.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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
import com.evleno.ndn_sdk.server_response.ProductItem;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.TagClickInterface;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.decorators.NdnHorizontalListMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.HorizontalTaggedListAdapter;
import com.evleno.ndn_sdk.view.adapter.HorizontalTaggedProductListAdapter;
import com.evleno.ndn_sdk.viewmodel.TagPageViewModel;
import com.evleno.ndn_sdk.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom view that holds both lists and acts as its own tag click handler, footer click listener
 * and lifecycle owner. processMyResponse reads sectionMap and widgetToRenderObj without null
 * checks, so setSectionMap and updateTaggedProductList must run before any fetch result is
 * delivered.
 */
public class NdnTaggedProductWidget extends LinearLayout implements LifecycleOwner, MyLifecycleObserver, TagClickInterface, View.OnClickListener {

    /**
     * These injected fields are filled by the doInjection call in init, and none of them can be
     * used before that call.
     */
    @Inject
    public Repository repository;

    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    public Gson gson;

    /**
     * Points at this widget itself and is handed to the tag adapter, so tag taps come back to
     * onTagClick.
     */
    TagClickInterface tagClickInterface;

    /**
     * Index of the tag whose products are shown; updateTaggedProductList resets it to 0 and
     * onTagClick changes it.
     */
    int tagPos=0;

    ProgressDialog progressDialog;
    /**
     * When set, fetch progress, success, failure and render events go to this listener instead of
     * toggling the local progressBar.
     */
    NdnSDK.ApiStatusListener apiStatusListener;

    boolean isNykaaV2Theme;

    String dataUrl="";

    /**
     * Widget description last passed to updateTaggedProductList. Its children list holds one entry
     * per tag: items index 0 carries the product list and bag flag, and index 1, if present,
     * carries footer parameters.
     */
    WidgetToRender widgetToRenderObj;
    RelativeLayout footerBtn;
    TextView footerText;
    ImageView footerArrow;
    RecyclerView tagRecyclerView, productRecyclerView;

    HorizontalTaggedListAdapter horizontalTaggedListAdapter;
    HorizontalTaggedProductListAdapter horizontalTaggedProductListAdapter;
    /**
     * Tag position the latest network fetch was issued for. processMyResponse drops a success
     * whose position no longer matches tagPos, for example a fetch for tag 2 that completes after
     * the user has moved to tag 3.
     */
    int tempTagPosForApiCall;

    NdnSDK.WidgetClickListener widgetClickListener;
    LinearLayout progressBar;
    /**
     * Section results keyed by inventory id; processMyResponse writes fetched widget data into the
     * matching entry, and the footer click report reads from it.
     */
    Map<String, SectionResult> sectionMap;

    LifecycleOwner lifecycle;
    private NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * Positions fetched over the network at least once; onTagClick fetches these again on every
     * later selection instead of using the cached children.
     */
    ArrayList<Integer> tagPosListWhichUsesDataUrlForProductListFetch;
    /**
     * isActive follows window attachment and isOnStart follows the start and stop callbacks; both
     * are passed to the product adapter on attach and detach.
     */
    boolean isActive, isOnStart;

    /**
     * Activity-scoped view model, left null when the context is not a FragmentActivity, in which
     * case fetches go straight to repository.
     */
    TagPageViewModel tagPageViewModel;

    public NdnTaggedProductWidget(Context context) {
        super(context);
        init(context);
    }

    public NdnTaggedProductWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnTaggedProductWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnTaggedProductWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Builds the view tree and the two adapters. Injection has to run before the view model lookup
     * and before the product adapter receives gson, because both read injected fields.
     */
    private void init(Context context) {

        // Inflates into this LinearLayout, so the returned view is this widget and every
        // findViewById below searches its children.
        View view = View.inflate(getContext(), R.layout.ndn_horizontal_tagged_product_list_widget_layout, this);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);

        footerBtn = view.findViewById(R.id.footer_btn);
        footerBtn.setOnClickListener(this);
        footerText = view.findViewById(R.id.footer_text);
        footerArrow = view.findViewById(R.id.footer_arrow);

        // Footer text and arrow tint depend on the global store type: charcoal grey for fashion
        // and international fashion, the men's blue for the men store, and tag pink for any other
        // store.
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            footerText.setTextColor(getResources().getColor(R.color.ndn_charcoal_grey));
            footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_charcoal_grey), android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
            footerText.setTextColor(getResources().getColor(R.color.ndn_blue_color_men));
            footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_blue_color_men), android.graphics.PorterDuff.Mode.MULTIPLY);

        } else {
            footerText.setTextColor(getResources().getColor(R.color.ndn_tag_text_pink));
            footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_tag_text_pink), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        tagRecyclerView = view.findViewById(R.id.tag_recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        productRecyclerView = view.findViewById(R.id.product_recycler_view);

        tagClickInterface = this;

        tagPosListWhichUsesDataUrlForProductListFetch = new ArrayList<>();

        NdnRealEstateHelper.getAppComponent().doInjection(this);

        // The view model is scoped to the hosting activity, so every widget created in that
        // activity gets the same TagPageViewModel instance.
        if (context instanceof FragmentActivity) {
            tagPageViewModel = new ViewModelProvider((FragmentActivity) context, viewModelFactory).get(TagPageViewModel.class);

        } else {
            repository.getListUsingTagDataUrl(dataUrl);
        }

        // The tag adapter reports taps through tagClickInterface, and the product adapter is given
        // the recycler view it fills.
        horizontalTaggedListAdapter = new HorizontalTaggedListAdapter(tagClickInterface);
        horizontalTaggedProductListAdapter = new HorizontalTaggedProductListAdapter(productRecyclerView);
        horizontalTaggedProductListAdapter.setGson(gson);

        // Each list needs its own layout manager, because one LayoutManager can be attached to
        // only one RecyclerView; both scroll horizontally and are not reversed.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(horizontalLayoutManager);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setAdapter(horizontalTaggedListAdapter);

        LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        productRecyclerView.setLayoutManager(horizontalLayoutManager1);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(horizontalTaggedProductListAdapter);
    }

    /**
     * Notifies the listener only; the local progress UI is cleared separately in
     * widgetRenderedSuccessful.
     */
    private void onApiFetchSuccessful(){
       if(apiStatusListener != null) {
           apiStatusListener.didWidgetListFetchedSuccessFul();
       }
    }

    /**
     * Without a listener, the inline progress bar is shown while a tag fetch is loading.
     */
    private void onApiProgressStart(){
       if(apiStatusListener != null) {
           apiStatusListener.didWidgetListFetchBegin();
       } else {
           progressBar.setVisibility(View.VISIBLE);
       }
    }

    /**
     * Reports the failure as a tag product fetch failure or, with no listener, only hides the
     * progress bar; in both cases processMyResponse then hides the list and the footer.
     */
    private void onError(Throwable error){
        if(apiStatusListener != null) {
            apiStatusListener.didWidgetListFetchFailed(ApiFailureType.TagProductFetchFailure, error);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles each state emitted by a tag data URL fetch. On success the JSON is walked as
     * result[0].widget_data.children: children[0].children holds the products,
     * children[0].parameters.add_to_bag_button holds the bag flag, and children[1].parameters
     * holds the footer label, background colour and border colour. If any level is missing, the
     * product list and footer are hidden.
     */
    private void processMyResponse(JsonElementResponse jsonElementResponse) {

        switch (jsonElementResponse.status) {
            case LOADING: {
                onApiProgressStart();
                break;
            }
            case SUCCESS: {
                // The success and render callbacks fire before the stale check, so the listener
                // hears about every completed fetch even when its data is then dropped.
                onApiFetchSuccessful();
                widgetRenderedSuccessful();
                // Drops results for a tag that is no longer selected.
                if(tempTagPosForApiCall != tagPos){
                    return;
                }
                if(jsonElementResponse.data == null || jsonElementResponse.data.isJsonNull()) {
                    productRecyclerView.setVisibility(View.INVISIBLE);
                    setFooterVisibilityGone();
                    return;
                }

                int footerVisibility = View.VISIBLE;

                try {
                    // The Gson tree is serialized again and parsed with org.json so the opt and
                    // get accessors can be used; a missing result key throws JSONException, which
                    // the catch below handles.
                    JSONObject jsonObject = new JSONObject(gson.toJson(jsonElementResponse.data));
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    if(jsonArray.length() == 0) {
                        productRecyclerView.setVisibility(View.INVISIBLE);
                        setFooterVisibilityGone();
                        return;
                    }

                    JSONObject widgetDataObject = jsonArray.getJSONObject(0).optJSONObject("widget_data");

                    if(widgetDataObject == null){
                        productRecyclerView.setVisibility(View.INVISIBLE);
                        setFooterVisibilityGone();
                        return;
                    }

                    // The matching section's widget data, if present, is updated in place, so
                    // section data read elsewhere, such as by the footer click report, reflects
                    // the fetched tag.
                    SectionResult sectionResult = sectionMap.get(widgetToRenderObj.getInventoryId());

                    WidgetData widgetData = null;
                    if(sectionResult != null){
                        widgetData = sectionResult.getWidgetData();
                    }

                    JsonParser jsonParser = new JsonParser();

                    if(widgetData != null) {
                        JsonObject jsonObject1 = (JsonObject) jsonParser.parse(widgetDataObject.toString());
                        // Stores the raw widget_data object on the selected tag's entry, which
                        // requires the entry list to be longer than tagPos.
                        widgetData.getWidgetDataItems().get(tagPos).setJsonObject(jsonObject1);
                    }

                    JSONArray jArray = widgetDataObject.optJSONArray("children");

                    if(jArray == null){
                        productRecyclerView.setVisibility(View.INVISIBLE);
                        setFooterVisibilityGone();
                        return;
                    }

                    int size = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(tagPos).getItems().size();

                    int i;
                    if(widgetData != null) {
                        // Every child is deserialized as a WidgetItemImage, and the result
                        // replaces the tag's cached items.
                        List<WidgetItemImage> productResult = Arrays.asList(gson.fromJson(String.valueOf(jArray), WidgetItemImage[].class));
                        widgetData.getWidgetDataItems().get(tagPos).setItems(productResult);
                    }

                    if(jArray.length() > 0) {
                        // Products come from the first child's nested children array; getJSONArray
                        // throws if that array is missing, and the catch then hides the list.
                        List<ProductItem> productResult = Arrays.asList(gson.fromJson(String.valueOf(jArray.getJSONObject(0).getJSONArray("children")), ProductItem[].class));

                        // For each fetched index i that also exists in the cached first item's
                        // product list, that cached product gets a JsonObject copy of its own Gson
                        // serialization. The guard skips indices past the cached list: 6 fetched
                        // products against 4 cached ones leaves indices 4 and 5 untouched.
                        for (i = 0; i < productResult.size(); i++) {
                            if((widgetData != null && widgetData.getWidgetDataItems() != null) && widgetData.getWidgetDataItems().size() > tagPos && widgetData.getWidgetDataItems().get(tagPos).getItems() != null && widgetData.getWidgetDataItems().get(tagPos).getItems().size() > 0 && widgetData.getWidgetDataItems().get(tagPos).getItems().get(0).getProductItemList() != null && widgetData.getWidgetDataItems().get(tagPos).getItems().get(0).getProductItemList().size() > i) {
                                ProductItem productItem = widgetData.getWidgetDataItems().get(tagPos).getItems().get(0).getProductItemList().get(i);
                                if (productItem != null) {
                                    String jsonTxt = gson.toJson(productItem);
                                    if (!TextUtils.isEmpty(jsonTxt)) {
                                        JsonObject jsonObject1 = (JsonObject) jsonParser.parse(jsonTxt);
                                        productItem.setJsonObject(jsonObject1);
                                    }
                                }
                            }
                        }
                        boolean addToBagButton = false;

                        // This local footerText shadows the TextView field, so the field is
                        // reached through this.footerText below.
                        String footerText = "";
                        if(jArray.getJSONObject(0).has("parameters")){
                            addToBagButton = jArray.getJSONObject(0).getJSONObject("parameters").optBoolean("add_to_bag_button");
                        }

                        // These defaults apply only when there is no second child; with one,
                        // optString returns an empty string for a missing key and the matching
                        // colour step is skipped.
                        String imageBorderColor = "000000";
                        String bkg_color = "ffffff";

                        if(jArray.length() > 1){

                            JSONObject parameters = jArray.getJSONObject(1).getJSONObject("parameters");
                            footerText = parameters.optString("label");
                            bkg_color = parameters.optString("bkg_color");
                            imageBorderColor = parameters.optString("border_color");

                            if(footerBtn != null && footerBtn.getBackground() != null) {
                                // The footer background's current drawable must be a
                                // GradientDrawable, or this cast throws.
                                GradientDrawable gradientDrawable = (GradientDrawable) footerBtn.getBackground().getCurrent();
                                if (!TextUtils.isEmpty(bkg_color) && !"".equalsIgnoreCase(bkg_color.trim())) {
                                    // Server colours may come without a leading hash: ff0000
                                    // becomes #ff0000 before Color.parseColor. A parse failure is
                                    // only logged, and the rest of the render continues.
                                    if(!bkg_color.startsWith("#")){
                                        bkg_color = "#" + bkg_color;
                                    }
                                    try {
                                        gradientDrawable.setColor(Color.parseColor(bkg_color));
                                    } catch (Exception e) {
                                        if (errorLogListener != null) {
                                            errorLogListener.ndnErrorLog(e);
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(imageBorderColor) && !"".equalsIgnoreCase(imageBorderColor.trim())) {
                                    if(!imageBorderColor.startsWith("#")){
                                        imageBorderColor = "#" + imageBorderColor;
                                    }
                                    try {
                                        // Draws a solid border 1 pixel wide; a dash width of zero
                                        // means no dashing.
                                        gradientDrawable.setStroke(1, Color.parseColor(imageBorderColor), 0F, 0F);
                                    } catch (Exception e) {
                                        if (errorLogListener != null) {
                                            errorLogListener.ndnErrorLog(e);
                                        }
                                    }
                                }
                            }

                        }

                        if(productResult.size() > 0) {
                            productRecyclerView.setVisibility(View.VISIBLE);
                            // Scrolls back to the start so the new list is shown from its first
                            // product.
                            productRecyclerView.smoothScrollToPosition(0);
                            horizontalTaggedProductListAdapter.updateAdapter(widgetToRenderObj, addToBagButton, productResult, tagPos);
                            // The footer is shown only when the label has non-blank text, and the
                            // label is set only in that case.
                            footerBtn.setVisibility(TextUtils.isEmpty(footerText) || "".equalsIgnoreCase(footerText.trim()) ? View.GONE : footerVisibility);
                            if (!TextUtils.isEmpty(footerText) && !"".equalsIgnoreCase(footerText.trim())) {
                                this.footerText.setText(footerText);
                            }

                        } else {
                            setFooterVisibilityGone();
                            productRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        productRecyclerView.setVisibility(View.INVISIBLE);
                        setFooterVisibilityGone();
                    }

                } catch (JSONException e) {
                    productRecyclerView.setVisibility(View.INVISIBLE);
                    setFooterVisibilityGone();
                    e.printStackTrace();
                    if(errorLogListener != null){
                        errorLogListener.ndnErrorLog(e);
                    }
                }
                break;
            }
            // Also hides any products shown before, so a failed tag switch does not leave the old
            // tag's list visible.
            case ERROR: {
                onError(jsonElementResponse.error);
                productRecyclerView.setVisibility(View.INVISIBLE);
                setFooterVisibilityGone();
            }
        }
    }

    /**
     * Builds the see-all click report for the footer and passes it to the client listener. The
     * report is delivered only when the tag's children have a second item with product list
     * parameters; otherwise nothing is sent.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int itemPos){
        if (widgetClickListener != null) {

            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();

            SectionResult sectionResult = null;

            // A section found by inventory id replaces the render-time section position and
            // supplies the section JSON.
            if(sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }

            int sectionPositionInApiData = widgetToRender.getSectionPositionOfApiData();

            if(sectionResult != null){
                sectionPositionInApiData = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
            }

            clickedWidgetData.setInventoryId(widgetToRender.getInventoryId());
            clickedWidgetData.setInventoryName(widgetToRender.getInventoryName());
            clickedWidgetData.setInventoryPageType(widgetToRender.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(widgetToRender.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(widgetToRender.getInventoryLanguage());
            clickedWidgetData.setWidgetId(widgetToRender.getWidgetId());
            clickedWidgetData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());
            clickedWidgetData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());
            clickedWidgetData.setWidgetParams(widgetToRender.getWidgetDataParameters());
            clickedWidgetData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());
            clickedWidgetData.setSectionPosition(widgetToRender.getSectionPosition());
            // Converts a positive position to zero-based, so 3 becomes 2, while 0 and negative
            // values pass through unchanged.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPositionInApiData > 0 ? sectionPositionInApiData -1 : sectionPositionInApiData);
            clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.SeeAll);
            clickedWidgetData.setItemInSectionPosition(itemPos);

            // itemPos is the tag index, and the second item of that tag's children describes the
            // footer target.
            if(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemPos).getItems().size() > 1) {

                JsonObject jsonObject = null;
                if(sectionResult != null){
                    clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                    if((sectionResult.getWidgetData() != null && sectionResult.getWidgetData().getWidgetDataItems() != null) && sectionResult.getWidgetData().getWidgetDataItems().size() > itemPos && sectionResult.getWidgetData().getWidgetDataItems().get(itemPos).getItems() != null && sectionResult.getWidgetData().getWidgetDataItems().get(itemPos).getItems().size() > 1) {
                        jsonObject = sectionResult.getWidgetData().getWidgetDataItems().get(itemPos).getItems().get(1).getWidgetItemImageJson();
                    }
                }

                // The clicked position is always 0 here, because the footer is a single element.
                clickedWidgetData.setClickedPosition(0);
                clickedWidgetData.setClickDataJson(jsonObject);

                if (widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemPos).getItems().get(1).getProductListDataParams() != null) {
                    clickedWidgetData.setWidgetItemParams(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemPos).getItems().get(1).getProductListDataParams());
                    clickedWidgetData.setWidgetItemParamsJson(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(itemPos).getItems().get(1).getProductListDataParams().getJsonObject());
                    widgetClickListener.didClickOnWidget(clickedWidgetData);
                }
            }

        } else {
            // A missing listener only produces a printed stack trace, not a thrown exception, so
            // the tap is ignored.
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
        }
    }

    /**
     * Attaching moves this widget's own lifecycle to STARTED, and the product adapter is given the
     * new flags.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        if(horizontalTaggedProductListAdapter != null) {
            horizontalTaggedProductListAdapter.attach(isActive, isOnStart);
        }
    }

    /**
     * Detaching moves this widget's lifecycle to STOPPED, so anything observing through this owner
     * sees it as stopped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if(horizontalTaggedProductListAdapter != null) {
            horizontalTaggedProductListAdapter.detach(isActive, isOnStart);
        }
    }

    /**
     * Resume and pause are forwarded to LifecycleDispatcher with this widget.
     */
    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    /**
     * Selects a tag, and tapping the tag already selected does nothing. Products are fetched from
     * dataUrl if the position was fetched before, or if the cached children list is missing, too
     * short for the position, or has no items there. Otherwise they are drawn from the cached
     * children, as in updateTaggedProductList.
     */
    @Override
    public void onTagClick(int position, String dataUrl) {

        if(tagPos == position) {
            return;
        }

        tagPos = position;

        // The first condition makes network fetching sticky: once a position is in the list it is
        // never served from the cache again.
        if((tagPosListWhichUsesDataUrlForProductListFetch != null && tagPosListWhichUsesDataUrlForProductListFetch.contains(position)) || widgetToRenderObj.getChildrenListToShowAsOneWidget() == null || widgetToRenderObj.getChildrenListToShowAsOneWidget().size() <= position || widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().size() <= 0) {
            if(tagPosListWhichUsesDataUrlForProductListFetch != null && !tagPosListWhichUsesDataUrlForProductListFetch.contains(position)){
                tagPosListWhichUsesDataUrlForProductListFetch.add(position);
            }
            // Records which tag this fetch belongs to, so processMyResponse can drop the result if
            // the selection changes before it completes.
            tempTagPosForApiCall = position;
            if(tagPageViewModel != null) {
                // Each call registers a new observer on the returned source, bound to this
                // widget's lifecycle.
                tagPageViewModel.getProductListFromTagDataUrl(dataUrl).observe(this, jsonElementResponse -> processMyResponse(jsonElementResponse));
            } else {
                repository.getListUsingTagDataUrl(dataUrl).observe(this, jsonElementResponse -> processMyResponse(jsonElementResponse));
            }

        } else {
            List<ProductItem> productItem = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(0).getProductItemList();
            boolean addToBagButton;
            String footerText = "";
            // Without product list parameters on the first item, the bag button stays off.
            if(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(0).getProductListDataParams() != null) {
                addToBagButton = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(0).getProductListDataParams().getAddToBagButton();
            } else {
                addToBagButton = false;
            }

            if(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().size() > 1) {

                if(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(1).getProductListDataParams() != null) {
                    footerText = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(1).getProductListDataParams().getFooterLabel();
                    // Here the background colour is already an int and is applied directly, unlike
                    // the hex string handled in processMyResponse.
                    int bkgColor = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(1).getProductListDataParams().getBkgColor();
                    String imageBorderColor = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(position).getItems().get(1).getProductListDataParams().getImageBorderColor();

                    if(footerBtn != null && footerBtn.getBackground() != null) {
                        GradientDrawable gradientDrawable = (GradientDrawable) footerBtn.getBackground().getCurrent();

                        gradientDrawable.setColor(bkgColor);

                        if (!TextUtils.isEmpty(imageBorderColor) && !"".equalsIgnoreCase(imageBorderColor.trim())) {
                            if(!imageBorderColor.startsWith("#")){
                                imageBorderColor = "#" + imageBorderColor;
                            }
                            try {
                                gradientDrawable.setStroke(1, Color.parseColor(imageBorderColor), 0F, 0F);
                            } catch (Exception e) {
                                if (errorLogListener != null) {
                                    errorLogListener.ndnErrorLog(e);
                                }
                            }
                        }
                    }
                }
            }

            if(productItem != null && productItem.size() > 0) {
                productRecyclerView.setVisibility(View.VISIBLE);
                productRecyclerView.smoothScrollToPosition(0);
                horizontalTaggedProductListAdapter.updateAdapter(widgetToRenderObj, addToBagButton, productItem, position);
                // Same rule as for fetched results: a blank label hides the footer button.
                footerBtn.setVisibility(TextUtils.isEmpty(footerText) || "".equalsIgnoreCase(footerText.trim()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(footerText) && !"".equalsIgnoreCase(footerText.trim())) {
                    this.footerText.setText(footerText);
                }
            } else {
                setFooterVisibilityGone();
                productRecyclerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The footer button reports a click for the tag selected at that moment.
     */
    @Override
    public void onClick(View view) {
        sendClickedDataToClientApp(widgetToRenderObj, tagPos);
    }

    /**
     * Clears the product adapter's record of viewable impression positions.
     */
    public void recycle(){
        if(horizontalTaggedProductListAdapter != null) {
            horizontalTaggedProductListAdapter.removeViewableImpressionPosList();
        }
    }

    /**
     * Clears the label as well as hiding the button, so an old label never reappears with new
     * content.
     */
    private void setFooterVisibilityGone(){
        footerText.setText("");
        footerBtn.setVisibility(GONE);
    }

    /**
     * Binds a new widget description and shows its first tag, which requires a non-empty children
     * list and widget data parameters. If the first tag has cached items they are shown directly;
     * otherwise they are fetched from that tag's data URL and shown when processMyResponse
     * receives the result.
     */
    public void updateTaggedProductList(WidgetToRender widgetToRender, int tagItemWidth, int productItemWidth) {
        tagPos = 0;
        widgetToRenderObj = widgetToRender;

        if(footerText != null){
            String content_alignment = widgetToRender.getWidgetDataParameters().getContentAlignment();
            // Footer text alignment: right maps to END, center to CENTER, and anything else,
            // including null, to START, each centred vertically.
            if ("right".equals(content_alignment)) {
                footerText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(content_alignment)) {
                footerText.setGravity(Gravity.CENTER);
            } else {
                footerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
        if(horizontalTaggedListAdapter != null) {
            horizontalTaggedListAdapter.setItemWidth(tagItemWidth);
            horizontalTaggedListAdapter.setLayoutId(R.layout.ndn_tag_widget_item_layout);
            horizontalTaggedListAdapter.updateAdapter(widgetToRender);
        }
        if(horizontalTaggedProductListAdapter != null) {
            // The first tag's data URL is read here but used only when that tag has no cached
            // items.
            String dataUrl = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getWidgetDataUrl();
            horizontalTaggedProductListAdapter.setItemWidth(productItemWidth);
            // Fashion and international fashion stores use the fashion product item layout; every
            // other store uses the beauty layout.
            if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                horizontalTaggedProductListAdapter.setLayoutId(R.layout.ndn_product_tagged_widget_item_fashion);
            } else {
                horizontalTaggedProductListAdapter.setLayoutId(R.layout.ndn_product_widget_item_beauty);
            }
            if(widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().size() > 0) {

                String footerText = "";

                if(widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().size() > 1) {

                    if(widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(1).getProductListDataParams() != null) {
                        footerText = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(1).getProductListDataParams().getFooterLabel();
                        int bkgColor = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(1).getProductListDataParams().getBkgColor();
                        String imageBorderColor = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(1).getProductListDataParams().getImageBorderColor();

                        if(footerBtn != null && footerBtn.getBackground() != null) {
                            GradientDrawable gradientDrawable = (GradientDrawable) footerBtn.getBackground().getCurrent();

                            gradientDrawable.setColor(bkgColor);

                            if (!TextUtils.isEmpty(imageBorderColor) && !"".equalsIgnoreCase(imageBorderColor.trim())) {
                                if(!imageBorderColor.startsWith("#")){
                                    imageBorderColor = "#" + imageBorderColor;
                                }
                                try {
                                    gradientDrawable.setStroke(1, Color.parseColor(imageBorderColor), 0F, 0F);
                                } catch (Exception e) {
                                    if (errorLogListener != null) {
                                        errorLogListener.ndnErrorLog(e);
                                    }
                                }
                            }
                        }
                    }
                }

                // Products and the bag flag both come from the first item of the first tag's
                // children.
                List<ProductItem> productItem = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(0).getProductItemList();
                boolean addToBagButton;
                if(widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(0).getProductListDataParams() != null) {
                    addToBagButton = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getItems().get(0).getProductListDataParams().getAddToBagButton();
                } else {
                    addToBagButton = false;
                }
                if(productItem != null && productItem.size() > 0) {
                    productRecyclerView.setVisibility(VISIBLE);
                    productRecyclerView.smoothScrollToPosition(0);
                    horizontalTaggedProductListAdapter.updateAdapter(widgetToRender, addToBagButton, productItem, tagPos);
                    this.footerBtn.setVisibility(TextUtils.isEmpty(footerText) || "".equalsIgnoreCase(footerText.trim()) ? GONE : VISIBLE);
                    if (!TextUtils.isEmpty(footerText) && !"".equalsIgnoreCase(footerText.trim())) {
                        this.footerText.setText(footerText);
                    }
                } else {
                    productRecyclerView.setVisibility(View.INVISIBLE);
                    setFooterVisibilityGone();
                }

            } else {
                // Marks tag 0 as the pending fetch so its response passes the stale check in
                // processMyResponse.
                tempTagPosForApiCall = tagPos;
                if(tagPageViewModel != null) {
                    tagPageViewModel.getProductListFromTagDataUrl(dataUrl).observe(this, jsonElementResponse -> processMyResponse(jsonElementResponse));
                } else {
                    repository.getListUsingTagDataUrl(dataUrl).observe(this, jsonElementResponse -> processMyResponse(jsonElementResponse));
                }
            }
        }
    }

    /**
     * Passes the product list to the product adapter's method of the same name.
     */
    public void updateTaggedPublisherOnScrollingWidgetViewAdapter() {
       if(horizontalTaggedProductListAdapter != null) {
           horizontalTaggedProductListAdapter.updateTaggedPublisherOnScrollingWidgetViewAdapter(productRecyclerView);
       }
    }

    /**
     * Creates the registry on first use, so attach callbacks, start and stop, and the fetch
     * observers all share one instance.
     */
    @Override
    @NonNull
    public LifecycleRegistry getLifecycle(){
        if(mLifecycleRegistry == null){
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }

    private LifecycleRegistry mLifecycleRegistry;

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void start() {
        isOnStart = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void stop() {
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void destroy() {
        isActive = false;
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Applies footer margins and list spacing for the theme and store, with margin values in raw
     * pixels as setMargins takes them. Each call adds new item decorations to both lists rather
     * than replacing earlier ones. Decorators take the error listener current at the time of the
     * call, so setErrorLogListener must come first for them to log.
     */
    public void setItemDecoratorAsPerTheme(boolean isNykaaV2Theme){
        this.isNykaaV2Theme = isNykaaV2Theme;
        if(isNykaaV2Theme){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footerBtn.getLayoutParams();
            if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())){
                layoutParams.setMargins(45, 30, 45, 20);
            } else {
                layoutParams.setMargins(50, 30, 50, 20);
            }

            tagRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 20, 0.67f, errorLogListener));
            productRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 20, 0.67f, errorLogListener));

        } else {
            if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                tagRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 15, 0.67f, errorLogListener));
                productRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 15, 0.67f, errorLogListener));

            } else {
                // Only non-fashion stores without the V2 theme reset the footer margins; fashion
                // stores keep the margins from the layout.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footerBtn.getLayoutParams();
                layoutParams.setMargins(15, 15, 15, 15);


                tagRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 10, 0.8f, errorLogListener));
                productRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 7, 0.25f, errorLogListener));
            }
        }
    }

    /**
     * Stored here and handed to both adapters; processMyResponse looks up entries in it without a
     * null check.
     */
    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
        if(horizontalTaggedListAdapter != null) {
            horizontalTaggedListAdapter.setSectionMap(sectionMap);
        }
        if(horizontalTaggedProductListAdapter != null) {
            horizontalTaggedProductListAdapter.setSectionMap(sectionMap);
        }
    }

    /**
     * Without a listener, clears the local progress dialog and progress bar once a fetch has
     * completed.
     */
    private void widgetRenderedSuccessful(){
       if(apiStatusListener != null) {
           apiStatusListener.didWidgetRendered();
       } else{
           progressDialog.dismiss();
           progressBar.setVisibility(View.GONE);
       }
    }

    /**
     * Kept here for footer clicks and passed to both adapters for tag and product taps.
     */
    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
        if(horizontalTaggedListAdapter != null) {
            horizontalTaggedListAdapter.setWidgetClickListener(widgetClickListener);
        }
        if(horizontalTaggedProductListAdapter != null) {
            horizontalTaggedProductListAdapter.setWidgetClickListener(widgetClickListener);
        }
    }

    public void setPageType(String pageType) {
        if(horizontalTaggedListAdapter != null) {
            horizontalTaggedListAdapter.setPageType(pageType);
        }
        if(horizontalTaggedProductListAdapter != null) {
            horizontalTaggedProductListAdapter.setPageType(pageType);
        }
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        if(horizontalTaggedListAdapter != null){
            horizontalTaggedListAdapter.setVisitListener(visitListener);
        }
        if(horizontalTaggedProductListAdapter != null){
            horizontalTaggedProductListAdapter.setVisitListener(visitListener);
        }
    }

    public void setParentRect(Rect parentRect){
        if(horizontalTaggedProductListAdapter != null){
            horizontalTaggedProductListAdapter.setParentRect(parentRect);
        }
    }

    /**
     * Registers this widget on the host's lifecycle and passes the host to the product adapter;
     * lifecycle must not be null.
     */
    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        registerLifecycle(this.lifecycle.getLifecycle());
        if(horizontalTaggedProductListAdapter != null){
            horizontalTaggedProductListAdapter.setLifeCycle(lifecycle);
        }
    }

    /**
     * Both lists receive the same pool.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool viewPool){
        if(productRecyclerView != null){
            productRecyclerView.setRecycledViewPool(viewPool);
        }

        if(tagRecyclerView != null){
            tagRecyclerView.setRecycledViewPool(viewPool);
        }
    }

    /**
     * Once set, progress and render events no longer touch the local progress bar or dialog.
     */
    public void setApiProgressInterface(NdnSDK.ApiStatusListener apiStatusListener){
        this.apiStatusListener = apiStatusListener;
    }

    /**
     * Passed to both adapters; decorators added earlier keep the listener they were created with.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener){
        this.errorLogListener = errorLogListener;
        if(horizontalTaggedProductListAdapter != null){
            horizontalTaggedProductListAdapter.setErrorLogListener(errorLogListener);
        }

        if(horizontalTaggedListAdapter != null){
            horizontalTaggedListAdapter.setErrorLogListener(errorLogListener);
        }
    }
}
