/*
 * Shows a user's following and followers lists as two tabs over a view pager, with the user's name
 * and avatar above. The user and the starting tab index come from the fragment arguments. Each
 * page is a FollowersFragment given its list kind, the user's id and that index. FollowTabListener
 * reads the titles, and UpdateItemTask later rewrites the captions and currentUser.
 */
package app.creators.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.User
import app.adapters.TabsPagerAdapter
import app.analytics2.AppUtils2
import app.container.BaseFragment
import com.elsator.android.databinding.FragmentUserFollowingsFollowersBinding
import analytics4.AnalyticsLogger
import analytics4.ImageLoader

class UserFollowingFollowersFragment : BaseFragment()
{
    var pagerAdapter: TabsPagerAdapter? = null

    lateinit var binding: FragmentUserFollowingsFollowersBinding
    override var user: User? = null

    /** The signed-in user as last read when a list page loaded (UpdateItemTask). */
    var currentUser: User? = null

    /**
     * Index-aligned with types: titles[i] is the caption and types[i] the list kind of page i.
     */
    val titles = ArrayList<String>()
    val types = ArrayList<String>()
    var index = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_followings_followers, container, false)

        binding = FragmentUserFollowingsFollowersBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.event("see_all_creators_screen_viewed").send()

        user = arguments?.getParcelable("user")
        index = arguments?.getInt("index", 0) ?: 0
        // Cleared first so that a view recreated on the same instance does not append a second
        // pair of pages.
        titles.clear()
        types.clear()
        titles.add(context?.resources?.getQuantityString(R.plurals.n_following, user?.nFollowing ?: 0, user?.nFollowing ?: 0) ?: "")
        titles.add(context?.resources?.getQuantityString(R.plurals.n_followers, user?.nFollowers ?: 0, user?.nFollowers ?: 0) ?: "")
        types.add("following")
        types.add("followers")

        binding.tvUserName.text = if (!AppUtils2.isBlank(user?.name ?: "")) user?.name ?: "" else getString(R.string.elsator_user)
        binding.ivBack.setOnClickListener { activity?.onBackPressed() }

        pagerAdapter = TabsPagerAdapter(childFragmentManager)

        (0 until titles.size).forEach { i ->
            pagerAdapter?.addPage(FollowersFragment().apply {
                arguments = Bundle().apply {
                    putString("type", types[i])
                    // user!! throws when the arguments held no parcelable user.
                    putInt("user_id", this@UserFollowingFollowersFragment.user!!.id)
                    putInt("index", index)
                }
            }, titles[i])
        }

        ImageLoader.loadIfValid(binding.ivUser, user?.avatar ?: "")
        // A limit of 3 is more than the two pages, so both stay alive and the hidden one can still
        // take list updates.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = pagerAdapter
        binding.progressBar.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        // Set before the tabs are attached, so setupWithViewPager selects the requested tab; an
        // index past the last page is clamped by the pager.
        binding.viewPager.currentItem = this.index
        binding.tabs.setupWithViewPager(binding.viewPager)
        // Added after setupWithViewPager, which installs its own tab selection listener, so both
        // listeners run.
        binding.tabs.addOnTabSelectedListener(FollowTabListener(this))
    }

}
