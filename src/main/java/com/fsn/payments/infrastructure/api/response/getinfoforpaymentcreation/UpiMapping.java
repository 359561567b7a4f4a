/*
 * Describes one UPI app from the server list, plus two fields the device fills in. Package and
 * title have setters and can be rewritten after parsing; the icon URLs, notify message and address
 * suffixes are read-only. The drawable and the selected flag are transient, so Java serialization
 * and Gson by default neither read nor write them. They start as null and false and must be set on
 * the device for each new object.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import android.graphics.drawable.Drawable;
import java.util.List;

/**
 * A UPI app: its package, title, icons, messages and address suffixes; the icon and selection are set on the device.
 */
public class UpiMapping {

    private String appPackage;

    private String title;

    private String iconIntentUrl;

    private String iconNotifyUrl;

    private String notifyMessage;

    private List<String> vpaSuffix;

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public String getIconNotifyUrl() {
        return iconNotifyUrl;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public List<String> getVpaSuffix() {
        return vpaSuffix;
    }

    private transient Drawable iconDrawable;
    private transient boolean selected;

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
