/*
 * Starts media downloads in viewModelScope on the IO dispatcher and reports back through LiveData.
 * Each launch call creates one Ref and passes it, along with the same path, name, type and flags,
 * to both MediaDownloadLambda and UploadErrorHandler. That lets the error handler read whatever
 * the download task stored before failing. Refused links arrive through onDownloadForbidden. The
 * companion's findCachedFile resolves a name to an existing FileCache entry.
 */
package app.chat4

import app.analytics3.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatsdk.permissions.FileCache
import app.chat.ui2.DataFetcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadViewModel(
    val downloadHelper: DataFetcher
) : ViewModel(), ConversationLauncher {



    /** ((message id, cached path), (owner flag, file name)) of a finished or failed download. */
    val pathLiveData = MutableLiveData<Pair<Pair<String?, String?>, Pair<Boolean, String?>>>()

    /** Message ids whose media link was refused (403), so the screen can fetch a fresh link. */
    val downloadForbiddenLiveData = MutableLiveData<String>()

    /**
     * Uses setValue rather than postValue, so this must run on the main thread.
     */
    fun onDownloadForbidden(messageId: String) {
        downloadForbiddenLiveData.value = messageId
    }


    override fun launch(
        path: String,
        name: String?,
        type: String?,
        attemptOpen: Boolean,
        autoDownload: Boolean,
        amIOwner: Boolean
    ) {
        // Shared between the error handler and the download task
        val resultRef = Ref.ObjectRef<String?>()

        // UploadErrorHandler is placed in the context under CoroutineExceptionHandler.Key, so an
        // exception thrown by the download reaches it with the same arguments and Ref.
        viewModelScope.launch(Dispatchers.IO + UploadErrorHandler(CoroutineExceptionHandler.Key, attemptOpen, this@DownloadViewModel, path, type, resultRef, amIOwner, name)) {
            MediaDownloadLambda(
                type,
                name,
                this@DownloadViewModel,
                path,
                autoDownload,
                attemptOpen,
                resultRef,
                amIOwner
            ).invoke()
        }
    }

    companion object {
        /**
         * Returns a path only if the cache file exists. A null name yields null. An exception from
         * the existence check is logged with the name and also yields null.
         */
        fun findCachedFile(name: String?): String? {
            return name?.let {
                val target = FileCache.cacheFile(it)
                try {
                    if (target.exists()) target.path else null
                } catch (ex: Exception) {
                    Analytics.logEventWithParams("CACHE_FILE_ACCESS_ERROR",
                        var1 = ex.toString(), var2 = name
                    )
                    null
                }
            }
        }
    }
}
