package app.snippet2

/** A view or popup that follows its screen's lifecycle through a PopupLifecycleRegistry. */
interface PopupLifecycle {
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}

/** A PopupLifecycle that ignores every event; views delegate to it and override what they need. */
class EmptyPopupLifecycle : PopupLifecycle {
    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
