/*
 * Mutable record of an id and a completion flag, which default to zero and false.
 */
package com.elsator.android.data.model

data class SeriesProgress(
    var isCompleted: Boolean = false,
    var id: Int = 0
)
