/*
 * Opens a series from the video player screen. Depending on the series' open value and on where
 * the request came from, it adds an info or intro fragment, or asks the VideoPlayerActivity to
 * open the series with its first media URL, and it logs analytics events. The constructor's
 * sourceScreen and sourceSection, when not null, replace the from and type values. openSeries and
 * openFallback are the only Navigator methods with a body; the others do nothing.
 */
package player.callbacks

import android.net.Uri
import android.util.Log

import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.videoplayer.VideoPlayerActivity

import analytics4.AnalyticsLogger
import analytics4.ContentStates

import app.model4.BottomNavTab
import app.rejection.SeriesInfoFragment
import app.series.intro.SeriesIntroFragment

class SeriesOpenListener(
    private val activity: VideoPlayerActivity,
    private val sourceScreen: String?,
    private val sourceSection: String?,
) : ContentStates.Navigator {
    override fun openSeries(
        series: Series,
        from: String,
        type: String,
        openIntro: Boolean,
    ) {
        // Nothing happens once the activity is finishing, so calls that arrive while it closes are
        // dropped.
        if (!activity.isFinishing) {
            val source = series.open
            // A series whose open value is changes_required, in any letter case, gets the info
            // fragment and sends no series_open event.
            if (source != null &&
                source.equals("changes_required", ignoreCase = true)
            ) {
                Log.d("openSeries", "-----1")
                // The fragment is added with a tag only and no container view id.
                activity.supportFragmentManager.beginTransaction().add(
                    SeriesInfoFragment.newInstance(
                        series, sourceScreen ?: from,
                        sourceSection ?: type
                    ), "f"
                ).commit()
            } else {
                // HLS URL of the first content unit, or null when there are no units or any step
                // is null; it is then passed on as an empty string.
                val hlsMediaUrl = series.contentUnits?.firstOrNull()?.content?.hlsMediaURL
                Log.d("openSeries", "-----2")

                // Sent before any lock check, so a locked series is still logged even though
                // nothing opens.
                AnalyticsLogger.createEvent("series_open")
                    .putParam("series_id", series.id)
                    .putParam("series_title", series.title)
                    .putParam("series_slug", series.slug)
                    .putParam("meta", series.meta)
                    .putParam("source_screen", sourceScreen ?: from)
                    .putParam("source_section", sourceSection ?: type)
                    .putParam("has_media_url", !hlsMediaUrl.isNullOrEmpty())
                    .send()

                // When no intro is shown, a notification open passes the raw from and type to the
                // activity, while the other path prefers the constructor's source values.
                if (from == "from_notification") {
                    Log.d("openSeries", "-----3")
                    if (openIntro) {
                        Log.d("openSeries", "-----4")
                        activity.supportFragmentManager.beginTransaction().add(
                            SeriesIntroFragment.newInstance(
                                sourceScreen ?: from, sourceSection ?: type, series
                            ), "k"
                        ).commit()
                    } else {
                        Log.d("openSeries", "-----5")
                        // A locked series opens nothing and shows nothing in its place.
                        if (!series.isSeriesLocked) {
                            activity.openSeries(
                                series,
                                from,
                                type,
                                mediaUrl = hlsMediaUrl.orEmpty()
                            )
                        }
                    }
                } else {
                    if (!series.isSeriesLocked) {
                        activity.openSeries(
                            series,
                            sourceScreen ?: from,
                            sourceSection ?: type,
                            mediaUrl = hlsMediaUrl.orEmpty()
                        )
                    }
                }
            }
        }
    }

    override fun openShow(show: Show, source: String) {}
    override fun openCategory(slug: String, from: String, type: String) {}
    override fun openUnit(slug: String, from: String, type: String) {}
    override fun openProfile(userId: Int, from: String, type: String) {}
    override fun openTracks(value: String) {}
    override fun openPayment(gateway: String, extra: String?, from: String, type: String) {}
    override fun openNativePayment(userId: Int?, plan: String?, from: String, type: String) {}
    override fun openMySubscriptions(from: String, type: String) {}
    override fun openSupportChat(from: String, type: String) {}
    override fun openRenewal(from: String, type: String) {}
    override fun openWebView(url: String, from: String, type: String) {}
    override fun openExternalLink(url: String, from: String, type: String) {}
    override fun openFreshchatBot(from: String, type: String) {}
    override fun openFollowers(query: String) {}
    override fun openTab(tab: BottomNavTab, from: String, type: String) {}
    override fun openPremium(uri: Uri, source: String, name: String) {}
    override fun openRestart(uri: String) {}

    override fun openFallback(
        uri: String,
        pathType: String,
        from: String,
        notificationId: Int?,
        type: String
    ) {
        // Sends the same fixed message on every call, with the given uri, source screen, section
        // and notification id.
        AnalyticsLogger.createEvent("deeplink_open_failed").apply {
            putParam("uri", uri)
            putParam("message", "uri path segments empty or null")
            putParam("source_screen", from)
            putParam("notification_id", notificationId)
            putParam("source_section", type)
        }.send()
    }
}
