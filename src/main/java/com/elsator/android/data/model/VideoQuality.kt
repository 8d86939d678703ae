/*
 * Pairs an optional VideoQualityEnum with an optional list of VideoSizeEnum values; both default
 * to null.
 */
package com.elsator.android.data.model

import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum

data class VideoQuality(
    val quality: VideoQualityEnum? = null,
    val sizes: ArrayList<VideoSizeEnum>? = null
)
