package com.elsator.android.views.newAndHot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Feeds every state the view model emits into the fragment's adapter.
 */

class CollectTabsFlowLambda(private val fragment: NewAndHotInnerTabFragment, private val viewModel: NewAndHotViewModel) {
    operator fun invoke(scope: CoroutineScope) {
        // Emissions that arrive while the fragment's adapter is null are dropped. Collection ends
        // when the scope is cancelled.
        viewModel.state.onEach { data ->
            fragment.adapter?.setData(data)
        }.launchIn(scope)
    }
}
