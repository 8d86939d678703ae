/*
 * Gives the media helpers one object to be called through, from Kotlin and, via @JvmStatic, from
 * Java as statics. No member adds checks, defaults or state of its own, so each behaves exactly as
 * the function it calls.
 */
package app.chat.ui2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.alert.data.ColorData
import app.chat.model5.MediaData
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaSource2
import app.upload.UploadFileInfo
import java.io.File
import media.MediaChooseType

/**
 * The name callers give the media helpers of MediaUtils.kt (top-level functions there): Kotlin
 * callers write MediaUtils.x(...), Java callers call them as statics. Each member hands on to the
 * function of the same name.
 */
object MediaUtils {
    @JvmStatic fun getMediaType(mimeTypeFilter: List<String>?): MediaChooseType = app.chat.ui2.getMediaType(mimeTypeFilter)
    /**
     * ChatFragment2 uses the result as the fileId of each preview item.
     */
    @JvmStatic fun createUniqueId(): String = app.chat.ui2.createUniqueId()
    /**
     * Calls the Fragment extension, so it acts on the fragment passed in.
     */
    @JvmStatic fun popBackStack2(fragment: Fragment) = fragment.popBackStack2()
    @JvmStatic fun createVideoAttachment(lengthSeconds: Long, uriString: String): MediaMetaData? =
        app.chat.ui2.createVideoAttachment(lengthSeconds, uriString)
    @JvmStatic fun createAudioAttachment(lengthSeconds: Long, uriString: String): MediaMetaData? =
        app.chat.ui2.createAudioAttachment(lengthSeconds, uriString)
    @JvmStatic fun createPdfAttachment(uriString: String): MediaMetaData? = app.chat.ui2.createPdfAttachment(uriString)
    @JvmStatic fun processImage(realPath: String): MediaMetaData? = app.chat.ui2.processImage(realPath)
    @JvmStatic fun getTempMediaDir(): File? = app.chat.ui2.getTempMediaDir()
    /**
     * It is the only helper here whose result is non-null. ChatFragment2 sets source, imagePath,
     * mediaType and mediaKey on it after the call.
     */
    @JvmStatic fun createAttachmentFromUri(contentResolver: ContentResolver, imageUri: Uri): MediaMetaData =
        app.chat.ui2.createAttachmentFromUri(contentResolver, imageUri)
    @JvmStatic fun getTempFile(fileName: String): File? = app.chat.ui2.getTempFile(fileName)
    /**
     * ChatFragment2 passes the attachment's display name, or the uri when that is null, and stores
     * the result as mediaKey.
     */
    @JvmStatic fun generateFileName(displayName: String): String = app.chat.ui2.generateFileName(displayName)
    @JvmStatic fun buildJpegPath(messageId: String, dir: String?): String = app.chat.ui2.buildJpegPath(messageId, dir)
    @JvmStatic fun createAttachments(
        ctx: Context?, fileList: List<UploadFileInfo>, selectedPosition: Int, builderId: MediaSource2?
    ): ArrayList<MediaData> = app.chat.ui2.createAttachments(ctx, fileList, selectedPosition, builderId)
    @JvmStatic fun getThemeColor(bubbleElementId: String?, isIncoming: Boolean): ColorData? =
        app.chat.ui2.getThemeColor(bubbleElementId, isIncoming)
}
