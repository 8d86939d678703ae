/*
 * Handles one kind of callback result per instance, picking its branch from the mode fixed at
 * construction. The series branch first installs a new playback listener and clears the shared
 * AppUtils2 item lists, so later steps start from an empty state. It then takes one of two paths.
 * If the player metadata already has a media URL, it fills the pending items from the series and
 * loads them straight into the player view. Otherwise it asks the view model to fetch a series
 * page.
 */
package app.player2

import android.view.View
import app.analytics2.AppUtils2
import com.elsator.android.data.model.VideoContentUnit
import events2.Event
import kotlin.jvm.internal.Ref

// Mode 0 forwards a player action to the UI thread, mode 1 (re)loads the series, any other mode stores the share link.
internal class PlayerCallback(private val fragment: PlayerFragment, private val mode: Int) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val action = p1 as Event
                fragment.activity?.runOnUiThread(
                    PlayerActionRunnable(
                        action,
                        fragment,
                        0
                    )
                )
            }

            1 -> {
                // The cast only checks the argument's type, and the value is never read, so a
                // non-Boolean argument throws ClassCastException.
                p1 as Boolean
                // Each reload creates a new flag, so the new listener does not share failure state
                // with any earlier listener.
                val videoPlayFailedDue = Ref.BooleanRef()
                fragment.binding.playerView.setPlayerListener(
                    VideoPlaybackListener(
                        fragment,
                        videoPlayFailedDue
                    )
                )
                // These resets run before both branches, so items from the previous series are
                // never merged into the new one.
                AppUtils2.recentItems = ArrayList()
                AppUtils2.seriesResponse = null
                AppUtils2.pendingItems = ArrayList()
                fragment.binding.uiComponentEmptyStates.hideEmptyState()
                // The previous series' brand CTA goes, so this series' CTA is shown and logged anew.
                fragment.binding.bottomContainer.visibility = View.GONE

                fragment.screenReadyTrace.startReadyTrace(fragment.user?.isPremium ?: false)
                // Comparing with true makes a null metadata object or a null flag count as false,
                // which takes the fetch path.
                if (fragment.playerMetaData?.hasMediaUrl == (true)) {
                    fragment.seriesLoaded = true
                    // A null series adds nothing, so loadPlaylist then receives an empty list.
                    AppUtils2.pendingItems.addAll(fragment.series?.contentUnits ?: emptyList())
                    fragment.startPosition = fragment.findStartPosition()
                    @Suppress("UNCHECKED_CAST")
                    fragment.binding.playerView.loadPlaylist(
                        AppUtils2.pendingItems as ArrayList<VideoContentUnit>,
                        fragment.series,
                        AppUtils2.retryCount,
                        0L,
                        !AppUtils2.isDarkMode,
                        fragment.show
                    )
                } else {
                    // Requires a series with a non-null slug, because the assertion throws
                    // otherwise.
                    fragment.viewModel?.fetchSeriesPage(
                        fragment.sectionType,
                        fragment.series?.slug!!,
                        fragment.series?.lastContentUnit,
                        fragment.source
                    )
                }
            }

            else -> {
                // The argument must be a String; a null series drops the link silently.
                fragment.series?.shortLink = p1 as String
            }
        }
    }
}
