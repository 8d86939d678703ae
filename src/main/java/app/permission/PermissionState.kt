package app.permission

/** What the media picker may read: everything, only the media the user picked (API 34+), or nothing. */
enum class PermissionState {
    FULL,
    PARTIAL,
    DENIED
}
