/*
 * Stores chat messages, each tied to a journey through journeyId.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The cascading foreign key deletes a journey's messages along with it, and rejects any message
 * whose journeyId matches no journey; the index serves lookups by journeyId.
 */
@Entity(
    tableName = "ai_message_entity",
    indices = [Index("journeyId")],
    foreignKeys = [
        ForeignKey(
            entity = AiJourneyEntity::class,
            parentColumns = ["journeyId"],
            childColumns = ["journeyId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class AiMessageEntity(
    @PrimaryKey
    val messageId: Long,

    val journeyId: Long,
    val question: String?,
    val answer: String?,
    val prompts: List<String>?,
    val createdAt: Long,
    val audioUrl: String?,
    val answerId: Long?
)
