/*
 * Holds one lazily built Gson that maps camelCase fields to lower_case_with_underscores JSON
 * names, uses a custom deserializer for SectionResult and parses leniently. Callers get it through
 * getInstance and then parse, serialize or take the raw Gson. Each parse method builds a TypeToken
 * for a map with String keys and one value type, so the value type reaches Gson despite erasure.
 * Every method goes through the same Gson, so they all share one configuration.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import com.fsn.nykaa.QuantityUpdatedItem;
import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.plp.configurable.ShadeStorage;
import com.fsn.nykaa.plp.configurable.TsMsgStorage;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evleno.ndn_sdk.di.SectionResultDeserializer;
import com.evleno.ndn_sdk.server_response.SectionResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class GsonUtils{

    /**
     * Stays null until the first getInstance call, then holds the one shared wrapper.
     */
    public static GsonUtils instance;
    private Gson gson;

    private GsonUtils(Gson gson) {
        this.gson = gson;
    }

    /**
     * Builds the Gson only on the first call and returns the same instance on every later call.
     */
    public static GsonUtils getInstance(){
        if(instance == null) {
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            // SectionResult JSON is turned into objects by SectionResultDeserializer rather than
            // by reflection over fields.
            gsonBuilder.registerTypeAdapter(SectionResult.class, new SectionResultDeserializer());
            // Lenient mode lets Gson accept some non-standard JSON, such as unquoted names,
            // instead of throwing.
            Gson gson = gsonBuilder.setLenient().create();
            instance = new GsonUtils(gson);
        }
        return instance;
    }

    public Object fromJson(String json, Class cls){
        return gson.fromJson(json, cls);
    }

    public HashMap parseTsMsgStorageMap(String json){
        // The empty anonymous subclass keeps the full HashMap<String, TsMsgStorage> type at
        // runtime, so the values come back as TsMsgStorage rather than generic maps.
        Type type = new TypeToken<HashMap<String, TsMsgStorage>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public HashMap parseCartItemMap(String json){
        Type type = new TypeToken<HashMap<String, CartItem>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public Gson getGson() {
        return gson;
    }

    public HashMap parseIntegerMap(String json){
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public HashMap parseStringMap(String json){
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public HashMap parseQuantityUpdatedItemMap(String json){
        Type type = new TypeToken<HashMap<String, QuantityUpdatedItem>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public HashMap parseListMap(String json){
        // Each key maps to a whole list of ShadeStorage, not to a single object.
        Type type = new TypeToken<HashMap<String, List<ShadeStorage>>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public HashMap parseTradeSchemeOfferMap(String json){
        Type type = new TypeToken<HashMap<String, TradeSchemeOffer>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public String toJson(Object gsonObject){
        return gson.toJson(gsonObject);
    }
}
