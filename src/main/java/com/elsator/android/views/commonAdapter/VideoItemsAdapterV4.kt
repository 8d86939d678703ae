/*
 * Shows a list of `Series` rows for selection, mixed with Int progress rows in the base adapter's
 * `commonItems`. A tap on a row sends its position and `Series` to `Listener.onItemClick`. The
 * pagination and scroll-back hooks declared by the base adapter are passed straight to the same
 * listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSelectSeriesVideoItemBinding
import com.elsator.android.manager.ImageManager

class VideoItemsAdapterV4(
    val context: Context,
    val items: ArrayList<Series>,
    val listener: Listener
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"

    companion object {

        @JvmStatic
        private fun onSeriesClick(holder: BaseViewHolder, adapter: VideoItemsAdapterV4, view: View) {
            val position = holder.absoluteAdapterPosition
            // An adapter position of -1 (`RecyclerView.NO_POSITION`) means the holder is no longer
            // tied to a row, so the click is dropped instead of indexing the list.
            if (position < 0) return
            val item = adapter.commonItems[position] as Series
            adapter.listener.onItemClick(position, item)
        }
    }

    /**
     * Adds nothing to the base listener; the click and paging callbacks used here come from it.
     */
    interface Listener : BaseRecyclerViewAdapter.BaseListener

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Type 0 (any Int entry) inflates the progress layout, and type 1 inflates the series row;
     * `onCreateViewHolder` relies on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position] is Int) {
            true -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        } else {
            ItemSelectSeriesVideoItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(nextPageNo: Int, itemCount: Int) {
        listener.onPagination(nextPageNo, itemCount)
    }

    override fun onScrollBack(isVisible: Boolean) {
        listener.onScrollBack(isVisible)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is Series && holder.binding is ItemSelectSeriesVideoItemBinding) {
            val binding = holder.binding as ItemSelectSeriesVideoItemBinding
            binding.apply {
                rootContainer.setOnClickListener {
                    onSeriesClick(holder, this@VideoItemsAdapterV4, it)

                }
                tvTitle.text = item.title
                ImageManager.loadImage(ivImage, item.image2)
            }
        }
        // The base adapter's bind runs after the row has been filled, and for progress rows as
        // well.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Only series rows are reset, to the placeholder image; progress rows need nothing.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder.binding) {
            is ItemSelectSeriesVideoItemBinding -> {
                holder.binding.apply {
                    ivImage.setImageResource(R.drawable.ic_logo_placeholder)

                }
            }
        }
    }
}
