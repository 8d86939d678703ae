/*
 * Defines the events that MediaPickerViewModel.handleIntent reacts to: screen start, single or
 * multiple picks, camera captures, a chosen source and preview completion. Camera captures carry
 * their URIs as strings.
 */
package mediapicker

import android.net.Uri

sealed class MediaPickerIntent {

    data object InitialInformaticsScreen : MediaPickerIntent()

    data class OnMediaSelected(val imageUri: Uri?) : MediaPickerIntent()

    data class OnMultipleMediaSelected(val imageUris: List<Uri>?) : MediaPickerIntent()

    data class OnNewMediaSourceSelected(
        val source: String?
    ) : MediaPickerIntent()

    data class OnMediaCapturedFromCamera(
        val imageUris: ArrayList<String>?
    ): MediaPickerIntent()

    data class OnMediaPreviewCompleted(
        val photos: ArrayList<SelectedMediaData>
    ): MediaPickerIntent()
}
