package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemHomeReferNEarnBinding
import com.elsator.android.databinding.ItemHomeRenewalBinding
import com.elsator.android.databinding.ItemHomeSearchBinding
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding
import com.elsator.android.databinding.ItemSeriesV4LayoutBinding
import com.elsator.android.databinding.ItemShowSeriesV1LayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

/*
 * Binds the home screen item view holders (programmed series, refer and earn,
 * renewal, search, serialized content, show series and top series) to their data.
 */
class HomeItemsAdapterV1(private val context: Context, private var elsatorTab: ElsatorTab?, hideCategoryTileIcon: Boolean = false,
                         private val scrollStates: MutableMap<Int, Parcelable>,
                         private var showsMap: HashMap<String?, Int>) :
    RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    private val hideCategoryTileIcon: Boolean

    init {
        this.hideCategoryTileIcon = hideCategoryTileIcon
    }

    /**
     * Each holder gets its own main-looper handler, so any runnable it posts touches views on the
     * UI thread; subclasses may override onViewDetachedFromWindow.
     */
    open class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        var handler: Handler = Handler(Looper.getMainLooper())
        open fun onViewDetachedFromWindow() {}
    }

    /**
     * Binds only an ItemSeriesV4LayoutBinding holder; any other binding is left untouched. Lays
     * the series out as a three-column grid.
     */
    fun setProgrammedSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesV4LayoutBinding) {
            val binding: ItemSeriesV4LayoutBinding = holder.binding
            binding.tvCategoryV2Title.text = item.title
            // Hiding the icon card removes its space, so a 4sdp top padding keeps the title off
            // the row's top edge.
            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                binding.mCard.visibility = View.GONE
            } else {
                if (item.homeIcon != null) {
                    binding.headerCont.setPadding(0, 0, 0, 0)
                    binding.mCard.visibility = View.VISIBLE
                    ImageManager.loadImage(binding.ivCatIcon, item.homeIcon)
                }
            }
            binding.tvCategoryV2Title.text = item.title
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // categorySeries must be non-null here; the `!!` throws otherwise.
            val adapter = ProgrammedSeriesAdapter(context, item.categorySeries!!, object : ProgrammedSeriesAdapter.Listener {
                    override fun onPagination(category: Int, offset: Int) {}

                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            // absoluteAdapterPosition is read at click time, so it reflects the
                            // row's current position, not the one at bind time.
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                        }
                    }

                    override fun onScrollBack(isScrolling: Boolean) {}
                })

            val manager = WrapContentGridLayoutManager(context, 3)
            manager.orientation = RecyclerView.VERTICAL
            binding.rcvSeries.layoutManager = manager
            binding.rcvSeries.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    context.resources.getDimensionPixelSize(R.dimen._4sdp),
                    false
                )
            )
            // String concatenation turns a null tab or slug into "home_null"; with slug "learn"
            // this gives "home_learn".
            binding.rcvSeries.elsatorTab = "home_" + elsatorTab?.slug
            // toString() yields "null" when type is null, unlike setShowTopSeries, which passes
            // type as is.
            binding.rcvSeries.sourceSection = item.type.toString()
            binding.rcvSeries.sectionIndex = holder.absoluteAdapterPosition
            // The grid is laid out inside the outer vertical list, so it must not scroll on its
            // own.
            binding.rcvSeries.isNestedScrollingEnabled = false
            binding.rcvSeries.adapter = adapter

            // Saved scroll states are keyed by layout position, so a state saved by a different
            // row may land here; any restore exception falls back to the first item instead of
            // failing the bind.
            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvSeries.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }
            } else {
                // With no saved state the nested list starts at its first item rather than
                // wherever this recycled holder was left.
                binding.rcvSeries.layoutManager?.scrollToPosition(0)
            }
            // Called only after the tab, section, index and adapter are set on the list.
            binding.rcvSeries.setItemViewedEvents()
        }
    }

    fun setReferAndEarn(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeReferNEarnBinding) {
            val binding: ItemHomeReferNEarnBinding = holder.binding as ItemHomeReferNEarnBinding
            binding.imageCard.setOnClickListener(HomeItemClickListener(this, item, 5))
            ImageManager.loadImage(binding.ivImage, item.image)
        }
    }

    fun setRenewalStrip(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeRenewalBinding) {
            val binding: ItemHomeRenewalBinding = holder.binding as ItemHomeRenewalBinding
            // Null fields become empty text so a recycled holder never shows the previous row's
            // values.
            binding.tvTitle.text = item.title ?: ""
            binding.tvDays.text = item.subTitle?:""
            binding.tvTitle2.text = item.priceText ?: ""
            binding.tvAmount.text = item.amount ?: ""
            binding.rootContainer.setOnClickListener(HomeItemClickListener(this, item, 1))
        }
    }

    fun setSearchItem(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeSearchBinding) {
            val binding: ItemHomeSearchBinding = holder.binding
            binding.tvTitle.text = item.title ?: ""
            binding.tvSearch.text = item.subTitle ?: ""
            binding.rootContainer.setOnClickListener(
                HomeItemClickListener(
                    this,
                    item,
                    0
                )
            )
        }
    }

    fun setSerializedContent(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSerialisedContentLayoutBinding) {
            val binding: ItemSerialisedContentLayoutBinding = holder.binding
            binding.headerRootContainer.tvSerializedTitle.text = item.title
            binding.headerRootContainer.tvSerializedDescription.text = item.description
            val adapter = HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onPagination(category: Int, offset: Int) {}

                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isScrolling: Boolean) {}
                })
            // categorySeries must be an ArrayList; the cast fails otherwise.
            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size?:0)
            binding.rcvSerialized.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvSerialized.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvSerialized.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvSerialized.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSerialized.layoutManager?.scrollToPosition(0)
            }

            // Color.parseColor throws on a null or malformed string; both colors must parse,
            // otherwise the gradient is skipped and the old background stays.
            try {
                val gradient: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor(item.startColor), Color.parseColor(item.endColor))
                )
                binding.gradientBackground.background = gradient
            } catch (e: Exception) {
            }

            // The root takes the gradient's end color, so the area outside the gradient matches
            // its right edge, e.g. endColor "#1A2B3C".
            if(CommonUtil.textIsNotEmpty(item.endColor))
                try{
                    binding.rootLayout.setBackgroundColor(Color.parseColor(item.endColor))
                }catch (e: Exception){}

            binding.rcvSerialized?.elsatorTab = "home_" + elsatorTab?.slug

            // With type "serialized" and slug "abc" this gives "serialized_abc"; a null part
            // appears as "null".
            binding.rcvSerialized.sourceSection = item.type + "_" + item.slug
            binding.rcvSerialized.sectionIndex = holder.absoluteAdapterPosition

            // setOnScrollListener replaces the previous listener instead of adding one, so
            // rebinding does not pile up scroll listeners.
            binding.rcvSerialized.setOnScrollListener(SerializedContentScrollListener(binding))
        }
    }

    fun setShowSeriesV1(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemShowSeriesV1LayoutBinding) {

            // Records the row position per show slug, overwriting on every rebind; a null slug is
            // a valid HashMap key, so all shows without a slug share one entry.
            showsMap[item.show?.slug] = holder.absoluteAdapterPosition

            val binding: ItemShowSeriesV1LayoutBinding = holder.binding
            binding.tvShowTitle.text = item.title
            binding.tvShowTitle.setOnClickListener(
                HomeItemClickListener2(
                    this,
                    item,
                    holder,
                    0
                )
            )
            val adapter = HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onPagination(category: Int, offset: Int) {}

                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isScrolling: Boolean) {}
                })
            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size?:0)
            binding.rcvShows.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            binding.rcvShows?.addItemDecoration(
                ItemDecoration(
                    0,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen._6sdp),
                    0,
                    0,
                    0
                )
            )

            binding.rcvShows.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvShows.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvShows.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvShows.layoutManager?.scrollToPosition(0)
            }

            binding.rcvShows?.elsatorTab = "home_" + elsatorTab?.slug

            // Keyed by the show's slug, not the item's, e.g. type "show" and show slug "xyz" give
            // "show_xyz".
            binding.rcvShows.sourceSection = item.type + "_" + item.show?.slug
            binding.rcvShows.sectionIndex = holder.absoluteAdapterPosition
        }
    }

    /**
     * Same layout as setProgrammedSeries but with 10sdp grid spacing and the raw type as source
     * section.
     */
    fun setShowTopSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesV4LayoutBinding) {
            val binding: ItemSeriesV4LayoutBinding = holder.binding
            binding.tvCategoryV2Title.text = item.title
            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                binding.mCard.visibility = View.GONE
            } else {
                if (item.homeIcon != null) {
                    binding.headerCont.setPadding(0, 0, 0, 0)
                    binding.mCard.visibility = View.VISIBLE
                    ImageManager.loadImage(binding.ivCatIcon, item.homeIcon)
                }
            }
            binding.tvCategoryV2Title.text = item.title
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val adapter = ProgrammedSeriesAdapter(context, item.categorySeries!!, object : ProgrammedSeriesAdapter.Listener {
                override fun onPagination(category: Int, offset: Int) {}

                override fun onItemClick(position: Int, obj: Any) {
                    if (obj is Series) {
                        listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                    }
                }

                override fun onScrollBack(isScrolling: Boolean) {}
            })
            val manager = WrapContentGridLayoutManager(context, 3)
            manager.orientation = RecyclerView.VERTICAL
            binding.rcvSeries.layoutManager = manager
            // Removes only the decoration at index 0 before adding a new one, so rebinding a
            // recycled holder keeps the spacing from stacking if it had at most one decoration.
            if (binding.rcvSeries?.itemDecorationCount!! > 0){
                binding.rcvSeries?.removeItemDecorationAt(0)
            }
            binding.rcvSeries.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    context.resources.getDimensionPixelSize(R.dimen._10sdp),
                    false
                )
            )
            binding.rcvSeries.elsatorTab = "home_" + elsatorTab?.slug
            binding.rcvSeries.sourceSection = item.type
            binding.rcvSeries.sectionIndex = holder.absoluteAdapterPosition
            // The grid is laid out inside the outer vertical list, so it must not scroll on its
            // own.
            binding.rcvSeries.isNestedScrollingEnabled = false
            binding.rcvSeries.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvSeries.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSeries.layoutManager?.scrollToPosition(0)
            }
            // Called only after the tab, section, index and adapter are set on the list.
            binding.rcvSeries.setItemViewedEvents()
        }
    }
}
