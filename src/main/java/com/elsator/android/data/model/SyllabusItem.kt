/*
 * One topic and its subtopics, both nullable; isExpanded is a mutable var, false by default and
 * serialized under its own property name.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SyllabusItem(
    val topic: String? = null,
    val subtopics: List<String>? = null,
    var isExpanded: Boolean = false
): Parcelable
