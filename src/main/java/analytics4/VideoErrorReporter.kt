/*
 * Logs a failed video URL and adds the error text and a zero status code to the share task's
 * pending analytics event.
 */
package analytics4

import android.util.Log
import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

class VideoErrorReporter(
    val state: ShareContentTask,
    val trace: Trace,
    val urlRef: Ref.ObjectRef<String>
) {
    fun reportError(error: String) {
        Log.w(state.tag, "video url failed : ${state.videoUrl}")
        state.eventBuilder?.putParam("error_message", error)
        state.eventBuilder?.putParam("status_code", 0)
    }
}
