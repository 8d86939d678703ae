/*
 * Applies RxEvent.Action events to a SelfProfileFragment's state and views. invoke moves to the UI
 * thread, dispatchAction waits 200 ms, and handleAction switches on the event type. It reads each
 * payload from action.items by position and writes the fragment's user, nVideos and nSeries, its
 * series and video child lists and its binding text. Create and save events reload the user from
 * SharedPreferenceManager, while delete events decrement the in-memory user counts. In both paths
 * updateTitles runs after the counts change, so the titles show the new numbers.
 */
package com.elsator.android.views.selfProfile

import android.os.Handler
import android.view.View
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil

/**
 * Posts a runnable through Handler to run the action dispatch on the main thread.
 */
internal class SelfProfileActionListener(private val fragment: SelfProfileFragment) : (RxEvent.Action) -> Unit {

    companion object {
        /**
         * Handler() binds to the calling thread's Looper. invoke calls this from runOnUiThread, so
         * handleAction runs on the main looper about 200 ms later, after work already queued
         * there.
         */
        fun dispatchAction(action: RxEvent.Action, fragment: SelfProfileFragment) {
            Handler().postDelayed({ handleAction(action, fragment) }, 200)
        }

        /**
         * Each branch relies on the payload layout for its event type. Items are cast with as, so
         * a wrong type throws ClassCastException. Event types not listed fall to the empty else
         * and are ignored.
         */
        fun handleAction(action: RxEvent.Action, fragment: SelfProfileFragment) {
            when (action.eventType) {
                RxEventType.LOGGED_IN -> {
                    fragment.setUserProfileData()
                    // Loads the first page of this user's videos; a null user sends id -1.
                    fragment.viewModel?.fetchUserVideoContentUnits(fragment.user?.id ?: -1, 1)
                }
                RxEventType.CREATE_SERIES -> {
                    // Only the profile owner or an admin reacts; other viewers keep their counts
                    // and list unchanged.
                    if (fragment.isSelf || fragment.isAdmin) {
                        if (action.items.isNotEmpty()) {
                            val series = action.items[0] as Series
                            fragment.profileSeriesFragment1?.addItem(series)
                        }
                        // Counts come from the user stored in SharedPreferenceManager rather than
                        // being adjusted by one; a missing stored user gives 0 for both.
                        fragment.user = SharedPreferenceManager.getUser()
                        fragment.nVideos = fragment.user?.nVideos ?: 0
                        fragment.nSeries = fragment.user?.nSeries ?: 0
                        if (fragment.nVideos == 0) {
                            fragment.nVideos = fragment.user?.nVideos ?: 0
                        }
                        fragment.updateTitles()
                    }
                }
                RxEventType.SERIES_DELETED -> {
                    if (action.items.isNotEmpty()) {
                        val series1 = action.items[0]
                        // The is check skips payloads that are not a Series, unlike the as casts
                        // in the other branches.
                        if (series1 is Series) {
                            // Only the creator's own profile loses a series from its count, e.g.
                            // nSeries 5 becomes 4. A null count stays null on the user and shows
                            // as 0 in fragment.nSeries.
                            if (series1.creator?.id == fragment.user?.id) {
                                fragment.user?.nSeries = fragment.user?.nSeries?.minus(1)
                                val nSeries = fragment.user?.nSeries ?: 0
                                fragment.nSeries = nSeries
                                fragment.updateTitles()
                            }
                            // Removal from the series list happens whether or not the count
                            // changed.
                            fragment.profileSeriesFragment1?.removeItem(series1)
                        }
                    }
                }
                RxEventType.VIDEO_CU_DELETED -> {
                    // Payload is [position: Int, VideoContentUnit]; fewer than two items skips the
                    // event.
                    if (action.items.isNotEmpty() && action.items.size > 1) {
                        val position = action.items[0] as Int
                        val videoContentUnit = action.items[1] as VideoContentUnit
                        if (videoContentUnit.creator?.id == fragment.user?.id) {
                            // Decrements the in-memory video count, e.g. 12 becomes 11, without
                            // reloading the stored user.
                            fragment.user?.nVideos = fragment.user?.nVideos?.minus(1)
                            fragment.nVideos = fragment.user?.nVideos ?: 0
                            if (fragment.nVideos == 0) {
                                fragment.nVideos = fragment.user?.nVideos ?: 0
                            }
                            fragment.updateTitles()
                        }
                        // The videos tab drops the unit at the given position even when another
                        // user created it.
                        fragment.profileVideosFragment1?.updateDeleteCU(
                            position,
                            videoContentUnit
                        )
                    }
                }
                RxEventType.SELECT_SERIES_TO_MOVE_VIDEOS -> {
                    if (fragment.isSelf || fragment.isAdmin) {
                        if (action.items.isNotEmpty()) {
                            val series = action.items[0] as Series
                            // Payload is [Series, creator id: Int]; the move runs only when that
                            // id equals the profile's userIdd.
                            val creatorId = action.items[1] as Int
                            if (fragment.userIdd == creatorId) {
                                // Shows the progress bar and records the target series in
                                // moveVideosInSeries before the request is made.
                                fragment.binding.progressBar?.visibility = View.VISIBLE
                                fragment.moveVideosInSeries = series
                                // Sends the series slug with the ids selected in the videos tab.
                                // The !! operators throw NullPointerException if the slug or
                                // profileVideosFragment1 is null.
                                fragment.viewModel?.addBulkVideosInSeries(
                                    series.slug!!,
                                    fragment.profileVideosFragment1?.getSeriesVideosSelectedIds()!!
                                )
                            }
                        }
                    }
                }
                RxEventType.VIDEO_CREATED_SAVED -> {
                    if (fragment.isSelf || fragment.isAdmin) {
                        if (action.items.isNotEmpty()) {
                            val cu = action.items[0] as VideoContentUnit
                            // This match uses userIdd, not user?.id as the delete branches do.
                            if (cu.creator?.id == fragment.userIdd) {
                                fragment.user = SharedPreferenceManager.getUser()
                                fragment.nVideos = fragment.user?.nVideos ?: 0
                                fragment.nSeries = fragment.user?.nSeries ?: 0
                                if (fragment.nVideos == 0) {
                                    fragment.nVideos = fragment.user?.nVideos ?: 0
                                }
                                fragment.updateTitles()
                            }
                        }
                    }
                }
                RxEventType.SERIES_CREATED -> {
                    if (fragment.isSelf || fragment.isAdmin) {
                        if (action.items.isNotEmpty()) {
                            val series = action.items[0] as Series
                            // The series is added to the list before the creator check, so it
                            // appears even when the counts are left alone.
                            fragment.profileSeriesFragment1?.addItem(series)
                            fragment.user = SharedPreferenceManager.getUser()
                            // If both the creator id and the user id are null, the comparison is
                            // true in Kotlin and the counts are refreshed.
                            if (series.creator?.id == (fragment.user?.id ?: null)) {
                                fragment.nVideos = fragment.user?.nVideos ?: 0
                                fragment.nSeries = fragment.user?.nSeries ?: 0
                                if (fragment.nVideos == 0) {
                                    fragment.nVideos = fragment.user?.nVideos ?: 0
                                }
                                fragment.updateTitles()
                            }
                        }
                    }
                }
                RxEventType.FOLLOW_UNFOLLOW -> {
                    if (action.items.isNotEmpty()) {
                        // On the own profile only the following count changes, read from the
                        // stored user; items[0] is not read in this branch.
                        if (fragment.isSelf) {
                            fragment.user = SharedPreferenceManager.getUser()
                            fragment.binding.tvNFollowings?.text = CommonUtil.coolFormat(
                                fragment.user?.nFollowing ?: 0,
                                0
                            ).toString()
                        } else {
                            // For other profiles items[0] must be the User whose follow state
                            // changed.
                            val user = action.items[0] as User
                            if (user.id == fragment.user?.id) {
                                fragment.user?.nFollowers = user.nFollowers
                                fragment.user?.nFollowing = user.nFollowing
                                // A null or zero count shows "--"; a positive count is converted
                                // to Double and passed to CommonUtil.coolFormat.
                                if (fragment.user?.nFollowers != null && (fragment.user?.nFollowers ?: 0) > 0 ) {
                                    fragment.binding.tvNFollowers?.text = CommonUtil.coolFormat(
                                        fragment.user?.nFollowers!!.toDouble(),
                                        0
                                    ).toString()
                                } else {
                                    fragment.binding.tvNFollowers?.text = "--"
                                }
                                if (fragment.user?.nFollowing != null && (fragment.user?.nFollowing ?: 0) > 0) {
                                    fragment.binding.tvNFollowings?.text = CommonUtil.coolFormat(
                                        fragment.user?.nFollowing!!.toDouble(),
                                        0
                                    ).toString()
                                } else {
                                    fragment.binding.tvNFollowings?.text = "--"
                                }
                            }
                            // Runs even when the followed user is not this profile's user, so
                            // every listed video by that creator gets the new isFollowed flag.
                            fragment.videoItems.forEach {
                                if (it.creator?.id == user.id) {
                                    it.creator?.isFollowed = user.isFollowed
                                }
                            }
                        }
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * If the fragment has no activity, the event is dropped without dispatch.
     */
    override fun invoke(action: RxEvent.Action) {
        fragment.activity?.runOnUiThread { dispatchAction(action, fragment) }
    }


}
