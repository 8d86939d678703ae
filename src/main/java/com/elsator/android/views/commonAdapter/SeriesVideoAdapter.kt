/*
 * Shows a list of video parts in a RecyclerView: Int entries become a progress row and
 * VideoContentUnit entries become numbered rows. Binding fills in the part number and title,
 * applies optional watched styling and hides the separator on the last row. A tap reports the row
 * position to the PagingCallback. Recycling puts back a locked icon, a normal typeface and dimmed
 * text, so binding must set every attribute it depends on.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSeriesVideoItemV1Binding
import app.viewbinding.ProgressItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.PagedAdapter.PagingCallback
import com.elsator.android.views.commonAdapter.PagedAdapter

class SeriesVideoAdapter(
    val context: Context,
    items: ArrayList<Any?>,
    val showWatchStatus: Boolean,
    val clickListener: PagingCallback
) : PagedAdapter() {
    /**
     * Copies the constructor entries into the list inherited from PagedAdapter, which every other
     * method here reads.
     */
    init {
        this.items.addAll(items as Collection<Any>)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any Int entry gives view type 0, which onCreateViewHolder inflates as the progress row;
        // every other entry gives 1.
        return if (items[position] is Int) 0 else 1
    }

    /**
     * Left empty, so page requests have no effect in this adapter.
     */
    override fun requestPage(position: Int, viewType: Int) {
    }

    /**
     * Left empty, so loading-state changes have no effect in this adapter.
     */
    override fun setLoading(status: Boolean) {
    }

    override fun onBindViewHolder(holder: PagedAdapter.BindingViewHolder, position: Int) {
        val bindingHolder = holder as PagedAdapter.BindingViewHolder
        val itemList = items
        val item = itemList[position]
        if (item is VideoContentUnit) {
            when (val binding = bindingHolder.binding) {
                is ItemSeriesVideoItemV1Binding -> {

                    val root: View = binding.root
                    val seperator: View = binding.seperator
                    val icon: AppCompatImageView = binding.ivIcon
                    val partNo: AppCompatTextView = binding.tvPartNo
                    val title: AppCompatTextView = binding.tvTitle
                    // Reads the holder's position when tapped, because the bound position can be
                    // stale after inserts or removals.
                    root.setOnClickListener { clickListener.onItemSelected(bindingHolder.absoluteAdapterPosition) }
                    // Part numbers start at 1: position 0 shows "1". Progress entries also take
                    // positions, so an Int entry ahead of a video would shift the numbering.
                    partNo.text = (position + 1).toString()
                    title.text = item.title

                    // When this is false, the icon, alpha and typeface stay as inflation or
                    // onViewRecycled left them: the locked icon and dimmed text.
                    if (showWatchStatus) {
                        // A null isWatched counts as unwatched.
                        if (item.isWatched == true) {
                            icon.setImageResource(R.drawable.ic_video_check)
                            title.alpha = 0.6f
                            partNo.alpha = 0.6f
                        } else {
                            icon.setImageResource(0)
                            title.alpha = 1f
                            partNo.alpha = 1f
                            // Bold is set only for unwatched rows; the watched branch leaves the
                            // typeface alone and relies on onViewRecycled to reset it to normal.
                            title.setTypeface(title.getTypeface(), Typeface.BOLD)
                        }
                    }


                    // With 5 items only position 4 hides its separator; INVISIBLE keeps the
                    // separator's space in the layout.
                    if (position == itemList.size - 1) {
                        seperator.visibility = View.INVISIBLE
                    } else {
                        seperator.visibility = View.VISIBLE
                    }
                }
            }
        }
        super.bindItem(bindingHolder, position)
    }

    override fun bindItem(holder: PagedAdapter.BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedAdapter.BindingViewHolder {
        val bindingView = when (viewType) {
            0 -> ProgressItemBinding.inflate(LayoutInflater.from(context), parent)
            else -> ItemSeriesVideoItemV1Binding.inflate(LayoutInflater.from(context), parent, false)
        }
        return PagedAdapter.BindingViewHolder(bindingView)
    }

    /**
     * Resets a reused row to its locked, dimmed default, so no watched icon or bold title carries
     * over to the next item bound to it.
     */
    override fun onViewRecycled(holder: PagedAdapter.BindingViewHolder) {
        super.onViewRecycled(holder)
        when (val binding = holder.binding) {
            is ItemSeriesVideoItemV1Binding -> {

                val seperator: View = binding.seperator
                val icon: AppCompatImageView = binding.ivIcon
                val partNo: AppCompatTextView = binding.tvPartNo
                val title: AppCompatTextView = binding.tvTitle

                icon.setImageResource(R.drawable.ic_video_locked)
                // Typeface.create with NORMAL undoes the bold that onBindViewHolder sets for
                // unwatched rows.
                title.setTypeface(Typeface.create(title.getTypeface(), Typeface.NORMAL))
                title.alpha = 0.6f
                partNo.alpha = 0.6f
                seperator.visibility = View.VISIBLE
            }
        }
    }

}
