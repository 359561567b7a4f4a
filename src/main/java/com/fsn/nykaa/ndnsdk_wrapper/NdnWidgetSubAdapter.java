/*
 * Acts as the client side of the NDN SDK's widget list: the SDK hands it each widget as JSON, and
 * it decides which widgets it can render, how to lay them out and how to bind them.
 * isWidgetTypeSupported parses a widget into a ComponentModel and stores it in widgetMap under its
 * component id. For product-fetch widgets it also adds an algo entry to algoParams. Later calls
 * find the model again by the JSON's inventory_id, so that id must equal the stored component id.
 * loadProducts then swaps fetch widgets for product wrappers. getItemViewType maps models to the
 * codes 101 to 105, which the create and bind steps switch on.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.dynamichomepage.core.adapter.BaseComponentRecyclerViewAdapter;
import com.fsn.nykaa.dynamichomepage.core.adapter.HorizontalProductAdapter;
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.model.Product;
import com.fsn.nykaa.dynamichomepage.model.Widget;
import com.fsn.nykaa.dynamichomepage.model.WidgetData;
import com.fsn.nykaa.dynamichomepage.sample.HomePageWidgetParser;
import com.fsn.nykaa.dynamichomepage.wrapper.ProductWrapper2;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.EdgeSpacingItemDecoration;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;

import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NdnWidgetSubAdapter implements NdnSDK.WidgetSubAdapter {
    private Context context;
    private RelativeLayout parentLayout;
    private String pageName;
    private ProductListFragment.ProductClickListener fragmentListener;
    private MultiComponentRecyclerViewAdapter.ComponentClickListener adapterListener;
    private ItemClickListener widgetListener;
    private final ProductListFragment.OnGuestLoginClickListener fragmentCallback;
    /**
     * Raw map from component id to ComponentModel, filled by isWidgetTypeSupported and rewritten
     * by fillProductLists. Its size also bounds the positions a view-more click accepts.
     */
    private HashMap widgetMap;
    /**
     * Keyed by each fetch widget's service name; each value holds unique_id (the customer id) and
     * algo.
     */
    private JSONObject algoParams;
    private boolean initialized;
    /**
     * Created from the first parent passed to onCreateViewHolder and reused after that.
     */
    private LayoutInflater inflater;
    /**
     * Passed to every horizontal product adapter made in setupRecyclerView.
     */
    private FilterQuery.FilterSource filterType = FilterQuery.FilterSource.HomePageBanners;
    /**
     * Created on the first recently-viewed bind and then shared by all rows.
     */
    private HomePageWidgetParser sampleWidgetPresenter;

    public NdnWidgetSubAdapter(Context context, RelativeLayout parentLayout, String pageName, MultiComponentRecyclerViewAdapter.ComponentClickListener adapterListener, ItemClickListener widgetListener, ProductListFragment.ProductClickListener fragmentListener, ProductListFragment.OnGuestLoginClickListener fragmentCallback) {
        this.context = context;
        this.parentLayout = parentLayout;
        this.pageName = pageName;
        this.fragmentListener = fragmentListener;
        this.adapterListener = adapterListener;
        this.widgetListener = widgetListener;
        this.fragmentCallback = fragmentCallback;
        this.widgetMap = new HashMap();
        this.algoParams = new JSONObject();
        this.initialized = false;
    }

    /**
     * Counts every model in widgetMap, including data widgets that were stored and then reported
     * as unsupported.
     */
    public int getWidgetCount() {
        if (widgetMap != null)
            return widgetMap.size();
        return 0;
    }

    public JSONObject getAlgoParams() {
        return algoParams;
    }

    @Override
    public int getBackgroundColor(int i, int i1) {
        // The SDK draws no background of its own behind the client's rows.
        return android.graphics.Color.TRANSPARENT;
    }

    @Override
    public int getItemViewType(int pos, JsonObject widgetObj) {
        // Returns -1 when there is no inventory_id, no stored model or no component type.
        String inventoryId = getInventoryId(widgetObj);
        ComponentModel componentModel = (ComponentModel) this.widgetMap.get(inventoryId);
        if (componentModel != null && componentModel.getComponentType() != null) {
            switch (componentModel.getComponentType()) {
                case ProductList:
                    return 101;
                case RecentlyViewed:
                case RECENTLY_VIEWED:
                    return 102;
                case FetchProductList:
                    return 103;
                case DATA_WIDGET:
                    // Models are parsed as Widget in isWidgetTypeSupported, and this cast depends
                    // on that. For example, data empty_loyalty gives 104 and empty_product_widget
                    // gives 105, while any other data widget falls into the default case and gets
                    // -1.
                    WidgetData data = ((Widget) componentModel).getData();
                    if (data != null && data.getParameters() != null) {
                        String dataid = data.getParameters().getData();
                        boolean isLoyaltyWidget = Objects.equals(dataid, "empty_loyalty");
                        boolean isProductWidget = Objects.equals(dataid, "empty_product_widget");
                        if (isLoyaltyWidget) {
                            return 104;
                        } else if (isProductWidget) {
                            return 105;
                        }
                    }
                default:
                    return -1;
            }
        }
        return -1;
    }

    @Override
    public boolean isWidgetTypeSupported(JsonObject widgetObj) {
        ComponentModel componentModel = null;
        try {
            // A parse failure is swallowed and leaves the model null, so the widget is rejected
            // below.
            componentModel = (ComponentModel) GsonUtils.getInstance().fromJson(widgetObj.toString(), Widget.class);
        } catch (Exception e) {

        }

        // A widget with no component id or type is rejected before any map entry is made.
        if (componentModel == null || componentModel.getComponentId() == null || componentModel.getComponentType() == null) {
            return false;
        } else {
            switch (componentModel.getComponentType()) {
                case RecentlyViewed:
                case RECENTLY_VIEWED:
                    // Recently viewed widgets are accepted at once and need no algo entry.
                    widgetMap.put(componentModel.getComponentId(), componentModel);
                    return true;
                case FetchProductList:
                    // Fetch widgets leave the switch and go on to the algo setup below.
                    break;
                case DATA_WIDGET:
                    widgetMap.put(componentModel.getComponentId(), componentModel);
                    WidgetData data = ((Widget) componentModel).getData();
                    if (data != null && data.getParameters() != null) {
                        String dataid = data.getParameters().getData();
                        String typeofsearch = data.getParameters().getTypeSearch();
                        boolean isLoyaltyWidget = Objects.equals(dataid, "empty_loyalty");
                        boolean isProductWidget = Objects.equals(dataid, "empty_product_widget");
                        // Only widget_locator data widgets can be accepted, and then only when the
                        // matching remote-config flag is on. For example, data empty_loyalty
                        // returns the ss_loyalty flag. Every other data widget returns false but
                        // stays in widgetMap.
                        if (Objects.equals(typeofsearch, "widget_locator")) {
                            if (isLoyaltyWidget) {
                                return RemoteConfigHelper.isEnabled("ss_loyalty");
                            } else if (isProductWidget) {
                                return RemoteConfigHelper.isEnabled("ss_product_home_widget");
                            }
                            // A widget_locator data widget with any other data id leaves the
                            // switch and is accepted like a fetch widget, with its own algo entry.
                            break;
                        }
                    }
                    return false;
                default:
                    return false;
            }
            // widgets that reach here need algo parameters for the product fetch
            try {
                // With no user instance the id is the empty string.
                String customerId = (User.getInstance(context) != null ? User.getInstance(context).getCustomerId() : "");
                JSONObject value = new JSONObject();
                value.put("unique_id", customerId);
                // An empty or null algo falls back to coccurence_direct.
                value.put("algo", !TextUtils.isEmpty(componentModel.getAlgo()) ? componentModel.getAlgo() : "coccurence_direct");
                // The entry is keyed by service, so two widgets with the same service share one
                // entry and the later one wins.
                algoParams.put(componentModel.getService(), value);
            } catch (JSONException e) {

            }
            // A JSONException above is ignored, and the widget is still stored and accepted.
            widgetMap.put(componentModel.getComponentId(), componentModel);
            return true;
        }
    }

    /**
     * algoResult is read as a map from service name to a JSON product array, matching the keys
     * placed in algoParams.
     */
    public void loadProducts(JSONObject algoResult) {
        fillProductLists(this.widgetMap, algoResult);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos, JsonObject widgetObj) {
        // The view type comes from the holder, which onCreateViewHolder built for this same code.
        int viewtype = viewHolder.getItemViewType();
        String inventoryId = getInventoryId(widgetObj);
        // Widgets with no stored model are left unbound.
        final ComponentModel componentModel = (ComponentModel) this.widgetMap.get(inventoryId);
        if (componentModel == null)
            return;

        // Only NdnProductHolder rows have headers. Loyalty and product-widget holders go straight
        // to the switch, where 104 and 105 bind nothing more.
        if (viewHolder instanceof NdnProductHolder) {
            NdnProductHolder holder = (NdnProductHolder) viewHolder;
            if (holder.componentHeader != null)
                bindHeader(holder, componentModel);
        }
        switch (viewtype) {
            case 104:
            case 105:
                break;
            case 102:
                // Each bind points the shared parser at this row's widget before fetching.
                if (sampleWidgetPresenter == null) {
                    sampleWidgetPresenter = new HomePageWidgetParser(null, context);
                }
                sampleWidgetPresenter.setRecentlyViewedWidget((Widget) componentModel);
                NdnProductHolder recentHolder = (NdnProductHolder) viewHolder;
                // A fetch still running from an earlier bind of this holder is disposed, so its
                // result cannot land on a reused row.
                if (recentHolder.recentlyViewedDisposable != null)
                    recentHolder.recentlyViewedDisposable.dispose();

                // Results are delivered on the main thread and each emitted model is bound to the
                // row; errors and completion do nothing.
                recentHolder.recentlyViewedDisposable = (Disposable) sampleWidgetPresenter.fetchRecentlyViewed()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<ComponentModel>() {
                            @Override
                            public void onNext(ComponentModel componentModel) {
                                // Uses the viewHolder and pos captured at this bind.
                                bindComponent((NdnProductHolder) viewHolder, componentModel, pos);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            default:
                // Fetch-list rows (103) and every other code reach this direct bind, which expects
                // an NdnProductHolder.
                bindComponent((NdnProductHolder) viewHolder, componentModel, pos);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 102:
            case 103:
                // Codes 102 and 103 share the list row layout, and the horizontal list is set up
                // once here rather than on each bind.
                View view = inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false);
                final NdnProductHolder productHolder = new NdnProductHolder(view);
                setupRecyclerView(productHolder.recyclerView);
                holder = productHolder;
                break;
            case 104:
                View view2;
                // The remote-config flag picks the revamped loyalty layout when it is enabled.
                if (!RemoteConfigHelper.isEnabled("ss_loyalty_widget_revamp")) {
                    view2 = inflater.inflate(R.layout.home_loyalty_widget_view_holder, parent, false);
                } else {
                    view2 = inflater.inflate(R.layout.home_loyalty_widget_view_holder_v2, parent, false);
                }
                holder = new LoyaltyViewHolder(view2);
                break;
            case 105:
                View view3 = inflater.inflate(R.layout.home_product_widget_view_holder, parent, false);
                holder = new ProductWidgetViewHolder(view3);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Disposing on recycle stops a pending recently-viewed result from binding into a row that
        // now shows another widget. Clearing the field keeps the next bind from disposing it
        // again.
        if (viewHolder instanceof NdnProductHolder && ((NdnProductHolder) viewHolder).recentlyViewedDisposable != null) {
            ((NdnProductHolder) viewHolder).recentlyViewedDisposable.dispose();
            ((NdnProductHolder) viewHolder).recentlyViewedDisposable = null;
        }
    }

    /**
     * Picks one of three header forms. It shows an image when there is both a title and a
     * non-clickable image URL, a text title with an optional subtitle when only a title exists,
     * and no header when the title is empty.
     */
    private void bindHeader(NdnProductHolder holder, ComponentModel componentModel) {

        holder.componentHeader.setVisibility(View.VISIBLE);
        if (componentModel.getTitle().length() > 0 && !TextUtils.isEmpty(componentModel.getNonClickableImageUrl())) {//Image componentHeader

            // The height ratio is set before loading so the image view sizes itself to the
            // component's aspect ratio.
            if (holder.imageView != null)
                holder.imageView.setHeightRatio(componentModel.getAspectRatio());
            ImageLoader2.getInstance().loadImage(holder.imageView, componentModel.getNonClickableImageUrl(), 0, 0, Bitmap.CompressFormat.PNG, 100, ImageScaleType.FitCenter);

            if (holder.cardViewTitleImage != null)
                holder.cardViewTitleImage.setVisibility(View.VISIBLE);

            if (holder.titleView != null)
                holder.titleView.setVisibility(View.GONE);

        } else if (componentModel.getTitle().length() > 0) {
            holder.cardViewTitleImage.setVisibility(View.GONE);
            holder.titleView.setText(componentModel.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(componentModel.getSubTitle())) {
                holder.subTitleView.setText(componentModel.getSubTitle());
                holder.subTitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subTitleView.setVisibility(View.GONE);
            }
        } else {
            holder.componentHeader.setVisibility(View.GONE);
            holder.cardViewTitleImage.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the JSON is null, lacks inventory_id or the value cannot be read as a
     * string. Since no null component id is ever stored, a null key finds no model.
     */
    private String getInventoryId(JsonObject widgetObj) {
        String inventoryId = null;
        if (widgetObj != null) {
            try {
                inventoryId = widgetObj.get("inventory_id").getAsString();
            } catch (Exception e) {
            }
        }
        return inventoryId;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        HorizontalProductAdapter adapter = new HorizontalProductAdapter(this.context, widgetListener, this.parentLayout, fragmentListener, fragmentCallback, pageName);
        adapter.setFilterType(filterType);
        float spacing = 3;
        // Converts 3 dp to pixels for the edge spacing; for example, a density of 2.0 gives 6 px.
        int pixelSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new EdgeSpacingItemDecoration(pixelSpacing));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The row's own parameters are resized, not replaced: they hold the row's holder, which the list
     * reads at its next layout (rows are bound again once their products load).
     */
    private static void resizeRow(View row, int size) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        // Width and height get the same value: 0 collapses the row and WRAP_CONTENT restores it.
        params.width = params.height = size;
        row.setLayoutParams(params);
    }

    /**
     * Records the model on the holder for the view-more click. Then it either hides an empty fetch
     * list or shows the row and hands the model to its horizontal adapter.
     */
    private void bindComponent(NdnProductHolder holder, ComponentModel componentModel, int pos) {
        if (componentModel != null) {
            holder.boundComponent = componentModel;
            // A fetch_product_list with no products yet (count 0) is hidden and shrunk to 0 px, so
            // it leaves no gap until loadProducts replaces it with a filled wrapper.
            if (componentModel.getType().equalsIgnoreCase("fetch_product_list") && componentModel.count() == 0) {
                holder.itemView.setVisibility(View.GONE);
                resizeRow(holder.itemView, 0);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                resizeRow(holder.itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
                ComponentAdapter adapter = (BaseComponentRecyclerViewAdapter) holder.recyclerView.getAdapter();
                if (adapter != null)
                    adapter.setComponent(componentModel, pos);
                // The recently viewed list goes back to its first item on each bind, so a reused
                // row does not keep its old scroll offset.
                if (componentModel.getComponentId().equals("Recently Viewed")) {
                    holder.recyclerView.scrollToPosition(0);
                }
            }
            if (holder.viewMore != null) {
                // The view-more link appears only when the top-right label is not empty.
                if (!TextUtils.isEmpty(componentModel.getTopRightButtonLabel())) {
                    holder.viewMore.setVisibility(View.VISIBLE);
                    holder.viewMore.setText(componentModel.getTopRightButtonLabel());
                    holder.viewMore.setClickable(true);
                } else {
                    holder.viewMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces each fetch_product_list model with a ProductWrapper2 of the parsed products, but
     * only when algoResult has an array for its service. The wrapper copies the id, title, label,
     * parent position and page section. Models with no array stay as they are, so their rows stay
     * hidden.
     */
    private void fillProductLists(HashMap map, JSONObject algoResult) {
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Writing back under the same key replaces the value without adding an entry, so the
            // running iteration is not disturbed.
            String k = (String) entry.getKey();
            ComponentModel componentModel = (ComponentModel) entry.getValue();
            if (componentModel.getType().equalsIgnoreCase("fetch_product_list") && algoResult != null) {
                JSONArray productsJson = algoResult.optJSONArray(componentModel.getService());
                if (productsJson != null) {
                    List<Product> products = new ArrayList<>();
                    for (int i = 0; i < productsJson.length(); i++) {
                        // A JSONException for one entry skips only that entry; the rest are still
                        // added.
                        try {
                            Product product = new Product((JSONObject) productsJson.get(i));
                            products.add(product);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ProductWrapper2 wrapper = new ProductWrapper2();
                    // Items are shown without a title, subtitle or description, and the category
                    // id is 0.
                    wrapper.setProducts(products)
                            .setComponentId(componentModel.getComponentId())
                            .setType(ComponentModel.ComponentType.FetchProductList)
                            .setTitle(componentModel.getTitle())
                            .setTopRightButtonLabel(componentModel.getTopRightButtonLabel())
                            .setItemsHaveTitle(false)
                            .setItemsHaveSubtitle(false)
                            .setItemsHaveDescription(false)
                            .setCategoryId(0)
                            .setOriginalParentPosition(componentModel.getOriginalParentPosition())
                            .setPageSection(componentModel.getPageSection());
                    wrapper.setChildPosition(1);
                    map.put(k, wrapper);
                }
            }
        }
    }

    /**
     * A plain holder for code 105; its layout is inflated in onCreateViewHolder and the bind step
     * adds nothing.
     */
    class ProductWidgetViewHolder extends RecyclerView.ViewHolder {

        public ProductWidgetViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A plain holder for code 104, with one of two layouts chosen by remote config; the bind step
     * adds nothing.
     */
    class LoyaltyViewHolder extends RecyclerView.ViewHolder {

        public LoyaltyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the list row for codes 102 and 103. recyclerView is required, while the header and
     * view-more views are optional and are null when the layout lacks them.
     */
    public class NdnProductHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @Nullable
        @BindView(R.id.imageView)
        DynamicHeightImageView imageView;
        @Nullable
        @BindView(R.id.viewMore)
        TextView viewMore;
        @Nullable
        @BindView(com.evleno.ndn_sdk.R.id.componentHeader)
        View componentHeader;
        @Nullable
        @BindView(R.id.titleView)
        TextView titleView;
        @Nullable
        @BindView(R.id.subTitleView)
        TextView subTitleView;
        @Nullable
        @BindView(R.id.card_view_title_image)
        CardView cardViewTitleImage;
        /**
         * The running recently-viewed fetch for this row, disposed on rebind and on recycle.
         */
        Disposable recentlyViewedDisposable;
        /**
         * The last model passed to bindComponent; the view-more click reports this model.
         */
        ComponentModel boundComponent;

        public NdnProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The text colours are saved and put back, so the SubtitleSmall style changes the
            // typography but keeps the layout's colours.
            ColorStateList textColors = this.viewMore.getTextColors();
            TextStyler.applyTextStyle(this.viewMore, itemView.getContext(), TypographyResolver.TextStyle2.SubtitleSmall);
            this.viewMore.setTextColor(textColors);
            if (viewMore != null) {
                viewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getAbsoluteAdapterPosition();

                        // A click is forwarded only while the holder has a valid position below
                        // the number of stored widgets. A detached row reports NO_POSITION (-1),
                        // which the lower bound rejects.
                        if (pos < getWidgetCount() && pos >= 0) {
                            ComponentModel componentModel = boundComponent;
                            adapterListener.onComponentClick(componentModel, pos);
                        }
                    }
                });
            }

        }
    }

}
