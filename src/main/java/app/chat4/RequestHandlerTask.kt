/*
 * Forwards the view model and optional argument map to ChatViewModel.handleRequest, returning its
 * Boolean–Int pair unchanged.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestHandlerTask(
    props: ChatViewModel,
    argString: HashMap<String, Any?>?,
): Pair<Boolean, Int> {
    val result = ChatViewModel.handleRequest(props, argString)
    return result
}
