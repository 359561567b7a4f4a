package com.fsn.nykaa.profile.delete.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend call taking its request parameters as a string map.
 */
public interface ProfileDeleteRepository {

    Object cancelDeletion(HashMap<String, String> hashMap, Continuation continuation);

    Object confirmDeletion(HashMap<String, String> hashMap, Continuation continuation);

    Object fetchDeletionReasons(HashMap<String, String> hashMap, Continuation continuation);

    Object requestDeletion(HashMap<String, String> hashMap, Continuation continuation);
}
