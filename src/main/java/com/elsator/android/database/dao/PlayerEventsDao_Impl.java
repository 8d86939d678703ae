/*
 * Stores, counts, reads back and deletes playback event rows in the `events` table through Room.
 * The constructor builds two statement adapters over the shared database handle. One inserts a
 * whole entity, binding its fourteen fields in column order, and the other deletes by `id`. insert
 * and delete run those adapters inside a transaction, while getCount and selectEventsByLimit run
 * queries whose cursors and statements are closed and released in finally blocks. Reading a batch
 * with selectEventsByLimit and passing the same list to delete removes exactly those rows by their
 * ids.
 */
package com.elsator.android.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elsator.android.database.entity.PlayerEventsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerEventsDao_Impl implements PlayerEventsDao {
  // Database handle shared by both adapters and all four DAO methods; every transaction and query
  // goes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerEventsEntity> __insertionAdapterOfPlayerEventsEntity;

  private final EntityDeletionOrUpdateAdapter<PlayerEventsEntity> __deletionAdapterOfPlayerEventsEntity;

  public PlayerEventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerEventsEntity = new EntityInsertionAdapter<PlayerEventsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is inserted
        // without a key and the database chooses one. Any other id is stored as given. OR ABORT
        // makes a constraint failure abort the statement and throw.
        return "INSERT OR ABORT INTO `events` (`id`,`event_name`,`session_id`,`timestamp`,`seek_position`,`contentunit_id`,`event_uid`,`source`,`device_type`,`play_type`,`series_id`,`play_started_time`,`play_buffer_time`,`seekbar_moved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerEventsEntity entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable field binds NULL explicitly rather than passing null on, since unboxing a
        // null number for bindLong or handing null to bindString would throw. Placeholder numbers
        // follow the column list in createQuery.
        if (entity.getEventName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventName());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSessionId());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimestamp());
        }
        if (entity.getSeekPosition() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSeekPosition());
        }
        if (entity.getContentUnitId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getContentUnitId());
        }
        if (entity.getEventUid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getEventUid());
        }
        if (entity.getSource() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSource());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceType());
        }
        if (entity.getPlayType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPlayType());
        }
        if (entity.getSeriesId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSeriesId());
        }
        if (entity.getPlayStartedTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPlayStartedTime());
        }
        if (entity.getPlayBufferTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPlayBufferTime());
        }
        // SQLite has no boolean type, so seekbarMoved is stored as 1 for true, 0 for false and
        // NULL when unset. selectEventsByLimit reverses this mapping.
        final Integer _tmp;
        if (entity.getSeekbarMoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getSeekbarMoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
      }
    };
    // Deletes match on id alone, so the other fields of the passed entities are ignored. An entity
    // whose id has no row deletes nothing.
    this.__deletionAdapterOfPlayerEventsEntity = new EntityDeletionOrUpdateAdapter<PlayerEventsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayerEventsEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // No type converters are needed because every field maps directly to TEXT, INTEGER or NULL, and
  // the Boolean is converted inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PlayerEventsEntity to) {
    // Rejects calls made from inside a suspending transaction, then runs the single insert in its
    // own transaction. If insert throws, setTransactionSuccessful is never reached, so
    // endTransaction in finally rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerEventsEntity.insert(to);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<PlayerEventsEntity> to) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so either every listed row is removed or, if a
      // statement throws, none are. An empty list commits an empty transaction.
      __deletionAdapterOfPlayerEventsEntity.handleMultiple(to);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // COUNT(*) always yields one row, so the 0 fallback only matters if the cursor comes back
    // empty.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerEventsEntity> selectEventsByLimit(final int limit) {
    // Rows come back in ascending id order. For example, with rows 3, 7 and 9 and limit 2, the
    // result holds ids 3 and 7. In SQLite a negative limit returns every row and 0 returns none.
    final String _sql = "SELECT * from events ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and the lookup throws if a
      // column is absent, so a schema mismatch surfaces here instead of as misplaced data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSeekPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "seek_position");
      final int _cursorIndexOfContentUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentunit_id");
      final int _cursorIndexOfEventUid = CursorUtil.getColumnIndexOrThrow(_cursor, "event_uid");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "play_type");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
      final int _cursorIndexOfPlayStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_started_time");
      final int _cursorIndexOfPlayBufferTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_buffer_time");
      final int _cursorIndexOfSeekbarMoved = CursorUtil.getColumnIndexOrThrow(_cursor, "seekbar_moved");
      // The list is presized to the cursor's row count, which is at most limit.
      final List<PlayerEventsEntity> _result = new ArrayList<PlayerEventsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayerEventsEntity _item;
        final int _tmpId;
        // id is read without a null check because it is the key. Every other column is checked
        // with isNull first, since getInt or getString on a NULL column would not give a Java
        // null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final Integer _tmpSeekPosition;
        if (_cursor.isNull(_cursorIndexOfSeekPosition)) {
          _tmpSeekPosition = null;
        } else {
          _tmpSeekPosition = _cursor.getInt(_cursorIndexOfSeekPosition);
        }
        final Integer _tmpContentUnitId;
        if (_cursor.isNull(_cursorIndexOfContentUnitId)) {
          _tmpContentUnitId = null;
        } else {
          _tmpContentUnitId = _cursor.getInt(_cursorIndexOfContentUnitId);
        }
        final String _tmpEventUid;
        if (_cursor.isNull(_cursorIndexOfEventUid)) {
          _tmpEventUid = null;
        } else {
          _tmpEventUid = _cursor.getString(_cursorIndexOfEventUid);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpPlayType;
        if (_cursor.isNull(_cursorIndexOfPlayType)) {
          _tmpPlayType = null;
        } else {
          _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        }
        final Integer _tmpSeriesId;
        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
          _tmpSeriesId = null;
        } else {
          _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        }
        final Integer _tmpPlayStartedTime;
        if (_cursor.isNull(_cursorIndexOfPlayStartedTime)) {
          _tmpPlayStartedTime = null;
        } else {
          _tmpPlayStartedTime = _cursor.getInt(_cursorIndexOfPlayStartedTime);
        }
        final Integer _tmpPlayBufferTime;
        if (_cursor.isNull(_cursorIndexOfPlayBufferTime)) {
          _tmpPlayBufferTime = null;
        } else {
          _tmpPlayBufferTime = _cursor.getInt(_cursorIndexOfPlayBufferTime);
        }
        final Boolean _tmpSeekbarMoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSeekbarMoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSeekbarMoved);
        }
        if (_tmp == null) {
          _tmpSeekbarMoved = null;
        } else {
          // Any nonzero stored value reads as true, so the 1 that insert writes yields true and 0
          // yields false.
          _tmpSeekbarMoved = _tmp != 0;
        }
        // The constructor arguments follow the same column order as the insert statement's
        // bindings.
        _item = new PlayerEventsEntity(_tmpId,_tmpEventName,_tmpSessionId,_tmpTimestamp,_tmpSeekPosition,_tmpContentUnitId,_tmpEventUid,_tmpSource,_tmpDeviceType,_tmpPlayType,_tmpSeriesId,_tmpPlayStartedTime,_tmpPlayBufferTime,_tmpSeekbarMoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query statement in finally keeps both from
      // leaking when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
