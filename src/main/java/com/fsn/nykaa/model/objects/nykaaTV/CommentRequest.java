/*
 * Request body for posting a comment on a video. Gson serializes it under the keys video_id and
 * comment_message, and the class has no getters.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentRequest {
    @Expose
    @SerializedName("video_id")
    private String mVideoId;

    @Expose
    @SerializedName("comment_message")
    private String mCommentMessage;

    public CommentRequest(String videoId, String comment) {
        mVideoId = videoId;
        mCommentMessage = comment;
    }
}
