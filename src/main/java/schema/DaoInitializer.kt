package schema

import androidx.room.RoomDatabase
import app.data.local.EventDaoImpl
import app.data.local.LegacyDaoImpl
import app.data.local.NotificationDaoImpl
import app.data.local.NotificationV2DaoImpl
import app.data.local.VideoDaoImpl

/**
 * Builds one of the database's DAOs on first use (ElsatorDatabase_Impl's lazies); kind picks the
 * DAO by the type its getter returns: 0 EventDao, 1 VideoDao, 2 ChatDao, 3 LegacyDao,
 * 4 NotificationV2Dao.
 */
class DaoInitializer(private val database: RoomDatabase, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> EventDaoImpl(database)
        1 -> VideoDaoImpl(database)
        2 -> NotificationDaoImpl(database)
        3 -> LegacyDaoImpl()
        else -> NotificationV2DaoImpl(database)
    }
}
