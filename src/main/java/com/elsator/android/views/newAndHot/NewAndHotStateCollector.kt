/*
 * Runs the tab flow collection each time the fragment is resumed, and cancels it when the fragment
 * drops below resumed.
 */
package com.elsator.android.views.newAndHot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun NewAndHotStateCollector(
    fragment: NewAndHotInnerTabFragment,
    viewModel: NewAndHotViewModel
) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        CollectTabsFlowLambda(fragment, viewModel)(this)
    }
}
