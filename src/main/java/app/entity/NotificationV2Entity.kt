/*
 * Stores notification records in notifications_v2; inserting with an id of 0 lets SQLite assign
 * the next key.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications_v2")
data class NotificationV2Entity constructor(
    @field:PrimaryKey(autoGenerate = true) val id: Int,

    var type: String?,
    var uri: String?,
    var serverId: Int,
    var uuid: String?,
    var timestamp: Long,

    )
