/*
 * When a database is present, runs DeleteByIdCallable with the given time inside a Room write
 * transaction. It then refreshes the view model's messages.
 */
package chat

import androidx.room.CoroutinesRoom
import app.chat.ui2.ChatDao
import app.chat.ui2.DeleteByIdCallable
import app.chat.ui2.MessagesDao

internal class PurgeLambda(
    private val repository: ChatViewModel,
    private val lastSyncTime: Long
) {
    suspend fun invokeSuspend(): Any? {
        val dao: ChatDao? = repository.database
        if (dao != null) {
            // If the DAO is not a MessagesDao, this cast throws ClassCastException before the
            // refresh runs.
            val messagesDao = dao as MessagesDao
            CoroutinesRoom.execute(messagesDao.database, true, DeleteByIdCallable(messagesDao, lastSyncTime))
        }
        // Runs whether or not a database is present
        repository.refreshMessages()
        return Unit
    }
}
