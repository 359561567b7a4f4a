/*
 * Merges common parameters into outgoing requests without overriding what a request already
 * carries: addParamsToUrl fills the query of GET requests, addParamsToBody fills the form or JSON
 * body of other methods, and the two append methods are aliases of these. Bodies are rebuilt
 * rather than edited, and a body that cannot be read as a form or a JSON object goes out
 * unchanged.
 */
package com.fsn.networking.util;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONObject;

/**
 * Adds parameters to a request: into the query of a GET request, or into the body of a request
 * that has one (the fields of a form body, the keys of a JSON body). Existing values are kept.
 */
public class NetworkRequestUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static HttpUrl addParamsToUrl(HttpUrl url, String method, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty() || !"GET".equalsIgnoreCase(method)) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Checked against the original URL, so an existing value wins: a query page=2 with
            // params page=1 and limit=20 becomes page=2&limit=20.
            if (url.queryParameter(param.getKey()) == null) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    public static RequestBody addParamsToBody(RequestBody body, String method, Map<String, String> params) {
        if (params == null || params.isEmpty() || "GET".equalsIgnoreCase(method) || "HEAD".equalsIgnoreCase(method)) {
            return body;
        }
        try {
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                FormBody.Builder builder = new FormBody.Builder();
                for (int i = 0; i < form.size(); i++) {
                    // Copying the already encoded name and value avoids encoding them a second
                    // time.
                    builder.addEncoded(form.encodedName(i), form.encodedValue(i));
                }
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // hasField compares decoded names exactly and case-sensitively, so a param
                    // whose name matches an existing field is skipped.
                    if (!hasField(form, param.getKey())) {
                        builder.add(param.getKey(), param.getValue());
                    }
                }
                return builder.build();
            }
            JSONObject json = new JSONObject();
            MediaType type = JSON;
            // A missing or empty body starts from an empty JSON object with the JSON type; a
            // length of -1 (unknown) is still read.
            if (body != null && body.contentLength() != 0) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                json = new JSONObject(buffer.readUtf8());
                if (body.contentType() != null) {
                    type = body.contentType();
                }
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (!json.has(param.getKey())) {
                    // Params go in as strings: a body {"a":1} with params a=2 and b=3 ends with a
                    // still 1 and b as "3".
                    json.put(param.getKey(), param.getValue());
                }
            }
            return RequestBody.create(json.toString(), type);
        } catch (Exception e) {
            // a body that is not JSON goes unchanged
            return body;
        }
    }

    private static boolean hasField(FormBody form, String name) {
        for (int i = 0; i < form.size(); i++) {
            if (form.name(i).equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static RequestBody appendBodyParams(RequestBody body, String method, Map<String, String> params) {
        return addParamsToBody(body, method, params);
    }

    public static HttpUrl appendQueryParams(HttpUrl url, String method, Map<String, String> params) {
        return addParamsToUrl(url, method, params);
    }
}
