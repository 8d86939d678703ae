/*
 * Describes one video item as a mutable Parcelable data class that can be read from and written to
 * JSON by either Gson or Moshi. Each property carries the same key in both a @SerializedName and a
 * @Json annotation, so both libraries map identical keys. The key, not the property name, decides
 * the mapping: "upload_presigned_url" fills uploadMetaInfo, and "upload_attemp" must keep that
 * spelling to match. Parcelize builds the parcel code from the constructor properties, so every
 * nested type used here must be one it can write. Equality and hashCode cover all properties, so
 * changing a var after storing the item in a hash-based collection breaks lookup.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import app.model4.UploadStatus

@JsonClass(generateAdapter = true)
@Parcelize
data class VideoContentUnit(

        @SerializedName("id")
        @Json(name = "id")
        var id: Int? = null,

        @SerializedName("slug")
        @Json(name = "slug")
        var slug: String? = null,

        @SerializedName("image")
        @Json(name = "image")
        var image: String? = null,

        @SerializedName("original_image")
        @Json(name = "original_image")
        val originalImage: String? = null,

        @SerializedName("status")
        @Json(name = "status")
        var status: String? = null,

        @SerializedName("duration_s")
        @Json(name = "duration_s")
        var duration: Long? = null,

        @SerializedName("uri")
        @Json(name = "uri")
        var uri: String? = null,

        @SerializedName("title")
        @Json(name = "title")
        var title: String? = null,

        @SerializedName("description")
        @Json(name = "description")
        var description: String? = null,

        @SerializedName("content")
        @Json(name = "content")
        var content: VideoURL? = null,

        @SerializedName("creator")
        @Json(name = "creator")
        var creator: User? = null,

        @SerializedName("is_selected")
        @Json(name = "is_selected")
        var isSelected: Boolean = false,

        @SerializedName("is_deleted")
        @Json(name = "is_deleted")
        var isDeleted: Boolean = false,

        @SerializedName("category")
        @Json(name = "category")
        var category: Category? = null,

        @SerializedName("video_status")
        @Json(name = "video_status")
        var videoStatus: UploadStatus? = null,

        @SerializedName("video_local_url")
        @Json(name = "video_local_url")
        var videoLocalUrl: String? = null,

        @SerializedName("image_local_url")
        @Json(name = "image_local_url")
        var imageLocalUrl: String? = null,

        @SerializedName("upload_percentage")
        @Json(name = "upload_percentage")
        var uploadPercentage: Int = 0,

        @SerializedName("upload_presigned_url")
        @Json(name = "upload_presigned_url")
        var uploadMetaInfo: UploadMetaInfo? = null,

        @SerializedName("upload_attemp")
        @Json(name = "upload_attemp")
        var uploadAttemp: Int = 0,

        @SerializedName("timestamp")
        @Json(name = "timestamp")
        var timestamp: Long = 0,

        @SerializedName("aws_transfer_id")
        @Json(name = "aws_transfer_id")
        var awsTransferId: Int = 0,

        @SerializedName("premium_promotion")
        @Json(name = "premium_promotion")
        var premiumPromotion: Boolean? = null,

        @SerializedName("premium_items")
        @Json(name = "premium_items")
        var premiumItems: List<PremiumItem>? = null,

        @SerializedName("published_on")
        @Json(name = "published_on")
        var publishedOn: String? = null,

        @SerializedName("is_new")
        @Json(name = "is_new")
        var isNew: Boolean = false,

        @SerializedName("is_more_video")
        @Json(name = "is_more_video")
        var isMoreVideo: Boolean? = null,

        @SerializedName("is_liked")
        @Json(name = "is_liked")
        var isLiked: Boolean? = null,

        @SerializedName("n_likes")
        @Json(name = "n_likes")
        var nLikes: Int? = null,

        @SerializedName("n_comments")
        @Json(name = "n_comments")
        var nComments: Int? = 0,

        @SerializedName("n_shares")
        @Json(name = "n_shares")
        var nShares: Int? = 0,

        @SerializedName("share_message")
        @Json(name = "share_message")
        var shareMessage: String? = null,

        @SerializedName("short_link")
        @Json(name = "short_link")
        var shortLink: String? = null,

        @SerializedName("is_series_info")
        @Json(name = "is_series_info")
        var isSeriesInfo: Boolean? = null,

        @SerializedName("is_series_feedback")
        @Json(name = "is_series_feedback")
        var isSeriesFeedback: Boolean? = false,


        @SerializedName("is_premium_series_intro")
        @Json(name = "is_premium_series_intro")
        var isPremiumSeriesIntro: Boolean? = false,

        @SerializedName("show_paywall")
        @Json(name = "show_paywall")
        var showPaywall: Boolean? = null,

        @SerializedName("is_premium_book")
        @Json(name = "is_premium_book")
        var isPremiumBook: Boolean? = false,

        @SerializedName("series")
        @Json(name = "series")
        var series: Series? = null,

        @SerializedName("activity_added")
        @Json(name = "activity_added")
        var activityAdded: Boolean = false,

        @SerializedName("activity")
        @Json(name = "activity")
        var activity: VideoContentUnitActivity? = null,

        @SerializedName("is_watched")
        @Json(name = "is_watched")
        var isWatched: Boolean? = null,

        @SerializedName("mime_type")
        @Json(name = "mime_type")
        var mimeType: String? = null,

        @SerializedName("media_size")
        @Json(name = "media_size")
        var mediaSize: Long = 0,

        @SerializedName("video_artist")
        @Json(name = "video_artist")
        var videoArtist: String? = null,

        @SerializedName("activity_type_id")
        @Json(name = "activity_type_id")
        var activityTypeId: Int? = null,

        @SerializedName("activity_title")
        @Json(name = "activity_title")
        var activityTitle: String? = null,

        @SerializedName("is_local_file")
        @Json(name = "is_local_file")
        var isLocalFile: Boolean = false,

        @SerializedName("media_extension")
        @Json(name = "media_extension")
        var mediaExtension: String? = null,

        @SerializedName("input_type")
        @Json(name = "input_type")
        var inputType: String? = null,

        @SerializedName("quiz")
        @Json(name = "quiz")
        var quiz: Quiz? = null,

        @SerializedName("quiz_played")
        @Json(name = "quiz_played")
        var quizPlayed: Boolean = false,

        @SerializedName("video_type")
        @Json(name = "video_type")
        var videoType: String? = null,

        @SerializedName("t_seek_time")
        @Json(name = "t_seek_time")
        var tSeekTime: Long = 0,

        @SerializedName("pause_clicked")
        @Json(name = "pause_clicked")
        var pauseClicked: Boolean = false,

        @SerializedName("video_cta")
        @Json(name = "video_cta")
        var cta: VideoCta? = null,

        @SerializedName("video_start_event_fired")
        @Json(name = "video_start_event_fired")
        var videoStartEventFired: Boolean = false,

        ) : Parcelable
