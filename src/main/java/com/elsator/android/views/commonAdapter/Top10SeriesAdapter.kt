/*
 * A RecyclerView adapter that shows a ranked list of series and sends row taps to a
 * PagingCallback, choosing each row's layout from the inherited items list. An Int 0 entry becomes
 * a progress row and any other entry a series row whose rank is its position plus one. It also
 * implements ViewedItemTracker, keeping a viewed flag per adapter position and building analytics
 * data for a position. onViewRecycled undoes the lock-badge size and placement that
 * onBindViewHolder may set on the mini layout, so reused rows start from the default look.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import analytics4.ImageLoader
import app.analytics.AnalyticsData
import app.analytics.ViewedItemTracker
import app.preferences.AppPrefs
import com.elsator.android.databinding.ItemTop10SeriesBinding
import com.elsator.android.databinding.ItemTop10SeriesV3Binding
import app.viewbinding.ProgressItemBinding
import com.elsator.android.databinding.ItemTop10SeriesVerticalBinding
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.PagedAdapter.BindingViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series

/**
 * sectionType is copied into every analytics payload as source_section; listener receives every
 * series-row tap.
 */
class Top10SeriesAdapter constructor(private val context: Context, val listener: PagingCallback,private val sectionType: String) :
    PagedAdapter(), ViewedItemTracker {

    /** The row listener of the callers that build the adapter with a row style. */
    interface Listener : BaseRecyclerViewAdapter.BaseListener

    /**
     * The form the home and category rows use: taps reach [listener]'s onItemClick (the adapter
     * pages nothing). Rows are always the mini layout, so the style is not used, and no section
     * type is known here.
     */
    constructor(context: Context, itemType: String, listener: Listener) : this(context, ListenerCallback(listener), "")

    /** Hands a [Listener] the adapter's taps. */
    private class ListenerCallback(val listener: Listener) : PagingCallback {
        // Passes position and item to onItemClick unchanged.
        override fun onItemAction(position: Int, item: Any) = listener.onItemClick(position, item)
    }

        /**
         * Fixed to "mini", so onCreateViewHolder inflates ItemTop10SeriesV3Binding for every row
         * that is not a progress row.
         */
        private val itemType = "mini"
    /**
     * Keyed by adapter position, not by series; a position never marked is absent and reads as
     * false.
     */
    private val selectionStates = mutableMapOf<Int, Boolean>()
          override fun markViewed(position: Int) {
        selectionStates[position] = true
    }

    /**
     * Keys are kept with false values, so the map never shrinks; overwriting an existing key
     * during the key loop is not a structural change, so the iteration does not fail.
     */
    override fun resetAll() {
        // This sets false for every position that was stored.
        for (i in selectionStates.keys) {
            selectionStates[i] = false
        }
    }


    override fun isViewed(position: Int): Boolean {
        return selectionStates.getOrDefault(position, false)
    }

    override fun resetViewed(position: Int) {
        selectionStates[position] = false
    }

    override fun getEventData(position: Int): AnalyticsData {
        // A non-Series entry, such as the progress Int, gives null here: series_id then becomes
        // the text "null" while title and meta become empty strings.
        val item = items[position] as? Series
        return mapOf(
            "series_id" to (item?.id).toString(),
            "series_title" to (item?.actualDisplayTitle ?: ""),
            "source_section" to sectionType,
            "meta" to (item?.meta ?: ""),

        ).let { AnalyticsData(it) }
    }

    inner class SeriesClickListener(
        val viewHolder: BindingViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Taps that arrive after the row was removed or before it is laid out have no position
            // and are dropped.
            if (viewHolder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            // Click listeners are attached only in the Series branch of onBindViewHolder, so the
            // entry at this position is expected to be a Series.
            val item = items[viewHolder.absoluteAdapterPosition] as Series
            listener.onItemAction(viewHolder.absoluteAdapterPosition, item)
        }

    }

    /**
     * The adapter never loads more pages; it shows only the items it was given.
     */
    override fun requestPage(page: Int, totalItemsCount: Int) {
        // nothing to do
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setLoading(loading: Boolean) {
    }


    /**
     * Only an Int equal to 0 gives type 0, the progress row; any other Int or object gives 1. For
     * items [s1, s2, 0] the types are 1, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Int) {
            if (item == 0) 0 else 1
        } else 1
    }

    /**
     * onBindViewHolder is overridden and calls super.bindItem, which runs PagedAdapter's version,
     * so this throw is reached only when bindItem is called on this adapter directly.
     */
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        // Binding is done in onBindViewHolder
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (val item = items[position]) {
            is Series -> {
                // The binding class decides which fields are set; a progress holder matches no
                // branch and is left as inflated.
                when (val binding = holder.binding) {
                    is ItemTop10SeriesBinding -> {
                        // Both icons are set on each bind because holders are reused across
                        // series.
                        if(item.isSeriesLocked){
                            binding.ivExtraIcon.setImageResource(R.drawable.icon_lock)
                        }else{
                            binding.ivExtraIcon.setImageResource(R.drawable.ic_arrow)
                        }
                        binding.rootContainer.setOnClickListener(SeriesClickListener(holder))
                        binding.tvTitle.text = item.actualDisplayTitle
                        // The category title is preferred; when it is null the creator name is
                        // shown, which can itself be null.
                        if (item.category?.title != null) {
                            binding.tvCategory.text = item.category?.title
                        } else {
                            binding.tvCategory.text = item.creator?.name
                        }
                        // Rank comes from the adapter position, so position 0 shows "1" and
                        // position 9 shows "10".
                        binding.tvRank.text = (position + 1).toString()
                        ImageLoader.loadWithPlaceholder(binding.ivImage, item.image)
                        // Hidden first so a reused holder does not keep the badge from an earlier
                        // new series.
                        binding.tvNew.visibility = View.GONE
                        if (item.isNew) {
                            binding.tvNew.visibility = View.VISIBLE
                        }
                    }
                    is ItemTop10SeriesVerticalBinding -> {
                        if(item.isSeriesLocked){
                            binding.ivExtraIcon.setImageResource(R.drawable.icon_lock)
                        }else{
                            binding.ivExtraIcon.setImageResource(R.drawable.ic_arrow)
                        }
                        if(item.description !=null){
                            binding.tvCatDescription.text = item.description
                        }
                        binding.rootContainer.setOnClickListener( SeriesClickListener(holder))
                        binding.tvTitle.text = item.actualDisplayTitle
                        if (item.category?.title != null) {
                            binding.tvCategory.text = item.category?.title
                        } else {
                            binding.tvCategory.text = item.creator?.name
                        }
                        binding.tvRank.text = (position + 1).toString()
                        ImageLoader.loadWithPlaceholder(binding.ivImage, item.image)
                        binding.tvNew.visibility = View.GONE
                        if (item.isNew) {
                            binding.tvNew.visibility = View.VISIBLE
                        }
                    }
                    is ItemTop10SeriesV3Binding -> {
                        // May be null, which is why the width and height writes below use safe
                        // calls.
                        val layoutParam = binding.ivPremium.layoutParams
                        if (item.isSeriesLocked) {
                            binding.ivPremium.visibility = View.VISIBLE
                            val config = AppPrefs.getConfig()
                            // A null config or a flag that is not true falls through to the
                            // default centered lock.
                            if (config?.enablePremiumIconExperiment == true) {
                                binding.ivPremium.setImageResource(R.drawable.ic_latest_lock)
                                // Wrap-content size replaces the fixed size that onViewRecycled
                                // sets, letting the experiment icon keep its own size.
                                layoutParam?.width = LinearLayout.LayoutParams.WRAP_CONTENT
                                layoutParam?.height = LinearLayout.LayoutParams.WRAP_CONTENT
                                binding.ivPremium.layoutParams = layoutParam
                                // Gravity and margins are changed only when the badge sits in a
                                // FrameLayout; other parents keep their own params.
                                if (binding.ivPremium.layoutParams is FrameLayout.LayoutParams) {
                                    val paramImageView = binding.ivPremium.layoutParams as FrameLayout.LayoutParams
                                    paramImageView.gravity = Gravity.TOP or Gravity.START
                                    paramImageView.topMargin = 0
                                    paramImageView.leftMargin = 0
                                    paramImageView.rightMargin = 0
                                    binding.ivPremium.layoutParams = paramImageView
                                }
                                binding.ivPremium.requestLayout()
                            }else{
                                // Width and height are not touched here; onViewRecycled is what
                                // restores the fixed default size after an experiment bind.
                                binding.ivPremium.setImageResource(R.drawable.icon_lock)
                                if (binding.ivPremium.layoutParams is FrameLayout.LayoutParams) {
                                    val paramImageView = binding.ivPremium.layoutParams as FrameLayout.LayoutParams
                                    paramImageView.gravity = Gravity.CENTER_HORIZONTAL
                                    paramImageView.topMargin = context.resources.getDimensionPixelSize(R.dimen.space_8)
                                    paramImageView.leftMargin = 0
                                    paramImageView.rightMargin = 0
                                    binding.ivPremium.layoutParams = paramImageView
                                }
                            }
                        } else {
                            // Unlocked series hide the badge, and its layout params are left as
                            // they are.
                            binding.ivPremium.visibility = View.GONE
                        }
                        binding.rootContainer.setOnClickListener(SeriesClickListener(holder))
                        binding.tvNew.visibility = View.GONE
                        if (item.isNew) {
                            binding.tvNew.visibility = View.VISIBLE
                        }
                        binding.tvRank.text = (position + 1).toString()
                        ImageLoader.loadWithPlaceholder(binding.ivImage, item.image)
                    }
                }
            }
        }
        // Runs PagedAdapter's bindItem, not the throwing override above, for every row including
        // progress rows.
        super.bindItem(holder, position)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Progress rows use their own holder whatever itemType is.
        if (viewType == 0) {
            return BindingViewHolder(ProgressItemBinding.inflate(layoutInflater, parent))
        }
        // Only "vertical", "mini" and any other value are told apart; with itemType fixed, "mini"
        // is taken.
        return when (itemType) {
            "vertical" -> {
                BindingViewHolder(ItemTop10SeriesVerticalBinding.inflate(layoutInflater, parent, false))
            }
            "mini" -> {
                BindingViewHolder(ItemTop10SeriesV3Binding.inflate(layoutInflater, parent, false))
            }
            else -> {
                BindingViewHolder(ItemTop10SeriesBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // Resets each layout's image to the placeholder so a reused row does not show the previous
        // series' picture while the new one loads.
        when(holder.binding) {
            is ItemTop10SeriesBinding -> {
                (holder.binding as ItemTop10SeriesBinding).ivImage.setImageResource(R.drawable.ic_color_placeholder)
            }
            is ItemTop10SeriesV3Binding -> {
                // Holders that no longer have a position skip this reset and keep whatever the
                // last bind set.
                if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val binding = holder.binding as ItemTop10SeriesV3Binding
                    binding.ivImage.setImageResource(R.drawable.ic_color_placeholder)
                    binding.ivPremium.visibility = View.GONE
                    binding.ivPremium.setImageResource(R.drawable.icon_lock)
                    val layoutParams = binding.ivPremium.layoutParams
                    // Restores the fixed space_44 by space_20 size, centered with a space_8 top
                    // margin, matching the non-experiment lock branch and undoing wrap-content and
                    // top-start placement.
                    layoutParams?.width = context.resources.getDimensionPixelSize(R.dimen.space_44)
                    layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.space_20)
                    binding.ivPremium.layoutParams = layoutParams
                    if (binding.ivPremium.layoutParams is FrameLayout.LayoutParams) {
                        val paramImageView = binding.ivPremium.layoutParams as FrameLayout.LayoutParams
                        paramImageView.gravity = Gravity.CENTER_HORIZONTAL
                        paramImageView.topMargin = context.resources.getDimensionPixelSize(R.dimen.space_8)
                        paramImageView.leftMargin = 0
                        paramImageView.rightMargin = 0
                        binding.ivPremium.layoutParams = paramImageView
                    }
                    // Pins the image top to the parent and clears any top-to-bottom constraint;
                    // onBindViewHolder does not change these, so this only restores that default.
                    val textLayoutParams = binding.ivImage.layoutParams as? ConstraintLayout.LayoutParams
                    if (textLayoutParams != null) {
                        textLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        textLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        binding.ivImage.layoutParams = textLayoutParams
                    }
                }
             }
        }
    }

}
