/*
 * Wraps FragmentManager transactions in tag-keyed helpers, plus the tag constants used with them.
 * The add variants put the new fragment into a container, record a back-stack entry under the same
 * tag and hide whatever fragment currently sits in that container, so going back shows it again.
 * replace swaps the container content without a back-stack entry. Each helper commits with
 * commitAllowingStateLoss, so it may run after state is saved, at the cost that the change can be
 * lost if the activity is recreated.
 */
package com.elsator.android.manager

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.elsator.android.utils.CommonUtil

object FragmentHelper {
    val TAG: String = "FragmentHelper"
    const val MY_LIBRARY = "my_library"
    const val HOME = "home"
    const val TODAY = "today"
    const val ELSATOR_PREMIUM = "elsator_premium"

    /**
     * Same value as HOME, so both constants name the same tag in findFragmentByTag.
     */
    const val EXPLORE = "home"
    const val FAVOURITE = "favourite"
    const val SELF_PROFILE = "self_profile"
    const val COMMUNITY_WALL = "community_wall"
    const val QNA_WALL = "qna_wall"
    const val NOTIFICATION_CENTRE = "notification"
    const val INVITE = "invite"
    const val NEW_N_HOT = "new_n_hot"
    const val CHAT = "chat"
    const val HOME_FEED = "home_feed"

    fun add(
        @IdRes i: Int,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String
    ) {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Both branches add the fragment and push a back-stack entry under its tag.
        if (!CommonUtil.isInBatterySaveMode()) {
            transaction.add(i, fragment, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.add(i, fragment, tag)
            transaction.addToBackStack(tag)
        }
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // Read before commit, so this finds the fragment already in the container, which is hidden
        // rather than removed and keeps its state.
        fragmentManager.findFragmentById(i)?.let {
            transaction.hide(it)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Despite its name, this does the same add, back-stack push and hide as add.
     */
    fun addReplace(
        @IdRes i: Int,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String
    ) {
        val transaction = fragmentManager.beginTransaction()
        if (!CommonUtil.isInBatterySaveMode()) {
            transaction.add(i, fragment, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.add(i, fragment, tag)
            transaction.addToBackStack(tag)
        }
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        fragmentManager.findFragmentById(i)?.let {
            transaction.hide(it)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Does nothing when no fragment has the tag; any exception from remove or commit is caught and
     * dropped, and no back-stack entry is made.
     */
    fun removeFragmentByTag(fragmentManager: FragmentManager, tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        val transaction = fragmentManager.beginTransaction()
        try {
            fragment?.let {
                transaction.remove(fragment)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    fun replace(
        @IdRes i: Int,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String
    ) {
        val transaction = fragmentManager.beginTransaction()
        // Removes every fragment in the container and adds this one; nothing is pushed to the back
        // stack, so pressing back does not bring the old ones back.
        transaction.replace(i, fragment, tag)
        transaction.commitAllowingStateLoss()
    }

    fun add(
        @IdRes i: Int,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String,
        transitionView: View,
        transitionName: String
    ) {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (!CommonUtil.isInBatterySaveMode()) {
            transaction.add(i, fragment, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.add(i, fragment, tag)
            transaction.addToBackStack(tag)
        }
        // Pairs transitionView with transitionName in the new fragment for a shared-element
        // transition.
        transaction.addSharedElement(transitionView, transitionName)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        fragmentManager.findFragmentById(i)?.let {
            transaction.hide(it)
        }
        transaction.commitAllowingStateLoss()
    }

    fun add(
        @IdRes i: Int,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String,
        anim1: Int,
        anim2: Int
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(i, fragment, tag)
        // anim1 and anim2 fill both the enter/exit and the pop-enter/pop-exit slots, so going back
        // plays the same animations.
        transaction.setCustomAnimations(
            anim1,
            anim2,
            anim1,
            anim2
        )

        transaction.addToBackStack(tag)
        fragmentManager.findFragmentById(i)?.let { prevFrag ->
            transaction.hide(prevFrag)
        }
        transaction.commitAllowingStateLoss()
    }
}
