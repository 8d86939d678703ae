/*
 * Shows one rating widget inside a FrameLayout, picking its child view class from a type string
 * that is read from XML attributes at construction and replaced when bound data names a different
 * type. setRatingSnippetItem wraps the incoming item in a one-element list, rebuilds the child
 * through inflateRatingView when needed, and then casts the child to the class it expects so it
 * can pass in the item's ratingData. The child and the data list are held only through
 * WeakReference fields, and the child stays reachable because addView keeps it in this layout.
 * Exceptions thrown while binding are swallowed, and setRatingSnippetItemWithVisibility hides the
 * whole view when it gets null data.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTag
import app.alert.data.ContainerStyleData
import app.alert.data.RatingData
import app.alert.data.TagSnippetData
import app.alert.data.TagBaseData
import app.rating2.BadgeData
import app.rating2.BlockRatingItemData
import app.rating2.ProgressBarRatingData
import app.rating2.ProgressBarRatingView
import app.rating2.RatingBinder
import app.rating2.RatingDataBinder
import app.rating2.RatingSnippetItemData
import app.rating2.RatingStarSnippetView
import app.rating2.RatingSubtitleTagView
import app.rating2.RatingTagView
import app.rating2.RatingTagView2
import app.rating2.RatingTextSwitcher
import app.rating2.RatingView
import app.rating2.SnippetStyleData
import app.rating2.SoloStarRatingView
import app.rating2.StarRatingView
import app.rating2.TextRatingItemData
import app.rating2.ToggleRatingData
import app.rating2.V4RatingData
import styleable.RatingSnippetItemStyleable
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.ListUtils.getOrNull as getListItem
import app.snippet2.parseGravity
import java.lang.ref.WeakReference

class RatingSnippetItem @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) :
        FrameLayout(context, attrs, 0, 0) {
    /**
     * inflateRatingView uses this to choose which child to build, and setRatingSnippetItem uses it
     * to choose the binding branch. An incoming ratingType is compared against it to decide
     * whether the child must be rebuilt.
     */
    var ratingViewType : String = "stars"
    /**
     * After addView this layout holds the child strongly, so get() keeps returning it until the
     * child is removed. For a type string with no branch in inflateRatingView, the reference is
     * left as it was.
     */
    var inflatedRatingView : WeakReference<View>? = null
    /**
     * inflateRatingView reads this to decide how many children a multi-item container gets. It is
     * null during init, so containers built there start with no children, and "tag_v2", "tag_v4"
     * and "solo_star" take their multi-item path.
     */
    var ratingSnippetItemDataList  : WeakReference<List<RatingSnippetItemData>>? = null
    /**
     * Read from styled attribute index 0. It is passed to StarRatingView and to every tag view
     * except RatingItemView.
     */
    var dimenConfig : String = "100"
    /**
     * Both are fixed at 0, so obtainStyledAttributes applies no default style attribute or style
     * resource.
     */
    val defStyleAttr: Int
        get() = 0
    val defStyleRes: Int
        get() = 0

    /**
     * Only the toggle_rating binding uses the stored interaction, and it forwards events only when
     * that object also implements RatingSwitcher.SwitcherInteraction.
     */
    interface Interaction
    var interaction: Interaction? = null

    /**
     * dimenConfig is assigned before inflateRatingView runs because StarRatingView receives it at
     * creation. A missing attribute falls back to "stars" and "100".
     */
    init {
        context.theme?.obtainStyledAttributes(attrs, RatingSnippetItemStyleable.RatingSnippetItem, defStyleAttr, defStyleRes)
            ?.apply {
                ratingViewType = getString(1) ?: "stars"
                dimenConfig =  getString(0) ?: "100"
                inflateRatingView(ratingViewType)
            }
    }

    fun inflateRatingView(ratingViewType: String) {
        context?.let {
            inflatedRatingView?.get()?.apply {  removeView(this) }

            when(ratingViewType) {
                "stars" -> {
                    inflatedRatingView = WeakReference(StarRatingView(context, attrs, dimenConfig).also { stars ->
                        stars.id = R.id.rating_snippet_child_stars
                    }) }
                "bar" -> {
                    inflatedRatingView = WeakReference(RatingView(context).also { stars -> stars.id = R.id.rating_snippet_child_stars}) }
                "progress_bar" -> {
                    inflatedRatingView = WeakReference(ProgressBarRatingView(context).also { stars -> stars.id = R.id.rating_snippet_child_progress})
                }
                "block" -> {
                    inflatedRatingView = WeakReference(LinearLayout(context).also { layout ->
                        layout.orientation = LinearLayout.HORIZONTAL
                    // Builds one child per list item, but only child 0 is ever bound. While the
                    // list is null the container stays empty.
                    ratingSnippetItemDataList?.get()?.forEachIndexed cur@{ index, _ ->
                            val blocklayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Every child except the last gets an end margin of
                            // sushi_spacing_base. With three items, indexes 0 and 1 get it and
                            // index 2 gets 0. Elvis binds tighter than ==, so a null list makes
                            // index 0 count as last.
                            blocklayoutParams.setMargins(0, 0, if(index == ratingSnippetItemDataList?.get()?.size?.minus(1) ?: 0) 0 else getDimensionPixelSize(R.dimen.sushi_spacing_base, context), 0)
                            val blockView = RatingSnippetView(context)
                            blockView.layoutParams = blocklayoutParams
                            layout.addView(blockView)
                          }
                    }.also { layout -> layout.id = R.id.rating_snippet_child_block})
                }
                "tag" -> {
                    inflatedRatingView = WeakReference(LinearLayout(context).also { layout ->
                        layout.orientation = LinearLayout.HORIZONTAL
                        ratingSnippetItemDataList?.get()?.forEachIndexed cur@{ index, _ ->
                            val blockView = ZTag(context)
                            val blocklayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            blockView.layoutParams = blocklayoutParams
                            blockView.setPadding(
                                getDimensionPixelSize(R.dimen.sushi_spacing_nano, context),
                                getDimensionPixelSize(R.dimen.sushi_spacing_nano, context),
                                getDimensionPixelSize(R.dimen.sushi_spacing_nano, context),
                                getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                            )
                            blocklayoutParams.setMargins(0, 0, if(index == ratingSnippetItemDataList?.get()?.size?.minus(1) ?: 0) 0 else getDimensionPixelSize(R.dimen.sushi_spacing_base, context), 0)
                            layout.addView(blockView)
                        }
                    }.also { layout -> layout.id = R.id.rating_snippet_child_tag})
                }
                "tag_v3" -> {
                    // Always creates a single child, chosen by createChildView from item 0 and
                    // with no wrapping container.
                    inflatedRatingView = WeakReference(createChildView(0, ratingSnippetItemDataList?.get()))
                    inflatedRatingView?.get()?.id = R.id.rating_snippet_child_tag
                }
                "tag_v2", "tag_v4" -> {
                    // Exactly one item gives the bare child. Any other count, including a null
                    // list, gives a horizontal container.
                    if (ratingSnippetItemDataList?.get()?.size == 1) {
                        inflatedRatingView = WeakReference(createChildView(0, ratingSnippetItemDataList?.get()))
                        inflatedRatingView?.get()?.id = R.id.rating_snippet_child_tag
                    } else {
                        inflatedRatingView = WeakReference(LinearLayout(context).also { layout ->
                            layout.orientation = LinearLayout.HORIZONTAL
                            ratingSnippetItemDataList?.get()?.forEachIndexed cur@{ index, _ ->
                                val blockView = createChildView(index, ratingSnippetItemDataList?.get())
                                // If the created view has no LinearLayout params of its own, the
                                // cast yields null and that child gets no margin.
                                val blocklayoutParams = blockView.layoutParams as? LinearLayout.LayoutParams
                                blocklayoutParams?.setMargins(0, 0, if(index == ratingSnippetItemDataList?.get()?.size?.minus(1) ?: 0) 0 else getDimensionPixelSize(R.dimen.sushi_spacing_base, context), 0)
                                layout.addView(blockView)
                            }
                        }.also { layout -> layout.id = R.id.rating_snippet_child_tag})
                    }
                }
                "solo_star", "solo_star_v2" -> {
                    // Follows the same single-item versus container rule as tag_v2 and tag_v4.
                    // Here the id is set on the container before any children are added.
                    if (ratingSnippetItemDataList?.get()?.size == 1) {
                        inflatedRatingView = WeakReference(SoloStarRatingView(context).also { stars -> stars.id = R.id.rating_snippet_child_circular_star })
                    } else {
                        inflatedRatingView = WeakReference(LinearLayout(context).also { layout ->
                            layout.orientation = LinearLayout.HORIZONTAL
                            layout.id = R.id.rating_snippet_child_circular_star
                            ratingSnippetItemDataList?.get()?.forEachIndexed cur@{ index, _ ->
                                val blockView = SoloStarRatingView(context)
                                val blocklayoutParams = blockView.layoutParams as? LinearLayout.LayoutParams
                                blocklayoutParams?.setMargins(0, 0, if(index == ratingSnippetItemDataList?.get()?.size?.minus(1) ?: 0) 0 else getDimensionPixelSize(R.dimen.sushi_spacing_base, context), 0)
                                layout.addView(blockView)
                            }
                        })
                    }

                }
                "text" -> {
                    inflatedRatingView = WeakReference(LinearLayout(context).also { layout ->
                        layout.orientation = LinearLayout.HORIZONTAL
                        // Unlike the other containers, every child here gets a sushi_spacing_extra
                        // end margin, including the last one.
                        ratingSnippetItemDataList?.get()?.forEach {
                            val ratingSnippetLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            ratingSnippetLayoutParams.setMargins(0,0,getDimensionPixelSize(R.dimen.sushi_spacing_extra, context),0)
                            val ratingSnippetView = RatingStarSnippetView(context).also { ratingSnippetView ->  ratingSnippetView.layoutParams = ratingSnippetLayoutParams }
                            layout.addView(ratingSnippetView)
                        }
                    }.also { layout ->
                        layout.id = R.id.rating_snippet_child_text
                    })
                }
                "toggle_rating" -> inflatedRatingView = WeakReference(RatingSwitcher(context).also { ratingSwitcher ->
                    ratingSwitcher.id = R.id.rating_snippet_child_block
                })
                "toggle_rating_text" -> inflatedRatingView = WeakReference(RatingTextSwitcher(context).also { ratingTextSwitcher ->
                    ratingTextSwitcher.id = R.id.rating_snippet_child_block
                })
            }

            // The child is added with default FrameLayout params, so its own layout params decide
            // how it is sized.
            inflatedRatingView?.get()?.let { addView(it) }
        }
    }

    /**
     * Check order decides the view. A V4RatingData with a non-null title (what RatingItemView shows) wins over every other
     * case. BadgeData comes next, then SnippetStyleData with a subtitle. A missing item or a null
     * list falls through to RatingTagView.
     */
    fun createChildView(index: Int, ratingSnippetItemDataList: List<RatingSnippetItemData>?): ViewGroup {
        return when {
            (getListItem(index, ratingSnippetItemDataList)?.ratingData as? V4RatingData)?.title != null -> RatingItemView(context)
            // The checks run in order, so BadgeData is only tested after the V4 title check fails,
            // and each check looks up the item again.
            getListItem(index, ratingSnippetItemDataList)?.ratingData is BadgeData -> RatingTagView2(context, dimenConfig)
            (getListItem(index, ratingSnippetItemDataList)?.ratingData as? SnippetStyleData)?.subtitle != null -> RatingSubtitleTagView(context, dimenConfig)
            else -> RatingTagView(context, dimenConfig)
        }
    }

    /**
     * Any value stored here is only consulted by the toggle_rating branch of setRatingSnippetItem.
     */
    fun setBlockRatingViewInteraction(zBlockRatingViewInteraction : RatingSnippetView.Interaction) {
        this.interaction = zBlockRatingViewInteraction
    }

    /**
     * Inflation is skipped when all three hold: the type matches, a child exists, and that child
     * is not an empty LinearLayout. A child that is not a LinearLayout gives null, which differs
     * from 0, so it is kept. For example, XML "tag_v2" builds an empty container, and the first
     * "tag_v2" bind rebuilds it as a bare child. A null ratingType keeps the current child and
     * binds with the current type.
     */
    fun setRatingSnippetItem(data: RatingSnippetItemData) {
        try {
            val type = data.ratingType
            val ratingSnippetData = data.ratingData

            // This list always holds exactly one item, so any container built from it gets one
            // child, and that child counts as last and gets no end margin.
            val ratingSnippetItemList = mutableListOf(data)

            type?.let {
                if(
                (ratingViewType == type)
                && (inflatedRatingView?.get() != null)
                && (inflatedRatingView?.get() as? LinearLayout)?.childCount != 0
                ) { return@let }
                // This must be set before inflateRatingView runs, because inflation reads the list
                // to size its containers. The local variable keeps the list alive for the rest of
                // this call.
                ratingSnippetItemDataList =  WeakReference(ratingSnippetItemList)
                ratingViewType = type
                inflateRatingView(ratingViewType)
            }

            // A ratingData of the wrong class becomes null after the safe cast. The stars, bar,
            // progress_bar and solo_star branches still pass that null to their setter, while the
            // tag_v2 and tag_v3 branches skip binding.
            when(ratingViewType) {
                "stars" -> {
                    val ratingDataStyle = (ratingSnippetData as? RatingData)
                    (inflatedRatingView?.get() as? StarRatingView)?.setRatingData(ratingDataStyle)
                }

                "bar" -> {
                    val ratingDataStyle = (ratingSnippetData as? ContainerStyleData)
                    (inflatedRatingView?.get() as? RatingView)?.setRatingData(ratingDataStyle)
                }
                "progress_bar" -> {
                    val progressBarRatingData = ratingSnippetData as? ProgressBarRatingData
                    (inflatedRatingView?.get() as? ProgressBarRatingView)?.setData(progressBarRatingData)
                }
                "block" -> {
                    val blockRatingItemData =  (ratingSnippetData as? BlockRatingItemData)
                    val ratingSnippetLayout = (inflatedRatingView?.get() as? LinearLayout)
                    val ratingSnippetView = ratingSnippetLayout?.getChildAt(0) as? RatingSnippetView

                    // Iterates the one-element list, so this only ever binds child 0.
                    ratingSnippetItemList.forEachIndexed { index, _ ->
                        if(index == 0)
                            ratingSnippetView?.setRatingSnippetData(blockRatingItemData)
                    }
                }
                "tag"-> {
                    val ratingTagView= (inflatedRatingView?.get() as? LinearLayout)
                    // The ZTag gets fresh WRAP_CONTENT params with zero margins, which replaces
                    // the end margin given during inflation. The padding is then reapplied.
                    val blocklayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    blocklayoutParams.setMargins(0,0,0,0)
                    val ratingTag = (inflatedRatingView?.get() as? LinearLayout)?.getChildAt(0)
                           as? ZTag

                    ratingTag?.apply tag@{
                        setPadding(
                            getDimensionPixelSize(R.dimen.sushi_spacing_nano, context),
                            getDimensionPixelSize(R.dimen.sushi_spacing_nano, context),
                            getDimensionPixelSize(R.dimen.sushi_spacing_nano, context),
                            getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                        )
                        layoutParams = blocklayoutParams
                        bindTagProperties(ratingSnippetData as? TagSnippetData)
                    }
                    // A null alignment resets the container gravity to START, so an alignment from
                    // an earlier bind does not carry over.
                    val alignment = (ratingSnippetData as? TagSnippetData)?.alignment
                    alignment?.let { ratingTagView?.gravity = parseGravity(alignment) }
                        ?: run { ratingTagView?.gravity = Gravity.START }
                }
                "toggle_rating" -> {
                    val toggleRatingSwitch = (inflatedRatingView?.get() as? RatingSwitcher)
                    toggleRatingSwitch?.setData(ratingSnippetData as? ToggleRatingData)
                    // A new listener is attached on every bind and forwards both callbacks only if
                    // the stored interaction implements SwitcherInteraction.
                    toggleRatingSwitch?.setInteraction(object : RatingSwitcher.SwitcherInteraction{
                        override fun onItemClick(toggleRatingData: ToggleRatingData?) {
                            (interaction as? RatingSwitcher.SwitcherInteraction)?.onItemClick(toggleRatingData)
                        }

                        override fun onToggled(switched: Boolean) {
                            (interaction as? RatingSwitcher.SwitcherInteraction)?.onToggled(switched)
                        }
                    })

                }
                "toggle_rating_text" -> {
                    val toggleTextRatingSwitch = (inflatedRatingView?.get() as? RatingTextSwitcher)
                    // Titles without a prefix icon fall back to their state's icon before binding
                    toggleTextRatingSwitch?.setData((ratingSnippetData as? ToggleRatingData)?.apply {
                        // apply changes the passed ToggleRatingData in place, so the caller's
                        // title objects keep the prefixIcon filled in here.
                        val stateDataOn = onStateData
                        stateDataOn?.title?.apply {
                            prefixIcon = prefixIcon ?: stateDataOn.icon
                        }

                        val stateDataOff = offStateData
                        stateDataOff?.title?.apply {
                            prefixIcon = prefixIcon ?: stateDataOff.icon
                        }

                    })

                }
                "tag_v2" -> {
                    // The data is bound either to a child that implements RatingDataBinder or to
                    // the first child of a container. Other children in a container are not
                    // touched.
                    val ratingDataTag = (ratingSnippetData as? SnippetStyleData)
                    val ratingTagView = inflatedRatingView?.get()
                    when (ratingTagView) {
                        is RatingDataBinder -> ratingDataTag?.let { ratingTagView.setRatingData(it) }
                        else -> {
                            val nestedRatingView = (ratingTagView as? LinearLayout)?.getChildAt(0)
                            if (nestedRatingView is RatingDataBinder) {
                                ratingDataTag?.let { nestedRatingView.setRatingData(it) }
                            }
                        }
                    }
                }
                "tag_v3" -> {
                    // Same lookup as tag_v2, but it expects RatingBinder and BadgeData.
                    val ratingPillData =  (ratingSnippetData as? BadgeData)
                    val ratingTagView = inflatedRatingView?.get()
                    when (ratingTagView) {
                        is RatingBinder -> ratingPillData?.let { ratingTagView.setRatingData(it) }
                        else -> {
                            val nestedRatingView = (ratingTagView as? LinearLayout)?.getChildAt(0)
                            if (nestedRatingView is RatingBinder) {
                                ratingPillData?.let { nestedRatingView.setRatingData(it) }
                            }
                        }
                    }
                }

                "text" -> {
                    val ratingSnippetLayout = (inflatedRatingView?.get() as? LinearLayout)
                    val ratingSnippetView = ratingSnippetLayout?.getChildAt(0) as? RatingStarSnippetView

                    ratingSnippetItemList.forEachIndexed { index, _ ->
                        if(index == 0)
                            ratingSnippetView?.setRatingSnippetData(ratingSnippetData as? TextRatingItemData)
                    }
                }
                "solo_star", "solo_star_v2" -> {
                    // Binds the bare SoloStarRatingView, or else the first SoloStarRatingView
                    // inside the container.
                    when (val ratingTagView = inflatedRatingView?.get()) {
                        is SoloStarRatingView -> ratingTagView.setRating(ratingSnippetData as? TagBaseData)
                        else -> {
                            val nestedRatingView = (ratingTagView as? LinearLayout)?.getChildAt(0)
                            if (nestedRatingView is SoloStarRatingView) {
                                nestedRatingView.setRating(ratingSnippetData as? TagBaseData)
                            }
                        }
                    }
                }
                "tag_v4" -> {
                    // This branch only binds when the child is a bare RatingItemView, which
                    // createChildView makes only for V4RatingData with a title. Any other child
                    // gets nothing. The interaction is cleared on every bind.
                    val ratingTagView = (inflatedRatingView?.get() as? RatingItemView)
                    ratingTagView?.setInteraction(null)
                    ratingTagView?.setDataWithVisibility(ratingSnippetData as? V4RatingData)
                }
            }
        } catch (e: Exception) {
            // Binding errors are ignored
        }
    }

    /**
     * Null data hides the view and leaves the current child and its bound data in place. Non-null
     * data makes the view visible before binding.
     */
    fun setRatingSnippetItemWithVisibility(ratingSnippetItemData: RatingSnippetItemData?) {
        ratingSnippetItemData?.let {
            visibility = View.VISIBLE
            setRatingSnippetItem(ratingSnippetItemData)
        } ?: run {
            visibility = View.GONE
        }
    }
}
