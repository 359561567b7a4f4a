/*
 * Holds the figures of one video event as Strings; NdnRecyclerVisitListener.videoImpression
 * receives it together with the event name. It is a plain bean with one getter and setter per
 * field and no checks, so unset fields stay null. Every field here has a camelCase counterpart
 * among the fields of NdnVisitParcelable, for example transaction_id and transactionId.
 */
package com.evleno.ndn_sdk.impression_tracking;

/**
 * One video event of a widget (start, viewed, sound toggle, ...) with the playback figures sent
 * with it; durations and positions are seconds formatted with two decimals.
 */
public class NdnVideoImpressionModel {

    /**
     * Fields are named in snake_case and the accessors keep the underscore, as in getVideo_events;
     * any mapping by field or accessor name sees those exact names.
     */
    private String video_events;
    private String video_ad_type;
    private String video_url;
    private String full_video_url;
    private String current_video_url;
    private String transaction_id;
    private String video_playmode;
    private String video_start_event;
    private String video_viewed_event;
    /**
     * Starting point, durations and progress are text, so callers convert numbers before setting
     * them and readers parse them back.
     */
    private String video_starting_point;
    private String video_view_duration;
    private String video_total_duration;
    private String user_view_progress;
    private String video_sound_state;

    public String getVideo_events() {
        return video_events;
    }

    public void setVideo_events(String video_events) {
        this.video_events = video_events;
    }

    public String getVideo_ad_type() {
        return video_ad_type;
    }

    public void setVideo_ad_type(String video_ad_type) {
        this.video_ad_type = video_ad_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getFull_video_url() {
        return full_video_url;
    }

    public void setFull_video_url(String full_video_url) {
        this.full_video_url = full_video_url;
    }

    public String getCurrent_video_url() {
        return current_video_url;
    }

    public void setCurrent_video_url(String current_video_url) {
        this.current_video_url = current_video_url;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getVideo_playmode() {
        return video_playmode;
    }

    public void setVideo_playmode(String video_playmode) {
        this.video_playmode = video_playmode;
    }

    public String getVideo_start_event() {
        return video_start_event;
    }

    public void setVideo_start_event(String video_start_event) {
        this.video_start_event = video_start_event;
    }

    public String getVideo_viewed_event() {
        return video_viewed_event;
    }

    public void setVideo_viewed_event(String video_viewed_event) {
        this.video_viewed_event = video_viewed_event;
    }

    public String getVideo_starting_point() {
        return video_starting_point;
    }

    public void setVideo_starting_point(String video_starting_point) {
        this.video_starting_point = video_starting_point;
    }

    public String getVideo_view_duration() {
        return video_view_duration;
    }

    public void setVideo_view_duration(String video_view_duration) {
        this.video_view_duration = video_view_duration;
    }

    public String getVideo_total_duration() {
        return video_total_duration;
    }

    public void setVideo_total_duration(String video_total_duration) {
        this.video_total_duration = video_total_duration;
    }

    public String getUser_view_progress() {
        return user_view_progress;
    }

    public void setUser_view_progress(String user_view_progress) {
        this.user_view_progress = user_view_progress;
    }

    public String getVideo_sound_state() {
        return video_sound_state;
    }

    /**
     * Like every setter here, it stores the value as given, with no trimming or validation, and
     * accepts null.
     */
    public void setVideo_sound_state(String video_sound_state) {
        this.video_sound_state = video_sound_state;
    }
}
