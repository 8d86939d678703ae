package app.registry

/** The permissions whose texts TrackingUtils looks up (PermissionText, MediaPermissions, PermissionRequests). */
enum class PermissionType {
    LOCATION,
    GET_ACCOUNT,
    READ_CONTACTS,
    CAMERA,
    PHONE,
    MICROPHONE,
    STORAGE
}
