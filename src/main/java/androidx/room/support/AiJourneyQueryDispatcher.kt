/*
 * Runs one of several journey-scoped actions, chosen by opcode, that all use the captured
 * journeyId. Opcodes 2 to 5 take an SQLiteConnection. Opcode 2 increments chatCount, 3 deletes the
 * journey's messages, 4 deletes the journey row, and 5 reads its messages into a list of
 * AiMessageEntity. Any other opcode treats the argument as a nullable link string: it sends an
 * analytics event, stores the link in preferences and logs timing. Every statement is prepared per
 * call and closed in a finally block, whatever happens in the branch.
 */
package androidx.room.support

import android.util.Log
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import app.data.local.NotificationDaoImpl
import app.entity.AiMessageEntity
import app.preferences.AppPrefs
import auth.ApiClient
import database.schema.StringListTypeToken

/**
 * opcode selects the branch in invoke, and journeyId is bound as the single ? parameter in opcodes
 * 2 to 5.
 */
public final class AiJourneyQueryDispatcher(@JvmField public val journeyId: Long, @JvmField public val opcode: Int) : Function1<Any?, Any?> {

    /**
     * Always selects opcode 5, the message read; the dao argument is accepted but not stored, so
     * it has no effect on the result.
     */
    public constructor(journeyId: Long, dao: NotificationDaoImpl) : this(journeyId, 5)

    /**
     * The argument's type depends on opcode: an SQLiteConnection for 2 to 5 and a nullable String
     * otherwise, and a mismatch fails at the cast with ClassCastException.
     */
    override fun invoke(db: Any?): Any? {
        val journeyId = this.journeyId
        when (this.opcode) {
            // kinds 0-1 were AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase's own (Long, db) lambdas; the library runs its own copy.
            2 -> {
                val connection = db as SQLiteConnection
                val _stmt: SQLiteStatement =
                    connection.prepare("UPDATE ai_journey_entity SET chatCount = chatCount + 1 WHERE journeyId = ?")
                // The try/finally closes the prepared statement both on the normal return and when
                // bind or step throws.
                try {
                    val _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, journeyId)
                    // A single step runs the UPDATE and its Boolean result is ignored, so a
                    // journeyId with no row changes nothing and still returns Unit.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val connection = db as SQLiteConnection
                // Removes every message row of the journey in one statement; the journey row
                // itself is removed only by opcode 4.
                val _stmt: SQLiteStatement = connection.prepare("DELETE FROM ai_message_entity WHERE journeyId = ?")
                try {
                    val _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, journeyId)
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                val connection = db as SQLiteConnection
                // Removes only the journey row; its messages stay unless opcode 3 is also run.
                val _stmt: SQLiteStatement = connection.prepare("DELETE FROM ai_journey_entity WHERE journeyId = ?")
                try {
                    val _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, journeyId)
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                val connection = db as SQLiteConnection
                val _stmt: SQLiteStatement =
                    connection.prepare("SELECT * FROM ai_message_entity WHERE journeyId = ? ORDER BY createdAt ASC")
                try {
                    val _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, journeyId)
                    // Indices are found by name once, before the loop, so the column order from
                    // SELECT * does not matter, and a missing column throws before any row is
                    // read.
                    val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "messageId"
                    )
                    val _columnIndexOfJourneyId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "journeyId"
                    )
                    val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(
                        _stmt,
                        "question"
                    )
                    val _columnIndexOfAnswer: Int = getColumnIndexOrThrow(
                        _stmt,
                        "answer"
                    )
                    val _columnIndexOfPrompts: Int = getColumnIndexOrThrow(
                        _stmt,
                        "prompts"
                    )
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(
                        _stmt,
                        "createdAt"
                    )
                    val _columnIndexOfAudioUrl: Int = getColumnIndexOrThrow(
                        _stmt,
                        "audioUrl"
                    )
                    val _columnIndexOfAnswerId: Int = getColumnIndexOrThrow(
                        _stmt,
                        "answerId"
                    )
                    // Stays empty when the journey has no messages, so callers get an empty list
                    // rather than null.
                    val _result: MutableList<AiMessageEntity> = ArrayList()
                    // Each step moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val _tmpMessageId: Long
                        _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
                        val _tmpJourneyId: Long
                        _tmpJourneyId = _stmt.getLong(_columnIndexOfJourneyId)
                        val _tmpQuestion: String?
                        if (_stmt.isNull(_columnIndexOfQuestion)) {
                            _tmpQuestion = null
                        } else {
                            _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
                        }
                        val _tmpAnswer: String?
                        if (_stmt.isNull(_columnIndexOfAnswer)) {
                            _tmpAnswer = null
                        } else {
                            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer)
                        }
                        val _tmpPrompts: List<String>?
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfPrompts)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfPrompts)
                        }
                        // prompts holds JSON text that Gson parses as a List<String>; for example
                        // the text ["a","b"] becomes a two-element list, and a NULL column hands
                        // null to Gson, which yields a null list.
                        _tmpPrompts = ApiClient.getGson().fromJson<List<String>?>(
                            _tmp,
                            StringListTypeToken().type
                        )
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpAudioUrl: String?
                        if (_stmt.isNull(_columnIndexOfAudioUrl)) {
                            _tmpAudioUrl = null
                        } else {
                            _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                        }
                        val _tmpAnswerId: Long?
                        if (_stmt.isNull(_columnIndexOfAnswerId)) {
                            _tmpAnswerId = null
                        } else {
                            _tmpAnswerId = _stmt.getLong(_columnIndexOfAnswerId)
                        }
                        // The arguments are positional and must follow the AiMessageEntity
                        // constructor order.
                        _result.add(
                            AiMessageEntity(
                                _tmpMessageId,
                                _tmpJourneyId,
                                _tmpQuestion,
                                _tmpAnswer,
                                _tmpPrompts,
                                _tmpCreatedAt,
                                _tmpAudioUrl,
                                _tmpAnswerId
                            )
                        )
                    }
                    // Rows arrive in ascending createdAt order because of the ORDER BY clause.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Here journeyId carries the start time used to log how long the deferred app link took
                val link = db as String?
                if (AppUtils2.isNotBlank(link)) {
                    // This runs only when AppUtils2.isNotBlank accepts the link; otherwise nothing
                    // is sent, stored or logged.
                    AnalyticsLogger.createEvent("fb_app_link_stored").send()
                    // Stores the link under the preference key fb_app_link; the !! asserts that it
                    // is non-null after the blank check.
                    AppPrefs.store.putStringValue("fb_app_link", link!!)
                    // Logs the elapsed milliseconds: with journeyId 1000 and a current time of
                    // 1750, the message is 750.
                    Log.d(
                        "MainActivity",
                        (System.currentTimeMillis() - journeyId).toString()
                    )
                    Log.d("MainActivity", "FB link " + link)
                }
                // Unit is returned whether or not a link was stored.
                return Unit
            }
        }
    }
}
