package com.zomato.chatsdk.repositories.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.chat.ui2.ChatDao;
import app.chat.ui2.MessagesDao;
import db.MessagesDbOpenHelperDelegate;
import java.util.List;

/**
 * Implementation of MessagesDB that Room.databaseBuilder loads by name. The schema and its
 * identity hash are those of MessagesDbOpenHelperDelegate (version 4).
 */
public final class MessagesDB_Impl extends MessagesDB {
    private volatile MessagesDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new MessagesDbOpenHelperDelegate(this),
                "df84906404230a5ccf5d4fda86a03d3c");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "failed_message_entity");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "failed_message_entity");
    }

    /** Public so that the open helper delegate (another package) can start tracking. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public ChatDao chatDao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new MessagesDao(this);
                }
            }
        }
        return dao;
    }

    public static List<? extends RoomDatabase.Callback> getCreateCallbacks(MessagesDB_Impl db) {
        return db.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacks(MessagesDB_Impl db) {
        return db.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getDropCallbacks(MessagesDB_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(MessagesDB_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }
}
