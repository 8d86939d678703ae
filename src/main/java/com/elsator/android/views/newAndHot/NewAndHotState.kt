/*
 * States of the new releases list: a built list with a flag for further pages, loading, or idle.
 */
package com.elsator.android.views.newAndHot

import com.elsator.android.views.newAndHot.ui.NewReleaseItem

sealed class NewAndHotState {
    data class NewReleases(
        val newReleases: ArrayList<NewReleaseItem>,
        val hasMore: Boolean
    ) : NewAndHotState()

    object LoadingState : NewAndHotState()

    object IdleState : NewAndHotState()
}
