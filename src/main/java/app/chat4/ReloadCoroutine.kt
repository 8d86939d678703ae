package app.chat4

/**
 * Delegates straight to reloadItems and adds no dispatcher or error handling.
 */
suspend fun ChatViewModel.reload() = reloadItems()
