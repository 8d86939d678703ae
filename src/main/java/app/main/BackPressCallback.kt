/*
 * Back-press handler for the main activity, which runs up to three stages in order. First it pops
 * the fragment back stack if it can. Next it may collapse the player or clear the global paused
 * state. Last it finishes the activity when the fragment of the selected bottom-navigation tab is
 * added and at its root. Each stage can end the handler early, so the order decides which one a
 * press reaches.
 */
package app.main

import androidx.activity.OnBackPressedCallback
import app.analytics2.AppUtils2
import app.player2.PlayerFragment
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity

class BackPressCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // When canPopBackStack is true, one entry is popped and nothing else runs, so player and
        // tab handling only happen once there is nothing left to pop.
        if (activity.canPopBackStack()) {
            activity.supportFragmentManager.popBackStack()
            return
        }
        // A locked player keeps the paused state and goes straight to tab handling
        run resetPlayer@{
            // This applies only while paused with more than one fragment attached. An unlocked
            // PlayerFragment is collapsed and the whole handler returns. If no PlayerFragment is
            // found, or the lookup throws (the exception is swallowed), control falls through to
            // clearing the paused state.
            if (AppUtils2.isPaused && activity.supportFragmentManager.fragments.size > 1) {
                try {
                    activity.supportFragmentManager.fragments.firstOrNull {
                        it is PlayerFragment
                    }?.let { frag ->
                        if ((frag as PlayerFragment).isPlayerLocked) {
                            return@resetPlayer
                        }
                        frag.collapse(false)
                        return
                    }
                } catch (e: Exception) {
                }
            }
            AppUtils2.isPaused = false
            activity.updatePlayerState(false)
        }
        val currentNavigationItem = activity.binding.navigation.selectedItemId
        // Each tab finishes the activity only when its fragment is added and reports isAtRoot.
        // Otherwise the press is consumed with no visible effect, because this callback is created
        // enabled.
        if (currentNavigationItem == R.id.nav_home) {
            // The home tab is the only one that logs app_closed before finishing. It checks
            // homeFragment first, then secondaryHomeFragment.
            val homeFragment = activity.homeFragment
            if (null != homeFragment && homeFragment.isAdded) {
                activity.homeFragment?.let {
                    if (it.isAtRoot()) {
                        AnalyticsLogger.createEvent("app_closed").run {
                            putParam("status", "back_clicked")
                            send()
                        }
                        activity.finish()
                        // Returning here stops the secondaryHomeFragment check from running after
                        // finish has already been requested.
                        return
                    }
                }
            }
            val exploreFragment = activity.secondaryHomeFragment
            if (null != exploreFragment && exploreFragment.isAdded) {
                activity.secondaryHomeFragment?.let {
                    if (it.isAtRoot()) {
                        AnalyticsLogger.createEvent("app_closed").run {
                            putParam("status", "back_clicked")
                            send()
                        }
                        activity.finish()
                    }
                }
            }
        } else if (currentNavigationItem == R.id.nav_explore) {
            val exploreFragment = activity.exploreFragment
            if (null != exploreFragment && exploreFragment.isAdded) {
                activity.exploreFragment?.let {
                    if (it.isAtRoot()) {
                        activity.finish()
                    }
                }
            }
        } else if (currentNavigationItem == R.id.nav_new_n_hot) {
            val newNHotFragment = activity.newNHotFragment
            if (null != newNHotFragment && newNHotFragment.isAdded) {
                activity.newNHotFragment?.let {
                    if (it.isAtRoot()) {
                        activity.finish()
                    }
                }
            }
        } else if (currentNavigationItem == R.id.nav_plus) {
            val plusFragment = activity.plusFragment
            if (null != plusFragment && plusFragment.isAdded) {
                activity.plusFragment?.let {
                    if (it.isAtRoot()) {
                        activity.finish()
                    }
                }
            }
        } else if (currentNavigationItem == R.id.nav_shorts) {
            val shortsFragment = activity.shortsFragment
            if (null != shortsFragment && shortsFragment.isAdded) {
                activity.shortsFragment?.let {
                    if (it.isAtRoot()) {
                        activity.finish()
                    }
                }
            }
        } else if (currentNavigationItem == R.id.nav_my_library) {
            // A selected item id that matches none of these branches does nothing beyond the
            // player handling above.
            val libraryFragment = activity.myLibraryFragment
            if (null != libraryFragment && libraryFragment.isAdded) {
                activity.myLibraryFragment?.let {
                    if (it.isAtRoot()) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
