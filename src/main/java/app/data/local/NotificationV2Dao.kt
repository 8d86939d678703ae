package app.data.local

import androidx.room.Dao
import app.entity.NotificationV2Entity

/**
 * The shown-notification records (table notifications_v2) that the FCM service checks for repeats.
 */
@Dao
interface NotificationV2Dao {
    fun getNotificationDataByUuid(uuid: String): NotificationV2Entity?

    fun getNotificationData(uri: String, type: String?, id: Int): NotificationV2Entity?

    fun insertNotificationData(entity: NotificationV2Entity)
}
