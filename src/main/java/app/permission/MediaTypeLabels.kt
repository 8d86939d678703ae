/*
 * Maps a MediaType to a localized label, with any type other than IMAGES_AND_VIDEOS or VIDEOS
 * falling back to the photos label.
 */
package app.permission

import app.media3.MediaType
import app.resources.AppGlobals
import com.elsator.android.R

object MediaTypeLabels {

    @Suppress("unused")
    @JvmStatic
    fun getMediaTypeLabel(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.IMAGES_AND_VIDEOS -> AppGlobals.getStringRes(R.string.commons_kit_media)
            MediaType.VIDEOS -> AppGlobals.getStringRes(R.string.commons_kit_videos)
            else -> AppGlobals.getStringRes(R.string.commons_kit_photos)
        }
    }
}
