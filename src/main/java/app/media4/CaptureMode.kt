package app.media4

/** What the camera screen's capture button takes; posted through PagedMediaViewModel.errorLiveData. */
enum class CaptureMode {
    PHOTO,
    VIDEO
}
