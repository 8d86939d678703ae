/*
 * Returns whatever loadInitialState returns for this ChatViewModel.
 */
package app.chat4

suspend fun ChatViewModel.initialLoad() = loadInitialState()
