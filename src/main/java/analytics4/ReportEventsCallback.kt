/*
 * When the report succeeds, deletes the reported events from the local store. When it fails, tells
 * the sync listener and keeps the events.
 */
package analytics4

import auth.ApiCallback
import retrofit2.Response

class ReportEventsCallback(private val events: List<*>) : ApiCallback<Response<Any>>() {
    override fun onSuccess(tResponse: Response<Any>) {
        HomeDataStore.eventStore.replaceDataEvents(events)
    }
    override fun onFailure(code: Int, message: String) {
        HomeDataStore.syncListener.onSyncFailed()
    }
}
