/*
 * Starts an upload on the chat service for a list of media files sent in one body.
 */
package app.chat.upload

import api.model.MediaFile
import api.model.MediaFileBody

internal class ListRequestAction(private val repository: ChunkedUploader, private val items: MutableList<MediaFile>) {
    suspend operator fun invoke(): Any? =
        repository.chatCoreApiService.initiateUpload(files = MediaFileBody(items))
}
