/*
 * Thin pass-through over NotificationDao: each method hands its arguments unchanged to one DAO
 * call and returns that call's result, with no caching or mapping.
 */
package com.elsator.android.database.repo

import androidx.annotation.WorkerThread
import com.elsator.android.database.dao.NotificationDao
import com.elsator.android.database.entity.NotificationEntity

class NotificationRepo(private val dao: NotificationDao) {
    fun delete(entity: NotificationEntity) {
        dao.deleteASync(entity)
    }

    fun getEntityById(id: Int): NotificationEntity? {
        return dao.getEntityById(id)
    }

    fun getEntityByUri(uri: String): NotificationEntity? {
        return dao.getEntityByUri(uri)
    }

    /**
     * The annotation is only a lint hint and does not move the call off the caller's thread.
     */
    @WorkerThread
    fun insert(item: NotificationEntity) {
        dao.insert(item)
    }
}
