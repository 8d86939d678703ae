package app.analytics3

/** Keeps the last UI lifecycle state seen while a chat session is open. */
object SessionManager {
    var screenType: String? = null
        private set
    var screenEvent: String? = null
        private set

    fun setScreenState(uiType: String, uiEventType: String) {
        screenType = uiType
        screenEvent = uiEventType
    }
}
