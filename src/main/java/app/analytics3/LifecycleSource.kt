package app.analytics3

/** Where a logged UI lifecycle event comes from (Analytics.logUiEvent). */
enum class LifecycleSource {
    FRAGMENT,
    DEEPLINK
}
