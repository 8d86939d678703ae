/*
 * Reports one-time watch-time milestones: when the stored viewed-seconds count is nonzero and
 * dayElapsedSinceUserTime reads false, it takes the total returned by incrementRefreshHomeCount
 * and checks it against four ascending thresholds. A threshold that is reached and whose stored
 * sent-flag is not yet set produces an AnalyticsLogger event, writes that flag through
 * putConfigValue, then logs the same event to the fragment's appsFlyerTracker. All state is in the
 * UserPrefsStore from ElsatorApplication, read with first() on its flows.
 */
package app.player2

import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsLogger
import app.preferences.UserPrefsStore
import app.shows.AppDispatchers
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The viewModel field holds a PlayerFragment; its series id and appsFlyerTracker supply the event
 * parameters and the second log destination.
 */
class WatchTimeReporter(
    private val viewModel: PlayerFragment,
    private val startPosition: Long
) {
    suspend fun reportWatchTime() {
        viewModel.viewModel?.run {
            viewModelScope.launch(AppDispatchers.defaultDispatcher) {
            }
        }
        // first() takes only the current value of the flow; a zero count skips all reporting.
        val watched = ElsatorApplication.getInstance()
            .getUserPrefsStore().totalVideoViewedSeconds.first()
        if (watched.toInt() != 0){
            val finished = ElsatorApplication.getInstance()
                .getUserPrefsStore().dayElapsedSinceUserTime.first()

            // Reporting continues only while dayElapsedSinceUserTime reads false.
            if (!finished){
                // This call runs only after both guards pass, and its result is the single total
                // compared against every threshold below.
                val totalDuration = ElsatorApplication.getInstance()
                    .getUserPrefsStore().incrementRefreshHomeCount()
                //track 5 min viewed
                if (totalDuration >= 5 * 60) {
                    // A null flag counts as not sent, so the event fires.
                    val isEventSent =
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .observeKey(UserPrefsStore.is5MinViewedEventSentName)
                            .first() ?: false
                    if (!isEventSent) {
                        AnalyticsLogger
                            .createEvent("five_min_viewed")
                            .putParam("series_id", viewModel.series?.id)
                            .putParam("total_duration", totalDuration)
                            .send()
                        // The flag is written after the analytics send and before the tracker log;
                        // later calls that read it as true skip this event.
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .putConfigValue(UserPrefsStore.is5MinViewedEventSentName)

                        // Same event name and parameters as the analytics event; a null series id
                        // is passed through unchanged.
                        viewModel.appsFlyerTracker.logEvent("five_min_viewed", mapOf(
                            "series_id" to viewModel.series?.id,
                            "total_duration" to totalDuration
                        ))
                    }
                }

                //track more than 10 mins viewed
                //meaning more than 10m time spend by any id might be more than one series
                if (totalDuration >= 10 * 60) {
                    // The thresholds are separate ifs rather than else-if, so a total of 700
                    // passes the 300 and 600 checks but not 900, and one call can fire two events.
                    val isEventSent =
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .observeKey(UserPrefsStore.isTimeSpentEventSentName)
                            .first() ?: false
                    if (!isEventSent) {
                        AnalyticsLogger
                            .createEvent("p0_time_limit_crossed")
                            .putParam("series_id", viewModel.series?.id)
                            .putParam("total_duration", totalDuration)
                            .send()
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .putConfigValue(UserPrefsStore.isTimeSpentEventSentName)
                        viewModel.appsFlyerTracker.logEvent("p0_time_limit_crossed", mapOf(
                            "series_id" to viewModel.series?.id,
                            "total_duration" to totalDuration
                        ))
                        // Only this milestone also logs af_level_achieved, with the id under
                        // af_content_id instead of series_id.
                        viewModel.appsFlyerTracker.logEvent("af_level_achieved", mapOf(
                            "af_content_id" to viewModel.series?.id,
                            "total_duration" to totalDuration
                        ))
                    }
                }


                //track 15 mins viewed
                if (totalDuration >= 15 * 60) {
                    // Each milestone reads its own flag key, so sending one never suppresses
                    // another.
                    val isEventSent =
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .observeKey(UserPrefsStore.is15MinViewedEventSentName)
                            .first() ?: false
                    if (!isEventSent) {
                        AnalyticsLogger
                            .createEvent("fifteen_min_viewed")
                            .putParam("series_id", viewModel.series?.id)
                            .putParam("total_duration", totalDuration)
                            .send()
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .putConfigValue(UserPrefsStore.is15MinViewedEventSentName)
                        viewModel.appsFlyerTracker.logEvent("fifteen_min_viewed", mapOf(
                            "series_id" to viewModel.series?.id,
                            "total_duration" to totalDuration
                        ))
                    }
                }

                // The last threshold, 1200, follows the same read, send, flag and log order.
                if (totalDuration >= 20 * 60) {
                    val isEventSent =
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .observeKey(UserPrefsStore.is20MinViewedEventSentName)
                            .first() ?: false
                    if (!isEventSent) {
                        AnalyticsLogger
                            .createEvent("twenty_min_viewed")
                            .putParam("series_id", viewModel.series?.id)
                            .putParam("total_duration", totalDuration)
                            .send()
                        ElsatorApplication.getInstance().getUserPrefsStore()
                            .putConfigValue(UserPrefsStore.is20MinViewedEventSentName)
                        viewModel.appsFlyerTracker.logEvent("twenty_min_viewed", mapOf(
                            "series_id" to viewModel.series?.id,
                            "total_duration" to totalDuration
                        ))
                    }
                }
            }
        }
    }
}
