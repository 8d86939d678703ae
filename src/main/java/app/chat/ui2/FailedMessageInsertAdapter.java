/*
 * Room insertion adapter that writes FailedMessageEntity rows into failed_message_entity. Room
 * uses createQuery for the statement and calls bind for each entity. bind fills the twelve
 * placeholders in the same order as the column list, so the two must change together.
 */
package app.chat.ui2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model4.FailedMessageEntity;

public final class FailedMessageInsertAdapter extends EntityInsertionAdapter<FailedMessageEntity> {
    public FailedMessageInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FailedMessageEntity f) {
        if (f.getMessage() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, f.getMessage());
        }
        stmt.bindLong(2, f.getClientId());
        if (f.getConversationId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, f.getConversationId());
        }
        stmt.bindLong(4, f.getVersion());
        if (f.getMessage_type() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, f.getMessage_type());
        }
        if (f.getMessageId() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, f.getMessageId());
        }
        if (f.getUserId() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, f.getUserId());
        }
        stmt.bindLong(8, f.getTimestamp());
        if (f.getReplyMessage() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, f.getReplyMessage());
        }
        if (f.getSendingMessageClientInfo() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, f.getSendingMessageClientInfo());
        }
        if (f.getClientImage() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, f.getClientImage());
        }
        if (f.getClientName() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, f.getClientName());
        }
    }

    @Override
    public String createQuery() {
        // OR IGNORE turns an insert that breaks a unique or primary key constraint into a silent
        // no-op, so a duplicate leaves the existing row unchanged.
        return "INSERT OR IGNORE INTO `failed_message_entity` (`message`,`clientId`,`conversationId`,`version`,`message_type`,`messageId`,`userId`,`timestamp`,`replyMessage`,`sendMessageClientInfo`,`clientImage`,`clientName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
