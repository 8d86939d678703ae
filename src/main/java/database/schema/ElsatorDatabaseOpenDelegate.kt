/*
 * Defines and checks the SQLite schema of version 12 of the database for Room. createAllTables and
 * dropAllTables build or remove the six app tables. onValidateSchema rebuilds the expected
 * TableInfo of each table by hand and compares it with what the open connection reports, failing
 * on the first table that differs. onOpen switches on foreign-key enforcement for each connection
 * and then starts the database's invalidation tracker. The DDL strings and the Column, ForeignKey
 * and Index values in validation describe the same schema, so a change to one must be mirrored in
 * the other.
 */
package database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.elsator.android.database.ElsatorDatabase_Impl

/**
 * The first hash is the schema identity that createAllTables writes into room_master_table, so the
 * two literals must stay identical.
 */
class ElsatorDatabaseOpenDelegate(
    val database: ElsatorDatabase_Impl,
) : RoomOpenDelegate(12, "f370f7a5d120cf99604939a73298e9f5", "c9878f99b8a673fa2131acdc28a243f1") {
    /**
     * Every statement uses IF NOT EXISTS, so running it against a database that already has some
     * of these tables leaves those tables untouched.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // ai_journey_entity is the parent table that the foreign key on
        // ai_message_entity.journeyId points at.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_journey_entity` (`journeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatCount` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER NOT NULL)")
        // ON DELETE CASCADE removes a journey's messages when the journey row is deleted, but
        // SQLite only enforces it on connections where onOpen has turned foreign_keys on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_message_entity` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journeyId` INTEGER NOT NULL DEFAULT 0, `question` TEXT, `answer` TEXT, `prompts` TEXT, `createdAt` INTEGER NOT NULL DEFAULT 0, `audioUrl` TEXT, `answerId` INTEGER, FOREIGN KEY(`journeyId`) REFERENCES `ai_journey_entity`(`journeyId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The index name must match the Index built in onValidateSchema character for character,
        // or validation reports a mismatch.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ai_message_entity_journeyId` ON `ai_message_entity` (`journeyId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT, `session_id` TEXT, `timestamp` TEXT, `seek_position` INTEGER, `contentunit_id` INTEGER, `event_uid` TEXT, `source` TEXT, `source_section` TEXT, `device_type` TEXT, `play_type` TEXT, `series_id` INTEGER, `play_started_time` INTEGER, `play_buffer_time` INTEGER, `seekbar_moved` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` INTEGER NOT NULL, `aws_transfer_id` INTEGER NOT NULL, `title` TEXT, `slug` TEXT, `image` TEXT, `video_status` TEXT, `video_local_url` TEXT, `image_local_url` TEXT, `upload_percentage` INTEGER NOT NULL, `raw` TEXT, `upload_attempt` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `series_slug` TEXT, `series_title` TEXT, `series_id` INTEGER, `user_id` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER NOT NULL, `atomic_id` INTEGER NOT NULL, `uri` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `uri` TEXT, `server_id` INTEGER NOT NULL, `uuid` TEXT, `timestamp` INTEGER NOT NULL)")
        // room_master_table is left out of dropAllTables; INSERT OR REPLACE on the fixed id 42
        // keeps exactly one identity row even after a drop-and-recreate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f370f7a5d120cf99604939a73298e9f5')")
    }

    /**
     * Only the six app tables are dropped; createAllTables must run afterwards to get a usable
     * schema back.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ai_journey_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `ai_message_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `events`")
        connection.execSQL("DROP TABLE IF EXISTS `videos`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications_v2`")
    }

    /**
     * Nothing runs after creation beyond the DDL in createAllTables.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Foreign-key enforcement is a per-connection SQLite setting and is off by default, so it is
     * set on every open, before the invalidation tracker is set up on the same connection.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        this@ElsatorDatabaseOpenDelegate.database.initInvalidationTracker(connection)
    }

    /**
     * Any Room FTS sync triggers are dropped before migrations run, so the triggers cannot fire
     * against tables a migration is reshaping.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * No extra work is done after a migration.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Tables are checked in a fixed order: ai_journey_entity, ai_message_entity, events, videos,
     * notifications, notifications_v2. Each check returns at once on a mismatch, with a message
     * naming the table and entity class and printing the expected and the found TableInfo.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val `_columnsAiJourneyEntity`: MutableMap<String, Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 when not
        // part of the key), default-value text and origin; journeyId is therefore the first and
        // only key column and is NOT NULL.
        `_columnsAiJourneyEntity`.put("journeyId", Column("journeyId", "INTEGER", true, 1, null, 1))
        // The default is compared as SQL text, so "0" here has to match DEFAULT 0 in the CREATE
        // statement; dropping the DEFAULT from the DDL alone would fail validation.
        `_columnsAiJourneyEntity`.put("chatCount", Column("chatCount", "INTEGER", true, 0, "0", 1))
        `_columnsAiJourneyEntity`.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        val `_foreignKeysAiJourneyEntity`: MutableSet<ForeignKey> = mutableSetOf()
        val `_indicesAiJourneyEntity`: MutableSet<Index> = mutableSetOf()
        val `_infoAiJourneyEntity`: TableInfo = TableInfo(
            "ai_journey_entity",
            `_columnsAiJourneyEntity`,
            `_foreignKeysAiJourneyEntity`,
            `_indicesAiJourneyEntity`,
        )
        // read queries the live connection for the table's columns, foreign keys and indices,
        // giving the same shape as the hand-built expectation.
        val `_existingAiJourneyEntity`: TableInfo = read(connection, "ai_journey_entity")
        // The comparison covers columns, foreign keys and indices together. An ai_journey_entity
        // whose chatCount had no default would fail here even though its column names match.
        if (!`_infoAiJourneyEntity`.equals(`_existingAiJourneyEntity`)) {
            return ValidationResult(
                false,
                "ai_journey_entity(com.elsator.android.database.entity.AiJourneyEntity).\n" +
                    " Expected:\n" + `_infoAiJourneyEntity` + "\n" +
                    " Found:\n" + `_existingAiJourneyEntity`,
            )
        }
        val `_columnsAiMessageEntity`: MutableMap<String, Column> = mutableMapOf()
        `_columnsAiMessageEntity`.put("messageId", Column("messageId", "INTEGER", true, 1, null, 1))
        `_columnsAiMessageEntity`.put("journeyId", Column("journeyId", "INTEGER", true, 0, "0", 1))
        `_columnsAiMessageEntity`.put("question", Column("question", "TEXT", false, 0, null, 1))
        `_columnsAiMessageEntity`.put("answer", Column("answer", "TEXT", false, 0, null, 1))
        `_columnsAiMessageEntity`.put("prompts", Column("prompts", "TEXT", false, 0, null, 1))
        `_columnsAiMessageEntity`.put("createdAt", Column("createdAt", "INTEGER", true, 0, "0", 1))
        `_columnsAiMessageEntity`.put("audioUrl", Column("audioUrl", "TEXT", false, 0, null, 1))
        `_columnsAiMessageEntity`.put("answerId", Column("answerId", "INTEGER", false, 0, null, 1))
        val `_foreignKeysAiMessageEntity`: MutableSet<ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns, matching ON DELETE CASCADE and ON
        // UPDATE NO ACTION in the DDL.
        `_foreignKeysAiMessageEntity`.add(
            ForeignKey(
                "ai_journey_entity",
                "CASCADE",
                "NO ACTION",
                listOf("journeyId"),
                listOf("journeyId"),
            ),
        )
        val `_indicesAiMessageEntity`: MutableSet<Index> = mutableSetOf()
        // The arguments are the name, unique = false, the indexed columns and one sort order per
        // column; the single ascending journeyId entry matches the plain CREATE INDEX.
        `_indicesAiMessageEntity`.add(
            Index("index_ai_message_entity_journeyId", false, listOf("journeyId"), listOf("ASC")),
        )
        val `_infoAiMessageEntity`: TableInfo = TableInfo(
            "ai_message_entity",
            `_columnsAiMessageEntity`,
            `_foreignKeysAiMessageEntity`,
            `_indicesAiMessageEntity`,
        )
        val `_existingAiMessageEntity`: TableInfo = read(connection, "ai_message_entity")
        if (!`_infoAiMessageEntity`.equals(`_existingAiMessageEntity`)) {
            return ValidationResult(
                false,
                "ai_message_entity(com.elsator.android.database.entity.AiMessageEntity).\n" +
                    " Expected:\n" + `_infoAiMessageEntity` + "\n" +
                    " Found:\n" + `_existingAiMessageEntity`,
            )
        }
        // Every events column except id is nullable, and timestamp is expected as TEXT here,
        // unlike the INTEGER timestamp columns of videos and notifications_v2.
        val `_columnsEvents`: MutableMap<String, Column> = mutableMapOf()
        `_columnsEvents`.put("id", Column("id", "INTEGER", true, 1, null, 1))
        `_columnsEvents`.put("event_name", Column("event_name", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("session_id", Column("session_id", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("timestamp", Column("timestamp", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("seek_position", Column("seek_position", "INTEGER", false, 0, null, 1))
        `_columnsEvents`.put("contentunit_id", Column("contentunit_id", "INTEGER", false, 0, null, 1))
        `_columnsEvents`.put("event_uid", Column("event_uid", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("source", Column("source", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("source_section", Column("source_section", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("device_type", Column("device_type", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("play_type", Column("play_type", "TEXT", false, 0, null, 1))
        `_columnsEvents`.put("series_id", Column("series_id", "INTEGER", false, 0, null, 1))
        `_columnsEvents`.put("play_started_time", Column("play_started_time", "INTEGER", false, 0, null, 1))
        `_columnsEvents`.put("play_buffer_time", Column("play_buffer_time", "INTEGER", false, 0, null, 1))
        `_columnsEvents`.put("seekbar_moved", Column("seekbar_moved", "INTEGER", false, 0, null, 1))
        val `_foreignKeysEvents`: MutableSet<ForeignKey> = mutableSetOf()
        val `_indicesEvents`: MutableSet<Index> = mutableSetOf()
        val `_infoEvents`: TableInfo = TableInfo("events", `_columnsEvents`, `_foreignKeysEvents`, `_indicesEvents`)
        val `_existingEvents`: TableInfo = read(connection, "events")
        if (!`_infoEvents`.equals(`_existingEvents`)) {
            return ValidationResult(
                false,
                "events(com.elsator.android.database.entity.PlayerEventsEntity).\n" +
                    " Expected:\n" + `_infoEvents` + "\n" +
                    " Found:\n" + `_existingEvents`,
            )
        }
        // The not-null columns of videos (remote_id, aws_transfer_id, upload_percentage,
        // upload_attempt, timestamp, user_id) have no defaults, so inserts must always supply
        // them.
        val `_columnsVideos`: MutableMap<String, Column> = mutableMapOf()
        `_columnsVideos`.put("id", Column("id", "INTEGER", true, 1, null, 1))
        `_columnsVideos`.put("remote_id", Column("remote_id", "INTEGER", true, 0, null, 1))
        `_columnsVideos`.put("aws_transfer_id", Column("aws_transfer_id", "INTEGER", true, 0, null, 1))
        `_columnsVideos`.put("title", Column("title", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("slug", Column("slug", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("image", Column("image", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("video_status", Column("video_status", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("video_local_url", Column("video_local_url", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("image_local_url", Column("image_local_url", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("upload_percentage", Column("upload_percentage", "INTEGER", true, 0, null, 1))
        `_columnsVideos`.put("raw", Column("raw", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("upload_attempt", Column("upload_attempt", "INTEGER", true, 0, null, 1))
        `_columnsVideos`.put("timestamp", Column("timestamp", "INTEGER", true, 0, null, 1))
        `_columnsVideos`.put("series_slug", Column("series_slug", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("series_title", Column("series_title", "TEXT", false, 0, null, 1))
        `_columnsVideos`.put("series_id", Column("series_id", "INTEGER", false, 0, null, 1))
        `_columnsVideos`.put("user_id", Column("user_id", "INTEGER", true, 0, null, 1))
        val `_foreignKeysVideos`: MutableSet<ForeignKey> = mutableSetOf()
        val `_indicesVideos`: MutableSet<Index> = mutableSetOf()
        val `_infoVideos`: TableInfo = TableInfo("videos", `_columnsVideos`, `_foreignKeysVideos`, `_indicesVideos`)
        val `_existingVideos`: TableInfo = read(connection, "videos")
        if (!`_infoVideos`.equals(`_existingVideos`)) {
            return ValidationResult(
                false,
                "videos(com.elsator.android.database.entity.VideoEntity).\n" +
                    " Expected:\n" + `_infoVideos` + "\n" +
                    " Found:\n" + `_existingVideos`,
            )
        }
        // notifications and notifications_v2 are separate tables, and each is validated on its
        // own.
        val `_columnsNotifications`: MutableMap<String, Column> = mutableMapOf()
        `_columnsNotifications`.put("id", Column("id", "INTEGER", true, 1, null, 1))
        `_columnsNotifications`.put("notification_id", Column("notification_id", "INTEGER", true, 0, null, 1))
        `_columnsNotifications`.put("atomic_id", Column("atomic_id", "INTEGER", true, 0, null, 1))
        `_columnsNotifications`.put("uri", Column("uri", "TEXT", false, 0, null, 1))
        val `_foreignKeysNotifications`: MutableSet<ForeignKey> = mutableSetOf()
        val `_indicesNotifications`: MutableSet<Index> = mutableSetOf()
        val `_infoNotifications`: TableInfo = TableInfo(
            "notifications",
            `_columnsNotifications`,
            `_foreignKeysNotifications`,
            `_indicesNotifications`,
        )
        val `_existingNotifications`: TableInfo = read(connection, "notifications")
        if (!`_infoNotifications`.equals(`_existingNotifications`)) {
            return ValidationResult(
                false,
                "notifications(com.elsator.android.database.entity.NotificationEntity).\n" +
                    " Expected:\n" + `_infoNotifications` + "\n" +
                    " Found:\n" + `_existingNotifications`,
            )
        }
        val `_columnsNotificationsV2`: MutableMap<String, Column> = mutableMapOf()
        `_columnsNotificationsV2`.put("id", Column("id", "INTEGER", true, 1, null, 1))
        `_columnsNotificationsV2`.put("type", Column("type", "TEXT", false, 0, null, 1))
        `_columnsNotificationsV2`.put("uri", Column("uri", "TEXT", false, 0, null, 1))
        `_columnsNotificationsV2`.put("server_id", Column("server_id", "INTEGER", true, 0, null, 1))
        `_columnsNotificationsV2`.put("uuid", Column("uuid", "TEXT", false, 0, null, 1))
        `_columnsNotificationsV2`.put("timestamp", Column("timestamp", "INTEGER", true, 0, null, 1))
        val `_foreignKeysNotificationsV2`: MutableSet<ForeignKey> = mutableSetOf()
        val `_indicesNotificationsV2`: MutableSet<Index> = mutableSetOf()
        val `_infoNotificationsV2`: TableInfo = TableInfo(
            "notifications_v2",
            `_columnsNotificationsV2`,
            `_foreignKeysNotificationsV2`,
            `_indicesNotificationsV2`,
        )
        val `_existingNotificationsV2`: TableInfo = read(connection, "notifications_v2")
        if (!`_infoNotificationsV2`.equals(`_existingNotificationsV2`)) {
            return ValidationResult(
                false,
                "notifications_v2(com.elsator.android.database.entity.NotificationV2Entity).\n" +
                    " Expected:\n" + `_infoNotificationsV2` + "\n" +
                    " Found:\n" + `_existingNotificationsV2`,
            )
        }
        // This is reached only when all six tables have matched their expected TableInfo.
        return ValidationResult(true, null)
    }
}
