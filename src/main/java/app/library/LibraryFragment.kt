/*
 * Builds the library screen: a pager of history, liked and saved lists under a row of custom tabs.
 * onCreateView inflates the layout, checks each required child view and builds the binding from
 * the tabs and the pager. onViewCreated needs that binding to fill the adapter, link the tabs to
 * the pager and replace each tab's view with an inflated tab item. styleSelectedTab paints a tab
 * as selected and is shared with LibraryTabListener, which handles later selections and the
 * unselected look.
 */
package app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.adapters.TabsPagerAdapter
import app.container.PremiumListFragment
import app.home.series.HistoryFragment
import app.viewbinding.LibraryBinding
import app.viewbinding.TabItemBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.views.widgets.NonSwipeableViewPager
import com.elsator.android.views.widgets.UIComponentErrorStates
import model.SaveType

class LibraryFragment : PremiumListFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: LibraryBinding
    /**
     * Index order must match the history, liked and saved pages added in onViewCreated and the tab
     * names LibraryTabListener logs.
     */
    private val tabTitles = arrayListOf("History", "Liked", "Saved")

    /**
     * Does nothing when the tab has no custom view; otherwise the card and the title must exist in
     * it, or the force-unwrap throws. It sets a bold title in the selected text colour on a white
     * card with a white_30 stroke.
     */
    fun styleSelectedTab(tab: TabLayout.Tab) {
        tab.customView?.let { customView ->
            val card = customView.findViewById<MaterialCardView>(R.id.rootView)!!
            val title = customView.findViewById<TextView>(R.id.title)!!

            title.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.category_tab_text_selected)
            )
            title.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)

            val strokeColor = ContextCompat.getColor(requireContext(), R.color.white_30)
            val backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)

            card.strokeColor = strokeColor
            card.setCardBackgroundColor(backgroundColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_library_v2, container, false)
        // Tracks the view currently being looked up so a missing one can be reported
        var id = R.id.appBar
        // Each lookup must succeed before the next one runs, so id ends as the first missing
        // view's id. appBar, progressBar and states are only checked for presence and are not kept
        // in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.progressBar
            if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                id = R.id.states
                if (ViewBindings.findChildViewById<UIComponentErrorStates>(view, id) != null) {
                    id = R.id.tabs
                    val tabs = ViewBindings.findChildViewById<TabLayout>(view, id)
                    if (tabs != null) {
                        id = R.id.viewPager
                        val viewPager = ViewBindings.findChildViewById<NonSwipeableViewPager>(view, id)
                        if (viewPager != null) {
                            // The root is cast to CoordinatorLayout, so a layout with any other
                            // root type throws ClassCastException.
                            binding = LibraryBinding(
                                view as CoordinatorLayout,
                                tabs,
                                viewPager
                            )
                            return binding.getRoot()
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without tabs fails with
        // the tabs resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabs.addOnTabSelectedListener(LibraryTabListener(this))

        // Pages are added in tabTitles order on the child fragment manager, so each page is tied
        // to this fragment's lifecycle.
        val adapter = TabsPagerAdapter(childFragmentManager)
        val historyFragment = HistoryFragment.newInstance("library")
        adapter.addPage(historyFragment, tabTitles.get(0))
        val likedFragment = SavedAndLikedFragment.newInstance(SaveType.LIKED)
        adapter.addPage(likedFragment, tabTitles.get(1))
        val savedFragment = SavedAndLikedFragment.newInstance(SaveType.SAVED)
        adapter.addPage(savedFragment, tabTitles.get(2))
        // With three pages, an offscreen limit of 3 keeps every page alive once created, so
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(3)
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.setVisibility(View.VISIBLE)
        val tabLayout = binding.tabs
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after this call, as the loop below does.
        tabLayout.setupWithViewPager(binding.viewPager)
        for (i in 0 until tabTitles.size) {
            val tabAt = tabLayout.getTabAt(i)
            val paddingHorizontal =
                requireContext().getResources().getDimensionPixelSize(R.dimen._12sdp)
            // The same padding is reapplied to the TabLayout on each pass, because it depends only
            // on the _12sdp dimension.
            tabLayout.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            if (tabAt != null) {
                val tabBinding = TabItemBinding.inflate(LayoutInflater.from(getContext()))
                // The card is tagged with its index, and LibraryTabListener reads a tag back from
                // each tab's card.
                tabBinding.card.setTag(i)
                tabBinding.title.setText(tabTitles.get(i))
                val root = tabBinding.getRoot()
                tabAt.customView = root
            }
            // Only tab 0 is styled here because it starts selected; the other tabs keep the tab
            // item layout's own look until the listener restyles them.
            if (i == 0 && tabAt != null) {
                styleSelectedTab(tabAt)
            }
        }
    }
}
