/*
 * Parcelable model of one category: slug, title, its show rows, and the source Category.
 */
package com.elsator.android.shows.models

import android.os.Parcelable
import com.elsator.android.data.model.Category
import com.elsator.android.shows.ShowUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryUiModel(
    val slug: String,
    val title: String,
    val shows: ArrayList<ShowUiModel>,
    val category: Category
): Parcelable
