/*
 * Forwards notification V2 lookups, inserts and deletes to NotificationV2Dao, one DAO call per
 * method, holding no state beyond the injected DAO.
 */
package com.elsator.android.database.repo

import androidx.annotation.WorkerThread
import com.elsator.android.database.dao.NotificationV2Dao
import com.elsator.android.database.entity.NotificationV2Entity

class NotificationV2Repo(private val dao: NotificationV2Dao) {
    fun delete(entity: NotificationV2Entity) {
        dao.deleteASync(entity)
    }

    fun getEntityByUUID(uuid: String): NotificationV2Entity? {
        return dao.getEntityByUUID(uuid)
    }

    @WorkerThread
    fun insert(item: NotificationV2Entity) {
        dao.insert(item)
    }

    /**
     * The arguments pass through in the same order, so uri, type and notificationType must match
     * the DAO's parameter order.
     */
    fun getEntityByUriAndIdAndType(
        uri: String,
        type: String,
        notificationType: Int
    ): NotificationV2Entity? {
        return dao.getEntityByUriAndIdAndType(uri, type, notificationType)
    }
}
