package com.fsn.payments.infrastructure.api.response;

import java.util.List;

/**
 * The gift cards of a purchase, read from one card or a list of them.
 */
public class DeserializerApiBaseResponse {

    private List<GiftCardPurchasedInfo> giftCardPurchasedInfoList;

    public DeserializerApiBaseResponse(List<GiftCardPurchasedInfo> giftCardPurchasedInfoList) {
        this.giftCardPurchasedInfoList = giftCardPurchasedInfoList;
    }

    public List<GiftCardPurchasedInfo> getGiftCardPurchasedInfoList() {
        return giftCardPurchasedInfoList;
    }
}
