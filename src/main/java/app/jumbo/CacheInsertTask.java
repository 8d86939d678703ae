/*
 * Inserts one row into the cache table inside a transaction, then makes sure a SyncManager
 * singleton exists and asks it to schedule an upload. SQLite errors from the insert or the
 * scheduling are reported, not thrown, so the runnable itself does not fail on them.
 */
package app.jumbo;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class CacheInsertTask implements Runnable {
    public final SQLiteDatabase database;
    public final ContentValues values;

    public CacheInsertTask(SQLiteDatabase sQLiteDatabase, ContentValues contentValues) {
        this.database = sQLiteDatabase;
        this.values = contentValues;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            ContentValues contentValues = this.values;
            sQLiteDatabase.beginTransaction();
            try {
                sQLiteDatabase.insert("cache", null, contentValues);
                sQLiteDatabase.setTransactionSuccessful();
            } finally {
                sQLiteDatabase.endTransaction();
            }
            // A new manager starts with lastSyncTime 0, so its first scheduleSync finds the last
            // sync long past and posts an upload immediately.
            if (SyncManager.instance == null) {
                SyncManager syncManager = new SyncManager();
                syncManager.lastSyncTime = 0L;
                SyncManager.instance = syncManager;
            }
            SyncManager.instance.scheduleSync();
        } catch (SQLiteException e) {
            JumboAppCommunicator.reportException(e);
        }
    }
}
