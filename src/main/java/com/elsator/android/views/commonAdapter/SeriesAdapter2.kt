/*
 * Shows a course's series rows in a RecyclerView and records which positions have been viewed for
 * analytics. The items form a mixed list: Series entries become series rows, while the Int markers
 * 0, 24 and 25 pick other layouts, so getItemViewType and onCreateViewHolder must agree on these
 * codes. onBindViewHolder fills series rows from the Series fields and reports taps to the
 * listener. onViewRecycled puts a row back to its default look before it is reused.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsData
import app.analytics.ViewedItemTracker
import app.viewbinding.CourseUnfinishedBinding
import bindings.ItemCourseFinishedBinding
import com.elsator.android.databinding.ItemCourseSeriesBinding
import app.course.detail.SeriesItemListener
import analytics4.ImageLoader
import layouts.ViewBindingInflater
import app.analytics2.AppUtils2
import com.elsator.android.R
import com.elsator.android.data.model.Series

class SeriesAdapter2(
    val context: Context,
    val listener: SeriesItemListener
) : PagedAdapter(), ViewedItemTracker{
    val sourceSection = ""
    /**
     * Viewed flags are kept by adapter position; positions never marked are absent and read as not
     * viewed.
     */
    private val selectedPositions = mutableMapOf<Int, Boolean>()

    override fun markViewed(position: Int) {
        selectedPositions[position] = true
    }

    override fun resetViewed(position: Int) {
        selectedPositions[position] = false
    }

    override fun isViewed(position: Int): Boolean {
        return selectedPositions[position] ?: false

    }

    /**
     * Clears every flag but keeps the keys, iterating over a copy of the key set while writing
     * into the map.
     */
    override fun resetAll() {
        for (position in selectedPositions.keys.toList()) {
            selectedPositions[position] = false
        }
    }

    /**
     * An out-of-range position or a non-Series item leaves course null, so series_id becomes the
     * text "null" and the title is empty.
     */
    override fun getEventData(position: Int): AnalyticsData {
        val course = items.getOrNull(position) as? Series
        return AnalyticsData(mapOf("series_id" to "${course?.id}","series_title" to (course?.actualDisplayTitle ?: ""), "source_section" to sourceSection))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Int markers 0, 24 and 25 are returned as their own view type; any other Int, say 7, and
     * every non-Int item fall to type 1, the series row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Int -> {
                when (item) {
                    0, 24, 25 -> item
                    else -> 1
                }
            }

            else -> 1
        }
    }

    // Rows are bound in onBindViewHolder, which uses the base implementation
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        val items = null!!
    }

    override fun requestPage(page: Int, size: Int) {
        listener.onItemSelected(size)
    }

    // This adapter shows no loading rows
    override fun setLoading(loading: Boolean) {
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val buildingViewHolder = holder as BindingViewHolder
        val item = items[position]
        when (item) {
            is Series -> {
                // Only ItemCourseSeriesBinding holders are filled here; marker rows keep what
                // their layout shows.
                when (val binding = buildingViewHolder.binding) {
                    is ItemCourseSeriesBinding -> {
                        val dayBlockBinding = binding

                        val view = dayBlockBinding.root
                        val ivStateIcon = dayBlockBinding.ivStateIcon
                        val tvWatched = dayBlockBinding.tvWatched
                        val tvDay = dayBlockBinding.tvDay
                        val tvWatchTime = dayBlockBinding.tvWatchTime
                        val progress = dayBlockBinding.seriesProgress

                        view.setBackgroundColor(context.getColor(R.color.transparent))

                        dayBlockBinding.tvSeriesTitle.text = item.actualDisplayTitle

                        // A missing duration or seek time counts as 0, and the bar's max is the
                        // duration, so a duration of 600 with 150 watched shows a quarter-full bar
                        // and the remaining 450, formatted and followed by "Left".
                        val maxTime = item.duration?.toInt() ?: 0
                        val watchedTime = item.tSeekTime ?: 0
                        dayBlockBinding.tvMins.text = AppUtils2.formatDuration(maxTime)
                        tvDay.text = (position + 1).toString()
                        progress.max = maxTime
                        progress.progress = watchedTime

                        // No seek time means nothing was started, so the remaining-time label is
                        // removed and the bar is hidden while still taking up space.
                        if (watchedTime == 0) {
                            tvWatchTime.visibility = View.GONE
                            progress.visibility = View.INVISIBLE
                        } else {
                            tvWatchTime.visibility =
                                View.VISIBLE
                            progress.visibility = View.VISIBLE
                            tvWatchTime.text =
                                "${AppUtils2.formatDuration(maxTime - watchedTime)} Left"

                        }

                        val thumbnail = dayBlockBinding.ivSeriesImage
                        ImageLoader.loadWithPlaceholder(
                            thumbnail,
                            item.image
                        )
                        // Alpha is reset first because a recycled holder may still carry the
                        // dimmed value from a watched row.
                        tvDay.alpha = 1f
                        // Lock takes precedence over watched: a locked series shows the lock icon
                        // and never the watched label, and its time and bar stay as set above.
                        if (item.isSeriesLocked) {
                            ivStateIcon.setImageResource(R.drawable.icon_lock)
                            tvWatched.visibility = View.GONE
                        } else {
                            ivStateIcon.setImageResource(0)
                            // A watched series overrides progress, dimming the day number and
                            // hiding the remaining time and bar even when a seek time exists.
                            if (item.isWatched == true) {
                                tvDay.alpha = 0.3f
                                tvWatched.visibility = View.VISIBLE
                                tvWatchTime.visibility = View.GONE
                                progress.visibility = View.INVISIBLE
                            } else {
                                tvWatched.visibility = View.GONE
                            }
                        }
                        // The position is read when the row is tapped, not captured at bind time,
                        // so it stays current if rows move.
                        dayBlockBinding.cont.setOnClickListener {
                            listener.onItemAction(
                                buildingViewHolder.absoluteAdapterPosition,
                                item
                            )
                        }
                    }
                }
            }
        }
        // Hands the holder to the base class's bindItem after the row is filled.
        super.bindItem(buildingViewHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {


        // Each view type from getItemViewType maps to one layout; type 1 and any unknown type
        // inflate the series row.
        when (viewType) {
            0 -> {
                return BindingViewHolder(ViewBindingInflater.inflate(parent, parent, "inflate(...)"))
            }

            24 -> {
                return BindingViewHolder(
                    ItemCourseFinishedBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_course_finished,
                            parent,
                            false
                        )
                    )
                )
            }
            25 -> {
                return BindingViewHolder(
                    CourseUnfinishedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> {
                return BindingViewHolder(
                    ItemCourseSeriesBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_course_series,
                            parent,
                            false
                        )
                    )
                )
            }
        }
    }

    /**
     * Restores the defaults that binding changes (icon, placeholder image, day alpha and a visible
     * 0-of-100 bar), so a reused row does not show the previous series' state before its next
     * bind.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val viewHolder = holder as BindingViewHolder
        when (val binding = viewHolder.binding) {
            is ItemCourseSeriesBinding -> {
                val status = binding.ivStateIcon
                val progressBar = binding.seriesProgress
                status.setImageResource(R.drawable.icon_play_fill)
                binding.ivSeriesImage.setImageResource(R.drawable.ic_color_placeholder)
                binding.tvDay.alpha = 1f
                progressBar.max = 100
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE

            }
        }
    }
}
