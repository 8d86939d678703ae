/*
 * Applies a follow or unfollow event to one following or followers list page, then refreshes the
 * tab captions of the parent screen. Run with kind 0, the task reposts itself with kind 1 after
 * 200 ms, and any other kind does the work at once. The work finds the event's user in the page
 * adapter by id and replaces, removes or inserts that row. It then shows the empty state when no
 * rows remain, and rereads the signed-in user from preferences to recount both tabs.
 */
package app.creators.followers

import android.os.Handler
import android.util.Log
import android.view.View
import app.model4.AppEvent
import app.preferences.AppPrefs
import app.serverconfig.ErrorCode
import com.elsator.android.R
import com.elsator.android.data.model.User
import events2.Event

class UpdateItemTask( val event: Event,
                      val listFragment: FollowersFragment,
                      val kind: Int ) : Runnable
{
  override fun run() {
    when (kind) {
      // Kind 0 only defers: the posted copy carries kind 1, so it does the update instead of
      // reposting again.
      0 -> Handler().postDelayed(UpdateItemTask( event, listFragment, 1 ), 200)
      else -> {
        event.apply {
          when (type) {
            AppEvent.FOLLOW_UNFOLLOW -> {
              // The event must carry the user first and a message second, or the casts below
              // throw; the list update only runs when there are exactly two items.
              if (items.size < 2) return
              val user = items[0] as User
              val message = items[1] as String

              if (items.size == 2) {
                listFragment.let {
                  it.adapter?.let { adapter ->
                    val dataLoaded = it.dataLoaded
                    // This local shadows the event's type inside this block, so from here on type
                    // means the page's list kind.
                    val type = it.listType

                    var updated = false
                    // Linear search by id stops at the first match, so removing at i is followed
                    // by break and no later index is used after the shift.
                    for (i in 0 until adapter.items.size) {
                      if (adapter.items[i] is User) {
                        if ((adapter.items[i] as User).id == user.id) {
                          if (user.isFollowed == true) {
                            adapter.items[i] = user
                            adapter.notifyItemChanged(i)
                          } else {
                            // An unfollowed user leaves the list only on a loaded following page;
                            // on a followers page the row stays and just shows the new state.
                            if (dataLoaded && type == "following") {
                              adapter.items.removeAt(i)
                              adapter.notifyItemRemoved(i)
                            } else {
                              adapter.items[i] = user
                              adapter.notifyItemChanged(i)
                            }
                          }
                          updated = true
                          break
                        }
                      }
                    }

                    //Reverse insertion to consider newly followed user
                    if (!updated && dataLoaded && type == "following") {
                      // A user followed elsewhere who is not yet on a loaded following page gets a
                      // new row at the top.
                      var loadingRemoved = false
                      adapter.itemCount
                      // the Int 0 in the list marks the loading row
                      if ( adapter.items.contains( 0 ) ) {
                        // Kotlin's remove takes an element, not an index, so this drops the
                        // loading marker rather than row 0.
                        adapter.items.remove( 0 )
                        loadingRemoved = true
                      }

                      Log.d( "updateItem", "${user.isFollowed} ---2" )

                      adapter.items.add( 0, user )
                      adapter.notifyItemInserted( 0 )

                      // The marker goes back at the end so the loading row stays last: [A, B, 0]
                      // becomes [user, A, B, 0], with the insert reported at index 3.
                      if ( loadingRemoved ) {
                        adapter.items.add( 0 )
                        adapter.notifyItemInserted( adapter.items.size - 1 )
                      }
                    }
                  }

                  // With no adapter the size is null, not 0, so the states view is hidden.
                  if (it.adapter?.items?.size == 0) {
                    listFragment.binding.states.visibility = View.VISIBLE
                    listFragment.binding.states.updateContent(
                      if (listFragment.listType == "following") listFragment.getString(R.string.following) else listFragment.getString(R.string.followers),
                      listFragment.getString(R.string.no_users_to_show),
                      "",
                      ErrorCode.NO_CONTENT
                    )
                  } else
                    listFragment.binding.states.visibility = View.GONE

                  (it.parentFragment as? UserFollowingFollowersFragment)?.run {
                    currentUser = AppPrefs.getUser()
                    // The parent's dataLoaded flag records whether the screen shows the signed-in
                    // user, whose stored counts may have changed with the event; for anyone else
                    // the counts from the arguments are kept.
                    dataLoaded = this.user?.id == currentUser?.id

                    var nFollowing = this.user?.nFollowing ?: 0
                    if (dataLoaded) nFollowing = currentUser?.nFollowing ?: 0
                    // getQuantityString picks the plural form from the count and also formats the
                    // count into it; a null context leaves an empty caption.
                    binding.tabs.getTabAt(0)?.text = context?.resources?.getQuantityString(
                      R.plurals.n_following,
                      nFollowing,
                      nFollowing
                    ) ?: ""

                    var nFollowers = this.user?.nFollowers ?: 0
                    if (dataLoaded) nFollowers = currentUser?.nFollowers ?: 0
                    binding.tabs.getTabAt(1)?.text = context?.resources?.getQuantityString(
                      R.plurals.n_followers,
                      nFollowers,
                      nFollowers
                    ) ?: ""
                  }
                }
              }
            }

            else -> {
            }
          }
        }
      }
    }
  }
}
