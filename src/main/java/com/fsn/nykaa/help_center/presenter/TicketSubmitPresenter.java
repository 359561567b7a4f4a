/*
 * Sends ticket writes through HelpCenterController with this presenter as callback: creating a
 * ticket, adding a comment with an upload, and verifying the user. submitTicket first builds the
 * JSON body from the subject, text, optional upload token and source plus the current user's name
 * and email. Each send method reports a key to the listener through onUrlOpened. onError, and
 * onSuccess for the three known headers, pass both "pb_submit" and "pb_verify_user" to
 * onTokenReceived whichever request was sent. The callbacks check the listener for null; the send
 * methods do not.
 */
package com.fsn.nykaa.help_center.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.controllers.HelpCenterController;
import com.fsn.nykaa.help_center.models.data.HelpCenterAttachmentData;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketSubmitPresenter implements ApiResponseListener {

    private final Context context;
    private final HelpCenterListener listener;

    public TicketSubmitPresenter(Context context, HelpCenterListener helpCenterListener) {
        this.context = context;
        listener = helpCenterListener;
    }

    public void submitTicket(HelpCenterAttachmentData attachmentData, String subject, String text, String source) {
        HelpCenterController controller = new HelpCenterController(this);
        // Without attachment data the token stays empty, which buildTicketJson treats as no
        // upload.
        String token = "";
        if (attachmentData != null) token = attachmentData.getToken();
        // The body passed here is null when building the JSON fails.
        controller.createRequest(context, buildTicketJson(subject, text, token, source), "create_ticket");
        listener.onUrlOpened("pb_submit");

    }

    public void submitComment(String id, String text, String token, int updateType) {
        HelpCenterController controller = new HelpCenterController(this);
        // The ticket id, comment text and upload token go to the controller's uploadImage;
        // updateType is passed through unchanged.
        controller.uploadImage(context, id, text, token, updateType);
        listener.onUrlOpened("pb_submit");
    }

    public void verifyUser() {
        HelpCenterController controller = new HelpCenterController(this);
        controller.verifyUserOnZendesk(context, "verify_user");
        listener.onUrlOpened("pb_verify_user");
    }

    /**
     * The result has the shape
     * {"request":{"subject","via_followup_source_id","comment":{"body","uploads":[token]},"requester":{"name","email"}}}.
     */
    private String buildTicketJson(String subject, String text, String token, String source) {
        try {
            String name = "";
            String email = "";

            // User.getInstance is called again for each field; when it returns null, name and
            // email stay empty strings.
            if (User.getInstance(context) != null) {
                // First and last names are joined with a space, e.g. "A" and "B" give "A B".
                name = User.getInstance(context).getFirstName() + " " + User.getInstance(context).getLastName();
                email = User.getInstance(context).getEmailAddress();
            }

            // "uploads" holds the single token only when it is non-empty, and
            // "via_followup_source_id" is added only when source is non-empty.
            JSONObject request = new JSONObject();
            request.put("subject", subject);
            JSONObject comment = new JSONObject();
            comment.put("body", text);
            if (!TextUtils.isEmpty(token)) {
                comment.put("uploads", new JSONArray().put(token));
            }
            if (!TextUtils.isEmpty(source)) {
                request.put("via_followup_source_id", source);
            }
            request.put("comment", comment);

            JSONObject requester = new JSONObject();
            requester.put("name", name);
            requester.put("email", email);
            request.put("requester", requester);

            JSONObject finalRequest = new JSONObject();
            finalRequest.put("request", request);
            return finalRequest.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onError(String message, String url, JSONObject params, String headers, String tag, ApiError2 error) {
        if (listener != null) {
            listener.onRequestSent(message, url, params, headers, tag);
            // Both keys are cleared on any failure, because this path does not look at which
            // request failed.
            listener.onTokenReceived("pb_submit");
            listener.onTokenReceived("pb_verify_user");
        }
    }

    @Override
    public void onSuccess(Object response, String headers) {
        // Null responses and headers other than the three listed leave the listener untouched.
        if (response != null && listener != null) {
            switch (headers) {
                case "create_ticket":
                case "verify_user":
                case "upload_image":
                    // Both keys are cleared before the response is delivered to the listener.
                    listener.onTokenReceived("pb_submit");
                    listener.onTokenReceived("pb_verify_user");
                    listener.onResponse(response, headers);
                    break;
            }
        }
    }
}
