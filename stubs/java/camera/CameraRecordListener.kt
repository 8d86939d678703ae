// Stand-in for the GL camera recorder's callback interface (the camera device and its GL recorder
// are not rebuilt: see CameraRecorder). Only what the stand-in recorder reports.
package camera

/** What the recorder reports to its screen. */
interface CameraRecordListener {
    /** The camera could not be opened or the recording failed. */
    fun onError(exception: Exception)

    /** The file of a finished recording is ready. */
    fun onRecordComplete()
}
