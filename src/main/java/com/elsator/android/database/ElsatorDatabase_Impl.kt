/*
 * Supplies Room with the concrete database: the open delegate, the invalidation tracker, the
 * clear-all table list and the DAO getters. Each DAO sits behind lazy, so it is built on first
 * request and reused afterwards. The tracker and clearAllTables name the same six tables that the
 * migrations create.
 */
package com.elsator.android.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data.local.ChatDao
import app.data.local.EventDao
import app.data.local.LegacyDao
import app.data.local.NotificationV2Dao
import app.data.local.VideoDao
import com.elsator.android.database.dao.PlayerEventsDao
import com.elsator.android.database.dao.PlayerEventsDao_Impl
import com.elsator.android.database.dao.VideoDao_Impl
import schema.DaoInitializer
import database.schema.ElsatorDatabaseOpenDelegate
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class ElsatorDatabase_Impl : ElsatorDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still share one DAO
   * instance.
   */
  private val videoDao = lazy(DaoInitializer(this, 0))

  private val aiJourneyDao = lazy(DaoInitializer(this, 1))

  private val eventDao = lazy(DaoInitializer(this, 2))

  private val legacyDao = lazy(DaoInitializer(this, 3))

  private val notificationDao = lazy(DaoInitializer(this, 4))

  private val playerEventsDao = lazy { PlayerEventsDao_Impl(this) }

  private val videoRowsDao = lazy { VideoDao_Impl(this) }

  /**
   * There are no auto-migrations, so every upgrade runs the manual migrations registered in
   * ElsatorDatabase.
   */
  public override fun createAutoMigrations(specs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker =
      ElsatorDatabaseOpenDelegate(this)

  /** Room's protected tracker set-up, for the open delegate (a separate class) to call on open. */
  fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) =
      internalInitInvalidationTracker(connection)

  /**
   * The two empty maps mean no shadow tables and no views are tracked. A write to any of the six
   * named tables notifies observers of that table.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
      this,
      mutableMapOf<String, String>(),
      mutableMapOf<String, Set<String>>(),
      "ai_journey_entity", "ai_message_entity", "events", "videos", "notifications", "notifications_v2")

  /**
   * true tells Room the schema has foreign keys, since ai_message_entity references
   * ai_journey_entity, so Room adjusts foreign key checking around the deletes.
   */
  public override fun clearAllTables() {
    super.performClear(true, "ai_journey_entity", "ai_message_entity", "events", "videos",
        "notifications", "notifications_v2")
  }


  /**
   * Casts the lazily built value to the declared return type; the cast is checked each time the
   * getter runs.
   */
  public override fun getVideoDao(): EventDao = videoDao.value as EventDao

  public override fun getEventDao(): ChatDao = eventDao.value as ChatDao

  public override fun getNotificationDao(): NotificationV2Dao = notificationDao.value as NotificationV2Dao

  public override fun getAiJourneyDao(): VideoDao = aiJourneyDao.value as VideoDao

  public override fun eventsDao(): PlayerEventsDao = playerEventsDao.value

  public override fun videoDao(): com.elsator.android.database.dao.VideoDao = videoRowsDao.value

  /**
   * Every DAO maps to an empty list, so Room needs no supplied type converter instances for any of
   * them.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val result: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    result[EventDao::class] = emptyList()
    result[VideoDao::class] = emptyList()
    result[ChatDao::class] = emptyList()
    result[LegacyDao::class] = emptyList()
    result[NotificationV2Dao::class] = emptyList()
    result[PlayerEventsDao::class] = emptyList()
    return result
  }

  /**
   * Empty, matching createAutoMigrations, which returns no migrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val result: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return result
  }
}
