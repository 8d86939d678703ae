/*
 * Turns a list of Series items and Int markers into RecyclerView rows: an Int equal to 0 becomes a
 * progress row, and every other entry becomes a series card. Each card uses either the horizontal
 * or the vertical card layout, chosen once by horizontalScroll. Binding fills the card from the
 * Series fields and wires a click that reports the row's current position and item to the
 * listener. Pagination requests go straight to the listener, and recycling resets the image and
 * lock icon of vertical cards only.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemCategorySeriesHorizontalV2Binding
import com.elsator.android.databinding.ItemCategorySeriesV2Binding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseListener
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder

/**
 * Items come from the base adapter's commonItems, so the adapter holds no list of its own;
 * horizontalScroll and isGrid are vals and stay fixed for the adapter's lifetime.
 */
class HomeCategorySeriesV2Adapter(
    val context: Context,
    val type: String,
    val horizontalScroll: Boolean,
    val listener: Listener,
    val isGrid: Boolean = false
) : BaseRecyclerViewAdapter<Any, BaseViewHolder>() {

    val buildType: String = "release"
    var showFreeTag: Boolean = true

    interface Listener : BaseListener

    init {
        // isGrid is a val, so this is the only place the grid flag is handed to the base adapter.
        setGridLayout(isGrid)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Only an Int equal to 0 maps to type 0, the progress row. For example, 0 gives 0, while 5 or
     * any Series gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        val dataItem = commonItems[position]
        return when (dataItem) {
            is Int -> {
                if (dataItem == 0) {
                    0
                } else {
                    1
                }
            }

            else -> {
                1
            }
        }
    }

    /**
     * Because horizontalScroll never changes, every type-1 row in one adapter uses the same card
     * layout, and the bind step tells the two apart by binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> {
                if (horizontalScroll) {
                    ItemCategorySeriesHorizontalV2Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                } else {
                    ItemCategorySeriesV2Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
            }
        }
        return BaseViewHolder(binding)
    }

    /**
     * Pagination is not handled here; page and limit pass unchanged to the listener.
     */
    override fun onPagination(page: Int, limit: Int) {
        listener.onPagination(page, limit)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val dataItem = commonItems[position]
        // Only Series entries are bound here; Int markers and other types skip straight to the
        // base call below.
        when (dataItem) {
            is Series -> {
                when (holder.binding) {
                    is ItemCategorySeriesV2Binding -> {
                        val bind = holder.binding as ItemCategorySeriesV2Binding
                        bind.tvTitle.text = dataItem.actualDisplayTitle
                        bind.tvSeriesTitle1.text = dataItem.actualImageTitle
                        // The text is cleared first so a reused view does not keep the previous
                        // item's description when this one has none.
                        bind.tvCatDescription.text = null
                        dataItem.description?.let {
                            bind.tvCatDescription.text = it
                        }

                        if (dataItem.isLocked) {
                            bind.ivLock.visibility = View.VISIBLE
                        } else {
                            bind.ivLock.visibility = View.GONE
                        }

                        bind.rootContainer.setOnClickListener {
                            // The position is read at click time rather than captured at bind, so
                            // later inserts or removals still report the right index; NO_POSITION
                            // means the row is leaving the list, so the click is dropped.
                            val clickedPosition = holder.absoluteAdapterPosition
                            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                            listener.onItemClick(clickedPosition, commonItems[clickedPosition] as Series)
                        }

                        // With an approval date, the date line shows "duration · date", or only
                        // the date when there is no duration, and the category line is hidden. For
                        // example, a duration of 12 is converted to 12 and formatted by TimeUtils
                        // before the dot and the date.
                        if (dataItem.approvedDate != null) {
                            if (dataItem.duration != null) {
                                bind.tvDate.text = "${
                                    TimeUtils.getTotalDurationMins(
                                        context,
                                        dataItem.duration?.toInt()!!
                                    )
                                } ${context.getString(R.string.dot)} ${dataItem.approvedDate}"
                            } else {
                                bind.tvDate.text = dataItem.approvedDate
                            }
                            bind.tvCategory.visibility = View.GONE
                            bind.tvDate.visibility = View.VISIBLE
                        } else {
                            bind.tvDate.visibility = View.GONE
                            // Without a date, the first non-null source wins in this order:
                            // category title, topic title, show title, creator name. If none is
                            // set, the line is hidden.
                            if (dataItem.category?.title != null) {
                                bind.tvCategory.text = dataItem.category?.title
                                bind.tvCategory.visibility = View.VISIBLE
                            } else if (dataItem.topic?.title != null) {
                                bind.tvCategory.text = dataItem.topic?.title
                                bind.tvCategory.visibility = View.VISIBLE
                            } else if (dataItem.show?.title != null) {
                                bind.tvCategory.text = dataItem.show?.title
                                bind.tvCategory.visibility = View.VISIBLE
                            } else if (dataItem.creator != null) {
                                bind.tvCategory.visibility = View.VISIBLE
                                bind.tvCategory.text = dataItem.creator?.name
                            } else {
                                bind.tvCategory.visibility = View.GONE
                            }
                        }

                        ImageManager.loadImage(bind.ivImage, dataItem.image)

                        // The badge is reset to GONE before the check so a recycled card does not
                        // keep a "new" badge from an earlier item.
                        bind.tvNew.visibility = View.GONE
                        if (dataItem.isNew) {
                            bind.tvNew.visibility = View.VISIBLE
                        }
                    }

                    is ItemCategorySeriesHorizontalV2Binding -> {
                        // The horizontal card shows only the premium icon, the image title, the
                        // image and the new badge, with no date or category line.
                        val bind = holder.binding as ItemCategorySeriesHorizontalV2Binding

                        if (dataItem.isLocked) {
                            bind.ivPremium.visibility = View.VISIBLE
                        } else {
                            bind.ivPremium.visibility = View.GONE
                        }

                        bind.tvSeriesTitle1.text = dataItem.actualImageTitle

                        ImageManager.loadImage(bind.ivImage, dataItem.image)

                        bind.rootContainer.setOnClickListener {
                            val clickedPosition = holder.absoluteAdapterPosition
                            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                            listener.onItemClick(clickedPosition, commonItems[clickedPosition] as Series)
                        }

                        bind.tvNew.visibility = View.GONE

                        if (dataItem.isNew) {
                            bind.tvNew.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // The base class's bind logic runs after this adapter's own binding, for every row type.
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Only vertical cards are reset here. The horizontal card's visible fields are all set
        // again on each bind.
        when (holder.binding) {
            is ItemCategorySeriesV2Binding -> {
                holder.binding.ivImage.setImageResource(R.drawable.ic_color_placeholder)
                holder.binding.ivLock.visibility = View.GONE
            }
        }
    }

    override fun onScrollBack(scrolledBack: Boolean) {
    }
}
