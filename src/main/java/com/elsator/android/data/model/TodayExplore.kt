/*
 * Holds one nullable type string; it has no default, so callers must pass it.
 */
package com.elsator.android.data.model

class TodayExplore(
    val type: String?,
)
