package app.model4

/**
 * Annotation names repeat the constant names in upper case, unlike the lowercase names in Language
 * and ReviewStatus.
 */
enum class UploadStatus {
    /**
     * Upload is queued
     */
     @nf.k(name = "UPLOAD_INQUEUE") UPLOAD_INQUEUE,

    /**
     * Upload has started
     */
    @nf.k(name = "UPLOAD_STARTED") UPLOAD_STARTED,

    /**
     * Upload is in progress
     */
    @nf.k(name = "UPLOAD_PROGRESS") UPLOAD_PROGRESS,

    /**
     * Network call is successful & file is uploaded
     */
    @nf.k(name = "UPLOAD_SUCCESSFUL") UPLOAD_SUCCESSFUL,

    /**
     * Request is made & upload is waiting for Network
     */
    @nf.k(name = "UPLOAD_WAITING_FOR_NETWORK") UPLOAD_WAITING_FOR_NETWORK,

    /**
     * Upload failed
     */
    @nf.k(name = "UPLOAD_FAILED") UPLOAD_FAILED,

    /**
     * Upload is finished but the follow-up update failed
     */
    @nf.k(name = "UPLOAD_FINISHED_UPDATE_FAILED") UPLOAD_FINISHED_UPDATE_FAILED,

    /**
     * Upload is canceled
     */
    @nf.k(name = "UPLOAD_CANCELED") UPLOAD_CANCELED,

    /**
     * Video go live state
     */
    @nf.k(name = "LIVE") LIVE,

    /**
     * DONE is separate from UPLOAD_SUCCESSFUL and LIVE, so a check for one of these does not cover
     * the others.
     */
    @nf.k(name = "DONE") DONE,
}
