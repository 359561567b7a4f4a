/*
 * Forwards a tag's data url to the repository and returns its LiveData unchanged; the ViewModel
 * keeps no state besides the repository.
 */
package com.evleno.ndn_sdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.JsonElementResponse;

/**
 * The products of a tag, fetched from the tag's data url.
 */
public class TagPageViewModel extends ViewModel {

    private final Repository repository;

    public TagPageViewModel(Repository repository) {
        this.repository = repository;
    }

    public LiveData<JsonElementResponse> getProductListFromTagDataUrl(String dataUrl) {
        return repository.getListUsingTagDataUrl(dataUrl);
    }
}
