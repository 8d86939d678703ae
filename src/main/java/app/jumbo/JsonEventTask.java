/*
 * Builds a custom JSON payload from a beacon event and passes it to saveEvent under the string
 * jevent; any exception from building or saving is reported instead of thrown.
 */
package app.jumbo;

import app.diagnostics.BeaconEvent;

public final class JsonEventTask implements Runnable {
    public final BeaconEvent event;

    public JsonEventTask(BeaconEvent beaconEvent) {
        this.event = beaconEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            JumboAppCommunicator.saveEvent("jevent", "", JsonPayloadBuilder.buildCustomPayload(this.event));
        } catch (Exception e) {
            JumboAppCommunicator.reportException(e);
        }
    }
}
