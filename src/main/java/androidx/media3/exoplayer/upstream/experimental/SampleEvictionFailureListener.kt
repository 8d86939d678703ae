/*
 * One object serves two unrelated callbacks: a bandwidth-sample eviction check that needs a Clock,
 * and a failed last-location request that needs a LastLocationListener. Each constructor stores
 * its own object in target, so only the callback that matches the constructor used may run. The
 * other callback's cast throws ClassCastException.
 */
package androidx.media3.exoplayer.upstream.experimental

import app.analytics3.Analytics
import androidx.media3.common.util.Clock
import com.google.android.gms.tasks.OnFailureListener
import app.chat.ui2.LocationUtils
import java.util.Deque

class SampleEvictionFailureListener :
    SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, OnFailureListener {
    @JvmField
    val startTime: Long

    // A Clock or a LastLocationListener, depending on the constructor used
    @JvmField
    val target: Any

    constructor(startTime: Long, clock: Clock) {
        this.startTime = startTime
        this.target = clock
    }

    constructor(locationUtils: LocationUtils.LastLocationListener, startTime: Long) {
        this.target = locationUtils
        this.startTime = startTime
    }

    override fun shouldEvictSample(samples: Deque<SlidingWeightedAverageBandwidthStatistic.Sample>): Boolean {
        val clock = this.target as Clock
        return SlidingWeightedAverageBandwidthStatistic.a(startTime, clock, samples)
    }

    override fun onFailure(exception: Exception) {
        val locationUtils = this.target as LocationUtils.LastLocationListener
        locationUtils.onLocationUnavailable()
        // time_taken is the milliseconds since startTime, which only holds if startTime was read
        // from System.currentTimeMillis. For example, a start of 1500 and an end of 4000 log
        // "2500".
        val endTime = System.currentTimeMillis()
        val eventProperties = HashMap<String, Any?>()
        eventProperties.put("time_taken", (endTime - startTime).toString())
        Analytics.Instance.logEvent("LOCATION_LAST_LOCATION_FETCH_FAILED", eventProperties)
    }
}
