/*
 * Shows a set of series as full-screen stories in a pager, moving to the next one every three
 * seconds and filling a progress bar in each tab. onCreate reads the launch extras and asks the
 * view model for home-category data. The home-category callback keeps the series from the item of
 * type "top_10_series_v3". The premium-plan callback then keeps the first plan, reveals the UI and
 * builds the pager. selectedPosition, the three-second interval and two timers are shared by the
 * pager listener, nextSlide/prevSlide and the tab views, so every move restarts the timers and
 * redraws the bars.
 */
package com.elsator.android.views.elsatorBite

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.elsator.android.R
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.ElsatorBiteAPIResponse
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityTop10StoriesBinding
import com.elsator.android.databinding.ItemElsatorBiteTabBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

class ElsatorBiteActivity : BaseActivity(), ElsatorBiteModule.Listener {
    override fun onElsatorBiteApiSuccess(response: ElsatorBiteAPIResponse) {
    }

    override fun onElsatorBiteApiFailure(code: Int, message: String) {
    }

    private lateinit var binding: ActivityTop10StoriesBinding
    var viewModel: ElsatorBiteViewModel? = null
    var elsatorTab: ElsatorTab? = null
    private var homeDataItem: HomeDataItem? = null
    var items: ArrayList<Series> = arrayListOf()

    /**
     * Index of the current story, shared by the pager listener, the slide methods, the tab
     * progress bars and the analytics events; it is kept in 0 until items.size.
     */
    var selectedPosition = 0
    var series: Series? = null
    private var selectedPlan: PremiumItemPlan? = null
    /**
     * Length of one story in milliseconds; the auto-advance Timer and the tab progress
     * CountDownTimer both use it, so the bar fills in the same time the slide lasts.
     */
    val INTERVAL_TIMER = 3000L

    private var sourceScreen: String? = null
    private var sourceSection: String? = null

    companion object {
        val TAG = "ElsatorBiteActivity"

        fun startActivity(
            context: Context,
            tab: ElsatorTab? = null,
            screen: String? = null,
            section: String? = null
        ) {
            // Each extra is added only when it is non-null, and onCreate checks hasExtra before
            // reading, so the key strings here and there must stay the same.
            val intent = Intent(context, ElsatorBiteActivity::class.java)
            if (tab != null) {
                intent.putExtra("tab", tab)
            }
            if (screen != null) {
                intent.putExtra("source_screen", screen)
            }
            if (section != null) {
                intent.putExtra("source_section", section)
            }
            context.startActivity(intent)
        }
    }

    private fun getTabView(position: Int): View {
        val binding: ItemElsatorBiteTabBinding =
            ItemElsatorBiteTabBinding.inflate(LayoutInflater.from(this))
        // Tags the tab's root with its index; setCustomTabs passes the same index the pager uses
        // for that story.
        binding.rootView?.tag = position
        return binding.root
    }

    fun animateTabProgress() {
        // The bounds check skips the animation when there are no stories yet or the index is out
        // of range.
        if (selectedPosition > -1 && selectedPosition < items.size) {
            val tabLayout: View? = binding.tabs.getTabAt(selectedPosition)?.customView
            if (tabLayout != null) {
                val tabRootBinding: ConstraintLayout? = tabLayout.findViewById(R.id.rootView)
                val progressBar: LinearProgressIndicator? = tabRootBinding?.findViewById(R.id.progressBar)

                var progressCounter = 0
                // Cancels any running progress animation first, so only the selected tab's bar
                // moves at a time.
                mProgressTimer?.cancel()
                mProgressTimer = null
                mProgressTimer =
                    object : CountDownTimer(INTERVAL_TIMER, 100) {
                        override fun onTick(millisUntilFinished: Long) {
                            var progress: Int
                            progressCounter += 100
                            // With 100 ms ticks, the bar value is the elapsed share of
                            // INTERVAL_TIMER. For example, after 15 ticks progressCounter is 1500,
                            // and 1500 * 100 / 3000 gives 50.
                            progress = (progressCounter * 100 / INTERVAL_TIMER).toInt()
                            // setProgress with animation only exists from API 24; older devices
                            // jump straight to the value.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                progressBar?.setProgress(progress, true)
                            } else {
                                progressBar?.progress = progress
                            }
                        }

                        override fun onFinish() {}
                    }
                mProgressTimer?.start()
            }
        }
    }

    private var mTimer: Timer? = null
    private var mProgressTimer: CountDownTimer? = null

    fun clearTimer() {
        mTimer?.cancel()
        mTimer = null
        mProgressTimer?.cancel()
        mProgressTimer = null
    }

    fun prevSlide() {
        // Going back from index 0 gives -1, which is clamped to 0, so the first story stays
        // selected. Unlike nextSlide, it does not wrap to the end.
        selectedPosition -= 1
        if (selectedPosition <= 0) {
            selectedPosition = 0
        }
        EventsManager.setEventName("top_nav_stories")
            .addProperty("status", "prev_clicked")
            .addProperty("series_id", items[selectedPosition].id)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("index", selectedPosition)
            .addProperty("tab", elsatorTab?.title)
            .sendToWebEngageAsWell()
            .send()

        // Stops both timers so the old story's auto-advance cannot fire during the 200 ms delay.
        clearTimer()
        Handler(Looper.getMainLooper()).postDelayed({
            updateTabView()
            // selectedPosition is already updated, so updateTabView fills the earlier tabs before
            // the pager moves. The resulting onPageSelected then restarts the timers.
            binding.viewPagerBites.setCurrentItem(selectedPosition, true)
        }, 200)
    }

    fun nextSlide() {
        selectedPosition += 1
        // Wraps round: with 5 stories, moving on from index 4 gives 5, which becomes 0, so the
        // auto-advance loops forever.
        if (selectedPosition >= items.size) {
            selectedPosition = 0
        }
        EventsManager.setEventName("top_nav_stories")
            .addProperty("status", "next_clicked")
            .addProperty("series_id", items[selectedPosition].id)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("index", selectedPosition)
            .addProperty("tab", elsatorTab?.title)
            .sendToWebEngageAsWell()
            .send()
        clearTimer()
        Handler(Looper.getMainLooper()).postDelayed({
            updateTabView()
            binding.viewPagerBites.setCurrentItem(selectedPosition, true)
        }, 200)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.FullScreen)
        // Clears the translucent status-bar flag, so the black status bar colour set below is
        // shown as a solid colour.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black))

        binding = ActivityTop10StoriesBinding.inflate(layoutInflater)
        viewModel =
            ViewModelProvider(
                this,
                ActivityViewModelFactory(this)
            )[ElsatorBiteViewModel::class.java]
        setContentView(binding.root)
        if (intent.hasExtra("tab")) {
            elsatorTab = intent.getParcelableExtra("tab")
        }

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }

        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")
        }

        // The progress view stays up until the premium-plan callback hides it, or the
        // home-category callback finds no matching item.
        binding.states.showProgress()
        viewModel?.fetchHomeCategory(1, elsatorTab?.slug!!)
        binding.toolbar.setNavigationOnClickListener {
            EventsManager.setEventName("top_nav_stories")
                .addProperty("status", "close_clicked")
                .addProperty("tab", elsatorTab?.title)
                .addProperty("series_id", items[selectedPosition].id)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .sendToWebEngageAsWell()
                .send()

            finish()
        }

        binding.btnBuyNow.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "top_nav_stories")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("tab", elsatorTab?.title)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .sendToWebEngageAsWell()
                .send()

            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", "top_nav_stories")
                .addProperty("tab", elsatorTab?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .sendToWebEngageAsWell()
                .send()

            val sngJsonObject = JSONObject()
            // The Singular content type joins a fixed prefix with the tab title, for example
            // "top_nav_stories_" followed by that title.
            sngJsonObject.put(Attributes.sngAttrContentType.toString(), "top_nav_stories_${elsatorTab?.title}")
            sngJsonObject.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngJsonObject.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngAddToCart.toString(), sngJsonObject)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mProgressTimer?.cancel()
        mTimer?.cancel()
    }

    /**
     * Sets the given flag bits with OR when on is true, or clears them with AND of their inverse
     * when it is false. The params are written back to the window because changing them alone does
     * not apply them.
     */
    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win: Window = activity.window
        val winParams: WindowManager.LayoutParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }


    override fun onHomeCategoryAPISuccess(response: HomeAllResponse) {
        if (isFinishing) return
        // Only the first item of type "top_10_series_v3" is used, and its series are copied into a
        // new list that the pager and tabs are built from.
        if (response.items.isNullOrEmpty().not()) {
            for (item in response.items!!) {
                if (item.type == "top_10_series_v3") {
                    homeDataItem = item
                    items = ArrayList(homeDataItem?.categorySeries!!)
                    break
                }
            }
        }
        // On success the progress stays visible and the UI is left hidden; they change only when
        // the premium-plan response arrives.
        if (homeDataItem == null) {
            binding.states.hideProgress()
            binding.states.setEmptyStateTitleV2(getString(R.string.something_went_wrong))
        }
    }

    override fun onHomeCategoryAPIFailure(code: Int, message: String) {
        if (isFinishing) return
        binding.states?.setEmptyStateTitleV2(message)
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (isFinishing) return
        binding.states.hideProgress()
        if (response.plans.isNullOrEmpty().not()) {
            // Only the first plan is used, both for the buy button price and for the payment
            // analytics.
            selectedPlan = response.plans!![0]
            binding.tabs.visibility = View.VISIBLE
            binding.toolbar.visibility = View.VISIBLE
            binding.tvTitle.text = elsatorTab?.title
            binding.btnBuyNow.visibility = View.VISIBLE
            ImageManager.loadImage(binding.ivImage, elsatorTab?.homeIcon)
            // The pager is built only after a plan arrives, so the stories, tabs and timers all
            // start together with the buy button.
            setViewPager()
            binding.btnBuyNow.text = "Unlock all Series at ${
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            }"
            EventsManager.setEventName("top_nav_stories")
                .addProperty("status", "viewed")
                .addProperty("series_id", series?.id)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("tab", elsatorTab?.title)
                .send()
        } else {
            binding.states.setEmptyStateTitleV2(getString(R.string.something_went_wrong))
        }
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (isFinishing) return
        binding.states?.setEmptyStateTitleV2(message)
    }

    fun setCustomTabs() {
        // Runs after setupWithViewPager has created one tab per page. It replaces each default tab
        // with the custom progress layout.
        for (i in 0 until items.size) {
            val tabPos = binding.tabs.getTabAt(i)
            tabPos?.customView = getTabView(i)
        }
    }

    fun updateTabView() {
        for (i in 0 until binding.tabs.tabCount) {
            val tabPos = binding.tabs.getTabAt(i)
            val tabCustomView = tabPos?.customView
            if (tabCustomView != null) {
                val tabRootBinding = tabCustomView.findViewById<ConstraintLayout>(R.id.rootView)
                val progressBar: LinearProgressIndicator? =
                    tabRootBinding?.findViewById(R.id.progressBar)

                // Tabs before the current one are shown full and the rest empty. For example, with
                // selectedPosition 2, tabs 0 and 1 read 100 and tabs 2 onward read 0. The current
                // tab is then filled by animateTabProgress.
                if (i <= (selectedPosition - 1)) {
                    progressBar?.setProgress(100)
                } else {
                    progressBar?.setProgress(0)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops both timers while the screen is in the background. onResume starts them again once
        // stories exist.
        clearTimer()
    }

    override fun onResume() {
        super.onResume()
        if (items.isNotEmpty()) setTimer()
    }

    fun setViewPager() {

        val myAdapter = CommonViewStatePagerAdapter(this.supportFragmentManager)
        items.forEachIndexed { i, item ->
            myAdapter.addItem(ElsatorBiteInnerFragment.newInstance(item), "$i")
        }
        binding.viewPagerBites.adapter = myAdapter
        binding.viewPagerBites.visibility = View.VISIBLE
        // Creates the tabs from the adapter; this must come before setCustomTabs, or getTabAt
        // finds no tabs.
        binding.tabs.setupWithViewPager(binding.viewPagerBites)

        binding.viewPagerBites.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Swipes, nextSlide and prevSlide all end here, so selectedPosition, series, the
                // event and the timers are updated in one place.
                selectedPosition = position
                series = items[selectedPosition]
                EventsManager.setEventName("top_nav_stories")
                    .addProperty("status", "story_viewed")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("index", selectedPosition)
                    .addProperty("tab", elsatorTab?.title)
                    .send()
                // Restarting the timer here gives each newly shown story a full interval before
                // the next auto-advance.
                setTimer()
                updateTabView()
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Dragging stops the auto-advance and the bar animation; returning to idle
                    // starts a fresh interval.
                    ViewPager.SCROLL_STATE_DRAGGING -> clearTimer()
                    ViewPager.SCROLL_STATE_IDLE -> setTimer()
                }
            }
        })

        // series is set directly because the listener only updates it when the page changes.
        // getOrNull leaves it null if the list is empty.
        series = items.getOrNull(selectedPosition)
        setCustomTabs()
        updateTabView()
        binding.viewPagerBites.setCurrentItem(selectedPosition, false)

        // Starts the first story's interval; later intervals are restarted by onPageSelected,
        // onResume and the idle scroll state.
        setTimer()
    }

    // Moves on to the next story once INTERVAL_TIMER has passed
    fun setTimer() {
        // Replaces any pending Timer, so only one auto-advance is ever scheduled.
        mTimer?.cancel()
        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's background thread, so nextSlide is posted to
                // the UI thread, and is skipped once the activity is finishing.
                if (!isFinishing) {
                    runOnUiThread() {
                        nextSlide()
                    }
                }
            }
        }, INTERVAL_TIMER)
        // Starts the selected tab's bar alongside the new interval so both run for the same length
        // of time.
        animateTabProgress()
    }
}
