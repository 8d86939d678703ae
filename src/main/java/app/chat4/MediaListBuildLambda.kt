/*
 * Builds attachment metadata for each selected media item, clears the selection, then calls
 * ChatViewModel.sendMediaAttachments. The send gets the attachments, the message text, a new
 * unique id, the reply data, the client source and the position. MediaUtils converts each item
 * according to its media type, and the result is appended even when it is null. After that, the
 * item's caption, file name and image path are copied onto the entry at the item's index.
 */
package app.chat4

import app.chat.ui2.MediaUtils
import kotlinx.coroutines.CoroutineScope
import app.chat.model5.MediaData
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaType
import app.chat.model5.ReplyData
import app.snippet2.ListUtils

internal class MediaListBuildLambda(private val replyData: ReplyData, private val viewModel: ChatViewModel, private val position: Int?, private val messageText: String, private val clientSource: String, private val mediaItems: List<MediaData>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val attachments = ArrayList<MediaMetaData?>()
        val items = mediaItems
        if (items != null) {
            for ((index, item) in items.withIndex()) {
                when (item.getMediaMeta()) {
                    MediaType.IMAGE -> {
                        val uri = item.uri
                        // A missing uri is passed to processImage as an empty path rather than
                        // null.
                        var path: String = ""
                        if (uri != null) {
                            path = uri
                        }
                        val imageAttachment = MediaUtils.processImage(path)
                        if (imageAttachment != null) {
                            imageAttachment.mediaType = MediaType.IMAGE
                        }
                        // A null result is still added, so each image, video, audio or PDF item
                        // adds exactly one entry.
                        attachments.add(imageAttachment)
                    }
                    MediaType.VIDEO -> {
                        val uri = item.uri
                        var path: String = ""
                        if (uri != null) {
                            path = uri
                        }
                        val videoAttachment = MediaUtils.createVideoAttachment(item.duration, path)
                        if (videoAttachment != null) {
                            videoAttachment.mediaType = MediaType.VIDEO
                        }
                        if (videoAttachment != null) {
                            videoAttachment.processed = false
                        }
                        if (videoAttachment != null) {
                            videoAttachment.duration = item.duration.toInt()
                        }
                        attachments.add(videoAttachment)
                    }
                    MediaType.AUDIO -> {
                        // Audio and PDF pass the item uri as is, possibly null, unlike image and
                        // video.
                        val audioAttachment = MediaUtils.createAudioAttachment(item.duration, item.uri)
                        if (audioAttachment != null) {
                            audioAttachment.mediaType = MediaType.AUDIO
                        }
                        attachments.add(audioAttachment)
                    }
                    MediaType.PDF -> {
                        val pdfAttachment = MediaUtils.createPdfAttachment(item.uri)
                        if (pdfAttachment != null) {
                            pdfAttachment.mediaType = MediaType.PDF
                        }
                        if (pdfAttachment != null) {
                            pdfAttachment.mediaKey = item.caption
                        }
                        if (pdfAttachment != null) {
                            val fileName = item.fileName
                            pdfAttachment.displayName = if (fileName != null) fileName.getText() else null
                        }
                        attachments.add(pdfAttachment)
                    }
                    else -> {}
                }
                // Reads back the entry at the item's index. This is the entry just added only
                // while every earlier item was one of the four handled types, because the else
                // branch adds nothing.
                val attachment = ListUtils.getItemAt(index, attachments)
                if (attachment != null) {
                    attachment.mediaKey = item.caption
                }
                if (attachment != null) {
                    val fileName = item.fileName
                    attachment.displayName = if (fileName != null) fileName.getText() else null
                }
                if (attachment != null) {
                    val current = ListUtils.getItemAt(index, attachments)
                    // Keeps an imagePath already set by MediaUtils and falls back to the item uri
                    // only when it is null. current is the same entry as attachment.
                    attachment.imagePath = current?.imagePath ?: item.uri
                }
            }
        }
        // The selection is replaced with a new empty list before sending.
        viewModel.selectedMediaItems.value = ArrayList()

        viewModel.sendMediaAttachments(
            attachments,
            messageText,
            MediaUtils.createUniqueId(),
            replyData,
            clientSource,
            position
        )
    }
}
