package com.elsator.android.views.newAndHot

import analytics4.AnalyticsLogger

class TabViewedLambda(private val fragment: NewAndHotInnerTabFragment) {
    operator fun invoke() {
        // Requests page 1 for this tab's slug before the view is marked ready and the viewed event
        // is logged.
        fragment.viewModel?.loadCategorySeries(1, fragment.elsatorTab?.slug, fragment.categorySlugs)
        fragment.isViewReady = true
        kotlin.reflect.jvm.internal.impl.types.a_2.x(AnalyticsLogger.createEvent("new_n_hot"), "source_screen", fragment.sourceScreen, "status", "item_viewed")
    }
}
