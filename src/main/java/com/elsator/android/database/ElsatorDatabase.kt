/*
 * Holds the app's single Room database and the hand-written upgrades that carry older database
 * files up to version 12. getInstance builds the database lazily under double-checked locking and
 * registers every migration, so Room can chain them. For example, a file at version 9 runs 9 to
 * 10, then 10 to 11, then 11 to 12. Most column-adding steps print SQL errors and carry on, while
 * the table-creating steps let errors escape.
 */
package com.elsator.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.local.ChatDao
import app.data.local.EventDao
import app.data.local.NotificationV2Dao
import app.data.local.VideoDao
import app.entity.AiJourneyEntity
import app.entity.AiMessageEntity
import app.entity.NotificationEntity
import app.entity.NotificationV2Entity
import app.entity.PlayerEventsEntity
import app.entity.VideoEntity
import database.schema.ComposeStabilityMarker

/**
 * The version here and the end version of the last registered migration are both 12, so the
 * migration chain reaches it; exportSchema false means no schema file is written at build time.
 */
@Database(
    entities = [AiJourneyEntity::class, AiMessageEntity::class,
    PlayerEventsEntity::class, VideoEntity::class, NotificationEntity::class, NotificationV2Entity::class],
    version = 12,
    exportSchema = false
)

/**
 * Converters named here apply database-wide, to every entity and DAO.
 */
@TypeConverters(ComposeStabilityMarker::class)
abstract class ElsatorDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile makes an instance written inside the synchronized block visible to other
         * threads doing the unlocked null check.
         */
        @Volatile
        private var instance: ElsatorDatabase? = null

        /**
         * Stores the application context, so the singleton holds no activity; later calls return
         * the same object whatever context they pass.
         */
        fun getInstance(context: Context): ElsatorDatabase {
            if (instance == null) {
                synchronized(this) {
                    // Second check under the lock: a thread that waited while another built the
                    // database returns that instance instead of building a second one.
                    if (instance != null) return instance!!
                    // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                    // throwing; AUTOMATIC journal mode lets Room choose write-ahead logging where
                    // the device supports it.
                    instance = Room.databaseBuilder(
                        context.applicationContext, ElsatorDatabase::class.java, "elsator_db"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(
                            migration1To2,
                            migration2To3,
                            migration3To4,
                            migration4To5,
                            migration5To6,
                            migration6To7,
                            migration7To8,
                            migration8To9,
                            migration9To10,
                            migration10To11,
                            migration11To12
                        )
                        .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                        .build()
                }
            }

            return instance!!
        }

        /**
         * Creates videos with id as primary key; IF NOT EXISTS leaves an existing table untouched,
         * and the counters and timestamp default to 0.
         */
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL,`remote_id` INTEGER NOT NULL DEFAULT(0),`aws_transfer_id` INTEGER NOT NULL DEFAULT(0),`title` TEXT, `slug` TEXT, `image` TEXT, `video_status` TEXT, `video_local_url` TEXT, `image_local_url` TEXT, `upload_percentage` INTEGER NOT NULL DEFAULT(0),`raw` TEXT, `upload_attempt` INTEGER NOT NULL DEFAULT(0),`timestamp` INTEGER NOT NULL DEFAULT(0),PRIMARY KEY(`id`))"
                )
            }
        }


        // Runs each statement on its own, so one that fails (its error is only printed) doesn't
        // keep the others from running.
        private fun SupportSQLiteDatabase.execEach(vararg statements: String) {
            // Each statement has its own catch, so with three statements where the second fails,
            // the first and third still apply.
            for (sql in statements) {
                try {
                    execSQL(sql)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // If one ALTER fails, for example because the column already exists, the error is
                // only printed. The remaining ALTERs still run and the upgrade still goes on to
                // the next version.
                database.execEach(
                    "ALTER TABLE events ADD COLUMN series_id INTEGER",
                    "ALTER TABLE events ADD COLUMN source TEXT",
                    "ALTER TABLE events ADD COLUMN device_type TEXT",
                    "ALTER TABLE events ADD COLUMN play_type TEXT"
                )
            }
        }

        /**
         * Both play-timing columns are nullable, so existing event rows read NULL.
         */
        val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execEach(
                    "ALTER TABLE events ADD COLUMN play_started_time INTEGER",
                    "ALTER TABLE events ADD COLUMN play_buffer_time INTEGER"
                )
            }
        }

        /**
         * SQLite only allows a NOT NULL column in ADD COLUMN when it has a non-null default;
         * DEFAULT(0) gives existing video rows user_id 0.
         */
        val migration4To5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execEach(
                    "ALTER TABLE videos ADD COLUMN series_slug TEXT",
                    "ALTER TABLE videos ADD COLUMN series_title TEXT",
                    "ALTER TABLE videos ADD COLUMN user_id INTEGER NOT NULL DEFAULT(0)"
                )
            }
        }

        /**
         * Same effect as execEach with one statement; existing event rows get 0 for seekbar_moved.
         */
        val migration5To6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE events ADD COLUMN seekbar_moved INTEGER DEFAULT(0)")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * No catch here, so a failing CREATE escapes migrate and the upgrade stops; an existing
         * notifications table is kept as it is.
         */
        val migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL,`notification_id` INTEGER NOT NULL DEFAULT(0),`atomic_id` INTEGER NOT NULL DEFAULT(0),`uri` TEXT, PRIMARY KEY(`id`))"
                )
            }
        }

        val migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE videos ADD COLUMN series_id INTEGER")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `notifications_v2` (`id` INTEGER NOT NULL,`type` TEXT, `uri` TEXT, `server_id` INTEGER NOT NULL DEFAULT(0),`uuid` TEXT, `timestamp` INTEGER NOT NULL DEFAULT(0),PRIMARY KEY(`id`))"
                )
            }
        }


        /**
         * Creates the journey table first, then the message table whose journeyId references it.
         * Deleting a journey deletes its messages through ON DELETE CASCADE, provided SQLite
         * foreign keys are on for the connection.
         */
        val migration9To10: Migration = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("""
                CREATE TABLE IF NOT EXISTS `ai_journey_entity` (
                    `journeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `chatCount` INTEGER NOT NULL DEFAULT 0,
                    `createdAt` INTEGER NOT NULL DEFAULT 0
                )
            """.trimIndent())

                db.execSQL("""
                CREATE TABLE IF NOT EXISTS `ai_message_entity` (
                    `messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `journeyId` INTEGER NOT NULL DEFAULT 0,
                    `question` TEXT,
                    `answer` TEXT,
                    `prompts` TEXT,
                    `createdAt` INTEGER NOT NULL DEFAULT 0,
                    FOREIGN KEY(`journeyId`) REFERENCES `ai_journey_entity`(`journeyId`)
                        ON DELETE CASCADE ON UPDATE NO ACTION
                )
            """.trimIndent())

                // Index for foreign key
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ai_message_entity_journeyId` ON `ai_message_entity`(`journeyId`)")
            }
        }


        /**
         * Both columns are nullable, so existing messages read NULL for audioUrl and answerId.
         */
        val migration10To11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execEach(
                    "ALTER TABLE ai_message_entity ADD COLUMN audioUrl TEXT",
                    "ALTER TABLE ai_message_entity ADD COLUMN answerId INTEGER"
                )
            }
        }

        val migration11To12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE events ADD COLUMN source_section TEXT")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }



    }

    /**
     * ElsatorDatabase_Impl implements each accessor with a lazily created DAO; the return types
     * declared here decide which DAO interface callers receive.
     */
    abstract fun getVideoDao(): EventDao
    abstract fun getEventDao(): ChatDao
    abstract fun getNotificationDao(): NotificationV2Dao
    abstract fun getAiJourneyDao(): VideoDao
    abstract fun videoDao(): com.elsator.android.database.dao.VideoDao
    abstract fun eventsDao(): com.elsator.android.database.dao.PlayerEventsDao
}
