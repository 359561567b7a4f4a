/*
 * Models a Nykaa TV category node that Gson parses. A node can nest more nodes of the same class
 * under sub_category, which forms a tree. The raw type string is stored as it arrives and turned
 * into the Type enum only when getType is called.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category {

    @SerializedName("title")
    private String mCategoryTitle;

    @SerializedName("type_id")
    private String mCategoryId;

    @SerializedName("type")
    private String mType;

    @SerializedName("api_endpoint")
    private String mApiEndPoint;

    /**
     * Starts as an empty list, so a response without sub_category gives no children instead of
     * null. An explicit JSON null still replaces it with null.
     */
    @SerializedName("sub_category")
    private List<Category> mSubCategories = new ArrayList<>();

    public String getApiEndPoint() {
        return mApiEndPoint;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryTitle() {
        return mCategoryTitle;
    }

    public List<Category> getSubCategories() {
        return mSubCategories;
    }

    public Type getType() {
        return Type.parseServerKey(mType);
    }

    public enum Type {
        ALL("landing"),
        CATEGORY("category"),
        RECENT("recent"),
        EXPERT("expert");

        private final String key;

        Type(String key) {
            this.key = key;
        }

        /**
         * Compares the raw string exactly and with case: "all", "category", "recent" and "expert"
         * map to their constants. Null, empty or any other value, such as "Recent", falls back to
         * ALL. Matching uses these literals, not the constants' key field.
         */
        public static Type parseServerKey(String type) {
            if (type != null) {
                switch (type) {
                    case "all":
                        return ALL;
                    case "category":
                        return CATEGORY;
                    case "recent":
                        return RECENT;
                    case "expert":
                        return EXPERT;
                    default:
                        return ALL;
                }
            }
            return ALL;
        }
    }
}
