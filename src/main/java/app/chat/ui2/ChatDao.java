/*
 * Room data access interface that declares no query methods.
 */
package app.chat.ui2;

import androidx.room.Dao;

@Dao
public interface ChatDao {
}
