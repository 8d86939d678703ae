/*
 * Runs one of several small callbacks, chosen by the integer kind fixed at construction: analytics
 * forwarding, error logging, advertising-id and push-token handling, and three database operations
 * on a SQLiteConnection. The argument's expected type depends entirely on kind, and each branch
 * casts it, so an argument of the wrong type for a kind throws ClassCastException. Kinds 10 and 23
 * share state: kind 10 stores the advertising id in shared preferences, and kind 23 reads it back
 * when it registers a push token. Any kind without its own branch, such as 0 or 4, falls through
 * to the video-status update.
 */
package androidx.room

import analytics4.AnalyticsLogger
import android.text.TextUtils
import android.util.Log
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.elsator.android.ElsatorApplication
import app.preferences.SharedPrefsHelper
import io.reactivex.schedulers.Schedulers
import app.analytics2.AppUtils
import app.analytics2.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics4.AuthHelper
import analytics4.FcmRegisterCallback
import auth.DisposableHolder
import com.google.firebase.iid.FirebaseInstanceId
import auth.ApiClient
import database.schema.StringListTypeToken
import app.analytics3.Analytics
import app.data.local.NotificationDaoImpl
import app.entity.AiJourneyEntity
import app.entity.AiJourneyWithLatestMessage
import app.entity.AiMessageEntity

/**
 * Behaviour depends on kind; each value selects one small callback or query.
 */
class AppCallbackDispatcher : Function1<Any?, Any?> {
    /**
     * Set once and read on every invoke; values other than 3, 5-13 and 23-28 reach the else
     * branch.
     */
    @JvmField
    public final val kind: Int

    public constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Building from a NotificationDaoImpl always gives kind 27, the journey-list query; the dao
     * itself is not stored.
     */
    public constructor(dao: NotificationDaoImpl) : this(27)

    // kind selects which of the merged function bodies runs
    override fun invoke(p0: Any?): Any? {
        // The chosen branch's value is the call's result: an Int for 3 and 28, a Boolean for 11,
        // 13 and 26, a list for 27, and Unit otherwise.
        return when (this.kind) {
            // kind 0 was RoomRawQuery's own binding lambda; the library runs its own copy.
            // kind 1 was TransactorKt's own execSQL lambda; the library runs its own copy.
            // kind 2 was TriggerBasedInvalidationTracker's own checkInvalidatedTables lambda; the library runs its own copy.
            3 -> {
                // The argument is only cast, so a non-Int still throws; the result is the constant
                // 1 for any number.
                p0 as Int
                1
            }
            // kind 4 mapped a step for aiChat.StatusProgressView, a view nothing in the app has or builds.
            5 -> {
                // Expects a Pair of event name and parameter map; both casts fail on any other
                // shape.
                val pair = p0 as Pair<*, *>
                Analytics.logEvent(pair.first as String, pair.second as HashMap<String?, Any?>)
                Unit
            }
            6 -> {
                // Behaves exactly like kind 5.
                val pair = p0 as Pair<*, *>
                Analytics.logEvent(pair.first as String, pair.second as HashMap<String?, Any?>)
                Unit
            }
            7 -> {
                val throwable = p0 as Throwable
                // Only the localized message is logged, not the stack trace; a null message prints
                // as "null".
                Log.e("PlayingPartsAdapter", " => " + throwable.localizedMessage)
                Unit
            }
            8 -> {
                val throwable = p0 as Throwable
                Log.e("PlayingPartsAdapter", " => " + throwable.localizedMessage)
                Unit
            }
            9 -> {
                val throwable = p0 as Throwable
                Log.e("PlayingPartsAdapter", " => " + throwable.localizedMessage)
                Unit
            }
            10 -> {
                val advertisingId = p0 as String?
                val status: String
                // Only a non-blank id is saved under advertising_id, where kind 23 later reads it;
                // a blank id leaves any stored value untouched.
                if (!advertisingId!!.isBlank()) {
                    SharedPrefsHelper.putStringValue("advertising_id", advertisingId)
                    status = "advertising_id_is_available"
                } else {
                    status = "advertising_id_is_empty"
                }
                // One advertisement event is sent either way, and its status tells whether the id
                // was stored.
                AnalyticsLogger.createEvent("advertisement").putParam("status", status).send()
                Unit
            }
            11 -> {
                // Returns true for any Int once the cast succeeds.
                p0 as Int
                true
            }
            12 -> {
                val throwable = p0 as Throwable
                Log.e("PlayingPartsAdapter", " => " + throwable.localizedMessage)
                Unit
            }
            // True for any non-empty string, including a whitespace-only one such as " ".
            13 -> (p0 as String).length > 0
            // kinds 14-19 were kotlin.time.InstantKt's own parseIso lambdas; the library runs its own copy.
            // kind 20 was kotlinx CoroutineDispatcher.Key's own lambda; the library runs its own copy.
            // kind 21 was kotlinx ExecutorCoroutineDispatcher.Key's own lambda; the library runs its own copy.
            // kind 22 was kotlinx DebugProbesImpl's own lambda; the library runs its own copy.
            23 -> {
                val token = p0 as String?
                if (AppUtils.isValidString(token)) {
                    // The holder is created on first use and kept on AuthHelper, so later
                    // registrations add to the same container.
                    if (AuthHelper.pendingRequest == null) {
                        AuthHelper.pendingRequest = DisposableHolder()
                    }
                    val appDisposable = AuthHelper.pendingRequest as DisposableHolder
                    // The request sends the advertising id stored by kind 10, or an empty string
                    // if none is saved yet. Its callback gets AuthHelper.currentUserId as read at
                    // the moment of the call.
                    val apiService = ElsatorApplication.getInstance().getApiService()
                    // The request runs on the IO scheduler and its result is observed on the main
                    // thread. The disposable is added to the shared container so it can be cleared
                    // with it.
                    // The app's registration request (as ActionDispatcher kind 10 sends it), with this token.
                    val disposable = apiService.registerFCM("com.elsator.android", "android", FirebaseInstanceId.getInstance().id, 260011329, "1.13.29", token!!, SharedPrefsHelper.getStringValue("advertising_id", "") ?: "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(FcmRegisterCallback(AuthHelper.currentUserId))
                    // Adding the subscription to the shared holder ties its lifetime to that
                    // holder.
                    appDisposable.add(disposable)
                }
                Unit
            }
            24 -> {
                // Only logs that a token arrived; unlike kind 23 it sends nothing.
                val token = p0 as String?
                LogHelper.logMessage(AuthHelper.LOG_TAG, "FCM token received")
                TextUtils.isEmpty(token)
                Unit
            }
            // Does nothing and returns Unit for any argument.
            25 -> Unit
            // Same non-empty check as kind 13.
            26 -> (p0 as String).length > 0
            27 -> {
                val connection = p0 as SQLiteConnection
                // The inner JOIN pairs each journey with its earliest message by createdAt, with
                // ties going to the smaller messageId. Journeys with chatCount 0 or with no
                // messages are left out. Rows come newest first by that message's time, then by
                // higher journeyId.
                val _stmt = connection.prepare("\n        SELECT \n            j.*,\n            m.messageId  AS latest_messageId,\n            m.journeyId  AS latest_journeyId,\n            m.question   AS latest_question,\n            m.answer     AS latest_answer,\n            m.prompts    AS latest_prompts,\n            m.createdAt  AS latest_createdAt\n        FROM ai_journey_entity AS j\n        JOIN ai_message_entity AS m\n          ON m.messageId = (\n              SELECT messageId FROM ai_message_entity\n              WHERE journeyId = j.journeyId\n              ORDER BY createdAt ASC, messageId ASC\n              LIMIT 1\n          )\n        WHERE j.chatCount >= 1\n        ORDER BY m.createdAt DESC, j.journeyId DESC\n    ")
                try {
                    // Indexes are resolved by name once before stepping, so a missing column
                    // throws here rather than inside the loop.
                    val _columnIndexOfJourneyId: Int = getColumnIndexOrThrow(_stmt, "journeyId")
                    val _columnIndexOfChatCount: Int = getColumnIndexOrThrow(_stmt, "chatCount")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfLatestMessageId: Int = getColumnIndexOrThrow(_stmt, "latest_messageId")
                    val _columnIndexOfLatestJourneyId: Int = getColumnIndexOrThrow(_stmt, "latest_journeyId")
                    val _columnIndexOfLatestQuestion: Int = getColumnIndexOrThrow(_stmt, "latest_question")
                    val _columnIndexOfLatestAnswer: Int = getColumnIndexOrThrow(_stmt, "latest_answer")
                    val _columnIndexOfLatestPrompts: Int = getColumnIndexOrThrow(_stmt, "latest_prompts")
                    val _columnIndexOfLatestCreatedAt: Int = getColumnIndexOrThrow(_stmt, "latest_createdAt")
                    val _result = ArrayList<AiJourneyWithLatestMessage>()
                    while (_stmt.step()) {
                        val _tmpJourneyId: Long = _stmt.getLong(_columnIndexOfJourneyId)
                        // chatCount is read as a Long and narrowed to Int.
                        val _tmpChatCount: Int = _stmt.getLong(_columnIndexOfChatCount).toInt()
                        val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpJourney = AiJourneyEntity(journeyId = _tmpJourneyId, chatCount = _tmpChatCount, createdAt = _tmpCreatedAt)
                        var _tmpPrompts: String? = null
                        var _tmpLatestMessage: AiMessageEntity? = null
                        // The joined message is only built when at least one of its columns is set
                        if (!_stmt.isNull(_columnIndexOfLatestMessageId) || !_stmt.isNull(_columnIndexOfLatestJourneyId) || !_stmt.isNull(_columnIndexOfLatestQuestion)
                                || !_stmt.isNull(_columnIndexOfLatestAnswer) || !_stmt.isNull(_columnIndexOfLatestPrompts)
                                || !_stmt.isNull(_columnIndexOfLatestCreatedAt)) {
                            // Here messageId, journeyId and createdAt go straight through getLong,
                            // while question and answer keep SQL NULL as null.
                            val _tmpMessageId: Long = _stmt.getLong(_columnIndexOfLatestMessageId)
                            val _tmpMessageJourneyId: Long = _stmt.getLong(_columnIndexOfLatestJourneyId)
                            val _tmpQuestion: String? = if (_stmt.isNull(_columnIndexOfLatestQuestion)) null else _stmt.getText(_columnIndexOfLatestQuestion)
                            val _tmpAnswer: String? = if (_stmt.isNull(_columnIndexOfLatestAnswer)) null else _stmt.getText(_columnIndexOfLatestAnswer)
                            if (!_stmt.isNull(_columnIndexOfLatestPrompts)) {
                                _tmpPrompts = _stmt.getText(_columnIndexOfLatestPrompts)
                            }
                            // Prompts are stored as JSON text and parsed into a string list with
                            // Gson and StringListTypeToken; for example ["a","b"] becomes a
                            // two-element list.
                            val _tmpPromptList = ApiClient.getGson().fromJson<List<String>?>(_tmpPrompts, StringListTypeToken().type)
                            val _tmpMessageCreatedAt: Long = _stmt.getLong(_columnIndexOfLatestCreatedAt)
                            // This query always passes the last two constructor arguments as null.
                            _tmpLatestMessage = AiMessageEntity(_tmpMessageId, _tmpMessageJourneyId, _tmpQuestion, _tmpAnswer, _tmpPromptList, _tmpMessageCreatedAt, null, null)
                        }
                        _result.add(AiJourneyWithLatestMessage(_tmpJourney, _tmpLatestMessage))
                    }
                    // A query with no matching rows returns an empty list.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            28 -> {
                val connection = p0 as SQLiteConnection
                val _stmt = connection.prepare("SELECT COUNT(*) FROM events")
                try {
                    // COUNT(*) yields one row, so the 0 fallback only covers a statement that
                    // returns no row.
                    if (_stmt.step()) _stmt.getLong(0).toInt() else 0
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val connection = p0 as SQLiteConnection
                // Requeues failed uploads with fewer than 3 attempts. A row with upload_attempt 2
                // becomes UPLOAD_INQUEUE, while one with 3 stays UPLOAD_FAILED. The attempt
                // counter is not changed here.
                val _stmt = connection.prepare("UPDATE videos set video_status = 'UPLOAD_INQUEUE' where video_status = 'UPLOAD_FAILED' AND upload_attempt < 3")
                try {
                    // A single step runs the update; its Boolean result is dropped and the branch
                    // returns Unit.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
        }
    }
}
