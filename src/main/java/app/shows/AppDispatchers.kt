/*
 * Exposes the standard coroutine dispatchers for blocking I/O, CPU-bound work and the main thread
 * as one named set of properties.
 */
package app.shows

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object AppDispatchers {

    val io: CoroutineDispatcher = Dispatchers.IO

    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

}
