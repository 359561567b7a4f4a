/*
 * Carries a cart's offer message, its applied and available offer id arrays and an offer state
 * string. It is filled from JSON through the Gson field names and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order (applied ids, available ids, state, text), because a Parcel is read back by
 * position; the declaration order of the fields plays no part.
 */
package com.fsn.nykaa.checkout_v2.models.data.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferCommunication implements Parcelable {

	@SerializedName("offerText")
	private String offerText;
	@SerializedName("appliedOfferIds")
	private int[] appliedOfferId;
	@SerializedName("availableOfferIds")
	private int[] availableOfferId;
	@SerializedName("offerState")
	private String offerState;

	/**
	 * Reads in exactly the order writeToParcel writes. An array written as null by writeIntArray
	 * comes back as null from createIntArray.
	 */
	protected OfferCommunication(Parcel in) {
		appliedOfferId = in.createIntArray();
		availableOfferId = in.createIntArray();
		offerState = in.readString();
		offerText = in.readString();
	}

	public static final Creator<OfferCommunication> CREATOR = new Creator<OfferCommunication>() {
		@Override
		public OfferCommunication createFromParcel(Parcel in) {
			return new OfferCommunication(in);
		}

		@Override
		public OfferCommunication[] newArray(int size) {
			return new OfferCommunication[size];
		}
	};

	public int[] getAppliedOfferId() {
		return appliedOfferId;
	}

	public int[] getAvailableOfferId() {
		return availableOfferId;
	}

	public String getOfferState() {
		return offerState;
	}

	public String getOfferText() {
		return offerText;
	}

	public void setAppliedOfferId(int[] appliedOfferId) {
		this.appliedOfferId = appliedOfferId;
	}

	public void setAvailableOfferId(int[] availableOfferId) {
		this.availableOfferId = availableOfferId;
	}

	public void setOfferState(String offerState) {
		this.offerState = offerState;
	}

	public void setOfferText(String offerText) {
		this.offerText = offerText;
	}

	public enum OfferState {
		NONE, ALL, PARTIAL
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeIntArray(appliedOfferId);
		dest.writeIntArray(availableOfferId);
		dest.writeString(offerState);
		dest.writeString(offerText);
	}
}
