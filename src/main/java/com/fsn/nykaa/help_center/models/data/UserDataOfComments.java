/*
 * Holds a comment author's id, user name and the isUserAgent flag, and carries them as a
 * Parcelable. The setters fill it after the no-argument constructor. writeToParcel writes the two
 * strings and then the flag, and the Parcel constructor reads them back in the same order.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDataOfComments implements Parcelable {
  private String userAuthorId;
  private String userName;
  private boolean isUserAgent;

  public UserDataOfComments() {
  }

  public String getUserAuthorId() {
    return userAuthorId;
  }

  public String getUserName() {
    return userName;
  }

  public boolean isUserAgent() {
    return isUserAgent;
  }

  public void setUserAgent(boolean userAgent) {
    isUserAgent = userAgent;
  }

  public void setUserAuthorId(String userAuthorId) {
    this.userAuthorId = userAuthorId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the constructor's reads: author id, then name, then the flag byte.
    dest.writeString(this.userAuthorId);
    dest.writeString(this.userName);
    // Written as byte 1 or 0 because no boolean write is used here; any non-zero byte reads back
    // as true.
    dest.writeByte(this.isUserAgent ? (byte) 1 : (byte) 0);
  }

  protected UserDataOfComments(Parcel in) {
    this.userAuthorId = in.readString();
    this.userName = in.readString();
    // Reads the flag last, matching its position in writeToParcel.
    this.isUserAgent = in.readByte() != 0;
  }

  public static final Parcelable.Creator<UserDataOfComments> CREATOR = new Parcelable.Creator<UserDataOfComments>() {
    @Override
    public UserDataOfComments createFromParcel(Parcel source) {
      return new UserDataOfComments(source);
    }

    @Override
    public UserDataOfComments[] newArray(int size) {
      return new UserDataOfComments[size];
    }
  };
}
