package com.elsator.android.manager

import com.elsator.android.views.videoActivity.VideosContainerFragment

/**
 * Adds the series player's autoplay type to its analytics events, as the series player fragments
 * send it under "auto_play_type".
 */
object AutoPlayEvents {

    fun addAutoPlayType(fragment: VideosContainerFragment, builder: EventsManager.EventBuilder, key: String): EventsManager.EventBuilder =
        builder.addProperty(key, fragment.autoPlayType)
}
