package app.permission

/** The picker activity that the permission dialogs cancel when the user backs out (V2SelectMediaActivity). */
interface MediaPickerCallbacks
