/*
 * Provides a one-argument callback whose behaviour is chosen by kind. Kind 1 handles the result of
 * an app update check for the listener held in payload. Every other kind reads one row of the
 * videos table whose remote_id equals intArg. intArg means different things on the two paths: an
 * update type for kind 1 and a row key otherwise. The update path stores the info on the listener,
 * may start an update flow, and then resets the update button. The query path binds the key, maps
 * one row into a VideoEntity and closes the statement in finally.
 */
package androidx.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.android.play.core.appupdate.AppUpdateInfo
import analytics4.ImmediateUpdateListener
import app.data.local.VideoDaoImpl
import app.entity.VideoEntity
import app.model4.UploadStatus

/**
 * Behaviour depends on kind: 1 handles an app update info result, and
 * any other value loads one video row whose remote_id equals intArg.
 */
class AppUpdateOrVideoQueryCallback : Function1<Any?, Any?> {
    /**
     * Only 1 selects the update path; the dao constructor sets 2, which, like any other value,
     * runs the query.
     */
    @JvmField
    public final val kind: Int
    @JvmField
    public final val intArg: Int
    /**
     * An ImmediateUpdateListener when kind is 1; the query path reads only intArg.
     */
    @JvmField
    public final val payload: Any?

    public constructor(intArg: Int, payload: VideoDaoImpl) : this(payload, intArg, 2)

    /**
     * Argument order differs from the other constructor (payload first, kind last).
     */
    public constructor(payload: Any?, intArg: Int, kind: Int) {
        // Each field is set once, so an instance always runs the same branch with the same
        // argument.
        this.kind = kind
        this.payload = payload
        this.intArg = intArg
    }

    // kind selects which of the merged function bodies runs
    override fun invoke(p0: Any?): Any? {
        return when (this.kind) {
            // kind 0 was AmbiguousColumnResolver's own resolve lambda; the library runs its own copy.
            1 -> {
                // Kind 1 expects payload to be an ImmediateUpdateListener; any other payload fails
                // this cast.
                val listener = this.payload as ImmediateUpdateListener
                // The info is stored on the listener before the check, and
                // startUpdateFlowForResult below reads it back from there.
                val updateInfo = p0 as AppUpdateInfo?
                listener.updateInfo = updateInfo
                val isUpdateAvailable: Boolean?
                if (updateInfo != null) {
                    // intArg is the update type for both this check and the flow start below, so a flow
                    // only starts for the type that was checked.
                    isUpdateAvailable = updateInfo.isUpdateTypeAllowed(this.intArg)
                } else {
                    isUpdateAvailable = null
                }
                // A flow starts only when the update type is allowed and an update manager is
                // present; otherwise only the UI reset below runs.
                if (isUpdateAvailable!!) {
                    val appUpdateManager = listener.appUpdateManager
                    if (appUpdateManager != null) {
                        // Request code is 110 when intArg is 1 and 111 otherwise, so a result handler
                        // can tell the two update types apart.
                        appUpdateManager.startUpdateFlowForResult(listener.updateInfo!!, this.intArg, listener.parentActivity, if (this.intArg == 1) 110 else 111)
                    }
                }
                // The update-now button is re-enabled and isUpdating cleared whether or not a flow
                // started, so the button can be pressed again.
                val popupActivity = listener.mainActivity
                popupActivity.binding.updateNowBtn.isEnabled = true
                popupActivity.binding.updateNowBtn.isClickable = true
                popupActivity.isUpdating = false
                Unit
            }
            else -> {
                val connection = p0 as SQLiteConnection
                // intArg is bound as the single placeholder; for example 42 binds as 42L.
                val _stmt = connection.prepare("SELECT * from videos where remote_id = ?")
                try {
                    // Placeholders in the statement are numbered from 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, this.intArg.toLong())
                    // Indexes are looked up by name, so the table's column order does not matter;
                    // a missing column throws before any row is read.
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
                    val _result_1: VideoEntity
                    // Only the first matching row is mapped; any further rows with the same
                    // remote_id are ignored.
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of larger values.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpRemoteId: Int
                        _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
                        val _tmpAwsTransferId: Int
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
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfVideoStatus)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfVideoStatus)
                        }
                        // Status text is mapped by enum name through valueOf, so a stored name not
                        // in UploadStatus throws IllegalArgumentException, while SQL NULL gives a
                        // null status.
                        if (_tmp == null) {
                            _tmpVideoStatus = null
                        } else {
                            _tmpVideoStatus = UploadStatus.valueOf(_tmp)
                        }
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
                        // series_id is the only integer column mapped to a nullable Int; the other
                        // integer columns go straight through getLong.
                        val _tmpSeriesId: Int?
                        if (_stmt.isNull(_columnIndexOfSeriesId)) {
                            _tmpSeriesId = null
                        } else {
                            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                        }
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        // Arguments are positional, so their order must match VideoEntity's
                        // constructor exactly.
                        _result_1 = VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpUploadPercentage,_tmpRaw,_tmpUploadAttempt,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId)
                    } else {
                        // A missing row is an error rather than a null result: callers get
                        // IllegalStateException when no video has that remote_id.
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.elsator.android.database.entity.VideoEntity>.")
                    }
                    _result_1
                } finally {
                    // Closing in finally releases the statement on both the success path and the
                    // throw path.
                    _stmt.close()
                }
            }
        }
    }
}
