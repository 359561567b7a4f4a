package com.fsn.payments.callbacks.analytics.models;

/**
 * Coordinates are set only in the constructor, with no range validation.
 */
public class VaultApiData {

	//region Variables

    private double latitude;
    private double longitude;

	//endregion
	//region Constructor Methods

	public VaultApiData(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	//endregion

}
