/*
 * Generic Room write operations that the entity DAOs below inherit and then extend with their own
 * read queries.
 */
package com.elsator.android.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * REPLACE overwrites a row with a conflicting key and returns the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: T) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg t: T)

    @Update
    fun updateSync(t: T) : Int

    @Update
    fun update(t: T) : Int

    @Delete
    fun delete(t: T) : Int

    @Delete
    fun deleteASync(t: T)
}
