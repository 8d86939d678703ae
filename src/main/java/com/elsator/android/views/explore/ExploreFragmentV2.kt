/*
 * Shows a vertical, swipeable feed of explore videos that loads more pages from ExploreViewModel
 * as the user reaches the end. onViewCreated builds the view model, wires the retry button and
 * sets up the pager, and then onResume starts the first fetch. The view model reports back through
 * onExploreAPISuccess or onExploreAPIFailure. On success, addData appends items to videoItems,
 * which backs the pager adapter, and a buy call to action may be shown. The scroll callbacks keep
 * currentItem up to date, and isFetchingPage stops a second page request from starting while one
 * is still open.
 */
package com.elsator.android.views.explore

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.ExploreVideoType
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentExploreV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.widgets.UIComponentErrorStates

/**
 * The Listener callbacks are how the view model hands back each page result, and both of them
 * clear isFetchingPage.
 */
class ExploreFragmentV2 : BaseFragment(), ExploreModule.Listener {
    private lateinit var binding: FragmentExploreV2Binding

    companion object {
        val TAG = "ExploreFragmentV2"
        fun newInstance(): ExploreFragmentV2 {
            val fragment = ExploreFragmentV2()
            return fragment
        }
    }

    var viewModel: ExploreViewModel? = null
    /**
     * Starts at -1 until the pager reports a scroll, and the buy button uses it as an index into
     * videoItems.
     */
    var currentItem: Int = -1
    var oldPosition: Int = 0
    var isApiCalled = false
    var videoItems = ArrayList<ExploreVideoType>()

    /**
     * Holds the page that the next fetch asks for. addData moves it forward only when the server
     * says there are more pages.
     */
    var pageNo: Int = 1
    private var selectedPlan: PremiumItemPlan? = null
    var mExoplayerVolume: Float = 1.0f
    private var hasMore = false
    private var isFetchingPage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExploreV2Binding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onExploreAPIFailure(statusCode: Int, message: String) {
        // The flag is cleared before the isAdded check, so a fragment that is no longer attached
        // does not leave paging blocked.
        isFetchingPage = false
        if (this.isAdded) {
            EventsManager.setEventName("for_you")
                .addProperty("status", "api_load_failed")
                .addProperty("error_message", message)
                .addProperty("status_code", statusCode)
                .addProperty("position", currentItem)
                .send()
            binding.progressBar.visibility = View.GONE
            binding.states.visibility = View.VISIBLE
            // With no connection, the message goes in the first text slot. Any other failure puts
            // it in the second slot under NO_CONTENT, so the error view can show the two cases
            // differently.
            if (statusCode == HTTPStatus.CONNECTION_OFF.code) {
                binding.states?.setData(
                    message,
                    "",
                    this.getString(R.string.retry),
                    HTTPStatus.CONNECTION_OFF,
                )
            } else {
                binding.states?.setData(
                    "",
                    message,
                    this.getString(R.string.retry),
                    HTTPStatus.NO_CONTENT,
                )
            }
        }
    }

    override fun onExploreAPISuccess(response: ExploreApiResponse) {
        isFetchingPage = false
        if (this.isAdded) {
            EventsManager.setEventName("for_you")
                .addProperty("status", "api_loaded")
                .addProperty("position", currentItem)
                .send()
            binding.progressBar.visibility = View.GONE
            // Missing items become an empty list, which still passes the new hasMore value and
            // page count through addData.
            this.addData(ArrayList(response.items.orEmpty().map { ExploreVideoType(it.id, it.slug, it.type) }), response.hasMore)
            // The buy block runs on every successful page that carries a CTA, so later pages
            // replace the click listener and send the viewed event again.
            if (response.plan?.exploreCta != null) {
                this.selectedPlan = response.plan
                // The swipe hint appears only until a swipe past the second item has been saved to
                // preferences.
                if (!SharedPreferenceManager.isExploreSwiped()) {
                    binding.swipeGesture.visibility = View.VISIBLE
                }
                binding.buyNowBtn.visibility = View.VISIBLE
                binding.tvCtaTitle.text = response.plan?.exploreCta?.title
                // The subtitle is shown only when the plan has duration text, and otherwise it
                // keeps its layout visibility.
                response.plan?.exploreCta?.durationText?.let {
                    binding.tvCtaSubTitle.text = response.plan?.exploreCta?.durationText
                    binding.tvCtaSubTitle.visibility = View.VISIBLE
                }
                binding.buyNowBtn.setOnClickListener {
                    // Only items whose type is "series" are turned into a Series for the paywall.
                    // For other types, series is null and attribution gets null id and title.
                    val series = if (videoItems[currentItem].type == "series") Series(
                        id = videoItems[currentItem].id,
                        slug = videoItems[currentItem].slug
                    ) else null
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "buy_click")
                        .addProperty("screen", "for_you")
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", videoItems[currentItem].id)
                        .addProperty("series_slug", videoItems[currentItem].slug)
                        .send()
                    EventsManager.setEventName("buy_clicked")
                        .addProperty("screen", "for_you")
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", videoItems[currentItem].id)
                        .addProperty("series_slug", videoItems[currentItem].slug)
                        .send()
                    attributionLib.logAddToCart("for_you", series?.id, series?.title)
                    PayWallActivityV8.startActivity(
                        context = this.requireContext(),
                        screen = "paywall",
                        sourceScreen = "for_you",
                        series = series,
                    )
                }
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "viewed")
                    .addProperty("screen", "for_you_cta")
                    .addProperty("plan_id", selectedPlan?.id)
                    .send()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // isApiCalled is only ever set to true here, so coming back to the screen, for example
        // from the paywall, does not fetch page 1 again.
        if (!isApiCalled) {
            EventsManager.setEventName("for_you")
                .addProperty("status", "screen_viewed")
                .addProperty("position", currentItem)
                .send()
            isApiCalled = true
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.fetchExploreTabV1(pageNo)
        }
    }

    private fun setViewPager() {
        // Keeps one page on each side of the visible video alive, so the next video's fragment is
        // ready before the swipe.
        binding.videoViewPager.offscreenPageLimit = 1
        binding.videoViewPager.isUserInputEnabled = true
        binding.videoViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.videoViewPager.adapter =
            object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    // Each page fragment is built from the item at that position. That is why
                    // videoItems must not be reordered once it has been shown.
                    return ExploreVideoFragment.newInstance(videoItems[position])
                }

                override fun getItemCount(): Int {
                    return videoItems.size
                }

                override fun getItemId(position: Int): Long {
                    return super.getItemId(position)
                }

            }
        binding.videoViewPager.apply {
            setCurrentItem(
                if (this@ExploreFragmentV2.currentItem > videoItems.size) {
                    0
                } else {
                    this@ExploreFragmentV2.currentItem
                },
                false
            )
        }
        binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The end-of-list check runs only once a scroll settles, not on every frame.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Scrolling has stopped and the user has settled on a page

                    // Now check if the user has reached the end of your list
                    if (currentItem == videoItems.size - 1) {
                        // hasMore comes from the last response, and isFetchingPage blocks repeat
                        // requests while the user stays idle on the last item.
                        if (hasMore && !isFetchingPage) {
                            // The user has reached the last item in the list
                            isFetchingPage = true
                            viewModel?.fetchExploreTabV1(pageNo)
                        }


                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Log.d("videoViewPager", "onPageScrolled")
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // This runs on every scroll frame, so currentItem follows the page that is
                // scrolling and oldPosition keeps the value from the frame before.
                oldPosition = currentItem
                currentItem = position
                // Reaching index 2 counts as having learned to swipe. The hint is hidden and the
                // fact is saved, so the success handler stops showing it.
                if (binding.swipeGesture.visibility == View.VISIBLE && currentItem > 1) {
                    SharedPreferenceManager.setExploreSwiped()
                    binding.swipeGesture.visibility = View.GONE
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * Appends a page and tells the adapter only about the new range. For example, 10 existing
     * items plus 5 new ones gives notifyItemRangeInserted(10, 5).
     */
    fun addData(items: ArrayList<ExploreVideoType>, hasMore: Boolean) {
        val initialSize = videoItems.size
        videoItems.addAll(items)
        this.hasMore = hasMore
        // pageNo moves forward only when more pages exist, so a final page leaves it at the last
        // number that loaded.
        if (hasMore) pageNo += 1
        if (initialSize > videoItems.size) {
            this.hasMore = false
            binding.videoViewPager?.adapter?.notifyItemChanged(videoItems.size)
            binding.videoViewPager?.adapter?.notifyItemRemoved(initialSize)
        } else {
            binding.videoViewPager?.adapter?.notifyItemRangeInserted(initialSize, videoItems.size - initialSize)
        }
    }

    /**
     * If the pager is past the first video, it jumps back to it and returns true. It returns false
     * when the feed is already at the top.
     */
    fun canScrollVertically(): Boolean {
        val currentItem = binding.videoViewPager?.currentItem ?: 0
        if (currentItem > 0) {
            binding.videoViewPager?.setCurrentItem(0)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FragmentViewModelFactory gets this fragment, and the view model is scoped to it, so it
        // survives configuration changes for as long as the fragment lives.
        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory(this),
        )[ExploreViewModel::class.java]
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                // A null status from the error view is ignored, so the error stays on screen.
                if (status != null) {
                    binding.states.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // A retry requests the page that has not loaded yet.
                    isFetchingPage = true
                    viewModel?.fetchExploreTabV1(pageNo)
                }
            }

        })
        // The pager is set up before onResume runs, so the adapter is in place when the first
        // response calls addData.
        setViewPager()
    }
}
