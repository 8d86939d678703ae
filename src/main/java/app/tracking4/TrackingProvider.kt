package app.tracking4

import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * BaseTrackingData implements this and always reports tracking as enabled.
 */
interface TrackingProvider {

    /**
     * Returns The Tracking Data, or null.
     */
    val trackingData: List<TrackingData>?

    /**
     * Returns true if tracking is disabled, false otherwise.
     */
    val isTrackingDisabled: Boolean
}
