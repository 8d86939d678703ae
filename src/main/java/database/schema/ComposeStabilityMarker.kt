package database.schema

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter
import app.model4.UploadStatus

/**
 * The database's type converters (ElsatorDatabase's @TypeConverters): an upload status is stored
 * as its name.
 */
@StabilityInferred(parameters = 1)
class ComposeStabilityMarker() {
    @TypeConverter
    fun videoStatusToString(status: UploadStatus?): String? = status?.name

    @TypeConverter
    fun toUploadStatus(value: String): UploadStatus = UploadStatus.valueOf(value)

    fun stringToVideoStatus(value: String?): UploadStatus? = value?.let { toUploadStatus(it) }
}
