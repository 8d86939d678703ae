/*
 * Runs the DAO's updateStatement with one string key inside a transaction, as a Callable returning
 * Unit; it follows the same steps as DeleteByIdCallable but binds text.
 */
package app.chat.ui2;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByKeyCallable implements Callable<Unit> {
    public final String key;
    public final MessagesDao dao;

    public DeleteByKeyCallable(final MessagesDao dao, final String str) {
        this.dao = dao;
        this.key = str;
    }

    @Override
    public final Unit call() {
        MessagesDao dao = this.dao;
        SupportSQLiteStatement acquire = dao.updateStatement.acquire();
        String str = this.key;
        // A null key is bound as SQL NULL through bindNull instead of bindString.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        try {
            dao.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                dao.database.endTransaction();
                return Unit.INSTANCE;
            } catch (Throwable th) {
                // The transaction ends unmarked, so the change rolls back, and the finally block
                // still releases the shared statement.
                dao.database.endTransaction();
                throw th;
            }
        } finally {
            dao.updateStatement.release(acquire);
        }
    }
}
