/*
 * Shows a tabbed wall of communities, with one pager page and one styled tab per community. On the
 * first resume it asks the view model for the community list. The success callback puts an "All"
 * entry first, builds an inner fragment for each community and binds custom tab cards to the
 * pager. Tab selection restyles the cards, shows or hides the create button, and logs analytics
 * events. An RxBus subscription switches pages or reloads the list when posts, notifications or
 * community changes are announced. The fetch in onResume uses the view model created in
 * onViewCreated, which the fragment lifecycle runs first.
 */
package com.elsator.android.views.community

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.databinding.FragmentCommunityWallBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commentsDialog.ElsatorCommunityItemsDialog
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.elsatorCommunitySelection.SelectElsatorCommunityFragment

/**
 * Implements the module listener so that the result of a community fetch arrives through the two
 * API callbacks below.
 */
class CommunityWallFragment : BaseFragment(), CommunityWallModule.Listener {

    private lateinit var binding: FragmentCommunityWallBinding
    /**
     * Stays null until onViewCreated runs. Each call goes through a safe call, so nothing is
     * fetched while it is null.
     */
    private var viewModel: CommunityWallViewModel? = null
    /**
     * After a successful load, index 0 holds the synthetic "All" entry. Every index matches both
     * its pager page and its tab position, and the tab card tags and page lookups rely on that.
     */
    var communities: ArrayList<ElsatorCommunity> = ArrayList()
    /**
     * Reset on each resume, so the duration reported in onPause covers only the latest visible
     * span.
     */
    var startTime: Long = 0
    /**
     * Read from the arguments in onViewCreated; its slug picks the page to open once the list has
     * loaded.
     */
    private var elsatorCommunity: ElsatorCommunity? = null
    /**
     * Makes the initial fetch and the "community_tab_viewed" event happen only on the first resume
     * of this fragment instance.
     */
    private var isFirstTimeVisible: Boolean = false
    /**
     * Keeps "community_tab_api_loaded" to a single send, even when a COMMUNITIES_UPDATED event
     * reloads the list later.
     */
    private var isApiLoadedEventCalled: Boolean = false
    /**
     * Kept so that setCustomTabs can remove the previous listener before adding a new one. Without
     * it, every reload would stack another listener and send each tab event several times.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {
        val TAG = "CommunityWallFragment"
        /**
         * Arguments are attached only when a community is passed. With null, the arguments stay
         * unset, and the containsKey check in onViewCreated is false.
         */
        fun newInstance(
            elsatorCommunity: ElsatorCommunity? = null,
        ): CommunityWallFragment {
            val args = Bundle()
            val fragment = CommunityWallFragment()
            if (elsatorCommunity != null) {
                args.putParcelable("elsator_community", elsatorCommunity)
                fragment.arguments = args
            }
            return fragment
        }
    }

    /**
     * Must run after setupWithViewPager so the tabs already exist. getTabAt returns null for any
     * index with no tab, and that index is skipped.
     */
    fun setCustomTabs(tabHome: TabLayout) {
        communities.forEachIndexed { index, _ ->
            tabHome.getTabAt(index)?.customView = getTabView(index)
        }
        tabSelectedListener?.let { tabHome.removeOnTabSelectedListener(it) }
        tabHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val currentView = tab?.customView
                currentView?.let {
                    val txtTitle: AppCompatTextView? = currentView.findViewById(R.id.titleTv)
                    val cardView = currentView.findViewById<MaterialCardView>(R.id.rootView)
                    // The position comes from the tag that getTabView set on the card, and it
                    // falls back to 0 (the "All" page) when the tag is missing. For example,
                    // selecting the third tab gives tag 2, so the event reports communities[2].
                    val position = if (cardView!!.tag != null) cardView!!.tag as Int? else 0
                    txtTitle?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorAccent
                        )
                    )
                    val poppinsMedium =
                        ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                    txtTitle?.typeface = poppinsMedium
                    txtTitle?.alpha = 1f
                    cardView!!.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "tab_selected")
                        .addProperty("community_id", communities[position ?: 0].id)
                        .addProperty("community_title", communities[position ?: 0].title)
                        .addProperty("community_slug", communities[position ?: 0].slug)
                        .addProperty("is_premium", communities[position ?: 0].isPremium)
                        .send()
                    // The create button follows the selected community's createPostPermission, so
                    // it changes with every tab switch.
                    if (communities[position ?: 0].createPostPermission) binding.ivCreate.visibility =
                        View.VISIBLE
                    else binding.ivCreate.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val currentView = tab?.customView
                currentView?.let {
                    val txtTitle: AppCompatTextView? = currentView.findViewById(R.id.titleTv)
                    txtTitle?.setTextColor(CommonUtil.getColorFromAttr(R.color.white))
                    val cardView = currentView.findViewById<MaterialCardView>(R.id.rootView)
                    // Undoes the selected styling: white text, regular font, half alpha and the
                    // separator background.
                    val position = if (cardView!!.tag != null) cardView!!.tag as Int? else 0
                    txtTitle?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    val poppinsMedium =
                        ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
                    txtTitle?.typeface = poppinsMedium
                    txtTitle?.alpha = 0.5f

                    cardView!!.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.seperator1
                        )
                    )
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "tab_unselected")
                        .addProperty("community_id", communities[position ?: 0].id)
                        .addProperty("community_title", communities[position ?: 0].title)
                        .addProperty("community_slug", communities[position ?: 0].slug).send()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }.also { tabSelectedListener = it })
    }

    /**
     * Inflates one tab card for a community and tags the card with its index, so the listeners and
     * the click handler can map the card back to communities. Only position 0 starts with the
     * selected styling, because the pager opens on page 0 when its adapter is set.
     */
    private fun getTabView(position: Int): View? {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.item_community_tab, null, false)
        val tv: AppCompatTextView? = v?.findViewById(R.id.titleTv)
        val cons: ConstraintLayout? = v?.findViewById(R.id.tabCont)
        val groupIcon: AppCompatImageView? = v?.findViewById(R.id.ivGroupIcon)
        val cardView = v?.findViewById<MaterialCardView>(R.id.rootView)
        cardView?.tag = position

        // The comparison with true treats a null isPremium as not premium, which hides the icon.
        if (communities[position].isPremium == true) groupIcon?.visibility = View.VISIBLE
        else groupIcon?.visibility = View.GONE

        tv?.text = communities[position].title
        when (position) {
            0 -> {
                tv?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorAccent
                    )
                )
                cardView?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                val poppinMedium = ResourcesCompat.getFont(
                    requireContext(), R.font.roboto_bold
                )
                tv?.typeface = poppinMedium
                tv?.alpha = 1f
            }
        }
        // Tapping a card jumps to its page without animation. Because the TabLayout is set up with
        // the pager, it then selects the tab, and the selection listener restyles the cards.
        cardView?.setOnClickListener {
            val pos = cardView.tag as Int
            binding.viewPager.setCurrentItem(pos, false)
        }
        return v
    }

    /**
     * Builds one analytics event with the post author's id, the post id and its index. The status
     * property is added only when a status is given.
     */
    fun setEvent(eventName: String, index: Int, status: String? = null, post: CommunityPost) {
        EventsManager.setEventName(eventName).addProperty("other_user_id", post.user?.id).apply {
            if (status != null) addProperty("status", status)
        }.addProperty("post_id", post.id).addProperty("index", index).send()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommunityWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Lets the view model release its work when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The size check stops the code from indexing communities before a list has loaded. The
        // pager's current item is the matching communities index.
        if (communities.size > 0) {
            val firstPos: Int = binding.viewPager.currentItem
            // startTime minus now is negative, and the absolute value below turns it into elapsed
            // milliseconds. For example, resuming at 1000 and pausing at 6000 gives -5000, which
            // is reported as 5000.
            val totalDuration: Long = startTime - System.currentTimeMillis()
            EventsManager.setEventName("time_spent").addProperty("status", "paused")
                .addProperty("community_id", communities[firstPos].id)
                .addProperty("community_title", communities[firstPos].title)
                .addProperty("community_slug", communities[firstPos].slug)
                .addProperty("screen", "elsator_community")
                .addProperty("total_duration", Math.abs(totalDuration)).sendToWebEngageAsWell()
                .send()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume shows the spinner and fetches the first page of communities.
        if (!isFirstTimeVisible) {
            EventsManager.setEventName("community_tab_viewed").send()
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.fetchElsatorCommunities(1)
            isFirstTimeVisible = true
        }
        startTime = System.currentTimeMillis()
    }

    override fun onElsatorCommunitiesPostAPIFailure(statusCode: Int, message: String) {
        // Skips all UI work when the callback arrives after the fragment has detached or while the
        // activity is finishing.
        if (activity != null && activity?.isFinishing == false && isAdded) {
            showToast(message, Toast.LENGTH_SHORT)
            binding.states.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            // Puts the server message into the empty-state view, which is made visible just above.
            binding.states.setData("", message, "", HTTPStatus.NO_CONTENT)
            EventsManager.setEventName("community_tab_api_failure")
                .addProperty("status_code", statusCode).addProperty("error_message", message).send()
        }
    }

    override fun onElsatorCommunitiesPostAPISuccess(communityPostApiResponse: CommunityPostApiResponse) {
        if (isAdded && activity != null) {
            binding.progressBar.visibility = View.GONE
            // Replaces the list with a copy of the response. Null communities become an empty
            // list, which leads to the empty-state branch.
            communities = ArrayList(communityPostApiResponse.communities ?: emptyList())
            if (communities.size > 0) {
                binding.changeCv.visibility = View.VISIBLE
                // The "All" entry with id -1 is added only when the server returned at least one
                // community, so an empty response never shows a lone "All" tab.
                communities.add(0, ElsatorCommunity(-1, "All", "all", "", false))
                val wallPagerAdapter = CommonViewStatePagerAdapter(childFragmentManager)
                communities.forEach { communities ->
                    wallPagerAdapter.addItem(
                        CommunityWallInnerFragment.newInstance(communities), communities.title!!
                    )
                }
                // Keeps up to three pages on each side of the current one alive, so switching
                // between nearby tabs does not rebuild the inner fragments.
                binding.viewPager.offscreenPageLimit = 3
                binding.viewPager.adapter = wallPagerAdapter
                binding.viewPager.visibility = View.VISIBLE
                // setupWithViewPager creates the tabs from the adapter's titles, so setCustomTabs
                // has to come after it.
                binding.tabs.setupWithViewPager(binding.viewPager)
                setCustomTabs(binding.tabs)
                // Jump to the community passed in the arguments once the tabs are laid out
                if (elsatorCommunity?.slug != null) Handler().postDelayed({
                    // Runs 500 ms after setup. The slug match ignores case, so "Fitness" in the
                    // arguments matches "fitness". return@postDelayed stops at the first match,
                    // and when nothing matches the pager stays on "All".
                    communities.forEachIndexed { index, community ->
                        if (community.slug?.equals(elsatorCommunity?.slug, true) == true) {
                            binding.viewPager.currentItem = index
                            return@postDelayed
                        }
                    }
                }, 500)
            } else {
                binding.states.visibility = View.VISIBLE
            }
            // The flag keeps the loaded event to once per fragment, across all reloads.
            if (!isApiLoadedEventCalled) {
                isApiLoadedEventCalled = true
                EventsManager.setEventName("community_tab_api_loaded").send()
            }

        }
    }

    fun setToAllPage() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory(this)
        )[CommunityWallViewModel::class.java]
        // Only a community passed to newInstance sets this field; otherwise it stays null and no
        // page jump is scheduled.
        if (arguments?.containsKey("elsator_community") == true) {
            elsatorCommunity = arguments?.getParcelable<ElsatorCommunity>("elsator_community")
        }
        // Presets the empty-state text. It appears only when the states view is made visible after
        // an empty or failed load.
        binding.states.setData("", getString(R.string.no_community_to_load), "", HTTPStatus.NO_CONTENT)
        // The items dialog opens only when the host is MainActivity, whose fragment manager is
        // used.
        binding.ivCreate.setOnClickListener {
            if (activity is MainActivity) {
                val bottomSheetDialog = ElsatorCommunityItemsDialog.newInstance()
                bottomSheetDialog.show(activity?.supportFragmentManager!!, ElsatorCommunityItemsDialog.TAG)
            }
        }
        binding.ivBack.setOnClickListener {
            popBackStack()
        }
        binding.changeCv.setOnClickListener {
            if (activity is MainActivity) {
                val currentPos = binding.viewPager.currentItem
                // The bounds check keeps a tap made before loading, or while the adapter is
                // cleared during a reload, from indexing an empty or shorter list.
                if (communities.isNotEmpty() && currentPos < communities.size) {
                    EventsManager.setEventName("elsator_community")
                        .addProperty("status", "update_community_clicked")
                        .addProperty("community_id", communities[currentPos].id)
                        .addProperty("community_title", communities[currentPos].title)
                        .addProperty("community_slug", communities[currentPos].slug).send()
                    (activity as MainActivity).addFragment(
                        SelectElsatorCommunityFragment.newInstance(),
                        SelectElsatorCommunityFragment.TAG
                    )
                }
            }
        }
        // The subscription is added to the view model module's disposable, so its lifetime follows
        // the view model rather than the view. Each event is moved to the UI thread and then
        // handled 200 ms later.
        viewModel?.mBaseModule?.disposable?.add(RxBus.listen(RxEvent.Action::class.java)
            .subscribe { rxEvent: RxEvent.Action ->
                activity?.runOnUiThread {
                    Handler().postDelayed({
                        when (rxEvent.eventType) {
                            RxEventType.COMMUNITY_POST_ADDED -> {
                                // items[1] is read as a community slug, and it must be a String to
                                // be used. This match is exact and case-sensitive, unlike the
                                // match on the argument slug. When no slug matches, the page does
                                // not change.
                                if (rxEvent.items.size > 1) {
                                    val slug = rxEvent.items[1]
                                    when (slug) {
                                        is String -> {
                                            for ((index, it) in communities.withIndex()) {
                                                if (slug.equals(it.slug)) {
                                                    binding.viewPager.setCurrentItem(index, false)
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A post notification returns the pager to page 0, the "All" page, but
                            // only once communities have loaded.
                            RxEventType.POST_NOTIFICATION_RCVD -> {
                                if (communities.isNotEmpty()) {
                                    binding.viewPager.setCurrentItem(0)
                                }
                            }

                            // Clears the pager and fetches page 1 again. The success callback then
                            // rebuilds the adapter and tabs, and setCustomTabs swaps the old tab
                            // listener for a new one.
                            RxEventType.COMMUNITIES_UPDATED -> {
                                binding.viewPager.removeAllViews()
                                binding.viewPager.adapter = null
                                binding.progressBar.visibility = View.VISIBLE
                                viewModel?.fetchElsatorCommunities(1)
                            }

                            else -> {}
                        }
                    }, 200)
                }
            })
    }

    /**
     * Both branches keep 16sdp side margins and a zero top margin. They differ only in the bottom
     * margin: 80sdp when reducing and 16sdp otherwise. Assigning the params back makes the layout
     * apply the new margins.
     */
    fun adjustBottomCTA(shouldReduce: Boolean) {
        binding.bottomCTACont.layoutParams?.let {
            val params = it as ViewGroup.MarginLayoutParams

            if (shouldReduce) {
                params.setMargins(
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    resources.getDimensionPixelSize(R.dimen._80sdp)
                )
            } else {
                params.setMargins(
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    resources.getDimensionPixelSize(R.dimen._16sdp),
                    resources.getDimensionPixelSize(R.dimen._16sdp)
                )
            }
            binding.bottomCTACont.layoutParams = params
        }
    }
}
