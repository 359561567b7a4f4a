/*
 * Shared, lazily built Gson whose deserializers are registered by type; the instance is rebuilt on
 * the next getGson after any registration. Register before RetrofitClient.initialize, since its
 * converter keeps the instance it was given then.
 */
package com.fsn.networking.gsonprovider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Gson that the API client parses with, holding the custom deserializers registered by type.
 */
public class GsonProvider {

    private static final Map<Type, Object> deserializers = new LinkedHashMap<>();
    private static Gson gson;

    public static synchronized void registerDeserializers(Map<? extends Type, ?> parsers) {
        if (parsers != null) {
            // A type registered again replaces its earlier adapter, since the map holds one entry
            // per type.
            deserializers.putAll(parsers);
            // Dropping the cached instance forces a rebuild with the new adapters; a null map
            // changes nothing.
            gson = null;
        }
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            for (Map.Entry<Type, Object> entry : deserializers.entrySet()) {
                builder.registerTypeAdapter(entry.getKey(), entry.getValue());
            }
            gson = builder.create();
        }
        return gson;
    }
}
