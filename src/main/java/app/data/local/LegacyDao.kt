/*
 * Declares a Room DAO interface that has no operations of its own.
 */
package app.data.local

import androidx.room.Dao

@Dao
interface LegacyDao
