package chat

import androidx.room.CoroutinesRoom
import app.chat.ui2.DeleteByKeyCallable
import app.chat.ui2.MessagesDao

class ClearCacheLambda(
    private val viewModel: ChatViewModel,
    private val convId: String
) {

    suspend operator fun invoke() {
        val dao = viewModel.database
        // With no DAO nothing is deleted. A DAO that is not MessagesDao fails the cast with
        // ClassCastException.
        if (dao != null) {
            // Deletes the conversation's cached messages in a Room transaction
            val messagesDao = dao as MessagesDao
            CoroutinesRoom.execute(messagesDao.database, true, DeleteByKeyCallable(messagesDao, convId))
        }
    }
}
