/*
 * Reads the newest notifications_v2 row, either by uuid or by the combination of uri, type and
 * server_id.
 */
package com.elsator.android.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.elsator.android.database.entity.NotificationV2Entity

@Dao
interface NotificationV2Dao : BaseDao<NotificationV2Entity> {

    /**
     * When several rows share a uuid, only the one with the largest id is returned.
     */
    @Query("SELECT * from notifications_v2 where uuid = :uuid ORDER BY id DESC LIMIT 1")
    fun getEntityByUUID(uuid: String): NotificationV2Entity

    @Query("SELECT * from notifications_v2 where uri = :uri AND type = :type AND server_id = :id ORDER BY id DESC LIMIT 1")
    fun getEntityByUriAndIdAndType(uri: String, type: String, id: Int): NotificationV2Entity
}
