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
    private val downloadHelper: DataFetcher
) : ViewModel(), ConversationLauncher {



    val pathLiveData = MutableLiveData<String>()


    override fun launch(
        path: String,
        name: String?,
        type: String?,
        attemptOpen: Boolean,
        autoDownload: Boolean,
        amIOwner: Boolean
    ) {
        // Shared between the error handler and the download task
        val resultRef = Ref.ObjectRef<Any?>()

        // The error handler gets the same arguments and resultRef as the task, so it can act on a
        // partly finished download.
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
         * Returns the cached path only if the file exists. A null name gives null, and an error
         * while checking is logged and also treated as not cached.
         */
        fun findCachedFile(name: String?): String? {
            return name?.let {
                val target = FileCache.cacheFile(it)
                try {
                    if (target.exists()) target.path else null
                } catch (ex: Exception) {
                    Analytics.logError("CACHE_FILE_ACCESS_ERROR",
                        error = ex.toString(), description = name
                    )
                    null
                }
            }
        }
    }
}
