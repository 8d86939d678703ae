/*
 * Keeps a pinch scale between 1 and 4 and a zoomMatrix holding zoom and pan in view coordinates.
 * The image is drawn through a base matrix that fits it to the view, followed by zoomMatrix. Every
 * touch event goes to the ScaleGestureDetector first, and a one-finger move pans only while zoomed
 * and no pinch is running. At scale 1 the view returns to FIT_CENTER and zoomMatrix is cleared.
 */
package com.elsator.android.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can pinch to zoom (1x to 4x, around the fingers) and drag while zoomed.
 */
class ZoomClass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoomMatrix = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is relative to the current scale: at scale 3 with a detector factor of 2,
            // 6 is clamped to 4, so the matrix is scaled by 4/3 around the focus point.
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            val factor = newScale / scale
            scale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            // Returning to 1 also drops any pan, so the image comes back exactly to the fitted
            // position.
            if (scale == 1f) zoomMatrix.reset()
            applyZoom()
            return true
        }
    })

    private fun applyZoom() {
        scaleType = if (scale == 1f) ScaleType.FIT_CENTER else ScaleType.MATRIX
        if (scale != 1f) {
            val base = Matrix()
            val d = drawable
            if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
                // The base matrix reproduces FIT_CENTER. For example, a 1000x2000 view and a
                // 500x500 image give fit 2 and an offset of (0, 500).
                val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
                base.setScale(fit, fit)
                base.postTranslate((width - d.intrinsicWidth * fit) / 2f, (height - d.intrinsicHeight * fit) / 2f)
            }
            base.postConcat(zoomMatrix)
            imageMatrix = base
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When one finger of a pinch lifts, the drag anchor moves to a finger that stays
                // down, so the next move does not jump the image by the distance between the two
                // fingers.
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
            MotionEvent.ACTION_MOVE -> if (scale > 1f && !scaleDetector.isInProgress) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                applyZoom()
            }
        }
        // Events are consumed while zoomed or pinching. At scale 1 the default handling decides.
        return scale > 1f || scaleDetector.isInProgress || super.onTouchEvent(event)
    }
}
