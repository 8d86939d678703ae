/*
 * Buffers player events in the events table: rows are inserted one at a time, read back in batches
 * ordered by id, deleted as a list, and counted.
 */
package com.elsator.android.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.elsator.android.database.entity.PlayerEventsEntity

@Dao
interface PlayerEventsDao {

    /**
     * With no conflict strategy, Room aborts on a duplicate key.
     */
    @Insert
    fun insert(event: PlayerEventsEntity)

    @Query("SELECT * from events ORDER BY id ASC LIMIT :lim")
    fun selectEventsByLimit(lim: Int) : List<PlayerEventsEntity>

    @Delete
    fun delete(events: List<PlayerEventsEntity>)

    @Query("SELECT COUNT(*) FROM events")
    fun getCount(): Int
}
