/*
 * Holds one support option's title and an integer shouldShow value, and carries them as a
 * Parcelable. HelpCenterTokenAndSupportOptions builds these from JSON and reads them back through
 * CREATOR. The title is written first and then the int, and the Parcel constructor reads them in
 * that order.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportOptions implements Parcelable {
  private String title;
  /**
   * This is kept as the raw int from the response, 0 when the key is absent, rather than as a
   * boolean.
   */
  private int shouldShow;

  public SupportOptions() {
  }

  public int getShouldShow() {
    return shouldShow;
  }

  public String getTitle() {
    return title;
  }

  public void setShouldShow(int shouldShow) {
    this.shouldShow = shouldShow;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    // The int follows the title, and the constructor reads it second.
    dest.writeInt(this.shouldShow);
  }

  /**
   * Protected so that this class and its CREATOR can rebuild an option from a parcel.
   */
  protected SupportOptions(Parcel in) {
    this.title = in.readString();
    this.shouldShow = in.readInt();
  }

  public static final Parcelable.Creator<SupportOptions> CREATOR = new Parcelable.Creator<SupportOptions>() {
    @Override
    public SupportOptions createFromParcel(Parcel source) {
      return new SupportOptions(source);
    }

    @Override
    public SupportOptions[] newArray(int size) {
      return new SupportOptions[size];
    }
  };
}
