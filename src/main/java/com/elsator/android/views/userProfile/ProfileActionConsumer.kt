/*
 * Reacts to app-wide action events on a profile fragment. Each event is handed to the UI thread
 * and handled after a 200 ms delay. A follow change refreshes the follower and following counts
 * and the follow flag on creators of listed videos. A payment success only marks the page for
 * reload. A video deletion flags the matching item and removes it from the fragment's adapter.
 */
package com.elsator.android.views.userProfile

import android.annotation.SuppressLint
import android.os.Handler
import androidx.appcompat.widget.AppCompatTextView
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import io.reactivex.functions.Consumer

/**
 * Holds the fragment and changes its state directly, reading and writing user, videoItems, adapter
 * and reloadPageAgain.
 */
class ProfileActionConsumer<T>(private val fragment: ProfileFragment) : Consumer<RxEvent.Action> {

    @SuppressLint("SetTextI18n")
    override fun accept(t: RxEvent.Action?) {
        // If the fragment has no activity, the event is dropped silently.
        fragment.activity?.runOnUiThread {
            // The Handler is created on the UI thread, so the delayed block runs there too. The
            // fragment must still have its view 200 ms later, since requireView throws otherwise.
            Handler().postDelayed({
                // A null event throws here, inside the delayed block rather than in accept.
                val event = t!!
                when (event.eventType) {
                    //==========================================================================
                    // user follow/ unfollow event while on this creator profile page
                    //==========================================================================

                    RxEventType.FOLLOW_UNFOLLOW -> {
                        // Needs at least two items, though only the first, cast to User, is read.
                        // A first item that is not a User throws ClassCastException.
                        if (event.items.isNotEmpty() && event.items.size > 1) {
                            val user = event.items[0] as User
                            val creatorId = user.id
                            // The on-screen counts change only when the event concerns the creator
                            // this profile shows.
                            if (creatorId == fragment.user?.id) {
                                fragment.user?.nFollowers = user.nFollowers
                                fragment.user?.nFollowing = user.nFollowing
                                // A null or zero count shows "--", so nFollowers 0 displays "--".
                                // Any positive count goes through CommonUtil.coolFormat with 0 as
                                // its second argument.
                                if (fragment.user?.nFollowers != null
                                    && fragment.user?.nFollowers!! > 0
                                ) {
                                    fragment.requireView()
                                        .findViewById<AppCompatTextView>(R.id.tvNFollowers)
                                        ?.text =
                                        CommonUtil.coolFormat(
                                            fragment.user?.nFollowers?.toDouble()!!,
                                            0
                                        ).toString()
                                } else {
                                    fragment.requireView()
                                        .findViewById<AppCompatTextView>(R.id.tvNFollowers)
                                        ?.text =
                                        "--"
                                }
                                if (fragment.user?.nFollowing != null
                                    && fragment.user?.nFollowing!! > 0
                                ) {
                                    fragment.requireView()
                                        .findViewById<AppCompatTextView>(R.id.tvNFollowings)
                                        ?.text =
                                        CommonUtil.coolFormat(
                                            fragment.user?.nFollowing?.toDouble()!!,
                                            0
                                        ).toString()
                                } else {
                                    fragment.requireView()
                                        .findViewById<AppCompatTextView>(R.id.tvNFollowings)
                                        ?.text = "--"
                                }
                            }
                            // Runs for any followed user, not just this profile's creator, so
                            // every listed video by that user gets the new follow state.
                            for (videoItem in fragment.videoItems) {
                                if (videoItem.creator?.id == user.id) {
                                    videoItem.creator?.isFollowed = user.isFollowed
                                }
                            }
                        }
                    }


                    //==========================================================================
                    // payment successful event, reload page
                    //==========================================================================
                    RxEventType.PAYMENT_SUCCESSFUL -> {
                        // Only sets the flag; nothing is reloaded in this consumer.
                        fragment.reloadPageAgain = true
                    }

                    //==========================================================================
                    // delete video event
                    //==========================================================================
                    RxEventType.VIDEO_CU_DELETED -> {
                        // Expects items as [index, VideoContentUnit]; a first item that is not an
                        // Int throws on the cast.
                        if (event.items.isNotEmpty() && event.items.size > 1) {
                            val indexToDelete: Int = event.items[0] as Int
                            val videoItem = event.items[1]
                            // Checks the upper bound: with four videos, index 3 passes and index 4
                            // is ignored.
                            if (indexToDelete < fragment.videoItems.size
                                && videoItem is VideoContentUnit
                            ) {
                                // Matching slugs confirm the index still points at the same video,
                                // so a shifted list does not lose the wrong one.
                                if (videoItem.slug == fragment.videoItems[indexToDelete].slug) {
                                    fragment.videoItems[indexToDelete].isDeleted = true
                                    // With no adapter, the item is only flagged as deleted and
                                    // stays on screen.
                                    fragment.adapter?.removeItem(indexToDelete, videoItem)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }, 200)
        }
    }
}
