/*
 * Deletes one ai_journey_entity row by binding the entity's journeyId as the only parameter, so
 * the entity's other fields play no part.
 */
package app.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.AiJourneyEntity

internal class JourneyDeleteAdapter() : EntityDeleteOrUpdateAdapter<AiJourneyEntity>() {
  protected override fun createQuery(): String =
      "DELETE FROM `ai_journey_entity` WHERE `journeyId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: AiJourneyEntity) {
    statement.bindLong(1, entity.journeyId)
  }
}
