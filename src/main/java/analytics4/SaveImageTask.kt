/*
 * Downloads the image at the first URL off the main thread, writes it as a PNG under the cache's
 * images directory, and returns a FileProvider content URI for that file. context and state must
 * both be set before execute, because onPreExecute and onPostExecute read the lateinit state. On
 * completion the trace is stopped and the URI goes to the share task's startShare. This happens
 * only while that task's bitmap task exists and is not cancelled.
 */
package analytics4

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutionException

class SaveImageTask() : AsyncTask<URL, Int, Uri?>() {
    lateinit var state: SaveImageState
    var context: Context? = null
    var payload: Any? = null

    override fun doInBackground(vararg params: URL): Uri? {
        context?.let { context ->
            val filename = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            var bitmap: Bitmap? = null
            try {
                // An interrupted or failed load returns null, and nothing is written.
                bitmap = ImageLoader.loadBitmap(params[0].toString())
            } catch (e: InterruptedException) {
                e.printStackTrace()
                return null
            } catch (e: ExecutionException) {
                e.printStackTrace()
                return null
            }
            try {
                val directory: String = context.cacheDir.toString() + "/" + "images"
                // mkdirs creates the directory when it is missing; its result is not checked, so
                // an existing directory is fine.
                File(directory).mkdirs()
                FileOutputStream("$directory/$filename.png").use { fileOutPutStream ->
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutPutStream)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return null
            }
            // The path is rebuilt from the same cache directory and name, so the FileProvider URI
            // points at the file just written.
            val imagePath = File(context.cacheDir, "images")
            return FileProvider.getUriForFile(
                context, "com.elsator.android.provider", File(imagePath, "$filename.png")
            )
        }
        // With no context, nothing is loaded and the result is null.
        return null
    }

    override fun onProgressUpdate(vararg values: Int?) {
        if (context == null) return
        super.onProgressUpdate(*values)
    }

    override fun onPostExecute(result: Uri?) {
        val uri = result
        super.onPostExecute(uri)
        context?.let {
            state.run {
                // When the bitmap task is gone or cancelled, nothing is shared and the trace keeps
                // running.
                if (state.bitmapTask == null || state.bitmapTask!!.isCancelled) return
                trace.stop()
                // A null result is still handed to startShare.
                state.startShare(state.context!!, uri, fileNameRef.element, state.targetPackage)
            }
        }
    }

    override fun onPreExecute() {
        if (context == null) return
        super.onPreExecute()
        state.run {}
    }
}
