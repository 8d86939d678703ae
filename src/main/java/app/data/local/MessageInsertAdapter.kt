/*
 * Binds an AiMessageEntity into an insert on ai_message_entity, with parameter positions following
 * the column list in the query. Nullable text and id fields become SQL NULL when absent, the
 * prompts list is stored as JSON text, and INSERT OR ABORT stops the statement on a constraint
 * conflict.
 */
package app.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.AiMessageEntity
import auth.ApiClient

internal class MessageInsertAdapter() : EntityInsertAdapter<AiMessageEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `ai_message_entity` (`messageId`,`journeyId`,`question`,`answer`,`prompts`,`createdAt`,`audioUrl`,`answerId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: AiMessageEntity) {
    // nullif in the query stores a messageId of 0 as NULL, and any other value is written as
    // given.
    statement.bindLong(1, entity.messageId)
    statement.bindLong(2, entity.journeyId)
    val _tmpQuestion: String? = entity.question
    if (_tmpQuestion == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpQuestion)
    }
    val _tmpAnswer: String? = entity.answer
    if (_tmpAnswer == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpAnswer)
    }
    val _tmpPrompts: List<String>? = entity.prompts
    // Gson writes the list as JSON text such as ["a","b"], and a null list becomes the text null,
    // so column 5 is bound as text in every case.
    val _tmp: String = ApiClient.getGson().toJson(_tmpPrompts)
    statement.bindText(5, _tmp)
    statement.bindLong(6, entity.createdAt)
    val _tmpAudioUrl: String? = entity.audioUrl
    if (_tmpAudioUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpAudioUrl)
    }
    val _tmpAnswerId: Long? = entity.answerId
    if (_tmpAnswerId == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpAnswerId)
    }
  }
}
