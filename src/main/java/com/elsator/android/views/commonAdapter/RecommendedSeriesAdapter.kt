/*
 * Shows Series cards in a list or grid layout, with premium or free badges, a title, a creator
 * label that can carry its own colour, and an image. An Int entry equal to 0 becomes a progress
 * row. Pagination and scroll-back events from the base adapter go straight to the listener, and a
 * card click reports the item at the holder's current position. The creator label's background
 * from the layout is captured once from the first inflated card, so each bind can restore it
 * before any creator colour is applied. onViewRecycled hides the badges and the label again, so a
 * reused card starts with none of them shown.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemHomeSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseListener
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder

import androidx.viewbinding.ViewBinding

class RecommendedSeriesAdapter(
    val context: Context,
    val listener: Listener,
    val isGrid: Boolean = false
) : BaseRecyclerViewAdapter<Any, BaseViewHolder>() {

    val buildType = "release"
    /**
     * When false, non-premium items shown to non-premium users get no free badge.
     */
    var showFreeTag = true
    /**
     * Constant state of tvAuthor's background as inflated from the layout. New copies of it are
     * made on every bind.
     */
    private var authorBackground: Drawable.ConstantState? = null

    interface Listener : BaseListener

    init {
        setGridLayout(isGrid)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Only an Int equal to 0 gets the progress type. Other Ints get the card layout, but
     * onBindViewHolder fills in only Series items.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> when (commonItems[position] as Int) {
                0 -> 0
                else -> 1
            }
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            else -> ItemHomeSeriesBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        // The background is captured once. If the layout's background is null, capture is tried
        // again on the next card that is created.
        if (binding is ItemHomeSeriesBinding && authorBackground == null) {
            authorBackground = binding.tvAuthor.background?.constantState
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(page: Int, pageTotal: Int) {
        listener.onPagination(page, pageTotal)
    }

    override fun onScrollBack(isScrolled: Boolean) {
        listener.onScrollBack(isScrolled)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = commonItems[position]) {
            is Series -> {
                if (holder.binding is ItemHomeSeriesBinding) {
                    // Badges appear only for users who are not premium. They are never hidden
                    // here, because onViewRecycled clears them.
                    if (! isPremiumUser) {
                        if (item.isPremium) {
                            holder.binding.ivPremium.visibility = View.VISIBLE
                        } else {
                            if (showFreeTag) {
                                holder.binding.ivFree.visibility = View.VISIBLE
                            }
                        }
                    }

                    holder.binding.clickView.setOnClickListener {
                        // The position is read when the click happens, not when the row is bound.
                        // This keeps the lookup correct after items move.
                        val clickedPosition = holder.absoluteAdapterPosition
                        listener.onItemClick(clickedPosition, commonItems[clickedPosition] as Series)
                    }
                    holder.binding.tvTitle.text = item.title


                    // newDrawable gives each row its own drawable, so rows don't share one
                    // background. It also removes a creator colour left over from an earlier bind.
                    holder.binding.tvAuthor.background = authorBackground?.newDrawable()
                    item.creatorColor?.let {
                        // If the creator colour string cannot be parsed, it is ignored and the
                        // layout's background stays.
                        try {
                            holder.binding.tvAuthor.setBackgroundColor(Color.parseColor(it))
                        } catch (_: Exception) {
                        }
                    }
                    // A series with no creator hides the label.
                    item.creator?.let {
                        holder.binding.tvAuthor.visibility = View.VISIBLE
                        holder.binding.tvAuthor.text = item.creator?.name
                    } ?: run {
                        holder.binding.tvAuthor.visibility = View.GONE
                    }
                    ImageManager.loadImage(holder.binding.ivImage, item.image)
                }
            }
            else -> {}
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Resets the image to the placeholder and hides the label and both badges. onBindViewHolder
     * then turns on only what the new item needs.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemHomeSeriesBinding) {
            holder.binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
            holder.binding.tvAuthor.visibility = View.GONE
            holder.binding.ivFree.visibility = View.GONE
            holder.binding.ivPremium.visibility = View.GONE
        }
    }
}
