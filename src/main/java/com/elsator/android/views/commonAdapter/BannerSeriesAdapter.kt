/*
 * Binds items to a RecyclerView through the base adapter's commonItems list. Series entries render
 * as cards, and an integer 0 entry renders as a progress row. The constructor copies the given
 * items into that list. Binding sets the save, premium and author state, and card taps report a
 * remapped position. Recycling resets what binding sets only conditionally.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesV3Binding
import com.elsator.android.manager.ImageManager
import java.util.ArrayList

class BannerSeriesAdapter (
    val context: Context,
    val items: ArrayList<Series>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = "release"

    /**
     * Items are copied once, so later changes to the passed list are not seen here.
     */
    init {
        commonItems.addAll(items)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data: Any = commonItems[position]
        // Non-Series entries, such as the progress marker, skip card binding.
        if(data is Series) {
            if (holder.binding is ItemSeriesV3Binding) {
                val binding = holder.binding

                // The save icon starts hidden and is shown only for unlocked series. The premium
                // badge is only ever made visible here, and it is hidden again in onViewRecycled.
                binding.ivSave.visibility = View.GONE

                if (data.isLocked) {
                    binding.ivPremium?.visibility = View.VISIBLE
                } else {
                    binding.ivSave.visibility = View.VISIBLE

                    if (data.isSaved) {
                        binding.ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                    } else {
                        binding.ivSave.setImageResource(R.drawable.icon_bookmark)
                    }
                }

                binding.ivSave.setOnClickListener {
                    listener.onSaveUnSaveClicked(data)
                }

                binding.clickView.setOnClickListener {
                    // The position is read at tap time. The last index maps to 0, index 0 maps to
                    // size - 2, and others shift down by one. With 5 items, taps at 4, 0 and 2
                    // report 0, 3 and 1.
                    var newPosition = holder.absoluteAdapterPosition

                    if (newPosition == commonItems.size - 1) {
                        newPosition = 0
                    } else if (newPosition == 0) {
                        newPosition = commonItems.size - 2
                    } else {
                        newPosition--
                    }

                    val series = data

                    listener.onItemClick(newPosition, series)
                }

                binding.tvTitle.text = data.actualImageTitle

                if (data.creatorColor != null) {
                    // parseColor throws on an unparsable string. The exception is swallowed,
                    // leaving the view's previous background.
                    try {
                        binding.tvAuthor.setBackgroundColor(Color.parseColor(data.creatorColor))

                    } catch (_: Exception) {
                    }
                }

                if (data.creator != null) {
                    binding.tvAuthor.visibility = View.VISIBLE
                    binding.tvAuthor.text = data.creator?.name
                } else {
                    binding.tvAuthor.visibility = View.GONE
                }

                ImageManager.loadImage(binding.ivImage, data.image)
            }
        }

        super.onBindViewHolder(holder, position)
    }

    /**
     * Restores the placeholder image and hides the author and premium views, so a reused card
     * carries no stale state.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemSeriesV3Binding) {
            val binding = holder.binding

            binding.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
            binding.tvAuthor?.visibility = View.GONE
            binding.ivPremium?.visibility = View.GONE
        }
    }

    /**
     * Only an Int equal to 0 gets the progress layout (type 0). Every other item gets the series
     * card layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        return if (item is Int && item == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemSeriesV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return BaseViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    var showFreeTag = true

    /**
     * Copies the saved flag onto every Series with a matching id and refreshes each one. The loop
     * does not stop at the first match, so repeated entries stay in sync.
     */
    fun updateItems(dataItem: Series) {
        for (i in 0 until commonItems.size) {
            val data = commonItems[i]
            if (data is Series) {
                if (data.id == dataItem.id) {
                    data.isSaved = dataItem.isSaved
                    commonItems[i] = data
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onPagination(pageNo: Int, pageSize: Int) {
    }

    override fun onScrollBack(isVisible: Boolean) {
    }

    /**
     * Adds the callback fired by the save icon.
     */
    interface Listener: BaseListener {
        fun onSaveUnSaveClicked(series: Series)
    }
}
