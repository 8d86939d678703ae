/*
 * Shows a paged list of series in a RecyclerView, where an Int item of 0 gets a progress row.
 * getItemViewType maps each item to view type 0 (progress) or 1 (series), onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills series rows and sends their clicks to
 * the Listener. onViewRecycled resets the series views so a reused holder shows no stale image,
 * author or badges.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Series

import com.elsator.android.databinding.ItemPremiumSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import analytics4.ImageLoader

class PremiumSeriesAdapter(
    context: Context,
    val listener: Listener
) : PagedAdapter() {

    /** What the series rows report; every callback defaults to doing nothing. */
    interface Listener {
        fun onItemClick(position: Int, item: Any) {}
        fun onPagination(page: Int, count: Int) {}
        fun onScrollBack(isBack: Boolean) {}
        /** The row click under the name the shared click dispatcher (app.adapters.ClickHandler) calls. */
        fun onItemAction(position: Int, item: Any) = onItemClick(position, item)
    }

    /**
     * Only the Int 0 yields type 0; any other Int, a Series or any other item yields 1, so items
     * [series, series, 0] give types 1, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is Int -> if (item == 0) 0 else 1
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Only Series items are filled in; any other item leaves the holder as onCreateViewHolder
        // or onViewRecycled left it.
        when (val item = items[position]) {
            is Series -> {
                val binding = holder.binding

                if (binding is ItemPremiumSeriesBinding) {
                    val ivPremium = binding.ivPremium
                    val showFreeTag = false
                    Log.d("showFreeTag", showFreeTag.toString())
                    // The premium badge shows only for locked series.
                    when {
                        item.isSeriesLocked -> ivPremium.visibility = View.VISIBLE

                        else -> ivPremium.visibility = View.GONE
                    }

                    val tvTitle = binding.tvTitle
                    val tvAuthor = binding.tvAuthor

                    tvTitle.text = item.actualImageTitle
                    binding.clickView.setOnClickListener {
                        // The position is read when the click happens rather than captured at bind
                        // time, so a row moved after binding still reports its current index and
                        // item; NO_POSITION means the holder is no longer in the adapter, and the
                        // click is ignored.
                        val adapterPosition = holder.absoluteAdapterPosition
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            listener.onItemClick(adapterPosition, items[adapterPosition])
                        }
                    }

                    if (item.creatorColor != null) {
                        // Color.parseColor throws on a string it cannot read; the catch then
                        // leaves the author background as it was.
                        try {
                            tvAuthor.setBackgroundColor(Color.parseColor(item.creatorColor))
                        } catch (e: Exception) {
                        }
                    }

                    // The author label shows the creator's name only when a creator exists and is
                    // hidden otherwise.
                    if (item.creator != null) {
                        tvAuthor.visibility = View.VISIBLE
                        tvAuthor.text = item.creator?.name
                    } else {
                        tvAuthor.visibility = View.GONE
                    }

                    ImageLoader.loadWithPlaceholder(binding.ivImage, item.image)
                }
            }
        }
        super.bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            0 -> BindingViewHolder(
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> BindingViewHolder(
                ItemPremiumSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        when (val binding = holder.binding) {
            is ItemPremiumSeriesBinding -> {
                // The placeholder keeps a reused holder from showing the previous series' image
                // until ImageLoader loads the new one.
                binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                binding.tvAuthor.visibility = View.GONE
                binding.ivFree.visibility = View.GONE
                binding.ivPremium.visibility = View.GONE
            }
        }
    }

    override fun setLoading(flag: Boolean) {
    }

    override fun requestPage(page: Int, totalRefresh: Int) {
    }

    // Not supported here; items are bound in onBindViewHolder.
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    /**
     * Progress rows count as items too.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
