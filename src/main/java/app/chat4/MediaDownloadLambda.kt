/*
 * Downloads one media file through the DownloadViewModel's helper and logs its start and its
 * success or failure. A 403 with allowRetry hands off to onDownloadForbidden on the main thread
 * and stops there. Otherwise the body stream is written to FileCache under fileName, and the
 * cached path goes into the shared contentHolder. When notify is set, the message id, path, force
 * flag and name are posted to pathLiveData.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.analytics3.Analytics
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.chatsdk.permissions.FileCache
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

internal class MediaDownloadLambda(
    private val messageId: String?,
    private val fileName: String?,
    private val logger: DownloadViewModel,
    private val url: String,
    private val allowRetry: Boolean,
    private val notify: Boolean,
    private val contentHolder: Ref.ObjectRef<String?>,
    private val force: Boolean
) {

    suspend operator fun invoke() {

        Analytics.Instance.logEvent(
            "MEDIA_DOWNLOAD_STARTED"
            , hashMapOf(
                "internal_message_id" to messageId.toString(),
                "fileName" to fileName.toString()))
        val dataHolder = logger.downloadHelper.fetch(url) as ApiResult<*>?
        if (dataHolder?.status == ResultStatus.SUCCESS) {

            Analytics.Instance.logEvent(
                "MEDIA_DOWNLOADED" , hashMapOf(
                    "internal_message_id" to messageId.toString(),
                    "fileName" to fileName.toString()))
        } else {
            Analytics.Instance.logEvent(
                "MEDIA_DOWNLOAD_FAILED" , hashMapOf(
                    "internal_message_id" to messageId.toString(),
                    "fileName" to fileName.toString()))
        }
        // Without allowRetry, a 403 falls through to reading the data as a response body.
        val responseBody = if (dataHolder?.error?.code == 403 && allowRetry) {
            logger.viewModelScope.launch (Dispatchers.Main) {
                messageId?.let { logger.onDownloadForbidden(it) }
            }
            // Leaves invoke, so neither caching nor notification happens.
            return
        } else {
            (dataHolder?.data as ResponseBody?)?.byteStream()
        }


        // The file is cached only when both fileName and the stream are non-null.
        val cachedFile = fileName?.let { responseBody?.let { it1 ->
            FileCache.writeToCache(it, it1)
        } }
        // If caching fails, contentHolder keeps its earlier value, and that value is what gets
        // posted below.
        if (cachedFile != null) {
            contentHolder.element = cachedFile
        }

        if (notify) {
            logger.viewModelScope.launch (Dispatchers.Main) {
                logger.pathLiveData.value =
                    Pair(Pair(messageId, contentHolder.element), Pair(force, fileName))
            }
        }

    }
}
