/*
 * Parcelable row model pairing a show's display fields with its source Show and a divider flag.
 */
package com.elsator.android.shows

import android.os.Parcelable
import com.elsator.android.data.model.Show
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowUiModel(
    val id: Int,
    val name: String,
    val slug: String,
    val imageUrl: String,
    val showDivider: Boolean,
    val show: Show
): Parcelable
