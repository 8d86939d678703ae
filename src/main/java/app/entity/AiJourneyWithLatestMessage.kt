/*
 * Pairs a journey with one message row that shares its journeyId, or null when it has none; the
 * relation applies no ordering.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation

data class AiJourneyWithLatestMessage(
    @Embedded val journey: AiJourneyEntity,
    @Relation(
        parentColumn = "journeyId",
        entityColumn = "journeyId"
    )
    val latest: AiMessageEntity?,
)
