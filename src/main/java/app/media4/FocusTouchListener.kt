/*
 * Turns a tap on the camera preview into an autofocus request. Every event first goes to the pinch
 * scale detector. ACTION_DOWN is consumed, and only an ACTION_UP that does not end a pinch goes on
 * to focus. The tap moves an overlay image to the touch point and starts a focus-and-meter action
 * that does not auto-cancel. FocusResultHandler receives the result on the host's executor.
 */
package app.media4

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import com.elsator.android.R
import app.resources.AppGlobals

class FocusTouchListener(
    val scaleDetector: ScaleGestureDetector,
    val host: CameraManager
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Throws if the host has no preview view yet, before any event is handled.
        val previewView = host.previewView!!


        // The detector must see every event, including DOWN, to track pinches.
        scaleDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on DOWN is required for Android to deliver the rest of the
                // gesture here.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (scaleDetector.isInProgress) {
                    return false
                }
            }
            else -> return scaleDetector.isInProgress
        }

        // Normalizes touch coordinates against the preview size. For example, a tap at (540, 960)
        // on a 1080×1920 view becomes point (0.5, 0.5).
        val factory = SurfaceOrientedMeteringPointFactory(
            previewView.width.toFloat(),
            previewView.height.toFloat()
        )

        val point = factory.createPoint(event.x, event.y)

        try {
            val x: Float = event.x
            val y: Float = event.y

            host.topOverlay.apply {
                this?.run {
                    // Offsets the overlay's top-left corner 100 px left of and above the touch.
                    this.x = x - 100
                    this.y = y - 100
                    setImageDrawable(AppGlobals.getDrawable(R.drawable.camera_overlay))
                    visibility = View.VISIBLE
                    bringToFront()
                }
            }

            host.cameraController?.cameraControl?.let { control ->
                val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).apply {
                    // Without this call, CameraX cancels the focus after its default timeout. With
                    // it, focus stays locked until the next request.
                    disableAutoCancel()
                }.build()

                val future = control.startFocusAndMetering(action)
                future.addListener(
                    FocusResultHandler(future, host),
                    host.executor
                )
                // When there is no camera control, execution falls through and still returns true.
                return true
            }
        } catch (e: CameraInfoUnavailableException) {
            // Errors are only logged, and the touch is still reported as handled.
            AppGlobals.logError(e)
        } catch (e: Throwable) {
            AppGlobals.logError(e)
        }

        return true
    }
}
