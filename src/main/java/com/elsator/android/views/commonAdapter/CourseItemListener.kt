/*
 * Passes course taps from a nested learning journey list to the home screen's click handler. Each
 * tap carries the enclosing home item and the row's current adapter position, and items that are
 * not Course are ignored.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import app.home.listeners.HomeItemClickHandler

internal class CourseItemListener(
    private val owner: HomeDataStore,
    private val homeItem: HomeDataItem,
    private val viewHolder: AutoScrollViewHolder
) : LearningJourneyAdapter.CourseClickListener {

    override fun onItemAction(action: Int, item: Any) {
        if (item is Course) {
            // The handler is read from the store on each tap instead of being kept in this
            // listener.
            val clickHandler: HomeItemClickHandler = owner.clickHandler
            clickHandler.onCourseClicked(
                item,
                homeItem,
                viewHolder.absoluteAdapterPosition
            )
        }
    }
}
