/*
 * Shows a paged RecyclerView list of series cards, release banners and loading rows, all kept in
 * the inherited items list. getItemViewType maps an Int 0 to the loading row (type 0), a
 * ReleaseBanner to type 2 and anything else, other Ints included, to a card (type 1), and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder fills a card from its Series
 * or a banner from its ReleaseBanner, then hands every row to PagedAdapter's bindItem. Card taps
 * go out through SeriesCardClickListener, and page requests reach the PagingCallback through
 * requestPage.
 */
package com.elsator.android.views.commonAdapter

import app.analytics2.AppUtils
import app.adapters.SeriesCardClickListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.ReleaseBanner
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemShowSeriesV2Binding
import app.viewbinding.ReleaseBannerBinding
import analytics4.ImageLoader
import android.content.Context
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * sourceKey only affects the new badge: a key containing "old", in any case, hides it on every
 * card.
 */
class HomeSeriesAdapter(
    @JvmField val seriesListener: PagingCallback,
    val sourceKey: String?
) : PagedAdapter() {

    /** The row listener of the callers that build this adapter with a section type. */
    interface Listener : BaseRecyclerViewAdapter.BaseListener

    /**
     * The form the home, category and player rows use: taps reach [listener]'s onItemClick, page
     * requests its onPagination, and [sourceSection] is the source key. The context is not needed.
     */
    constructor(context: Context, sourceSection: String, listener: Listener) : this(ListenerCallback(listener), sourceSection)

    /**
     * Hands a [Listener] the adapter's callbacks. Only the page number reaches a page request, so
     * the position argument of onPagination is 0.
     */
    private class ListenerCallback(val listener: Listener) : PagingCallback {
        override fun onItemAction(position: Int, item: Any) = listener.onItemClick(position, item)

        override fun onItemSelected(position: Int) = listener.onPagination(0, position)
    }

    override fun getItemCount(): Int = items.size

    // 0: loading row, 1: series item, 2: release banner
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is Int -> if (item == 0) 0 else 1
        is ReleaseBanner -> 2
        else -> 1
    }

    /**
     * PagedAdapter.bindItem passes (trigger position, page), so the second argument is the page
     * number, and only it reaches the listener.
     */
    override fun requestPage(page: Int, sectionIndex: Int) {
        // The index becomes onItemSelected's position; with the secondary constructor,
        // ListenerCallback passes it as onPagination's second argument, after a fixed 0.
        seriesListener.onItemSelected(sectionIndex)
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            2 -> ReleaseBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )

            else -> ItemShowSeriesV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }

        return BindingViewHolder(binding)
    }

    /**
     * onBindViewHolder calls PagedAdapter's bindItem through super, so this override is bypassed
     * there; any call that does reach it throws NullPointerException.
     */
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder
        val item = items[position]

        if (item is Series) {
            (viewHolder.binding as? ItemShowSeriesV2Binding)?.apply {

                val saveIcon = ivSaveUnsave
                val progressBar = progressBar

                // Set progress
                val tSeek = item.tSeekTime
                val duration = item.duration
                if (tSeek != null && tSeek > 0 && duration != null && duration > 0) {
                        // Percent watched, truncated: a tSeek of 45 with a duration of 600 gives
                        // 4500 / 600 = 7.
                        val progress: Int = ((tSeek * 100).toLong() / duration).toInt()

                        // Values 1 to 9 are raised to 10, so a barely started series still shows a
                        // visible sliver; 0 (for example tSeek 5 of 600) and values of 10 and up
                        // are used as they are, including values over 100 when tSeek exceeds
                        // duration.
                        if (progress in 1..<10) {
                            progressBar.visibility = View.VISIBLE
                            progressBar.progress = 10
                        } else {
                            progressBar.visibility = View.VISIBLE
                            progressBar.progress = progress
                        }

                } else {
                    // Hidden when either value is null, zero or negative.
                    progressBar.visibility = GONE
                }


                // Bind saved state
                if (item.isSaved) {
                    saveIcon.setImageResource(R.drawable.icon_32_save)
                } else {
                    saveIcon.setImageResource(R.drawable.icon_32_unsave)
                }

                // Bind locked state
                if (!item.isSeriesLocked) {
                    ivLock.visibility = View.GONE
                } else {
                    ivLock.visibility = View.VISIBLE
                }

                // Set title
                tvSeriesTitle.text = item.actualDisplayTitle

                val newBadge = tvNewVideos

                val approvedOn = item.approvedOn
                var updatedAt = ""
                if (AppUtils.isNotBlank(approvedOn)) {
                    var date: Date? = null
                    try {
                        // The pattern below has no fraction-of-second field, so 3 to 9 digits
                        // after a dot are removed first; a value that still fails to parse is
                        // logged and leaves date null, so updatedAt stays empty.
                        val format = approvedOn!!.replace("\\.\\d{3,9}".toRegex(), "")
                        // XXX reads the offset written in the string, such as Z or +05:30, and
                        // that offset fixes the instant; the UTC time zone only sets the
                        // formatter's default.
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        date = sdf.parse(format)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }


                    if (date != null) {
                        val currentCalendar = Calendar.getInstance()
                        val targetCalendar = Calendar.getInstance()
                        targetCalendar.time = date

                        val diffMillis = currentCalendar.timeInMillis - targetCalendar.timeInMillis
                        // Whole 24-hour spans, truncated: an approval 23 hours ago counts as 0
                        // days even when it fell on the previous calendar day.
                        val diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis)

                        // Buckets use integer division: 10 days gives 10 / 7 = 1, "1 week ago"; 29
                        // days gives "4 weeks ago"; 45 days gives 45 / 30 = 1, "1 month ago"; 400
                        // days gives "1 year ago".
                        updatedAt = when {
                            diffDays == 0L -> "Today"
                            diffDays == 1L -> "1 day ago"
                            diffDays < 7 -> "$diffDays days ago"
                            diffDays < 30 -> "${diffDays / 7} ${if (diffDays / 7 == 1L) "week" else "weeks"} ago"
                            diffDays < 365 -> "${diffDays / 30} ${if (diffDays / 30 == 1L) "month" else "months"} ago"
                            else -> "${diffDays / 365} ${if (diffDays / 365 == 1L) "year" else "years"} ago"
                        }
                    }

                }


                // A null duration is passed to DateUtils3.formatDuration as 0.
                val time = duration?.toInt() ?: 0
                val postDuration = DateUtils3.formatDuration(time)
                // The line reads duration, two spaces, the dot string, two spaces, then updatedAt;
                // when no date was parsed the separator is still shown with nothing after it.
                val minsTextContent = StringBuilder(postDuration).append("  ")
                    .append(viewHolder.itemView.context.getString(R.string.dot))
                    .append("  ")
                    .append(updatedAt)

                tvMins.text = minsTextContent.toString()
                ImageLoader.loadWithPlaceholder(ivSeriesImage, item.image)

                // A source key containing "old", ignoring case, hides the badge whatever isNew
                // says; otherwise isNew alone decides.
                if (sourceKey != null && sourceKey.contains("old", true)) {
                    newBadge.visibility = GONE
                } else {
                    if (item.isNew) {
                        newBadge.visibility = VISIBLE
                    } else {
                        newBadge.visibility = GONE
                    }
                }

                // Set click listeners
                clickTarget.setOnClickListener(
                    SeriesCardClickListener(
                        item,
                        this@HomeSeriesAdapter,
                        viewHolder,
                        0
                    )
                )

                // Card and save icon share the listener type and differ only in the last argument,
                // 0 for the card and 1 for the icon.
                saveIcon.setOnClickListener(
                    SeriesCardClickListener(
                        item,
                        this@HomeSeriesAdapter,
                        viewHolder,
                        1
                    )
                )

            }
        } else if (item is ReleaseBanner) {
            (viewHolder.binding as? ReleaseBannerBinding)?.apply {
                // Null title and subtitle fall back to string resources; a null image skips
                // loading and leaves the icon view as it was.
                tvReleaseBannerTitle.text = item.title ?: viewHolder.itemView.context.getString(R.string.release_banner_default_title)
                tvReleaseBannerSubtitle.text = item.subtitle ?: viewHolder.itemView.context.getString(R.string.release_banner_default_subtitle)

                item.image?.let {
                    ImageLoader.loadWithPlaceholder(ivReleaseBannerIcon, it)
                }

                // The banner root takes no taps or focus, and no listener is set on banners.
                root.isClickable = false
                root.isFocusable = false
            }
        }

        // Runs for every row, loading rows and unbound Int cards included, after the row-specific
        // binding above.
        super.bindItem(viewHolder, position)
    }

    /**
     * Only series cards are reset here: placeholder image, no compound drawables on tvMins, badge
     * hidden. Progress, icons and texts are left alone because onBindViewHolder sets them again
     * for every Series.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val viewHolder = holder
        (viewHolder.binding as? ItemShowSeriesV2Binding)?.apply {
            // Clear any images or reset values if necessary
            ivSeriesImage.setImageResource(R.drawable.ic_color_placeholder)
            tvMins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvNewVideos.visibility = GONE
        }
    }
}
