/*
 * Holds one ticket comment: its HTML body, author id, user name, creation date, image links and
 * the isUserAgent flag. The setters fill it and a Parcelable form carries it between components.
 * The Parcel constructor rebuilds the fields in the same order that writeToParcel writes them.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Comments implements Parcelable {
  private String commentHtmlBody;
  private String ticketAuthorId;
  private String userName;
  private String createdDate;
  private ArrayList<String> imageLinks;
  private boolean isUserAgent;

  public String getCommentHtmlBody() {
    return commentHtmlBody;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public ArrayList<String> getImageLinks() {
    return imageLinks;
  }

  public String getTicketAuthorId() {
    return ticketAuthorId;
  }

  public String getUserName() {
    return userName;
  }

  public boolean isUserAgent() {
    return isUserAgent;
  }

  public void setCommentHtmlBody(String commentHtmlBody) {
    this.commentHtmlBody = commentHtmlBody;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public void setImageLinks(ArrayList<String> imageLinks) {
    this.imageLinks = imageLinks;
  }

  public void setTicketAuthorId(String ticketAuthorId) {
    this.ticketAuthorId = ticketAuthorId;
  }

  public void setUserAgent(boolean userAgent) {
    isUserAgent = userAgent;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public Comments() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in the private constructor field for field; adding a
    // field means adding it at the same spot in both.
    dest.writeString(this.commentHtmlBody);
    dest.writeString(this.ticketAuthorId);
    dest.writeString(this.userName);
    dest.writeString(this.createdDate);
    // A null link list is written as a length of -1, and createStringArrayList turns it back into
    // null rather than an empty list.
    dest.writeStringList(this.imageLinks);
    // The boolean goes out as byte 1 or 0; the reader treats any non-zero byte as true.
    dest.writeByte(this.isUserAgent ? (byte) 1 : (byte) 0);
  }

  private Comments(Parcel in) {
    this.commentHtmlBody = in.readString();
    this.ticketAuthorId = in.readString();
    this.userName = in.readString();
    this.createdDate = in.readString();
    // Reads the links into a new ArrayList, so the rebuilt comment does not share its list with
    // the sender.
    this.imageLinks = in.createStringArrayList();
    this.isUserAgent = in.readByte() != 0;
  }

  public static final Parcelable.Creator<Comments> CREATOR = new Parcelable.Creator<Comments>() {
    @Override
    public Comments createFromParcel(Parcel source) {
      return new Comments(source);
    }

    @Override
    public Comments[] newArray(int size) {
      return new Comments[size];
    }
  };
}
