/*
 * Holds help-center tickets both as one flat list and as lists grouped under string keys. It can
 * be passed as a Parcelable or as a Serializable. Parceling handles the flat list alone:
 * writeToParcel writes only that list and the private constructor reads only that list. A copy
 * rebuilt from a parcel therefore has a null map.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AllTickets implements Parcelable, Serializable {
  /**
   * Each key maps to its own list of tickets; nothing here keeps it in step with the flat list.
   */
  private HashMap<String, ArrayList<ZendeskUserTicket>> statusWiseTicketsMap;
  private ArrayList<ZendeskUserTicket> ticketsList;

  public AllTickets() {
  }

  public HashMap<String, ArrayList<ZendeskUserTicket>> getStatusWiseTicketsMap() {
    return statusWiseTicketsMap;
  }

  public ArrayList<ZendeskUserTicket> getTicketsList() {
    return ticketsList;
  }

  public void setStatusWiseTicketsMap(HashMap<String, ArrayList<ZendeskUserTicket>> statusWiseTicketsMap) {
    this.statusWiseTicketsMap = statusWiseTicketsMap;
  }

  public void setTicketsList(ArrayList<ZendeskUserTicket> ticketsList) {
    this.ticketsList = ticketsList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeTypedList writes a null list as a length of -1, and createTypedArrayList then gives
    // null back.
    dest.writeTypedList(this.ticketsList);
  }

  private AllTickets(Parcel in) {
    // Needs ZendeskUserTicket.CREATOR to read exactly what that class's writeToParcel wrote for
    // each element.
    this.ticketsList = in.createTypedArrayList(ZendeskUserTicket.CREATOR);
  }

  public static final Parcelable.Creator<AllTickets> CREATOR = new Parcelable.Creator<AllTickets>() {
    @Override
    public AllTickets createFromParcel(Parcel source) {
      return new AllTickets(source);
    }

    @Override
    public AllTickets[] newArray(int size) {
      return new AllTickets[size];
    }
  };
}
