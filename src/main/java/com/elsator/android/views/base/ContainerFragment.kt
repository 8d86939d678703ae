/*
 * Hosts one bottom-navigation tab as a stack of nested screens inside R.id.container, using
 * childFragmentManager. newInstance stores which root screen to build, and onViewCreated reads it
 * back, adds that root once and registers one back stack listener. On each stack change, that
 * listener resumes or pauses Stories screens, shows or hides MainActivity's bottom navigation
 * based on the top screen's type, and publishes the fragment count on RxBus. onBackPressed and the
 * helpers below all read the same childFragmentManager.fragments list, treating index 0 as the
 * tab's root and the last entry as the screen on top.
 */
package com.elsator.android.views.base

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.intro.video.PaymentViewCallbacks
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.enums.DefaultFragment
import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.ScreenName
import com.elsator.android.manager.FragmentHelper
import com.elsator.android.mylibrary.MyLibraryFragment
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commentsFragment.CommentsFragment
import com.elsator.android.views.explore.ExploreFragmentV3
import com.elsator.android.views.homeFragment.HomeFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.newAndHot.NewAndHotFragment
import com.elsator.android.views.premiumFragment.PremiumFragmentV14
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import com.elsator.android.views.premiumOnboarding.PremiumOnboardingFragment
import com.elsator.android.views.shows.ShowFragment
import com.elsator.android.views.stories.StoriesFragment

class ContainerFragment : BaseFragment() {
    /**
     * Root screen kind for this tab, parsed in onViewCreated from the "default_fragment" argument
     * written by newInstance.
     */
    var defaultFragment: DefaultFragment? = null
    /**
     * At most one of these root references is set per instance, the one matching defaultFragment;
     * the forwarding methods below do nothing when theirs is null.
     */
    var homeFragment: HomeFragment? = null
    var exploreFragment: ExploreFragmentV3? = null
    /**
     * Arms the double-press exit on the Home root: set by the first back press there and cleared
     * by a delayed post 3000 ms later.
     */
    private var skipApp = false
    /**
     * Lives on the fragment instance rather than the view, so a recreated view does not register a
     * second listener on the same childFragmentManager.
     */
    private var backStackListenerAdded = false
    var newAndHotFragment: NewAndHotFragment? = null
    var premiumFragmentV8: PremiumFragmentV8? = null
    var myLibraryFragment: MyLibraryFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_container, container, false)
        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // valueOf expects one of the enum names written by newInstance.
        defaultFragment = DefaultFragment.valueOf(arguments?.getString("default_fragment", "") ?: "")
        // The pager recreates this view when the tab comes back; the child manager still holds
        // the root added the first time, so it is added once.
        if (childFragmentManager.fragments.isEmpty()) when (defaultFragment) {
            DefaultFragment.HOME -> {
                homeFragment = HomeFragment.newInstance()
                addFragment(homeFragment!!, "home")
            }

            DefaultFragment.EXPLORE -> {
                exploreFragment = ExploreFragmentV3.newInstance()
                addFragment(exploreFragment!!, "home")
            }

            DefaultFragment.NEW_AND_HOT -> {
                newAndHotFragment = NewAndHotFragment.newInstance()
                addFragment(newAndHotFragment!!, "new_n_hot")
            }

            DefaultFragment.ELSATOR_PREMIUM -> {
                premiumFragmentV8 = PremiumFragmentV8.newInstance("premium_tab", "premium_tab", "")
                addFragment(premiumFragmentV8!!, "elsator_premium")
            }

            DefaultFragment.MY_LIBRARY -> {
                myLibraryFragment = MyLibraryFragment.newInstance()
                addFragment(myLibraryFragment!!, "my_library")
            }
            else -> {}
        }
        // Must run after the root is added, so the listener only sees later stack changes.
        if (!backStackListenerAdded) {
            fragmentBackStackChangeListener()
            backStackListenerAdded = true
        }
    }

    fun addFragment(fragment: Fragment, tag: String) {
        // Adds are skipped silently when this fragment is detached or its activity is finishing,
        // so the caller gets no signal that nothing was shown.
        if (isAdded && !(activity?.isFinishing == true)) {
            FragmentHelper.add(
                R.id.container,
                childFragmentManager,
                fragment,
                tag
            )
        }
    }

    fun addFragment(fragment: Fragment, tag: String, enterAnim: Int, exitAnim: Int) {
        if (isAdded && !(activity?.isFinishing == true)) {
            FragmentHelper.add(
                R.id.container,
                childFragmentManager,
                fragment,
                tag,
                enterAnim,
                exitAnim
            )
        }
    }

    /**
     * The view's transitionName is passed along with the view, so it should be set before this is
     * called.
     */
    fun addFragment(fragment: Fragment, tag: String, transitionView: View) {
        if (isAdded && !(activity?.isFinishing == true)) {
            FragmentHelper.add(
                R.id.container,
                childFragmentManager,
                fragment,
                tag,
                transitionView,
                transitionView.transitionName
            )
        }
    }

    fun fragmentBackStackChangeListener() {
        // Runs after every push or pop in this tab and re-derives the chrome from the current
        // fragment list rather than from the change itself.
        childFragmentManager.addOnBackStackChangedListener {
            val fragmentList = childFragmentManager?.fragments
            // This counts the fragments in the child manager, not the back stack entries, so the
            // root is included: root plus one opened show gives 2.
            val stackCount = fragmentList?.size ?: 0
            if (activity is MainActivity) {
                // Each Stories screen is resumed only while visible and paused otherwise, so one
                // left under a newly pushed screen stops playing.
                fragmentList!!.forEach { fragment ->
                    if (fragment is StoriesFragment) {
                        if (fragment.isVisible)
                            fragment.customOnResume()
                        else fragment.customOnPause()
                    }
                }
                // The last fragment in the list is treated as the top screen: with a count of 2,
                // index 1 is checked, and a ShowFragment there hides the bottom bar.
                val prevIndex = stackCount - 1
                Log.d("stackCount", prevIndex.toString())
                if (prevIndex > -1) {
                    val fragment = fragmentList[prevIndex]
                    when (fragment) {
                        is ShowFragment -> {
                            (activity as MainActivity).hideBottomNavigation()
                            (activity as MainActivity).setupPip(false)
                        }

                        is StoriesFragment -> {
                            (activity as MainActivity).hideBottomNavigation()
                            (activity as MainActivity).setupPip(false)
                        }

                        is PremiumOnboardingFragment -> {
                            (activity as MainActivity).hideBottomNavigation()
                            (activity as MainActivity).setupPip(false)
                        }

                        is CommentsFragment -> {
                            (activity as MainActivity).hideBottomNavigation()
                            (activity as MainActivity).setupPip(false)
                        }

                        is PremiumFragmentV14 -> {
                            (activity as MainActivity).hideBottomNavigation()
                            (activity as MainActivity).setupPip(false)
                        }

                        is PremiumFragmentV8 -> {
                            // A premium screen opened for a locked series hides the bottom bar,
                            // while the premium tab root keeps it; picture-in-picture is turned
                            // off in every branch.
                            if (fragment.screen.equals("locked_series", false)) {
                                (activity as MainActivity).hideBottomNavigation()
                                (activity as MainActivity).setupPip(false)
                            } else {
                                (activity as MainActivity).showBottomNavigation()
                                (activity as MainActivity).setupPip(false)
                            }
                        }

                        else -> {
                            (activity as MainActivity).showBottomNavigation()
                            (activity as MainActivity).setupPip(false)
                        }
                    }
                }
            }
            // Published even when the activity is not MainActivity, with the same fragment count
            // computed above.
            RxBus.publish(
                RxEvent.Action(
                    RxEventType.BACK_STACK_UPDATED,
                    stackCount
                )
            )
        }
    }

    /**
     * Returns true only when the Home root asks to leave the app; every other path returns false,
     * having popped a screen, switched to the home tab or done nothing.
     */
    fun onBackPressed(): Boolean {
        var exitApp = false
        if (isAdded) {
            // A single fragment means the tab's root is showing, so each root type decides back on
            // its own instead of popping.
            if (isAdded && childFragmentManager.fragments.size == 1) {
                if (isAdded && childFragmentManager.fragments[0] is HomeFragment) {
                    if (!(childFragmentManager.fragments[0] as HomeFragment).canScrollVertically()) {
                        // Each press posts a new reset, so the window closes 3000 ms after the
                        // latest press. First press: skipApp false, toast shown, skipApp set true.
                        // A second press within the window then sets exitApp true.
                        Handler().postDelayed({ skipApp = false }, 3000)
                        if (!skipApp) {
                            val msg = getString(R.string.exit_msg)
                            showToast(msg, 0)
                        } else {
                            exitApp = true
                        }
                        skipApp = true
                    }
                } else if (isAdded && childFragmentManager.fragments[0] is ExploreFragmentV3) {
                    if (!(childFragmentManager.fragments[0] as ExploreFragmentV3).canScrollVertically()) {
                        if (activity is MainActivity) (activity as MainActivity).gotoHomeScreen()
                    }
                } else if (isAdded && childFragmentManager.fragments[0] is NewAndHotFragment) {
                    // handleBackPress returning false means NewAndHotFragment did not use the
                    // press, so the tab falls back to the home screen.
                    if (!(childFragmentManager.fragments[0] as NewAndHotFragment).handleBackPress()) {
                        if (activity is MainActivity) (activity as MainActivity).gotoHomeScreen()
                    }
                } else if (isAdded && childFragmentManager.fragments[0] is PremiumFragmentV8) {
                    // The premium root has no inner check, so back from it always goes to the home
                    // screen.
                    if (activity is MainActivity) (activity as MainActivity).gotoHomeScreen()
                } else if (isAdded && childFragmentManager.fragments[0] is MyLibraryFragment) {
                    if (!(childFragmentManager.fragments[0] as MyLibraryFragment).canScrollVertically()) {
                        if (activity is MainActivity) (activity as MainActivity).gotoHomeScreen()
                    }
                }
            } else if (isAdded && childFragmentManager.fragments.size > 1) {
                // popBackStack is queued rather than run at once, so the fragment list still holds
                // the popped screen when this method returns; errors are swallowed and the result
                // stays false.
                try {
                    childFragmentManager.popBackStack()
                } catch (e: Exception) {
                }
            }

            // Drop the notification entry from the event path when no series player is open
            val commonUtil = CommonUtil
            // Runs after every back press on an attached tab, whichever branch ran.
            if (commonUtil.getEventPath().contains(ScreenName.NOTIFICATION.id) && !commonUtil.isSeriesPlayerAdded) commonUtil.getEventPath()
                .remove(ScreenName.NOTIFICATION.id)
        }
        return exitApp
    }

    /** The screen on top of this tab, or null before the tab has one. */
    fun getCurrentFragment(): Fragment? = if (isAdded) childFragmentManager.fragments.lastOrNull() else null

    /** The payment screen on top of this tab, whose callbacks a tab link drives; null when another screen is on top. */
    val activeFragment: PaymentViewCallbacks?
        get() = getCurrentFragment() as? PaymentViewCallbacks

    /**
     * Handles a back press in this tab (onBackPressed) and answers whether the tab was at its root
     * with the exit confirmed, which is when back leaves the app.
     */
    fun isAtRoot(): Boolean = onBackPressed()

    /**
     * Pops synchronously until one back stack entry is left: with 3 entries, two pops happen
     * before returning.
     */
    fun clearTopFragments() {
        try {
            while (childFragmentManager.backStackEntryCount > 1) childFragmentManager.popBackStackImmediate()
        } catch (e: Exception) {
        }
    }

    /**
     * Forwarded only to the premium root this tab built in onViewCreated; in other tabs this is a
     * no-op.
     */
    fun refreshPremiumPage(from: String, type: String, extra1: String? = null, extra2: String?= null, value: Int?= null) {
        if (premiumFragmentV8 != null) premiumFragmentV8?.refresh(from, type, extra1, extra2, value)
    }

    fun setSeriesInfo(series: Series?, swipeAction: String?, from: String?) {
        if (premiumFragmentV8 != null) premiumFragmentV8?.setSeriesInfo(series, swipeAction, from)
    }

    /**
     * Only the Home tab holds homeFragment, so other tabs ignore this.
     */
    fun updateElsatorIcon(extra:String? = null) {
        if (homeFragment != null) {
            homeFragment!!.updateElsatorIcon(extra)
        }
    }

    /**
     * With extra screens, it calls onBackPressed once per screen above the root, each queuing one
     * pop: 3 fragments give 2 calls. At the root, it calls that root's own method and ignores the
     * result.
     */
    fun setToAllPage() {
        if (isAdded && childFragmentManager.fragments != null && childFragmentManager.fragments.size > 0) {
            if (childFragmentManager.fragments.size > 1) {
                var i = childFragmentManager.fragments.size - 1
                while (i > 0) {
                    onBackPressed()
                    i--
                }
            } else {
                if (childFragmentManager.fragments[0] is HomeFragment) {
                    (childFragmentManager.fragments[0] as HomeFragment).canScrollVertically()
                } else if (childFragmentManager.fragments[0] is ExploreFragmentV3) {
                    (childFragmentManager.fragments[0] as ExploreFragmentV3).canScrollVertically()
                } else if (childFragmentManager.fragments[0] is PremiumFragmentV8) {
                    (childFragmentManager.fragments[0] as PremiumFragmentV8).scrollToPosition()
                } else if (childFragmentManager.fragments[0] is NewAndHotFragment) {
                    (childFragmentManager.fragments[0] as NewAndHotFragment).handleBackPress()
                } else if (childFragmentManager.fragments[0] is MyLibraryFragment) {
                    (childFragmentManager.fragments[0] as MyLibraryFragment).canScrollVertically()
                }
            }
        }
    }

    companion object {
        /**
         * The enum name is stored as a string so that valueOf in onViewCreated can restore it
         * after the fragment is recreated from its arguments.
         */
        fun newInstance(defaultFragment: DefaultFragment): ContainerFragment {
            val containerFragment = ContainerFragment()
            val bundle = Bundle()
            bundle.putString("default_fragment", defaultFragment.name)
            containerFragment.arguments = bundle
            return containerFragment
        }
    }
}
