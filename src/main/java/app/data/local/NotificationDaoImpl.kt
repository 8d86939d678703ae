/*
 * Carries out ChatDao's reads and writes on the AI journey and message tables through Room's
 * connection helpers. Single-row inserts go through the two insert adapters and return the new row
 * id. The small updates and deletes share execute, which binds Long values in order. Three
 * overrides wrap ChatDao's default bodies in a suspending transaction. Reads prepare and step a
 * statement by hand, and the journey list comes back as a Flow.
 */
package app.data.local

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.AppCallbackDispatcher
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.entity.AiJourneyEntity
import app.entity.AiJourneyWithLatestMessage
import app.entity.AiMessageEntity
import auth.ApiClient
import database.schema.StringListTypeToken
import kotlinx.coroutines.flow.Flow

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
   * Runs ChatDao's default addMessage inside one suspending transaction, so every statement it
   * issues either commits together or is rolled back if it throws.
   */
  override suspend fun addMessage(message: AiMessageEntity): Long = performInTransactionSuspending(database) {
    super@NotificationDaoImpl.addMessage(message)
  }

  /**
   * As with addMessage, the default body runs in one transaction, so a failure part way through
   * undoes its earlier changes.
   */
  override suspend fun clearJourney(journeyId: Long) {
    performInTransactionSuspending(database) {
      super@NotificationDaoImpl.clearJourney(journeyId)
    }
  }

  override suspend fun deleteMessages(journeyId: Long, messageIds: List<Long>) {
    performInTransactionSuspending(database) {
      super@NotificationDaoImpl.deleteMessages(journeyId, messageIds)
    }
  }

  /**
   * Runs on the write connection in a transaction; insertAndReturnId gives back the rowid of the
   * inserted message.
   */
  override suspend fun insertMessage(message: AiMessageEntity): Long =
      performSuspending(database, false, true) { connection ->
        cacheAdapter.insertAndReturnId(connection, message)
      }

  /**
   * Adds one to the journey's chatCount; a journeyId with no row matches nothing and changes
   * nothing.
   */
  override suspend fun internalIncrementChatCount(journeyId: Long) =
      execute("UPDATE ai_journey_entity SET chatCount = chatCount + 1 WHERE journeyId = ?", journeyId)

  override suspend fun internalDeleteMessages(messageIds: List<Long>) {
    // One placeholder per id, e.g. IN (?,?,?) for three ids.
    val placeholders = messageIds.joinToString(",") { "?" }
    // The spread binds each id to its own ?, in list order.
    execute("DELETE FROM ai_message_entity WHERE messageId IN ($placeholders)", *messageIds.toLongArray())
  }

  /**
   * Subtracts the delta but never goes below zero: a chatCount of 3 with a delta of 5 stores 0,
   * and with a delta of 2 stores 1.
   */
  override suspend fun internalUpdateChatCount(journeyId: Long, chatCountDelta: Int) =
      execute(
        "UPDATE ai_journey_entity SET chatCount = MAX(chatCount - ?, 0) WHERE journeyId = ?",
        chatCountDelta.toLong(), journeyId
      )

  override suspend fun internalClearMessages(journeyId: Long) =
      execute("DELETE FROM ai_message_entity WHERE journeyId = ?", journeyId)

  override suspend fun internalDeleteJourney(journeyId: Long) =
      execute("DELETE FROM ai_journey_entity WHERE journeyId = ?", journeyId)

  override suspend fun insertJourney(journey: AiJourneyEntity): Long =
      performSuspending(database, false, true) { connection ->
        entityAdapter.insertAndReturnId(connection, journey)
      }

  /**
   * Reads every message of one journey on a read-only connection, oldest first; messages with an
   * equal createdAt come in messageId order.
   */
  override suspend fun getAiMessageById(journeyId: Long): List<AiMessageEntity> =
      performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(
          "SELECT * FROM ai_message_entity WHERE journeyId = ? ORDER BY createdAt ASC, messageId ASC"
        )
        try {
          statement.bindLong(1, journeyId)
          // Column positions are looked up by name, so the read does not depend on the column
          // order of SELECT *; a missing column throws.
          val question = getColumnIndexOrThrow(statement, "question")
          val answer = getColumnIndexOrThrow(statement, "answer")
          val prompts = getColumnIndexOrThrow(statement, "prompts")
          val audioUrl = getColumnIndexOrThrow(statement, "audioUrl")
          val answerId = getColumnIndexOrThrow(statement, "answerId")
          val result = ArrayList<AiMessageEntity>()
          // step returns false after the last row, which ends the loop; a journey with no messages
          // yields an empty list.
          while (statement.step()) {
            // Prompts are stored as JSON text, as MessageInsertAdapter writes them.
            val promptText = if (statement.isNull(prompts)) null else statement.getText(prompts)
            // A NULL prompts column gives a null list, because Gson returns null for null input;
            // NULL text and answerId columns likewise map to null.
            result.add(
              AiMessageEntity(
                statement.getLong(getColumnIndexOrThrow(statement, "messageId")),
                statement.getLong(getColumnIndexOrThrow(statement, "journeyId")),
                if (statement.isNull(question)) null else statement.getText(question),
                if (statement.isNull(answer)) null else statement.getText(answer),
                ApiClient.getGson().fromJson<List<String>?>(promptText, StringListTypeToken().type),
                statement.getLong(getColumnIndexOrThrow(statement, "createdAt")),
                if (statement.isNull(audioUrl)) null else statement.getText(audioUrl),
                if (statement.isNull(answerId)) null else statement.getLong(answerId)
              )
            )
          }
          result
        } finally {
          // Closing in finally releases the prepared statement even when binding, a column lookup
          // or step throws.
          statement.close()
        }
      }

  /**
   * Sets audioUrl on one message; a messageId with no row updates nothing and raises no error.
   */
  override suspend fun messageAudioId(audioUrl: String, messageId: Long) {
    performSuspending(database, false, true) { connection ->
      val statement = connection.prepare("UPDATE ai_message_entity SET audioUrl = ? WHERE messageId = ?")
      try {
        statement.bindText(1, audioUrl)
        statement.bindLong(2, messageId)
        statement.step()
      } finally {
        statement.close()
      }
    }
  }

  /** The journey list query (room.AppCallbackDispatcher kind 27), run again whenever either table changes. */
  @Suppress("UNCHECKED_CAST")
  override fun getJourneysWithLatestMessage(): Flow<List<AiJourneyWithLatestMessage>> =
      createFlow(database, false, arrayOf("ai_journey_entity", "ai_message_entity")) { connection ->
        AppCallbackDispatcher(this).invoke(connection) as List<AiJourneyWithLatestMessage>
      }

  /** Runs one write statement with the given values bound in order. */
  private suspend fun execute(sql: String, vararg args: Long) {
    performSuspending(database, false, true) { connection ->
      val statement = connection.prepare(sql)
      try {
        // SQLite parameters are 1-based, hence index + 1; for internalUpdateChatCount, the delta
        // goes to ?1 and journeyId goes to ?2.
        args.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
        statement.step()
      } finally {
        statement.close()
      }
    }
  }
}
