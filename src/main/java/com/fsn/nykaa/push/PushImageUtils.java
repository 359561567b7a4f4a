/*
 * Picks the image URLs a push payload should use by first classifying the payload. A non-empty
 * big_image_url makes it a gif or picture push; otherwise its type field makes it carousel, silent
 * or text. Both public getters share that classification. Picture and gif pushes expose both URLs,
 * text and carousel pushes only image_url, and every other type, silent included, gets null.
 */
package com.fsn.nykaa.push;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

public abstract class PushImageUtils {

    public static String getBigImageUrl(JSONObject data) {

        String pushType = getPushType(data);

        switch (pushType) {
            case "picture":
            case "gif":
                return data.optString("big_image_url");
            default:
                return null;
        }
    }

    public static String getImageUrl(JSONObject data) {

        String pushType = getPushType(data);

        switch (pushType) {
            case "picture":
            case "gif":
                return data.optString("image_url");
            case "text":
            case "carousel":
                return data.optString("image_url");
            default:
                return null;
        }
    }

    /**
     * The extension is taken from the last dot of the whole URL, so ".../a.gif?v=1" yields
     * ".gif?v=1", which contains ".gif" and so is classed as gif.
     */
    private static String getPushType(JSONObject data) {
        String fileUrl = data.optString("big_image_url", "");
        String type = data.optString("type", "");
        if(!TextUtils.isEmpty(fileUrl)) {
            String fileType = "";
            Uri uri = Uri.parse(fileUrl);
            if (uri != null) {
                fileType = uri.toString().substring(uri.toString().lastIndexOf("."));
            }
            if(fileType.contains(".gif")) {
                return "gif";
            } else {
                return "picture";
            }
        } else {
            if(type.equals("carousel")) {
                return "carousel";
            } else if(type.equals("silent")) {
                return "silent";
            } else {
                return "text";
            }
        }
    }
}
