/*
 * Parcelable lesson summary with id, slug, title and duration, each nullable and defaulting to
 * null, with a Moshi-generated JSON adapter.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
@Parcelize
data class LessonItem(
  val id: Int? = null,
  val slug: String? = null,
  val title: String? = null,
  val duration: Int? = null
): Parcelable
