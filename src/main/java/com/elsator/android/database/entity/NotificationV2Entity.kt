/*
 * Defines a Room row in the notifications_v2 table holding type, uri, server id, uuid and a Long
 * timestamp.
 */
package com.elsator.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications_v2")
data class NotificationV2Entity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "uri") var uri: String? = null,
    @ColumnInfo(name = "server_id") var serverId : Int = 0,
    @ColumnInfo(name = "uuid") var uuid : String? = null,
    @ColumnInfo(name = "timestamp") var timestamp : Long = 0L,
) {
    /**
     * All fields are null or zero; an id of 0 lets Room generate the key on insert.
     */
    constructor() : this(0, null, null, 0, null, 0L)
}
