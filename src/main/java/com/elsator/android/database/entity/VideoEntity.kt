/*
 * Stores one video upload as a row of the Room table "videos", with its remote ids, local file
 * paths, upload progress and attempt count, series and user fields. The full server record is kept
 * as a JSON string and parsed back into a VideoContentUnit on request.
 */
package com.elsator.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.VideoStatus
import com.elsator.android.utils.CommonUtil

@Entity(tableName = "videos")
data class VideoEntity(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "remote_id") var remoteId: Int,
    @ColumnInfo(name = "aws_transfer_id") var awsTransferId: Int,
    @ColumnInfo(name = "title") var title: String? = null,
    @ColumnInfo(name = "slug") var slug: String? = null,
    @ColumnInfo(name = "image") var image: String? = null,
    @ColumnInfo(name = "video_status") var videoStatus: VideoStatus? = null,
    @ColumnInfo(name = "video_local_url") var videoLocalUrl: String? = null,
    @ColumnInfo(name = "image_local_url") var imageLocalUrl: String? = null,
    @ColumnInfo(name = "upload_percentage") var uploadPercentage: Int = 0,
    @ColumnInfo(name = "raw") var raw: String? = null,
    @ColumnInfo(name = "upload_attempt") var uploadAttemp: Int,
    @ColumnInfo(name = "timestamp") var timestamp: Long = 0,
    @ColumnInfo(name = "series_slug") var seriesSlug: String? = null,
    @ColumnInfo(name = "series_title") var seriesTitle: String? = null,
    @ColumnInfo(name = "series_id") var seriesId: Int? = null,
    @ColumnInfo(name = "user_id") var sUserId: Int = 0
) {
    /**
     * With id 0, Room assigns a new key on insert. Remote and transfer ids start at -1. Sixteen
     * positional values fill seriesId with 0, so sUserId keeps its default of 0.
     */
    constructor() : this(0, -1, -1, null, null, null, null, null, null, 0, null, 0, 0L, null, null, 0)

    /**
     * Parses raw afresh with the shared Gson on every read, without caching. It gives null when
     * CommonUtil.textIsNotEmpty rejects raw.
     */
    val rawAsVideo: VideoContentUnit?
        get() = if (CommonUtil.textIsNotEmpty(raw)) APIService.gson
            .fromJson(raw, VideoContentUnit::class.java) else null
}
