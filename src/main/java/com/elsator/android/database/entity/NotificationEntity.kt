package com.elsator.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "notification_id") var notificationId: Int = 0,
    @ColumnInfo(name = "atomic_id") var atomicId: Int = 0,
    @ColumnInfo(name = "uri") var uri: String? = null,
) {
    // Empty entity uses -1 to mark notification and atomic ids as unset
    constructor() : this(0, -1, -1, null)
}
