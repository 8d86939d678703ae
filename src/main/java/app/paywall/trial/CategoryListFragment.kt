/*
 * Shows the category grid and redraws it from the view model's state flow. Loading hides the grid.
 * Error, no-network and empty states show a toast and set the empty-state title. Success replaces
 * all adapter items. The column count and spacing depend on config?.showCategoryTile. Tapping a
 * category logs an analytics event, adds the details fragment and removes this one. The close
 * button also removes this fragment.
 */
package app.paywall.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import auth.ProviderFactory
import analytics4.AnalyticsLogger
import app.category.CategoryItemsFragment2
import app.container.BaseFragment
import androidx.core.view.WindowInsetsCompat
import app.ui3.GridSpacingDecoration
import app.viewbinding.FragmentCategoriesBinding
import category.list.CategoriesViewContract
import category.list.CategoryListAdapter
import com.elsator.android.R
import com.elsator.android.views.categoryListFragment.data.models.CategoryListItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CategoryListFragment : BaseFragment(), CategoriesViewContract {

    private lateinit var binding: FragmentCategoriesBinding
    /**
     * Lazy, so the tile flag is read on first access, either in onViewCreated or from the span
     * lookup. A null config counts as tiles off.
     */
    val adapter by lazy { CategoryListAdapter(config?.showCategoryTile == true, this) }
    /**
     * Scoped to this fragment. The factory comes from ProviderFactory and is cast to
     * ViewModelProvider.Factory.
     */
    val viewModel: CategoriesViewModel by viewModels { ProviderFactory(10).invoke() as androidx.lifecycle.ViewModelProvider.Factory }
    /**
     * Stays null unless the fragment arguments carry the matching key. It is read in
     * onViewCreated.
     */
    var sourceSection: String? = null
    var sourceScreen: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        // Must be assigned here because onViewCreated and every state branch use binding.
        binding = FragmentCategoriesBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isTileEnabled = config?.showCategoryTile == true
        // Tile mode uses 3 columns, otherwise 4. The same value feeds the spacing decoration.
        val spanCount = if (isTileEnabled) 3 else 4

        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Lets the lookup give some rows the full width, based on their view type.
        layoutManager.spanSizeLookup = CategorySpanSizeLookup(this, layoutManager)

        binding.recyclerViewCategories.layoutManager = layoutManager
        binding.recyclerViewCategories.adapter = adapter

        val spacing = if (isTileEnabled) {
            binding.recyclerViewCategories.resources.getDimensionPixelSize(R.dimen.space_8)
        } else {
            binding.recyclerViewCategories.resources.getDimensionPixelSize(R.dimen.spacing_xxxl)
        }
        binding.recyclerViewCategories.addItemDecoration(
            GridSpacingDecoration(spanCount, spacing, false)
        )

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // Each emission fully redraws for its state.
        viewModel.state.onEach {
            when (it) {
                is CategoryListState.LoadingState -> {
                    binding.states.showLoading()
                    // The grid becomes visible again only in the Success branch.
                    binding.recyclerViewCategories.visibility = View.GONE
                }

                is CategoryListState.Error -> {
                    binding.states.hideProgress()
                    // A null message shows the something_went_wrong string instead.
                    showToast(this@CategoryListFragment, it.message)
                    binding.states.setEmptyStateTitleV2(it.message)
                }

                is CategoryListState.NoNetwork -> {
                    binding.states.hideProgress()
                    showToast(this@CategoryListFragment, getString(R.string.no_network))
                    binding.states.setEmptyStateTitleV2(getString(R.string.connection_off))
                }

                is CategoryListState.EmptyState -> {
                    binding.states.hideProgress()
                    showToast(this@CategoryListFragment, getString(R.string.no_categories_found))
                    binding.states.setEmptyStateTitleV2(getString(R.string.no_categories_found))
                }

                is CategoryListState.Success -> {
                    binding.states.hideProgress()
                    binding.recyclerViewCategories.visibility = View.VISIBLE
                    // Clearing before adding replaces the previous list instead of appending to
                    // it. notifyDataSetChanged then redraws every row.
                    adapter.items.clear()
                    adapter.items.addAll(it.data)
                    adapter.notifyDataSetChanged()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Pads the root by the system bar insets and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
        // The containsKey check keeps the current value when the key is absent.
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        // Removes only this fragment through the parent fragment manager.
        binding.closeButton.setOnClickListener { parentFragmentManager.beginTransaction().remove(this).commit() }
    }


    /**
     * Logs the tap with the category's id, title, slug and favourite flag, plus the explore_all
     * tab label. It then opens the category's items with this popup as the source.
     */
    override fun onCategoryClicked(item: CategoryListItem.Item) {
        AnalyticsLogger.createEvent("home_category_clicked").apply {
            putParam("category_id", item.dataItem.id)
            putParam("category_title", item.dataItem.title)
            putParam("tab", getString(R.string.explore_all))
            putParam("category_slug", item.dataItem.slug)
            putParam("is_fav", item.dataItem.isUserFavorite)
        }.send()
        val categoryDetailsFragment = CategoryItemsFragment2.newInstance(
            item = item.dataItem,
            sourceScreen = "category_popup",
            sourceSection = "category_${item.dataItem.slug}",
        )
        // The details fragment is added before this one is removed.
        addFragment(categoryDetailsFragment, "j")
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        /**
         * Toasts the given message, or the something_went_wrong string when it is null.
         */
        private fun showToast(fragment: CategoryListFragment, message: String?) {
            Toast.makeText(fragment.requireContext(), message ?: fragment.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }
}
