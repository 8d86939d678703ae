/*
 * Shows a home list of either free items or series, using a series card or a free-plan card for
 * each entry. The constructor fills the inherited items list. getItemViewType maps each entry to a
 * view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it and
 * sends taps to the ItemClickListener. onViewRecycled resets the series card views that binding
 * only turns on, so a reused holder does not show the previous item's state.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemFreePlanBinding
import app.viewbinding.SeriesItemBinding4

class HomeItemsAdapter(
    private val context: Context,
    private val freeItems: List<FreeItem>,
    private val seriesItems: List<Series>,
    val listener: ItemClickListener
) : PagedAdapter() {

    /**
     * Only one source is used, and free items take precedence. For example, 3 free items and 5
     * series give 3 rows, while 0 free items and 5 series give 5 rows.
     */
    init {
        if (freeItems.isNotEmpty())
            items.addAll(freeItems)
        else if (seriesItems.isNotEmpty())
            items.addAll(seriesItems)
    }

    class ItemViewHolder(binding: ViewBinding) : PagedAdapter.BindingViewHolder(binding)

    /**
     * Receives taps on series cards and plan cards, and also extends the paging callback that
     * PagedAdapter uses.
     */
    interface ItemClickListener : PagedAdapter.PagingCallback {
        fun onSeriesClicked(series: Series)
        fun onPlanClicked(plan: PremiumItemPlan)
    }

    // Provide the total number of items
    override fun getItemCount(): Int = items.size

    /**
     * Only a FreeItem whose type is "plan" gets 9, the plan layout. Every other entry gets 1,
     * including Series and FreeItems of type "series", and onCreateViewHolder handles 1 in its
     * else branch with the series card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is FreeItem -> {
                if (item.type == "plan")
                    9
                else
                    1
            }

            else -> 1
        }
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun requestPage(pageNo: Int, limit: Int) {
    }

    /**
     * Each branch checks the binding type before it touches any views. If the binding does not
     * match, the row gets no field binding and only the shared bindItem call.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val vh = holder as ItemViewHolder

        when (val item = items[position]) {
            // handle free item
            is FreeItem -> {
                when (item.type) {
                    "series" -> {

                        val binding = vh.binding
                        // A FreeItem of type "series" reuses the series card and reads every field
                        // through its nullable series. If that series is null, the title is empty
                        // and the author label is hidden.
                        if (binding is SeriesItemBinding4) with(binding) {
                            val ivSave = this.ivSave
                            val tvNew = this.tvNew
                            val author = this.tvAuthor

                            // ivPremium is only ever made visible here and never hidden during
                            // binding. onViewRecycled hides it, so an unlocked item in a reused
                            // holder does not keep the lock badge.
                            ivSave.visibility = View.GONE
                            if (item.series?.isLocked == true)
                                ivPremium.visibility = View.VISIBLE

                            ivSave.setOnClickListener {
                                item.series?.let { series -> listener.onSeriesClicked(series) }
                            }
                            tvNew.visibility = View.GONE
                            if (item.series?.isNew == true)
                                tvNew.visibility = View.VISIBLE

                            clickView.setOnClickListener {
                                // absoluteAdapterPosition is NO_POSITION when the holder is no
                                // longer tied to an adapter row, for example while it is being
                                // removed, so clicks at that point are dropped.
                                if (vh.absoluteAdapterPosition != RecyclerView.NO_POSITION)
                                    item.series?.let { series -> listener.onSeriesClicked(series) }
                            }
                            tvTitle.text = item.series?.actualImageTitle
                            item.series?.creatorColor?.let {
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse. The catch leaves the author label's background as
                                // it was instead of failing the whole bind.
                                try {
                                    author.setBackgroundColor(
                                        Color.parseColor((item as FreeItem).series!!.creatorColor!!)
                                    )
                                } catch (e: Exception) {
                                    // invalid color values are ignored
                                }
                            }

                            if (item.series?.creator != null) {
                                author.visibility = View.VISIBLE
                                author.text = item.series!!.creator?.run { name }
                            } else
                                author.visibility = View.GONE

                            ImageLoader.loadWithPlaceholder(ivImage, item.series?.image)

                            // Calling bindItem here and returning keeps the shared bindItem call
                            // at the end from running a second time for this row.
                            bindItem(vh, position)
                            return
                        }
                    }

                    "plan" -> {

                        val binding = vh.binding
                        if (binding is ItemFreePlanBinding) with(binding) {
                            val tvAmount = this.tvAmount
                            val buyNow = this.buyNow

                            tvAmount.text = context.getString(
                                R.string.amount1,
                                item.plan?.discountedPrice?.toString()
                            )
                            tvTitle.text = item.plan?.title
                            buyNow.text = item.plan?.cta
                            // The discount icon is only loaded when present, and ivDisc is cleared
                            // otherwise.
                            if (item.plan?.icBumperDiscount != null)
                                ImageLoader.loadWithPlaceholder(ivDisc, item.plan?.icBumperDiscount)
                            else
                                ivDisc.setImageDrawable(null)

                            // The card and the buy button both report the same plan behind the
                            // same position check.
                            imgCard.setOnClickListener {
                                if (vh.absoluteAdapterPosition != RecyclerView.NO_POSITION)
                                    item.plan?.let { plan -> listener.onPlanClicked(plan) }
                            }

                            buyNow.setOnClickListener {
                                if (vh.absoluteAdapterPosition != RecyclerView.NO_POSITION)
                                    item.plan?.let { plan -> listener.onPlanClicked(plan) }
                            }
                        }
                    }
                }
            }
            // handle series item
            is Series -> {
                val binding = vh.binding
                // The rules match the FreeItem series branch, but a Series is read directly, so
                // parseColor receives creatorColor through it.
                if (binding is SeriesItemBinding4) with(binding) {
                    val ivSave = this.ivSave
                    val tvNew = this.tvNew
                    val author = this.tvAuthor

                    ivSave.visibility = View.GONE
                    if (item.isLocked)
                        ivPremium.visibility = View.VISIBLE

                    ivSave.setOnClickListener { listener.onSeriesClicked(item) }
                    tvNew.visibility = View.GONE
                    if (item.isNew)
                        tvNew.visibility = View.VISIBLE

                    clickView.setOnClickListener {
                        if (vh.absoluteAdapterPosition != RecyclerView.NO_POSITION)
                            listener.onSeriesClicked(item)
                    }
                    tvTitle.text = item.actualImageTitle
                    item.creatorColor?.let {
                        try {
                            author.setBackgroundColor(Color.parseColor(it))
                        } catch (e: Exception) {
                            // invalid color values are ignored
                        }
                    }

                    if (item.creator != null) {
                        author.visibility = View.VISIBLE
                        author.text = item.creator?.run { name }
                    } else
                        author.visibility = View.GONE

                    ImageLoader.loadWithPlaceholder(ivImage, item.image)
                }
            }

        }
        // This runs for plan items, Series items, FreeItems whose type is neither "series" nor
        // "plan", and rows whose binding did not match. It hands the holder and position to the
        // inherited bindItem.
        bindItem(vh, position)
    }

    /**
     * View type 9 inflates the plan layout against parent without attaching it, because
     * RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            0 ->
                ItemViewHolder(
                    SeriesItemBinding4.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )

            9 ->
                ItemViewHolder(
                    ItemFreePlanBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_free_plan, parent, false)
                    )
                )

            else -> ItemViewHolder(
                SeriesItemBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    /**
     * Only series cards are reset. The image goes back to the placeholder and the author and
     * premium views are hidden, because binding can leave them showing the previous item's values.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val vh = holder as ItemViewHolder
        if (vh.binding is SeriesItemBinding4)
            with(vh.binding) {
                ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                tvAuthor.visibility = View.GONE
                ivPremium.visibility = View.GONE
            }
    }

}
