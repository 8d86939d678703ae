/*
 * Defines the three kinds of entries a new-releases list can hold: a placeholder, a section title
 * given as a string resource id, and a release.
 */
package com.elsator.android.views.newAndHot.ui

import com.elsator.android.data.model.Series

sealed class NewReleaseItem {
    object Placeholder : NewReleaseItem()
    data class NewReleaseTitle(val title: Int) : NewReleaseItem()
    data class NewRelease(
        val id: Int,
        val isLocked: Boolean,
        val image: String?,
        val releasedToday: Boolean,
        val series: Series
    ) : NewReleaseItem()
}
