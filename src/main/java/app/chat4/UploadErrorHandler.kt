/*
 * Coroutine exception handler for media downloads. When showError is set, it writes the file id,
 * the value held in resultRef, flag and label into pathLiveData on the main dispatcher in the
 * download view model's scope. In every case it reports the exception under the download-media
 * type.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.network.model.ApiErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UploadErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val showError: Boolean,
    private val viewModel: DownloadViewModel,
    private val tag: String,
    private val fileId: String?,
    private val resultRef: Ref.ObjectRef<String?>,
    private val flag: Boolean,
    private val label: String?
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (showError) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // resultRef is read when this main-thread block runs, so the posted value is
                // whatever was last written into it.
                viewModel.pathLiveData.value = (fileId to resultRef.element) to (flag to label)
            }
        }
        ApiErrorReporter.reportCoroutineException(
            tag,
            "TYPE_DOWNLOAD_MEDIA_AND_CACHE",
            exception
        )
    }
}
