package com.elsator.android.views.commonAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.viewbinding.HomeSeriesBannerBinding
import app.home.listeners.HomeItemClickHandler
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemHomeSeriesLayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The home tab's feed: one row per [HomeDataItem] section (its title, and its series in a
 * horizontal list), paged by the fragment through [addData] and [hasMore]. Taps, paging and row
 * views go to [clickHandler].
 */
class CommonSeriesAdapter(
    val context: FragmentActivity,
    val user: User?,
    val clickHandler: HomeItemClickHandler,
    val lifecycleOwner: LifecycleOwner,
    val showPremiumIcon: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var config: Config? = null
    val items = ArrayList<HomeDataItem>()
    /** Size of the last page handed to [addData]. */
    var totalCount = 0
    var hasMore = false
    /** The last page requested; page 1 is requested by the fragment itself. */
    var pageNo = 1
    private var loading = false
    private val viewedRows = HashSet<Int>()
    /** The row pick a save toggle (HomeSeriesClickListener) starts from, and the one before it. */
    var selection: Any? = null
    var previousSelection: Any? = null

    val sourceScreen: String
        get() = "home_${clickHandler.fragment.tab?.slug}"

    /** What the home feed reports to its host. */
    interface ItemClickListener {
        /** A series of a section: [value] is its index in the section, [position] the section's. */
        fun <T> onItemClick(item: T, value: Int, position: Int, clickType: Int = 0, extra: Int = 0)
        fun onCategoryClicked(item: Category, s: String, section_index: Int)
        fun onCourseClicked(course: Course, item: HomeDataItem, sectionIndex: Int)
        /** Asks for page [sectionIndex] of the feed. */
        fun onSectionTabChanged(sectionIndex: Int)
        fun onPremiumPlanClicked(item: HomeDataItem, plan: PremiumItemPlan)
        fun onPlayAllClicked(item: Show, ofType: Series, s: String)
        fun onSaveToggled(dataItem: Series, item: HomeDataItem)
        fun onRenewalClicked(item: HomeDataItem)
        fun onTopicClicked(item: Topic, s: String, section_index: Int)
        fun onViewAllEpisodesClicked(item: HomeDataItem, section_index: Int)
        fun onBuyClicked(item: HomeDataItem)
        fun onSeriesRowViewed(rowType: String, seriesIds: List<Series>)
        fun setProgressVisible(show: Boolean)
    }

    /** A row whose list can page on by itself while [autoScrollEnabled] is set. */
    open class AutoScrollViewHolder(
        binding: ViewBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val list: RecyclerView?
    ) : app.adapters.AutoScrollViewHolder(binding) {
        var autoScrollJob: Job? = null

        fun startAutoScroll() {
            autoScrollJob?.cancel()
            val recyclerView = list ?: return
            autoScrollJob = lifecycleOwner.lifecycleScope.launch {
                while (isActive && autoScrollEnabled) {
                    delay(3000)
                    val lm = recyclerView.layoutManager as? LinearLayoutManager ?: break
                    val count = recyclerView.adapter?.itemCount ?: 0
                    if (count == 0) break
                    val next = (lm.findFirstCompletelyVisibleItemPosition() + 1) % count
                    recyclerView.smoothScrollToPosition(next)
                }
            }
        }

        override fun stopAutoScroll() {
            autoScrollJob?.cancel()
        }
    }

    /** A row's auto-scroll was switched (AnimationEndListener): a row that scrolls itself starts, any other stops. */
    fun onAutoScrollToggled(holder: app.adapters.AutoScrollViewHolder) {
        if (holder.autoScrollEnabled && holder is AutoScrollViewHolder) holder.startAutoScroll() else holder.stopAutoScroll()
    }

    /**
     * A banner carousel row: [currentIndex] is the page shown (CarouselPageChangeListener keeps it),
     * and while the row's owner is resumed the pager moves on every [intervalMillis] (autoScroll).
     */
    inner class CarouselState(val binding: HomeSeriesBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        var currentIndex = 0
        val intervalMillis = 3000L
        val lifecycleOwner: LifecycleOwner get() = this@CommonSeriesAdapter.lifecycleOwner
        val sourceScreen: String get() = this@CommonSeriesAdapter.sourceScreen
        private var job: Job? = null

        fun pauseJob() { job?.cancel() }

        fun resumeJob() {
            job?.cancel()
            job = lifecycleOwner.lifecycleScope.launch { autoScroll(this@CarouselState) }
        }

        fun cancelJob() {
            job?.cancel()
            job = null
        }
    }

    class SectionViewHolder(override val binding: ItemHomeSeriesLayoutBinding, lifecycleOwner: LifecycleOwner) :
        AutoScrollViewHolder(binding, lifecycleOwner, binding.rcvSeries)

    fun addData(list: List<HomeDataItem>, hasMore: Boolean) {
        loading = false
        clickHandler.setProgressVisible(false)
        this.hasMore = hasMore
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun reset() {
        items.clear()
        viewedRows.clear()
        pageNo = 1
        totalCount = 0
        hasMore = false
        loading = false
        notifyDataSetChanged()
    }

    /** The first section that has series to show, or -1. */
    fun firstContentPosition(): Int = items.indexOfFirst { !it.categorySeries.isNullOrEmpty() }

    /** Redraws the sections that hold [series] (e.g. after its saved flag changed). */
    fun refreshItem(series: Series) {
        items.forEachIndexed { index, item ->
            if (item.categorySeries?.any { it.id == series.id } == true) notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHomeSeriesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.rcvSeries.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        return SectionViewHolder(binding, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as SectionViewHolder).binding
        binding.tvSeriesTitle.text = item.title
        binding.tvSeriesTitle.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSeeMore.visibility = View.GONE
        val series = item.categorySeries.orEmpty()
        val seriesAdapter = SeriesAdapter3(context, item.type ?: "", SeriesClickForwarder(this, item, holder))
        seriesAdapter.addItems(series, false, series.size)
        binding.rcvSeries.adapter = seriesAdapter
        if (series.isNotEmpty() && viewedRows.add(position)) {
            clickHandler.onSeriesRowViewed(item.type ?: "", series)
        }
        // The last section asks for the next page while the server says there is more.
        if (position == items.size - 1 && hasMore && !loading) {
            loading = true
            pageNo++
            clickHandler.onSectionTabChanged(pageNo)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? AutoScrollViewHolder)?.stopAutoScroll()
        super.onViewRecycled(holder)
    }
}
