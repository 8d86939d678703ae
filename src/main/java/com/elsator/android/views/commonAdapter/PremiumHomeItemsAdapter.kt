/*
 * Shows a paged premium home feed in a RecyclerView whose backing list mixes PremiumHomeItem rows
 * with Int marker entries for a loading row and a contact row. addData appends a page and swaps
 * the trailing marker, onBindViewHolder asks the Listener for the next page as binding nears the
 * end, and clearData resets the list and page counter. Each series row builds its own horizontal
 * HomeSeriesAdapter on bind and forwards its clicks to the Listener. scrollStates saves a row's
 * horizontal offset when it is recycled and restores it on a later bind at the same layout
 * position.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumHomeItem
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemContactUsBinding
import com.elsator.android.databinding.ItemHomeSeriesLayoutBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.FirebaseRemoteConfigManager

/**
 * Suppresses the lint warning for the full notifyDataSetChanged call made in clearData.
 */
@SuppressLint("NotifyDataSetChanged")
class PremiumHomeItemsAdapter(val context: Context, val listener: Listener) :
    RecyclerView.Adapter<PremiumHomeItemsAdapter.ViewHolder>() {

    /**
     * Holds PremiumHomeItem entries plus Int markers. The ITEM_TYPE_PROGRESS or ITEM_TYPE_WHATSAPP
     * values double as list entries and view types.
     */
    val commonItems = ArrayList<Any>()
    var hasMore: Boolean = false
    /**
     * Starts at 1 and is incremented by each page that reports more, so it holds the page number
     * passed to onPagination.
     */
    var pageNo: Int = 1
    /**
     * Sets how far from the end of the list a bound row must be to trigger the next page request.
     */
    var item_count_in_page = 5
    /**
     * Keyed by holder layout position rather than by item.
     */
    val scrollStates = mutableMapOf<Int, Parcelable?>()

    fun addData(items: ArrayList<PremiumHomeItem>, hasMore: Boolean) {
        val oldItemCount = itemCount
        // The loading marker is removed by value, not index, so the new page lands where the old
        // trailing loader sat.
        if (commonItems.contains(ITEM_TYPE_PROGRESS)) {
            commonItems.remove(ITEM_TYPE_PROGRESS)
        }
        commonItems.addAll(items)

        this.hasMore = hasMore
        if (hasMore) {
            this.pageNo++
            commonItems.add(ITEM_TYPE_PROGRESS)
        } else
            commonItems.add(ITEM_TYPE_WHATSAPP)

        // Only one marker is removed and one is always added, so the list never shrinks here.
        // Equal counts mean an empty page replaced the loader with the contact marker.
        if (oldItemCount > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(oldItemCount)
        } else if (oldItemCount == itemCount) {
            // With an empty page, the last slot changed from loader to contact marker and is only
            // rebound.
            notifyItemChanged(oldItemCount - 1)
        } else {
            // The old last slot, formerly the loader, now holds the first new item. For example,
            // [A,B,loader] plus C,D with more pages gives [A,B,C,D,loader]. That rebinds index 2
            // and inserts 2 rows at index 3.
            if (oldItemCount > 0) notifyItemChanged(oldItemCount - 1)
            notifyItemRangeInserted(oldItemCount, itemCount - oldItemCount)
        }
    }

    /**
     * scrollStates is left untouched here.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is PremiumHomeItem) {
            // An item with a null or empty seriesList gets the loading view. setSeriesVideos then
            // skips it because its binding is not the series layout.
            if ((commonItems[position] as PremiumHomeItem).seriesList?.isNotEmpty() == true) {
                ITEM_TYPE_CATEGORY_SERIES
            } else {
                ITEM_TYPE_PROGRESS
            }
        } else if (commonItems[position] is Int) {
            // Only marker 3, which equals ITEM_TYPE_WHATSAPP, yields the contact view. Every other
            // Int falls back to the loading view.
            return if (commonItems[position] == 3) {
                3
            } else {
                ITEM_TYPE_PROGRESS
            }
        } else {
            ITEM_TYPE_PROGRESS
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            when (viewType) {
                ITEM_TYPE_CATEGORY_SERIES -> {
                    ItemHomeSeriesLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
                3 -> {
                    ItemContactUsBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                }
                else -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        )
    }

    /**
     * Both actions pass the current text of the input field, possibly null, to the Listener. The
     * email line is an HTML-formatted string filled with the remote config value for
     * premium_support_mail.
     */
    fun setContactUs(holder: ViewHolder) {
        if (holder.binding is ItemContactUsBinding) {
            holder.binding.apply {
                sendMessage.setOnClickListener {
                    listener.onWhatsappFeedback(text = input.text?.toString())
                }
                tvEmailUs.text = HtmlCompat.fromHtml(
                    String.format(
                        context.getString(R.string.or_just_email_us_at),
                        FirebaseRemoteConfigManager.getString("premium_support_mail")
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                tvEmailUs.setOnClickListener {
                    listener.onEmailFeedback(text = input.text?.toString())
                }
            }
        }
    }

    /**
     * Runs on every bind, so each bind replaces the nested adapter and layout manager. Outer
     * positions come from absoluteAdapterPosition at click time, not at bind time.
     */
    fun setSeriesVideos(holder: ViewHolder, item: PremiumHomeItem) {
        if (holder.binding is ItemHomeSeriesLayoutBinding) {
            holder.binding.apply {

                tvSeriesTitle.text = item.title
                tvSeriesTitle.setOnClickListener {
                }
                // The header click reports the outer position as both position and
                // absolutePosition with extra -1008. Series clicks report the inner position with
                // extra -1010.
                tvSeeMore.setOnClickListener {
                    listener.onItemClick(
                        item = item,
                        position = holder.absoluteAdapterPosition,
                        absolutePosition = holder.absoluteAdapterPosition,
                        extra = -1008
                    )
                }
                if (item.hasMore) {
                    tvSeeMore.visibility = View.VISIBLE
                } else {
                    tvSeeMore.visibility = View.GONE
                }

                val adapter: PagedAdapter =
                    HomeSeriesAdapter(
                        context,
                        item.type ?: "",
                        object : HomeSeriesAdapter.Listener {
                            override fun onItemClick(position: Int, element: Any) {
                                // Clicks on elements other than Series are ignored.
                                if (element is Series)
                                    listener.onItemClick(
                                        item = item,
                                        position = position,
                                        absolutePosition = holder.absoluteAdapterPosition,
                                        extra = -1010
                                    )
                            }

                            override fun onPagination(pageNo: Int, sourcePosition: Int) {
                            }

                            override fun onScrollBack(showScrollBack: Boolean) {

                            }
                        }
                    )

                // The unchecked cast is only reached for rows with a non-empty seriesList, since
                // other rows never get this binding.
                adapter.addItems(
                    item.seriesList as ArrayList<Any>,
                    false,
                    item.seriesList?.size ?: 0
                )


                rcvSeries.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rcvSeries.setSourceScreen("premium_screen")
                rcvSeries.setSourceSection(item.category?.slug ?: "")
                rcvSeries.adapter = adapter
                rcvSeries.setItemViewedEvents()

                val position = holder.layoutPosition
                val state = scrollStates[position]
                // Restoring a saved state that does not fit the new list falls back to the start.
                // A missing state also resets to 0, so a reused holder does not keep another row's
                // offset.
                if (state != null) {
                    try {
                        rcvSeries.layoutManager?.onRestoreInstanceState(state)
                    } catch (e: Exception) {
                        rcvSeries.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    rcvSeries.layoutManager?.scrollToPosition(0)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val element = commonItems[position]) {
            is PremiumHomeItem -> {
                setSeriesVideos(
                    holder = holder,
                    item = element
                )
            }

            is Int -> {
                if (element == 3) {
                    setContactUs(holder = holder)
                }
            }
        }

        // Next page is requested when the item item_count_in_page from the end is bound
        val checkPosition: Int =
            if (itemCount - item_count_in_page < 0) itemCount - 1 else itemCount - item_count_in_page
        if (holder.absoluteAdapterPosition == checkPosition && hasMore) {
            listener.onPagination(pageNo, holder.absoluteAdapterPosition)
        }
        // SCROLL_BACK_POSITION is 0, so binding any row other than the first reports true.
        if (position > SCROLL_BACK_POSITION) listener.showScrollBack(true)
        else listener.showScrollBack(false)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.binding is ItemHomeSeriesLayoutBinding) {
            // The saved state is read back by setSeriesVideos when a holder is next bound at this
            // layout position.
            scrollStates[holder.layoutPosition] =
                holder.binding.rcvSeries.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * extra defaults to null, and this adapter passes -1008 for a row header click and -1010 for a
     * series click.
     */
    interface Listener {
        fun onItemClick(item: Any, position: Int, absolutePosition: Int, extra: Any? = null)
        fun onWhatsappFeedback(text: String?)
        fun onEmailFeedback(text: String?)
        fun showScrollBack(showScrollBack: Boolean)
        fun onPagination(pageNo: Int, sourcePosition: Int)
    }

    /**
     * Wraps any of the three bindings, and binders check the binding type before touching views.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val SCROLL_BACK_POSITION = 0
        const val TYPE_CATEGORY_SERIES = "category_series"
        const val TYPE_WHATSAPP = "whatsapp"
        const val ITEM_TYPE_CATEGORY_SERIES = 1
        const val ITEM_TYPE_PROGRESS = 2
        const val ITEM_TYPE_WHATSAPP = 3
    }
}
