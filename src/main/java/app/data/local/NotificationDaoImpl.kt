package app.data.local

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.entity.AiMessageEntity

/**
 * ChatDao over Room (the AI journey and message tables). The queries run on the database's
 * connection; the default transaction bodies run in one transaction each.
 */
class NotificationDaoImpl(
  private val database: RoomDatabase,
) : ChatDao {
  /** Inserts journeys (ActionDispatcher kind 13). */
  internal val entityAdapter = JourneyInsertAdapter()

  /** Inserts messages (insertMessage, ActionDispatcher kind 14). */
  internal val cacheAdapter = MessageInsertAdapter()

  /**
   * Runs the interface's default body in one transaction, so all its steps commit or roll back
   * together.
   */
  override suspend fun addMessage(message: AiMessageEntity): Long = performInTransactionSuspending(database) {
    super@NotificationDaoImpl.addMessage(message)
  }

  override suspend fun clearJourney(journeyId: Long) {
    performInTransactionSuspending(database) {
      super@NotificationDaoImpl.clearJourney(journeyId)
    }
  }

  /**
   * Uses the same transaction wrap, so a failure partway leaves no rows deleted.
   */
  override suspend fun deleteMessages(journeyId: Long, messageIds: List<Long>) {
    performInTransactionSuspending(database) {
      super@NotificationDaoImpl.deleteMessages(journeyId, messageIds)
    }
  }

  override suspend fun insertMessage(message: AiMessageEntity): Long =
      performSuspending(database, false, true) { connection ->
        cacheAdapter.insertAndReturnId(connection, message)
      }

  override suspend fun internalIncrementChatCount(journeyId: Long) =
      execute("UPDATE ai_journey_entity SET chatCount = chatCount + 1 WHERE journeyId = ?", journeyId)

  override suspend fun internalDeleteMessages(messageIds: List<Long>) {
    // One placeholder per id, e.g. IN (?,?,?) for three ids.
    val placeholders = messageIds.joinToString(",") { "?" }
    execute("DELETE FROM ai_message_entity WHERE messageId IN ($placeholders)", *messageIds.toLongArray())
  }

  override suspend fun internalUpdateChatCount(journeyId: Long, chatCountDelta: Int) =
      execute(
        "UPDATE ai_journey_entity SET chatCount = CASE WHEN chatCount > 0 THEN chatCount - ? ELSE 0 END WHERE journeyId = ?",
        chatCountDelta.toLong(), journeyId
      )

  override suspend fun internalClearMessages(journeyId: Long) =
      execute("DELETE FROM ai_message_entity WHERE journeyId = ?", journeyId)

  override suspend fun internalDeleteJourney(journeyId: Long) =
      execute("DELETE FROM ai_journey_entity WHERE journeyId = ?", journeyId)

  /** Runs one write statement with the given values bound in order. */
  private suspend fun execute(sql: String, vararg args: Long) {
    performSuspending(database, false, true) { connection ->
      val statement = connection.prepare(sql)
      try {
        args.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
        statement.step()
      } finally {
        statement.close()
      }
    }
  }
}
