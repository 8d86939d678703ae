package app.mediapicker

/** The activity that a MediaSourceBottomSheet reports the chosen source to (V2SelectMediaActivity). */
interface MediaPickerHost
