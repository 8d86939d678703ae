package app.media5

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import app.resources.AppGlobals
import java.io.File
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MediaUtils {

    /**
     * Formats a duration in milliseconds into a "mm:ss" or "hh:mm:ss" string
     */
    fun formatDuration(ms: Long?): String {
        // Negative durations show as 00:00. A null ms throws a NullPointerException.
        if (ms!! < 0) return "00:00"
        // Rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2, so 59500 ms shows as
        // 01:00.
        val totalSeconds = (ms / 1000.0).roundToLong()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60

        // Hours appear only when non-zero: 3725000 ms gives 01:02:05, while 125000 ms gives 02:05.
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours.toInt(), minutes.toInt(), seconds.toInt())
        } else {
            String.format("%02d:%02d", minutes.toInt(), seconds.toInt())
        }
    }

    /**
     * Extension function to get the duration of a video URI in milliseconds.
     */
    fun Uri.getVideoDurationMs(context: Context): Long {
        val retriever = MediaMetadataRetriever()
        val durationStr = try {
            // Use the URI to get metadata
            retriever.setDataSource(context, this)
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )
        } finally {
            retriever.release()
        }
        // Missing or non-numeric duration metadata yields 0.
        return durationStr?.toLongOrNull() ?: 0L
    }


    /**
     * Checks if a MIME type is an image.
     */
    fun isImageMimeType(contentType: String): Boolean {
        // This is a substring match, so any type containing "image", such as "image/png", counts.
        return contentType.contains("image")
    }

    /**
     * Extension function to get the MIME type of a URI
     */
    fun Uri.getMimeType(context: Context?): String? {
        return when (scheme) {
            "content" -> {
                // Content URIs ask the resolver, and a null context gives null.
                context?.contentResolver?.getType(this)
            }
            else -> {
                val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
                // The extension is lowercased so that "JPG" and "jpg" map to the same type.
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
            }
        }
    }

    /**
     * Performs file deletion on the IO dispatcher.
     *
     * @param file The file to be deleted.
     * @param scope Pass `lifecycleScope` or `viewModelScope`
     */
    fun deleteFileAsync(file: File, scope: CoroutineScope) {
        try {
            scope.launch(Dispatchers.IO) {
                file.delete()
            }
        } catch (e: Exception) {
            AppGlobals.logError(e)
        }
    }
}
