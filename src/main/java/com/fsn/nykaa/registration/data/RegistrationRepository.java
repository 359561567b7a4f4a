package com.fsn.nykaa.registration.data;

import kotlin.coroutines.Continuation;

/**
 * Each method is a compiled suspending call. The return value is either the result or the
 * suspension marker, in which case $completion is resumed later.
 */
public interface RegistrationRepository {

    public Object fetchRegistrationDetails(Continuation $completion);

    /**
     * docType and docName are passed alongside the request body. Removal takes only a
     * DocRemoveRequest, not a docType.
     */
    public Object updateDocument(String docType, UpdateDocRequest updateDocRequest, String docName, Continuation $completion);

    public Object fetchDocument(String docType, Continuation $completion);

    public Object removeDocument(DocRemoveRequest docRemoveRequest, Continuation $completion);

    public Object saveGeneralInfo(GeneralInfoRequest generalInfoRequest, Continuation $completion);

    public Object saveBusinessInfo(BusinessInfoRequest businessInfoRequest, Continuation $completion);

    public Object saveShopAddressInfo(ShopAddressInfoRequest shopAddressInfoRequest, Continuation $completion);

}
