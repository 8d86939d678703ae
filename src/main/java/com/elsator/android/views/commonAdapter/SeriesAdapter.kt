/*
 * Feeds a paged RecyclerView list whose items can be Series, ReleaseBanner or Int markers, plus an
 * optional footer row after the last item. getItemViewType maps each position to a view type, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder fills series and banner rows,
 * then hands every non-footer row to the base bindItem. A separate position-keyed map records
 * which rows were viewed for analytics, and getEventData builds the event fields for a position.
 * Clicks on series rows reach the listener with the holder's current position.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import app.analytics.ViewedItemTracker
import app.analytics.AnalyticsData
import app.analytics2.AppUtils
import app.analytics2.DateUtils3
import com.elsator.android.databinding.ItemProgressBinding
import analytics4.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.ReleaseBanner
import com.elsator.android.data.model.Series
import java.text.SimpleDateFormat
import java.util.Locale
import app.viewbinding.ReleaseBannerBinding
import com.elsator.android.databinding.ItemShowSeriesBinding
import app.viewbinding.CourseUnfinishedBinding

/**
 * With hasFooter set, one extra position at index items.size has no backing item. Each method that
 * takes a position checks for it before indexing items.
 */
@StabilityInferred(parameters = 0)
class SeriesAdapter(
    private val context: Context,
    val listener: SeriesListener,
    val sourceSection: String,
    private val hasFooter: Boolean
) : PagedAdapter(), ViewedItemTracker {

    /**
     * Maps adapter position to a viewed flag; a position that was never marked is absent and reads
     * as false in isViewed. Keys are plain positions and are not shifted here when items move.
     */
    private val selectedPositions = mutableMapOf<Int, Boolean>()

    interface SeriesListener : PagedAdapter.PagingCallback

    override fun markViewed(position: Int) {
        selectedPositions[position] = true
    }

    override fun resetViewed(position: Int) {
        selectedPositions[position] = false
    }

    override fun resetAll() {
        // Copies the keys first so the loop walks a snapshot while it writes. Entries are set to
        // false rather than removed, so the set of known positions keeps its size.
        for (index in selectedPositions.keys.toList()) {
            selectedPositions[index] = false
        }
    }

    override fun isViewed(position: Int): Boolean = selectedPositions[position] ?: false

    override fun getEventData(position: Int): AnalyticsData {
        // getOrNull sends the footer position and any out-of-range index to the empty map instead
        // of throwing. Null titles and subtitles become empty strings.
        return when (val item = items.getOrNull(position)) {
            is Series -> AnalyticsData(
                mapOf(
                    "series_id" to item.id.toString(),
                    "series_title" to (item.actualDisplayTitle ?: ""),
                    "source_section" to sourceSection
                )
            )
            is ReleaseBanner -> AnalyticsData(
                mapOf(
                    "source_section" to "release_banner",
                    "banner_title" to (item.title ?: ""),
                    "banner_subtitle" to (item.subtitle ?: "")
                )
            )
            else -> AnalyticsData(emptyMap())
        }
    }

    /**
     * For example, 3 items with a footer give a count of 4, and position 3 is the footer.
     */
    override fun getItemCount(): Int = if (hasFooter) items.size + 1 else items.size

    override fun getItemViewType(position: Int): Int {
        // This check must come before items[position], which would throw for the footer index.
        if (hasFooter && position == items.size) return VIEW_TYPE_FOOTER
        // Int entries act as markers: 0 gives the placeholder progress row. Any other Int, and any
        // unrecognised type, falls back to the series layout.
        return when (val item = items[position]) {
            is Int -> if (item == 0) VIEW_TYPE_PLACEHOLDER else VIEW_TYPE_SERIES
            is Series -> VIEW_TYPE_SERIES
            is ReleaseBanner -> VIEW_TYPE_RELEASE_BANNER
            else -> VIEW_TYPE_SERIES
        }
    }

    override fun bindItem(holder: PagedAdapter.BindingViewHolder, position: Int) {
        // Binding goes through onBindViewHolder, which calls the base implementation
        throw NullPointerException()
    }

    override fun requestPage(page: Int, count: Int) {
        listener.onItemSelected(count)
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun onBindViewHolder(holder: PagedAdapter.BindingViewHolder, position: Int) {
        // The footer has no entry in items, so only the base binding runs for it.
        if (hasFooter && position == items.size) {
            super.bindItem(holder, position)
            return
        }

        when (val item = items[position]) {
            is Series -> {
                val binding = holder.binding
                if (binding is ItemShowSeriesBinding) {
                    with(binding) {
                        root.setBackgroundColor(context.getColor(R.color.transparent))
                        tvSeriesTitle.text = item.actualDisplayTitle

                        // Starts empty, so a blank or null approvedOn leaves only the dot string
                        // and the duration, with a leading space. Otherwise the parsed date is
                        // formatted as day and short month, such as 5 Mar.
                        var webBrowsingTime = ""
                        if (AppUtils.isNotBlank(item.approvedOn)) {
                            item.approvedOn?.let { approvedOn ->
                                val showAt =
                                    SimpleDateFormat("d MMM", Locale("en"))
                                        .format(DateUtils3.parseDate(approvedOn).time)
                                webBrowsingTime = showAt
                            }
                        }

                        // A null duration is formatted as 0.
                        webBrowsingTime += " ${context.getString(R.string.dot)} ${
                            DateUtils3.formatDuration(item.duration?.toInt() ?: 0)
                        }"

                        tvMins.text = webBrowsingTime
                        tvSeriesTitle1.text = item.actualImageTitle

                        ImageLoader.loadWithPlaceholder(ivSeriesImage, item.image)
                        // The lock takes priority over watched. isWatched is nullable, and only
                        // true shows the check icon, so null or false shows the play icon.
                        if (item.isSeriesLocked) ivStateIcon.setImageResource(R.drawable.icon_lock)
                        else if (item.isWatched == true) {
                            ivStateIcon.setImageResource(R.drawable.ic_check_big)
                        } else ivStateIcon.setImageResource(R.drawable.icon_play_fill)

                        // Both branches set the drawables because holders are reused. Without the
                        // else branch, a row first bound as new would keep the badge.
                        if (item.isNew) {
                            tvMins.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_new_series,
                                0
                            )
                        } else {
                            tvMins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                        rootContainer.setOnClickListener {
                            // absoluteAdapterPosition is read when the click happens, so it
                            // reflects the row's current place rather than the position it was
                            // bound at. It is RecyclerView.NO_POSITION if the holder is no longer
                            // bound.
                            listener.onItemAction(holder.absoluteAdapterPosition, item)
                        }
                    }
                }
            }

            is ReleaseBanner -> {
                val binding = holder.binding
                if (binding is ReleaseBannerBinding) {
                    // A missing title or subtitle falls back to string resources. A null image
                    // leaves the icon view as it was.
                    binding.tvReleaseBannerTitle.text = item.title ?: context.getString(R.string.release_banner_default_title)
                    binding.tvReleaseBannerSubtitle.text =
                        item.subtitle ?: context.getString(R.string.release_banner_default_subtitle)
                    item.image?.let { ImageLoader.loadWithPlaceholder(binding.ivReleaseBannerIcon, it) }
                    binding.root.apply {
                        isClickable = false
                        isFocusable = false
                    }
                }
            }
        }

        // Runs for every non-footer row, including placeholder and unmatched rows that got no item
        // binding above.
        super.bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedAdapter.BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            VIEW_TYPE_PLACEHOLDER ->
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            VIEW_TYPE_FOOTER ->
                CourseUnfinishedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )

            VIEW_TYPE_RELEASE_BANNER ->
                ReleaseBannerBinding.inflate(LayoutInflater.from(parent.context), parent)

            else ->
                ItemShowSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return PagedAdapter.BindingViewHolder(binding)
    }

    override fun onViewRecycled(holder: PagedAdapter.BindingViewHolder) {
        // Only series rows are reset: the state icon goes back to the lock, the thumbnail to the
        // placeholder, and the badge is cleared. This way a reused holder shows no stale content
        // before it is bound again.
        val binding = holder.binding as? ItemShowSeriesBinding ?: return
        binding.apply {
            ivStateIcon.setImageResource(R.drawable.icon_lock)
            ivSeriesImage.setImageResource(R.drawable.ic_color_placeholder)
            tvMins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    companion object {
        /**
         * The view type ids only need to be distinct, and getItemViewType and onCreateViewHolder
         * must agree on them.
         */
        private const val VIEW_TYPE_PLACEHOLDER = 0
        private const val VIEW_TYPE_SERIES = 1
        private const val VIEW_TYPE_RELEASE_BANNER = 2
        private const val VIEW_TYPE_FOOTER = 25
    }
}
