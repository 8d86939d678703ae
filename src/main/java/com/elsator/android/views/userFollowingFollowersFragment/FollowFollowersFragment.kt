/*
 * Shows a user's followings and followers as two pager tabs, each backed by an inner fragment
 * built from the user's id, a type string and the starting index. newInstance packs the user and
 * index into arguments, and onViewCreated reads them back. onViewCreated then builds parallel
 * title and type lists, fills the pager adapter and links the tab bar to the pager. updateTitles
 * can be called afterwards to refresh both tab titles, taking counts from the stored signed-in
 * user when the shown user is that user.
 */
package com.elsator.android.views.userFollowingFollowersFragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.databinding.FragmentUserFollowingsFollowersBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter

/**
 * This class will be used to show followings and follower of User in different tabs
 * shows a viewPager with two tabs - one for followings other for followers
 * It internally uses [FollowingFollowersInnerFragment]
 * see [updateTitles] - > to show no of followings and followers on titles of tabs
 */
class FollowFollowersFragment : BaseFragment() {


    lateinit var binding: FragmentUserFollowingsFollowersBinding
    var user: User? = null // user whose followings and followers are shown
    private var currentPosition: Int = 0
    private var viewPagerAdapter: CommonViewStatePagerAdapter? = null
    var items: ArrayList<String> = ArrayList() //list of titles to show in each tab
    var types: ArrayList<String> = ArrayList() //list of types passed to FollowingFollowersInnerFragment
    var index: Int = 0 //initial index of tab to show


    companion object {
        val TAG = "FollowFollowersFragment"
        /**
         * The "user" and "index" keys must match the ones read in onViewCreated; the user also
         * needs a non-null id, because each page is built from it.
         */
        fun newInstance(user: User, index: Int): FollowFollowersFragment {
            val fragment = FollowFollowersFragment()
            val args = Bundle()
            args.putParcelable("user", user)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentUserFollowingsFollowersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventsManager.setEventName("see_all_creators_screen_viewed")
            .send()
        // When a key is absent, user stays null and index stays 0.
        arguments?.apply {
            if (containsKey("user")) {
                user = getParcelable("user")
            }
            if (containsKey("index")) {
                index = getInt("index", 0)
            }
        }

        // These lists are fields that outlive the view, so they are cleared before refilling;
        // otherwise a recreated view would add four pages instead of two.
        items.clear()
        types.clear()
        // The count both selects the plural form and fills the format argument, so 1 gives the
        // singular text and a null user gives the zero form.
        items.add(
            context?.resources?.getQuantityString(
                R.plurals.n_following,
                user?.nFollowing ?: 0,
                user?.nFollowing ?: 0
            ) ?: ""
        )
        items.add(
            context?.resources?.getQuantityString(
                R.plurals.n_followers,
                user?.nFollowers ?: 0,
                user?.nFollowers ?: 0
            ) ?: ""
        )

        // The order must match items: position 0 is following and 1 is followers, which
        // updateTitles relies on when it writes tab 0 and tab 1.
        types.add("following")
        types.add("followers")
        // A null or blank name falls back to the generic user label, which is also passed to the
        // avatar loader below.
        var name = user?.name ?: ""
        if (CommonUtil.textIsEmpty(name)) {
            name = getString(R.string.elsator_user)
        }
        binding.tvUserName.text = name
        binding.ivBack.setOnClickListener {
            onBackClick()
        }
        // childFragmentManager is used because the pages are nested inside this fragment.
        viewPagerAdapter = CommonViewStatePagerAdapter(childFragmentManager)

        // Every page receives the same starting index, and items and types are read at the same
        // position.
        repeat(items.size) {
            viewPagerAdapter?.addItem(
                FollowingFollowersInnerFragment.newInstance(
                    user?.id!!,
                    types[it],
                    index
                ), items[it]
            )
        }


        val imageUrl = user?.avatar ?: ""
        ImageManager.loadCircularImageFallBack(
            binding.ivUser,
            imageUrl,
            name
        )

        // A limit of 3 is more than the two pages, so both pages stay alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = viewPagerAdapter
        binding.progressBar.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        // The adapter is set before the current item, so the page exists when it is selected;
        // setupWithViewPager then creates the tabs from the adapter's page titles.
        binding.viewPager.currentItem = index
        binding.tabs.setupWithViewPager(binding.viewPager)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (binding.viewPager.currentItem < items.size)
                    Handler().postDelayed({
                    }, 250)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

    }

    /**
     * update text inside tabs based on user following and followers count
     */
    fun updateTitles() {
        // The stored user is re-read on every call, so the comparison uses the latest saved
        // profile.
        selfUser = SharedPreferenceManager.getUser()
        isSelf = user?.id == getSelfUser()?.id

        //updating no of followins
        var nFollowings = user?.nFollowing ?: 0
        // For one's own profile, counts come from the stored user instead of the User passed in
        // arguments.
        if (isSelf) {
            nFollowings = getSelfUser()?.nFollowing ?: 0
        }
        // getTabAt returns null before the tabs exist, so the call then does nothing; without a
        // context the title becomes empty.
        binding.tabs.getTabAt(0)?.text =
            context?.resources?.getQuantityString(
                R.plurals.n_following,
                nFollowings,
                nFollowings
            ) ?: ""

        //updating no of followers
        var nFollowers = user?.nFollowers ?: 0
        if (isSelf) {
            nFollowers = getSelfUser()?.nFollowers ?: 0
        }
        binding.tabs.getTabAt(1)?.text =
            context?.resources?.getQuantityString(
                R.plurals.n_followers,
                nFollowers,
                nFollowers
            ) ?: ""
    }

    //back click - pop back stack
    private fun onBackClick() {
        popBackStack()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
