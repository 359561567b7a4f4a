/*
 * Models one video comment, either parsed from the server or built on the device. Its timestamp is
 * stored in the server format and re-formatted for display on demand through two shared static
 * formatters.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NykaaTVComment {

    /**
     * The server format is date, time and a numeric zone offset for Z, such as +0530. Locally
     * created comments are stamped in the same format so that both kinds parse the same way.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final SimpleDateFormat sServerDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());
    /**
     * The display format writes the month in full, the day and a four-digit year, then "at" and a
     * 12-hour time with an AM/PM marker. Both formatters use the device's default locale.
     */
    private static final String LOCAL_DATE_FORMAT = "MMMM d, yyyy 'at' h:mm a";

    private static final SimpleDateFormat sLocalDateFormat = new SimpleDateFormat(LOCAL_DATE_FORMAT, Locale.getDefault());

    @SerializedName("comment_id")
    @Expose
    private String commentId;

    @SerializedName("comment_message")
    @Expose
    private String commentMessage;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("author_id")
    @Expose
    private String authorId;

    @SerializedName("author_name")
    @Expose
    private String authorName;

    @SerializedName("author_image")
    @Expose
    private String authorImage;


    /**
     * Builds a comment on the device, where commentId and authorId are never set and stay null.
     * The timestamp is set to now so that getFormattedTime treats it like a server comment.
     */
    public NykaaTVComment(String comment, String authorName, String authorImage) {
        this.commentMessage = comment;
        this.authorName = authorName;
        this.authorImage = authorImage;
        this.timestamp = getCurrentServerTimestamp();
    }

    private static String getCurrentServerTimestamp() {
        return sServerDateFormat.format(new Date());
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentMessage() {
        return commentMessage;
    }

    /**
     * Parses the stored server timestamp and formats it for display. If parsing fails, the error
     * is printed and the current time is formatted instead, so a display string is still returned.
     */
    public String getFormattedTime() {
        try {
            Date localDate = sServerDateFormat.parse(timestamp);
            return sLocalDateFormat.format(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sLocalDateFormat.format(new Date());
    }

    public String getTimestamp() {
        return timestamp;
    }
}
