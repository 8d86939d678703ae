package app.chat.upload

import api.model.MediaFile
import api.model.MediaFileBody

class ListRequestAction(private val repository: ChunkedUploader, private val items: MutableList<MediaFile>) {
    suspend operator fun invoke(): Any? =
        repository.coreApi.initiateUpload(body = MediaFileBody(items))
}
