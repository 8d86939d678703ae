// Stand-in for Firebase Performance's Trace (firebase-perf is not served by Maven Central):
// called members only. Keeps its start/stop times, attributes and metrics in memory.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMs = -1;
    private long stopMs = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startMs < 0) startMs = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startMs >= 0 && stopMs < 0) stopMs = SystemClock.elapsedRealtime();
    }

    /** Milliseconds between start and stop, or -1 while not both have run. */
    public synchronized long getDurationMs() {
        return startMs >= 0 && stopMs >= 0 ? stopMs - startMs : -1;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long old = metrics.get(metricName);
        metrics.put(metricName, (old == null ? 0 : old) + incrementBy);
    }

    public synchronized long getLongMetric(String metricName) {
        Long v = metrics.get(metricName);
        return v == null ? 0 : v;
    }
}
