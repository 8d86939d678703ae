package app.chat4

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.requestHandlerTask(
    props: ChatViewModel,
    argString: HashMap<String, Any>,
): Any? {
    // Delegates to the shared handleRequest with this view model.
    val result = ChatViewModel.handleRequest(props, argString)
    return result
}
