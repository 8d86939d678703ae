/*
 * Coroutine exception handler for a ticket media upload: when the upload coroutine fails, it
 * publishes a FAILED status for the upload's input id through the view model, then reports the
 * exception under the "ticket_media_upload_flow" tag. The file id and URI in that status come from
 * the upload data given at construction.
 */
package app.chat.upload;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.chat.model3.FileUploadInfo;
import app.chat.model3.UploadStatus;
import app.chat.model4.UploadFileData;
import app.network.model.ApiErrorReporter;

public final class TicketUploadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final MediaUploadViewModel uploadRepository;
    public final UploadFileData ticket;

    /**
     * The key passed to super is the one under which the context stores this element; coroutines
     * look up their handler by CoroutineExceptionHandler.Key.
     */
    public TicketUploadExceptionHandler(CoroutineExceptionHandler.Key key, MediaUploadViewModel mediaUploadViewModel, UploadFileData uploadFileData) {
        super(key);
        this.uploadRepository = mediaUploadViewModel;
        this.ticket = uploadFileData;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        MediaUploadViewModel mediaUploadViewModel = this.uploadRepository;
        UploadFileData uploadFileData = this.ticket;
        // marks the upload as failed before reporting the error
        mediaUploadViewModel.publishStatus(uploadFileData.getInputID(), new FileUploadInfo(uploadFileData.fileId, UploadStatus.FAILED, uploadFileData.uriString, null));
        // Reporting runs after the status update, so the UI receives the failure even if reporting
        // itself throws.
        ApiErrorReporter.Companion.reportCoroutineException("", "ticket_media_upload_flow", exception);
    }
}
