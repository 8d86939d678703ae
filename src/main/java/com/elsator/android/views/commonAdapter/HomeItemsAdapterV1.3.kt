package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemCategoryFeedbackBinding
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemContinueLearningV2LayoutBinding
import com.elsator.android.databinding.ItemHomeExploreCategoryBinding
import com.elsator.android.databinding.ItemHomeSeriesV4LayoutBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.VisibleStateListener
import com.elsator.android.utils.WrapContentLinearLayoutManager
import kotlin.jvm.internal.Ref

class HomeItemsAdapterV1(
    val context: Context,
    val hideCategoryTileIcon: Boolean,
    // Store category item scroll states
    private val scrollStates: MutableMap<Int, Parcelable?>
) :
    RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    companion object {
        const val EXTRA_ACTION_SERIES_CARD = -1010
    }

    private var rewardsCount: String? = null
    private var elsatorTab: ElsatorTab? = null
    private val isLiveNowViewed = false
    private var isInternational = false
    var FREE_SERIES_POSITION: Int = 0
    var SAVE_UNSAVE_CLICKED_POS = 0




    open class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun onViewDetachedFromWindow() {}
        var handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
    }

    fun setCategorySeriesV2(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemCategorySeriesV2LayoutBinding) return

        val binding: ItemCategorySeriesV2LayoutBinding = holder.binding

        binding.tvCategoryV2Title.text = item.title

        if (hideCategoryTileIcon) {
            binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
            binding.mCard.visibility = View.GONE
        } else {
            item.homeIcon?.let {
                binding.headerCont.setPadding(0, 0, 0, 0)
                binding.mCard.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivCatIcon, it)
            }
        }

        if (item.hasMore == true) {
            binding.tvCategoryV2Title.setOnClickListener(
                ContinueWatchingClickListener(
                    this,
                    item,
                    holder,
                    1
                )
            )
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_view_all_v2,
                0
            )
        } else
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        val categoryAdapters = HomeCategorySeriesV2Adapter(
            context,
            item.type!!,
            item.horizontalScroll ?: false,
            object : HomeCategorySeriesV2Adapter.Listener {
                override fun onScrollBack(isBack: Boolean) {
                }

                override fun onPagination(pageNo: Int, type: Int) {
                }

                override fun onItemClick(extra: Int, item1: Any) {
                    when (item1) {
                        is Series -> {
                            listener.onItemClick(
                                item,
                                extra,
                                holder.absoluteAdapterPosition,
                                EXTRA_ACTION_SERIES_CARD
                            )
                        }
                    }
                }

            })

        categoryAdapters.addItems(
            item.categorySeries as ArrayList<Any>,
            false,
            count = item.categorySeries?.size ?: 0
        )

        binding.rcvCategorySeriesV2.sourceScreen =
            "home_${elsatorTab?.slug}"

        binding.rcvCategorySeriesV2.setSectionIndex(holder.absoluteAdapterPosition)
        var sourceSection = "${item.type}_${item.title}"
        item.category?.slug?.let {
            sourceSection = "${item.type}_${item.category?.slug}"
        } ?: run {
            item.group?.slug?.let {
                sourceSection = "${item.type}_${item.group?.slug}"
            }
        }
        binding.rcvCategorySeriesV2.setSourceSection(sourceSection)


        if (item.horizontalScroll == true) {
            binding.rcvCategorySeriesV2.layoutManager =
                WrapContentLinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

        } else {
            binding.rcvCategorySeriesV2.layoutManager =
                WrapContentLinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
        }

        binding.rcvCategorySeriesV2.adapter = categoryAdapters

        // Restore scroll state if exists
        val position = holder.layoutPosition
        val scrollState = scrollStates[position]
        (if (scrollState != null) {
            try {
                binding.rcvCategorySeriesV2.layoutManager?.onRestoreInstanceState(scrollState)
            } catch (e: Exception) {
                binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
            }
        } else {
            binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
        })

        binding.rcvCategorySeriesV2.setItemViewedEvents()
    }

    fun setContinueLearningV2(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemContinueLearningV2LayoutBinding) return
        val binding: ItemContinueLearningV2LayoutBinding = holder.binding


        val categoryAdapters = HomeSeriesAdapter(
            context,
            item.type!!,
            object : HomeSeriesAdapter.Listener{
                override fun onItemClick(extra: Int, item1: Any) {
                    when (item1) {
                        is Series -> {
                            listener.onItemClick(
                                item,
                                extra,
                                holder.absoluteAdapterPosition,
                                EXTRA_ACTION_SERIES_CARD
                            )
                        }
                    }
                }

                override fun onPagination(pageNo: Int, type: Int) {
                }

                override fun onScrollBack(isBack: Boolean) {
                }

            })

        categoryAdapters.addItems(
            item.categorySeries as ArrayList<Any>,
            false,
            count = item.categorySeries?.size ?: 0
        )

        binding.rcvContinueLearning?.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvContinueLearning?.adapter = categoryAdapters

        // Restore scroll state if exists
        val position = holder.layoutPosition
        val scrollState = scrollStates[position]
        (if (scrollState != null) {
            try {
                binding.rcvContinueLearning.layoutManager?.onRestoreInstanceState(scrollState)
            } catch (e: Exception) {
                binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
            }
        } else {
            binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
        })

        binding.rcvContinueLearning.sourceScreen =
            "home_${elsatorTab?.slug}"
        binding.rcvContinueLearning.setSourceSection(item.type.toString())
        binding.rcvContinueLearning.setSectionIndex(holder.absoluteAdapterPosition)

       binding.rcvContinueLearning.setOnScrollListener(ContinueLearningScrollListener(binding))
    }

    fun setExploreCategory(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemHomeExploreCategoryBinding) return
        val binding: ItemHomeExploreCategoryBinding = holder.binding

        binding.tvExploreTitle.text = item.title
        ImageManager.loadImage(binding.ivExplore, item.image)

    }

    fun setFeedback(holder: ViewHolder, dataItem: HomeDataItem) {
        if (holder.binding !is ItemCategoryFeedbackBinding) return
        val binding: ItemCategoryFeedbackBinding = holder.binding

        binding.tvTitle.text = dataItem.title
        binding.tvDesc.text = dataItem.subTitle
        binding.btnSubmit.text = dataItem.cta
        binding.etInput.setOnClickListener(
            HomeItemClickListener(
                this,
                dataItem,
                4
            )
        )
    }

    fun setFreeSeriesV2(holder: ViewHolder, item: HomeDataItem) {
        FREE_SERIES_POSITION = holder.absoluteAdapterPosition
        Log.d("freeSeriesPos","----------")
        if (holder.binding !is ItemHomeSeriesV4LayoutBinding) return
        val binding: ItemHomeSeriesV4LayoutBinding = holder.binding

        val pos = Ref.IntRef()

        val freeItemsList = ArrayList<FreeItem>()
        val actualList = ArrayList<FreeItem>()

        freeItemsList.addAll(item.freeItemsList!!)
        actualList.addAll(freeItemsList)

        // Prepend a copy of the last item
        actualList.add(0, freeItemsList[freeItemsList.size - 1])

        // Append a copy of the first item
        actualList.add(freeItemsList[0])
        holder.runnable = androidx.constraintlayout.helper.widget.a_2(binding, 28)
        val transformer = BannerPageTransformer(binding, 1)

        binding.bannerViewPager.apply {
            adapter = BannerSeriesAdapterV2(context = context, freeItemsList = actualList, categorySeries = arrayListOf(), freeSource = "home_${elsatorTab?.slug}", type = item.type, listener = object : BannerSeriesAdapterV2.Listener{
                override fun playNextTrailer() {

                }

                override fun onPagination(pageNo: Int, type: Int) {
                }

                override fun setVisibleStateListener(callback: VisibleStateListener) {
                }

                override fun onScrollBack(isBack: Boolean) {
                }

                override fun onPlanClicked(position: Int, plan: PremiumItemPlan) {
                    listener.onPlanClicked(item, plan)
                }

                override fun onSaveUnSaveClicked(dataItem: Series) {
                    SAVE_UNSAVE_CLICKED_POS = FREE_SERIES_POSITION
                    listener.onSaveUnSaveClicked(series = dataItem, dataItem = item)
                }

                override fun onItemClick(extra: Int, item1: Any) {
                    when (item1) {
                        is Series -> {
                            for (i in item.freeItemsList!!.indices) {
                                if (item1.slug == item.freeItemsList?.get(i)?.series?.slug || item1.id == item.freeItemsList?.get(i)?.series?.id) {
                                    listener.onItemClick(
                                        item,
                                        i,
                                        holder.absoluteAdapterPosition,
                                        EXTRA_ACTION_SERIES_CARD
                                    )
                                    break
                                }
                            }
                        }
                    }
                }

            })
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }

        if(actualList.size >= 3) {
            binding.bannerViewPager.apply {
                offscreenPageLimit = actualList.size - 3
                setPageTransformer(transformer)
                registerOnPageChangeCallback(
                    FreeSeriesPageChangeListener(
                        holder,
                        5000,
                        pos, binding.bannerViewPager
                    )
                )
            }
        }

        binding.bannerViewPager.setCurrentItem(1, true)

        if(item.plan!=null){

            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "${"home_${elsatorTab?.slug}"}_cta")
                .addProperty("source_screen", "home_${elsatorTab?.slug}")
                .addProperty("source_section", item.type)
                .addProperty("coupon_code", item.plan?.appliedCouponCode)
                .addProperty("plan_id", item.plan?.id)
                .send()

            binding.buyNowBtn.setOnClickListener(
                ContinueWatchingClickListener(
                    this,
                    item,
                    holder,
                    3
                )
            )
            binding.buyNowBtn.visibility = View.VISIBLE
            binding.tvCtaTitle.text = item.plan?.homeCta?.title
            binding.tvCtaSubTitle.text = item.plan?.homeCta?.durationText
            binding.tvSubs.text = item.plan?.homeCta?.subscribeText
        }
    }

}
