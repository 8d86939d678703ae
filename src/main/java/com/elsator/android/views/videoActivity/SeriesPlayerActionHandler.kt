/*
 * Applies Rx player actions to a SeriesPlayerFragmentV2. invoke moves onto the activity's UI
 * thread and posts the action again with a 200 ms delay, after which handlePlayerAction switches
 * on its event type. Notification events rewind, forward or change video. Picture-in-picture
 * events move the root motion layout between pip_state and base_state. PiP play and pause drive
 * the player and send a series_actions analytics event. All state is read from and written to the
 * fragment and its binding. The PiP branches check that the fragment is added, and the PiP next,
 * previous, play and pause branches require a visible video container.
 */
package com.elsator.android.views.videoActivity

import android.os.Handler
import android.util.Log
import android.view.View
import com.elsator.android.R
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxEvent.Action

/**
 * Implementing (Action) -> Unit lets an instance be passed wherever a plain Action callback is
 * expected.
 */
class SeriesPlayerActionHandler(
    private val fragment: SeriesPlayerFragmentV2
) : (Action) -> Unit
{
    companion object
    {
        // The no-argument Handler binds to the calling thread's looper. Because invoke calls this
        // inside runOnUiThread, the delayed work also runs on the main thread.
        private fun dispatchActionDelayed(
            action: Action,
            fragment: SeriesPlayerFragmentV2
        )
        {
            // The fragment can detach during the 200 ms wait, which is why several branches
            // recheck fragment state when they run.
            Handler().postDelayed({ handlePlayerAction(action, fragment) }, 200)
        }

        private fun handlePlayerAction(
            action: Action,
            fragment: SeriesPlayerFragmentV2
        )
        {
            // Event types with no matching branch fall into else and change nothing.
            when (action.eventType)
            {
                // The four notification branches call the fragment directly, without checking
                // isAdded or container visibility.
                RxEventType.MEDIA_REWIND_5_SEC ->
                {
                    fragment.rewind("notification_rewind_clicked")
                }
                RxEventType.MEDIA_FORWARD_5_SEC ->
                {
                    fragment.forward("notification_forward_clicked")
                }
                RxEventType.MEDIA_NEXT           ->
                {
                    fragment.nextVideo("notification_next_clicked")
                }
                RxEventType.MEDIA_PREV           ->
                {
                    fragment.prevVideo("notification_prev_clicked")
                }
                RxEventType.FOLLOW_UNFOLLOW      ->
                {
                    val size = action.items.size
                }

                RxEventType.FEEDBACK_SUBMITTED   ->
                {
                    val size = action.items.size
                }

                // All four conditions must hold; otherwise the event changes nothing.
                RxEventType.PICTURE_IN_PICTURE_MODE ->
                {
                    val userConfig = fragment.userConfig
                    if (fragment.isAdded
                        && userConfig != null
                        && userConfig.isPipAllowed
                        && fragment.isCurrentItemInRange())
                    {
                        // This needs a non-empty items list whose first element is a Boolean; any
                        // other content makes the cast or index throw. A value of true enters PiP
                        // and false returns to base_state.
                        val pipState = action.items[0] as Boolean
                        if (pipState)
                        {
                            fragment.binding.mPlayer.hideControls()
                            // The layout's state before the switch is stored in
                            // fragment.currentState before moving to pip_state.
                            fragment.currentState =
                                fragment.getMotionLayoutCurrentState()
                            fragment.binding.rootContainer
                                .transitionToState(R.id.pip_state)
                            fragment.binding.mPlayer.play()
                        } else
                        {
                            fragment.binding.rootContainer.transitionToState(R.id.base_state)
                        }
                        // Both replay icons are hidden whether PiP was entered or left.
                        fragment.binding.ivReplay.visibility = View.GONE
                        fragment.binding.ivReplayBottom.visibility = View.GONE
                    }
                }

                RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED ->
                {
                    // Closing PiP restores base_state, shows the banner, autoplay and top
                    // controls, and pauses the player.
                    if (fragment.isAdded)
                    {
                        fragment.binding.rootContainer
                            .transitionToState(R.id.base_state)

                        fragment.binding.bannerCont.visibility =
                            View.VISIBLE
                        fragment.updateautoplayvisibility(true,
                            "RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED")

                        fragment.binding.topControlsCont.visibility =
                            View.VISIBLE
                        fragment.binding.mPlayer.pause(true)
                    }
                }

                RxEventType.NEXT_VIDEO                     ->
                {
                    // If the video container is hidden, the event is dropped silently; the same
                    // rule applies to PREV, PLAY and PAUSE below.
                    if (fragment.binding.videoContainer.visibility ==
                        View.VISIBLE)
                    {
                        Log.d("NEXT_VIDEO", "------1")
                        fragment.nextVideo("pip_next_video_clicked")
                    }
                }

                RxEventType.PREV_VIDEO                     ->
                {
                    if (fragment.binding.videoContainer.visibility ==
                        View.VISIBLE)
                    {
                        fragment.prevVideo("pip_prev_video_clicked")
                    }
                }

                RxEventType.PLAY_VIDEO                     ->
                {
                    if (fragment.binding.videoContainer.visibility ==
                        View.VISIBLE)
                    {
                        fragment.binding.mPlayer.play(false)
                        // Properties whose source is null, such as a missing series, video or
                        // show, are passed as null through the safe calls.
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", fragment.series?.id)
                            .addProperty("video_id", fragment.videoItem?.id)
                            .addProperty("is_curated_series",
                                fragment.series?.isCuratedSeries)
                            .addProperty("source_screen",
                                fragment.sourceScreen)
                            .addProperty("source_section",
                                fragment.sourceSection)
                            .addProperty("search_query", fragment.searchQuery)
                            .addProperty("status", "pip_play_clicked")
                            .addProperty("auto_play_type",
                                fragment.autoPlayType)
                            .addProperty("show_slug",
                                fragment.show?.slug)
                            .addProperty("is_locked",
                                fragment.series?.isLocked)
                            .send()
                    }
                }

                RxEventType.PAUSE_VIDEO                    ->
                {
                    if (fragment.binding.videoContainer.visibility ==
                        View.VISIBLE)
                    {
                        fragment.binding.mPlayer.pause(true)
                        // This mirrors the PLAY_VIDEO event; only the status value differs.
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", fragment.series?.id)
                            .addProperty("video_id", fragment.videoItem?.id)
                            .addProperty("is_curated_series",
                                fragment.series?.isCuratedSeries)
                            .addProperty("source_screen",
                                fragment.sourceScreen)
                            .addProperty("source_section",
                                fragment.sourceSection)
                            .addProperty("search_query", fragment.searchQuery)
                            .addProperty("status", "pip_pause_clicked")
                            .addProperty("auto_play_type",
                                fragment.autoPlayType)
                            .addProperty("show_slug",
                                fragment.show?.slug)
                            .addProperty("is_locked",
                                fragment.series?.isLocked)
                            .send()
                    }
                }
                else                                       ->
                {
                    // other events are ignored
                }
            }
        }
    }

    // When fragment.activity is null, runOnUiThread is never reached and the action is dropped
    // entirely.
    override fun invoke(action: Action)
    {
        fragment.activity?.runOnUiThread { dispatchActionDelayed(action, fragment) }
    }
}
