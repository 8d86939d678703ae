package app.chat.model3

/**
 * State of a chat file upload: sent in parts (UPLOADING), processed on the server (PROCESSING),
 * then COMPLETED, or FAILED / PROCESSING_FAILED.
 */
enum class UploadStatus {
    UPLOADING,
    PROCESSING,
    COMPLETED,
    FAILED,
    PROCESSING_FAILED
}
