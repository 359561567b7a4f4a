/*
 * Holds one selectable trade-scheme menu entry, filled by Gson from its JSON keys or through
 * setters, with a boxed icon resource id set in code. It is Parcelable: writeToParcel and the
 * Parcel constructor share one fixed field order, booleans travel as 0 or 1, and the nullable icon
 * is preceded by a presence flag byte so null survives a round trip.
 */
package com.fsn.nykaa.plp.tradescheme;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IdRes;

import com.google.gson.annotations.SerializedName;

public class TradeSchemeMenu implements Parcelable {


    @SerializedName("ruleId")
    private int ruleId;

    @SerializedName("selected")
    private boolean selected;

    @SerializedName("tradeSchemeCount")
    private String tradeSchemeCount;

    @SerializedName("tradeOffer")
    private String tradeOffer;

    @SerializedName("schemeType")
    private String tradeSchemeType;

    @SerializedName("moq")
    private boolean moq;

    /**
     * Boxed so that no icon is represented as null; annotated as an id resource.
     */
    @IdRes
    private Integer icon;

    public TradeSchemeMenu() {
    }

    @IdRes
    public Integer getIcon() {
        return icon;
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Boolean getMoq() {
        return moq;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getTradeOffer() {
        return tradeOffer;
    }

    public String getTradeSchemeCount() {
        return tradeSchemeCount;
    }

    public String getTradeSchemeType() {
        return tradeSchemeType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    /**
     * The Boolean argument unboxes into a primitive, so passing null throws NullPointerException.
     */
    public void setMoq(Boolean moq) {
        this.moq = moq;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTradeOffer(String tradeOffer) {
        this.tradeOffer = tradeOffer;
    }

    public void setTradeSchemeCount(String tradeSchemeCount) {
        this.tradeSchemeCount = tradeSchemeCount;
    }

    public void setTradeSchemeType(String tradeSchemeType) {
        this.tradeSchemeType = tradeSchemeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ruleId);
        dest.writeByte((byte)(this.selected ? 1 : 0));
        dest.writeString(this.tradeSchemeCount);
        dest.writeString(this.tradeOffer);
        dest.writeString(this.tradeSchemeType);
        // moq is written as 0 or 1; the constructor treats any non-zero value read back as true.
        dest.writeInt((byte) (this.moq ? 1 : 0));
        // Parcel has no nullable int, so a flag of 0 or 1 goes first and the id is written only
        // when present.
        if (icon == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.icon);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must follow writeToParcel's order exactly; selected and moq treat any non-zero value
     * as true.
     */
    protected TradeSchemeMenu(Parcel in) {
        this.ruleId = in.readInt();
        this.selected = in.readByte() != 0;
        this.tradeSchemeCount = in.readString();
        this.tradeOffer = in.readString();
        this.tradeSchemeType = in.readString();
        this.moq = in.readByte() != 0;
        // A zero flag means no id was written, so nothing more is read for the icon.
        if (in.readByte() == 0) {
            this.icon = null;
        } else {
            this.icon = in.readInt();
        }
    }

    public static final Creator<TradeSchemeMenu> CREATOR = new Creator<TradeSchemeMenu>() {
        @Override
        public TradeSchemeMenu createFromParcel(Parcel source) {
            return new TradeSchemeMenu(source);
        }

        @Override
        public TradeSchemeMenu[] newArray(int size) {
            return new TradeSchemeMenu[size];
        }
    };

}
