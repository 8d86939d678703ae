/*
 * Stores, queries and watches video upload rows in the videos table through raw SQL over a Room
 * connection. Each public method, directly or through another, builds its SQL and an ordered
 * argument list and passes them to a runner: write for changes, list, one and count for blocking
 * reads, and flowOf for observed reads. Every runner prepares a statement, binds the arguments by
 * position and closes the statement afterwards. Reads turn each row into a VideoEntity by column
 * name. COLUMN_NAMES fixes the column order that the insert SQL, the update SQL and the values
 * list must all share.
 */
package com.elsator.android.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus
import kotlinx.coroutines.flow.Flow

/**
 * VideoDao over Room (the "videos" table), what Room's compiler writes for the DAO: each query is
 * the one its @Query names, with the arguments bound in order; a status is stored as its name (as
 * ElsatorTypeConverter does). The Flow queries re-run whenever "videos" changes.
 */
@Suppress("UNCHECKED_CAST")
class VideoDao_Impl(private val database: RoomDatabase) : VideoDao {

    // ---- BaseDao ----

    override fun insert(t: VideoEntity): Long = write { insertRow(it, t); getLastInsertedRowId(it) }

    /**
     * All rows are inserted inside one transaction, so if any row fails, none of the batch is
     * kept.
     */
    override fun insertAll(vararg t: VideoEntity) {
        write { connection -> t.forEach { insertRow(connection, it) } }
    }

    /**
     * Same blocking call as update, returning the number of changed rows.
     */
    override fun updateSync(t: VideoEntity): Int = update(t)

    /**
     * Binds the 16 non-id values for ASSIGNMENTS and then the id for the WHERE, which fills all 17
     * placeholders in order. Returns 0 when no row has that id.
     */
    override fun update(t: VideoEntity): Int = write { connection ->
        run(connection, "UPDATE OR ABORT `videos` SET $ASSIGNMENTS WHERE `id` = ?", values(t) + t.id)
        getTotalChangedRows(connection)
    }

    /**
     * Only t.id is used to find the row, and the other fields are ignored. Returns the number of
     * rows removed, or 0 when none matched.
     */
    override fun delete(t: VideoEntity): Int = write { connection ->
        run(connection, "DELETE FROM `videos` WHERE `id` = ?", listOf(t.id))
        getTotalChangedRows(connection)
    }

    /**
     * Blocks on the calling thread, just as delete does.
     */
    override fun deleteASync(t: VideoEntity) {
        delete(t)
    }

    // ---- queries ----

    override fun getAll(): Flow<List<VideoEntity>> = flowOf("SELECT * from videos ORDER BY id ASC", emptyList())

    override fun getAllByLimit(limit: Int): Flow<List<VideoEntity>> =
        flowOf("SELECT * from videos ORDER BY id ASC LIMIT ?", listOf(limit))

    /**
     * The row with the oldest timestamp wins, and the call throws IllegalStateException through
     * one when no row has that status.
     */
    override fun getEntityByStatus(status: VideoStatus): VideoEntity =
        one("SELECT * from videos where video_status = ?  ORDER BY timestamp ASC LIMIT 1", listOf(status.name))

    /**
     * The status is bound as the given raw text, so it must equal the stored enum name exactly. An
     * empty list comes back, rather than an exception, when nothing matches.
     */
    override fun getEntitiesByStatus(status: String): List<VideoEntity> =
        list("SELECT * from videos where video_status = ?  ORDER BY timestamp ASC LIMIT 1", listOf(status))

    /**
     * For two statuses the IN list becomes "?,?", and names supplies their names in the same
     * order.
     */
    override fun getEntityByStatuses(status: Array<VideoStatus>): VideoEntity =
        one("SELECT * from videos where video_status IN(${marks(status)}) ORDER BY timestamp ASC LIMIT 1", names(status))

    /**
     * The user id is appended after the status names, matching the placeholder order.
     */
    override fun getEntityByStatuses(status: Array<VideoStatus>, userId: Int): VideoEntity =
        one("SELECT * from videos where video_status IN(${marks(status)}) AND user_id = ?  ORDER BY timestamp ASC LIMIT 1",
            names(status) + userId)

    override fun getEntitiesByStatuses(status: Array<VideoStatus>, userId: Int): List<VideoEntity> =
        list("SELECT * from videos where video_status IN(${marks(status)}) AND user_id = ? ORDER BY timestamp ASC LIMIT 1",
            names(status) + userId)

    override fun getEntitiesByStatuses(status: Array<VideoStatus>, seriesSlug: String): List<VideoEntity> =
        list("SELECT * from videos where video_status IN(${marks(status)}) AND series_slug = ? ORDER BY timestamp ASC LIMIT 1",
            names(status) + seriesSlug)

    override fun getCount(): Int = count("SELECT COUNT(*) FROM videos", emptyList())

    /**
     * A missing slug gives null here, unlike getByRemoteId, because list is used directly instead
     * of one.
     */
    override fun getBySlug(slug: String): VideoEntity? = list("SELECT * from videos where slug = ?", listOf(slug)).firstOrNull()

    /**
     * Throws IllegalStateException when no row has this remote id.
     */
    override fun getByRemoteId(remoteId: Int): VideoEntity = one("SELECT * from videos where remote_id = ?", listOf(remoteId))

    /**
     * COUNT gives a single row, so the ordering and the limit leave the result unchanged.
     */
    override fun getCountOfVideoForUpload(status: Array<VideoStatus>): Int =
        count("SELECT COUNT(*) from videos where video_status IN(${marks(status)})  ORDER BY timestamp ASC LIMIT 1", names(status))

    override fun getEntitiesCountOfSeriesByStatusesV1(seriesSlug: String, status: Array<VideoStatus>): Int =
        count("SELECT COUNT(*) from videos where video_status IN(${marks(status)}) AND series_slug = ?", names(status) + seriesSlug)

    /**
     * Emits the matching rows themselves, not a number, oldest first.
     */
    override fun getEntitiesCountByStatuses(status: Array<VideoStatus>, userId: Int): Flow<List<VideoEntity>?> =
        flowOf("SELECT * from videos where video_status IN(${marks(status)}) AND user_id = ? ORDER BY timestamp ASC",
            names(status) + userId)

    /**
     * Arguments go in the order status names, user id, series slug, which is the order of the
     * placeholders.
     */
    override fun getEntitiesByStatusesAndSeries(status: Array<VideoStatus>, seriesSlug: String, userId: Int): List<VideoEntity> =
        list("SELECT * from videos where video_status IN(${marks(status)}) AND user_id = ? AND series_slug = ? ORDER BY timestamp ASC",
            names(status) + userId + seriesSlug)

    /**
     * Each status watcher below passes null for the filter it leaves out, so byStatus adds no
     * clause for that filter.
     */
    override fun getUploadFailedEntitiesBySeriesLiveData(seriesSlug: String, userId: Int) = byStatus("UPLOAD_FAILED", seriesSlug, userId)

    override fun getSeriesUploadFailedEntitiesLiveData(seriesSlug: String) = byStatus("UPLOAD_FAILED", seriesSlug, null)

    override fun getUploadFailedEntitiesLiveData(userId: Int) = byStatus("UPLOAD_FAILED", null, userId)

    override fun getUploadInqueueEntitiesBySeriesLiveData(seriesSlug: String, userId: Int) = byStatus("UPLOAD_INQUEUE", seriesSlug, userId)

    override fun getSeriesUploadInqueueEntitiesLiveData(seriesSlug: String) = byStatus("UPLOAD_INQUEUE", seriesSlug, null)

    override fun getUploadInqueueEntitiesLiveData(userId: Int) = byStatus("UPLOAD_INQUEUE", null, userId)

    override fun getUploadProgressEntitiesBySeriesLiveData(seriesSlug: String, userId: Int) = byStatus("UPLOAD_PROGRESS", seriesSlug, userId)

    override fun getSeriesUploadProgressEntitiesLiveData(seriesSlug: String) = byStatus("UPLOAD_PROGRESS", seriesSlug, null)

    override fun getUploadProgressEntitiesLiveData(userId: Int) = byStatus("UPLOAD_PROGRESS", null, userId)

    override fun getSeriesUploadSuccessfulEntitiesLiveData(seriesSlug: String) = byStatus("UPLOAD_SUCCESSFUL", seriesSlug, null)

    override fun getUploadSuccessfulEntitiesBySeriesLiveData(seriesSlug: String, userId: Int) = byStatus("UPLOAD_SUCCESSFUL", seriesSlug, userId)

    override fun getUploadSuccessfulEntitiesLiveData(userId: Int) = byStatus("UPLOAD_SUCCESSFUL", null, userId)

    override fun getUploadCanceledEntitiesBySeriesLiveData(seriesSlug: String, userId: Int) = byStatus("UPLOAD_CANCELED", seriesSlug, userId)

    override fun getSeriesUploadCanceledEntitiesLiveData(seriesSlug: String) = byStatus("UPLOAD_CANCELED", seriesSlug, null)

    override fun getUploadCanceledEntitiesLiveData(userId: Int) = byStatus("UPLOAD_CANCELED", null, userId)

    override fun getUploadFinishedUpdateFailedEntitiesBySeriesLiveData(series: String, userId: Int) =
        byStatus("UPLOAD_FINISHED_UPDATE_FAILED", series, userId)

    override fun getSeriesUploadFinishedUpdateFailedEntitiesLiveData(seriesSlug: String) =
        byStatus("UPLOAD_FINISHED_UPDATE_FAILED", seriesSlug, null)

    override fun getUploadFinishedUpdateFailedEntitiesLiveData(userId: Int) = byStatus("UPLOAD_FINISHED_UPDATE_FAILED", null, userId)

    override fun getEntitiesByStatusLiveData(status: Array<VideoStatus>): Flow<List<VideoEntity>> =
        flowOf("SELECT * FROM videos WHERE video_status IN(${marks(status)}) ORDER BY timestamp ASC", names(status))

    /**
     * Moves every UPLOAD_SUCCESSFUL row to DONE in one statement and leaves all other statuses
     * untouched.
     */
    override fun updateSuccessStatus() {
        write { run(it, "UPDATE videos set video_status = 'DONE' where video_status = 'UPLOAD_SUCCESSFUL'", emptyList()) }
    }

    /**
     * Re-queues failed uploads only while upload_attempt is below 3, so rows at 3 or more stay
     * UPLOAD_FAILED.
     */
    override fun updateFailedToInqueue() {
        write {
            run(it, "UPDATE videos set video_status = 'UPLOAD_INQUEUE' where video_status = 'UPLOAD_FAILED' AND upload_attempt < 3", emptyList())
        }
    }

    // ---- helpers ----

    /** The status queries: a fixed status, with the series and/or the user when given. */
    private fun byStatus(status: String, seriesSlug: String?, userId: Int?): Flow<List<VideoEntity>> {
        // For example, ("UPLOAD_FAILED", "s", 5) gives "video_status = ? AND user_id = ? AND
        // series_slug = ?" with args [UPLOAD_FAILED, 5, s]. The user clause is appended before the
        // series clause so that the arguments keep the placeholder order.
        val where = StringBuilder("video_status = ?")
        val args = arrayListOf<Any?>(status)
        if (userId != null) { where.append(" AND user_id = ?"); args.add(userId) }
        if (seriesSlug != null) { where.append(" AND series_slug = ?"); args.add(seriesSlug) }
        return flowOf("SELECT * from videos where $where ORDER BY timestamp ASC", args)
    }

    /**
     * Puts one "?" per element, so three statuses give "?,?,?" and each value is bound rather than
     * pasted into the SQL.
     */
    private fun marks(values: Array<*>) = values.joinToString(",") { "?" }

    /**
     * Statuses are matched by enum name, the same text that entity turns back into a status with
     * VideoStatus.valueOf.
     */
    private fun names(status: Array<VideoStatus>): List<Any?> = status.map { it.name }

    private fun bind(statement: SQLiteStatement, args: List<Any?>) {
        // SQLite parameters are 1-based, hence i + 1. Int and Long are bound as integers, null as
        // NULL, and anything else as its toString text.
        args.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is Int -> statement.bindLong(i + 1, value.toLong())
                is Long -> statement.bindLong(i + 1, value)
                else -> statement.bindText(i + 1, value.toString())
            }
        }
    }

    /**
     * Runs a statement that returns no rows. The finally closes the statement even when bind or
     * step throws.
     */
    private fun run(connection: SQLiteConnection, sql: String, args: List<Any?>) {
        val statement = connection.prepare(sql)
        try {
            bind(statement, args)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Runs block on a writable connection inside a transaction, blocking the caller, so the
     * statements in block commit or roll back together.
     */
    private fun <R> write(block: (SQLiteConnection) -> R): R = performBlocking(database, false, true, block)

    /**
     * Unlike run, this hands the bound statement to block to step and read. The statement is
     * closed once block returns or throws, so block must not keep it.
     */
    private fun <R> read(connection: SQLiteConnection, sql: String, args: List<Any?>, block: (SQLiteStatement) -> R): R {
        val statement = connection.prepare(sql)
        try {
            bind(statement, args)
            return block(statement)
        } finally {
            statement.close()
        }
    }

    /**
     * step returns true for each available row, so this collects all rows in query order and
     * returns an empty list when none match.
     */
    private fun rows(statement: SQLiteStatement): List<VideoEntity> {
        val result = ArrayList<VideoEntity>()
        while (statement.step()) result.add(entity(statement))
        return result
    }

    /**
     * Blocking, read-only access without a transaction.
     */
    private fun list(sql: String, args: List<Any?>): List<VideoEntity> =
        performBlocking(database, true, false) { read(it, sql, args, ::rows) }

    /** One row; like Room's generated code, a missing row for a non-null result is an error. */
    private fun one(sql: String, args: List<Any?>): VideoEntity =
        list(sql, args).firstOrNull()
            ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type VideoEntity.")

    /**
     * Reads the first column of the first row as the count, and gives 0 when there is no row at
     * all.
     */
    private fun count(sql: String, args: List<Any?>): Int =
        performBlocking(database, true, false) { read(it, sql, args) { s -> if (s.step()) s.getLong(0).toInt() else 0 } }

    /**
     * The read runs again after each change to videos, outside any transaction.
     */
    private fun flowOf(sql: String, args: List<Any?>): Flow<List<VideoEntity>> =
        createFlow(database, false, arrayOf("videos")) { read(it, sql, args, ::rows) }

    /**
     * The SQL holds nullif(?, 0) plus 16 more placeholders, 17 in all, matching COLUMNS. With OR
     * REPLACE, an existing row that conflicts is replaced.
     */
    private fun insertRow(connection: SQLiteConnection, t: VideoEntity) {
        // An id of 0 is stored as NULL, so SQLite assigns the key.
        run(connection, "INSERT OR REPLACE INTO `videos` ($COLUMNS) VALUES (nullif(?, 0),${List(COLUMN_NAMES.size - 1) { "?" }.joinToString(",")})",
            listOf<Any?>(t.id) + values(t))
    }

    /** Every column but id, in COLUMN_NAMES order. */
    private fun values(t: VideoEntity): List<Any?> = listOf(
        t.remoteId, t.awsTransferId, t.title, t.slug, t.image, t.videoStatus?.name, t.videoLocalUrl, t.imageLocalUrl,
        t.uploadPercentage, t.raw, t.uploadAttemp, t.timestamp, t.seriesSlug, t.seriesTitle, t.seriesId, t.sUserId
    )

    /**
     * Columns are looked up by name, so a missing column throws. A stored status that is not a
     * VideoStatus name makes valueOf throw IllegalArgumentException. Only the text columns and
     * series_id can come back null, while the int columns are read through getLong.
     */
    private fun entity(s: SQLiteStatement): VideoEntity {
        fun col(name: String) = getColumnIndexOrThrow(s, name)
        fun text(name: String) = col(name).let { if (s.isNull(it)) null else s.getText(it) }
        fun int(name: String) = s.getLong(col(name)).toInt()
        return VideoEntity(
            int("id"), int("remote_id"), int("aws_transfer_id"), text("title"), text("slug"), text("image"),
            text("video_status")?.let { VideoStatus.valueOf(it) }, text("video_local_url"), text("image_local_url"),
            int("upload_percentage"), text("raw"), int("upload_attempt"), s.getLong(col("timestamp")),
            text("series_slug"), text("series_title"), col("series_id").let { if (s.isNull(it)) null else s.getLong(it).toInt() },
            int("user_id")
        )
    }

    /**
     * Holds the single column order shared by the insert SQL, the update SQL and values.
     */
    private companion object {
        val COLUMN_NAMES = listOf(
            "id", "remote_id", "aws_transfer_id", "title", "slug", "image", "video_status", "video_local_url",
            "image_local_url", "upload_percentage", "raw", "upload_attempt", "timestamp", "series_slug",
            "series_title", "series_id", "user_id"
        )
        /**
         * Backquoted names for the INSERT column list, including id.
         */
        val COLUMNS = COLUMN_NAMES.joinToString(",") { "`$it`" }
        /**
         * drop(1) removes id, leaving 16 "col = ?" assignments for update.
         */
        val ASSIGNMENTS = COLUMN_NAMES.drop(1).joinToString(",") { "`$it` = ?" }
    }
}
