/*
 * Pairs a token string with a list of Attachment objects and carries both as a Parcelable.
 * writeToParcel writes the token and then the list, and the Parcel constructor reads them back in
 * that same order.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HelpCenterAttachmentData implements Parcelable {
  private String token;
  private ArrayList<Attachment> attachmentList;

  public HelpCenterAttachmentData() {
  }

  public ArrayList<Attachment> getAttachmentList() {
    return attachmentList;
  }

  public String getToken() {
    return token;
  }

  public void setAttachmentList(ArrayList<Attachment> attachmentList) {
    this.attachmentList = attachmentList;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The token must be written before the list, because the constructor reads the string first.
    dest.writeString(this.token);
    // A null list is written as a length of -1 and comes back as null.
    dest.writeTypedList(this.attachmentList);
  }

  protected HelpCenterAttachmentData(Parcel in) {
    this.token = in.readString();
    // Each element is rebuilt by Attachment.CREATOR, so the element format is whatever Attachment
    // writes.
    this.attachmentList = in.createTypedArrayList(Attachment.CREATOR);
  }

  public static final Parcelable.Creator<HelpCenterAttachmentData> CREATOR = new Parcelable.Creator<HelpCenterAttachmentData>() {
    @Override
    public HelpCenterAttachmentData createFromParcel(Parcel source) {
      return new HelpCenterAttachmentData(source);
    }

    @Override
    public HelpCenterAttachmentData[] newArray(int size) {
      return new HelpCenterAttachmentData[size];
    }
  };
}
