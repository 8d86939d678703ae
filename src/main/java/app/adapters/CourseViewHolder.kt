package app.adapters

import com.elsator.android.views.commonAdapter.PagedAdapter

/**
 * The holder that keeps one row binding (HomeDataAdapter's sections, the course rows the click
 * dispatchers read positions from) is the shared binding holder of the paged adapters.
 */
typealias CourseViewHolder = PagedAdapter.BindingViewHolder
