/*
 * Reusable Room statement that deletes every row of failed_message_entity; Room compiles the SQL
 * from createQuery once and reuses it.
 */
package app.chat.ui2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllFailedMessagesStatement extends SharedSQLiteStatement {
    public DeleteAllFailedMessagesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM failed_message_entity";
    }
}
