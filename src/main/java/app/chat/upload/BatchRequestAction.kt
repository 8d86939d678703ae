package app.chat.upload

import api.model.PartFileBody
import app.chat.model3.InitiateUploadFileResponse

class BatchRequestAction(private val repository: ChunkedUploader, private val pair: Pair<*, *>) {
    suspend operator fun invoke(): Any? =
        repository.coreApi.uploadPart(body = PartFileBody(pair.second as List<InitiateUploadFileResponse>))
}
