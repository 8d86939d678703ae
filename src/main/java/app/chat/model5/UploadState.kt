package app.chat.model5

/**
 * Upload state of a picked media item, shown on its preview.
 */
enum class UploadState {
    TO_BE_UPLOADED,
    UPLOADING
}
