/*
 * Uploads one queued media file for each dispatch call and reports progress as LiveData pairs
 * keyed by the input's ID. dispatch first publishes UPLOADING, then launches an IO coroutine that
 * passes the file to ChunkedUploader.uploadChunks. It publishes COMPLETED with the returned data,
 * or FAILED when no data comes back. Every status goes through publishStatus, which moves the
 * write to the main dispatcher. uploadJob keeps only the most recently launched job, because each
 * dispatch overwrites it.
 */
package app.chat.upload

import androidx.lifecycle.MutableLiveData
import api.model.MediaFile
import app.api.TicketApi
import app.chat.model3.FileUploadInfo
import app.chat.model3.TicketFormData
import app.chat.model3.UploadStatus
import app.chat.model4.UploadFileData
import app.chat.ui2.ChatScreenDelegate
import app.chat.ui2.ScopedJobHolder
import app.network4.MediaUploadedData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaUploadViewModel(chatCoreApiService: TicketApi, normalClientService: TicketApi) :
    ScopedJobHolder(), ChatScreenDelegate {

    val uploadStatus = MutableLiveData<Pair<String, FileUploadInfo>>()
    override val stateLiveData: MutableLiveData<Pair<String, FileUploadInfo>>
        get() = uploadStatus

    var uploadJob: Job? = null
    override val scopeJob: Job?
        get() = uploadJob

    var uploads: List<TicketFormData>? = null
    override val items: List<TicketFormData>?
        get() = uploads

    internal val mediaRepository = ChunkedUploader(chatCoreApiService, normalClientService)
    internal val chatDataSource = ChatHttpRequester(chatCoreApiService)

    override fun dispatch(uploadMediaQueue: UploadFileData) {
        val id = uploadMediaQueue.inputID
        publishStatus(
            id,
            FileUploadInfo(
                fileId = uploadMediaQueue.fileId,
                status = UploadStatus.UPLOADING,
                uriString = uploadMediaQueue.uriString
            )
        )

        // The handler in the context receives any exception that escapes the body, along with this
        // queue entry. Each call replaces uploadJob, so the reference no longer points at earlier
        // uploads, but they are not cancelled here.
        uploadJob = scope.launch(
            Dispatchers.IO + MediaUploadErrorHandler(CoroutineExceptionHandler, this, uploadMediaQueue)
        ) {
            val mfile = MediaFile(uploadMediaQueue.key, uploadMediaQueue.mimeType)
            mfile.displayName = uploadMediaQueue.uriString
            val mediaUploadedData: MediaUploadedData? = try {

                // The upload is tied to this coroutine's own job, not the latest uploadJob reference.
                val list = coroutineContext[Job]?.let {
                    mediaRepository.uploadChunks(
                        it, this, mutableListOf(mfile)
                    )
                }
                // An empty result list gives null here. A first element of another type makes the
                // cast throw, and the catch turns that into null, so both cases end as FAILED.
                list?.getOrNull(0) as MediaUploadedData?
            } catch (_: Exception) {
                null
            }
            if (mediaUploadedData != null) {
                val successInfo = FileUploadInfo(
                    fileId = uploadMediaQueue.fileId,
                    status = UploadStatus.COMPLETED,
                    uriString = uploadMediaQueue.uriString,
                    attachment = mediaUploadedData
                )
                publishStatus(id, successInfo)
            } else {
                val failureInfo = FileUploadInfo(
                    fileId = uploadMediaQueue.fileId,
                    status = UploadStatus.FAILED,
                    uriString = uploadMediaQueue.uriString
                )
                publishStatus(id, failureInfo)
            }
        }
    }


    /**
     * The value is set on Dispatchers.Main because LiveData.setValue must be called on the main
     * thread, and this may be called from the IO coroutine.
     */
    fun publishStatus(inputID: String, mediaFileUploadData: FileUploadInfo) {
        // Ensure LiveData is updated from the main thread
        scope.launch(Dispatchers.Main) {
            (uploadStatus as MutableLiveData).value = Pair(inputID, mediaFileUploadData)
        }
    }

}
