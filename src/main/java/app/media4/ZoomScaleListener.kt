/*
 * Pinch zoom: each scale step multiplies the camera's current zoom ratio by the gesture's scale
 * factor, e.g. 2.0 × 1.1 sets 2.2.
 */
package app.media4

import android.view.ScaleGestureDetector

class ZoomScaleListener(val manager: CameraManager) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val currentZoomRatio: Float = manager.cameraController?.cameraInfo?.zoomState?.value?.zoomRatio ?: 0F
        val delta = detector.scaleFactor
        manager.cameraController?.cameraControl?.setZoomRatio(currentZoomRatio * delta)
        // Returning true makes the detector measure the next factor from this event rather than
        // from the gesture start.
        return true
    }

}
