/*
 * Runs the action through the core repository and posts a copy of resultFactory that carries the
 * response.
 */
package app.chat4

import app.chat.model3.RequestActionContent
import app.chat.model4.RequestAction

suspend fun ChatViewModel.postResult(
    actionPath: RequestActionContent,
    resultFactory: RequestAction
) {
    val endpointContent = repository.coreRepository.execute(actionPath)
    // return@let null makes result null when execute gives null or its second value is null.
    val result: RequestAction? = endpointContent.let { resultFactory.copy(actionResponse = it?.second ?: return@let null) }
    resultLiveData.postValue(result)
}
