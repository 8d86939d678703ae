/*
 * Turns each selected file into an upload entry, choosing the handling by the MIME type resolved
 * from its URI. Images, audio and other files get a metadata attachment stored on the item, built
 * once and reused. An UploadFileData is then appended to the upload manager's pending uploads, and
 * the next upload is started if none is running. Videos are instead transcoded to a temp file with
 * a callback that reports back to the upload manager, or re-enqueued from their saved attachment
 * after a failure. The whole pass stops when no application is set, and a file whose MIME type
 * cannot be resolved is skipped.
 */
package app.chat4

import android.net.Uri
import app.analytics3.Analytics
import app.chat.model3.FileUploadInfo
import app.chat.model3.UploadStatus
import app.chat.model4.UploadFileData
import app.chat.ui2.MediaUtils
import app.chat.ui2.VideoTranscoder
import app.zalvozo.ChatSdkInit
import app.media5.MediaUtils as UriUtils
import app.network4.ChatCoreMediaMetadata
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.chat.model5.MediaType

/**
 * The items in selectedFiles are changed in place: their pendingAttachment is filled in, and for
 * images their uriString is overwritten.
 */
class ProcessSelectedFilesLambda(
    private val selectedFiles: MutableList<FileUploadInfo>,
    private val uploadManager: UploadViewModel,
    private val inputId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val context = ChatSdkState.application ?: return
        // Each accepted file is added to this pendingUploads collection, at most once per pass of
        // the loop.
        val quoted = uploadManager.pendingUploads

        for (item in selectedFiles) {
            val uriStr = item.uriString
            val fileId = item.fileId

            val uri = Uri.parse(uriStr)
            // A URI whose MIME type cannot be resolved is skipped with continue, which leaves the
            // item untouched and queues nothing.
            val mime = with(UriUtils) { uri.getMimeType(context) } ?: continue
            val analytics = Analytics

            // Dispatch uses prefix checks, so image/jpeg and image/png both go to the image
            // branch; anything that is not image, audio or video falls to the generic branch.
            when {
                mime.startsWith("image") -> {
                    // The attachment is built only when it is absent, so a later pass over the
                    // same item reuses the processed image instead of processing it again.
                    if (item.pendingAttachment == null) {
                        val processed = MediaUtils.processImage(item.uriString)
                        // Copies each metadata field into a ChatCoreMediaMetadata; a null result
                        // from processImage leaves the attachment null.
                        item.pendingAttachment = processed?.let { m ->
                            ChatCoreMediaMetadata(
                                size = m.size,
                                imagePath = m.imagePath,
                                outputImagePath = m.outputImagePath,
                                createdAt = m.createdAt,
                                modifiedAt = m.modifiedAt,
                                latitude = m.latitude,
                                longitude = m.longitude,
                                height = m.height,
                                width = m.width,
                                displayName = m.displayName,
                                duration = m.duration,
                                source = m.source
                            )
                        }
                    }

                    // After processing, the item points at the output image; refreshInput is
                    // called for the input even when processing produced nothing.
                    item.pendingAttachment?.outputImagePath?.let { item.uriString = it }
                    uploadManager.refreshInput(inputId)

                    val displayName = item.pendingAttachment?.displayName
                    val outputPath = item.pendingAttachment?.outputImagePath
                    // Without a display name or an output path, nothing is queued for this image,
                    // although the input was still refreshed.
                    if (displayName != null && outputPath != null) {
                        val newName = MediaUtils.generateFileName(displayName)
                        quoted.add(
                            UploadFileData(
                                inputID = inputId,
                                fileId = fileId,
                                uriString = outputPath,
                                mimeType = MediaType.IMAGE.value,
                                key = newName
                            )
                        )
                        // processNextUpload is called only when isUploading is false.
                        if (!uploadManager.isUploading) {
                            uploadManager.processNextUpload()
                        }
                    }
                }

                mime.startsWith("audio") -> {
                    // The duration comes from the same helper that the video branch uses, and it
                    // is converted to Long for the attachment.
                    val duration = with(UriUtils) { uri.getVideoDurationMs(context) }

                    if (item.pendingAttachment == null) {
                        val processed = MediaUtils.createAudioAttachment(duration.toLong(), item.uriString)
                        item.pendingAttachment = processed?.let { m ->
                            ChatCoreMediaMetadata(
                                size = m.size,
                                imagePath = m.imagePath,
                                outputImagePath = m.outputImagePath,
                                createdAt = m.createdAt,
                                modifiedAt = m.modifiedAt,
                                latitude = m.latitude,
                                longitude = m.longitude,
                                height = m.height,
                                width = m.width,
                                displayName = m.displayName,
                                duration = m.duration,
                                source = m.source
                            )
                        }
                    }
                    uploadManager.refreshInput(inputId)

                    // Audio always gets a new name from the fixed "aac" argument and is queued
                    // even when the attachment is null, using the item's current uriString.
                    val newName = MediaUtils.generateFileName("aac")
                    quoted.add(
                        UploadFileData(
                            inputId,
                            fileId,
                            item.uriString,
                            MediaType.AUDIO.value,
                            newName
                        )
                    )
                    if (!uploadManager.isUploading) {
                        uploadManager.processNextUpload()
                    }
                }

                mime.startsWith("video") -> {
                    val duration = with(UriUtils) { uri.getVideoDurationMs(context) }
                    // The video attachment is built on every pass, before the status check, even
                    // though the failed branch does not use it.
                    val processed = MediaUtils.createVideoAttachment(duration.toLong(), item.uriString)

                    when (item.status) {
                        // A failed video is retried with its already prepared attachment
                        UploadStatus.FAILED -> {
                            // A failed video with no saved attachment is neither re-enqueued nor
                            // marked failed again.
                            if (item.pendingAttachment != null) {
                                uploadManager.enqueueVideoUpload(item.pendingAttachment!!, fileId, inputId)
                            }
                        }
                        else -> {
                            // A null attachment, like a missing temp file below, marks the file
                            // failed instead of starting a transcode.
                            if (processed == null) {
                                uploadManager.markFileFailed(fileId, inputId)
                            } else {
                                analytics.trackEvent(
                                    "VIDEO_PROCESSING_STARTED",
                                    value = JsonUtils.toJson(processed)
                                )
                                // A null display name becomes an empty string, so getTempFile
                                // always receives a value.
                                val tempPath = MediaUtils.getTempFile(processed.displayName.orEmpty())
                                if (tempPath != null) {
                                    // Progress and results come back through
                                    // VideoProcessingCallback, keyed by fileId and inputId; unlike
                                    // the other branches, no UploadFileData is added here.
                                    VideoTranscoder.transcode(
                                        input = processed,
                                        outputFile = tempPath,
                                        requestId = fileId,
                                        listener = VideoProcessingCallback(uploadManager, inputId, fileId)
                                    )
                                } else {
                                    uploadManager.markFileFailed(fileId, inputId)
                                }
                            }
                        }
                    }
                }

                else -> {
                    if (item.pendingAttachment == null) {
                        // This branch reads ChatSdkInit.appContext rather than the application
                        // used for the MIME lookup, and a null context leaves the attachment null.
                        val appCtx = ChatSdkInit.appContext
                        val processed = appCtx?.let { ctx ->
                            try {
                                // Parses the original uriStr again, and any exception while
                                // reading it is logged and treated as no attachment.
                                MediaUtils.createAttachmentFromUri(ctx.contentResolver, Uri.parse(uriStr))
                            } catch (e: Exception) {
                                analytics.logError(e)
                                null
                            }
                        }
                        item.pendingAttachment = processed?.let { m ->
                            ChatCoreMediaMetadata(
                                size = m.size,
                                imagePath = m.imagePath,
                                outputImagePath = m.outputImagePath,
                                createdAt = m.createdAt,
                                modifiedAt = m.modifiedAt,
                                latitude = m.latitude,
                                longitude = m.longitude,
                                height = m.height,
                                width = m.width,
                                displayName = m.displayName,
                                duration = m.duration,
                                source = m.source
                            )
                        }
                    }

                    val displayName = item.pendingAttachment?.displayName
                    // Generic files are queued from imagePath, not outputImagePath; they keep
                    // their resolved MIME type rather than a fixed MediaType value, and
                    // refreshInput is not called for them.
                    val path = item.pendingAttachment?.imagePath
                    if (displayName != null && path != null) {
                        val newName = MediaUtils.generateFileName(displayName)
                        quoted.add(
                            UploadFileData(
                                inputID = inputId,
                                fileId = fileId,
                                uriString = path,
                                mimeType = mime,
                                key = newName
                            )
                        )
                        if (!uploadManager.isUploading) {
                            uploadManager.processNextUpload()
                        }
                    }
                }
            }
        }
    }
}
