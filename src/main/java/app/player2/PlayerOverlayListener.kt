/*
 * Handles taps on the player's overlay controls, with the behavior fixed by the action code given
 * at construction: 0 and 1 close the auto-play popup, 2 is its call to action, 3 leaves the
 * player, 4 and 5 open the quality and more-options sheets, 6 and 7 go to the previous video, and
 * 8 or any other code goes to the next. Popup-closing branches play a 200 ms slide-out on layout
 * one and post a ViewVisibilityTask after the same delay.
 */
package app.player2

import analytics4.AnalyticsLogger
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.VideoSizeAdapter
import app.analytics2.AppUtils2
import app.animation.ViewAnimator
import app.ui3.FloatingBottomDialogItem
import app.ui3.MediaBottomSheetDialog
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.databinding.BsDialogVideoQualityBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener for player overlay buttons (close, CTA, navigation, etc.)
 */
class PlayerOverlayListener( private val fragment: PlayerFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Close the auto-play popup
                fragment.handler?.removeCallbacksAndMessages(null)
                ViewAnimator.playAnimation(fragment.binding.includedLayoutOne.root, "SLIDE_OUT_DOWN", 200L)
                // Handler() binds to the calling thread's looper; click callbacks run on the main
                // thread, so this posts to the same looper that branch 1 names explicitly.
                Handler().postDelayed(ViewVisibilityTask(fragment, 0), 200L)
                // Records status close_clicked; branch 2 sends this same parameter set with
                // cta_clicked.
                AnalyticsLogger.createEvent(key = "series_auto_play")
                    .apply {
                        putParam("series_id", fragment.series?.id)
                        putParam("auto_play_series_id", AppUtils2.seriesResponse?.series?.id)
                        putParam("video_id", fragment.currentVideo?.id)
                        putParam("is_curated_series", fragment.series?.isCuratedSeries)
                        putParam("source_screen",fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("search_query", fragment.searchQuery)
                        putParam("status", "close_clicked")
                        putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                        putParam("show_slug", fragment.show?.slug)
                        putParam("is_locked", fragment.series?.isLocked)
                        send()
                    }
                fragment.homeScreenView?.setRefreshing(true)
                // isDismissed is set synchronously here, so it is already true by the time the
                // task posted above runs 200 ms later.
                fragment.isDismissed = true
            }
            1 -> {
                // Dismiss the auto-play popup and restore the secondary layout
                fragment.binding.includedLayoutTwo.root.visibility = View.GONE
                fragment.binding.includedLayoutTwo.contentContainer.visibility = View.VISIBLE
                fragment.binding.includedLayoutTwo.overlayView.visibility = View.VISIBLE
                ViewAnimator.playAnimation(fragment.binding.includedLayoutOne.root, "SLIDE_OUT_DOWN", 200L)
                // Same 200 ms as the animation, with ViewVisibilityTask given code 1 rather than
                // 0.
                Handler(Looper.getMainLooper()).postDelayed(ViewVisibilityTask(fragment, 1), 200L)
                fragment.homeScreenView?.setRefreshing(true)
                fragment.isDismissed = true
            }
            2 -> {
                // CTA button clicked

                fragment.binding.linearContainer.visibility = View.VISIBLE
                fragment.resetPlayerState()
                fragment.binding.secondaryContainer.visibility = View.GONE
                fragment.binding.bodyContainer.visibility = View.VISIBLE
                // Pending handler work is cleared and layout one is hidden at once, without the
                // slide-out that branches 0 and 1 play.
                fragment.handler?.removeCallbacksAndMessages(null)
                fragment.binding.includedLayoutOne.root.visibility = View.GONE

                AnalyticsLogger.createEvent(key = "series_auto_play")
                    .apply {
                        putParam("series_id", fragment.series?.id)
                        putParam("auto_play_series_id", AppUtils2.seriesResponse?.series?.id)
                        putParam("video_id", fragment.currentVideo?.id)
                        putParam("is_curated_series", fragment.series?.isCuratedSeries)
                        putParam("source_screen",fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        putParam("search_query", fragment.searchQuery)
                        putParam("status", "cta_clicked")
                        putParam("is_locked", fragment.series?.isLocked)
                        putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                        putParam("show_slug", fragment.show?.slug)
                        send()
                    }

                fragment.trackPopupClick("next_autoplay_popup_clicked")
            }
            3 -> {
                // Back button clicked
                fragment.logPlayerEvent("video_back_clicked")
                // video_back_clicked is logged before exitPlayer runs.
                fragment.exitPlayer(true)
            }
            4 -> {
                // Open quality selection bottom sheet
                fragment.buildSeriesEvent(fragment.series!!, "video_track_clicked")
                    .send()
                // The video_track_clicked event has already been sent at this point, so it is
                // logged even when the sheet never opens.
                val qualityMap = fragment.qualityOptions
                // Returns from onClick when the fragment is detached or the map has at most one
                // entry; for example, a map holding only ADVANCED leaves playback untouched and
                // opens nothing.
                if (!fragment.isAdded || qualityMap.size <= 1) return
                fragment.homeScreenView?.setRefreshing(false)

                // Playback state is captured before pausing, so the dismiss listener below resumes
                // only playback that the sheet itself paused.
                var isPlaying = fragment.binding.playerView.isPlaying()
                fragment.binding.playerView.pause(true)

                val bottomSheetDialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialog)
                val dialogBinding = BsDialogVideoQualityBinding.inflate(fragment.layoutInflater)
                // When an AUTO entry exists, its list is replaced by a single size looked up from
                // the size currently playing.
                if (qualityMap.containsKey(VideoQualityEnum.AUTO)) {
                    val qualityList = ArrayList<VideoSizeEnum>().apply {
                        add(VideoSizeEnum.getSizeByQuality(fragment.binding.playerView.playingVideoSize))
                    }
                    qualityMap[VideoQualityEnum.AUTO] = qualityList
                }
                val qList = ArrayList<VideoSizeEnum>()
                dialogBinding.tvTitle.text = fragment.getString(R.string.quality_for_current_video)
                // Only ADVANCED lists reach the adapter: a map of AUTO to [x] and ADVANCED to [a,
                // b] shows just a and b.
                qualityMap.forEach { (type, list) ->
                    if (type == VideoQualityEnum.ADVANCED) {
                        qList.addAll(list)
                    }
                }

                // ADVANCED is stored as the selection before the adapter is built, and the adapter
                // also receives the size currently playing.
                fragment.selectedQuality = VideoQualityEnum.ADVANCED
                val qualityAdapter = VideoSizeAdapter(
                    fragment.requireContext(), qList,
                    selectedQuality = fragment.selectedQuality,
                    selectedSize =  fragment.binding.playerView.playingVideoSize,
                ) { item ->
                    fragment.homeScreenView?.setRefreshing(false)

                    // Picking a row stores its quality, clears pending handler work, pins the size
                    // and then dismisses, which fires the dismiss listener and resumes playback if
                    // it was playing before.
                    fragment.selectedQuality = item.qualityEnum

                    fragment.handler?.removeCallbacksAndMessages(null)
                    // AUTO clears the pinned track; any other choice pins the size's track.
                    fragment.pinVideoSize(item)
                    bottomSheetDialog.dismiss()
                }
                dialogBinding.rcvSize.layoutManager = LinearLayoutManager(fragment.requireContext())
                dialogBinding.rcvSize.adapter = qualityAdapter
                dialogBinding.cancel.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetDialog.setContentView(dialogBinding.root)
                // With cancellation off, back presses and outside taps do not close the sheet;
                // only the cancel button or a row choice dismisses it.
                bottomSheetDialog.setCancelable(false)
                bottomSheetDialog.show()
                bottomSheetDialog.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // Attaching the listener after show still catches every dismissal, since the sheet
                // can only close through a tap handled after this method returns.
                bottomSheetDialog.setOnDismissListener{
                    // Playback that the sheet paused goes on once it closes.
                    if(isPlaying){
                        fragment.binding.playerView.play(false)
                    }
                }
            }
            5 -> {
                // Open more options bottom sheet
                fragment.buildSeriesEvent(fragment.series!!, "top_menu_clicked")
                    .send()
                // Falls back to the literal Creator when the video, its creator or the name is
                // missing.
                val creatorName = fragment.currentVideo?.creator?.name ?: "Creator"
                val lst = arrayListOf<FloatingBottomDialogItem>(
                    FloatingBottomDialogItem(fragment.getString(R.string.block_this_user,creatorName)),
                    FloatingBottomDialogItem(fragment.getString(R.string.report)),
                    FloatingBottomDialogItem(fragment.getString(R.string.share))
                )
                lst.add(FloatingBottomDialogItem(fragment.getString(R.string.copy_link)))
                // Rows are matched by their title string. Only the report title has an action
                // here, and every choice, including block, share and copy link, ends by dismissing
                // the sheet.
                fragment.bottomSheet = MediaBottomSheetDialog(lst, fragment.layoutInflater, fragment.requireContext()){ title, _ ->
                    when(title){
                        fragment.getString(R.string.report)->{
                            // Reporting runs only while the fragment is still added.
                            if (fragment.isAdded) {
                                fragment.logReportEvent("report_content_clicked", null)
                                fragment.reportVideoDialog()
                            }
                        }
                    }
                    fragment.bottomSheet?.dismiss()
                }
                fragment.bottomSheet?.show()
            }
            // Branches 6 and 7 differ only in the event name passed to goToPreviousVideo, as
            // branch 8 and the else branch do for goToNextVideo.
            6 -> {
                // Previous video in playlist
                fragment.goToPreviousVideo("prev_video_clicked")
            }
            7 -> {
                // Previous video from footer
                fragment.goToPreviousVideo("bottom_prev_video_clicked")
            }
            // Any action value not matched above, such as 9 or -1, falls through to the footer
            // next-video call.
            8 -> {
                // Next video in playlist
                fragment.goToNextVideo("next_video_clicked")
            }
            else -> {
                // Next video from footer
                fragment.goToNextVideo("bottom_next_video_clicked")
            }
        }
    }
}
