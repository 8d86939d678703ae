package androidx.media3.datasource

import analytics4.ContentBase
import analytics4.ListenerDispatcher
import analytics4.PaymentRequestHolder
import analytics4.RequestHolder
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.ui.AppStartupCallback
import com.elsator.android.views.mainActivity.MainActivity
import download.DownloadRequest
import downloadcore.DownloadCore
import downloadcore.DownloadTaskFuture
import downloader.DownloadConfig
import downloader.DownloadManager
import downloader.DownloadTask
import downloadmodel.DownloadPriority
import downloadmodel.DownloadStatus
import identity.IdFetcher
import profile.ErrorStateListener
import setup.SetupCallable
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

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
            2 -> {
                val errorStateListener = this.runnable as ErrorStateListener
                val countDownLatch = errorStateListener.latch
                val setupCallable = this.callable as SetupCallable
                // The latch is counted down in finally, so a waiting thread is released even when
                // setupCallable throws, and result is then left unset.
                try {
                    errorStateListener.result = setupCallable.call()
                } finally {
                    countDownLatch?.countDown()
                }
                return null
            }
            // kind 3 was Firebase Remote Config's own setConfigSettings lambda (metadata client internals); the library (a stubs/ stand-in here) does that itself.
            // kind 4 was Firebase Remote Config ConfigStorageClient's own write lambda (private fields); the library (a stubs/ stand-in here) does that itself.
            5 -> {
                val downloadUrl = this.runnable as String
                val contentBase = this.callable as ContentBase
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
                    val directory = cacheLocation.absolutePath
                    val request = DownloadRequest()
                    request.url = downloadUrl
                    request.directory = directory
                    request.fileName = url
                    request.priority = DownloadPriority.MEDIUM
                    val config = DownloadConfig.instance
                    // Double-checked so that only one thread fills in the 20000 default when the
                    // value is still 0 (unset).
                    if (config.connectTimeout == 0) {
                        synchronized(DownloadConfig::class.java) {
                            if (config.connectTimeout == 0) {
                                config.connectTimeout = 20000
                            }
                        }
                    }
                    request.connectTimeout = config.connectTimeout
                    if (config.readTimeout == 0) {
                        synchronized(DownloadConfig::class.java) {
                            if (config.readTimeout == 0) {
                                config.readTimeout = 20000
                            }
                        }
                    }
                    request.readTimeout = config.readTimeout
                    request.proxy = null
                    request.appStartupCallback = AppStartupCallback(25)
                    request.paymentRequestHolder = PaymentRequestHolder(contentBase)
                    request.listenerDispatcher = ListenerDispatcher(contentBase, 5)
                    request.requestHolder = RequestHolder(contentBase)
                    val builder = StringBuilder().append(request.url)
                    val separator = File.separator
                    // The key is url, separator, directory, separator, file name, so the same URL
                    // saved to a different folder or name gets a different id.
                    val key = builder.append(separator).append(directory).append(separator).append(url).toString()
                    val finalId = try {
                        MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("NoSuchAlgorithmException", e)
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException("UnsupportedEncodingException", e)
                    }
                    val sb = StringBuilder(finalId.size * 2)
                    var index = 0
                    while (index < finalId.size) {
                        // "and 0xFF" maps the signed byte to 0..255, for example -1 becomes 255
                        // and prints as "ff". Values below 16 get a leading "0", giving 32 hex
                        // characters.
                        val unsignedPartId = finalId[index].toInt() and 0xFF
                        if (unsignedPartId < 16) {
                            sb.append("0")
                        }
                        sb.append(Integer.toHexString(unsignedPartId))
                        index++
                    }
                    // The id is the String hash of that hex text, so two different keys can still
                    // share an id.
                    request.id = sb.toString().hashCode()
                    val manager = DownloadManager.getInstance()
                    // The request is registered under its id before being submitted, so the task
                    // can find it when it starts.
                    manager.requests.put(request.id, request)
                    request.status = DownloadStatus.QUEUED
                    request.sequence = manager.idCounter.incrementAndGet()
                    request.future = DownloadCore.getInstance().executorSupplier.executor
                        .submit(DownloadTask(request)) as DownloadTaskFuture
                    // Blocks until something counts down contentBase.latch. If interrupted, the
                    // path is returned even though the file may not exist yet.
                    contentBase.requestId = request.id
                    try {
                        contentBase.latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return path
            }
            else -> {
                // Every kind other than 0..5 ends here.
                val activity = this.runnable as MainActivity
                val ref = this.callable as Ref.ObjectRef<*>
                // Blocks on the activity's latch. The result is whatever was put in ref.element,
                // or null if nothing was set.
                IdFetcher.fetch(activity, androidx.camera.camera2.interop.d(ref, activity, 29))
                try {
                    activity.latch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                return ref.element as String?
            }
        }
    }
}
