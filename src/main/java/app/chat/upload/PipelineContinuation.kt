package app.chat.upload

import api.model.MediaFile
import app.chat.model3.InitiateUploadFileResponse
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Semaphore

/**
 * The suspended state of ChunkedUploader.uploadChunks: the job, scope and files it was called
 * with, and where it stood (semaphore, iterator, current pair and file index).
 */
internal class PipelineContinuation(private val parent: ChunkedUploader) {
    var repository: ChunkedUploader? = null
    var job: Job? = null
    var scope: CoroutineScope? = null
    var parts: List<MediaFile>? = null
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

    /** Re-enters uploadChunks with the job, scope and files this state holds. */
    suspend fun resume(): Any? = parent.uploadChunks(job!!, scope!!, parts.orEmpty())
}
