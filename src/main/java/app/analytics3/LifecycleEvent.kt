package app.analytics3

/** The lifecycle step that Analytics.logUiEvent records; STARTED and STOPPED also become breadcrumbs. */
enum class LifecycleEvent {
    ATTACHED,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
    DETACHED,
    TRIGGERED,
    RECEIVED
}
