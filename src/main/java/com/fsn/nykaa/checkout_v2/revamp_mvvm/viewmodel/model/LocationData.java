package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model;

/**
 * A device location fix as the address screens use it: latitude and longitude in degrees,
 * reverse-geocoded into an address line.
 */
public class LocationData {
    private final double latitude;
    private final double longitude;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
