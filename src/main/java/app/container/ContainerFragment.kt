/*
 * Hosts one top-level app section inside its own child fragment manager. create() stores the
 * section name and a notification flag as arguments, and onViewCreated() reads them back to show
 * the matching root fragment in R.id.container. Later screens are stacked on top through
 * pushFragment(), while the root goes through FragmentUtils.showFragment(). handleBackPress()
 * decides, by the type of the root, whether to pop, scroll back, send the user home through
 * MainActivity or report that the app should exit, using a two-press window kept in exitPrompted.
 * Whenever the child back stack becomes empty, home feed playback is switched back on through the
 * home fragment's inner tab.
 */
package app.container

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics4.FragmentUtils
import app.analytics2.AppUtils2
import com.elsator.android.views.premiumFragment.PremiumFragment
import com.elsator.android.views.premiumFragment.PremiumFragmentV10
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import app.model4.AppSection
import app.model4.ScreenOrigin
import app.mylibrary.viewmodel.MyLibraryParentFragment
import app.series.ShortsFragment
import com.elsator.android.R
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsDialogFragment
import com.elsator.android.views.homeFragment.ExploreFragmentV4
import com.elsator.android.views.homeFragment.HomeFragment
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.newAndHot.NewAndHotFragment
import expert.prompts.LearningJourneyChatFragment
import paywall.ElsatorPlusPaywallFragment

class ContainerFragment : BaseFragment() {

    /**
     * Set after a back press on a root that offers exit. A second press while it is still true
     * makes handleBackPress() return true, and a delayed callback clears it 3000 ms after each
     * such press.
     */
    private var exitPrompted = false
    /**
     * Assigned only for the HOME section. Playback toggling and dialog dismissal go through it and
     * do nothing while it is null.
     */
    var homeFragment: HomeFragment? = null

    /**
     * Holds the paywall fragment chosen for the premium section so that forwardToPremium() can
     * reach it. It stays null for every other section.
     */
    private var activeFragment: BaseFragment? = null

    companion object Factory {
        /**
         * The section is stored by its enum name so that onViewCreated() can rebuild it with
         * AppSection.valueOf(). Both sides must use the same argument keys.
         */
        fun create(defaultFragment: AppSection, fromNotification: Boolean): ContainerFragment {
            val fragment = ContainerFragment()
            val bundle = Bundle().apply {
                putString("default_fragment", defaultFragment.name)
                putBoolean("from_notification", fromNotification)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument yields an empty string, which valueOf() cannot map to a constant, so
        // this fragment has to be built through create().
        val defaultFragment = arguments?.getString("default_fragment", "") ?: ""
        // The comparison with true turns a null from missing arguments into false.
        val fromNotification = arguments?.getBoolean("from_notification", false) == true

        when (AppSection.valueOf(defaultFragment)) {
            AppSection.HOME -> {
                homeFragment = HomeFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("from_notification", fromNotification)
                    }
                }
                showFragment(homeFragment!!, "home")
                childFragmentManager.addOnBackStackChangedListener {
                    if (childFragmentManager.backStackEntryCount == 0) {
                        enablePlayback()
                    }
                }
            }

            AppSection.EXPLORE_V4 -> {
                val exploreFragment = ExploreFragmentV4().apply {
                    arguments = Bundle().apply {
                        putBoolean("from_notification", fromNotification)
                    }
                }
                showFragment(exploreFragment, "explore")
            }

            AppSection.NEW_AND_HOT -> {
                showFragment(NewAndHotFragment.newInstance(), "new_n_hot")
            }

            AppSection.ELSATOR_PREMIUM -> {
                // Trial-plan config together with the plus flag picks the plus paywall. Trial-plan
                // config without the flag picks V10. Anything else, including a null config, picks
                // V8. Whichever is chosen is also kept in activeFragment.
                if (config?.showTrialPlanPaywall == true) {
                    if (config?.isElsatorPlusPaywall == true) {
                        val fragment = ElsatorPlusPaywallFragment.newInstance("premium_tab", "premium_tab", "", pageIndex = null)
                        activeFragment = fragment
                        showFragment(fragment, "elsator_premium")
                    } else {
                        val fragment = PremiumFragmentV10.newInstance("premium_tab", "premium_tab", "", pageIndex = null)
                        activeFragment = fragment
                        showFragment(fragment, "elsator_premium")
                    }
                } else {
                    val fragment = PremiumFragmentV8.newInstance("premium_tab", "premium_tab", "", pageIndex = null)
                    activeFragment = fragment
                    showFragment(fragment, "elsator_premium")
                }
            }

            AppSection.MY_LIBRARY -> {
                showFragment(MyLibraryParentFragment.newInstance(), "my_library")
            }

            AppSection.LEARNING_JOURNEY_CHAT -> {
                val fragment = LearningJourneyChatFragment()
                fragment.arguments = Bundle()
                showFragment(fragment, "lj_chat")
            }

            AppSection.ELSATOR_SHORTS -> {
                val fragment = ShortsFragment.newInstance(
                    from = "shorts_tab",
                    fromMain = ""
                )

                showFragment(
                    fragment,
                    "elsator_shorts"
                )
            }

        }

        // Registered for every section. Whenever a pop empties the child back stack,
        // enablePlayback() runs, and it only has an effect when an added home fragment exists.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                enablePlayback()
            }
        }
    }

    fun showFragment(fragment: Fragment, tag: String) {
        // The call is silently dropped while this fragment is not added or the activity is
        // finishing, so the child manager is not used in those states.
        if (!isAdded || activity?.isFinishing == true)
            return
        FragmentUtils.showFragment(R.id.container, childFragmentManager, fragment, tag)
    }

    fun pushFragment(fragment: Fragment) {
        if (!isAdded || activity?.isFinishing == true)
            return

        // Adds on top instead of replacing, so the screen below keeps its view. The back-stack
        // entry lets a pop remove the screen with the pop animations. Every pushed fragment shares
        // the tag "j", so a lookup by that tag cannot tell them apart.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
            add(R.id.container, fragment, "j")
            addToBackStack("j")
        }.commit()

    }

    /**
     * Pops synchronously until one back-stack entry remains, not until the stack is empty. For
     * example, three entries take two pops and leave one. Any exception from the dismissal or the
     * pops is swallowed, and the stack stays as far as it got.
     */
    fun clearChildBackStack() {
        try {
            // Dismiss any open CategoryMixedItemsDialogFragment
            val dialog = homeFragment
                ?.childFragmentManager
                ?.findFragmentByTag("a") as? CategoryMixedItemsDialogFragment
            // The dialog lives in the home fragment's own child manager under the tag "a", so the
            // pop loop below would not remove it.
            dialog?.dismiss()

            while (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStackImmediate()
            }
        } catch (_: Exception) {
        }
    }


    fun getCurrentFragment(): Fragment? {
        return if (isAdded && activity?.isFinishing != true) {
            // The last fragment in the child manager's list is taken as the visible one, because
            // pushed screens are added after the root.
            childFragmentManager.fragments.lastOrNull()
        } else null
    }

    /**
     * Reaches through the home fragment to whatever fills its fragment_container_view. Only a
     * HomeInnerTabFragment found there is told to stop playback. Other content, or a missing or
     * detached home fragment, makes this a no-op.
     */
    fun disablePlayback() {
        Log.d("HomeFeedVideos", "ContainerFragment: disablePlayback")
        val home = homeFragment
        if (home != null && home.isAdded) {
            val inner = home.childFragmentManager
                .findFragmentById(R.id.fragment_container_view)
            (inner as? HomeInnerTabFragment)?.disablePlayback()
        }
    }

    /**
     * Same lookup as disablePlayback(), but it resumes playback on the inner tab.
     */
    fun enablePlayback() {
        Log.d("HomeFeedVideos", "ContainerFragment: enablePlayback")
        val home = homeFragment
        if (home != null && home.isAdded) {
            val inner = home.childFragmentManager
                .findFragmentById(R.id.fragment_container_view)
            (inner as? HomeInnerTabFragment)?.enablePlayback()
        }
    }


    /**
     * Returns true only when the caller should exit the app. Every other outcome (toast, scroll,
     * pop or redirect home) returns false. With one child fragment the root's type decides what
     * happens; with more than one, the top entry is popped.
     */
    fun handleBackPress(): Boolean {

        if (!isAdded)
            return false

        var exitApp = false

        if (isAdded && childFragmentManager.fragments.size == 1) {

            if (isAdded && childFragmentManager.fragments[0] is HomeFragment) {
                // A false result means there was nothing to scroll back. The first press then
                // shows the exit toast, and a second press within 3 s exits. For example, presses
                // at 0 s and 2 s exit, while presses at 0 s and 4 s show the toast twice.
                if (homeFragment?.handleBackScroll() == false) {
                    // The reset is posted before the check, so it always trails the latest press
                    // by 3000 ms. Resets posted by earlier presses still fire at their own times.
                    Handler().postDelayed({ exitPrompted = false }, 3000)
                    if (!exitPrompted) {
                        showToast(getString(R.string.exit_msg), 0)
                    } else {
                        exitApp = true
                    }
                    exitPrompted = true
                }
            } else if (isAdded && childFragmentManager.fragments[0] is ShortsFragment) {
                // The shorts root never offers exit; back always leaves the section for home.
                if (activity is MainActivity) {
                    (activity as MainActivity).goToHome()
                }

            } else if (isAdded && childFragmentManager.fragments[0] is LearningJourneyChatFragment) {

                // The chat root gets the same two-press exit window as the home root, with no
                // scroll check first.
                Handler().postDelayed({ exitPrompted = false }, 3000)
                if (!exitPrompted) {
                    showToast(getString(R.string.exit_msg), 0)
                } else {
                    exitApp = true
                }
                exitPrompted = true

            } else if (isAdded && childFragmentManager.fragments[0] is ExploreFragmentV4) {

                // True means the explore screen handled back by itself. Only false sends the user
                // home.
                if (!(childFragmentManager.fragments[0] as ExploreFragmentV4).handleBackToTop()){
                    if (activity is MainActivity) {
                        (activity as MainActivity).goToHome()
                    }
                }

            } else if (isAdded && childFragmentManager.fragments[0] is NewAndHotFragment) {

                // Same rule as explore: the user is sent home only when the screen did not consume
                // the press.
                if (!(childFragmentManager.fragments[0] as NewAndHotFragment).handleBackPress()){
                    if (activity is MainActivity) {
                        (activity as MainActivity).goToHome()
                    }
                }

            } else if (isAdded && childFragmentManager.fragments[0] is PremiumFragment) {
                // A premium root always sends the user home on back.
                if (activity is MainActivity) {
                    (activity as MainActivity).goToHome()
                }

            } else if (isAdded && childFragmentManager.fragments[0] is MyLibraryParentFragment) {
                // The library screen gets the first chance to consume back. The user is sent home
                // only when it returns false.
                if (!(childFragmentManager.fragments[0] as MyLibraryParentFragment).handleBackPress()){
                    if (activity is MainActivity) {
                        (activity as MainActivity).goToHome()
                    }
                }
            }

        } else if (isAdded && childFragmentManager.fragments.size > 1) {
            try {
                // The pop is queued rather than immediate, so fragments.size still shows the old
                // count when this method returns.
                childFragmentManager.popBackStack()
            } catch (e: Exception) {
            }
        }


        // Runs after every back press, whatever branch was taken. A pending notification marker is
        // removed from the shared conversation list while the app is not paused.
        if (AppUtils2.conversationList.contains(ScreenOrigin.NOTIFICATION.id) && !AppUtils2.isPaused) {
            AppUtils2.conversationList.remove(ScreenOrigin.NOTIFICATION.id)
        }

        return exitApp
    }


    /**
     * Does nothing unless activeFragment was set by the premium section. Otherwise it opens that
     * fragment's plan dialog with the given plan and source values.
     */
    fun forwardToPremium(from: String, type: String, section: String? = null, planId: Int? = null, extra: String? = null){
        activeFragment?.let {
            (it as PremiumFragment).showPlanDialog(planId, from, type, section)
        }
    }


    /**
     * With stacked screens, it calls handleBackPress() once for each fragment above the root;
     * three fragments give two calls. Because each pop is queued, every call still sees the same
     * count and takes the pop branch. With only the root present, it asks the root to scroll or
     * reset, and no exit prompt is shown.
     */
    fun popToRoot() {
        if (isAdded && childFragmentManager.fragments != null &&  childFragmentManager.fragments.size > 0) {

            if (childFragmentManager.fragments.size > 1) {
                repeat(childFragmentManager.fragments.size - 1) {
                    handleBackPress()
                }
            }else {
                if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is HomeFragment) {
                    (childFragmentManager.fragments[0] as HomeFragment).handleBackScroll()
                } else if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is ExploreFragmentV4) {
                    (childFragmentManager.fragments[0] as ExploreFragmentV4).handleBackToTop()
                } else if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is ShortsFragment) {
                } else if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is LearningJourneyChatFragment) {
                } else if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is PremiumFragment) {
                    (childFragmentManager.fragments[0] as PremiumFragment)
                } else if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is NewAndHotFragment) {
                    (childFragmentManager.fragments[0] as NewAndHotFragment).handleBackPress()
                } else if (childFragmentManager.fragments.size > 0 && childFragmentManager.fragments[0] is MyLibraryParentFragment) {
                    (childFragmentManager.fragments[0] as MyLibraryParentFragment).handleBackPress()
                }
            }

        }
    }

}
