/*
 * AsyncTask that downloads an image from a URL, saves it as a PNG in the cache's images folder,
 * and returns a content Uri for it through FileProvider. onPreExecute shows the preloader, and
 * doInBackground loads the bitmap synchronously through ImageManager.getBitmapSync, writes the
 * file and builds the Uri. onPostExecute passes that Uri to the listener. Any interruption,
 * execution, IO or null-pointer failure in doInBackground makes the result null, and the listener
 * still receives that null.
 */
package com.elsator.android.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import com.elsator.android.utils.DebugLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutionException

class LoadBitmapURIFromURL(
    var context: Context,
    var listener: LoadBitmapFromURLListener,
    var anyType: Any
) :
    AsyncTask<URL?, Int?, Uri?>() {
    val TAG: String =
        DebugLogger.makeLogTag(LoadBitmapURIFromURL::class.java)
    public override fun onPreExecute() {
        if (context != null) {
            super.onPreExecute()
            listener.showPreloader()
        }
    }

    public override fun doInBackground(vararg params: URL?): Uri? {
        if (context != null) {
            // The file name has a random suffix, so two tasks started in the same second
            // write to different files.
            @SuppressLint("SimpleDateFormat") val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_" + UUID.randomUUID()
            val myBitmap: Bitmap
            try {
                // Only the first URL is used, and any extra arguments are ignored.
                myBitmap = ImageManager.getBitmapSync(params[0].toString())
            } catch (e: InterruptedException) {
                e.printStackTrace()
                return null
            } catch (e: ExecutionException) {
                e.printStackTrace()
                return null
            }
            try {
                val imagesFolder =
                    File(context!!.cacheDir, "images")
                // The result of mkdirs is ignored; if the folder already exists, writing into it
                // still works.
                imagesFolder.mkdirs()
                val f = File(imagesFolder.toString() + "/" + timeStamp + ".png")
                val fos = FileOutputStream(f)
                // Bitmap.compress ignores the quality value for the lossless PNG format.
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return null
            }
            val imagesFolder =
                File(context!!.cacheDir, "images")
            // Rebuilds the same path written at the earlier step, because the file object there
            // was scoped inside the try block.
            val newFile = File(imagesFolder, "$timeStamp.png")
            // getUriForFile throws IllegalArgumentException unless this authority belongs to a
            // declared FileProvider whose paths cover the cache images folder.
            return FileProvider.getUriForFile(
                context!!,
                "com.elsator.android.provider",
                newFile
            )
        } else {
            return null
        }
    }

    public override fun onPostExecute(uri: Uri?) {
        super.onPostExecute(uri)
        if (context != null) {
            // The uri may be null after a failure, so the listener has to handle a null value.
            listener.onBitmapLoaded(uri)
        }
    }

    public override fun onProgressUpdate(vararg progress: Int?) {
        if (context != null) {
            super.onProgressUpdate(*progress)
        }
    }


    interface LoadBitmapFromURLListener {
        fun showPreloader()
        fun onBitmapLoaded(uri: Uri?)
    }
}
