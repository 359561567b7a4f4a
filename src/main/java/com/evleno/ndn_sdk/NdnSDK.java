/*
 * Process-wide entry point: a lazily created singleton that keeps the client app config, a Brotli
 * flag and factory methods, plus the callback interfaces that apps implement. init stores the
 * config and configures the environment through NdnRealEstateHelper, so getReferenceId,
 * getUrlVerifier and getClientConfig return null until it has run. getComponent,
 * getFullViewFragment and getLandingFragment hand off to NdnRealEstateHelper. The nested
 * interfaces are the hooks that a returned NdnComponentManager and its views call back into.
 */
package com.evleno.ndn_sdk;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.config.ApiFailureType;
import com.evleno.ndn_sdk.config.NdnClientAppConfig;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.ng.model.NdnNetworkCallFailure;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.NdnPageLoadTracePojo;
import com.evleno.ndn_sdk.view.NdnRealEstateFragment;
import com.evleno.ndn_sdk.view.NdnRealEstateFullView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NdnSDK {

    private boolean enableBrotli;
    private static NdnSDK instance;
    private NdnClientAppConfig appConfig;

    private NdnSDK() {
        //private constructor
    }

    /**
     * Checks once without the lock and again inside it, so concurrent first calls create only one
     * instance.
     */
    public static NdnSDK getInstance() {
        if (instance == null) {
            synchronized (NdnSDK.class) {
                if (instance == null)
                    instance = new NdnSDK();
            }
        }

        return instance;
    }

    /**
     * Written by NdnComponentManager.setNkRemoteConfigListener from the remote config's "br"
     * value; because the flag is shared, the last manager to write it wins.
     */
    public void enableBrotli(boolean enableBrotli){
        this.enableBrotli = enableBrotli;
    }

    public boolean isBrotliEnabled(){
        return enableBrotli;
    }

    public String getReferenceId() {
        if (appConfig != null)
            return appConfig.getReferenceId();

        return null;
    }

    public UrlVerifier getUrlVerifier() {
        if (appConfig != null)
            return appConfig.getUrlVerifier();

        return null;
    }

    public NdnClientAppConfig getClientConfig(){
        return appConfig;
    }

    public NdnComponentManager getComponent(Context context, LifecycleOwner lifecycle, NdnRealEstateConfig config) {
        return NdnRealEstateHelper.getNdnRealEstateComponent(context, lifecycle, config);
    }

    public NdnRealEstateFullView getFullViewFragment(NdnRealEstateConfig config) {
        return NdnRealEstateHelper.getNdnRealEstateFullViewFragment(config);
    }

    public NdnRealEstateFragment getLandingFragment(NdnRealEstateConfig config) {
        return NdnRealEstateHelper.getNdnRealEstateFragment(config);
    }

    /**
     * Calling init again replaces the stored config and runs the environment setup again.
     */
    public void init(NdnClientAppConfig appConfig) {
        this.appConfig = appConfig;
        NdnRealEstateHelper.initialise(this.appConfig);
    }

    /**
     * NdnComponentManager calls didWidgetListFetchBegin, didWidgetListFetchedSuccessFul and the
     * Throwable overload of didWidgetListFetchFailed. While a listener is set, the manager neither
     * shows nor dismisses its own progress dialog.
     */
    public interface ApiStatusListener {
        void didWidgetListFetchBegin();
        void didWidgetListFetchedSuccessFul();
        void didAdapterGetNotified();

        @Deprecated
        void didWidgetListFetchFailed(ApiFailureType type, String message);
        void didWidgetListFetchFailed(ApiFailureType type, Throwable error);
        void didWidgetRendered();
    }

    public interface WebInterfaceListener {
        Object getWebInterface();
    }

    public interface FullPageToolbarListener {
        void setPageTitle(String title);
        void didOnStoreClick();
        void didOnBackBtnClick();
    }

    /**
     * The result is annotated nullable, so callers must handle a null JSONObject.
     */
    public interface UrlVerifier {
        @Nullable
        JSONObject verify(String url);
    }

    /**
     * Values returned for the pagination and config keys are parsed as JSON objects; any other
     * text causes the Brotli setup to be skipped.
     */
    public interface NKRemoteConfigListener {
        String getConfigValue(String key);
    }

    /**
     * Must be set on the manager before initialize for the repository to receive it;
     * getItemViewType results are annotated to lie between 100 and 150.
     */
    public interface WidgetSubAdapter {
        // if would be required for NDN SDK to recognise and handle it we have to implement it
        boolean isWidgetTypeSupported(@NonNull JsonObject widget);

        @IntRange(from = 100, to = 150)
        int getItemViewType(int position, @NonNull JsonObject sectionJson);

        @ColorInt
        int getBackgroundColor(int position, int width);

        @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull JsonObject jsonObject);

        void onViewRecycled(@NonNull RecyclerView.ViewHolder holder);
    }

    /**
     * This listener, NdnScrollListener, NdnImpression and NdnProductWishListListener are handed to
     * each NdnRealEstateView by getSectionView, but only if they are set at that time.
     */
    public interface WidgetClickListener {
        void didClickOnWidget(ClickedWidgetData data);
        /** Optional: receives data sent from the web view to the native app. */
        void didWebViewFunctionCalled(Map<String, String> args);
    }

    public interface CustomTrace {
        void ndnStart(String traceName);
        void ndnStop(String traceName);
        void ndnPutAttribute(String attributeName);
    }

    public interface NdnScrollListener {
        void onNdnPageScroll(int l, int t, int oldt);
        void onNdnPageScrollState(int newState);
        void onNdnPageScrollPosition(String widgetType,int currentPosition);
    }

    public interface NdnPageRenderingTraceLogListener {
        void getNdnPageRenderingTraceLog(List<NdnPageLoadTracePojo> logData);
    }

    public interface NdnImpression {
        void getNdnBannerImpression(String impressionEvent, NdnImpressionTrackingData ndnImpressionTrackingData, String sectionType, String displayType);
    }

    public interface NdnProductWishListListener{
        ArrayList<String> getProductWishList();
    }

    public interface NdnProductWidgetWishListListener{
        void  ndnAddToWishListSuccess(int widgetPosition, String skuId,int itemPositionInWidget);
        void  ndnRemoveFromWishListSuccess(int widgetPosition,String skuId,int itemPositionInWidget);
        void  ndnRemoveFromWishListFailure(int widgetPosition,String skuId,int itemPositionInWidget);
        void  ndnAddToWishListFailure(int widgetPosition,String skuId,int itemPositionInWidget);
    }

    /**
     * Implemented by NdnComponentManager, which keeps the object and forwards it to its
     * repository.
     */
    public interface NdnContext {
        public void setNdnContextObject(JSONObject jsonObject);
    }

    /**
     * Given to the repository in initialize and to every view that getSectionView builds.
     */
    public interface NdnErrorLogger{
        void ndnErrorLog(Throwable throwable);
        void ndnApiFailure(NdnNetworkCallFailure failureData);
    }

}
