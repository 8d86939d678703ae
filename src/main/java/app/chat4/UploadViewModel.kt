package app.chat4

import androidx.lifecycle.MutableLiveData
import app.chat.model5.MediaType
import app.chat.model3.BaseChatInputField
import app.chat.model3.ChatInputAttachmentData
import app.chat.model3.ChatInputData
import app.chat.model3.ChatInputTextData
import app.chat.model3.FileUploadInfo
import app.chat.model3.UploadStatus
import app.chat.model4.UploadFileData
import app.chat.ui2.ChatScreenDelegate
import app.chat.ui2.MediaUtils
import app.upload.UploadFileInfo
import app.network4.ChatCoreMediaMetadata
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.linkedin.android.litr.MediaTransformer
import java.util.ArrayDeque

/**
 * Holds the attachment state of chat inputs and runs queued video uploads one at a time.
 */
class UploadViewModel(val repo: ChatScreenDelegate) {

    /** The upload state of each attachment of an input, keyed by the input id. */
    val uploadStatus = MutableLiveData<Pair<String, List<UploadFileInfo>>>()

    var futures: MediaTransformer? = null
    /**
     * Ids of queued uploads cancelled before they started; each id is dropped once its entry is
     * skipped.
     */
    private val cancelledFileIds = HashSet<String>()

    /**
     * Must be set by the owning view model before any upload, refresh or queue step runs, or
     * access throws.
     */
    lateinit var interaction: UploadInteraction

    interface UploadInteraction {
        val scope: CoroutineScope
        fun onQueueEmpty()
    }

    /**
     * True from the first dispatch until processNextUpload finds the queue empty.
     */
    var isUploading = false

    val pendingUploads = ArrayDeque<UploadFileData>()

    // Emits the id of an input whose UI needs an update
    val changedInputIds = MutableLiveData<String>()

    /** The input whose attachment button was tapped last; picked files go to it (form sheet). */
    val activeInputId = MutableLiveData<String>()

    /** Observes the repository's upload status (input id, file info) and applies it here. */
    val interactionHandler = EventObserver(this, 1)

    /** Attachment data of the input with this id, or null */
    fun getInputById(id: String): ChatInputAttachmentData? {
        return findItemById(id)?.content as? ChatInputAttachmentData
    }

    /** Marks a file as failed (processing failed) and refreshes UI */
    fun markFileFailed(fileId: String, inputId: String) {
        val inputItem = getInputById(inputId)
        inputItem?.attachments?.find { it.fileId == fileId }?.apply {
            status = UploadStatus.PROCESSING_FAILED
            refreshInput(inputId)
        }
    }
    fun addFiles(id: String, uriStrings: List<String>) {
        val inputItem = getInputById(id)
        // Creates the list lazily so the new files can be added below; if no input has this id,
        // the files are still uploaded.
        if (inputItem != null && inputItem.attachments == null)
            inputItem.attachments = ArrayList()
        val fileInfoList = uriStrings.map {
            FileUploadInfo(MediaUtils.createUniqueId(), UploadStatus.PROCESSING, it)
        }
        inputItem?.attachments?.addAll(fileInfoList)
        refreshInput(id)
        startUpload(id, fileInfoList)
        markInputChanged(id)
    }

    // Enqueue video upload request to ensure only one runs at a time
    fun enqueueVideoUpload(newMetadata: ChatCoreMediaMetadata,  fileId: String, inputId: String) {
        // Without a display name or path, nothing is queued.
        val displayName = newMetadata.displayName ?: return
        val filePath = newMetadata.imagePath?: return
        val fileName = MediaUtils.generateFileName(displayName)
        pendingUploads.add(
            UploadFileData(
                inputID = inputId,
                fileId  = fileId,
                uriString = filePath,
                mimeType = MediaType.VIDEO.value,
                key  = fileName
            )
        )
        // When an upload is already running, the new entry waits until processNextUpload runs
        // again.
        if (!isUploading) processNextUpload()
    }

    /** Marks every input as changed and returns whether all required inputs are valid */
    fun validateAllFiles(): Boolean {
        var isFormValid = true
        // Returns false only when there are no items; otherwise every input is marked changed,
        // even after one fails.
        repo.items?.forEach { formItem ->
            formItem.inputFields?.forEach { inputItem ->
                inputItem.enabled = true
                inputItem.getId()?.let { changedInputIds.value=it }
                val chatInputData = inputItem.content as? ChatInputData
                // A null isOptional counts as not required, and content that is not ChatInputData
                // counts as valid.
                if (inputItem.isOptional == false && chatInputData?.isValid() == false) {
                    isFormValid = false
                }
            }
        } ?: return false
        return isFormValid
    }
    /** Locate an InputItem by its ID across all form items */
    fun findItemById(inputId: String): BaseChatInputField? {
        repo.items?.forEach { mediaItem ->
            mediaItem.inputFields?.find { it.getId() == inputId }?.let {
                // The first match in item order wins.
                return it
            }
        }
        return null
    }

    // Start the next queued video upload if available
    fun processNextUpload() {
        if (pendingUploads.isEmpty()) {
            isUploading = false
            interaction.onQueueEmpty()
            return
        }
        isUploading = true
        // isUploading stays true until this method is called again after the dispatch below.
        val nextVideoToUpload = pendingUploads.remove()
        // Skips cancelled entries, and recurses through several in a row.
        if (cancelledFileIds.contains(nextVideoToUpload.fileId)) {
            cancelledFileIds.remove(nextVideoToUpload.fileId)
            processNextUpload()
            return
        }
        repo.dispatch(nextVideoToUpload)
    }

    /**
     * Cancels uploads:
     * - The running upload is cancelled if it is this file
     * - Pending uploads are skipped when they are dequeued
     */
    fun cancelFileUpload(id: String, fileId: String) {
        // Cancel active upload
        // The transcode request of this file (its request id is the file id) is stopped.
        futures?.cancel(fileId)

        // Cancel the running job, or mark a pending upload to be skipped
        val runningState = repo.stateLiveData.value as? Pair<*, *>
        // Counts as running only when the state pair holds this input id and an upload with this
        // file id.
        val currentlyRunning =
            runningState?.first == id && (runningState.second as FileUploadInfo).fileId == fileId

        if (currentlyRunning) {
            repo.scopeJob?.cancel()
        } else {
            // The upload is not removed from the queue here; it is skipped when it is dequeued.
            cancelledFileIds.add(fileId)
        }
        // The attachment is removed whether or not an upload was running.
        getInputById(id)?.attachments?.removeAll { it.fileId == fileId }
        refreshInput(id)
        markInputChanged(id)
    }


    /** Uploads the given files of an input in the background */
    fun startUpload(id: String, selectedFiles: List<FileUploadInfo>) {
        // Upload work runs on IO, and failures go to the exception handler instead of the scope.
        interaction.scope.launch(Dispatchers.IO + NewTicketFileUploadExceptionHandler(CoroutineExceptionHandler)) {
            ProcessSelectedFilesLambda(
                selectedFiles = selectedFiles.toMutableList(),
                uploadManager = this@UploadViewModel,
                inputId = id
            ).invoke()
        }
    }

    /** Restarts uploads of all failed files */
    fun retryFailedUploads() {
        repo.items?.forEach { formItem ->
            formItem.inputFields?.forEach { inputItem ->
                val inputData = inputItem.content as? ChatInputAttachmentData
                if (inputData != null) {
                    // Starts an upload for every input with attachment data, even when no files
                    // failed.
                    val failedFiles = inputData.attachments.orEmpty().filter { fileInfo ->
                        fileInfo.status == UploadStatus.FAILED ||
                                fileInfo.status == UploadStatus.PROCESSING_FAILED
                    }
                   inputItem.getId()?.let { startUpload(it, failedFiles) }

                }
            }
        }
    }


    /** Refreshes an input's upload state on the main thread */
    fun refreshInput(inputId: String) {
        interaction.scope.launch(Dispatchers.Main + NewTicketFileStatusExceptionHandler(CoroutineExceptionHandler)) {
            UploadStatusLambda(this@UploadViewModel, inputId).invoke()
        }
    }
    fun updateText(id: String, text: String) {
        findItemById(id)?.apply {
            (content as? ChatInputTextData)?.inputText = text
        }?.apply{
            val content = content as? ChatInputTextData
            content?.maxTextLength?.let {
                // Only ever sets enabled to true, and only when the text is longer than the limit.
                if (text.length > it) enabled= true
            }
        }
        // The id is emitted even when no input matches it.
        changedInputIds.value = id
    }

    /** Mark input as changed, to update UI */
    fun markInputChanged(id: String) {
        findItemById(id)?.enabled = true
        changedInputIds.value = id
    }

    fun retryFile(inputId: String, fileId: String) {
        val failedFile = getInputById(inputId)
            ?.attachments
            ?.find { it.fileId == fileId }

        // Does nothing if the file is no longer attached.
        failedFile?.let {
            startUpload(inputId, listOf(it))
        }
    }

}
