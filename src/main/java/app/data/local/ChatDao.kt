/*
 * Declares the Room reads and writes for journeys and their messages, and keeps each journey's
 * chatCount in step with its messages through transactional wrappers. addMessage, deleteMessages
 * and clearJourney each pair a write on ai_message_entity with a write on ai_journey_entity inside
 * one transaction, so both commit or neither does. The journey listing filters on chatCount, so
 * message inserts or deletes made outside those wrappers leave the counter out of step.
 */
package app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.entity.AiJourneyEntity
import app.entity.AiJourneyWithLatestMessage
import app.entity.AiMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {

    @Insert
    suspend fun insertMessage(message: AiMessageEntity): Long

    @Insert
    suspend fun insertJourney(journey: AiJourneyEntity): Long

    /** The journey's messages, oldest first. */
    @Query("SELECT * FROM ai_message_entity WHERE journeyId = :journeyId ORDER BY createdAt ASC, messageId ASC")
    suspend fun getAiMessageById(journeyId: Long): List<AiMessageEntity>

    /**
     * Stores an audio URL on the one message matched by messageId; an unknown id updates no row.
     */
    @Query("UPDATE ai_message_entity SET audioUrl = :audioUrl WHERE messageId = :messageId")
    suspend fun messageAudioId(audioUrl: String, messageId: Long)

    /**
     * Journeys that hold at least one message, each with its first message, newest first. The
     * flow emits again whenever either table changes.
     */
    @Query(
        "SELECT j.*, m.messageId AS latest_messageId, m.journeyId AS latest_journeyId, " +
                "m.question AS latest_question, m.answer AS latest_answer, m.prompts AS latest_prompts, " +
                "m.createdAt AS latest_createdAt FROM ai_journey_entity AS j JOIN ai_message_entity AS m " +
                "ON m.messageId = (SELECT messageId FROM ai_message_entity WHERE journeyId = j.journeyId " +
                "ORDER BY createdAt ASC, messageId ASC LIMIT 1) WHERE j.chatCount >= 1 " +
                "ORDER BY m.createdAt DESC, j.journeyId DESC"
    )
    /**
     * The subquery breaks createdAt ties by the lower messageId, and the outer sort breaks
     * createdAt ties by the higher journeyId, so the order is stable for equal timestamps.
     */
    fun getJourneysWithLatestMessage(): Flow<List<AiJourneyWithLatestMessage>>

    @Query("UPDATE ai_journey_entity SET chatCount = chatCount + 1 WHERE journeyId = :journeyId")
    suspend fun internalIncrementChatCount(journeyId: Long)

    @Transaction
    suspend fun addMessage(message: AiMessageEntity): Long {
        // The insert runs first so its row id can be returned, and the increment then targets the
        // message's own journeyId, for example raising a count of 2 to 3.
        val messageId = insertMessage(message)
        internalIncrementChatCount(message.journeyId)
        return messageId
    }

    @Query("DELETE FROM ai_message_entity WHERE messageId IN (:messageIds)")
    suspend fun internalDeleteMessages(messageIds: List<Long>)

    @Query(
        "UPDATE ai_journey_entity SET chatCount = CASE " +
                "WHEN chatCount > 0 THEN chatCount - :chatCountDelta " +
                "ELSE 0 END " +
                "WHERE journeyId = :journeyId"
    )
    suspend fun internalUpdateChatCount(journeyId: Long, chatCountDelta: Int)

    @Transaction
    suspend fun deleteMessages(journeyId: Long, messageIds: List<Long>) {
        internalDeleteMessages(messageIds)
        // The delta is the number of ids passed, so three ids against a journey with count 5 leave
        // a count of 2.
        internalUpdateChatCount(journeyId, messageIds.size)
    }

    @Query("DELETE FROM ai_message_entity WHERE journeyId = :journeyId")
    suspend fun internalClearMessages(journeyId: Long)

    @Query("DELETE FROM ai_journey_entity WHERE journeyId = :journeyId")
    suspend fun internalDeleteJourney(journeyId: Long)

    @Transaction
    suspend fun clearJourney(journeyId: Long) {
        // Messages are removed before the journey row, and the transaction commits both deletes
        // together or rolls both back.
        internalClearMessages(journeyId)
        internalDeleteJourney(journeyId)
    }
}
