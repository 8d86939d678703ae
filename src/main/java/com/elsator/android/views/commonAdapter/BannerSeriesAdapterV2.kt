/*
 * Fills a RecyclerView from one of two lists: the FreeItem entries if any were given, otherwise
 * the Series entries, copied into the base adapter's commonItems. getItemViewType sends plan-type
 * FreeItems to the ItemFreePlanBinding card and every other entry to the ItemSeriesV3Binding card,
 * and onBindViewHolder fills each card and wires its taps to companion helpers that call the
 * Listener. Series taps report a remapped index to onItemClick, while plan taps report the raw
 * adapter position to onPlanClicked. updateItems copies a Series' saved flag into every matching
 * row and refreshes those rows.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemFreePlanBinding
import com.elsator.android.databinding.ItemSeriesV3Binding
import com.elsator.android.databinding.RowTitleSmallV1Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.VisibleStateListener

class BannerSeriesAdapterV2(
    val context: Context,
    val freeItems: List<FreeItem>,
    val seriesItems: List<Series>,
    val sourceScreen: String? = null,
    val sourceSection: String? = null,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BannerSeriesAdapterV2.ViewHolder>() {
    /**
     * Adds nothing to BaseViewHolder; it gives this adapter its own holder type to bind against.
     */
    class ViewHolder(binding: ViewBinding) : BaseViewHolder(binding)

    /**
     * Of these callbacks, the companion helpers below invoke onSaveUnSaveClicked and
     * onPlanClicked, and onItemClick comes from BaseListener.
     */
    interface Listener : BaseListener {
        fun onSaveUnSaveClicked(series: Series)
        fun setVisibleStateListener(listener: VisibleStateListener)
        fun onPlanClicked(position: Int, plan: PremiumItemPlan)
        fun playNextTrailer()
    }

    var showFreeTag: Boolean = true
    val buildType: String = "release"

    /**
     * Only one source list is loaded. When freeItems is non-empty, seriesItems is ignored. When
     * both are empty, the adapter starts with no rows.
     */
    init {
        if (freeItems.isNotEmpty())
            commonItems.addAll(freeItems)
        else if (seriesItems.isNotEmpty())
            commonItems.addAll(seriesItems)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Only a FreeItem whose type is exactly "plan" gets view type 9. Every other FreeItem and
     * every Series gets 1.
     */
    override fun getItemViewType(position: Int): Int {
        val dataItem = commonItems[position]
        return if (dataItem is FreeItem) {
            if (dataItem.type == "plan") 9
            else 1
        } else 1
    }

    override fun onPagination(currentPage: Int, pageSize: Int) {

    }

    override fun onScrollBack(isScrollingBack: Boolean) {

    }

    /**
     * Walks every row instead of stopping at the first match, so all rows sharing the id receive
     * the new isSaved value.
     */
    fun updateItems(dataItem: Series) {
        for (i in 0..<commonItems.size) {
            val currentDataItem = commonItems[i]
            // A FreeItem matches only if its type is "series" (ignoring case) and its nested
            // series has the same id. A Series row matches on id alone, and any other entry never
            // matches.
            val shouldUpdate = when (currentDataItem) {
                is FreeItem -> {
                    (currentDataItem.type.equals("series", true) && currentDataItem.series?.id == dataItem.id)
                }
                is Series -> {
                    currentDataItem.id == dataItem.id
                }
                else -> {
                    false
                }
            }
            if (!shouldUpdate) continue

            if (currentDataItem is FreeItem) {
                // The flag is written into the existing object, so the row keeps its other fields.
                // A FreeItem with a null series is left unchanged.
                currentDataItem.series?.isSaved = dataItem.isSaved
            } else if (currentDataItem is Series) {
                currentDataItem.isSaved = dataItem.isSaved
            }
            commonItems[i] = currentDataItem
            // Per-row notification rebinds only the positions that matched.
            notifyItemChanged(i)
        }
    }

    /**
     * Maps view type 9 to the plan card and 0 to the small title row. Any other type, including 1,
     * gets the series card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding: ViewBinding

        when (viewType) {
            0 -> {
                binding = RowTitleSmallV1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            }

            9 -> {
                binding = ItemFreePlanBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            }

            else -> {
                binding = ItemSeriesV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        return ViewHolder(binding)
    }

    /**
     * Binding can show ivPremium but never hides it. Resetting the badge, author label and image
     * here keeps a recycled card from carrying them over from its previous row.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        when (val binding = holder.binding) {
            is ItemSeriesV3Binding -> {
                binding.apply {
                    ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                    tvAuthor.visibility = View.GONE
                    ivPremium.visibility = View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = commonItems[position]
        when (val binding = holder.binding) {
            is ItemSeriesV3Binding -> {
                // A FreeItem of type "series" is drawn from its nested series. Every field read
                // uses safe calls, so a null series leaves the title and image empty.
                if (dataItem is FreeItem && dataItem.type == "series") {
                    binding.apply {
                        // The save icon is hidden, although a click listener is still attached to
                        // it below.
                        ivSave.visibility = View.GONE
                        // A null series or flag counts as not locked, because the test compares
                        // against true.
                        if (dataItem.series?.isLocked == true) {
                            ivPremium.visibility = View.VISIBLE
                        }
                        ivSave.setOnClickListener { v -> handleFreeItemSaveClick(this@BannerSeriesAdapterV2, dataItem, v) }
                        tvNew.visibility = View.GONE
                        if (dataItem.series?.isNew == true) {
                            tvNew.visibility = View.VISIBLE
                        }
                        clickView.setOnClickListener { v -> handleSeriesItemClick(holder, this@BannerSeriesAdapterV2, dataItem, v) }
                        tvTitle.text = dataItem.series?.actualImageTitle
                        if (dataItem.series?.creatorColor != null) {
                            // Color.parseColor throws on a colour string it does not recognise.
                            // The exception is swallowed, so the label keeps its previous
                            // background.
                            try {
                                binding.tvAuthor.setBackgroundColor(Color.parseColor(dataItem.series?.creatorColor))
                            } catch (_: Exception) {
                            }
                        }

                        // The author label is shown only when a creator object exists. Otherwise
                        // it is hidden, whatever background colour was applied.
                        if (dataItem.series?.creator != null) {
                            binding.tvAuthor.visibility = View.VISIBLE
                            binding.tvAuthor.text = dataItem.series?.creator?.name
                        } else {
                            binding.tvAuthor.visibility = View.GONE
                        }
                        ImageManager.loadImage(ivImage, dataItem.series?.image)
                    }
                } else if (dataItem is Series) {
                    binding.apply {
                        ivSave.visibility = View.GONE
                        // For a plain Series the same rules apply as above, reading the fields
                        // directly instead of through a nested series.
                        if (dataItem.isLocked) {
                            ivPremium.visibility = View.VISIBLE
                        }
                        ivSave.setOnClickListener { v -> handleSeriesSaveClick(this@BannerSeriesAdapterV2, dataItem, v) }
                        tvNew.visibility = View.GONE
                        if (dataItem.isNew) {
                            tvNew.visibility = View.VISIBLE
                        }
                        clickView.setOnClickListener { v -> handleItemClickWithHolder(holder, this@BannerSeriesAdapterV2, dataItem, v) }
                        tvTitle.text = dataItem.actualImageTitle
                        if (dataItem.creatorColor != null) {
                            try {
                                binding.tvAuthor.setBackgroundColor(Color.parseColor((dataItem as Series).creatorColor))
                            } catch (_: Exception) {
                            }
                        }

                        if (dataItem.creator != null) {
                            binding.tvAuthor.visibility = View.VISIBLE
                            binding.tvAuthor.text = dataItem.creator?.name
                        } else {
                            binding.tvAuthor.visibility = View.GONE
                        }
                        ImageManager.loadImage(ivImage, dataItem.image)
                    }
                }
            }

            is ItemFreePlanBinding -> {
                if (dataItem is FreeItem && dataItem.type == "plan") {
                    binding.apply {
                        // discountedPrice is turned into a string before formatting, so a missing
                        // plan or price passes null into the amount1 format argument.
                        tvAmount.text = context.getString(R.string.amount1, dataItem.plan?.discountedPrice?.toString())
                        tvTitle.text = dataItem.plan?.title
                        buyNow.text = dataItem.plan?.cta
                        // The discount icon is loaded only when present. Otherwise ivDisc is not
                        // touched during this bind.
                        if (dataItem.plan?.icBumperDiscount != null) {
                            ImageManager.loadImage(binding.ivDisc, dataItem.plan?.icBumperDiscount)
                        }

                        // The card and the button both report the raw adapter position, unlike the
                        // series taps, which remap it.
                        imgCard.setOnClickListener { v -> handlePlanCardClick(holder, this@BannerSeriesAdapterV2, dataItem, v) }
                        buyNow.setOnClickListener { v -> handlePlanClick(holder, this@BannerSeriesAdapterV2, dataItem, v) }
                    }
                }
            }
        }
        // The base implementation runs after the card-specific binding, for every row type,
        // including rows whose item did not match a branch.
        super.onBindViewHolder(holder, position)
    }

    companion object {
        /**
         * Remaps the holder's position before reporting it: the last row becomes 0, row 0 becomes
         * size-2, and any other row moves back by one. With 5 rows, positions 4, 0 and 2 report 0,
         * 3 and 1. With a single row the first test fires, so 0 is reported.
         */
        private fun handleItemClickWithHolder(holder: ViewHolder, adapter: BannerSeriesAdapterV2, dataItem: Any, v: View?) {
            var index = holder.absoluteAdapterPosition
            if (index == adapter.commonItems.size - 1) index = 0
            else if (index == 0) index = adapter.commonItems.size - 2
            else index--

            Log.d("onClick", "-----1")
            adapter.listener.onItemClick(index, dataItem)
        }

        /**
         * Uses the same remapping as handleItemClickWithHolder but reports the FreeItem's nested
         * Series. The non-null assertion throws if that series is missing.
         */
        private fun handleSeriesItemClick(holder: ViewHolder, adapter: BannerSeriesAdapterV2, dataItem: Any, v: View?) {
            var index = holder.absoluteAdapterPosition
            if (index == adapter.commonItems.size - 1) index = 0
            else if (index == 0) index = adapter.commonItems.size - 2
            else index--

            val series: Series = (dataItem as FreeItem).series!!
            adapter.listener.onItemClick(index, series)
        }

        /**
         * Reached only from FreeItem rows of type "series". It throws if the nested series is
         * null.
         */
        private fun handleFreeItemSaveClick(adapter: BannerSeriesAdapterV2, dataItem: Any, v: View?) {
            adapter.listener.onSaveUnSaveClicked((dataItem as FreeItem).series!!)
        }

        private fun handleSeriesSaveClick(adapter: BannerSeriesAdapterV2, dataItem: Any, v: View?) {
            adapter.listener.onSaveUnSaveClicked(dataItem as Series)
        }

        /**
         * Passes the position and the FreeItem's plan, throwing if the plan is null.
         */
        private fun handlePlanClick(holder: ViewHolder, adapter: BannerSeriesAdapterV2, dataItem: Any, view: View?) {
            adapter.listener.onPlanClicked(
                holder.absoluteAdapterPosition,
                (dataItem as FreeItem).plan!!,
            )
        }

        /**
         * Does the same as handlePlanClick, so the image card and the buy button trigger the same
         * callback.
         */
        private fun handlePlanCardClick(holder: ViewHolder, adapter: BannerSeriesAdapterV2, dataItem: Any, view: View?) {
            adapter.listener.onPlanClicked(
                holder.absoluteAdapterPosition,
                (dataItem as FreeItem).plan!!,
            )
        }
    }
}
