package analytics4

import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

class VideoErrorReporter(
    val state: ShareContentTask,
    val trace: Trace,
    val urlRef: Ref.ObjectRef<String>
) {
    fun reportError(error: String) {
        Logger.w("video url failed : ${state.videoUrl}", state.tag)
        state.eventBuilder?.putParam("error_message", error)
        state.eventBuilder?.putParam("status_code", 0)
    }
}
