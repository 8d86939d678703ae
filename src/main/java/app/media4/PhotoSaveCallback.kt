/*
 * Receives the result of a CameraX photo capture and reports it as a (code, Uri) pair. On failure
 * it logs the error and posts 1 with no Uri. On success it asks the media scanner to index the
 * file, then posts 0 with the saved Uri.
 */
package app.media4

import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import app.resources.AppGlobals
import communicator.CommunicatorHolder
import java.io.File

class PhotoSaveCallback(val file: File, val manager: CameraManager,
    val responseLiveData: MutableLiveData<Pair<Int, Uri?>>) :
    ImageCapture.OnImageSavedCallback {

    override fun onError(exception: ImageCaptureException) {
        CommunicatorHolder.getCommunicator()
            .captureOnError("CameraXPreview", "Photo capture failed: ${exception.message}", exception)
        responseLiveData.postValue(Pair(1, null))
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // savedUri may be null, so the Uri of the target file is used instead.
        val uri = output.savedUri ?: Uri.fromFile(file)
        AppGlobals.logDebug("Photo capture succeeded: $uri")
        // toFile requires a file-scheme Uri; the MIME type is guessed from the file extension.
        MediaScannerConnection.scanFile(manager.activity, arrayOf(uri.toFile().absolutePath),
            arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.toFile().extension)),
            MediaScanListener(1))
        // postValue is used because this callback runs on the manager's executor thread.
        responseLiveData.postValue(Pair(0, uri))
    }

}
