// Stand-in for the GL camera recorder (camera device + GL filter renderer + encoder; a device and
// a renderer are not rebuilt). There is no camera here: the stand-in reports that it can't open
// one, and it never records. Called members only.
package camera

import android.os.Handler
import android.os.Looper

/** A recorder without a camera: every start is answered with an error, nothing is written. */
class CameraRecorder internal constructor(private val listener: CameraRecordListener?) {

    /** Never true: no recording is ever started. */
    val isRecording: Boolean = false

    init {
        report()
    }

    fun startRecording(filePath: String) {
        report()
    }

    fun stopRecording() {}

    fun setFlash(on: Boolean) {}

    fun release() {}

    private fun report() {
        Handler(Looper.getMainLooper()).post {
            listener?.onError(IllegalStateException("no camera available"))
        }
    }
}
