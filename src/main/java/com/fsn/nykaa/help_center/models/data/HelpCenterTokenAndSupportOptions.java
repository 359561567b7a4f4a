/*
 * Parses a JSON response into a token, contact number, email id, help title, cache time and a list
 * of SupportOptions, and carries them as a Parcelable. Most setters are private, so the JSON
 * constructor is the only way to fill those fields. The token and email id can also be set later.
 * writeToParcel and the Parcel constructor handle the six fields in the same order.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.NKUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpCenterTokenAndSupportOptions implements Parcelable {
  private String token;
  private String contact;
  private String emailId;
  private String concernTitle;
  private String cacheTime;
  private ArrayList<SupportOptions> supportOptions;

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The private setters below leave these fields writable only from inside this class.
   */
  private void setCacheTime(String cacheTime) {
    this.cacheTime = cacheTime;
  }

  private void setConcernTitle(String concernTitle) {
    this.concernTitle = concernTitle;
  }

  private void setContact(String contact) {
    this.contact = contact;
  }

  private void setSupportOptions(ArrayList<SupportOptions> supportOptions) {
    this.supportOptions = supportOptions;
  }

  public String getCacheTime() {
    return cacheTime;
  }

  public String getConcernTitle() {
    return concernTitle;
  }

  public String getContact() {
    return contact;
  }

  public String getEmailId() {
    return emailId;
  }

  public ArrayList<SupportOptions> getSupportOptions() {
    return supportOptions;
  }

  public String getToken() {
    return token;
  }

  public void setEmailId(String emailId) {
    this.emailId = emailId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in the Parcel constructor one for one.
    dest.writeString(this.token);
    dest.writeString(this.contact);
    dest.writeString(this.emailId);
    dest.writeString(this.concernTitle);
    dest.writeString(this.cacheTime);
    dest.writeTypedList(this.supportOptions);
  }

  public HelpCenterTokenAndSupportOptions(JSONObject response) {
    // optString falls back to "" when the key is absent, and that value then passes through
    // NKUtils.nullToEmpty.
    setToken(NKUtils.nullToEmpty(response.optString("token", "")));
    setConcernTitle(NKUtils.nullToEmpty(response.optString("title_help", "")));
    setContact(NKUtils.nullToEmpty(response.optString("contact_number", "")));
    setEmailId(NKUtils.nullToEmpty(response.optString("email_id", "")));
    setCacheTime(NKUtils.nullToEmpty(response.optString("cache_time", "")));

    JSONArray optionArray = response.optJSONArray("options");
    // With no options array, the list stays null rather than empty.
    if (optionArray != null) {
      ArrayList<SupportOptions> supportOptionsArrayList = new ArrayList<>();
      for (int i = 0; i < optionArray.length(); i++) {
        // An entry is added for every slot, even one that is not an object, and it then keeps a
        // null title and shouldShow 0. For example, [{"title":"Call","shouldShow":1}, 5] gives two
        // entries, the second one blank.
        SupportOptions supportOptions = new SupportOptions();
        JSONObject optionObject = optionArray.optJSONObject(i);
        if (optionObject != null) {
          supportOptions.setTitle(NKUtils.nullToEmpty(optionObject.optString("title", "")));
          // optInt gives 0 when shouldShow is absent or not numeric.
          supportOptions.setShouldShow(optionObject.optInt("shouldShow", 0));
        }
        supportOptionsArrayList.add(supportOptions);
      }
      setSupportOptions(supportOptionsArrayList);
    }
  }

  private HelpCenterTokenAndSupportOptions(Parcel in) {
    this.token = in.readString();
    this.contact = in.readString();
    this.emailId = in.readString();
    this.concernTitle = in.readString();
    this.cacheTime = in.readString();
    this.supportOptions = in.createTypedArrayList(SupportOptions.CREATOR);
  }

  public static final Parcelable.Creator<HelpCenterTokenAndSupportOptions> CREATOR = new Parcelable.Creator<HelpCenterTokenAndSupportOptions>() {
    @Override
    public HelpCenterTokenAndSupportOptions createFromParcel(Parcel source) {
      return new HelpCenterTokenAndSupportOptions(source);
    }

    @Override
    public HelpCenterTokenAndSupportOptions[] newArray(int size) {
      return new HelpCenterTokenAndSupportOptions[size];
    }
  };
}
