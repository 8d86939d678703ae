/*
 * Hosts the library screen as a single-page ViewPager whose page is chosen by a config flag. It
 * also routes back presses: first to the page's list, then to the first page. A screen-load trace
 * starts when the fragment attaches and gets a first-draw listener once the view exists. Views are
 * reached through `binding`, which is set in onCreateView, so anything touching it must run after
 * that point.
 */
package app.mylibrary.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TabsPagerAdapter
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import app.library.LibraryFragment
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.viewbinding.FragmentMyLibraryParentBinding
import com.elsator.android.R
import com.elsator.android.views.homeFragment.HomeViewModel

class LibraryParentFragment : PremiumListFragment() {
    private var resumed = false
    private val viewModel: LibraryViewModel by viewModels()

    /**
     * Created with the fragment, so the trace object already exists when onAttach calls
     * startTrace.
     */
    private val analytics = ScreenLoadTracer(ScreenName.MyLibrary)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Start tracking
        analytics.startTrace()
    }

    /**
     * Assigned in onCreateView; calling handleBackPress before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyLibraryParentBinding

    // Public method to handle back press
    fun handleBackPress(): Boolean {
        val currentPosition = binding.viewPager.currentItem
        val currentFragment = binding.viewPager.getChildAt(currentPosition)
        val recyclerView = currentFragment?.findViewById<RecyclerView>(R.id.rcvAll)

        if (recyclerView != null && recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0)
            return true
        } else if (currentPosition > 0) {
            binding.viewPager.currentItem = 0
            return true
        } else {
            return binding.viewPager.canScrollVertically(-1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyLibraryParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touch the view model so that it is created
        viewModel
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sourceScreenString =
            arguments?.takeIf { it.containsKey("source_screen") }?.getString("source_screen")
        val sourceTypeString =
            arguments?.takeIf { it.containsKey("source_section") }?.getString("source_section")

        // Keyed on the activity, so every fragment in the same activity gets this one
        // HomeViewModel instance.
        val shareViewModel = ViewModelProvider(
            requireActivity(),
            FragmentViewModelFactory2(this)
        )[HomeViewModel::class.java]
        val adapter = TabsPagerAdapter(childFragmentManager)
        // A null config makes the comparison false, so the original MyLibraryFragment page is
        // used.
        if (config?.showHorizontalTabInLibrary == true)
            adapter.addPage(LibraryFragment(), "My New Library")
        else
            adapter.addPage(MyLibraryFragment(), "My Library")

        // Keeps one page on each side of the current one alive when it is off screen.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        binding.viewPager.visibility = View.VISIBLE

        // The search icon stays in its layout-defined visibility unless the same flag that picked
        // LibraryFragment is set.
        if (config?.showHorizontalTabInLibrary == true) {
            binding.ivSearch.visibility = View.VISIBLE
            binding.ivSearch.setOnClickListener(MyLibraryClickListener(this, 0))
        }

        // Pairs with the startTrace call in onAttach, tying the trace to this view's first draw.
        analytics.registerFirstDrawListener(view)
    }

    companion object {
        /**
         * Null arguments are left out of the bundle. onViewCreated checks containsKey before
         * reading, so an omitted key reads back as null.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceType: String? = null
        ): LibraryParentFragment {
            val fragment = LibraryParentFragment()
            val args = Bundle()
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceType?.let { args.putString("source_section", it) }
            fragment.arguments = args
            return fragment
        }
    }
}
