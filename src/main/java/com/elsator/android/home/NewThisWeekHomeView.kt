/*
 * Builds a home-screen section that shows series in a three-column vertical grid inside a padded
 * constraint layout with a drawable background. The init block inflates and binds the layout, then
 * wires an initially empty adapter, a grid layout manager and a spacing decoration to the recycler
 * view. Tab titles are applied by reusing any tab already at a position and creating a custom-view
 * tab only where none exists.
 */
package com.elsator.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.SeriesAdapter5
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import listeners.NewThisWeekHomeListener
import home.NewThisWeekItemListener
import app.ui3.GridSpacingDecoration
import com.elsator.android.databinding.ItemCategoryTabBinding
import com.elsator.android.databinding.ViewNewThisWeekHomeBinding

@StabilityInferred(parameters = 0)
class NewThisWeekHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {
    private val binding: ViewNewThisWeekHomeBinding
    private val recyclerView: CustomRecyclerView
    private val margin = resources.getDimensionPixelSize(R.dimen._12sdp)
    private val adapter: SeriesAdapter5

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_new_this_week_home, this)
        // Binding to this view works because the inflate call above attached the layout's children
        // to it.
        binding = ViewNewThisWeekHomeBinding.bind(this)

        binding.apply {
            recyclerView = rcvSeries


            background =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_free_series_bg_2, null)
        }
        // Only vertical padding is set: _24sdp on top and _32sdp at the bottom, with no horizontal
        // inset.
        setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen._24sdp),
            0,
            resources.getDimensionPixelSize(R.dimen._32sdp)
        )
        adapter = SeriesAdapter5(
            context,
            listOf(),
            NewThisWeekItemListener(this),
            showFooter = false
        )
        // The span count of 3 matches the column count passed to GridSpacingDecoration below, so
        // the two must change together.
        val manager = WrapContentGridLayoutManager(context, 3)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // Dropping the decoration at index 0 before adding a new one keeps spacing from stacking
        // if a decoration is already present.
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3,
                context.getResources()
                    .getDimensionPixelSize(R.dimen._10sdp), false
            )
        )
        // With nested scrolling off, the grid leaves scrolling to an enclosing scroll container.
        recyclerView.isNestedScrollingEnabled = false

        recyclerView.adapter = adapter

    }

    var listener: NewThisWeekHomeListener?
        get() = null
        set(value) {}

    /**
     * New tabs are appended, so this assumes existing tabs occupy positions 0 to n-1. For example,
     * with 2 existing tabs and 3 titles, positions 0 and 1 are relabelled and position 2 is
     * created and appended unselected.
     */
    private fun setTabs(titles: List<String>) {
        for (position in titles.indices) {
            var tab = binding.tabs.getTabAt(position)
            val title = titles[position]
            if (tab != null) {
                val customView = tab.customView
                customView?.rootView?.tag = position
                customView?.findViewById<TextView>(R.id.title)?.text = title

            } else {
                tab = binding.tabs.newTab()
                val root = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_category_tab_new, null, false)
                val tabBinding = ItemCategoryTabBinding
                    .bind(root)
                tabBinding.rootView.tag = position
                tabBinding.title.text = title
                tab.customView = root
                // Only a newly created tab at position 0 is selected on add.
                binding.tabs.addTab(tab!!, position == 0)
            }
        }
    }

}
