// Stand-in for Firestore's document snapshot: a copy of the document's fields when it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        // Any non-null value comes back as its toString; Firestore throws when the field is not a
        // string.
        return value == null ? null : value.toString();
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    public Boolean getBoolean(String field) {
        Object value = data == null ? null : data.get(field);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
