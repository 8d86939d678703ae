package chat

import androidx.room.CoroutinesRoom
import app.chat.ui2.DeleteByKeyCallable
import app.chat.ui2.MessagesDao_Impl

class ClearCacheLambda(
    private val viewModel: ChatViewModel,
    private val convId: String
) {

    suspend operator fun invoke() {
        val messagesDao = viewModel.messagesDao
        // With no DAO nothing is deleted. A DAO that is not MessagesDao_Impl fails the cast with
        // ClassCastException.
        if (messagesDao != null) {
            // Deletes the conversation's cached messages in a Room transaction
            val daoImpl = messagesDao as MessagesDao_Impl
            CoroutinesRoom.execute(daoImpl.db, true, DeleteByKeyCallable(daoImpl, convId))
        }
    }
}
