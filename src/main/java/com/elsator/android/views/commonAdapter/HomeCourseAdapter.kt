/*
 * Turns a list of Course items and Int markers into RecyclerView rows: an Int equal to 0 becomes a
 * progress row, and every other entry becomes a course card. Binding sets texts, parses the card's
 * colours from the course's colour strings, builds a nested horizontal list of tags, and picks the
 * progress bar, days text and icons from the locked, joined and completed flags. Two click areas
 * write clickType onto the course before passing it to the listener, so the listener can tell play
 * from detail. onViewRecycled blanks most of these fields, so a reused card starts from a neutral
 * state before the next bind.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.databinding.ItemHomeCourseBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseListener
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder

class HomeCourseAdapter(
    val context: Context,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BaseViewHolder>() {

    val buildType: String = "release"

    interface Listener : BaseListener

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * The view type follows the same rule as the other home adapters: an Int 0 gives 0 (progress),
     * and anything else, including a Course, gives 1.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemHomeCourseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val dataItem = commonItems[position]
        // Only Course entries are bound; progress markers fall through to the base call.
        when (dataItem) {
            is Course -> {
                when (holder.binding) {
                    is ItemHomeCourseBinding -> {
                        val bind = holder.binding as ItemHomeCourseBinding
                        bind.courseRoot.tvTitle.text = dataItem.title

                        // INVISIBLE rather than GONE keeps the badge's space reserved, so card
                        // layout does not shift between courses with and without a completion
                        // title.
                        if (CommonUtil.textIsNotEmpty(dataItem.completionTitle)) {
                            bind.courseRoot.tvBadge.text = dataItem.completionTitle
                            bind.courseRoot.tvBadge.visibility = View.VISIBLE
                            bind.courseRoot.tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_check_small_white_2,
                                0,
                                0,
                                0
                            )
                        } else {
                            bind.courseRoot.tvBadge.visibility = View.INVISIBLE
                        }

                        bind.courseRoot.ctaStart.text = dataItem.cardCta

                        bind.courseRoot.tvMins.text = dataItem.durationTitle

                        // Every colour string read here must be in a form Color.parseColor
                        // accepts; otherwise it throws IllegalArgumentException and the bind
                        // fails.
                        bind.courseRoot.tvDays.setTextColor(Color.parseColor(dataItem.colors?.defaultColor))

                        bind.courseRoot.certificateCont.backgroundTintList = ColorStateList.valueOf(
                            Color.parseColor(dataItem.colors?.certificateColor)
                        )

                        bind.courseRoot.topBarBg.backgroundTintList = ColorStateList.valueOf(
                            Color.parseColor(dataItem.colors?.certificateColor)
                        )

                        bind.card.strokeColor = Color.parseColor(dataItem.colors?.stroke)

                        ImageManager.loadImage(
                            bind.courseRoot.ivCertificate,
                            dataItem.certificateIcon
                        )

                        // A new CourseBenefitsAdapter and layout manager are created on each bind.
                        // The nested adapter is detached again in onViewRecycled.
                        if (!dataItem.tags.isNullOrEmpty()) {
                            val adapter = CourseBenefitsAdapter(context, dataItem.tags!!)
                            bind.courseRoot.rcvItems.layoutManager =
                                WrapContentLinearLayoutManager(
                                    context,
                                    RecyclerView.HORIZONTAL
                                )
                            bind.courseRoot.rcvItems.adapter = adapter
                            bind.courseRoot.rcvItems.visibility = View.VISIBLE
                        } else {
                            bind.courseRoot.rcvItems.visibility = View.GONE
                        }

                        // A locked course shows only the total, for example nSeries 7 gives "7
                        // Days", with no play icon and no progress bar.
                        if (dataItem.isLocked) {
                            bind.courseRoot.ctaStart.setIconResource(0)
                            bind.courseRoot.seriesProgress.visibility = View.GONE
                            bind.courseRoot.tvDays.setText("${dataItem.nSeries.toString()} Days")
                        } else {
                            // For unlocked courses, joining shows the play icon and the progress
                            // bar. Completion then forces the bar visible at half opacity and
                            // replaces the badge's check icon with a trophy, even if the badge
                            // itself is invisible.
                            if (dataItem.isJoined) {
                                bind.courseRoot.ctaStart.setIconResource(R.drawable.ic_play_small)
                                bind.courseRoot.seriesProgress.visibility = View.VISIBLE
                            } else {
                                bind.courseRoot.ctaStart.setIconResource(0)
                                bind.courseRoot.seriesProgress.visibility = View.GONE
                            }

                            if (dataItem.isCompleted) {
                                bind.courseRoot.seriesProgress.visibility = View.VISIBLE
                                bind.courseRoot.seriesProgress.alpha = 0.5f
                                bind.courseRoot.tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_star_trophy_achievement,
                                    0,
                                    0,
                                    0
                                )
                            }

                            // The bar counts whole series: with nSeries 7 and completedSeries 3 it
                            // fills 3 of 7 steps, and the label reads "3/7 Days". At 0 completed,
                            // the label falls back to "7 Days".
                            bind.courseRoot.seriesProgress.max = dataItem.nSeries
                            bind.courseRoot.seriesProgress.progress =
                                dataItem.completedSeries

                            if (dataItem.completedSeries > 0) {
                                bind.courseRoot.tvDays.setText("${dataItem.completedSeries.toString()}/${dataItem.nSeries.toString()} Days")
                            } else {
                                bind.courseRoot.tvDays.setText("${dataItem.nSeries.toString()} Days")
                            }
                        }

                        bind.courseRoot.ctaStart.setOnClickListener {
                            // clickType is written onto the shared Course object before the
                            // callback, so the listener reads it from the item. The item itself is
                            // the one captured at bind time, while the position is read at click
                            // time.
                            dataItem.clickType = "play"
                            listener.onItemClick(holder.absoluteAdapterPosition, dataItem)
                        }

                        bind.courseRoot.bgCont.setOnClickListener {
                            dataItem.clickType = "detail"
                            listener.onItemClick(holder.absoluteAdapterPosition, dataItem)
                        }

                        // A fresh top-to-bottom gradient from startColor to endColor is built on
                        // each bind and dropped again on recycle.
                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                Color.parseColor(dataItem.colors?.startColor),
                                Color.parseColor(dataItem.colors?.endColor),
                            )
                        )
                        bind.courseRoot.bgCont.background = gradientDrawable
                    }
                }
            }
        }

        // Base-class bind logic runs after the card is filled, as in the other home adapters.
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // The reset undoes what bind may have set: the progress values, the half-opacity dimming
        // from completion, the gradient, the nested tag adapter, the texts, the certificate image
        // and the badge icon. Text colour, tints and stroke are not reset, because every bind sets
        // them again.
        when (holder.binding) {
            is ItemHomeCourseBinding -> {
                holder.binding.courseRoot.seriesProgress.max = 0
                holder.binding.courseRoot.seriesProgress.progress = 0
                holder.binding.courseRoot.ctaStart.setIconResource(0)
                holder.binding.courseRoot.seriesProgress.alpha = 1F
                holder.binding.courseRoot.bgCont.background = null
                holder.binding.courseRoot.rcvItems.adapter = null
                holder.binding.courseRoot.tvDays.text = ""
                holder.binding.courseRoot.tvTitle.text = ""
                holder.binding.courseRoot.ctaStart.text = ""
                holder.binding.courseRoot.tvMins.text = ""
                holder.binding.courseRoot.tvBadge.text = ""
                holder.binding.courseRoot.ivCertificate.setImageResource(0)
                holder.binding.courseRoot.tvBadge.visibility = View.INVISIBLE
                holder.binding.courseRoot.tvBadge.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun onPagination(page: Int, limit: Int) {
    }

    override fun onScrollBack(scrolledBack: Boolean) {
    }
}
