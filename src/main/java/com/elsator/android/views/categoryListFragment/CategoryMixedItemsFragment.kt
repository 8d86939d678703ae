/*
 * Shows a category's mixed items as a four-column grid of tappable tiles. The fragment reads a
 * Category from its arguments and creates its view model. It then shows a progress state and
 * starts a fetch through CategoryMixedItemsModule, which reports back through the Listener
 * callbacks. On success the grid gets a layout manager, spacing and an adapter, and tapping a
 * Category tile pushes a CategoryItemsFragmentV5 onto the parent ContainerFragment. Both back
 * controls log the same event and pop the back stack.
 */
package com.elsator.android.views.categoryListFragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentCategoryMixedItemsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ContainerFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.commonAdapter.HomeMixedCategoryAdapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

import java.util.ArrayList

class CategoryMixedItemsFragment : BaseFragment(), CategoryMixedItemsModule.Listener {

    companion object {
        val TAG: String = "CategoryMixedItemsFragment"

        /**
         * The "category" key must match the one onViewCreated reads; if they differ, category
         * stays null.
         */
        fun newInstance(item: Category): CategoryMixedItemsFragment {
            val itemFragment = CategoryMixedItemsFragment()
            val args = Bundle()
            args.putParcelable("category", item)
            itemFragment.arguments = args
            return itemFragment
        }
    }

    var category: Category? = null
    var videoItems: ArrayList<Series> = ArrayList()
    var viewModel: CategoryMixedItemsViewModel? = null

    private lateinit var binding: FragmentCategoryMixedItemsBinding


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCategoryMixedItemsBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = ColorDrawable(Color.TRANSPARENT)

        // When the key is missing, category stays null, so the back events later send null id and
        // slug properties.
        if (arguments != null && arguments?.containsKey("category") == true) {
            category = arguments?.getParcelable("category")
        }

        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(
            CategoryMixedItemsViewModel::class.java)

        // Progress is shown before the fetch starts, so it stays visible until the success
        // callback hides it.
        binding.states?.showProgress()

        // The module gets this fragment as its listener, and its result arrives in
        // onCategoryMixedItemsAPISuccess or onCategoryMixedItemsFailure.
        CategoryMixedItemsModule(this).fetchCategoryMixedItems()

        binding.ivBack?.setOnClickListener { onBackIconClick(it) }
        binding.clickView?.setOnClickListener { onClickViewClick(it) }
    }


    override fun onCategoryMixedItemsAPISuccess(response: HomeDataItem) {
        binding.states?.hideProgress()
        // A null activity counts as finishing through the ?: true default, so the views are only
        // touched while the fragment is attached to a live activity.
        if (isAdded && !(activity?.isFinishing ?: true)) {

            // Both a null list and an empty list go to the else branch, where the back icon keeps
            // its layout visibility.
            if (response.mixedItems != null && response.mixedItems?.isNotEmpty() == true) {
                binding.ivBack?.visibility = View.VISIBLE

                val mixedAdapter = HomeMixedCategoryAdapter(requireActivity(),
                        response.mixedItems!!, object : HomeMixedCategoryAdapter.Listener {
                    override fun onItemClick(pos: Int, item: Any) {
                        // Taps only navigate when the tapped item is a Category and the parent is
                        // a ContainerFragment; all other taps are ignored. The new fragment gets
                        // "mixed_items" and the category slug.
                        if (parentFragment is ContainerFragment && item is Category) {
                            (parentFragment as ContainerFragment).addFragment(
                                    CategoryItemsFragmentV5.newInstance(item,
                                            "mixed_items",
                                            item.slug),
                                    CategoryItemsFragmentV5.TAG
                            )
                        }
                    }
                })

                binding.rcvMixedCategories?.layoutManager = WrapContentGridLayoutManager(
                        requireContext(), 4)
                val spacing = resources.getDimensionPixelSize(R.dimen._8sdp)
                // The span count 4 here matches the grid layout manager, so the spacing lines up
                // with the columns.
                binding.rcvMixedCategories?.addItemDecoration(
                        GridSpacingItemDecoration(
                                4,
                                spacing,
                                true,
                        )
                )
                binding.rcvMixedCategories?.adapter = mixedAdapter


            } else {
                binding.states?.setEmptyStateTitleV2(getString(R.string.no_items_to_load))
            }

        }
    }


    override fun onCategoryMixedItemsFailure(code: Int, message: String) {
        if (isAdded && !(activity?.isFinishing ?: true)) {
            // The module's failure message becomes the empty-state title as it stands.
            binding.states?.setEmptyStateTitleV2(message)
        }
    }


    private fun onBackIconClick(view: View) {
        EventsManager.setEventName("category_back_clicked")
                .addProperty("category_id", category?.id)
                .addProperty("category_slug", category?.slug)
                .send()

        fragmentManager?.popBackStack()
    }

    /**
     * This logs the same "category_back_clicked" event as the back icon, so the two controls look
     * identical in analytics.
     */
    private fun onClickViewClick(view: View) {
        EventsManager.setEventName("category_back_clicked")
                .addProperty("category_id", category?.id)
                .addProperty("category_slug", category?.slug)
                .send()

        fragmentManager?.popBackStack()
    }

}
