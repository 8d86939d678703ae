/*
 * Receives transformation events for one transcode job, forwards the outcome to the
 * TranscodeListener and releases the MediaTransformer after each terminal event: completion,
 * cancellation or error. On completion, finish rewrites the shared MediaMetaData to describe the
 * output file before notifying the listener.
 */
package app.chat.ui2

import android.media.MediaFormat
import android.net.Uri
import app.chat.model5.MediaMetaData
import app.zalvozo.ChatSdkInit
import androidx.core.net.toFile
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.linkedin.android.litr.MediaTransformer
import java.io.File

class TranscodeCallback(
    val listener: VideoTranscoder.TranscodeListener,
    val transcoder: MediaTransformer,
    val metadata: MediaMetaData,
    val outputFile: File,
    val format: MediaFormat,
) : TransformationListener {
    /**
     * Start and progress events are ignored, so the listener receives no progress updates.
     */
    override fun onStarted(id: String) {}

    override fun onProgress(id: String, progress: Float) {}

    override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
        finish(id)
    }

    override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
        listener.onCancel()
        transcoder.release()
    }

    /**
     * A null cause is replaced with a generic IllegalStateException, so listeners always receive a
     * Throwable.
     */
    override fun onError(id: String, cause: Throwable?, trackTransformationInfos: List<TrackTransformationInfo>?) {
        listener.onError(cause ?: IllegalStateException("Transcoding failed"))
        transcoder.release()
    }

    /**
     * Deletes the input only when it lies under the app's private files directory, so picked
     * gallery files are left alone. It then points metadata at the output, with the even-rounded
     * target size, and releases the transformer.
     */
    fun finish(id: String) {
        metadata.imagePath?.let {
            val appContext = ChatSdkInit.appContext
            val uri = Uri.parse(it)
            // A bare path is used as is and a file URI is converted to its path. Any other scheme,
            // such as content, yields null, so that input is never deleted.
            val path = when (uri.scheme) {
                null -> it
                "file" -> uri.toFile().path
                else -> null
            }
            if (appContext != null && path != null && path.startsWith(
                    appContext.filesDir.path
                )
            ) {
                File(path).delete()
            }
        }
        // imagePath becomes the output's file URI, and outputImagePath mirrors it.
        metadata.imagePath = outputFile.toURI().toString()
        metadata.outputImagePath = metadata.imagePath
        // Width and height come from the requested target format rather than being read back from
        // the file. Size is the output's actual length in bytes.
        metadata.width = format.getInteger(MediaFormat.KEY_WIDTH)
        metadata.height = format.getInteger(MediaFormat.KEY_HEIGHT)
        metadata.size = outputFile.length()
        listener.onComplete(metadata)
        // The listener is notified before the transformer is released.
        transcoder.release()
    }
}
