package app.snippet2

/** Passes its owner's lifecycle events on to the PopupLifecycle listeners added to it. */
interface PopupLifecycleRegistry {
    fun addListener(listener: PopupLifecycle)
}
