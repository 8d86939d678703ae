/*
 * Shows story categories in a horizontal pager, one StoryFragment per category, with a
 * call-to-action bar underneath. onViewCreated reads the arguments, logs an analytics event, shows
 * progress and asks StoriesViewModel to fetch stories. The result comes back through the
 * StoriesModule.Listener methods. On success the fragment appends the items, picks the starting
 * page whose category slug matches the tab, builds the pager and sets the CTA up as a plan
 * purchase, a watch-series action or hidden. selectedPosition is shared by the page callback,
 * nextSlide/prevSlide, postWatchedSeries and the CTA click handler, and each of them indexes items
 * with it.
 */
package com.elsator.android.views.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.data.model.Story
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.databinding.ActivityStoriesBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.RestartElsatorPlusBottomSheetDialog
import kotlin.math.abs
import kotlin.math.max

class StoriesFragment : BaseFragment(), StoriesModule.Listener {
    private lateinit var binding: ActivityStoriesBinding
    private var elsatorTab: ElsatorTab? = null
    /**
     * Categories appended on every successful response. The pager adapter reads this list directly
     * rather than a copy, so any change to it shows up in getItemCount and createFragment.
     */
    private var items: ArrayList<Story> = ArrayList()
    var viewModel: StoriesViewModel? = null
    private var series: Series? = null
    private var selectedPlan: PremiumItemPlan? = null
    /**
     * Index into items of the page on screen. The slug match in onStoriesApiSuccess sets it, and
     * so do onPageSelected, nextSlide and prevSlide.
     */
    private var selectedPosition = 0
    /**
     * Set only when the response carries no premium plan but does carry a watchSeriesCta. It
     * switches the CTA click from purchase to opening the series player.
     */
    private var isWatchSeries = false
    private var mandateRestartPopup: SubsRestartPopup? = null
    /**
     * Assigned only when listPlansOnCta is true, so otherwise it stays null. A true value routes
     * the purchase click to PayWallActivityV8 instead of openPlayBillingOrPaymentScreen.
     */
    private var hideUserPreferredBilling: Boolean? = null
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var story: Story? = null

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f

        val TAG = StoriesFragment::class.java.simpleName
        /**
         * Each argument goes into the bundle only when it is non-null. The containsKey checks in
         * onViewCreated then leave the matching field null when an argument was omitted.
         */
        fun newInstance(tab:ElsatorTab? = null, sourceScreen:String? = null, sourceSection:String? = null): StoriesFragment {
            val fragment = StoriesFragment()
            val bundle = Bundle()
            if(tab != null) bundle.putParcelable("tab", tab)
            if(sourceScreen != null) bundle.putString("source_screen",sourceScreen)
            if(sourceSection != null) bundle.putString("source_section",sourceSection)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityStoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Advancing past the last page clamps the index back to the last one and pops the back stack,
     * closing the stories. Example: with 3 items at position 2, the index becomes 3, which is ≥ 3,
     * so it is reset to 2 and the screen pops.
     */
    fun nextSlide() {
        selectedPosition += 1
        if(selectedPosition >= items.size){
            selectedPosition = items.size - 1
            popBackStack()
        }else{
            binding.viewPagerStories.setCurrentItem(selectedPosition, true)
        }
    }

    /**
     * Clamps at 0, so on the first page this re-selects page 0 instead of leaving the screen.
     */
    fun prevSlide(){
        selectedPosition -= 1
        if(selectedPosition <= 0) selectedPosition = 0
        binding.viewPagerStories.setCurrentItem(selectedPosition, true)
    }

    override fun onStoriesApiSuccess(response: StoriesApiResponse) {
        // The callback can arrive after the fragment is detached, and the rest of the method
        // touches binding.
        if(!isAdded) return
        binding.states.hideProgress()
        // A response without a popup keeps any popup stored earlier instead of clearing it.
        if(response.mandateRestartPopup != null) mandateRestartPopup = response.mandateRestartPopup
        if(response.listPlansOnCta == true) hideUserPreferredBilling = response.listPlansOnCta
        // With no items, progress is hidden but the pager is never built and the CTA keeps its
        // layout visibility.
        if(response.items.isNullOrEmpty()) return
        EventsManager
            .setEventName("top_nav_story")
            .addProperty("status", "api_loaded")
            .addProperty("category_title", elsatorTab?.title)
            .addProperty("category_slug", elsatorTab?.slug)
            .send()
        items.addAll(response.items!!)
        // Takes the first category whose non-null slug equals the tab's slug. Its first series
        // becomes series and its index becomes the start page. If nothing matches,
        // selectedPosition keeps its earlier value (0 at first) and series stays null.
        for(i in 0..<items.size){
            if(items[i].category?.slug != null && items[i].category?.slug == elsatorTab?.slug){
                val series1 = items[i].stories
                if (!series1.isNullOrEmpty()) series = series1[0]
                selectedPosition = i
                break
            }
        }
        // Builds the pager before the CTA is set up. The "viewed" event below reads
        // items[selectedPosition].
        setViewPager()
        // CTA precedence: a premium plan wins over a watch-series CTA, and with neither the bar is
        // hidden.
        if(response.premiumPlan != null) {
            selectedPlan = response.premiumPlan
            binding.ctaCont.visibility = View.VISIBLE
            binding.tvCtaTitle.text = selectedPlan?.storyCta?.title
            if(selectedPlan?.storyCta?.durationText != null) {
                binding.tvCtaSubTitle.text = selectedPlan?.storyCta?.durationText
                binding.tvCtaSubTitle.visibility = View.VISIBLE
            }else{
                binding.tvCtaSubTitle.visibility = View.GONE
            }
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "top_nav_story_${items[selectedPosition].category?.slug}")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section",sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .send()
        }else if(response.watchSeriesCta != null) {
            isWatchSeries = true
            binding.ctaCont.visibility = View.VISIBLE
            binding.tvCtaTitle.text = response.watchSeriesCta
            binding.tvCtaSubTitle.visibility = View.GONE
        }else{
            binding.ctaCont.visibility = View.GONE
        }
    }

    override fun onStoriesApiFailure(errorCode: Int, message: String) {
        if(!isAdded) return
        // The API message is shown as the empty-state title.
        binding.states.setEmptyStateTitleV2(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = FragmentViewModelFactory(this)
        // The ViewModel and the arguments must be ready before the event and fetch below, because
        // both use elsatorTab.
        viewModel = ViewModelProvider(this, factory)[StoriesViewModel::class.java]
        if(arguments != null && arguments!!.containsKey("tab")) {
            elsatorTab = arguments?.getParcelable("tab")
        }
        if(arguments != null && arguments!!.containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if(arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }
        EventsManager
            .setEventName("top_nav_story")
            .addProperty("status", "api_called")
            .addProperty("category_title", elsatorTab?.title)
            .addProperty("category_slug", elsatorTab?.slug)
            .send()
        binding.states.showProgress()
        viewModel?.fetchStories(elsatorTab)
        // The click has three paths: watch series, show the restart popup sheet, or log purchase
        // events and open billing. The screen name comes from the current page's category slug; a
        // slug "drama" gives "top_nav_story_drama".
        binding.ctaCont.setOnClickListener {
            if(isWatchSeries){
                val currentSeries = series
                if (currentSeries != null) {
                    // A null series, for example when no category matched the tab, shows a toast
                    // instead of opening the player.
                    addSeriesPlayerFragment(series = currentSeries, source = sourceScreen, medium = sourceSection)
                } else showToast("Error loading series", Toast.LENGTH_SHORT)
            }else{
                if(mandateRestartPopup != null){
                    RestartElsatorPlusBottomSheetDialog.newInstance("top_nav_story_${items[selectedPosition].category?.slug}",sourceScreen = sourceScreen, sourceSection = sourceSection, popup = mandateRestartPopup, series = series).show(childFragmentManager, RestartElsatorPlusBottomSheetDialog.TAG)
                }else {
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "buy_click")
                        .addProperty("screen", "top_nav_story_${items[selectedPosition].category?.slug}")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .send()
                    EventsManager
                        .setEventName("buy_clicked")
                        .addProperty("screen", "top_nav_story_${items[selectedPosition].category?.slug}")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .send()

                    attributionLib.logAddToCart("top_nav_story_${items[selectedPosition].category?.slug}",series?.id,series?.title)
                    if (hideUserPreferredBilling == true) {
                        PayWallActivityV8.startActivity(
                            requireContext(),
                            "top_nav_story_${items[selectedPosition].category?.slug}",
                            sourceScreen,
                            series = series,
                            sourceSection = sourceSection
                        )
                    } else
                        openPlayBillingOrPaymentScreen(plan = selectedPlan,series = series, screen ="top_nav_story_${items[selectedPosition].category?.slug}", sourceScreen = sourceScreen, sourceSection = sourceSection)
                }
            }
        }
    }

    /**
     * Does nothing when items is empty, the index is out of range or the current category is
     * already watched. Otherwise it posts `new` once `old` has reached watchedIndex. Example:
     * watchedIndex 2 with old 2 and new 3 posts 3, while old 1 posts nothing.
     */
    fun postWatchedSeries(old: Int, new:Int) {
        if(items.isNullOrEmpty() || selectedPosition >= items.size) return
        val watchIndex = items[selectedPosition].watchedIndex
        val isWatched = items[selectedPosition].isWatched
        if(isWatched) return
        if(old >= watchIndex) viewModel?.postWatchedStories(new)
    }

    /**
     * Replaces the series used by the CTA and the analytics. Passing null makes a watch-series
     * click show the error toast.
     */
    fun setCurrentSeries(series: Series? = null) {
        this.series = series
    }

    /**
     * offscreenPageLimit 1 keeps one neighbouring page on each side alive. Every call also
     * registers another page-change callback on the same pager.
     */
    fun setViewPager() {
        binding.viewPagerStories.offscreenPageLimit = 1
        binding.viewPagerStories.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPagerStories.adapter = object: FragmentStateAdapter(this){
            override fun createFragment(position: Int): Fragment {
                return StoryFragment.newInstance(items[position])
            }

            override fun getItemCount(): Int {
                return items.size
            }

            // Defers to FragmentStateAdapter's default id.
            override fun getItemId(position: Int): Long {
                return super.getItemId(position)
            }
        }
        binding.viewPagerStories.setPageTransformer(RotateDownTransformer())
        binding.viewPagerStories.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = position
            }
        })
        // Jumps without animation to the page chosen by the slug match. The callback registered
        // just above then keeps selectedPosition in step with swipes.
        binding.viewPagerStories.setCurrentItem(selectedPosition, false)
    }

    fun customOnPause() {
        // Publishes FRAGMENT_STATE_PLAY_PAUSE with false on RxBus; customOnResume publishes the
        // same event with true.
        RxBus.publish(RxEvent.Action(RxEventType.FRAGMENT_STATE_PLAY_PAUSE, false))
    }
    fun customOnResume() {
        RxBus.publish(RxEvent.Action(RxEventType.FRAGMENT_STATE_PLAY_PAUSE, true))
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Pages within one page width of centre rotate about their bottom centre by 15 degrees per
     * unit of offset, for example -7.5 degrees at position -0.5 and 15 degrees at 1. Pages farther
     * out become fully transparent.
     */
    class RotateDownTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0f

            } else if (position <= 1) { // [-1,1]
                // Rotate the page around its bottom centre
                page.alpha = 1f
                val rotation: Float = 15 * position
                page.pivotX = page.width/2f
                page.pivotY = page.height.toFloat()
                page.rotation = rotation
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.alpha = 0f
            }
        }
    }
    /**
     * The page leaving to the left stays unchanged. The page coming in from the right is held in
     * place by translationX = -width * position while it fades and grows. At position 0.5 the
     * alpha is 0.5 and the scale is 0.85 + 0.15 * 0.5 = 0.925.
     */
    class DepthPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            val w = view.width
            if (position < -1) view.alpha = 0f
            else if (position <= 0) {
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            } else if (position <= 1) {
                view.alpha = 1 - position
                view.translationX = w * -position
                val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                view.scaleX = scale
                view.scaleY = scale
            } else view.alpha = 0f
        }
    }

    /**
     * Shrinks pages as they move off centre, scaling by max(MIN_SCALE, 1 - |position|), and shifts
     * them by margins derived from that scale. At position 0.1 the scale is 0.9, the margins are
     * 5% of the height and width, and the alpha is 0.5 + (0.9 - 0.85) / 0.15 * 0.5 ≈ 0.667. From
     * |position| 0.15 onward the scale floors at 0.85 and the alpha at 0.5.
     */
    class ZoomOutPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            val w = view.width
            val h = view.height

            if (position < -1f) view.alpha = 0f
            else if (position <= 1f) {
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val vertMargin = h * (1 - scaleFactor) / 2
                val horzMargin = w * (1 - scaleFactor) / 2
                view.translationX = if (position < 0f) horzMargin - vertMargin / 2
                else horzMargin + vertMargin / 2
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.alpha = (MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
            } else  view.alpha = 0f
        }
    }
}
