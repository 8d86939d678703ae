/*
 * Runs a Room query against the messages database and maps each result row into a
 * FailedMessageEntity, returning them in cursor order. Column positions are looked up once by
 * name, and each row is then read through them. The finally block frees both the cursor and the
 * query, so the RoomSQLiteQuery passed in must not be used again after call.
 */
package app.chat.ui2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.chat.model4.FailedMessageEntity;

import com.zomato.chatsdk.repositories.db.MessagesDB_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessagesQueryCallable implements Callable<List<FailedMessageEntity>> {
    public final RoomSQLiteQuery query;
    public final MessagesDao dao;

    public MessagesQueryCallable(final MessagesDao dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<FailedMessageEntity> call() {
        MessagesDB_Impl database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        // false tells Room not to copy the cursor into memory first, and null means no
        // cancellation signal is used.
        final Cursor query1 = DBUtil.query(database, query, false, null);
        ArrayList<FailedMessageEntity> arrayList;
        try {
            // Each lookup throws if the named column is absent from the result, so a schema
            // mismatch fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query1, "message");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query1, "clientId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query1, "conversationId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query1, "version");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query1, "message_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query1, "messageId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query1, "userId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query1, "timestamp");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query1, "replyMessage");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query1, "sendMessageClientInfo");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query1, "clientImage");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query1, "clientName");
            // The list is sized to the row count up front; an empty result yields an empty list,
            // never null.
            arrayList = new ArrayList<>(query1.getCount());
            while (query1.moveToNext()) {
                // Text columns are checked with isNull so SQL NULL maps to a Java null.
                String message = query1.isNull(columnIndexOrThrow) ? null : query1.getString(columnIndexOrThrow);
                // Integer columns are read straight into primitives with no null check.
                int clientId = query1.getInt(columnIndexOrThrow2);
                String conversationId = query1.isNull(columnIndexOrThrow3) ? null : query1.getString(columnIndexOrThrow3);
                int version = query1.getInt(columnIndexOrThrow4);
                String messageType = query1.isNull(columnIndexOrThrow5) ? null : query1.getString(columnIndexOrThrow5);
                String messageId = query1.isNull(columnIndexOrThrow6) ? null : query1.getString(columnIndexOrThrow6);
                String userId = query1.isNull(columnIndexOrThrow7) ? null : query1.getString(columnIndexOrThrow7);
                long timestamp = query1.getLong(columnIndexOrThrow8);
                String replyMessage = query1.isNull(columnIndexOrThrow9) ? null : query1.getString(columnIndexOrThrow9);
                String sendMessageClientInfo = query1.isNull(columnIndexOrThrow10) ? null : query1.getString(columnIndexOrThrow10);
                String clientImage = query1.isNull(columnIndexOrThrow11) ? null : query1.getString(columnIndexOrThrow11);
                String clientName = query1.isNull(columnIndexOrThrow12) ? null : query1.getString(columnIndexOrThrow12);
                // Arguments are positional and must follow FailedMessageEntity's constructor
                // order; swapping two string columns here would compile but store values in the
                // wrong fields.
                arrayList.add(new FailedMessageEntity(message, clientId, conversationId, version, messageType, messageId, userId,
                        timestamp, replyMessage, sendMessageClientInfo, clientImage, clientName));
            }
        } finally {
            // release returns the query object to Room's shared pool after the cursor is closed.
            query1.close();
            query.release();
        }
        return arrayList;
    }
}
