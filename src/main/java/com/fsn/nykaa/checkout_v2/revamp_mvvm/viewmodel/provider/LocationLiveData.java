package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model.LocationData;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * The device's last known location as LiveData, for the address form's "detect location". A fix is
 * asked for only when fetchLastLocation is called and a location permission is granted; no fix
 * leaves the value as it was.
 */
public class LocationLiveData extends LiveData<LocationData> {

    private final Application application;
    private final FusedLocationProviderClient locationClient;

    public LocationLiveData(Application application) {
        this.application = application;
        this.locationClient = LocationServices.getFusedLocationProviderClient(application);
    }

    public void fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                setValue(new LocationData(location.getLatitude(), location.getLongitude()));
            }
        });
    }
}
