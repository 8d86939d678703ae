/*
 * Pairs a cached row's key, which sync uses to delete the row after upload, with its event
 * payload.
 */
package app.jumbo;

public final class CacheRecord<T> {
    public final String key;
    public final EventPayload payload;

    public CacheRecord(String str, EventPayload eventPayload) {
        this.key = str;
        this.payload = eventPayload;
    }
}
