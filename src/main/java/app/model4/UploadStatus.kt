package app.model4

import com.squareup.moshi.Json

/**
 * Annotation names repeat the constant names in upper case, unlike the lowercase names in Language
 * and ReviewStatus.
 */
enum class UploadStatus {
    /**
     * Upload is queued
     */
     @Json(name = "UPLOAD_INQUEUE") UPLOAD_INQUEUE,

    /**
     * Upload has started
     */
    @Json(name = "UPLOAD_STARTED") UPLOAD_STARTED,

    /**
     * Upload is in progress
     */
    @Json(name = "UPLOAD_PROGRESS") UPLOAD_PROGRESS,

    /**
     * Network call is successful & file is uploaded
     */
    @Json(name = "UPLOAD_SUCCESSFUL") UPLOAD_SUCCESSFUL,

    /**
     * Request is made & upload is waiting for Network
     */
    @Json(name = "UPLOAD_WAITING_FOR_NETWORK") UPLOAD_WAITING_FOR_NETWORK,

    /**
     * Upload failed
     */
    @Json(name = "UPLOAD_FAILED") UPLOAD_FAILED,

    /**
     * Upload is finished but the follow-up update failed
     */
    @Json(name = "UPLOAD_FINISHED_UPDATE_FAILED") UPLOAD_FINISHED_UPDATE_FAILED,

    /**
     * Upload is canceled
     */
    @Json(name = "UPLOAD_CANCELED") UPLOAD_CANCELED,

    /**
     * Video go live state
     */
    @Json(name = "LIVE") LIVE,

    /**
     * DONE is separate from UPLOAD_SUCCESSFUL and LIVE, so a check for one of these does not cover
     * the others.
     */
    @Json(name = "DONE") DONE,
}
