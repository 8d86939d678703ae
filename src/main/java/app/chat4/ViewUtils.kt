package app.chat4

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Small view helpers: dimensions in pixels and visibility switches that accept a missing view.
 */
object ViewUtils {

    @JvmStatic
    fun getDimensionPixelSize(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimenPx(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun dimen(dimenRes: Int, context: Context): Float = context.resources.getDimension(dimenRes)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = dpToPx(dp).toInt()

    @JvmStatic
    fun dpToPxWithContext(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    @JvmOverloads
    fun hide(view: View?, gone: Boolean = true) {
        view?.visibility = if (gone) View.GONE else View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setGone(view: View?, gone: Boolean) {
        view?.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setHidden(view: View?, hidden: Boolean) {
        view?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /** A disabled view is dimmed and takes no clicks; an enabled one is shown as usual. */
    @JvmStatic
    fun applyDisabledState(view: View?, disabled: Boolean) {
        view?.isEnabled = !disabled
        view?.alpha = if (disabled) 0.4f else 1f
    }

    /** Takes the feedback button off the series actions. */
    @JvmStatic
    fun hideFeedback(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gives [appBar] an AppBarLayout.Behavior that may always be dragged, so the header collapses
     * and expands with the list under it (as CreateSeriesActivity.controlScrollOfAppBar(true) does).
     * An app bar outside a CoordinatorLayout is left as it is.
     */
    @JvmStatic
    fun applyScrollBehavior(appBar: AppBarLayout) {
        val params = appBar.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
        })
    }

    /** Shows a loading spinner over the screen of [context] that the user can't dismiss. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun showLoadingProgress(context: Context) {
        android.app.ProgressDialog(context).apply {
            setCancelable(false)
            show()
        }
    }
}
