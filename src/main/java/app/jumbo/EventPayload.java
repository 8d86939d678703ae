/*
 * Holds one cached event's JSON; when isPersisted is false, syncEvents writes the session id into
 * its header before upload.
 */
package app.jumbo;

import org.json.JSONObject;

public final class EventPayload {
    public final boolean isPersisted;
    public final JSONObject json;

    public EventPayload(JSONObject jSONObject, boolean z) {
        this.json = jSONObject;
        this.isPersisted = z;
    }
}
