/*
 * Paged list of the user's own series. Series entries render as video rows, and the Int entries
 * that PagedAdapter adds render as progress footers. The adapter takes either a PagingCallback or
 * a Listener; the secondary constructor wraps a Listener in a PagingCallback and also keeps it in
 * seriesListener. Page requests and loading state from the base class go to the PagingCallback.
 * Row and info taps go to seriesListener when it is set, else to the PagingCallback.
 */
package com.elsator.android.views.commonAdapter

import app.analytics2.AppUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter.BindingViewHolder
import com.elsator.android.databinding.ItemSelfSeriesVideoItemBinding
import app.viewbinding.ProgressItemBinding
import analytics4.ImageLoader
import app.analytics2.AppUtils2

class SelfSeriesAdapter(
    context: FragmentActivity,
    items: ArrayList<Any>,
    val listener: PagedAdapter.PagingCallback,
) :
    PagedAdapter() {
    /** The callback form the profile's series tab (ProfileSeriesFragment1) passes. */
    interface Listener {
        fun onInfo(position: Int, item: Any, view: View)
        fun onItemClick(position: Int, item: Any)
        fun onScrollBack(visible: Boolean)
        fun onPagination(page: Int, nextPage: Int)
    }

    /** Set by the Listener constructor: row taps and the info icon go to it. */
    var seriesListener: Listener? = null

    /**
     * The wrapper maps onItemAction to onItemClick, and onItemSelected to onPagination with the
     * same number twice. onToggle keeps its empty default, so loading changes are dropped.
     * seriesListener is assigned only after the primary constructor has run.
     */
    constructor(context: FragmentActivity, items: ArrayList<Any>, listener: Listener) :
        this(context, items, object : PagedAdapter.PagingCallback {
            override fun onItemAction(position: Int, item: Any) = listener.onItemClick(position, item)
            // requestPage reports the page to load here.
            override fun onItemSelected(position: Int) = listener.onPagination(position, position)
        }) {
        seriesListener = listener
    }

    /**
     * Puts the series above every loaded row, without changing currentPage or the footers.
     */
    fun addItem(series: Series) {
        items.add(0, series)
        notifyItemInserted(0)
    }

    fun removeItem(series: Series) {
        // Matches by id, so a different Series instance with the same id is removed. Only the
        // first match is removed, and an unknown id changes nothing.
        val position = items.indexOfFirst { it is Series && it.id == series.id }
        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearData() = reset()
    /**
     * Set from the constructor's activity in init; every LayoutInflater in onCreateViewHolder uses
     * it.
     */
    val context: Context

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With the Listener constructor this becomes onPagination(page, page); itemPosition is not
     * passed on.
     */
    override fun requestPage(itemPosition: Int, page: Int) {
        listener.onItemSelected(page)
    }

    override fun setLoading(b: Boolean) {
        listener.onToggle(b)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType 0 comes from getItemViewType for Int footers; any other value gets a series
        // row.
        val binding: ViewBinding = if (viewType != 0) {
            ItemSelfSeriesVideoItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ProgressItemBinding.inflate(LayoutInflater.from(context), parent)
        }
        return BindingViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Int entries are loading-footer placeholders
        return if (items[position] is Int) 0 else 1
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Footer rows skip the series block but still reach bindItem below, so they also count for
        // the paging trigger and the loading state.
        val item = items[position]
        if (item is Series) {
            val binding = holder.binding
            if (binding is ItemSelfSeriesVideoItemBinding) {
                // The position is read when the tap happens, so rows shifted by addItem or
                // removeItem report their current index.
                binding.rootContainer.setOnClickListener {
                    if (seriesListener != null) seriesListener?.onItemClick(holder.absoluteAdapterPosition, item)
                    else listener.onItemSelected(
                        holder.absoluteAdapterPosition,
                    )
                }
                // Only a false value swaps the info icon; onViewRecycled restores the menu icon so
                // that a reused row does not keep the tick.
                if (item.isEditable == false) {
                    binding.ivInfo.setImageResource(
                        R.drawable.ic_double_tick,
                    )
                }
                binding.ivInfo.setOnClickListener {
                    if (seriesListener != null) seriesListener?.onInfo(holder.absoluteAdapterPosition, item, it)
                    else listener.onItemAction(
                        holder.absoluteAdapterPosition,
                        item,
                    )
                }
                // A status of live, in any letter case, shows the pulse. Any other status becomes
                // the description with underscores turned into spaces, so coming_soon becomes
                // coming soon.
                if (AppUtils.isNotNullOrEmpty(item.status)) {
                    if (item.status.equals("live", true)) {
                        binding.livePulse.visibility = View.VISIBLE
                    } else {
                        binding.tvDescTitle.setText(
                            (item.status ?: "").replace(
                                "_",
                                " ",
                            ),
                        )
                    }
                }
                binding.tvTitle.text = item.actualDisplayTitle
                ImageLoader.loadWithPlaceholder(
                    binding.ivImage,
                    item.image,
                )
            }
        }
        super.bindItem(
            holder, position,
        )
    }

    /**
     * Every view that onBindViewHolder sets only under a condition is put back here. A recycled
     * row therefore starts without the previous series' image, tick, pulse or status text.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val binding = holder.binding
        if (binding is ItemSelfSeriesVideoItemBinding) {
            binding.ivImage.setImageResource(
                R.drawable.ic_logo_placeholder,
            )
            binding.ivInfo.setImageResource(
                R.drawable.icon_three_dot_menu,
            )
            binding.livePulse.setVisibility(
                View.GONE,
            )
            binding.tvDescTitle.text = ""
        }
    }
}
