/*
 * Forwards course taps from a learning-journey row to the series adapter's clickHandler, along
 * with the row's HomeDataItem and the holder's current position. Payloads that are not Course are
 * ignored.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder

import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem

class CourseItemClickListener(
  private val adapter: CommonSeriesAdapter,
  private val item: HomeDataItem,
  private val holder: AutoScrollViewHolder
): LearningJourneyAdapter.CourseClickListener {
  override fun onItemAction(position: Int, actionPayload: Any) {
    if (actionPayload is Course) {
      adapter.clickHandler.onCourseClicked(actionPayload, item, holder.absoluteAdapterPosition)
    }
  }
}
