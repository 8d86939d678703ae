/*
 * Forwards video activity reads, inserts and deletes to VideoActivityDao, and turns its observable
 * row query into LiveData for lifecycle-aware observers.
 */
package com.elsator.android.database.repo

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.elsator.android.database.dao.VideoActivityDao
import com.elsator.android.database.entity.VideoActivityEntity

class VideoActivityRepo(private val dao: VideoActivityDao) {
    fun delete(entity: VideoActivityEntity) {
        dao.deleteASync(entity)
    }

    fun getEntityById(id: Int): VideoActivityEntity? {
        return dao.getEntityById(id = id)
    }

    /**
     * asLiveData collects the DAO Flow only while the LiveData has active observers. The star type
     * leaves callers to cast the emitted value.
     */
    fun getEntityLiveData(id: Int): LiveData<*> {
        return dao.getEntityLiveData(id).asLiveData()
    }

    @WorkerThread
    fun insert(item: VideoActivityEntity) {
        dao.insert(item)
    }
}
