package com.elsator.android.enums

import androidx.media3.common.TrackGroup

/**
 * A video track size: quality is the frame width it stands for, qualityEnum the bucket the
 * quality dialog lists it under. trackGroup and index point at the player track last mapped to it.
 */
enum class VideoSizeEnum(val quality: Int, val title: String, val qualityEnum: VideoQualityEnum) {
    P240(426, "240p", VideoQualityEnum.DATA_SAVER),
    P360(640, "360p", VideoQualityEnum.DATA_SAVER),
    P480(854, "480p", VideoQualityEnum.DATA_SAVER),
    P720(1280, "720p", VideoQualityEnum.HIGHEST_PICTURE_QUALITY),
    P1080(1920, "1080p", VideoQualityEnum.HIGHEST_PICTURE_QUALITY);

    var trackGroup: TrackGroup? = null
    var index: Int = 0

    companion object {
        /** The largest size whose width fits in width; narrower tracks get the smallest. */
        fun getSizeByQuality(width: Int): VideoSizeEnum {
            var size = P240
            for (item in values()) {
                if (item.quality <= width) size = item
            }
            return size
        }
    }
}
