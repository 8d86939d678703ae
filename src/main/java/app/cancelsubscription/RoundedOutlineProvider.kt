/*
 * Gives a view an outline whose top corners are rounded by quadratic curves of radius pixels and
 * whose bottom corners stay square.
 */
package app.cancelsubscription

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val path = Path()
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        // For radius 16 on a 200x100 view, the path goes (16,0) to (184,0), curves to (200,16),
        // then runs down to (200,100), across to (0,100), up to (0,16) and curves back.
        path.moveTo(radius.toFloat(), 0f)
        path.lineTo(w - radius, 0f)
        path.quadTo(w, 0f, w, radius.toFloat())
        path.lineTo(w, h)
        path.lineTo(0f, h)
        path.lineTo(0f, radius.toFloat())
        path.quadTo(0f, 0f, radius.toFloat(), 0f)
        outline.setConvexPath(path)
    }
}
