/*
 * Describes one store: its name, address, location, contact details, opening hours, image, key,
 * description and two flags, open and enabled. Implements Parcelable, so a StoreModel can travel
 * inside Android Intents and Bundles. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.fsn.nykaa.firebase.remoteconfig.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.AppConfig;

public class StoreModel implements Parcelable{
	private String name;
	private String address;
	/**
	 * A store built with the no-argument constructor starts with AppConfig.appType as its id. The
	 * Parcel constructor runs this initializer first and then overwrites the id with the parceled
	 * value.
	 */
	private String storeId = AppConfig.appType;
	private String city;
	private String region;
	private String zipCode;
	private String country;
	private String phone;
	private String openingHours;
	private String latitude;
	private String longitude;
	private String mapUrl;
	/**
	 * open and enabled default to false until they are set or read from a Parcel.
	 */
	private boolean open;
	private String imageUrl;
	private String storeKey;
	private boolean enabled;
	private  String description;

	public StoreModel(){

	}

	public String getStoreKey() {
		return storeKey;
	}

	public String getCity() {
		return city;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getRegion() {
		return region;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getPhone() {
		return phone;
	}

	public String getStoreId() {
		return storeId;
	}

	/**
	 * Returns the enabled field, which is written and read with the other fields during parceling.
	 */
	public boolean isStoreEnabled() {
		return enabled;
	}

	public String getDescription() {
		return description;
	}

	public boolean getOpen() {
		return open;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the Parcel holds only strings and bytes, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in StoreModel(Parcel). Moving or adding a
		// field on one side only would shift every later value into the wrong field.
		dest.writeString(this.name);
		dest.writeString(this.address);
		dest.writeString(this.storeId);
		dest.writeString(this.city);
		dest.writeString(this.region);
		dest.writeString(this.zipCode);
		dest.writeString(this.country);
		dest.writeString(this.phone);
		dest.writeString(this.openingHours);
		dest.writeString(this.latitude);
		dest.writeString(this.longitude);
		dest.writeString(this.mapUrl);
		// Parcel has no boolean write here, so each flag is stored as a byte, 1 for true and 0 for
		// false.
		dest.writeByte(this.open ? (byte) 1 : (byte) 0);
		dest.writeString(this.imageUrl);
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
		dest.writeString(this.description);
		dest.writeString(this.storeKey);
	}

	protected StoreModel(Parcel in) {
		this.name = in.readString();
		this.address = in.readString();
		this.storeId = in.readString();
		this.city = in.readString();
		this.region = in.readString();
		this.zipCode = in.readString();
		this.country = in.readString();
		this.phone = in.readString();
		this.openingHours = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
		this.mapUrl = in.readString();
		// Any nonzero byte reads back as true.
		this.open = in.readByte() != 0;
		this.imageUrl = in.readString();
		this.enabled = in.readByte() != 0;
		this.description = in.readString();
		this.storeKey = in.readString();
	}

	/**
	 * Android looks up this static field by name to unparcel StoreModel, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<StoreModel> CREATOR = new Parcelable.Creator<StoreModel>() {
		@Override
		public StoreModel createFromParcel(Parcel source) {
			return new StoreModel(source);
		}

		@Override
		public StoreModel[] newArray(int size) {
			return new StoreModel[size];
		}
	};
}
