/*
 * Looks up one notification row by atomic_id or by uri, adding these reads to the inherited
 * writes.
 */
package com.elsator.android.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.elsator.android.database.entity.NotificationEntity

@Dao
interface NotificationDao: BaseDao<NotificationEntity> {

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * from notifications where atomic_id = :atomicId")
    fun getEntityById(atomicId: Int) : NotificationEntity?

    @Query("SELECT * from notifications where uri = :uri")
    fun getEntityByUri(uri : String): NotificationEntity?
}
