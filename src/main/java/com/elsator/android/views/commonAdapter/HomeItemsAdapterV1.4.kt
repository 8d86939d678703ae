package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemHomeCategoryV3LayoutBinding
import com.elsator.android.databinding.ItemPopularShowLayoutBinding
import com.elsator.android.databinding.ItemSerialisedNewSeriesLayoutBinding
import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class HomeItemsAdapterV1(
    private val context: Context,
    private var elsatorTab: ElsatorTab?
) : RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    // Saved scroll state of each horizontal row, keyed by its layout position
    private val scrollStates: MutableMap<Int, Parcelable> = HashMap()
    private var TOP_10_POSITION = 0

    /**
     * The handler runs on the main looper, so any runnable posted through it touches views on the
     * UI thread.
     */
    open class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        var handler: Handler = Handler(Looper.getMainLooper())

        /**
         * The default does nothing. Subclasses override it to stop their own work when the view
         * leaves the window.
         */
        open fun onViewDetachedFromWindow() {}
    }

    fun setMixedCategories(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemHomeCategoryV3LayoutBinding) {
            // The `!!` throws if mixedItems is null.
            val adapter = HomeMixedCategoryAdapter(context, item.mixedItems!!, object : HomeMixedCategoryAdapter.Listener {
                override fun onItemClick(position: Int, i: Any) {
                    // The row position is read when the tap happens, not at bind time, so a row
                    // that has moved reports where it is now.
                    listener.onItemClick(item, position, holder.absoluteAdapterPosition)
                }
            })
            binding.rcvMixedCategories.layoutManager = WrapContentGridLayoutManager(context, 4)
            // Only decoration 0 is removed before adding, so a rebound grid keeps a single spacing
            // decoration instead of stacking gaps.
            if (binding.rcvMixedCategories.itemDecorationCount > 0) {
                binding.rcvMixedCategories.removeItemDecorationAt(0)
            }
            val spacing = context.resources.getDimensionPixelSize(R.dimen._16sdp)
            binding.rcvMixedCategories.addItemDecoration(GridSpacingItemDecoration(4, spacing, false, "home"))
            binding.rcvMixedCategories.setSource("home_" + elsatorTab?.slug)
            binding.rcvMixedCategories.setSourceSection(item.type)
            binding.rcvMixedCategories.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvMixedCategories.adapter = adapter
            // Saved states are looked up by layout position. With no state, the row scrolls to 0
            // so a recycled view does not keep another row's offset.
            val state = scrollStates[holder.layoutPosition]
            if (state != null) {
                // A state that the new layout manager cannot apply falls back to the start of the
                // row.
                try {
                    binding.rcvMixedCategories.layoutManager?.onRestoreInstanceState(state)
                } catch (e: Exception) {
                    binding.rcvMixedCategories.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvMixedCategories.layoutManager?.scrollToPosition(0)
            }
            binding.rcvMixedCategories.setItemViewedEvents()
        }
    }

    fun setNewSeriesContent(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemSerialisedNewSeriesLayoutBinding) {
            binding.headerRootContainer.tvSeriesCount.text = item.newSeriesCount.toString()
            val adapter = HomeNewSeriesAdapter(context, item.categorySeries!!, object : HomeNewSeriesAdapter.Listener {
                override fun onItemClick(position: Int, i: Any) {
                    if (i is Series) {
                        // Series taps pass -1010 as the extra argument, while popular-show taps
                        // pass -1020.
                        listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                    }
                }

                override fun onPagination(page: Int, itemCount: Int) {}

                override fun onScrollBack(scrolledBack: Boolean) {}
            })
            binding.rcvSerialized.layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvSerialized.adapter = adapter
            val state = scrollStates[holder.layoutPosition]
            if (state != null) {
                try {
                    binding.rcvSerialized.layoutManager?.onRestoreInstanceState(state)
                } catch (e: Exception) {
                    binding.rcvSerialized.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSerialized.layoutManager?.scrollToPosition(0)
            }
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // leaves the old background in place.
            try {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#046272"), Color.parseColor("#0E191F"))
                )
                binding.gradientBackground.background = drawable
            } catch (e: Exception) {
            }
            // If endColor is empty or cannot be parsed, the root keeps whatever background it
            // already had.
            if (CommonUtil.textIsNotEmpty(item.endColor)) {
                try {
                    binding.rootLayout.setBackgroundColor(Color.parseColor(item.endColor))
                } catch (e: Exception) {
                }
            }
            binding.rcvSerialized.setSource("home_" + elsatorTab?.slug)
            binding.rcvSerialized.setSourceSection(item.type + "_" + item.slug)
            binding.rcvSerialized.setSectionIndex(holder.absoluteAdapterPosition)
            // This replaces the single listener set on the row rather than adding one, so
            // rebinding a recycled view leaves exactly one fading listener.
            binding.rcvSerialized.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Fade the header out while the row scrolls sideways
                    val header = binding.headerRootContainer.root
                    val width = header.width
                    if (width > 0) {
                        val offset = recyclerView.computeHorizontalScrollOffset()
                        // Example: with a header 400 px wide, a scroll offset of 100 gives alpha
                        // 0.75, and an offset of 400 or more gives 0. Widths of 0 before layout
                        // are skipped, which avoids dividing by zero.
                        header.alpha = (1f - offset.toFloat() / width).coerceIn(0f, 1f)
                    }
                }
            })
        }
    }

    fun setNewVariantSeries(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemSeriesContainerLayoutBinding) {
            // The section source prefers the topic slug, then the category slug, then the type
            // alone, giving for example "type_slug".
            val sectionSource = if (item.topic != null) {
                item.type + '_' + item.topic?.slug
            } else if (item.category != null) {
                item.type + '_' + item.category?.slug
            } else {
                item.type.toString()
            }
            // FROM_HTML_MODE_COMPACT needs API level 24 or higher.
            binding.tvTitle.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            // A null hasMore counts as false.
            if (item.hasMore == true) {
                binding.ivViewMore.visibility = View.VISIBLE
                binding.ivViewMore.setOnClickListener {
                    listener.onViewMoreClick(item, sectionSource, holder.absoluteAdapterPosition)
                }
                binding.tvTitle.setOnClickListener {
                    listener.onViewMoreClick(item, sectionSource, holder.absoluteAdapterPosition)
                }
            } else {
                binding.ivViewMore.visibility = View.GONE
            }
            binding.tvTitle.tag = item.type
            if (item.type == "top_10_series_v4") {
                // This holds the adapter position of the last bound top_10_series_v4 row and stays
                // 0 until one is bound.
                TOP_10_POSITION = holder.absoluteAdapterPosition
                val adapter = Top10SeriesV2Adapter(context, object : Top10SeriesV2Adapter.Listener {
                    override fun onItemClick(position: Int, i: Any) {
                        if (i is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                        }
                    }

                    override fun onPagination(page: Int, itemCount: Int) {}

                    override fun onScrollBack(scrolledBack: Boolean) {}
                })
                // The cast requires categorySeries to be an ArrayList at runtime.
                adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                val manager = WrapContentLinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                binding.rcvItems.layoutManager = manager
                // Padding is reset along with the old decoration, then the 16sdp left inset is
                // applied on every bind either way.
                if (binding.rcvItems.itemDecorationCount > 0) {
                    binding.rcvItems.removeItemDecorationAt(0)
                    binding.rcvItems.setPadding(0, 0, 0, 0)
                }
                binding.rcvItems.setPadding(context.resources.getDimensionPixelSize(R.dimen._16sdp), 0, 0, 0)
                binding.rcvItems.setSource("home_" + elsatorTab?.slug)
                binding.rcvItems.setSourceSection(sectionSource)
                binding.rcvItems.setSectionIndex(holder.absoluteAdapterPosition)
                binding.rcvItems.adapter = adapter
                binding.rcvItems.setItemViewedEvents()
            } else {
                val adapter = HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onItemClick(position: Int, i: Any) {
                        if (i is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                        }
                    }

                    override fun onPagination(page: Int, itemCount: Int) {}

                    override fun onScrollBack(scrolledBack: Boolean) {}
                })
                adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                binding.rcvItems?.layoutManager =
                    WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rcvItems?.adapter = adapter
                val state = scrollStates[holder.layoutPosition]
                if (state != null) {
                    try {
                        binding.rcvItems.layoutManager?.onRestoreInstanceState(state)
                    } catch (e: Exception) {
                        binding.rcvItems.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    binding.rcvItems.layoutManager?.scrollToPosition(0)
                }
                binding.rcvItems.setSource("home_" + elsatorTab?.slug)
                binding.rcvItems.setSectionIndex(holder.absoluteAdapterPosition)
                binding.rcvItems.setSourceSection(sectionSource)
            }
        }
    }

    fun setPopularShows(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemPopularShowLayoutBinding) {
            binding.tvTitle.text = item.title
            // The `!!` throws if showsList is null.
            val adapter = PopularShowsAdapter(context, item.showsList!!) { _, position ->
                listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1020)
            }
            val manager = WrapContentLinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding.rcvItems.layoutManager = manager
            binding.rcvItems.setSource("home_" + elsatorTab?.slug)
            binding.rcvItems.setSourceSection(item.type)
            binding.rcvItems.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvItems.adapter = adapter
            binding.rcvItems.setItemViewedEvents()
            // Clearing first keeps rebinds from stacking pagination listeners on a recycled view.
            // It also drops any other scroll listener on rcvItems.
            binding.rcvItems.clearOnScrollListeners()
            binding.rcvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Ask for more shows once the last one is on screen
                    if (hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                        // This fires on every scroll callback while the last show stays visible,
                        // so the same item can be passed here many times in a row.
                        listener.onPagination(item)
                    }
                }
            })
        }
    }
}
