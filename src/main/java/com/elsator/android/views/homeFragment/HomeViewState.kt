/*
 * Home screen states: initial, loading, or tabs loaded along with a tab type string.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.ElsatorTab

sealed class HomeViewState {
    object Initial : HomeViewState()
    object Loading : HomeViewState()
    data class TabsLoaded(
        val tabs: List<ElsatorTab>,
        val tabType: String,
    ) : HomeViewState()
}
