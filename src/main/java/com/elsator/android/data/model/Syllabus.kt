/*
 * Holds a syllabus title, icon, sequence prefix, topic list and call to action, all nullable and
 * null by default. sequence_prefix and syllabus_items are mapped to snake_case keys for both Gson
 * and Moshi.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Syllabus(
    val title: String? = null,
    val icon: String? = null,
    @SerializedName("sequence_prefix")
    @Json(name = "sequence_prefix")
    val sequencePrefix: String? = null,
    @SerializedName("syllabus_items")
    @Json(name = "syllabus_items")
    val syllabusItems: List<SyllabusItem>? = null,
    val cta: PremiumCta? = null
): Parcelable
