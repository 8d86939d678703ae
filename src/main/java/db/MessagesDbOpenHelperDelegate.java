/*
 * Room open-helper delegate for a database with one table, failed_message_entity, at schema
 * version 4. It creates and drops that table along with Room's master table. It forwards create,
 * open and destructive-migration events to the callbacks registered on MessagesDB_Impl. On open it
 * checks that the table on disk matches the expected columns. The CREATE statement, the identity
 * hash and the column map in onValidateSchema describe the same schema and have to change
 * together.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zomato.chatsdk.repositories.db.MessagesDB_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MessagesDbOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final MessagesDB_Impl database;

    public MessagesDbOpenHelperDelegate(MessagesDB_Impl messagesDB_Impl) {
        // 4 is the schema version that Room compares with the stored database version to decide
        // whether migrations run.
        super(4);
        this.database = messagesDB_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // messageId is the primary key, so a plain INSERT of a second row with the same messageId
        // is rejected. Only the last four columns may be null.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `failed_message_entity` (`message` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `version` INTEGER NOT NULL, `message_type` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `replyMessage` TEXT, `sendMessageClientInfo` TEXT, `clientImage` TEXT, `clientName` TEXT, PRIMARY KEY(`messageId`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps this identity hash under id 42 and compares it on open to detect a schema
        // that changed without a version bump.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df84906404230a5ccf5d4fda86a03d3c')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the entity table is dropped and room_master_table stays. Callbacks hear of the
        // destructive migration after the drop.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `failed_message_entity`");
        List callbacks = MessagesDB_Impl.getDropCallbacks(this.database);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The callback list can be null, in which case no callback is notified.
        List callbacks = MessagesDB_Impl.getCreateCallbacks(this.database);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The database handle is stored and the invalidation tracker set up before any open
        // callback runs, so callbacks see an initialized database.
        MessagesDB_Impl.setDatabase(this.database, supportSQLiteDatabase);
        this.database.internalInitInvalidationTracker(supportSQLiteDatabase);
        List callbacks = MessagesDB_Impl.getOpenCallbacks(this.database);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's FTS sync triggers are dropped before migrations run. onPostMigrate has no
        // matching step.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(12);
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 when not in
        // the key), default value and created-from flag. Only messageId has position 1.
        hashMap.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        hashMap.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0, null, 1));
        hashMap.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
        hashMap.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        hashMap.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, 1));
        hashMap.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        hashMap.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        hashMap.put("replyMessage", new TableInfo.Column("replyMessage", "TEXT", false, 0, null, 1));
        hashMap.put("sendMessageClientInfo", new TableInfo.Column("sendMessageClientInfo", "TEXT", false, 0, null, 1));
        hashMap.put("clientImage", new TableInfo.Column("clientImage", "TEXT", false, 0, null, 1));
        hashMap.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
        // Both sets are empty because the expected table has no foreign keys and no indices.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("failed_message_entity", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "failed_message_entity");
        // Any difference in columns, keys or indices between the expected and on-disk tables fails
        // validation. The message then prints both for comparison.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "failed_message_entity(com.zomato.chatsdk.repositories.data.FailedMessageEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
    }
}
