/*
 * Gson-mapped image with web and mobile URLs and aspect ratios. Whenever the mobile URL is
 * non-empty, the mobile values are used.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageSource  {
    @Expose
    @SerializedName("Web")
    private String webUrl;
    @Expose
    @SerializedName("Mobile")
    private String mobileUrl;
    @Expose
    @SerializedName("Mobile_aspect_ratio")
    private float mobileAspectRatio;
    @Expose
    @SerializedName("Web_aspect_ratio")
    private float webAspectRatio;




    public float getHeightToWidthAspectRatio() {
        if (mobileUrl != null && mobileUrl.length() > 0) {
            // The stored ratio is inverted: 2.0 gives 0.5. A zero or negative ratio counts as 1,
            // which gives 1.0 and avoids dividing by zero.
            return 1.0F / (mobileAspectRatio>0 ? mobileAspectRatio : 1);
        } else {
            // The web ratio is used only when the mobile URL is null or empty, the same choice
            // getUrl makes.
            return 1.0F / (webAspectRatio>0 ? webAspectRatio : 1);
        }
    }

    public String getUrl() {
        if (mobileUrl != null && mobileUrl.length() > 0) {
            return mobileUrl;
        } else
            return webUrl;
    }

}
