/*
 * Reacts to the video player's callbacks for the player fragment and drives most overlay UI from
 * each progress tick. onProgress does nothing until the video is ready. After that it fires the
 * level-achieved event once, shows or clears a creator chat nudge, and runs either the autoplay
 * card for the last pending item or a premium brand CTA. It also shows a short loading countdown
 * and toggles the seek-limit title. One-shot actions depend on state stored on the fragment or in
 * the shared levelAchieved ref, so each one fires once rather than on every tick. The pause and
 * play callbacks log a video_session event and swap both play/pause icons.
 */
package app.player2

import android.graphics.Color
import android.util.Log
import android.view.View
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.analytics2.AppUtils2
import app.animation.ViewAnimator
import com.elsator.android.R
import com.elsator.android.views.aiChat.ClickDispatcher
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import kotlin.jvm.internal.Ref

/**
 * levelAchieved is a BooleanRef supplied by the caller, so any holder of the same ref sees the
 * once-only level flag and can reset it.
 */
class VideoPlaybackListener(
    val fragment: PlayerFragment,
    private val levelAchieved: Ref.BooleanRef
) : ElsatorVideoPlayer.PlayerCallback {
    fun onProgress(position: Long) {
        // Before the video is ready, nothing below runs, including the lastSyncTime update.
        if(!fragment.isVideoReady()){
            return
        }
        // The level counts as achieved once 80% of the video has been played
        val trackPos = fragment.currentVideo?.duration?.times(0.8)?.toLong() ?: Long.MAX_VALUE
        if(position>trackPos){
            // The flag makes the tracker event fire once per ref instead of on every later tick.
            if(!levelAchieved.element){
                levelAchieved.element = true
                fragment.appsFlyerTracker.logEvent(
                    "af_level_achieved",
                    mapOf(
                        "af_content_id" to fragment.currentVideo?.id,
                        "af_content" to fragment.currentVideo?.title
                    )
                )
            }
        }

        // If the replay icon is still visible when progress arrives, it is hidden and the body and
        // linear containers are shown again.
        if ( fragment.binding.iconThirteen.visibility == View.VISIBLE) {
            fragment.hideReplayIcon()
            fragment.binding.bodyContainer.visibility = View.VISIBLE
            fragment.binding.linearContainer.visibility = View.VISIBLE
            fragment.homeScreenView?.setRefreshing(true)
        }
       // Remaining time is duration minus position, both truncated to Int, and 0 when the duration
       // is unknown. For duration 100000 and position 85000 it is 15000.
       val timeLeft =  fragment.currentVideo?.duration?.let { it.toInt() - position.toInt() } ?: 0
        val nudgeAt = fragment.nudgeAtSeconds
        // The nudge fires once the remaining time drops below nudgeAt. Clearing nudgeAtSeconds
        // first makes the nudge and its event happen only once. With nudgeAt 10, timeLeft 9 shows
        // the nudge and timeLeft 10 does not.
        if (nudgeAt != null && Integer.valueOf(nudgeAt.toInt())?.let { it > timeLeft } ?: false) {
            fragment.nudgeAtSeconds = null
            AnalyticsLogger.createEvent("creator_chat_nudge_showed")
                .putParam("source_screen", fragment.sourceScreen)
                .putParam("source_section", fragment.sourceSection)
                .putParam("series_id", fragment.series?.id)
                .putParam("video_id", fragment.currentVideo?.id)
                .putParam("show_slug", fragment.show?.slug)
                .send()
            fragment.galleZaShown = true
            // GalleZaView lays out its own prompt list; only its background is set here.
            fragment.binding.galleZa.setBackgroundColor(
                Color.parseColor("#1A1A1A")
            )
            val size = fragment.resources
                .getDimensionPixelSize(R.dimen.space_260)
            val height = fragment.resources
                .getDimensionPixelSize(R.dimen.space_400)
            fragment.showLandscapeState(size, height, R.id.landscape_state)
        }
        val hideNudgeAt = fragment.hideNudgeAtSeconds
        // This is the opposite test: when more time remains than hideNudgeAt, the nudge is cleared
        // once and the threshold is dropped.
        if (hideNudgeAt != null && Integer.valueOf(hideNudgeAt.toInt())?.let { it < timeLeft } ?: false) {
            fragment.hideNudgeAtSeconds = null
            fragment.clearNudge()
        }
        // The latest position is written to the shared AppUtils2 object on every ready tick.
        AppUtils2.lastSyncTime = position
        // An active autoplay is reset here, before the checks below read isAutoPlayActive.
        if (fragment.isAutoPlayActive()) {
            fragment.resetAutoPlay()
        }

        // This is 0 when there is no series response or duration, which turns off the countdown
        // branch. With autoplayDuration 10, the window opens at timeLeft 10 on the last pending
        // item, unless an ad is showing or autoplay is active.
        val autoPlayDuration =
            AppUtils2.seriesResponse?.autoplayDuration ?: 0
        // Autoplay countdown towards the next series while on the last video
        if (!fragment.isAdShowing() && autoPlayDuration > 0 && AppUtils2.retryCount == AppUtils2.pendingItems.size - 1 &&
            timeLeft <= autoPlayDuration && !fragment.isAutoPlayActive()) {
            fragment.binding.bottomContainer.visibility = View.GONE
            // No countdown UI appears while the view model reports liked or loading; the nudge is
            // still cleared below.
            if (!( fragment.viewModel?.isLiked ?: false)
                && ( fragment.viewModel?.isLoading?.value ?: false) != true) {
                // The first qualifying tick builds the card and logs series_auto_play. Setting
                // autoPlayShown sends later ticks to the else-if branch, which only refreshes the
                // timer.
                if (AppUtils2.seriesResponse?.series != null && !fragment.autoPlayShown && fragment.isVideoReady()) {
                    val timerDurationInMillis = timeLeft
                    Log.d("t", "$$$$$$$ $$$$$ $timerDurationInMillis")
                    // Refreshing is switched off only when PiP is allowed and the series slug
                    // matches AppUtils2.currentSeries.
                    if ( fragment.config?.isPipAllowed == true && fragment.series?.slug != null && ( fragment.series?.slug
                            ?: false) == AppUtils2.currentSeries?.slug
                    ) {
                        fragment.homeScreenView?.setRefreshing(false)
                    }
                    fragment.binding.includedLayoutOne.progressBar.progress = 100
                    fragment.autoPlayShown = true
                    fragment.binding.includedLayoutOne.root.visibility = View.VISIBLE
                    ViewAnimator.animate(fragment.binding.includedLayoutOne.root, "SLIDE_IN_UP", 500L)
                    ImageLoader.loadWithPlaceholder(
                        fragment.binding.includedLayoutOne.thumbnail,
                        AppUtils2.seriesResponse?.series?.image
                    )
                    fragment.binding.includedLayoutOne.title.text =
                        AppUtils2.seriesResponse?.series?.actualDisplayTitle
                    // The subtitle appends the raw timeLeft value to autoplayTitle when one
                    // exists, and otherwise to a fixed text.
                    if (AppUtils2.seriesResponse?.autoplayTitle != null) {
                        fragment.binding.includedLayoutOne.subtitle.text = "${ AppUtils2.seriesResponse?.autoplayTitle} ${timerDurationInMillis}"
                    } else {
                        fragment.binding.includedLayoutOne.subtitle.text =
                            "Next video playing in $timerDurationInMillis"
                    }

                    fragment.showNextVideoTimer(timerDurationInMillis)
                    AnalyticsLogger.createEvent("series_auto_play")
                        .putParam("series_id", fragment.series?.id)
                        .putParam("auto_play_series_id", AppUtils2.seriesResponse?.series?.id)
                        .putParam(
                            "video_id",
                            fragment.currentVideo?.id
                        )
                        .putParam("is_curated_series", fragment.series?.isCuratedSeries)
                        .putParam("source_screen",fragment.sourceScreen)
                        .putParam("source_section",fragment.sourceSection)
                        .putParam("search_query",fragment.searchQuery)
                        .putParam("status", "viewed")
                        .putParam(
                            "auto_play_type",
                            fragment.viewModel?.getTrackingName()
                        )
                        .putParam("show_slug", fragment.show?.slug)
                        .putParam("is_locked", fragment.series?.isLocked)
                        .send()
                } else if (AppUtils2.seriesResponse?.series != null && fragment.autoPlayShown && fragment.isVideoReady()) {
                    fragment.showNextVideoTimer(timeLeft)
                }
            }
            // Inside the autoplay window, the nudge is cleared on every tick, whatever the inner
            // checks decided.
            fragment.clearNudge()
        } else {
            Log.d("BrandCTA", "isOldUser ${fragment.user?.isOddUserV2} -----1")
            // Outside the window, premium users whose series has a brandCTA get the CTA bar; in
            // every other case the bottom container is hidden.
            if (fragment.user?.isPremium == true && fragment.series?.brandCTA != null) {
                val brandCTA = fragment.series!!.brandCTA
                Log.d("BrandCTA", "User is Premium")

                // The container must not already be visible, so the event and setup run once per
                // showing. Later ticks skip this block until the container is hidden again, for
                // example by the autoplay window.
                if (brandCTA != null && !brandCTA.cta.isNullOrBlank() && !brandCTA.link.isNullOrBlank()
                    && fragment.binding.bottomContainer.visibility != View.VISIBLE) {
                    Log.d("BrandCTA", "brand items are there")
                    AnalyticsLogger.createEvent("advertisement")
                        .putParam("status", "brand_cta_viewed")
                        .putParam("series_id", fragment.series?.id)
                        .putParam("brand_cta", brandCTA.cta)
                        .putParam("source_screen",fragment.sourceScreen)
                        .putParam("source_section",fragment.sourceSection)
                        .putParam("index", AppUtils2.retryCount)
                        .putParam("screen", "video")
                        .putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                        .putParam("show_slug", fragment.show?.slug)
                        .send()

                    fragment.binding.bottomContainer.visibility = View.VISIBLE
                    ImageLoader.loadWithPlaceholder(fragment.binding.iconThree, brandCTA.iconUrl)
                    // Marquee scrolling of a TextView only runs while it is selected.
                    fragment.binding.infoSubtitle.isSelected = true
                    fragment.binding.infoSubtitle.text = brandCTA.cta
                    fragment.binding.bottomContainer.setOnClickListener(ClickDispatcher(fragment,brandCTA,9))
                }
            } else {
                fragment.binding.bottomContainer.visibility = View.GONE
            }
        }
        // The small loading countdown applies only while the view model is loading on the last
        // pending item, with no autoplay or prompt active.
        if (fragment.viewModel?.isLoading?.value == true && AppUtils2.retryCount == AppUtils2.pendingItems.size - 1 && !fragment.isAutoPlayActive() && !fragment.promptVisible) {
            // The overlay shows timeLeft only for values 1 to 9. The list is scrolled to the top
            // only when the overlay first appears, so later ticks do not reset it.
            if (timeLeft in 1..9) {
                if (fragment.binding.includedLayoutTwo.root.visibility != View.VISIBLE) {
                    fragment.binding.includedLayoutTwo.recycler.scrollToPosition(0)
                }
                fragment.binding.includedLayoutTwo.root.visibility = View.VISIBLE
                fragment.binding.includedLayoutTwo.countText.text = timeLeft.toString()
            } else {
                // Hiding depends on titleView being visible, not on the root's own visibility.
                if (fragment.binding.includedLayoutTwo.titleView.visibility == View.VISIBLE) {
                    fragment.binding.includedLayoutTwo.root.visibility = View.GONE
                }
            }
        } else {
            if (fragment.binding.includedLayoutTwo.titleView.visibility == View.VISIBLE) {
                fragment.binding.includedLayoutTwo.root.visibility = View.GONE
            }
        }
        // The title text follows isBeyondSeekLimit with the fragment's resumeOnSeek on every tick.
        if(fragment.isBeyondSeekLimit(position, fragment.resumeOnSeek)){
            fragment.binding.titleText.visibility = View.VISIBLE
        }else{
            fragment.binding.titleText.visibility = View.GONE
        }
    }

    fun onVideoPaused() {
        Log.d("g", "---------onVideoPaused")
        // The paused and played events use the same keys and differ only in status.
        AnalyticsLogger.createEvent("video_session")
            .putParam("status", "paused")
            .putParam("series_id", fragment.series?.id)
            .putParam("video_id", fragment.currentVideo?.id)
            .putParam("meta", fragment.series?.meta)
            .putParam("search_uuid", fragment.playerMetaData?.searchUUID)
            .send()

        // Pause turns refreshing off and onVideoPlayed turns it back on; both icons always change
        // together.
        fragment.homeScreenView?.setRefreshing(false)
        fragment.binding.iconEight.setImageResource(R.drawable.icon_32_play)
        fragment.binding.iconNine.setImageResource(R.drawable.icon_32_play)
    }

    fun onVideoPlayed() {
        Log.d("g", "---------onVideoPlayed")
        fragment.homeScreenView?.setRefreshing(true)
        AnalyticsLogger.createEvent("video_session")
            .putParam("status", "played")
            .putParam("series_id", fragment.series?.id)
            .putParam("video_id", fragment.currentVideo?.id)
            .putParam("meta", fragment.series?.meta)
            .putParam("search_uuid", fragment.playerMetaData?.searchUUID)
            .send()

        fragment.binding.iconEight.setImageResource(R.drawable.icon_32_pause)
        fragment.binding.iconNine.setImageResource(R.drawable.icon_32_pause)
    }

}
