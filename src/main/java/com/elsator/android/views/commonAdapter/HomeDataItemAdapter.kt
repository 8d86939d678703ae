/*
 * Feeds a RecyclerView from a list of HomeDataItem entries and picks each row's layout from the
 * item's type string. Series, creator and content-unit rows get bindings assembled by hand from an
 * inflated layout, show rows use SearchViewHolder, and every other item gets a progress row.
 * onBindViewHolder fills each row and attaches a click listener that carries the bind-time
 * position, then hands off to the base class's bindItem. The adapter also implements
 * ViewedItemTracker with a position-keyed map of viewed flags, and onViewDetachedFromWindow resets
 * a row's flag when the row leaves the screen. getEventData builds the analytics map for a
 * position, and onViewRecycled puts placeholder images back on reused rows.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.ClickListener
import app.adapters.EventDispatcher
import app.analytics.AnalyticsData
import app.analytics.ViewedItemTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.aiChat.ClickDispatcher
import com.elsator.android.views.commonAdapter.PagedAdapter.BindingViewHolder
import search.SearchItemListener
import search.SearchViewHolder
import search.ShowSearchResultUiModel
import analytics4.ImageLoader
import app.viewbinding.ItemProfileBinding
import com.elsator.android.databinding.ItemSeriesBinding
import com.elsator.android.databinding.ItemShowSearchResultBinding
import app.viewbinding.ItemVideoBinding
import app.viewbinding.ProgressItemBinding

/**
 * The constructor's context inflates the series, creator, content-unit and progress rows and
 * supplies the creator fallback strings. Show rows are inflated with parent.context instead.
 */
class HomeDataItemAdapter(
    private val context: Context,
    val listener: SearchItemListener
) : PagedAdapter(), ViewedItemTracker {

    /**
     * Keyed by raw adapter position. A missing key reads as not viewed through isViewed. Only this
     * class can reach the map, and nothing here remaps keys when items are inserted or removed, so
     * a flag stays with its position number, not with its item.
     */
    private val checkedStates: MutableMap<Int, Boolean> = mutableMapOf()

    override fun markViewed(position: Int) {
        checkedStates[position] = true
    }

    override fun resetViewed(position: Int) {
        checkedStates[position] = false
    }

    /**
     * Every key in the map is written. Entries are set to false rather than removed,
     * so the map never shrinks here.
     */
    override fun resetAll() {
        for (i in checkedStates.keys.toList()) {
            checkedStates[i] = false
        }
    }

    /**
     * getOrDefault makes a position that was never marked and a position reset to false give the
     * same answer, so callers can't tell those two cases apart.
     */
    override fun isViewed(position: Int): Boolean {
        return checkedStates.getOrDefault(position, false)
    }

    override fun requestPage(page: Int, position: Int) {
        listener.onItemSelected(position)
    }

    override fun setLoading(loading: Boolean) {
        listener.onToggle(loading)
    }

    // View types: 3 series, 4 creator, 5 content unit, 6 question, 23 show; anything else is 0
    override fun getItemViewType(position: Int): Int {
        // A 0 result falls to the else branch of onCreateViewHolder, which builds a progress row.
        // Type 6 has no branch there either, so question items also get the progress row, and
        // onBindViewHolder has no question branch to fill them.
        return when {
            items[position] is HomeDataItem -> {
                when ((items[position] as HomeDataItem).type) {
                    "series" -> 3
                    "creator" -> 4
                    "content_unit" -> 5
                    "question" -> 6
                    "show" -> 23
                    else -> 0
                }
            }

            else -> 0
        }
    }

    /**
     * Counts every entry in items, including entries that are not HomeDataItem and so are shown as
     * progress rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The series, content-unit and creator branches bind only when the holder's binding has the
     * matching class, so a mismatched holder is left as it was. The show branch casts the holder
     * directly instead. Items that aren't HomeDataItem, and types with no branch, skip the
     * type-specific work but still reach bindItem at the end.
     */
    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        when (val item = items[position]) {
            is HomeDataItem -> {
                when (item.type) {
                    "series" -> {
                        val series = item.series
                        val binding = viewHolder.binding
                        if (binding is ItemSeriesBinding) {
                            with(binding) {
                                // The listener is built on every bind with the adapter, the
                                // position at bind time, the series (possibly null) and a fixed
                                // code. A row that moves without being rebound keeps its old
                                // position.
                                rootSeriesContainer.setOnClickListener(
                                    ClickListener(
                                        this@HomeDataItemAdapter,
                                        position,
                                        series,
                                        5
                                    )
                                )
                                // series is nullable, so a null series sets null text on both
                                // fields and overwrites whatever a recycled row showed before.
                                tvSeriesTitle.text = series?.actualDisplayTitle
                                tvSeriesCategory.text = series?.category?.title

                                // Duration is in seconds and is shown as m:ss with hours dropped.
                                // For example, 3725 s gives 3,725,000 ms, then 125,000 ms within
                                // the hour, shown as "2:05". The text is cleared when duration
                                // is null.
                                durationText.text = ""
                                series?.duration?.toLong()?.let {
                                    val millis = (it * 1000)
                                    val minutes = ((millis) % (1000 * 60 * 60) / (1000 * 60)).toInt()
                                    val seconds =
                                        ((millis) % (1000 * 60 * 60) % (1000 * 60) / 1000.0).toInt()
                                    // Seconds are padded to two digits but minutes are not. For
                                    // example, 65 s gives "1:05" and 600 s gives "10:00", while
                                    // 3600 s wraps to "0:00" because of the hour modulo.
                                    durationText.text =
                                        "$minutes" + ":" + if (seconds < 10) "0$seconds" else "$seconds"
                                }
                                // Hidden on every bind as well as in onViewRecycled, so a reused
                                // series row never carries this icon over from an earlier item.
                                ivDebugNotification.isVisible = false
                                // Called even when series or its image is null. What is then shown
                                // depends on ImageLoader.
                                ImageLoader.loadWithPlaceholder(ivSeriesImage, series?.image)
                            }
                        }
                    }

                    "content_unit" -> {
                        val unit = item.unit
                        val binding = viewHolder.binding
                        if (binding is ItemVideoBinding) {
                            with(binding) {
                                // Same pattern as the series row, with a different fixed code and
                                // the content unit (possibly null) as the payload.
                                videoClickView.setOnClickListener(
                                    ClickListener(
                                        this@HomeDataItemAdapter,
                                        position,
                                        unit,
                                        4
                                    )
                                )
                                tvTitle.text = unit?.title

                                // Both branches set visibility because holders are reused. If only
                                // the true branch existed, a row that once showed an author would
                                // keep the old text visible. Inside the branch, unit is smart-cast
                                // to non-null, so unit.creator needs no safe call.
                                if (unit?.creator != null) {
                                    tvAuthor.isVisible = true
                                    tvAuthor.text = unit.creator?.name
                                } else tvAuthor.isGone = true
                                ImageLoader.loadWithPlaceholder(ivImage, unit?.image)
                            }
                        }
                    }

                    "creator" -> {
                        val creator = item.creator
                        val binding = viewHolder.binding
                        if (binding is ItemProfileBinding) {
                            with(binding) {
                                profileClickView.setOnClickListener(
                                    ClickListener(
                                        this@HomeDataItemAdapter,
                                        position,
                                        creator,
                                        6
                                    )
                                )
                                // When the creator or its name is null, the label is the
                                // elsator_user string formatted with the home_title string as its
                                // argument, so both resources must exist and elsator_user must
                                // accept one argument.
                                tvProfileAuthor.text = creator?.name
                                    ?: context.getString(
                                        R.string.elsator_user,
                                        context.getString(R.string.home_title)
                                    )

                                // This row uses loadIfValid, not loadWithPlaceholder. Its
                                // placeholder image is put back in onViewRecycled.
                                ImageLoader.loadIfValid(ivProfileImage, creator?.avatar)
                            }
                        }
                    }

                    "show" -> with(viewHolder as SearchViewHolder) {
                        // Unlike the other branches, the dispatcher gets the whole item and the
                        // holder itself, not a position, together with a fixed code.
                        viewBinding.searchResultView.setOnClickListener(
                            ClickDispatcher(
                                item,
                                this,
                                29
                            )
                        )
                        viewBinding.searchResultView.setData(
                            ShowSearchResultUiModel(
                                item
                            )
                        )
                    }
                }

            }
        }
        // Runs for every position after the type-specific binding, including progress rows.
        super.bindItem(viewHolder, position)
    }

    /**
     * Types 3, 4 and 5 inflate a layout and then look up each child by id. A missing id throws a
     * NullPointerException naming the resource, so a layout/id mismatch fails when the row is
     * created, not later when it is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            23 -> {
                // Built with the generated inflate and parent.context, unlike the other types,
                // which use the adapter's context.
                val binding = ItemShowSearchResultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                val dispatcher = EventDispatcher(this, 1)
                SearchViewHolder(binding, dispatcher)
            }

            3 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_search_series_video_item,
                    parent,
                    false
                )

                // Throws ClassCastException if the layout's root element is not a
                // ConstraintLayout.
                val root = view as ConstraintLayout

                // Passed to the binding only as a plain View, so no narrower type is checked here.
                val durationBackground = ViewBindings.findChildViewById<View>(view, R.id.duration_background)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.duration_background)
                    )

                val durationText: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.duration_text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.duration_text)
                    )

                val imgSeriesCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgSeriesCard)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imgSeriesCard)
                    )

                val infoCont = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoCont)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.infoCont)
                    )

                val ivDebugNotification: AppCompatImageView =
                    ViewBindings.findChildViewById(view, R.id.ivDebugNotification)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.ivDebugNotification)
                        )

                val ivSeriesImage: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivSeriesImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivSeriesImage)
                    )

                val rootSeriesContainer: ConstraintLayout =
                    ViewBindings.findChildViewById(view, R.id.rootSeriesContainer)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.rootSeriesContainer)
                        )

                val seriesPlayCont = ViewBindings.findChildViewById<FrameLayout>(view, R.id.seriesPlayCont)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.seriesPlayCont)
                    )

                val tvSeriesCategory: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvSeriesCategory)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSeriesCategory)
                    )

                val tvSeriesTitle: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvSeriesTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSeriesTitle)
                    )

                // Arguments are positional. tvSeriesCategory and tvSeriesTitle are both
                // AppCompatTextView locals, so swapping them would still compile and would show
                // the title in the category field.
                val binding = ItemSeriesBinding(
                    root,
                    durationBackground,
                    durationText,
                    ivDebugNotification,
                    ivSeriesImage,
                    rootSeriesContainer,
                    tvSeriesCategory,
                    tvSeriesTitle
                )

                BindingViewHolder(binding)
            }

            4 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_search_profile_item,
                    parent,
                    false
                )

                val root = view as ConstraintLayout

                val imgProfileCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgProfileCard)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imgProfileCard)
                    )

                val ivProfileImage: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivProfileImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivProfileImage)
                    )

                val profileClickView: View = ViewBindings.findChildViewById(view, R.id.profileClickView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.profileClickView)
                    )

                val rootProfileContainer: ConstraintLayout =
                    ViewBindings.findChildViewById(view, R.id.rootProfileContainer)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.rootProfileContainer)
                        )

                val tvProfileAuthor: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvProfileAuthor)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvProfileAuthor)
                    )

                // Argument order differs from the series binding: here the root comes last. Keep
                // it in step with ItemProfileBinding's parameter list.
                val binding = ItemProfileBinding(
                    profileClickView,
                    ivProfileImage,
                    tvProfileAuthor,
                    root
                )

                BindingViewHolder(binding)
            }

            5 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_search_video_item,
                    parent,
                    false
                )

                val root = view as ConstraintLayout

                val imgCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgCard)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imgCard)
                    )

                val ivImage: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivImage)
                    )

                val rootVideoContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rootVideoContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.rootVideoContainer)
                    )

                val seriesPlayCont = ViewBindings.findChildViewById<FrameLayout>(view, R.id.seriesPlayCont)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.seriesPlayCont)
                    )

                val titleCont = ViewBindings.findChildViewById<LinearLayout>(view, R.id.titleCont)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.titleCont)
                    )

                val tvAuthor: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvAuthor)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvAuthor)
                    )

                val tvTitle: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
                    )

                val videoClickView: View = ViewBindings.findChildViewById(view, R.id.videoClickView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.videoClickView)
                    )

                // Root first, then the image, author, title and click view. tvAuthor and tvTitle
                // share a type, so a swap here would also compile.
                val binding = ItemVideoBinding(
                    root,
                    ivImage,
                    tvAuthor,
                    tvTitle,
                    videoClickView
                )

                BindingViewHolder(binding)
            }

            else -> BindingViewHolder(
                ProgressItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent
                )
            )
        }
    }

    /**
     * When the position does not hold a HomeDataItem, item is null. series_id, show_id and type
     * then become the literal string "null" through toString on a null receiver, series_title
     * becomes "" and meta falls back through orEmpty. A HomeDataItem with no series gets the same
     * series values but its real type.
     */
    override fun getEventData(position: Int): AnalyticsData {
        val item = items[position] as? HomeDataItem
        val series = item?.series
        val show = item?.show
        return AnalyticsData(
            mapOf(
                "series_id" to series?.id.toString(),
                "series_title" to (series?.actualDisplayTitle ?: ""),
                "show_id" to show?.id.toString(),
                "type" to item?.type.toString(),
                "meta" to series?.meta.orEmpty()
            )
        )
    }

    override fun onViewDetachedFromWindow(viewHolder: BindingViewHolder) {
        // The base class is called first. The position is read afterward and may already be
        // NO_POSITION if the holder was unbound.
        super.onViewDetachedFromWindow(viewHolder)
        val pos = viewHolder.absoluteAdapterPosition
        // A position with no key in the map is skipped. That includes NO_POSITION, which
        // is negative.
        if (pos != RecyclerView.NO_POSITION && pos >= 0 && checkedStates.containsKey(pos)) {
            // Because of the containsKey check, detaching never adds a key. The map only grows
            // through markViewed or direct resetViewed calls.
            resetViewed(pos)
        }
    }

    /**
     * Puts placeholders back on reused rows so the previous item's image is not shown before the
     * next load finishes. Series rows also hide the debug icon. Show and progress holders are left
     * untouched.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val binding = holder.binding
        if (binding is ItemSeriesBinding) {
            binding.ivSeriesImage?.setImageResource(R.drawable.ic_logo_placeholder)
            binding.ivDebugNotification.isVisible = false
        }
        if (binding is ItemVideoBinding) {
            binding.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
        }
        if (binding is ItemProfileBinding) {
            binding.ivProfileImage?.setImageResource(R.drawable.ic_user_placeholder_v1)
        }
    }
}
