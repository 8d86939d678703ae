/*
 * Drives the Today screen's vertical list. Each TodayItem becomes one of three rows, chosen by its
 * type string: a titled horizontal strip of series, an explore card or a premium card. The series
 * row hosts its own TodaySeriesAdapter, which is rebuilt on every full bind, and its clicks come
 * back through Listener with both the inner and the outer position. Binding the series row records
 * its position in SERIES_POSITION. updateSeries later notifies that position with a Series
 * payload, which the payload bind hands on to the nested adapter. addData appends pages and
 * advances pageNo, and clearData resets both.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.TodayItem

import kotlinx.android.extensions.LayoutContainer
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.elsator.android.views.widgets.CustomRecyclerView

// The views of item_today_series_layout, item_today_explore and item_today_premium, looked up in
// the row's view (the layouts' synthetic accessors before; tvDesc is in both explore and premium).
private val View.tvTodaySeriesTitle get() = findViewById<AppCompatTextView>(R.id.tvTodaySeriesTitle)
private val View.rcvSeries get() = findViewById<CustomRecyclerView>(R.id.rcvSeries)
private val View.tvTitle get() = findViewById<AppCompatTextView>(R.id.tvTitle)
private val View.tvDesc get() = findViewById<AppCompatTextView>(R.id.tvDesc)
private val View.btnCta get() = findViewById<MaterialButton>(R.id.btnCta)
private val View.tvPremiumTitle get() = findViewById<AppCompatTextView>(R.id.tvPremiumTitle)
private val View.btnPremiumCta get() = findViewById<MaterialButton>(R.id.btnPremiumCta)

/**
 * context is used both to inflate rows and to build the nested adapters; listener receives the
 * clicks from all three row kinds.
 */
class TodayItemsAdapter(val context: Context, val listener: Listener): RecyclerView.Adapter<TodayItemsAdapter.ViewHolder>() {

    interface Listener{
        fun onItemClick(item: Any, position: Int, absolutePosition: Int)
        fun onExploreClick()
        fun omPremiumClick()
    }

    // Outer position of the last bound series row, written in the full bind. updateSeries targets
    // it, so it stays 0 until a series row has been bound.
    var SERIES_POSITION = 0

    var hasMore: Boolean = false
    // Mixed list. Only TodayItem entries get content bound; any other entry gets the series layout
    // with nothing filled in.
    val commonItems = ArrayList<Any>()

    // Starts at 1, goes up once for each addData call that reports more pages, and returns to 1 in
    // clearData.
    var pageNo: Int = 1
    var item_count_in_page = 5
    companion object{
        const val SCROLL_BACK_POSITION = 0
        const val ITEM_TYPE_SERIES = 1
        const val ITEM_TYPE_EXPLORE = 2
        const val ITEM_TYPE_PREMIUM = 3

        const val TYPE_SERIES = "recommended_series"
        const val TYPE_EXPLORE = "explore_more"
        const val TYPE_PREMIUM = "premium_promotion"
    }

    /*adapter scroll states*/
    val scrollStates = mutableMapOf<Int, Parcelable?>()

    class ViewHolder(override val containerView: View)
            : RecyclerView.ViewHolder(containerView), LayoutContainer

    fun addData(items: ArrayList<TodayItem>, hasMore: Boolean){
        // The count is taken before appending, so the inserted range starts where the old list
        // ended: with 3 rows and 2 new items, the range is position 3, count 2.
        var msgCount = itemCount
        commonItems.addAll(items)
        this.hasMore = hasMore
        if(hasMore)
            pageNo++
        if (msgCount > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(msgCount)
        } else
            notifyItemRangeInserted(msgCount, itemCount - msgCount)
    }

    fun clearData(){
        // Every row goes, so a full refresh is sent, and hasMore is dropped along with pageNo.
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null or unknown type string, and any entry that is not a TodayItem, falls back to the
        // series layout, so only these three view types reach onCreateViewHolder from here.
        return if (commonItems[position] is TodayItem){
            val item = (commonItems[position] as TodayItem)
            when {
                item.type == TYPE_PREMIUM -> ITEM_TYPE_PREMIUM
                item.type == TYPE_EXPLORE -> ITEM_TYPE_EXPLORE
                item.type == TYPE_SERIES -> ITEM_TYPE_SERIES
                else -> ITEM_TYPE_SERIES
            }
        }else{
            ITEM_TYPE_SERIES
        }
    }

    fun updateSeries(series: Series){
        // The Series is sent as a payload so that the payload overload of onBindViewHolder can
        // apply it to the nested list.
        notifyItemChanged(SERIES_POSITION, series)
    }

    fun setSeriesVideos(holder: ViewHolder, item: TodayItem){
        holder.containerView.tvTodaySeriesTitle?.text = item.title
        val type = item.type ?: ""
        // A new nested adapter is made on each bind. Its click callback ignores entries that are
        // not Series and reports the outer TodayItem, the inner position and this holder's
        // absolute position at the moment of the click.
        val adapter = TodaySeriesAdapter(context, type, object: TodaySeriesAdapter.Listener{
            override fun onItemClick(position: Int, series: Any) {
                if (series is Series){
                    listener.onItemClick(item, position, holder.absoluteAdapterPosition)
                }
            }

            override fun onPagination(pageNo: Int, item_count_in_page: Int) {

            }

            override fun onScrollBack(hasMore: Boolean) {

            }

        }, false )
        // seriesList must be non-null here, since both the cast and the !! throw on null; its size
        // is passed as the third argument.
        adapter.addItems(item.seriesList as ArrayList<Any>, false , item.seriesList?.size!!)

        // The layout manager and adapter are set before the source section, source screen and
        // viewed-event calls on CustomRecyclerView.
        holder.containerView.rcvSeries?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.containerView.rcvSeries?.adapter = adapter
        holder.containerView.rcvSeries?.setSourceSection(item.type)
        holder.containerView.rcvSeries?.setSourceScreen("today")
        holder.containerView.rcvSeries?.setItemViewedEvents()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when(viewType){
            ITEM_TYPE_SERIES->{
                LayoutInflater.from(context).inflate(R.layout.item_today_series_layout, parent, false)
            }
            ITEM_TYPE_EXPLORE->{
                LayoutInflater.from(context).inflate(R.layout.item_today_explore, parent, false)
            }
            ITEM_TYPE_PREMIUM->{
                LayoutInflater.from(context).inflate(R.layout.item_today_premium, parent, false)
            }
            else ->{
                // Any view type other than the three constants inflates item_progress.
                LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
            }
        }

        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Only the first decoration is removed, and only when this row has a nested list that has
        // at least one decoration.
        if (holder.containerView.rcvSeries?.itemDecorationCount?:0 > 0) {
            holder.containerView.rcvSeries?.removeItemDecorationAt(0)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The base implementation calls the two-argument bind, so the row is fully rebound, with a
        // fresh nested adapter, before any payload is applied.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()){
            payloads.forEach {
                if (it is Series){
                    // A Series payload is acted on only at the recorded series row; the nested
                    // adapter returns the index to scroll to.
                    if (SERIES_POSITION == position){
                        val adapter = holder.containerView.rcvSeries?.adapter
                        if (adapter is TodaySeriesAdapter){
                            val index = adapter.updateSeries(it)
                            holder.containerView.rcvSeries?.scrollToPosition(index)
                        }
                    }
                }
            }
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (commonItems[position] is TodayItem){

            val item = (commonItems[position] as TodayItem)
            when {
                item.type == TYPE_SERIES -> {
                    // Recorded on each series bind so that updateSeries can later notify this row.
                    SERIES_POSITION = position
                    setSeriesVideos(holder, item)
                }
                item.type == TYPE_EXPLORE -> {
                    // These views are read without null checks, so explore rows rely on their
                    // layout having tvTitle, tvDesc and btnCta; null texts show as empty.
                    holder.containerView.tvTitle.text = item.title?:""
                    holder.containerView.tvDesc.text = item.description?:""
                    holder.containerView.btnCta.text = item.cta?:""
                    // Set on every bind, replacing any listener left over from an earlier use of
                    // the row.
                    holder.containerView.btnCta.setOnClickListener {
                        listener.onExploreClick()
                    }
                }
                item.type == TYPE_PREMIUM -> {
                    holder.containerView.tvPremiumTitle.text = item.title?:""
                    holder.containerView.btnPremiumCta.text = item.cta?:""
                    holder.containerView.btnPremiumCta.setOnClickListener {
                        listener.omPremiumClick()
                    }
                }
            }
        }
    }

}
