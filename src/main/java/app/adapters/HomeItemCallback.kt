/*
 * A two-argument callback that does one of three jobs, chosen by kind. It can send an
 * exclusive-series episode click to a click handler along with an analytics event. It can forward
 * a similar-series click to a CommonItemAdapter listener. Otherwise it finishes an access-token
 * renewal for a pending OkHttp request. The three Any? fields change meaning with kind and are
 * cast in invoke, so each kind needs matching objects. On the token path a CountDownLatch is
 * released once the Authorization header is set, or passed to FirebaseTokenListener when the
 * refresh token is rejected.
 */
package app.adapters

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import auth.FirebaseTokenListener
import app.home.sections.ExclusiveSeriesViewHolder
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.CommonItemAdapter
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import java.net.HttpURLConnection
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class HomeItemCallback : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 0 and 1 handle clicks, and any other value takes the
     * token-renewal path.
     */
    val kind: Int
    val target: Any?
    val holderOrLatch: Any?
    val itemOrRequest: Any?

    constructor(
        target: CommonItemAdapter,
        holderOrLatch: AutoScrollViewHolder,
        itemOrRequest: HomeDataItem
    ) {
        // This constructor always builds the similar-series click path.
        this.kind = 1
        this.target = target
        this.holderOrLatch = holderOrLatch
        this.itemOrRequest = itemOrRequest
    }

    /**
     * General constructor; the objects must suit kind, because invoke casts them and a mismatch
     * throws ClassCastException.
     */
    constructor(
        target: Any?,
        itemOrRequest: Any?,
        kind: Int,
        holderOrLatch: Any?
    ) {
        this.kind = kind
        this.target = target
        this.itemOrRequest = itemOrRequest
        this.holderOrLatch = holderOrLatch
    }

    override fun invoke(first: Any?, second: Any?) {
        when (this.kind) {
            0 -> {
                val adapter = target as CommonSeriesAdapter
                val homeItem = itemOrRequest as HomeDataItem
                val exclusiveSeriesViewHolder = holderOrLatch as ExclusiveSeriesViewHolder
                val series = first as Series
                val position = second as Int
                // The whole section item goes to the optional clickHandler, with the episode index
                // as value and the section's own adapter position as position.
                adapter.clickHandler?.onItemClick<Any?>(
                    item = homeItem,
                    value = position,
                    position = exclusiveSeriesViewHolder.absoluteAdapterPosition,
                    clickType = -1010
                )
                AnalyticsLogger.createEvent("exclusive_series_episode_clicked").apply {
                    putParam("source_screen", adapter.sourceScreen)
                    putParam("source_section", "exclusive_series")
                    putParam("section_index", exclusiveSeriesViewHolder.absoluteAdapterPosition)
                    putParam("series_id", series.id)
                    putParam("series_title", series.actualDisplayTitle)
                    putParam("episode_position", position)
                }.send()
            }

            1 -> {
                val adapter = target as CommonItemAdapter
                val viewHolder = holderOrLatch as RecyclerView.ViewHolder
                val homeItem = itemOrRequest as HomeDataItem
                val series = first as Series
                val position = second as Int
                // homeItem.type must be non-null here, or the !! throws.
                adapter.clickListener.onSimilarSeriesClick(
                    series = series,
                    episodePosition = position,
                    parentAdapterPosition = viewHolder.absoluteAdapterPosition,
                    sectionType = homeItem.type!!
                )
            }

            else -> {
                // target holds a StringBuilder that gathers a trace of renewal outcomes,
                // itemOrRequest is the request being rebuilt, and the latch releases whoever waits
                // for it.
                val ref = target as Ref.ObjectRef<StringBuilder>
                val builder = itemOrRequest as okhttp3.Request.Builder
                val latch = holderOrLatch as CountDownLatch
                val responseCode = first as Int
                val responseBody = second as AuthResponseBody?
                if (responseBody != null) {
                    ref.element.append("AT-Renewed, ")
                    Log.d("APIService", "access token renewed ###########")
                    // update token in request
                    builder.addHeader("Authorization", "jwt ${responseBody.accessToken}")
                    // The latch is counted down only after the header is added, so the waiting
                    // side sees the renewed token.
                    latch.countDown()
                } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // refresh token expired, fetch a firebase token instead
                    ref.element.append("RT-Expired, ")
                    Log.d("APIService", "refresh token expiring ************")
                    Log.d("APIService", "getting firebase token ************")
                    // The latch is not counted down here; FirebaseTokenListener receives the
                    // latch, the trace and the builder, so releasing the waiter depends on it.
                    AuthHelper.retrieveIdToken(
                        FirebaseTokenListener(latch, ref, builder)
                    )
                } else {
                    ref.element.append("AT-Not-Found, ")
                    Log.d("APIService", "access token not found ###########")
                    // Any other failure adds a jwt header with no token and releases the waiter,
                    // so the request still goes ahead.
                    builder.addHeader("Authorization", "jwt ")
                    latch.countDown()
                }
            }
        }
    }
}
