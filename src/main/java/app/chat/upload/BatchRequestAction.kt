/*
 * Sends one upload-part request whose body wraps the pair's second element, cast to a list of part
 * files.
 */
package app.chat.upload

import api.model.PartFile
import api.model.PartFileBody

internal class BatchRequestAction(private val repository: ChunkedUploader, private val pair: Pair<*, *>) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? =
        repository.chatCoreApiService.uploadPart(listOfParts = PartFileBody(pair.second as List<PartFile>))
}
