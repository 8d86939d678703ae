package com.elsator.android.views.videoActivity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, and mediaUrl defaults to empty rather than null.
 */
@StabilityInferred(parameters = 0)
@Parcelize
data class SeriesPlayerMetaData(
    val categorySlug: String? = null,
    val searchResultIndex: Int? = null,
    val isFromNotification: Boolean = false,
    val hasMediaUrl: Boolean = false,
    val mediaUrl: String = "",
    val searchUUID: Long? = null,
    /** The screen the player was opened from; the intro sheet fills in its host when unset. */
    var sourceScreen: String? = null
) : Parcelable
