package app.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.work.CoroutineWorker
import app.media5.UiUtils
import app.snippet2.getHeightWithMargins
import app.snippet2.getScreenHeight
import app.viewbinding.ItemSeriesBinding2
import app.viewbinding.SeriesV3Binding
import com.elsator.android.databinding.ItemShowsLayoutBinding as ShowsBinding
import com.appsflyer.AFLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.ListenableFuture
import com.elsator.android.views.aiChat.AiChatV2Activity
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.activities.ActionInputBottomSheet
import crashguard.CrashGuard
import rootview.RootViewFinder
import viewfilter.ViewFilter
import viewtracking.ViewCollector
import viewtracking.ViewHierarchyReporter
import viewtracking.ViewRecorder

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * kind picks both the expected type of target and the action to run. A target of the wrong
     * type throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val b = target as SeriesV3Binding
                // This moves the pager forward one page with smooth scrolling, relative to its
                // current page.
                b.bannerViewPager.setCurrentItem(b.bannerViewPager.currentItem + 1, true)
            }
            1 -> {
                val c = target as ShowsBinding
                c.viewPager.setCurrentItem(c.viewPager.currentItem + 1, true)
            }
            2 -> {
                val view2 = target as PagedAdapter.BindingViewHolder
                val b = view2.binding as ItemSeriesBinding2
                b.timer.stop()
            }
            3 -> {
                val view3 = target as ZomatoVideoPlayerView
                // The group is faded out only when the view model's check passes. A null group is
                // skipped.
                if (view3.viewModel.isPlaying()) {
                    val grp = view3.hideableGroup
                    if (grp != null) with(UiUtils) { grp.fadeVisibility(View.GONE) }
                }
            }
            4 -> Camera2CameraControl.d(target as Camera2CameraControl)
            5 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            6 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            7 -> DeferrableSurfaces.b(target as ListenableFuture<*>)
            8 -> Futures.g(target as CallbackToFutureAdapter.Completer<*>)
            9 -> DualSurfaceProcessor.d(target as DualSurfaceProcessor)
            10 -> DualSurfaceProcessorNode.a(target as DualSurfaceProcessorNode)
            11 -> ProcessCameraProvider.b(target as ProcessCameraProvider)
            12 -> SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            13 -> RippleHostView.a(target as RippleHostView)
            14 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            15 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            16 -> Carousel.a(target as Carousel)
            17 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            18 -> DefaultPreloadManager.h(target as DefaultPreloadManager)
            19 -> PlaybackVideoGraphWrapper.b(target as PlaybackVideoGraphWrapper)
            20 -> `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
            21 -> CoroutineWorker.c(target as CoroutineWorker)
            22 -> {
                val vhrView = target as ViewHierarchyReporter
                val actRef = vhrView.activityRef
                // When CrashGuard has disabled this reporter, the hierarchy walk is skipped
                // entirely.
                if (!CrashGuard.isDisabled(ViewHierarchyReporter::class.java)) {
                    try {
                        // The inner catch swallows ordinary Exceptions. Only other Throwables,
                        // such as Errors, reach the outer catch and get reported.
                        try {
                            val clsName = actRef.get() as Activity?
                            val rootView = RootViewFinder.findRoot(clsName)
                            // The activity reference is read again and null-checked here, because
                            // localClassName is needed from a live activity.
                            val spySrc = actRef.get() as Activity?
                            if (rootView != null && spySrc != null) {
                                for (e in ViewCollector.collect(rootView)) {
                                    if (ViewFilter.isExcluded(e)) continue

                                    val des = ViewCollector.describe(e)
                                    // Views whose description is empty or longer than 300
                                    // characters are not recorded.
                                    if (des.length <= 0 || des.length > 300) continue

                                    ViewRecorder.Store.record(e, rootView, spySrc.localClassName)
                                }
                            }
                        } catch (ignored: Exception) {
                            // failures while walking the hierarchy are ignored
                        }
                    } catch (t: Throwable) {
                        CrashGuard.report(ViewHierarchyReporter::class.java, t)
                    }
                }
            }
            23 -> AFLogger.a(target as Function1<*, *>)
            24 -> CarouselLayoutManager.k(target as CarouselLayoutManager)
            25 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            26 -> AiChatV2Activity.resetSkipApp(target as AiChatV2Activity)
            27 -> {
                val sheet = target as ActionInputBottomSheet
                val v = sheet.view
                if (v != null) {
                    val total = v.height
                    // The sheet is capped at 80% of the screen height. For example, a 2000px
                    // screen gives a 1600px cap.
                    val menuHeight = (getScreenHeight() * 0.8).toInt()
                    // Only content taller than the cap gets the list resized. Smaller content
                    // falls to the else branch.
                    if (total > menuHeight) {
                        var closeH = 0
                        val closeView = sheet.closeButton
                        // A view counts toward the fixed height only when it is VISIBLE. A missing
                        // view adds 0.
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
                            // This keeps only the list's own margins, since the measured height is
                            // subtracted.
                            listExtra = getHeightWithMargins(list) - list.measuredHeight
                        }
                        // Example: cap 1600 minus close 100, header 200, CTA 150 and list margins
                        // 50 gives a 1100px list, so the whole sheet fits within the cap.
                        val listHeightX = menuHeight - closeH - headerH - descH - footerH - ctaH - listExtra
                        if (list != null) {
                            val params = list.layoutParams
                            // Layout params are reassigned only on change, which avoids a new
                            // layout pass every time this runs.
                            if (params != null && params.height != listHeightX) {
                                params.height = listHeightX
                                list.layoutParams = params
                            }
                        }
                        // The parent of the sheet's view must carry BottomSheetBehavior, or from()
                        // throws. skipCollapsed makes hiding go straight past the collapsed state.
                        val behavior = BottomSheetBehavior.from(v.parent as View)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                    } else {
                        // When the content fits, the list returns to wrap_content and any earlier
                        // cap is undone.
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
            // Kind 28 and any unknown kind both invoke target as c_2.
            28 -> (target as androidx.room.c_2).invoke()
            else -> (target as androidx.room.c_2).invoke()
        }
    }
}
