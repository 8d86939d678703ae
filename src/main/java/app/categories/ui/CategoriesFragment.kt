/*
 * Shows creator lists in a tabbed pager, with an "All" tab first and then one tab per category
 * fetched from the server. On view creation it logs a screen event, gets a CategoriesViewModel
 * from the provider, points the model's callback back at itself and starts the load. The result
 * comes back through onCategoriesLoaded or onCategoriesError. The categories field is read by
 * TabSelectedListener by pager position, and binding and viewModel are used by ErrorStateListener
 * to retry.
 */
package app.categories.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.adapters.TabsPagerAdapter
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import com.elsator.android.databinding.FragmentSeeAllCreatorsBinding
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import creators.seeall.SeeAllCreatorsFragment

class CategoriesFragment : BaseFragment(), CategoriesRepository.CategoriesCallback {

    lateinit var binding: FragmentSeeAllCreatorsBinding
    /**
     * Index 0 here matches pager page 1, because page 0 is the synthetic "All" tab. The list is
     * replaced on each successful load.
     */
    var categories: List<Category> = mutableListOf()
    var viewModel: CategoriesViewModel? = null

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_see_all_creators, container, false)
        binding = FragmentSeeAllCreatorsBinding.bind(root)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is torn down only when the fragment itself is destroyed, not when just
        // its view goes away.
        viewModel?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger
            .createEvent("see_all_creators_screen_viewed")
            .send()

        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))[CategoriesViewModel::class.java]
        // A view model kept across a configuration change was built with the old fragment.
        viewModel?.callback = this
        // The result arrives later through this fragment's CategoriesCallback methods, not as a
        // return value.
        viewModel?.loadCategories()

        binding.toolbar.title = getString(R.string.see_all_creators)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.states.setListener(ErrorStateListener(this))

    }

    override fun onCategoriesLoaded(response: CategoriesApiResponse) {
        // A response can arrive after the fragment has left its activity. childFragmentManager
        // throws when the fragment is not attached, so the pager is built only while the fragment
        // is still added.
        if (isAdded && activity != null) {
            // A null category list becomes empty, which leaves only the "All" tab.
            categories = response.categories ?: listOf()
            val adapter = TabsPagerAdapter(childFragmentManager).apply {
                // This synthetic category with id -1 goes to SeeAllCreatorsFragment under the same
                // "category" key as the real ones.
                val tab = Category(-1, "All", "all")
                addPage(
                    SeeAllCreatorsFragment().apply {
                        val bundle = Bundle()
                        bundle.putParcelable("category", tab)
                        arguments = bundle
                    },
                    "All")
                for (category in categories) {
                    addPage(SeeAllCreatorsFragment().apply {
                        val bundle = Bundle()
                        bundle.putParcelable("category", category)
                        arguments = bundle
                    }, category.title ?: "")
                }
            }
            // Up to three pages on each side of the current one are kept alive. With "All" plus
            // three categories, every page stays in memory.
            binding.viewPager.offscreenPageLimit = 3
            binding.viewPager.adapter = adapter
            binding.progressBar.visibility = View.GONE
            binding.viewPager.visibility = View.VISIBLE
            // Tabs are built from the adapter's page titles, so a category with a null title gets
            // an empty tab label.
            binding.tabs.setupWithViewPager(binding.viewPager)
            binding.tabs.addOnTabSelectedListener(TabSelectedListener(this))


            AnalyticsLogger.createEvent("categories_api_loaded").putParam("status", "success").send()

        }
    }

    /**
     * The failure is recorded only as an analytics event; no view is changed here.
     */
    override fun onCategoriesError(code: Int, message: String) {
        AnalyticsLogger.createEvent("categories_api_loaded").putParam("status", "failure").send()
    }

}
