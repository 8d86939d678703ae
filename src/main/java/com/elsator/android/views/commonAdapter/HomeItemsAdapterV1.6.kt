package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemShowsLayoutBinding
import com.elsator.android.databinding.ItemSubscribeAgainBinding
import com.elsator.android.databinding.ItemTop10SeriesLayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import kotlin.jvm.internal.Ref

/**
 * Binds home sections held in commonItems. It keeps the positions of specific sections so the
 * update methods can refresh a single row instead of the whole list.
 */
class HomeItemsAdapterV1(
    private val context: Context,
    private val hideCategoryTileIcon: Boolean,
    val listener: Listener
) :
    RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    private var elsatorTab: ElsatorTab? = null

    private val commonItems: ArrayList<Any> = ArrayList()
    private var QUIZ_POSITION: Int = 0
    /**
     * A value of -1 means no row has been recorded, and the update methods check for it before
     * indexing.
     */
    private var SAVE_UNSAVE_CLICKED_POS: Int = -1
    private var SERIES_POSITION: Int = -1
    private var COURSE_POSITION: Int = -1
    private var TOP_10_POSITION: Int = -1
    private var COURSE_SEEK_POS: Int = -1

    /**
     * Maps a show slug to the adapter position used when notifying changes for that show.
     */
    private var showsMap = HashMap<String, Int>()

    open class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        // The main looper makes the auto-scroll runnable change views on the UI thread.
        var handler: Handler = Handler(Looper.getMainLooper())

        // Default no-op, which subclasses can override to react when their view leaves the window.
        open fun onViewDetachedFromWindow() {}
    }

    interface Listener {
        fun onItemClick(`object`: Any?, position: Int, viewId: Int)
        fun onItemClick(`object`: Any?, parentPosition: Int, childPosition: Int, viewId: Int)
        fun onItemClick(`object`: Any?, position: Int, viewId: Int, title: String?)
        fun onPagination(p: Int)
        fun onSubscribeClick(p: Int)
    }

    fun setShows(holder: ViewHolder, item: HomeDataItem) {
        Log.d("freeSeriesPos", "----------")
        if (holder.binding is ItemShowsLayoutBinding) {
            val binding: ItemShowsLayoutBinding = holder.binding as ItemShowsLayoutBinding

            // Holds the last selected page. The scroll-state callback reads it to decide whether
            // an end jump is needed.
            val intRef = Ref.IntRef()
            intRef.element = 1

            val showsList = ArrayList<Show>()
            val showsList2 = ArrayList<Show>()

            showsList.addAll(item.showsList!!)
            showsList2.addAll(showsList)

            // The last and first shows are copied to both ends so the pager can loop
            showsList2.add(0, showsList[showsList.size - 1])
            showsList2.add(showsList[0])

            if (!item.title.isNullOrBlank()) {
                binding.tvEndlessSectionTitle.text = item.title
                binding.tvEndlessSectionTitle.visibility = View.VISIBLE
            } else {
                binding.tvEndlessSectionTitle.visibility = View.GONE
            }

            // Moves the pager on to the next page
            holder.runnable = Runnable {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }

            val transformer = MarginPageTransformer(CommonUtil.dpToPx(20))

            binding.viewPager.setPageTransformer(transformer)
            val viewPager = binding.viewPager
            val autoScrollDelay = 5000
            val pagerAdapter =
                HomeShowAdapter(
                    viewPager.context,
                    showsList2,
                    "home_" + elsatorTab?.slug,
                    item.type,
                    object : HomeShowAdapter.Listener {
                        override fun onItemClick(position: Int, show: Any) {
                            // The pager's child position and this row's current adapter position
                            // are passed together with viewId -1010, the same value the top 10
                            // rows send.
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }
                )
            binding.viewPager.adapter = pagerAdapter

            if (showsList2.size > 1) {
                // Starting at 1 shows the first real show rather than its copy at index 0.
                binding.viewPager.setCurrentItem(intRef.element, true)
                binding.viewPager.offscreenPageLimit = 2
                binding.viewPager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrollStateChanged(state: Int) {
                            // Waiting for the idle state lets the swipe animation finish first.
                            // The jump is then made without animation, so the swap to the matching
                            // real page stays invisible. With 5 pages, landing on 0 jumps to 3 and
                            // landing on 4 jumps to 1.
                            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                val itemCount = viewPager.adapter?.itemCount ?: 0
                                // Jumps from a copied end page to the matching real page
                                if (intRef.element == 0) {
                                    viewPager.setCurrentItem(itemCount - 2, false)
                                } else if (intRef.element == itemCount - 1) {
                                    viewPager.setCurrentItem(1, false)
                                }
                            }
                        }

                        // Every selection restarts the 5 second countdown, including the silent
                        // end jumps. Clearing all pending posts first keeps at most one
                        // auto-advance queued, so a manual swipe resets the timer.
                        override fun onPageSelected(position: Int) {
                            intRef.element = position
                            holder.runnable?.let {
                                holder.handler.removeCallbacksAndMessages(null)
                                holder.handler.postDelayed(it, autoScrollDelay.toLong())
                            }
                        }
                    }
                )
            } else {
                binding.viewPager.setCurrentItem(0, true)
            }
        }
    }

    fun setSubscriptionRenewal(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSubscribeAgainBinding) {
            val binding: ItemSubscribeAgainBinding = holder.binding as ItemSubscribeAgainBinding

            binding.tvTitle.text = item.title ?: ""
            binding.tvOff.text = "${item.discountPercentage}%\nOFF"
            binding.tvOnly.text = "₹${item.discountedPrice}"

            ImageManager.loadImage(binding.ivBg, item.renewalBackgroundImage)
            ImageManager.loadImage(binding.ivRightImage, item.renewalOfferImage)

            binding.updateNowBtn.text = item.cta

            binding.parentMatCard.setOnClickListener {
                // The index is looked up at click time, so it follows later list changes. It is -1
                // if the item is no longer in commonItems.
                listener.onSubscribeClick(commonItems.indexOf(item))
            }

            binding.updateNowBtn.setOnClickListener {
                listener.onSubscribeClick(commonItems.indexOf(item))
            }
        }
    }

    fun setTop10SeriesV3Adapter(holder: ViewHolder, item: HomeDataItem) {
        TOP_10_POSITION = holder.absoluteAdapterPosition
        if (holder.binding is ItemTop10SeriesLayoutBinding) {
            val binding: ItemTop10SeriesLayoutBinding =
                holder.binding as ItemTop10SeriesLayoutBinding
            binding.tvTop10SeriesTitle.text = item.title

            if (hideCategoryTileIcon) {
                binding.tvTop10SeriesTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.tvTop10SeriesTitle.compoundDrawablePadding = 0
            } else {
                binding.tvTop10SeriesTitle.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        context,
                        com.elsator.android.R.drawable.ic_top_rank_series
                    ),
                    null, null, null
                )
                binding.tvTop10SeriesTitle.compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(com.elsator.android.R.dimen._8sdp)
            }

            when (item.type) {
                "top_10_series" -> {
                    val adapter =
                        Top10SeriesAdapter(context, "mini", object : Top10SeriesAdapter.Listener {
                            override fun onScrollBack(scrollToTop: Boolean) {
                            }

                            override fun onItemClick(position: Int, clickedItem: Any) {
                                // Only Series clicks are forwarded. Other item types are ignored.
                                if (clickedItem is Series) {
                                    listener.onItemClick(
                                        item,
                                        position,
                                        holder.absoluteAdapterPosition,
                                        -1010
                                    )
                                }
                            }

                            override fun onPagination(p: Int, value: Int) {
                            }
                        })
                    // The cast needs categorySeries to be non-null, because the target type is not
                    // nullable.
                    adapter.addItems(
                        item.categorySeries as ArrayList<Any>,
                        false,
                        item.categorySeries?.size ?: 0
                    )

                    val layoutManager =
                        WrapContentGridLayoutManager(context, 2)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    binding.rcvTop10Series.layoutManager = layoutManager
                    binding.rcvTop10Series.adapter = adapter
                }

                "top_10_series_horizontal" -> {
                    val adapter = Top10SeriesHorizontalAdapter(
                        context,
                        object : Top10SeriesHorizontalAdapter.Listener {
                            override fun onScrollBack(scrollToTop: Boolean) {
                            }

                            override fun onItemClick(position: Int, clickedItem: Any) {
                                if (clickedItem is Series) {
                                    listener.onItemClick(
                                        item,
                                        position,
                                        holder.absoluteAdapterPosition,
                                        -1010
                                    )
                                }
                            }

                            override fun onPagination(p: Int, value: Int) {
                            }
                        })

                    adapter.addItems(
                        item.categorySeries as ArrayList<Any>,
                        false,
                        item.categorySeries?.size ?: 0
                    )

                    val layoutManager =
                        WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    binding.rcvTop10Series.layoutManager = layoutManager
                    binding.rcvTop10Series.adapter = adapter
                }
            }

            binding.rcvTop10Series.setData("home_" + elsatorTab?.slug)
            binding.rcvTop10Series.sourceSection = item.type
            binding.rcvTop10Series.sectionIndex = holder.absoluteAdapterPosition
            binding.rcvTop10Series.setItemViewedEvents()
        }
    }

    fun updateContinueLearning(series: Series) {
        Log.d("updateHomeItems", "------")
        for (i in 0 until commonItems.size) {
            val `object` = commonItems[i]
            if (`object` is HomeDataItem) {
                val item: HomeDataItem = `object`

                if (item.type?.equals(13) == true) {
                    var alreadyAdded = false
                    // An existing series is updated in place, keeping its position. An unseen
                    // series is inserted at index 0 so it appears first. The outer loop stops
                    // after the first matching row.
                    for (ser in item.categorySeries!!) {
                        if (ser.id == series.id) {
                            alreadyAdded = true
                            ser.uri = series.uri
                            ser.unitIndex = series.unitIndex
                            notifyItemChanged(i)
                            break
                        }
                    }

                    if (!alreadyAdded) {
                        item.categorySeries?.add(0, series)
                        notifyItemChanged(i)
                    }
                    break
                }
            }
        }
    }

    fun updateCourse(course: Course) {
        // The range check skips the update while no course row has been recorded, since the
        // position defaults to -1.
        if (COURSE_POSITION >= 0 && COURSE_POSITION < commonItems.size) {
            val `object` = commonItems[COURSE_POSITION]
            if (`object` is HomeDataItem) {
                val item: HomeDataItem = `object`
                if (item.coursesList?.isNotEmpty() == true) {
                    // Courses are matched by slug, and COURSE_SEEK_POS keeps the index of the
                    // replaced one. The row is redrawn even when no slug matches.
                    for (a in item.coursesList!!.indices) {
                        if (item.coursesList!![a].slug == course.slug) {
                            item.coursesList!![a] = course
                            COURSE_SEEK_POS = a
                            break
                        }
                    }
                    notifyItemChanged(COURSE_POSITION)
                } else if (item.course != null) {
                    // A single course is replaced only when its slug matches, and only then is the
                    // row redrawn.
                    if (item.course?.slug == course.slug) {
                        item.course = course
                        notifyItemChanged(COURSE_POSITION)
                    }
                }
            }
        }
    }

    fun updatePremiumSeries(series: Series) {
        if (SERIES_POSITION >= 0 && SERIES_POSITION < commonItems.size) {
            val `object` = commonItems[SERIES_POSITION]
            if (`object` is HomeDataItem) {
                val homeItem: HomeDataItem = `object`
                if (homeItem.bannerList?.isNotEmpty() == true) {
                    // Every banner with the same id is dropped and the series is appended last,
                    // marked completed. For example, banners [A, B, C] with series B become [A, C,
                    // B]. The passed series object is itself changed.
                    val list = ArrayList<Series>()
                    for (bannerSeries in homeItem.bannerList!!) {
                        if (bannerSeries.id != series.id) {
                            list.add(bannerSeries)
                        }
                    }
                    series.completed = true
                    list.add(series)

                    homeItem.bannerList = list
                    notifyItemChanged(SERIES_POSITION)
                }
            }
        }
    }


    fun updateQuiz(quizBanner: QuizBanner) {
        // There is no bounds or type check here, so the row at QUIZ_POSITION must be a
        // HomeDataItem. QUIZ_POSITION starts at 0. The banner is replaced only when the row
        // already has one.
        val `object` = commonItems[QUIZ_POSITION]
        var item: HomeDataItem = `object` as HomeDataItem
        if (item.quizBanner != null) {
            item.quizBanner = quizBanner
            notifyItemChanged(QUIZ_POSITION)
        }
    }

    fun updateSaveUnSave(series: Series) {
        // Only the first non-empty list is searched, in the order bannerList, categorySeries,
        // freeItemsList. Every entry with a matching id is updated, since the loops do not stop at
        // the first match.
        if (SAVE_UNSAVE_CLICKED_POS >= 0 && SAVE_UNSAVE_CLICKED_POS < commonItems.size) {
            val `object` = commonItems[SAVE_UNSAVE_CLICKED_POS]
            if (`object` is HomeDataItem) {
                val item: HomeDataItem = `object`
                if (item.bannerList?.isNotEmpty() == true) {
                    for (a in item.bannerList!!.indices) {
                        if (item.bannerList!!.get(a).id == series.id) {
                            item.bannerList!!.get(a).isSaved = series.isSaved
                        }
                    }
                    notifyItemChanged(SAVE_UNSAVE_CLICKED_POS)
                } else if (item.categorySeries?.isNotEmpty() == true) {
                    for (a in item.categorySeries!!.indices) {
                        if (item.categorySeries!!.get(a).id == series.id) {
                            item.categorySeries!!.get(a).isSaved = series.isSaved
                        }
                    }
                    notifyItemChanged(SAVE_UNSAVE_CLICKED_POS)
                } else if (item.freeItemsList?.isNotEmpty() == true) {
                    for (a in item.freeItemsList!!.indices) {
                        if (item.freeItemsList!!.get(a).series?.id == series.id) {
                            item.freeItemsList!!.get(a).series?.isSaved = series.isSaved
                        }
                    }
                    notifyItemChanged(SAVE_UNSAVE_CLICKED_POS)
                }

            }
        }
    }

    fun updateShow(show: Show) {
        if (showsMap.containsKey(show.slug)) {
            // The show is sent as a payload so the bound holder can apply a partial update. Slugs
            // absent from showsMap are ignored.
            notifyItemChanged(showsMap[show.slug]!!, show)
        }
    }
}
