/*
 * Feeds a vertical home-style feed where each row is a section, such as a top 10 list, a trending
 * carousel, a show shelf, a chip list or a paged all-series list. Each section is a nested
 * RecyclerView or ViewPager2 inside a holder backed by a view binding. Rows arrive through addData
 * as HomeDataItem objects. Each one's type string picks both the layout inflated in
 * onCreateViewHolder and the set* binder run in onBindViewHolder, and a plain Int 1 is appended as
 * a trailing progress row while more pages exist. Binding the last row asks the Listener for the
 * next page, and section clicks go to the same Listener. updateAllSeries and updateShow send
 * partial refreshes that rely on ALL_SERIES_INDEX and showsMap, both recorded during binding, and
 * onViewRecycled stops carousel auto-advance and resets reused rows.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemSerialisedNewSeriesLayoutBinding
import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import com.elsator.android.databinding.ItemSeriesV4LayoutBinding
import com.elsator.android.databinding.ItemShowSeriesLayoutBinding
import com.elsator.android.databinding.ItemShowTagsLayoutBinding
import com.elsator.android.databinding.ItemShowsLayoutBinding
import com.elsator.android.databinding.ItemTop10SeriesLayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.VisibleStateListener
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import kotlin.jvm.internal.Ref

/**
 * The context is used to build nested adapters and resolve colours and dimensions. When
 * hideCategoryTileIcon is true, the header icon card is hidden in the all-series and programmed
 * rows and the rank icon is dropped from top 10 titles.
 */
class CategoryItemsAdapterV5(
    val context: Context,
    var sourceScreen: String? = null,
    val listener: Listener,
    private val hideCategoryTileIcon: Boolean
) : RecyclerView.Adapter<CategoryItemsAdapterV5.ViewHolder>() {

    /**
     * The TYPE_ strings are matched against HomeDataItem.type, and the ITEM_TYPE_ ints are
     * RecyclerView view types. Two section types share a view type: trending_series_v2 uses the
     * trending layout and top_10_series_horizontal uses the top 10 layout, with the grid or
     * horizontal choice made in setTop10Series.
     */
    companion object {
        const val TYPE_TOP_10_SERIES = "top_10_series"
        const val TYPE_TRENDING_SERIES = "trending_series"
        const val TYPE_NEWS_SERIES = "news_series"
        const val TYPE_NEW_AND_HOT_SERIES = "new_series"
        const val TYPE_ALL_SERIES = "all_series"
        const val TYPE_SHOW_SERIES = "show_series"
        const val TYPE_SHOWS = "shows"
        const val TYPE_TRENDING_SERIES_V2 = "trending_series_v2"
        const val TYPE_PROGRAMMED_SERIES = "programmed_series"
        const val TYPE_SHOW_CHIPS = "chips"
        const val TYPE_TOP_10_SERIES_HORIZONTAL = "top_10_series_horizontal"

        const val ITEM_TYPE_PROGRESS = 1
        const val ITEM_TYPE_TRENDING_SERIES = 2
        const val ITEM_TYPE_TOP_10_SERIES = 3
        const val ITEM_TYPE_NEWS_SERIES = 4
        const val ITEM_TYPE_NEW_AND_HOT_SERIES = 5
        const val ITEM_TYPE_ALL_SERIES = 6
        const val ITEM_TYPE_PROGRAMMED_SERIES = 7
        const val ITEM_TOP_10_SERIES_HORIZONTAL = 8
        const val ITEM_TYPE_SHOW_SERIES = 9
        const val ITEM_TYPE_SHOWS = 10
        const val ITEM_TYPE_SHOW_CHIPS = 11

        /**
         * Binding a row at an adapter position above this value makes onBindViewHolder ask the
         * listener to show the scroll-back control.
         */
        const val SCROLL_BACK_POSITION = 0
    }

    /**
     * Holds one HomeDataItem per section and, while more pages remain, a trailing Int 1 that
     * getItemViewType maps to the progress layout. Any entry that is not a HomeDataItem binds as a
     * progress row.
     */
    val commonItems: ArrayList<Any> = arrayListOf()

    /**
     * Page number passed to listener.onPagination. It starts at 1 and grows by one on each addData
     * call that reports more pages.
     */
    var pageNo = 1
    var hasMore = false
    var nextPageNo: Int? = null
    var playTrailer = false
    /**
     * Saved layout-manager states keyed by row layout position. Each binder restores its nested
     * list from here, or scrolls it to the start when no state is stored or restoring throws.
     */
    val scrollStates = mutableMapOf<Int, Parcelable>()

    var item_count_in_page: Int = 3
    /**
     * Paging state of the all-series row, copied from its HomeDataItem in setAllSeries and from
     * update payloads. While allSeriesHasMore is true, the outer list stops requesting pages.
     */
    var allSeriesPageNo: Int = 1
    var allSeriesHasMore: Boolean = false
    var allSeriesType: String? = null
    var COURSE_POSITION = -1

    /**
     * Maps a show slug to the adapter position of its show_series row; it is filled on bind and
     * read by updateShow.
     */
    var showsMap = HashMap<String?, Int>()
    /**
     * Adapter position of the most recently bound all_series row. updateAllSeries notifies this
     * position, and the payload bind accepts HomeDataItem payloads only there.
     */
    var ALL_SERIES_INDEX = 0

    var isPremiumUser = false
    var showFreeTag = true


    /**
     * Reads the premium flag once at construction from the user stored in shared preferences; a
     * missing user counts as not premium.
     */
    init {
        isPremiumUser = SharedPreferenceManager.getUser()?.isPremium ?: false
        showFreeTag = true

    }

    /**
     * Appends a page of sections, moves the progress marker to the new end, and picks the change
     * notification by comparing the sizes before and after. Example: 5 sections plus the marker
     * make 6 rows; adding 3 sections with hasMore true gives 9 rows, so position 5 (the old
     * marker, now the first new section) is changed and 3 rows are inserted at 6.
     */
    fun addData(items: List<HomeDataItem>, hasMore: Boolean, source: String? = null) {
        val currentCount = itemCount
        // On a list of Any, remove(1) removes the Int marker by value, not the entry at index 1.
        if (commonItems.contains(1)) commonItems.remove(1)
        commonItems.addAll(items)
        this.hasMore = hasMore
        // The marker goes back only when more pages exist, so the last page leaves no progress
        // row.
        if (hasMore) {
            pageNo++
            commonItems.add(1)
        }
        // The list can only shrink when the page is empty and the marker was removed and not
        // re-added, for example 6 rows becoming 5. The old last position is removed and the new
        // last row is refreshed.
        if (currentCount > itemCount) {
            this.hasMore = false
            if (itemCount > 0) notifyItemChanged(itemCount - 1)
            notifyItemRemoved(currentCount - 1)
        } else if (currentCount == itemCount) {
            // Same size means the marker was replaced by exactly one section and no new marker was
            // added, so only the old last position needs a refresh.
            if (currentCount > 0) notifyItemChanged(currentCount - 1)
        } else {
            // On growth, the old last position is refreshed because it may now hold a section
            // instead of the marker, and the extra rows are inserted after it.
            if (currentCount > 0) notifyItemChanged(currentCount - 1)
            notifyItemRangeInserted(
                currentCount, itemCount - currentCount
            )
        }
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Entries that are not HomeDataItem (the Int marker) and section types not listed here all
     * fall back to the progress view type.
     */
    override fun getItemViewType(position: Int): Int {
        if (commonItems[position] is HomeDataItem ) {
            return when ((commonItems[position] as HomeDataItem).type) {
                TYPE_TOP_10_SERIES -> ITEM_TYPE_TOP_10_SERIES
                TYPE_TRENDING_SERIES -> ITEM_TYPE_TRENDING_SERIES
                TYPE_NEWS_SERIES -> ITEM_TYPE_NEWS_SERIES
                TYPE_NEW_AND_HOT_SERIES -> ITEM_TYPE_NEW_AND_HOT_SERIES
                TYPE_ALL_SERIES -> ITEM_TYPE_ALL_SERIES
                TYPE_TRENDING_SERIES_V2 -> ITEM_TYPE_TRENDING_SERIES
                TYPE_SHOW_SERIES -> ITEM_TYPE_SHOW_SERIES
                TYPE_PROGRAMMED_SERIES -> ITEM_TYPE_PROGRAMMED_SERIES
                TYPE_TOP_10_SERIES_HORIZONTAL -> ITEM_TYPE_TOP_10_SERIES
                TYPE_SHOW_CHIPS -> ITEM_TYPE_SHOW_CHIPS
                TYPE_SHOWS -> ITEM_TYPE_SHOWS
                else -> ITEM_TYPE_PROGRESS
            }
        }
        return ITEM_TYPE_PROGRESS
    }

    /**
     * Inflates one binding per view type, parented to the RecyclerView but not attached to it;
     * unknown view types get the progress layout. The binders act only when the holder's binding
     * has the class they expect.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val binding = when (i) {
            ITEM_TYPE_PROGRESS -> ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_NEWS_SERIES -> ItemSeriesContainerLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_TRENDING_SERIES -> ItemSeriesV3LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TOP_10_SERIES_HORIZONTAL, ITEM_TYPE_TOP_10_SERIES -> ItemTop10SeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_ALL_SERIES -> ItemCategorySeriesV2LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_PROGRAMMED_SERIES -> ItemSeriesV4LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_SHOW_SERIES -> ItemShowSeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_NEW_AND_HOT_SERIES -> ItemSerialisedNewSeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )


            ITEM_TYPE_SHOW_CHIPS -> ItemShowTagsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            ITEM_TYPE_SHOWS -> ItemShowsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
        return ViewHolder(
            binding
        )
    }

    /**
     * Binds the vertical all-series section: the header, a HomeCategorySeriesV2Adapter filled with
     * the section's series, and the paging state that outer pagination and the payload refresh
     * depend on. item.type must be non-null or the !! throws.
     */
    fun setAllSeries(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        // Stored so that updateAllSeries can target this row with a partial refresh.
        ALL_SERIES_INDEX = holder.absoluteAdapterPosition
        if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            val binding = (holder.binding as ItemCategorySeriesV2LayoutBinding)
            binding.tvCategoryV2Title.text = item.title

            // If the icon is neither hidden nor supplied, the card keeps the holder's current
            // state; onViewRecycled resets it to visible with the default rank icon.
            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                binding.mCard.visibility = View.GONE
            } else if (item.homeIcon != null) {
                binding.headerCont.setPadding(0, 0, 0, 0)
                binding.mCard.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivCatIcon, item.homeIcon)
            }

            binding.viewAllCont.visibility = View.GONE
            binding.tvCategoryV2Title.text = item.title
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            // A missing next page falls back to 1 and a missing hasMore to false. When
            // allSeriesHasMore is true, onBindViewHolder skips outer pagination.
            allSeriesPageNo = (item.nextPage ?: 1)
            allSeriesHasMore = item.hasMore ?: false
            allSeriesType = item.type ?: ""
            val adapter1 =
                HomeCategorySeriesV2Adapter(
                    context, item.type!!, false, object : HomeCategorySeriesV2Adapter.Listener {
                        // Only clicks are forwarded; the nested adapter's pagination and
                        // scroll-back callbacks do nothing here.
                        override fun onPagination(pageNo: Int, position: Int) {

                        }

                        override fun onScrollBack(isVisible: Boolean) {

                        }

                        override fun onItemClick(position: Int, item1: Any) {
                            // Entries in the nested list that are not Series are ignored. The
                            // outer row position is read at click time, so it reflects any moves
                            // since binding.
                            if (item1 is Series) {
                                listener.onItemClick(item1, position, holder.absoluteAdapterPosition, item.type, null)
                            }
                        }

                    })
            // The cast requires categorySeries to be an ArrayList; a null value or another list
            // type throws here.
            adapter1.addItems(
                (item.categorySeries as ArrayList<Any>),
                item.hasMore ?: false,
                10
            )
            // The screen, section type and row position are set on the nested list before
            // setItemViewedEvents runs at the end of this binder.
            binding.rcvCategorySeriesV2.sourceScreen = sourceScreen
            binding.rcvCategorySeriesV2.sourceSection = item.type
            binding.rcvCategorySeriesV2.sectionIndex = holder.absoluteAdapterPosition
            // Nested scrolling is off so the vertical inner list moves with the outer feed instead
            // of scrolling on its own.
            binding.rcvCategorySeriesV2.isNestedScrollingEnabled = false
            binding.rcvCategorySeriesV2.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rcvCategorySeriesV2.adapter = adapter1
            // The state is keyed by layoutPosition; if a stored state fails to restore, the list
            // falls back to the top.
            scrollStates[holder.layoutPosition]?.let {
                try {
                    binding.rcvCategorySeriesV2.layoutManager?.onRestoreInstanceState(it)
                } catch (e: Exception) {
                    binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
                }
            } ?: run {
                binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
            }
            binding.rcvCategorySeriesV2.setItemViewedEvents()
        }
    }

    /**
     * Binds the horizontal new-series strip: a count header, a HomeNewSeriesAdapter over
     * categorySeries (which must be non-null), a fixed two-colour left-to-right gradient, an
     * optional root colour and a scroll listener built on the binding.
     */
    fun setNewSeriesContent(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemSerialisedNewSeriesLayoutBinding) {
            val binding = (holder.binding as ItemSerialisedNewSeriesLayoutBinding)
            binding.headerRootContainer.tvSeriesCount.text = item.newSeriesCount.toString()
            val adapter =
                HomeNewSeriesAdapter(
                    context, item.categorySeries!!, object : HomeNewSeriesAdapter.Listener {
                        override fun onPagination(pageNo: Int, position: Int) {

                        }

                        override fun onScrollBack(isVisible: Boolean) {

                        }

                        override fun onItemClick(position: Int, item1: Any) {
                            if (item1 is Series) {
                                listener.onItemClick(item1, position, holder.absoluteAdapterPosition, item.type, null)
                            }
                        }

                    })
            binding.rcvSerialized.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvSerialized.adapter = adapter
            scrollStates[holder.layoutPosition]?.let {
                try {
                    binding.rcvSerialized.layoutManager?.onRestoreInstanceState(it)
                } catch (e: Exception) {
                    binding.rcvSerialized.layoutManager?.scrollToPosition(0)
                }
            } ?: run {
                binding.rcvSerialized.layoutManager?.scrollToPosition(0)
            }

            // Color.parseColor throws IllegalArgumentException on a malformed string. Failures are
            // swallowed, and the view keeps its previous background.
            try {
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#046272"), Color.parseColor("#0E191F"))
                )
                binding.gradientBackground.background = gradient
            } catch (e: Exception) {

            }

            // endColor is applied only when it is non-empty; a value that cannot be parsed leaves
            // the root background as it was.
            if (CommonUtil.textIsNotEmpty(item.endColor)) {
                try {
                    binding.rootLayout.setBackgroundColor(Color.parseColor(item.endColor))
                } catch (e: Exception) {

                }
            }


            binding.rcvSerialized.sourceScreen = sourceScreen
            binding.rcvSerialized.sourceSection = item.type
            binding.rcvSerialized.sectionIndex = holder.absoluteAdapterPosition

            binding.rcvSerialized.setOnScrollListener(NewSeriesScrollListener(binding))
        }
    }

    /**
     * Binds a titled horizontal strip whose title is parsed as HTML. When hasMore is true, both
     * the title and the arrow open listener.onViewMoreClick for the section.
     */
    fun setNewVariantSeries(holder: ViewHolder,
                                     item: HomeDataItem) {
        if (holder.binding is ItemSeriesContainerLayoutBinding) {
            val binding = (holder.binding as ItemSeriesContainerLayoutBinding)
            binding.tvTitle.text =
                Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            // A hasMore of null counts as false and hides the arrow.
            if (item.hasMore == true) {
                binding.ivViewMore.visibility =
                    View.VISIBLE
                binding.ivViewMore.setOnClickListener {
                    listener.onViewMoreClick(item, holder.absoluteAdapterPosition)
                }
                binding.tvTitle.setOnClickListener {
                    listener.onViewMoreClick(
                        item,
                        holder.absoluteAdapterPosition
                    )
                }
            } else binding.ivViewMore.visibility = View.GONE
            // The section type is stored as the title view's tag.
            binding.tvTitle.tag = item.type

            val adapter1 =
                HomeSeriesAdapter(
                    context, item.type!!, object : HomeSeriesAdapter.Listener {
                        override fun onPagination(pageNo: Int, position: Int) {

                        }

                        override fun onScrollBack(isVisible: Boolean) {

                        }

                        override fun onItemClick(position: Int, item1: Any) {
                            if (item1 is Series) {
                                listener.onItemClick(item1, position, holder.absoluteAdapterPosition, item.type, null)
                            }
                        }

                    })
            // All series are loaded at once, with false for more pages and the list size as the
            // third argument.
            adapter1.addItems(
                (item.categorySeries as ArrayList<Any>),
                false,
                item.categorySeries?.size ?: 0
            )
            binding.rcvItems?.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvItems?.adapter = adapter1
            scrollStates[holder.layoutPosition]?.let {
                try {
                    binding.rcvItems.layoutManager?.onRestoreInstanceState(it)
                } catch (e: Exception) {
                    binding.rcvItems.layoutManager?.scrollToPosition(0)
                }
            } ?: run {
                binding.rcvItems.layoutManager?.scrollToPosition(0)
            }
            binding.rcvItems.sourceScreen = sourceScreen
            binding.rcvItems.sectionIndex = holder.absoluteAdapterPosition
            binding.rcvItems.sourceSection = item.type

        }
    }

    /**
     * Binds a three-column vertical grid of ProgrammedSeriesAdapter items under a header laid out
     * like the all-series row. Clicks report the section as type and slug joined by an underscore
     * when the item has a slug.
     */
    fun setProgrammedSeries(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemSeriesV4LayoutBinding) {
            val binding = (holder.binding as ItemSeriesV4LayoutBinding)
            binding.tvCategoryV2Title.text = item.title

            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                binding.mCard.visibility = View.GONE
            } else if (item.homeIcon != null) {
                binding.headerCont.setPadding(0, 0, 0, 0)
                binding.mCard.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivCatIcon, item.homeIcon)
            }
            binding.tvCategoryV2Title.text = item.title


            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val adapter1 =
                ProgrammedSeriesAdapter(context,
                    item.categorySeries!!,
                    object : ProgrammedSeriesAdapter.Listener {
                        override fun onPagination(pageNo: Int, position: Int) {

                        }

                        override fun onScrollBack(isVisible: Boolean) {

                        }

                        override fun onItemClick(position: Int, item1: Any) {
                            if (item1 is Series) {
                                // Example: type programmed_series with slug "kids" reports
                                // "programmed_series_kids"; without a slug, the bare type is sent.
                                listener.onItemClick(item1, position, holder.absoluteAdapterPosition, if (item.slug != null) "${item.type}_${item.slug}" else item.type, null)
                            }
                        }

                    })
            val layoutManager = WrapContentGridLayoutManager(context, 3).apply {
                orientation = RecyclerView.VERTICAL
            }
            binding.rcvSeries.layoutManager = layoutManager

            // The old decoration is removed first, so rebinding a reused holder swaps the spacing
            // decoration instead of adding one more on each bind.
            if (binding.rcvSeries.itemDecorationCount > 0) {
                binding.rcvSeries.removeItemDecorationAt(0)
            }

            // Add the new GridSpacingItemDecoration
            binding.rcvSeries.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 3,
                    spacing = context.resources.getDimensionPixelSize(R.dimen._16sdp),
                    includeEdge = false // Set it to true if you want spacing on the edges too
                )
            )


            binding.rcvSeries.sourceScreen = sourceScreen
            binding.rcvSeries.sourceSection = item.type
            binding.rcvSeries.sectionIndex = holder.absoluteAdapterPosition
            // Nested scrolling is off so the grid scrolls with the outer feed.
            binding.rcvSeries.isNestedScrollingEnabled = false
            binding.rcvSeries.adapter = adapter1

            scrollStates[holder.layoutPosition]?.let {
                try {
                    binding.rcvSeries.layoutManager?.onRestoreInstanceState(it)
                } catch (e: Exception) {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }
            } ?: run {
                binding.rcvSeries.layoutManager?.scrollToPosition(0)
            }
            binding.rcvSeries.setItemViewedEvents()

        }
    }

    /**
     * Binds a list of show chips. The list is first cleared of its adapter, layout manager and
     * every decoration, so a reused holder can switch cleanly between the two layouts. showsList
     * must be non-null.
     */
    fun setShowList(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemShowTagsLayoutBinding) {
            val binding = (holder.binding as ItemShowTagsLayoutBinding)
            binding.tvTitle.text = item.title
            binding.tvTitle.visibility = View.GONE
            binding.rcvTags.adapter = null
            binding.rcvTags.layoutManager = null
            while (binding.rcvTags.itemDecorationCount > 0) binding.rcvTags.removeItemDecorationAt(0)


            // Chip clicks go to listener.onShowChipClick with the outer row position read at click
            // time, and with an empty string when the type is null.
            val adapter = ShowTagChipsAdapter(
                context, item.showsList!!, item.enableNewSeriesTag ?: false
            ) { show: Show, position: Int ->
                listener.onShowChipClick(
                    show,
                    position,
                    holder.absoluteAdapterPosition,
                    item.type ?: ""
                )
            }

            // With new-series tags, the chips sit in a two-column grid with 6sdp spacing that
            // includes the edges; otherwise a FlexboxLayoutManager lays them out in flowing rows.
            if (item.enableNewSeriesTag == true) {
                binding.rcvTags.layoutManager = WrapContentGridLayoutManager(context, 2)
                binding.rcvTags.addItemDecoration(
                    GridSpacingItemDecoration(
                        spanCount = 2,
                        spacing = context.resources.getDimensionPixelSize(R.dimen._6sdp),
                        includeEdge = true
                    )
                )
                binding.rcvTags.adapter = adapter
            } else {
                val flexboxLayoutManager = FlexboxLayoutManager(binding.rcvTags.context)
                binding.rcvTags.layoutManager = flexboxLayoutManager
                binding.rcvTags.setHasFixedSize(false)
                binding.rcvTags.adapter = adapter
            }
        }
    }

    /**
     * Binds a show header with a follow button and a horizontal strip of the show's series. It
     * also records the row for the show's slug in showsMap for later follow refreshes.
     */
    fun setShowSeries(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        when {
            holder.binding is ItemShowSeriesLayoutBinding -> {
                // A null show stores a null key, and a later row for the same slug overwrites the
                // stored position.
                showsMap[item.show?.slug] = holder.absoluteAdapterPosition
                val binding = (holder.binding as ItemShowSeriesLayoutBinding)
                binding.tvTitle.text = item.show?.title
                // coolFormat formats the follower count, and a missing count is treated as 0.
                binding.tvNFollowing.text =
                    "${(CommonUtil.coolFormat(
                        (item.show?.nFollowers?.toDouble() ?: 0.0),
                        0
                    ))} following"

                ImageManager.loadImageCircular(binding.ivIcon , item.show?.image)
                if (item.show?.isFollowed == true) {
                    binding.tvFollowing.text = "Following"
                    binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context , R.color.colorAccent))
                    binding.tvFollowing.setTextColor(ContextCompat.getColor(context , R.color.white))
                    binding.ivTick.setImageResource(R.drawable.ic_follow_checked)
                } else {
                    binding.tvFollowing.text = "Follow"
                    binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context , R.color.white))
                    binding.tvFollowing.setTextColor(ContextCompat.getColor(context , R.color.colorAccent))
                    binding.ivTick.setImageResource(R.drawable.ic_follow_plus)
                }
                binding.btnFollow.isEnabled = true
                // The button disables itself on tap, so repeat taps are ignored. item.show must be
                // non-null when tapped, or the !! throws.
                binding.btnFollow.setOnClickListener{
                    binding.btnFollow.isEnabled = false
                    listener.onShowFollowClicked(item.show!!,holder.absoluteAdapterPosition)
                }

                val adapter1 =
                    HomeSeriesAdapter(
                        context, item.type!!, object : HomeSeriesAdapter.Listener {
                            override fun onPagination(pageNo: Int, position: Int) {

                            }

                            override fun onScrollBack(isVisible: Boolean) {

                            }

                            override fun onItemClick(position: Int, item1: Any) {
                                if (item1 is Series) {
                                    // Clicks from this section also pass the show, unlike the
                                    // other sections.
                                    listener.onItemClick(item1, position, holder.absoluteAdapterPosition, item.type, item.show)
                                }
                            }

                        })
                adapter1.addItems(
                    (item.categorySeries as ArrayList<Any>),
                    false,
                    item.categorySeries?.size ?: 0
                )
                binding.rcvSeries.layoutManager =
                    WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.rcvSeries.adapter = adapter1
                scrollStates[holder.layoutPosition]?.let {
                    try {
                        binding.rcvSeries.layoutManager?.onRestoreInstanceState(it)
                    } catch (e: Exception) {
                        binding.rcvSeries.layoutManager?.scrollToPosition(0)
                    }
                } ?: run {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }


                // Padding of 20sdp top and bottom is applied before the colours are parsed, so a
                // bad colour leaves the padding but no gradient; onViewRecycled clears both.
                if (item.startColor != null && item.endColor != null) {
                    binding.topCont.setPadding(0,context.resources.getDimensionPixelSize(R.dimen._20sdp),0,context.resources.getDimensionPixelSize(R.dimen._20sdp))
                    try {
                        val gradient = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor(item.startColor), Color.parseColor(item.endColor))
                        )
                        binding.topCont.background = gradient
                    } catch (e: Exception) {

                    }
                }

                binding.rcvSeries.sourceScreen = sourceScreen
                // The section name joins the type and the show slug, for example show_series_abc
                // for slug "abc".
                binding.rcvSeries.sourceSection = "${item.type}_${item.show?.slug}"
                binding.rcvSeries.sectionIndex = holder.absoluteAdapterPosition
            }
        }
    }

    /**
     * Builds an auto-advancing, looping ViewPager2 of shows. The list is padded with the last show
     * at the front and the first show at the back, so [A, B, C] becomes [C, A, B, C, A] and the
     * pager starts at index 1 (A). showsList must be non-null and non-empty, since slidesList[size
     * - 1] throws on an empty list.
     */
    fun setShows(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemShowsLayoutBinding) {
            val binding = (holder.binding as ItemShowsLayoutBinding)

            // A shared, mutable page index passed to ShowsPageChangeCallback; it starts at 1 to
            // match the first real show.
            val currentPage: Ref.IntRef = Ref.IntRef()
            currentPage.element = 1
            val slidesList: MutableList<Show> = ArrayList<Show>()
            val slidesList2: MutableList<Show> = ArrayList<Show>()
            slidesList.addAll(item.showsList!!)
            slidesList2.addAll(slidesList)
            slidesList2.add(0, slidesList[slidesList.size - 1])
            slidesList2.add(slidesList[0])

			if (item.title.isNullOrBlank()) {
                binding.tvEndlessSectionTitle.visibility = View.GONE
            } else {
				binding.tvEndlessSectionTitle.text = item.title
				binding.tvEndlessSectionTitle.visibility = View.VISIBLE
			}

			// Moves one page forward. It is kept on the holder so onViewRecycled can remove it
			// from holder.handler.
			holder.runnable = Runnable {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
            val currentItemSwipeInterval = 5000
            val pageMarginPx = CommonUtil.dpToPx(20).toFloat()
            // Setting the transformer on each bind replaces the previous one.
            binding.viewPager.setPageTransformer(MarginPageTransformer(pageMarginPx.toInt()))
            binding.viewPager.apply {
                adapter = HomeShowAdapter(context,ArrayList(slidesList2),sourceScreen,item.type,ShowsItemListener(item,this@CategoryItemsAdapterV5,holder))
                // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll
                // removes the edge glow.
                getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            }
            // Any callback registered earlier is removed first, so a reused holder never drives
            // the pager twice.
            holder.pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            holder.pageChangeCallback = null
            // A non-empty list always yields at least 3 pages, so this branch runs for every valid
            // input.
            if (slidesList2.size > 1) {
                binding.viewPager.setCurrentItem(currentPage.element, true)

                // Keeps up to two pages on each side of the current one built, so neighbouring
                // cards are ready during a swipe.
                binding.viewPager.offscreenPageLimit = 2
                binding.viewPager.registerOnPageChangeCallback(
                    ShowsPageChangeCallback(
                        holder,
                        currentItemSwipeInterval,
                        currentPage,
                        binding.viewPager
                    ).also { holder.pageChangeCallback = it }
                )
            } else binding.viewPager.setCurrentItem(0, true)
        }
    }

    /**
     * Binds a top 10 section. For top_10_series, a Top10SeriesAdapter created with "mini" fills a
     * two-column vertical grid; for top_10_series_horizontal, a Top10SeriesHorizontalAdapter fills
     * a single horizontal row.
     */
    fun setTop10Series(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemTop10SeriesLayoutBinding) {
            val binding = (holder.binding as ItemTop10SeriesLayoutBinding)

            // When icons are hidden, the rank drawable and its padding are cleared, so a reused
            // holder does not keep them.
            if(hideCategoryTileIcon){
                binding.tvTop10SeriesTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.tvTop10SeriesTitle.compoundDrawablePadding = 0
            }else {
                binding.tvTop10SeriesTitle.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, R.drawable.ic_top_rank_series),
                    null, null, null
                )
                binding.tvTop10SeriesTitle.compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(R.dimen._8sdp)
            }
            binding.tvTop10SeriesTitle.text = item.title
            // Other types leave the nested list's adapter and layout manager as they were.
            when (item.type) {
                TYPE_TOP_10_SERIES -> {
                    val adapter1 =
                        Top10SeriesAdapter(
                            context,
                            "mini",
                            object : Top10SeriesAdapter.Listener {
                                override fun onItemClick(position: Int, item1: Any) {
                                    if (item1 is Series) {
                                        listener.onItemClick(item1, position, holder.absoluteAdapterPosition, item.type, null)
                                    }
                                }
                                override fun onScrollBack(isVisible: Boolean) { }

                                override fun onPagination(pageNo: Int, position: Int) {

                                }
                            })
                    // categorySeries must be an ArrayList here, or the cast throws.
                    adapter1.addItems(
                        (item.categorySeries as ArrayList<Any>),
                        false,
                        item.categorySeries?.size ?: 0
                    )
                    binding.rcvTop10Series.layoutManager =
                        WrapContentGridLayoutManager(context, 2).apply {
                            orientation = RecyclerView.VERTICAL
                        }
                    binding.rcvTop10Series.adapter = adapter1
                }

                TYPE_TOP_10_SERIES_HORIZONTAL -> {
                    val adapter1 =
                        Top10SeriesHorizontalAdapter(context, object : Top10SeriesHorizontalAdapter.Listener {
                            override fun onPagination(pageNo: Int, position: Int) {

                            }

                            override fun onScrollBack(isVisible: Boolean) {

                            }

                            override fun onItemClick(position: Int, item1: Any) {
                                if (item1 is Series) {
                                    listener.onItemClick(item1, position, holder.absoluteAdapterPosition, item.type, null)
                                }
                            }
                        })
                    adapter1.addItems(
                        (item.categorySeries as ArrayList<Any>),
                        false,
                        item.categorySeries?.size ?: 0
                    )
                    val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    binding.rcvTop10Series.layoutManager = layoutManager
                    binding.rcvTop10Series.adapter = adapter1
                }
            }

            binding.rcvTop10Series.sourceScreen = sourceScreen
            binding.rcvTop10Series.sourceSection = item.type
            binding.rcvTop10Series.sectionIndex = holder.absoluteAdapterPosition
            binding.rcvTop10Series.setItemViewedEvents()

        }
    }

    /**
     * Binds the trending banner carousel: the same padded looping list as setShows, a transformer
     * that scales side pages and pulls them inward so they peek, and a page-change callback held
     * on the holder. categorySeries must be non-null and non-empty.
     */
    fun setTrendingSeries(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemSeriesV3LayoutBinding) {
            // playTrailer belongs to the whole adapter, so the last trending row bound sets it for
            // all rows.
            playTrailer = item.isTrailerAllowed ?: false
            val binding = (holder.binding as ItemSeriesV3LayoutBinding)
            if (!item.title.isNullOrBlank()) {
                binding.tvEndlessSectionTitle.text = item.title
                binding.tvEndlessSectionTitle.visibility = View.VISIBLE
            } else binding.tvEndlessSectionTitle.visibility = View.GONE

            val currentPage: Ref.IntRef = Ref.IntRef()
            // Starts at -1, unlike the shows carousel; the pager's first page is set by the
            // setCurrentItem(1, false) call further down.
            currentPage.element = -1
            val slidesList: MutableList<Series> = ArrayList<Series>()
            val slidesList2: MutableList<Series> = ArrayList<Series>()
            slidesList.addAll(item.categorySeries!!)
            slidesList2.addAll(slidesList)
            slidesList2.add(0, slidesList[slidesList.size - 1])
            slidesList2.add(slidesList[0])
            binding.rootBannerCont.background = null
            holder.runnable = Runnable {
                binding.bannerViewPager.setCurrentItem(
                    binding.bannerViewPager.currentItem + 1,
                    true
                )
            }

            // The shift per unit of page position is the pixel size of 68dp taken twice plus 70dp.
            val pageMarginPx =
                2 * CommonUtil.dpToPx(68).toFloat() + CommonUtil.dpToPx(70)
                    .toFloat()
            // Example: a page at position 0 is scaled to 0.99, at ±1 to 0.85, and at ±0.5 to 0.92.
            // The translation moves each side page back toward the centre by its position times
            // the margin.
            val transformer = ViewPager2.PageTransformer { page: View, position: Float ->
                val offset = position * -pageMarginPx
                // Set Scale factor
                val r = 0.85f
                val s = 0.99f
                page.scaleY = r + ((1 - kotlin.math.abs(position)) * (s - r))
                // In right-to-left layouts the horizontal shift is mirrored; a vertical pager uses
                // translationY instead.
                if (binding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(binding.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) page.translationX =
                        -offset else page.translationX = offset
                } else page.translationY = offset
            }
            binding.bannerViewPager.apply {
                adapter = BannerSeriesAdapterV2(context, ArrayList(), slidesList2, listener = TrendingSeriesListener(binding, this, this@CategoryItemsAdapterV5, holder, item))
                // As in setShows, overscroll glow is turned off on the pager's internal
                // RecyclerView.
                getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            }
            // Removes the callback from an earlier bind of this holder before a new one is
            // registered.
            holder.pageChangeCallback?.let { binding.bannerViewPager.unregisterOnPageChangeCallback(it) }
            holder.pageChangeCallback = null
            if (slidesList2.size >= 3) {
                // With three real series the list holds 5 pages, giving a limit of 2 (at least 1, as ViewPager2 asks).
                binding.bannerViewPager.offscreenPageLimit = maxOf(slidesList2.size - 3, 1)
                // The transformer and callback are installed only for the padded list, which
                // always has at least 3 pages when categorySeries is non-empty.
                binding.bannerViewPager.setPageTransformer(transformer)
                binding.bannerViewPager.registerOnPageChangeCallback(
                    TrendingPageChangeCallback(
                        holder,
                        currentPage,
                        5000,
                        binding.bannerViewPager
                    ).also { holder.pageChangeCallback = it }
                )
            }
            // Jumps without animation to index 1, the first real series. This runs after the
            // callback is registered, so the callback is attached when the move happens.
            if (slidesList2.size >= 3) {
                binding.bannerViewPager.setCurrentItem(1, false)
            }
            binding.bannerViewPager.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the item as a payload to the stored all-series position. The payload bind then appends
     * its series to the existing nested adapter instead of rebuilding the row.
     */
    fun updateAllSeries(item: HomeDataItem) {
        notifyItemChanged(ALL_SERIES_INDEX , item)
    }

    /**
     * Refreshes the follow state of a show row by slug; slugs that have not been bound yet are
     * ignored.
     */
    fun updateShow(show: Show) {
        if(showsMap.containsKey(show.slug)){
            val index = showsMap[show.slug]!!
            notifyItemChanged(index,show)
        }
    }

    /**
     * The full bind dispatches on the section type, with the progress marker binding nothing, and
     * then handles pagination and the scroll-back control for every row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = commonItems[position]) {
            is HomeDataItem -> {
                when (item.type) {
                    TYPE_TRENDING_SERIES_V2 -> setTrendingSeries(holder, item)
                    TYPE_NEW_AND_HOT_SERIES -> setNewSeriesContent(holder,item)
                    TYPE_NEWS_SERIES -> setNewVariantSeries(holder, item)
                    TYPE_TRENDING_SERIES -> setTrendingSeries(holder, item)
                    TYPE_TOP_10_SERIES,TYPE_TOP_10_SERIES_HORIZONTAL -> setTop10Series(holder, item)
                    TYPE_ALL_SERIES -> setAllSeries(holder, item)
                    TYPE_SHOW_SERIES -> setShowSeries(holder, item)
                    TYPE_SHOWS -> setShows(holder, item)
                    TYPE_PROGRAMMED_SERIES -> setProgrammedSeries(holder, item)
                    TYPE_SHOW_CHIPS -> setShowList(holder,item)
                }
            }
        }

        val lastItemsCount = itemCount - item_count_in_page
        // Request the next page once the last item (the progress row) is bound
        if (itemCount - holder.absoluteAdapterPosition == 1) {
            // Example: with 9 rows, binding position 8 triggers this. Nothing is requested while
            // the all-series row still has pages of its own, and the type sent is always an empty
            // string.
            if (hasMore && !allSeriesHasMore) listener.onPagination(
                pageNo,
                ""
            )
        }
        // Binding any row after the first shows the control, and binding row 0 hides it.
        if(position > SCROLL_BACK_POSITION){
            listener.showScrollBack(true)
        } else {
            listener.showScrollBack(false)
        }
    }

    /**
     * The partial bind applies the first payload that matches and then returns. HomeDataItem
     * payloads apply only at ALL_SERIES_INDEX and append series; Show payloads apply only at the
     * row that showsMap gives for the slug. Payloads that match neither case leave the row
     * untouched, and an empty payload list falls back to the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()) {
            for (payload in payloads){
                if(payload is HomeDataItem && ALL_SERIES_INDEX == position){
                    if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
                        val binding = (holder.binding as ItemCategorySeriesV2LayoutBinding)
                        val allSeriesAdapter = binding.rcvCategorySeriesV2.adapter as HomeCategorySeriesV2Adapter
                        // The paging fields are updated from the payload before the items are
                        // appended, so outer pagination sees the new allSeriesHasMore.
                        allSeriesPageNo = (payload.nextPage ?: 1)
                        allSeriesHasMore = payload.hasMore ?: false
                        allSeriesType = payload.type ?: ""
                        allSeriesAdapter.addItems(
                            (payload.categorySeries as ArrayList<Any>),
                            payload.hasMore ?: false,
                            10
                        )
                    }
                    return
                } else if(payload is Show && showsMap.containsKey(payload.slug)){
                    val index = showsMap[payload.slug]
                    // A missing or mismatched position ends the whole payload loop without
                    // touching the row.
                    if(index == null || index != position) return
                    if (holder.binding is ItemShowSeriesLayoutBinding) {
                        if(commonItems[index] is HomeDataItem){
                            val item = commonItems[index] as HomeDataItem
                            // The new show is written back to commonItems, so a later full bind
                            // shows the same follow state.
                            item.show = payload
                            commonItems[index] = item
                            val binding = (holder.binding as ItemShowSeriesLayoutBinding)
                            binding.tvNFollowing.text =
                                "${(CommonUtil.coolFormat(
                                    (item.show?.nFollowers?.toDouble() ?: 0.0),
                                    0
                                ))} following"

                            if (item.show?.isFollowed == true) {
                                binding.tvFollowing.text = "Following"
                                binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                                binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.white))
                                binding.ivTick.setImageResource(R.drawable.ic_follow_checked)
                            } else {
                                binding.tvFollowing.text = "Follow"
                                binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                                binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                                binding.ivTick.setImageResource(R.drawable.ic_follow_plus)
                            }
                            // Re-enables the button that the follow click disabled. The follow
                            // button stays disabled until a Show payload reaches this row or the
                            // row is fully bound again.
                            binding.btnFollow.isEnabled = true
                        }
                    }
                    return
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
    /**
     * The handler is created with the holder, so the branch depends only on runnable. Carousel
     * rows have their pending advance removed, and other rows get their reused views reset.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.handler != null && holder.runnable != null) {
            holder.handler.removeCallbacks(holder.runnable!!)
            // Because runnable is cleared, a second recycle of the same holder before it is bound
            // again goes to the reset branch, which acts only on the two binding types below.
            holder.runnable = null
        } else {
            if(holder.binding is ItemCategorySeriesV2LayoutBinding) {
                val binding = (holder.binding as ItemCategorySeriesV2LayoutBinding)

                // Restores the header to its default state. With icons shown, it puts back the
                // rank icon that setAllSeries keeps when no homeIcon is given.
                if (hideCategoryTileIcon) {
                    binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                    binding.mCard.visibility = View.GONE
                } else {
                    binding.headerCont.setPadding(0, 0, 0, 0)
                    binding.mCard.visibility = View.VISIBLE
                    binding.ivCatIcon.setImageResource(R.drawable.ic_top_rank_series)
                }
                binding.tvCategoryV2Title.setOnClickListener(null)
                // Dropping the nested adapter means the next bind builds a new one.
                binding.rcvCategorySeriesV2.adapter = null
            } else if(holder.binding is ItemShowSeriesLayoutBinding){
                val binding = (holder.binding as ItemShowSeriesLayoutBinding)
                // Clears the gradient and padding set by setShowSeries and resets the button to
                // its unfollowed look, so a row without colours or a follow does not inherit them.
                binding.topCont.setPadding(0, 0, 0, 0)
                binding.topCont.background = null
                binding.tvFollowing.text = "Follow"
                binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                binding.ivTick.setImageResource(R.drawable.ic_follow_plus)
            }
        }
    }

    /**
     * Wraps any ViewBinding; the binders tell the row type by checking the binding's class.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Main-looper handler from which the carousel runnable is removed on recycle.
         */
        var handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
        /**
         * Kept so the next bind of this holder can unregister the callback registered on the
         * previous bind.
         */
        var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    }

    /**
     * Callbacks from every section to the host screen.
     */
    interface Listener {
        /**
         * type is the section type, or the type joined with the slug for programmed rows; show is
         * set only by show_series rows.
         */
        fun onItemClick(item: Series, position: Int , absoluteAdapterPosition : Int, type : String? = null, show: Show? = null)
        fun onShowChipClick(item: Show, position: Int, absoluteAdapterPosition: Int , type : String)
        fun onShowClick(item: Show, position: Int, absoluteAdapterPosition: Int , type : String)
        fun onShowFollowClicked(item: Show, pos: Int)
        fun onPageLoadErrorClick(pageNo: Int)
        fun onViewMoreClick(item: HomeDataItem, position: Int)
        fun showScrollBack(isVisible: Boolean)
        /**
         * This adapter calls it with its pageNo and an empty type.
         */
        fun onPagination(pageNo: Int, type: String)
        fun setVisibleStateListener(listener: VisibleStateListener)
    }
}
