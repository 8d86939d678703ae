package database.schema

import app.entity.VideoEntity
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit

/**
 * Turns a stored upload row back into the content unit it was made from: the raw JSON snapshot,
 * then the upload-state columns on top (the same mapping as MapDBEntities.toVideoContentUnit, for
 * the app.entity.VideoEntity rows).
 */
object SchemaMapper {
    fun toContentUnit(entity: VideoEntity): VideoContentUnit {
        val vcu = APIService.gson.fromJson(entity.raw, VideoContentUnit::class.java) ?: VideoContentUnit()
        vcu.awsTransferId = entity.awsTransferId
        vcu.uploadPercentage = entity.uploadPercentage
        vcu.timestamp = entity.timestamp
        vcu.uploadAttemp = entity.uploadAttemp
        vcu.videoLocalUrl = entity.videoLocalUrl
        vcu.imageLocalUrl = entity.imageLocalUrl
        vcu.videoStatus = entity.videoStatus
        vcu.slug = entity.slug
        vcu.series = Series(entity.seriesId, entity.seriesTitle ?: "", slug = entity.seriesSlug ?: "")
        return vcu
    }
}
