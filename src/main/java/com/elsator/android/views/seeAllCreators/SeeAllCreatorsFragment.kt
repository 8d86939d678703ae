/*
 * Shows a tabbed pager of creators with an "All" tab followed by one tab per category from the
 * view model. onViewCreated sends a screen event, gets the view model and requests categories, and
 * the answer arrives in onCategoriesAPISuccess or onCategoriesAPIFailure. Success fills the pager
 * adapter and wires the tabs. Failure replaces the progress bar with an error view whose retry
 * button hides that view, shows the progress bar and fetches again. Analytics events are sent for
 * screen view, back navigation, category selection and each load result.
 */
package com.elsator.android.views.seeAllCreators

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.User
import com.elsator.android.databinding.FragmentSeeAllCreatorsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.commonAdapter.UserItemsAdapter
import com.elsator.android.views.seeAllCreatorsInnerFragment.SeeAllCreatorsInnerFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class SeeAllCreatorsFragment : BaseFragment(), SeeAllCreatorsModule.Listener{
    var adapter: UserItemsAdapter? = null
    private var currentPosition: Int = 0
    var viewModel: SeeAllCreatorsViewModel? = null
    /**
     * Holds the categories from the last successful response; pager positions are one higher than
     * indexes here because the "All" tab takes position 0.
     */
    private var categories: List<Category> = listOf()
    var items: ArrayList<User> = arrayListOf()
    var mActionMode: ActionMode? = null
    private lateinit var binding: FragmentSeeAllCreatorsBinding

    companion object {
        val TAG = "SeeAllCreatorsFragment"
        fun newInstance(): SeeAllCreatorsFragment {
            val fragment = SeeAllCreatorsFragment()
            return fragment
        }
    }


    /**
     * Reads the title straight from categories at the given index, so position must be below
     * categories.size; only position 0 starts with the highlight colour.
     */
    private fun getTabView(position: Int): View? {
        val inflater = LayoutInflater.from(context)
        val tabView1: View? = inflater.inflate(R.layout.item_home_tab, null, false)
        (tabView1?.findViewById(R.id.titleTv) as AppCompatTextView?)?.setText(categories.get(position).title)
        if (position == 0)
            (tabView1?.findViewById(R.id.titleTv) as AppCompatTextView?)?.setTextColor(Color.parseColor("#FC5237"))
        return tabView1
    }

    /**
     * Failure is logged, and the progress bar is replaced by the error state with retry.
     */
    override fun onCategoriesAPIFailure(status: Int, message: String) {
        // The guard skips view updates once the fragment is detached, but the failure event below
        // is still sent.
        if (isAdded && activity != null) {
            binding.progressBar?.visibility = View.GONE
            binding.states?.visibility = View.VISIBLE
            // A connection-off status gets the network texts; any other status shows the server
            // message under the NO_CONTENT state.
            if (status == HTTPStatus.CONNECTION_OFF.code) {
                binding.states?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry), HTTPStatus.CONNECTION_OFF
                )
            } else {
                binding.states?.setData("", message, getString(R.string.retry), HTTPStatus.NO_CONTENT)
            }
        }
        EventsManager.setEventName("categories_api_loaded")
            .addProperty("status", "failure")
            .send()
    }

    override fun onCategoriesAPISuccess(response: CategoriesApiResponse) {
        if (isAdded && activity != null) {
            // A null category list becomes empty, which leaves only the "All" tab.
            categories = response.categories ?: listOf()
            val adapter = CommonViewStatePagerAdapter(childFragmentManager)
            // The "All" page is added first with a placeholder category of id -1, so pager index i
            // above 0 maps to categories[i - 1].
            adapter.addItem(SeeAllCreatorsInnerFragment.newInstance(Category(-1, "All", "all")), "All")
            categories.forEach {
                val fragment = SeeAllCreatorsInnerFragment.newInstance(it)
                // A category with a null title gets a blank tab title.
                adapter.addItem(fragment, it.title ?: "")
            }
            // Keeps up to three pages on each side of the current one alive, so nearby category
            // pages are not rebuilt while swiping.
            binding.viewPager?.offscreenPageLimit = 3
            binding.viewPager?.adapter = adapter
            binding.progressBar?.visibility = View.GONE
            binding.viewPager?.visibility = View.VISIBLE
            // Builds the tabs from the adapter's page titles, so the adapter must be set on the
            // pager before this call.
            binding.tabs?.setupWithViewPager(binding.viewPager)
            binding.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Takes the index from the pager's current item rather than from the tab
                    // argument.
                    val position = binding.viewPager?.currentItem ?: 0
                    // Position 0 (the "All" tab) sends no event. For example, with 4 categories,
                    // position 3 reports categories[2] with category_index 3.
                    if (position > 0 && position <= categories.size) {
                        // The delayed task reads categories at index position - 1 250 ms after
                        // selection, so the list must not shrink before it runs.
                        Handler().postDelayed({
                            EventsManager.setEventName("see_all_creators_category_clicked")
                                .addProperty("category_title", categories[position - 1].title)
                                .addProperty("category_id", categories[position - 1].id)
                                .addProperty("category_index", position)
                                .addProperty("category_slug", categories[position - 1].slug)
                                .send()
                        }, 250)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
            // Unlike the failure event, the success event is only sent while the fragment is
            // attached.
            EventsManager.setEventName("categories_api_loaded")
                .addProperty("status", "success")
                .send()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so any access before this assignment throws.
        binding = FragmentSeeAllCreatorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work when the fragment itself is destroyed, not when its view
        // is.
        viewModel?.destroy()
    }


    override fun onResume() {
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventsManager.setEventName("see_all_creators_screen_viewed").send()
        viewModel = ViewModelProvider(this, (FragmentViewModelFactory(this))).get(
            SeeAllCreatorsViewModel::class.java)
        // The same argument, 1, is used for the first load and for every retry.
        viewModel?.fetchCategories(1)
        val seeAllCreatorsString = getString(R.string.see_all_creators)
        binding.toolbar?.title = seeAllCreatorsString
        binding.toolbar?.setNavigationOnClickListener { v: View ->
            EventsManager.setEventName("see_all_creators_back_clicked").send()
            popBackStack()
        }
        binding.states?.setListener(object: UIComponentErrorStates.Listener{
            override fun onButtonClicked(status: HTTPStatus?) {
                // A null status leaves the error view showing and does not retry.
                if (status != null) {
                    binding.states?.visibility = View.GONE
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.fetchCategories(1)
                }
            }
        })
    }

    /**
     * Gives the first categories.size tabs a custom view built by getTabView. It then recolours a
     * tab's title when the tab is selected or unselected.
     */
    fun setCustomTabs(tabHome: TabLayout) {
        for (position in 0 until categories.size) {
            val tab: TabLayout.Tab? = tabHome.getTabAt(position)
            tab?.customView = getTabView(position)
        }
        tabHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val titleTv =
                    tab?.customView?.findViewById<AppCompatTextView>(R.id.titleTv)
                titleTv?.setTextColor(Color.parseColor("#FC5237"))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val titleTv =
                    tab?.customView?.findViewById<AppCompatTextView>(R.id.titleTv)
                // An unselected tab's title gets the colour that CommonUtil.getColorFromAttr
                // returns for R.color.white.
                titleTv?.setTextColor(CommonUtil.getColorFromAttr(R.color.white))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }
}
