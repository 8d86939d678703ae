/*
 * Acts only when the referenced tab index is 0. It starts in-app personalisation on the default
 * dispatcher, adds one item at the top of the adapter's list and scrolls the list to the top.
 */
package com.elsator.android.views.homeFragment

import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ScrollToTopLambda(private val tabIndexRef: Ref.IntRef, private val fragment: HomeInnerTabFragment) {
    fun invoke() {
        if (tabIndexRef.element == 0) {
            fragment.viewModel?.let { viewModel ->
                viewModel.viewModelScope.launch(AppDispatchers.defaultDispatcher) {
                    InAppPersonalisationLambda().invoke()
                }
            }

            // Put the personalisation item at the top of a non-empty list once
            fragment.adapter?.let {
                val commonSeriesData = 54
                // The contains check keeps a second call from adding the item again: for example,
                // [a, b] becomes [54, a, b], and a later call leaves it unchanged.
                if (it.items.isNotEmpty() && !it.items.contains(commonSeriesData)) {
                    it.items.add(0, commonSeriesData)
                    AnalyticsLogger.createAnalyticsV1("in_app_personalisation").apply {
                        addParam("status", "item_added")
                    }.send()
                    it.notifyItemInserted(0)
                }
            }

            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
