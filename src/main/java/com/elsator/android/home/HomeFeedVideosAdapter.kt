/*
 * Epoxy controller for the horizontal video row. It holds five callbacks supplied by
 * HomeFeedVideosView, covering taps, video end, fullscreen, audio toggling and replay.
 */
package com.elsator.android.home

import androidx.media3.common.util.UnstableApi
import com.airbnb.epoxy.TypedEpoxyController
import home.StabilityMarker

/**
 * Media3 APIs marked unstable require an explicit opt-in, and HomeFeedVideosView carries the same
 * annotation in order to use this class.
 */
@UnstableApi
class HomeFeedVideosAdapter(
    private val clickListener: ((position: Int, data: Any, pause: Boolean) -> Unit),
    private val videoEndedListener: ((position: Int, data: Any) -> Unit),
    private val fullScreenClickListener: ((position: Int, data: Any) -> Unit),
    private val toggleAudioListener: ((isMuted: Boolean, position: Int, data: Any) -> Unit),
    private val replayListener: ((position: Int, data: Any) -> Unit),
    ) : TypedEpoxyController<StabilityMarker>() {

    override fun buildModels(data: StabilityMarker) {
        throw NullPointerException()
    }


}
