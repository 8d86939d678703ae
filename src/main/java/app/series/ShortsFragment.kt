/*
 * Hosts a vertical ViewPager2 of series pages that is fed by FeedViewModel's uiState flow. The
 * first onResume shows the loading state and requests page pageNo. Each SuccessState appends its
 * items to seriesList, tells SeriesPagerAdapter about the inserted range, and advances pageNo
 * while more pages remain. Error, empty and offline states close the screen with a toast only when
 * no page has been loaded yet. Playback follows the lifecycle: onResume and onPause each post,
 * after 100 ms, a select or unselect call to the page currently shown, which is found through the
 * child fragment manager.
 */
package app.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.data.model.Series
import app.container.PremiumListFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analytics4.AnalyticsLogger
import auth.DisposableHolder
import app.viewbinding.FragmentFeedBinding

class ShortsFragment : PremiumListFragment() {
  /**
   * Set from the last SuccessState's hasMore; while it is true, each success increments pageNo.
   */
  var hasNextPage: Boolean = false
  var series: Series? = null
  var shouldLoad = false
  var loadCount: Int = 0
  /**
   * Guards the initial feed request, so later resumes only restart playback.
   */
  private var firstResume = true
  var isLoading = false
  var pageNo = 1
  /**
   * Backing list read by SeriesPagerAdapter; this class only appends to it, so positions of
   * already loaded items stay the same.
   */
  val seriesList = ArrayList<Series>()
  lateinit var binding: FragmentFeedBinding
  /**
   * Captured once per instance and passed to every page fragment the adapter creates.
   */
  val createdTimeMillis = System.currentTimeMillis()
  companion object ShortsFragmentFactory {
    fun newInstance(
      source_screen: String?,                              // Optional
      source_section: String?
    ): ShortsFragment {
      val fragment = ShortsFragment()
      val bundle = Bundle()

      // Stored only when non-null, so onViewCreated's containsKey check finds nothing and
      // sourceScreen keeps its empty default.
      source_screen?.let { bundle.putString("source_screen", it) }

      // Stored even when null; onViewCreated then maps a null value to an empty string.
      bundle.putString("source_section", source_section)

      fragment.arguments = bundle
      return fragment
    }
  }

  fun resumeAutoPlay() {
    // Deferred to the pager's message queue, so the lookup runs after pending layout work.
    binding.seriesViewPager.post {
      val currentFragment = getCurrentFragment()
      currentFragment?.onSelected()
    }
  }

  fun pauseAutoPlay() {
    val currentFragment = getCurrentFragment()
    currentFragment?.onUnSelected()
  }

  var sourceScreen: String = ""
  var sourceSection: String = ""


  private val subscriptions = DisposableHolder()
  val viewModel: FeedViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFeedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The uiState collection needs no clearing here because it runs in viewLifecycleOwner's scope
    // and ends with the view.
    subscriptions.clear()
  }

  override fun onPause() {
    super.onPause()
    // Delayed by the same 100 ms as onResume, so the pause call reaches the page shown at that
    // time.
    binding.root.postDelayed({ pauseAutoPlay() }, 100)
  }

  override fun onResume() {
    super.onResume()
    if (firstResume) {
      firstResume = false
      binding.states.showLoading()
      // Falls back to an empty slug when no series argument was passed.
      viewModel.loadFeed(series?.slug ?: "", pageNo)
    }

    binding.root.postDelayed({ resumeAutoPlay() }, 100)
  }



  fun getCurrentFragment(): SeriesFragment? {
    return binding.seriesViewPager.adapter?.let {
      // An empty pager has no page fragment, so null is returned without a tag lookup.
      if (it.itemCount == 0) {
        return@let null
      } else {
        val fragmentManager = childFragmentManager
        // FragmentStateAdapter tags its fragments as "f" + item id
        return@let fragmentManager.findFragmentByTag("f" + binding.seriesViewPager.currentItem) as? SeriesFragment
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    series = arguments?.getParcelable("series")
    if (arguments != null && arguments!!.containsKey("source_screen")) {
      sourceScreen = arguments!!.getString("source_screen")!!
    }
    if (arguments != null && arguments!!.containsKey("source_section")) {
      sourceSection = arguments!!.getString("source_section") ?: ""
    }

    AnalyticsLogger.createEvent("shorts_init")
      .putParam("source_screen", sourceScreen)
      .putParam("source_section", sourceSection)
      .send()

    binding.ivBack.setOnClickListener {
      activity?.onBackPressed()
    }

    // Keeps one page on each side alive, so neighbouring pages are already built when the user
    // swipes.
    binding.seriesViewPager.offscreenPageLimit = 1
    binding.seriesViewPager.isUserInputEnabled = true
    binding.seriesViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
    // The adapter is attached before any data arrives; it starts at zero items and grows through
    // the notify calls in the SuccessState branch.
    binding.seriesViewPager.adapter = SeriesPagerAdapter(this)
    binding.seriesViewPager.setCurrentItem(0, false)
    binding.seriesViewPager.registerOnPageChangeCallback(ShortVideoPageListener(this))
    if(sourceScreen == "shorts_tab"){
      binding.ivBack.visibility = View.GONE
    }

    viewModel.uiState
      .onEach { state ->
        when (state) {
          is FeedState.ErrorState -> {
            AnalyticsLogger.createEvent("shorts_api_failed")
              .putParam("page_no", pageNo)
              .putParam("error_message",state.message)
              .putParam("source_screen", sourceScreen)
              .putParam("source_section", sourceSection)
              .send()
            // Only a failure before any page has loaded closes the screen; later failures, for
            // example on page 2, are logged and the loaded pages stay.
            if ((binding.seriesViewPager.adapter?.itemCount ?: 0) == 0) {
              showToast(state.message ?: "Something went wrong", 0)
              closeFragment()
            }
          }
          is FeedState.EmptyState -> {
            if ((binding.seriesViewPager.adapter?.itemCount ?: 0) == 0) {
              showToast("No items found", 0)
              closeFragment()
            }
          }
          is FeedState.LoadingState -> {
            // The loading state is shown only for the first page, so loading further pages does
            // not cover content already on screen.
            if ((binding.seriesViewPager.adapter?.itemCount ?: 0) == 0) {
              binding.states.showLoading()
            }
          }
          is FeedState.NoNetworkState -> {
            if ((binding.seriesViewPager.adapter?.itemCount ?: 0) == 0) {
              showToast("Check network connection", 0)
              closeFragment()
            }
          }
          is FeedState.SuccessState -> {
            // pageNo is logged before it is incremented below, so it names the page just loaded.
            AnalyticsLogger.createEvent("shorts_api_loaded")
              .putParam("page_no", pageNo)
              .putParam("source_screen", sourceScreen)
              .putParam("source_section", sourceSection)
              .send()
            binding.states.hideProgress()
            this.hasNextPage = state.hasMore
            val nList = state.items
            // The old size marks where the new items start; for example, with 10 loaded and 5 new,
            // the range inserted starts at 10 with a count of 5.
            var insertPosition = seriesList.size
            seriesList.addAll(nList)
            // Advanced only when more pages exist, so a later loadFeed call with pageNo asks for
            // the following page.
            if (hasNextPage) {
              pageNo++
            }
            if (insertPosition > seriesList.size) {
              hasNextPage = false
              binding.seriesViewPager.adapter?.notifyItemChanged(seriesList.size)
              binding.seriesViewPager.adapter?.notifyItemRemoved(insertPosition)
              return@onEach
            }
            if (insertPosition == seriesList.size) {
              binding.seriesViewPager.adapter?.notifyItemRangeInserted(
                insertPosition,
                seriesList.size - insertPosition
              )
            } else {
              binding.seriesViewPager.adapter?.notifyItemRangeInserted(
                insertPosition,
                seriesList.size - insertPosition
              )
            }
          }
        }
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)


  }

  enum class ScrollDirection {
    UP, DOWN, NONE
  }
}
