package androidx.media3.datasource

import analytics4.PaymentRequest
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.Callable

/**
 * Runs one of several background tasks, chosen by [kind], on the two values it was created with.
 */
class TaskCallable(
    @JvmField val runnable: Any?,
    @JvmField val callable: Any?,
    @JvmField val kind: Int
) : Callable<Any?> {

    @Throws(IOException::class)
    public override fun call(): Any? {
        // kind selects how runnable and callable are cast, so both must match that branch's types
        // or the cast throws ClassCastException.
        when (this.kind) {
            // kind 0 was DataSourceBitmapLoader's own decodeBitmap lambda; the library runs its own copy.
            // kind 1 was DataSourceBitmapLoader's own loadBitmap lambda; the library runs its own copy.
            // kind 2 ran a setup callable for profile.ErrorStateListener; nothing in the app builds it.
            // kind 3 was Firebase Remote Config's own setConfigSettings lambda (metadata client internals); the library (a stubs/ stand-in here) does that itself.
            // kind 4 was Firebase Remote Config ConfigStorageClient's own write lambda (private fields); the library (a stubs/ stand-in here) does that itself.
            5 -> {
                val downloadUrl = this.runnable as String
                // The share's video download task (ShareContentTask builds it).
                val contentBase = this.callable as PaymentRequest
                val saveOnCacheFile = File(downloadUrl)
                val context: Context = contentBase.context
                val cacheLocation = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    context.getString(com.razorpay.R.string.app_name)
                )
                // The result of mkdirs() is ignored because the directory may already exist.
                cacheLocation.mkdirs()
                // Drop any query part from the file name
                val url = Regex("\\?").split(saveOnCacheFile.name, 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                    .toString()
                val excistingFile = File(cacheLocation, url)
                val path = excistingFile.path
                // If a file with this name already exists, nothing is downloaded and its path is
                // returned straight away.
                if (!File(path).exists()) {
                    // The download library the share used isn't served here: the file is fetched
                    // directly, with the library's 20000 ms default timeouts. A failed download
                    // leaves no file, and the path is returned as before.
                    try {
                        val connection = URL(downloadUrl).openConnection()
                        connection.connectTimeout = 20000
                        connection.readTimeout = 20000
                        connection.getInputStream().use { input ->
                            File(path).outputStream().use { input.copyTo(it) }
                        }
                    } catch (e: IOException) {
                        File(path).delete()
                    }
                }
                return path
            }
            // Every other kind fetched an id through identity.IdFetcher for MainActivity; nothing in
            // the app builds it.
            else -> return null
        }
    }
}
