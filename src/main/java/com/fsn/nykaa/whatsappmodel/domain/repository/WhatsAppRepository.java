package com.fsn.nykaa.whatsappmodel.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Repository interface for WhatsApp requests.
 */
public interface WhatsAppRepository {

    /**
     * Kotlin suspend functions as seen from Java; the Continuation receives the result.
     */
    Object postRequest(HashMap params, Continuation continuation);

    Object fetchRequest(HashMap requestParameters, Continuation continuation);


}
