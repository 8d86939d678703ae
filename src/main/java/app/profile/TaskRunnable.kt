/*
 * A Runnable that holds a target of unchecked type and, on each run, picks one small UI or
 * tracking action by taskId and casts the target to the type that action needs. A target whose
 * type does not match its kind fails with a ClassCastException inside run(). Several branches
 * first check that their view, fragment or activity is still attached, added or not finishing, and
 * do nothing otherwise.
 */
package app.profile

import adapter.dispatch.ClickDispatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import app.analytics2.AppUtils2
import app.chat.ui.RichTextBubbleSnippet
import app.chat.ui3.ScrollMode
import app.comments.CommentsFragment
import app.container.BasePaymentActivity
import app.diagnostics.AppDebugEventsTracking
import app.jumbo.JumboAppCommunicator
import app.player2.PlayerGestureListener
import app.series.intro.SeriesIntroDialog
import app.snippet2.RecyclerScrollTracker
import app.welvanor.WelvaNorFragment
import app.ui.actions.ButtonViewHolder
import app.ui4.ButtonLoadingAction
import app.viewbinding.ExclusiveSeriesBinding
import blur.BlurHelper
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.widgets.ElsatorMotionLayout
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.location.ui.ChatCustomMapView
import paywall.ElsatorPlusPaywallFragment

 /**
  * taskId alone selects the branch, and any id not listed below falls to the final branch, which
  * expects a CommentsFragment. For example, TaskRunnable(holder, 4) clears the pressed state of
  * that ButtonViewHolder's button.
  */
 class TaskRunnable(val target: Any, val taskId: Int) : Runnable {

    // Always runs task 22; the given id is ignored.
    constructor(adapter: MainRendererAdapter, ignoredTaskId: Int) : this(target = adapter, taskId = 22)

    override fun run() {
        when (taskId) {
            // Kinds 0, 8, 9, 10, 14, 16, 18 and 24 ran code of classes this program does not have
            // (nothing builds a TaskRunnable of these kinds).
            0, 8, 9, 10, 14, 16, 18, 24 -> Log.w("TaskRunnable", "no task of kind $taskId")
            1 -> {
                val event = target as AppDebugEventsTracking
                // Any Throwable from serializing or saving the event is passed to reportException,
                // so it does not escape run().
                try {
                    JumboAppCommunicator.saveEvent(
                        eventName = "app_debug_events",
                        url = null,
                        payload = AppDebugEventsTracking.toJson(event)
                    )
                } catch (t: Throwable) {
                    JumboAppCommunicator.reportException(t)
                }
            }
            2 -> {
                val layout = target as ElsatorMotionLayout
                // Only two or more taps with a listener count as a multi-tap. Example: width 1080
                // and downX 300 give 300 < 540, so the tap is on the left side.
                if (layout.tapCount >= 2 && layout.clickListener != null) {
                    val isLeftSide = layout.downX < layout.width / 2
                    layout.clickListener!!.onMultipleTapClick(isLeftSide, layout.tapCount, true)
                }
                // The count is reset in every case, so the next gesture starts from zero.
                layout.tapCount = 0
            }
            3 -> {
                val player = target as ElsatorVideoPlayer
                // Installs a ClickDispatcher of kind 23 on the playback icon. If the player view
                // or the icon is absent, nothing is set.
                player.playerView?.findViewById<AppCompatImageView>(R.id.iv_playback)?.setOnClickListener(ClickDispatcher(player, 23))
            }
            4 -> (target as ButtonViewHolder).buttonView.isPressed = false
            5 -> {
                val binding = target as ExclusiveSeriesBinding
                binding.content.requestLayout()
            }
            // toggleSoftInput flips the keyboard's current state rather than only showing it.
            6 -> (target as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            7 -> {
                val snippet = target as RichTextBubbleSnippet
                val textView = snippet.htmlTextView
                val button = snippet.readMoreButton
                // A missing text view counts as 0 lines, and missing bubble data defaults to a
                // limit of 7. With the default, 7 lines show the button and 6 hide it.
                val lines = textView?.lineCount ?: 0
                val maxLines = snippet.bubbleData2?.maxLines ?: 7
                if (lines >= maxLines) {
                    button?.visibility = View.VISIBLE
                } else {
                    button?.visibility = View.GONE
                }
            }
            11 -> (target as BasePaymentActivity).startPlayBilling()
            12 -> (target as HomeInnerTabFragment).checkPlayableOnIdle()
            // Nothing changes while the map is null.
            13 -> (target as ChatCustomMapView).googleMap?.uiSettings?.isScrollGesturesEnabled = true
            15 -> {
                val action = target as ButtonLoadingAction
                action.invoke()
            }
            17 -> {
                val fragment = target as ElsatorPlusPaywallFragment
                // A null binding means the view is gone. If content already replaced the progress,
                // nothing happens.
                fragment.binding?.let { binding ->
                    if (binding.states.isProgressShown()) {
                        Log.w("ElsatorPlusPaywallFragment", "Progress timeout reached, showing content")
                        fragment.hideProgress()
                    }
                }
            }
            19 -> {
                val tracker = target as RecyclerScrollTracker
                val recyclerView = tracker.recyclerView
                // While the list is animating, isRunning with a listener defers work until the
                // animations end, and then the tracker's postRunnable runs. Otherwise the
                // listener's callback is called at once with the listener's own recyclerView.
                if (recyclerView.isAnimating) {
                    recyclerView.itemAnimator?.isRunning { tracker.postRunnable.run() }
                } else {
                    tracker.listener?.run { callback.invoke(this.recyclerView) }
                }
            }
            20 -> {
                val fragment = target as WelvaNorFragment
                fragment.binding?.let { binding ->
                    if (binding.states.isProgressShown()) {
                        Log.w("WelvaNorFragment", "Progress timeout reached, showing content")
                        fragment.hideProgress()
                    }
                }
            }
            21 -> {
                val window = target as ChatWindow
                // Scrolls only while the window is attached. A pending position takes priority
                // over a smooth scroll to the bottom.
                if (window.isAttachedToWindow) {
                    val pendingPosition = window.pendingScrollPosition
                    if (pendingPosition != null) {
                        window.scrollToPosition(pendingPosition.toInt())
                    } else {
                        window.scrollToBottom(ScrollMode.SMOOTH)
                    }
                }
            }
            22 -> {
                target as MainRendererAdapter
            }
            23 -> {
                val dialog = target as SeriesIntroDialog
                // The blur runs only while the dialog is added and its activity exists and is not
                // finishing.
                if (dialog.isAdded) {
                    val activity = dialog.activity
                    if (activity?.isFinishing == false) {
                        try {
                            val context = dialog.requireContext()
                            // The probed size sets the blur's dimensions.
                            val size = BlurHelper.Probe(context).size
                            val binding = dialog.binding
                            // If the blur throws, the overlay is never made visible and the error
                            // is dropped.
                            // The dialog's binding: the series image is blurred into the backdrop image.
                            BlurHelper.Blurrer(context, binding.ivImage, size).applyTo(binding.ivImageBlur)
                            binding.ivImageBlur.visibility = View.VISIBLE
                        } catch (exception: Exception) {
                        }
                    }
                }
            }
            else -> {
                val fragment = target as CommentsFragment
                // Returns early if the fragment has no activity, its activity is finishing, or it
                // is no longer added.
                if (fragment.activity == null || fragment.activity?.isFinishing == true || !fragment.isAdded) return
                // The input field takes focus first so that the keyboard opens for it.
                fragment.binding.inputEt.requestFocus()
                AppUtils2.showKeyboard(fragment.binding.inputEt, fragment.requireContext())
            }
        }
    }
}
