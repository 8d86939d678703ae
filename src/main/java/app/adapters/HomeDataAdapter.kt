/*
 * Shows a vertical list of home sections held in the public items list, choosing a row layout from
 * each HomeDataItem's type string. getItemViewType maps the type to a code, onCreateViewHolder
 * inflates the binding for that code, and onBindViewHolder switches on the same type strings again
 * to fill it, so all three must stay in step when a section type is added. Show and category
 * sections each get a nested grid RecyclerView with a new child adapter on every bind.
 * Category-group sections hand mapped card models to the adapter owned by GarveTorViewHolder. No
 * method here calls a notify method, so whoever changes items must do so.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.preferences.AppPrefs
import app.ui3.GridSpacingDecoration
import com.elsator.android.databinding.ItemViewExploreCategoryLayoutBinding
import com.elsator.android.databinding.ItemViewExploreShowsLayoutBinding
import app.viewbinding.FrameRecyclerBinding
import layouts.BindingInflater
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.User
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import garvetor.IntentCardUiModel
import garvetor.GarveTorViewHolder
import search.ViewAllNavigator

class HomeDataAdapter(context: FragmentActivity, @JvmField val listener: ViewAllNavigator) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = context
    /**
     * Mixed element types are allowed; anything that is not a HomeDataItem maps to view type 3 and
     * is left unbound.
     */
    val items = ArrayList<Any>()

    init {
        val user: User? = AppPrefs.getUser()
        if (user != null) {
            user.isPremium
        }

    }

    /**
     * Codes are popular_shows 1, all_categories 2, explore_category_groups 4, and everything else
     * 3. A null type is treated as an empty string, so an item with type null or "banner" gets 3
     * and the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.get(position) is HomeDataItem) {
            when ((items.get(position) as HomeDataItem).type ?: "") {
                "popular_shows" -> {
                    return 1
                }

                "all_categories" -> {
                    return 2
                }
                "explore_category_groups" -> {
                    return 4
                }
                else -> {

                    return 3
                }

            }
        } else {
            return 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For types 1 and 2 the binding made here must be the one onBindViewHolder tests for with
        // is; on a mismatch that section binds nothing rather than failing.
        if (viewType == 4) {
            return GarveTorViewHolder(
                FrameRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                SearchClickAction(this, 1)
            )
        } else if (viewType == 1) {
            return CourseViewHolder(
                ItemViewExploreShowsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else if (viewType == 2) {
            return CourseViewHolder(
                ItemViewExploreCategoryLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            return CourseViewHolder(
                BindingInflater.inflateDefault(parent, parent, "inflate(...)")
            )
        }
    }

    override fun onBindViewHolder(holderCourse: RecyclerView.ViewHolder, position: Int) {
        // On view type 4 this cast succeeds only if GarveTorViewHolder is also a
        // CourseViewHolder.
        val holder = holderCourse as CourseViewHolder
        val item = items.get(position)
        if (item is HomeDataItem) {
            val itemData: HomeDataItem = item
            // Only the three known type strings are handled; any other type, including every row
            // of view type 3, keeps the row exactly as inflated.
            when (itemData.type) {
                "popular_shows" -> {
                    val binding = holder.binding
                    if (binding is ItemViewExploreShowsLayoutBinding) {
                        ImageLoader.loadWithPlaceholder(binding.ivIcon, itemData.icon)
                        binding.tvTitle.setText(itemData.title)
                        // showsList must be non-null here, since !! throws otherwise. A new child
                        // adapter is built on every bind and replaces whatever a recycled holder
                        // showed before.
                        val itemDataAdapter = ShowAdapter2(
                            context,
                            itemData.showsList!!,
                            SwitchFunction2(this, itemData, 0)
                        )


                        // When allCta is null the view-all link is hidden.
                        if (itemData.allCta != null) {
                            binding.tvViewAll.visibility = View.VISIBLE
                            binding.tvViewAll.text = itemData.allCta
                            binding.tvViewAll.setOnClickListener(HomeItemClickListener(this, itemData, 0))
                            binding.headerCont.setOnClickListener(HomeItemClickListener(this, itemData, 1))
                        } else {
                            binding.tvViewAll.visibility = View.GONE
                        }
                        // The layout manager is replaced on each bind, giving a three-column grid.
                        binding.rcvItems.layoutManager =
                            WrapContentGridLayoutManager(context, 3)
                        val spacing =
                            context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        // The nested RecyclerView is recycled together with its holder, so this
                        // count check stops the spacing decoration from being added again on each
                        // rebind, which would stack the offsets.
                        if (binding.rcvItems.itemDecorationCount == 0) binding.rcvItems.addItemDecoration(
                            GridSpacingDecoration(
                                3,
                                spacing,
                                false
                            )
                        )
                        binding.rcvItems.adapter = itemDataAdapter
                    }

                }

                "all_categories" -> {
                    val binding = holder.binding
                    if (binding is ItemViewExploreCategoryLayoutBinding) {
                        binding.tvTitle.isClickable = false
                        ImageLoader.loadWithPlaceholder(binding.ivIcon, itemData.icon)
                        binding.tvTitle.setText(itemData.title)
                        // categoryList must be non-null, as !! throws otherwise; categories use
                        // two columns instead of three.
                        val itemDataAdapter = CategoryAdapter(
                            context,
                            itemData.categoryList!!,
                            SearchClickAction(this, 0)
                        )
                        binding.rcvItems.layoutManager =
                            WrapContentGridLayoutManager(context, 2)
                        val spacing =
                            context.resources.getDimensionPixelSize(R.dimen._6sdp)
                        // Same once-only guard as in the shows grid, so rebinding does not add a
                        // second decoration.
                        if (binding.rcvItems.itemDecorationCount == 0) binding.rcvItems.addItemDecoration(
                            GridSpacingDecoration(
                                2,
                                spacing,
                                false
                            )
                        ) // 2 is the span (column) count

                        binding.rcvItems.adapter = itemDataAdapter
                    }

                }

                "explore_category_groups" -> {
                    // Only holders created for view type 4 are GarveTorViewHolder, so this cast
                    // depends on getItemViewType having returned 4 for this position.
                    val holderItov: GarveTorViewHolder = holder as GarveTorViewHolder
                    val ties = holderItov.adapter
                    // Null slug, image URL and title become empty strings, so each card gets
                    // non-null text; each card also keeps the raw model and the whole section
                    // item. A null exploreCategoriesList passes null to setData.
                    ties.setData(itemData.exploreCategoriesList?.map { exploreModel ->
                        IntentCardUiModel(
                            exploreModel.slug ?: "",
                            exploreModel.imageUrl ?: "",
                            exploreModel.title ?: "",
                            exploreModel.categorySlugs,
                            exploreModel,
                            itemData
                        )
                    })
                }
            }


        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
