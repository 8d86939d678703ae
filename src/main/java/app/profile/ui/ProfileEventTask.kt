/*
 * Applies an app-wide Event to the profile screen in two passes. Pass 0 only reschedules the same
 * event as pass 1, 200 ms later. Pass 1 branches on the event type: deleted, created or saved
 * content, login, and follow changes. Depending on the branch it refreshes the user copy from
 * AppPrefs, recounts videos and series, retitles tabs, edits the series adapter, reloads units or
 * redraws follower counts. Event types not listed here do nothing.
 */
package app.profile.ui

import android.os.Handler
import android.view.View
import app.analytics2.AppUtils2
import app.model4.AppEvent
import app.preferences.AppPrefs
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import events2.Event
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ProfileEventTask(val event: Event, val profileFragment: SelfProfileFragment, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Handle the event in a second pass after a short delay
                Handler().postDelayed(ProfileEventTask(event, profileFragment, 1), 200)
            }
            else -> {
                val itemList = event.items
                // Only the first item is checked. An empty list, or a first item that is not a
                // Series, changes nothing.
                if (event.type == AppEvent.SERIES_DELETED) {
                    itemList.let {
                        if (it.isEmpty()) {
                            return
                        }
                        if (it[0] is Series) {
                            val currentSeries = it[0] as Series
                            // If both the creator and the user are null, null == null holds and
                            // this branch still runs; seriesCount then ends at 0.
                            if (currentSeries.creator?.id == profileFragment.user?.id) {
                                // A null nSeries is left alone; otherwise it drops by one, e.g. 5
                                // becomes 4.
                                profileFragment.user?.nSeries?.let { count ->
                                    profileFragment.user?.nSeries = count.minus(1)
                                }
                                profileFragment.seriesCount = profileFragment.user?.nSeries ?: 0
                                profileFragment.updateTabTitles()
                            }
                            // The series is taken out of the list whether or not it belonged to
                            // this profile's user.
                            val videosFragment = profileFragment.videosFragment
                            if (videosFragment != null) {
                                videosFragment.seriesAdapter?.let { adapter ->
                                    for (i in adapter.items.indices) {
                                        val contentUnit = adapter.items[i]
                                        if (contentUnit is Series) {
                                            if (contentUnit.id == currentSeries.id) {
                                                adapter.items.removeAt(i)
                                                adapter.notifyItemRemoved(i)
                                                break
                                            }
                                        }
                                    }
                                }
                                // The count is 0 when there is no adapter or the list is now
                                // empty, e.g. after the last series is removed. The empty state
                                // with NO_CONTENT then replaces the list.
                                val count = videosFragment.seriesAdapter?.items?.size ?: 0
                                if (count < 1) {
                                    videosFragment.binding.states.run {
                                        visibility = View.VISIBLE

                                        setData(
                                            "", videosFragment.getString(R.string.you_havent_created_any_series),
                                            "", ErrorCode.NO_CONTENT
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else if (event.type == AppEvent.CREATE_SERIES) {
                    // Ignored until the profile data has loaded, unless the viewer is an admin.
                    if (!profileFragment.dataLoaded && !profileFragment.admin) {
                        return
                    }
                    // An empty list skips only the adapter update; the counts below are still
                    // refreshed.
                    if (itemList.isNotEmpty()) {
                        // A first item that is not a Series makes this cast throw.
                        val series = itemList[0] as Series
                        profileFragment.videosFragment?.addOrUpdateSeries(series)
                    }
                    // The user is reloaded from AppPrefs, so the counts reflect the stored user
                    // rather than the fragment's older copy.
                    profileFragment.user = AppPrefs.user
                    profileFragment.videoCount = profileFragment.user?.nVideos ?: 0
                    profileFragment.seriesCount = profileFragment.user?.nSeries ?: 0
                    if (profileFragment.videoCount == 0) {
                        profileFragment.videoCount = profileFragment.user?.nVideos ?: 0
                    }
                    profileFragment.updateTabTitles()
                } else if (event.type == AppEvent.SERIES_CREATED) {
                    if (!profileFragment.dataLoaded && !profileFragment.admin) {
                        return
                    }
                    if (itemList.any()) {
                        val series = itemList[0] as Series
                        profileFragment.videosFragment?.addOrUpdateSeries(series)
                        profileFragment.user = AppPrefs.user
                        if (series.creator?.id == profileFragment.user?.id) {
                            profileFragment.videoCount = profileFragment.user?.nVideos ?: 0
                            profileFragment.seriesCount = profileFragment.user?.nSeries ?: 0
                            if (profileFragment.videoCount == 0) {
                                profileFragment.videoCount = profileFragment.user?.nVideos ?: 0
                            }
                            profileFragment.updateTabTitles()
                        }
                    }
                } else if (event.type == AppEvent.VIDEO_CREATED_SAVED) {
                    if (!profileFragment.dataLoaded && !profileFragment.admin) {
                        return
                    }
                    if (itemList.any()) {
                        // The creator is matched against profileId, not user id. A first item that
                        // is not a VideoContentUnit makes the cast throw.
                        if ((itemList[0] as VideoContentUnit).creator?.id == profileFragment.profileId) {
                            profileFragment.user = AppPrefs.user
                            profileFragment.videoCount = profileFragment.user?.nVideos ?: 0
                            profileFragment.seriesCount = profileFragment.user?.nSeries ?: 0
                            if (profileFragment.videoCount == 0) {
                                profileFragment.videoCount = profileFragment.user?.nVideos ?: 0
                            }
                            profileFragment.updateTabTitles()
                        }
                    }
                } else if (event.type == AppEvent.LOGGED_IN) {
                    // After rebinding user details, the first page of the user's units is
                    // requested. When there is no user, -1 is sent as the id. With no viewModel,
                    // nothing is requested.
                    profileFragment.bindUserDetails()
                    profileFragment.viewModel?.run {
                        val userId = profileFragment.user?.id ?: -1
                        if (NetworkUtils.isConnected(requester.mContext)) {
                            val params = HashMap<String, String>()
                            // A null mLanguage makes !! throw before any request is made.
                            params["lang"] = requester.mLanguage!!
                            params["page"] = 1.toString()
                            // The request runs on the io scheduler. Its result is delivered on the
                            // main thread to VideoUnitsResponseCallback.
                            val observer = requester.mApiService.getUserUnits(userId, params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(VideoUnitsResponseCallback(requester))
                            // Tracked so the subscription is disposed along with the requester's
                            // other requests.
                            requester.mAppDisposable.add(observer)
                        } else {
                            // Offline, the listener gets the CONNECTION_OFF failure at once and no
                            // request is made.
                            val errorCode = ErrorCode.CONNECTION_OFF
                            requester.listener.onVideoUnitsFailed(errorCode.code, errorCode.message)
                        }
                    }
                } else if (event.type == AppEvent.FOLLOW_UNFOLLOW) {
                    // An empty list is ignored in both branches below.
                    if (itemList.isEmpty()) {
                        return
                    }
                    // Once the data has loaded, only the following count is refreshed from
                    // AppPrefs; the followers text is left as it is. A null count shows as 0.
                    if (profileFragment.dataLoaded) {
                        profileFragment.user = AppPrefs.user
                        val nFollowing = profileFragment.user?.nFollowing ?: 0
                        profileFragment.binding.tvNFollowings.text = AppUtils2.formatCount(nFollowing.toDouble(), 0).toString()
                    } else {
                        // A first item that is not a User makes this cast throw.
                        val user = itemList[0] as User
                        // Counts are copied only when the event's user is the profile's user.
                        if (profileFragment.user != null && user.id == profileFragment.user?.id) {
                            profileFragment.user?.nFollowers = user.nFollowers
                            profileFragment.user?.nFollowing = user.nFollowing
                            val nFollowers = profileFragment.user?.nFollowers
                            // A null or zero count shows "--"; a positive count, e.g. 12, is
                            // formatted.
                            if (nFollowers != null && nFollowers > 0) {
                                profileFragment.binding.tvNFollowers.text = AppUtils2.formatCount(nFollowers.toDouble(), 0).toString()
                            } else {
                                profileFragment.binding.tvNFollowers.text = "--"
                            }
                            val nFollowing = profileFragment.user?.nFollowing
                            if (nFollowing != null && nFollowing > 0) {
                                profileFragment.binding.tvNFollowings.text = AppUtils2.formatCount(nFollowing.toDouble(), 0).toString()
                            } else {
                                profileFragment.binding.tvNFollowings.text = "--"
                            }
                        }
                        // Every series item whose creator is the event's user takes that user's
                        // isFollowed flag, whether or not the user matched the profile. An item
                        // that is not a VideoContentUnit makes the cast throw.
                        val createdEpisodes = profileFragment.seriesItems
                        for (item in createdEpisodes) {
                            val episodes = item as VideoContentUnit
                            if (episodes.creator != null && episodes.creator?.id == user.id) {
                                episodes.creator?.isFollowed = user.isFollowed
                            }
                        }
                    }
                }
            }
        }
    }
}
