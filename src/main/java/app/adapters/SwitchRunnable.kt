/*
 * Bundles many small deferred actions behind one Runnable: kind picks a branch, and target is cast
 * to the type that branch expects, so a mismatched target throws ClassCastException when run. The
 * branches advance pagers, stop a timer, fade player controls, forward camera availability
 * callbacks, reset an activity, size a chat bottom sheet to the screen, or call a plain function.
 * Nothing is kept between runs, so one instance can be run more than once.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.CameraStateRegistry
import app.media5.UiUtils
import app.snippet2.getHeightWithMargins
import app.snippet2.getScreenHeight
import app.viewbinding.ItemSeriesBinding2
import app.viewbinding.SeriesV3Binding
import com.elsator.android.databinding.ItemShowsLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elsator.android.views.aiChat.AiChatV2Activity
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.activities.ActionInputBottomSheet

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val binding = target as SeriesV3Binding
                // Moves one page forward with smooth scrolling; kind 1 takes the same step for the
                // shows pager.
                binding.bannerViewPager.setCurrentItem(binding.bannerViewPager.currentItem + 1, true)
            }
            1 -> {
                val binding = target as ItemShowsLayoutBinding
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
            2 -> {
                val holder = target as PagedAdapter.BindingViewHolder
                val binding = holder.binding as ItemSeriesBinding2
                binding.timer.stop()
            }
            3 -> {
                val playerView = target as ZomatoVideoPlayerView
                // Controls are faded out only while the video is still playing, and a null
                // hideableGroup is skipped. fadeVisibility is an extension declared in UiUtils,
                // which is why it is called inside with(UiUtils).
                if (playerView.viewModel.isPlaying()) {
                    val grp = playerView.hideableGroup
                    if (grp != null) with(UiUtils) { grp.fadeVisibility(View.GONE) }
                }
            }
            // kind 4 was Camera2CameraControl's own lambda; the library runs its own copy.
            5 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            6 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            // kinds 7-21 were library-internal lambdas (camera-core DeferrableSurfaces/Futures/
            // DualSurfaceProcessor(Node), camera-lifecycle ProcessCameraProvider, camera-video
            // SilentAudioStream, compose RippleHostView/AndroidContentCaptureManager/
            // TextInputServiceAndroid, constraintlayout Carousel, media3 DefaultAnalyticsCollector/
            // DefaultPreloadManager/PlaybackVideoGraphWrapper, room RoomTrackingLiveData, work
            // CoroutineWorker); each library runs its own copy.
            // kind 22 was an analytics SDK's own view-hierarchy recorder lambda; the SDK runs its own copy.
            // kinds 23-25 were AppsFlyer AFLogger's, material CarouselLayoutManager's and
            // MaterialBackOrchestrator's own lambdas; each library runs its own copy.
            26 -> AiChatV2Activity.resetSkipApp(target as AiChatV2Activity)
            27 -> {
                val sheet = target as ActionInputBottomSheet
                val sheetView = sheet.view
                if (sheetView != null) {
                    val total = sheetView.height
                    val menuHeight = (getScreenHeight() * 0.8).toInt()
                    // Example: a screen height of 2000 gives a menuHeight of 1600. A sheet 1800
                    // tall exceeds it, so the list is resized; a sheet 1500 tall takes the else
                    // branch, and the list goes back to WRAP_CONTENT.
                    if (total > menuHeight) {
                        var closeH = 0
                        val closeView = sheet.closeButton
                        // Each fixed part counts only while it is visible; a missing or hidden
                        // part adds 0.
                        if (closeView != null && closeView.visibility == View.VISIBLE) {
                            closeH = getHeightWithMargins(closeView)
                        }
                        var headerH = 0
                        val headerView = sheet.titleView
                        if (headerView != null && headerView.visibility == View.VISIBLE) {
                            headerH = getHeightWithMargins(headerView)
                        }
                        var descH = 0
                        val descView = sheet.messageView
                        if (descView != null && descView.visibility == View.VISIBLE) {
                            descH = getHeightWithMargins(descView)
                        }
                        var footerH = 0
                        val footerView = sheet.buttonsLayout
                        if (footerView != null && footerView.visibility == View.VISIBLE) {
                            footerH = getHeightWithMargins(footerView)
                        }
                        var ctaH = 0
                        val ctaView = sheet.primaryButton
                        if (ctaView != null && ctaView.visibility == View.VISIBLE) {
                            ctaH = getHeightWithMargins(ctaView)
                        }
                        var listExtra = 0
                        val list = sheet.recyclerView
                        if (list != null) {
                            // listExtra is whatever getHeightWithMargins adds on top of the list's
                            // measured height, so that space is also kept out of the list.
                            listExtra = getHeightWithMargins(list) - list.measuredHeight
                        }
                        // Continuing the example: close 100, header 80, hidden message 0, buttons
                        // 120, hidden primary button 0 and listExtra 20 leave the list 1600 - 100
                        // - 80 - 120 - 20 = 1280.
                        val listHeightX = menuHeight - closeH - headerH - descH - footerH - ctaH - listExtra
                        if (list != null) {
                            val params = list.layoutParams
                            // Reassigning layoutParams requests a new layout, so it happens only
                            // when the height actually changes; repeated runs therefore do not
                            // trigger a layout for nothing.
                            if (params != null && params.height != listHeightX) {
                                params.height = listHeightX
                                list.layoutParams = params
                            }
                        }
                        // The behavior is looked up on the sheet view's parent, which must carry a
                        // BottomSheetBehavior or from throws. The sheet is then forced fully open
                        // and set to skip the collapsed state.
                        val behavior = BottomSheetBehavior.from(sheetView.parent as View)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                    } else {
                        val list = sheet.recyclerView
                        if (list != null) {
                            val params = list.layoutParams
                            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                list.layoutParams = params
                            }
                        }
                    }
                }
            }
            // Kind 28 and any unknown kind both invoke target as a no-argument function.
            28 -> (target as Function0<*>).invoke()
            else -> (target as Function0<*>).invoke()
        }
    }
}
