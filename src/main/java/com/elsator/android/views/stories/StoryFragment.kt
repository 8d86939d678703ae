/*
 * Shows one Story's entries as swipeable pages, one StoryInnerFragment each, with a row of tabs
 * that act as segmented progress bars. A page without trailer info advances itself after
 * INTERVAL_TIMER through a java.util.Timer, while a CountDownTimer fills that page's tab bar in
 * 100 ms steps. For a page with trailer info both timers are cancelled, and the bar is driven from
 * outside through updateVideoProgress. nextSlide and prevSlide move between pages and hand off to
 * the parent StoriesFragment past either end. selectedPosition is shared by the page callbacks,
 * the slide methods and the timers; timers start in onResume and on page selection and stop in
 * onPause.
 */
package com.elsator.android.views.stories

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayoutMediator
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Story
import com.elsator.android.data.model.Trailer
import com.elsator.android.databinding.FragmentStoryBinding
import com.elsator.android.databinding.ItemElsatorBiteTabBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity

import java.util.Timer
import java.util.TimerTask

class StoryFragment : BaseFragment() {
    private lateinit var binding: FragmentStoryBinding
    /**
     * Read from the arguments in onViewCreated; most methods force-unwrap story.stories, so they
     * need a non-null list.
     */
    private var story: Story? = null
    private var series: Series? = null
    /**
     * Index into story.stories of the page being shown; it starts at watchedIndex and is kept in
     * step by the page callbacks and the slide methods.
     */
    private var selectedPosition = 0
    /**
     * Fires once per page to call nextSlide; only one is pending at a time because each schedule
     * cancels the previous one.
     */
    private var mTimer: Timer? = null
    private var mProgressTimer: CountDownTimer? = null
    /**
     * Milliseconds a page without a trailer stays up; with 100 ms ticks the tab bar gets 30
     * updates.
     */
    val INTERVAL_TIMER = 3000L
    /**
     * Stays false until the first onResume, so page selections before then update selectedPosition
     * and series without touching tabs or timers.
     */
    var isFirtsInit = false

    companion object {
        val TAG = "StoryFragment"
        fun newInstance(story: Story) =
            StoryFragment().apply {
                arguments =
                    Bundle().apply {
                        // Stored under "story", the key onViewCreated reads back.
                        putParcelable("story", story)
                    }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both timers so nothing fires against a destroyed fragment.
        mProgressTimer?.cancel()
        mTimer?.cancel()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-advance and the bar animation while paused; onResume starts them again.
        clearTimer()
        Log.d(StoriesFragment.TAG, "onPause ----1 " + isVisible)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the visible page so the restarted timer targets it rather than a stale index.
        selectedPosition = binding.viewPagerStories.currentItem
        if (!isFirtsInit) {
            isFirtsInit = true
        }
        // setTimer indexes stories at selectedPosition, so it runs only when there are entries.
        if (!story?.stories.isNullOrEmpty()) {
            setTimer()
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The story must be loaded before setViewPager, whose title, icon and adapter all read it.
        arguments?.let {
            if (it.containsKey("story"))
                story = arguments?.getParcelable<Story>("story")
        }

        setViewPager()
        setCustomTabs()
        binding.ivBack.setOnClickListener {
            if (activity is MainActivity)
                (activity as MainActivity).onBackPressed()
        }
    }


    /**
     * Reports the current page to the parent as watched, then moves forward; with 3 pages at index
     * 2 the index becomes 3, which is not less than 3, so it wraps to 0 and the parent moves on to
     * its next story.
     */
    fun nextSlide() {
        // on nextSlide this step fnishes and mark as completed
        (parentFragment as? StoriesFragment)?.postWatchedSeries(selectedPosition, story?.stories!![selectedPosition]?.storyId?:0)
        selectedPosition++
        if (selectedPosition >= story?.stories?.size!!) {
            selectedPosition = 0
            (parentFragment as? StoriesFragment)?.nextSlide()
        } else {
            // The smooth scroll triggers onPageSelected, which refreshes the tabs and restarts the
            // timer for the new page.
            binding.viewPagerStories.setCurrentItem(selectedPosition, true)
        }
    }

    fun prevSlide() {
        selectedPosition--
        Log.d("prevSlide", "---- " + selectedPosition)

        // From index 0 the decrement gives -1, so the index is reset to 0 and the parent moves to
        // its previous story.
        if (selectedPosition <= -1) {
            selectedPosition = 0
            (parentFragment as? StoriesFragment)?.prevSlide()
        } else {

            binding.viewPagerStories.setCurrentItem(selectedPosition, true)
        }

    }


    fun setViewPager() {
        binding.tvTitle.text = story?.category?.title
        ImageManager.loadImage(binding.ivImage, story?.category?.homeIcon)
        // Resumes at the first unwatched entry, or at 0 when watchedIndex is null.
        selectedPosition = story?.watchedIndex ?: 0
        // Keeps one neighbouring page alive on each side of the visible one.
        binding.viewPagerStories.offscreenPageLimit = 1
        binding.viewPagerStories.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPagerStories.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {

                return StoryInnerFragment.newInstance(story?.stories!![position])

            }

            override fun getItemCount(): Int {
                return story?.stories?.size!!
            }

            override fun getItemId(position: Int): Long {
                return super.getItemId(position)
            }
        }
        binding.viewPagerStories.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // While a swipe is in progress, position is the page at the left edge of the
                // screen.
                selectedPosition = position
                (parentFragment as? StoriesFragment)?.setCurrentSeries(series)
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
                // Kept so the parent always knows which entry is on screen.
                series = story?.stories!![selectedPosition]
                (parentFragment as? StoriesFragment)?.setCurrentSeries(series)
                //on selected this step starts
                if (isFirtsInit) {

                    updateTabView()
                    setTimer()

                }
            }

        })

        // Jumps without animation to the starting index. The tab refresh is posted 200 ms later
        // because the tabs are only created by setCustomTabs, which onViewCreated calls after this
        // method.
        binding.viewPagerStories.setCurrentItem(selectedPosition, false)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            updateTabView()
        }, 200)
    }

    /**
     * Tabs before the current page show the complete bar, and the rest show an empty progress bar;
     * with currentItem 2, tabs 0 and 1 are complete and tabs 2 onward are reset to 0.
     */
    fun updateTabView() {
        for (i in 0 until binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i)
            val customView = tab?.customView
            if (customView != null) {
                val rootView = customView.findViewById<ConstraintLayout>(R.id.rootView)
                val progressBar = rootView?.findViewById<LinearProgressIndicator>(R.id.progressBar)
                val progressBarComplete = rootView?.findViewById<LinearProgressIndicator>(R.id.progressBarComplete)
                if (i <= binding.viewPagerStories.currentItem - 1) {
                    Log.d("selectedPosition", "-------" + i + " " + (binding.viewPagerStories.currentItem - 1) + " -------")
                    progressBar?.progress = 0
                    progressBar?.visibility = View.GONE
                    progressBarComplete?.visibility = View.VISIBLE
                } else {
                    Log.d("selectedPosition", "-------" + i + " " + (binding.viewPagerStories.currentItem))
                    progressBar?.progress = 0
                    progressBar?.visibility = View.VISIBLE
                    progressBarComplete?.visibility = View.GONE
                }

            }
        }
    }

    fun setCustomTabs() {
        // Creates one tab per adapter item and gives each a view inflated by getTabView.
        TabLayoutMediator(binding.tabs, binding.viewPagerStories) { tab, position ->
            // Set custom view for each tab
            tab.customView = getTabView(position)
        }.attach()
    }

    private fun getTabView(position: Int): View {
        val tabBinding = ItemElsatorBiteTabBinding.inflate(LayoutInflater.from(requireContext()))
        tabBinding.rootView?.tag = position
        return tabBinding.root
    }


    fun setTimer() {
        // Entries with trailerInfo are timed from outside through updateVideoProgress; only
        // entries without it use the fixed timer.
        val trailerInfo: Trailer? = story?.stories?.get(selectedPosition)?.trailerInfo

        if (trailerInfo == null) {
            mProgressTimer?.cancel()
            mProgressTimer = null
            // Cancelling first ensures a page change cannot leave two pending advances.
            mTimer?.cancel()
            mTimer = Timer()
            mTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so nextSlide, which touches views,
                    // is posted to the UI thread, and only while the fragment is still added.
                    if (isAdded)
                        activity?.runOnUiThread {
                            nextSlide()
                        }
                }
            }, INTERVAL_TIMER)
            animateTabProgress()

        } else {
            // No auto-advance for trailer pages: both timers are cleared and the bar waits for
            // updateVideoProgress.
            mProgressTimer?.cancel()
            mProgressTimer = null
            mTimer?.cancel()
            mTimer = null
        }
    }

    /**
     * Cancels the countdown animation so the bar shows only the values passed in; with max 200 and
     * currentProgress 50 the bar is a quarter full.
     */
    fun updateVideoProgress(max: Int, currentProgress: Int) {
        if (selectedPosition > -1 && selectedPosition < story?.stories?.size!!) {
            val tab = binding.tabs.getTabAt(selectedPosition)
            val customView = tab?.customView

            mProgressTimer?.cancel()
            mProgressTimer = null

            if (customView != null) {
                val rootView = customView.findViewById<ConstraintLayout>(R.id.rootView)
                val progressBar = rootView?.findViewById<LinearProgressIndicator>(R.id.progressBar)
                val progressBarComplete = rootView?.findViewById<LinearProgressIndicator>(R.id.progressBarComplete)
                progressBar?.max = max
                progressBar?.setProgress(currentProgress, true)
                progressBar?.visibility = View.VISIBLE
                progressBarComplete?.visibility = View.GONE
            }
        }


    }

    fun animateTabProgress() {
        // Guards the index before the tab lookup; it also force-unwraps stories.
        if (selectedPosition > -1 && selectedPosition < story?.stories?.size!!) {
            val tab = binding.tabs.getTabAt(selectedPosition)
            val customView = tab?.customView
            if (customView != null) {
                val rootView = customView.findViewById<ConstraintLayout>(R.id.rootView)
                val progressBar = rootView?.findViewById<LinearProgressIndicator>(R.id.progressBar)
                val progressBarComplete =
                    rootView?.findViewById<LinearProgressIndicator>(R.id.progressBarComplete)
                var progressCounter = 0
                mProgressTimer = object : CountDownTimer(INTERVAL_TIMER, 100) {
                    override fun onTick(millisUntilFinished: Long) {
                        progressCounter += 100
                        // Each tick adds 100 ms, so after 15 ticks the counter is 1500 and the bar
                        // shows 100 * 1500 / 3000 = 50.
                        val percentage = (100 * progressCounter / INTERVAL_TIMER).toInt()
                        progressBar?.setProgress(percentage, true)
                        progressBar?.visibility = View.VISIBLE
                        progressBarComplete?.visibility = View.GONE
                    }

                    // The page advance comes from mTimer and not from here; this timer only draws
                    // the bar.
                    override fun onFinish() {

                    }
                }.start()
            }
        }
    }

    /**
     * Clears both timers together so neither an advance nor a bar update outlives the pause.
     */
    fun clearTimer() {
        mTimer?.cancel()
        mTimer = null
        mProgressTimer?.cancel()
        mProgressTimer = null
    }
}
