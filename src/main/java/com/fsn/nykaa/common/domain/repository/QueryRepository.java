/*
 * Suspend-style read contract: query takes string params and a Continuation and completes with an
 * ApiResult of Object.
 */
package com.fsn.nykaa.common.domain.repository;

import com.fsn.nykaa.nykaa_networking.dto.ApiResult;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface QueryRepository {
    Object query(HashMap<String, String> params, Continuation<? super ApiResult<Object>> $completion);
}
