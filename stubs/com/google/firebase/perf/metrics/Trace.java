// Stand-in for Firebase Performance's Trace: a named timer holding its metrics in memory.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startedAt = -1;
    private long stoppedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = System.nanoTime();
    }

    /**
     * Only the end time is noted; Firebase Performance uploads the trace when it stops.
     */
    public void stop() {
        if (startedAt >= 0 && stoppedAt < 0) {
            stoppedAt = System.nanoTime();
        }
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void incrementMetric(String metricName, long incrementBy) {
        metrics.merge(metricName, incrementBy, Long::sum);
    }
}
