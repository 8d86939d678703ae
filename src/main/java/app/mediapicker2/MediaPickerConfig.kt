package app.mediapicker2

import app.album.AlbumSelectionListener

/**
 * What the album list's cards report to: a tapped album is selected through listViewModel's media
 * store.
 */
class MediaPickerConfig(@JvmField val listViewModel: MediaListViewModel) : AlbumSelectionListener
