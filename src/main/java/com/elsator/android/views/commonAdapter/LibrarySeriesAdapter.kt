/*
 * Shows library series in a paged grid, with a progress row marked in the item list by the Int 0.
 * Rows come from commonItems held by BaseRecyclerViewAdapter. Series rows get an image, a title
 * and a bookmark state, and card or bookmark taps report the holder's current position and the
 * Series to the Listener. Paging requests from the base class are passed to the listener, and
 * removeItemById lets callers drop one series by id.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemLibraryHistoryBinding
import com.elsator.android.manager.ImageManager

class LibrarySeriesAdapter(val context: Context, val listener: Listener) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"
    var showFreeTag = true

    init {
        setGridLayout(true)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an Int equal to 0 becomes the progress view type 0; every other entry, other
        // numbers included, uses the library history layout.
        return if (commonItems.get(position) is Int && commonItems.get(position) == 0) {
            0
        } else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 0) {
            val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        } else {
            return BaseViewHolder(
                ItemLibraryHistoryBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    fun removeItemById(item: Series) {
        // Matches by id rather than by identity, removes only the first match and stops at once,
        // so the loop never reads an index shifted by the removal; if nothing matches, the list is
        // unchanged.
        for (index in 0 until commonItems.size) {
            if (commonItems[index] is Series && (commonItems[index] as Series).id == item.id) {
                commonItems.removeAt(index)
                notifyItemRemoved(index)
                break
            }
        }
    }

    override fun onScrollBack(isScrollBack: Boolean) {}

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        //--Series--
        if (item is Series && holder.binding is ItemLibraryHistoryBinding) {
            val binding = holder.binding
            ImageManager.loadImage(binding.ivImage, item.image)
            binding.tvTitle.text = item.actualImageTitle
            binding.imgCard.setOnClickListener {
                // Uses the holder's current adapter position, so entries shifted by a removal
                // report their present index even before the row rebinds.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(currentPosition, item)
                }
            }

            // The bookmark icon is set on every bind because holders are reused between saved and
            // unsaved series.
            if (item.isSaved) {
                binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
            } else {
                binding.ivSave.setImageResource(R.drawable.icon_bookmark)
            }
            binding.ivSave.setOnClickListener {
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onSaveUnSaveClick(currentPosition, item)
                }
            }
        }

        // This runs for every row, progress rows included, after the series fields are set.
        super.onBindViewHolder(holder, position)

    }

    interface Listener : BaseListener {
        fun onSaveUnSaveClick(position: Int, item: Series)
    }
}
