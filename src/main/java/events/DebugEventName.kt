package events

import app.diagnostics.AppDebugEventsTracking

/** Names of the app debug events (AppDebugEventsTracking.eventName). */
enum class DebugEventName : AppDebugEventsTracking.EventNameSource {
    API_CURL,
    API_ACTION_DATA_EMPTY_PARAMS;

    override val eventName: String
        get() = name
}
