package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZendeskUserTicket implements Parcelable {
    private String ticketId;
    /**
     * Raw status from the response; the parser in this document sets it only when that status is
     * non-empty, otherwise it stays null.
     */
    private String ticketStatus;
    /**
     * Grouping label used as the map key when tickets are grouped; the parser sets it to "Open",
     * "Solved", "Awaiting your reply", or an empty string.
     */
    private String ticketMappedStatus;
    private String ticketSubject;
    /**
     * Holds display text in the pattern "MMMM dd, yyyy - hh:mm a" when the parser could read the
     * timestamp, else the raw string unchanged.
     */
    private String ticketUpdateDate;
    private String ticketUrl;
    private String ticketCreatedDate;

    /**
     * Default constructor
     */
    public ZendeskUserTicket() {
    }

    public String getTicketCreatedDate() {
        return ticketCreatedDate;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketMappedStatus() {
        return ticketMappedStatus;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketSubject() {
        return ticketSubject;
    }

    public String getTicketUpdateDate() {
        return ticketUpdateDate;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public void setTicketCreatedDate(String ticketCreatedDate) {
        this.ticketCreatedDate = ticketCreatedDate;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketMappedStatus(String ticketMappedStatus) {
        this.ticketMappedStatus = ticketMappedStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setTicketSubject(String ticketSubject) {
        this.ticketSubject = ticketSubject;
    }

    public void setTicketUpdateDate(String ticketUpdateDate) {
        this.ticketUpdateDate = ticketUpdateDate;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ticketId);
        dest.writeString(this.ticketStatus);
        dest.writeString(this.ticketMappedStatus);
        dest.writeString(this.ticketSubject);
        dest.writeString(this.ticketUpdateDate);
        dest.writeString(this.ticketUrl);
        dest.writeString(this.ticketCreatedDate);
    }

    protected ZendeskUserTicket(Parcel in) {
        this.ticketId = in.readString();
        this.ticketStatus = in.readString();
        this.ticketMappedStatus = in.readString();
        this.ticketSubject = in.readString();
        this.ticketUpdateDate = in.readString();
        this.ticketUrl = in.readString();
        this.ticketCreatedDate = in.readString();
    }

    public static final Creator<ZendeskUserTicket> CREATOR = new Creator<ZendeskUserTicket>() {
        @Override
        public ZendeskUserTicket createFromParcel(Parcel source) {
            return new ZendeskUserTicket(source);
        }

        @Override
        public ZendeskUserTicket[] newArray(int size) {
            return new ZendeskUserTicket[size];
        }
    };
}
