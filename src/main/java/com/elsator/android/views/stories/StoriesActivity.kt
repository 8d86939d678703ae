/*
 * Shows a horizontally paged set of story pages for one category tab, with a single call-to-action
 * button beneath them whose behavior depends on the server response. onCreate reads the optional
 * extras written by startActivity, logs an analytics event and asks the view model for stories.
 * The result comes back through onStoriesApiSuccess or onStoriesApiFailure. On success the item
 * list is filled, the page matching the tab's slug becomes the starting page, and the button is
 * set up for a purchase flow, for watching a series, or hidden. selectedPosition and series are
 * shared state: paging methods and the pager callback move the position, and the button and
 * postWatchedSeries read it.
 */
package com.elsator.android.views.stories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.data.model.Story
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.databinding.ActivityStoriesBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.payout.PayWallActivityV10
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.RestartElsatorPlusBottomSheetDialog
import com.elsator.android.views.videoActivity.VideoActivity
import org.json.JSONObject
import com.singular.sdk.Singular
import com.singular.sdk.Attributes
import com.singular.sdk.Events
import kotlin.math.abs
import kotlin.math.max

/**
 * Receives the story API result through StoriesModule.Listener and drives a ViewPager2 of
 * StoryFragment pages built from items.
 */
class StoriesActivity : BaseActivity(), StoriesModule.Listener {
    private lateinit var binding: ActivityStoriesBinding
    private var elsatorTab: ElsatorTab? = null
    /**
     * Index into items of the visible page. It starts at 0, moves to the tab's matching item on
     * load, and the pager callback keeps it in step with swipes.
     */
    private var selectedPosition = 0
    /**
     * Filled only by onStoriesApiSuccess with addAll. The pager adapter reads this list directly,
     * so it must be filled before setViewPager runs.
     */
    private var items = ArrayList<Story>()
    /**
     * Series the button and analytics refer to: the first story of the matched item, or whatever
     * setCurrentSeries last stored.
     */
    private var series: Series? = null
    /**
     * Set to true only when the response has no premium plan but does have a watchSeriesCta. It
     * switches the button from purchase to playback.
     */
    private var isWatchSeries = false
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var selectedPlan: PremiumItemPlan? = null
    private var story: Story? = null
    /**
     * Stays null unless the response's listPlansOnCta is true. When true, the button opens a
     * paywall screen instead of openPlayBillingOrPaymentScreen.
     */
    private var hideUserPreferredBilling: Boolean? = null
    /**
     * When non-null, the button opens the restart bottom sheet instead of any purchase flow.
     */
    private var mandateRestartPopup: SubsRestartPopup? = null
    var viewModel: StoriesViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the layout is inflated so that the inflated views pick up the
        // full-screen style.
        setTheme(R.style.FullScreen)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorAccent)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent))
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The factory is handed this activity, and the model is scoped to this activity's
        // lifetime.
        viewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(this)
        ).get(StoriesViewModel::class.java)
        // Each extra is optional. A missing key leaves the field null, and fetchStories then
        // receives a null tab.
        if (intent.hasExtra("tab")) {
            elsatorTab = intent.getParcelableExtra("tab")
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }

        EventsManager
            .setEventName("top_nav_story")
            .addProperty("status", "api_called")
            .addProperty("category_title", elsatorTab?.title)
            .addProperty("category_slug", elsatorTab?.slug)
            .send()

        // The progress state stays up until onStoriesApiSuccess hides it.
        binding.states.showProgress()
        viewModel?.fetchStories(elsatorTab)

        // Decision order on click: watch series first, then the restart popup, then the purchase
        // flow. The screen name is "top_nav_story_" plus the selected item's slug, so slug
        // "comedy" gives "top_nav_story_comedy", and a null slug gives "top_nav_story_null"
        // through Kotlin string concatenation.
        binding.ctaCont.setOnClickListener {
            if (isWatchSeries) {
                if (series != null) {
                    startActivity(
                        VideoActivity.newInstance(
                            this,
                            false,
                            sourceScreen,
                            sourceSection,
                            series!!
                        )
                    )
                } else {
                    showToast("Error loading series", 0)
                }
            } else {
                if (mandateRestartPopup != null) {
                    val restartElsatorPlusBottomSheetDialog =
                        RestartElsatorPlusBottomSheetDialog.newInstance(
                            "top_nav_story_" + items[selectedPosition].category?.slug,
                            sourceScreen,
                            sourceSection,
                            mandateRestartPopup,
                            series
                        )
                    restartElsatorPlusBottomSheetDialog.show(
                        supportFragmentManager,
                        RestartElsatorPlusBottomSheetDialog.TAG
                    )
                } else {
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "buy_click")
                        .addProperty(
                            "screen",
                            "top_nav_story_" + items[selectedPosition].category?.slug
                        )
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .sendToWebEngageAsWell()
                        .send()

                    EventsManager
                        .setEventName("buy_clicked")
                        .addProperty(
                            "screen",
                            "top_nav_story_" + items[selectedPosition].category?.slug
                        )
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .sendToWebEngageAsWell()
                        .send()

                    // Reports an add-to-cart event to Singular, using the same screen name as its
                    // content type.
                    val params = JSONObject()
                    params.put(
                        Attributes.sngAttrContentType.toString(),
                        "top_nav_story_" + items[selectedPosition].category?.slug
                    )
                    Singular.eventJSON(Events.sngAddToCart.toString(), params)
                    // Only an explicit true from the response reaches the paywall screens, and the
                    // user config flag picks the V10 or the V8 one. Null falls through to the
                    // billing helper, which may receive a null selectedPlan.
                    if (hideUserPreferredBilling == true) {
                        if (userConfig?.showPremiumPlansV10 == true) {
                            PayWallActivityV10.startActivity(
                                this,
                                "top_nav_story_" + items[selectedPosition].category?.slug,
                                sourceScreen,
                                series,
                                sourceSection,
                                "series"
                            )
                        } else {
                            PayWallActivityV8.startActivity(
                                this,
                                "top_nav_story_" + items[selectedPosition].category?.slug,
                                sourceScreen,
                                series,
                                sourceSection
                            )
                        }

                    } else {
                        openPlayBillingOrPaymentScreen(
                            selectedPlan,
                            series,
                            "top_nav_story_" + items[selectedPosition].category?.slug,
                            sourceScreen, sourceSection
                        )
                    }
                }
            }
        }

    }

    /**
     * The isFinishing check keeps a late callback from touching views of an activity that is
     * closing. Fields are only overwritten by non-null or true values, so this response never
     * clears them. If the item list is empty, the progress state is hidden and nothing else
     * changes.
     */
    override fun onStoriesApiSuccess(response: StoriesApiResponse) {
        if (!isFinishing) {
            binding.states.hideProgress()
            if (response.mandateRestartPopup != null) {
                mandateRestartPopup = response.mandateRestartPopup
            }
            if (response.listPlansOnCta == true) {
                hideUserPreferredBilling = response.listPlansOnCta
            }

            if (response.items != null && response.items!!.isNotEmpty()) {
                EventsManager
                    .setEventName("top_nav_story")
                    .addProperty("status", "api_loaded")
                    .addProperty("category_title", elsatorTab?.title)
                    .addProperty("category_slug", elsatorTab?.slug)
                    .send()
                // Appends to items instead of replacing them, so the pager sees every item
                // received so far.
                items.addAll(response.items!!)
                val cnt = items.size
                // The first item whose non-null slug equals the tab's slug wins. With slugs [a, b,
                // c] and tab slug b, selectedPosition becomes 1 and series becomes that item's
                // first story. With no match the position stays 0 and series is left as it was.
                for (i in 0 until cnt) {
                    if (items[i].category?.slug != null && items[i].category?.slug == elsatorTab?.slug) {
                        if (!items[i].stories.isNullOrEmpty()) {
                            series = items[i].stories?.get(0)
                        }
                        selectedPosition = i
                        break
                    }
                }
                // Built after the match is found so the pager opens directly on the matched page.
                setViewPager()

                // A premium plan takes precedence over watchSeriesCta, and isWatchSeries stays
                // false in this branch.
                if (response.premiumPlan != null) {
                    selectedPlan = response.premiumPlan
                    binding.ctaCont.visibility = View.VISIBLE
                    binding.tvCtaTitle.text = selectedPlan?.storyCta?.title
                    // The subtitle is shown only when a duration text exists; otherwise it is
                    // removed from the layout.
                    if (selectedPlan?.storyCta?.durationText != null) {
                        binding.tvCtaSubTitle.text = selectedPlan?.storyCta?.durationText
                        binding.tvCtaSubTitle.visibility = View.VISIBLE
                    } else {
                        binding.tvCtaSubTitle.visibility = View.GONE
                    }
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "viewed")
                        .addProperty(
                            "screen",
                            "top_nav_story_" + items[selectedPosition].category?.slug
                        )
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_slug", series?.slug)
                        .sendToWebEngageAsWell()
                        .send()
                    // Sends an extra "viewed" event with a "trial_" prefixed screen name, but only
                    // when the V10 paywall flag is on.
                    if (userConfig?.showPremiumPlansV10 == true) {
                        EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", "viewed")
                            .addProperty(
                                "screen",
                                "trial_top_nav_story_" + items[selectedPosition].category?.slug
                            )
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                            .addProperty("plan_id", selectedPlan?.id)
                            .send()
                    }

                } else if (response.watchSeriesCta != null) {
                    isWatchSeries = true
                    binding.ctaCont.visibility = View.VISIBLE
                    binding.tvCtaTitle.text = response.watchSeriesCta
                    binding.tvCtaSubTitle.visibility = View.GONE
                } else {
                    binding.ctaCont.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the server message as the empty-state title and leaves the list and the button
     * untouched.
     */
    override fun onStoriesApiFailure(errorCode: Int, message: String) {
        if (!isFinishing) {
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    /**
     * offscreenPageLimit 1 keeps one neighboring page on each side built. The adapter creates a
     * StoryFragment for each position from the live items list. The page callback writes each
     * settled page back into selectedPosition, and the final setCurrentItem jumps to the matched
     * page without animation.
     */
    fun setViewPager() {
        binding.viewPagerStories.offscreenPageLimit = 1
        binding.viewPagerStories.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPagerStories.adapter = (object : FragmentStateAdapter(this@StoriesActivity) {
            override fun createFragment(position: Int): Fragment {
                return StoryFragment.newInstance(items[position])
            }

            override fun getItemCount(): Int {
                return items.size
            }

            override fun getItemId(position: Int): Long {
                return super.getItemId(position)
            }
        })
        binding.viewPagerStories.setPageTransformer(RotateDownTransformer())
        binding.viewPagerStories.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = position
            }
        })
        binding.viewPagerStories.setCurrentItem(selectedPosition, false)
    }

    /**
     * Advancing past the last page closes the activity. With 3 items and position 2, the index
     * becomes 3, which is at least 3, so it is clamped back to 2 and finish is called. Otherwise
     * the pager animates to the new page, and the page callback then stores the same index.
     */
    fun nextSlide() {
        selectedPosition += 1
        if (selectedPosition >= items.size) {
            selectedPosition = items.size - 1
            finish()
        } else {
            binding.viewPagerStories.setCurrentItem(
                selectedPosition,
                true
            )
        }
    }

    /**
     * Clamps at 0, so calling this on the first page requests page 0 again.
     */
    fun prevSlide() {
        selectedPosition -= 1
        if (selectedPosition <= 0) {
            selectedPosition = 0
        }
        binding.viewPagerStories.setCurrentItem(
            selectedPosition,
            true
        )

    }

    /**
     * Called with no argument, this clears the series, which the button then treats as an error in
     * watch mode.
     */
    fun setCurrentSeries(currentSeries: Series? = null) {
        series = currentSeries
    }

    /**
     * Reports the given seriesId only when the selected item is not yet watched and progress has
     * reached its watchedIndex. With watchedIndex 3, progress 2 does nothing and progress 3 posts.
     * The size check keeps an empty list or a stale index from being read.
     */
    fun postWatchedSeries(progress: Int, seriesId: Int) {
        if (!items.isNullOrEmpty() && items.size > selectedPosition) {
            val watchedIndex = items[selectedPosition].watchedIndex

            if (!items[selectedPosition].isWatched) {
                if (progress >= watchedIndex) {
                    viewModel?.postWatchedStories(seriesId)
                }
            }
        }
    }

    /**
     * The page on the left moves normally. The page entering from the right has its slide
     * cancelled, so it stays in place while it fades and shrinks. At position 0.5 the alpha is 0.5
     * and the scale is 0.85 + 0.15 × 0.5 = 0.925.
     */
    class DepthPageTransformer : ViewPager2.PageTransformer {

        override fun transformPage(view: View, position: Float) {
            view.apply {
                val pageWidth = width
                when {
                    position < -1 -> { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        alpha = 0f
                    }
                    position <= 0 -> { // [-1,0]
                        // Use the default slide transition when moving to the left page
                        alpha = 1f
                        translationX = 0f
                        scaleX = 1f
                        scaleY = 1f
                    }
                    position <= 1 -> { // (0,1]
                        // Fade the page out.
                        alpha = 1 - position

                        // Counteract the default slide transition
                        translationX = pageWidth * -position
                        // Scale the page down (between MIN_SCALE and 1)
                        val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                    }
                    else -> { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        alpha = 0f
                    }
                }
            }
        }
    }

    /**
     * Pages shrink toward MIN_SCALE and fade toward MIN_ALPHA as they move off center. At position
     * 0.1 the scale is max(0.85, 0.9) = 0.9 and the alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67.
     * From |position| 0.15 onward, both settle at 0.85 and 0.5.
     */
    class ZoomOutPageTransformer : ViewPager2.PageTransformer {

        override fun transformPage(view: View, position: Float) {
            view.apply {
                val pageWidth = width
                val pageHeight = height
                when {
                    position < -1 -> { // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        alpha = 0f
                    }
                    position <= 1 -> { // [-1,1]
                        // Modify the default slide transition to shrink the page as well
                        val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                        // Horizontal shift that offsets the shrunken page's empty margins, nudged
                        // by half the vertical margin in the direction of travel.
                        val vertMargin = pageHeight * (1 - scaleFactor) / 2
                        val horzMargin = pageWidth * (1 - scaleFactor) / 2
                        translationX = if (position < 0) {
                            horzMargin - vertMargin / 2
                        } else {
                            horzMargin + vertMargin / 2
                        }

                        // Scale the page down (between MIN_SCALE and 1)
                        scaleX = scaleFactor
                        scaleY = scaleFactor

                        // Fade the page relative to its size.
                        alpha = (MIN_ALPHA +
                                (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
                    }
                    else -> { // (1,+Infinity]
                        // This page is way off-screen to the right.
                        alpha = 0f
                    }
                }
            }
        }
    }

    /**
     * This transformer is the one setViewPager installs. Alpha is restored to 1 inside the visible
     * range because pages hidden off-screen keep alpha 0 until they come back.
     */
    class RotateDownTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            when {
                position < -1 -> {    // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.alpha = 0f
                }
                position <= 1 -> {    // [-1,1]
                    // Rotate the page around its bottom center
                    page.apply {
                        alpha = 1f
                        pivotX = width / 2f
                        pivotY = height.toFloat()
                        // Rotation grows linearly with position: -1 gives -15 degrees, 0 gives
                        // none, and 0.5 gives 7.5 degrees, swinging about the bottom center set
                        // above.
                        rotation = 15 * position
                    }
                }
                else -> {    // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.alpha = 0f
                }
            }
        }
    }

    companion object {

        /**
         * Lower bounds shared by DepthPageTransformer and ZoomOutPageTransformer.
         */
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f

        val TAG: String = "StoriesActivity"

        /**
         * Puts only non-null values into the intent, and onCreate reads them back with hasExtra
         * under the same keys. The keys "tab", "source_screen" and "source_section" must stay
         * identical in both places.
         */
        fun startActivity(
            context: Context,
            elsatorTab: ElsatorTab? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
        ) {
            val intent = Intent(context, StoriesActivity::class.java)
            elsatorTab?.let {
                intent.putExtra("tab", elsatorTab)
            }
            sourceScreen?.let {
                intent.putExtra("source_screen", sourceScreen)
            }
            sourceSection?.let {
                intent.putExtra("source_section", sourceSection)
            }
            context.startActivity(intent)
        }
    }
}
