package app.rating2

import app.tracking4.BaseTrackingData
import com.zomato.ui.atomiclib.snippets.RatingSwitcher

/** Tracking data for a RatingSwitcher tap: kind 0 the track, kind 1 the bottom button. */
class ThumbClickListener(
    private val switcher: RatingSwitcher,
    private val kind: Int
) : () -> BaseTrackingData? {
    override fun invoke(): BaseTrackingData? = switcher.clickTrackingData(kind)
}
