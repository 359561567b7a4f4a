/*
 * Captures List<Object> as a runtime type so Gson parses into an untyped list.
 */
package com.fsn.nykaa.ndnsdk_wrapper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListTypeToken extends TypeToken<List<Object>> {
}
