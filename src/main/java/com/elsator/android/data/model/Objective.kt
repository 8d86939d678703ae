/*
 * Parcelable objective record; only selected and icon are vars, so they alone can change after the
 * object is built.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Objective(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val slug: String? = null,
    var selected: Boolean = false,
    var icon: String? = null
) : Parcelable
