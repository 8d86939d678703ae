/*
 * Bundles the share task, its performance trace and a file-name holder for SaveImageTask.
 */
package analytics4

import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

class SaveImageState(
    val state: ShareContentTask,
    val trace: Trace,
    val fileNameRef: Ref.ObjectRef<String>
)
