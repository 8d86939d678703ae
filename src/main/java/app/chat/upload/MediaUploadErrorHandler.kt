package app.chat.upload

import app.chat.model3.FileUploadInfo
import app.chat.model3.UploadStatus
import app.chat.model4.UploadFileData
import app.network.model.ApiErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The exception handler of MediaUploadViewModel's upload job: a failed upload is reported and its
 * input gets the FAILED status, as when the upload returns no data.
 */
internal class MediaUploadErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MediaUploadViewModel,
    private val upload: UploadFileData
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiErrorReporter.reportCoroutineException("MediaUploadViewModel", throwable = exception)
        viewModel.publishStatus(upload.inputID, FileUploadInfo(upload.fileId, UploadStatus.FAILED, upload.uriString))
    }
}
