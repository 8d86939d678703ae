/*
 * Contract for publishing a named JSON event with two optional string arguments.
 */
package app.auth4

import org.json.JSONObject

interface EventSink {
    fun pushEvent(name: String, payload: JSONObject, state: String? = null, stateManager: String? = null)
}
