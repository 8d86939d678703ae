/*
 * Draws one circle with the given paint in a view that starts out invisible.
 */
package app.ripple

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

@SuppressLint("ViewConstructor")
class RippleView(context: Context, val rippleStrokeWidth: Float, val paint: Paint) :
  View(context) {
  init {
    visibility = INVISIBLE
  }

  override fun onDraw(canvas: Canvas) {
    val radius = (minOf(width, height) / 2).toFloat()
    // For a 100x60 view with stroke 4, the center is (30,30) and the radius 26, so the circle sits
    // in the top-left square.
    canvas.drawCircle(radius, radius, radius - rippleStrokeWidth, paint)
  }
}
