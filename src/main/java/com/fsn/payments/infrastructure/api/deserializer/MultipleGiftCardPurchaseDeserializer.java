/*
 * Turns a gift-card purchase payload into a DeserializerApiBaseResponse that holds a list of
 * GiftCardPurchasedInfo. It accepts either a JSON array of cards or a single card object, and each
 * card is parsed by the Gson context that called this deserializer.
 */
package com.fsn.payments.infrastructure.api.deserializer;

import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the gift cards of a purchase whether the server sends one card or a list of them.
 */
public class MultipleGiftCardPurchaseDeserializer implements JsonDeserializer<DeserializerApiBaseResponse> {

    @Override
    public DeserializerApiBaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<GiftCardPurchasedInfo> cards = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                cards.add(context.deserialize(element, GiftCardPurchasedInfo.class));
            }
        } else if (json != null && json.isJsonObject()) {
            cards.add(context.deserialize(json, GiftCardPurchasedInfo.class));
        }
        // A null, JSON null or primitive payload matches neither branch and gives an empty list,
        // never null, while a single object gives a one-element list.
        return new DeserializerApiBaseResponse(cards);
    }
}
