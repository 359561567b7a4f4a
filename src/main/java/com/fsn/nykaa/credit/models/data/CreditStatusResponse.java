/*
 * Holds the user-status reply that Moshi fills from the keys ruleengine and user_id, and lets it
 * travel between Android components as a Parcelable that nests the RuleEngine.
 */
package com.fsn.nykaa.credit.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditStatusResponse implements Parcelable {

  private RuleEngine ruleengine;
  private String user_id;

  /**
   * Reads the RuleEngine with its own class loader and then the id, in the same order
   * writeToParcel writes them; reading out of order would corrupt both fields.
   */
  protected CreditStatusResponse(Parcel in) {
    ruleengine = (RuleEngine) in.readParcelable(RuleEngine.class.getClassLoader());
    user_id = in.readString();
  }

  public RuleEngine getRuleengine() {
    return ruleengine;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setRuleEngine(RuleEngine ruleEngine) {
    this.ruleengine = ruleEngine;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // writeParcelable records the object's class ahead of its contents, so a null ruleengine is
    // written as null and read back as null.
    parcel.writeParcelable(ruleengine, i);
    parcel.writeString(user_id);
  }

  public static final Creator<CreditStatusResponse> CREATOR = new Creator<CreditStatusResponse>() {
    @Override
    public CreditStatusResponse createFromParcel(Parcel in) {
      return new CreditStatusResponse(in);
    }

    @Override
    public CreditStatusResponse[] newArray(int size) {
      return new CreditStatusResponse[size];
    }
  };
}
