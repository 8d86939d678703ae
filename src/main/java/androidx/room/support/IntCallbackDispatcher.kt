package androidx.room.support

import android.content.Context
import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatConfig
import app.chat2.ChatFragment
import app.zalvozo.ChatSdkInit
import app.entity.PlayerEventsEntity
import app.prefs.PrefsStore
import app.snippet2.bindRichText
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import com.elsator.android.R
import java.lang.ref.Reference

/** Single-argument callback whose behaviour is chosen by [kind]; [intArg] is the captured integer. */
class IntCallbackDispatcher(@JvmField val intArg: Int, @JvmField val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Every branch casts p1 to the type its own case expects, so a mismatched argument throws
     * ClassCastException at call time. The same applies to p1 being null where a non-null type is
     * cast.
     */
    public override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kinds 0-2 were AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase's own (Int, db) lambdas; the library runs its own copy.
            3 -> {
                // The cast throws unless p1 is an Int. The result is a Boolean that is true only
                // when p1 equals intArg.
                p1 as Int
                p1 == intArg
            }
            4 -> {
                val _connection = p1 as SQLiteConnection
                // Rows come back in ascending id order, capped at intArg rows. For example, intArg = 0
                // yields an empty list, and in SQLite a negative LIMIT removes the cap.
                val _stmt = _connection.prepare("SELECT * from events ORDER BY id ASC LIMIT ?")
                    try {
                        var _argIndex = 1
                        _stmt.bindLong(_argIndex, intArg.toLong())
                        // All column indices are resolved once, before the first step(). A missing
                        // column therefore throws before any row is read.
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfEventName = getColumnIndexOrThrow(_stmt, "event_name")
                        val _columnIndexOfSessionId = getColumnIndexOrThrow(_stmt, "session_id")
                        val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                        val _columnIndexOfSeekPosition = getColumnIndexOrThrow(_stmt, "seek_position")
                        val _columnIndexOfContentUnitId = getColumnIndexOrThrow(_stmt,
                            "contentunit_id")
                        val _columnIndexOfEventUid = getColumnIndexOrThrow(_stmt, "event_uid")
                        val _columnIndexOfSource = getColumnIndexOrThrow(_stmt, "source")
                        val _columnIndexOfSourceSection = getColumnIndexOrThrow(_stmt,
                            "source_section")
                        val _columnIndexOfDeviceType = getColumnIndexOrThrow(_stmt, "device_type")
                        val _columnIndexOfPlayType = getColumnIndexOrThrow(_stmt, "play_type")
                        val _columnIndexOfSeriesId = getColumnIndexOrThrow(_stmt, "series_id")
                        val _columnIndexOfPlayStartedTime = getColumnIndexOrThrow(_stmt,
                            "play_started_time")
                        val _columnIndexOfPlayBufferTime = getColumnIndexOrThrow(_stmt,
                            "play_buffer_time")
                        val _columnIndexOfSeekbarMoved = getColumnIndexOrThrow(_stmt,
                            "seekbar_moved")
                        // With no matching rows the loop never runs and an empty list is returned.
                        val _result = mutableListOf<PlayerEventsEntity>()
                        while (_stmt.step()) {
                            val _item: PlayerEventsEntity
                            val _tmpId: Int
                            // The id is read as a 64-bit value and narrowed to Int. Values outside
                            // Int range wrap, e.g. 4294967297 becomes 1.
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            // Each nullable column is tested with isNull first, so SQL NULL
                            // becomes Kotlin null rather than 0 or an empty string.
                            val _tmpEventName: String?
                            if (_stmt.isNull(_columnIndexOfEventName)) {
                                _tmpEventName = null
                            } else {
                                _tmpEventName = _stmt.getText(_columnIndexOfEventName)
                            }
                            val _tmpSessionId: String?
                            if (_stmt.isNull(_columnIndexOfSessionId)) {
                                _tmpSessionId = null
                            } else {
                                _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                            }
                            val _tmpTimestamp: String?
                            if (_stmt.isNull(_columnIndexOfTimestamp)) {
                                _tmpTimestamp = null
                            } else {
                                _tmpTimestamp = _stmt.getText(_columnIndexOfTimestamp)
                            }
                            val _tmpSeekPosition: Int?
                            if (_stmt.isNull(_columnIndexOfSeekPosition)) {
                                _tmpSeekPosition = null
                            } else {
                                _tmpSeekPosition = _stmt.getLong(_columnIndexOfSeekPosition).toInt()
                            }
                            val _tmpContentUnitId: Int?
                            if (_stmt.isNull(_columnIndexOfContentUnitId)) {
                                _tmpContentUnitId = null
                            } else {
                                _tmpContentUnitId = _stmt.getLong(_columnIndexOfContentUnitId).toInt()
                            }
                            val _tmpEventUid: String?
                            if (_stmt.isNull(_columnIndexOfEventUid)) {
                                _tmpEventUid = null
                            } else {
                                _tmpEventUid = _stmt.getText(_columnIndexOfEventUid)
                            }
                            val _tmpSource: String?
                            if (_stmt.isNull(_columnIndexOfSource)) {
                                _tmpSource = null
                            } else {
                                _tmpSource = _stmt.getText(_columnIndexOfSource)
                            }
                            val _tmpSourceSection: String?
                            if (_stmt.isNull(_columnIndexOfSourceSection)) {
                                _tmpSourceSection = null
                            } else {
                                _tmpSourceSection = _stmt.getText(_columnIndexOfSourceSection)
                            }
                            val _tmpDeviceType: String?
                            if (_stmt.isNull(_columnIndexOfDeviceType)) {
                                _tmpDeviceType = null
                            } else {
                                _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType)
                            }
                            val _tmpPlayType: String?
                            if (_stmt.isNull(_columnIndexOfPlayType)) {
                                _tmpPlayType = null
                            } else {
                                _tmpPlayType = _stmt.getText(_columnIndexOfPlayType)
                            }
                            val _tmpSeriesId: Int?
                            if (_stmt.isNull(_columnIndexOfSeriesId)) {
                                _tmpSeriesId = null
                            } else {
                                _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                            }
                            val _tmpPlayStartedTime: Int?
                            if (_stmt.isNull(_columnIndexOfPlayStartedTime)) {
                                _tmpPlayStartedTime = null
                            } else {
                                _tmpPlayStartedTime = _stmt.getLong(_columnIndexOfPlayStartedTime).toInt()
                            }
                            val _tmpPlayBufferTime: Int?
                            if (_stmt.isNull(_columnIndexOfPlayBufferTime)) {
                                _tmpPlayBufferTime = null
                            } else {
                                _tmpPlayBufferTime = _stmt.getLong(_columnIndexOfPlayBufferTime).toInt()
                            }
                            val _tmpSeekbarMoved: Boolean?
                            val _tmp: Int?
                            if (_stmt.isNull(_columnIndexOfSeekbarMoved)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfSeekbarMoved).toInt()
                            }
                            // seekbar_moved is stored as an integer. Any non-zero value (e.g. 2)
                            // maps to true, 0 to false, and NULL stays null.
                            _tmpSeekbarMoved = _tmp?.let { it != 0 }
                            _item = PlayerEventsEntity(id = _tmpId,eventName = _tmpEventName,sessionId = _tmpSessionId,timestamp = _tmpTimestamp,seekPosition = _tmpSeekPosition,contentUnitId = _tmpContentUnitId,eventUid = _tmpEventUid,source = _tmpSource,sourceSection = _tmpSourceSection,deviceType = _tmpDeviceType,playType = _tmpPlayType,seriesId = _tmpSeriesId,playStartedTime = _tmpPlayStartedTime,playBufferTime = _tmpPlayBufferTime,seekbarMoved = _tmpSeekbarMoved)
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        // The statement is closed even when step() or a getter throws partway
                        // through the rows.
                        _stmt.close()
                    }
            }
            5 -> {
                p1 as Int
                // p1 is only type-checked; the captured intArg is returned regardless of p1's value.
                intArg
            }
            6 -> {
                val fragment = p1 as ChatFragment
                // The count is persisted before any view is touched, so it is stored even if a
                // later view access throws.
                PrefsStore.putInt2("chat_total_unread_messages", intArg)
                val contentDescription: String = buildString {
                    append(if (intArg > 0) intArg.toString()
                        else fragment.getString(R.string.accessibility_new_message))
                }
                        // Zero or negative counts hide the banner and leave the dropdown icon's
                        // visibility unchanged. Positive counts show the banner and always hide
                        // the icon.
                        if (intArg <= 0) {
                            fragment.newMessageLayout.visibility = View.GONE
                        }
                        else {
                            fragment.newMessageLayout.visibility = View.VISIBLE
                            fragment.dropDownIconLayout.visibility = View.GONE
                            fragment.hintText.run {
                                // Prefer the held context, then fall back to the SDK's application context
                                val reference: Reference<*>? = AppContextHolder.contextRef
                                var appContext: Context? = reference?.get() as Context?
                                if (appContext == null) {
                                    appContext = ChatSdkInit.appContext
                                }
                                // If neither context is available the label falls back to an empty
                                // string, giving for example "3 " instead of "3 " followed by the
                                // resource text.
                                val msg = intArg.toString() + " " +
                                        (appContext?.resources?.getString(R.string.chat_sdk_new_message)
                                            ?: "")
                                // The colour comes from the SDK options when set, otherwise from
                                // the app theme.
                                this.bindRichText(LabelSpec.primary(22,
                                    RichTextData(
                                        text = msg,
                                        color = ChatConfig.sdkOptions?.windowComponents
                                            ?.jumpRecentControlColor?.titleColor
                                            ?: AppHelper.chatSdkTheme
                                    )))
                            }
                        }
                Unit
            }
            else -> {
                // This is the same as case 5: p1 must be an Int and intArg is returned.
                p1 as Int
                intArg
            }
        }
    }
}
