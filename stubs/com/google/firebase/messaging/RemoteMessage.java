// Stand-in for Firebase Cloud Messaging's RemoteMessage: a sender, a data map and a priority.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final String from;
    private final Map<String, String> data;
    private final int priority;

    /**
     * Firebase's RemoteMessage has no such public constructor; a null data map throws here.
     */
    public RemoteMessage(String from, Map<String, String> data, int priority) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.priority = priority;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public int getPriority() {
        return priority;
    }
}
