package app.data.local

import androidx.room.Dao

/**
 * Declares no members, but Room still processes it as a DAO.
 */
@Dao
interface EventDao
