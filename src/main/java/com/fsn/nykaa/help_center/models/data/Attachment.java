/*
 * Carries one support-ticket file through Android's Parcel, so it can travel in Intents and
 * Bundles. writeToParcel writes the four strings and the protected Parcel constructor reads them
 * back, with CREATOR calling that constructor.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file uploaded to a support ticket: its id, file name, content URL and mapped content URL.
 */
public class Attachment implements Parcelable {
  /**
   * All four fields may be null; Parcel.writeString and readString carry null through unchanged.
   */
  private String imageId;
  private String fileName;
  private String contentImageUrl;
  private String mappedContentImageUrl;

  public Attachment() {
  }

  /**
   * The read order must match writeToParcel exactly. Swapping two reads would silently put each
   * value into the other field.
   */
  protected Attachment(Parcel in) {
    this.imageId = in.readString();
    this.fileName = in.readString();
    this.contentImageUrl = in.readString();
    this.mappedContentImageUrl = in.readString();
  }

  /**
   * Android looks up this static CREATOR field by name when it unparcels an Attachment.
   */
  public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
    @Override
    public Attachment createFromParcel(Parcel source) {
      return new Attachment(source);
    }

    @Override
    public Attachment[] newArray(int size) {
      return new Attachment[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Same order as the Parcel constructor reads them.
    dest.writeString(this.imageId);
    dest.writeString(this.fileName);
    dest.writeString(this.contentImageUrl);
    dest.writeString(this.mappedContentImageUrl);
  }

  public String getImageId() {
    return imageId;
  }

  public void setImageId(String imageId) {
    this.imageId = imageId;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getContentImageUrl() {
    return contentImageUrl;
  }

  public void setContentImageUrl(String contentImageUrl) {
    this.contentImageUrl = contentImageUrl;
  }

  public String getMappedContentImageUrl() {
    return mappedContentImageUrl;
  }

  public void setMappedContentImageUrl(String mappedContentImageUrl) {
    this.mappedContentImageUrl = mappedContentImageUrl;
  }
}
