package app.chat.upload

import api.model.MediaFile
import app.chat.ui2.ByteArrayRequestBody
import kotlinx.coroutines.sync.Semaphore
import retrofit2.Response

/**
 * Executes a single part upload guarded by the [semaphore], using [endpoint]
 * as the destination. Releases the semaphore permit upon completion or failure.
 */
internal class ThrottledUploadAction(
    private val semaphore: Semaphore,
    private val repository: ChunkedUploader,
    private val endpoint: String,
    private val payload: ByteArray,
    private val part: MediaFile?
) {
    suspend operator fun invoke(): Response<*> {
        // acquire runs outside try, so a failed or cancelled acquire never releases a permit it
        // did not take.
        semaphore.acquire()
        try {
            val body = ByteArrayRequestBody(
                payload, part?.contentType
            )
            return repository.chatNormalClientService.putFilePart(
                endpoint, body
            )
        } finally {
            // The permit is returned even when putFilePart throws.
            semaphore.release()
        }
    }
}
