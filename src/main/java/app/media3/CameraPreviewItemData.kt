/*
 * Holds one camera preview entry: its URI, media kind and duration.
 */
package app.media3

import app.config.ConfigMarker

data class CameraPreviewItemData(
    val uri: String,
    val previewItemDataType: MediaKind,
    val duration: Long
) : ConfigMarker
