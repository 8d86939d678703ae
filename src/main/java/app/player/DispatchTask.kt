/*
 * Runs one of several small deferred actions chosen by an integer task id, and holds the two
 * untyped arguments each action needs so that one zero-argument function type can carry any of
 * them. On invoke, the id selects a branch that casts arg1 and arg2 to that branch's types, so
 * each id must be paired with matching arguments or the cast throws ClassCastException. The
 * branches build a video controller, forward filter chip clicks, record finished network requests,
 * store DNS timing, toggle series playback, set ticket hints, report polling failures, wire a
 * header listener and read a stream chunk.
 */
package app.player

import android.content.Context
import app.analytics3.Analytics
import app.jumbo.JumboAppCommunicator
import app.diagnostics.BeaconEvent
import app.network.logging.NetworkMetricsRecorder
import app.network.logging.RequestResponseWrapper
import app.network3.NetworkUtils
import analytics4.AnalyticsLogger
import app.polling.LifecyclePoller
import app.series.SeriesFragment
import app.videoplayer.VideoPlaybackController
import app.viewbinding.FragmentSeriesBinding
import ui.snippet.header.HeaderSnippetView
import com.elsator.android.data.model.filters.ShowFilterModel
import com.elsator.android.search.filters.FilterChipsAdapter
import com.elsator.android.views.shows.filter_chips.ShowFilterChipsAdapter
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet
import com.zomato.commons.network.TagRegistry
import com.zomato.commons.network.TimingEventListener
import dns.DnsCacheEntry
import java.io.InputStream
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.chromium.net.RequestFinishedInfo
import search.SearchFilter

/**
 * The id is fixed at construction; ids 0 through 8 have their own branch, and every other value,
 * negative ones included, falls to the stream-reading branch.
 */
class DispatchTask(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val taskId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.taskId) {
            0 -> {
                val context: Context = arg1 as Context
                val view: ZomatoVideoPlayerView = arg2 as ZomatoVideoPlayerView
                // Passing the application context instead of the given one keeps the controller
                // from holding a short-lived context such as an Activity.
                val applicationContext: Context = context.applicationContext
                return VideoPlaybackController(applicationContext, view)
            }

            1 -> {
                val adapter: ShowFilterChipsAdapter = arg1 as ShowFilterChipsAdapter
                val model = arg2 as ShowFilterModel
                // Returns whatever the adapter's listener returns for this model; branch 3 does
                // the same for search filters.
                return adapter.onClickListener(model)
            }

            2 -> {
                // A null recorder makes this branch do nothing and return Unit.
                val recorder: NetworkMetricsRecorder? = arg1 as NetworkMetricsRecorder?
                val info = arg2 as RequestFinishedInfo
                if (recorder != null) {
                    val wrapper =
                        recorder.pendingRequests.remove(info.url) as RequestResponseWrapper?
                    if (wrapper != null) {
                        val request = wrapper.request
                        val response = wrapper.response
                        // The body text is taken once, so the same string goes to both
                        // recordMetrics calls, including the one in the outer catch.
                        val bodyText = response.body.toString()

                        try {
                            recorder.recordMetrics(info, request, response, bodyText, null)

                            try {
                                // No failure beacon is sent when the response succeeded with a
                                // body, or when the request went to a CDN host whatever its
                                // status; for example, a 404 or a 200 with a null body from a
                                // non-CDN host both fall through to the beacon.
                                if ((response.isSuccessful && response.body != null) || NetworkUtils.isCdnUrl(
                                        request.url.host
                                    )
                                ) {
                                    return Unit
                                }

                                val url = response.request.url.toString()
                                val statusCode = response.code.toString()
                                val errorMessage =
                                    wrapper.failedResponseReason ?: NetworkMetricsRecorder.readErrorMessage(response)

                                JumboAppCommunicator.sendCustomEvent(
                                    BeaconEvent.Builder().apply {
                                        eventName = "AppAPIFailure"; param1 = url; param2 = statusCode; param3 = errorMessage
                                    }.build()
                                )
                                return Unit
                            } catch (e: Exception) {
                                val logger = TagRegistry.logger
                                if (logger != null) {
                                    logger.logException(e)
                                }

                                return Unit
                            }
                        } catch (e: Exception) {
                            val logger = TagRegistry.logger
                            if (logger != null) {
                                logger.logException(e)
                            }

                            // Unknown-host and cancellation failures are logged but not recorded;
                            // any other exception triggers a second recordMetrics call with its
                            // simple class name, such as IOException, as the error.
                            if (e !is UnknownHostException && e !is CancellationException) {
                                val errorMessage = e.javaClass.simpleName
                                recorder.recordMetrics(info, request, response, bodyText, errorMessage)
                            }
                        }
                    }
                }

                return Unit
            }

            3 -> {
                val adapter: FilterChipsAdapter = arg1 as FilterChipsAdapter
                val filter: SearchFilter = arg2 as SearchFilter
                return adapter.onClickListener(filter)
            }

            4 -> {
                val listener = arg1 as TimingEventListener
                val addresses = arg2 as List<InetAddress>
                val now = System.currentTimeMillis()
                val timings = listener.timings
                val tag = listener.tag
                val entry = timings[tag]
                // The stored dnsTimeMs is read as the start of the lookup, so a start of 1000 and
                // a current time of 1045 give 45; with no entry for the tag, both sides are the
                // current time and the result is about zero.
                val elapsed =
                    now - (entry?.dnsTimeMs ?: System.currentTimeMillis())
                // Both branches store the elapsed time in place of the start value, together with
                // the first resolved address, so addresses must hold at least one entry.
                if (timings.containsKey(tag)) {
                    val existing = timings[tag]
                    if (existing != null) {
                        existing.dnsTimeMs = elapsed
                        existing.ipAddress = addresses[0].hostAddress
                    }
                } else {
                    val newEntry = DnsCacheEntry(
                        dnsTimeMs = elapsed,
                        ipAddress = addresses[0].hostAddress
                    )
                    timings[tag] = newEntry
                }

                return Unit
            }

            5 -> {
                val binding: FragmentSeriesBinding = arg1 as FragmentSeriesBinding
                val fragment: SeriesFragment = arg2 as SeriesFragment
                val playerView = binding.mPlayer
                val exoPlayer = playerView.player
                // A missing player counts as not playing, so a tap then calls play().
                val playing = exoPlayer?.isPlaying
                val isPlaying = playing ?: false
                if (!isPlaying) {
                    playerView.play()
                } else {
                    // The pause event is logged before the player is paused. When series or show
                    // is null, their id and slug params are sent as null.
                    val logger = AnalyticsLogger
                    val events = logger.createEvent("elsator_shorts")
                    events.putParam("status", "shorts_video_pause_clicked")
                    val series = fragment.series
                    events.putParam("series_id", series?.id)
                    events.putParam("series_slug", series?.slug)
                    val show = series?.show
                    events.putParam("show_id", show?.id)
                    events.putParam("show_slug", show?.slug)
                    events.putParam("source_screen", fragment.sourceScreen)
                    events.putParam("source_section", fragment.sourceSection)
                    events.send()
                    playerView.pause()
                }

                return Unit
            }

            6 -> {
                val snippet: BaseTicketInputSnippet = arg1 as BaseTicketInputSnippet
                val hint: String = arg2 as String
                val inputField = snippet.inputField
                // When the input field is missing, the hint is ignored.
                if (inputField != null) {
                    inputField.setHintTextInOneLine(hint)
                }

                return Unit
            }

            7 -> {
                val poller: LifecyclePoller<*> = arg1 as LifecyclePoller<*>
                val exception = arg2 as Exception?
                val listener = poller.listener
                // Nothing is logged or cleared when the poller has no listener; otherwise the
                // event carries the exception's text, or null when no exception was passed.
                if (listener != null) {
                    var errorText: String? = null
                    if (exception != null) {
                        errorText = exception.toString()
                    }

                    Analytics.logChatEvent("GET_MESSAGE_POLLING_FAILED", mapOf("message" to errorText))
                    val viewModel = listener.viewModel
                    viewModel.pollingHost = null
                }

                return Unit
            }

            8 -> {
                val headerView = arg1 as HeaderSnippetView
                val interaction = arg2 as HeaderSnippetView.InteractionListener?
                headerView.interaction = interaction
                return Unit
            }

            else -> {
                val stream = arg1 as InputStream
                val buffer = arg2 as ByteArray
                // read returns the byte count, or -1 at end of stream; for example, 100 bytes read
                // into an 8192-byte buffer yield a new 100-byte array, and the buffer itself can
                // be reused on the next call.
                val read = stream.read(buffer)
                var bytes: ByteArray? = null
                if (read >= 0) {
                    bytes = buffer.copyOf(read)
                } else {
                    // At end of stream the stream is closed and null is returned; a read of 0
                    // bytes returns an empty array instead.
                    stream.close()
                }
                return bytes
            }
        }
    }
}
