/*
 * Drives the checkout address form: it saves addresses and checks pincodes through
 * AddressController, and turns device location into an address line and postal code. Both requests
 * report back to this object as ApiResponseListener, and onSuccess and onError route each result
 * by its request tag to loadingState or pincodeState plus the matching data LiveData.
 * formattedAddress maps each location emitted by locationSource through reverseGeocode, which also
 * publishes the cleaned address line. loadingState is shared by saving and location, while pincode
 * checks have their own state.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.AddressController;
import com.fsn.nykaa.checkout_v2.models.data.AddressPincode;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model.LoadingState;
import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model.LocationData;
import com.fsn.nykaa.listeners.ApiResponseListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class AddressGeocodeViewModel extends SingleLiveDataViewModel implements ApiResponseListener {

    private Context context;
    private LocationLiveData locationSource;
    private MutableLiveData addressLine, pincodeData, addressResponse, pincodeState;
    private LiveData formattedAddress;

    public AddressGeocodeViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();

        pincodeData = new MutableLiveData<>();
        pincodeState = new MutableLiveData<>();
        addressResponse = new MutableLiveData<>();
        addressLine = new MutableLiveData<String>();
        locationSource = new LocationLiveData(application);

        // The map function, and so reverseGeocode with its writes to loadingState and addressLine,
        // runs only while formattedAddress has an active observer; observing addressLine alone
        // never starts geocoding.
        formattedAddress = Transformations.map(locationSource,
                (Function1<LocationData, String>) locationData -> reverseGeocode(locationData));
    }

    /**
     * Strips the admin area, postal code and country name, then drops empty comma segments. For
     * "12 Main St, Springfield, StateX 12345, CountryY" the removals leave "12 Main St,
     * Springfield,  , ", and on API 24+ splitting and filtering blanks gives "12 Main St,
     * Springfield".
     */
    private String formatAddressLine(Address mAddress, String strReturnedAddress) {
        if (!TextUtils.isEmpty(mAddress.getAdminArea()))
            strReturnedAddress = strReturnedAddress.replaceAll(mAddress.getAdminArea(), "");

        if (!TextUtils.isEmpty(mAddress.getPostalCode()))
            strReturnedAddress = strReturnedAddress.replaceAll(mAddress.getPostalCode(), "");

        if (!TextUtils.isEmpty(mAddress.getCountryName()))
            strReturnedAddress = strReturnedAddress.replaceAll(mAddress.getCountryName(), "");

        String formatted;
        // Below API 24 no streams are used, so only trailing commas are stripped; an empty segment
        // in the middle, as in "A, , B", stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formatted = TextUtils.join(",", Arrays.stream(strReturnedAddress.split(","))
                    .filter(AddressGeocodeViewModel::isNotBlank).toArray(AddressGeocodeViewModel::newStringArray));
        } else {
            /*Remove trailing commas from the end of formatted address */
            while (strReturnedAddress.trim().endsWith(","))
                strReturnedAddress = strReturnedAddress.trim().replaceAll(",$", "");
            formatted = strReturnedAddress;
        }
        return formatted;
    }

    private static String[] newStringArray(int size) {
        return new String[size];
    }

    private static boolean isNotBlank(String line) {
        return !line.trim().isEmpty();
    }

    /**
     * Calls API to add or update any address as provided
     * @param address   Address object to be add/update
     * @param actionType    Action type
     */
    public void saveAddress(com.fsn.nykaa.model.objects.Address address, int actionType) {
        // Does nothing when context is null; otherwise a fresh controller per call reports back to
        // onSuccess or onError, which move the shared loadingState on.
        if (context != null) {
            loadingState.setValue(LoadingState.LOADING);
            AddressController addressController = new AddressController();
            addressController.setListener(this);
            addressController.addOrUpdateAddress(context, address, actionType);
        }
    }

    /**
     * Fetches/Requests location update from LocationLiveData
     */
    public void requestLocation() {
        // The LOADING set here is moved to LOADING_FINISHED by reverseGeocode, which needs a
        // location to be emitted and formattedAddress to be observed.
        loadingState.setValue(LoadingState.LOADING);
        locationSource.fetchLastLocation();
    }


    /**
     * Uses pincodeState rather than loadingState, so a pincode check does not disturb save or
     * location progress.
     */
    public void checkPincode(String pincode) {
        if (context != null) {
            pincodeState.setValue(LoadingState.LOADING);
            AddressController addressController = new AddressController();
            addressController.setListener(this);
            addressController.checkPincode(context, pincode);
        }
    }

    public LiveData getAddressResponse() {
        return addressResponse;
    }

    public LiveData getPincodeData() {
        return pincodeData;
    }

    public LiveData getAddressLine() {
        return addressLine;
    }

    /**
     * Returns the postal code resolved for the latest location
     */
    public LiveData getFormattedAddress() {
        return formattedAddress;
    }

    public LiveData getPincodeState() {
        return pincodeState;
    }

    /**
     * super.onCleared marks the inherited lifecycle DESTROYED, removing observers registered with
     * this ViewModel as owner.
     */
    @Override
    public void onCleared() {
        super.onCleared();
    }

    @Override
    public void onError(String errorCode, String error, JSONObject errorJSON, String reqTag, String title, ApiError2 apiError2) {
        // Other tags are ignored. Both branches reuse the one LOADING_FAILED constant, so its
        // error fields hold the latest failure whichever LiveData carried it.
        switch (reqTag) {
            case "add_update_address":
                loadingState.setValue(LoadingState.LOADING_FAILED.setError(errorCode, error, errorJSON, reqTag, title));
                break;

            case "pincode":
                pincodeState.setValue(LoadingState.LOADING_FAILED.setError(errorCode, error, errorJSON, reqTag, title));
                // Clearing pincodeData keeps observers from showing the result of an earlier
                // successful check.
                pincodeData.setValue(null);
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String reqTag) {
        switch (reqTag) {
            case "add_update_address":
                loadingState.setValue(LoadingState.LOADING_FINISHED);
                // A null response still finishes loading but leaves the previous addressResponse
                // value in place.
                if (response != null)
                    addressResponse.setValue((JSONObject) response);
                break;

            case "pincode":
                pincodeState.setValue(LoadingState.LOADING_FINISHED);
                if (response != null)
                    pincodeData.setValue((AddressPincode) response);
                break;
        }
    }

    private String reverseGeocode(LocationData locationData) {
        // Loading is marked finished before geocoding, so an empty or failed lookup also ends the
        // LOADING set by requestLocation.
        loadingState.setValue(LoadingState.LOADING_FINISHED);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;

        try {
            addresses = geocoder.getFromLocation(locationData.getLatitude(), locationData.getLongitude(), 1);

            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address != null) {
                    String strReturnedAddress = address.getAddressLine(0);

                    // addressLine changes only when the first line is non-empty, but the postal
                    // code is returned either way and may be null.
                    if (!TextUtils.isEmpty(strReturnedAddress)) {
                        strReturnedAddress = formatAddressLine(address, strReturnedAddress);
                        addressLine.setValue(strReturnedAddress);
                    }
                    return address.getPostalCode();
                }
            }
        } catch (IOException ignored) {}
        // No match, a null entry or an IOException from the geocoder all yield an empty postal
        // code.
        return "";
    }

}
