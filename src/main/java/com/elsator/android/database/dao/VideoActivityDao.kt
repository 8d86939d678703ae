/*
 * Reads and clears video_activity_entity rows keyed by activity_id, on top of the inherited
 * writes. One query is exposed as a Flow, so its observers get the row again after each change to
 * the table.
 */
package com.elsator.android.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.elsator.android.database.entity.VideoActivityEntity
import com.elsator.android.enums.VideoStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoActivityDao : BaseDao<VideoActivityEntity> {

    @Query("SELECT * from video_activity_entity where activity_id = :id")
    fun getEntityById(id: Int) : VideoActivityEntity

    @Query("DELETE from video_activity_entity")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM video_activity_entity")
    fun getCount(): Int

    /**
     * Among this activity's rows whose status is in the array, returns the one with the earliest
     * timestamp.
     */
    @Query("SELECT * from video_activity_entity where video_status IN(:status) AND activity_id = :id  ORDER BY timestamp ASC LIMIT 1")
    fun getEntityByStatuses(status: Array<VideoStatus>, id: Int) : VideoActivityEntity

    @Query("SELECT COUNT(*) from video_activity_entity where video_status IN(:status)  ORDER BY timestamp ASC LIMIT 1")
    fun getCountOfVideoForUpload(status: Array<VideoStatus> ) : Int

    /**
     * Emits null while no row has this activity_id.
     */
    @Query("SELECT * from video_activity_entity where activity_id = :id")
    fun getEntityLiveData(id: Int) : Flow<VideoActivityEntity?>
}
