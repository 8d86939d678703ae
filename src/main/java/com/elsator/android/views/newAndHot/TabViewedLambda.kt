/*
 * Marks an inner tab as viewed: loads page one of its category series, flags its view ready, and
 * logs an item_viewed analytics event.
 */
package com.elsator.android.views.newAndHot

import analytics4.AnalyticsLogger

class TabViewedLambda(private val fragment: NewAndHotInnerTabFragment) {
    operator fun invoke() {
        fragment.viewModel?.loadCategorySeries(1, fragment.elsatorTab?.slug, fragment.categorySlugs)
        fragment.isViewReady = true
        AnalyticsLogger.createEvent("new_n_hot").addProperty("source_screen", fragment.sourceScreen).addProperty("status", "item_viewed").send()
    }
}
