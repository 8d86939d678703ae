/*
 * Queries the videos table, which tracks uploads by status, user and series. Status filters arrive
 * in two forms: VideoStatus arrays bound into IN clauses, or status names written as literals into
 * the SQL. The literal names must match the text stored in video_status exactly. Flow-returning
 * queries emit again whenever the table changes, while the plain ones run once, synchronously,
 * when called. The two UPDATE queries at the end move many rows between statuses in one statement.
 */
package com.elsator.android.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoDao : BaseDao<VideoEntity> {

    /**
     * Emits the whole table in id order, and again after every write to videos.
     */
    @Query("SELECT * from videos ORDER BY id ASC")
    fun getAll(): Flow<List<VideoEntity>>

    /**
     * Same as getAll, but capped at limit rows, starting from the lowest ids.
     */
    @Query("SELECT * from videos ORDER BY id ASC LIMIT :limit")
    fun getAllByLimit(limit: Int): Flow<List<VideoEntity>>

    /**
     * Picks the row with the earliest timestamp among those in exactly this status. For example,
     * rows with timestamps 5 and 9 in this status give the row at 5.
     */
    @Query("SELECT * from videos where video_status = :status  ORDER BY timestamp ASC LIMIT 1")
    fun getEntityByStatus(status:VideoStatus) : VideoEntity

    /**
     * Takes the status as raw text, so the argument must match the stored value character for
     * character.
     */
    @Query("SELECT * from videos where video_status = :status  ORDER BY timestamp ASC LIMIT 1")
    fun getEntitiesByStatus(status:String) : List<VideoEntity>

    /**
     * Oldest row whose status is any of the given values, regardless of user or series.
     */
    @Query("SELECT * from videos where video_status IN(:status) ORDER BY timestamp ASC LIMIT 1")
    fun getEntityByStatuses(status: Array<VideoStatus>) : VideoEntity

    /**
     * Same selection as above, restricted to one user_id.
     */
    @Query("SELECT * from videos where video_status IN(:status) AND user_id = :userId  ORDER BY timestamp ASC LIMIT 1")
    fun getEntityByStatuses(status: Array<VideoStatus>, userId: Int) : VideoEntity

    // get list of videos with more than 1 status
    @Query("SELECT * from videos where video_status IN(:status) AND user_id = :userId ORDER BY timestamp ASC LIMIT 1")
    fun getEntitiesByStatuses(status: Array<VideoStatus>, userId: Int): List<VideoEntity>

    // get list of videos with more than 1 status and series slug
    @Query("SELECT * from videos where video_status IN(:status) AND series_slug = :seriesSlug ORDER BY timestamp ASC LIMIT 1")
    fun getEntitiesByStatuses(status: Array<VideoStatus>, seriesSlug: String): List<VideoEntity>

    /**
     * Counts every row, whatever its status.
     */
    @Query("SELECT COUNT(*) FROM videos")
    fun getCount(): Int

    /**
     * Null when no video has this slug.
     */
    @Query("SELECT * from videos where slug = :slug")
    fun getBySlug(slug: String) : VideoEntity?

    @Query("SELECT * from videos where remote_id = :remoteId")
    fun getByRemoteId(remoteId: Int) : VideoEntity

    /**
     * COUNT yields a single row, so ORDER BY and LIMIT 1 leave the full count of rows in the given
     * statuses unchanged.
     */
    @Query("SELECT COUNT(*) from videos where video_status IN(:status)  ORDER BY timestamp ASC LIMIT 1")
    fun getCountOfVideoForUpload(status: Array<VideoStatus> ) : Int

    /**
     * Counts one series' rows in any of the given statuses, across all users.
     */
    @Query("SELECT COUNT(*) from videos where video_status IN(:status) AND series_slug = :seriesSlug")
    fun getEntitiesCountOfSeriesByStatusesV1(seriesSlug: String, status: Array<VideoStatus>): Int

    /**
     * Emits the matching rows themselves, oldest first, for one user, not a number.
     */
    @Query("SELECT * from videos where video_status IN(:status) AND user_id = :userId ORDER BY timestamp ASC")
    fun getEntitiesCountByStatuses(status: Array<VideoStatus>, userId: Int): Flow<List<VideoEntity>?>

    /**
     * One-shot list of a user's rows in one series whose status is in the array, oldest first.
     */
    @Query("SELECT * from videos where video_status IN(:status) AND user_id = :userId AND series_slug = :seriesSlug ORDER BY timestamp ASC")
    fun getEntitiesByStatusesAndSeries(status: Array<VideoStatus>, seriesSlug: String, userId: Int): List<VideoEntity>

    /**
     * The Flows from here up to getEntitiesByStatusLiveData come in threes for each of six literal
     * statuses. Each three filters by user and series, by series only, or by user only, and emits
     * rows oldest first.
     */
    @Query("SELECT * from videos where video_status = 'UPLOAD_FAILED' AND user_id = :userId AND series_slug = :seriesSlug ORDER BY timestamp ASC")
    fun getUploadFailedEntitiesBySeriesLiveData(seriesSlug:String, userId: Int) : Flow<List<VideoEntity>>

    /**
     * The series-only variants include rows from every user.
     */
    @Query("SELECT * from videos where video_status = 'UPLOAD_FAILED' AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getSeriesUploadFailedEntitiesLiveData(seriesSlug:String) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_FAILED' AND user_id = :userId  ORDER BY timestamp ASC")
    fun getUploadFailedEntitiesLiveData(userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_INQUEUE' AND user_id = :userId AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getUploadInqueueEntitiesBySeriesLiveData(seriesSlug:String, userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_INQUEUE' AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getSeriesUploadInqueueEntitiesLiveData(seriesSlug:String) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_INQUEUE' AND user_id = :userId  ORDER BY timestamp ASC")
    fun getUploadInqueueEntitiesLiveData(userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_PROGRESS' AND user_id = :userId AND series_slug = :seriesSlug ORDER BY timestamp ASC")
    fun getUploadProgressEntitiesBySeriesLiveData(seriesSlug:String, userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_PROGRESS' AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getSeriesUploadProgressEntitiesLiveData(seriesSlug:String) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_PROGRESS' AND user_id = :userId  ORDER BY timestamp ASC")
    fun getUploadProgressEntitiesLiveData(userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_SUCCESSFUL' AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getSeriesUploadSuccessfulEntitiesLiveData(seriesSlug: String) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_SUCCESSFUL' AND user_id = :userId AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getUploadSuccessfulEntitiesBySeriesLiveData(seriesSlug:String, userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_SUCCESSFUL' AND user_id = :userId  ORDER BY timestamp ASC")
    fun getUploadSuccessfulEntitiesLiveData(userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_CANCELED' AND user_id = :userId AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getUploadCanceledEntitiesBySeriesLiveData(seriesSlug:String, userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_CANCELED' AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getSeriesUploadCanceledEntitiesLiveData(seriesSlug:String) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_CANCELED' AND user_id = :userId  ORDER BY timestamp ASC")
    fun getUploadCanceledEntitiesLiveData(userId: Int) : Flow<List<VideoEntity>>

    /**
     * The series slug is bound through a parameter named series here.
     */
    @Query("SELECT * from videos where video_status = 'UPLOAD_FINISHED_UPDATE_FAILED' AND user_id = :userId AND series_slug = :series ORDER BY timestamp ASC")
    fun getUploadFinishedUpdateFailedEntitiesBySeriesLiveData(series: String, userId: Int) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_FINISHED_UPDATE_FAILED' AND series_slug = :seriesSlug  ORDER BY timestamp ASC")
    fun getSeriesUploadFinishedUpdateFailedEntitiesLiveData(seriesSlug: String) : Flow<List<VideoEntity>>

    @Query("SELECT * from videos where video_status = 'UPLOAD_FINISHED_UPDATE_FAILED' AND user_id = :userId  ORDER BY timestamp ASC")
    fun getUploadFinishedUpdateFailedEntitiesLiveData(userId: Int) : Flow<List<VideoEntity>>

    /**
     * Array-based counterpart of the fixed-status Flows, spanning all users and series. An empty
     * array matches no rows and emits an empty list.
     */
    @Query("SELECT * FROM videos WHERE video_status IN(:status) ORDER BY timestamp ASC")
    fun getEntitiesByStatusLiveData(status: Array<VideoStatus>) : Flow<List<VideoEntity>>

    /**
     * Moves every UPLOAD_SUCCESSFUL row to DONE for all users at once, so the successful Flows
     * above then emit lists without those rows.
     */
    @Query("UPDATE videos set video_status = 'DONE' where video_status = 'UPLOAD_SUCCESSFUL'")
    fun updateSuccessStatus()

    // Re-queues failed uploads that have been attempted fewer than 3 times
    @Query("UPDATE videos set video_status = 'UPLOAD_INQUEUE' where video_status = 'UPLOAD_FAILED' AND upload_attempt < 3")
    fun updateFailedToInqueue()
}
