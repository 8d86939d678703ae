package app.analytics3

import io.reactivex.subjects.PublishSubject

/** Hands UI lifecycle events (source name, event name) from Analytics.logUiEvent to subscribers. */
object AnalyticsEventBus {
    val events: PublishSubject<Pair<String, String>> = PublishSubject.create()

    fun sendEvent(uiType: String, uiEventType: String) {
        events.onNext(uiType to uiEventType)
    }
}
