/*
 * Renders a mixed list kept by BaseRecyclerViewAdapter, in which an Int 0 entry becomes a divider
 * row and every other entry gets a series card. The card layout is fixed per adapter by
 * showCategoriesInNewTab: the newer layout adds a bookmark button, a date and duration line and a
 * locked badge. Binding fills the card from a Series and its premium flags, and routes taps, saves
 * and unsaves to the Listener. Pagination and scroll-back callbacks from the base class are
 * forwarded to the same Listener. updateSeries swaps one entry in place and redraws only that row.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemDividerLineBinding
import com.elsator.android.databinding.ItemNewAndHotBinding
import com.elsator.android.databinding.ItemNewAndHotNewBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils

class NewAndHotSeriesAdapter(
    private val showCategoriesInNewTab: Boolean,
    val context: Context,
    val listener: Listener
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = "release"
    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    /**
     * Only an Int equal to 0 becomes a divider (type 0); anything else, including other Ints, is
     * type 1. For example, the list [Series, 0, Series] yields types 1, 0, 1.
     */
    override fun getItemViewType(position: Int): Int {
        val element = getCommonItems()[position]
        return if (element is Int && element == 0) 0
        else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = when (viewType) {
            0 -> {
                ItemDividerLineBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            else -> {
                // Every card in one adapter shares a layout, because this flag is fixed at
                // construction rather than taken per item.
                if (showCategoriesInNewTab) {
                    ItemNewAndHotNewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                } else {
                    ItemNewAndHotBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
            }
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    override fun onScrollBack(scrollBack: Boolean) {
        listener.onScrollBack(scrollBack)
    }

    /**
     * position must be a valid index into getCommonItems(); only that row is rebound, so the rest
     * of the list keeps its bound views.
     */
    fun updateSeries(position: Int, item: Series) {
        getCommonItems()[position] = item
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A type-1 entry that is not a Series matches no branch, so its card is left unfilled
            // and only the super call below runs.
            val dataItem = getCommonItems()[position]
            if (dataItem is Series) {
                if (holder.binding is ItemNewAndHotBinding) {
                    dataItem.let { series ->
                        if (series.age_string != null) {
                            holder.binding.tvNewlabel.isVisible = true
                            holder.binding.tvNewlabel.text = series.age_string
                        } else {
                            holder.binding.tvNewlabel.isVisible = false
                        }

                        // isPremiumUser comes from the base adapter. In both branches ivDailyNew
                        // follows isOngoingSeries; the unlock badge is considered only for
                        // non-premium users.
                        if (isPremiumUser) {
                            if (series.isOngoingSeries) {
                                holder.binding.ivDailyNew.isVisible = true
                            } else {
                                holder.binding.ivDailyNew.isVisible = false
                            }
                        } else {
                            // The badge is only ever shown here and never hidden during binding;
                            // onViewRecycled hides it again before the holder is reused.
                            if(series.isPremium) {
                                holder.binding.tvUnlock.isVisible = true
                            }

                            if (series.isOngoingSeries) {
                                holder.binding.ivDailyNew.isVisible = true
                            } else {
                                holder.binding.ivDailyNew.isVisible = false
                            }
                        }
                        holder.binding.rootContainer.setOnClickListener {
                            // Reads the position at tap time instead of capturing it at bind time.
                            // It bails out on a negative value, which means the holder has no
                            // adapter position, and then fetches the current entry at that index.
                            val pos = holder.absoluteAdapterPosition
                            if (pos < 0) return@setOnClickListener
                            val item =
                                getCommonItems()[pos] as Series
                            listener.onItemClick(pos, item)
                        }

                        if (CommonUtil.textIsNotEmpty(series.description)) {
                            holder.binding.tvDesc.text = series.description
                            holder.binding.seperator.isVisible = true
                        } else {
                            // The description text is cleared explicitly so a reused card does not
                            // show the previous series' description, and the separator is hidden
                            // with it.
                            holder.binding.tvDesc.text = ""
                            holder.binding.seperator.isVisible = false
                        }

                        ImageManager.loadImage(holder.binding.ivImage, series.image)
                        if (CommonUtil.textIsNotEmpty(series.actualImageTitle)) {
                            holder.binding.tvTitle1.text = series.actualImageTitle
                            holder.binding.tvTitle1.isVisible = true
                        } else {
                            holder.binding.tvTitle1.isVisible = false
                        }
                        // When a titleIcon exists, the icon image replaces the text title;
                        // otherwise the text title is shown and the icon view is hidden.
                        series.titleIcon.let {
                            if (it != null) {
                                ImageManager.loadImage(holder.binding.ivImg2, series.titleIcon)
                                holder.binding.ivImg2.isVisible = true
                                holder.binding.tvTitle.isVisible = false
                            } else {
                                holder.binding.tvTitle.text = series.actualDisplayTitle
                                holder.binding.tvTitle.isVisible = true
                                holder.binding.ivImg2.isVisible = false
                            }
                        }
                    }
                } else if (holder.binding is ItemNewAndHotNewBinding) {
                    dataItem.let { series ->
                        if (series.age_string != null) {
                            holder.binding.tvNewlabel.isVisible = true
                            holder.binding.tvNewlabel.text = series.age_string
                        } else {
                            holder.binding.tvNewlabel.isVisible = false
                        }

                        if (isPremiumUser) {
                            if (series.isOngoingSeries) {
                                holder.binding.ivDailyNew.isVisible = true
                            } else {
                                holder.binding.ivDailyNew.isVisible = false
                            }
                        } else {
                            if(series.isPremium) {
                                holder.binding.tvUnlock.isVisible = true
                            }

                            if (series.isOngoingSeries) {
                                holder.binding.ivDailyNew.isVisible = true
                            } else {
                                holder.binding.ivDailyNew.isVisible = false
                            }
                        }
                        holder.binding.rootContainer.setOnClickListener {
                            val pos = holder.absoluteAdapterPosition
                            if (pos < 0) return@setOnClickListener
                            val item =
                                getCommonItems()[pos] as Series
                            listener.onItemClick(pos, item)
                        }

                        if (CommonUtil.textIsNotEmpty(series.description)) {
                            holder.binding.tvDesc.text = series.description
                            holder.binding.seperator.isVisible = true
                        } else {
                            holder.binding.tvDesc.text = ""
                            holder.binding.seperator.isVisible = false
                        }

                        ImageManager.loadImage(holder.binding.ivImage, series.image)
                        if (CommonUtil.textIsNotEmpty(series.actualImageTitle)) {
                            holder.binding.tvTitle1.text = series.actualImageTitle
                            holder.binding.tvTitle1.isVisible = true
                        } else {
                            holder.binding.tvTitle1.isVisible = false
                        }
                        // This layout always shows the text title and never uses titleIcon.
                        holder.binding.tvTitle.text = series.actualDisplayTitle
                        holder.binding.tvTitle.isVisible = true
                        holder.binding.ivImg2.isVisible = false
                        holder.binding.save.isVisible = true
                        // The bookmark drawable reflects isSaved as it stood at bind time. It
                        // changes only after the item is rebound, for example through
                        // updateSeries.
                        if (series.isSaved) {
                            holder.binding.save.setImageDrawable(
                                context.getDrawable(
                                    R.drawable.icon_bookmark_selected
                                )
                            )
                        } else {
                            holder.binding.save.setImageDrawable(
                                context.getDrawable(
                                    R.drawable.icon_bookmark
                                )
                            )
                        }
                        holder.binding.dateDuration.isVisible = true
                        if(series.isLocked){
                            holder.binding.tvUnlockNew.isVisible = true
                        }else{
                            holder.binding.tvUnlockNew.isVisible = false
                        }
                        // Hiding tvUnlock here overrides the non-premium branch above, so in this
                        // layout only tvUnlockNew, driven by isLocked, marks a locked series.
                        holder.binding.tvUnlock.isVisible = false

                        // An approvedOn that is empty or missing yields an empty date, and a null
                        // duration is passed as 0 minutes to the duration formatter.
                        val date = if (CommonUtil.textIsNotEmpty(series.approvedOn)) TimeUtils.getDisplayDateV3(
                            series.approvedOn,
                            context
                        ) else ""
                        val totalDuration: String = TimeUtils.getTotalDurationMins(
                            context,
                            series.duration?.toInt() ?: 0
                        )
                        // The line is the date, a space, the dot string, a space and the duration.
                        // With an empty date the text starts with a space before the dot.
                        holder.binding.dateDuration.text =
                            ("$date " + context.getString(R.string.dot) + " " + totalDuration)
                        holder.binding.save.setOnClickListener {
                            // A series without an id ignores the tap. Otherwise the current
                            // isSaved value picks unsave or save, and the position passed is the
                            // one bound here.
                            if (series.id != null) {
                                if (series.isSaved) {
                                    listener.onUnSaveSeries(position, series)
                                } else {
                                    listener.onSaveSeries(position, series)
                                }
                            }
                        }
                }
            }
        }
            // Runs after the type-specific binding for every row, divider rows included.
            super.onBindViewHolder(holder, position)
        }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Only the older card layout is reset here. It gets back its placeholder image, loses the
        // icon, and has its title, label and badge views hidden so the next bind starts from a
        // blank card.
        if (holder.binding is ItemNewAndHotBinding) {
            holder.binding.ivImage.setImageResource(R.drawable.ic_color_placeholder)
            holder.binding.ivImg2.setImageResource(0)
            holder.binding.videoProgress.isVisible = false
            holder.binding.tvTitle.isVisible = false
            holder.binding.tvTitle1.isVisible = false
            holder.binding.ivDailyNew.isVisible = false
            holder.binding.tvUnlock.isVisible = false
            holder.binding.ivDailyNew.isVisible = false
            holder.binding.tvNewlabel.isVisible = false
        }
    }

    /**
     * Adds save and unsave callbacks to BaseListener, which also receives the item click,
     * pagination and scroll-back calls made in this adapter.
     */
    interface Listener : BaseListener {
        fun onSaveSeries(position: Int, series: Series)
        fun onUnSaveSeries(position: Int, series: Series)
    }
}
