/*
 * Wraps a single Repository and forwards every call to it: the widget fetches return the
 * repository's LiveData unchanged, the getters expose the repository's LiveData objects and
 * section map, and the setters pass context and listeners straight through. The ViewModel keeps
 * only the repository reference, so all state lives in the repository.
 */
package com.evleno.ndn_sdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnRealEstateConfig;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.ApiCallInterface;
import com.evleno.ndn_sdk.server_connection.ApiResponse;
import com.evleno.ndn_sdk.server_connection.PersonalizedDataHolder;
import com.evleno.ndn_sdk.server_response.SectionResult;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * The landing page's data, loaded through the repository; survives configuration changes.
 */
public class LandingPageViewModel extends ViewModel {

    private final Repository repository;

    public LandingPageViewModel(Repository repository) {
        this.repository = repository;
    }

    /**
     * The whole page, starting at section position 0.
     */
    public LiveData<ApiResponse> getLandingWidgetFromApi(NdnRealEstateConfig config, int pageNo) {
        // Passes null for inventoryIds and 0 for sectionPosition; only config and pageNo come from
        // the caller.
        return repository.getAllRealEstateWidgets(config, null, 0, pageNo);
    }

    /**
     * The given inventories of a paginated page, numbered from sectionPosition.
     */
    public LiveData<ApiResponse> getLandingWidgetFromApi(NdnRealEstateConfig config, String inventoryIds, int sectionPosition, int pageNo) {
        // Same repository call as the overload above but with the caller's inventory ids and
        // starting position, e.g. sectionPosition 10 when sections 0 to 9 came from an earlier
        // call.
        return repository.getAllRealEstateWidgets(config, inventoryIds, sectionPosition, pageNo);
    }

    /**
     * apiCallInterface goes to the repository as given, and the returned LiveData comes straight
     * from it.
     */
    public LiveData<PersonalizedDataHolder> getPersonalizedWidgets(NdnRealEstateConfig config, ApiCallInterface apiCallInterface, int pageNo) {
        return repository.getPersonalizedWidgets(config, apiCallInterface, pageNo);
    }

    public MutableLiveData<Map<String, String>> getAppConfigLiveData() {
        return repository.getAppConfigLiveData();
    }

    public MutableLiveData<Map<String, SectionResult>> getEntryConfigWidgetLiveData() {
        return repository.getEntryConfigWidgetLiveData();
    }

    public MutableLiveData<ArrayList<String>> getRemainingInventoriesIdsLiveData() {
        return repository.getRemainingInventoriesIdsLiveData();
    }

    /**
     * Returns the repository's own field, not a copy, so changes made to the map through this
     * reference are changes to the repository's map.
     */
    public Map<String, SectionResult> getSectionMap() {
        return repository.sectionResultMap;
    }

    /**
     * The setters from here on hold nothing in this ViewModel; each value goes straight to the
     * repository.
     */
    public void setNdnContext(JSONObject context) {
        repository.setNdnContextObject(context);
    }

    public void setClientWidgetToRenderListener(NdnSDK.WidgetSubAdapter widgetSubAdapter) {
        repository.setWidgetSubAdapter(widgetSubAdapter);
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        repository.setErrorLogListener(errorLogListener);
    }

    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        repository.setNkRemoteConfigListener(nkRemoteConfigListener);
    }
}
