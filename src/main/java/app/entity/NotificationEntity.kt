/*
 * Declares an abstract Room entity for the notifications table that has no columns.
 */
package app.entity

import androidx.room.Entity

@Entity(tableName = "notifications")
abstract class NotificationEntity
