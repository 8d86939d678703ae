/*
 * Shows a strip of icon tabs, one per category, above a view pager whose pages are
 * CategoryInnerTabFragment instances. onViewCreated reads the arguments, shows a progress state
 * and asks CategoryHomeViewModel for the tabs. onCategoryTabsAPISuccess stores them in
 * categoryTabs and calls setTabs, which fills the pager, links the TabLayout to it and then
 * installs the custom tab views. Each tab view keeps its position as the tag of its root card, and
 * the click, selection and event code use that tag to index categoryTabs. A tab whose slug matches
 * selectedCategory gets the selected look and is opened first.
 */
package com.elsator.android.views.categoryPageV4

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryTabsApiResponse
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.Topic
import com.elsator.android.databinding.FragmentCategoryHomeTabsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter

class CategoryItemsFragmentV4 : BaseRecyclerViewFragment(), CategoryHomeModule.Listener {

    companion object {
        val TAG = "CategoryItemsFragmentV4"
        /**
         * Stores the item under a key chosen by its type: Category, Group or Topic. An item of any
         * other type adds no entry, and null sources are stored as null.
         */
        fun newInstance(item: Any, sourceScreen: String? = null, sourceSection: String? = null): CategoryItemsFragmentV4 {
            val fragment = CategoryItemsFragmentV4()
            val bundle = Bundle()
            when (item) {
                is Category -> {
                    bundle.putParcelable("category", item)
                }
                is Group -> {
                    bundle.putParcelable("group", item)
                }
                is Topic -> {
                    bundle.putParcelable("topic", item)
                }
            }
            bundle.putString("source_screen", sourceScreen)
            bundle.putString("source_section", sourceSection)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView and null before it.
     */
    var binding: FragmentCategoryHomeTabsBinding? = null
    /**
     * Read from the "category" argument. Its slug decides which tab is highlighted and opened
     * first.
     */
    var selectedCategory: Category? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    private var viewModel: CategoryHomeViewModel? = null
    /**
     * Indexed by tab and page position, and replaced by the categories of a successful tabs
     * response.
     */
    var categoryTabs: List<Category> = mutableListOf()

    /**
     * Inflates one custom tab view for the category at position and stores position as the root
     * card's tag. The layout must contain ivImage, because the image view is unwrapped with !!.
     */
    private fun getTabView(position: Int): View? {
        val inflater = LayoutInflater.from(requireContext())
        val v: View = inflater.inflate(R.layout.item_home_icon_tab, null, false)
        val tabText: AppCompatTextView? = v.findViewById(R.id.titleTv)
        val rootView: MaterialCardView? = v.findViewById(R.id.rootView)
        val imageView: AppCompatImageView? = v.findViewById(R.id.ivImage)
        rootView?.tag = position
        tabText?.text = categoryTabs[position].title
        ImageManager.loadImage(imageView!!, categoryTabs[position].homeIcon)
        // A null slug never matches. If the selected slug equals this tab's slug, say at position
        // 2, the tab gets the selected look and the pager jumps to page 2 without animation.
        if (selectedCategory?.slug != null && selectedCategory?.slug == categoryTabs[position].slug) {
            tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            tabText?.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosans_medium)
            v.findViewById<MaterialCardView>(R.id.matCard)?.strokeColor = ContextCompat.getColor(requireContext(), R.color.white_opaque)
            v.findViewById<MaterialCardView>(R.id.matCard)?.strokeWidth = 4
            binding?.viewPager?.setCurrentItem(position, false)
        }
        rootView?.setOnClickListener {
            // The tag holds this tab's position, so a tap opens that page.
            binding?.viewPager?.setCurrentItem(it.tag as Int, false)
        }
        return v
    }

    /**
     * Finds the first tab with the same non-null slug and shows it. With no match, the pager stays
     * on its current page, or 0 when there is no pager. For slugs [a, b, c], category b opens page
     * 1.
     */
    fun navigateToCategory(category: Category) {
        var index = binding?.viewPager?.currentItem ?: 0
        for (i in categoryTabs.indices) {
            if (category.slug != null && category.slug == categoryTabs[i].slug) {
                index = i
                break
            }
        }
        binding?.viewPager?.setCurrentItem(index, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCategoryHomeTabsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the view model's destroy when the fragment itself is destroyed, not when only its
        // view is torn down.
        viewModel?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(CategoryHomeViewModel::class.java)
        if (arguments?.containsKey("category") == true) {
            selectedCategory = arguments?.getParcelable("category")
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        binding?.ivBack?.setOnClickListener {
            popBackStack()
        }
        // The progress state stays until a non-empty tabs response arrives.
        binding?.states?.showProgress()
        viewModel?.fetchCategoryTabs()
    }

    /**
     * Must run after setupWithViewPager has created the tabs. getTabAt returns null for a missing
     * index, and that tab keeps its default view.
     */
    fun setCustomTabs(tabHome: TabLayout) {
        for (i in 0 until categoryTabs.size) {
            tabHome.getTabAt(i)?.customView = getTabView(i)
        }

        // On each selection change, the listener restyles the tab and sends an event through
        // EventsManager with the tab's slug and type.
        tabHome.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                if (customView != null) {
                    val tabText: AppCompatTextView? = customView.findViewById(R.id.titleTv)
                    val rootView: MaterialCardView = customView.findViewById<MaterialCardView>(R.id.rootView)!!
                    // The position comes from the tag set in getTabView, with 0 as the fallback.
                    val pos = rootView.tag as Int? ?: 0
                    // apply returns the card, so the run branch runs only when the layout has no
                    // matCard. In that case it styles the root card instead.
                    customView.findViewById<MaterialCardView>(R.id.matCard)?.apply {
                        tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        tabText?.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosans_medium)
                        this.strokeColor = ContextCompat.getColor(requireContext(), R.color.white_opaque)
                        this.strokeWidth = 4
                    } ?: run {
                        tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                        rootView.setCardBackgroundColor(Color.parseColor("#ffffff"))
                    }
                    EventsManager.setEventName("category_tab_selected")
                        .addProperty("slug", categoryTabs[pos].slug)
                        .addProperty("type", categoryTabs[pos].type)
                        .send()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                if (customView != null) {
                    val tabText: AppCompatTextView? = customView.findViewById(R.id.titleTv)
                    val rootView: MaterialCardView = customView.findViewById<MaterialCardView>(R.id.rootView)!!
                    val pos = rootView.tag as Int? ?: 0
                    // Reverses the selected look: an orange stroke of width 0, or a dark
                    // background when there is no matCard.
                    customView.findViewById<MaterialCardView>(R.id.matCard)?.apply {
                        tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textSearch))
                        tabText?.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosans_medium)
                        this.strokeColor = ContextCompat.getColor(requireContext(), R.color.orange)
                        this.strokeWidth = 0
                    } ?: run {
                        tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        rootView.setCardBackgroundColor(Color.parseColor("#212121"))
                    }
                    EventsManager.setEventName("category_tab_unselected")
                        .addProperty("slug", categoryTabs[pos].slug)
                        .addProperty("type", categoryTabs[pos].type)
                        .send()
                }
            }
        })

    }

    /**
     * Creates one CategoryInnerTabFragment per category, passing its index and the source values.
     * Every category needs a non-null title.
     */
    fun setTabs() {
        val adapter = CommonViewStatePagerAdapter(childFragmentManager)
        for (i in categoryTabs.indices) {
            val fragment = CategoryInnerTabFragment.newInstance(categoryTabs[i], i, sourceScreen, sourceSection)
            adapter.addItem(fragment, categoryTabs[i].title!!)
        }
        // Keeps up to three pages on each side of the current one alive.
        binding?.viewPager?.offscreenPageLimit = 3
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.visibility = View.VISIBLE
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are installed
        // only after it.
        binding?.tabs?.setupWithViewPager(binding?.viewPager)
        setCustomTabs(binding?.tabs!!)
    }

    override fun onCategoryTabsAPISuccess(response: CategoryTabsApiResponse) {
        // Ignores a response that arrives after the fragment is detached. A null or empty list
        // also returns early, which leaves the progress state shown and the pager untouched.
        if (!isAdded) return
        val categories = response.categories
        if (categories.isNullOrEmpty()) return
        binding?.states?.hideViewItself()
        // categoryTabs must be set before setTabs, which reads it to build the pages and tab
        // views.
        this.categoryTabs = categories
        setTabs()
    }

    override fun onCategoryTabsAPIFailure(code: Int, message: String) {

    }


}
