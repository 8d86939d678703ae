/*
 * Applies one observed value from the audio sheet to its views and player, with kind deciding how
 * the value is read: as a source path, as a delete signal, as record-length text, or as a state
 * number. The state branch sets a fixed set of view visibilities for each of the states 0, 1 and
 * 2, and leaves the views as they are for any other or null value.
 */
package app.chat.actions

import android.view.View
import android.webkit.URLUtil
import audio.player.AudioPlayerViewModel
import com.zomato.chatsdk.activities.AudioBottomSheetFragment

/**
 * Observer callbacks of [AudioBottomSheetFragment], selected by [kind]:
 * 0 sets the audio source, 1 deletes the recording, 2 shows the record length,
 * any other value applies the recording state to the views.
 */
class ChatWindowCallback(
    val activity: AudioBottomSheetFragment,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(o: Any?) {
        @Suppress("SwitchIntDef")
        when (kind) {
            0 -> {
                // o must be a non-null String here and in kind 2, or the cast throws.
                val path = o as String
                (activity.playerViewModel as AudioPlayerViewModel?)?.apply {
                    sourceUrl = path
                    // Only a non-network path is prepared right away; a network URL is not
                    // prepared here and instead sets playbackState to -2.
                    if (!URLUtil.isNetworkUrl(sourceUrl)) {
                        prepare(sourceUrl, false)
                    } else {
                        playbackState.value = -2
                    }
                }
            }

            1 -> {
                // The recorder is released and the state set to 0 before the event is tracked, and
                // updateMicLayout(false) runs even when there is no view model or repo.
                activity.viewModel?.repo?.let {
                    it.recorder?.release()
                    it.stateLiveData.value = 0
                    it.trackEvent("audio_recording_deleted")
                }
                activity.updateMicLayout(false)
            }

            2 -> {
                val path = o as String
                activity.recordLength?.text = path
            }

            else -> {
                // A null state matches no branch, so no view changes.
                val state = o as Int?
                @Suppress("SwitchIntDef")
                when (state) {
                    1 -> {
                        activity.recordLayout?.visibility = View.VISIBLE
                        activity.startText?.visibility = View.GONE
                        activity.micIcon?.visibility = View.VISIBLE
                        // The stop icon is shown only when one-tap recording is enabled; otherwise
                        // its visibility is left as it was.
                        if (activity.data?.shouldEnableOneTapRecord == true) activity.stopIcon?.visibility =
                            View.VISIBLE
                        activity.recordLength?.visibility = View.VISIBLE
                        activity.helpText?.visibility = View.VISIBLE
                        activity.playerRoot?.visibility = View.GONE
                        activity.exampleText?.visibility = View.VISIBLE
                        activity.submitButton?.visibility = View.GONE
                    }

                    // State 0 does not set startText itself; it calls updateRecordLayout and hides
                    // the length, stop, help and player views.
                    0 -> {
                        activity.recordLayout?.visibility = View.VISIBLE
                        activity.micIcon?.visibility = View.VISIBLE
                        activity.updateRecordLayout()
                        activity.recordLength?.visibility = View.GONE
                        activity.stopIcon?.visibility = View.GONE
                        activity.helpText?.visibility = View.GONE
                        activity.playerRoot?.visibility = View.GONE
                        activity.exampleText?.visibility = View.VISIBLE
                        activity.submitButton?.visibility = View.GONE
                    }

                    // State 2 is the only one that shows the player and the submit button, and it
                    // hides every recording view.
                    2 -> {
                        activity.recordLayout?.visibility = View.GONE
                        activity.micIcon?.visibility = View.GONE
                        activity.stopIcon?.visibility = View.GONE
                        activity.startText?.visibility = View.GONE
                        activity.recordLength?.visibility = View.GONE
                        activity.helpText?.visibility = View.GONE
                        activity.playerRoot?.visibility = View.VISIBLE
                        activity.exampleText?.visibility = View.GONE
                        activity.submitButton?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
