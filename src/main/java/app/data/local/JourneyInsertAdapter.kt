/*
 * Inserts an AiJourneyEntity, binding journeyId, chatCount and createdAt in column order; nullif
 * stores a journeyId of 0 as NULL, and a constraint conflict aborts the statement.
 */
package app.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.AiJourneyEntity

internal class JourneyInsertAdapter() : EntityInsertAdapter<AiJourneyEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `ai_journey_entity` (`journeyId`,`chatCount`,`createdAt`) VALUES (nullif(?, 0),?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: AiJourneyEntity) {
    statement.bindLong(1, entity.journeyId)
    statement.bindLong(2, entity.chatCount.toLong())
    statement.bindLong(3, entity.createdAt)
  }
}
