package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemNewSeriesBinding
import com.elsator.android.manager.ImageManager

/**
 * Adapter class for displaying a list of new series items
 *
 * @param context The context in which the adapter is used
 * @param items The list of new series items to be displayed
 * @param listener The listener to handle item interactions
 */
class HomeNewSeriesAdapter(
    val context: Context,
    val items: List<Series> = arrayListOf(),
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"

    init {
        // The elements are added to the common list once. From then on the adapter reads only
        // getCommonItems(), not items.
        this.getCommonItems().addAll(items)
    }

    // Returns the total number of items in the list
    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    /**
     * Method to determine the view type for a given item in the list
     *
     * @param position The position of the item in the list
     */
    override fun getItemViewType(position: Int): Int {
        // The Int 0 marks the loader row and gives view type 0. Any other Int, and every non-Int
        // item, gives view type 1.
        return when (getCommonItems()[position]) {
            is Int -> {
                if (getCommonItems()[position] == 0) {
                    0 // Loader item
                } else {
                    1
                }
            }

            // Data item
            else -> {
                1 // Data item
            }
        }
    }

    /**
     * Method to create a view holder for a given view type
     *
     * @param parent The parent view group
     * @param viewType The view type
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // View type 0 gets the loader layout. Every other type gets the series card.
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemNewSeriesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        }
        return BaseViewHolder(binding)
    }

    /**
     * Method to bind data to a given view holder
     *
     * @param holder The view holder
     * @param position The position of the item in the list
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Only Series items are bound here. Loader and other Int rows get only the base binding
        // below.
        when (val item: Any = getCommonItems()[position]) {
            // Data item
            is Series -> {
                if (holder.binding is ItemNewSeriesBinding) {
                    val binding: ItemNewSeriesBinding =
                        holder.binding as ItemNewSeriesBinding

                    // Setup click listeners
                    binding.clickView.setOnClickListener {
                        // The position is looked up when the click happens, so clicks after
                        // inserts or removals resolve to the item now in that row.
                        val absolutePosition: Int = holder.absoluteAdapterPosition
                        val series: Series = getCommonItems()[absolutePosition] as Series
                        listener.onItemClick(absolutePosition, series)
                    }

                    // Update UI
                    if (item.isLocked) {
                        binding.ivPremium.visibility = View.VISIBLE
                    } else {
                        binding.ivPremium.visibility = View.GONE
                    }
                    binding.tvTitle.text = item.category?.title
                    ImageManager.loadImage(binding.ivImage, item.image)
                }
            }
        }

        // The base binding runs after the item-specific binding, for every row type.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Called when a view created by this adapter has been recycled.
     * Resets the image to its placeholder and hides the premium badge.
     *
     * @param holder The ViewHolder for the view being recycled
     */
    override fun onViewRecycled(holder: BaseViewHolder) {

        when (holder.binding) {
            is ItemNewSeriesBinding -> {
                val binding: ItemNewSeriesBinding =
                    holder.binding as ItemNewSeriesBinding
                // Resets the image so a reused card does not show the previous series' image
                // before the new one loads.
                binding.ivImage.setImageResource(R.drawable.ic_color_placeholder)
                binding.ivPremium.visibility = View.GONE
            }
        }
    }

    /**
     * Both hooks are empty, so this list never asks the listener for more pages.
     */
    override fun onPagination(primary: Int, secondary: Int) {
    }

    override fun onScrollBack(back: Boolean) {
    }

    // Listener interface to handle interactions of NewSeries
    interface Listener : BaseListener
}
