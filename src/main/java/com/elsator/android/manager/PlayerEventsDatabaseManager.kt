/*
 * Wraps the player events DAO so that inserts, limited selects, counts and deletes go through one
 * object, with outcomes reported to a DatabaseListener. Each task's call() is invoked directly, so
 * all database work runs on the calling thread rather than on a background executor.
 */
package com.elsator.android.manager

import android.content.Context

import com.elsator.android.database.DatabaseListener
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.database.dao.PlayerEventsDao
import com.elsator.android.database.entity.PlayerEventsEntity

import java.util.concurrent.Callable

class PlayerEventsDatabaseManager(context: Context, val databaseListener: DatabaseListener<PlayerEventsEntity>) {
    private val eventsDao: PlayerEventsDao

    init {
        val elsatorDatabase = ElsatorDatabase.getInstance(context)
        // Throws if the database singleton is null, so construction fails instead of leaving
        // eventsDao unset.
        this.eventsDao = elsatorDatabase!!.eventsDao()
    }

    fun insert(playerEventsEntity: PlayerEventsEntity) {
        InsertTask(playerEventsEntity).call()
    }

    /**
     * Returns nothing; the selected rows go to databaseListener.onSelect instead.
     */
    fun selectEventsByLimit(limit: Int) {
        val eventsEntityList = SelectTask(limit).call()
        databaseListener.onSelect(eventsEntityList)
    }

    fun getCount() = eventsDao.getCount()

    fun delete(dataEventsEntity: List<PlayerEventsEntity>) {
        DeleteTask(dataEventsEntity).call()
    }

    inner class InsertTask(val e: PlayerEventsEntity): Callable<Boolean> {
        /**
         * The listener hears true only after the DAO call returns; if the DAO throws, the
         * exception propagates and no callback fires.
         */
        override fun call(): Boolean {
            eventsDao.insert(e)
            databaseListener.onInsert(true)
            return true
        }
    }

    inner class SelectTask(val limit: Int): Callable<List<PlayerEventsEntity>> {
        override fun call(): List<PlayerEventsEntity> {
            return eventsDao.selectEventsByLimit(limit)
        }
    }

    inner class DeleteTask(val e: List<PlayerEventsEntity>): Callable<Boolean> {
        override fun call(): Boolean {
            eventsDao.delete(e)
            databaseListener.onDelete(true)
            return true
        }
    }
}
