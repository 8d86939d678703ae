/*
 * Controls a form sheet shown inside a chat fragment. The constructor gives the layout a stroked
 * background and colors the drag view. toggleSheet either collapses and removes the form or
 * animates its height, and updateListener writes each animated value into the layout height. The
 * public fields previousHeight, targetHeight, restHeight and isExpanded are cleared on removal;
 * previousHeight and targetHeight are read when animating. The touch listener is built with this
 * instance, so it can reach that state.
 */
package app.chat.ui2

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.chat.actions.ChatTouchListener
import app.chat.ui3.ScrollMode
import app.chat.ui3.applyCornerRadius
import app.chat2.ChatFragment
import app.snippet2.applyRoundedStroke
import app.snippet2.getScreenHeight
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference

class ChatFormSheet(context: WeakReference<Context>, chatFormLayout: LinearLayout,val host: ChatFragment) {

    val chatFormLayout: LinearLayout

    // Views
    val dragLayout: LinearLayout
    val titleView: ZTextView

    // State Variables
    var isExpanded = false
    var previousHeight: Int? = null
    var targetHeight: Int? = null
    var restHeight: Int? = null

    // Height bounds relative to the screen height
    val minHeight: Int = (getScreenHeight() * 0.30).toInt()
    val maxHeight: Int = (getScreenHeight() * 0.60).toInt()

    init {
        this.chatFormLayout = chatFormLayout

        // Initialize views
        this.titleView = chatFormLayout.findViewById(R.id.sheet_title)
        this.dragLayout = chatFormLayout.findViewById(R.id.dragBottomLayout)
        val dragView = dragLayout.findViewById<View>(R.id.drag_view)

        // If the weakly held context has been collected, styling is skipped, but the view lookups
        // above still run.
        context.get()?.let {
            val backgroundColor = ContextCompat.getColor(it, R.color.sushi_color_white)
            // Eight radius values, the first four 40 and the last four 0.
            val radii = floatArrayOf(40f, 40f, 40f, 40f, 0f, 0f, 0f, 0f)
            val strokeColor = ContextCompat.getColor(it, R.color.sushi_grey_300)
            val strokeWidth = AppHelper.getDimensionPixelSize(R.dimen.border_stroke_width)

            chatFormLayout.applyRoundedStroke(backgroundColor, radii, strokeColor, strokeWidth)

            dragView.applyCornerRadius(
                ContextCompat.getColor(it, R.color.sushi_grey_300),
            )
        }

    }

    /**
     * Assigning layoutParams back, instead of only changing height, is what requests a new layout
     * on each animation frame.
     */
    val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val newHeight = animation.animatedValue as Int

        val params = chatFormLayout.layoutParams
        params.height = newHeight
        chatFormLayout.layoutParams = params
    }

    fun toggleSheet(isRemove: Boolean) {
            val currentVisibility = chatFormLayout.visibility
            // Nothing happens when the sheet is not visible, whichever branch was asked for.
            if (currentVisibility == View.VISIBLE) {

                val params = chatFormLayout.layoutParams

                if (isRemove) {

                    params.height = 0
                    chatFormLayout.layoutParams = params
                    chatFormLayout.visibility = View.GONE

                    // The fragment removal and chat scroll run only when the host is attached and
                    // its activity is neither finishing nor destroyed. The state reset below runs
                    // in every case.
                    if (host.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                        host.let { hostFragment ->
                            val removedFragment = hostFragment.childFragmentManager.findFragmentByTag("ChatFormFragment")
                            if (removedFragment != null) {
                                hostFragment.childFragmentManager.beginTransaction().remove(removedFragment).commit()
                            }
                            // Clearing the pending position first makes the scroll go to the
                            // bottom instead of a saved target.
                            hostFragment.chatWindow.pendingScrollPosition = null
                            hostFragment.chatWindow.scrollToBottom(ScrollMode.BETTER_SMOOTH)
                        }
                    }
                    previousHeight = null
                    targetHeight = null
                    restHeight = null
                    isExpanded = false


                } else {

                    // An animation runs only once previousHeight is set. It goes from the current
                    // measured height to targetHeight, or to the drag layout's measured height
                    // when there is no target, over 500 ms.
                    if (previousHeight != null) {
                        val startHeight = chatFormLayout.measuredHeight
                        val endHeight = targetHeight ?: dragLayout.measuredHeight

                        val animator = ValueAnimator.ofInt(startHeight, endHeight)
                        animator.duration = 500
                        animator.addUpdateListener(updateListener)
                        animator.start()
                    }
                }
            }
        }

    /**
     * Touch handling is given to a ChatTouchListener built with this sheet.
     */
    val dragListener = ChatTouchListener(this, 3)

}
