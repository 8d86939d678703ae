// Stand-in for the GL camera recorder's builder (the camera device and its GL recorder are not
// rebuilt: see CameraRecorder). The settings are kept; build() hands out the camera-less recorder.
package camera

import android.app.Activity
import filter.CameraGLSurfaceView

class CameraRecorderBuilder(private val activity: Activity, private val surfaceView: CameraGLSurfaceView?) {
    var listener: CameraRecordListener? = null
    var fileWidth: Int = 720
    var fileHeight: Int = 1280
    var cameraWidth: Int = 720
    var cameraHeight: Int = 1280
    var facing: CameraFacing = CameraFacing.BACK

    fun build(): CameraRecorder = CameraRecorder(listener)
}
