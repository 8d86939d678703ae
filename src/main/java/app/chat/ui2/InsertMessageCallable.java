/*
 * Inserts one FailedMessageEntity through the DAO's insert adapter inside a transaction, as a
 * Callable returning Unit.
 */
package app.chat.ui2;

import com.zomato.chatsdk.repositories.db.MessagesDB_Impl;

import app.chat.model4.FailedMessageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertMessageCallable implements Callable<Unit> {
    public final FailedMessageEntity message;
    public final MessagesDao dao;

    public InsertMessageCallable(final MessagesDao dao, final FailedMessageEntity entity) {
        this.dao = dao;
        this.message = entity;
    }

    @Override
    public final Unit call() {
        FailedMessageEntity entity;
        MessagesDao dao = this.dao;
        final MessagesDB_Impl database = dao.database;
        // The transaction is marked successful only after the insert returns, so a failing insert
        // is rolled back.
        database.beginTransaction();
        try {
            entity = this.message;

            dao.insertAdapter.insert(entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on every path, committing or rolling back depending on whether
            // setTransactionSuccessful was reached.
            database.endTransaction();
        }
    }
}
