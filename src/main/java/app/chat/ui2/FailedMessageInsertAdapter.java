package app.chat.ui2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model4.FailedMessageEntity;

/**
 * Room insertion adapter for failed_message_entity rows.
 */
public final class FailedMessageInsertAdapter extends EntityInsertionAdapter<FailedMessageEntity> {
    public FailedMessageInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FailedMessageEntity f) {
        if (f.message == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, f.message);
        }
        stmt.bindLong(2, f.clientId);
        if (f.conversationId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, f.conversationId);
        }
        stmt.bindLong(4, f.version);
        if (f.messageType == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, f.messageType);
        }
        if (f.messageId == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, f.messageId);
        }
        if (f.userId == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, f.userId);
        }
        stmt.bindLong(8, f.timestamp);
        if (f.replyMessage == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, f.replyMessage);
        }
        if (f.sendMessageClientInfo == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, f.sendMessageClientInfo);
        }
        if (f.clientImage == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, f.clientImage);
        }
        if (f.clientName == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, f.clientName);
        }
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row that breaks a key or constraint, without error or replacement.
        return "INSERT OR IGNORE INTO `failed_message_entity` (`message`,`clientId`,`conversationId`,`version`,`message_type`,`messageId`,`userId`,`timestamp`,`replyMessage`,`sendMessageClientInfo`,`clientImage`,`clientName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
