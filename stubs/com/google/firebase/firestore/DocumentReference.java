// Stand-in for Firestore's document reference: fields kept in memory, listeners told of every change.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {

    private Map<String, Object> fields;
    private final List<EventListener<DocumentSnapshot>> listeners = new ArrayList<>();

    DocumentReference() {
    }

    public synchronized ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        listeners.add(listener);
        listener.onEvent(snapshot(), null);
        return () -> {
            synchronized (DocumentReference.this) {
                listeners.remove(listener);
            }
        };
    }

    /** Reads the document once: a snapshot of its fields now (a missing document does not exist). */
    public synchronized Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /**
     * Updates dotted field paths ("a.b.c") of an existing document; an increment adds to the
     * number there. A missing document fails the task, as in Firestore.
     */
    public synchronized Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (fields == null) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: no document to update"));
        }
        apply(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            apply((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        DocumentSnapshot snapshot = snapshot();
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(listeners)) {
            listener.onEvent(snapshot, null);
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private void apply(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> map = fields;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = map.get(parts[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                map.put(parts[i], child);
            }
            map = (Map<String, Object>) child;
        }
        String last = parts[parts.length - 1];
        if (value instanceof FieldValue) {
            Object current = map.get(last);
            long base = current instanceof Number ? ((Number) current).longValue() : 0L;
            map.put(last, base + ((FieldValue) value).increment);
        } else {
            map.put(last, value);
        }
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(fields == null ? null : new HashMap<>(fields));
    }
}
