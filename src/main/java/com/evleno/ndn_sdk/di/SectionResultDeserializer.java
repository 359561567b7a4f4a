/*
 * Turns a section JSON object into a SectionResult with a plain Gson. It then walks the parsed
 * tree and the JSON side by side, attaching each JSON object to the model built from it. The
 * levels are the section, widget_data with its tracking_metadata and parameters, each child item
 * with its parameters, and each item's image children with their product children. Lists are
 * paired by position. A missing or mistyped level stops the walk below it but keeps what has
 * already been attached.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.evleno.ndn_sdk.server_response.ProductItem;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a section and keeps the raw JSON of the section, its widget, each item, each item's
 * parameters and children next to the parsed models; views hand those raw objects to the client
 * on clicks. Snake_case keys map to camelCase fields as in the SDK's Gson.
 */
public class SectionResultDeserializer implements JsonDeserializer<SectionResult> {

    /**
     * A separate Gson without this deserializer registered, so parsing SectionResult here does not
     * call back into deserialize and recurse. Its naming policy and leniency repeat those of the
     * SDK Gson.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setLenient()
            .create();

    @Override
    public SectionResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null or a non-object yields a null SectionResult rather than an exception.
        if (json == null || !json.isJsonObject()) return null;
        JsonObject sectionJson = json.getAsJsonObject();
        SectionResult sectionResult = gson.fromJson(sectionJson, SectionResult.class);
        sectionResult.setJsonObject(sectionJson);

        WidgetData widgetData = sectionResult.getWidgetData();
        JsonObject widgetJson = objectAt(sectionJson, "widget_data");
        // Without widget data, the section keeps only its own raw JSON.
        if (widgetData == null || widgetJson == null) return sectionResult;
        widgetData.setJsonObject(widgetJson);
        JsonObject trackingJson = objectAt(widgetJson, "tracking_metadata");
        // Stored as an org.json JSONObject; if the conversion fails, nothing is set.
        if (trackingJson != null) widgetData.setTrackingMetaData(toJSONObject(trackingJson));
        if (widgetData.getWidgetDataParameters() != null) {
            // Receives null when parameters is absent or not an object.
            widgetData.getWidgetDataParameters().setJsonObject(objectAt(widgetJson, "parameters"));
        }

        List<WidgetDataItems> items = widgetData.getWidgetDataItems();
        JsonArray itemsJson = arrayAt(widgetJson, "children");
        if (items == null || itemsJson == null) return sectionResult;
        // Walks to the shorter length: with 3 parsed items and 2 JSON children, only items 0 and 1
        // get raw JSON.
        for (int i = 0; i < items.size() && i < itemsJson.size(); i++) {
            WidgetDataItems item = items.get(i);
            // Skipping instead of breaking keeps later items paired with their own JSON element.
            if (item == null || !itemsJson.get(i).isJsonObject()) continue;
            JsonObject itemJson = itemsJson.get(i).getAsJsonObject();
            item.setJsonObject(itemJson);
            if (item.getWidgetDataItemParams() != null) {
                item.getWidgetDataItemParams().setJsonObject(objectAt(itemJson, "parameters"));
            }
            attachChildren(item.getItems(), arrayAt(itemJson, "children"));
        }
        return sectionResult;
    }

    private void attachChildren(List<WidgetItemImage> children, JsonArray childrenJson) {
        if (children == null || childrenJson == null) return;
        for (int i = 0; i < children.size() && i < childrenJson.size(); i++) {
            WidgetItemImage child = children.get(i);
            if (child == null || !childrenJson.get(i).isJsonObject()) continue;
            JsonObject childJson = childrenJson.get(i).getAsJsonObject();
            child.setJsonObject(childJson);
            List<ProductItem> products = child.getProductItemList();
            // Products are the image child's own children array, matched by index like the levels
            // above.
            JsonArray productsJson = arrayAt(childJson, "children");
            if (products == null || productsJson == null) continue;
            for (int j = 0; j < products.size() && j < productsJson.size(); j++) {
                if (products.get(j) != null && productsJson.get(j).isJsonObject()) {
                    products.get(j).setJsonObject(productsJson.get(j).getAsJsonObject());
                }
            }
        }
    }

    private static JsonObject objectAt(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        // A missing key, a JSON null and a value of another type all give null.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static JsonArray arrayAt(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    private static JSONObject toJSONObject(JsonObject jsonObject) {
        try {
            // Round-trips through the compact JSON text; a JSONException yields null.
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
