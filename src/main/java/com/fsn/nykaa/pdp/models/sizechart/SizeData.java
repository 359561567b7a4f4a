/*
 * Holds a size chart's settings and its image, column and unit lists, filled either from a JSON
 * string by parseSizeData or from a Parcel. parseSizeData writes into the calling instance and
 * returns it, so a new SizeData can be built and parsed in one expression. The Parcelable pair
 * writes and reads the same fields in the same order.
 */
package com.fsn.nykaa.pdp.models.sizechart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SizeData implements Parcelable {

    public boolean enabled;
    public String buttonText;
    public String unitText;
    public List<ImageUrls> imageUrls;
    public List<Columns> columns;
    public List<Units> units;

    public SizeData() {
    }

    /**
     * Missing keys leave the opt defaults: false for enabled and an empty string for the texts. A
     * list is replaced only when its array is present, so an absent array leaves that list as it
     * was, which is null on a fresh object. Array entries that are not JSON objects are skipped.
     */
    public SizeData parseSizeData(String dataResponse) {
        try {
            JSONObject dataObj = new JSONObject(dataResponse);
            this.enabled = dataObj.optBoolean("enabled");
            this.buttonText = dataObj.optString("button_text");
            this.unitText = dataObj.optString("unit_text");
            JSONArray imageUrlsArray = dataObj.optJSONArray("image_urls");
            JSONArray columnsArray = dataObj.optJSONArray("columns");
            JSONArray unitsArray = dataObj.optJSONArray("units");

            if (imageUrlsArray != null) {
                this.imageUrls = new ArrayList<>();
                for (int i = 0; i < imageUrlsArray.length(); i++) {
                    JSONObject imagesObj = imageUrlsArray.optJSONObject(i);
                    if (imagesObj != null) {
                        ImageUrls imageUrlObj = new ImageUrls();
                        imageUrlObj.url = imagesObj.optString("url");
                        imageUrlObj.ratio = imagesObj.optString("ratio");
                        this.imageUrls.add(imageUrlObj);
                    }
                }
            }

            if (columnsArray != null) {
                this.columns = new ArrayList<>();
                for (int i = 0; i < columnsArray.length(); i++) {
                    JSONObject imagesObj = columnsArray.optJSONObject(i);
                    if (imagesObj != null) {
                        Columns columnObj = new Columns();
                        columnObj.id = imagesObj.optString("id");
                        columnObj.text = imagesObj.optString("text");
                        this.columns.add(columnObj);
                    }
                }
            }

            if (unitsArray != null) {
                this.units = new ArrayList<>();
                for (int i = 0; i < unitsArray.length(); i++) {
                    JSONObject imagesObj = unitsArray.optJSONObject(i);
                    if (imagesObj != null) {
                        Units unitObj = new Units();
                        unitObj.id = imagesObj.optString("id");
                        unitObj.text = imagesObj.optString("text");
                        this.units.add(unitObj);
                    }
                }
            }
        } catch (Exception e) {

        }
        return this;
    }

    public static final Creator<SizeData> CREATOR = new Creator<SizeData>() {
        @Override
        public SizeData createFromParcel(Parcel source) {
            return new SizeData(source);
        }

        @Override
        public SizeData[] newArray(int size) {
            return new SizeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // enabled is stored as a single byte, 1 or 0, because the constructor reads it back with
        // readByte; the three list writes must stay in the order the constructor reads them.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.buttonText);
        dest.writeString(this.unitText);
        dest.writeList(this.imageUrls);
        dest.writeList(this.columns);
        dest.writeList(this.units);
    }

    protected SizeData(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.buttonText = in.readString();
        this.unitText = in.readString();
        // Each list is created before readList fills it, so an unparceled object has non-null
        // lists even where the parsed one had null.
        this.imageUrls = new ArrayList<ImageUrls>();
        in.readList(this.imageUrls, ImageUrls.class.getClassLoader());
        this.columns = new ArrayList<Columns>();
        in.readList(this.columns, Columns.class.getClassLoader());
        this.units = new ArrayList<Units>();
        in.readList(this.units, Units.class.getClassLoader());
    }
}
