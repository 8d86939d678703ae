/*
 * Subtracts chatCountDelta from one journey's chatCount on the connection it is invoked with,
 * binding the delta first and the journey id second, and closing the statement even if step
 * throws.
 */
package app.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class ChatCountUpdater(
     val chatCountDelta: Int,
     val journeyId: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // For example, a count of 5 with delta 2 becomes 3, and a count of 0 or less is set to 0.
        val _stmt: SQLiteStatement = connection.prepare("UPDATE ai_journey_entity SET chatCount = CASE WHEN chatCount > 0 THEN chatCount - ? ELSE 0 END WHERE journeyId = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, chatCountDelta.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, journeyId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
