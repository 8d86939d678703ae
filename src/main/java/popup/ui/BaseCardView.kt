/*
 * Abstract FrameLayout base for cards. Subclasses supply layoutId and may override shimmerView,
 * which defaults to null.
 */
package popup.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

abstract class BaseCardView(context: Context) : FrameLayout(context) {

  open val shimmerView: View?
    get() = null

  abstract val layoutId: Int

  val children: ArrayList<View> = arrayListOf()

  @JvmField
  var enabled = false

  /** Runs a bind of this card's data. */
  fun runAction(action: () -> Unit) {
    action()
  }

  /**
   * Full parent width and content height are set at construction.
   */
  init {
    layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )
  }
}
