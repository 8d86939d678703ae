/*
 * Hosts a two-page pager of a history list and a library page, and measures this screen's load
 * time. newInstance packs the optional source screen and section into the arguments. onViewCreated
 * reads them back and passes them to the library page when it builds the pager. The load-time
 * monitor starts its trace in onAttach and gets its first-draw listener once the view exists.
 * canScrollVertically lets a caller ask the fragment to scroll its current list up or return to
 * the first page, and only then falls back to the pager itself.
 */
package com.elsator.android.mylibrary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.mylibrary.viewmodel.LibraryParentFragment
import com.elsator.android.R
import com.elsator.android.databinding.FragmentMyLibraryBinding
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.mylibrary.history.HistoryFragment
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.homeFragment.HomeViewModel

class MyLibraryFragment : BaseRecyclerViewFragment() {

    private lateinit var binding: FragmentMyLibraryBinding
    val viewModel: MyLibraryViewModel by viewModels()
    private lateinit var homeViewModel: HomeViewModel
    private var isFirstTimeVisible: Boolean = false
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    
    private val screenLoadTimeMonitor: ScreenLoadTimeMonitor = ScreenLoadTimeMonitor(ScreenName.MyLibrary)

    companion object {
        
        val TAG = "MyLibraryFragment"

        // A null source is never written, so its key is absent and the matching field stays null
        // in onViewCreated.
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null) = MyLibraryFragment().apply {
            val bundle = Bundle()
            sourceScreen?.let { bundle.putString("source_screen", sourceScreen) }
            sourceSection?.let { bundle.putString("source_section", sourceSection) }
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenLoadTimeMonitor.startTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is set only here, so initializeViewPager and canScrollVertically must not run
        // before onCreateView.
        binding = FragmentMyLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes fragment destruction on to the view model.
        viewModel.destroy()
    }

    override fun onResume() {
        super.onResume()

        if (!isFirstTimeVisible) {
            isFirstTimeVisible = true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        homeViewModel = ViewModelProvider(
            requireActivity(),
            FragmentViewModelFactory(this@MyLibraryFragment)
        )[HomeViewModel::class.java]
        // Runs after the arguments are read, because the library page is built from sourceScreen
        // and sourceSection.
        initializeViewPager()
        screenLoadTimeMonitor.registerFirstDrawListener(view)
    }

    private fun initializeViewPager() {
        val adapter = CommonViewStatePagerAdapter(childFragmentManager)
        adapter.addItem(HistoryFragment.newInstance(), "History")
        // The saved and liked series: the library page that LibraryParentFragment picks.
        adapter.addItem(LibraryParentFragment.newInstance(sourceScreen, sourceSection), "My Library")
        // With only two pages, a limit of one keeps the page next to the current one alive as
        // well.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        binding.viewPager.visibility = View.VISIBLE
    }

    // Scrolls the current page's list back to the top, or returns to the first page; true if handled here.
    fun canScrollVertically(): Boolean {
        val currentItem = binding.viewPager.currentItem
        // Gets the current page's fragment through the adapter, then looks for a list with id
        // rcvAll in its view; either step may yield null.
        val currentFragment = (binding.viewPager.adapter?.instantiateItem(binding.viewPager, currentItem) as? Fragment)?.view
        val rcvAll = currentFragment?.findViewById<RecyclerView>(R.id.rcvAll)
        if (rcvAll?.canScrollVertically(-1) == true) {
            /*handle recyclerview scrolling to top by itself*/
            rcvAll.scrollToPosition(0)
            return true
        } else if (currentItem > 0) {
            binding.viewPager.setCurrentItem(0)
            return true
        }
        // Example: on page 1 with its list already at the top, currentItem 1 > 0 sends the pager
        // to page 0; on page 0 at the top, the pager's own upward scroll check gives the answer.
        return binding.viewPager.canScrollVertically(-1)
    }
}
