/*
 * Waits for the first layout that gives the view a non-zero size. It then detaches itself and
 * installs the focus touch listener on the camera preview, so touch handling starts only once the
 * preview has real dimensions.
 */
package app.media4

import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver

class PreviewLayoutListener(val view: View, val manager: CameraManager, val scaleDetector: ScaleGestureDetector) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Remove listener to prevent multiple calls
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            manager.previewView!!.setOnTouchListener(FocusTouchListener(scaleDetector, manager))
        }
    }

}
