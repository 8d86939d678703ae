/*
 * Reusable Room statement that deletes the failed_message_entity row whose messageId equals the
 * one bound argument; an unknown id deletes nothing.
 */
package app.chat.ui2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFailedMessageByIdStatement extends SharedSQLiteStatement {
    public DeleteFailedMessageByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM failed_message_entity WHERE messageId == ?";
    }
}
