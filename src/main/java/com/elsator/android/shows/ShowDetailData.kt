package com.elsator.android.shows

import android.os.Parcelable
import com.elsator.android.data.model.Category
import kotlinx.parcelize.Parcelize

/**
 * Parcelable parameters describing a show and where it was opened from.
 */
@Parcelize
data class ShowDetailData(
    val showSlug: String,
    val sourceScreen: String?,
    val sourceSection: String?,
    val category: Category?
) : Parcelable
