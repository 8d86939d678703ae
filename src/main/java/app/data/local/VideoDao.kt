/*
 * Declares VideoDao as a Room data access interface with no members of its own.
 */
package app.data.local

import androidx.room.Dao

@Dao
interface VideoDao
