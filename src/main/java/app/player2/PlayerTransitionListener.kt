/*
 * Reacts to MotionLayout transitions of the player screen by reading and changing state on the
 * PlayerFragment it is given. While a transition moves, a one-time setup runs, guarded by the
 * fragment's transitionHandled flag. onTransitionCompleted clears that flag, so the next
 * transition runs the setup again. On completion each end state sends its own series event and
 * sets which containers, titles and icons show. Every state then hides the player controls, sets
 * refreshing from the pip setting and playback, and lets the list lay out again.
 */
package app.player2

import app.analytics2.AppUtils2
import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.PlaybackState

class PlayerTransitionListener(private val fragment: PlayerFragment) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // Only a transition heading to pip_state acts at its start, updating the mini player
        // before the move; other targets do nothing here.
        when (endId) {
            R.id.pip_state -> {
                fragment.updateMiniPlayer()
            }
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // onTransitionChange fires for each progress step, and the flag limits this block to the
        // first step of a transition until onTransitionCompleted resets it.
        if (!fragment.transitionHandled) {
            fragment.binding.playerView.hideControls()
            fragment.transitionHandled = true
            fragment.homeScreenView?.setRefreshing(false)
            if (fragment.binding.lottieAnimationView.visibility == View.VISIBLE) {
                fragment.binding.lottieAnimationView.cancelAnimation()
                fragment.binding.lottieAnimationView.visibility = View.GONE
            }
            // Direction -1 asks whether the list can still scroll up, so the smooth scroll runs
            // only when the list is not already at the top.
            if (fragment.binding.recyclerView.canScrollVertically(-1)) {
                // not at the top
                Log.d("canScrollVertically", "scroll to 0")
                fragment.binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        // hide the texts of the shown layout
        if (
            fragment.viewModel?.isLoading?.value == true &&
            fragment.binding.includedLayoutTwo.root.visibility == View.VISIBLE &&
            fragment.binding.includedLayoutTwo.titleView.visibility == View.VISIBLE
        ) {
            fragment.binding.includedLayoutTwo.countText.visibility = View.INVISIBLE
            fragment.binding.includedLayoutTwo.titleView.visibility = View.INVISIBLE
            // While isNearEnd is true, the base_state completion below skips its near-end step
            // that would show includedLayoutTwo.
            fragment.isNearEnd = true
        }

    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // The dialog is dismissed and cleared and the flag reset before the state switch,
        // whichever state was reached.
        fragment.dialog?.dismiss()
        fragment.dialog = null
        fragment.transitionHandled = false
        fragment.resetPlayerState()
        when (currentId) {
            R.id.base_state -> {
                // series is force-unwrapped in the base, pip, bottom player and landscape
                // branches, so it must be non-null when any of those states completes.
                fragment.buildSeriesEvent(fragment.series!!, "normal_player_viewed").send()

                fragment.showExpandedContent()
                fragment.homeScreenView?.setEmptyStateVisible(true)
                fragment.binding.contentContainer.visibility = View.VISIBLE
                fragment.binding.infoContainer.visibility = View.GONE
                if (fragment.shouldShowSubtitle(
                        AppUtils2.lastSyncTime,
                        fragment.isTitleEnabled
                    )
                ) {
                    fragment.binding.titleText.visibility = View.VISIBLE
                }
                // List layout stays suppressed while the base state is set up and is released at
                // the end of this method, after the when block.
                fragment.binding.recyclerView.suppressLayout(true)
                fragment.updateControls()

                // less than ten seconds of the video left
                if (
                    fragment.viewModel?.isLoading?.value == true &&
                    !fragment.isNearEnd &&
                    fragment.currentVideo?.duration?.let { start ->
                        val end = (fragment.binding.playerView.getPlayerCurrentPosition() / 1000)
                        // With duration 120 and a position of 115000, end is 115 and diff is 5,
                        // which is under 10. A null duration never passes.
                        val diff = (start - end)
                        diff < 10
                    } == true
                ) {
                    // This runs only while loading, when isNearEnd is not set, and when duration
                    // minus the position divided by 1000 is under ten. The layout root is shown
                    // with its texts kept invisible.
                    fragment.binding.includedLayoutTwo.root.visibility = View.VISIBLE
                    fragment.binding.includedLayoutTwo.countText.visibility = View.INVISIBLE
                    fragment.binding.includedLayoutTwo.titleView.visibility = View.INVISIBLE
                }
            }

            R.id.pip_state -> {
                fragment.buildSeriesEvent(fragment.series!!, "pip_viewed").send()
                fragment.logTransition("pip state")
                fragment.binding.contentContainer.visibility = View.GONE
                fragment.binding.titleText.visibility = View.GONE
                PlayerFragment.logVisibility("ontransition completed pip state", false)
                // A null adapter or item list counts as zero, so the jump to the top runs only
                // when the list has items.
                val size = fragment.similarAdapter?.items?.size ?: 0
                if (size > 0) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
                fragment.updateMiniPlayer()
            }

            R.id.bottom_player_state -> {
                fragment.logTransition("transition bottomplayerstate")
                fragment.buildSeriesEvent(fragment.series!!, "bottom_player_viewed").send()
                fragment.homeScreenView?.setEmptyStateVisible(false)
                fragment.binding.contentContainer.visibility = View.GONE
                fragment.binding.titleText.visibility = View.GONE
                PlayerFragment.logVisibility("ontransition completed bottom palyer state", false)
                val size = fragment.similarAdapter?.items?.size ?: 0
                if (size > 0) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
                fragment.updateMiniPlayer()
                // The bottom player hides two icons and sets three others to the same _32sdp
                // square.
                fragment.binding.iconSeven.visibility = View.GONE
                fragment.binding.iconEleven.visibility = View.GONE
                fragment.binding.iconNine.layoutParams.apply {
                    width = fragment.resources.getDimensionPixelSize(R.dimen._32sdp)
                    height = fragment.resources.getDimensionPixelSize(R.dimen._32sdp)
                }

                fragment.binding.iconFour.layoutParams.apply {
                    width = fragment.resources.getDimensionPixelSize(R.dimen._32sdp)
                    height = fragment.resources.getDimensionPixelSize(R.dimen._32sdp)
                }

                fragment.binding.iconFourteen.layoutParams.apply {
                    width = fragment.resources.getDimensionPixelSize(R.dimen._32sdp)
                    height = fragment.resources.getDimensionPixelSize(R.dimen._32sdp)
                }
            }

            R.id.landscape_state -> {
                fragment.buildSeriesEvent(fragment.series!!, "landscape_player_viewed").send()
                fragment.similarAdapter?.let {
                    // Landscape only sends its event and asks the adapter to rebind the item at
                    // allSeriesPosition with a PlaybackState.Playing payload.
                    it.notifyItemChanged(it.allSeriesPosition, PlaybackState.Playing())
                }
            }

            else -> {
                // Any other end state gets the base setup without the event, the info container
                // change, the list suppression or the near-end check.
                fragment.showExpandedContent()
                fragment.homeScreenView?.setEmptyStateVisible(true)
                fragment.binding.contentContainer.visibility = View.VISIBLE
                if (fragment.shouldShowSubtitle(
                        AppUtils2.lastSyncTime,
                        fragment.isTitleEnabled
                    )
                ) {
                    fragment.binding.titleText.visibility = View.VISIBLE
                }
                fragment.updateControls()
            }
        }

        // This and the steps below run after every completed transition, whatever the end state.
        fragment.binding.playerView.hideControls()

        fragment.homeScreenView?.let {
            // Refreshing is on only when the config allows pip and the player is playing; a null
            // config turns it off.
            it.setRefreshing(
                fragment.config?.isPipAllowed == true &&
                        fragment.binding.playerView.isPlaying()
            )
        }
        // Releases the suppression set in base_state; the call also runs for every other state.
        fragment.binding.recyclerView.suppressLayout(false)
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
    }
}
