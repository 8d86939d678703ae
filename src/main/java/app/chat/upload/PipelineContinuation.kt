package app.chat.upload

import api.model.MediaFile
import app.chat.model3.InitiateUploadFileResponse
import java.io.IOException
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Semaphore

class PipelineContinuation(
    private val parent: ChunkedUploader, impl: Continuation<Any?>?
) : ContinuationImpl(impl) {
    var repository: ChunkedUploader? = null
    var job: Job? = null
    var scope: CoroutineScope? = null
    var parts: List<*>? = null
    var partsToUpload: List<*>? = null
    var uploadResumableResponse: InitiateUploadFileResponse? = null
    var semaphore: Semaphore? = null
    var iterator: Iterator<*>? = null
    var pair: Pair<*, *>? = null
    var dataToUpload: Serializable? = null
    var mediaFile: MediaFile? = null
    var mediaFileIndex = 0
    var result: Any? = null
    var label = 0

    @Throws(IOException::class)
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // Sets the top bit of label while keeping its lower bits.
        label = label or Int.MIN_VALUE
        // Re-enters uploadChunks with null job, scope and files, so this object is the only input.
        // Its fields carry the semaphore, iterator, current pair and file index.
        return parent.uploadChunks(null, null, null, this)
    }
}
