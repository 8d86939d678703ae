package app.chat.model

/**
 * Attachment options of the chat input.
 */
enum class AttachmentType {
    CAMERA,
    LIBRARY,
    GALLERY,
    MEDIA,
    AUDIO,
    PDF,
    DOCUMENT,
    FILE,
    LOCATION,
    CONTACT
}
