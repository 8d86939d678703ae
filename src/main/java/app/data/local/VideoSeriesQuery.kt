/*
 * Reads rows of the videos table into VideoEntity values for one series slug, with each instance
 * running a single SQL statement picked by an integer case. invoke dispatches on caseIndex. Six of
 * its branches filter by a fixed video_status literal and the bound slug, and return a
 * List<VideoEntity> ordered by timestamp. Case 5 returns one VideoEntity looked up by slug. Every
 * branch keeps the same order: prepare the statement, bind seriesSlug to parameter 1, resolve
 * column indexes by name, step through rows converting each column, then close the statement in
 * finally. The only shared state is the constructor values, and dao supplies the converter used
 * for the status column.
 */
package app.data.local

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.entity.VideoEntity
import app.model4.UploadStatus

// Runs one of the video queries, chosen by caseIndex, on the given connection.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveExplicitTypeArguments")
public class VideoSeriesQuery(
    val seriesSlug: String,
    val dao: VideoDaoImpl,
    caseIndex: Int,
) : Function1<SQLiteConnection, Any> {
  /**
   * Set once in init and never reassigned, so an instance always runs the same query. Values 0 to
   * 5 pick fixed branches in invoke. Every other value, such as 6 or -1, falls through to the
   * UPLOAD_PROGRESS branch.
   */
  val caseIndex: Int

  /**
   * The constructor parameter is copied into the property here, so caseIndex can be read by invoke
   * on every later call.
   */
  init {
    this.caseIndex = caseIndex
  }

  /**
   * Returns a List<VideoEntity> holding the series' rows whose status is UPLOAD_SUCCESSFUL, oldest
   * timestamp first, and is reached only through case 4 of invoke. When nothing matches, it
   * returns an empty list rather than null or an exception. The declared type is Any so the result
   * fits the when expression in invoke, and callers have to cast it back to a list.
   */
  private fun queryUploadSuccessfulVideos(_connection: SQLiteConnection): Any {
    // The status is a literal in the SQL text, while the slug is a bound parameter, so the slug
    // value never becomes part of the statement text. Rows whose video_status is NULL never
    // satisfy the equality test, so they are left out of the result.
    val _sql: String = "SELECT * from videos where video_status = 'UPLOAD_SUCCESSFUL' AND series_slug = ?  ORDER BY timestamp ASC"
    // The prepared statement holds resources until it is closed. The finally block below closes it
    // on every exit path, including exceptions thrown while reading.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite numbers parameters from 1, so index 1 targets the single ? placeholder in the
      // query.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, seriesSlug)
      // Indexes are looked up by name once, before any row is read, so the loop itself only does
      // integer lookups. getColumnIndexOrThrow throws when a name is absent from the SELECT *
      // result, so the videos table must keep all seventeen of these columns.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
      val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
      val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
      val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
      val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
      val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
      val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
      val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
      val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      // Rows are appended in the order step() yields them, which is ascending timestamp because of
      // the ORDER BY. Rows sharing a timestamp have no order fixed by the SQL.
      val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
      // step() returns true while a row is available and false after the last one. With zero
      // matching rows the body never runs and the list stays empty.
      while (_stmt.step()) {
        val _item: VideoEntity
        val _tmpId: Int
        // toInt() keeps the low 32 bits of the 64-bit value. For example, 2147483648 becomes
        // -2147483648 and 4294967297 becomes 1, so stored ids outside Int range come back as
        // different numbers.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpRemoteId: Int?
        _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
        val _tmpAwsTransferId: Int?
        _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
        // Each nullable text column is tested with isNull first, so a SQL NULL stays null in the
        // entity instead of being passed through getText.
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpSlug: String?
        if (_stmt.isNull(_columnIndexOfSlug)) {
          _tmpSlug = null
        } else {
          _tmpSlug = _stmt.getText(_columnIndexOfSlug)
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        // The stored text goes into a temporary first so the converter is only called on non-null
        // text. In this query the WHERE clause already requires the status text to match, so the
        // null branch is never taken.
        val _tmpVideoStatus: UploadStatus?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfVideoStatus)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfVideoStatus)
        }
        // dao.converters maps the stored status text to an UploadStatus. Every branch of this
        // class uses the same dao, so all of them share one conversion rule.
        _tmpVideoStatus = if (_tmp == null) null else dao.converters.toUploadStatus(_tmp)
        val _tmpVideoLocalUrl: String?
        if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
          _tmpVideoLocalUrl = null
        } else {
          _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
        }
        val _tmpImageLocalUrl: String?
        if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
          _tmpImageLocalUrl = null
        } else {
          _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
        }
        // upload_percentage is narrowed to Int with no range check, so a stored 150 stays 150 and
        // a negative value stays negative.
        val _tmpUploadPercentage: Int
        _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
        val _tmpRaw: String?
        if (_stmt.isNull(_columnIndexOfRaw)) {
          _tmpRaw = null
        } else {
          _tmpRaw = _stmt.getText(_columnIndexOfRaw)
        }
        val _tmpUploadAttempt: Int
        _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
        // timestamp keeps the full 64-bit value with no narrowing, because the entity field is a
        // Long. It is also the column the query sorts on.
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpSeriesSlug: String?
        if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
          _tmpSeriesSlug = null
        } else {
          _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
        }
        val _tmpSeriesTitle: String?
        if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
          _tmpSeriesTitle = null
        } else {
          _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
        }
        // A NULL series_id becomes a null Int in the entity. A stored value is narrowed with
        // toInt() like the other integer columns.
        val _tmpSeriesId: Int?
        if (_stmt.isNull(_columnIndexOfSeriesId)) {
          _tmpSeriesId = null
        } else {
          _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
        }
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        // Arguments are positional and must follow the VideoEntity constructor order exactly.
        // Swapping two Int positions or two String positions would still compile but would put
        // values in the wrong fields.
        _item = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
        _result.add(_item)
      }
      // The return happens inside try, so the finally block still closes the statement before the
      // caller receives the list.
      return _result
    } finally {
      // Runs after a normal return and after any throw from a missing column or the converter, so
      // the prepared statement is released in every case.
      _stmt.close()
    }
  }

  /**
   * Returns a single VideoEntity whose slug column equals the seriesSlug value given to the
   * constructor, and is reached only through case 5 of invoke. Unlike the list queries, it throws
   * IllegalStateException when no row matches. When several rows match, only the first row step()
   * yields is read, and no ORDER BY decides which row that is.
   */
  private fun findVideoBySlug(_connection: SQLiteConnection): Any {
    // There is no status filter here, so rows of any status, including a NULL status, can come
    // back.
    val _sql: String = "SELECT * from videos where slug = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The seriesSlug property is what gets bound to the slug placeholder, because this class has
      // no separate slug parameter. Callers of case 5 therefore pass the video slug as seriesSlug.
      _stmt.bindText(_argIndex, seriesSlug)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
      val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
      val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
      val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
      val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
      val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
      val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
      val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
      val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      // A single step() decides the outcome. False means zero rows and leads straight to the
      // exception, and the finally block still closes the statement.
      if (!_stmt.step()) {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.elsator.android.database.entity.VideoEntity>.")
      }
      val _tmpId: Int
      _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpRemoteId: Int?
      _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
      val _tmpAwsTransferId: Int?
      _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
      val _tmpTitle: String?
      if (_stmt.isNull(_columnIndexOfTitle)) {
        _tmpTitle = null
      } else {
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
      }
      val _tmpSlug: String?
      if (_stmt.isNull(_columnIndexOfSlug)) {
        _tmpSlug = null
      } else {
        _tmpSlug = _stmt.getText(_columnIndexOfSlug)
      }
      val _tmpImage: String?
      if (_stmt.isNull(_columnIndexOfImage)) {
        _tmpImage = null
      } else {
        _tmpImage = _stmt.getText(_columnIndexOfImage)
      }
      // Unlike the status-filtered queries, the status column here can be NULL. In that case the
      // entity gets a null UploadStatus and the converter is not called.
      val _tmpVideoStatus: UploadStatus?
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfVideoStatus)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfVideoStatus)
      }
      // Only a non-null status string reaches the converter. Whatever the converter does with text
      // it does not recognise decides how this call behaves for such rows.
      _tmpVideoStatus = if (_tmp == null) null else dao.converters.toUploadStatus(_tmp)
      val _tmpVideoLocalUrl: String?
      if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
        _tmpVideoLocalUrl = null
      } else {
        _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
      }
      val _tmpImageLocalUrl: String?
      if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
        _tmpImageLocalUrl = null
      } else {
        _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
      }
      val _tmpUploadPercentage: Int
      _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
      val _tmpRaw: String?
      if (_stmt.isNull(_columnIndexOfRaw)) {
        _tmpRaw = null
      } else {
        _tmpRaw = _stmt.getText(_columnIndexOfRaw)
      }
      val _tmpUploadAttempt: Int
      _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
      val _tmpTimestamp: Long
      _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
      val _tmpSeriesSlug: String?
      if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
        _tmpSeriesSlug = null
      } else {
        _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
      }
      val _tmpSeriesTitle: String?
      if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
        _tmpSeriesTitle = null
      } else {
        _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
      }
      val _tmpSeriesId: Int?
      if (_stmt.isNull(_columnIndexOfSeriesId)) {
        _tmpSeriesId = null
      } else {
        _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
      }
      val _tmpUserId: Int
      _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
      // The entity is built from the current row only. Any further matching rows stay unread and
      // are dropped when the statement closes.
      return VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
    } finally {
      // Also runs after the empty-result exception, so the statement is closed before that
      // exception reaches the caller.
      _stmt.close()
    }
  }

  /**
   * Dispatches on caseIndex and returns the branch value as Any. Cases 0 to 4 and the else branch
   * give a List<VideoEntity>, and case 5 gives one VideoEntity. Because the type is erased to Any,
   * the caller must know which case it built to cast correctly. Each call prepares a fresh
   * statement on the given connection, so invoking the same instance again reruns its query. For
   * example, caseIndex 3 lists the UPLOAD_FAILED rows of the bound series, oldest first.
   */
  override operator fun invoke(_connection: SQLiteConnection): Any = when (caseIndex) {
    // Case 0 returns the series' UPLOAD_CANCELED rows, oldest timestamp first. It is written
    // inline rather than through a helper, with the same read steps as
    // queryUploadSuccessfulVideos.
    0 -> {
      val _sql: String = "SELECT * from videos where video_status = 'UPLOAD_CANCELED' AND series_slug = ?  ORDER BY timestamp ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding happens before the column lookups and does not depend on them, since the
        // placeholder is in the WHERE clause and not in the column list.
        _stmt.bindText(_argIndex, seriesSlug)
        // A renamed or dropped column makes this throw before any row is read, and the finally
        // block still closes the statement.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
        val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
        val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
        val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
        val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
        val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
        val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        // Stays empty when the series has no UPLOAD_CANCELED rows, and that empty list is what
        // this branch returns.
        val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteId: Int?
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
          val _tmpAwsTransferId: Int?
          _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSlug: String?
          if (_stmt.isNull(_columnIndexOfSlug)) {
            _tmpSlug = null
          } else {
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          // The WHERE clause requires video_status = 'UPLOAD_CANCELED', so _tmp is never null here
          // and every item gets a converted status.
          val _tmpVideoStatus: UploadStatus?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfVideoStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfVideoStatus)
          }
          _tmpVideoStatus = if (_tmp == null) null else dao.converters.toUploadStatus(_tmp)
          val _tmpVideoLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
            _tmpVideoLocalUrl = null
          } else {
            _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
          }
          val _tmpImageLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
            _tmpImageLocalUrl = null
          } else {
            _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
          }
          val _tmpUploadPercentage: Int
          // Non-null Int fields such as upload_percentage are read straight through getLong, with
          // no isNull branch.
          _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
          val _tmpRaw: String?
          if (_stmt.isNull(_columnIndexOfRaw)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getText(_columnIndexOfRaw)
          }
          val _tmpUploadAttempt: Int
          _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSeriesSlug: String?
          if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
            _tmpSeriesSlug = null
          } else {
            _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
          }
          val _tmpSeriesTitle: String?
          if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null
          } else {
            _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
          }
          val _tmpSeriesId: Int?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          }
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          // A new VideoEntity is built for each row inside the loop, so every list element is a
          // separate object.
          _item = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
          _result.add(_item)
        }
        // The list is the last expression of the try block, which makes it the value of this when
        // branch. The finally block does not change that value.
        _result
      } finally {
        // Closes the statement whether the loop ends normally or something inside it throws.
        _stmt.close()
      }
    }
    // Case 1 returns rows with status UPLOAD_FINISHED_UPDATE_FAILED for the series, oldest first,
    // built the same way as case 0.
    1 -> {
      val _sql: String = "SELECT * from videos where video_status = 'UPLOAD_FINISHED_UPDATE_FAILED' AND series_slug = ?  ORDER BY timestamp ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same seriesSlug property is bound here as in every other branch, so all cases of one
        // instance target the same slug.
        _stmt.bindText(_argIndex, seriesSlug)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
        val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
        val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
        val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
        val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
        val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
        val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        // Starts empty, so a series with no matching rows yields an empty list rather than an
        // exception.
        val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteId: Int?
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
          val _tmpAwsTransferId: Int?
          _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSlug: String?
          if (_stmt.isNull(_columnIndexOfSlug)) {
            _tmpSlug = null
          } else {
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          // _tmp_1 only carries the status text for this branch. As in case 0, the WHERE clause
          // keeps it non-null.
          val _tmpVideoStatus: UploadStatus?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfVideoStatus)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVideoStatus)
          }
          _tmpVideoStatus = if (_tmp_1 == null) null else dao.converters.toUploadStatus(_tmp_1)
          val _tmpVideoLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
            _tmpVideoLocalUrl = null
          } else {
            _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
          }
          val _tmpImageLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
            _tmpImageLocalUrl = null
          } else {
            _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
          }
          val _tmpUploadPercentage: Int
          _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
          val _tmpRaw: String?
          if (_stmt.isNull(_columnIndexOfRaw)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getText(_columnIndexOfRaw)
          }
          val _tmpUploadAttempt: Int
          _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSeriesSlug: String?
          if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
            _tmpSeriesSlug = null
          } else {
            _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
          }
          val _tmpSeriesTitle: String?
          if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null
          } else {
            _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
          }
          val _tmpSeriesId: Int?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          }
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          // The argument order matches the other branches. A change to VideoEntity's constructor
          // has to be repeated in all seven construction sites in this class.
          _item = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
          _result.add(_item)
        }
        // This is the value of the when branch for case 1, returned to invoke's caller as Any.
        _result
      } finally {
        _stmt.close()
      }
    }
    // Case 2 returns the series' rows with status UPLOAD_INQUEUE, ordered by ascending timestamp.
    2 -> {
      val _sql: String = "SELECT * from videos where video_status = 'UPLOAD_INQUEUE' AND series_slug = ?  ORDER BY timestamp ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, seriesSlug)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
        val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
        val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
        val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
        val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
        val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
        val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        // Filled in timestamp order, so the first element has the smallest timestamp of the
        // matching rows.
        val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteId: Int?
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
          val _tmpAwsTransferId: Int?
          _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSlug: String?
          if (_stmt.isNull(_columnIndexOfSlug)) {
            _tmpSlug = null
          } else {
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpVideoStatus: UploadStatus?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfVideoStatus)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfVideoStatus)
          }
          // Conversion runs for every row even though all rows in this result carry the same
          // status text, so the converter is called once per matching row.
          _tmpVideoStatus = if (_tmp_2 == null) null else dao.converters.toUploadStatus(_tmp_2)
          val _tmpVideoLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
            _tmpVideoLocalUrl = null
          } else {
            _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
          }
          val _tmpImageLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
            _tmpImageLocalUrl = null
          } else {
            _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
          }
          val _tmpUploadPercentage: Int
          _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
          val _tmpRaw: String?
          if (_stmt.isNull(_columnIndexOfRaw)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getText(_columnIndexOfRaw)
          }
          val _tmpUploadAttempt: Int
          _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSeriesSlug: String?
          if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
            _tmpSeriesSlug = null
          } else {
            _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
          }
          val _tmpSeriesTitle: String?
          if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null
          } else {
            _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
          }
          val _tmpSeriesId: Int?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          }
          val _tmpUserId: Int
          // user_id is read straight into a non-null Int, so it goes through getLong and toInt
          // with no null branch.
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          _item = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
          _result.add(_item)
        }
        // This is the value of the when branch for case 2. An empty series gives an empty list
        // here.
        _result
      } finally {
        _stmt.close()
      }
    }
    // Case 3 returns the series' UPLOAD_FAILED rows, oldest first.
    3 -> {
      val _sql: String = "SELECT * from videos where video_status = 'UPLOAD_FAILED' AND series_slug = ?  ORDER BY timestamp ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, seriesSlug)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
        val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
        val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
        val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
        val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
        val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
        val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteId: Int?
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
          val _tmpAwsTransferId: Int?
          _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSlug: String?
          if (_stmt.isNull(_columnIndexOfSlug)) {
            _tmpSlug = null
          } else {
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpVideoStatus: UploadStatus?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfVideoStatus)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfVideoStatus)
          }
          // The converted status becomes the entity's video status, and every row in this branch
          // carries the same status text.
          _tmpVideoStatus = if (_tmp_3 == null) null else dao.converters.toUploadStatus(_tmp_3)
          val _tmpVideoLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
            _tmpVideoLocalUrl = null
          } else {
            _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
          }
          val _tmpImageLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
            _tmpImageLocalUrl = null
          } else {
            _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
          }
          val _tmpUploadPercentage: Int
          // No clamping is applied, so values outside 0 to 100 pass into the entity unchanged.
          _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
          val _tmpRaw: String?
          if (_stmt.isNull(_columnIndexOfRaw)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getText(_columnIndexOfRaw)
          }
          val _tmpUploadAttempt: Int
          // upload_attempt is copied exactly as stored. This class never increments it or compares
          // it against a limit.
          _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSeriesSlug: String?
          if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
            _tmpSeriesSlug = null
          } else {
            _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
          }
          val _tmpSeriesTitle: String?
          if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null
          } else {
            _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
          }
          val _tmpSeriesId: Int?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          }
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          _item = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
          _result.add(_item)
        }
        // This is the value of the when branch for case 3.
        _result
      } finally {
        // The finally block runs before the list leaves the when expression, so the caller never
        // sees an open statement.
        _stmt.close()
      }
    }
    // Case 4 delegates to the helper above, which runs the same read steps for status
    // UPLOAD_SUCCESSFUL.
    4 -> queryUploadSuccessfulVideos(_connection)
    // Case 5 is the only branch whose value is a single VideoEntity instead of a list, and the
    // only one that throws on an empty result.
    5 -> findVideoBySlug(_connection)
    else -> {
      // Any caseIndex outside 0 to 5 lands here and lists the series' UPLOAD_PROGRESS rows, oldest
      // timestamp first. For example, caseIndex 7 or -2 both run this query.
      val _sql: String = "SELECT * from videos where video_status = 'UPLOAD_PROGRESS' AND series_slug = ?  ORDER BY timestamp ASC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // As in the other branches, parameter 1 receives seriesSlug. An empty seriesSlug matches
        // only rows whose series_slug is exactly the empty string.
        _stmt.bindText(_argIndex, seriesSlug)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
        val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
        val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
        val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
        val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
        val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
        val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
        val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        // Collects every UPLOAD_PROGRESS row of the series. Zero matches give an empty list.
        val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRemoteId: Int?
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
          val _tmpAwsTransferId: Int?
          _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSlug: String?
          if (_stmt.isNull(_columnIndexOfSlug)) {
            _tmpSlug = null
          } else {
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpVideoStatus: UploadStatus?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfVideoStatus)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfVideoStatus)
          }
          // The WHERE clause keeps the status text non-null here, so the converter always runs for
          // each row of this branch.
          _tmpVideoStatus = if (_tmp_4 == null) null else dao.converters.toUploadStatus(_tmp_4)
          val _tmpVideoLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
            _tmpVideoLocalUrl = null
          } else {
            _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
          }
          val _tmpImageLocalUrl: String?
          if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
            _tmpImageLocalUrl = null
          } else {
            _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
          }
          val _tmpUploadPercentage: Int
          _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
          val _tmpRaw: String?
          if (_stmt.isNull(_columnIndexOfRaw)) {
            _tmpRaw = null
          } else {
            _tmpRaw = _stmt.getText(_columnIndexOfRaw)
          }
          val _tmpUploadAttempt: Int
          _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
          val _tmpTimestamp: Long
          // The full 64-bit timestamp is kept, so ordering in the list matches the ORDER BY on the
          // stored values.
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSeriesSlug: String?
          if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
            _tmpSeriesSlug = null
          } else {
            _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
          }
          val _tmpSeriesTitle: String?
          if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
            _tmpSeriesTitle = null
          } else {
            _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
          }
          val _tmpSeriesId: Int?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          }
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          // The entity is built from seventeen values in constructor order, the same order as in
          // every other branch.
          _item = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
          _result.add(_item)
        }
        // This is the value of the else branch, returned through invoke as Any.
        _result
      } finally {
        // Releases the statement for this branch on both normal completion and exceptions.
        _stmt.close()
      }
    }
  }
}
