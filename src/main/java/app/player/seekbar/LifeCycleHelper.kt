package app.player.seekbar

/**
 * The player view's lifecycle helper (PlayerPresenterFactory kind 0): resumes or releases the
 * player when the chat form using the view is updated or submitted.
 */
interface LifeCycleHelper {
    fun onResume()
    fun releasePlayer()
}
