/*
 * Runs the DAO's shared deleteStatement for one numeric id inside a transaction, as a Callable
 * returning Unit.
 */
package app.chat.ui2;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable implements Callable<Unit> {
    public final long id;
    public final MessagesDao dao;

    public DeleteByIdCallable(final MessagesDao dao, final long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Unit call() {
        MessagesDao dao = this.dao;
        // The statement object is shared through the DAO, so the finally block returns it with
        // release on every path.
        SupportSQLiteStatement acquire = dao.deleteStatement.acquire();
        acquire.bindLong(1, this.id);
        try {
            dao.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                dao.database.endTransaction();
                return Unit.INSTANCE;
            } catch (Throwable th) {
                // Ending without setTransactionSuccessful rolls the delete back before the error
                // is rethrown.
                dao.database.endTransaction();
                throw th;
            }
        } finally {
            dao.deleteStatement.release(acquire);
        }
    }
}
