/*
 * Declares the suspending calls that load registration details and that upload, fetch, remove and
 * save each registration section. Each method is a Kotlin suspend function seen from Java: it
 * takes a Continuation and returns Object, which holds either the result or the coroutine
 * suspension marker.
 */
package com.fsn.nykaa.registration.data;

import com.fsn.nykaa.registration.network.RegistrationModel;

import kotlin.coroutines.Continuation;

public interface RegistrationRepository {

    public Object fetchRegistrationDetails(Continuation<? super RegistrationModel> $completion);

    /**
     * docType and docName travel beside the request body rather than inside it.
     */
    public Object updateDocument(String docType, UpdateDocRequest updateDocRequest, String docName, Continuation<? super KycUpdateResponse> $completion);

    public Object fetchDocument(String docType, Continuation<? super PinCodeResponse> $completion);

    public Object removeDocument(DocRemoveRequest docRemoveRequest, Continuation<? super KycUpdateResponse> $completion);

    public Object saveGeneralInfo(GeneralInfoRequest generalInfoRequest, Continuation<? super KycUpdateResponse> $completion);

    public Object saveBusinessInfo(BusinessInfoRequest businessInfoRequest, Continuation<? super KycUpdateResponse> $completion);

    public Object saveShopAddressInfo(ShopAddressInfoRequest shopAddressInfoRequest, Continuation<? super KycUpdateResponse> $completion);

}
