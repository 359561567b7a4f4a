/*
 * Gson deserializer that turns one widget item JSON object into a WidgetItem. The optional string
 * keys wtype, positionInParent, wid and transaction_id are copied when present, and each children
 * entry becomes a WidgetItemImage through the Gson context. The parameters object is read in one
 * of two ways, chosen by the item type: product items get a Product built from an org.json copy of
 * the parameters, and all other types get WidgetItemParameters through Gson. The type read here is
 * held in a field, and that field steers the parameters choice.
 */
package com.fsn.nykaa.dynamichomepage;

import com.fsn.nykaa.dynamichomepage.model.Product;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.fsn.nykaa.dynamichomepage.model.WidgetItemParameters;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetItemDeserializer implements JsonDeserializer<WidgetItem>{

    /**
     * Kept on the instance, not per call, so an element without wtype reuses the type left by the
     * previous deserialize call on this object.
     */
    private String widgetType;

    @Override
    public WidgetItem deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        final JsonObject mainJsonObject = element.getAsJsonObject();
        WidgetItem widgetItem = new WidgetItem();

        if(mainJsonObject != null) {

            if(mainJsonObject.has("wtype")) {
                widgetType = mainJsonObject.get("wtype").getAsString();
                widgetItem.setWidgetItemType(widgetType);
            }

            if(mainJsonObject.has("positionInParent")) {
                widgetItem.setPosition(mainJsonObject.get("positionInParent").getAsString());
            }

            if(mainJsonObject.has("wid")) {
                widgetItem.setId(mainJsonObject.get("wid").getAsString());
            }

            if(mainJsonObject.has("transaction_id")) {
                widgetItem.setTransactionId(mainJsonObject.get("transaction_id").getAsString());
            }

            // Children keep their array order, and each goes through the context so that any
            // adapter registered for WidgetItemImage applies.
            if (mainJsonObject.has("children")) {
                final JsonArray childrenArr = mainJsonObject.get("children").getAsJsonArray();
                final ArrayList<WidgetItemImage> mWidgetItemImageArrayList = new ArrayList<>();
                for (int i = 0; i < childrenArr.size(); i++) {
                    WidgetItemImage data = context.deserialize(childrenArr.get(i), WidgetItemImage.class);
                    mWidgetItemImageArrayList.add(data);
                }
                widgetItem.setItems(mWidgetItemImageArrayList);
            }


            if(WidgetItem.ChildType.parseServerKey(widgetType) == WidgetItem.ChildType.ProductDataListItem){
                try {
                    JsonObject parameterJsonObj = mainJsonObject.getAsJsonObject("parameters");
                    // Product takes an org.json JSONObject, so the Gson tree is serialized to a
                    // string and parsed again; a JSONException is only printed and leaves the
                    // product parameter unset.
                    JSONObject json = new JSONObject(parameterJsonObj.toString());
                    Product p = new Product(json);
                    widgetItem.setProductParameter(p);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                JsonObject parameterJsonObj = mainJsonObject.getAsJsonObject("parameters");
                WidgetItemParameters params;
                params = context.deserialize(parameterJsonObj, WidgetItemParameters.class);
                widgetItem.setParameters(params);
            }
        }
        return widgetItem;
    }
}
