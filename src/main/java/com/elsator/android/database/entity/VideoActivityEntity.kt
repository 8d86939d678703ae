/*
 * Room entity row tracking one video activity's upload: its ids, status, local file path, storage
 * key, progress and attempt count, with the whole activity kept as raw JSON that getRawAsActivity
 * parses back through the shared gson instance.
 */
package com.elsator.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.enums.VideoStatus
import com.elsator.android.utils.CommonUtil

/**
 * Inserting a row with id 0 lets Room assign the key, because id is autoGenerate.
 */
@Entity(tableName = "video_activity_entity")
data class VideoActivityEntity(
        @PrimaryKey(autoGenerate = true)
        val id : Int,

        @ColumnInfo(name = "activity_id") var activityId : Int=-1,

        @ColumnInfo(name = "aws_transfer_id")
        var awsTransferId : Int=-1,

        @ColumnInfo(name = "cu_id")
        var cuId : Int=-1,

        @ColumnInfo(name = "series_id")
        var seriesId : Int=-1,

        @ColumnInfo(name = "activity_title")
        var activityTitle : String?=null,

        @ColumnInfo(name = "cu_slug")
        var cuSlug : String?=null,

        @ColumnInfo(name = "video_status")
        var videoStatus : VideoStatus?=null,

        @ColumnInfo(name = "video_local_url")
        var videoLocalUrl : String?=null,

        @ColumnInfo(name = "aws_key")
        var awsKey : String?=null,

        @ColumnInfo(name = "upload_percentage")
        var uploadPercentage : Int = -1,

        @ColumnInfo(name = "activity_raw")
        var activityRaw : String?=null,

        @ColumnInfo(name = "upload_attempt")
        var uploadAttemp : Int,

        @ColumnInfo(name = "timestamp")
        var timestamp : Long= 0,

        @ColumnInfo(name = "user_id")
        var userId : Int= -1
){

    /**
     * Builds an empty row with id 0, so it can be inserted as new. Unlike the primary
     * constructor's default of -1, uploadPercentage starts at 0 here, as does uploadAttemp.
     */
    constructor():this(id = 0,
            activityId = -1,
            uploadAttemp = 0,
            awsTransferId = -1,
            cuId = -1,
            seriesId = -1,
            uploadPercentage = 0)

    // Parses the stored raw JSON into an activity; null when nothing is stored.
    fun getRawAsActivity() : VideoContentUnitActivity? {
        return if (CommonUtil.textIsNotEmpty(activityRaw)){
            // Each call parses activityRaw again into a new object, so changes to the result are
            // not stored until activityRaw is rewritten.
            APIService.gson.fromJson(activityRaw, VideoContentUnitActivity::class.java)
        }else null
    }
}
