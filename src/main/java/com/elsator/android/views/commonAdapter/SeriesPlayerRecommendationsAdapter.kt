/*
 * Feeds a RecyclerView with mixed rows: a series action row, show cards and several nested lists
 * of series, each chosen by HomeDataItem.type. commonItems holds the HomeDataItem rows plus the
 * Int ITEM_TYPE_PROGRESS as a loading marker; addData appends pages and keeps that marker last,
 * and getItemViewType and onCreateViewHolder turn each entry into a binding. The two-argument
 * onBindViewHolder hands each row to one set* method, and those methods save the positions of the
 * action row and the show-series row in seriesActionIndex and ALL_SERIES_INDEX. updateAllSeries,
 * updateSeriesActions and updateSeriesVideoProgress later use those saved positions to ask for
 * payload or full rebinds, and the payload onBindViewHolder applies the payloads in place. Taps go
 * out through Listener, and like, dislike and follow taps also change the bound model objects
 * directly.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemSeriesPlayerActionsBinding
import com.elsator.android.databinding.ItemSeriesV5LayoutBinding
import com.elsator.android.databinding.ItemSeriesV6GridLayoutBinding
import com.elsator.android.databinding.ItemShowBinding
import com.elsator.android.databinding.ItemShowSeriesItemsLayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

/**
 * The three flags are read at bind and tap time. hideLikeDislike removes the like and dislike
 * container. showFeedbackOnLike lets a like tap open the feedback dialog while no review is
 * submitted. showNewShareComment switches to the second share and save buttons plus the comment
 * button, and turns off the feedback gating for both like and dislike taps.
 */
class SeriesPlayerRecommendationsAdapter(
    val context: Context,
    val hideLikeDislike: Boolean,
    val showFeedbackOnLike: Boolean,
    val showNewShareComment: Boolean,
    val listener: Listener
) : RecyclerView.Adapter<SeriesPlayerRecommendationsAdapter.ViewHolder>() {

    /**
     * Holds HomeDataItem rows plus at most one boxed ITEM_TYPE_PROGRESS Int, kept at the end while
     * more pages exist. Indexes into this list are the adapter positions, so every saved position
     * below points into it.
     */
    val commonItems = arrayListOf<Any>()
    /**
     * Adapter position of the last bound show-series row, starting at 0 until such a row is bound.
     * updateAllSeries notifies this position, and the payload bind appends a page only when the
     * bound position equals it.
     */
    var ALL_SERIES_INDEX = 0
    /**
     * Paging state of the show-series row's inner list. It is filled from the row's HomeDataItem
     * in setShowSeriesItems and from each HomeDataItem payload in the payload bind.
     */
    var allSeriesHasMore = false
    var allSeriesPageNo = 1
    var allSeriesType: String? = null
    private var isUpdate = false
    /**
     * Outer page counter: it starts at 1 and goes up by one on each addData call that reports more
     * pages, so after two such calls it is 3.
     */
    var pageNo = 1
    /**
     * Mirrors the hasMore of the latest addData call, and is forced to false when that call shrank
     * the list.
     */
    var hasMore = false


    /**
     * ITEM_TYPE_* are the view type ids returned by getItemViewType, and ITEM_TYPE_PROGRESS is
     * also the object stored in commonItems as the loading marker. TYPE_* are the
     * HomeDataItem.type strings that map onto those ids.
     */
    companion object {
        const val ITEM_TYPE_PROGRESS = 1
        const val ITEM_TYPE_TRENDING_SHOW_SERIES = 2
        const val ITEM_TYPE_SHOW_SERIES = 3
        const val ITEM_TYPE_SIMILAR_SERIES = 4
        const val ITEM_TYPE_SERIES_ACTIONS = 5
        const val ITEM_TYPE_SHOW = 6
        const val SCROLL_BACK_POSITION = 0

        const val TYPE_TRENDING_SHOW_SERIES = "trending_show_series"
        const val TYPE_SHOW_SERIES = "show_series"
        const val TYPE_SIMILAR_SERIES = "similar_series"
        const val TYPE_SERIES_ACTIONS = "series_actions"
        const val TYPE_SHOW = "show"
    }

    /**
     * Callbacks out of the adapter. onItemClick receives the tapped series, its position in the
     * inner list, the outer row position and the row's type string. onCuClick receives the
     * position reported by the inner video list.
     */
    interface Listener {
        fun onItemClick(series: Series, childPos: Int, parentPos: Int, type: String)
        fun onCuClick(position: Int)
        fun onShowDetail(item: HomeDataItem)
        fun onShowFollowUnFollow(show: Show, cta: ShowFollowData)
        fun onSaveSeries(series: Series)
        fun onUnSaveSeries(series: Series)
        fun onLiked(series: Series)
        fun showSeriesFeedbackDialog(series: Series, feedbackOrigin: String)
        fun onDisLiked(series: Series)
        fun onShareClicked()
        fun onLandscapeState()
    }

    /**
     * Appends a page and keeps the progress marker last. The old size counts any marker, so the
     * notify step compares sizes after the marker has been removed and possibly added back. For
     * example, four rows plus the marker (size 5) and three new rows with hasMore true: remove the
     * marker (4), add the rows (7), add the marker (8), increment pageNo, and 8 > 5 gives
     * notifyItemRangeInserted(5, 3). Any exception inside is caught and dropped.
     */
    fun addData(addItems: ArrayList<HomeDataItem>, hasMore: Boolean) {
        try {
            val currentSize = itemCount
            // The marker is an Int, so this is Kotlin's remove by element, not removeAt; it drops
            // the first entry equal to ITEM_TYPE_PROGRESS.
            if (commonItems.contains(ITEM_TYPE_PROGRESS)) {
                commonItems.remove(ITEM_TYPE_PROGRESS)
            }
            commonItems.addAll(addItems)
            this.hasMore = hasMore
            if (hasMore) {
                pageNo += 1
                commonItems.add(ITEM_TYPE_PROGRESS)
            }
            // The list shrinks only when the marker was removed and nothing took its place. For
            // example, size 5, no new rows and hasMore false: the size becomes 4, and position 4,
            // where the marker was, is reported removed.
            if (currentSize > itemCount) {
                this.hasMore = false
                notifyItemRemoved(itemCount)
            } else if (currentSize == itemCount) {
                if (itemCount > 0) notifyItemChanged(itemCount - 1)
            } else {
                // Growth: the positions from the old size onward are reported inserted, and the
                // count is the size difference.
                notifyItemRangeInserted(currentSize, itemCount - currentSize)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Drops every row and the marker but leaves pageNo, hasMore, seriesActionIndex and
     * ALL_SERIES_INDEX unchanged; the full notify redraws the empty list.
     */
    fun clearData() {
        commonItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Any entry that is not a HomeDataItem, which is the progress marker, gets the progress view
     * type; any unknown type string gets the show view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is HomeDataItem -> {
                when ((commonItems[position] as HomeDataItem).type) {
                    TYPE_TRENDING_SHOW_SERIES -> ITEM_TYPE_TRENDING_SHOW_SERIES
                    TYPE_SHOW_SERIES -> ITEM_TYPE_SHOW_SERIES
                    TYPE_SIMILAR_SERIES -> ITEM_TYPE_SIMILAR_SERIES
                    TYPE_SERIES_ACTIONS -> ITEM_TYPE_SERIES_ACTIONS
                    TYPE_SHOW -> ITEM_TYPE_SHOW
                    else -> ITEM_TYPE_SHOW
                }
            }

            else -> ITEM_TYPE_PROGRESS
        }
    }

    /**
     * The progress marker counts as a row.
     */
    override fun getItemCount(): Int = commonItems.size

    /**
     * Holds whichever generated binding onCreateViewHolder inflated. The set* methods and the
     * payload bind check its concrete class before touching any views, so a holder of another type
     * is left alone.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
    }

    /**
     * Maps each view type to a binding. ITEM_TYPE_PROGRESS has no branch of its own and falls to
     * else, so the marker row is an ItemShowBinding that onBindViewHolder never fills.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            when (viewType) {
                ITEM_TYPE_TRENDING_SHOW_SERIES -> ItemSeriesV5LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ITEM_TYPE_SIMILAR_SERIES -> ItemSeriesV6GridLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ITEM_TYPE_SERIES_ACTIONS -> ItemSeriesPlayerActionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ITEM_TYPE_SHOW -> ItemShowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ITEM_TYPE_SHOW_SERIES -> ItemShowSeriesItemsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                else -> ItemShowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }
        )
    }

    /**
     * Adapter position of the last bound series action row. setSeriesActions sets it, and
     * updateSeriesActions and updateSeriesVideoProgress use it after checking it against the list
     * bounds.
     */
    var seriesActionIndex = 0
    var likeCounter = 0

    /**
     * Fills the action row for the current series: title, episode progress, the collapsible list
     * of its videos, like and dislike, share, comment and save. It reads
     * CommonUtil.pipCurrentVideoItem as the zero-based index of the playing video. Like and
     * dislike changes are written straight into item.series, so a later rebind of the same item
     * shows them. Every full bind builds a new video adapter and collapses the video list.
     */
    fun setSeriesActions(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesPlayerActionsBinding) {
            // Saved so that later updates can rebind this row without searching commonItems.
            seriesActionIndex = holder.absoluteAdapterPosition
            holder.binding.apply {
                tvSeriesTitle.text = item.series?.actualDisplayTitle
                // With exactly one content unit there is no progress text and no chevron. Any
                // other case, including null or empty contentUnits, shows current/total:
                // pipCurrentVideoItem 2 and nUnits 10 give 3/10.
                if (!item.series?.contentUnits.isNullOrEmpty() && item.series?.contentUnits?.size!! == 1) {
                    tvSeriesTitleProgress.text = ""
                    tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    tvSeriesTitleProgress.text = "${(CommonUtil.pipCurrentVideoItem + 1)}/${item.series?.nUnits}"
                    // This chevron follows the list's current visibility, but for a series with
                    // more than one unit the block below collapses the list and resets the chevron
                    // to down anyway.
                    if (rcvVideos.isVisible) {
                        tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_up, 0)
                    } else {
                        tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_down, 0)
                    }
                }

                // The inner video list is built only for more than one unit. It starts hidden and
                // is opened from the progress label.
                if (!item.series?.contentUnits.isNullOrEmpty() && item.series?.contentUnits?.size!! > 1) {
                    rcvVideos.visibility = View.GONE
                    tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_down, 0)

                    // Only taps on a content unit reach the outer listener, as onCuClick with the
                    // inner position; pagination, item clicks and scroll-back from the inner
                    // adapter do nothing.
                    val adapter = SeriesPlayerVideoAdapter(
                        context,
                        item.series?.contentUnits!!,
                        object : SeriesPlayerVideoAdapter.Listener {
                            override fun onPagination(page: Int, type: Int) {

                            }

                            override fun onItemClick(childPos: Int, item: Any) {

                            }

                            override fun onCUClick(position: Int, item: VideoContentUnit) {
                                listener.onCuClick(position)
                            }

                            override fun onScrollBack(isZero: Boolean) {

                            }
                        })
                    // A new horizontal layout manager and a new adapter are set on every full
                    // bind.
                    rcvVideos.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rcvVideos.adapter = adapter
                    // Marks the playing video in the new adapter; the payload bind repeats this
                    // and also scrolls to that video.
                    adapter.updateCurrentPlayingItem(CommonUtil.pipCurrentVideoItem)
                } else {
                    // With zero or one unit no adapter is attached here, so on a newly created
                    // holder the progress label's click handler below does nothing.
                    rcvVideos.visibility = View.GONE
                }

                // When hidden, none of the like or dislike listeners are attached.
                if (hideLikeDislike) {
                    likeDislikeCont.visibility = View.GONE
                } else {
                    if (item.series?.isLiked == true) {
                        ivLike.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context, R.drawable.like_selected
                            )
                        )
                        // The tag records the drawable id that is showing and is updated together
                        // with every image change.
                        ivLike.tag = R.drawable.like_selected
                    } else {
                        ivLike.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context, R.drawable.like_unselected
                            )
                        )
                        ivLike.tag = R.drawable.like_unselected
                    }

                    // The count is hidden at zero or below; coolFormat produces the text that is
                    // shown.
                    val nLikes = item.series?.nLikes ?: 0
                    if (nLikes > 0) {
                        tvNLikes.visibility = View.VISIBLE
                        tvNLikes.text = CommonUtil.coolFormat(nLikes, 0)
                    } else {
                        tvNLikes.visibility = View.GONE
                        tvNLikes.text = ""
                    }
                    if (item.series?.isDisLiked == true) {
                        ivDisLike.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context, R.drawable.dislike_selected
                            )
                        )
                        ivDisLike.tag = R.drawable.dislike_selected
                    } else {
                        ivDisLike.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context, R.drawable.dislike_unselected
                            )
                        )
                        ivDisLike.tag = R.drawable.dislike_unselected
                    }
                    // Without the new share and comment buttons, a like tap on a series with no
                    // submitted review opens the feedback dialog with origin like and changes
                    // nothing else. Otherwise the tap toggles the like and moves the count by one;
                    // for example, liked with 4 likes becomes unliked with 3. The dislike is
                    // always cleared. onLiked fires in both directions, so the listener has to
                    // read isLiked to know which one happened.
                    likeCont.setOnClickListener { view: View ->
                        if (!showNewShareComment && showFeedbackOnLike && item.series?.isReviewSubmitted == false) {
                            listener.showSeriesFeedbackDialog(item.series!!, "like")
                        } else {
                            var likes = item.series?.nLikes ?: 0
                            if (item.series?.isLiked == true) {
                                ivLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.like_unselected
                                    )
                                )
                                ivLike.tag = R.drawable.like_unselected
                                item.series?.isLiked = false
                                likes -= 1
                            } else {
                                ivLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.like_selected
                                    )
                                )
                                ivLike.tag = R.drawable.like_selected
                                item.series?.isLiked = true

                                likes += 1
                            }

                            // Written back into the model so that the next bind shows the same
                            // count.
                            item.series?.nLikes = likes
                            if (likes > 0) {
                                tvNLikes.visibility = View.VISIBLE
                                tvNLikes.text = CommonUtil.coolFormat(likes, 0)
                            } else {
                                tvNLikes.visibility = View.GONE
                                tvNLikes.text = ""
                            }

                            ivDisLike.setImageResource(R.drawable.dislike_unselected)
                            ivDisLike.tag = R.drawable.dislike_unselected
                            item.series?.isDisLiked = false
                            listener.onLiked(item.series!!)
                        }
                    }

                    // Dislike gating ignores showFeedbackOnLike: only showNewShareComment and
                    // isReviewSubmitted decide whether the feedback dialog opens with origin
                    // dislike.
                    ivDisLike.setOnClickListener { view: View? ->
                        if (!showNewShareComment && item.series?.isReviewSubmitted == false) {
                            listener.showSeriesFeedbackDialog(item.series!!, "dislike")
                        } else {
                            if (item.series?.isDisLiked == true) {
                                ivDisLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.dislike_unselected
                                    )
                                )
                                ivDisLike.tag = R.drawable.dislike_unselected
                                item.series?.isDisLiked = false
                            } else {
                                ivDisLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.dislike_selected
                                    )
                                )
                                ivDisLike.tag = R.drawable.dislike_selected
                                item.series?.isDisLiked = true
                                // Turning a dislike on also takes away a like and its count; for
                                // example, liked at 5 becomes disliked at 4. Turning a dislike off
                                // leaves the count alone.
                                if (item.series?.isLiked == true) {
                                    val likes = (item.series?.nLikes ?: 0) - 1
                                    item.series?.nLikes = likes
                                    if (likes > 0) {
                                        tvNLikes.visibility = View.VISIBLE
                                        tvNLikes.text = CommonUtil.coolFormat(likes, 0)
                                    } else {
                                        tvNLikes.visibility = View.GONE
                                        tvNLikes.text = ""
                                    }
                                }
                            }
                            // Both dislike directions end with the like cleared and onDisLiked
                            // called, so the listener has to read isDisLiked to tell them apart.
                            item.series?.isLiked = false
                            ivLike.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context, R.drawable.like_unselected
                                )
                            )
                            ivLike.tag = R.drawable.like_unselected
                            listener.onDisLiked(item.series!!)
                        }
                    }
                }
                // Expands or collapses the video list, and only expanding calls onLandscapeState.
                // Nothing happens while no adapter is attached.
                tvSeriesTitleProgress.setOnClickListener {
                    if (rcvVideos.adapter != null) {
                        if (rcvVideos.isVisible) {
                            rcvVideos.visibility = View.GONE
                            tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_down, 0)
                        } else {
                            tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_up, 0)
                            rcvVideos.visibility = View.VISIBLE
                            listener.onLandscapeState()
                        }
                    }
                }
                // Two button sets: with showNewShareComment, the 1-suffixed share and save buttons
                // plus comment; otherwise, the plain share and save buttons. Both sets get their
                // listeners and save state either way.
                if (showNewShareComment) {
                    tvShare.visibility = View.GONE
                    tvShare1.visibility = View.VISIBLE
                    tvSave.visibility = View.GONE
                    tvSave1.visibility = View.VISIBLE
                    tvComment.visibility = View.VISIBLE
                } else {
                    tvShare.visibility = View.VISIBLE
                    tvShare1.visibility = View.GONE
                    tvSave.visibility = View.VISIBLE
                    tvSave1.visibility = View.GONE
                    tvComment.visibility = View.GONE
                }
                tvComment.setOnClickListener {
                    listener.showSeriesFeedbackDialog(item.series!!, "")
                }
                tvShare.setOnClickListener { listener.onShareClicked() }
                tvShare1.setOnClickListener { listener.onShareClicked() }
                // Only tvSave carries the Saved/Save text; tvSave1 shows just the icon and keeps
                // its drawable id in the tag.
                if (item.series?.isSaved == true) {
                    tvSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark_selected, 0, 0, 0)
                    tvSave1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark_selected, 0, 0, 0)
                    tvSave1.tag = R.drawable.icon_bookmark_selected
                    tvSave.text = "Saved"
                } else {
                    tvSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark, 0, 0, 0)
                    tvSave1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark, 0, 0, 0)
                    tvSave1.tag = R.drawable.icon_bookmark
                    tvSave.text = "Save"
                }
                // A save tap does not change the icons here. It asks the listener to save or
                // unsave, and the icons change only when the row is bound again, for example
                // through updateSeriesActions or updateSeriesVideoProgress. A series with no id is
                // ignored.
                tvSave.setOnClickListener {
                    if (item.series?.id != null) {
                        if (item.series?.isSaved == true) {
                            listener.onUnSaveSeries(item.series!!)
                        } else {
                            listener.onSaveSeries(item.series!!)
                        }
                    }
                }
                tvSave1.setOnClickListener {
                    if (item.series?.id != null) {
                        if (item.series?.isSaved == true) {
                            listener.onUnSaveSeries(item.series!!)
                        } else {
                            listener.onSaveSeries(item.series!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a show card with the HTML title, circular image, follower count, episode count and a
     * button that either follows the show or opens its details. The follow path flips
     * showModel.isFollowed in place before calling the listener, so the bound item already holds
     * the new state.
     */
    fun setShow(
        holder: ViewHolder,
        item: HomeDataItem
    ) {
        if (holder.binding is ItemShowBinding) {
            val showModel = item.show
            holder.binding.apply {
                tvTitle.text =
                    Html.fromHtml(showModel?.title, Html.FROM_HTML_MODE_COMPACT)
                ImageManager.loadImageCircular(ivIcon, showModel?.image)
                // Null counts read as zero, and zero episodes hides the episode text; 12 series
                // gives " | 12 Episodes".
                val followCount = showModel?.nFollowers ?: 0
                val nSeries = showModel?.nSeries ?: 0
                tvNFollowing.text = CommonUtil.coolFormat(followCount, 0) + " following"
                if (nSeries > 0) {
                    tvNUnits.text = " | $nSeries Episodes"
                    tvNUnits.visibility = View.VISIBLE
                } else {
                    tvNUnits.visibility = View.GONE
                }
                // With a follow CTA the button is a follow toggle. Without one it is an outlined
                // button with item.cta as its text, and it opens the show detail.
                if (item.followCta != null) {

                    // At bind time the text is the CTA's own title, whatever the follow state;
                    // only a tap switches it to Followed or Follow.
                    tvCta.text = item.followCta?.title
                    tvCta.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen._12ssp)
                    )
                    // Flips the follow flag, restyles the button for the new state and then
                    // reports the show and the CTA.
                    btnCta.setOnClickListener { view: View? ->
                        showModel?.isFollowed = !showModel?.isFollowed!!
                        if (showModel?.isFollowed == true) {
                            btnCta.strokeColor = Color.parseColor("#00ffffff")
                            btnCta.setCardBackgroundColor(Color.parseColor("#353334"))
                            tvCta.setTextColor(Color.parseColor("#FFFFFF"))
                            tvCta.text = "Followed"
                        } else {
                            btnCta.strokeColor = Color.parseColor("#00ffffff")
                            btnCta.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                            tvCta.setTextColor(Color.parseColor("#010101"))
                            tvCta.text = "Follow"
                        }
                        listener.onShowFollowUnFollow(showModel!!, item.followCta!!)
                    }
                    if (showModel?.isFollowed == true) {
                        btnCta.strokeColor = Color.parseColor("#00ffffff")
                        btnCta.setCardBackgroundColor(Color.parseColor("#1AFFFFFF"))
                        tvCta.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        btnCta.strokeColor = Color.parseColor("#00ffffff")
                        btnCta.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                        tvCta.setTextColor(Color.parseColor("#010101"))
                    }
                } else {
                    btnCta.strokeColor = Color.parseColor("#ffffff")
                    btnCta.setCardBackgroundColor(Color.parseColor("#00000000"))
                    tvCta.setTextColor(Color.parseColor("#FFFFFF"))
                    tvCta.text = item.cta
                    btnCta.setOnClickListener { listener.onShowDetail(item) }
                }
                // The header area always opens the show detail, whatever the button does.
                topCont.setOnClickListener { listener.onShowDetail(item) }
            }
        }
    }

    /**
     * Binds the paged vertical list of the show's series. The row's position goes into
     * ALL_SERIES_INDEX so that updateAllSeries can later send the next page to this holder as a
     * payload. The first page goes to a new ShowSeriesAdapter together with allSeriesHasMore and
     * the page's size.
     */
    fun setShowSeriesItems(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is com.elsator.android.databinding.ItemShowSeriesItemsLayoutBinding) {
            ALL_SERIES_INDEX = holder.absoluteAdapterPosition
            // Paging fields change only when this item has more pages. Otherwise only
            // allSeriesHasMore is cleared, and it is then passed to addItems below.
            if (item.hasMore == true) {
                allSeriesPageNo = item.nextPage ?: 1
                allSeriesHasMore = item.hasMore ?: false
                allSeriesType = item.type ?: ""
            } else {
                allSeriesHasMore = false
            }
            val binding = holder.binding as com.elsator.android.databinding.ItemShowSeriesItemsLayoutBinding
            binding.tvTitle.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            // Inner pagination and scroll-back callbacks are ignored. Only series taps are
            // forwarded, with the outer position read at tap time rather than at bind time.
            val adapter = ShowSeriesAdapter(
                context,
                object : ShowSeriesAdapter.Listener {
                    override fun onPagination(page: Int, type: Int) {

                    }

                    override fun onItemClick(childPos: Int, child: Any) {
                        if (child is Series) {
                            listener.onItemClick(
                                child, childPos, holder.absoluteAdapterPosition, item.type!!
                            )
                        }
                    }

                    override fun onScrollBack(isZero: Boolean) {

                    }

                })
            // The third argument is this page's size, and a null categorySeries counts as 0.
            adapter.addItems(
                item.categorySeries as ArrayList<Any>, allSeriesHasMore, item.categorySeries?.size ?: 0
            )
            binding.rcvSeries.layoutManager = LinearLayoutManager(context)
            binding.rcvSeries.adapter = adapter
            // The inner list is tagged with the screen, the section and the outer position before
            // setItemViewedEvents is called. The section name carries the row type; type
            // show_series gives similar_series_show_series.
            binding.rcvSeries.setSourceScreen("video_player")
            binding.rcvSeries.setSourceSection("similar_series_${item.type}")
            binding.rcvSeries.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvSeries.setItemViewedEvents()
        }
    }

    /**
     * Binds a three-column vertical grid of the series in item.categorySeries through
     * ProgrammedSeriesAdapter. Series taps go to listener.onItemClick with this row's position and
     * type.
     */
    fun setSimilarSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesV6GridLayoutBinding) {
            holder.binding.apply {
                tvTitle.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
                val adapter = ProgrammedSeriesAdapter(
                    context,
                    item.categorySeries!!,
                    object : ProgrammedSeriesAdapter.Listener {
                        override fun onPagination(page: Int, type: Int) {

                        }

                        override fun onItemClick(childPos: Int, child: Any) {
                            if (child is Series) {
                                listener.onItemClick(
                                    child, childPos, holder.absoluteAdapterPosition, item.type!!
                                )
                            }
                        }

                        override fun onScrollBack(isZero: Boolean) {}
                    })
                val layoutManager = WrapContentGridLayoutManager(context, 3)
                layoutManager.orientation = RecyclerView.VERTICAL
                rcvSeries.layoutManager = layoutManager
                // Holders are reused across binds, so the spacing decoration is added only the
                // first time; adding it on every bind would stack the spacing.
                if (rcvSeries.itemDecorationCount == 0) {
                    rcvSeries.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            context.resources.getDimensionPixelSize(R.dimen._4sdp),
                            false
                        )
                    )
                }
                rcvSeries.adapter = adapter
                rcvSeries.setSourceScreen("video_player")
                rcvSeries.setSourceSection("similar_series_${item.type}")
                rcvSeries.setSectionIndex(holder.absoluteAdapterPosition)
                // Nested scrolling is off so the grid moves with the outer list instead of
                // scrolling on its own.
                rcvSeries.isNestedScrollingEnabled = false
                rcvSeries.setItemViewedEvents()
            }
        }
    }

    /**
     * Binds a horizontal row of series through a HomeSeriesAdapter created with the row type. The
     * whole list is passed at once with hasMore false, so the row never pages. As with the other
     * lists, a new adapter is built on every bind.
     */
    fun setTrendingSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesV5LayoutBinding) {
            holder.binding.apply {
                tvTitle.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)

                val adapter = HomeSeriesAdapter(context,
                    item.type!!,
                    object : HomeSeriesAdapter.Listener {
                        override fun onPagination(page: Int, type: Int) {

                        }

                        override fun onItemClick(childPos: Int, child: Any) {
                            if (child is Series) {
                                listener.onItemClick(
                                    child, childPos, holder.absoluteAdapterPosition, item.type!!
                                )
                            }
                        }

                        override fun onScrollBack(isZero: Boolean) {

                        }
                    })
                adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                rcvSeries.layoutManager = WrapContentLinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false
                )
                rcvSeries.adapter = adapter
                rcvSeries.setSectionIndex(holder.absoluteAdapterPosition)
                rcvSeries.setSourceScreen("video_player")
                rcvSeries.setSourceSection("similar_series_${item.type}")
                rcvSeries.setItemViewedEvents()
            }
        }
    }

    /**
     * Sends a new page for the show-series row as a payload. The payload bind appends it only if
     * the holder at ALL_SERIES_INDEX has an ItemShowSeriesItemsLayoutBinding. If RecyclerView
     * delivers no payload, the full bind rebuilds the row from the item in commonItems, not from
     * this one.
     */
    fun updateAllSeries(item: HomeDataItem) {
        notifyItemChanged(ALL_SERIES_INDEX, item)
    }

    /**
     * Replaces the series of the action row and asks for a full rebind, which runs
     * setSeriesActions again: all state is redrawn and the video list collapses. A null series or
     * an out-of-range index does nothing, and a row that is not a HomeDataItem is still notified.
     */
    fun updateSeriesActions(series: Series?) {
        if (series != null && seriesActionIndex > -1 && seriesActionIndex < commonItems.size) {
            val data = commonItems[seriesActionIndex]
            if (data is HomeDataItem) {
                data.series = series
            }
            notifyItemChanged(seriesActionIndex)
        }
    }

    /**
     * Partial refresh of the action row with the series as the payload. The payload bind copies
     * its flags and updates the progress and the video list without collapsing the list.
     */
    fun updateSeriesVideoProgress(item: Series) {
        if (seriesActionIndex > -1 && seriesActionIndex < commonItems.size) {
            notifyItemChanged(seriesActionIndex, item)
        }
    }

    /**
     * Applies partial updates. A HomeDataItem payload at ALL_SERIES_INDEX appends a page to the
     * show-series inner adapter. A Series payload on an action row copies isLiked, isDisLiked,
     * isReviewSubmitted and isSaved into the stored series and redraws the progress, like, dislike
     * and save views. An empty payload list falls through to super, which runs the full bind
     * below.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if ((it is HomeDataItem) && ALL_SERIES_INDEX == position) {
                    if (holder.binding is com.elsator.android.databinding.ItemShowSeriesItemsLayoutBinding) {
                        val adapter = holder.binding.rcvSeries.adapter as ShowSeriesAdapter
                        // The paging fields come from the payload. The third argument passed to
                        // addItems is the fixed value 10 here, while setShowSeriesItems passes the
                        // real list size.
                        allSeriesPageNo = it.nextPage ?: 1
                        allSeriesHasMore = it.hasMore ?: false
                        allSeriesType = it.type ?: ""
                        adapter.addItems(
                            it.categorySeries as ArrayList<Any>, allSeriesHasMore, 10
                        )
                    }
                } else if (it is Series && holder.binding is ItemSeriesPlayerActionsBinding) {
                    val item = commonItems[position]
                    if (item is HomeDataItem) {
                        // nLikes is not copied, so the count drawn below is the stored one.
                        item.series?.isDisLiked = it.isDisLiked
                        item.series?.isLiked = it.isLiked
                        item.series?.isReviewSubmitted = it.isReviewSubmitted
                        item.series?.isSaved = it.isSaved
                        if (!item.series?.contentUnits.isNullOrEmpty() && item.series?.contentUnits?.size!! == 1) {
                            holder.binding.tvSeriesTitleProgress.text = ""
                            holder.binding.tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            // The progress text is refreshed only while a video adapter exists, so
                            // a series bound without a video list keeps its existing text.
                            if (holder.binding.rcvVideos.adapter != null) {
                                holder.binding.tvSeriesTitleProgress.text = "${(CommonUtil.pipCurrentVideoItem + 1)}/${item.series?.nUnits}"
                                if (holder.binding.rcvVideos.isVisible) {
                                    holder.binding.tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_up, 0)
                                } else {
                                    holder.binding.tvSeriesTitleProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chevron_down, 0)
                                }
                                val adapter = holder.binding.rcvVideos.adapter as SeriesPlayerVideoAdapter
                                // The highlight and the scroll use the same zero-based index as
                                // the progress label.
                                adapter.updateCurrentPlayingItem(CommonUtil.pipCurrentVideoItem)
                                // auto scroll to current item
                                holder.binding.rcvVideos.scrollToPosition(CommonUtil.pipCurrentVideoItem)
                            }
                        }
                        // Same like and dislike drawing as in setSeriesActions, skipped when the
                        // container is hidden; the tap listeners are not attached again here.
                        if (!hideLikeDislike) {
                            if (item.series?.isLiked == true) {
                                holder.binding.ivLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.like_selected
                                    )
                                )
                                holder.binding.ivLike.tag = R.drawable.like_selected
                            } else {
                                holder.binding.ivLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.like_unselected
                                    )
                                )
                                holder.binding.ivLike.tag = R.drawable.like_unselected
                            }
                            val nLikes = item.series?.nLikes ?: 0
                            if (nLikes > 0) {
                                holder.binding.tvNLikes.visibility = View.VISIBLE
                                holder.binding.tvNLikes.text = CommonUtil.coolFormat(nLikes, 0)
                            } else {
                                holder.binding.tvNLikes.visibility = View.GONE
                                holder.binding.tvNLikes.text = ""
                            }
                            if (item.series?.isDisLiked == true) {
                                holder.binding.ivDisLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.dislike_selected
                                    )
                                )
                                holder.binding.ivDisLike.tag = R.drawable.dislike_selected
                            } else {
                                holder.binding.ivDisLike.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        context, R.drawable.dislike_unselected
                                    )
                                )
                                holder.binding.ivDisLike.tag = R.drawable.dislike_unselected
                            }
                        }
                        Log.d("updateSeriesAct", "-----7 ${item.series?.isSaved}")
                        // Save icons are redrawn from the copied isSaved, which is one way a save
                        // or unsave requested from tvSave or tvSave1 becomes visible.
                        if (item.series?.isSaved == true) {
                            holder.binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark_selected, 0, 0, 0)
                            holder.binding.tvSave1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark_selected, 0, 0, 0)
                            holder.binding.tvSave1.tag = R.drawable.icon_bookmark_selected
                            holder.binding.tvSave.text = "Saved"
                        } else {
                            holder.binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark, 0, 0, 0)
                            holder.binding.tvSave1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bookmark, 0, 0, 0)
                            holder.binding.tvSave1.tag = R.drawable.icon_bookmark
                            holder.binding.tvSave.text = "Save"
                        }
                    }
                }
            }

        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Dispatches each row by its type string, and each set* method also checks the binding class.
     * The progress marker and any unrecognized type bind nothing, so they show the ItemShowBinding
     * views as inflated or as last bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = commonItems[position]) {
            is HomeDataItem -> {
                when (item.type) {
                    TYPE_SIMILAR_SERIES -> {
                        setSimilarSeries(holder, item)
                    }

                    TYPE_TRENDING_SHOW_SERIES -> {
                        setTrendingSeries(holder, item)
                    }

                    TYPE_SHOW -> {
                        setShow(holder, item)
                    }

                    TYPE_SHOW_SERIES -> {
                        setShowSeriesItems(holder, item)
                    }

                    TYPE_SERIES_ACTIONS -> {
                        setSeriesActions(holder, item)
                    }

                    else -> {

                    }
                }
            }

            is Int -> {

            }
        }
    }
}
