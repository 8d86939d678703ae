/*
 * Turns each audio player UI state into changes on the chat activity's audio views, and sends an
 * analytics event for buffering, playing, paused and ended states. The collector keeps no state of
 * its own. On every emission it reads the activity's binding, its message list and its current
 * card index, so these must describe the card being played. After the per-state branch, every
 * emission also refreshes the time label and progress bar from that state's position and duration.
 */
package com.elsator.android.views.aiChat

import android.text.format.DateUtils
import android.view.View
import analytics4.AnalyticsLogger
import app.ui3.PlayerState
import app.ui3.PlayerViewModel.UiState
import com.elsator.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class AudioStateCollector(private val activity: AiCardStackChatActivity) :
  FlowCollector<UiState> {

  /**
   * The state branch runs first and the time and progress update runs after it, so the label and
   * bar are refreshed even for idle, ended or unrecognised states.
   */
  override suspend fun emit(value: UiState) {
    val playbackState = value.playbackState
    val duration = value.durationMs
    val position = value.positionMs
    when (playbackState) {
      PlayerState.STATE_IDLE -> {
        activity.binding.audioControls.visibility = View.GONE
        activity.binding.playAudioButton.visibility = View.VISIBLE
      }

      PlayerState.STATE_BUFFERING -> {
        // Each analytics event describes the current card: its query, its audio URL, the card
        // count, its index, and whether it is the last card. For example, index 2 of 3 cards gives
        // last_item true. The buffering, playing, paused and ended branches all index stackMessges
        // with currentIndex, so that index must be in range.
        val event = AnalyticsLogger.createEvent("elsator_ai")
        event.putParam("status", "card_screen_audio_buffering")
        event.putParam("query", activity.stackMessges[activity.currentIndex].query)
        event.putParam("uri", activity.stackMessges[activity.currentIndex].audioUrl)
        event.putParam("card_count", activity.stackMessges.size)
        event.putParam("index", activity.currentIndex)
        event.putParam("last_item", activity.currentIndex == activity.stackMessges.size - 1)
        event.send()
        // Shows the controls with the loader. The loader stays visible until a ready state with
        // isPlaying true hides it.
        activity.binding.audioControls.visibility = View.VISIBLE
        activity.binding.audioLoader.visibility = View.VISIBLE
      }

      PlayerState.STATE_READY -> {
        // A ready state splits on isPlaying: the icon is set to pause while playing and to play
        // otherwise.
        when (value.isPlaying) {
          true -> {
            val event = AnalyticsLogger.createEvent("elsator_ai")
            event.putParam("status", "card_screen_audio_playing")
            event.putParam("query", activity.stackMessges[activity.currentIndex].query)
            event.putParam("uri", activity.stackMessges[activity.currentIndex].audioUrl)
            event.putParam("card_count", activity.stackMessges.size)
            event.putParam("index", activity.currentIndex)
            event.putParam("last_item", activity.currentIndex == activity.stackMessges.size - 1)
            event.send()
            activity.binding.audioLoader.visibility = View.GONE
            activity.binding.playPauseIcon.setImageResource(
              com.elsator.android.R.drawable.media3_icon_pause
            )
          }

          else -> {
            val event = AnalyticsLogger.createEvent("elsator_ai")
            event.putParam("status", "card_screen_audio_paused")
            event.putParam("query", activity.stackMessges[activity.currentIndex].query)
            event.putParam("uri", activity.stackMessges[activity.currentIndex].audioUrl)
            event.putParam("card_count", activity.stackMessges.size)
            event.putParam("index", activity.currentIndex)
            event.putParam("last_item", activity.currentIndex == activity.stackMessges.size - 1)
            event.send()
            activity.binding.playPauseIcon.setImageResource(
              com.elsator.android.R.drawable.media3_icon_play
            )
          }
        }
      }

      PlayerState.STATE_ENDED -> {
        val event = AnalyticsLogger.createEvent("elsator_ai")
        event.putParam("status", "card_screen_audio_ended")
        event.putParam("query", activity.stackMessges[activity.currentIndex].query)
        event.putParam("uri", activity.stackMessges[activity.currentIndex].audioUrl)
        event.putParam("card_count", activity.stackMessges.size)
        event.putParam("index", activity.currentIndex)
        event.putParam("last_item", activity.currentIndex == activity.stackMessges.size - 1)
        event.send()
        // Ended returns to the same layout as idle, with the controls hidden and the play button
        // shown.
        activity.binding.audioControls.visibility = View.GONE
        activity.binding.playAudioButton.visibility = View.VISIBLE
      }

      else -> {
        // Any state not matched above is handled as an error: the layout resets as for idle and a
        // generic error toast is shown.
        activity.binding.audioControls.visibility = View.GONE
        activity.binding.playAudioButton.visibility = View.VISIBLE
        activity
          .showToast(activity.getString(com.elsator.android.R.string.something_went_wrong), 0)
      }
    }

    // Position and duration are in milliseconds. Integer division to whole seconds truncates, so
    // 65999 ms gives 65, which formats as 01:05.
    val positionString = DateUtils.formatElapsedTime(position / 1000)
    // A duration of zero or less prints --:-- in place of a time, while the position is still
    // formatted.
    val durationString = if (duration > 0) DateUtils.formatElapsedTime(
      duration / 1000
    ) else "--:--"
    activity.binding.audioTimeText.text = "$positionString / $durationString"
    // The progress bar is scaled in milliseconds directly. For example, a 180000 ms track gives
    // max 180000, and a position of 90000 fills it halfway.
    activity.binding.audioProgress.max = duration.toInt()
    activity.binding.audioProgress.progress = position.toInt()
  }
}
