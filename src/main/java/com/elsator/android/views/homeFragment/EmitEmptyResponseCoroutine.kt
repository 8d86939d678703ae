/*
 * Reports an empty result by emitting HomeEvent.Empty on eventFlow.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.EmptyResponse

internal suspend fun HomeViewModel.emitEmptyResponse(data: EmptyResponse?) {
    eventFlow.emit(HomeEvent.Empty)
}
