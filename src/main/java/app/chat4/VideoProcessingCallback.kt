/*
 * Handles transcoding callbacks for one upload. The view model's futures field holds the
 * MediaTransformer from the moment the transcoder is ready and is cleared on completion, error or
 * cancellation. Completion logs the new metadata as JSON and launches the metadata update on the
 * main dispatcher. An error logs the stack trace and marks the file failed by its remote and local
 * ids.
 */
package app.chat4

import app.analytics3.Analytics
import app.chat.model5.MediaMetaData
import analytics5.JsonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.ui2.VideoTranscoder
import com.linkedin.android.litr.MediaTransformer

class VideoProcessingCallback(
    private val viewModel: UploadViewModel,
    private val localId: String,
    private val remoteId: String
) : VideoTranscoder.TranscodeListener {

    override fun onComplete(newMetadata: MediaMetaData) {
        Analytics.Instance.trackEvent("VIDEO_PROCESSING_DONE", value = JsonUtils.toJson(newMetadata))

        // Exceptions from the metadata update are swallowed by the empty handler, so a failed
        // update is neither reported nor rethrown.
        viewModel.interaction.scope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            UpdateMetadataLambda(newMetadata, viewModel, localId, remoteId).invoke(this)
        }

        // Cleared right after the launch, without waiting for the metadata update to finish.
        viewModel.futures = null
    }


    override fun onTranscoderReady(mediaTransformer: MediaTransformer) {
        viewModel.futures=mediaTransformer
    }
    override fun onError(e: Throwable) {
        Analytics.Instance.trackEvent("VIDEO_PROCESSING_FAILED", value = e.stackTraceToString())

        viewModel.markFileFailed(remoteId,localId)

        viewModel.futures=null

    }

    override fun onCancel() {
        Analytics.Instance.trackEvent("VIDEO_PROCESSING_CANCELED")
        viewModel.futures=null
    }
}
