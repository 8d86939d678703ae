/*
 * Shows mixed search results (series, creators and content units), each wrapped in a HomeDataItem
 * whose type string picks the row layout. getItemViewType maps that string to a view constant, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder passes the nested object to
 * setSeriesView, setVideoView or setProfileView, which fill the row and send clicks to the
 * Listener. Pagination and scroll-back events are passed straight to the listener. onViewRecycled
 * puts a placeholder image back in each kind of row.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemEmptyItemBinding
import com.elsator.android.databinding.ItemSearchProfileItemBinding
import com.elsator.android.databinding.ItemSearchSeriesVideoItemBinding
import com.elsator.android.databinding.ItemSearchVideoItemBinding
import com.elsator.android.manager.ImageManager

class SearchAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * onItemClick, onPagination and onScrollBack come from BaseListener. Of the two callbacks
     * added here, only onProfileClick is called in this adapter, from the series author tap.
     */
    interface Listener : BaseListener {
        fun onNotification(position: Int, item: Series)
        fun onProfileClick(position: Int, item: Series)
    }

    /**
     * These constants are returned by getItemViewType and matched in onCreateViewHolder.
     * VIEW_QUESTION has no branch there, so question rows get the empty layout.
     */
    companion object {
        private const val VIEW_PROFILE = 4
        private const val VIEW_SERIES = 3
        private const val VIEW_VIDEO = 5
        private const val VIEW_QUESTION = 6
        private const val VIEW_DEFAULT = 0
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a HomeDataItem with type "creator" gives 4. An unknown type string, or any item
        // that is not a HomeDataItem, gives VIEW_DEFAULT (0).
        return when (val item = commonItems[position]) {
            is HomeDataItem -> when (item.type) {
                "series" -> VIEW_SERIES
                "creator" -> VIEW_PROFILE
                "content_unit" -> VIEW_VIDEO
                "question" -> VIEW_QUESTION
                else -> VIEW_DEFAULT
            }

            else -> VIEW_DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types with no branch here, including VIEW_DEFAULT and VIEW_QUESTION, get
        // ItemEmptyItemBinding.
        val binding = when (viewType) {
            VIEW_SERIES -> ItemSearchSeriesVideoItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

            VIEW_PROFILE -> ItemSearchProfileItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

            VIEW_VIDEO -> ItemSearchVideoItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

            else -> ItemEmptyItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        return BaseViewHolder(binding)
    }

    override fun onPagination(currentPage: Int, totalPages: Int) {
        // Pagination events are not handled here; they go straight to the listener.
        listener.onPagination(currentPage, totalPages)
    }

    override fun onScrollBack(isScrollBack: Boolean) {
        listener.onScrollBack(isScrollBack)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setProfileView(holder: BaseViewHolder, position: Int, item: User?) {
        if (holder.binding is ItemSearchProfileItemBinding) {
            holder.binding.apply {
                // The position is captured at bind time. If the user is null, tapping does
                // nothing.
                profileClickView.setOnClickListener { item?.let { listener.onItemClick(position, it) } }
                // A null user, or a user with no name, shows the elsator_user string instead.
                val name = item?.name ?: context.getString(R.string.elsator_user)
                tvProfileAuthor.text = name
                // When the user has no name, an empty string is passed as userName next to the
                // avatar URL.
                ImageManager.loadCircularImageFallBack(
                    ivProfileImage,
                    url = item?.avatar,
                    userName = item?.name ?: ""
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setSeriesView(holder: BaseViewHolder, position: Int, item: Series?) {
        if (holder.binding is ItemSearchSeriesVideoItemBinding) {
            holder.binding.apply {
                // The click reports the position captured at bind time, while the author tap below
                // reads absoluteAdapterPosition when it happens.
                rootSeriesContainer.setOnClickListener { listener.onItemClick(position, item!!) }
                tvSeriesTitle.text = item?.actualDisplayTitle
                tvSeriesTitle1.text = item?.actualImageTitle
                // The author label is shown only when the series has a creator. Otherwise it is
                // hidden, so a reused row never shows the previous author.
                if (item?.creator != null) {
                    tvSeriesAuthor.isVisible = true
                    tvSeriesAuthor.text = item.creator?.name
                    tvSeriesAuthor.setOnClickListener {
                        listener.onProfileClick(
                            holder.absoluteAdapterPosition,
                            item
                        )
                    }
                } else
                    tvSeriesAuthor.isVisible = false
                // The debug notification icon is hidden both here and in onViewRecycled.
                ivDebugNotification.isVisible = false
                ImageManager.loadImage(ivSeriesImage, item?.image)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setVideoView(holder: BaseViewHolder, position: Int, item: VideoContentUnit?) {
        if (holder.binding is ItemSearchVideoItemBinding) {
            holder.binding.apply {
                // The video click also reports the position captured at bind time.
                videoClickView.setOnClickListener { listener.onItemClick(position, item!!) }
                tvTitle.text = item?.title
                // The same rule as for series applies: the author label is visible only when the
                // unit has a creator.
                if (item?.creator != null) {
                    tvAuthor.isVisible = true
                    tvAuthor.text = item.creator?.name
                } else
                    tvAuthor.isVisible = false
                ImageManager.loadImage(ivImage, item?.image)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]

        // Question rows, unknown type strings and items that are not a HomeDataItem are not filled
        // in here; they use the empty layout.
        when (item) {
            is HomeDataItem -> when (item.type) {
                "series" -> {
                    setSeriesView(holder, position, item.series)
                }
                "content_unit" -> {
                    setVideoView(holder, position, item.unit)
                }
                "creator" -> {
                    setProfileView(holder, position, item.creator)
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Each check matches one row layout, and each layout gets its own placeholder image so the old
     * picture is not shown while the next one loads.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemSearchSeriesVideoItemBinding) {
            holder.binding.apply {
                ivSeriesImage?.setImageResource(R.drawable.ic_logo_placeholder)
                ivDebugNotification.isVisible = false
            }
        }
        if (holder.binding is ItemSearchVideoItemBinding) {
            holder.binding.apply {
                ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
            }
        }
        if (holder.binding is ItemSearchProfileItemBinding) {
            holder.binding.apply {
                ivProfileImage?.setImageResource(R.drawable.ic_user_placeholder_v1)
            }
        }
    }

}
