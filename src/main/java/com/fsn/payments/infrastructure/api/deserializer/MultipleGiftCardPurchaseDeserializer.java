package com.fsn.payments.infrastructure.api.deserializer;

public class MultipleGiftCardPurchaseDeserializer {
}
