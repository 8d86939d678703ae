/*
 * Maps between network models and Room entities. A video is stored as selected columns plus the
 * whole object serialized to JSON in raw; reading it back parses raw and then overwrites fields
 * from the columns, so column values win over whatever raw held.
 */
package com.elsator.android.database

import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.ElsatorNotification
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.entity.NotificationEntity
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus
import app.model4.UploadStatus

object MapDBEntities {

    fun toEntity(vcu: VideoContentUnit): VideoEntity? {
        val entity = VideoEntity()

        // A missing id or creator is stored as 0 rather than null.
        entity.remoteId = vcu.id ?: 0
        entity.awsTransferId = vcu.awsTransferId
        entity.image = vcu.image
        entity.title = vcu.title
        entity.slug = vcu.slug
        entity.videoLocalUrl = vcu.videoLocalUrl
        entity.imageLocalUrl = vcu.imageLocalUrl
        // Converts between the two status enums by constant name, so valueOf throws
        // IllegalArgumentException if a name exists in one enum but not the other; the same holds
        // in reverse below.
        entity.videoStatus = vcu.videoStatus?.let { VideoStatus.valueOf(it.name) }
        entity.uploadPercentage = vcu.uploadPercentage
        entity.uploadAttemp = vcu.uploadAttemp
        entity.sUserId = vcu.creator?.id ?: 0
        entity.seriesId = vcu.series?.id
        entity.seriesTitle = vcu.series?.title
        entity.seriesSlug = vcu.series?.slug
        entity.raw = APIService.gson.toJson(vcu)

        return entity
    }

    fun toNotificationEntity(noti: ElsatorNotification): NotificationEntity{
        val entity = NotificationEntity()
        entity.notificationId = noti.notificationId
        entity.atomicId = noti.atomicId
        entity.uri = noti.uri
        return entity
    }


    fun toVideoContentUnit(entity: VideoEntity): VideoContentUnit {
        val vcu = APIService.gson.fromJson(entity.raw, VideoContentUnit::class.java)
        vcu.awsTransferId = entity.awsTransferId
        vcu.uploadPercentage = entity.uploadPercentage

        vcu.timestamp = entity.timestamp
        vcu.uploadAttemp = entity.uploadAttemp
        vcu.videoLocalUrl = entity.videoLocalUrl
        vcu.imageLocalUrl = entity.imageLocalUrl
        vcu.imageLocalUrl = entity.imageLocalUrl
        vcu.videoStatus = entity.videoStatus?.let { UploadStatus.valueOf(it.name) }
        vcu.slug = entity.slug
        val sSlug = entity.seriesSlug?:""
        val sTitle = entity.seriesTitle?:""
        // A Series is always attached, even when seriesId is null, with empty strings standing in
        // for a missing title or slug.
        vcu.series = Series(entity.seriesId, sTitle, slug = sSlug)
        return vcu
    }
}
