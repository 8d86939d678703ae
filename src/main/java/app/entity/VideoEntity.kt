/*
 * Holds one video row with remote and local references, upload percentage, attempt count and
 * series details.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model4.UploadStatus

/**
 * An id of 0 on insert gets a generated key; most fields are var so a row can be changed and
 * written back, while timestamp and seriesId stay fixed.
 */
@Entity(tableName = "videos")
data class VideoEntity constructor(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var remoteId: Int,

    var awsTransferId: Int,

    var title: String?,
    var slug: String?,
    var image: String?,
    var videoStatus: UploadStatus?,

    var videoLocalUrl: String?,
    var imageLocalUrl: String?,
    var uploadPercentage: Int,
    var raw: String?,

    var uploadAttemp: Int,
    val timestamp: Long,

    var seriesSlug: String?,
    var seriesTitle: String?,
    val seriesId: Int?,
    var sUserId: Int
) {

}
