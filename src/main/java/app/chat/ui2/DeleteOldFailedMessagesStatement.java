/*
 * Reusable Room statement that deletes failed messages whose timestamp is strictly below the bound
 * cutoff; a row stamped exactly at the cutoff stays.
 */
package app.chat.ui2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldFailedMessagesStatement extends SharedSQLiteStatement {
    public DeleteOldFailedMessagesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM failed_message_entity WHERE timestamp < ?";
    }
}
