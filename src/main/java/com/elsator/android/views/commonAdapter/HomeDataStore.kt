package com.elsator.android.views.commonAdapter

/**
 * The home feed's adapter under the name its section click handlers use: the adapter that holds
 * the feed's click handler ([CommonSeriesAdapter.clickHandler]) and binds the sections.
 */
typealias HomeDataStore = CommonSeriesAdapter
