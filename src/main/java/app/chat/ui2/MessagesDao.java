/*
 * Holds the Room database and the prepared statement helpers that the callables in this package
 * use; each callable reads these fields directly.
 */
package app.chat.ui2;

import com.zomato.chatsdk.repositories.db.MessagesDB_Impl;

public final class MessagesDao implements ChatDao {
    public final FailedMessageInsertAdapter insertAdapter;
    public final MessagesDB_Impl database;

    /**
     * Bound with a long id by DeleteByIdCallable.
     */
    public final DeleteOldFailedMessagesStatement deleteStatement;
    /**
     * Bound with a string or null key by DeleteByKeyCallable.
     */
    public final DeleteFailedMessageByIdStatement updateStatement;

    public MessagesDao(MessagesDB_Impl database) {
        this.database = database;

        this.insertAdapter = new FailedMessageInsertAdapter(database);
        this.updateStatement = new DeleteFailedMessageByIdStatement(database);
        new DeleteAllFailedMessagesStatement(database);

        this.deleteStatement = new DeleteOldFailedMessagesStatement(database);

    }
}
