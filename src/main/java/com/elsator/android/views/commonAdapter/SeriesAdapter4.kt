/*
 * Lists series either as compact horizontal cards or as detailed rows, chosen once by the
 * horizontal flag, and records through ViewedItemTracker which positions have been viewed. Rows
 * are built in onCreateViewHolder, filled in onBindViewHolder and cleared in onViewRecycled.
 * onViewDetachedFromWindow clears the viewed flag of series that leave the window. The
 * selectedItems map is the shared state: the tracker methods write it, and both the row click
 * handler and the detach handler compare positions against its size. Clicks and page requests both
 * end in listener.onItemSelected with an adapter position.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.analytics.ViewedItemTracker
import app.analytics.AnalyticsData
import app.analytics2.DateUtils3
import analytics4.ImageLoader
import app.preferences.AppPrefs
import com.elsator.android.views.commonAdapter.ItemSeriesRowBinding
import com.elsator.android.views.commonAdapter.ItemSeriesHorizontalBinding
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import layouts.ViewBindingInflater

/**
 * context is used to read the dot separator string when formatting dates. sourceSection is copied
 * into every event's data and becomes an empty string when null.
 */
class SeriesAdapter4(
    val context: Context,
    type: String,
    private val horizontal: Boolean, val listener: SeriesAdapter4.SeriesListener, private val sourceSection: String?
) : PagedAdapter(), ViewedItemTracker {
    /**
     * Keyed by adapter position. Deselected rows keep their key with false, and positions never
     * selected read as false in isViewed.
     */
    private val selectedItems = LinkedHashMap<Int, Boolean>()

    init {
        doubleFooter = false
    }

    /**
     * Adds the key if it is absent, so marking a new position grows the map whose size the click
     * and detach checks measure.
     */
    override fun markViewed(position: Int) {
        selectedItems[position] = true
    }

    /**
     * Only existing keys are cleared and none are removed, so the map size stays the same.
     * Changing the value of an existing key in an insertion-ordered LinkedHashMap is not a
     * structural change, so writing while iterating the keys is allowed.
     */
    override fun resetAll() {
        for (i in selectedItems.keys) {
            selectedItems[i] = false
        }
    }

    /**
     * Like markViewed, this inserts the key when it is missing, so resetting a position that was
     * never seen also adds to the map size.
     */
    override fun resetViewed(position: Int) {
        selectedItems[position] = false
    }

    /**
     * A position holding something other than a Series gives a null item. The id then becomes the
     * string "null" through toString on a null receiver, while title and meta fall back to empty
     * strings.
     */
    override fun getEventData(position: Int): AnalyticsData {
        val item = items[position] as? Series
        return AnalyticsData(
            mapOf(
                "series_id" to item?.id.toString(),
                "series_title" to (item?.actualDisplayTitle ?: ""),
                "source_section" to (sourceSection ?: ""),
                "meta" to (item?.meta ?: "")
            )
        )
    }

    /**
     * Positions that were never marked or reset read as false.
     */
    override fun isViewed(position: Int): Boolean {
        return selectedItems[position] ?: false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An entry equal to the integer 0 maps to type 0 and the shared inflater layout. Everything
     * else maps to type 1, the series layout chosen by horizontal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == 0) {
            0
        } else {
            1
        }
    }

    /**
     * The page number is dropped; only requestedIndex is forwarded.
     */
    override fun requestPage(page: Int, requestedIndex: Int) {
        listener.onItemSelected(requestedIndex)
    }

    override fun setLoading(flag: Boolean) {

    }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val adapterHolder = holder as PagedAdapter.BindingViewHolder
        // A 0 entry binds nothing, and any other non-Series entry matches no branch. Both still
        // reach bindItem at the end.
        when (val item = items[position]) {
            0 -> Unit
            is Series -> ("onBindViewHolder: category=${item.category?.title} position=$position title=${item.actualDisplayTitle}").also {
                Log.d(
                    "events-debug",
                    it
                )
            }
                .let {
                    val binding = adapterHolder.binding
                    // The binding class created in onCreateViewHolder decides which fields are
                    // filled. Rows get description, date, category and lock; horizontal cards get
                    // the premium icons.
                    when (binding) {
                        is ItemSeriesRowBinding -> {
                            val titleView = binding.title
                            val newBadge = binding.newBadge
                            val lockIcon = binding.lockIcon
                            val dateText = binding.dateText
                            val categoryText = binding.categoryText

                            titleView.text = item.actualDisplayTitle
                            binding.imageTitle.text = item.actualImageTitle
                            if (item.description != null) {
                                binding.description.text = item.description
                            }
                            // Visibility is set in both states, so a recycled row shows the lock
                            // only for locked series.
                            lockIcon.visibility =
                                if (item.isSeriesLocked) View.VISIBLE else View.GONE

                            binding.cardView.setOnClickListener {
                                // A click is passed on only when the map has more entries than the
                                // holder's position. With three entries, position 2 is forwarded
                                // and position 5 is ignored. The position is read when the click
                                // happens, not captured at bind time.
                                if (selectedItems.size <= adapterHolder.absoluteAdapterPosition && adapterHolder.absoluteAdapterPosition >= 0) return@setOnClickListener
                                // NO_POSITION is -1. The check above lets -1 through because it
                                // only tests non-negative positions, so -1 is rejected here.
                                if (adapterHolder.absoluteAdapterPosition == -1) return@setOnClickListener
                                listener.onItemSelected(adapterHolder.absoluteAdapterPosition)
                            }

                            // With an approved date, only dateText is shown. When a duration
                            // exists, the text is the formatted duration, a space, the dot string,
                            // a space and then approvedDate.
                            if (item.approvedDate != null) {
                                // Show duration format and approved date
                                if (item.duration != null) {
                                    val durationText = DateUtils3.formatDuration(item.duration!!.toInt())
                                    val dotSeparator = context.getString(R.string.dot)
                                    dateText.text = "$durationText $dotSeparator ${item.approvedDate}"
                                } else {
                                    dateText.text = item.approvedDate
                                }
                                categoryText.visibility = View.GONE
                                dateText.visibility = View.VISIBLE
                            } else {
                                // Fall back to category, topic, show or creator title if approvedDate is null
                                if (item.category?.title != null) {
                                    // The first non-null title wins, in the order category, topic,
                                    // show. The creator branch tests the creator object rather
                                    // than its name. With none of these present, the category text
                                    // is hidden.
                                    categoryText.text = item.category!!.title
                                    categoryText.visibility = View.VISIBLE
                                } else if (item.topic?.title != null) {
                                    categoryText.text = item.topic!!.title
                                    categoryText.visibility = View.VISIBLE
                                } else if (item.show?.title != null) {
                                    categoryText.text = item.show!!.title
                                    categoryText.visibility = View.VISIBLE
                                } else if (item.creator != null) {
                                    categoryText.visibility = View.VISIBLE
                                    categoryText.text = item.creator!!.name
                                } else {
                                    categoryText.visibility = View.GONE
                                }
                            }
                            ImageLoader.loadWithPlaceholder(binding.thumbnail, item.image)
                            // Reset to hidden before the check so a recycled row does not keep a
                            // badge from an earlier item.
                            newBadge.visibility = View.GONE
                            if (item.isNew) {
                                newBadge.visibility = View.VISIBLE
                            }
                        }

                        is ItemSeriesHorizontalBinding -> {
                            val premiumIcon = binding.premiumIcon
                            if (item.isSeriesLocked) {
                                val premiumIcon_new = binding.premiumNewIcon

                                premiumIcon.visibility = View.VISIBLE
                                // Locked series show the old premium icon unless the config flag
                                // is true, in which case the new icon with ic_latest_lock takes
                                // its place. A null config counts as off.
                                if (AppPrefs.getConfig()?.enablePremiumIconExperiment == true) {
                                    premiumIcon.visibility = View.GONE
                                    premiumIcon_new.visibility = View.VISIBLE
                                    premiumIcon_new.setImageResource(R.drawable.ic_latest_lock)
                                }

                            } else {
                                premiumIcon.visibility = View.GONE
                            }
                            val title = binding.title
                            val newBadge = binding.newBadge

                            title.text = item.actualImageTitle
                            ImageLoader.loadWithPlaceholder(binding.thumbnail, item.image)
                            // The position is read when the click happens and passed to the
                            // listener as is.
                            binding.cardView.setOnClickListener {
                                listener.onItemSelected(adapterHolder.absoluteAdapterPosition)
                            }
                            newBadge.visibility = View.GONE
                            if (item.isNew == true) {
                                newBadge.visibility = View.VISIBLE
                            }
                        }
                    }

                }
        }

        // Called for every position, after any series fields are set.
        super.bindItem(adapterHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ViewBindingInflater.inflate(parent, parent, "inflate(...)")
            else -> {
                // horizontal is fixed at construction, so every type-1 row in one adapter uses the
                // same layout and binding class.
                if (horizontal) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_category_series_horizontal_v2, parent, false)
                    // Binds the required child views; missingId tracks the first one not found
                    var missingId = R.id.imgCard
                    // missingId is set before each lookup, so a null result leaves it naming the
                    // first absent child. imgCard must exist but is not kept. The root
                    // ConstraintLayout fills two slots of the binding.
                    val horizontalBinding = run bind@{
                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgCard) ?: return@bind null
                        missingId = R.id.ivImage
                        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImage)
                            ?: return@bind null
                        missingId = R.id.ivPremium
                        val ivPremium = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPremium)
                            ?: return@bind null
                        missingId = R.id.ivPremium_new
                        val ivPremiumNew = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPremium_new)
                            ?: return@bind null
                        val layout = view as ConstraintLayout
                        missingId = R.id.tvNew
                        val tvNew = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvNew)
                            ?: return@bind null
                        missingId = R.id.tvSeriesTitle1
                        val tvSeriesTitle1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSeriesTitle1)
                            ?: return@bind null
                        ItemSeriesHorizontalBinding(layout, ivImage, ivPremium, ivPremiumNew, layout, tvNew, tvSeriesTitle1)
                    }
                    horizontalBinding ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_category_series_v2, parent, false)
                    // Binds the required child views; missingId tracks the first one not found
                    var missingId = R.id.imgCard
                    // Besides the views kept in the binding, imgCard, ivSave, middleCont,
                    // rightIcons and tvRating must also exist, or creation throws, even though
                    // they are not passed on. If rightIcons is absent, the message names
                    // rightIcons.
                    val seriesBinding = run bind@{
                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgCard) ?: return@bind null
                        missingId = R.id.ivImage
                        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImage)
                            ?: return@bind null
                        missingId = R.id.ivLock
                        val ivLock = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLock)
                            ?: return@bind null
                        missingId = R.id.ivSave
                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSave) ?: return@bind null
                        missingId = R.id.middleCont
                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.middleCont) ?: return@bind null
                        missingId = R.id.rightIcons
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rightIcons) ?: return@bind null
                        val layout = view as ConstraintLayout
                        missingId = R.id.tvCatDescription
                        val tvCatDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCatDescription)
                            ?: return@bind null
                        missingId = R.id.tvCategory
                        val tvCategory = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCategory)
                            ?: return@bind null
                        missingId = R.id.tvDate
                        val tvDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDate)
                            ?: return@bind null
                        missingId = R.id.tvNew
                        val tvNew = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvNew)
                            ?: return@bind null
                        missingId = R.id.tvRating
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRating) ?: return@bind null
                        missingId = R.id.tvSeriesTitle1
                        val tvSeriesTitle1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSeriesTitle1)
                            ?: return@bind null
                        missingId = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                            ?: return@bind null
                        ItemSeriesRowBinding(
                            layout, ivImage, ivLock, layout, tvCatDescription,
                            tvCategory, tvDate, tvNew, tvSeriesTitle1, tvTitle
                        )
                    }
                    // Ends view creation with a NullPointerException naming the resource held in
                    // missingId.
                    seriesBinding ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }

        }
        return PagedAdapter.BindingViewHolder(binding)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        val adapterHolder = holder as PagedAdapter.BindingViewHolder
        super.onViewDetachedFromWindow(adapterHolder)

        // The viewed flag is cleared only for a valid position below the map size that holds a
        // Series. With a map of 4 entries, a series detaching at position 3 is reset, while one at
        // position 4 has no entry and is left alone.
        if (adapterHolder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
            if (adapterHolder.absoluteAdapterPosition >= 0 && adapterHolder.absoluteAdapterPosition < selectedItems.size) {
                if (items[adapterHolder.absoluteAdapterPosition] is Series) {
                    resetViewed(adapterHolder.absoluteAdapterPosition)
                }
            }
        }
    }

    /**
     * Only row layouts are cleared, and only while the holder still has a position. The thumbnail
     * goes back to ic_color_placeholder and the lock icon is hidden before the holder is reused.
     * Horizontal cards are not touched.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val adapterHolder = holder as PagedAdapter.BindingViewHolder
        val binding = adapterHolder.binding
        if (binding is ItemSeriesRowBinding) {
            if (adapterHolder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                // as? gives null for a non-Series entry, so the log then shows null fields.
                val item = items[adapterHolder.absoluteAdapterPosition] as? Series
                ("onViewRecycled:  category=${item?.category?.title} ${adapterHolder.absoluteAdapterPosition} title=${item?.actualDisplayTitle}").also {
                    Log.d("events-debug", it)
                }
                val thumbnail = binding.thumbnail
                thumbnail.setImageResource(R.drawable.ic_color_placeholder)
                binding.lockIcon.visibility = View.GONE
            }
        }
    }


    /**
     * Declares no members beyond PagingCallback. The adapter calls its onItemSelected with an
     * adapter position both for row clicks and for page requests.
     */
    interface SeriesListener : PagedAdapter.PagingCallback
}
