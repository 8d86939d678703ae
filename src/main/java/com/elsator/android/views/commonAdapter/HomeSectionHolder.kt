/*
 * Groups a store, a section item and its view holder, and has no behavior of its own.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem

class HomeSectionHolder(
    val owner: HomeDataStore,
    val item: HomeDataItem,
    val holder: AutoScrollViewHolder
)
