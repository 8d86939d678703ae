package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * journeyId is supplied by the caller and never generated; deleting a row cascades to its
 * messages.
 */
@Entity(tableName = "ai_journey_entity")
data class AiJourneyEntity(
    @PrimaryKey
    val journeyId: Long,
    val chatCount: Int,
    val createdAt: Long,
)
